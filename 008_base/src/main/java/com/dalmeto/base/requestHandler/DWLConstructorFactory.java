/*
 * Chooses and creates the response constructor for a request. It builds a property key from the
 * request context, reads the class name stored under that key in the common properties, and has
 * DWLClassFactory create the instance. A "CompositeTxn" context entry switches to a separate key
 * prefix and context value. Exceptions raised on the way leave as ResponseConstructorException,
 * and elapsed time is logged at fine level.
 */
package com.dalmeto.base.requestHandler;

import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLPropertyNotFoundException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.exception.ResponseConstructorException;
import com.dalmeto.base.requestHandler.interfaces.IResponseConstructor;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.HashMap;

/**
 * 
 * The factory class that creates the constructor for a
 * composite or core transaction
 */
public class DWLConstructorFactory extends ResponseConstructorFactory {

	 public static final String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2003, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 private static final IDWLLogger logger = 
		     DWLLoggerManager.getLogger(DWLConstructorFactory.class);
	
	public DWLConstructorFactory() {
		super();
	}

	/**
	 * Error handler handed to DWLExceptionUtils whenever a failure is recorded in a status.
	 */
	protected IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	
	/* (non-Javadoc)
	 * @see com.dalmeto.base.requestHandler.ResponseConstructorFactory#getResponseConstructor(java.util.HashMap, java.lang.Object)
	 */
	public IResponseConstructor getResponseConstructor(
		HashMap context,
		Object request)
		throws ResponseConstructorException {
		long beginTime = System.currentTimeMillis();
		IResponseConstructor aConstructor = null;
		DWLStatus status = new DWLStatus();
		StringBuffer className = new StringBuffer();
		try {
			String txn = "CompositeTxn";
			// The request counts as composite when the entry equals "yes" in any case, for example
			// "YES"; a missing entry or any other value takes the core branch.
			String composite = (String)context.get(txn);
			String contextConstructor = null;
			if((composite != null) && (composite.equalsIgnoreCase("yes"))){
				className.append("CompositeConstructor");
				className.append(".");
				contextConstructor = theHelper.getFromContext("CompositeConstructor",context);
			}
			else {
				className.append("Constructor");
				className.append(".");
				contextConstructor = theHelper.getContextConstructor(context);
			}
			// The key is prefix, target application and, when present, the context value, joined
			// by dots: with target "appA" and context value "xml", a core request looks up
			// "Constructor.appA.xml", and with no context value it looks up "Constructor.appA".
			String targetApplication = theHelper.getTargetApplication(context);			
			className.append(targetApplication);
			if((contextConstructor != null) && !contextConstructor.equals("")){
				className.append(".");
				className.append(contextConstructor);
			}
			String clazzName = null;
			try {
				clazzName = DWLCommonProperties.getProperty(className.toString());
			} catch(DWLPropertyNotFoundException ex){
				status = new DWLStatus();
				// A missing key is reported with error code 4912 and a new
				// ResponseConstructorException carrying the property exception's message.
				DWLExceptionUtils.throwDWLBaseException(ex, new ResponseConstructorException(ex.getLocalizedMessage()),status,9l,"107","READERR","4912", ReqRespTypeHelper.getControl(), new String[] {}, ex.getLocalizedMessage(), errHandler);
			}
			aConstructor = DWLClassFactory.getResponseConstructor(clazzName);
		}		
		catch(Exception ex){
			// A ResponseConstructorException raised above is passed on as is, so its status is not
			// replaced by the generic one below.
			if (ex instanceof ResponseConstructorException){
				ResponseConstructorException constructorEx = (ResponseConstructorException) ex;
				throw constructorEx;
			}
			// Any other failure, such as the class not being creatable, becomes a
			// ResponseConstructorException whose status records error code 4911.
			status = new DWLStatus();
			ResponseConstructorException constructorEx = new ResponseConstructorException(ex.getLocalizedMessage());
			DWLExceptionUtils.addErrorToStatus(ex,status,9l,"107","READERR","4911", ReqRespTypeHelper.getControl(), new String[] {}, constructorEx.getLocalizedMessage(), errHandler);
			constructorEx.setStatus(status);
			throw constructorEx;
		}finally{
			// Runs on success and failure alike, so failed lookups are timed too.
			if (logger.isFineEnabled()) {
				long endTime = System.currentTimeMillis();
				logger.fine("DWLConstructorFactory : " + "getResponseConstructor : total time in milliseconds "+(endTime-beginTime));
			}
		}
		return aConstructor;
	}

}
