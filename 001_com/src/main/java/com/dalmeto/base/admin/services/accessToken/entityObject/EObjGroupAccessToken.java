package com.dalmeto.base.admin.services.accessToken.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Entity object linking an access token to a group profile. The update timestamp uses the
 * inherited lastUpdateDt field, while lastUpdateUser is this class's own field.
 */
public class EObjGroupAccessToken extends DWLAdminEObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2004, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Group Access Token ID.
	 */
	private Long groupAccessTokenId;

	/**
	 * Access Token ID of the access token associated to a group access token.
	 */
	private Long accessTokenId;

	/**
	 * Group Profile ID of the group a token is associated to.
	 */
	private Long groupProfileId;

	/**
	 * 
	 * Indicates whether the token is default or not.
	 */
	private String defaultAccessTokenIndicator;

	/**
	 * The date from which the group token will be effective.
	 */

	private java.sql.Timestamp startDate;

	/**
	 * The date till when the group token will be effective.
	 */

	private java.sql.Timestamp endDate;

	/**
	 * The date when the group access token was last updated.
	 */

	private String lastUpdateDate;

	/**
	 * The user making the last update to the group access token.
	 */

	private String lastUpdateUser;

	/**
	 * This is the set method for data element GroupAccessTokenId.
	 * 
	 * @param aGroupAccessTokenId The value to set
	 */

	public void setGroupAccessTokenId(Long aGroupAccessTokenId) {
		// Ids are stored as given, null included. Nothing in this class checks that they refer to
		// existing records.
		groupAccessTokenId = aGroupAccessTokenId;
	}

	/**
	 * This is the get method for data element GroupAccessTokenId.
	 * 
	 * @return groupAccessTokenId The groupAccessTokenId to return
	 */

	public Long getGroupAccessTokenId() {
		return groupAccessTokenId;
	}

	/**
	 * This is the set method for data element AccessTokenId.
	 * 
	 * @param aAccessTokenId The value to set
	 */

	public void setAccessTokenId(Long aAccessTokenId) {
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
	 * This is the set method for data element groupProfileId.
	 * 
	 * @param aGroupProfileId The value to set
	 */

	public void setGroupProfileId(Long aGroupProfileId) {
		groupProfileId = aGroupProfileId;
	}

	/**
	 * This is the get method for data element groupProfileId.
	 * 
	 * @return groupProfileId
	 */
	public Long getGroupProfileId() {
		return groupProfileId;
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
		// lastUpdateDt is not declared in this class, so this sets the inherited field, and
		// getLastUpdateDt reads that same field.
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
		// that name. Superclass code that reads its own field will not see this value.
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
