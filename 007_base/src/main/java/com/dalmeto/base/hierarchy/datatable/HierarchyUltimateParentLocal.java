package com.dalmeto.base.hierarchy.datatable;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;

import java.sql.Timestamp;

/**
 * Local interface of the hierarchy ultimate parent entity bean.
 */
public interface HierarchyUltimateParentLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjHierarchyUltimateParent eObj) throws Exception;
}
