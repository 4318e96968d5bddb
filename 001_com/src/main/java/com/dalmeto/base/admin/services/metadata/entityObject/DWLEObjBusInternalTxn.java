/*
 * Holds one business-to-internal transaction link as plain fields; only the id setter does more
 * than store its value.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Entity object of a BUSINTERNALTXN row: the link of a business transaction type to an internal transaction type.
 */
public class DWLEObjBusInternalTxn extends DWLAdminEObjCommon {

	protected Long busInternalTxnId;
	protected Long businessTxType;
	protected Long internalBusTxType;
	protected String internalTxLogIndicator;

	public Long getBusInternalTxnId() {
		return busInternalTxnId;
	}

	/**
	 * Also hands the same id to setIdPK of DWLAdminEObjCommon, so the inherited key stays in step;
	 * assigning the field directly would skip that.
	 */
	public void setBusInternalTxnId(Long busInternalTxnId) {
		this.busInternalTxnId = busInternalTxnId;
		super.setIdPK(busInternalTxnId);
	}

	public Long getBusinessTxType() {
		return businessTxType;
	}

	public void setBusinessTxType(Long businessTxType) {
		this.businessTxType = businessTxType;
	}

	public Long getInternalBusTxType() {
		return internalBusTxType;
	}

	public void setInternalBusTxType(Long internalBusTxType) {
		this.internalBusTxType = internalBusTxType;
	}

	public String getInternalTxLogIndicator() {
		return internalTxLogIndicator;
	}

	public void setInternalTxLogIndicator(String internalTxLogIndicator) {
		this.internalTxLogIndicator = internalTxLogIndicator;
	}
}
