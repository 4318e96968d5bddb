package com.dalmeto.base.hierarchy.datatable;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;

import java.sql.Timestamp;

/**
 * Local interface of the hierarchy node entity bean.
 */
public interface HierarchyNodeLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjHierarchyNode eObj) throws Exception;
}
