/*
 * Row class for the CdGroupingTp code table; DWLCodeTableHelper fills its two extra fields
 * reflectively, matching each lower-cased column name to set plus that name.
 */
package com.dalmeto.base.codetable;

/** A row of the CdGroupingTp code table. */
public class DWLEObjCdGroupingTp extends DWLEObjCodeTableCommon {

    private Long group_cat_tp_cd;
    private String group_cat_value;

    public Long getgroup_cat_tp_cd() {
        return group_cat_tp_cd;
    }

    public void setgroup_cat_tp_cd(Long value) {
        this.group_cat_tp_cd = value;
    }

    public String getgroup_cat_value() {
        return group_cat_value;
    }

    public void setgroup_cat_value(String value) {
        this.group_cat_value = value;
    }
}
