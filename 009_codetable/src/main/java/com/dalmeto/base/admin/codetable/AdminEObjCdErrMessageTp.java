package com.dalmeto.base.admin.codetable;

/** A row of the CdErrMessageTp code table, in one language. */
public class AdminEObjCdErrMessageTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdErrMessageTp() {
		super("CdErrMessageTp", "err_message_tp_cd");
	}
}
