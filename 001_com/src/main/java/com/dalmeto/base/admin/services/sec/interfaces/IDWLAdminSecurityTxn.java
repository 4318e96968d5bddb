/*
 * Transaction controller contract for writing admin security data. It has five add and five update
 * methods, one pair per business object type, and each returns a DWLResponse. Every method
 * declares RemoteException, and DWLAdminSecurityTxnLocal narrows those throws clauses for local
 * callers.
 */
package com.dalmeto.base.admin.services.sec.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.sec.component.DWLGroupAccessBObj;
import com.dalmeto.base.admin.services.sec.component.DWLGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserAccessBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserProfileBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

import java.rmi.RemoteException;

public interface IDWLAdminSecurityTxn extends IDWLAdminController {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	/**
	 * Add methods signal failure with DWLCreateException and update methods with
	 * DWLUpdateException. The component interface uses the general DWLBaseException instead.
	 */
	public DWLResponse addGroupProfile(DWLGroupProfileBObj groupProfile) throws DWLCreateException, RemoteException;
	public DWLResponse addUserProfile(DWLUserProfileBObj userProfile) throws DWLCreateException, RemoteException;
	public DWLResponse addUserGroupProfile(DWLUserGroupProfileBObj userGroupProfile) throws DWLCreateException, RemoteException;
	public DWLResponse addGroupAccess(DWLGroupAccessBObj groupAccess) throws DWLCreateException, RemoteException;
	public DWLResponse addUserAccess(DWLUserAccessBObj userAccess) throws DWLCreateException, RemoteException;
	/**
	 * This interface has no read methods; reads go through IDWLAdminSecurityFinder.
	 */
	public DWLResponse updateGroupProfile(DWLGroupProfileBObj groupProfile) throws DWLUpdateException, RemoteException;
	public DWLResponse updateUserProfile(DWLUserProfileBObj userProfile) throws DWLUpdateException, RemoteException;
	public DWLResponse updateUserGroupProfile(DWLUserGroupProfileBObj userGroupProfile) throws DWLUpdateException, RemoteException;
	public DWLResponse updateGroupAccess(DWLGroupAccessBObj groupAccess) throws DWLUpdateException, RemoteException;
	public DWLResponse updateUserAccess(DWLUserAccessBObj userAccess) throws DWLUpdateException, RemoteException;
}
