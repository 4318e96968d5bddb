/*
 * Declares the local EJB view of the access token transactions: each call takes one business
 * object, an access token or one of its user or group links, adds or updates it, and returns the
 * outcome in a DWLResponse.
 */
package com.dalmeto.base.admin.services.accessToken.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.accessToken.obj.AccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.GroupAccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.UserAccessTokenBObj;
import com.dalmeto.base.exception.DWLCreateException;

import javax.ejb.EJBLocalObject;

/**
 * Access token transaction local interface: the methods of AdminAccessTokenTxnBean.
 */
public interface AdminAccessTokenTxnLocal extends EJBLocalObject {

	public DWLResponse addAccessToken(AccessTokenBObj accessTokenBObj) throws DWLCreateException;

	public DWLResponse addUserAccessToken(UserAccessTokenBObj userAccessTokenBObj) throws DWLCreateException;

	public DWLResponse addGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj) throws DWLCreateException;

	/**
	 * The update calls declare DWLCreateException as well, so a caller catches the same checked
	 * exception type for adds and updates.
	 */
	public DWLResponse updateAccessToken(AccessTokenBObj accessTokenBObj) throws DWLCreateException;

	public DWLResponse updateUserAccessToken(UserAccessTokenBObj userAccessTokenBObj) throws DWLCreateException;

	public DWLResponse updateGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj) throws DWLCreateException;
}
