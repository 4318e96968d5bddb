package com.dalmeto.base;

import com.dalmeto.base.exception.DWLPropertyNotFoundException;

/**
 * Reads the properties of one application.
 */
public interface IDWLProperty {

    /**
     * @return the value of the property
     * @throws DWLPropertyNotFoundException when the application has no such property
     */
    public String findProperty(String name) throws DWLPropertyNotFoundException;
}
