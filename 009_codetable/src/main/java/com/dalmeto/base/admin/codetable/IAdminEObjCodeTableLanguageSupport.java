package com.dalmeto.base.admin.codetable;

/**
 * An admin code table that holds one row per code and language (lang_tp_cd, a key of CdLangTp).
 */
public interface IAdminEObjCodeTableLanguageSupport {

	public String getlang_tp_cd();

	public Long retrievelang_tp_cd();
}
