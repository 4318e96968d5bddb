package com.dalmeto.management;

/**
 * Raised when the configuration repository cannot be reached or read.
 */
public class ManagementException extends Exception {

    public ManagementException(String message) {
        super(message);
    }

    public ManagementException(String message, Throwable cause) {
        super(message, cause);
    }
}
