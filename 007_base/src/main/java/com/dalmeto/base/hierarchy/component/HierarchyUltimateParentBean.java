/*
 * Binds the inherited entity-bean logic of HierarchyEntityBean to the HIERARCHYULTPAR table and
 * the ultimate parent types. The public EJB methods pass to the inherited createEntity, findByKey
 * and update. The protected methods supply the table-specific pieces: the key column and key
 * conversions, the result-set processor, the entity object taken from a
 * DWLHierarchyUltimateParentBObj, and the DAO insert and update calls.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentKey;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;

import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a hierarchy ultimate parent (table HIERARCHYULTPAR).
 */
public class HierarchyUltimateParentBean extends HierarchyEntityBean {

	/**
	 * The cast throws ClassCastException unless createEntity returns a HierarchyUltimateParentKey,
	 * the type newKey builds.
	 */
	public HierarchyUltimateParentKey ejbCreate(EObjHierarchyUltimateParent newEObj) throws CreateException {
		return (HierarchyUltimateParentKey) createEntity(newEObj);
	}

	public void ejbPostCreate(EObjHierarchyUltimateParent newEObj) {
	}

	public HierarchyUltimateParentKey ejbFindByPrimaryKey(HierarchyUltimateParentKey key) throws ObjectNotFoundException {
		return (HierarchyUltimateParentKey) findByKey(key);
	}

	public Timestamp update(EObjHierarchyUltimateParent newEObj) throws Exception {
		return super.update(newEObj);
	}

	protected String getTableName() {
		return "HIERARCHYULTPAR";
	}

	protected String getKeyColumn() {
		return "HIER_ULT_PAR_ID";
	}

	/**
	 * Any other key class throws ClassCastException, and a key whose id is null yields null.
	 */
	protected Long getKeyValue(Object primaryKey) {
		return ((HierarchyUltimateParentKey) primaryKey).id;
	}

	protected Object newKey(Long id) {
		return new HierarchyUltimateParentKey(id);
	}

	protected DWLResultSetProcessor getResultSetProcessor() {
		return new DWLHierarchyUltimateParentResultSetProcessor();
	}

	protected DWLEObjCommon getEObjFromBObj(Object bObj) {
		return ((DWLHierarchyUltimateParentBObj) bObj).getEObjHierarchyUltimateParent();
	}

	/**
	 * Each call gets the DAO from the factory anew, and the entity object must be an
	 * EObjHierarchyUltimateParent or the cast fails.
	 */
	protected void create(IBObjPersist factory, DWLEObjCommon newEObj) throws Exception {
		factory.createHierarchyUltimateParentDAO().createEObjHierarchyUltimateParent((EObjHierarchyUltimateParent) newEObj);
	}

	protected void store(IBObjPersist factory, DWLEObjCommon newEObj) throws Exception {
		factory.createHierarchyUltimateParentDAO().updateEObjHierarchyUltimateParent((EObjHierarchyUltimateParent) newEObj);
	}
}
