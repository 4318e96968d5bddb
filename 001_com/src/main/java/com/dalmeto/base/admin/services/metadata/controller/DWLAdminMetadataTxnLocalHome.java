/*
 * Local home whose create() returns the admin metadata transaction interface, or throws
 * CreateException.
 */
package com.dalmeto.base.admin.services.metadata.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DWLAdminMetadataTxnLocalHome extends EJBLocalHome {
	DWLAdminMetadataTxnLocal create() throws CreateException;

}
