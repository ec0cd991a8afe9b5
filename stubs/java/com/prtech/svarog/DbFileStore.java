/*
 * Stand-in for Svarog (com.prtech.svarog.DbFileStore), written for drasario from its callers:
 * saves a file's descriptor (type 2, child of the given parent) with the file's bytes beside it.
 */
package com.prtech.svarog;

import java.sql.Connection;

import com.prtech.svarog_common.DbDataObject;

public class DbFileStore {

	public Long saveFile(DbDataObject fileDescriptor, Long parentId, Long parentType, byte[] data, Connection conn) {
		fileDescriptor.setParent_id(parentId);
		fileDescriptor.setVal("FILE_CONTENT", data);
		return new DbUtil().saveObject(fileDescriptor, conn);
	}
}
