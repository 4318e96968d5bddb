/*
 * Holds string constants: an embedded legal notice and the package-qualified name of the master
 * web services message bundle.
 */
package com.dalmeto.base.webservices.constants;

public class ResourceBundleNames {
    
    /**
     * The NON-NLS markers tell Eclipse these literals need no translation.
     */
    public static final String copyright = "Licensed Materials -- Property of Examplesoft\n" + //$NON-NLS-1$
                                           "(c) Copyright Examplesoft 2006\n" + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
	                                       "by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$   
    //Master Resource Bundle
    public static final String WEBSERVICES_STRINGS = "com.dalmeto.base.webservices.nl.WebServicesStrings";
}
