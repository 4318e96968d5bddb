package com.ibm.mdm.admin.services.specuse.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.specuse.component.EntitySpecUseBObj;

import javax.ejb.EJBLocalObject;

/**
 * This local EJB view does not extend SpecUseTxn. Its method signatures therefore have to be kept
 * in step with that interface by hand.
 */
public interface SpecUseTxnLocal extends EJBLocalObject {

	public static final String copyright = "Licensed Materials -- Property of Example Holdings\n"
			+ "(c) Copyright Example Holdings 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	/**
     * addEntitySpecUse will link a specification to an entity instance.
     * @param theBObj the object/component payload to add
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
	public DWLResponse addEntitySpecUse(EntitySpecUseBObj theBObj) throws DWLBaseException;
	
	 /**
     * updateEntitySpecUse will update a specification to an entity instance.
     * @param theBObj the object/component payload to update
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
	public DWLResponse updateEntitySpecUse(EntitySpecUseBObj theBObj) throws DWLBaseException;
}
