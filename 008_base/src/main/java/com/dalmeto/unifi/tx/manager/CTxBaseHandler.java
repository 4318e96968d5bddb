package com.dalmeto.unifi.tx.manager;

import com.dalmeto.unifi.tx.exception.ITxRxException;

/**
 * Base class of the transaction handlers: processTx runs the transaction object handed in under
 * the given token and returns its response.
 */
public abstract class CTxBaseHandler {

    public abstract Object processTx(String strToken, Object txnObjIn) throws ITxRxException;
}
