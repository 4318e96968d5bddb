package com.dalmeto.base.admin.codetable;

/**
 * A row of an admin code table that holds one row per code and language; lang_type is the name of
 * the language, read with the row.
 */
public abstract class AdminEObjCodeTableLanguage extends AdminEObjCodeTableCommon implements IAdminEObjCodeTableLanguageSupport {

	protected AdminEObjCodeTableLanguage(String codeTableName, String codeColumn) {
		super(codeTableName, codeColumn);
		addColumn("lang_tp_cd", "lang_tp_cd", true);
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
