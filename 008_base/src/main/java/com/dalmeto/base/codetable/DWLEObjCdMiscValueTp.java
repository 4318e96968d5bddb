package com.dalmeto.base.codetable;

/** A row of the CdMiscValueTp code table. */
public class DWLEObjCdMiscValueTp extends DWLEObjCodeTableCommon {

    private String miscvalue_cat_cd;

    public String getmiscvalue_cat_cd() {
        return miscvalue_cat_cd;
    }

    public void setmiscvalue_cat_cd(String value) {
        this.miscvalue_cat_cd = value;
    }
}
