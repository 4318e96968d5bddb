/*
 * Hands out the objects the admin layer works with. Each method builds or looks up one kind of
 * object, and the class keeps no state between calls. Most no-argument getters construct a fixed
 * class; if construction throws, they log at error or warn level and return null, so callers must
 * check the result. The getters that take a class name load that class reflectively, and they log
 * and then rethrow any failure. getTransactionController turns a dotted name into a JNDI name and
 * creates a local EJB through the home's create method, while getDWLAdminComponent and
 * getDBProperties delegate to DWLClassFactory.
 */
package com.dalmeto.base.admin.common;

import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.error.DWLErrorMessageComponent;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.ReqRespTypeHelper;
import com.dalmeto.base.requestHandler.interfaces.IRequestParser;
import com.dalmeto.base.requestHandler.interfaces.IRequestParserFactory;
import com.dalmeto.base.requestHandler.interfaces.IResponseConstructor;
import com.dalmeto.base.requestHandler.interfaces.IResponseConstructorFactory;
import com.dalmeto.base.tail.component.TAILTransactionComponent;
import com.dalmeto.base.tail.interfaces.ITAIL;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.admin.codetype.component.CodeTypeAdminComponentHelperImpl;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponentHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.sql.DataSource;

/**
 * Responsible for getting new instances of the classes used inside the Admin layer.
 * 
 */
public class DWLAdminClassFactory {
    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2003, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static DataSource dataSource;
	/**
	 * Shared by all methods; error messages are built and written only when isErrorEnabled is
	 * true, so no resolve work is done otherwise.
	 */
	private final static IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminClassFactory.class);
	/**
	 * This and the following constants are message keys passed to ResourceBundleHelper.resolve,
	 * together with a bundle name, a component name and an argument array.
	 */
	private final static String ERROR_RETRIEVE_ERRORCLASS = "Error_Common_NoClassFound";
	private final static String ERROR_REFLECTION = "Exception_Common_Reflection";
	private final static String ERROR_EXCEPTION_CLASSFACTORY = "Exception_Common_Method";
	private final static String ERROR_IN_RETRIEVEDBPROPERTIES = "Error_Common_DatabaseProperties"; //$NON-NLS-1$
	private final static String ERROR_IN_RETRIEVEREQRESPTYPEHELPER = "Error_Common_NoClass";
	private final static String ERROR_DWLAdminClassFactory_getAdminDBAccessor = "Error_DWLAdminClassFactory_getAdminDBAccessor";
	private final static String ERROR_INVALID_ADMINCOMPONENT = "Error_Invalid_AdminComponent";
	
	/**
	 * @return instance of DWLAdminDBAccessor
	 */
	public static DWLAdminDBAccessor getAdminDBAccessor() throws Exception {
        DWLAdminDBAccessor dbAccessor;
        // Only constructs the accessor; no connection is opened until its first query or update,
        // and the caller releases it with closeConnection.
        dbAccessor = new DWLAdminDBAccessor();
        return dbAccessor;
    }
    
	/**
	 * @return instance of an implementation of IDWLErrorMessage 
	 */
	public static IDWLErrorMessage getErrorHandler() {
       		DWLErrorMessageComponent component = null;
       		try {
                component = new DWLErrorMessageComponent();
            } catch (Exception e) {
                if(logger.isErrorEnabled()){
                    logger.error(ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", 
                            "AdminServices", 
                            ERROR_RETRIEVE_ERRORCLASS,
                            new Object[] {"IDWLErrorMessage"}));
                }
            }
    		
    		// Null when the constructor threw; the failure is only logged, never rethrown.
    		return (IDWLErrorMessage)component;
	}

	/**
	 * @return instance of an implementation of IDWLIDFactory 
	 */
	public static IDWLIDFactory getIDFactory() {
		DWLIDFactory factory = null;
		try {
			// Any exception from the constructor is logged as its toString and swallowed, so the
			// method returns null.
			factory = new DWLIDFactory();
		} catch (Exception ex) {
			if(logger.isErrorEnabled()){
				logger.error(ex.toString());
			}
		}
        return (IDWLIDFactory)factory;
    }

	/**
	 * @return instance of an implementation of ITail
	 */
	public static ITAIL getTAILTransactionComponent() {
	    TAILTransactionComponent component = null;
		try {
		    component = new TAILTransactionComponent();
		} catch (Exception ex) {
			if(logger.isErrorEnabled()){
				logger.error(ex.getLocalizedMessage());
			}
		}
		// The cast goes through Object so it compiles whatever the declared relation between the
		// two types is; a null component passes through as null.
		return (ITAIL) (Object) component;
    }
	
    public static EJBLocalObject getTransactionController(String strControllerName) {
        // Example: "pkg.OrderHome" becomes "pkg/OrderHome", and dropping its last four characters
        // gives the JNDI name "ejb/pkg/Order". A null name, or one shorter than four characters,
        // throws here, before the try, so the caller gets the exception rather than a null result.
        String strTemp = strControllerName.replace('.', '/');
        
        String strJNDIname = "ejb/"+strTemp.substring(0,strTemp.length()-4);
        EJBLocalObject localClass = null; 
        try { 
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            EJBLocalHome ejbHome = serviceLocator.getLocalHome(strJNDIname); 
            Class homeClass = ejbHome.getClass(); 
            // Finds a no-argument create declared on the home's runtime class itself; the null
            // argument means no parameter types here and no arguments on invoke.
            Method methodCreate = homeClass.getDeclaredMethod("create", null); 
            localClass = (EJBLocalObject)methodCreate.invoke(ejbHome, null); 
            
        } catch (IllegalAccessException e) { 
        	// Each reflection failure is logged with the same message, naming create and the JNDI
        	// name, and none is rethrown, so the method returns null.
        	if(logger.isErrorEnabled()){
	            logger.error(
						ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", 
													 "AdminServices", 
													 ERROR_REFLECTION, 
													 new Object[] {"create", strJNDIname}));
        	}
        } catch (NoSuchMethodException e) { 
        	if(logger.isErrorEnabled()){
	            logger.error(
						ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", 
													 "AdminServices", 
													 ERROR_REFLECTION, 
													 new Object[] {"create", strJNDIname}));
        	}
        } catch (InvocationTargetException e) { 
        	if(logger.isErrorEnabled()){
	            logger.error(
						ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", 
													 "AdminServices", 
													 ERROR_REFLECTION, 
													 new Object[] {"create", strJNDIname}));
        	}
        } catch (Exception e) {
        	// Any other exception from the lookup, the invoke or the cast to EJBLocalObject is
        	// logged with a generic message, and null is returned.
        	if(logger.isErrorEnabled()){
	            logger.error(
						ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", 
													 "AdminServices", 
													 ERROR_EXCEPTION_CLASSFACTORY, 
													 new Object[] {"getTransactionController", "DWLAdminClassFactory"}));
        	}
        }
        return localClass;
    }
    
    /**
     * Returns an instance of the DWL Admin Component from the component name. Throws a runtime exception if the
     * component is not of type IDWLAdminComponent.
     * 
     * @param compName
     *            DWL admin component's class.
     * @return DWL Component
     * @throws Exception
     *             if the component class cannot be loaded.
     */
    public static IDWLAdminComponent getDWLAdminComponent(String compName)
            throws Exception {
        // A null result or a component that is not an admin component goes to the else branch,
        // because instanceof is false for null. The object returned comes from a second lookup of
        // the same name, not from the instance tested here.
        IDWLComponent comp = DWLClassFactory.getDWLComponent(compName);
        if (comp instanceof IDWLAdminComponent) {
            return (IDWLAdminComponent)DWLClassFactory.getDWLComponent(compName);
        } else {
            throw new RuntimeException(ResourceBundleHelper.resolve(
                    "com.dalmeto.base.admin.nl.AdminServicesStrings", "AdminServices",
                    ERROR_INVALID_ADMINCOMPONENT, new Object[] { compName }));
        }
    }
    
    /**
     * @return instance of ReqRespTypeHelper
     */
	public static ReqRespTypeHelper getReqRespHelper() {
	     ReqRespTypeHelper theHandler = null;
		try {
		    // Null on failure, as with the other no-argument getters.
		    theHandler = new ReqRespTypeHelper();
		} catch (Exception e) {
			if(logger.isErrorEnabled()){
				logger.error(
						ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", 
													 "AdminServices", 
													 ERROR_IN_RETRIEVEREQRESPTYPEHELPER, 
													 new Object[] {"ReqRespTypeHelper"}));
			}
		}
		return theHandler;
	}

	public static IRequestParser getRequestParser(String className) throws Exception {
		IRequestParser aParser = null;
		try{
		    // The name is trimmed before loading. newInstance needs an accessible no-argument
		    // constructor, and a class that does not implement the interface fails the cast with
		    // ClassCastException.
		    Class finderClass = Class.forName(className.trim());
		    aParser = (IRequestParser)finderClass.newInstance();
		} catch(Exception ex) {
		    // Failures are logged twice, through DWLExceptionUtils and through the class logger,
		    // then rethrown unchanged.
		    DWLExceptionUtils.log(ex);
			if(logger.isErrorEnabled()){
				logger.error(ex.toString());
			}
		    throw ex;
		}
		return aParser;
	}

	public static IResponseConstructor getResponseConstructor(String className) throws Exception {
		IResponseConstructor aResponseConstructor = null;
	    try {
		    // Same load, instantiate, cast and rethrow steps as getRequestParser, for the response
		    // constructor interface.
		    Class finderClass = Class.forName(className.trim());
		    aResponseConstructor = (IResponseConstructor)finderClass.newInstance();
		} catch(Exception ex) {
		    DWLExceptionUtils.log(ex);
			if(logger.isErrorEnabled()){
				logger.error(ex.toString());
			}
		    throw ex;
		} 
		return aResponseConstructor;			
	}


	public static IRequestParserFactory getRequestParserFactory(String className) throws Exception {
		IRequestParserFactory aParserFactory = null;
		try {
		    // Same steps as getRequestParser, for the parser factory interface.
		    Class finderClass = Class.forName(className.trim());
		    aParserFactory = (IRequestParserFactory)finderClass.newInstance();
		} catch(Exception ex) {
		    DWLExceptionUtils.log(ex);
			if(logger.isErrorEnabled()){
				logger.error(ex.toString());
			}
		    throw ex;
		} 
		return aParserFactory;
	}


	public static IResponseConstructorFactory getResponseConstructorFactory(String className) throws Exception {
		IResponseConstructorFactory aConstructorFactory=null;
		try {
		    // Same steps as getRequestParser, for the response constructor factory interface.
		    Class finderClass = Class.forName(className.trim());
		    aConstructorFactory = (IResponseConstructorFactory)finderClass.newInstance();
		} catch(Exception ex) {
		    DWLExceptionUtils.log(ex);
			if(logger.isErrorEnabled()){
				logger.error(ex.toString());
			}
		    throw ex;
		}
		return aConstructorFactory;
	}


	/**
	 * Returns the code type admin component helper, or null if it cannot be created.
	 * @return instance of an implemented subclass of CodeTypeAdminComponentHelper
	 */
	public static CodeTypeAdminComponentHelper getCodeTypeAdminComponentHelper() {
		CodeTypeAdminComponentHelper helper = null;
		try { 
			helper = (CodeTypeAdminComponentHelper) new CodeTypeAdminComponentHelperImpl();
		} catch(Exception e) {
			// Unlike the other getters, this one logs a failure at warn level under a different
			// component name; the method still returns null.
			if(logger.isWarnEnabled()) {
				logger.warn(ResourceBundleHelper.resolve(
						"com.ibm.common.globalization.nl.CommonUtilitiesStrings", 
						"AdminServicesCodeTable", 
						ERROR_RETRIEVE_ERRORCLASS, 
						new Object[] {"CodeTypeAdminComponentHelper"}));
			}
		}
		return helper;
	}
	
	/**
	 * The database settings the admin services read through (the default data source).
	 */
	public static DBProperties getDBProperties() {
		// Pure delegation; nothing is cached here.
		return DWLClassFactory.getDBProperties();
	}

}
