package com.ibm.mdm.common.codetype.obj;

/** A row of the CdCardinalityTp code type. */
public class CardinalityTypeBObj extends NLSCodeTypeAdminBObj {

    public CardinalityTypeBObj() {
        super("CdCardinalityTp");
    }
}
