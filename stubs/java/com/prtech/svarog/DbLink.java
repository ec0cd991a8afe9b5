/*
 * Stand-in for Svarog (com.prtech.svarog.DbLink), written for drasario from its callers.
 * Link types are objects of type 51 (LINK_TYPE, LINK_OBJ_TYPE_1, LINK_OBJ_TYPE_2); a link is an object of
 * type 55 with LINK_TYPE_ID, LINK_OBJ_ID_1, LINK_OBJ_ID_2 and LINK_NOTES.
 */
package com.prtech.svarog;

import java.sql.Connection;
import java.sql.SQLException;

import com.prtech.svarog_common.DbDataArray;
import com.prtech.svarog_common.DbDataObject;
import com.prtech.svarog_common.DbSearchCriterion;
import com.prtech.svarog_common.DbSearchExpression;

public class DbLink {

	public DbDataObject getDbLink(String linkType, Long objectType1, Long objectType2) {
		try (Connection conn = DbConnection.getDBConnection()) {
			return getDbLink(linkType, objectType1, objectType2, conn);
		} catch (SQLException e) {
			DbUtil.log4j.error("Can't read the link type " + linkType, e);
			return null;
		}
	}

	// the link type, or null where there is none
	public DbDataObject getDbLink(String linkType, Long objectType1, Long objectType2, Connection conn) {
		DbSearchExpression search = new DbSearchExpression();
		search.addDbSearchItem(new DbSearchCriterion("LINK_TYPE", DbSearchCriterion.DbCompareOperand.EQUAL, linkType));
		search.addDbSearchItem(new DbSearchCriterion("LINK_OBJ_TYPE_1", DbSearchCriterion.DbCompareOperand.EQUAL, objectType1));
		search.addDbSearchItem(new DbSearchCriterion("LINK_OBJ_TYPE_2", DbSearchCriterion.DbCompareOperand.EQUAL, objectType2));
		DbDataArray found = new DbUtil().getObjects(search, 51L, null, conn, null, null, null);
		return found.getItems().isEmpty() ? null : found.getItems().get(0);
	}

	public DbDataObject getDbLinkFromDb(String linkType, Long objectType1, Long objectType2, Connection conn) {
		return getDbLink(linkType, objectType1, objectType2, conn);
	}

	public Long linkObjects(Long objectId1, Long objectId2, Long linkTypeId, String linkNotes, Connection conn) {
		return linkObjects(objectId1, objectId2, linkTypeId, linkNotes, conn, false);
	}

	public Long linkObjects(Long objectId1, Long objectId2, Long linkTypeId, String linkNotes, Connection conn, Boolean autoCommit) {
		if (objectId1 == null || objectId1 == 0L || objectId2 == null || objectId2 == 0L) {
			return DbUtil.ERR_NO_OBJECT;
		}
		DbDataObject link = new DbDataObject();
		link.setObject_type(55L);
		link.setVal("LINK_TYPE_ID", linkTypeId);
		link.setVal("LINK_OBJ_ID_1", objectId1);
		link.setVal("LINK_OBJ_ID_2", objectId2);
		link.setVal("LINK_NOTES", linkNotes);
		Long result = new DbUtil().saveObject(link, conn);
		try {
			if (result == 0L && autoCommit) {
				conn.commit();
			}
		} catch (SQLException e) {
			DbUtil.log4j.error("Can't commit the link", e);
			return DbUtil.ERR_SQL;
		}
		return result;
	}
}
