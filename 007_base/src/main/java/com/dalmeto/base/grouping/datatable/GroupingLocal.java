package com.dalmeto.base.grouping.datatable;

import com.dalmeto.base.grouping.entityObject.EObjGrouping;

import java.sql.Timestamp;

/**
 * Local interface of the grouping entity bean.
 */
public interface GroupingLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjGrouping eObj) throws Exception;
}
