/*
 * Holds one element attribute for the admin metadata service in two views: a typed entity object
 * and the inherited string map of values as the request gave them. Setters write the raw string to
 * the map and the normalised value to the entity, and refreshMap rebuilds the map from the entity
 * when the entity was replaced or handed out. Level 1 validation checks the expiry date and
 * resolves the attribute type against the CdAttributeTp code table, and level 2 looks up the
 * element. For updates, populateBeforeImage reads the stored row, and validateUpdate calls
 * assignBeforeImageValues before checking.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjVElementAttribute;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;

import java.sql.Timestamp;

/**
 * Business object of an attribute type given to a metadata element (V_ELEMENTATTRIBUTE).
 */
public class DWLVElementAttributeBObj extends DWLAdminCommon {

	/**
	 * Holds the typed row values. Every getter except getAttributeValue reads from here, so
	 * replacing this object changes what they all return.
	 */
	protected DWLEObjVElementAttribute eObjVElementAttribute;
	// the display value of the attribute type: not stored in V_ELEMENTATTRIBUTE, nor taken from
	// the before image
	protected String attributeValue;
	/**
	 * Only the String overload of setExpiryDate changes this flag. It is false after an
	 * unparseable date, which level 1 validation reports as 12011.
	 */
	private boolean isValidExpiryDate = true;

	public DWLVElementAttributeBObj() {
		eObjVElementAttribute = new DWLEObjVElementAttribute();
		init();
	}

	/**
	 * Sets the refresh flag, because the map still holds the previous entity's values until
	 * refreshMap runs.
	 */
	public void setEObjVElementAttribute(DWLEObjVElementAttribute eObj) {
		bRequireMapRefresh = true;
		eObjVElementAttribute = eObj;
	}

	/**
	 * Also sets the flag, because the caller gets the live entity and may change it, so the map
	 * must be rebuilt on the next refreshMap.
	 */
	public DWLEObjVElementAttribute getEObjVElementAttribute() {
		bRequireMapRefresh = true;
		return eObjVElementAttribute;
	}

	public void setAttributeValue(String value) {
		// Blank input is kept as null, so the isNonBlank checks in validation treat the value as
		// not given.
		attributeValue = StringUtils.isNonBlank(value) ? value : null;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	/**
	 * Every key setter follows one order: the raw string goes to the map even when blank, then a
	 * blank value reaches the entity's conversion as null. For example, setVElementAttrId("")
	 * stores "" under VElementAttrId but passes null to getLongFromString.
	 */
	public void setVElementAttrId(String vElementAttrId) {
		metaDataMap.put("VElementAttrId", vElementAttrId);
		if (StringUtils.isNonBlank(vElementAttrId) == false)
			vElementAttrId = null;
		eObjVElementAttribute.setVElementAttrId(DWLFunctionUtils.getLongFromString(vElementAttrId));
	}

	public String getVElementAttrId() {
		return DWLFunctionUtils.getStringFromLong(eObjVElementAttribute.getVElementAttrId());
	}

	public void setAttributeType(String attributeType) {
		metaDataMap.put("AttributeType", attributeType);
		if (StringUtils.isNonBlank(attributeType) == false)
			attributeType = null;
		eObjVElementAttribute.setAttributeType(DWLFunctionUtils.getLongFromString(attributeType));
	}

	public String getAttributeType() {
		return DWLFunctionUtils.getStringFromLong(eObjVElementAttribute.getAttributeType());
	}

	public void setApplication(String application) {
		metaDataMap.put("Application", application);
		if (StringUtils.isNonBlank(application) == false)
			application = null;
		eObjVElementAttribute.setApplication(application);
	}

	public String getApplication() {
		return eObjVElementAttribute.getApplication();
	}

	public void setGroupName(String groupName) {
		metaDataMap.put("GroupName", groupName);
		if (StringUtils.isNonBlank(groupName) == false)
			groupName = null;
		eObjVElementAttribute.setGroupName(groupName);
	}

	public String getGroupName() {
		return eObjVElementAttribute.getGroupName();
	}

	public void setElementName(String elementName) {
		metaDataMap.put("ElementName", elementName);
		if (StringUtils.isNonBlank(elementName) == false)
			elementName = null;
		eObjVElementAttribute.setElementName(elementName);
	}

	public String getElementName() {
		return eObjVElementAttribute.getElementName();
	}

	public void setExpiryDate(Timestamp expiryDate) {
		metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
		eObjVElementAttribute.setExpiryDate(expiryDate);
	}

	public void setExpiryDate(String expiryDate) throws Exception {
		metaDataMap.put("ExpiryDate", expiryDate);
		// The flag is reset first, so a blank or valid date clears the failure left by an earlier
		// bad one.
		isValidExpiryDate = true;
		if (StringUtils.isNonBlank(expiryDate) == false) {
			eObjVElementAttribute.setExpiryDate(null);
		} else if (DWLDateValidator.validates(expiryDate)) {
			eObjVElementAttribute.setExpiryDate(DWLDateFormatter.getTimestamp(expiryDate));
			// After a good parse, the map holds the formatted timestamp instead of the raw input,
			// so map and entity agree.
			metaDataMap.put("ExpiryDate", getExpiryDate());
		} else {
			// A bad date is recorded, not thrown: the map value is empty, the entity date is null,
			// and error 12011 is added at level 1.
			isValidExpiryDate = false;
			metaDataMap.put("ExpiryDate", "");
			eObjVElementAttribute.setExpiryDate(null);
		}
	}

	public String getExpiryDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjVElementAttribute.getExpiryDate());
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjVElementAttribute.setLastUpdateDt(lastUpdateDate);
	}

	public void setLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("LastUpdateDate", lastUpdateDate);
		if (StringUtils.isNonBlank(lastUpdateDate) == false)
			lastUpdateDate = null;
		eObjVElementAttribute.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public String getLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjVElementAttribute.getLastUpdateDt());
	}

	public String getVElementAttrHistActionCode() {
		return eObjVElementAttribute.getHistActionCode();
	}

	/**
	 * The history setters treat only null and "" as absent, testing them directly instead of using
	 * isNonBlank.
	 */
	public void setVElementAttrHistActionCode(String v) {
		metaDataMap.put("VElementAttrHistActionCode", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElementAttribute.setHistActionCode(v);
	}

	public String getVElementAttrHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjVElementAttribute.getHistCreateDt());
	}

	public void setVElementAttrHistCreateDate(String v) {
		metaDataMap.put("VElementAttrHistCreateDate", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElementAttribute.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(v));
	}

	public String getVElementAttrHistCreatedBy() {
		return eObjVElementAttribute.getHistCreatedBy();
	}

	public void setVElementAttrHistCreatedBy(String v) {
		metaDataMap.put("VElementAttrHistCreatedBy", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElementAttribute.setHistCreatedBy(v);
	}

	public String getVElementAttrHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjVElementAttribute.getHistEndDt());
	}

	public void setVElementAttrHistEndDate(String v) {
		metaDataMap.put("VElementAttrHistEndDate", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElementAttribute.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(v));
	}

	public String getVElementAttrHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjVElementAttribute.getHistoryIdPK());
	}

	public void setVElementAttrHistoryIdPK(String v) {
		metaDataMap.put("VElementAttrHistoryIdPK", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElementAttribute.setHistoryIdPK(DWLFunctionUtils.getLongFromString(v));
	}

	/**
	 * Puts every key in the map, so the map holds the full key set even for values never set.
	 */
	private void init() {
		metaDataMap.put("VElementAttrId", null);
		metaDataMap.put("AttributeType", null);
		metaDataMap.put("Application", null);
		metaDataMap.put("GroupName", null);
		metaDataMap.put("ElementName", null);
		metaDataMap.put("ExpiryDate", null);
		metaDataMap.put("LastUpdateDate", null);
		metaDataMap.put("VElementAttrHistActionCode", null);
		metaDataMap.put("VElementAttrHistCreateDate", null);
		metaDataMap.put("VElementAttrHistCreatedBy", null);
		metaDataMap.put("VElementAttrHistEndDate", null);
		metaDataMap.put("VElementAttrHistoryIdPK", null);
	}

	/**
	 * Rebuilds only when the flag is set, overwriting each raw request string with the getter's
	 * form, then clears the flag. attributeValue is not part of the map.
	 */
	public void refreshMap() {
		if (bRequireMapRefresh) {
			metaDataMap.put("VElementAttrId", getVElementAttrId());
			metaDataMap.put("AttributeType", getAttributeType());
			metaDataMap.put("Application", getApplication());
			metaDataMap.put("GroupName", getGroupName());
			metaDataMap.put("ElementName", getElementName());
			metaDataMap.put("ExpiryDate", getExpiryDate());
			metaDataMap.put("LastUpdateDate", getLastUpdateDate());
			metaDataMap.put("VElementAttrHistActionCode", getVElementAttrHistActionCode());
			metaDataMap.put("VElementAttrHistCreateDate", getVElementAttrHistCreateDate());
			metaDataMap.put("VElementAttrHistCreatedBy", getVElementAttrHistCreatedBy());
			metaDataMap.put("VElementAttrHistEndDate", getVElementAttrHistEndDate());
			metaDataMap.put("VElementAttrHistoryIdPK", getVElementAttrHistoryIdPK());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: the attribute type (a code, a value of CdAttributeTp, or both agreeing) and the
	 * expiry date. Level 2, run for an attribute of its own transaction: its element must exist.
	 */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		return getValidationStatus(level, status);
	}

	/**
	 * As validateAdd; an update also needs the attribute's id.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		// Only level 1 fills in stored values, and it does so before the inherited checks and the
		// id check so they see the combined object.
		if (level == 1) {
			// elements the request leaves out take their stored values
			assignBeforeImageValues(metaDataMap);
		}
		status = super.validateUpdate(level, status);
		// This check runs after the stored values are filled in. An update without an id is
		// reported as 19709 but still goes through the date and type checks.
		if (level == 1 && eObjVElementAttribute.getVElementAttrId() == null) {
			addError(status, "19709");
		}
		return getValidationStatus(level, status);
	}

	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		// Each failed check adds an error and validation carries on, so one call can report
		// several reason codes.
		if (level == 1) {
			if (!isValidExpiryDate) {
				addError(status, "12011");
			}
			CodeTypeComponentHelper helper = DWLClassFactory.getCodeTypeComponentHelper();
			// The type is resolved by cases. If the code and value are both given, the pair must
			// match in CdAttributeTp; a code alone goes through isCodeValid; a value alone is
			// looked up, and its code is stored through setAttributeType, which also updates the
			// map; if neither is given, the result is 19704.
			if (StringUtils.isNonBlank(getAttributeType())) {
				boolean valid = StringUtils.isNonBlank(getAttributeValue())
						? helper.isCodeValuePairValid("CdAttributeTp", null, getAttributeType(),
								new String[] {getAttributeValue()}, "ACTIVE", getControl())
						: helper.isCodeValid("CdAttributeTp", null, getAttributeType(), "ACTIVE", getControl());
				if (!valid) {
					addError(status, "19704");
				}
			} else if (StringUtils.isNonBlank(getAttributeValue())) {
				CodeTypeBObj type = helper.getCodeTypeByValue("CdAttributeTp", null, getAttributeValue(), getControl());
				if (type == null) {
					addError(status, "19704");
				} else {
					setAttributeType(type.gettp_cd());
				}
			} else {
				addError(status, "19704");
			}
		}
		if (level == 2) {
			IDWLAdminMetadataComponent comp = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			// The || chain stops at the first blank key, so getMetaElement runs only when
			// application, group and element name are all given. A blank key or an element that is
			// not found both give 19705.
			if (!StringUtils.isNonBlank(getApplication()) || !StringUtils.isNonBlank(getGroupName())
					|| !StringUtils.isNonBlank(getElementName())
					|| comp.getMetaElement(getApplication(), getGroupName(), getElementName(), "ALL", "0", getControl()) == null) {
				addError(status, "19705");
			}
		}
		return status;
	}

	private void addError(DWLStatus status, String reasonCode) {
		DWLError error = new DWLError();
		// Every error from this object carries the same component type and the FVERR type; only
		// the reason code varies, parsed from a numeric string.
		error.setComponentType(Long.parseLong("1079"));
		error.setReasonCode(Long.parseLong(reasonCode));
		error.setErrorType("FVERR");
		status.addError(error);
	}

	/**
	 * Reads the stored attribute as the before image.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		DWLVElementAttributeBObj stored = null;
		Exception ex = null;
		try {
			IDWLAdminMetadataComponent comp = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			// The lookup is by attribute id, so the id must be set before this call.
			stored = comp.getMetaElementAttribute(getVElementAttrId(), "ALL", getControl());
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		if (stored == null) {
			// Reached when the lookup failed or found nothing under the id. The message is the
			// cause's message, or empty when the lookup simply returned null.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex == null ? "" : ex.getMessage()),
					getStatus(), 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR", "10201", getControl());
		}
		// The stored copy gets this object's control, so later calls on the before image use the
		// same one.
		stored.setControl(getControl());
		setBeforeImage(stored);
	}
}
