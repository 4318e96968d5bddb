package com.ibm.mdm.common.codetype.obj;

/** A row of the CdFailActionTp code type. */
public class FailActionTypeBObj extends NLSCodeTypeAdminBObj {

    public FailActionTypeBObj() {
        super("CdFailActionTp");
    }
}
