/*
 * Handles adding and updating spec use records. Each public method wraps the EntitySpecUseBObj and
 * its own control in a DWLTransactionPersistent named after itself and passes it to the inherited
 * executeTx. Each handle method fetches the specuse_component through DWLClassFactory as a SpecUse
 * and delegates the same operation to it. Unlike the inquiry controller, these handle methods add
 * no error of their own and return the component's response unchanged.
 */
package com.ibm.mdm.admin.services.specuse.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLClassFactory;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.common.specuse.component.EntitySpecUseBObj;
import com.ibm.mdm.common.specuse.interfaces.SpecUse;

/**
 * This class provide implementation for Spec Use transactions. Initiative: Spec
 * 
 * 
 */
@Controller(errorComponentID = "4125")
public class SpecUseTxnBean extends DWLAdminCommonComponent implements
		SpecUseTxn {
	public static final String copyright = "Licensed Materials -- Property of Example Holdings\n"
			+ "(c) Copyright Example Holdings 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	/**
	 * Fixed serialization version id; changing it breaks deserialization of instances serialized
	 * under the current value.
	 */
	static final long serialVersionUID = 3206093459760846163L;

	/**
	 * add SpecUse info
	 */
	@Override
	@TxMetadata(actionCategory = "add", txErrorCode = "INSERR", 
	txErrorReasonCode = "42901")
	public DWLResponse addEntitySpecUse(EntitySpecUseBObj theBObj) throws DWLBaseException {
		// The control is read from the business object itself, so a null theBObj fails before any
		// transaction is built.
		DWLTransaction txObj = new DWLTransactionPersistent("addEntitySpecUse",
				theBObj, theBObj.getControl());
		DWLResponse retObj = null;

		/* Execute the transaction */
		retObj = executeTx(txObj);
		return retObj;
	}

	public DWLResponse handleAddEntitySpecUse(EntitySpecUseBObj theBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		// The component is looked up again on each call rather than cached in a field.
		SpecUse aSpecUseComponent = (SpecUse) DWLClassFactory.getDWLComponent("specuse_component");
		response = aSpecUseComponent.addEntitySpecUse(theBObj);
		return response;
	}

	/**
	 * Update SpecUse info 
	 */
	@Override
	@TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", 
	txErrorReasonCode = "42902")
	public DWLResponse updateEntitySpecUse(EntitySpecUseBObj theBObj) throws DWLBaseException {
		DWLTransaction txObj = new DWLTransactionPersistent("updateEntitySpecUse",
				theBObj, theBObj.getControl());
		DWLResponse retObj = null;

		/* Execute the transaction */
		retObj = executeTx(txObj);
		return retObj;

	}

	public DWLResponse handleUpdateEntitySpecUse(EntitySpecUseBObj theBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		SpecUse aSpecUseComponent = (SpecUse) DWLClassFactory.getDWLComponent("specuse_component");
		response = aSpecUseComponent.updateEntitySpecUse(theBObj);
		return response;
	}
}
