/*
 * Stand-in for Svarog (com.prtech.svarog.CodeList), written for drasario from its callers:
 * the code list categories, id to name. The names are codes, the same in every locale.
 */
package com.prtech.svarog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public class CodeList {

	public HashMap<Long, String> getCodeCategoriesId(String locale) {
		HashMap<Long, String> categories = new HashMap<Long, String>();
		try (Connection conn = DbConnection.getDBConnection(); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery("SELECT OBJECT_ID, CATEGORY_NAME FROM CODE_CATEGORY")) {
			while (rs.next()) {
				categories.put(rs.getLong(1), rs.getString(2));
			}
		} catch (SQLException e) {
			DbUtil.log4j.error("Can't read the code list categories", e);
		}
		return categories;
	}
}
