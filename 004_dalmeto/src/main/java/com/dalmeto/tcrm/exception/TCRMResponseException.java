package com.dalmeto.tcrm.exception;

import com.dalmeto.unifi.base.ChainedException;

/**
 * Raised by the XML handler when a request cannot be answered.
 */
public class TCRMResponseException extends ChainedException {

    public TCRMResponseException(String reason, Exception cause) {
        super(reason, cause);
    }
}
