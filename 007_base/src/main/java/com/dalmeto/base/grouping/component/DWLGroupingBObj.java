/*
 * Carries one grouping and the associations that go with it. The string setters record each value
 * in metaDataMap and convert it into EObjGrouping, the getters convert back, and refreshMap
 * rebuilds the map from the entity object. The grouping value, the category fields and the
 * association list live only in this object. Only level-1 checks exist here, with an update first
 * requiring a key; populateBeforeImage reads the stored copy through the generic grouping
 * component from DWLBusinessClassFactory.
 */
package com.dalmeto.base.grouping.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.grouping.entityObject.EObjGrouping;
import com.dalmeto.base.util.DWLBusinessClassFactory;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.util.Vector;

/**
 * A grouping: a named group of a type, of instances of one entity, with its time frame and the
 * associations that put instances in it.
 */
public class DWLGroupingBObj extends DWLCommon {

	/**
	 * Holds every persisted value; setEObjGrouping replaces it and hands it this object's control.
	 */
	private EObjGrouping eObjGrouping = new EObjGrouping();
	/**
	 * Kept in the map and here only, not in the entity object.
	 */
	private String groupingValue;
	private String groupingCatType;
	private String groupingCatValue;
	/**
	 * Starts empty and only grows; nothing in this class removes an association or checks one.
	 */
	private Vector vecDWLGroupingAssociationBObj = new Vector();

	/**
	 * Every element name goes in the map with a null value first; the names must match those in
	 * the setters and in refreshMap.
	 */
	public DWLGroupingBObj() {
		super();
		metaDataMap.put("GroupingIdPK", null);
		metaDataMap.put("Name", null);
		metaDataMap.put("GroupingType", null);
		metaDataMap.put("EntityName", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("GroupingLastUpdateDate", null);
		metaDataMap.put("GroupingLastUpdateUser", null);
		metaDataMap.put("GroupingLastUpdateTxId", null);
		metaDataMap.put("GroupingValue", null);
		metaDataMap.put("GroupingCatType", null);
		metaDataMap.put("GroupingCatValue", null);
	}

	/**
	 * Returns the live entity object, so the flag marks the map as possibly stale once the caller
	 * changes it directly.
	 */
	public EObjGrouping getEObjGrouping() {
		bRequireMapRefresh = true;
		return eObjGrouping;
	}

	/**
	 * The argument must not be null, since its control is set at once.
	 */
	public void setEObjGrouping(EObjGrouping eObj) {
		bRequireMapRefresh = true;
		eObjGrouping = eObj;
		eObj.setControl(getControl());
	}

	/** The control goes to the entity object too, whose writes record its user and transaction. */
	public void setControl(DWLControl control) {
		super.setControl(control);
		eObjGrouping.setControl(control);
	}

	public String getGroupingIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjGrouping.getGroupingIdPK());
	}

	/**
	 * The map keeps the string as given, while the entity object keeps its Long conversion.
	 * getGroupingIdPK reads the conversion, and populateBeforeImage and validateUpdate test that
	 * for emptiness.
	 */
	public void setGroupingIdPK(String newGroupingIdPK) {
		metaDataMap.put("GroupingIdPK", newGroupingIdPK);
		eObjGrouping.setGroupingIdPK(DWLFunctionUtils.getLongFromString(newGroupingIdPK));
	}

	public String getName() {
		return eObjGrouping.getName();
	}

	public void setName(String newName) {
		metaDataMap.put("Name", newName);
		eObjGrouping.setName(newName);
	}

	public String getGroupingType() {
		return DWLFunctionUtils.getStringFromLong(eObjGrouping.getGroupingTpCd());
	}

	public void setGroupingType(String newGroupingType) {
		metaDataMap.put("GroupingType", newGroupingType);
		eObjGrouping.setGroupingTpCd(DWLFunctionUtils.getLongFromString(newGroupingType));
	}

	public String getEntityName() {
		return eObjGrouping.getEntityName();
	}

	public void setEntityName(String newEntityName) {
		metaDataMap.put("EntityName", newEntityName);
		eObjGrouping.setEntityName(newEntityName);
	}

	public String getDescription() {
		return eObjGrouping.getDescription();
	}

	public void setDescription(String newDescription) {
		metaDataMap.put("Description", newDescription);
		eObjGrouping.setDescription(newDescription);
	}

	public String getStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGrouping.getStartDt());
	}

	/**
	 * Start and end use different DWLDateFormatter converters; the map keeps the raw input string.
	 */
	public void setStartDate(String newStartDate) {
		metaDataMap.put("StartDate", newStartDate);
		eObjGrouping.setStartDt(DWLDateFormatter.getStartDateTimestamp(newStartDate));
	}

	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGrouping.getEndDt());
	}

	public void setEndDate(String newEndDate) {
		metaDataMap.put("EndDate", newEndDate);
		eObjGrouping.setEndDt(DWLDateFormatter.getEndDateTimestamp(newEndDate));
	}

	public String getGroupingLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGrouping.getLastUpdateDt());
	}

	/**
	 * Parsed as a full timestamp string, not by the start or end date converters.
	 */
	public void setGroupingLastUpdateDate(String newDate) {
		metaDataMap.put("GroupingLastUpdateDate", newDate);
		eObjGrouping.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(newDate));
	}

	public String getGroupingLastUpdateUser() {
		return eObjGrouping.getLastUpdateUser();
	}

	public void setGroupingLastUpdateUser(String newUser) {
		metaDataMap.put("GroupingLastUpdateUser", newUser);
		eObjGrouping.setLastUpdateUser(newUser);
	}

	public String getGroupingLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eObjGrouping.getLastUpdateTxId());
	}

	public void setGroupingLastUpdateTxId(String newTxId) {
		metaDataMap.put("GroupingLastUpdateTxId", newTxId);
		eObjGrouping.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(newTxId));
	}

	/** The name of the grouping type, from CdGroupingTp. */
	public String getGroupingValue() {
		return groupingValue;
	}

	public void setGroupingValue(String newGroupingValue) {
		metaDataMap.put("GroupingValue", newGroupingValue);
		groupingValue = newGroupingValue;
	}

	/** The category of the grouping type, from CdGroupingTp. */
	public String getGroupingCatType() {
		return groupingCatType;
	}

	public void setGroupingCatType(String newGroupingCatType) {
		metaDataMap.put("GroupingCatType", newGroupingCatType);
		groupingCatType = newGroupingCatType;
	}

	/**
	 * Like the value and the category type, set by the caller and held only here.
	 */
	public String getGroupingCatValue() {
		return groupingCatValue;
	}

	public void setGroupingCatValue(String newGroupingCatValue) {
		metaDataMap.put("GroupingCatValue", newGroupingCatValue);
		groupingCatValue = newGroupingCatValue;
	}

	/**
	 * Returns the live vector, so a caller's changes to it change what this object holds.
	 */
	public Vector getItemsDWLGroupingAssociationBObj() {
		return vecDWLGroupingAssociationBObj;
	}

	/** Adds one to those this object holds. */
	public void setDWLGroupingAssociationBObj(DWLGroupingAssociationBObj newAssociation) {
		// Appends without a duplicate or null check, so passing one association twice holds it
		// twice.
		vecDWLGroupingAssociationBObj.addElement(newAssociation);
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		// Values come back through the getters, so the map ends up with converted values; the
		// association list is not in the map.
		metaDataMap.put("GroupingIdPK", getGroupingIdPK());
		metaDataMap.put("Name", getName());
		metaDataMap.put("GroupingType", getGroupingType());
		metaDataMap.put("EntityName", getEntityName());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("StartDate", getStartDate());
		metaDataMap.put("EndDate", getEndDate());
		metaDataMap.put("GroupingLastUpdateDate", getGroupingLastUpdateDate());
		metaDataMap.put("GroupingLastUpdateUser", getGroupingLastUpdateUser());
		metaDataMap.put("GroupingLastUpdateTxId", getGroupingLastUpdateTxId());
		metaDataMap.put("GroupingValue", getGroupingValue());
		metaDataMap.put("GroupingCatType", getGroupingCatType());
		metaDataMap.put("GroupingCatValue", getGroupingCatValue());
		// Cleared only after every key is rewritten; getEObjGrouping or setEObjGrouping sets it
		// again.
		bRequireMapRefresh = false;
	}

	/** Loads the stored copy of this grouping, by its key, as its before image (none without a key). */
	public void populateBeforeImage() throws DWLBaseException {
		// Without a key nothing is loaded and the component is not called.
		if (!DWLFunctionUtils.isEmpty(getGroupingIdPK())) {
			DWLBusinessClassFactory.getGenericGroupingComponent().loadGroupingBeforeImage(this);
		}
	}

	/** The key is required (5275); then the checks of an add. */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		// At level 1 a missing key returns at once, so the field checks of validate add nothing
		// next to 5275.
		if (level == 1 && DWLFunctionUtils.isEmpty(getGroupingIdPK())) {
			addError(status, "DIERR", "5275");
			return status;
		}
		validate(level, status);
		return status;
	}

	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		validate(level, status);
		return status;
	}

	/**
	 * Level 1: a grouping type (5270) of CdGroupingTp (5271), a name (5272), an entity name (5273),
	 * the end date not before the start date (5274).
	 */
	private void validate(int level, DWLStatus status) throws Exception {
		// Any level other than 1 returns with the status untouched.
		if (level != 1) {
			return;
		}
		// A null type adds 5270 and skips the code lookup. Only a set type is checked against
		// CdGroupingTp for the requester's language, so at most one of 5270 and 5271 appears.
		if (eObjGrouping.getGroupingTpCd() == null) {
			addError(status, "FVERR", "5270");
		} else if (!new DWLCodeTableHelper().isValidCode(eObjGrouping.getGroupingTpCd(), "CdGroupingTp",
				DWLFunctionUtils.getLongFromString(getControl().getRequesterLanguage()))) {
			addError(status, "DIERR", "5271");
		}
		// Name and entity name must each be non-empty, and each failure adds its own error.
		if (DWLFunctionUtils.isEmpty(getName())) {
			addError(status, "FVERR", "5272");
		}
		if (DWLFunctionUtils.isEmpty(getEntityName())) {
			addError(status, "FVERR", "5273");
		}
		// Both dates must be set for the check to run. Before is strict, so an end equal to the
		// start passes and an end a day earlier adds 5274.
		if (eObjGrouping.getStartDt() != null && eObjGrouping.getEndDt() != null
				&& eObjGrouping.getEndDt().before(eObjGrouping.getStartDt())) {
			addError(status, "FVERR", "5274");
		}
	}

	/**
	 * Adds to the status instead of throwing, so validate reports every failed level-1 check in
	 * one pass.
	 */
	private void addError(DWLStatus status, String errorType, String reasonCode) {
		DWLExceptionUtils.addErrorToStatus(status, 9L, "123", errorType, reasonCode, getControl(),
				DWLClassFactory.getErrorHandler());
	}
}
