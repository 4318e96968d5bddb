package com.dalmeto.base.admin.codetable;

/** A row of the CdTxParamTp code table. */
public class AdminEObjCdTxParamTp extends AdminEObjCodeTableCommon {

	public AdminEObjCdTxParamTp() {
		super("CdTxParamTp", "tx_param_tp_cd");
	}
}
