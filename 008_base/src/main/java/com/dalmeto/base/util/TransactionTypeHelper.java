package com.dalmeto.base.util;

import java.util.Properties;

import java.io.InputStream;

/**
 * Gives the object type of a transaction, "I" (inquiry), "P" (persistent) or "S" (search), from
 * the TransactionType properties file (transaction name = object type).
 */
public class TransactionTypeHelper {

    private static final String TRANSACTION_TYPE_FILE = "TransactionType.properties";

    private static Properties txnObjectTypes = null;

    /**
     * @return the object type of the transaction, or null if the transaction is not registered
     */
    public String getTxnObjectType(String txnType) throws Exception {
        if (txnType == null) {
            return null;
        }
        String objectType = getTxnObjectTypes().getProperty(txnType.trim());
        return objectType == null ? null : objectType.trim();
    }

    private static synchronized Properties getTxnObjectTypes() throws Exception {
        if (txnObjectTypes == null) {
            Properties props = new Properties();
            InputStream in = TransactionTypeHelper.class.getClassLoader().getResourceAsStream(TRANSACTION_TYPE_FILE);
            if (in == null) {
                throw new java.io.FileNotFoundException(TRANSACTION_TYPE_FILE);
            }
            try {
                props.load(in);
            } finally {
                in.close();
            }
            txnObjectTypes = props;
        }
        return txnObjectTypes;
    }
}
