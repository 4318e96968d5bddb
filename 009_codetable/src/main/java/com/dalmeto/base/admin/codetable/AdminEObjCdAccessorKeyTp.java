package com.dalmeto.base.admin.codetable;

/** A row of the CdAccessorKeyTp code table, in one language. */
public class AdminEObjCdAccessorKeyTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdAccessorKeyTp() {
		super("CdAccessorKeyTp", "accessor_key_tp_cd");
	}
}
