package com.dalmeto.base.admin.codetable;

/** A row of the CdAccessorTp code table, in one language. */
public class AdminEObjCdAccessorTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdAccessorTp() {
		super("CdAccessorTp", "accessor_tp_cd");
	}
}
