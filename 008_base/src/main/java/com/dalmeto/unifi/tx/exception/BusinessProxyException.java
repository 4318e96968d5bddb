package com.dalmeto.unifi.tx.exception;

import com.dalmeto.unifi.base.ChainedException;

/**
 * Raised by a business proxy when it cannot carry out a transaction.
 */
public class BusinessProxyException extends ChainedException {

    public BusinessProxyException(String message) {
        super(message);
    }

    public BusinessProxyException(String message, Throwable cause) {
        super(message, cause);
    }

    public BusinessProxyException(String message, Exception cause) {
        super(message, cause);
    }
}
