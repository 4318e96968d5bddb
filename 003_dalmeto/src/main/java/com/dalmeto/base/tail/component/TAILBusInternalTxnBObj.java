/*
 * Wraps one EObjBusInternalTxn entity object and reads and writes through it. The id getters turn
 * the entity's Long codes into strings with DWLFunctionUtils. The log indicator and the last
 * update user pass straight through to the entity. The internal transaction value is held only on
 * this object, not in the entity.
 */
package com.dalmeto.base.tail.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.tail.entityObject.EObjBusInternalTxn;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.Timestamp;

/**
 * An internal transaction of a business transaction type with its audit log indicator, and the
 * name of its internal transaction type (filled from CdInternalTxnTp).
 */
public class TAILBusInternalTxnBObj extends DWLCommon {

	/**
	 * Starts with an empty entity, so the delegating getters and setters have an object to call
	 * before setEObjBusInternalTxn is used; replacing it changes every delegated value at once.
	 */
	protected EObjBusInternalTxn eObjBusInternalTxn = new EObjBusInternalTxn();
	/**
	 * Kept apart from the entity, so it stays the same when the entity is replaced.
	 */
	private String internalTxnValue;

	public void setEObjBusInternalTxn(EObjBusInternalTxn eObj) {
		eObjBusInternalTxn = eObj;
	}

	public EObjBusInternalTxn getEObjBusInternalTxn() {
		return eObjBusInternalTxn;
	}

	public String getBusInternalTxnIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getbus_intern_txn_id());
	}

	public String getBusinessTxnType() {
		return DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getbusiness_tx_tp_cd());
	}

	public String getInternalTxnType() {
		return DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getinternal_bus_tx_tp());
	}

	public String getInternalTxnValue() {
		return internalTxnValue;
	}

	public void setInternalTxnValue(String internalTxnValue) {
		this.internalTxnValue = internalTxnValue;
	}

	public String getInternalTransactionLogInd() {
		return eObjBusInternalTxn.getint_tx_log_ind();
	}

	public void setInternalTransactionLogInd(String internalTransactionLogInd) {
		eObjBusInternalTxn.setint_tx_log_ind(internalTransactionLogInd);
	}

	public String getBusInternalTxnLastUpdateUser() {
		return eObjBusInternalTxn.getLastUpdateUser();
	}

	public void setBusInternalTxnLastUpdateUser(String lastUpdateUser) {
		eObjBusInternalTxn.setLastUpdateUser(lastUpdateUser);
	}

	public Timestamp getBusInternalTxnLastUpdateDate() {
		return eObjBusInternalTxn.getLastUpdateDt();
	}

	/**
	 * The text is converted to a Timestamp before it is stored, and the getter returns that
	 * Timestamp rather than the string; a failure to convert is thrown to the caller.
	 */
	public void setBusInternalTxnLastUpdateDate(String lastUpdateDate) throws Exception {
		eObjBusInternalTxn.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}
}
