/*
 * A row of the CdInternalTxnTp code type, without a language accessor, plus two columns read and
 * written by name.
 */
package com.ibm.mdm.common.codetype.obj;

/** A row of the CdInternalTxnTp code type. */
public class InternalTransactionTypeBObj extends CodeTypeAdminBObj {

    public InternalTransactionTypeBObj() {
        super("CdInternalTxnTp");
    }

    /**
     * Returns null while the row holds no value in that column.
     */
    public String getcomponent_tp_cd() {
        return getColumn("COMPONENT_TYPE_ID");
    }

    public void setcomponent_tp_cd(String value) {
        setColumn("COMPONENT_TYPE_ID", value);
    }

    public String getparent_internal_bus_tx_tp() {
        return getColumn("PARENT_INTERNAL_BUS_TX_TP");
    }

    /**
     * Setting null removes the column rather than storing a null.
     */
    public void setparent_internal_bus_tx_tp(String value) {
        setColumn("PARENT_INTERNAL_BUS_TX_TP", value);
    }
}
