/*
 * Binds the generic history entity bean to the MISCVALUE table. It supplies the table and key
 * names, the column list, and the entity object's values in the same order. It reads rows through
 * DWLMiscValueResultSetProcessor and maps between MiscValueKey and the Long id. The base class
 * builds the SQL by position, so COLUMNS and getValues must stay in step.
 */
package com.dalmeto.base.values.database;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.values.component.DWLMiscValueResultSetProcessor;
import com.dalmeto.base.values.component.DWLValueBObj;
import com.dalmeto.base.values.entityObject.EObjMiscValue;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a misc value (table MISCVALUE, history H_MISCVALUE).
 */
public class MiscValueBean extends DWLHistoryEntityBean {

	/**
	 * There are 29 columns, without the key and the LAST_UPDATE columns, which the base adds
	 * itself. An INSERT therefore binds 29 + 4 = 33 parameters and an UPDATE binds 29 + 5 = 34.
	 */
	private static final String[] COLUMNS = { "INSTANCE_PK", "ENTITY_NAME", "MISCVALUE_TP_CD", "VALUE_STRING",
			"PRIORITY_TP_CD", "SOURCE_IDENT_TP_CD", "DESCRIPTION", "START_DT", "END_DT", "VALUEATTR_TP_CD_0",
			"VALUEATTR_TP_CD_1", "VALUEATTR_TP_CD_2", "VALUEATTR_TP_CD_3", "VALUEATTR_TP_CD_4", "VALUEATTR_TP_CD_5",
			"VALUEATTR_TP_CD_6", "VALUEATTR_TP_CD_7", "VALUEATTR_TP_CD_8", "VALUEATTR_TP_CD_9", "ATTR0_VALUE",
			"ATTR1_VALUE", "ATTR2_VALUE", "ATTR3_VALUE", "ATTR4_VALUE", "ATTR5_VALUE", "ATTR6_VALUE", "ATTR7_VALUE",
			"ATTR8_VALUE", "ATTR9_VALUE" };

	/**
	 * createRow generates an id when the entity object has none, inserts the row, and returns the
	 * key built by newKey.
	 */
	public MiscValueKey ejbCreate(EObjMiscValue newEObj) throws CreateException {
		return (MiscValueKey) createRow(newEObj);
	}

	/**
	 * createRow already wrote the row, so nothing is left to do after creation.
	 */
	public void ejbPostCreate(EObjMiscValue newEObj) {
	}

	/**
	 * findByKey reads the row and throws ObjectNotFoundException when it is absent; otherwise it
	 * returns the key unchanged.
	 */
	public MiscValueKey ejbFindByPrimaryKey(MiscValueKey key) throws ObjectNotFoundException {
		return (MiscValueKey) findByKey(key);
	}

	/**
	 * This narrows the parameter to EObjMiscValue for MiscValueLocal; the base carries out the
	 * last-update-date check.
	 */
	public Timestamp update(EObjMiscValue newEObj) throws Exception {
		return super.update(newEObj);
	}

	protected String getTableName() {
		return "MISCVALUE";
	}

	protected String getKeyColumn() {
		return "MISCVALUE_ID";
	}

	protected String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * Each value sits at the same index as its column in COLUMNS; reordering one array without the
	 * other writes values into the wrong columns.
	 */
	protected Object[] getValues(DWLEObjCommon anEObj) {
		EObjMiscValue e = (EObjMiscValue) anEObj;
		return new Object[] { e.getInstancePK(), e.getEntityName(), e.getMiscValueTpCd(), e.getValueString(),
				e.getPriorityTpCd(), e.getSourceIdentTpCd(), e.getDescription(), e.getStartDt(), e.getEndDt(),
				e.getValueAttrTpCd0(), e.getValueAttrTpCd1(), e.getValueAttrTpCd2(), e.getValueAttrTpCd3(),
				e.getValueAttrTpCd4(), e.getValueAttrTpCd5(), e.getValueAttrTpCd6(), e.getValueAttrTpCd7(),
				e.getValueAttrTpCd8(), e.getValueAttrTpCd9(), e.getAttr0Value(), e.getAttr1Value(), e.getAttr2Value(),
				e.getAttr3Value(), e.getAttr4Value(), e.getAttr5Value(), e.getAttr6Value(), e.getAttr7Value(),
				e.getAttr8Value(), e.getAttr9Value() };
	}

	/**
	 * SELECT * returns every column, so the processor fills each field; the business objects are
	 * unwrapped because readRow expects entity objects.
	 */
	protected Vector readEObjs(ResultSet rs) throws Exception {
		Vector bObjs = new DWLMiscValueResultSetProcessor().getObjectFromResultSet(rs);
		Vector rows = new Vector();
		for (int i = 0; i < bObjs.size(); i++) {
			rows.add(((DWLValueBObj) bObjs.elementAt(i)).getEObjMiscValue());
		}
		return rows;
	}

	/**
	 * This goes through setMiscValueIdPK, so getIdPK, which createRow binds as the key, returns
	 * the new id too.
	 */
	protected void setKey(DWLEObjCommon newEObj, Long id) {
		((EObjMiscValue) newEObj).setMiscValueIdPK(id);
	}

	protected Object newKey(Long id) {
		return new MiscValueKey(id);
	}

	protected Long getKeyValue(Object primaryKey) {
		return ((MiscValueKey) primaryKey).id;
	}
}
