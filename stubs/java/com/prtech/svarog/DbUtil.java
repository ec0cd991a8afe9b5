/*
 * Stand-in for Svarog (com.prtech.svarog.DbUtil), written for drasario from its callers.
 * Objects are stored in the master repo table SVAROG (one row per object) and in the table of their type
 * (PKID = the repo row's META_PKID, one column per field); see stubs/resources/svarog/schema.sql.
 * A given connection is used as it is and not committed; errors are answered as error codes.
 */
package com.prtech.svarog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joda.time.DateTime;

import com.prtech.svarog_common.DbDataArray;
import com.prtech.svarog_common.DbDataObject;
import com.prtech.svarog_common.DbQueryExpression;
import com.prtech.svarog_common.DbSearch;
import com.prtech.svarog_common.DbSearchCriterion;

public class DbUtil {
	static final Logger log4j = LogManager.getLogger(DbUtil.class.getName());

	// the stand-in's error codes
	static final long ERR_UNKNOWN_TYPE = -1L;
	static final long ERR_NO_OBJECT = -2L;
	static final long ERR_SQL = -3L;

	// types and their tables do not change while the program runs
	private static final Map<String, Long> typeIds = new ConcurrentHashMap<String, Long>();
	private static final Map<Long, String> tables = new ConcurrentHashMap<Long, String>();
	private static final Map<String, List<String>> columns = new ConcurrentHashMap<String, List<String>>();

	// for the stand-in's own classes, which act for a session already checked
	DbUtil() {
	}

	public DbUtil(String token) throws Exception {
		if (!SvSecurity.isSession(token)) {
			throw new Exception("No valid session: log on first");
		}
	}

	public Long getTypeIdByName(String name) {
		if (!typeIds.containsKey(name)) {
			try (Connection conn = DbConnection.getDBConnection()) {
				Object id = scalar(conn, "SELECT PKID FROM OBJECT_TYPE WHERE TABLE_NAME = ?", name);
				if (id == null) {
					return null;
				}
				typeIds.put(name, ((Number) id).longValue());
			} catch (SQLException e) {
				log4j.error("Can't read the type " + name, e);
				return null;
			}
		}
		return typeIds.get(name);
	}

	public Long saveObject(DbDataObject dbo, Connection conn) {
		try {
			String table = tableName(dbo.getObject_type(), conn);
			if (table == null) {
				return ERR_UNKNOWN_TYPE;
			}
			List<String> names = new ArrayList<String>();
			List<Object> values = new ArrayList<Object>();
			for (Map.Entry<String, Object> val : dbo.getValues()) {
				if (!val.getKey().equals("PKID") && columns(table, conn).contains(val.getKey())) {
					names.add("\"" + val.getKey() + "\"");
					values.add(jdbcValue(val.getValue()));
				}
			}
			Long objectId = dbo.getObject_id();
			if (objectId == null || objectId == 0L) {
				long pkid = ((Number) scalar(conn, "VALUES NEXT VALUE FOR SVAROG_SEQ")).longValue();
				execute(conn, "INSERT INTO SVAROG (META_PKID, OBJECT_ID, OBJECT_TYPE, PARENT_ID, STATUS, DT_INSERT, DT_DELETE)"
						+ " VALUES (?, ?, ?, ?, ?, ?, ?)", Arrays.asList(pkid, pkid, dbo.getObject_type(),
								dbo.getParent_id() == null ? 0L : dbo.getParent_id(), dbo.getStatus() == null ? "VALID" : dbo.getStatus(),
								jdbcValue(dbo.getDt_insert() == null ? new DateTime() : dbo.getDt_insert()),
								jdbcValue(dbo.getDt_delete() == null ? svCONST.MAX_DATE : dbo.getDt_delete())));
				names.add(0, "PKID");
				values.add(0, pkid);
				execute(conn, "INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES ("
						+ String.join(", ", Collections.nCopies(names.size(), "?")) + ")", values);
				dbo.setObject_id(pkid);
				dbo.setPkid(pkid);
				return 0L;
			}
			Object pkid = scalar(conn, "SELECT META_PKID FROM SVAROG WHERE OBJECT_ID = ? AND OBJECT_TYPE = ?", objectId,
					dbo.getObject_type());
			if (pkid == null) {
				return ERR_NO_OBJECT;
			}
			execute(conn, "UPDATE SVAROG SET PARENT_ID = COALESCE(?, PARENT_ID), STATUS = COALESCE(?, STATUS) WHERE META_PKID = ?",
					Arrays.asList(dbo.getParent_id(), dbo.getStatus(), pkid));
			if (!names.isEmpty()) {
				values.add(pkid);
				execute(conn, "UPDATE " + table + " SET " + String.join(" = ?, ", names) + " = ? WHERE PKID = ?", values);
			}
			dbo.setPkid(((Number) pkid).longValue());
			return 0L;
		} catch (SQLException e) {
			log4j.error("Can't save " + dbo, e);
			return ERR_SQL;
		}
	}

	public Long saveObject(DbDataObject dbo) {
		DbDataArray dba = new DbDataArray();
		dba.addDataItem(dbo);
		return saveObject(dba);
	}

	public Long saveObject(DbDataArray dba) {
		try (Connection conn = DbConnection.getDBConnection()) {
			conn.setAutoCommit(false);
			for (DbDataObject dbo : dba.getItems()) {
				Long result = saveObject(dbo, conn);
				if (result != 0L) {
					conn.rollback();
					return result;
				}
			}
			conn.commit();
			return 0L;
		} catch (SQLException e) {
			log4j.error("Can't save the objects", e);
			return ERR_SQL;
		}
	}

	public Long moveObject(DbDataObject dbo, String status, Connection conn) {
		try {
			if (execute(conn, "UPDATE SVAROG SET STATUS = ? WHERE OBJECT_ID = ?", Arrays.asList(status, dbo.getObject_id())) == 0) {
				return ERR_NO_OBJECT;
			}
			dbo.setStatus(status);
			return 0L;
		} catch (SQLException e) {
			log4j.error("Can't move " + dbo + " to " + status, e);
			return ERR_SQL;
		}
	}

	public Long moveObject(DbDataObject dbo, String status) {
		try (Connection conn = DbConnection.getDBConnection()) {
			Long result = moveObject(dbo, status, conn);
			conn.commit();
			return result;
		} catch (SQLException e) {
			log4j.error("Can't move " + dbo + " to " + status, e);
			return ERR_SQL;
		}
	}

	public DbDataArray getObjects(DbSearch search, Long type, DateTime refDate, long[] errorCode, Integer limit, Integer offset) {
		try (Connection conn = DbConnection.getDBConnection()) {
			return getObjects(search, type, refDate, conn, errorCode, limit, offset);
		} catch (SQLException e) {
			return failed(e, errorCode);
		}
	}

	// objects are updated in place, so every row is current and refDate changes nothing
	public DbDataArray getObjects(DbSearch search, Long type, DateTime refDate, Connection conn, long[] errorCode, Integer limit,
			Integer offset) {
		try {
			String table = tableName(type, conn);
			if (table == null) {
				setError(errorCode, ERR_UNKNOWN_TYPE);
				return new DbDataArray();
			}
			return query(conn, "SELECT R.*, T.* FROM SVAROG R JOIN " + table + " T ON T.PKID = R.META_PKID WHERE R.OBJECT_TYPE = "
					+ type + (search == null ? "" : " AND (" + search.getSQL("R", "T") + ")") + " ORDER BY R.OBJECT_ID", limit,
					offset, errorCode);
		} catch (SQLException e) {
			return failed(e, errorCode);
		}
	}

	public DbDataArray getObjects(DbQueryExpression query, long[] errorCode, Integer limit, Integer offset) {
		try (Connection conn = DbConnection.getDBConnection()) {
			return query(conn, query.getSQLExpression(), limit, offset, errorCode);
		} catch (SQLException e) {
			return failed(e, errorCode);
		}
	}

	public DbDataObject getObjectById(Long objectId, Long type, DateTime refDate, long[] errorCode) {
		DbDataArray found = getObjects(new DbSearchCriterion("OBJECT_ID", DbSearchCriterion.DbCompareOperand.EQUAL, objectId), type,
				refDate, errorCode, null, null);
		return found.getItems().isEmpty() ? null : found.getItems().get(0);
	}

	public DbDataArray getObjectsByTypeId(Long type, DateTime refDate, long[] errorCode, int limit, int offset) {
		return getObjects(null, type, refDate, errorCode, limit, offset);
	}

	// one object per field of the type, with its FIELD_NAME
	public DbDataArray getFields(Long type) {
		DbDataArray fields = new DbDataArray();
		try (Connection conn = DbConnection.getDBConnection()) {
			for (String column : columns(tableName(type, conn), conn)) {
				DbDataObject field = new DbDataObject();
				field.setParent_id(type);
				field.setVal("FIELD_NAME", column);
				fields.addDataItem(field);
			}
		} catch (SQLException e) {
			log4j.error("Can't read the fields of type " + type, e);
		}
		return fields;
	}

	private static String tableName(Long type, Connection conn) throws SQLException {
		if (type != null && !tables.containsKey(type)) {
			Object table = scalar(conn, "SELECT TABLE_NAME FROM OBJECT_TYPE WHERE PKID = ?", type);
			if (table == null) {
				return null;
			}
			tables.put(type, (String) table);
		}
		return type == null ? null : tables.get(type);
	}

	private static List<String> columns(String table, Connection conn) throws SQLException {
		if (!columns.containsKey(table)) {
			List<String> names = new ArrayList<String>();
			try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT * FROM " + table + " WHERE 1 = 0")) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					names.add(rs.getMetaData().getColumnLabel(i));
				}
			}
			columns.put(table, names);
		}
		return columns.get(table);
	}

	private static DbDataArray query(Connection conn, String sql, Integer limit, Integer offset, long[] errorCode)
			throws SQLException {
		if (limit != null && limit > 0) {
			sql += " OFFSET " + (offset == null ? 0 : offset) + " ROWS FETCH NEXT " + limit + " ROWS ONLY";
		}
		DbDataArray result = new DbDataArray();
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				DbDataObject dbo = new DbDataObject();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					Object value = rs.getObject(i);
					switch (meta.getColumnLabel(i)) {
					case "META_PKID":
						dbo.setPkid(rs.getLong(i));
						break;
					case "OBJECT_ID":
						dbo.setObject_id(rs.getLong(i));
						break;
					case "OBJECT_TYPE":
						dbo.setObject_type(rs.getLong(i));
						break;
					case "PARENT_ID":
						dbo.setParent_id(rs.getLong(i));
						break;
					case "STATUS":
						dbo.setStatus(rs.getString(i));
						break;
					case "DT_INSERT":
						dbo.setDt_insert(new DateTime(value));
						break;
					case "DT_DELETE":
						dbo.setDt_delete(new DateTime(value));
						break;
					case "PKID":
						break;
					default:
						dbo.setVal(meta.getColumnLabel(i), value instanceof Timestamp ? new DateTime(value) : value);
					}
				}
				result.addDataItem(dbo);
			}
		}
		setError(errorCode, 0L);
		return result;
	}

	private static DbDataArray failed(SQLException e, long[] errorCode) {
		log4j.error("Can't read the objects", e);
		setError(errorCode, ERR_SQL);
		return new DbDataArray();
	}

	private static void setError(long[] errorCode, long code) {
		if (errorCode != null) {
			errorCode[0] = code;
		}
	}

	private static Object scalar(Connection conn, String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = prepare(conn, sql, Arrays.asList(params)); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	private static int execute(Connection conn, String sql, List<Object> params) throws SQLException {
		try (PreparedStatement ps = prepare(conn, sql, params)) {
			return ps.executeUpdate();
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, List<Object> params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
		return ps;
	}

	private static Object jdbcValue(Object value) {
		return value instanceof DateTime ? new Timestamp(((DateTime) value).getMillis()) : value;
	}
}
