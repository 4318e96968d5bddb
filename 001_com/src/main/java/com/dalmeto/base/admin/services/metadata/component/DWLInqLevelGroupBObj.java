/*
 * Holds one inquiry level group as a DWLEObjInqLevelGroup entity, together with metaDataMap, a
 * string map that mirrors the request values. Setters write the raw string to the map and the
 * converted value to the entity. An unparseable expiry date is recorded in a flag, which level-1
 * validation turns into an error. refreshMap rebuilds the map from the entity after the entity is
 * replaced or handed out. Level 1 checks the fields, level 2 checks through the admin metadata
 * component that the group and inquiry level exist, and populateBeforeImage loads the stored row
 * for updates.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjInqLevelGroup;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.Timestamp;

/**
 * Business object of a group returned at an inquiry level (INQLVLGRP): the application and group
 * name of that group and the id of the inquiry level.
 */
public class DWLInqLevelGroupBObj extends DWLAdminCommon {

	protected DWLEObjInqLevelGroup eObjInqLevelGroup;
	/**
	 * Set false only by setExpiryDate(String) when a non-blank value fails DWLDateValidator; read
	 * by level-1 validation.
	 */
	private boolean isValidExpiryDate = true;

	public DWLInqLevelGroupBObj() {
		eObjInqLevelGroup = new DWLEObjInqLevelGroup();
		init();
	}

	public void setEObjInqLevelGroup(DWLEObjInqLevelGroup eObj) {
		bRequireMapRefresh = true;
		eObjInqLevelGroup = eObj;
	}

	public DWLEObjInqLevelGroup getEObjInqLevelGroup() {
		// The caller may change the returned entity, so the map is marked stale for the next
		// refreshMap.
		bRequireMapRefresh = true;
		return eObjInqLevelGroup;
	}

	public void setInquiryLevelGroupId(String inquiryLevelGroupId) {
		metaDataMap.put("InquiryLevelGroupId", inquiryLevelGroupId);
		// Blank text becomes null before conversion, so a missing id is held as null;
		// validateUpdate then reports 19711.
		if (StringUtils.isNonBlank(inquiryLevelGroupId) == false)
			inquiryLevelGroupId = null;
		eObjInqLevelGroup.setInquiryLevelGroupId(DWLFunctionUtils.getLongFromString(inquiryLevelGroupId));
	}

	public String getInquiryLevelGroupId() {
		return DWLFunctionUtils.getStringFromLong(eObjInqLevelGroup.getInquiryLevelGroupId());
	}

	public void setApplication(String application) {
		metaDataMap.put("Application", application);
		if (StringUtils.isNonBlank(application) == false)
			application = null;
		eObjInqLevelGroup.setApplication(application);
	}

	public String getApplication() {
		return eObjInqLevelGroup.getApplication();
	}

	public void setGroupName(String groupName) {
		metaDataMap.put("GroupName", groupName);
		if (StringUtils.isNonBlank(groupName) == false)
			groupName = null;
		eObjInqLevelGroup.setGroupName(groupName);
	}

	public String getGroupName() {
		return eObjInqLevelGroup.getGroupName();
	}

	public void setInquiryLevelId(String inquiryLevelId) {
		metaDataMap.put("InquiryLevelId", inquiryLevelId);
		// This id links the group to its inquiry level; level-2 validation looks it up.
		if (StringUtils.isNonBlank(inquiryLevelId) == false)
			inquiryLevelId = null;
		eObjInqLevelGroup.setInquiryLevelId(DWLFunctionUtils.getLongFromString(inquiryLevelId));
	}

	public String getInquiryLevelId() {
		return DWLFunctionUtils.getStringFromLong(eObjInqLevelGroup.getInquiryLevelId());
	}

	/**
	 * Unlike the String overload, this leaves isValidExpiryDate as it was.
	 */
	public void setExpiryDate(Timestamp expiryDate) {
		metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
		eObjInqLevelGroup.setExpiryDate(expiryDate);
	}

	public void setExpiryDate(String expiryDate) throws Exception {
		metaDataMap.put("ExpiryDate", expiryDate);
		isValidExpiryDate = true;
		// Blank clears the date without error; a valid date is converted and the map gets its
		// formatted form; anything else clears the date, sets the flag and leaves "" in the map.
		if (StringUtils.isNonBlank(expiryDate) == false) {
			eObjInqLevelGroup.setExpiryDate(null);
		} else if (DWLDateValidator.validates(expiryDate)) {
			eObjInqLevelGroup.setExpiryDate(DWLDateFormatter.getTimestamp(expiryDate));
			metaDataMap.put("ExpiryDate", getExpiryDate());
		} else {
			isValidExpiryDate = false;
			metaDataMap.put("ExpiryDate", "");
			eObjInqLevelGroup.setExpiryDate(null);
		}
	}

	public String getExpiryDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelGroup.getExpiryDate());
	}

	public void setInquiryLevelGroupLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("InquiryLevelGroupLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjInqLevelGroup.setLastUpdateDt(lastUpdateDate);
	}

	public void setInquiryLevelGroupLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("InquiryLevelGroupLastUpdateDate", lastUpdateDate);
		if (StringUtils.isNonBlank(lastUpdateDate) == false)
			lastUpdateDate = null;
		eObjInqLevelGroup.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public String getInquiryLevelGroupLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelGroup.getLastUpdateDt());
	}

	public String getInquiryLevelGroupHistActionCode() {
		return eObjInqLevelGroup.getHistActionCode();
	}

	public void setInquiryLevelGroupHistActionCode(String v) {
		metaDataMap.put("InquiryLevelGroupHistActionCode", v);
		// Only null and "" count as empty here; whitespace is stored as given.
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevelGroup.setHistActionCode(v);
	}

	public String getInquiryLevelGroupHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelGroup.getHistCreateDt());
	}

	public void setInquiryLevelGroupHistCreateDate(String v) {
		metaDataMap.put("InquiryLevelGroupHistCreateDate", v);
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevelGroup.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(v));
	}

	public String getInquiryLevelGroupHistCreatedBy() {
		return eObjInqLevelGroup.getHistCreatedBy();
	}

	public void setInquiryLevelGroupHistCreatedBy(String v) {
		metaDataMap.put("InquiryLevelGroupHistCreatedBy", v);
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevelGroup.setHistCreatedBy(v);
	}

	public String getInquiryLevelGroupHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelGroup.getHistEndDt());
	}

	public void setInquiryLevelGroupHistEndDate(String v) {
		metaDataMap.put("InquiryLevelGroupHistEndDate", v);
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevelGroup.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(v));
	}

	public String getInquiryLevelGroupHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjInqLevelGroup.getHistoryIdPK());
	}

	public void setInquiryLevelGroupHistoryIdPK(String v) {
		metaDataMap.put("InquiryLevelGroupHistoryIdPK", v);
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevelGroup.setHistoryIdPK(DWLFunctionUtils.getLongFromString(v));
	}

	/**
	 * Puts every key in the map, so the map holds the full key set even for values never set.
	 */
	private void init() {
		metaDataMap.put("InquiryLevelGroupId", null);
		metaDataMap.put("Application", null);
		metaDataMap.put("GroupName", null);
		metaDataMap.put("InquiryLevelId", null);
		metaDataMap.put("ExpiryDate", null);
		metaDataMap.put("InquiryLevelGroupLastUpdateDate", null);
		metaDataMap.put("InquiryLevelGroupHistActionCode", null);
		metaDataMap.put("InquiryLevelGroupHistCreateDate", null);
		metaDataMap.put("InquiryLevelGroupHistCreatedBy", null);
		metaDataMap.put("InquiryLevelGroupHistEndDate", null);
		metaDataMap.put("InquiryLevelGroupHistoryIdPK", null);
	}

	public void refreshMap() {
		// Runs only when the entity was replaced or handed out. Every key is rewritten from the
		// entity, then the flag is cleared.
		if (bRequireMapRefresh) {
			metaDataMap.put("InquiryLevelGroupId", getInquiryLevelGroupId());
			metaDataMap.put("Application", getApplication());
			metaDataMap.put("GroupName", getGroupName());
			metaDataMap.put("InquiryLevelId", getInquiryLevelId());
			metaDataMap.put("ExpiryDate", getExpiryDate());
			metaDataMap.put("InquiryLevelGroupLastUpdateDate", getInquiryLevelGroupLastUpdateDate());
			metaDataMap.put("InquiryLevelGroupHistActionCode", getInquiryLevelGroupHistActionCode());
			metaDataMap.put("InquiryLevelGroupHistCreateDate", getInquiryLevelGroupHistCreateDate());
			metaDataMap.put("InquiryLevelGroupHistCreatedBy", getInquiryLevelGroupHistCreatedBy());
			metaDataMap.put("InquiryLevelGroupHistEndDate", getInquiryLevelGroupHistEndDate());
			metaDataMap.put("InquiryLevelGroupHistoryIdPK", getInquiryLevelGroupHistoryIdPK());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: the application and group name of the group and the expiry date. Level 2, run for an
	 * inquiry level group of its own transaction: the group and the inquiry level must exist.
	 */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// Parent checks run first; this object's checks then add to the same status.
		status = super.validateAdd(level, status);
		return getValidationStatus(level, status);
	}

	/**
	 * As validateAdd; an update also needs the id.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			// elements the request leaves out take their stored values
			assignBeforeImageValues(metaDataMap);
		}
		status = super.validateUpdate(level, status);
		// The id check runs after before-image values are assigned; a missing id gives 19711.
		if (level == 1 && eObjInqLevelGroup.getInquiryLevelGroupId() == null) {
			addError(status, "19711");
		}
		return getValidationStatus(level, status);
	}

	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			// An add or update can report all three errors at once, because the checks do not stop
			// at the first failure.
			if (!StringUtils.isNonBlank(getApplication())) {
				addError(status, "13807");
			}
			if (!StringUtils.isNonBlank(getGroupName())) {
				addError(status, "13805");
			}
			if (!isValidExpiryDate) {
				addError(status, "12011");
			}
		}
		if (level == 2) {
			// Unlike the inquiry level object, the group lookup runs even when the application or
			// group name is blank, so such a request can also report 13806.
			IDWLAdminMetadataComponent comp = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			if (comp.getMetaGroup(getApplication(), getGroupName(), "ALL", "0", getControl()) == null) {
				addError(status, "13806");
			}
			// A blank id skips the lookup and reports 19708 at once; otherwise 19708 means no
			// stored inquiry level has that id.
			if (!StringUtils.isNonBlank(getInquiryLevelId())
					|| comp.getInqLevel(getInquiryLevelId(), getControl()) == null) {
				addError(status, "19708");
			}
		}
		return status;
	}

	/**
	 * Same error shape as the inquiry level object, but with component type 4009.
	 */
	private void addError(DWLStatus status, String reasonCode) {
		DWLError error = new DWLError();
		error.setComponentType(Long.parseLong("4009"));
		error.setReasonCode(Long.parseLong(reasonCode));
		error.setErrorType("FVERR");
		status.addError(error);
	}

	/**
	 * Reads the stored inquiry level group as the before image.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		DWLInqLevelGroupBObj stored = null;
		Exception ex = null;
		// A failed lookup is logged and kept as the cause of the update exception below.
		try {
			IDWLAdminMetadataComponent comp = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			stored = comp.getInqLevelGroup(getInquiryLevelGroupId(), getControl());
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		// A null result covers both a group that was not found and a failed lookup. Either way the
		// update exception is raised with the cause's message, or "" when there was no cause.
		if (stored == null) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex == null ? "" : ex.getMessage()),
					getStatus(), 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR", "10201", getControl());
		}
		// The stored copy gets this request's control before it becomes the before image.
		stored.setControl(getControl());
		setBeforeImage(stored);
	}
}
