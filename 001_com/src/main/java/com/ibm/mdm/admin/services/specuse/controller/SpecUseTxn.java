package com.ibm.mdm.admin.services.specuse.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.specuse.component.EntitySpecUseBObj;

/**
 * This interface provide business API for Spec Use transactions.<br>
 * Initiative: Spec
 * 
 */
public interface SpecUseTxn extends IDWLAdminController {
	/**
	 * This interface declares only the writes for entity spec uses, while lookups are in
	 * SpecUseFinder. Each method takes just the business object, so the caller must set that
	 * object's control before the call.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Holdings\n"
			+ "(c) Copyright Example Holdings 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	/**
	 * addEntitySpecUse will link a specification to an entity instance.
	 * @param theBObj the object/component payload to add
	 * @return DWLResponse
	 * @throws DWLBaseException for all system errors
	 */
	DWLResponse addEntitySpecUse(EntitySpecUseBObj theBObj) throws DWLBaseException;
	
	/**
     * updateEntitySpecUse will update a specification to an entity instance.
     * @param theBObj the object/component payload to update
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
	DWLResponse updateEntitySpecUse(EntitySpecUseBObj theBObj) throws DWLBaseException;
}
