package com.dalmeto.base.admin.codetable;

/** A row of the CdSuspectTp code table, in one language. */
public class AdminEObjCdSuspectTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdSuspectTp() {
		super("CdSuspectTp", "suspect_tp_cd");
	}
}
