/*
 * Wraps one DWLEObjCdBusinessTxTp code table row and reads and writes through it. The type code is
 * converted between String and Long in both directions. Description and expiry date are only read.
 * The transaction log indicator is kept on this object and not in the row.
 */
package com.dalmeto.base.tail.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.codetable.DWLEObjCdBusinessTxTp;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.Timestamp;

/**
 * A business transaction type (a CdBusinessTxTp row) and the audit log indicator to give it.
 */
public class TAILBusinessTxnBObj extends DWLCommon {

	/**
	 * Starts with an empty row, so the delegating accessors have an object to call before
	 * setEObjCdBusinessTxTp; replacing it changes all of the row's values at once.
	 */
	protected DWLEObjCdBusinessTxTp eObjCdBusinessTxTp = new DWLEObjCdBusinessTxTp();
	private String transactionLogIndicator;

	public void setEObjCdBusinessTxTp(DWLEObjCdBusinessTxTp eObj) {
		eObjCdBusinessTxTp = eObj;
	}

	public DWLEObjCdBusinessTxTp getEObjCdBusinessTxTp() {
		return eObjCdBusinessTxTp;
	}

	public String getBusinessTxnType() {
		return DWLFunctionUtils.getStringFromLong(eObjCdBusinessTxTp.gettp_cd());
	}

	/**
	 * The text is stored as a Long, so the row holds the code as a number and getBusinessTxnType
	 * turns it back into text.
	 */
	public void setBusinessTxnType(String businessTxnType) {
		eObjCdBusinessTxTp.settp_cd(DWLFunctionUtils.getLongFromString(businessTxnType));
	}

	public String getBusinessTxnValue() {
		return eObjCdBusinessTxTp.getname();
	}

	public void setBusinessTxnValue(String businessTxnValue) {
		eObjCdBusinessTxTp.setname(businessTxnValue);
	}

	public String getBusinessTxnDescription() {
		return eObjCdBusinessTxTp.getdescription();
	}

	public Timestamp getBusinessTxnExpiryDate() {
		return eObjCdBusinessTxTp.getexpiry_dt();
	}

	public Timestamp getBusinessTxnLastUpdateDate() {
		return eObjCdBusinessTxTp.getlast_update_dt();
	}

	/**
	 * The string is turned into a Timestamp before it reaches the row; a failure to convert is
	 * thrown to the caller.
	 */
	public void setBusinessTxnLastUpdateDate(String lastUpdateDate) throws Exception {
		eObjCdBusinessTxTp.setlast_update_dt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public String getTransactionLogIndicator() {
		return transactionLogIndicator;
	}

	public void setTransactionLogIndicator(String transactionLogIndicator) {
		this.transactionLogIndicator = transactionLogIndicator;
	}
}
