package com.dalmeto.base.admin.codetable;

/** A row of the CdAttributeTp code table, in one language. */
public class AdminEObjCdAttributeTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdAttributeTp() {
		super("CdAttributeTp", "attribute_tp_cd");
	}
}
