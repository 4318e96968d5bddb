/*
 * Sends a request to the remote DWLServiceController EJB using configuration held in each
 * instance. The constructor reads the webServices bundle for the provider URL, JNDI prefix,
 * caching flag and six context defaults, then calls configureHandler. testRequest runs only after
 * configureHandler has succeeded; it fills blank context values from the defaults and hands off to
 * processRequest. With caching on, the home and controller are looked up once in configureHandler;
 * with it off, processRequest looks them up on every call. Errors come back as text.
 */
package com.dalmeto.tcrm.webservices;

import com.dalmeto.base.requestHandler.beans.DWLServiceController;
import com.dalmeto.base.requestHandler.beans.DWLServiceControllerHome;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class WsDWLServiceControllerProxy {
	private static final String EJB_HOME_JNDI_NAME =
		"com/dalmeto/base/requestHandler/beans/DWLServiceController";
	/**
	 * Null until configureHandler succeeds with caching on, or until processRequest creates one
	 * for the current call.
	 */
	private DWLServiceController aDWLServiceController;
	private DWLServiceControllerHome theDWLServiceControllerHome;
	private String defConstructor = "TCRMService";
	private String defOperationType = "All";
	private String defParser = "TCRMService";
	private String defRequestType = "standard";
	private String defResponseType = "standard";
	private String defTargetApplication = "tcrm";
	private String jndiPrefix = "";
	private String providerUrl = null;
	/**
	 * Set from cacheEjbHome in the bundle; any value except false, in any letter case, leaves
	 * caching on.
	 */
	private boolean cacheEjbHome = true;
	/**
	 * True only after configureHandler completes without error; testRequest and getConfiguration
	 * check it.
	 */
	private boolean configured = false;

	public WsDWLServiceControllerProxy() throws Exception {

		// getBundle sits outside both try blocks, so a missing bundle makes the constructor itself
		// throw.
		ResourceBundle wsProperties =
			ResourceBundle.getBundle(
				"webServices");
		// A missing key here skips configureHandler and leaves the proxy unconfigured; failures
		// inside configureHandler appear only in its return value, which is ignored here.
		try {
			String PROVIDER_URL = wsProperties.getString("providerUrl");
			String JNDI_PREFIX = wsProperties.getString("jndiPrefix");
			String strCacheEjbHome =
				wsProperties.getString("cacheEjbHome");
			if (strCacheEjbHome.toLowerCase().equals("false")) {
				cacheEjbHome = false;
			}
			else {
				cacheEjbHome = true;
			}

			configureHandler(PROVIDER_URL, JNDI_PREFIX);
		}
		catch (Exception e) {
			// initialization failure.  Can configure by using configureHandler method.
		}

		try {
			String TARGET_APPLICATION =
				wsProperties.getString("targetApplication");
			defTargetApplication = TARGET_APPLICATION;
			String REQUEST_TYPE =
				wsProperties.getString("requestType");
			defRequestType = REQUEST_TYPE;
			String PARSER = wsProperties.getString("parser");
			defParser = PARSER;
			String RESPONSE_TYPE =
				wsProperties.getString("responseType");
			defResponseType = RESPONSE_TYPE;
			String CONSTRUCTOR =
				wsProperties.getString("constructor");
			defConstructor = CONSTRUCTOR;
			String OPERATION_TYPE =
				wsProperties.getString("operationType");
			defOperationType = OPERATION_TYPE;
		}
		catch (Exception e) {
			// missing keys: the remaining defaults keep their built-in values
		}
	}

	public String getConfiguration() {
		if (!configured) {
			return "Web Services are not configured.  Use configureHandler to set configuration parameters";
		}
		StringBuffer configuration =new StringBuffer();

		configuration.append("Web Services are enabled: ");
		configuration.append("  ProviderURL=" + providerUrl);
		configuration.append("  JNDIPrefix=" + jndiPrefix);
		if (cacheEjbHome) {
			configuration.append("  CacheEJB=true");
		}
		else {
			configuration.append("  CacheEJB=false");
		}
		return configuration.toString();
	}

	public String configureHandler(
		String customerProviderUrl,
		String customerJndiPrefix) {
		// All state is cleared first, so a failed reconfiguration leaves the proxy unconfigured
		// rather than still pointing at the old server.
		try {
			theDWLServiceControllerHome = null;
			aDWLServiceController = null;
			providerUrl = null;
			jndiPrefix = null;
			configured = false;

			providerUrl = customerProviderUrl;
			if (customerJndiPrefix != null
				&& !customerJndiPrefix.equals("")
				&& customerJndiPrefix.charAt(customerJndiPrefix.length() - 1)
					!= '/') {
				// For example "cell" becomes "cell/" and "cell/" stays as is; a null prefix
				// becomes "", so the bare EJB_HOME_JNDI_NAME is looked up.
				customerJndiPrefix = customerJndiPrefix + "/";
			}
			jndiPrefix = (customerJndiPrefix == null) ? "" : customerJndiPrefix;

			// With caching on, lookup and create happen now, so an unreachable server shows up as
			// an error string here; with caching off, configuration succeeds without contacting
			// the server.
			if (cacheEjbHome) {
				Hashtable params = new Hashtable(1);
				params.put(Context.PROVIDER_URL, providerUrl);
				InitialContext ctx = new InitialContext(params);

				String ejbHomeName = jndiPrefix + EJB_HOME_JNDI_NAME;
				Object obj;
				try {
					obj = ctx.lookup(ejbHomeName);
				}
				finally {
					ctx.close();
				}

				theDWLServiceControllerHome =
					(DWLServiceControllerHome) PortableRemoteObject
						.narrow(
						obj,
						DWLServiceControllerHome.class);
				aDWLServiceController =
					theDWLServiceControllerHome.create();
			}

			configured = true;
			return "Web Services are enabled";
		}
		catch (Exception ex) {
			configured = false;
			return "Error configuring handler: " + ex.toString();
		}
	}

	public String testRequest(
		String customerRequest,
		String targetApplication,
		String requestType,
		String parser,
		String responseType,
		String constructor,
		String operationType)
		throws Exception {

		if (!configured) {
			return "Web Services are not configured.  Use configureHandler to set configuration parameters";
		}
		// A blank request is rejected before any defaults are applied.
		if ((customerRequest == null) || customerRequest.equals("")) {
			return "Error: No DWL Customer request found";
		}

		HashMap context = new HashMap();
		try {
			// Null or empty arguments take the instance defaults, e.g. operationType "" becomes
			// defOperationType, which is "All" unless the bundle overrides it.
			if ((targetApplication == null) || targetApplication.equals("")) {
				targetApplication = defTargetApplication;
			}
			if ((requestType == null) || requestType.equals("")) {
				requestType = defRequestType;
			}
			if ((parser == null) || parser.equals("")) {
				parser = defParser;
			}
			if ((responseType == null) || responseType.equals("")) {
				responseType = defResponseType;
			}
			if ((constructor == null) || constructor.equals("")) {
				constructor = defConstructor;
			}
			if ((operationType == null) || operationType.equals("")) {
				operationType = defOperationType;
			}
			context.put("TargetApplication", targetApplication);
			context.put("RequestType", requestType);
			context.put("Parser", parser);
			context.put("ResponseType", responseType);
			context.put("Constructor", constructor);
			context.put("OperationType", operationType);
		}
		catch (Exception e) {
			return "Unable to set context.  Verify context parameters";
		}

		return (String) processRequest(context, customerRequest);
	}

	private Serializable processRequest(
		HashMap context,
		Serializable request)
		throws Exception {
		String response = null;


		// look up the home on every request when caching is off
		try {
			// With caching off, a fresh home and controller are stored in the fields on each call,
			// replacing those from the previous call.
			if (!cacheEjbHome) {
				theDWLServiceControllerHome = null;
				aDWLServiceController = null;
				Hashtable params = new Hashtable(1);
				params.put(Context.PROVIDER_URL, providerUrl);
				InitialContext ctx = new InitialContext(params);

				String ejbHomeName =
					jndiPrefix + EJB_HOME_JNDI_NAME;
				Object obj;
				try {
					obj = ctx.lookup(ejbHomeName);
				}
				finally {
					ctx.close();
				}

				theDWLServiceControllerHome =
					(DWLServiceControllerHome) PortableRemoteObject
						.narrow(
						obj,
						DWLServiceControllerHome.class);
				aDWLServiceController =
					theDWLServiceControllerHome.create();
			}
		}
		catch (Exception ex) {
			return "Error getting DWLServiceControllerHome: "
				+ ex.getMessage();
		}

		try {

			// Parse, in any letter case, runs two calls: the object returned by the parse step is
			// sent back with OperationType switched to Process, and only the second reply is
			// returned. Any other value, such as All, makes a single call.
			if (context.get("OperationType") != null
						&& ((context.get("OperationType") == null)
						|| ((String) context.get("OperationType")).equalsIgnoreCase(
								"Parse"))) {
				Serializable responseObject =
					aDWLServiceController.processRequest(
						context,
						request);
				response = responseObject.toString();
				// This changes the caller's map, which testRequest builds fresh for each request.
				context.put(
						"OperationType",
						"Process");
				response = 
					(String) aDWLServiceController.processRequest(
						context,
						responseObject);	
			}
			else {
				// Perform whole operation type requested (usually All)
				response =  (String) aDWLServiceController.processRequest(
							context,
							request);
			}

		}
		catch (Exception e) {
			// Exceptions, including a non-String reply failing the cast, are returned as their
			// message, which may be null.
			response = e.getMessage();
		}

		return response;
	}
}
