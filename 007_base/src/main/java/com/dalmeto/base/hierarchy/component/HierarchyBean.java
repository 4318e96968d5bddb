/*
 * Fits the HIERARCHY table to the bean-managed persistence base class. It supplies the table and
 * key column, the key class, the result set processor and the DAO insert and update calls. The
 * base class does the shared create, find, load and remove work with these. The typed ejbCreate,
 * ejbFindByPrimaryKey and update methods cast and delegate to it.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.hierarchy.datatable.HierarchyKey;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;

import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a hierarchy (table HIERARCHY).
 */
public class HierarchyBean extends HierarchyEntityBean {

	public HierarchyKey ejbCreate(EObjHierarchy newEObj) throws CreateException {
		// Returns a HierarchyKey built from the entity object's id after the DAO insert, and a
		// reused key surfaces as DuplicateKeyException.
		return (HierarchyKey) createEntity(newEObj);
	}

	public void ejbPostCreate(EObjHierarchy newEObj) {
	}

	public HierarchyKey ejbFindByPrimaryKey(HierarchyKey key) throws ObjectNotFoundException {
		return (HierarchyKey) findByKey(key);
	}

	public Timestamp update(EObjHierarchy newEObj) throws Exception {
		// Writes through the DAO and returns the last update timestamp held by the new entity
		// object.
		return super.update(newEObj);
	}

	protected String getTableName() {
		return "HIERARCHY";
	}

	protected String getKeyColumn() {
		return "HIERARCHY_ID";
	}

	protected Long getKeyValue(Object primaryKey) {
		// Only the id field of the key selects the row in reads and deletes.
		return ((HierarchyKey) primaryKey).id;
	}

	protected Object newKey(Long id) {
		return new HierarchyKey(id);
	}

	protected DWLResultSetProcessor getResultSetProcessor() {
		return new DWLHierarchyResultSetProcessor();
	}

	protected DWLEObjCommon getEObjFromBObj(Object bObj) {
		return ((DWLHierarchyBObj) bObj).getEObjHierarchy();
	}

	protected void create(IBObjPersist factory, DWLEObjCommon newEObj) throws Exception {
		factory.createHierarchyDAO().createEObjHierarchy((EObjHierarchy) newEObj);
	}

	protected void store(IBObjPersist factory, DWLEObjCommon newEObj) throws Exception {
		factory.createHierarchyDAO().updateEObjHierarchy((EObjHierarchy) newEObj);
	}
}
