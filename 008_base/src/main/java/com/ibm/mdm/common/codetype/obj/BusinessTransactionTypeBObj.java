package com.ibm.mdm.common.codetype.obj;

/** A row of the CdBusinessTxTp code type. */
public class BusinessTransactionTypeBObj extends CodeTypeAdminBObj {

    public BusinessTransactionTypeBObj() {
        super("CdBusinessTxTp");
    }
}
