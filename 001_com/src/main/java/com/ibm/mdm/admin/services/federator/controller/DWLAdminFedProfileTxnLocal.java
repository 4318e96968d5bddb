package com.ibm.mdm.admin.services.federator.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedInstanceBObj;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedProfileBObj;

import javax.ejb.EJBLocalObject;

/**
 * This is the local EJB view of DWLAdminFedProfileTxnBean. These four signatures must match the
 * bean's public transaction methods, and each call draws its control from the business object
 * passed in.
 */
public interface DWLAdminFedProfileTxnLocal extends EJBLocalObject {
    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
            + "(c) Copyright Example Vendor 2007, 2014\n"
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This method adds a federated instance
	 * @param theDWLFederatedInstanceBObj
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	public DWLResponse addFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj)throws DWLBaseException;
	/**
	 * This method updates a federated instance
	 * @param theDWLFederatedInstanceBObj
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	public DWLResponse updateFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj)throws DWLBaseException;
	/**
	 * This method adds a federated profile
	 * @param theDWLFederatedProfileBObj
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	public DWLResponse addFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj)throws DWLBaseException;
	/**
	 * This method updates a federated profile.
	 * @param theDWLFederatedProfileBObj
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	public DWLResponse updateFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj)throws DWLBaseException;
}
