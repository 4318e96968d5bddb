/*
 * Defines the admin controller contract for writing access tokens: three adds and three updates,
 * one pair for the token itself and one pair each for its user and group links, each returning its
 * outcome in a DWLResponse.
 */
package com.dalmeto.base.admin.services.accessToken.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.accessToken.obj.AccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.GroupAccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.UserAccessTokenBObj;
import com.dalmeto.base.exception.DWLCreateException;

/**
 * Transaction contract for adding and updating access tokens and their user and group links.
 */
public interface IAdminAccessTokenTxn extends IDWLAdminController {

	public DWLResponse addAccessToken(AccessTokenBObj accessTokenBObj) throws DWLCreateException;

	public DWLResponse addUserAccessToken(UserAccessTokenBObj userAccessTokenBObj) throws DWLCreateException;

	public DWLResponse addGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj) throws DWLCreateException;

	/**
	 * Updates declare DWLCreateException, the same checked type as the adds, and no exception type
	 * of their own.
	 */
	public DWLResponse updateAccessToken(AccessTokenBObj accessTokenBObj) throws DWLCreateException;

	public DWLResponse updateUserAccessToken(UserAccessTokenBObj userAccessTokenBObj) throws DWLCreateException;

	public DWLResponse updateGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj) throws DWLCreateException;
}
