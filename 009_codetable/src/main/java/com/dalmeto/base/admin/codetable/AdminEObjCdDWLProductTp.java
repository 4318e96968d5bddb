package com.dalmeto.base.admin.codetable;

/** A row of the CdDWLProductTp code table. */
public class AdminEObjCdDWLProductTp extends AdminEObjCodeTableCommon {

	public AdminEObjCdDWLProductTp() {
		super("CdDWLProductTp", "dwl_prod_tp_cd");
		addColumn("name", "dwl_prod_name", false);
	}
}
