/*
 * Holds one inquiry level as a DWLEObjInqLevel entity, together with the groups returned at that
 * level. It also keeps metaDataMap, a string map that mirrors the request values. Each setter
 * writes the raw string to the map and the converted value to the entity. An unparseable inquiry
 * level or expiry date is recorded in a flag, which level-1 validation turns into an error.
 * refreshMap rebuilds the map from the entity after the entity has been replaced or handed out.
 * Level-1 validation cascades to the groups, level 2 looks the group up through the admin metadata
 * component, and populateBeforeImage loads the stored level for updates.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjInqLevel;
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
import java.util.Vector;

/**
 * Business object of an inquiry level of a metadata group (INQLVL), with the groups it returns.
 * GenerateQuery "Y" and a business transaction type ask the component to generate the level's
 * inquiry SQL; neither is stored in INQLVL.
 */
public class DWLInqLevelBObj extends DWLAdminCommon {

	protected DWLEObjInqLevel eObjInqLevel;
	protected Vector vecDWLInqLevelGroupBObj;
	/**
	 * Kept only in this field and in the map; refreshMap copies it back from here, not from the
	 * entity.
	 */
	protected String generateQuery;
	protected String businessTxType;
	/**
	 * Set false only by setExpiryDate(String) when a non-blank value fails DWLDateValidator; read
	 * by level-1 validation.
	 */
	private boolean isValidExpiryDate = true;
	// false when the inquiry level given is not a whole number of 0 or more
	private boolean isValidInquiryLevel = true;

	public DWLInqLevelBObj() {
		eObjInqLevel = new DWLEObjInqLevel();
		vecDWLInqLevelGroupBObj = new Vector();
		init();
	}

	public void setEObjInqLevel(DWLEObjInqLevel eObj) {
		bRequireMapRefresh = true;
		eObjInqLevel = eObj;
	}

	public DWLEObjInqLevel getEObjInqLevel() {
		// The caller may change the returned entity, so the map is marked stale and refreshMap
		// will rebuild it from the entity.
		bRequireMapRefresh = true;
		return eObjInqLevel;
	}

	/**
	 * Appends a group returned at this inquiry level.
	 */
	public void setDWLInqLevelGroupBObj(DWLInqLevelGroupBObj aBObj) {
		vecDWLInqLevelGroupBObj.addElement(aBObj);
	}

	public Vector getItemsDWLInqLevelGroupBObj() {
		return vecDWLInqLevelGroupBObj;
	}

	public void setInquiryLevel(String inquiryLevel) {
		metaDataMap.put("InquiryLevel", inquiryLevel);
		// Reset on every call, so a later valid value clears the error left by an earlier bad one.
		isValidInquiryLevel = true;
		Long level = null;
		// Examples: " 3 " stores 3 as valid; "-1" parses but is negative, so it is invalid and
		// null is stored; "abc" throws and is invalid. Blank stays valid with a null level, yet
		// validation still reports 19706 because of its null check.
		if (StringUtils.isNonBlank(inquiryLevel)) {
			try {
				level = Long.valueOf(inquiryLevel.trim());
				isValidInquiryLevel = level.longValue() >= 0;
			} catch (NumberFormatException e) {
				isValidInquiryLevel = false;
			}
		}
		eObjInqLevel.setInquiryLevel(isValidInquiryLevel ? level : null);
	}

	public String getInquiryLevel() {
		return DWLFunctionUtils.getStringFromLong(eObjInqLevel.getInquiryLevel());
	}

	/**
	 * Stored upper-cased; blank is stored as null.
	 */
	public void setCumulativeIndicator(String cumulativeIndicator) {
		if (cumulativeIndicator != null) {
			// Upper-casing lets lower-case input such as "y" match the indicator values in
			// getValidationStatus; the map also gets the upper-cased text.
			cumulativeIndicator = cumulativeIndicator.toUpperCase();
		}
		metaDataMap.put("CumulativeIndicator", cumulativeIndicator);
		eObjInqLevel.setCumulativeIndicator(StringUtils.isNonBlank(cumulativeIndicator) ? cumulativeIndicator : null);
	}

	public String getCumulativeIndicator() {
		return eObjInqLevel.getCumulativeIndicator();
	}

	public void setGenerateQuery(String generateQuery) {
		metaDataMap.put("GenerateQuery", generateQuery);
		this.generateQuery = generateQuery;
	}

	public String getGenerateQuery() {
		return generateQuery;
	}

	public void setBusinessTxType(String businessTxType) {
		metaDataMap.put("BusinessTxType", businessTxType);
		this.businessTxType = businessTxType;
	}

	public String getBusinessTxType() {
		return businessTxType;
	}

	public void setInquiryLevelId(String inquiryLevelId) {
		metaDataMap.put("InquiryLevelId", inquiryLevelId);
		// Blank text becomes null before conversion, so the entity holds a null id rather than a
		// parse of whitespace.
		if (StringUtils.isNonBlank(inquiryLevelId) == false)
			inquiryLevelId = null;
		eObjInqLevel.setInquiryLevelId(DWLFunctionUtils.getLongFromString(inquiryLevelId));
	}

	public String getInquiryLevelId() {
		return DWLFunctionUtils.getStringFromLong(eObjInqLevel.getInquiryLevelId());
	}

	public void setApplication(String application) {
		metaDataMap.put("Application", application);
		if (StringUtils.isNonBlank(application) == false)
			application = null;
		eObjInqLevel.setApplication(application);
	}

	public String getApplication() {
		return eObjInqLevel.getApplication();
	}

	public void setGroupName(String groupName) {
		metaDataMap.put("GroupName", groupName);
		if (StringUtils.isNonBlank(groupName) == false)
			groupName = null;
		eObjInqLevel.setGroupName(groupName);
	}

	public String getGroupName() {
		return eObjInqLevel.getGroupName();
	}

	public void setDescription(String description) {
		metaDataMap.put("Description", description);
		if (StringUtils.isNonBlank(description) == false)
			description = null;
		eObjInqLevel.setDescription(description);
	}

	public String getDescription() {
		return eObjInqLevel.getDescription();
	}

	/**
	 * Unlike the String overload, this does not touch isValidExpiryDate, so an earlier invalid
	 * flag stays as it was.
	 */
	public void setExpiryDate(Timestamp expiryDate) {
		metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
		eObjInqLevel.setExpiryDate(expiryDate);
	}

	public void setExpiryDate(String expiryDate) throws Exception {
		metaDataMap.put("ExpiryDate", expiryDate);
		isValidExpiryDate = true;
		// Blank clears the date without error; a valid date is converted; anything else clears the
		// date, sets the flag and leaves "" in the map.
		if (StringUtils.isNonBlank(expiryDate) == false) {
			eObjInqLevel.setExpiryDate(null);
		} else if (DWLDateValidator.validates(expiryDate)) {
			eObjInqLevel.setExpiryDate(DWLDateFormatter.getTimestamp(expiryDate));
			// The map is overwritten with the formatted timestamp, so it matches what
			// getExpiryDate returns rather than the input text.
			metaDataMap.put("ExpiryDate", getExpiryDate());
		} else {
			isValidExpiryDate = false;
			metaDataMap.put("ExpiryDate", "");
			eObjInqLevel.setExpiryDate(null);
		}
	}

	public String getExpiryDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevel.getExpiryDate());
	}

	public void setInquiryLevelLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("InquiryLevelLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjInqLevel.setLastUpdateDt(lastUpdateDate);
	}

	public void setInquiryLevelLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("InquiryLevelLastUpdateDate", lastUpdateDate);
		if (StringUtils.isNonBlank(lastUpdateDate) == false)
			lastUpdateDate = null;
		eObjInqLevel.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public String getInquiryLevelLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevel.getLastUpdateDt());
	}

	public String getInquiryLevelHistActionCode() {
		return eObjInqLevel.getHistActionCode();
	}

	public void setInquiryLevelHistActionCode(String v) {
		metaDataMap.put("InquiryLevelHistActionCode", v);
		// Unlike the other setters, the history setters treat only null and "" as empty;
		// whitespace is passed on to the entity as given.
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevel.setHistActionCode(v);
	}

	public String getInquiryLevelHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevel.getHistCreateDt());
	}

	public void setInquiryLevelHistCreateDate(String v) {
		metaDataMap.put("InquiryLevelHistCreateDate", v);
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevel.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(v));
	}

	public String getInquiryLevelHistCreatedBy() {
		return eObjInqLevel.getHistCreatedBy();
	}

	public void setInquiryLevelHistCreatedBy(String v) {
		metaDataMap.put("InquiryLevelHistCreatedBy", v);
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevel.setHistCreatedBy(v);
	}

	public String getInquiryLevelHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevel.getHistEndDt());
	}

	public void setInquiryLevelHistEndDate(String v) {
		metaDataMap.put("InquiryLevelHistEndDate", v);
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevel.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(v));
	}

	public String getInquiryLevelHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjInqLevel.getHistoryIdPK());
	}

	public void setInquiryLevelHistoryIdPK(String v) {
		metaDataMap.put("InquiryLevelHistoryIdPK", v);
		if (v == null || v.equals(""))
			v = null;
		eObjInqLevel.setHistoryIdPK(DWLFunctionUtils.getLongFromString(v));
	}

	/**
	 * Puts every key in the map, so the map holds the full key set even for values never set.
	 */
	private void init() {
		metaDataMap.put("InquiryLevelId", null);
		metaDataMap.put("Application", null);
		metaDataMap.put("GroupName", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("InquiryLevel", null);
		metaDataMap.put("CumulativeIndicator", null);
		metaDataMap.put("ExpiryDate", null);
		metaDataMap.put("InquiryLevelLastUpdateDate", null);
		metaDataMap.put("GenerateQuery", null);
		metaDataMap.put("BusinessTxType", null);
		metaDataMap.put("InquiryLevelHistActionCode", null);
		metaDataMap.put("InquiryLevelHistCreateDate", null);
		metaDataMap.put("InquiryLevelHistCreatedBy", null);
		metaDataMap.put("InquiryLevelHistEndDate", null);
		metaDataMap.put("InquiryLevelHistoryIdPK", null);
	}

	public void refreshMap() {
		// Runs only when the entity was replaced or handed out. Every key is rewritten from the
		// entity and the two plain fields, then the flag is cleared until the next such change.
		if (bRequireMapRefresh) {
			metaDataMap.put("InquiryLevelId", getInquiryLevelId());
			metaDataMap.put("Application", getApplication());
			metaDataMap.put("GroupName", getGroupName());
			metaDataMap.put("Description", getDescription());
			metaDataMap.put("InquiryLevel", getInquiryLevel());
			metaDataMap.put("CumulativeIndicator", getCumulativeIndicator());
			metaDataMap.put("ExpiryDate", getExpiryDate());
			metaDataMap.put("InquiryLevelLastUpdateDate", getInquiryLevelLastUpdateDate());
			metaDataMap.put("GenerateQuery", getGenerateQuery());
			metaDataMap.put("BusinessTxType", getBusinessTxType());
			metaDataMap.put("InquiryLevelHistActionCode", getInquiryLevelHistActionCode());
			metaDataMap.put("InquiryLevelHistCreateDate", getInquiryLevelHistCreateDate());
			metaDataMap.put("InquiryLevelHistCreatedBy", getInquiryLevelHistCreatedBy());
			metaDataMap.put("InquiryLevelHistEndDate", getInquiryLevelHistEndDate());
			metaDataMap.put("InquiryLevelHistoryIdPK", getInquiryLevelHistoryIdPK());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: the inquiry level (a whole number of 0 or more), the cumulative indicator (Y or N),
	 * the expiry date, then the groups of the level. Level 2, run for an inquiry level of its own
	 * transaction: the application and group must be given and the group must exist.
	 */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// Parent checks run first; the checks of this object and of its groups then add to the
		// same status.
		status = super.validateAdd(level, status);
		status = getValidationStatus(level, status);
		if (level == 1) {
			// Groups are validated only at level 1. Each group's checks add to the status passed
			// in, and its return value is not used.
			for (int i = 0; i < vecDWLInqLevelGroupBObj.size(); i++) {
				((DWLInqLevelGroupBObj) vecDWLInqLevelGroupBObj.elementAt(i)).validateAdd(level, status);
			}
		}
		return status;
	}

	/**
	 * As validateAdd; an update also needs the id. Groups that have an id are validated for update,
	 * the others for add.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			// elements the request leaves out take their stored values
			assignBeforeImageValues(metaDataMap);
		}
		status = super.validateUpdate(level, status);
		// The id check runs after the before-image values are assigned, but the id itself comes
		// only from the request.
		if (level == 1 && eObjInqLevel.getInquiryLevelId() == null) {
			addError(status, "19710");
		}
		status = getValidationStatus(level, status);
		if (level == 1) {
			for (int i = 0; i < vecDWLInqLevelGroupBObj.size(); i++) {
				DWLInqLevelGroupBObj group = (DWLInqLevelGroupBObj) vecDWLInqLevelGroupBObj.elementAt(i);
				// A group that carries an id is an existing row and gets update checks; one
				// without an id is new and gets add checks.
				if (StringUtils.isNonBlank(group.getInquiryLevelGroupId())) {
					group.validateUpdate(level, status);
				} else {
					group.validateAdd(level, status);
				}
			}
		}
		return status;
	}

	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			// Reports 19706 both for text that failed parsing and for an inquiry level that was
			// never given.
			if (!isValidInquiryLevel || eObjInqLevel.getInquiryLevel() == null) {
				addError(status, "19706");
			}
			String cumulative = getCumulativeIndicator();
			// A missing cumulative indicator is accepted; only a given value outside the two
			// allowed ones gives 19707.
			if (cumulative != null && !cumulative.equals(YesOrNoIndValues[0]) && !cumulative.equals(YesOrNoIndValues[1])) {
				addError(status, "19707");
			}
			if (!isValidExpiryDate) {
				addError(status, "12011");
			}
		}
		if (level == 2) {
			if (!StringUtils.isNonBlank(getApplication())) {
				addError(status, "13807");
			}
			if (!StringUtils.isNonBlank(getGroupName())) {
				addError(status, "13805");
			} else if (StringUtils.isNonBlank(getApplication())) {
				IDWLAdminMetadataComponent comp = (IDWLAdminMetadataComponent) DWLAdminClassFactory
						.getDWLAdminComponent("admin_metadata_component");
				if (comp.getMetaGroup(getApplication(), getGroupName(), "ALL", "0", getControl()) == null) {
					addError(status, "13806");
				}
			}
		}
		return status;
	}

	/**
	 * Builds a field validation error (type FVERR) with component type 4008, which sets apart
	 * errors from this object and from the group object's 4009.
	 */
	private void addError(DWLStatus status, String reasonCode) {
		DWLError error = new DWLError();
		error.setComponentType(Long.parseLong("4008"));
		error.setReasonCode(Long.parseLong(reasonCode));
		error.setErrorType("FVERR");
		status.addError(error);
	}

	/**
	 * Reads the stored inquiry level, with its groups, as the before image.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		DWLInqLevelBObj stored = null;
		Exception ex = null;
		// Any failure in the lookup is logged and kept, so it can become the cause of the update
		// exception below.
		try {
			IDWLAdminMetadataComponent comp = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			stored = comp.getInqLevel(getInquiryLevelId(), getControl());
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		// A null result covers both a level that was not found and a failed lookup. The exception
		// carries the cause's message, or "" when there was no cause.
		if (stored == null) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex == null ? "" : ex.getMessage()),
					getStatus(), 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR", "10201", getControl());
		}
		// The stored copy gets this request's control before it becomes the before image.
		stored.setControl(getControl());
		setBeforeImage(stored);
	}
}
