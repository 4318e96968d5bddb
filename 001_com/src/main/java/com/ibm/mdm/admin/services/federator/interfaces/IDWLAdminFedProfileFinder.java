/*
 * Declares the two name lookups, one for a federated instance and one for a profile, each run
 * under the given DWLControl and answered in a DWLResponse.
 */
package com.ibm.mdm.admin.services.federator.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Finder contract for federated instances and profiles, each read by name.
 */
public interface IDWLAdminFedProfileFinder extends IDWLAdminController {

	public DWLResponse getFederatedInstanceByName(String instanceName, DWLControl theControl) throws DWLBaseException;

	public DWLResponse getFederatedProfile(String profileName, DWLControl theControl) throws DWLBaseException;
}
