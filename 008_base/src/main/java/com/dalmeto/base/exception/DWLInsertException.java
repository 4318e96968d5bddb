package com.dalmeto.base.exception;

/**
 * Raised when a record cannot be inserted.
 */
public class DWLInsertException extends DWLBaseException {

    public DWLInsertException() {
        super();
    }

    public DWLInsertException(String message) {
        super(message);
    }

    public DWLInsertException(Throwable cause) {
        super(cause);
    }
}
