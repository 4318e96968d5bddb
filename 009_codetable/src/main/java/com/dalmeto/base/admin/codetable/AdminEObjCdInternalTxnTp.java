package com.dalmeto.base.admin.codetable;

/** A row of the CdInternalTxnTp code table. */
public class AdminEObjCdInternalTxnTp extends AdminEObjCodeTableCommon {

	public AdminEObjCdInternalTxnTp() {
		super("CdInternalTxnTp", "internal_bus_tx_tp");
	}
}
