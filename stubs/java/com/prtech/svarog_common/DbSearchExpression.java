/*
 * Stand-in for Svarog (com.prtech.svarog_common.DbSearchExpression), written for drasario from its callers:
 * searches that must all hold.
 */
package com.prtech.svarog_common;

import java.util.ArrayList;
import java.util.List;

public class DbSearchExpression extends DbSearch {
	private final List<DbSearch> items = new ArrayList<DbSearch>();

	public void addDbSearchItem(DbSearch item) {
		items.add(item);
	}

	@Override
	public String getSQL(String repoAlias, String tableAlias) {
		StringBuilder sql = new StringBuilder("1 = 1");
		for (DbSearch item : items) {
			sql.append(" AND (").append(item.getSQL(repoAlias, tableAlias)).append(")");
		}
		return sql.toString();
	}
}
