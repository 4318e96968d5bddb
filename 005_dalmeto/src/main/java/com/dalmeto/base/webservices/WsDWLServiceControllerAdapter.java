/*
 * Forwards a request string to a remote DWLServiceController EJB and returns its reply as a
 * string. process builds a context map of six routing values, each taken from the caller or, when
 * null or empty, from the webServices resource bundle. invokeDWLServiceController then creates a
 * controller from a home looked up through JNDI. The home and the property table are static, so
 * all instances share one cached home and one table. Failures, including missing property keys,
 * come back as message strings instead of exceptions.
 */
package com.dalmeto.base.webservices;

import com.dalmeto.base.exception.DWLResponseException;
import com.dalmeto.base.requestHandler.beans.DWLServiceController;
import com.dalmeto.base.requestHandler.beans.DWLServiceControllerHome;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class WsDWLServiceControllerAdapter {
	private static final String bundle = "webServices"; //$NON-NLS-1$
	/**
	 * Property table copied from the bundle on first use by loadProperties; null until then, and
	 * assigned only after it is filled.
	 */
	private static Hashtable hash = null;
	private static final String PROVIDER_URL = "providerUrl"; //$NON-NLS-1$
	private static final String JNDI_PREFIX = "jndiPrefix"; //$NON-NLS-1$
	private static final String TARGET_APPLICATION = "targetApplication"; //$NON-NLS-1$
	private static final String TARGET_APPLICATION_CONTEXT = "TargetApplication"; //$NON-NLS-1$
	private static final String REQUEST_TYPE = "requestType"; //$NON-NLS-1$
	private static final String REQUEST_TYPE_CONTEXT = "RequestType"; //$NON-NLS-1$
	private static final String PARSER = "parser"; //$NON-NLS-1$
	private static final String PARSER_CONTEXT = "Parser"; //$NON-NLS-1$
	private static final String RESPONSE_TYPE = "responseType"; //$NON-NLS-1$
	private static final String RESPONSE_TYPE_CONTEXT = "ResponseType"; //$NON-NLS-1$
	private static final String CONSTRUCTOR = "constructor"; //$NON-NLS-1$
	private static final String CONSTRUCTOR_CONTEXT = "Constructor"; //$NON-NLS-1$
	private static final String OPERATION_TYPE = "operationType"; //$NON-NLS-1$
	private static final String OPERATION_TYPE_CONTEXT = "OperationType"; //$NON-NLS-1$
	private static final String EJB_HOME_JNDI = "DWLServiceController_ejb_home"; //$NON-NLS-1$
	private static final String CONTEXT_FACTORY = "context_factory"; //$NON-NLS-1$

	private static final String NO_REQUEST_XML_FOUND =
		"Error: No request found";
	private static final String NO_SUCH_KEY_IN_PROPERTIES =
		"No such key in Property file : ";
	private static final String OPERATION_TYPE_PARSE = "Parse";
	private static final String OPERATION_TYPE_PROCESS = "Process";
	private static final String TRANSACTION_SUCCESS =
		"DWL Transaction Success";
	private static final String TRANSACTION_START = "DWL Transaction Started";
	private static final String TRANSACTION_FINISH = "DWL Transaction finished";
	private static final String ERROR_HANDLING_REQUEST =
		"Failed to process request: ";
	/**
	 * Home cached across instances after the first lookup; reset to null when create fails with a
	 * connection error so that a fresh lookup follows.
	 */
	private static DWLServiceControllerHome aDWLServiceControllerHome = null;

	private static Logger logger =
		Logger.getLogger(WsDWLServiceControllerAdapter.class.getName());

	public WsDWLServiceControllerAdapter() throws Exception {
	}

	public String process(
		String strRequest,
		String targetApplication,
		String requestType,
		String parser,
		String responseType,
		String constructor,
		String operationType)
		throws Exception {
		String response = "";
		// A null or empty request returns the error text at once, before properties are loaded or
		// the remote controller is touched.
		if (strRequest == null || (strRequest.equals(""))) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(NO_REQUEST_XML_FOUND);
			}
			return NO_REQUEST_XML_FOUND;
		}

		if (logger.isLoggable(Level.INFO)) {
			logger.info(TRANSACTION_START);
		}

		try {
			// Keys are the capitalised names the controller reads. A missing default key makes
			// getProperty throw, and the catch below turns that into the reply, e.g. "Failed to
			// process request: No such key in Property file : parser".
			HashMap context = new HashMap();
			context.put(
				TARGET_APPLICATION_CONTEXT,
				getInputValue(targetApplication, TARGET_APPLICATION));
			context.put(
				REQUEST_TYPE_CONTEXT, getInputValue(requestType, REQUEST_TYPE));
			context.put(PARSER_CONTEXT, getInputValue(parser, PARSER));
			context.put(
				RESPONSE_TYPE_CONTEXT,
				getInputValue(responseType, RESPONSE_TYPE));
			context.put(
				CONSTRUCTOR_CONTEXT, getInputValue(constructor, CONSTRUCTOR));
			context.put(
				OPERATION_TYPE_CONTEXT,
				getInputValue(operationType, OPERATION_TYPE));
			logger.info((String) context.get(TARGET_APPLICATION_CONTEXT));
			logger.info((String) context.get(REQUEST_TYPE_CONTEXT));
			logger.info((String) context.get(PARSER_CONTEXT));
			logger.info((String) context.get(RESPONSE_TYPE_CONTEXT));
			logger.info((String) context.get(CONSTRUCTOR_CONTEXT));
			logger.info((String) context.get(OPERATION_TYPE_CONTEXT));
			logger.finest(strRequest);
			response = (String) invokeDWLServiceController(context, strRequest);
		}
		catch (Exception e) {
			// Remote and configuration failures alike end as a reply with the failure prefix; the
			// stack trace goes only to the log.
			response = ERROR_HANDLING_REQUEST + e.getMessage();
			logger.log(Level.SEVERE, response, e);
		}

		return response;
	}

	/**
	 * An empty string counts as absent, so a caller passing "" gets the bundle default, which
	 * comes back trimmed; the caller's own value is not trimmed.
	 */
	private String getInputValue(String inputVal, String defaultProp) {
		if (inputVal == null || inputVal.equals("")) {
			return getProperty(defaultProp);
		}
		else {
			return inputVal;
		}
	}

	private Serializable invokeDWLServiceController(
		HashMap context,
		Serializable request)
		throws Exception {
		String response = null;

		try {
			DWLServiceController aDWLServiceController = null;

			try {
				aDWLServiceController = getDWLServiceControllerHome().create();
			}
			catch (RemoteException e) {
				// Only a RemoteException whose text mentions a connection failure gets a single
				// retry after a fresh lookup; any other is rethrown to process.
				if (e.toString().indexOf("java.net.ConnectException") >= 0) {
					// Name server appears down.  Could have been restarted.  This will 
					// happen only once, but if the name server is restarted, the next 
					// invocation will take care of looking up the home and creating
					// the aDWLServiceController again
					aDWLServiceControllerHome = null;
					aDWLServiceController =
						getDWLServiceControllerHome().create();
				}
				else {
					throw e;
				}
			}

			// The reply is cast to String, so any other Serializable fails here and reaches the
			// catch in process.
			response = 
				(String) aDWLServiceController.processRequest(context, request);
			logger.finest(response);
			logger.info(TRANSACTION_SUCCESS);
		}
		catch (DWLResponseException e) {
			// A DWLResponseException is treated as a normal outcome: its message becomes the
			// reply.
			response = e.getMessage();
			logger.finest(response);
			logger.info(TRANSACTION_FINISH);
		}

		return response;
	}

	private DWLServiceControllerHome getDWLServiceControllerHome()
		throws NamingException {

		if (aDWLServiceControllerHome == null) {
			// The lock is the class object, shared by all instances, matching the static cache.
			synchronized (this.getClass()) {
				// Get home, if not already cached
				String cusProviderUrl = getProperty(PROVIDER_URL);
				String cusJndiPrefix = getProperty(JNDI_PREFIX);
				// confirm last char of jndiPrefix is a /
				if (cusJndiPrefix != null
					&& !cusJndiPrefix.equals("")
					&& cusJndiPrefix.charAt(cusJndiPrefix.length() - 1)
						!= '/') {
					// For example a prefix of "ejb" becomes "ejb/", so the name looked up is
					// "ejb/" plus the DWLServiceController_ejb_home value; an empty prefix stays
					// empty.
					cusJndiPrefix = cusJndiPrefix + "/";
				}

				Hashtable params = new Hashtable();
				params.put(Context.PROVIDER_URL, cusProviderUrl);

				String conFactory = "";
				try {
					// The factory key is optional: the missing-key exception from getProperty
					// carries the NO_SUCH_KEY_IN_PROPERTIES text, which the catch matches so the
					// default factory is used; other failures are logged and rethrown.
					conFactory = getProperty(CONTEXT_FACTORY);
					if (conFactory != null && !conFactory.trim().equals("")) {
						params.put(Context.INITIAL_CONTEXT_FACTORY, conFactory);
					}
				}
				catch (Exception e) {
					if (e
						.getMessage()
						.indexOf(NO_SUCH_KEY_IN_PROPERTIES)
						< 0) {
						logger.severe(e.getMessage());
						throw new RuntimeException(e);
					}
				}

				Context ctx = new InitialContext(params);

				try {
					String ejbHome = cusJndiPrefix + getProperty(EJB_HOME_JNDI);
					Object obj = ctx.lookup(ejbHome);

					aDWLServiceControllerHome =
						(DWLServiceControllerHome) PortableRemoteObject
							.narrow(
							obj,
							DWLServiceControllerHome.class);
				}
				finally {
					// Closed whether or not the lookup succeeds; on failure the cache stays null,
					// so the next call tries again.
					ctx.close();
				}
			}
		}

		return aDWLServiceControllerHome;
	}


	/**
	 * Copies each bundle entry into a new table and publishes it once complete; synchronized so
	 * concurrent first calls load only once.
	 */
	private static synchronized void loadProperties() {
		if (hash == null) {
			Hashtable tempHash = new Hashtable();
			ResourceBundle properties = ResourceBundle.getBundle(bundle);
			Enumeration propertyKeys = properties.getKeys();

			while (propertyKeys.hasMoreElements()) {
				String key = (String) propertyKeys.nextElement();
				String value = properties.getString(key);
				tempHash.put(key, value);
			}

			hash = tempHash;
		}
	}

	/**
	 * Returns the trimmed value, loading the table on first use. A missing key is logged and
	 * thrown as a RuntimeException whose message starts with NO_SUCH_KEY_IN_PROPERTIES, which the
	 * context factory lookup relies on.
	 */
	private static String getProperty(String akey) {
		String propertyValue = "";
		if (hash == null)
			loadProperties();

		if (hash.containsKey(akey)) {
			propertyValue = (String) hash.get(akey);
			return propertyValue.trim();
		}
		else {
			logger.severe(NO_SUCH_KEY_IN_PROPERTIES + akey);
			throw new RuntimeException(
				NO_SUCH_KEY_IN_PROPERTIES + akey);
		}
	}
}
