package com.dalmeto.base.admin.codetable;

import com.dalmeto.base.util.DWLFunctionUtils;

/**
 * A row of the CdCardinalityTp code table, in one language; lang_type is the name of the language,
 * read with the row.
 */
public class AdminEObjCdCardinalityTp extends AdminEObjCodeTableCommon implements IAdminEObjCodeTableLanguageSupport {

	public AdminEObjCdCardinalityTp() {
		super("CdCardinalityTp", "cardinality_tp_cd");
		addColumn("lang_tp_cd", "lang_tp_cd", true);
	}

	public String getlang_tp_cd() {
		return getValue("lang_tp_cd");
	}

	public void setlang_tp_cd(String langTpCd) {
		setValue("lang_tp_cd", langTpCd);
	}

	public Long retrievelang_tp_cd() {
		return DWLFunctionUtils.getLongFromString(getlang_tp_cd());
	}

	public String getlang_type() {
		return getValue("lang_type");
	}

	public void setlang_type(String langType) {
		setValue("lang_type", langType);
	}

	public String retrievelang_type() {
		return getlang_type();
	}
}
