package com.dalmeto.base.admin.services.extrule.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalJavaRuleBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleEngineBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleImplementationBObj;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Interface for the External Rule component providing the methods for adding, updating and
 * retrieving External Rule data, external rule implementation data, external java rule data,
 * and external rule engine data.
 */

public interface IDWLAdminExtRuleComponent extends IDWLAdminComponent {

	/**
	 * This compile-time constant is inlined into implementing and referencing classes, so changing
	 * it needs them recompiled. Each add and update method takes a business object and returns the
	 * same type, and every method declares DWLBaseException as its only checked exception. The
	 * retrieval methods take their key strings plus a DWLControl instead of a business object.
	 * getAllExternalRules and getAllExternalRulesByUsageType return a raw java.util.Vector, so
	 * callers must cast each element. The javadoc names DWLAdminExternalRuleBObj as the element
	 * type, but the signature does not enforce it. ruleUsageType is passed as a String, while
	 * DWLAdminEObjExternalRule keeps rule_usage_tp_cd as a Long, so the two must be converted
	 * wherever they meet. This interface covers engine and Java rule data as well, which the
	 * transaction and finder interfaces do not declare.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Method addExternalRule inserts an External Rule onto the database. This method inserts data from DWLAdminExternalRuleBObj and DWLAdminExternalRuleEngineBObj and DWLAdminExternalJavaRuleBObj DB entities.
	 * 
	 * @param details
	 *            An object of DWLAdminExternalRuleBObj
	 *          It encapsulates the data of external rule BObj.
	 * @return An object of DWLAdminExternalRuleBObj.
	 * It returns the result of the transaction after successful completion.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalRuleBObj addExternalRule (DWLAdminExternalRuleBObj details) throws DWLBaseException;

	/**
	 * Method addExternalRuleImplementation inserts an External Rule Implementation onto the database. This method inserts data from DWLAdminExternalRuleImplementationBObj DB entity.
	 * 
	 * @param details
	 *            An object of DWLAdminExternalRuleImplementationBObj
	 *          It encapsulates the data of external rule implementation BObj.
	 * @return An object of DWLAdminExternalRuleImplementationBObj.
	 * It returns the result of the transaction after successful completion.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalRuleImplementationBObj addExternalRuleImplementation (DWLAdminExternalRuleImplementationBObj details) throws DWLBaseException;

	/**
	 * Method updateExternalRule updates an External Rule onto the database. This method updates data from DWLAdminExternalRuleBObj and DWLAdminExternalRuleEngineBObj and DWLAdminExternalJavaRuleBObj DB entities.
	 * 
	 * @param details
	 *            An object of DWLAdminExternalRuleBObj
	 *          It encapsulates the data of external rule BObj.
	 * @return An object of DWLAdminExternalRuleBObj.
	 * It returns the result of the transaction after successful completion.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalRuleBObj updateExternalRule (DWLAdminExternalRuleBObj details) throws DWLBaseException;

	
	/**
	 * Method updateExternalRuleImplementation Updates the External Rule Implementation into the database. This method updates data into DWLAdminExternalRuleImplementationBObj DB entity.
	 * 
	 * @param details
	 *            An object of DWLAdminExternalRuleImplementationBObj
	 *          It encapsulates the data of external rule implementation BObj.
	 * @return An object of DWLAdminExternalRuleImplementationBObj.
	 * It returns the result of the transaction after successful completion.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalRuleImplementationBObj updateExternalRuleImplementation (DWLAdminExternalRuleImplementationBObj details) throws DWLBaseException;

	/**
	 * Method getExternalRule retrieves external rule objects from the database. This method retrieves data from DWLAdminExternalRuleBObj DB entity.
	 * 
	 * @param ruleId
	 * 			the ruleId value 
	 * @param extRuleTypeCode
	 * 			the extRuleTypeCode value
	 * @param ruleInForceInd
	 * 			the ruleInForceInd value
	 * @param control
	 * 			An object of DWLControl
	 *          It encapsulates common data used by various components.
	 * @return DWLAdminExternalRuleBObj object.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalRuleBObj getExternalRule (String ruleId, String extRuleTypeCode, String ruleInForceInd, DWLControl control) throws DWLBaseException;

	/**
	 * Method getAllExternalRules retrieves all the external rule objects from the database.
	 * This method retrieves data from DWLAdminExternalRuleBObj DB entity
	 * 
	 * @param extRuleTypeCode
	 * 			the extRuleTypeCode value
	 * @param ruleInForceInd
	 * 			the ruleInForceInd value
	 * @param control
	 * 			An object of DWLControl
	 *          It encapsulates common data used by various components.
	 * @return External Rule objects.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public java.util.Vector getAllExternalRules (String extRuleTypeCode, String ruleInForceInd, DWLControl control) throws DWLBaseException;


	/**
	 * Method getAllExternalRulesByUsageType retrieves all the external rule objects of a rule usage type from the database.
	 * This method retrieves data from DWLAdminExternalRuleBObj DB entity
	 * 
	 * @param ruleUsageType
	 * 			the ruleUsageType
	 * @param extRuleTypeCode
	 * 			the extRuleTypeCode value
	 * @param ruleInForceInd
	 * 			the ruleInForceInd value
	 * @param control
	 * 			An object of DWLControl
	 *          It encapsulates common data used by various components.
	 * @return External Rule objects.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public java.util.Vector getAllExternalRulesByUsageType (String ruleUsageType, String extRuleTypeCode, String ruleInForceInd, DWLControl control) throws DWLBaseException;

	/**
	 * Method getExternalRuleImplementation Retrieves the External Rule Implementation from the database. This method retrieves data from DWLAdminExternalRuleImplementationBObj DB entity.
	 * 
	 * @param ruleId
	 * 			 an id which is used when getting the external rule implementation params
	 * @param extRuleTypeCode
	 * 			 an id which is used when getting the external rule implementation params
	 * @param control
	 * 			An object of DWLControl
	 *          It encapsulates common data used by various components.
	 * @return An object of DWLAdminExternalRuleImplementationBObj.
  	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalRuleImplementationBObj getExternalRuleImplementation (String ruleId, String extRuleTypeCode, DWLControl control) throws DWLBaseException;

	/**
	 * Method addExternalJavaRule inserts an External Java Rule onto the database. This method inserts data from DWLAdminExternalJavaRuleBObj DB entity.
	 * 
	 * @param details
	 *            An object of DWLAdminExternalJavaRuleBObj
	 *            It encapsulates the data of external java rule BObj.
	 * @return An object of DWLAdminExternalJavaRuleBObj.
	 * It returns the result of the transaction after successful completion.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalJavaRuleBObj addExternalJavaRule (DWLAdminExternalJavaRuleBObj details) throws DWLBaseException;

	/**
	 * Method updateExternalJavaRule  Updates the external java rule in the database. This method updates data into DWLAdminExternalJavaRuleBObj DB entity.
	 * @param details
	 *            An object of DWLAdminExternalJavaRuleBObj
	 *          It encapsulates the data of external java rule BObj.
	 * @return An object of DWLAdminExternalJavaRuleBObj.
	 * It returns the result of the transaction after successful completion.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalJavaRuleBObj updateExternalJavaRule (DWLAdminExternalJavaRuleBObj details) throws DWLBaseException;

	/**
	 * Method addExternalRuleEngine inserts an External Rule Engine onto the database. This method inserts data from DWLAdminExternalRuleEngineBObj and DWLAdminExternalJavaRuleBObj DB entities.
	 * @param details
	 *            An object of DWLAdminExternalRuleEngineBObj
	 *          It encapsulates the data of external rule engine BObj.
	 * @return An object of DWLAdminExternalRuleEngineBObj.
	 * It returns the result of the transaction after successful completion.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalRuleEngineBObj addExternalRuleEngine (DWLAdminExternalRuleEngineBObj details) throws DWLBaseException;

	/**
	 * Method updateExternalRuleEngine  Updates the external rule engine in the database.
	 * @param details
	 *            An object of DWLAdminExternalRuleEngineBObj
	 *          It encapsulates the data of external rule engine BObj.
	 * @return An object of DWLAdminExternalRuleEngineBObj.
	 * It returns the result of the transaction after successful completion.
	 * @throws DWLBaseException
	 *             If the method is unsuccessful, "State you errors" exception is thrown or TransactionException if unexpected errors occurred.
	 */
	public DWLAdminExternalRuleEngineBObj updateExternalRuleEngine (DWLAdminExternalRuleEngineBObj details) throws DWLBaseException;

	/**
	 * Retrieves the External Java Rule from the database.
	 * @param ruleId used in the find methods.
	 * @param extRuleTypeCode used in the find methods.
	 * @param control A DWLControl object containing control information.
	 * @return DWLAdminExternalJavaRuleBObj external java rule bean object.
	 * @throws DWLBaseException if the input parameters are invalid.
	 */
	public DWLAdminExternalJavaRuleBObj getExternalJavaRule (String ruleId, String extRuleTypeCode, DWLControl control) throws DWLBaseException;

	/**
	 * Retrieves the External Rule Engine from the database.
	 * @param ruleId used in the find methods.
	 * @param extRuleTypeCode used in the find methods.
	 * @param control A DWLControl object containing control information.
	 * @return DWLAdminExternalRuleEngineBObj external rule engine bean object.
	 * @throws DWLBaseException if the input parameters are invalid.
	 */
	public DWLAdminExternalRuleEngineBObj getExternalRuleEngine (String ruleId, String extRuleTypeCode, DWLControl control) throws DWLBaseException; 

	/**
	 * Implementation of the loading of the before image of the external rule object.
	 * 
	 * @param externalRule An object of DWLAdminExternalRuleBObj
	 *            It encapsulates the data of external rule BObj.
	 * @throws DWLBaseException
	 *             If it fails, it throws "State your errors" exception or TransactionException if unexpected errors occurred
	*/		
	public void loadBeforeImage(DWLAdminExternalRuleBObj externalRule) throws DWLBaseException;
}
