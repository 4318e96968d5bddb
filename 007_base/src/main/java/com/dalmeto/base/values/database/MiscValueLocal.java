package com.dalmeto.base.values.database;

import com.dalmeto.base.values.entityObject.EObjMiscValue;

import java.sql.Timestamp;

/**
 * Local interface of the misc value entity bean.
 */
public interface MiscValueLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjMiscValue eObj) throws Exception;
}
