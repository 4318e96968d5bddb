package com.dalmeto.base.admin.services.accessToken.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Entity object linking an access token to a user profile. It declares its own lastUpdateDt,
 * hiding the inherited field, whereas the group and plain token classes use the inherited one.
 */
public class EObjUserAccessToken extends DWLAdminEObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2004, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * User Access Token ID.
	 */
	private Long userAccessTokenId;

	/**
	 * Access Token ID of the access token associated to an user access token.
	 */
	private Long accessTokenId;

	/**
	 * User Profile ID of the user a token is associated to.
	 */
	private Long userProfileId;

	/**
	 * 
	 * Indicates whether the token is default or not.
	 */
	private String defaultAccessTokenIndicator;

	/**
	 * The date from which the user token will be effective.
	 */

	private java.sql.Timestamp startDate;

	/**
	 * The date till when the user token will be effective.
	 */

	private java.sql.Timestamp endDate;

	/**
	 * The date when the user access token was last updated.
	 */

	private java.sql.Timestamp lastUpdateDt;

	/**
	 * The user making the last update to the user access token.
	 */

	private String lastUpdateUser;

	/**
	 * This is the set method for data element UserAccessTokenId.
	 * 
	 * @param aUserAccessorTokenId The value to set
	 */

	public void setUserAccessTokenId(Long aUserAccessorTokenId) {
		userAccessTokenId = aUserAccessorTokenId;
	}

	/**
	 * This is the get method for data element UserAccessTokenId.
	 * 
	 * @return userAccessTokenId The userAccessTokenId to return
	 */

	public Long getUserAccessTokenId() {
		return userAccessTokenId;
	}

	/**
	 * This is the set method for data element AccessTokenId.
	 * 
	 * @param aAccessTokenId The value to set
	 */

	public void setAccessTokenId(Long aAccessTokenId) {
		// Ids are stored as given, null included. Nothing in this class checks that they refer to
		// existing records.
		accessTokenId = aAccessTokenId;
	}

	/**
	 * This is the get method for data element AccessTokenId.
	 * 
	 * @return accessTokenId The accessTokenId to return
	 */

	public Long getAccessTokenId() {
		return accessTokenId;
	}

	/**
	 * This is the set method for data element UserProfileId.
	 * 
	 * @param aUserProfileId The value to set
	 */

	public void setUserProfileId(Long aUserProfileId) {
		userProfileId = aUserProfileId;
	}

	/**
	 * This is the get method for data element UserProfileId.
	 * 
	 * @return userProfileId
	 */
	public Long getUserProfileId() {
		return userProfileId;
	}

	/**
	 * This is the set method for data element DefaultAccessTokenIndicator.
	 * 
	 * @param aDefaultAccessTokenIndicator The value to set
	 */

	public void setDefaultAccessTokenIndicator(String aDefaultAccessTokenIndicator) {
		// Stored as a free String, and no set of allowed values is enforced here.
		defaultAccessTokenIndicator = aDefaultAccessTokenIndicator;
	}

	/**
	 * This is the get method for data element DefaultAccessTokenIndicator.
	 * 
	 * @return defaultAccessTokenIndicator The defaultAccessTokenIndicator to return
	 */

	public String getDefaultAccessTokenIndicator() {
		return defaultAccessTokenIndicator;
	}

	/**
	 * This is the set method for data element StartDate.
	 * 
	 * @param aStartDate The value to set
	 */

	public void setStartDate(java.sql.Timestamp aStartDate) {
		// The start and end dates are not compared here, so an end before the start is stored
		// unchanged.
		startDate = aStartDate;
	}

	/**
	 * This is the get method for data element StartDate.
	 * 
	 * @return startDate The startDate to return
	 */

	public java.sql.Timestamp getStartDate() {
		return startDate;
	}

	/**
	 * This is the set method for data element EndDate.
	 * 
	 * @param aEndDate The value to set
	 */

	public void setEndDate(java.sql.Timestamp aEndDate) {
		endDate = aEndDate;
	}

	/**
	 * This is the get method for data element EndDate.
	 * 
	 * @return endDate The endDate to return
	 */

	public java.sql.Timestamp getEndDate() {
		return endDate;
	}

	/**
	 * This is the set method for data element LastUpdateDt.
	 * 
	 * @param aLastUpdateDt The value to set
	 */

	@Override
	public void setLastUpdateDt(java.sql.Timestamp aLastUpdateDt) {
		// Writes this class's private lastUpdateDt, not the inherited one. Superclass code that
		// reads its own field will not see this value.
		lastUpdateDt = aLastUpdateDt;
	}

	/**
	 * This is the get method for data element LastUpdateDt.
	 * 
	 * @return lastUpdateDt The lastUpdateDt to return
	 */

	@Override
	public java.sql.Timestamp getLastUpdateDt() {
		return lastUpdateDt;
	}

	/**
	 * This is the set method for data element LastUpdateUser.
	 * 
	 * @param aLastUpdateUser The value to set
	 */

	@Override
	public void setLastUpdateUser(String aLastUpdateUser) {
		// Writes the lastUpdateUser declared in this class, which hides any inherited field of
		// that name.
		lastUpdateUser = aLastUpdateUser;
	}

	/**
	 * This is the get method for data element LastUpdateUser.
	 * 
	 * @return lastUpdateUser The lastUpdateUser to return
	 */

	@Override
	public String getLastUpdateUser() {
		return lastUpdateUser;
	}

}
