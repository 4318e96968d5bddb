/*
 * Holds one condition type and one condition value as a mutable pair, which the factory builds
 * from database rows and from caller parameters to look up extension sets.
 */
package com.dalmeto.base.extensionFramework;

public class ConditionTypeValuePair {
    String txnType;
    String txnValue;
    
    public ConditionTypeValuePair(){    }
    public ConditionTypeValuePair(String newTxnType, String newTxnValue) {
        txnType = newTxnType;
        txnValue = newTxnValue;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getTxnValue() {
        return txnValue;
    }

    public void setTxnType(String string) {
        txnType = string;
    }

    public void setTxnValue(String string) {
        txnValue = string;
    }

}
