package com.dalmeto.base.codetable;

/** A row of the CdRoleTp code table. */
public class DWLEObjCdRoleTp extends DWLEObjCodeTableCommon {

    private Long role_cat_cd;

    public Long getrole_cat_cd() {
        return role_cat_cd;
    }

    public void setrole_cat_cd(Long value) {
        this.role_cat_cd = value;
    }
}
