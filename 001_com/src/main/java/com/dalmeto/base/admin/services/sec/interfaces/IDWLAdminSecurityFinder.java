/*
 * Read-only controller contract for the admin security data. Each method has the same name and
 * arguments as a read in IDWLAdminSecurity, but returns a DWLResponse instead of a business object
 * or Vector. It declares no add or update operations; those are in IDWLAdminSecurityTxn.
 */
package com.dalmeto.base.admin.services.sec.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

public interface IDWLAdminSecurityFinder extends IDWLAdminController {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	/**
	 * The paging bounds arrive as Strings, and the page of group profiles comes back inside the
	 * DWLResponse.
	 */
	public DWLResponse getAllGroupProfiles(String fromIndex, String toIndex, DWLControl control) throws DWLBaseException;
	
	/**
	 * The group profile reads take both an effective date and an end date, while the list reads
	 * below take only an effective date.
	 */
	public DWLResponse getGroupProfile(String groupProfileId, String effectiveDate, String endDate, DWLControl control)throws DWLBaseException;
	
	public DWLResponse getGroupProfileByName(String name, String effectiveDate, String endDate, DWLControl control)throws DWLBaseException;
		
	public DWLResponse getUserProfile(String userProfileId, DWLControl control)throws DWLBaseException;
	
	public DWLResponse getUserProfileByUserId(String userProfileId, DWLControl control)throws DWLBaseException;
		
	public DWLResponse getUserGroupProfile(String userGroupProfileId, DWLControl control)throws DWLBaseException;
	
	/**
	 * A list read returns all of its matches inside one DWLResponse rather than as a Vector.
	 */
	public DWLResponse getAllUserGroupProfilesByUserProfileId(String userProfileId, String effectiveDate, DWLControl control)throws DWLBaseException;
		
	/**
	 * Accesses can be found from either side, by profile id or by business transaction type code,
	 * for both users and groups.
	 */
	public DWLResponse getAllUserAccessesByUserProfileId(String userProfileId, String effectiveDate, DWLControl control)throws DWLBaseException;
	
	public DWLResponse getAllUserAccessesByBusinessTxTpCd(String businessTxTpCd, String effectiveDate, DWLControl control)throws DWLBaseException;
	
	public DWLResponse getUserAccess(String userAccessId, DWLControl control)throws DWLBaseException;
	
	public DWLResponse getAllGroupAccessesByGroupProfileId(String groupProfileId, String effectiveDate, DWLControl control)throws DWLBaseException;
	
	public DWLResponse getAllGroupAccessesByBusinessTxTpCd(String businessTxTpCd, String effectiveDate, DWLControl control)throws DWLBaseException;
	
	public DWLResponse getGroupAccess(String groupAccessId, DWLControl control)throws DWLBaseException;
	
}
