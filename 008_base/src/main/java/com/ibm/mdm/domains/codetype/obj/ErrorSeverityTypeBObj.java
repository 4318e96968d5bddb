package com.ibm.mdm.domains.codetype.obj;

import com.ibm.mdm.common.codetype.obj.NLSCodeTypeAdminBObj;

/** A row of the CdErrSeverityTp code type. */
public class ErrorSeverityTypeBObj extends NLSCodeTypeAdminBObj {

    public ErrorSeverityTypeBObj() {
        super("CdErrSeverityTp");
    }
}
