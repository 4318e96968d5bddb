package com.dalmeto.base.admin.codetable;

/** A row of the CdProdTp code table, in one language. */
public class AdminEObjCdProdTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdProdTp() {
		super("CdProdTp", "prod_tp_cd");
	}
}
