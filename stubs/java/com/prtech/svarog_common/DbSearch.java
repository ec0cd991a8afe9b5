/*
 * Stand-in for Svarog (com.prtech.svarog_common.DbSearch), written for drasario from its callers:
 * a search that becomes the WHERE clause of a query over the master repo and a type's table.
 */
package com.prtech.svarog_common;

import java.util.Arrays;
import java.util.List;

public abstract class DbSearch {
	// the columns of the master repo; every other field is a column of the type's table
	static final List<String> REPO_COLUMNS = Arrays.asList("META_PKID", "OBJECT_ID", "OBJECT_TYPE", "PARENT_ID", "STATUS",
			"DT_INSERT", "DT_DELETE");

	public abstract String getSQL(String repoAlias, String tableAlias);

	static String literal(Object value) {
		if (value instanceof Number || value instanceof Boolean) {
			return value.toString();
		}
		return "'" + value.toString().replace("'", "''") + "'";
	}
}
