package com.ibm.mdm.common.codetype.obj;

/** A row of the CdOperandTp code type. */
public class OperandTypeBObj extends NLSCodeTypeAdminBObj {

    public OperandTypeBObj() {
        super("CdOperandTp");
    }
}
