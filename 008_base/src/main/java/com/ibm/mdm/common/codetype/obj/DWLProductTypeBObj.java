package com.ibm.mdm.common.codetype.obj;

/** A row of the CdDWLProductTp code type. */
public class DWLProductTypeBObj extends CodeTypeAdminBObj {

    public DWLProductTypeBObj() {
        super("CdDWLProductTp");
    }
}
