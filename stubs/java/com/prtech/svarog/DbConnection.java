/*
 * Stand-in for Svarog (com.prtech.svarog.DbConnection), written for drasario from its callers:
 * JDBC connections from the settings in svarog.properties (the system property svarog.properties may name
 * another file); here the database is H2 in Oracle mode, standing in for Oracle.
 */
package com.prtech.svarog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DbConnection {
	private static Properties settings;

	static synchronized Properties getSettings() {
		if (settings == null) {
			Properties props = new Properties();
			try (InputStream in = new FileInputStream(System.getProperty("svarog.properties", "svarog.properties"))) {
				props.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException("Can't read the Svarog settings", e);
			}
			settings = props;
		}
		return settings;
	}

	public static Connection getDBConnection() throws SQLException {
		return DriverManager.getConnection(getSettings().getProperty("db.url"), getSettings().getProperty("db.user"),
				getSettings().getProperty("db.password"));
	}

	public static String getDefaultLocale() {
		return getSettings().getProperty("sys.locale");
	}

	public static String getMasterRepo() {
		return "SVAROG";
	}
}
