/*
 * Fits the HIERARCHYNODE table to the bean-managed persistence base class. It supplies the table
 * and key column, the node key class, the node result set processor and the node DAO insert and
 * update calls. The base class does the shared create, find, load and remove work with these. The
 * typed ejbCreate, ejbFindByPrimaryKey and update methods cast and delegate to it.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeKey;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;

import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a hierarchy node (table HIERARCHYNODE).
 */
public class HierarchyNodeBean extends HierarchyEntityBean {

	public HierarchyNodeKey ejbCreate(EObjHierarchyNode newEObj) throws CreateException {
		// Returns a HierarchyNodeKey built from the entity object's id after the DAO insert, and a
		// reused key surfaces as DuplicateKeyException.
		return (HierarchyNodeKey) createEntity(newEObj);
	}

	public void ejbPostCreate(EObjHierarchyNode newEObj) {
	}

	public HierarchyNodeKey ejbFindByPrimaryKey(HierarchyNodeKey key) throws ObjectNotFoundException {
		// Throws ObjectNotFoundException when no HIERARCHYNODE row has the key; otherwise it
		// returns the same key.
		return (HierarchyNodeKey) findByKey(key);
	}

	public Timestamp update(EObjHierarchyNode newEObj) throws Exception {
		// Writes through the node DAO and returns the last update timestamp held by the new entity
		// object.
		return super.update(newEObj);
	}

	protected String getTableName() {
		return "HIERARCHYNODE";
	}

	protected String getKeyColumn() {
		return "HIERARCHY_NODE_ID";
	}

	protected Long getKeyValue(Object primaryKey) {
		return ((HierarchyNodeKey) primaryKey).id;
	}

	protected Object newKey(Long id) {
		return new HierarchyNodeKey(id);
	}

	protected DWLResultSetProcessor getResultSetProcessor() {
		return new DWLHierarchyNodeResultSetProcessor();
	}

	protected DWLEObjCommon getEObjFromBObj(Object bObj) {
		return ((DWLHierarchyNodeBObj) bObj).getEObjHierarchyNode();
	}

	protected void create(IBObjPersist factory, DWLEObjCommon newEObj) throws Exception {
		factory.createHierarchyNodeDAO().createEObjHierarchyNode((EObjHierarchyNode) newEObj);
	}

	protected void store(IBObjPersist factory, DWLEObjCommon newEObj) throws Exception {
		factory.createHierarchyNodeDAO().updateEObjHierarchyNode((EObjHierarchyNode) newEObj);
	}
}
