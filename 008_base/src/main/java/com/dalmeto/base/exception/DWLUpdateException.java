package com.dalmeto.base.exception;

/**
 * Raised by a controller when an update transaction fails or a record cannot be updated.
 */
public class DWLUpdateException extends DWLBaseException {

    public DWLUpdateException() {
        super();
    }

    public DWLUpdateException(String message) {
        super(message);
    }
}
