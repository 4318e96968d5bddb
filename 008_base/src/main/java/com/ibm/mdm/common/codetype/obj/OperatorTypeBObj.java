package com.ibm.mdm.common.codetype.obj;

/** A row of the CdOperatorTp code type. */
public class OperatorTypeBObj extends NLSCodeTypeAdminBObj {

    public OperatorTypeBObj() {
        super("CdOperatorTp");
    }
}
