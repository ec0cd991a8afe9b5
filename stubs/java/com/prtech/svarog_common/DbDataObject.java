/*
 * Stand-in for Svarog (com.prtech.svarog_common.DbDataObject), written for drasario from its callers:
 * one Svarog object, its repo fields and its values, whose keys ignore case.
 */
package com.prtech.svarog_common;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class DbDataObject {
	private Long object_id;
	private Long pkid;
	private Long parent_id;
	private Long object_type;
	private String status;
	private DateTime dt_insert;
	private DateTime dt_delete;
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public Long getObject_id() {
		return object_id;
	}

	public void setObject_id(Long object_id) {
		this.object_id = object_id;
	}

	public Long getPkid() {
		return pkid;
	}

	public void setPkid(Long pkid) {
		this.pkid = pkid;
	}

	public Long getParent_id() {
		return parent_id;
	}

	public void setParent_id(Long parent_id) {
		this.parent_id = parent_id;
	}

	public Long getObject_type() {
		return object_type;
	}

	public void setObject_type(Long object_type) {
		this.object_type = object_type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public DateTime getDt_insert() {
		return dt_insert;
	}

	public void setDt_insert(DateTime dt_insert) {
		this.dt_insert = dt_insert;
	}

	public DateTime getDt_delete() {
		return dt_delete;
	}

	public void setDt_delete(DateTime dt_delete) {
		this.dt_delete = dt_delete;
	}

	public void setVal(String key, Object value) {
		values.put(key.toUpperCase(Locale.ROOT), value);
	}

	public Object getVal(String key) {
		return values.get(key.toUpperCase(Locale.ROOT));
	}

	public Set<Map.Entry<String, Object>> getValues() {
		return values.entrySet();
	}

	@Override
	public String toString() {
		return "DbDataObject[object_type=" + object_type + ", object_id=" + object_id + ", pkid=" + pkid + ", parent_id="
				+ parent_id + ", status=" + status + ", values=" + values + "]";
	}
}
