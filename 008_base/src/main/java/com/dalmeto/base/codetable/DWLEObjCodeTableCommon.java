/*
 * Carries the columns every code table row shares. DWLCodeTableHelper fills it from a code type
 * row, and DWLCodeTableManager copies it back into one before an insert or update, so both sides
 * depend on these accessors.
 */
package com.dalmeto.base.codetable;

import com.dalmeto.base.DWLEObjCommon;

import java.sql.Timestamp;

/**
 * One row of a code table: its code, language, name and description, expiry and last update.
 * The DWLEObjCd* classes add the further columns of their tables.
 */
public class DWLEObjCodeTableCommon extends DWLEObjCommon {

    /**
     * Set from the code type metadata on read; on write it picks the code type the row belongs to.
     */
    private String codeTableName;
    private Long tp_cd;
    /**
     * Filled on read only for code types flagged NLS, and written back only for those.
     */
    private Long lang_tp_cd;
    private String name;
    private String description;
    private Timestamp expiry_dt;
    /**
     * Replaced with the current time by DWLCodeTableManager before every add or update.
     */
    private Timestamp last_update_dt;

    public String getCodeTableName() {
        return codeTableName;
    }

    public void setCodeTableName(String codeTableName) {
        this.codeTableName = codeTableName;
    }

    public Long gettp_cd() {
        return tp_cd;
    }

    public void settp_cd(Long tpCd) {
        this.tp_cd = tpCd;
    }

    public Long getlang_tp_cd() {
        return lang_tp_cd;
    }

    public void setlang_tp_cd(Long langTpCd) {
        this.lang_tp_cd = langTpCd;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public Timestamp getexpiry_dt() {
        return expiry_dt;
    }

    public void setexpiry_dt(Timestamp expiryDt) {
        this.expiry_dt = expiryDt;
    }

    public Timestamp getlast_update_dt() {
        return last_update_dt;
    }

    public void setlast_update_dt(Timestamp lastUpdateDt) {
        this.last_update_dt = lastUpdateDt;
    }
}
