/*
 * Declares the federated admin operations of a component. Adds and updates of instances and
 * profiles take the business object alone, while the two reads take a name and a DWLControl. Its
 * six methods are exactly those of IDWLAdminFedProfileFinder and IDWLAdminFedProfileTxn together,
 * with the same parameter types, and each returns a DWLResponse or throws DWLBaseException.
 */
package com.ibm.mdm.admin.services.federator.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedInstanceBObj;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedProfileBObj;

/**
 * Admin component contract for federated instances and federated profiles.
 */
public interface IDWLAdminFedProfile extends IDWLAdminComponent {

	public DWLResponse addFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj) throws DWLBaseException;

	public DWLResponse updateFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj) throws DWLBaseException;

	public DWLResponse getFederatedInstanceByName(String instanceName, DWLControl control) throws DWLBaseException;

	public DWLResponse addFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj) throws DWLBaseException;

	public DWLResponse updateFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj) throws DWLBaseException;

	public DWLResponse getFederatedProfile(String profileName, DWLControl control) throws DWLBaseException;
}
