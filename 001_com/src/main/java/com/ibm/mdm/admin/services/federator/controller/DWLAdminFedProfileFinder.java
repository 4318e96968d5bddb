/*
 * Read-only entry point for looking up a federated instance or a federated profile by name. Each
 * public method wraps its single argument in a Vector, builds a DWLTransactionInquiry named after
 * itself and returns what the inherited executeTx produces. Each handle method fetches the
 * component registered as admin_federated_component and passes the argument and control straight
 * through. The lookup logic therefore lives in that component.
 */
package com.ibm.mdm.admin.services.federator.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.ibm.mdm.admin.services.federator.interfaces.IDWLAdminFedProfile;
import com.ibm.mdm.admin.services.federator.interfaces.IDWLAdminFedProfileFinder;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;

import java.util.Vector;

/**
 * This class is responsible for getting federated instance and profile details.
 */
@Controller(errorComponentID = "4069")
public class DWLAdminFedProfileFinder extends DWLAdminCommonComponent implements
		IDWLAdminFedProfileFinder {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2004, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Filled in by the constructor, so every instance starts with the factory's error handler.
	 */
	private IDWLErrorMessage errHandler = null;

	/**
	 * Default Constructor.
	 */
	public DWLAdminFedProfileFinder() {
		errHandler = DWLClassFactory.getErrorHandler();
	}

	// -------------------------------------------------------------------------
	// Public methods
	// -------------------------------------------------------------------------
	/**
	 * This method get called when external client calls this API. It calls
	 * appropriate component.
	 * 
	 * @param instanceName
	 * @param theControl
	 * @return theDWLResponse
	 * @throws DWLBaseException
	 */
	@SuppressWarnings("unchecked")
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "39203",  validationFlag = "false")
	public DWLResponse getFederatedInstanceByName(String instanceName,
			DWLControl theControl) throws DWLBaseException {
		// The inquiry carries its arguments as a positional Vector with the name as the only
		// element. A null name is added as a null element rather than rejected here.
		Vector inputVector = new Vector();
		inputVector.add(instanceName);

		// The transaction name is identical to this method's name, which
		// handleGetFederatedInstanceByName also carries after its handle prefix.
		DWLTransaction txObj = new DWLTransactionInquiry(
				"getFederatedInstanceByName", inputVector, theControl);

		DWLResponse retObj = null;

		retObj = executeTx(txObj);
		return retObj;
	}
	
	/**
	 * Looks the component up on each call rather than caching it, then returns its response
	 * unchanged. Exceptions from the lookup or the component propagate as Exception.
	 */
	public DWLResponse handleGetFederatedInstanceByName(String instanceName,
			DWLControl theControl) throws Exception {
		DWLResponse response = null;
		// The cast assumes the registered component implements IDWLAdminFedProfile; otherwise a
		// ClassCastException is thrown here.
		IDWLAdminFedProfile federationInstanceComp = (IDWLAdminFedProfile)DWLAdminClassFactory
       			.getDWLAdminComponent("admin_federated_component");
		response = federationInstanceComp.getFederatedInstanceByName(instanceName,
				theControl);
		return response;
		
	}

	

	/**
	 * This method get called when external client calls this API. It calls
	 * appropriate component to get federated profile.
	 * 
	 * @param profileName
	 * @param theControl
	 * @return theDWLResponse
	 * @throws DWLBaseException
	 */
	@SuppressWarnings("unchecked")
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "39206",  validationFlag = "false")
	public DWLResponse getFederatedProfile(String profileName,
			DWLControl theControl) throws DWLBaseException {
		// Same pattern as the instance lookup, with the profile name as the sole Vector element
		// and reason code 39206 in the metadata.
		Vector inputVector = new Vector();
		inputVector.add(profileName);

		DWLTransaction txObj = new DWLTransactionInquiry("getFederatedProfile",
				inputVector, theControl);

		DWLResponse retObj = null;

		retObj = executeTx(txObj);
		return retObj;
	}

	/**
	 * Uses the same admin_federated_component as the instance handler; only the method called on
	 * it differs.
	 */
	public DWLResponse handleGetFederatedProfile(String profileName,
			DWLControl theControl) throws Exception {
		DWLResponse response = null;
		IDWLAdminFedProfile federationProfileComp = (IDWLAdminFedProfile)DWLAdminClassFactory
       			.getDWLAdminComponent("admin_federated_component");
		response = federationProfileComp.getFederatedProfile(profileName,
				theControl);
		return response;
	}
	
}
