/*
 * Runs the extension sets that apply to one request. It turns the request's parameters into a
 * condition map, asks its ExtensionFactory for the qualified sets in priority order, and invokes
 * each one as a Java class or as a rule set. Each handler creates and loads its own factory once,
 * either with defaults or with connection settings read from a Hashtable. Execution stops early
 * when a set leaves a status code of 9 on the parameters.
 */
package com.dalmeto.base.extensionFramework;

import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class ExtensionHandler implements IExtensionHandler {
	/**
	 * Owned by this handler and fully loaded by the time either constructor returns.
	 */
	ExtensionFactory extensionFactory;

	private static final IDWLLogger logger =
		DWLLoggerManager.getLogger(ExtensionHandler.class);

	public ExtensionHandler() throws Exception {
		extensionFactory = new ExtensionFactory();
	}
	public ExtensionHandler(Hashtable dbProps) throws Exception {
		initialize(dbProps);
	}

	/**
	 * Keeps only the text after the last slash and puts a D: drive prefix in front, so
	 * rules/x/check.xml becomes D:\check.xml; a name without a slash is returned unchanged.
	 */
	public String convertRuleNameForLocalTesting(String ruleName) {

		int i = ruleName.lastIndexOf("/");
		if (i != -1) {
			String sub = ruleName.substring(i + 1);
			return "D:\\" + sub;
		} else {
			return ruleName;
		}
	}

	/**
	 * A parameter map supplied by the caller is used as it is; otherwise eight fixed keys are
	 * filled from the typed getters. These keys must match condition type names loaded by the
	 * factory to produce hits, and a null getter result still allows matches on the value all for
	 * that key.
	 */
	private Map createInputParamMap(ExtensionParameters theExtensionParameters) {
		Map paramMap = null;

		if (theExtensionParameters.getParameters() != null) {
			paramMap = theExtensionParameters.getParameters();
		} else {
			paramMap = new HashMap();
			paramMap.put(
				"Action Category",
				theExtensionParameters.getActionCategoryType());
			paramMap.put(
				"Action Type",
				theExtensionParameters.getActionType());
			paramMap.put(
				"Transaction Type",
				theExtensionParameters.getTransactionType());
			paramMap.put(
				"Transaction Category",
				theExtensionParameters.getTransactionCategoryType());
			paramMap.put(
				"Trigger Type",
				theExtensionParameters.getTriggerCategoryType());
			paramMap.put(
				"Geographical Region",
				theExtensionParameters.getGeographicalRegion());
			paramMap.put(
				"Line Of Business",
				theExtensionParameters.getLineOfBusiness());
			paramMap.put(
				"Company",
				theExtensionParameters.getCompany());

		}
		return paramMap;
	}
	/**
	 * @see IExtensionHandler#executeExtension(ExtensionParameters)
	 */
	public void executeExtension(ExtensionParameters extensionParameters)
		throws Exception {

		Vector vecExtensionSetDescriptionObject = null;

		vecExtensionSetDescriptionObject =
			extensionFactory.getQualifiedExtensions(
				createInputParamMap(extensionParameters));

		// These five values are used only in the log lines below.
		String comment1 = null;
		String comment2 = null;
		String comment3 = null;
		String comment4 = null;
		String comment5 = null;
		comment1 = extensionParameters.getActionCategoryType();
		comment2 = extensionParameters.getActionType();
		comment3 = extensionParameters.getTransactionCategoryType();
		comment4 = extensionParameters.getTransactionType();
		comment5 = extensionParameters.getTriggerCategoryType();

		if (vecExtensionSetDescriptionObject != null) {
			for (int i = 0; i < vecExtensionSetDescriptionObject.size(); i++) {

				ExtensionSetDescriptionObject theExtensionSetDescriptionObject =
					(ExtensionSetDescriptionObject) vecExtensionSetDescriptionObject
						.elementAt(
						i);


				// A Java class name takes precedence over a rule set name; a description with
				// neither is skipped without error.
				if ((theExtensionSetDescriptionObject.getJavaName() != null)
					&& (!theExtensionSetDescriptionObject.getJavaName().equals(""))) {
					
					if(logger.isInfoEnabled()){
						logger.info("****Java Extension to Execute is "
							+ theExtensionSetDescriptionObject.getJavaName());					
						logger.info(
							"DETAILS :"
								+ comment1
								+ " - "
								+ comment2
								+ " - "
								+ comment3
								+ " - "
								+ comment4
								+ " - "
								+ comment5);
					}	
							
					IExtensionSet javaExtensionSet =
						JavaExtensionSet.create(theExtensionSetDescriptionObject);
					javaExtensionSet.invoke(extensionParameters);

				} else if (
					(theExtensionSetDescriptionObject.getRuleSetName() != null)
						&& (!theExtensionSetDescriptionObject
							.getRuleSetName()
							.equals(""))) {
					if(logger.isInfoEnabled()){
						logger.info("****Extension Rule to Execute is "
							+ theExtensionSetDescriptionObject.getRuleSetName());
						
						logger.info(
							"DETAILS :"
								+ comment1
								+ " - "
								+ comment2
								+ " - "
								+ comment3
								+ " - "
								+ comment4
								+ " - "
								+ comment5);
					}		

					IExtensionSet ruleExtensionSet =
						RuleExtensionSet.create(theExtensionSetDescriptionObject);
					ruleExtensionSet.invoke(extensionParameters);
				}
				// The status is checked after every set, so a set that leaves status 9 stops the
				// lower-priority sets from running; a null status lets the loop go on.
				DWLStatus theStatus =extensionParameters.getExtensionSetStatus(); 
				if ((theStatus != null) 
					&& (theStatus.getStatus() == 9L)) {
					break;
				}

			}
		}
	}

	/**
	 * Copies connection settings from fixed keys. use_datasource is required: a missing entry
	 * makes the equalsIgnoreCase call throw a NullPointerException, and any value other than true,
	 * ignoring case, turns the data source off.
	 */
	private void initialize(Hashtable dbProps) throws Exception {
		try {
			DBProperties db = new DBProperties();
			db.setDataSourceHost((String) dbProps.get("datasource_host"));
			db.setDataSourceName((String) dbProps.get("datasource_name"));
			db.setDbName((String) dbProps.get("db_name"));
			db.setDbDriver((String) dbProps.get("db_driver"));
			db.setDbUser((String) dbProps.get("db_user"));
			db.setDbPassword((String) dbProps.get("db_password"));
			db.setContextFactory((String) dbProps.get("context_factory"));
			if (((String) dbProps.get("use_datasource")).equalsIgnoreCase("true")) {
				db.setDataSourceUsed(true);
			} else {
				db.setDataSourceUsed(false);
			}
			extensionFactory = new ExtensionFactory(db);
		} catch (Exception ex) {
			throw ex;
		}

	}

}
