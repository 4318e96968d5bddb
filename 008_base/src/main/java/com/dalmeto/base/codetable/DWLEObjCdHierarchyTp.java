/*
 * Row class for the CdHierarchyTp code table; DWLCodeTableHelper sets both extra fields
 * reflectively, converting the column string to Long for hier_cat_tp_cd and passing hier_cat_value
 * unchanged.
 */
package com.dalmeto.base.codetable;

/** A row of the CdHierarchyTp code table. */
public class DWLEObjCdHierarchyTp extends DWLEObjCodeTableCommon {

    private Long hier_cat_tp_cd;

    public Long gethier_cat_tp_cd() {
        return hier_cat_tp_cd;
    }

    public void sethier_cat_tp_cd(Long value) {
        this.hier_cat_tp_cd = value;
    }

    private String hier_cat_value;

    public String gethier_cat_value() {
        return hier_cat_value;
    }

    public void sethier_cat_value(String value) {
        this.hier_cat_value = value;
    }
}
