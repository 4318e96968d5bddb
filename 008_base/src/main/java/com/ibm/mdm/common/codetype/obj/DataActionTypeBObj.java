package com.ibm.mdm.common.codetype.obj;

/** A row of the CdDataActionTp code type. */
public class DataActionTypeBObj extends NLSCodeTypeAdminBObj {

    public DataActionTypeBObj() {
        super("CdDataActionTp");
    }
}
