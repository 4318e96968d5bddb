package com.dalmeto.base.performance.internal;

/**
 * The configured ARM 4.0 transaction factory class cannot be found or created.
 */
public class InvalidArm40ConfigException extends Exception {

    public InvalidArm40ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
