/*
 * Chooses and creates the request parser for a request. It builds a property key from the request
 * context, reads the parser class name stored under it in the common properties, and has
 * DWLClassFactory create the instance. A "CompositeTxn" entry of "yes" switches to the composite
 * prefix and context value. Exceptions leave as RequestParserException, and elapsed time is logged
 * at fine level.
 */
package com.dalmeto.base.requestHandler;

import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLPropertyNotFoundException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.exception.RequestParserException;
import com.dalmeto.base.requestHandler.interfaces.IRequestParser;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.HashMap;

/**
 * The factory class that creates a parser for
 * a composite or core transaction
 */
public class DWLParserFactory extends RequestParserFactory {

	public static final String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2003, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 private static final IDWLLogger logger = 
		     DWLLoggerManager.getLogger(DWLParserFactory.class);

	public DWLParserFactory() {
		super();
	}

	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	
	/* (non-Javadoc)
	 * @see com.dalmeto.base.requestHandler.RequestParserFactory#getRequestParser(java.util.HashMap)
	 */
	public IRequestParser getRequestParser(HashMap context) throws RequestParserException {
		long beginTime = System.currentTimeMillis();
		IRequestParser aParser = null;
		boolean findClientParser = false;
		DWLStatus status = new DWLStatus();
		StringBuffer className = new StringBuffer();
		try {
			String txn = "CompositeTxn";
			String composite = (String)context.get(txn);
			String contextParser = null;
			// Any case of "yes" selects the composite prefix; null or any other value selects
			// "Parser".
			if((composite != null) && (composite.equalsIgnoreCase("yes"))){
				className.append("CompositeParser");
				className.append(".");
				contextParser = theHelper.getFromContext("CompositeParser",context);
			}
			else {
				className.append("Parser");
				className.append(".");
				contextParser = theHelper.getContextParser(context);
			}
			// With target "appA" and composite parser "x" the key is "CompositeParser.appA.x"; a
			// null or empty context parser drops the last part, giving "CompositeParser.appA".
			String targetApplication = theHelper.getTargetApplication(context);			
			className.append(targetApplication);
			if((contextParser != null) && !contextParser.equals("")){
				className.append(".");
				className.append(contextParser);
			}
			String clazzName = null;
			try {
				clazzName = DWLCommonProperties.getProperty(className.toString());
			} catch(DWLPropertyNotFoundException ex){
				status = new DWLStatus();
				// A missing key is reported with error code 4922 and a new RequestParserException
				// carrying the property exception's message.
				DWLExceptionUtils.throwDWLBaseException(ex, new RequestParserException(ex.getLocalizedMessage()),status,9l,"106","READERR","4922", ReqRespTypeHelper.getControl(), new String[] {}, ex.getLocalizedMessage(), errHandler);
			}

			aParser =  DWLClassFactory.getRequestParser(clazzName);
		}catch (RequestParserException ex) {
			throw ex;
		}catch(Exception ex) {
			if (ex instanceof RequestParserException){
				RequestParserException parserEx = (RequestParserException) ex;
				throw parserEx;
			}
			// Other failures, such as the class not being creatable, become a
			// RequestParserException whose status holds error code 4921.
			status = new DWLStatus();
			RequestParserException parserEx = new RequestParserException(ex.getLocalizedMessage());
			DWLExceptionUtils.addErrorToStatus(ex,status,9l,"106","READERR","4921", ReqRespTypeHelper.getControl(), new String[] {}, parserEx.getLocalizedMessage(), errHandler);
			parserEx.setStatus(status);
			throw parserEx;
		}finally{
			// Logged in finally, so failed lookups are timed as well.
			if (logger.isFineEnabled()) {
				long endTime = System.currentTimeMillis();
				logger.fine("RequestParserFactory : " + "getRequestParser : total time in milliseconds "+(endTime-beginTime));
			}
		}	
		return aParser;
	}
}
