package com.dalmeto.base.tail.entityObject;

import com.dalmeto.base.DWLEObjCommon;

/**
 * A BUSINTERNALTXN row as the transaction audit log reads it: one internal transaction of a
 * business transaction type and its log indicator.
 */
public class EObjBusInternalTxn extends DWLEObjCommon {

	protected Long bus_intern_txn_id;
	protected Long business_tx_tp_cd;
	protected Long internal_bus_tx_tp;
	protected String int_tx_log_ind;

	public Long getbus_intern_txn_id() {
		return bus_intern_txn_id;
	}

	public void setbus_intern_txn_id(Long busInternTxnId) {
		bus_intern_txn_id = busInternTxnId;
		setIdPK(busInternTxnId);
	}

	public Long getbusiness_tx_tp_cd() {
		return business_tx_tp_cd;
	}

	public void setbusiness_tx_tp_cd(Long businessTxTpCd) {
		business_tx_tp_cd = businessTxTpCd;
	}

	public Long getinternal_bus_tx_tp() {
		return internal_bus_tx_tp;
	}

	public void setinternal_bus_tx_tp(Long internalBusTxTp) {
		internal_bus_tx_tp = internalBusTxTp;
	}

	public String getint_tx_log_ind() {
		return int_tx_log_ind;
	}

	public void setint_tx_log_ind(String intTxLogInd) {
		int_tx_log_ind = intTxLogInd;
	}
}
