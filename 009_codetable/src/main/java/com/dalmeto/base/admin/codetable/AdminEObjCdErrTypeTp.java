package com.dalmeto.base.admin.codetable;

/** A row of the CdErrTypeTp code table, in one language. */
public class AdminEObjCdErrTypeTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdErrTypeTp() {
		super("CdErrTypeTp", "err_type_cd");
	}
}
