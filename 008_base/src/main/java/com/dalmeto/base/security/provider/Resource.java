package com.dalmeto.base.security.provider;

import java.util.Vector;

/**
 * Extends SecurityCommon, so each resource also carries a status, which reads as FAIL (0) until it
 * is set, along with its messages and data lists.
 */
public class Resource extends SecurityCommon {
	private String resourceName = new String("");
	/**
	 * Both access lists start empty rather than null. The getters hand out the held Vector itself,
	 * so any change a caller makes shows up in this resource.
	 */
	private Vector groupAccessList = new Vector();
	private Vector userAccessList = new Vector();
	private String expiryDt = new String("");
	private String lastUpdateDt = new String("");
	private String businessTxTpCd = new String("");
	private String description = new String("");
	/**
	 * Getter Method for businessTxTpCd
	 * @return String
	 */

	public String getBusinessTxTpCd() {
		return businessTxTpCd;
	}

	/**
	 * Getter Method for description
	 * @return String
	 */

	public String getDescription() {
		return description;
	}

	/**
	 * Getter Method for expiryDt
	 * @return String
	 */

	public String getExpiryDt() {
		return expiryDt;
	}

	/**
	 * Getter Method for groupAccessList
	 * @return Vector
	 */

	public Vector getGroupAccessList() {
		return groupAccessList;
	}

	/**
	 * Getter Method for lastUpdateDt
	 * @return String
	 */

	public String getLastUpdateDt() {
		return lastUpdateDt;
	}

	/**
	 * Getter Method for resourceName
	 * @return String
	 */

	public String getResourceName() {
		return resourceName;
	}

	/**
	 * Getter Method for userAccessList
	 * @return Vector
	 */

	public Vector getUserAccessList() {
		return userAccessList;
	}

	/**
	 * Setter Method for businessTxTpCd
	 * @param newBusinessTxTpCd
	 */

	public void setBusinessTxTpCd(String newBusinessTxTpCd) {
		businessTxTpCd = newBusinessTxTpCd;
	}

	/**
	 * Setter Method for description
	 * @param newDescription
	 */

	public void setDescription(String newDescription) {
		description = newDescription;
	}

	/**
	 * Setter Method for expiryDt
	 * @param newExpiryDt
	 */

	public void setExpiryDt(String newExpiryDt) {
		expiryDt = newExpiryDt;
	}

	/**
	 * Setter Method for groupAccessList
	 * @param newGroupAccessList
	 */

	public void setGroupAccessList(Vector newGroupAccessList) {
		// Stores the given Vector reference as is. Null is accepted and is later returned by
		// getGroupAccessList.
		groupAccessList = newGroupAccessList;
	}

	/**
	 * Setter Method for lastUpdateDt
	 * @param newLastUpdateDt
	 */

	public void setLastUpdateDt(String newLastUpdateDt) {
		lastUpdateDt = newLastUpdateDt;
	}

	/**
	 * Setter Method for resourceName
	 * @param newResourceName
	 */

	public void setResourceName(String newResourceName) {
		resourceName = newResourceName;
	}

	/**
	 * Setter Method for userAccessList
	 * @param newUserAccessList
	 */

	public void setUserAccessList(Vector newUserAccessList) {
		userAccessList = newUserAccessList;
	}
}
