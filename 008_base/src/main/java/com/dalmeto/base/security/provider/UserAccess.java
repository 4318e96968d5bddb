package com.dalmeto.base.security.provider;

/**
 * Every field is a String, including activeInd, and no value is converted. Status, messages and
 * data come from SecurityCommon.
 */
public class UserAccess extends SecurityCommon {
	/**
	 * Each field starts as an empty string, not null. A setter may still store null, so readers
	 * should not assume a value is present.
	 */
	private String userAccessId = new String("");
	private String userProfileId = new String("");
	private String businessTxTpCd = new String("");
	private String activeInd = new String("");
	private String lastUpdateUser = new String("");
	private String userId = new String("");
	private String resourceName = new String("");
	private String lastUpdateDt = new String("");
	/**
	 * Getter Method for activeInd
	 * @return String
	 */

	public String getActiveInd() {
		return activeInd;
	}

	/**
	 * Getter Method for businessTxTpCd
	 * @return String
	 */

	public String getBusinessTxTpCd() {
		return businessTxTpCd;
	}

	/**
	 * Getter Method for lastUpdateDt
	 * @return String
	 */

	public String getLastUpdateDt() {
		return lastUpdateDt;
	}

	/**
	 * Getter Method for lastUpdateUser
	 * @return String
	 */

	public String getLastUpdateUser() {
		return lastUpdateUser;
	}

	/**
	 * Getter Method for resourceName
	 * @return String
	 */

	public String getResourceName() {
		return resourceName;
	}

	/**
	 * Getter Method for userAccessId
	 * @return String
	 */

	public String getUserAccessId() {
		return userAccessId;
	}

	/**
	 * Getter Method for userId
	 * @return String
	 */

	public String getUserId() {
		return userId;
	}

	/**
	 * Getter Method for userProfileId
	 * @return String
	 */

	public String getUserProfileId() {
		return userProfileId;
	}

	/**
	 * Setter Method for activeInd
	 * @param newActiveInd
	 */

	public void setActiveInd(String newActiveInd) {
		// Stored as given; this class does not limit activeInd to any set of values.
		activeInd = newActiveInd;
	}

	/**
	 * Setter Method for businessTxTpCd
	 * @param newBusinessTxTpCd
	 */

	public void setBusinessTxTpCd(String newBusinessTxTpCd) {
		businessTxTpCd = newBusinessTxTpCd;
	}

	/**
	 * Setter Method for lastUpdateDt
	 * @param newLastUpdateDt
	 */

	public void setLastUpdateDt(String newLastUpdateDt) {
		lastUpdateDt = newLastUpdateDt;
	}

	/**
	 * Setter Method for lastUpdateUser
	 * @param newLastUpdateUser
	 */

	public void setLastUpdateUser(String newLastUpdateUser) {
		lastUpdateUser = newLastUpdateUser;
	}

	/**
	 * Setter Method for resourceName
	 * @param newResourceName
	 */

	public void setResourceName(String newResourceName) {
		resourceName = newResourceName;
	}

	/**
	 * Setter Method for userAccessId
	 * @param newUserAccessId
	 */

	public void setUserAccessId(String newUserAccessId) {
		userAccessId = newUserAccessId;
	}

	/**
	 * Setter Method for userId
	 * @param newUserId
	 */

	public void setUserId(String newUserId) {
		userId = newUserId;
	}

	/**
	 * Setter Method for userProfileId
	 * @param newUserProfileId
	 */

	public void setUserProfileId(String newUserProfileId) {
		userProfileId = newUserProfileId;
	}
}
