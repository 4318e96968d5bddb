/*
 * Holds one access-date value record: its id, the entity name and instance key it belongs to, a
 * column name, a description, and last-used and last-verified timestamps. History data is kept
 * apart in an embedded history object. The hist getters and setters only forward to that object.
 * Setting the record id also hands the same value to the inherited setIdPK.
 */
package com.dalmeto.base.accessdatevalue.entityObject;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLEObjHistCommon;

import java.sql.Timestamp;

public class EObjAccessDateValue  extends DWLEObjCommon {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2005, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Public, so assigning accDateValId directly skips the setIdPK call that setAccDateValId
	 * makes, and the inherited key can then disagree with this field.
	 */
	public Long accDateValId;
	public Long instancePk;
	public String entityName;
	public String columnName;
	public String description;
	public Timestamp lastUsedDt;
	public Timestamp lastVerifiedDt;

    /**
     * Created with each instance, so the hist accessors below start out non-null. Being public, it
     * can be replaced, and every hist accessor reads whatever object it holds at the time of the
     * call.
     */
    public DWLEObjHistCommon histEObjCommon = new DWLEObjHistCommon();


    public Long getAccDateValId() {
        return accDateValId;
    }

    public void setAccDateValId(Long accDateValId) {
        this.accDateValId = accDateValId;
        // Runs after the field is set, so the inherited key always takes the value just stored
        // here.
        super.setIdPK(this.accDateValId);
    }

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Long getInstancePk() {
		return instancePk;
	}

	public void setInstancePk(Long instancePk) {
		this.instancePk = instancePk;
	}

	public Timestamp getLastUsedDt() {
		return lastUsedDt;
	}

	public void setLastUsedDt(Timestamp lastUsedDt) {
		this.lastUsedDt = lastUsedDt;
	}

	public Timestamp getLastVerifiedDt() {
		return lastVerifiedDt;
	}

	public void setLastVerifiedDt(Timestamp lastVerifiedDt) {
		this.lastVerifiedDt = lastVerifiedDt;
	}

		/**
		 * None of these hist accessors touch this class's own fields; they read and write
		 * histEObjCommon only.
		 */
		public String getHistActionCode() {
		return histEObjCommon.getHistActionCode();
	}

	public String getHistCreatedBy() {
		return histEObjCommon.getHistCreatedBy();
	}

	public Timestamp getHistCreateDt() {
		return histEObjCommon.getHistCreateDt();
	}

	public Timestamp getHistEndDt() {
		return histEObjCommon.getHistEndDt();
	}

	public Long getHistoryIdPK() {
		return histEObjCommon.getHistoryIdPK();
	}

	public void setHistActionCode(String aHistActionCode) {
		histEObjCommon.setHistActionCode(aHistActionCode);
	}

	public void setHistCreatedBy(String aHistCreatedBy) {
		histEObjCommon.setHistCreatedBy(aHistCreatedBy);
	}

	public void setHistCreateDt(Timestamp aHistCreateDt) {
		histEObjCommon.setHistCreateDt(aHistCreateDt);
	}

	public void setHistEndDt(Timestamp aHistEndDt) {
		histEObjCommon.setHistEndDt(aHistEndDt);
	}

	public void setHistoryIdPK(Long newHistoryIdPK) {
		histEObjCommon.setHistoryIdPK(newHistoryIdPK);
	}


}
