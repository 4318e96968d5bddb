package com.dalmeto.base.exception;

/**
 * Raised when a record is added with a key that already exists.
 */
public class DWLDuplicateKeyException extends DWLBaseException {

    public DWLDuplicateKeyException() {
        super();
    }

    public DWLDuplicateKeyException(String message) {
        super(message);
    }

    public DWLDuplicateKeyException(Throwable cause) {
        super(cause);
    }
}
