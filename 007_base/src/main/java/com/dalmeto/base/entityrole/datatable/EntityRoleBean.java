/*
 * Maps entity roles onto the ENTITYROLE table through the hooks of DWLHistoryEntityBean. On the
 * way in it supplies the table name, key column, data columns and their values; on the way out it
 * reads rows with DWLEntityRoleResultSetProcessor.
 */
package com.dalmeto.base.entityrole.datatable;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.entityrole.component.DWLEntityRoleBObj;
import com.dalmeto.base.entityrole.component.DWLEntityRoleResultSetProcessor;
import com.dalmeto.base.entityrole.entityObject.EObjEntityRole;
import com.dalmeto.base.values.database.DWLHistoryEntityBean;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of an entity role (table ENTITYROLE, history H_ENTITYROLE).
 */
public class EntityRoleBean extends DWLHistoryEntityBean {

	/**
	 * The order must match getValues position for position. The key column is absent because the
	 * key is set through setKey.
	 */
	private static final String[] COLUMNS = { "ENTITY_NAME", "INSTANCE_PK", "CONTEXT_ENTITY_NAME",
			"CONTEXT_INSTANCE_PK", "ROLE_TP_CD", "DESCRIPTION", "START_DT", "END_DT", "END_REASON_TP_CD" };

	public EntityRoleKey ejbCreate(EObjEntityRole newEObj) throws CreateException {
		return (EntityRoleKey) createRow(newEObj);
	}

	public void ejbPostCreate(EObjEntityRole newEObj) {
	}

	public EntityRoleKey ejbFindByPrimaryKey(EntityRoleKey key) throws ObjectNotFoundException {
		return (EntityRoleKey) findByKey(key);
	}

	/**
	 * Returns the new last update date, which DWLEntityRoleBObj can take through its Timestamp
	 * setter.
	 */
	public Timestamp update(EObjEntityRole newEObj) throws Exception {
		return super.update(newEObj);
	}

	protected String getTableName() {
		return "ENTITYROLE";
	}

	protected String getKeyColumn() {
		return "ENTITY_ROLE_ID";
	}

	protected String[] getColumns() {
		return COLUMNS;
	}

	protected Object[] getValues(DWLEObjCommon anEObj) {
		EObjEntityRole e = (EObjEntityRole) anEObj;
		return new Object[] { e.getEntityName(), e.getInstancePK(), e.getContextEntityName(), e.getContextInstancePK(),
				e.getRoleTpCd(), e.getDescription(), e.getStartDt(), e.getEndDt(), e.getEndReasonTpCd() };
	}

	/**
	 * Reuses the business-object reader, then unwraps each result back to its entity object,
	 * keeping the row order.
	 */
	protected Vector readEObjs(ResultSet rs) throws Exception {
		Vector bObjs = new DWLEntityRoleResultSetProcessor().getObjectFromResultSet(rs);
		Vector rows = new Vector();
		for (int i = 0; i < bObjs.size(); i++) {
			rows.add(((DWLEntityRoleBObj) bObjs.elementAt(i)).getEObj());
		}
		return rows;
	}

	protected void setKey(DWLEObjCommon newEObj, Long id) {
		((EObjEntityRole) newEObj).setEntityRoleIdPK(id);
	}

	/**
	 * Wraps a new id in the bean's key class, the type that ejbCreate and ejbFindByPrimaryKey
	 * return.
	 */
	protected Object newKey(Long id) {
		return new EntityRoleKey(id);
	}

	protected Long getKeyValue(Object primaryKey) {
		return ((EntityRoleKey) primaryKey).id;
	}
}
