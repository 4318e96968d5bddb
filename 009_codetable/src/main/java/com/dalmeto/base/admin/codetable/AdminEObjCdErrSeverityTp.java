package com.dalmeto.base.admin.codetable;

/** A row of the CdErrSeverityTp code table, in one language. */
public class AdminEObjCdErrSeverityTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdErrSeverityTp() {
		super("CdErrSeverityTp", "err_severity_tp_cd");
	}
}
