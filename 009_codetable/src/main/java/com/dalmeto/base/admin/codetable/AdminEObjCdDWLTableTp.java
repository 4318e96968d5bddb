package com.dalmeto.base.admin.codetable;

import com.dalmeto.base.util.DWLFunctionUtils;

/**
 * A row of the CdDWLTableTp code table: a table (table_name) of a product (dwl_prod_tp_cd);
 * dwl_prod_name is the name of the product, read with the row. The manager reads the table without
 * languages, as it joins the product table to it.
 */
public class AdminEObjCdDWLTableTp extends AdminEObjCodeTableCommon {

	public AdminEObjCdDWLTableTp() {
		super("CdDWLTableTp", "dwltable_tp_cd");
		addColumn("lang_tp_cd", "lang_tp_cd", false);
		addColumn("name", "table_name", false);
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
