package com.dalmeto.management.config.repository;

import com.dalmeto.management.ManagementException;

/**
 * Raised when the configuration repository cannot answer a request for an element.
 */
public class ConfigurationRepositoryException extends ManagementException {

    public ConfigurationRepositoryException(String message) {
        super(message);
    }

    public ConfigurationRepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
