/*
 * Stand-in for Svarog (com.prtech.svarog_common.DbSearchCriterion), written for drasario from its callers:
 * one field compared with one value.
 */
package com.prtech.svarog_common;

import java.util.Locale;

public class DbSearchCriterion extends DbSearch {
	public enum DbCompareOperand {
		EQUAL
	}

	private final String field;
	private final Object value;

	public DbSearchCriterion(String field, DbCompareOperand operand, Object value) {
		this.field = field.toUpperCase(Locale.ROOT);
		this.value = value;
	}

	@Override
	public String getSQL(String repoAlias, String tableAlias) {
		String column = (REPO_COLUMNS.contains(field) ? repoAlias : tableAlias) + ".\"" + field + "\"";
		return value == null ? column + " IS NULL" : column + " = " + literal(value);
	}
}
