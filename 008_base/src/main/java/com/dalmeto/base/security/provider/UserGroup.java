package com.dalmeto.base.security.provider;

/**
 * Data container describing a group membership of a user.
 */
public class UserGroup extends SecurityCommon {

	/**
	 * All fields start as empty strings rather than null. Setters store whatever they receive,
	 * null included.
	 */
	private String userGroupProfileId = new String("");
	private String groupProfileId = new String("");
	private String userProfileId = new String("");
	private String description = new String("");
	private String lastUpdateDt = new String("");
	private String userId = new String("");
	/**
	 * groupName and userId are stored separately from the profile ids, and nothing here keeps them
	 * consistent with each other.
	 */
	private String groupName = new String("");
	/**
	 * Getter Method for description
	 * @return String
	 */

	public String getDescription() {
		return description;
	}

	/**
	 * Getter Method for groupName
	 * @return String
	 */

	public String getGroupName() {
		return groupName;
	}

	/**
	 * Getter Method for groupProfileId
	 * @return String
	 */

	public String getGroupProfileId() {
		return groupProfileId;
	}

	/**
	 * Getter Method for lastUpdateDt
	 * @return String
	 */

	public String getLastUpdateDt() {
		return lastUpdateDt;
	}

	/**
	 * Getter Method for userGroupProfileId
	 * @return String
	 */

	public String getUserGroupProfileId() {
		return userGroupProfileId;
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
	 * Setter Method for description
	 * @param newDescription
	 */

	public void setDescription(String newDescription) {
		description = newDescription;
	}

	/**
	 * Setter Method for groupName
	 * @param newGroupName
	 */

	public void setGroupName(String newGroupName) {
		// Stored as given with no trimming, so leading or trailing spaces are kept.
		groupName = newGroupName;
	}

	/**
	 * Setter Method for groupProfileId
	 * @param newGroupProfileId
	 */

	public void setGroupProfileId(String newGroupProfileId) {
		groupProfileId = newGroupProfileId;
	}

	/**
	 * Setter Method for lastUpdateDt
	 * @param newLastUpdateDt
	 */

	public void setLastUpdateDt(String newLastUpdateDt) {
		lastUpdateDt = newLastUpdateDt;
	}

	/**
	 * Setter Method for userGroupProfileId
	 * @param newUserGroupProfileId
	 */

	public void setUserGroupProfileId(String newUserGroupProfileId) {
		userGroupProfileId = newUserGroupProfileId;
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
