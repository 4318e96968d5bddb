package com.dalmeto.base.admin.codetable;

/** A row of the CdCardinalityTp code table, in one language. */
public class AdminEObjCdCardinalityTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdCardinalityTp() {
		super("CdCardinalityTp", "cardinality_tp_cd");
	}
}
