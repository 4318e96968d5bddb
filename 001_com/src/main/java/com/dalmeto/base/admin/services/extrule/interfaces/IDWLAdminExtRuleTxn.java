package com.dalmeto.base.admin.services.extrule.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleImplementationBObj;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Interface for the External Rule transaction provides the methods for adding & updating
 * external rule data.
 */

public abstract interface IDWLAdminExtRuleTxn extends IDWLAdminController {

	/**
	 * This compile-time constant is inlined into referencing classes. Unlike the component
	 * interface, these methods return a DWLResponse and also declare java.rmi.RemoteException, so
	 * every caller must handle both exceptions. Only add and update for external rules and rule
	 * implementations are declared here. Adding or updating a Java rule or a rule engine has no
	 * transaction method in this interface.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
		+ "(c) Copyright Example Corp. 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This transaction method adds an External Rule object onto the database.
	 * 
	 * @param externalRule object that encapsulates the data
	 * required for adding an External Rule onto the database
	 * @return DWLResponse The response object after the successful transaction 
	 * @throws DWLBaseException thrown in case TransactionException if unexpected errors occurred or is State you errors
	 * occurrence
	 * @throws java.rmi.RemoteException thrown in case of any exception while accessing a remote component
	 */
	public abstract DWLResponse addExternalRule (DWLAdminExternalRuleBObj externalRule)
			throws DWLBaseException, java.rmi.RemoteException;

	/**
	 * This transaction method updates an External Rule object onto the database.
	 *  
	 * @param externalRule object that encapsulates the data
	 * required for updating an External Rule onto the database      
	 * @return DWLResponse The response object after the successful transaction    
	 * @throws DWLBaseException thrown in case TransactionException if unexpected errors occurred or is State you errors
	 * occurrence     
	 * @throws java.rmi.RemoteException thrown in case of any exception while accessing a remote component
	 */
	public abstract DWLResponse updateExternalRule (DWLAdminExternalRuleBObj externalRule)
			throws DWLBaseException, java.rmi.RemoteException;

	/**
	 * This transaction method adds an External Rule Implementation object onto the database.
	 * 
	 * @param externalRuleImplementation an object that encapsulates the data
	 * required for adding an External Rule Implementation onto the database
	 * @return DWLResponse The response object after the successful transaction 
	 * @throws DWLBaseException thrown in case TransactionException if unexpected errors occurred or is State you errors
	 * occurrence
	 * @throws java.rmi.RemoteException thrown in case of any exception while accessing a remote component
	 */
	public abstract DWLResponse addExternalRuleImplementation (DWLAdminExternalRuleImplementationBObj externalRuleImplementation)
			throws DWLBaseException, java.rmi.RemoteException;

	/**
	 * This transaction method updates an External Rule Implementation object onto the database.
	 * 
	 * @param externalRuleImplementation an object that encapsulates the data
	 * required for updating an External Rule Implementation onto the database
	 * @return DWLResponse The response object after the successful transaction 
	 * @throws DWLBaseException thrown in case TransactionException if unexpected errors occurred or is State you errors
	 * occurrence
	 * @throws java.rmi.RemoteException thrown in case of any exception while accessing a remote component
	 */
	public abstract DWLResponse updateExternalRuleImplementation (DWLAdminExternalRuleImplementationBObj externalRuleImplementation)
			throws DWLBaseException, java.rmi.RemoteException;
}
