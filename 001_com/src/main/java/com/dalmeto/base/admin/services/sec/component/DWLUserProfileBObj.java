/*
 * Holds one user profile row in an entity object and mirrors each value as a string in the
 * inherited metaDataMap, keyed by element name. Setters write to both places: they put the text in
 * the map and convert it to a Long or Timestamp for the entity object. Getters read only the
 * entity object and convert back to strings. Handing out or replacing the entity object marks the
 * map stale, and refreshMap then rebuilds every key from the getters. The validate methods add
 * errors to the status passed in, and populateBeforeImage loads the stored row through the
 * security admin component for update checks.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjUserProfile;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.Timestamp;

/**
 * Business object of a user profile (USERPROFILE): its user id, party id, password value and
 * description.
 */
public class DWLUserProfileBObj extends DWLCommon {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Every getter reads from this object, so replacing it through setEObjDWLUserProfile changes
	 * what all of them return at once.
	 */
	private DWLEObjUserProfile eObjDWLUserProfile = null;

	public DWLUserProfileBObj() {
		super();
		eObjDWLUserProfile = new DWLEObjUserProfile();
		// Seeds all eleven element keys with null, so the map lists every element before any
		// setter runs.
		init();
	}

	private void init() {
		metaDataMap.put("UserProfileId", null);
		metaDataMap.put("UserId", null);
		metaDataMap.put("PartyId", null);
		metaDataMap.put("PasswordValue", null);
		metaDataMap.put("UserProfileDescription", null);
		metaDataMap.put("UserProfileLastUpdateDate", null);
		metaDataMap.put("UserProfileHistActionCode", null);
		metaDataMap.put("UserProfileHistCreateDate", null);
		metaDataMap.put("UserProfileHistCreatedBy", null);
		metaDataMap.put("UserProfileHistEndDate", null);
		metaDataMap.put("UserProfileHistoryIdPK", null);
	}

	public DWLEObjUserProfile getEObjDWLUserProfile() {
		// The caller may change the returned object directly, bypassing the setters that keep
		// metaDataMap in step, so the map is flagged for rebuilding.
		bRequireMapRefresh = true;
		return eObjDWLUserProfile;
	}

	public void setEObjDWLUserProfile(DWLEObjUserProfile eObj) {
		// The map still holds the old object's values until refreshMap runs; the flag makes that
		// next call rebuild it.
		bRequireMapRefresh = true;
		eObjDWLUserProfile = eObj;
	}

	public String getUserProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLUserProfile.getUserProfileId());
	}

	public void setUserProfileId(String userProfileId) {
		// The map keeps the string exactly as given, while the entity gets its Long form;
		// getUserProfileId returns that Long converted back, not the stored text.
		metaDataMap.put("UserProfileId", userProfileId);
		eObjDWLUserProfile.setUserProfileId(DWLFunctionUtils.getLongFromString(userProfileId));
	}

	public String getUserId() {
		return eObjDWLUserProfile.getUserId();
	}

	public void setUserId(String userId) {
		metaDataMap.put("UserId", userId);
		eObjDWLUserProfile.setUserId(userId);
	}

	/**
	 * The party the user stands for, kept in CONT_ID.
	 */
	public String getPartyId() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLUserProfile.getContId());
	}

	public void setPartyId(String partyId) {
		metaDataMap.put("PartyId", partyId);
		eObjDWLUserProfile.setContId(DWLFunctionUtils.getLongFromString(partyId));
	}

	public String getPasswordValue() {
		return eObjDWLUserProfile.getPasswordValue();
	}

	public void setPasswordValue(String passwordValue) {
		metaDataMap.put("PasswordValue", passwordValue);
		eObjDWLUserProfile.setPasswordValue(passwordValue);
	}

	public String getUserProfileDescription() {
		return eObjDWLUserProfile.getDescription();
	}

	public void setUserProfileDescription(String description) {
		metaDataMap.put("UserProfileDescription", description);
		eObjDWLUserProfile.setDescription(description);
	}

	public String getUserProfileLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLUserProfile.getLastUpdateDt());
	}

	/**
	 * The String overload puts the text in the map and parses it for the entity; the Timestamp
	 * overload below stores the value and puts its string form in the map.
	 */
	public void setUserProfileLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("UserProfileLastUpdateDate", lastUpdateDate);
		eObjDWLUserProfile.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public void setUserProfileLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("UserProfileLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjDWLUserProfile.setLastUpdateDt(lastUpdateDate);
	}

	public String getUserProfileHistActionCode() {
		return eObjDWLUserProfile.getHistActionCode();
	}

	public void setUserProfileHistActionCode(String histActionCode) {
		metaDataMap.put("UserProfileHistActionCode", histActionCode);
		eObjDWLUserProfile.setHistActionCode(histActionCode);
	}

	public String getUserProfileHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLUserProfile.getHistCreateDt());
	}

	public void setUserProfileHistCreateDate(String histCreateDate) {
		metaDataMap.put("UserProfileHistCreateDate", histCreateDate);
		eObjDWLUserProfile.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
	}

	public String getUserProfileHistCreatedBy() {
		return eObjDWLUserProfile.getHistCreatedBy();
	}

	public void setUserProfileHistCreatedBy(String histCreatedBy) {
		metaDataMap.put("UserProfileHistCreatedBy", histCreatedBy);
		eObjDWLUserProfile.setHistCreatedBy(histCreatedBy);
	}

	public String getUserProfileHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLUserProfile.getHistEndDt());
	}

	public void setUserProfileHistEndDate(String histEndDate) {
		metaDataMap.put("UserProfileHistEndDate", histEndDate);
		eObjDWLUserProfile.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
	}

	public String getUserProfileHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLUserProfile.getHistoryIdPK());
	}

	public void setUserProfileHistoryIdPK(String historyId) {
		metaDataMap.put("UserProfileHistoryIdPK", historyId);
		eObjDWLUserProfile.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
	}

	public void refreshMap() {
		// Values written through the setters are already in the map, so the rebuild only runs
		// after the entity object was handed out or replaced.
		if (bRequireMapRefresh) {
			// Each key is overwritten from the getters, so afterwards the map holds the converted
			// forms rather than the text a setter was first given.
			metaDataMap.put("UserProfileId", getUserProfileId());
			metaDataMap.put("UserId", getUserId());
			metaDataMap.put("PartyId", getPartyId());
			metaDataMap.put("PasswordValue", getPasswordValue());
			metaDataMap.put("UserProfileDescription", getUserProfileDescription());
			metaDataMap.put("UserProfileLastUpdateDate", getUserProfileLastUpdateDate());
			metaDataMap.put("UserProfileHistActionCode", getUserProfileHistActionCode());
			metaDataMap.put("UserProfileHistCreateDate", getUserProfileHistCreateDate());
			metaDataMap.put("UserProfileHistCreatedBy", getUserProfileHistCreatedBy());
			metaDataMap.put("UserProfileHistEndDate", getUserProfileHistEndDate());
			metaDataMap.put("UserProfileHistoryIdPK", getUserProfileHistoryIdPK());
			// Clearing the flag makes later calls do nothing until the entity object is handed out
			// or replaced again.
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: the user id is required. Level 2: no other profile may hold the same user id, as
	 * user ids are looked up by equality (upper-cased).
	 */
	public DWLStatus validateAdd(int vLevel, DWLStatus status) throws Exception {
		// The superclass checks run first and their status is passed on, so errors from both
		// levels collect in one status.
		status = super.validateAdd(vLevel, status);
		if (vLevel == 1) {
			checkUserId(status);
		} else if (vLevel == 2) {
			// Level 2 asks the security admin component for a profile with this user id. Any
			// result at all, whatever its profile id, counts as a duplicate and adds reason 14209.
			IDWLAdminSecurity comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
			if (comp.getUserProfileByUserId(getUserId(), aDWLControl) != null) {
				status = makeDWLErrStatus("1093", "14209", "FVERR", status);
			}
		}
		return status;
	}

	/**
	 * Level 1: the profile id, the user id and the last update date are required.
	 */
	public DWLStatus validateUpdate(int vLevel, DWLStatus status) throws Exception {
		status = super.validateUpdate(vLevel, status);
		// Elements the request left out take the stored values.
		assignBeforeImageValues(metaDataMap);
		// The checks below therefore see the merged values: an update that leaves out the user id
		// still passes when the stored profile has one.
		if (vLevel == 1) {
			if (!StringUtils.isNonBlank(getUserProfileId())) {
				status = makeDWLErrStatus("1093", "14202", "FVERR", status);
			}
			checkUserId(status);
			if (!StringUtils.isNonBlank(getUserProfileLastUpdateDate())) {
				// Reason 20 marks a missing last update date. It is read back from the entity
				// object, so only a value that reached the entity counts as present.
				status = makeDWLErrStatus("1093", "20", "FVERR", status);
			}
		}
		return status;
	}

	private void checkUserId(DWLStatus status) {
		if (!StringUtils.isNonBlank(getUserId())) {
			// The returned status is not kept: makeDWLErrStatus changes the status object it is
			// given, so the caller sees the new error through its own reference.
			makeDWLErrStatus("1093", "14201", "FVERR", status);
		}
	}

	/**
	 * Adds the error, with its text from the error tables, and marks the status 9.
	 */
	private DWLStatus makeDWLErrStatus(String componentId, String reasonCode, String errCode, DWLStatus status) {
		// The error text comes from the error handler with an empty argument array, so nothing is
		// substituted into it.
		DWLError error = DWLClassFactory.getErrorHandler().getErrorMessage(componentId, errCode, reasonCode, aDWLControl, new String[0]);
		status.addError(error);
		// Each call adds one error and sets status 9 again, so several failed checks leave all
		// their errors in one status.
		status.setStatus(9L);
		return status;
	}

	/**
	 * Loads the stored profile as before image; READERR 10201 when there is none. Without an id
	 * nothing is loaded, and the update's validation reports the missing id.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		if (!StringUtils.isNonBlank(getUserProfileId())) {
			return;
		}
		IDWLAdminSecurity comp = null;
		Exception ex = null;
		try {
			// A failure to obtain the component is logged and held in ex rather than thrown, so
			// the block below reports it the same way as a missing row.
			comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		if (ex == null) {
			// The lookup result, null when no row exists, becomes the before image that is checked
			// next.
			setBeforeImage(comp.getUserProfile(getUserProfileId(), getControl()));
		}
		if ((ex != null) || (BeforeImage() == null)) {
			// With ex set, the new exception carries its message and the cause is passed along.
			// Otherwise a bare DWLUpdateException is raised with status 9 and READERR 10201.
			DWLUpdateException dwlEx = (ex != null) ? new DWLUpdateException(ex.getMessage()) : new DWLUpdateException();
			DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, this.getStatus(), 9L, "1093", "READERR", "10201",
					this.getControl());
		}
	}
}
