/*
 * Declares the contract for adding, updating and reading three kinds of access-token records:
 * plain tokens, tokens tied to a user profile, and tokens tied to a group profile. Add and update
 * take a business object and return one of the same type, while reads take string identifiers plus
 * a DWLControl. Every operation can throw DWLBaseException.
 */
package com.dalmeto.base.admin.services.accessToken.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.accessToken.obj.AccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.GroupAccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.UserAccessTokenBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

public interface IAdminAccessTokenComponent extends IDWLAdminComponent {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2004, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public AccessTokenBObj addAccessToken(AccessTokenBObj accessTokenBObj) throws DWLBaseException;

	public UserAccessTokenBObj addUserAccessToken(UserAccessTokenBObj userAccessTokenBObj)
			throws DWLBaseException;

	public GroupAccessTokenBObj addGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj)
			throws DWLBaseException;

	public AccessTokenBObj updateAccessToken(AccessTokenBObj accessTokenBObj) throws DWLBaseException;

	public UserAccessTokenBObj updateUserAccessToken(UserAccessTokenBObj userAccessTokenBObj)
			throws DWLBaseException;

	public GroupAccessTokenBObj updateGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj)
			throws DWLBaseException;

	/**
	 * Single-record lookups take the id as a String, unlike the Long ids held by the entity
	 * objects, so any conversion happens in the implementation.
	 */
	public AccessTokenBObj getAccessToken(String accessTokenId, DWLControl theControl)
			throws DWLBaseException;

	public UserAccessTokenBObj getUserAccessToken(String userAccessTokenId, DWLControl theControl)
			throws DWLBaseException;

	public GroupAccessTokenBObj getGroupAccessToken(String groupAccessTokenId, DWLControl theControl)
			throws DWLBaseException;

	/**
	 * These list lookups return a raw Vector, so the compiler does not check element types and
	 * callers must cast each element.
	 */
	public Vector getAllUserAccessTokens(String userProfileId, String businessObjectType, DWLControl theControl)
			throws DWLBaseException;

	public Vector getAllGroupAccessTokens(String groupProfileId, String businessObjectType, DWLControl theControl)
			throws DWLBaseException;

	/**
	 * Unlike the user and group lists, this one is selected by business object name alone, with no
	 * profile id.
	 */
	public Vector getAllAccessTokens(String businessObjectName, DWLControl theControl)
			throws DWLBaseException;
}
