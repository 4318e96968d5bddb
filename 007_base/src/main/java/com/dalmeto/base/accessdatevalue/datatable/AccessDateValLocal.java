package com.dalmeto.base.accessdatevalue.datatable;

import com.dalmeto.base.accessdatevalue.entityObject.EObjAccessDateValue;

import java.sql.Timestamp;

/**
 * Local interface of the access date value entity bean.
 */
public interface AccessDateValLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjAccessDateValue eObj) throws Exception;
}
