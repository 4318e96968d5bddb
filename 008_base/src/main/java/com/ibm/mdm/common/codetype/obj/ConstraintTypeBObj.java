package com.ibm.mdm.common.codetype.obj;

/** A row of the CdConstraintTp code type. */
public class ConstraintTypeBObj extends NLSCodeTypeAdminBObj {

    public ConstraintTypeBObj() {
        super("CdConstraintTp");
    }
}
