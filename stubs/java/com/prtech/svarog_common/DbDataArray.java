/*
 * Stand-in for Svarog (com.prtech.svarog_common.DbDataArray), written for drasario from its callers:
 * a list of objects with an index on one field.
 */
package com.prtech.svarog_common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class DbDataArray {
	private final ArrayList<DbDataObject> items = new ArrayList<DbDataObject>();
	private final HashMap<String, DbDataObject> index = new HashMap<String, DbDataObject>();

	public void addDataItem(DbDataObject item) {
		items.add(item);
	}

	public ArrayList<DbDataObject> getItems() {
		return items;
	}

	// indexes the items by the text of the field's value within their parent
	public void rebuildIndex(String field) {
		index.clear();
		for (DbDataObject item : items) {
			index.put(item.getParent_id() + "/" + item.getVal(field), item);
		}
	}

	public DbDataObject getItemByIdx(String value, Long parentId) {
		return index.get(parentId + "/" + value);
	}

	public JsonArray toJson() {
		JsonArray json = new JsonArray();
		for (DbDataObject item : items) {
			JsonObject obj = new JsonObject();
			obj.addProperty("object_id", item.getObject_id());
			obj.addProperty("object_type", item.getObject_type());
			obj.addProperty("parent_id", item.getParent_id());
			obj.addProperty("status", item.getStatus());
			for (Map.Entry<String, Object> val : item.getValues()) {
				obj.addProperty(val.getKey(), val.getValue() == null ? null : val.getValue().toString());
			}
			json.add(obj);
		}
		return json;
	}
}
