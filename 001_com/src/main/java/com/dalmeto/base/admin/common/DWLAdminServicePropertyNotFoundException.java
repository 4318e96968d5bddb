package com.dalmeto.base.admin.common;

import com.dalmeto.base.exception.DWLPropertyNotFoundException;

/**
 * This class is used for thrown exceptions when a property does not exist in the property file.
 */

public class DWLAdminServicePropertyNotFoundException extends DWLPropertyNotFoundException {

    public static final String copyright="Licensed Materials -- Property of IBM\n"+
    "(c) Copyright IBM Corp. 2007, 2014\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Carries no property name.
     */
    public DWLAdminServicePropertyNotFoundException() {
        super();
    }

    /**
     * The property name is passed unchanged to the parent and names the key that was not found.
     */
    public DWLAdminServicePropertyNotFoundException(String property) {
        super(property);
    }

}
