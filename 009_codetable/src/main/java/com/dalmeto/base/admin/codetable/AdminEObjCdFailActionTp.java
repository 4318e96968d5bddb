package com.dalmeto.base.admin.codetable;

/** A row of the CdFailActionTp code table, in one language. */
public class AdminEObjCdFailActionTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdFailActionTp() {
		super("CdFailActionTp", "fail_action_tp_cd");
	}
}
