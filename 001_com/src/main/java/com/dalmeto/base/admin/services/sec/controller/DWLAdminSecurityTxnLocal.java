/*
 * Declares the local EJB view of the admin security transaction bean. It inherits the add and
 * update operations from IDWLAdminSecurityTxn and declares each one again without RemoteException,
 * so in-process callers only handle the create or update exceptions. Callers get an instance
 * through DWLAdminSecurityTxnLocalHome.create().
 */
package com.dalmeto.base.admin.services.sec.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.sec.component.DWLGroupAccessBObj;
import com.dalmeto.base.admin.services.sec.component.DWLGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserAccessBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserProfileBObj;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurityTxn;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

import javax.ejb.EJBLocalObject;

/**
 * Extending EJBLocalObject marks this as a local client view, and EJB local views must not declare
 * RemoteException. Narrowing the inherited throws clauses is legal Java because an overriding
 * declaration may throw fewer checked exceptions.
 */
public interface DWLAdminSecurityTxnLocal extends IDWLAdminSecurityTxn, EJBLocalObject {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	/**
	 * Each add method takes one business object and returns its result wrapped in a DWLResponse.
	 * Failures are signalled with DWLCreateException.
	 */
	public DWLResponse addGroupProfile(DWLGroupProfileBObj groupProfile) throws DWLCreateException;
	public DWLResponse addUserProfile(DWLUserProfileBObj userProfile) throws DWLCreateException;
	public DWLResponse addUserGroupProfile(DWLUserGroupProfileBObj userGroupProfile) throws DWLCreateException;
	public DWLResponse addGroupAccess(DWLGroupAccessBObj groupAccess) throws DWLCreateException;
	public DWLResponse addUserAccess(DWLUserAccessBObj userAccess) throws DWLCreateException;
	/**
	 * The update methods pair one for one with the add methods over the same five business object
	 * types. They signal failure with DWLUpdateException instead.
	 */
	public DWLResponse updateGroupProfile(DWLGroupProfileBObj groupProfile) throws DWLUpdateException;
	public DWLResponse updateUserProfile(DWLUserProfileBObj userProfile) throws DWLUpdateException;
	public DWLResponse updateUserGroupProfile(DWLUserGroupProfileBObj userGroupProfile) throws DWLUpdateException;
	public DWLResponse updateGroupAccess(DWLGroupAccessBObj groupAccess) throws DWLUpdateException;
	public DWLResponse updateUserAccess(DWLUserAccessBObj userAccess) throws DWLUpdateException; 
}
