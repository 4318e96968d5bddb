package com.ibm.mdm.common.codetype.obj;

/** A row of the CdInqLvlQueryTp code type. */
public class InqLevelQueryTypeBObj extends NLSCodeTypeAdminBObj {

    public InqLevelQueryTypeBObj() {
        super("CdInqLvlQueryTp");
    }
}
