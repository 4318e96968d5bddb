package com.dalmeto.base.exception;

/**
 * Raised when the data of a request fails validation.
 */
public class DWLDataInvalidException extends DWLBaseException {

    public DWLDataInvalidException() {
        super();
    }

    public DWLDataInvalidException(String message) {
        super(message);
    }

    public DWLDataInvalidException(Throwable cause) {
        super(cause);
    }
}
