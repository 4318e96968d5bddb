package com.ibm.mdm.common.codetype.obj;

/** A row of the CdDWLTableTp code type. */
public class DWLTableTypeBObj extends NLSCodeTypeAdminBObj {

    public DWLTableTypeBObj() {
        super("CdDWLTableTp");
    }
}
