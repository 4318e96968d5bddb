package com.ibm.mdm.common.codetype.obj;

/** A row of the ComponentType code type. */
public class ComponentTypeBObj extends CodeTypeAdminBObj {

    public ComponentTypeBObj() {
        super("ComponentType");
    }
}
