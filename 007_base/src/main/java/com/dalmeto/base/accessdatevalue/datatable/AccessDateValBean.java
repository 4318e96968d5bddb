/*
 * Maps access date values to the ACCESSDATEVAL table for the history-aware entity bean base class.
 * It supplies the table, the key column, the data columns and their values, and key handling. Rows
 * are read back through the access date value result set processor.
 */
package com.dalmeto.base.accessdatevalue.datatable;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.accessdatevalue.component.DWLAccessDateValueBObj;
import com.dalmeto.base.accessdatevalue.component.DWLAccessDateValueResultSetProcessor;
import com.dalmeto.base.accessdatevalue.entityObject.EObjAccessDateValue;
import com.dalmeto.base.values.database.DWLHistoryEntityBean;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of an access date value (table ACCESSDATEVAL, history H_ACCESSDATEVAL).
 */
public class AccessDateValBean extends DWLHistoryEntityBean {

	/**
	 * The order must match the values returned by getValues. The key column is not listed here
	 * because setKey stores the key in the entity object.
	 */
	private static final String[] COLUMNS = { "INSTANCE_PK", "ENTITY_NAME", "COL_NAME", "DESCRIPTION", "LAST_USED_DT",
			"LAST_VERIFIED_DT" };

	public AccessDateValKey ejbCreate(EObjAccessDateValue newEObj) throws CreateException {
		// createRow assigns the key, and the result is cast to this bean's key type.
		return (AccessDateValKey) createRow(newEObj);
	}

	public void ejbPostCreate(EObjAccessDateValue newEObj) {
	}

	public AccessDateValKey ejbFindByPrimaryKey(AccessDateValKey key) throws ObjectNotFoundException {
		return (AccessDateValKey) findByKey(key);
	}

	public Timestamp update(EObjAccessDateValue newEObj) throws Exception {
		return super.update(newEObj);
	}

	protected String getTableName() {
		return "ACCESSDATEVAL";
	}

	protected String getKeyColumn() {
		return "ACC_DATE_VAL_ID";
	}

	protected String[] getColumns() {
		return COLUMNS;
	}

	protected Object[] getValues(DWLEObjCommon anEObj) {
		EObjAccessDateValue e = (EObjAccessDateValue) anEObj;
		return new Object[] { e.getInstancePk(), e.getEntityName(), e.getColumnName(), e.getDescription(),
				e.getLastUsedDt(), e.getLastVerifiedDt() };
	}

	protected Vector readEObjs(ResultSet rs) throws Exception {
		// Reuses the result set processor so that the column mapping lives in one place, then
		// unwraps the entity object from each business object.
		Vector bObjs = new DWLAccessDateValueResultSetProcessor().getObjectFromResultSet(rs);
		Vector rows = new Vector();
		for (int i = 0; i < bObjs.size(); i++) {
			rows.add(((DWLAccessDateValueBObj) bObjs.elementAt(i)).getEObjAccessDateValue());
		}
		return rows;
	}

	protected void setKey(DWLEObjCommon newEObj, Long id) {
		((EObjAccessDateValue) newEObj).setAccDateValId(id);
	}

	protected Object newKey(Long id) {
		return new AccessDateValKey(id);
	}

	protected Long getKeyValue(Object primaryKey) {
		// Reads the public id field directly; the key must be an AccessDateValKey.
		return ((AccessDateValKey) primaryKey).id;
	}
}
