package com.dalmeto.base.exception;

/**
 * Raised when a code is not found in its code table.
 */
public class DWLInvalidCodeTableException extends DWLBaseException {

    public DWLInvalidCodeTableException() {
        super();
    }

    public DWLInvalidCodeTableException(String message) {
        super(message);
    }
}
