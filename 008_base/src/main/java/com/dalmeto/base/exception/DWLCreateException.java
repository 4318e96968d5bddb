package com.dalmeto.base.exception;

/**
 * Raised by a controller when an add transaction fails.
 */
public class DWLCreateException extends DWLBaseException {

    public DWLCreateException() {
        super();
    }

    public DWLCreateException(String message) {
        super(message);
    }
}
