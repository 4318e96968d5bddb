/*
 * Carries one link between a user profile and a group profile as a business object: string
 * accessors over a DWLEObjUserGroupProfile, and optionally the DWLUserProfileBObj itself. Setters
 * write both metaDataMap and the entity. Handing out or replacing the entity sets
 * bRequireMapRefresh so refreshMap can rebuild the map. Validation runs by level: level 1 checks
 * required fields and the active indicator, and level 2 asks the security component whether the
 * named profiles exist. An update first merges in the before image that populateBeforeImage loads.
 * checkActiveInd is also called by DWLGroupProfileBObj for the links it carries.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjUserGroupProfile;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.Timestamp;

/**
 * Business object of a user group profile (USERGROUPPROFILE): the link of one user profile to one
 * group profile, optionally carrying the user profile itself.
 */
public class DWLUserGroupProfileBObj extends DWLCommon {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The only accepted active indicator values, compared ignoring case.
	 */
	private static final String ACTIVE_Y = "Y";

	private static final String ACTIVE_N = "N";

	/**
	 * Replaced whole by the result set processor through setEObjDWLUserGroupProfile.
	 */
	private DWLEObjUserGroupProfile eObjDWLUserGroupProfile = null;

	/**
	 * The linked user profile, added (or updated) together with the link.
	 */
	private DWLUserProfileBObj userProfileBObj = null;

	public DWLUserGroupProfileBObj() {
		super();
		eObjDWLUserGroupProfile = new DWLEObjUserGroupProfile();
		// The entity must exist before init, and every element key is in the map with null before
		// any setter runs.
		init();
	}

	private void init() {
		metaDataMap.put("UserGroupProfileId", null);
		metaDataMap.put("GroupProfileId", null);
		metaDataMap.put("UserProfileId", null);
		metaDataMap.put("UserGroupProfileActiveIndicator", null);
		metaDataMap.put("UserGroupProfileDescription", null);
		metaDataMap.put("UserGroupProfileLastUpdateDate", null);
		metaDataMap.put("UserGroupProfileHistActionCode", null);
		metaDataMap.put("UserGroupProfileHistCreateDate", null);
		metaDataMap.put("UserGroupProfileHistCreatedBy", null);
		metaDataMap.put("UserGroupProfileHistEndDate", null);
		metaDataMap.put("UserGroupProfileHistoryIdPK", null);
	}

	public DWLEObjUserGroupProfile getEObjDWLUserGroupProfile() {
		// The caller may change the entity directly, so the map is marked stale for refreshMap.
		bRequireMapRefresh = true;
		return eObjDWLUserGroupProfile;
	}

	public void setEObjDWLUserGroupProfile(DWLEObjUserGroupProfile eObj) {
		bRequireMapRefresh = true;
		eObjDWLUserGroupProfile = eObj;
	}

	public DWLUserProfileBObj getDWLUserProfileBObj() {
		return userProfileBObj;
	}

	public void setDWLUserProfileBObj(DWLUserProfileBObj userProfile) {
		// With null, the link refers to an existing user profile by id only, and checkFields then
		// requires the link's own user profile id.
		this.userProfileBObj = userProfile;
	}

	public String getUserGroupProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLUserGroupProfile.getUserGrpProfId());
	}

	public void setUserGroupProfileId(String userGroupProfileId) {
		metaDataMap.put("UserGroupProfileId", userGroupProfileId);
		eObjDWLUserGroupProfile.setUserGrpProfId(DWLFunctionUtils.getLongFromString(userGroupProfileId));
	}

	public String getGroupProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLUserGroupProfile.getGroupProfileId());
	}

	public void setGroupProfileId(String groupProfileId) {
		metaDataMap.put("GroupProfileId", groupProfileId);
		// The map keeps the string as given; the entity keeps the parsed Long.
		eObjDWLUserGroupProfile.setGroupProfileId(DWLFunctionUtils.getLongFromString(groupProfileId));
	}

	public String getUserProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLUserGroupProfile.getUserProfileId());
	}

	public void setUserProfileId(String userProfileId) {
		metaDataMap.put("UserProfileId", userProfileId);
		eObjDWLUserGroupProfile.setUserProfileId(DWLFunctionUtils.getLongFromString(userProfileId));
	}

	public String getUserGroupProfileActiveIndicator() {
		return eObjDWLUserGroupProfile.getActiveInd();
	}

	/**
	 * The value is stored upper-cased, as the ACTIVE and INACTIVE filters compare with Y and N.
	 */
	public void setUserGroupProfileActiveIndicator(String activeIndicator) {
		// For example, "y" is stored as "Y". Null stays null, which checkActiveInd reports as
		// 14113.
		String value = (activeIndicator == null) ? null : activeIndicator.toUpperCase();
		metaDataMap.put("UserGroupProfileActiveIndicator", value);
		eObjDWLUserGroupProfile.setActiveInd(value);
	}

	public String getUserGroupProfileDescription() {
		return eObjDWLUserGroupProfile.getDescription();
	}

	public void setUserGroupProfileDescription(String description) {
		metaDataMap.put("UserGroupProfileDescription", description);
		eObjDWLUserGroupProfile.setDescription(description);
	}

	public String getUserGroupProfileLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLUserGroupProfile.getLastUpdateDt());
	}

	public void setUserGroupProfileLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("UserGroupProfileLastUpdateDate", lastUpdateDate);
		eObjDWLUserGroupProfile.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public void setUserGroupProfileLastUpdateDate(Timestamp lastUpdateDate) {
		// The map gets the string form of the Timestamp, so both hold the same value.
		metaDataMap.put("UserGroupProfileLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjDWLUserGroupProfile.setLastUpdateDt(lastUpdateDate);
	}

	public String getUserGroupProfileHistActionCode() {
		return eObjDWLUserGroupProfile.getHistActionCode();
	}

	public void setUserGroupProfileHistActionCode(String histActionCode) {
		metaDataMap.put("UserGroupProfileHistActionCode", histActionCode);
		eObjDWLUserGroupProfile.setHistActionCode(histActionCode);
	}

	public String getUserGroupProfileHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLUserGroupProfile.getHistCreateDt());
	}

	public void setUserGroupProfileHistCreateDate(String histCreateDate) {
		metaDataMap.put("UserGroupProfileHistCreateDate", histCreateDate);
		eObjDWLUserGroupProfile.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
	}

	public String getUserGroupProfileHistCreatedBy() {
		return eObjDWLUserGroupProfile.getHistCreatedBy();
	}

	public void setUserGroupProfileHistCreatedBy(String histCreatedBy) {
		metaDataMap.put("UserGroupProfileHistCreatedBy", histCreatedBy);
		eObjDWLUserGroupProfile.setHistCreatedBy(histCreatedBy);
	}

	public String getUserGroupProfileHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLUserGroupProfile.getHistEndDt());
	}

	public void setUserGroupProfileHistEndDate(String histEndDate) {
		metaDataMap.put("UserGroupProfileHistEndDate", histEndDate);
		eObjDWLUserGroupProfile.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
	}

	public String getUserGroupProfileHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLUserGroupProfile.getHistoryIdPK());
	}

	public void setUserGroupProfileHistoryIdPK(String historyId) {
		metaDataMap.put("UserGroupProfileHistoryIdPK", historyId);
		eObjDWLUserGroupProfile.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
	}

	public void refreshMap() {
		// The map is rebuilt only after the entity was handed out or replaced; setters update the
		// map themselves.
		if (bRequireMapRefresh) {
			metaDataMap.put("UserGroupProfileId", getUserGroupProfileId());
			metaDataMap.put("GroupProfileId", getGroupProfileId());
			metaDataMap.put("UserProfileId", getUserProfileId());
			metaDataMap.put("UserGroupProfileActiveIndicator", getUserGroupProfileActiveIndicator());
			metaDataMap.put("UserGroupProfileDescription", getUserGroupProfileDescription());
			metaDataMap.put("UserGroupProfileLastUpdateDate", getUserGroupProfileLastUpdateDate());
			metaDataMap.put("UserGroupProfileHistActionCode", getUserGroupProfileHistActionCode());
			metaDataMap.put("UserGroupProfileHistCreateDate", getUserGroupProfileHistCreateDate());
			metaDataMap.put("UserGroupProfileHistCreatedBy", getUserGroupProfileHistCreatedBy());
			metaDataMap.put("UserGroupProfileHistEndDate", getUserGroupProfileHistEndDate());
			metaDataMap.put("UserGroupProfileHistoryIdPK", getUserGroupProfileHistoryIdPK());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: active indicator Y or N, a group profile id, and a user profile id unless a user
	 * profile to add comes with the link (its user id is then required). Level 2: the group
	 * profile and the user profile named must exist.
	 */
	public DWLStatus validateAdd(int vLevel, DWLStatus status) throws Exception {
		// The superclass checks run first, so their errors lead the status.
		status = super.validateAdd(vLevel, status);
		if (vLevel == 1) {
			checkFields(status);
		} else if (vLevel == 2) {
			checkProfilesExist(status);
		}
		return status;
	}

	/**
	 * Level 1 adds the link id and the last update date to the add checks.
	 */
	public DWLStatus validateUpdate(int vLevel, DWLStatus status) throws Exception {
		status = super.validateUpdate(vLevel, status);
		// Elements the request left out take the stored values.
		assignBeforeImageValues(metaDataMap);
		if (vLevel == 1) {
			// The link id is required only on update; checkFields is shared with add, where none
			// exists yet.
			if (!StringUtils.isNonBlank(getUserGroupProfileId())) {
				makeDWLErrStatus("1092", "14207", "FVERR", status);
			}
			if (!StringUtils.isNonBlank(getUserGroupProfileLastUpdateDate())) {
				makeDWLErrStatus("1092", "20", "FVERR", status);
			}
			// The update also gets every add check, so a later change to checkFields affects both.
			checkFields(status);
		} else if (vLevel == 2) {
			checkProfilesExist(status);
		}
		return status;
	}

	private void checkFields(DWLStatus status) {
		// The indicator is checked first, and no check returns early, so one call may add several
		// errors.
		checkActiveInd(status);
		if (!StringUtils.isNonBlank(getGroupProfileId())) {
			makeDWLErrStatus("1092", "14203", "FVERR", status);
		}
		// Only a carried user profile without its own id counts as new; then its user id is
		// required instead of the link's user profile id. A carried profile with id 12 falls to
		// the next branch, so the link itself must still name a user profile id.
		if (userProfileBObj != null && !StringUtils.isNonBlank(userProfileBObj.getUserProfileId())) {
			if (!StringUtils.isNonBlank(userProfileBObj.getUserId())) {
				makeDWLErrStatus("1093", "14201", "FVERR", status);
			}
		} else if (!StringUtils.isNonBlank(getUserProfileId())) {
			// This also covers a link with no carried user profile at all.
			makeDWLErrStatus("1092", "14202", "FVERR", status);
		}
	}

	/**
	 * A blank indicator gives 14113 alone; anything but Y or N gives 14100. Also used by the group
	 * profile for the links it carries.
	 */
	void checkActiveInd(DWLStatus status) {
		// Package-private so the group profile can check the links it carries.
		String activeInd = getUserGroupProfileActiveIndicator();
		if (!StringUtils.isNonBlank(activeInd)) {
			makeDWLErrStatus("1092", "14113", "FVERR", status);
		} else if (!activeInd.equalsIgnoreCase(ACTIVE_Y) && !activeInd.equalsIgnoreCase(ACTIVE_N)) {
			makeDWLErrStatus("1092", "14100", "FVERR", status);
		}
	}

	private void checkProfilesExist(DWLStatus status) throws Exception {
		IDWLAdminSecurity comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
		// The group profile is looked up even when its id is blank, so a blank id fails here as
		// well as at level 1.
		if (comp.getGroupProfile(getGroupProfileId(), "ALL", "0", aDWLControl) == null) {
			makeDWLErrStatus("1092", "10201", "FVERR", status);
		}
		// The lookup is skipped when the link names no user profile, as with a new carried
		// profile. Both failures use reason 10201, so a link with neither profile present gets
		// that error twice.
		if (StringUtils.isNonBlank(getUserProfileId()) && comp.getUserProfile(getUserProfileId(), aDWLControl) == null) {
			makeDWLErrStatus("1092", "10201", "FVERR", status);
		}
	}

	/**
	 * Adds the error, with its text from the error tables, and marks the status 9.
	 */
	private DWLStatus makeDWLErrStatus(String componentId, String reasonCode, String errCode, DWLStatus status) {
		DWLError error = DWLClassFactory.getErrorHandler().getErrorMessage(componentId, errCode, reasonCode, aDWLControl, new String[0]);
		status.addError(error);
		// Each error sets status 9, so any one error leaves the status at 9.
		status.setStatus(9L);
		return status;
	}

	/**
	 * Loads the stored link, and the stored user profile it carries, as before images. Without a
	 * link id nothing is loaded, and the update's validation reports the missing id.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		// A blank link id means no stored row; validateUpdate at level 1 reports the missing id
		// instead.
		if (!StringUtils.isNonBlank(getUserGroupProfileId())) {
			return;
		}
		IDWLAdminSecurity comp = null;
		try {
			comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
		} catch (Exception e) {
			// Only the message of the factory failure survives, wrapped in the one exception type
			// this method declares.
			throw new DWLBaseException(e.getMessage());
		}
		comp.loadBeforeImage(this);
	}
}
