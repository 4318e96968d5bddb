package com.dalmeto.base.admin.services.extrule.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Interface for the External Rule finder component providing the finder methods for 
 * retrieving external rule from the database.
 */

public abstract interface IDWLAdminExtRuleFinder extends IDWLAdminController {

	/**
	 * This compile-time constant is inlined into referencing classes. Each finder here returns a
	 * DWLResponse rather than a business object, so callers take the result out of the response.
	 * Finders exist only for rules, rules by usage type, and rule implementations. Java rule and
	 * engine lookups appear only on IDWLAdminExtRuleComponent. As there, ruleUsageType is a
	 * String, and ruleInForceInd is passed through as a free string.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
		+ "(c) Copyright Example Corp. 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This finder method retrieves the External Rule objects from the database.
	 * 
	 * @param ruleId Primary key field of the external rule table
	 * @param extRuleTypeCode Primary key field of the external rule table
	 * @param ruleInForceInd field of the external rule table
	 * @param control Input object that encapsulates common request data for all finder methods 
	 * @return Object list of all the external rule objects.
	 * @throws DWLBaseException thrown in case TransactionException if unexpected errors occurred or is State you errors
	 * occurrence
	 */
	public abstract DWLResponse getExternalRule (String ruleId, String extRuleTypeCode, String ruleInForceInd,
			DWLControl control) throws DWLBaseException;

	/**
	 * This finder method retrieves All the External Rule objects for a given rule usage from the database.
	 * @param ruleUsageType Primary key field of the external rule table
	 * @param extRuleTypeCode Primary key field of the external rule table
	 * @param ruleInForceInd field of the external rule table
	 * @param control Input object that encapsulates common request data for all finder methods 
	 * @throws DWLBaseException thrown in case TransactionException if unexpected errors occurred or is State you errors
	 * occurrence
	 * @return Object list of all the external rule objects.
	 */
	public abstract DWLResponse getAllExternalRulesByUsageType (String ruleUsageType, String extRuleTypeCode, String ruleInForceInd,
			DWLControl control) throws DWLBaseException;
		
	/**
	 * This finder method retrieves All the External Rule objects from the database.
	 * 
	 * @param extRuleTypeCode Primary key field of the external rule table
	 * @param ruleInForceInd field of the external rule table
	 * @param control Input object that encapsulates common request data for all finder methods 
	 * @throws DWLBaseException thrown in case TransactionException if unexpected errors occurred or is State you errors
	 * occurrence
	 * @return Object list of all the external rule objects.
	 */
	public abstract DWLResponse getAllExternalRules (String extRuleTypeCode, String ruleInForceInd,
			DWLControl control) throws DWLBaseException;
	
	/**
	 * This finder method retrieves the External Rule Implementation objects from the database.
	 * 
	 * @param ruleId Primary key field of the external rule table
	 * @param extRuleTypeCode Primary key field of the external rule table
	 * @param control Input object that encapsulates common request data for all finder methods 
	 * @throws DWLBaseException thrown in case TransactionException if unexpected errors occurred or is State you errors
	 * occurrence
	 * @return Object list of all the external rule implementation objects.
	 */
	public abstract DWLResponse getExternalRuleImplementation (String ruleId, String extRuleTypeCode,
			DWLControl control) throws DWLBaseException;
}
