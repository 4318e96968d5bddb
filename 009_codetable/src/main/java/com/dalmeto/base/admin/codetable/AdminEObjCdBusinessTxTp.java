package com.dalmeto.base.admin.codetable;

/** A row of the CdBusinessTxTp code table. */
public class AdminEObjCdBusinessTxTp extends AdminEObjCodeTableCommon {

	public AdminEObjCdBusinessTxTp() {
		super("CdBusinessTxTp", "business_tx_tp_cd");
	}
}
