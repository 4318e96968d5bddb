package com.ibm.mdm.common.codetype.obj;

/** A row of the CdAccessorTp code type. */
public class AccessorTypeBObj extends NLSCodeTypeAdminBObj {

    public AccessorTypeBObj() {
        super("CdAccessorTp");
    }
}
