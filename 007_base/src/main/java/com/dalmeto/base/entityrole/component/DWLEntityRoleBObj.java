/*
 * Carries one entity role between callers and storage. The string setters record each value as
 * given in metaDataMap and convert it into the EObjEntityRole that holds the typed values, and the
 * getters convert back from that entity object. The role, category and end reason values live only
 * in this object and never reach the entity object. refreshMap rebuilds the map from the entity
 * object when bRequireMapRefresh says it may be stale, validateAdd and validateUpdate run the
 * level-1 field checks, and populateBeforeImage reads the stored row through the entity role
 * component.
 */
package com.dalmeto.base.entityrole.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.entityrole.entityObject.EObjEntityRole;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.Timestamp;

/**
 * An entity role: the role (CdRoleTp) an entity instance, the role player, plays in the context of
 * another entity instance, from a start to an end date.
 */
public class DWLEntityRoleBObj extends DWLCommon {

	/**
	 * Holds every persisted value. setEObj replaces it when a row is read, as
	 * DWLEntityRoleResultSetProcessor does for each result row.
	 */
	private EObjEntityRole eObj = new EObjEntityRole();

	/**
	 * These four are kept in the map and here, but have no column in EntityRoleBean.getValues, so
	 * they are not written with the row.
	 */
	private String roleValue;
	private String roleCategoryType;
	private String roleCategoryValue;
	private String endReasonValue;

	/**
	 * Registers every element name with a null value, so the map has its full set of keys before
	 * any setter runs; the names must match those used in the setters and in refreshMap.
	 */
	public DWLEntityRoleBObj() {
		super();
		metaDataMap.put("EntityRoleIdPK", null);
		metaDataMap.put("EntityName", null);
		metaDataMap.put("InstancePK", null);
		metaDataMap.put("ContextEntityName", null);
		metaDataMap.put("ContextInstancePK", null);
		metaDataMap.put("RoleType", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("EndReasonType", null);
		metaDataMap.put("EntityRoleLastUpdateDate", null);
		metaDataMap.put("EntityRoleLastUpdateUser", null);
		metaDataMap.put("EntityRoleLastUpdateTxId", null);
		metaDataMap.put("EntityRoleHistActionCode", null);
		metaDataMap.put("EntityRoleHistCreateDate", null);
		metaDataMap.put("EntityRoleHistCreatedBy", null);
		metaDataMap.put("EntityRoleHistEndDate", null);
		metaDataMap.put("EntityRoleHistoryIdPK", null);
		metaDataMap.put("RoleValue", null);
		metaDataMap.put("RoleCategoryType", null);
		metaDataMap.put("RoleCategoryValue", null);
		metaDataMap.put("EndReasonValue", null);
	}

	/**
	 * Hands out the live entity object, so a caller may change it without going through the
	 * setters; the flag marks the map as possibly out of step until refreshMap runs.
	 */
	public EObjEntityRole getEObj() {
		bRequireMapRefresh = true;
		return eObj;
	}

	/**
	 * The new entity object must not be null, since its control is set at once.
	 */
	public void setEObj(EObjEntityRole newEObj) {
		bRequireMapRefresh = true;
		eObj = newEObj;
		eObj.setControl(getControl());
	}

	/** The control goes to the entity object too, whose writes record its user and transaction. */
	public void setControl(DWLControl control) {
		super.setControl(control);
		eObj.setControl(control);
	}

	public String getEntityRoleIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getEntityRoleIdPK());
	}

	/**
	 * The map keeps the string exactly as given, while the entity object holds its Long
	 * conversion. The getter reads the conversion, so the two can differ until refreshMap puts the
	 * getter's string back in the map.
	 */
	public void setEntityRoleIdPK(String value) {
		metaDataMap.put("EntityRoleIdPK", value);
		eObj.setEntityRoleIdPK(DWLFunctionUtils.getLongFromString(value));
	}

	public String getEntityName() {
		return eObj.getEntityName();
	}

	public void setEntityName(String value) {
		metaDataMap.put("EntityName", value);
		eObj.setEntityName(value);
	}

	public String getInstancePK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getInstancePK());
	}

	public void setInstancePK(String value) {
		metaDataMap.put("InstancePK", value);
		eObj.setInstancePK(DWLFunctionUtils.getLongFromString(value));
	}

	public String getContextEntityName() {
		return eObj.getContextEntityName();
	}

	public void setContextEntityName(String value) {
		metaDataMap.put("ContextEntityName", value);
		eObj.setContextEntityName(value);
	}

	public String getContextInstancePK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getContextInstancePK());
	}

	public void setContextInstancePK(String value) {
		metaDataMap.put("ContextInstancePK", value);
		eObj.setContextInstancePK(DWLFunctionUtils.getLongFromString(value));
	}

	public String getRoleType() {
		return DWLFunctionUtils.getStringFromLong(eObj.getRoleTpCd());
	}

	public void setRoleType(String value) {
		metaDataMap.put("RoleType", value);
		eObj.setRoleTpCd(DWLFunctionUtils.getLongFromString(value));
	}

	public String getDescription() {
		return eObj.getDescription();
	}

	public void setDescription(String value) {
		metaDataMap.put("Description", value);
		eObj.setDescription(value);
	}

	public String getStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getStartDt());
	}

	/**
	 * Start and end dates go through different DWLDateFormatter converters, so each setter must
	 * keep its own; the map keeps the raw input string.
	 */
	public void setStartDate(String value) {
		metaDataMap.put("StartDate", value);
		eObj.setStartDt(DWLDateFormatter.getStartDateTimestamp(value));
	}

	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getEndDt());
	}

	public void setEndDate(String value) {
		metaDataMap.put("EndDate", value);
		eObj.setEndDt(DWLDateFormatter.getEndDateTimestamp(value));
	}

	public String getEndReasonType() {
		return DWLFunctionUtils.getStringFromLong(eObj.getEndReasonTpCd());
	}

	public void setEndReasonType(String value) {
		metaDataMap.put("EndReasonType", value);
		eObj.setEndReasonTpCd(DWLFunctionUtils.getLongFromString(value));
	}

	public String getEntityRoleLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getLastUpdateDt());
	}

	/**
	 * Last update and history dates are parsed as full timestamp strings, not through the start or
	 * end date converters.
	 */
	public void setEntityRoleLastUpdateDate(String value) {
		metaDataMap.put("EntityRoleLastUpdateDate", value);
		eObj.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(value));
	}

	public String getEntityRoleLastUpdateUser() {
		return eObj.getLastUpdateUser();
	}

	public void setEntityRoleLastUpdateUser(String value) {
		metaDataMap.put("EntityRoleLastUpdateUser", value);
		eObj.setLastUpdateUser(value);
	}

	public String getEntityRoleLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eObj.getLastUpdateTxId());
	}

	public void setEntityRoleLastUpdateTxId(String value) {
		metaDataMap.put("EntityRoleLastUpdateTxId", value);
		eObj.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(value));
	}

	public String getEntityRoleHistActionCode() {
		return eObj.getHistActionCode();
	}

	public void setEntityRoleHistActionCode(String value) {
		metaDataMap.put("EntityRoleHistActionCode", value);
		eObj.setHistActionCode(value);
	}

	public String getEntityRoleHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getHistCreateDt());
	}

	public void setEntityRoleHistCreateDate(String value) {
		metaDataMap.put("EntityRoleHistCreateDate", value);
		eObj.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(value));
	}

	public String getEntityRoleHistCreatedBy() {
		return eObj.getHistCreatedBy();
	}

	public void setEntityRoleHistCreatedBy(String value) {
		metaDataMap.put("EntityRoleHistCreatedBy", value);
		eObj.setHistCreatedBy(value);
	}

	public String getEntityRoleHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getHistEndDt());
	}

	public void setEntityRoleHistEndDate(String value) {
		metaDataMap.put("EntityRoleHistEndDate", value);
		eObj.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(value));
	}

	public String getEntityRoleHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getHistoryIdPK());
	}

	public void setEntityRoleHistoryIdPK(String value) {
		metaDataMap.put("EntityRoleHistoryIdPK", value);
		eObj.setHistoryIdPK(DWLFunctionUtils.getLongFromString(value));
	}

	/** The new last update date an update of the row returned. */
	public void setEntityRoleLastUpdateDate(Timestamp value) {
		// The map gets the string form of the timestamp, so map and entity object hold the same
		// value without a refreshMap.
		metaDataMap.put("EntityRoleLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(value));
		eObj.setLastUpdateDt(value);
	}

	public String getRoleValue() {
		return roleValue;
	}

	/**
	 * Sets only this field and the map; the entity object is untouched.
	 */
	public void setRoleValue(String value) {
		metaDataMap.put("RoleValue", value);
		roleValue = value;
	}

	public String getRoleCategoryType() {
		return roleCategoryType;
	}

	public void setRoleCategoryType(String value) {
		metaDataMap.put("RoleCategoryType", value);
		roleCategoryType = value;
	}

	public String getRoleCategoryValue() {
		return roleCategoryValue;
	}

	public void setRoleCategoryValue(String value) {
		metaDataMap.put("RoleCategoryValue", value);
		roleCategoryValue = value;
	}

	public String getEndReasonValue() {
		return endReasonValue;
	}

	public void setEndReasonValue(String value) {
		metaDataMap.put("EndReasonValue", value);
		endReasonValue = value;
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		// Each value is read back through its getter, so the map then shows the values converted
		// from the entity object rather than the strings first passed to the setters.
		metaDataMap.put("EntityRoleIdPK", getEntityRoleIdPK());
		metaDataMap.put("EntityName", getEntityName());
		metaDataMap.put("InstancePK", getInstancePK());
		metaDataMap.put("ContextEntityName", getContextEntityName());
		metaDataMap.put("ContextInstancePK", getContextInstancePK());
		metaDataMap.put("RoleType", getRoleType());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("StartDate", getStartDate());
		metaDataMap.put("EndDate", getEndDate());
		metaDataMap.put("EndReasonType", getEndReasonType());
		metaDataMap.put("EntityRoleLastUpdateDate", getEntityRoleLastUpdateDate());
		metaDataMap.put("EntityRoleLastUpdateUser", getEntityRoleLastUpdateUser());
		metaDataMap.put("EntityRoleLastUpdateTxId", getEntityRoleLastUpdateTxId());
		metaDataMap.put("EntityRoleHistActionCode", getEntityRoleHistActionCode());
		metaDataMap.put("EntityRoleHistCreateDate", getEntityRoleHistCreateDate());
		metaDataMap.put("EntityRoleHistCreatedBy", getEntityRoleHistCreatedBy());
		metaDataMap.put("EntityRoleHistEndDate", getEntityRoleHistEndDate());
		metaDataMap.put("EntityRoleHistoryIdPK", getEntityRoleHistoryIdPK());
		metaDataMap.put("RoleValue", getRoleValue());
		metaDataMap.put("RoleCategoryType", getRoleCategoryType());
		metaDataMap.put("RoleCategoryValue", getRoleCategoryValue());
		metaDataMap.put("EndReasonValue", getEndReasonValue());
		// Cleared last, after every key is rewritten; a getEObj or setEObj call sets it again.
		bRequireMapRefresh = false;
	}

	/** Loads the stored copy of this role, by its key, as its before image. */
	public void populateBeforeImage() throws DWLBaseException {
		try {
			// The component is looked up by name at each call, and the role is read by this
			// object's own key, so the key must be set before the call.
			IEntityRole component = (IEntityRole) DWLClassFactory.getDWLComponent("entity_role_component");
			setBeforeImage(component.getEntityRole(getEntityRoleIdPK(), getControl()));
		} catch (DWLBaseException ex) {
			// Errors already of the framework's exception type pass through unchanged, so their
			// reason codes are kept.
			throw ex;
		} catch (Exception ex) {
			// Any other failure is wrapped as an update exception with error type UPDERR and
			// reason 25801, carrying the original message.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), getStatus(), 9L,
					"4020", "UPDERR", "25801", getControl(), DWLClassFactory.getErrorHandler());
		}
	}

	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// The base checks run first and may return a different status object; this class's checks
		// add to the one returned.
		status = super.validateAdd(level, status);
		validate(level, status);
		return status;
	}

	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		// Update runs the same field checks as add; no check of the key is made here.
		status = super.validateUpdate(level, status);
		validate(level, status);
		return status;
	}

	/**
	 * Level 1: the context (26811) and the role player (26812), each an entity name and instance,
	 * and a role type of CdRoleTp (26813) are required; the end date may not come before the start
	 * date (26814).
	 */
	private void validate(int level, DWLStatus status) throws Exception {
		// Only level 1 has checks here; any other level returns with the status untouched.
		if (level != 1) {
			return;
		}
		// An empty name or a null key fails the pair, so both halves must be present.
		if (DWLFunctionUtils.isEmpty(eObj.getContextEntityName()) || eObj.getContextInstancePK() == null) {
			addError(status, "FVERR", "26811");
		}
		if (DWLFunctionUtils.isEmpty(eObj.getEntityName()) || eObj.getInstancePK() == null) {
			addError(status, "FVERR", "26812");
		}
		// A null role type fails without the code table lookup, because the || stops at the first
		// true test. Otherwise the code must exist in CdRoleTp for the requester's language,
		// converted from its string form to a Long.
		if (eObj.getRoleTpCd() == null || !new DWLCodeTableHelper().isValidCode(eObj.getRoleTpCd(), "CdRoleTp",
				DWLFunctionUtils.getLongFromString(getControl().getRequesterLanguage()))) {
			addError(status, "DIERR", "26813");
		}
		// Runs only when both dates are set, and before is strict: equal start and end dates pass,
		// while an end one day before the start adds 26814.
		if (eObj.getStartDt() != null && eObj.getEndDt() != null && eObj.getEndDt().before(eObj.getStartDt())) {
			addError(status, "FVERR", "26814");
		}
	}

	/**
	 * Adds to the status rather than throwing, so validate reports every failed check in one pass.
	 */
	private void addError(DWLStatus status, String errorType, String reasonCode) {
		DWLExceptionUtils.addErrorToStatus(status, 9L, "4020", errorType, reasonCode, getControl(),
				DWLClassFactory.getErrorHandler());
	}
}
