/*
 * Stand-in for Svarog (com.prtech.svarog.svCONST), written for drasario from its callers.
 */
package com.prtech.svarog;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class svCONST {
	// the delete date of an object that is still current
	public static final DateTime MAX_DATE = new DateTime(9999, 12, 31, 0, 0, DateTimeZone.UTC);
}
