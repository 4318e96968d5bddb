package com.dalmeto.base.accessToken;

import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.management.config.client.Configuration;

/**
 * AccessTokenAccessorFactory retrieves an implementer of the
 * AccessTokenAccessor to communicate with the back-end systems.
 * 
 */
public class AccessTokenAccessorFactory {
    
    public static final String copyright = "Licensed Materials -- Property of Acme Software\n"
            + "(c) Copyright Acme Software Corp. 2006\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";
    
    private static final IDWLLogger logger = DWLLoggerManager
            .getLogger(AccessTokenAccessorFactory.class);
    
    // Configuration item holding the class name of the AccessTokenAccessor
    private static final String ACCESSOR_CLASS_NAME = "/DWLCommonServices/AccessToken/AccessTokenAccessor/className";
   
    /**
     * Not instantiable; the class is used only through its static method.
     */
    private AccessTokenAccessorFactory() {

    }

    /**
     * This method creates and returns an access token accessor.
     * This accessor retrieves back-end user access token data from external resources. 
     * The specific access token accessor implementation is retrieved from
     * configuration.
     * @return an instance of the access token accessor
     * @throws DWLBaseException any uncaught exception is corralled into this one
     */
    public static AccessTokenAccessor getAccessTokenAccessor() 
    throws DWLBaseException{
        // A new accessor is created on every call, and nothing is cached.
        AccessTokenAccessor aAccessTokenAccessor = null;
        try {
            String className = Configuration.getConfiguration().getItem(
                    ACCESSOR_CLASS_NAME).getValue();
            // The configured class must be loadable from here and have a public no-argument
            // constructor. A class that does not implement AccessTokenAccessor fails at the cast
            // below.
            Class clazz = Class.forName(className);
            aAccessTokenAccessor = (AccessTokenAccessor)clazz.newInstance();
        } catch (Exception e) {
            // Every failure, including a missing configuration item, is reduced to its message.
            // The original exception is not kept as a cause.
            logger.error(e.getLocalizedMessage());
            throw new DWLBaseException(e.getLocalizedMessage());
        }
        return aAccessTokenAccessor;
    }
}
