package com.dalmeto.base.admin.services.accessToken.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Entity object for an access token record. Its update timestamp lives in the inherited
 * lastUpdateDt field, while lastUpdateUser is a field declared in this class.
 */
public class EObjAccessToken extends DWLAdminEObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2004, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private Long accessTokenId;

	/**
	 * Typed as Object, so any value is accepted and stored as given, including null. Callers must
	 * cast it when they read it back.
	 */
	private Object accessTokenValue;

	private String globalInd;

	/**
	 * No ordering between startDate and endDate is checked in this class, and either one may be
	 * null.
	 */
	private java.sql.Timestamp startDate;

	private java.sql.Timestamp endDate;

	private java.sql.Timestamp lastUpdateDate;

	/**
	 * Declared here, so it hides any inherited field of the same name. getLastUpdateUser and
	 * setLastUpdateUser read and write this copy only.
	 */
	private String lastUpdateUser;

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
	 * This is the set method for data element AccessTokenValue.
	 * 
	 * @param aAccessTokenValue The value to set
	 */

	public void setAccessTokenValue(Object aAccessTokenValue) {
		accessTokenValue = aAccessTokenValue;
	}

	/**
	 * This is the get method for data element AccessTokenValue.
	 * 
	 * @return accessTokenValue The accessTokenValue to return
	 */

	public Object getAccessTokenValue() {
		return accessTokenValue;
	}

	/**
	 * This is the set method for data element GlobalInd.
	 * 
	 * @param aGlobalInd The value to set
	 */

	public void setGlobalInd(String aGlobalInd) {
		globalInd = aGlobalInd;
	}

	/**
	 * This is the get method for data element GlobalInd.
	 * 
	 * @return globalInd The globalInd to return
	 */

	public String getGlobalInd() {
		return globalInd;
	}

	/**
	 * This is the set method for data element StartDate.
	 * 
	 * @param aStartDate The value to set
	 */

	public void setStartDate(java.sql.Timestamp aStartDate) {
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
	 * @param aLastUpdateDate The value to set
	 */

	@Override
	public void setLastUpdateDt(java.sql.Timestamp aLastUpdateDate) {
		// lastUpdateDt is not declared in this class, so this writes the inherited field.
		// getLastUpdateDt reads that same field back.
		lastUpdateDt = aLastUpdateDate;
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
