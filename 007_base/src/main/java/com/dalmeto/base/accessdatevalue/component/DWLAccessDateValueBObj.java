/*
 * Wraps an EObjAccessDateValue entity object and exposes every field as a string. Each setter
 * records the caller's raw string in metaDataMap and stores a converted value (Long, Timestamp or
 * string) in the entity object. Each getter converts back from the entity object through
 * DWLFunctionUtils. refreshMap rebuilds the map from the entity object whenever bRequireMapRefresh
 * says the map may be stale. populateBeforeImage and the validateAdd/validateUpdate pair connect
 * this object to the access date value component and to status reporting.
 */
package com.dalmeto.base.accessdatevalue.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.accessdatevalue.entityObject.EObjAccessDateValue;
import com.dalmeto.base.accessdatevalue.interfaces.DWLAccessDateValue;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;

/**
 * An access date value: when a column (attribute) of an entity instance was last used and last
 * verified.
 */
public class DWLAccessDateValueBObj extends DWLCommon {

	/**
	 * Starts as a new empty entity object, so the getters and setters work before any
	 * setEObjAccessDateValue call.
	 */
	private EObjAccessDateValue eObj = new EObjAccessDateValue();

	/**
	 * Seeds all fifteen element names with null, so the map holds every key before any value is
	 * set.
	 */
	public DWLAccessDateValueBObj() {
		super();
		metaDataMap.put("AccessDateValIdPK", null);
		metaDataMap.put("EntityName", null);
		metaDataMap.put("InstancePK", null);
		metaDataMap.put("ColumnName", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("LastUsedDate", null);
		metaDataMap.put("LastVerifiedDate", null);
		metaDataMap.put("AccessDateValueLastUpdateDate", null);
		metaDataMap.put("AccessDateValueLastUpdateUser", null);
		metaDataMap.put("AccessDateValueLastUpdateTxId", null);
		metaDataMap.put("AccessDateValueHistActionCode", null);
		metaDataMap.put("AccessDateValueHistCreateDate", null);
		metaDataMap.put("AccessDateValueHistCreatedBy", null);
		metaDataMap.put("AccessDateValueHistEndDate", null);
		metaDataMap.put("AccessDateValueHistoryIdPK", null);
	}

	/**
	 * Marks the map stale because the caller gets the live entity object and can change it without
	 * going through these setters.
	 */
	public EObjAccessDateValue getEObjAccessDateValue() {
		bRequireMapRefresh = true;
		return eObj;
	}

	/**
	 * The new object's values are not yet in the map, hence the flag. It also takes this object's
	 * current control. A null argument fails on the setControl call.
	 */
	public void setEObjAccessDateValue(EObjAccessDateValue newEObj) {
		bRequireMapRefresh = true;
		eObj = newEObj;
		eObj.setControl(getControl());
	}

	/** The control goes to the entity object too, whose writes record its user and transaction. */
	public void setControl(DWLControl control) {
		// Superclass first, then the entity object, so both hold the same control.
		super.setControl(control);
		eObj.setControl(control);
	}

	public String getAccessDateValIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getAccDateValId());
	}

	public void setAccessDateValIdPK(String value) {
		// The map keeps the string exactly as passed, while the entity object gets the parsed
		// Long; until refreshMap runs, the two can differ in form.
		metaDataMap.put("AccessDateValIdPK", value);
		eObj.setAccDateValId(DWLFunctionUtils.getLongFromString(value));
	}

	public String getEntityName() {
		return eObj.getEntityName();
	}

	public void setEntityName(String value) {
		metaDataMap.put("EntityName", value);
		eObj.setEntityName(value);
	}

	public String getInstancePK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getInstancePk());
	}

	public void setInstancePK(String value) {
		metaDataMap.put("InstancePK", value);
		eObj.setInstancePk(DWLFunctionUtils.getLongFromString(value));
	}

	public String getColumnName() {
		return eObj.getColumnName();
	}

	public void setColumnName(String value) {
		metaDataMap.put("ColumnName", value);
		eObj.setColumnName(value);
	}

	public String getDescription() {
		return eObj.getDescription();
	}

	public void setDescription(String value) {
		metaDataMap.put("Description", value);
		eObj.setDescription(value);
	}

	public String getLastUsedDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getLastUsedDt());
	}

	public void setLastUsedDate(String value) {
		metaDataMap.put("LastUsedDate", value);
		// Dates arrive as timestamp strings and are held as Timestamps; the getter formats them
		// back through getStringFromTimestamp.
		eObj.setLastUsedDt(DWLFunctionUtils.getTimestampFromTimestampString(value));
	}

	public String getLastVerifiedDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getLastVerifiedDt());
	}

	public void setLastVerifiedDate(String value) {
		metaDataMap.put("LastVerifiedDate", value);
		eObj.setLastVerifiedDt(DWLFunctionUtils.getTimestampFromTimestampString(value));
	}

	public String getAccessDateValueLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getLastUpdateDt());
	}

	public void setAccessDateValueLastUpdateDate(String value) {
		metaDataMap.put("AccessDateValueLastUpdateDate", value);
		eObj.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(value));
	}

	public String getAccessDateValueLastUpdateUser() {
		return eObj.getLastUpdateUser();
	}

	public void setAccessDateValueLastUpdateUser(String value) {
		metaDataMap.put("AccessDateValueLastUpdateUser", value);
		eObj.setLastUpdateUser(value);
	}

	public String getAccessDateValueLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eObj.getLastUpdateTxId());
	}

	public void setAccessDateValueLastUpdateTxId(String value) {
		metaDataMap.put("AccessDateValueLastUpdateTxId", value);
		eObj.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(value));
	}

	public String getAccessDateValueHistActionCode() {
		return eObj.getHistActionCode();
	}

	public void setAccessDateValueHistActionCode(String value) {
		metaDataMap.put("AccessDateValueHistActionCode", value);
		eObj.setHistActionCode(value);
	}

	public String getAccessDateValueHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getHistCreateDt());
	}

	public void setAccessDateValueHistCreateDate(String value) {
		metaDataMap.put("AccessDateValueHistCreateDate", value);
		eObj.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(value));
	}

	public String getAccessDateValueHistCreatedBy() {
		return eObj.getHistCreatedBy();
	}

	public void setAccessDateValueHistCreatedBy(String value) {
		metaDataMap.put("AccessDateValueHistCreatedBy", value);
		eObj.setHistCreatedBy(value);
	}

	public String getAccessDateValueHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getHistEndDt());
	}

	public void setAccessDateValueHistEndDate(String value) {
		metaDataMap.put("AccessDateValueHistEndDate", value);
		eObj.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(value));
	}

	public String getAccessDateValueHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getHistoryIdPK());
	}

	public void setAccessDateValueHistoryIdPK(String value) {
		metaDataMap.put("AccessDateValueHistoryIdPK", value);
		eObj.setHistoryIdPK(DWLFunctionUtils.getLongFromString(value));
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		// Re-reads every field through its getter, so the map holds the converted form of each
		// value rather than the raw input.
		metaDataMap.put("AccessDateValIdPK", getAccessDateValIdPK());
		metaDataMap.put("EntityName", getEntityName());
		metaDataMap.put("InstancePK", getInstancePK());
		metaDataMap.put("ColumnName", getColumnName());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("LastUsedDate", getLastUsedDate());
		metaDataMap.put("LastVerifiedDate", getLastVerifiedDate());
		metaDataMap.put("AccessDateValueLastUpdateDate", getAccessDateValueLastUpdateDate());
		metaDataMap.put("AccessDateValueLastUpdateUser", getAccessDateValueLastUpdateUser());
		metaDataMap.put("AccessDateValueLastUpdateTxId", getAccessDateValueLastUpdateTxId());
		metaDataMap.put("AccessDateValueHistActionCode", getAccessDateValueHistActionCode());
		metaDataMap.put("AccessDateValueHistCreateDate", getAccessDateValueHistCreateDate());
		metaDataMap.put("AccessDateValueHistCreatedBy", getAccessDateValueHistCreatedBy());
		metaDataMap.put("AccessDateValueHistEndDate", getAccessDateValueHistEndDate());
		metaDataMap.put("AccessDateValueHistoryIdPK", getAccessDateValueHistoryIdPK());
		// Cleared only after all fifteen entries are rewritten.
		bRequireMapRefresh = false;
	}

	/** Loads the stored copy of this value, by its key, as its before image. */
	public void populateBeforeImage() throws DWLBaseException {
		// The component is looked up by the name "access_date_value_component" and fills this
		// object from the stored row.
		try {
			((DWLAccessDateValue) DWLClassFactory.getDWLComponent("access_date_value_component")).loadBeforeImage(this);
		} catch (DWLBaseException ex) {
			// Base exceptions pass through unchanged, keeping their own status and reason codes.
			throw ex;
		} catch (Exception ex) {
			// Any other failure is wrapped in a DWLUpdateException and recorded with error type
			// UPDERR and reason 34806, against this object's status and control.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), getStatus(), 9L,
					"4024", "UPDERR", "34806", getControl(), DWLClassFactory.getErrorHandler());
		}
	}

	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// The superclass checks run first on the same status object; validate then adds its own
		// errors to that status.
		status = super.validateAdd(level, status);
		validate(level, status);
		return status;
	}

	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		validate(level, status);
		return status;
	}

	/** Level 1: the entity name and instance (34811) and the column name (34812) are required. */
	private void validate(int level, DWLStatus status) {
		// Only level 1 performs the required-field checks; at any other level, just the superclass
		// result stands.
		if (level != 1) {
			return;
		}
		// Entity name and instance key are checked together under one code. For example, entity
		// name "CONTACT" with no instance key adds 34811. If the column name is also empty, 34812
		// is added in the same call.
		if (DWLFunctionUtils.isEmpty(eObj.getEntityName()) || eObj.getInstancePk() == null) {
			addError(status, "FVERR", "34811");
		}
		if (DWLFunctionUtils.isEmpty(eObj.getColumnName())) {
			addError(status, "FVERR", "34812");
		}
	}

	/**
	 * Every error here uses the same severity and component code; only the type and the reason
	 * vary.
	 */
	private void addError(DWLStatus status, String errorType, String reasonCode) {
		DWLExceptionUtils.addErrorToStatus(status, 9L, "4024", errorType, reasonCode, getControl(),
				DWLClassFactory.getErrorHandler());
	}
}
