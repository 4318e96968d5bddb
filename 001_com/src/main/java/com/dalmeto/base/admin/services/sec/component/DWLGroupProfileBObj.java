/*
 * Carries one group profile as a business object: string-typed accessors over a
 * DWLEObjGroupProfile that convert ids to Long and dates to Timestamp, plus a Vector of
 * DWLUserGroupProfileBObj links. Each setter writes both metaDataMap and the entity, so the two
 * stay in step. Handing out or replacing the entity sets bRequireMapRefresh, and refreshMap then
 * rebuilds the map from the entity. Validation runs by level: level 1 checks fields, level 2 asks
 * the security component for name clashes. An update first merges in the before image that
 * populateBeforeImage loads through the same component.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjGroupProfile;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Business object of a group profile (GROUPPROFILE) with the user group profiles linking users to
 * it.
 */
public class DWLGroupProfileBObj extends DWLCommon {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Holds the column values. The result set processor replaces it whole through
	 * setEObjDWLGroupProfile.
	 */
	private DWLEObjGroupProfile eObjDWLGroupProfile = null;

	/**
	 * Starts empty, so a group without links passes the link loop in checkFields with no errors.
	 */
	private Vector vecDWLUserGroupProfileBObj = new Vector();

	public DWLGroupProfileBObj() {
		super();
		eObjDWLGroupProfile = new DWLEObjGroupProfile();
		// Must follow the entity's creation; init puts every element key into the map with a null
		// value before any setter runs.
		init();
	}

	private void init() {
		metaDataMap.put("GroupProfileId", null);
		metaDataMap.put("GroupProfileName", null);
		metaDataMap.put("GroupProfileDescription", null);
		metaDataMap.put("GroupProfileLastUpdateDate", null);
		metaDataMap.put("GroupProfileHistActionCode", null);
		metaDataMap.put("GroupProfileHistCreateDate", null);
		metaDataMap.put("GroupProfileHistCreatedBy", null);
		metaDataMap.put("GroupProfileHistEndDate", null);
		metaDataMap.put("GroupProfileHistoryIdPK", null);
	}

	public DWLEObjGroupProfile getEObjDWLGroupProfile() {
		// The caller may change the entity directly, so the map is marked stale here; refreshMap
		// then copies the entity values back.
		bRequireMapRefresh = true;
		return eObjDWLGroupProfile;
	}

	public void setEObjDWLGroupProfile(DWLEObjGroupProfile eObj) {
		bRequireMapRefresh = true;
		eObjDWLGroupProfile = eObj;
	}

	public Vector getItemsDWLUserGroupProfileBObj() {
		return vecDWLUserGroupProfileBObj;
	}

	/**
	 * The given Vector itself is kept, not copied, so later changes to it show in this group's
	 * links.
	 */
	public void setItemsDWLUserGroupProfileBObj(Vector userGroupProfiles) {
		vecDWLUserGroupProfileBObj = userGroupProfiles;
	}

	/**
	 * Adds one user group profile to the group's list.
	 */
	public void setDWLUserGroupProfileBObj(DWLUserGroupProfileBObj userGroupProfile) {
		// Despite the name this appends rather than replaces; each call adds one more link.
		vecDWLUserGroupProfileBObj.addElement(userGroupProfile);
	}

	public String getGroupProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLGroupProfile.getGroupProfileId());
	}

	public void setGroupProfileId(String groupProfileId) {
		metaDataMap.put("GroupProfileId", groupProfileId);
		// The map keeps the string as given, while the entity keeps the parsed Long.
		eObjDWLGroupProfile.setGroupProfileId(DWLFunctionUtils.getLongFromString(groupProfileId));
	}

	public String getGroupProfileName() {
		return eObjDWLGroupProfile.getGroupName();
	}

	public void setGroupProfileName(String groupName) {
		metaDataMap.put("GroupProfileName", groupName);
		eObjDWLGroupProfile.setGroupName(groupName);
	}

	public String getGroupProfileDescription() {
		return eObjDWLGroupProfile.getDescription();
	}

	public void setGroupProfileDescription(String description) {
		metaDataMap.put("GroupProfileDescription", description);
		eObjDWLGroupProfile.setDescription(description);
	}

	public String getGroupProfileLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLGroupProfile.getLastUpdateDt());
	}

	public void setGroupProfileLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("GroupProfileLastUpdateDate", lastUpdateDate);
		eObjDWLGroupProfile.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public void setGroupProfileLastUpdateDate(Timestamp lastUpdateDate) {
		// The map gets the string form of the Timestamp, so map and entity hold the same value in
		// their own forms.
		metaDataMap.put("GroupProfileLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjDWLGroupProfile.setLastUpdateDt(lastUpdateDate);
	}

	public String getGroupProfileHistActionCode() {
		return eObjDWLGroupProfile.getHistActionCode();
	}

	public void setGroupProfileHistActionCode(String histActionCode) {
		metaDataMap.put("GroupProfileHistActionCode", histActionCode);
		eObjDWLGroupProfile.setHistActionCode(histActionCode);
	}

	public String getGroupProfileHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLGroupProfile.getHistCreateDt());
	}

	public void setGroupProfileHistCreateDate(String histCreateDate) {
		metaDataMap.put("GroupProfileHistCreateDate", histCreateDate);
		eObjDWLGroupProfile.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
	}

	public String getGroupProfileHistCreatedBy() {
		return eObjDWLGroupProfile.getHistCreatedBy();
	}

	public void setGroupProfileHistCreatedBy(String histCreatedBy) {
		metaDataMap.put("GroupProfileHistCreatedBy", histCreatedBy);
		eObjDWLGroupProfile.setHistCreatedBy(histCreatedBy);
	}

	public String getGroupProfileHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjDWLGroupProfile.getHistEndDt());
	}

	public void setGroupProfileHistEndDate(String histEndDate) {
		metaDataMap.put("GroupProfileHistEndDate", histEndDate);
		eObjDWLGroupProfile.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
	}

	public String getGroupProfileHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjDWLGroupProfile.getHistoryIdPK());
	}

	public void setGroupProfileHistoryIdPK(String historyId) {
		metaDataMap.put("GroupProfileHistoryIdPK", historyId);
		eObjDWLGroupProfile.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
	}

	public void refreshMap() {
		// The map is rebuilt only after the entity was handed out or replaced; setters update the
		// map themselves and leave the flag alone.
		if (bRequireMapRefresh) {
			metaDataMap.put("GroupProfileId", getGroupProfileId());
			metaDataMap.put("GroupProfileName", getGroupProfileName());
			metaDataMap.put("GroupProfileDescription", getGroupProfileDescription());
			metaDataMap.put("GroupProfileLastUpdateDate", getGroupProfileLastUpdateDate());
			metaDataMap.put("GroupProfileHistActionCode", getGroupProfileHistActionCode());
			metaDataMap.put("GroupProfileHistCreateDate", getGroupProfileHistCreateDate());
			metaDataMap.put("GroupProfileHistCreatedBy", getGroupProfileHistCreatedBy());
			metaDataMap.put("GroupProfileHistEndDate", getGroupProfileHistEndDate());
			metaDataMap.put("GroupProfileHistoryIdPK", getGroupProfileHistoryIdPK());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: the group name is required and each link carried needs an active indicator Y or N.
	 * Level 2: no other group may have the same name, as names are looked up by equality
	 * (upper-cased).
	 */
	public DWLStatus validateAdd(int vLevel, DWLStatus status) throws Exception {
		// The superclass checks run first, so their errors come before this class's in the status.
		status = super.validateAdd(vLevel, status);
		if (vLevel == 1) {
			checkFields(status);
		} else if (vLevel == 2) {
			IDWLAdminSecurity comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
			// On add, any group already found under this name is a clash, since the new group has
			// no id to compare.
			if (comp.getGroupProfileByName(getGroupProfileName(), "ALL", "0", aDWLControl) != null) {
				makeDWLErrStatus("1091", "14210", "FVERR", status);
			}
		}
		return status;
	}

	/**
	 * Level 1 adds the group profile id and the last update date to the add checks.
	 */
	public DWLStatus validateUpdate(int vLevel, DWLStatus status) throws Exception {
		status = super.validateUpdate(vLevel, status);
		// Elements the request left out take the stored values.
		assignBeforeImageValues(metaDataMap);
		if (vLevel == 1) {
			// The id is checked here rather than in checkFields because checkFields is shared with
			// add, where no id exists yet.
			if (!StringUtils.isNonBlank(getGroupProfileId())) {
				makeDWLErrStatus("1091", "14203", "FVERR", status);
			}
			if (!StringUtils.isNonBlank(getGroupProfileLastUpdateDate())) {
				makeDWLErrStatus("1091", "20", "FVERR", status);
			}
			checkFields(status);
		} else if (vLevel == 2) {
			IDWLAdminSecurity comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
			DWLGroupProfileBObj existing = (DWLGroupProfileBObj) comp.getGroupProfileByName(getGroupProfileName(), "ALL", "0", aDWLControl);
			// A hit on the group being updated is allowed. For example, updating group 5 under its
			// own name finds group 5 and passes, while renaming it to the name of group 7 gives
			// 14210.
			if (existing != null && !existing.getGroupProfileId().equals(getGroupProfileId())) {
				makeDWLErrStatus("1091", "14210", "FVERR", status);
			}
		}
		return status;
	}

	/**
	 * Shared level-1 checks. There is no early return, so one call can add several errors.
	 */
	private void checkFields(DWLStatus status) {
		if (!StringUtils.isNonBlank(getGroupProfileName())) {
			makeDWLErrStatus("1091", "14204", "FVERR", status);
		}
		for (int i = 0; i < vecDWLUserGroupProfileBObj.size(); i++) {
			((DWLUserGroupProfileBObj) vecDWLUserGroupProfileBObj.elementAt(i)).checkActiveInd(status);
		}
	}

	/**
	 * Adds the error, with its text from the error tables, and marks the status 9.
	 */
	private DWLStatus makeDWLErrStatus(String componentId, String reasonCode, String errCode, DWLStatus status) {
		DWLError error = DWLClassFactory.getErrorHandler().getErrorMessage(componentId, errCode, reasonCode, aDWLControl, new String[0]);
		status.addError(error);
		// Every error sets status 9, so one error is enough to leave the status at 9.
		status.setStatus(9L);
		return status;
	}

	/**
	 * Loads the stored group, with its links, as before image, and the before images of the links
	 * carried. Without an id nothing is loaded, and the update's validation reports the missing
	 * id.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		// A blank id means no stored row to load; the method returns quietly and leaves the error
		// to validateUpdate at level 1.
		if (!StringUtils.isNonBlank(getGroupProfileId())) {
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
