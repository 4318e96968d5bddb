package com.dalmeto.base.admin.codetable;

/** A row of the CdOperatorTp code table, in one language. */
public class AdminEObjCdOperatorTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdOperatorTp() {
		super("CdOperatorTp", "operator_tp_cd");
	}
}
