package com.dalmeto.base.exception;

/**
 * Raised when a record cannot be deleted.
 */
public class DWLDeleteException extends DWLBaseException {

    public DWLDeleteException() {
        super();
    }

    public DWLDeleteException(String message) {
        super(message);
    }
}
