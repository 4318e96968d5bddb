/*
 * Base for business proxies that read settings from properties: the deadlock retry count, the
 * controller name for a transaction type (optionally from an application-specific property finder
 * with fallback to the common properties), and error text keyed by transaction type. Lookup
 * failures become DWLBaseException with messages resolved from the common services resource
 * bundle. checkTargetMethod stops a call when no target method was found, throwing
 * BusinessProxyException with the error status attached.
 */
package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLProperty;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLPropertyNotFoundException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLPropertyFactory;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.unifi.tx.businessproxy.CBaseProxy;
import com.dalmeto.unifi.tx.exception.BusinessProxyException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class DWLTxnBaseBP extends CBaseProxy {
	
	public static final String copyright = "Licensed Materials -- Property of Example\n"
	   + "(c) Copyright Example Corp. 2004, 2006\n"
	   + "US Government Users Restricted Rights - Use, duplication or disclosure " 
	   + "restricted by GSA ADP Schedule Contract with Example Corp.";
	   
	/**
	 * Resource bundle keys for the missing-property and missing-target-method messages.
	 */
	private static final String EXCEPTION_NO_PROPERTY = "Exception_Shared_NoProperty";
	private static final String  EXCEPTION_PARAMETERS_NOT_SUPPLIED="Exception_DWLTxnBaseBP_ParametersNotSupplied";
	/**
	 * Holds the latest value found by any controller or error-message lookup; each of those
	 * lookups overwrites it before returning it.
	 */
	private String strControllerName = null;
	private static final String strNumOfTries = "num_of_tries_for_deadlock";
	private int num_of_tries = 0;
	
    protected IDWLErrorMessage errMsgHandler ;

    protected int getNum_of_tries() throws DWLBaseException {
		try {
			// Read afresh on each call; a value that is not an integer fails parsing and becomes a
			// DWLBaseException with the parse error's message.
			num_of_tries = Integer.parseInt(
			DWLCommonProperties.getProperty(strNumOfTries));
		} catch (DWLPropertyNotFoundException ex) {
			throw new DWLBaseException(
			ResourceBundleHelper.resolve(
				"com.dalmeto.base.nl.CommonServicesStrings",
				EXCEPTION_NO_PROPERTY,
				new Object[] { strNumOfTries }));
		} catch (Exception ex) {
			throw new DWLBaseException(ex.getLocalizedMessage());
		}
		return num_of_tries;
	} 
	
    protected String getStrControllerName(String txnType) throws DWLBaseException {
		try {
			strControllerName = DWLCommonProperties.getProperty(txnType);
		} catch (DWLPropertyNotFoundException ex) {
			// Unlike the other lookups, a missing key stays a DWLPropertyNotFoundException, so the
			// two-argument overload can tell it apart from other failures.
			throw new DWLPropertyNotFoundException(
			ResourceBundleHelper.resolve(
				"com.dalmeto.base.nl.CommonServicesStrings",
				EXCEPTION_NO_PROPERTY,
				new Object[] { txnType }));
		} catch (Exception ex) {
			throw new DWLBaseException(ex.getLocalizedMessage());
		}
		return strControllerName;
	}

    /**
     * Looks the controller up in the application's properties, falling back
     * to the common properties when it is not found there.
     */
    protected String getStrControllerName(String appName,String txnType) throws DWLBaseException {
		try {
				// A null or blank appName, for example "  ", skips the application finder and
				// reads the common properties directly.
				if (appName == null || appName.trim().equalsIgnoreCase("")) {
					strControllerName = getStrControllerName(txnType);
				} else {
					IDWLProperty theProp = DWLPropertyFactory.getPropertyFinder(appName);
					strControllerName =
					theProp.findProperty(
							txnType);
			}
		} catch (Exception failure) {
			// A key missing from the application properties, or a reflective failure in the
			// finder, falls back to the common properties; when appName was blank, this repeats
			// the common lookup that just failed.
			if (failure instanceof DWLPropertyNotFoundException ||
					failure instanceof InvocationTargetException) {
	
				try{
					strControllerName=getStrControllerName(txnType);
					}catch (DWLBaseException ex){
					// Missing in both places gives a DWLBaseException naming txnType, not a
					// DWLPropertyNotFoundException.
					if ( ex instanceof DWLPropertyNotFoundException) {
						throw new DWLBaseException(
								ResourceBundleHelper.resolve(
								"com.dalmeto.base.nl.CommonServicesStrings",
								EXCEPTION_NO_PROPERTY,
					new Object[] { txnType }));
					}
					else{
						throw new DWLBaseException(ex.getLocalizedMessage());}
				}
			
					
			} 
			else {
				throw new DWLBaseException(failure.getLocalizedMessage());
			}
		} 
		return strControllerName;
	}

	
    /**
     * Same common-properties lookup as the one-argument getStrControllerName, but a missing key
     * becomes a plain DWLBaseException, and the result also lands in the shared strControllerName
     * field.
     */
    protected String getStrErrorMessage(String txnType) throws DWLBaseException {
		try {
			strControllerName = DWLCommonProperties.getProperty(txnType);
		} catch (DWLPropertyNotFoundException ex) {
			throw new DWLBaseException(
			ResourceBundleHelper.resolve(
				"com.dalmeto.base.nl.CommonServicesStrings",
				EXCEPTION_NO_PROPERTY,
				new Object[] { txnType }));
		} catch (Exception ex) {
			throw new DWLBaseException(ex.getLocalizedMessage());
		}
		return strControllerName;
	}

	public void init() throws Exception {
		
	}
	
	protected void checkTargetMethod(Method targetMethod, DWLControl control) throws BusinessProxyException
	{
		if (targetMethod == null)
		{
	        DWLResponse theResponseObject = new DWLResponse();
	        DWLStatus status = new DWLStatus();
	        // A null control is replaced so addErrorToStatus always receives one; the error
	        // handler is fetched on each failure.
	        control = (control == null)?new DWLControl():control;
		    errMsgHandler = DWLClassFactory.getErrorHandler();
	        DWLExceptionUtils.addErrorToStatus(
	            status,
	            9l,
	            "108",
	            "READERR",
	            "4932",
	            control, errMsgHandler);			
	        // The status with error code 4932 goes on both the DWLResponse and the
	        // DWLBaseException, which also carries that response as its cause object, so the
	        // status can be reached from either.
	        theResponseObject.setStatus(status);
	        DWLBaseException baseEx = new DWLBaseException();
	        baseEx.setStatus(status);
	        baseEx.setCauseObject(theResponseObject);
			throw new BusinessProxyException(
					ResourceBundleHelper.resolve(
							"com.dalmeto.base.nl.CommonServicesRequestHandlerStrings",
            				EXCEPTION_PARAMETERS_NOT_SUPPLIED),baseEx);			
		}
	}

}
