/*
 * Stand-in for Svarog (com.prtech.svarog_common.DbQueryObject), written for drasario from its callers:
 * one object type in a DbQueryExpression, with its search and the way it joins the next item.
 */
package com.prtech.svarog_common;

public class DbQueryObject {
	public enum DbJoinType {
		INNER
	}

	public enum LinkType {
		DBLINK, PARENT
	}

	final DbDataObject repoDbt;
	final DbDataObject dbt;
	final DbSearch search;
	final DbJoinType joinType;
	final DbDataObject linkToNext;
	final LinkType linkToNextType;
	final String joinCondition;

	// repoDbt and dbt are type descriptors (type 50); linkToNext is a link type; joinCondition is extra SQL for
	// the join with the next item, or null. The field lists are not needed: the query returns whole rows.
	public DbQueryObject(DbDataObject repoDbt, DbDataArray repoFields, DbDataObject dbt, DbDataArray fields, DbSearch search,
			DbJoinType joinType, DbDataObject linkToNext, LinkType linkToNextType, String joinCondition) {
		this.repoDbt = repoDbt;
		this.dbt = dbt;
		this.search = search;
		this.joinType = joinType;
		this.linkToNext = linkToNext;
		this.linkToNextType = linkToNextType;
		this.joinCondition = joinCondition;
	}
}
