package com.ibm.mdm.common.codetype.obj;

/** A row of the Param_Type code type. */
public class ParameterTypeBObj extends NLSCodeTypeAdminBObj {

    public ParameterTypeBObj() {
        super("Param_Type");
    }
}
