/*
 * Answers read-only spec use lookups. Each public query packs its arguments and control into a
 * DWLTransactionInquiry named after itself and passes it to the inherited executeTx. The matching
 * handle method, named handle plus the capitalized transaction name, fetches the specuse_component
 * from DWLClassFactory and runs the same lookup. The handle methods share the errHandler set in
 * the constructor, which they use to record a READERR on the response status when the lookup finds
 * nothing. The response is still returned, carrying its data and the added error.
 */
package com.ibm.mdm.admin.services.specuse.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.admin.services.specuse.interfaces.SpecUseFinder;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.common.specuse.component.EntitySpecUseInquiryBObj;
import com.ibm.mdm.common.specuse.component.SpecUseComponent;

import java.util.Vector;

/**
 * This class provide implementation for Spec Use inquiries. Initiative: Spec
 * 
 * 
 */

@Controller(errorComponentID = "4125")
public class SpecUseFinderImpl extends DWLAdminCommonComponent implements
		SpecUseFinder {
	public static final String copyright = "Licensed Materials -- Property of Example Holdings\n"
			+ "(c) Copyright Example Holdings 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	public SpecUseFinderImpl() {
		// errHandler has to be set here because every handle method passes it to addErrorToStatus
		// when a lookup comes back empty.
		errHandler = DWLClassFactory.getErrorHandler();
	}

	/**
	 * Retrieve spec use info for the id pk
	 * 
	 * @param theIdPk
	 * @param control
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", 
	txErrorReasonCode = "42903")
	public DWLResponse getEntitySpecUse(String theIdPk, DWLControl control) throws DWLBaseException{
		// params lists the arguments in the order handleGetEntitySpecUse declares them, here just
		// the single id.
		Vector<String> params = new Vector<String>();
		params.add(theIdPk);
		DWLTransaction txObj = new DWLTransactionInquiry("getEntitySpecUse",
				params, control);
		DWLResponse retObj = null;
		/* Execute the transaction */
		retObj = executeTx(txObj);
		return retObj;
	}
	
	public DWLResponse handleGetEntitySpecUse(String theIdPk, DWLControl control) throws Exception {
		DWLResponse response = new DWLResponse();
		SpecUseComponent aSpecUseComponent = (SpecUseComponent) DWLClassFactory
				.getDWLComponent("specuse_component");
		
		response = aSpecUseComponent.getEntitySpecUse(theIdPk, control);
		// A single-record lookup signals "not found" by null data, so the id is reported under
		// reason 42903, the same reason code as this query's TxMetadata.
		if(response.getData() == null) {
			String[] params = { theIdPk };
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L,
					"4125", "READERR",
					"42903", control, params, errHandler);
		}
		return response;
	}
	
/**
 * Get all entity spec uses by entity id and name
 * 
 * @param entityId
 * @param name
 * @param filter
 * @param control
 * @return DWLResponse
 * @throws DWLBaseException
 */
	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", 
	txErrorReasonCode = "42906")
	public DWLResponse getAllEntitySpecUsesByEntityId(String entityId, String name,
			String filter, DWLControl control) throws DWLBaseException{
		// The order entityId, name, filter matches the parameters of
		// handleGetAllEntitySpecUsesByEntityId.
		Vector<String> params = new Vector<String>();
		params.add(entityId);
		params.add(name);
		params.add(filter);
		DWLTransaction txObj = new DWLTransactionInquiry("getAllEntitySpecUsesByEntityId",
				params, control);
		DWLResponse retObj = null;
		/* Execute the transaction */
		retObj = executeTx(txObj);
		return retObj;
	}

	public DWLResponse handleGetAllEntitySpecUsesByEntityId(String entityId, String name,
			String filter, DWLControl control) throws Exception {
		DWLResponse response = new DWLResponse();
		SpecUseComponent aSpecUseComponent = (SpecUseComponent) DWLClassFactory
				.getDWLComponent("specuse_component");
		// The component method takes an extra argument in third position, passed as null here, so
		// filter moves to fourth place.
		response = aSpecUseComponent.getAllEntitySpecUsesByEntityId(entityId, name, null, filter, control);
		// List lookups report emptiness as a Vector of size zero rather than as null data. For
		// example, an entity with no linked specs gets reason 42909 with entityId and name as the
		// message parameters; filter is not reported.
		if(((Vector) response.getData()).size() == 0) {
			String[] params = { entityId, name };
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L,
					"4125", "READERR",
					"42909", control, params, errHandler);
		}
		return response;
	}
	
/**
 * Get all entity spec uses matching the inquiry object
 * 
 * @param entitySpecUseInqBObj
 * @return DWLResponse
 * @throws DWLBaseException
 */
	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", 
	txErrorReasonCode = "42903")
	public DWLResponse getAllEntitySpecUses(EntitySpecUseInquiryBObj entitySpecUseInqBObj)
			throws DWLBaseException {
		// Unlike the other queries, the inquiry object itself is the transaction payload and
		// supplies its own control, so it must not be null.
		DWLTransaction txObj = new DWLTransactionInquiry(
				"getAllEntitySpecUses", entitySpecUseInqBObj,
				entitySpecUseInqBObj.getControl());
		DWLResponse retObj = null;
		/* Execute the transaction */
		retObj = executeTx(txObj);
		return retObj;
	}

	public DWLResponse handleGetAllEntitySpecUses(EntitySpecUseInquiryBObj entitySpecUseInqBObj)
			throws Exception {
		DWLResponse response = new DWLResponse();
		SpecUseComponent aSpecUseComponent = (SpecUseComponent) DWLClassFactory
				.getDWLComponent("specuse_component");
		response = aSpecUseComponent.getAllEntitySpecUses(entitySpecUseInqBObj);		
		// An empty match reports the inquiry's entity name and instance key as parameters, under
		// the same 42909 reason as the other list queries.
		if (((Vector) response.getData()).size() == 0) {
			String[] params = { entitySpecUseInqBObj.getEntityName(),
					entitySpecUseInqBObj.getInstancePK() };
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L,
					"4125", "READERR",
					"42909",
					entitySpecUseInqBObj.getControl(), params, errHandler);
		}
		return response;
	}

	/**
	 *  Get all entity spec uses by spec id
	 * 
	 * @param specId
	 * @param filter
	 * @param dwlCtl
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", 
	txErrorReasonCode = "42903")
	public DWLResponse getAllEntitySpecUsesBySpecId(String specId, String filter,
			DWLControl dwlCtl) throws DWLBaseException{
		// The order specId, filter matches the parameters of handleGetAllEntitySpecUsesBySpecId.
		Vector<String> params = new Vector<String>();
		params.add(specId);
		params.add(filter);
		DWLTransaction txObj = new DWLTransactionInquiry(
				"getAllEntitySpecUsesBySpecId", params, dwlCtl);
		DWLResponse retObj = null;
		/* Execute the transaction */
		retObj = executeTx(txObj);
		return retObj;
	}

	public DWLResponse handleGetAllEntitySpecUsesBySpecId(String specId, String filter,
			DWLControl dwlCtl) throws Exception {
		DWLResponse response = new DWLResponse();
		SpecUseComponent aSpecUseComponent = (SpecUseComponent) DWLClassFactory
				.getDWLComponent("specuse_component");
		response = aSpecUseComponent.getAllEntitySpecUsesBySpecId(specId, filter,
				dwlCtl);
		// Only the spec id is passed as an error parameter when no entity uses the spec.
		if (((Vector) response.getData()).size() == 0) {
			String[] params = { specId };
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L,
					"4125", "READERR",
					"42909", dwlCtl, params,
					errHandler);
		}
		return response;
	}

}
