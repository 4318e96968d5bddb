package com.ibm.mdm.admin.codetype.controller;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponent;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminTxn;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;

import java.rmi.RemoteException;

/**
 * This Persistence Controller provides the ability to deal with the
 * persistence operations for the CodeType entities.
 */

@Controller(errorComponentID = "4")
public class CodeTypeAdminTxnBean extends DWLAdminCommonComponent implements CodeTypeAdminTxn {
	public static final String copyright = "Licensed Materials -- Property of Northwind\n"
		+ "(c) Copyright Northwind Ltd. 2007, 2014\n"
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Northwind Ltd.";
	/**
	 * Keep this value fixed so that serialized instances of this bean stay compatible across
	 * builds.
	 */
	static final long serialVersionUID = 3206093459760846163L;

	// To add Code Type
	@Override
	@TxMetadata(actionCategory = "add"
	,txErrorCode =  "INSERR"
	,txErrorReasonCode = "998"
	)
	public DWLResponse addAdminCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException, RemoteException {
		// codeType must not be null, because its control is read before the transaction is built.
		// The name, the business object and its control are all passed to executeTx. The cast
		// assumes executeTx returns a DWLResponse for this transaction.
		DWLTransactionPersistent txn = new DWLTransactionPersistent("addAdminCodeType", codeType, codeType.getControl());
		return (DWLResponse) executeTx(txn);
	}
	
	/**
	 * This method adds or insert a CodeType into the application
	 * 
	 * @param theBObj(CodeTypeAdminBObj)
	 * @return DWLResponse - Standard response object.
	 * @throws Exception 
	 */
	public DWLResponse handleAddAdminCodeType(CodeTypeAdminBObj theBObj) throws Exception {
		DWLResponse response = null;
		// The component is looked up by key on every call. The class registered under
		// "codetype_admin_component" must implement CodeTypeAdminComponent, or this cast throws
		// ClassCastException.
		CodeTypeAdminComponent codeTypeAdminComp = (CodeTypeAdminComponent) DWLAdminClassFactory
				.getDWLAdminComponent("codetype_admin_component");
		// The component's response is returned unchanged, with no checks here.
		response = codeTypeAdminComp.addCodeType(theBObj);
		return response;
	}
	
	// To update Code Type
	@Override
	@TxMetadata(actionCategory = "update"
	,txErrorCode =  "UPDERR"
	,txErrorReasonCode = "999"
	)
	public DWLResponse updateAdminCodeType(CodeTypeAdminBObj theBObj) throws DWLBaseException {
		// Same pattern as the add path: theBObj must not be null. Unlike addAdminCodeType, this
		// override does not declare RemoteException.
		DWLTransactionPersistent txn = new DWLTransactionPersistent("updateAdminCodeType", theBObj, theBObj.getControl());
		return (DWLResponse) executeTx(txn);
	}
	
	/**
	 * This method updates a CodeType with the changes in the given object.
	 *
	 * @return DWLResponse - Standard response object.
	 */
	public DWLResponse handleUpdateAdminCodeType(CodeTypeAdminBObj theBObj) throws Exception {
		DWLResponse response = null;
		CodeTypeAdminComponent codeTypeAdminComp = (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");
		response = codeTypeAdminComp.updateCodeType(theBObj);
		return response;
	}
	/**
	 * The local view's addCodeType: runs the addAdminCodeType transaction.
	 */
	public DWLResponse addCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException {
		return (DWLResponse) executeTx(new DWLTransactionPersistent("addAdminCodeType", codeType, codeType.getControl()));
	}

	public DWLResponse addCodeType(DWLCommon codeType) throws DWLBaseException {
		return addCodeType((CodeTypeAdminBObj) codeType);
	}

	/**
	 * The local view's updateCodeType: runs the updateAdminCodeType transaction.
	 */
	public DWLResponse updateCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException {
		return updateAdminCodeType(codeType);
	}

	public DWLResponse updateCodeType(DWLCommon codeType) throws DWLBaseException {
		return updateAdminCodeType((CodeTypeAdminBObj) codeType);
	}
}
