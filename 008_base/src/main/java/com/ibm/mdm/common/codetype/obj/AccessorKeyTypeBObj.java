package com.ibm.mdm.common.codetype.obj;

/** A row of the CdAccessorKeyTp code type. */
public class AccessorKeyTypeBObj extends NLSCodeTypeAdminBObj {

    public AccessorKeyTypeBObj() {
        super("CdAccessorKeyTp");
    }
}
