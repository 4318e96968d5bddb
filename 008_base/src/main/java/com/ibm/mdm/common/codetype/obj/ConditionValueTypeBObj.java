package com.ibm.mdm.common.codetype.obj;

/** A row of the CdConditionValTp code type. */
public class ConditionValueTypeBObj extends NLSCodeTypeAdminBObj {

    public ConditionValueTypeBObj() {
        super("CdConditionValTp");
    }
}
