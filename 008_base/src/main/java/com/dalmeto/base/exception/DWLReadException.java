/*
 * Checked read failure; wrapping another DWLBaseException through the Throwable constructor
 * carries over its status.
 */
package com.dalmeto.base.exception;

/**
 * Raised when records cannot be read.
 */
public class DWLReadException extends DWLBaseException {

    public DWLReadException() {
        super();
    }

    public DWLReadException(String message) {
        super(message);
    }

    public DWLReadException(Throwable cause) {
        super(cause);
    }
}
