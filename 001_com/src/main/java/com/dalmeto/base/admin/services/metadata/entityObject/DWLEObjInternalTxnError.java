/*
 * Holds one internal transaction error row. Its ids and types are Strings, unlike the Long codes
 * of the sibling entities, and it offers a second name for the inherited last-update timestamp.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of an internal transaction error: an error reason type of an internal transaction
 * type.
 */
public class DWLEObjInternalTxnError extends DWLAdminEObjCommon {

	protected String internalTxErrorId;
	protected String internalBusTxType;
	protected String internalBusTxValue;
	protected String errReasonType;

	public String getInternalTxErrorId() {
		return internalTxErrorId;
	}

	/**
	 * The String id is also handed to setIdPK, so the inherited key receives a String here.
	 */
	public void setInternalTxErrorId(String internalTxErrorId) {
		this.internalTxErrorId = internalTxErrorId;
		super.setIdPK(internalTxErrorId);
	}

	public String getInternalBusTxType() {
		return internalBusTxType;
	}

	public void setInternalBusTxType(String internalBusTxType) {
		this.internalBusTxType = internalBusTxType;
	}

	public String getInternalBusTxValue() {
		return internalBusTxValue;
	}

	public void setInternalBusTxValue(String internalBusTxValue) {
		this.internalBusTxValue = internalBusTxValue;
	}

	public String getErrReasonType() {
		return errReasonType;
	}

	public void setErrReasonType(String errReasonType) {
		this.errReasonType = errReasonType;
	}

	/**
	 * The getter and the setter both delegate to the inherited lastUpdateDt, so either name reads
	 * and writes the same value.
	 */
	public Timestamp getLastUpdateDate() {
		return getLastUpdateDt();
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		setLastUpdateDt(lastUpdateDate);
	}
}
