package com.dalmeto.base.admin.codetable;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.admin.codetable.component.IAdminCodeTableHelper;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * A row of an admin code table: its code (tp_cd), name, description, expiry and last update. The
 * values are held as strings in the metaDataMap under their attribute names; allColumnsMap() maps
 * each attribute to its column and primaryKeys() names the key attributes. The retrieve methods
 * give the typed values the SQL binds. The AdminEObj&lt;table&gt; classes add their own columns; a
 * table with a language column adds lang_tp_cd (AdminEObjCodeTableLanguage adds it as a key).
 */
public abstract class AdminEObjCodeTableCommon extends DWLCommon {

	private String codeTableName;

	/** Attribute name to column name. */
	private Map columns = new HashMap();

	private Vector primaryKeys = new Vector();

	private Vector entitlementInstanceList = new Vector();

	/**
	 * @param codeTableName the table, also the code table name requests use
	 * @param codeColumn the column of the code (attribute tp_cd)
	 */
	protected AdminEObjCodeTableCommon(String codeTableName, String codeColumn) {
		this.codeTableName = codeTableName;
		addColumn("tp_cd", codeColumn, true);
		addColumn("name", "name", false);
		addColumn("description", "description", false);
		addColumn("expiry_dt", "expiry_dt", false);
		addColumn("last_update_dt", "last_update_dt", false);
	}

	protected void addColumn(String attribute, String column, boolean primaryKey) {
		columns.put(attribute, column);
		metaDataMap.put(attribute, null);
		if (primaryKey) {
			primaryKeys.addElement(attribute);
		}
	}

	protected String getValue(String attribute) {
		return (String) metaDataMap.get(attribute);
	}

	protected void setValue(String attribute, Object value) {
		metaDataMap.put(attribute, value == null ? null : value.toString());
	}

	public String retrieveCodeTableName() {
		return codeTableName;
	}

	public Map allColumnsMap() {
		return columns;
	}

	public Vector primaryKeys() {
		return primaryKeys;
	}

	public Map metaDataMap() {
		return metaDataMap;
	}

	public Vector retrieveEntitlementInstanceList() {
		return entitlementInstanceList;
	}

	/**
	 * Reads the stored row with the same primary key, which an update is checked against.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		try {
			AdminEObjCodeTableCommon criteria = (AdminEObjCodeTableCommon) getClass().newInstance();
			criteria.setControl(getControl());
			for (Iterator it = primaryKeys.iterator(); it.hasNext();) {
				String key = (String) it.next();
				criteria.setValue(key, getValue(key));
			}
			IAdminCodeTableHelper helper = (IAdminCodeTableHelper) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_codetable");
			Vector stored = helper.getAllCodeTableRecordsByCriteria(criteria);
			if (stored != null && stored.size() > 0) {
				setBeforeImage((DWLCommon) stored.elementAt(0));
			}
		} catch (DWLBaseException e) {
			throw e;
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			throw new DWLBaseException(e.getMessage());
		}
	}

	public String gettp_cd() {
		return getValue("tp_cd");
	}

	public void settp_cd(String tpCd) {
		setValue("tp_cd", tpCd);
	}

	public void settp_cd(Long tpCd) {
		setValue("tp_cd", tpCd);
	}

	public Long retrievetp_cd() {
		return DWLFunctionUtils.getLongFromString(gettp_cd());
	}

	public String getname() {
		return getValue("name");
	}

	public void setname(String name) {
		setValue("name", name);
	}

	public String retrievename() {
		return getname();
	}

	public String getdescription() {
		return getValue("description");
	}

	public void setdescription(String description) {
		setValue("description", description);
	}

	public String retrievedescription() {
		return getdescription();
	}

	public String getexpiry_dt() {
		return getValue("expiry_dt");
	}

	public void setexpiry_dt(String expiryDt) {
		setValue("expiry_dt", expiryDt);
	}

	public void setexpiry_dt(Timestamp expiryDt) {
		setValue("expiry_dt", expiryDt);
	}

	public Timestamp retrieveexpiry_dt() {
		return DWLFunctionUtils.getTimestampFromTimestampString(getexpiry_dt());
	}

	public String getlast_update_dt() {
		return getValue("last_update_dt");
	}

	public void setlast_update_dt(String lastUpdateDt) {
		setValue("last_update_dt", lastUpdateDt);
	}

	public void setlast_update_dt(Timestamp lastUpdateDt) {
		setValue("last_update_dt", lastUpdateDt);
	}

	public Timestamp retrievelast_update_dt() {
		return DWLFunctionUtils.getTimestampFromTimestampString(getlast_update_dt());
	}

	public String getlang_tp_cd() {
		return getValue("lang_tp_cd");
	}

	public void setlang_tp_cd(String langTpCd) {
		setValue("lang_tp_cd", langTpCd);
	}

	public Long retrievelang_tp_cd() {
		return DWLFunctionUtils.getLongFromString(getlang_tp_cd());
	}
}
