package com.dalmeto.base.accessdatevalue.entityObject;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLEObjHistCommon;

import java.sql.Timestamp;

/**
 * Holds one row of the access date value table. The history fields are not stored here; they live
 * in histEObjCommon.
 */
public class EObjAccessDateValue extends DWLEObjCommon {
    public static final String copyright = "Licensed Materials -- Property of IBM\n" +
			"(c) Copyright IBM Corp. 2005, 2006\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
		 * Following attributes are defined to hold the column values of the
		 * access date value table.
		 */
        public Long accDateValId;
	public Long instancePk;
        public String entityName;
	public String columnName;
	public String description;
	public Timestamp lastUsedDt;
        public Timestamp lastVerifiedDt;

	/**
	 * A reference to the DWLEObjHistCommon to hold the common attributes, which any
	 * history entity object will hold.
	 */
	public DWLEObjHistCommon histEObjCommon = new DWLEObjHistCommon();

    /**
     * @return Returns the accDateValId.
     */
    public Long getAccDateValId() {
        return accDateValId;
    }
    /**
     * @param accDateValId The accDateValId to set.
     */
    public void setAccDateValId(Long accDateValId) {
        this.accDateValId = accDateValId;
        // Keeps the inherited primary key in step with accDateValId. Assigning the public field
        // directly skips this, so the two values can then differ.
        super.setIdPK(accDateValId);
    }

    /**
     * @return Returns the columnName.
     */
    public String getColumnName() {
        return columnName;
    }
    /**
     * @param columnName The columnName to set.
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @return Returns the entityName.
     */
    public String getEntityName() {
        return entityName;
    }
    /**
     * @param entityName The entityName to set.
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
    /**
     * @return Returns the instancePk.
     */
    public Long getInstancePk() {
        return instancePk;
    }
    /**
     * @param instancePk The instancePk to set.
     */
    public void setInstancePk(Long instancePk) {
        // This only stores the value. Unlike setAccDateValId, it does not touch the inherited
        // primary key.
        this.instancePk = instancePk;
    }
    /**
     * @return Returns the lastUsedDt.
     */
    public Timestamp getLastUsedDt() {
        return lastUsedDt;
    }
    /**
     * @param lastUsedDt The lastUsedDt to set.
     */
    public void setLastUsedDt(Timestamp lastUsedDt) {
        this.lastUsedDt = lastUsedDt;
    }
    /**
     * @return Returns the lastVerifiedDt.
     */
    public Timestamp getLastVerifiedDt() {
        return lastVerifiedDt;
    }
    /**
     * @param lastVerifiedDt The lastVerifiedDt to set.
     */
    public void setLastVerifiedDt(Timestamp lastVerifiedDt) {
        this.lastVerifiedDt = lastVerifiedDt;
    }

	/**
	 * @return Returns the value of histEObjCommon.histActionCode
	 */
	public String getHistActionCode() {
		// This value comes from histEObjCommon, not from a field of this class.
		return histEObjCommon.getHistActionCode();
	}

	/**
	 * @return Returns the histCreatedBy.
	 */
	public String getHistCreatedBy() {
		return histEObjCommon.getHistCreatedBy();
	}	
	
    /**
     * @return Returns the histCreateDt.
     */
    public Timestamp getHistCreateDt() {
		return histEObjCommon.getHistCreateDt();
    }

    /**
     * @return Returns  the value of histEObjCommon.histEndDt.
     */
    public Timestamp getHistEndDt() {
    	return histEObjCommon.getHistEndDt();
    }
	
    /**
     * @return Returns  the value of histEObjCommon.historyIdPK
     */ 
    public Long getHistoryIdPK() {
    	return histEObjCommon.getHistoryIdPK();
    }

	/**
	 * Sets the value to the class attribute for which the method was called. 
	 */
	public void setHistActionCode(String string) {
		// Each history setter writes straight into histEObjCommon. None of them changes the table
		// columns above.
		histEObjCommon.setHistActionCode(string);
	}

	public void setHistCreatedBy(String string) {
		histEObjCommon.setHistCreatedBy(string);
	}
	
    public void setHistCreateDt(Timestamp d) {
		histEObjCommon.setHistCreateDt(d);
    }
    
    public void setHistEndDt(Timestamp d) {
		histEObjCommon.setHistEndDt(d);
    }

    public void setHistoryIdPK(Long value) {
        histEObjCommon.setHistoryIdPK(value);
    }
    
}
