package com.dalmeto.base.exception;

/**
 * Raised when a property is not found; the message names the property.
 */
public class DWLPropertyNotFoundException extends DWLBaseException {

    public DWLPropertyNotFoundException() {
        super();
    }

    public DWLPropertyNotFoundException(String message) {
        super(message);
    }
}
