package com.dalmeto.base.exception;

/**
 * Raised when a JNDI lookup of the service locator fails.
 */
public class ServiceLocatorException extends DWLBaseException {

    public ServiceLocatorException() {
        super();
    }

    public ServiceLocatorException(String message) {
        super(message);
    }
}
