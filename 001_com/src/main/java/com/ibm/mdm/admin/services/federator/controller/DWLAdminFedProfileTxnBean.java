/*
 * Write-side counterpart of the finder: adds and updates federated instances and federated
 * profiles. Each public method wraps the business object in a DWLTransactionPersistent named after
 * itself, using the object's own control, and returns the result of the inherited executeTx. Each
 * matching handle method fetches admin_federated_component and forwards the object to the method
 * of the same name, so validation and persistence happen there. The TxMetadata annotations give
 * each operation its action category (add or update), its error code and its reason code.
 */
package com.ibm.mdm.admin.services.federator.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.ibm.mdm.admin.services.federator.interfaces.IDWLAdminFedProfile;
import com.ibm.mdm.admin.services.federator.interfaces.IDWLAdminFedProfileTxn;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedInstanceBObj;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedProfileBObj;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;

/**
 * This class is the session facade for the persistent transactions of the
 * Federation module.
 */
@Controller(errorComponentID = "4069")
public class DWLAdminFedProfileTxnBean  extends DWLAdminCommonComponent implements IDWLAdminFedProfileTxn {
	

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
            + "(c) Copyright Example Vendor 2007, 2014\n"
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Fixed serialization id; keep it unchanged so serialized forms stay compatible.
     */
    static final long serialVersionUID = 3206093459760846163L;
    
	@SuppressWarnings("unchecked")
	@TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "39201" )
	public DWLResponse addFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj) throws DWLBaseException {
		// The business object is both the transaction input and the source of its DWLControl. A
		// null argument therefore fails with NullPointerException at getControl() before executeTx
		// runs.
		DWLTransaction txObj = new DWLTransactionPersistent("addFederatedInstance",theDWLFederatedInstanceBObj,
				theDWLFederatedInstanceBObj.getControl());
        DWLResponse retObj = null;

        retObj = executeTx(txObj);
        return retObj;
	}
	
	/**
	 * Fetches the shared component on every call and returns its response untouched; any exception
	 * passes on to the caller.
	 */
	public DWLResponse handleAddFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj)
			throws Exception {
		DWLResponse response = null;
		// The cast to IDWLAdminFedProfile fails with ClassCastException if the registered
		// component does not implement it.
		IDWLAdminFedProfile federationInstanceComp = (IDWLAdminFedProfile) DWLAdminClassFactory
				.getDWLAdminComponent("admin_federated_component");
		response = federationInstanceComp.addFederatedInstance(theDWLFederatedInstanceBObj);
		return response;
	}

	@SuppressWarnings("unchecked")
	@TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "39202" )
	public DWLResponse updateFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj) throws DWLBaseException {
		// Update repeats the add pattern; only the transaction name and the metadata (update,
		// UPDERR, 39202) differ.
		DWLTransaction txObj = new DWLTransactionPersistent("updateFederatedInstance",theDWLFederatedInstanceBObj,
				theDWLFederatedInstanceBObj.getControl());
        DWLResponse retObj = null;

        retObj = executeTx(txObj);
        return retObj;
	}
	
	public DWLResponse handleUpdateFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj)
			throws Exception {
		DWLResponse response = null;
		IDWLAdminFedProfile federationInstanceComp = (IDWLAdminFedProfile)DWLAdminClassFactory
    			.getDWLAdminComponent("admin_federated_component");
		response = federationInstanceComp.updateFederatedInstance(theDWLFederatedInstanceBObj);
		return response;
	}

	
//	**************profile**************
	
	@SuppressWarnings("unchecked")
	@TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "39204" )
	public DWLResponse addFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj) throws DWLBaseException {
		// Profile operations follow the same shape with DWLFederatedProfileBObj, using reason code
		// 39204 for add and 39205 for update.
		DWLTransaction txObj = new DWLTransactionPersistent("addFederatedProfile",theDWLFederatedProfileBObj,
				theDWLFederatedProfileBObj.getControl());
        DWLResponse retObj = null;

        retObj = executeTx(txObj);
        return retObj;
	}
	
	public DWLResponse handleAddFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj)
			throws Exception {
		DWLResponse response = null;
		IDWLAdminFedProfile federationInstanceComp = (IDWLAdminFedProfile) DWLAdminClassFactory
				.getDWLAdminComponent("admin_federated_component");
		response = federationInstanceComp.addFederatedProfile(theDWLFederatedProfileBObj);
		return response;
	}

	@SuppressWarnings("unchecked")
	@TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "39205" )
	public DWLResponse updateFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj) throws DWLBaseException {
		DWLTransaction txObj = new DWLTransactionPersistent("updateFederatedProfile",theDWLFederatedProfileBObj,
				theDWLFederatedProfileBObj.getControl());
        DWLResponse retObj = null;

        retObj = executeTx(txObj);
        return retObj;
	}
	
	/**
	 * Delegates to updateFederatedProfile on the same component that handles the instance
	 * operations.
	 */
	public DWLResponse handleUpdateFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj)
			throws Exception {
		DWLResponse response = null;
		IDWLAdminFedProfile federationInstanceComp = (IDWLAdminFedProfile)DWLAdminClassFactory
    			.getDWLAdminComponent("admin_federated_component");
		response = federationInstanceComp.updateFederatedProfile(theDWLFederatedProfileBObj);
		return response;
	}
}
