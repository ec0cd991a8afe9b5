/*
 * Stand-in for Svarog (com.prtech.svarog_common.DbQueryExpression), written for drasario from its callers:
 * items joined in order, each to the one before it through a link (DBLINK) or as its child (PARENT),
 * returning the objects of the return type.
 */
package com.prtech.svarog_common;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class DbQueryExpression {
	// the table of the link objects (type 55)
	static final String LINK_TABLE = "LINK";

	private final List<DbQueryObject> items = new ArrayList<DbQueryObject>();
	private DbDataObject returnType;

	public void addItem(DbQueryObject item) {
		items.add(item);
	}

	public void setReturnType(DbDataObject returnType) {
		this.returnType = returnType;
	}

	public String getSQLExpression() {
		StringBuilder from = new StringBuilder(" FROM ");
		StringBuilder where = new StringBuilder(" WHERE 1 = 1");
		String select = "R0.*, T0.*";
		for (int i = 0; i < items.size(); i++) {
			DbQueryObject item = items.get(i);
			String repoTable = (String) item.repoDbt.getVal("TABLE_NAME");
			String condition = null;
			if (i > 0) {
				DbQueryObject prev = items.get(i - 1);
				if (prev.linkToNextType == DbQueryObject.LinkType.DBLINK) {
					from.append(" JOIN " + LINK_TABLE + " L" + i + " ON L" + i + ".LINK_TYPE_ID = " + prev.linkToNext.getObject_id()
							+ " AND L" + i + ".LINK_OBJ_ID_1 = R" + (i - 1) + ".OBJECT_ID JOIN " + repoTable + " LR" + i + " ON LR" + i
							+ ".META_PKID = L" + i + ".PKID");
					condition = "R" + i + ".OBJECT_ID = L" + i + ".LINK_OBJ_ID_2";
					if (returnType != null && LINK_TABLE.equals(returnType.getVal("TABLE_NAME"))) {
						select = "LR" + i + ".*, L" + i + ".*";
					}
				} else {
					condition = "R" + i + ".PARENT_ID = R" + (i - 1) + ".OBJECT_ID";
				}
				if (prev.joinCondition != null) {
					condition += " AND " + prev.joinCondition;
				}
				from.append(" JOIN ");
			}
			from.append(repoTable + " R" + i + (condition == null ? "" : " ON " + condition));
			from.append(" JOIN " + item.dbt.getVal("TABLE_NAME") + " T" + i + " ON T" + i + ".PKID = R" + i + ".META_PKID");
			where.append(" AND R" + i + ".OBJECT_TYPE = " + item.dbt.getObject_id());
			if (item.search != null) {
				where.append(" AND (" + item.search.getSQL("R" + i, "T" + i) + ")");
			}
			if (returnType != null && item.dbt.getObject_id().equals(returnType.getObject_id())) {
				select = "R" + i + ".*, T" + i + ".*";
			}
		}
		return "SELECT " + select + from + where;
	}

	public JsonObject toJson() {
		JsonArray jsonItems = new JsonArray();
		for (DbQueryObject item : items) {
			JsonObject jsonItem = new JsonObject();
			jsonItem.addProperty("table", (String) item.dbt.getVal("TABLE_NAME"));
			jsonItem.addProperty("join", item.joinType == null ? null : item.joinType.name());
			jsonItem.addProperty("link_to_next", item.linkToNextType == null ? null : item.linkToNextType.name());
			jsonItem.addProperty("link_type_id", item.linkToNext == null ? null : item.linkToNext.getObject_id());
			jsonItems.add(jsonItem);
		}
		JsonObject json = new JsonObject();
		json.add("items", jsonItems);
		json.addProperty("return_type", returnType == null ? null : (String) returnType.getVal("TABLE_NAME"));
		return json;
	}
}
