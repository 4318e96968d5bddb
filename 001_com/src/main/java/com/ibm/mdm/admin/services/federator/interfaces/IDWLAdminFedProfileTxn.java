/*
 * Declares the four write operations on federated instances and profiles. Each takes only the
 * business object, with no separate DWLControl parameter, and returns a DWLResponse or throws
 * DWLBaseException.
 */
package com.ibm.mdm.admin.services.federator.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedInstanceBObj;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedProfileBObj;

/**
 * Transaction contract for adding and updating federated instances and profiles.
 */
public interface IDWLAdminFedProfileTxn extends IDWLAdminController {

	public DWLResponse addFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj) throws DWLBaseException;

	public DWLResponse updateFederatedInstance(DWLFederatedInstanceBObj theDWLFederatedInstanceBObj) throws DWLBaseException;

	public DWLResponse addFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj) throws DWLBaseException;

	public DWLResponse updateFederatedProfile(DWLFederatedProfileBObj theDWLFederatedProfileBObj) throws DWLBaseException;
}
