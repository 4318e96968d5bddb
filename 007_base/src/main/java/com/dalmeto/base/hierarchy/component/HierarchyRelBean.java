/*
 * Binds the inherited entity-bean logic of HierarchyEntityBean to the HIERARCHYREL table and the
 * relationship types. The public EJB methods pass to the inherited createEntity, findByKey and
 * update. The protected methods supply the table-specific pieces: the key column and key
 * conversions, the result-set processor, the entity object taken from a
 * DWLHierarchyRelationshipBObj, and the DAO insert and update calls.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelKey;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;

import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a hierarchy relationship (table HIERARCHYREL).
 */
public class HierarchyRelBean extends HierarchyEntityBean {

	/**
	 * The cast throws ClassCastException unless createEntity returns a HierarchyRelKey, the type
	 * newKey builds.
	 */
	public HierarchyRelKey ejbCreate(EObjHierarchyRelationship newEObj) throws CreateException {
		return (HierarchyRelKey) createEntity(newEObj);
	}

	public void ejbPostCreate(EObjHierarchyRelationship newEObj) {
	}

	public HierarchyRelKey ejbFindByPrimaryKey(HierarchyRelKey key) throws ObjectNotFoundException {
		return (HierarchyRelKey) findByKey(key);
	}

	public Timestamp update(EObjHierarchyRelationship newEObj) throws Exception {
		return super.update(newEObj);
	}

	protected String getTableName() {
		return "HIERARCHYREL";
	}

	protected String getKeyColumn() {
		return "HIERARCHY_REL_ID";
	}

	/**
	 * Any other key class throws ClassCastException, and a key whose id is null yields null.
	 */
	protected Long getKeyValue(Object primaryKey) {
		return ((HierarchyRelKey) primaryKey).id;
	}

	protected Object newKey(Long id) {
		return new HierarchyRelKey(id);
	}

	protected DWLResultSetProcessor getResultSetProcessor() {
		return new DWLHierarchyRelationshipResultSetProcessor();
	}

	protected DWLEObjCommon getEObjFromBObj(Object bObj) {
		return ((DWLHierarchyRelationshipBObj) bObj).getEObjHierarchyRelationship();
	}

	protected void create(IBObjPersist factory, DWLEObjCommon newEObj) throws Exception {
		factory.createHierarchyRelationshipDAO().createEObjHierarchyRelationship((EObjHierarchyRelationship) newEObj);
	}

	protected void store(IBObjPersist factory, DWLEObjCommon newEObj) throws Exception {
		factory.createHierarchyRelationshipDAO().updateEObjHierarchyRelationship((EObjHierarchyRelationship) newEObj);
	}
}
