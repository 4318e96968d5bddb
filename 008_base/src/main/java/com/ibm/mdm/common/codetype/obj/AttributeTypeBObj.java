package com.ibm.mdm.common.codetype.obj;

/** A row of the CdAttributeTp code type. */
public class AttributeTypeBObj extends NLSCodeTypeAdminBObj {

    public AttributeTypeBObj() {
        super("CdAttributeTp");
    }
}
