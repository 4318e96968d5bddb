package com.dalmeto.base.exception;

/**
 * Raised by the service controller with the response text (an error response) as its message.
 */
public class DWLResponseException extends DWLBaseException {

    public DWLResponseException() {
        super();
    }

    public DWLResponseException(String message) {
        super(message);
    }
}
