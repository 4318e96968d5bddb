package com.dalmeto.base.security.provider;

import java.util.Vector;

/**
 * Data container for a user together with its group and access lists.
 */
public class User extends SecurityCommon {

	/**
	 * Every String field starts as an empty string rather than null, so a new User reads "" until
	 * a setter runs. The setters store null unchanged.
	 */
	private String userId = new String("");
	private String userPassword = new String("");
	/**
	 * The getters for both lists return the held Vector, not a copy, so adding to it changes this
	 * User directly.
	 */
	private Vector userGroupList = new Vector();
	private Vector userAccessList = new Vector();
	private String contId = new String("");
	private String description = new String("");
	private String lastUpdateDt = new String("");
	private String userProfileId = new String("");

	/**
	 * Getter Method for contId
	 * @return String
	 */

	public String getContId() {
		return contId;
	}

	/**
	 * Getter Method for description
	 * @return String
	 */

	public String getDescription() {
		return description;
	}

	/**
	 * Getter Method for lastUpdateDt
	 * @return String
	 */

	public String getLastUpdateDt() {
		return lastUpdateDt;
	}

	/**
	 * Getter Method for userAccessList
	 * @return Vector
	 */

	public Vector getUserAccessList() {
		return userAccessList;
	}

	/**
	 * Getter Method for userGroupList
	 * @return Vector
	 */

	public Vector getUserGroupList() {
		return userGroupList;
	}

	/**
	 * Getter Method for userId
	 * @return String
	 */

	public String getUserId() {
		return userId;
	}

	/**
	 * Getter Method for userPassword
	 * @return String
	 */

	public String getUserPassword() {
		return userPassword;
	}

	/**
	 * Getter Method for userProfileId
	 * @return String
	 */

	public String getUserProfileId() {
		return userProfileId;
	}

	/**
	 * Setter Method for contId
	 * @param newContId
	 */

	public void setContId(String newContId) {
		contId = newContId;
	}

	/**
	 * Setter Method for description
	 * @param newDescription
	 */

	public void setDescription(String newDescription) {
		description = newDescription;
	}

	/**
	 * Setter Method for lastUpdateDt
	 * @param newLastUpdateDt
	 */

	public void setLastUpdateDt(String newLastUpdateDt) {
		lastUpdateDt = newLastUpdateDt;
	}

	/**
	 * Setter Method for userAccessList
	 * @param newUserAccessList
	 */

	public void setUserAccessList(Vector newUserAccessList) {
		userAccessList = newUserAccessList;
	}

	/**
	 * Setter Method for userGroupList
	 * @param newUserGroupList
	 */

	public void setUserGroupList(Vector newUserGroupList) {
		// Replaces the list reference, so later changes to the passed Vector are seen by this
		// User.
		userGroupList = newUserGroupList;
	}

	/**
	 * Setter Method for userId
	 * @param newUserId
	 */

	public void setUserId(String newUserId) {
		// Nothing is checked here, so an empty or null id is stored as given.
		userId = newUserId;
	}

	/**
	 * Setter Method for userPassword
	 * @param newUserPassword
	 */

	public void setUserPassword(String newUserPassword) {
		userPassword = newUserPassword;
	}

	/**
	 * Setter Method for userProfileId
	 * @param newUserProfileId
	 */

	public void setUserProfileId(String newUserProfileId) {
		userProfileId = newUserProfileId;
	}
}
