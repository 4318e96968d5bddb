package com.ibm.mdm.common.codetype.obj;

/** A row of the CdTxParamTp code type. */
public class TransactionParameterTypeBObj extends CodeTypeAdminBObj {

    public TransactionParameterTypeBObj() {
        super("CdTxParamTp");
    }
}
