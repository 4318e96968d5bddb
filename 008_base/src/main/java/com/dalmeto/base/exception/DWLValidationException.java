package com.dalmeto.base.exception;

/**
 * Raised when a business object fails validation.
 */
public class DWLValidationException extends DWLBaseException {

    public DWLValidationException() {
        super();
    }

    public DWLValidationException(String message) {
        super(message);
    }
}
