package com.ibm.mdm.common.codetype.obj;

/** A row of the CdPermissionTp code type. */
public class PermissionTypeBObj extends NLSCodeTypeAdminBObj {

    public PermissionTypeBObj() {
        super("CdPermissionTp");
    }
}
