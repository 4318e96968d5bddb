/*
 * Checked exception for a failed extension; the Throwable constructor keeps a wrapped
 * DWLBaseException's status as its own.
 */
package com.dalmeto.base.exception;

/**
 * Raised when an extension fails.
 */
public class DWLExtensionException extends DWLBaseException {

    public DWLExtensionException() {
        super();
    }

    public DWLExtensionException(String message) {
        super(message);
    }

    public DWLExtensionException(Throwable cause) {
        super(cause);
    }
}
