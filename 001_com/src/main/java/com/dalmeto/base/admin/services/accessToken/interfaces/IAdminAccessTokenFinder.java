package com.dalmeto.base.admin.services.accessToken.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Finder contract for access tokens: one token, one user or group link, and the links of a user
 * id or group name under a filter (ACTIVE, INACTIVE or ALL).
 */
public interface IAdminAccessTokenFinder extends IDWLAdminController {

	public DWLResponse getAccessToken(String accessTokenId, DWLControl control) throws DWLBaseException;

	public DWLResponse getUserAccessToken(String userAccessTokenId, DWLControl control) throws DWLBaseException;

	public DWLResponse getGroupAccessToken(String groupAccessTokenId, DWLControl control) throws DWLBaseException;

	public DWLResponse getAllUserAccessTokens(String userId, String filter, DWLControl control) throws DWLBaseException;

	public DWLResponse getAllGroupAccessTokens(String groupName, String filter, DWLControl control) throws DWLBaseException;
}
