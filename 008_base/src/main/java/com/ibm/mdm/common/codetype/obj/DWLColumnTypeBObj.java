/*
 * A row of the CdDWLColumnTp code type, per language, with its DWLTABLE_NAME column read and
 * written by name.
 */
package com.ibm.mdm.common.codetype.obj;

/** A row of the CdDWLColumnTp code type. */
public class DWLColumnTypeBObj extends NLSCodeTypeAdminBObj {

    public DWLColumnTypeBObj() {
        super("CdDWLColumnTp");
    }

    public String getdwltable_name() {
        return getColumn("DWLTABLE_NAME");
    }

    /**
     * A null value removes the column from the row, so it is no longer a query condition.
     */
    public void setdwltable_name(String value) {
        setColumn("DWLTABLE_NAME", value);
    }
}
