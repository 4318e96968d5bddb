package com.dalmeto.base.grouping.datatable;

import com.dalmeto.base.grouping.entityObject.EObjGroupingAssociation;

import java.sql.Timestamp;

/**
 * Local interface of the grouping association entity bean.
 */
public interface GroupingAssociationLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjGroupingAssociation eObj) throws Exception;
}
