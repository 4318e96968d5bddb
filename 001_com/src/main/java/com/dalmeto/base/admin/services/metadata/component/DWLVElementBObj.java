/*
 * Holds one metadata element together with its attribute objects. Like the attribute class, it
 * keeps a typed entity object and the inherited string map: setters write raw input to the map and
 * normalised values to the entity, and refreshMap rebuilds the map after the entity is replaced or
 * handed out. Level 1 validation checks the element name, the expiry date and the column and
 * cardinality types, then cascades to each attribute; level 2 looks up the group. For updates,
 * populateBeforeImage reads the stored element by its three key names. assignBeforeImageValues
 * runs the inherited fill-in, then repeats it for each attribute.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjVElement;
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
import java.util.Vector;

/**
 * Business object of a metadata element (V_ELEMENT), with the attributes given to it.
 */
public class DWLVElementBObj extends DWLAdminCommon {

	/**
	 * Holds the typed row values. Every getter reads from here except those for the attribute list
	 * and the two display values.
	 */
	protected DWLEObjVElement eObjVElement;
	/**
	 * Holds the attribute objects added by setDWLVElementAttributeBObj. Level 1 validation and
	 * assignBeforeImageValues both walk them in insertion order.
	 */
	protected Vector vecDWLVElementAttrBObj;
	// the display values of the column and cardinality types: not stored in V_ELEMENT, nor taken
	// from the before image
	protected String dwlColumnValue;
	protected String cardinalityValue;
	/**
	 * Only the String overload of setExpiryDate changes this flag. False means the last such call
	 * got an unparseable date, which is reported as 12011 at level 1.
	 */
	private boolean isValidExpiryDate = true;

	/**
	 * Starts with an empty entity and an empty attribute list, so setters and loops never meet
	 * null, then seeds the map keys.
	 */
	public DWLVElementBObj() {
		eObjVElement = new DWLEObjVElement();
		vecDWLVElementAttrBObj = new Vector();
		init();
	}

	/**
	 * Marks the map stale, because it still holds the previous entity's values until refreshMap
	 * runs.
	 */
	public void setEObjVElement(DWLEObjVElement eObj) {
		bRequireMapRefresh = true;
		eObjVElement = eObj;
	}

	/**
	 * The caller gets the live entity and may change it, so the map is marked for rebuilding.
	 */
	public DWLEObjVElement getEObjVElement() {
		bRequireMapRefresh = true;
		return eObjVElement;
	}

	/**
	 * Appends an attribute of this element.
	 */
	public void setDWLVElementAttributeBObj(DWLVElementAttributeBObj aBObj) {
		// Despite the setter name, this never replaces anything: each call adds one more
		// attribute, and passing the same object twice adds it twice.
		vecDWLVElementAttrBObj.addElement(aBObj);
	}

	/**
	 * Returns the live Vector, so changes the caller makes to it change this element's attribute
	 * list.
	 */
	public Vector getItemsDWLVElementAttrBObj() {
		return vecDWLVElementAttrBObj;
	}

	public void setDWLColumnValue(String value) {
		// Blank becomes null here, so resolveType treats the value as not given.
		dwlColumnValue = StringUtils.isNonBlank(value) ? value : null;
	}

	public String getDWLColumnValue() {
		return dwlColumnValue;
	}

	public void setCardinalityValue(String value) {
		cardinalityValue = StringUtils.isNonBlank(value) ? value : null;
	}

	public String getCardinalityValue() {
		return cardinalityValue;
	}

	public void setApplication(String application) {
		// The key setters share one order: the raw string goes to the map even when blank, then
		// blank becomes null for the entity. For example, setApplication("") leaves "" in the map
		// and null in the entity.
		metaDataMap.put("Application", application);
		if (StringUtils.isNonBlank(application) == false)
			application = null;
		eObjVElement.setApplication(application);
	}

	public String getApplication() {
		return eObjVElement.getApplication();
	}

	public void setGroupName(String groupName) {
		metaDataMap.put("GroupName", groupName);
		if (StringUtils.isNonBlank(groupName) == false)
			groupName = null;
		eObjVElement.setGroupName(groupName);
	}

	public String getGroupName() {
		return eObjVElement.getGroupName();
	}

	public void setElementName(String elementName) {
		metaDataMap.put("ElementName", elementName);
		if (StringUtils.isNonBlank(elementName) == false)
			elementName = null;
		eObjVElement.setElementName(elementName);
	}

	public String getElementName() {
		return eObjVElement.getElementName();
	}

	public void setAttributeName(String attributeName) {
		metaDataMap.put("AttributeName", attributeName);
		if (StringUtils.isNonBlank(attributeName) == false)
			attributeName = null;
		eObjVElement.setAttributeName(attributeName);
	}

	public String getAttributeName() {
		return eObjVElement.getAttributeName();
	}

	public void setColumnName(String columnName) {
		metaDataMap.put("ColumnName", columnName);
		if (StringUtils.isNonBlank(columnName) == false)
			columnName = null;
		eObjVElement.setColumnName(columnName);
	}

	public String getColumnName() {
		return eObjVElement.getColumnName();
	}

	public void setFieldName(String fieldName) {
		metaDataMap.put("FieldName", fieldName);
		if (StringUtils.isNonBlank(fieldName) == false)
			fieldName = null;
		eObjVElement.setFieldName(fieldName);
	}

	public String getFieldName() {
		return eObjVElement.getFieldName();
	}

	public void setXmlTagName(String xmlTagName) {
		metaDataMap.put("XmlTagName", xmlTagName);
		if (StringUtils.isNonBlank(xmlTagName) == false)
			xmlTagName = null;
		eObjVElement.setXmlTagName(xmlTagName);
	}

	public String getXmlTagName() {
		return eObjVElement.getXmlTagName();
	}

	public void setResponseOrder(String responseOrder) {
		metaDataMap.put("ResponseOrder", responseOrder);
		if (StringUtils.isNonBlank(responseOrder) == false)
			responseOrder = null;
		// The trimmed text is parsed as a short: " 7 " is stored as 7 and read back as "7". A
		// non-number, or a value outside -32768 to 32767, makes Short.valueOf throw
		// NumberFormatException.
		eObjVElement.setResponseOrder((responseOrder == null) ? null : Short.valueOf(responseOrder.trim()));
	}

	public String getResponseOrder() {
		return (eObjVElement.getResponseOrder() == null) ? null : eObjVElement.getResponseOrder().toString();
	}

	public void setElementAppName(String elementAppName) {
		metaDataMap.put("ElementAppName", elementAppName);
		if (StringUtils.isNonBlank(elementAppName) == false)
			elementAppName = null;
		eObjVElement.setElementAppName(elementAppName);
	}

	public String getElementAppName() {
		return eObjVElement.getElementAppName();
	}

	public void setElementGroupName(String elementGroupName) {
		metaDataMap.put("ElementGroupName", elementGroupName);
		if (StringUtils.isNonBlank(elementGroupName) == false)
			elementGroupName = null;
		eObjVElement.setElementGroupName(elementGroupName);
	}

	public String getElementGroupName() {
		return eObjVElement.getElementGroupName();
	}

	public void setDWLColumnType(String dwlColumnType) {
		metaDataMap.put("DWLColumnType", dwlColumnType);
		if (StringUtils.isNonBlank(dwlColumnType) == false)
			dwlColumnType = null;
		// Type codes are held as Long in the entity, and getDWLColumnType converts them back to a
		// string through getStringFromLong.
		eObjVElement.setDwlColumnType(DWLFunctionUtils.getLongFromString(dwlColumnType));
	}

	public String getDWLColumnType() {
		return DWLFunctionUtils.getStringFromLong(eObjVElement.getDwlColumnType());
	}

	public void setCardinalityType(String cardinalityType) {
		metaDataMap.put("CardinalityType", cardinalityType);
		if (StringUtils.isNonBlank(cardinalityType) == false)
			cardinalityType = null;
		eObjVElement.setCardinalityType(DWLFunctionUtils.getLongFromString(cardinalityType));
	}

	public String getCardinalityType() {
		return DWLFunctionUtils.getStringFromLong(eObjVElement.getCardinalityType());
	}

	public void setHistApplication(String histApplication) {
		metaDataMap.put("HistApplication", histApplication);
		if (StringUtils.isNonBlank(histApplication) == false)
			histApplication = null;
		eObjVElement.setHistApplication(histApplication);
	}

	public String getHistApplication() {
		return eObjVElement.getHistApplication();
	}

	public void setHistGroupName(String histGroupName) {
		metaDataMap.put("HistGroupName", histGroupName);
		if (StringUtils.isNonBlank(histGroupName) == false)
			histGroupName = null;
		eObjVElement.setHistGroupName(histGroupName);
	}

	public String getHistGroupName() {
		return eObjVElement.getHistGroupName();
	}

	public void setHistElementName(String histElementName) {
		metaDataMap.put("HistElementName", histElementName);
		if (StringUtils.isNonBlank(histElementName) == false)
			histElementName = null;
		eObjVElement.setHistElementName(histElementName);
	}

	public String getHistElementName() {
		return eObjVElement.getHistElementName();
	}

	public void setExpiryDate(Timestamp expiryDate) {
		// The Timestamp overload writes its formatted form to the map and leaves the validity flag
		// alone.
		metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
		eObjVElement.setExpiryDate(expiryDate);
	}

	public void setExpiryDate(String expiryDate) throws Exception {
		metaDataMap.put("ExpiryDate", expiryDate);
		// The flag is reset first, so a blank or valid date clears the failure left by an earlier
		// bad one.
		isValidExpiryDate = true;
		if (StringUtils.isNonBlank(expiryDate) == false) {
			eObjVElement.setExpiryDate(null);
		} else if (DWLDateValidator.validates(expiryDate)) {
			eObjVElement.setExpiryDate(DWLDateFormatter.getTimestamp(expiryDate));
			// After a good parse, the map holds the formatted timestamp instead of the raw input.
			metaDataMap.put("ExpiryDate", getExpiryDate());
		} else {
			// A bad date is recorded, not thrown: the map value is empty, the entity date is null,
			// and error 12011 is added at level 1.
			isValidExpiryDate = false;
			metaDataMap.put("ExpiryDate", "");
			eObjVElement.setExpiryDate(null);
		}
	}

	public String getExpiryDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjVElement.getExpiryDate());
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjVElement.setLastUpdateDt(lastUpdateDate);
	}

	public void setLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("LastUpdateDate", lastUpdateDate);
		if (StringUtils.isNonBlank(lastUpdateDate) == false)
			lastUpdateDate = null;
		eObjVElement.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public String getLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjVElement.getLastUpdateDt());
	}

	public String getVElementHistActionCode() {
		return eObjVElement.getHistActionCode();
	}

	public void setVElementHistActionCode(String v) {
		// The history setters test only null and "" directly, not isNonBlank, before storing or
		// converting.
		metaDataMap.put("VElementHistActionCode", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElement.setHistActionCode(v);
	}

	public String getVElementHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjVElement.getHistCreateDt());
	}

	public void setVElementHistCreateDate(String v) {
		metaDataMap.put("VElementHistCreateDate", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElement.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(v));
	}

	public String getVElementHistCreatedBy() {
		return eObjVElement.getHistCreatedBy();
	}

	public void setVElementHistCreatedBy(String v) {
		metaDataMap.put("VElementHistCreatedBy", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElement.setHistCreatedBy(v);
	}

	public String getVElementHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjVElement.getHistEndDt());
	}

	public void setVElementHistEndDate(String v) {
		metaDataMap.put("VElementHistEndDate", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElement.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(v));
	}

	public String getVElementHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjVElement.getHistoryIdPK());
	}

	public void setVElementHistoryIdPK(String v) {
		metaDataMap.put("VElementHistoryIdPK", v);
		if (v == null || v.equals(""))
			v = null;
		eObjVElement.setHistoryIdPK(DWLFunctionUtils.getLongFromString(v));
	}

	/**
	 * Puts every key in the map, so the map holds the full key set even for values never set.
	 */
	private void init() {
		metaDataMap.put("Application", null);
		metaDataMap.put("GroupName", null);
		metaDataMap.put("ElementName", null);
		metaDataMap.put("AttributeName", null);
		metaDataMap.put("ColumnName", null);
		metaDataMap.put("FieldName", null);
		metaDataMap.put("XmlTagName", null);
		metaDataMap.put("ResponseOrder", null);
		metaDataMap.put("ElementAppName", null);
		metaDataMap.put("ElementGroupName", null);
		metaDataMap.put("DWLColumnType", null);
		metaDataMap.put("CardinalityType", null);
		metaDataMap.put("HistApplication", null);
		metaDataMap.put("HistGroupName", null);
		metaDataMap.put("HistElementName", null);
		metaDataMap.put("ExpiryDate", null);
		metaDataMap.put("LastUpdateDate", null);
		metaDataMap.put("VElementHistActionCode", null);
		metaDataMap.put("VElementHistCreateDate", null);
		metaDataMap.put("VElementHistCreatedBy", null);
		metaDataMap.put("VElementHistEndDate", null);
		metaDataMap.put("VElementHistoryIdPK", null);
	}

	public void refreshMap() {
		// Rebuilds only when flagged, overwriting each raw request string with the getter's form,
		// then clears the flag. The two display values and the attribute list are not part of the
		// map.
		if (bRequireMapRefresh) {
			metaDataMap.put("Application", getApplication());
			metaDataMap.put("GroupName", getGroupName());
			metaDataMap.put("ElementName", getElementName());
			metaDataMap.put("AttributeName", getAttributeName());
			metaDataMap.put("ColumnName", getColumnName());
			metaDataMap.put("FieldName", getFieldName());
			metaDataMap.put("XmlTagName", getXmlTagName());
			metaDataMap.put("ResponseOrder", getResponseOrder());
			metaDataMap.put("ElementAppName", getElementAppName());
			metaDataMap.put("ElementGroupName", getElementGroupName());
			metaDataMap.put("DWLColumnType", getDWLColumnType());
			metaDataMap.put("CardinalityType", getCardinalityType());
			metaDataMap.put("HistApplication", getHistApplication());
			metaDataMap.put("HistGroupName", getHistGroupName());
			metaDataMap.put("HistElementName", getHistElementName());
			metaDataMap.put("ExpiryDate", getExpiryDate());
			metaDataMap.put("LastUpdateDate", getLastUpdateDate());
			metaDataMap.put("VElementHistActionCode", getVElementHistActionCode());
			metaDataMap.put("VElementHistCreateDate", getVElementHistCreateDate());
			metaDataMap.put("VElementHistCreatedBy", getVElementHistCreatedBy());
			metaDataMap.put("VElementHistEndDate", getVElementHistEndDate());
			metaDataMap.put("VElementHistoryIdPK", getVElementHistoryIdPK());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: the key fields, the expiry date and the column and cardinality types (a type code
	 * and a type value must agree; a value alone gives its code), then the attributes. Level 2: the
	 * application and group must be given and the group must exist.
	 */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// The inherited checks run first, then this element's own checks, all adding to the
		// returned status.
		status = super.validateAdd(level, status);
		status = getValidationStatus(level, status);
		if (level == 1) {
			// Attributes are checked after this element's type codes are resolved, against the
			// same status object. Only level 1 is passed down to them.
			for (int i = 0; i < vecDWLVElementAttrBObj.size(); i++) {
				((DWLVElementAttributeBObj) vecDWLVElementAttrBObj.elementAt(i)).validateAdd(level, status);
			}
		}
		return status;
	}

	/**
	 * As validateAdd; attributes that have an id are validated for update, the others for add.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		// Level 1 fills in stored values before any check, through this class's override, so the
		// attributes are filled in as well.
		if (level == 1) {
			// elements the request leaves out take their stored values
			assignBeforeImageValues(metaDataMap);
		}
		status = super.validateUpdate(level, status);
		status = getValidationStatus(level, status);
		if (level == 1) {
			for (int i = 0; i < vecDWLVElementAttrBObj.size(); i++) {
				DWLVElementAttributeBObj attr = (DWLVElementAttributeBObj) vecDWLVElementAttrBObj.elementAt(i);
				// An attribute with an id is validated as an update of a stored one. An attribute
				// whose id is missing or blank is treated as new, so an element update can also
				// add attributes.
				if (StringUtils.isNonBlank(attr.getVElementAttrId())) {
					attr.validateUpdate(level, status);
				} else {
					attr.validateAdd(level, status);
				}
			}
		}
		return status;
	}

	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			// Each failed check adds its reason code and validation goes on, so several errors can
			// be reported in one call.
			if (!StringUtils.isNonBlank(getElementName())) {
				addError(status, "13808");
			}
			if (!isValidExpiryDate) {
				addError(status, "12011");
			}
			CodeTypeComponentHelper helper = DWLClassFactory.getCodeTypeComponentHelper();
			// A code returned by resolveType is written back through the setter, which updates
			// both map and entity. Null means there is nothing to store: a code was already given,
			// nothing was given, or the value was not found.
			String code = resolveType(helper, "CdDWLColumnTp", getDWLColumnType(), getDWLColumnValue(), status, "19702");
			if (code != null) {
				setDWLColumnType(code);
			}
			code = resolveType(helper, "CdCardinalityTp", getCardinalityType(), getCardinalityValue(), status, "19703");
			if (code != null) {
				setCardinalityType(code);
			}
		}
		// level 2 runs for an element of its own transaction only: within a group, the element takes
		// the group's key when it is written
		if (level == 2) {
			// A request missing both application and group gets both 13807 and 13805.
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
	 * Checks a type code and value of the code table: returns the code of a value given alone,
	 * adds the reason code to the status when the code, the value or the pair is not valid.
	 */
	private String resolveType(CodeTypeComponentHelper helper, String codeTable, String code, String value,
			DWLStatus status, String reasonCode) throws Exception {
		// The cases are: a code with a value is checked as a pair; a code alone goes through
		// isCodeValid; a value alone is looked up and its code returned; if neither is given, null
		// is returned with no error. For example, a value alone that getCodeTypeByValue finds
		// returns that type's gettp_cd; if it is not found, reasonCode is added and null returned.
		if (StringUtils.isNonBlank(code)) {
			boolean valid = StringUtils.isNonBlank(value)
					? helper.isCodeValuePairValid(codeTable, null, code, new String[] {value}, "ACTIVE", getControl())
					: helper.isCodeValid(codeTable, null, code, "ACTIVE", getControl());
			if (!valid) {
				addError(status, reasonCode);
			}
		} else if (StringUtils.isNonBlank(value)) {
			CodeTypeBObj type = helper.getCodeTypeByValue(codeTable, null, value, getControl());
			if (type == null) {
				addError(status, reasonCode);
			} else {
				return type.gettp_cd();
			}
		}
		return null;
	}

	private void addError(DWLStatus status, String reasonCode) {
		DWLError error = new DWLError();
		error.setComponentType(Long.parseLong("1080"));
		error.setReasonCode(Long.parseLong(reasonCode));
		error.setErrorType("FVERR");
		status.addError(error);
	}

	/**
	 * Reads the stored element, with its attributes, as the before image.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		DWLVElementBObj stored = null;
		Exception ex = null;
		try {
			IDWLAdminMetadataComponent comp = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			// The stored element is found by application, group and element name, so all three
			// must be set before this call.
			stored = comp.getMetaElement(getApplication(), getGroupName(), getElementName(), "ALL", "1", getControl());
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		if (stored == null) {
			// Reached when the lookup failed or found nothing. The exception message is the
			// cause's message, or empty when there was none.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex == null ? "" : ex.getMessage()),
					getStatus(), 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR", "10201", getControl());
		}
		// The before image gets this object's control, so later calls on it use the same one.
		stored.setControl(getControl());
		setBeforeImage(stored);
	}

	/**
	 * After the inherited handling, each attribute that has a before image takes its values too.
	 */
	public void assignBeforeImageValues(java.util.Map theMetaDataMap) throws DWLBaseException {
		// Both flags are read before the inherited fill-in, which may copy the codes from the
		// stored element. Afterwards, a copied code could not be told apart from one the request
		// gave.
		boolean columnCodeGiven = StringUtils.isNonBlank(getDWLColumnType());
		boolean cardinalityCodeGiven = StringUtils.isNonBlank(getCardinalityType());
		super.assignBeforeImageValues(theMetaDataMap);
		// a type value given without its code gives its own code, not the stored one
		if (!columnCodeGiven && getDWLColumnValue() != null) {
			// For example, the request sends only a column value. The fill-in copies the stored
			// column code, this clears it, and level 1 resolveType then looks the value up and
			// stores the value's own code.
			setDWLColumnType((String) null);
		}
		if (!cardinalityCodeGiven && getCardinalityValue() != null) {
			setCardinalityType((String) null);
		}
		// Each attribute fills in from its own before image through its own map, in list order.
		for (int i = 0; i < vecDWLVElementAttrBObj.size(); i++) {
			DWLVElementAttributeBObj attr = (DWLVElementAttributeBObj) vecDWLVElementAttrBObj.elementAt(i);
			attr.assignBeforeImageValues(attr.metaDataMap);
		}
	}
}
