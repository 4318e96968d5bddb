package com.ibm.mdm.domains.codetype.obj;

import com.ibm.mdm.common.codetype.obj.NLSCodeTypeAdminBObj;

/** A row of the CdErrMessageTp code type. */
public class ErrorMessageTypeBObj extends NLSCodeTypeAdminBObj {

    public ErrorMessageTypeBObj() {
        super("CdErrMessageTp");
    }
}
