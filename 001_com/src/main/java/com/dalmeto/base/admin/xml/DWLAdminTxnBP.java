/*
 * Executes a parsed admin transaction by reflection: ControllerBroker supplies the controller for
 * the transaction type, and the controller method called has the same name as that type. The
 * argument list depends on the kind of transaction. An inquiry with string parameters passes those
 * Strings followed by the DWLControl, an inquiry with a top-level object or any persistent
 * transaction passes that object alone, and a bare inquiry passes only the control. The method
 * lookup widens the first parameter type through its superclasses until a method matches. Every
 * failure is logged and rethrown as BusinessProxyException, and the elapsed time is logged at info
 * level.
 */
package com.dalmeto.base.admin.xml;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.ServiceLocatorException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTxnBP;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.unifi.tx.exception.BusinessProxyException;
import com.ibm.mdm.common.brokers.ControllerBroker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * This class extends the DWLTxnBP. It inherits the basic facility to process the
 * transaction object type, and interrogate to invoke the appropriate
 * method and return the necessary response for the ADMIN schema.
 */
public class DWLAdminTxnBP extends DWLTxnBP {

public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2003, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";


    /**
     * Attributes / Constants
     */
    private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminTxnBP.class);
	private static final String EXCEPTION_NOT_LOADBEAN				= "Exception_DWLAdminTxnBP_NoBean";
    private static final String EXCEPTION_NOT_LOADFINDER			= "Exception_DWLAdminTxnBP_NoFinder";
    private static final String EXCEPTION_REFLECTION				= "Exception_Shared_Reflection";
 	private static final String EXCEPTION_EXCEPTION					= "Exception_DWLAdminTxnBP_Exception";
	private static final String INFO_EXECUTIONTIME			        = "Info_DWLAdminTxnBP_ExecutionTime";

    /**
     * Resolves the controller for the transaction type and invokes the controller
     * method named after the transaction type, using the inquiry parameters or the
     * top level object of the transaction as arguments.
     * @param theObj the DWLTransaction to execute
     * @exception com.dalmeto.unifi.tx.exception.BusinessProxyException
     */

    public Object execute(Object theObj) throws BusinessProxyException {
    	
        // Taken before any work, so the info log in finally covers the controller lookup, the
        // reflection and the call itself, including when they fail.
        long beginTime = System.currentTimeMillis();
    	DWLResponse theDWLResponse = null;
    	
    	Object targetController = null;
    	Class targetClass = null;
    	Object targetObject = null;
    	Method targetMethod = null;
    	String strControllerName = null;
    	String strMethodName = null;
    	
    	Class[] parameterType = null;
    	Object[] argumentType = null;
    	int i = 0;
    	
    	try {
    	    DWLTransaction theTxnObj = (DWLTransaction) theObj;
    		if (theTxnObj instanceof DWLAdminTransactionInquiry) {
                DWLAdminTransactionInquiry theInquiryTxnObj = (DWLAdminTransactionInquiry) theTxnObj;
                Vector stringParameters = theInquiryTxnObj.getStringParameters();
                if (stringParameters != null && stringParameters.size() != 0) {	
                    int iArgumentVectorSize = stringParameters.size();
                    
                    // The arrays are one slot longer than the parameter count so the control goes
                    // last; e.g. the strings "A" and "B" give types (String, String, DWLControl)
                    // and arguments ("A", "B", control).
                    parameterType = new Class[iArgumentVectorSize + 1];
                    argumentType = new Object[iArgumentVectorSize + 1];
                        
                    for(i = 0; i < iArgumentVectorSize; i ++) {
                        parameterType[i] = java.lang.String.class;
                    }
                    // After the loop i equals the vector size, so this fills the last slot.
                    parameterType[i] = com.dalmeto.base.DWLControl.class;
                        
                    for(i = 0; i < iArgumentVectorSize; i ++){
                        // Elements are passed without conversion against declared String
                        // parameters; invoke rejects a non-String element with
                        // IllegalArgumentException, which ends in the generic catch.
                        argumentType[i] = theInquiryTxnObj.getStringParameters().elementAt(i);
                    }
                    argumentType[i] = theInquiryTxnObj.getTxnControl();
                }
                else if(theInquiryTxnObj.getTxnTopLevelObject() != null) {
                    targetObject = theInquiryTxnObj.getTxnTopLevelObject();
                    parameterType = new Class[1];
                    // The runtime class is the first guess for the parameter type; the loop below
                    // widens it when no method matches.
                    parameterType[0] = targetObject.getClass();
                    argumentType = new Object[1];
                    argumentType[0] = targetObject;
                }
                else if(stringParameters == null || theInquiryTxnObj.getTxnTopLevelObject() == null) {
                    parameterType = new Class[1];
                    argumentType = new Object[1];
                    parameterType[0] = com.dalmeto.base.DWLControl.class;
                    argumentType[0] = theInquiryTxnObj.getTxnControl();
                }
            }
            else if (theTxnObj instanceof DWLAdminTransactionPersistent) {
                DWLAdminTransactionPersistent thePersistentObj = (DWLAdminTransactionPersistent) theTxnObj;
            		
                // A persistent transaction always passes only its top-level object; if that object
                // is null, getClass throws NullPointerException and the NullPointerException catch
                // reports it.
                targetObject = thePersistentObj.getTxnTopLevelObject();
                parameterType = new Class[1];
                parameterType[0] = targetObject.getClass();
                argumentType = new Object[1];
                argumentType[0] = targetObject;                    
            }  
            
    		String txnType = theTxnObj.getTxnType();
    		DWLControl theControl = theTxnObj.getTxnControl();		
    		
    		try {
    			// The transaction type selects both the controller and the method name.
    			targetController = ControllerBroker.getController(txnType);
                targetClass = targetController.getClass();   
    			strControllerName = targetClass.getName();
    			strMethodName = txnType;
    		} catch (ServiceLocatorException e) {
   			    // Only the locator's message survives; the new Exception is then wrapped again by
   			    // the generic catch.
   			    throw new Exception(ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", EXCEPTION_NOT_LOADBEAN, new Object[] {e.getMessage()}));
    		}
    		                         		      			
    		// Walk up the first parameter's class hierarchy until a matching method is found
    		do {
    		    try {
    		    	targetMethod = getTargetMethod(targetClass, strMethodName, parameterType);
    		    }
    		    catch(NoSuchMethodException e) {
    				// For example, for a first parameter of class Sub extends Base the lookup
    				// tries Sub, then Base, then Object; after Object the type becomes null and
    				// the loop stops with targetMethod still null.
    				parameterType[0] = parameterType[0].getSuperclass();
    		    }
    		} while(targetMethod == null && parameterType[0] != null);
            // Called before invoke with the method found, which is null if the walk ran out, and
            // with the transaction's control.
            checkTargetMethod(targetMethod, theControl);
    		// The result is cast to DWLResponse; a controller method returning another type raises
    		// ClassCastException, which is reported through the generic catch.
    		theDWLResponse = (DWLResponse) targetMethod.invoke(targetController, argumentType);   		
    		return theDWLResponse;
    	}
    	catch (IllegalAccessException ex) {

    		DWLExceptionUtils.log(ex);
    		// All reflection failures share one message naming the method and the controller;
    		// either name is still null if the failure came before the controller was resolved.
    		throw new BusinessProxyException(
    		ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", EXCEPTION_REFLECTION, new Object[]{strMethodName, strControllerName}), ex);
    	}
    	catch (NoSuchMethodException ex) {

    		DWLExceptionUtils.log(ex);
    		throw new BusinessProxyException(
    		ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", EXCEPTION_REFLECTION, new Object[]{strMethodName, strControllerName}), ex);
    	}
    	catch (InvocationTargetException ex) {

    		DWLExceptionUtils.log(ex);
    		throw new BusinessProxyException(
    		ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", EXCEPTION_REFLECTION, new Object[]{strMethodName, strControllerName}), ex);
    	}
		catch (BusinessProxyException ex) {
        
            DWLExceptionUtils.log(ex);
            // Rethrown unchanged; because this catch comes before the Exception catch, it is not
            // wrapped a second time.
            throw ex;
        }
        catch (NullPointerException ex) {

            DWLExceptionUtils.log(ex);
            // Uses the same message key as the generic catch; getLocalizedMessage of a
            // NullPointerException may be null, in which case the message argument is null.
            throw new BusinessProxyException(
            ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", EXCEPTION_EXCEPTION, new Object[]{ex.getLocalizedMessage()}), ex);
        }
        catch (Exception ex) {

        		DWLExceptionUtils.log(ex);
        		throw new BusinessProxyException(
        		ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", EXCEPTION_EXCEPTION, new Object[]{ex.getLocalizedMessage()}), ex);
        } finally {
        	// finally runs on success and on failure, so the execution time is logged in both
        	// cases whenever info logging is on.
        	if (logger.isInfoEnabled()) {
                long endTime = System.currentTimeMillis();
                logger.info( ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", INFO_EXECUTIONTIME, new Object[] {Long.valueOf(endTime - beginTime) }) );
            }
        }
    }
}
