package com.dalmeto.base.admin.codetable;

/** A row of the CdDataActionTp code table, in one language. */
public class AdminEObjCdDataActionTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdDataActionTp() {
		super("CdDataActionTp", "data_action_tp_cd");
	}
}
