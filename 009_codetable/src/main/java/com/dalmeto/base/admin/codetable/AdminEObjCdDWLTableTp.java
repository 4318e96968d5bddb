package com.dalmeto.base.admin.codetable;

import com.dalmeto.base.util.DWLFunctionUtils;

/**
 * A row of the CdDWLTableTp code table: a table of a product (dwl_prod_tp_cd); dwl_prod_name is the
 * name of the product, read with the row.
 */
public class AdminEObjCdDWLTableTp extends AdminEObjCodeTableCommon {

	public AdminEObjCdDWLTableTp() {
		super("CdDWLTableTp", "dwltable_tp_cd");
		addColumn("dwl_prod_tp_cd", "dwl_prod_tp_cd", false);
	}

	public String getdwl_prod_tp_cd() {
		return getValue("dwl_prod_tp_cd");
	}

	public void setdwl_prod_tp_cd(String dwlProdTpCd) {
		setValue("dwl_prod_tp_cd", dwlProdTpCd);
	}

	public Long retrievedwl_prod_tp_cd() {
		return DWLFunctionUtils.getLongFromString(getdwl_prod_tp_cd());
	}

	public String getdwl_prod_name() {
		return getValue("dwl_prod_name");
	}

	public void setdwl_prod_name(String dwlProdName) {
		setValue("dwl_prod_name", dwlProdName);
	}

	public String retrievedwl_prod_name() {
		return getdwl_prod_name();
	}
}
