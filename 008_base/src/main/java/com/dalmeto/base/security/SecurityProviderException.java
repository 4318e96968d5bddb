package com.dalmeto.base.security;

/**
 * A security provider could not decide, e.g. its data could not be read.
 */
public class SecurityProviderException extends Exception {

    public SecurityProviderException(String message) {
        super(message);
    }
}
