/*
 * Component-level contract for the admin security data. Add and update methods take a business
 * object and return one, and reads return either a single business object or a Vector of them. The
 * finder and transaction interfaces declare operations with the same names that return DWLResponse
 * instead. Every method here reports failure as DWLBaseException.
 */
package com.dalmeto.base.admin.services.sec.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.sec.component.DWLGroupAccessBObj;
import com.dalmeto.base.admin.services.sec.component.DWLGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserAccessBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserProfileBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

public interface IDWLAdminSecurity extends IDWLAdminComponent {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	/**
	 * Each add and update method returns a business object of the same type it was given, not a
	 * response wrapper.
	 */
	public DWLGroupProfileBObj addGroupProfile(DWLGroupProfileBObj obj) throws DWLBaseException;
	
	public DWLUserProfileBObj addUserProfile(DWLUserProfileBObj obj) throws DWLBaseException;
	
	public DWLUserGroupProfileBObj addUserGroupProfile(DWLUserGroupProfileBObj obj) throws DWLBaseException;
	
	public DWLGroupAccessBObj addGroupAccess(DWLGroupAccessBObj obj) throws DWLBaseException;
	
	public DWLUserAccessBObj addUserAccess(DWLUserAccessBObj obj) throws DWLBaseException;
	
	public DWLGroupProfileBObj updateGroupProfile(DWLGroupProfileBObj obj) throws DWLBaseException;
	
	public DWLUserProfileBObj updateUserProfile(DWLUserProfileBObj obj) throws DWLBaseException;
	
	public DWLUserGroupProfileBObj updateUserGroupProfile(DWLUserGroupProfileBObj obj) throws DWLBaseException;
	
	public DWLGroupAccessBObj updateGroupAccess(DWLGroupAccessBObj obj) throws DWLBaseException;
	
	public DWLUserAccessBObj updateUserAccess(DWLUserAccessBObj obj) throws DWLBaseException;
	
	/**
	 * The paging bounds are passed as Strings. The raw Vector declares no element type, so callers
	 * must cast each element they take from it.
	 */
	public Vector getAllGroupProfiles(String fromIndex, String toIndex, DWLControl control) throws DWLBaseException;
	
	/**
	 * Every id and date argument in this interface is a String. Each read also takes a DWLControl.
	 */
	public DWLGroupProfileBObj getGroupProfile(String groupProfileId, String effectiveDate, String endDate, DWLControl control)throws DWLBaseException;
	
	public DWLGroupProfileBObj getGroupProfileByName(String name, String effectiveDate, String endDate, DWLControl control)throws DWLBaseException;
	
	/**
	 * Unlike the two group profile reads, the list reads take only an effective date and no end
	 * date.
	 */
	public Vector getAllUserGroupProfilesByUserProfileId(String userProfileId, String effectiveDate, DWLControl control)throws DWLBaseException;
		
	/**
	 * The user profile reads and the single-record reads by id take no date at all.
	 */
	public DWLUserProfileBObj getUserProfile(String userProfileId, DWLControl control)throws DWLBaseException;
	
	public DWLUserProfileBObj getUserProfileByUserId(String userId, DWLControl control)throws DWLBaseException;
		
	public DWLUserGroupProfileBObj getUserGroupProfile(String userGroupProfileId, DWLControl control)throws DWLBaseException;
	
	/**
	 * User accesses, like group accesses further down, can be listed by either key: the owning
	 * profile id or the business transaction type code.
	 */
	public Vector getAllUserAccessesByUserProfileId(String userProfileId, String effectiveDate, DWLControl control)throws DWLBaseException;
	
	public Vector getAllUserAccessesByBusinessTxTpCd(String businessTxTpCd, String effectiveDate, DWLControl control)throws DWLBaseException;
	
	public DWLUserAccessBObj getUserAccess(String userAccessId, DWLControl control)throws DWLBaseException;
	
	public Vector getAllGroupAccessesByGroupProfileId(String groupProfileId, String effectiveDate, DWLControl control)throws DWLBaseException;
	
	public Vector getAllGroupAccessesByBusinessTxTpCd(String businessTxTpCd, String effectiveDate, DWLControl control)throws DWLBaseException;
	
	public DWLGroupAccessBObj getGroupAccess(String groupAccessId, DWLControl control)throws DWLBaseException;
	
	/**
	 * Declared only for user-group profiles and group profiles, not for the other three business
	 * object types. It returns nothing.
	 */
	public void loadBeforeImage(DWLUserGroupProfileBObj userGroupProfile) throws DWLBaseException;
	
	public void loadBeforeImage(DWLGroupProfileBObj groupProfile) throws DWLBaseException;
}
