package com.dalmeto.management.config.repository;

/**
 * Raised when no configuration element exists under the requested path.
 */
public class ElementNotFoundException extends ConfigurationRepositoryException {

    public ElementNotFoundException(String path) {
        super("Configuration element not found: " + path);
    }
}
