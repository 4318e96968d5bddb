package com.dalmeto.unifi.tx.exception;

import com.dalmeto.unifi.base.ChainedException;

/**
 * Raised when a transaction handler or processor fails to run a transaction.
 */
public class ITxRxException extends ChainedException {

    public ITxRxException(String message) {
        super(message);
    }

    /**
     * Wraps the failure, taking its message.
     */
    public ITxRxException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public ITxRxException(String message, Throwable cause) {
        super(message, cause);
    }

    public ITxRxException(String message, Exception cause) {
        super(message, cause);
    }
}
