package com.dalmeto.base.exception;

/**
 * Raised when a code table cannot be read or used.
 */
public class DWLCodeTableException extends DWLBaseException {

    public DWLCodeTableException() {
        super();
    }

    public DWLCodeTableException(String message) {
        super(message);
    }
}
