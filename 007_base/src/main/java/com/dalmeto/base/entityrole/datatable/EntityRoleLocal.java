package com.dalmeto.base.entityrole.datatable;

import com.dalmeto.base.entityrole.entityObject.EObjEntityRole;

import java.sql.Timestamp;

/**
 * Local interface of the entity role entity bean.
 */
public interface EntityRoleLocal extends javax.ejb.EJBLocalObject {

	/** The row as an entity object. */
	Object getEObj();

	/** Writes the given values to the row; returns the new last update date. */
	Timestamp update(EObjEntityRole eObj) throws Exception;
}
