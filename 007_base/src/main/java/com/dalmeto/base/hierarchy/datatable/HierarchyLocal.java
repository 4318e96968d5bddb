package com.dalmeto.base.hierarchy.datatable;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;

import java.sql.Timestamp;

/**
 * Local interface of the hierarchy entity bean.
 */
public interface HierarchyLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjHierarchy eObj) throws Exception;
}
