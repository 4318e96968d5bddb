package com.dalmeto.base.hierarchy.datatable;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;

import java.sql.Timestamp;

/**
 * Local interface of the hierarchy relationship entity bean.
 */
public interface HierarchyRelLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjHierarchyRelationship eObj) throws Exception;
}
