package com.dalmeto.base.values.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.codetable.DWLEObjCdMiscValueAttrTp;
import com.dalmeto.base.codetable.DWLEObjCdMiscValueTp;
import com.dalmeto.base.codetable.DWLEObjCdPriorityTp;
import com.dalmeto.base.codetable.DWLEObjCdSourceIdentTp;
import com.dalmeto.base.codetable.helper.IDWLCodeTableHelper;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.base.values.entityObject.EObjMiscValue;

import java.sql.Timestamp;

/* This class indicates the behavior of the
* <code>com.dalmeto.base.values.component.DWLValueBObj</code> class.
*/
public class DWLValueBObj extends DWLCommon {

	/**
	 * These names sit on this object, not on the entity, which holds only the numeric codes. They
	 * are filled from the code table during field-level validation.
	 */
	private String miscValueTpValue;

	private String sourceIdentValue;

	private String priorityValue;
	/**
	 * These flags start true and are set false only when a setter rejects a date. Nothing in this
	 * class sets them back to true, so a later valid value leaves the earlier rejection recorded.
	 */
	private boolean isValidStartDate = true;

	private boolean isValidEndDate = true;
	/**
	 * Set by setEndDate when a blank end date is given.
	 */
	private boolean isEmptyEndDate = false;
	private boolean isValidLastUpdatedDate = true;
	
	protected IDWLErrorMessage errHandler;

	/**
	 * Category type and name are kept only here and in the map. No validation in this class checks
	 * them.
	 */
	private String categoryType;
	private String categoryValue;

    /**
     * These hold attribute type names from CdMiscValueAttrTp. The attribute text itself lives on
     * the entity as attrNValue and is exposed through getAttributeNString, not getAttributeNValue.
     */
    private String attribute0Value;
    private String attribute1Value;
    private String attribute2Value;
    private String attribute3Value;
    private String attribute4Value;
    private String attribute5Value;
    private String attribute6Value;
    private String attribute7Value;
    private String attribute8Value;
    private String attribute9Value;
	
	/**
	 * The entity is created eagerly, so setters and getters can use it before setEObjMiscValue is
	 * ever called.
	 */
	private EObjMiscValue eObjMiscValue = new EObjMiscValue();

	/**
	 * Constructor to instantiate the DWLValueBObj class.
	 */
	public DWLValueBObj() {
		super();
		errHandler = DWLClassFactory.getErrorHandler();

		init();
	}

	/**
	 * The Init method is used to populate the metaDataMap.
	 * 
	 */
	private void init() {
		// Every key is seeded with null so the map exposes its full key set before any setter
		// runs. The same keys are rebuilt in refreshMap.
		metaDataMap.put("MiscValueHistActionCode", null);
		metaDataMap.put("MiscValueHistCreateDate", null);
		metaDataMap.put("MiscValueHistCreatedBy", null);
		metaDataMap.put("MiscValueHistEndDate", null);
		metaDataMap.put("MiscValueHistoryIdPK", null);
		metaDataMap.put("MiscValueLastUpdateDate", null);
		metaDataMap.put("MiscValueLastUpdateTxId", null);
		metaDataMap.put("MiscValueLastUpdateUser", null);
		metaDataMap.put("MiscValueHistoryIdPK", null);
		metaDataMap.put("MiscValueIdPK", null);
		metaDataMap.put("EntityName", null);
		metaDataMap.put("ValueString", null);
		metaDataMap.put("InstancePK", null);
		metaDataMap.put("MiscValueTpCd", null);
		metaDataMap.put("MiscValueTpValue", null);
		metaDataMap.put("PriorityType", null);
		metaDataMap.put("PriorityValue", null);
		metaDataMap.put("SourceIdentType", null);
		metaDataMap.put("SourceIdentValue", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("CategoryType", null);
		metaDataMap.put("CategoryValue", null);
		metaDataMap.put("Attribute0Type", null);
		metaDataMap.put("Attribute0Value", null);
		metaDataMap.put("Attribute0String", null);		
		metaDataMap.put("Attribute1Type", null);
		metaDataMap.put("Attribute1Value", null);
		metaDataMap.put("Attribute1String", null);
		metaDataMap.put("Attribute2Type", null);
		metaDataMap.put("Attribute2Value", null);
		metaDataMap.put("Attribute2String", null);
		metaDataMap.put("Attribute3Type", null);
		metaDataMap.put("Attribute3Value", null);
		metaDataMap.put("Attribute3String", null);
		metaDataMap.put("Attribute4Type", null);
		metaDataMap.put("Attribute4Value", null);
		metaDataMap.put("Attribute4String", null);
		metaDataMap.put("Attribute5Type", null);
		metaDataMap.put("Attribute5Value", null);
		metaDataMap.put("Attribute5String", null);
		metaDataMap.put("Attribute6Type", null);
		metaDataMap.put("Attribute6Value", null);
		metaDataMap.put("Attribute6String", null);
		metaDataMap.put("Attribute7Type", null);
		metaDataMap.put("Attribute7Value", null);
		metaDataMap.put("Attribute7String", null);
		metaDataMap.put("Attribute8Type", null);
		metaDataMap.put("Attribute8Value", null);
		metaDataMap.put("Attribute8String", null);
		metaDataMap.put("Attribute9Type", null);
		metaDataMap.put("Attribute9Value", null);
		metaDataMap.put("Attribute9String", null);
	}

    /**
     * The getAttribute0Type method is used to retrieve the attribute0Type in String format.
     *
     * @return attribute0Tp
     */
    public String getAttribute0Type() {
        // A null code on the entity comes back through getStringFromLong, which keeps the code's
        // absence visible to validation.
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd0());
    }
    /**
     * The getAttribute0String method is used to retrieve the attribute0String.
     *
     * @return attribute0Value
     */
    public String getAttribute0String() {
        // The String accessors read the entity's attribute text, while the Value accessors return
        // the type name held on this object.
        return eObjMiscValue.getAttr0Value();
    }
    /**
     * The getAttribute0Value method is used to retrieve the attribute0Tp_value.
     *
     * @return attribute0Tp_value
     */
    public String getAttribute0Value() {
        return attribute0Value;
    }
    /**
     * The getAttribute1Type method is used to retrieve the attribute1Type in String format.
     *
     * @return attribute1Tp
     */
    public String getAttribute1Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd1());
    }
    /**
     * The getAttribute1String method is used to retrieve the attribute1String.
     *
     * @return attribute1Value
     */
    public String getAttribute1String() {
        return eObjMiscValue.getAttr1Value();
    }
    /**
     * The getAttribute1Value method is used to retrieve the attribute1Tp_value.
     *
     * @return attribute1Tp_value
     */
    public String getAttribute1Value() {
        return attribute1Value;
    }
    /**
     * The getAttribute2Type method is used to retrieve the attribute2Type in String format.
     *
     * @return attribute2Tp
     */
    public String getAttribute2Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd2());
    }
    /**
     * The getAttribute2String method is used to retrieve the attribute2String.
     *
     * @return attribute2Value
     */
    public String getAttribute2String() {
        return eObjMiscValue.getAttr2Value();
    }
    /**
     * The getAttribute2Value method is used to retrieve the attribute2Tp_value.
     *
     * @return attribute2Tp_value
     */
    public String getAttribute2Value() {
        return attribute2Value;
    }
    /**
     * The getAttribute3Type method is used to retrieve the attribute3Type in String format.
     *
     * @return attribute3Tp
     */
    public String getAttribute3Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd3());
    }
    /**
     * The getAttribute3String method is used to retrieve the attribute3String.
     *
     * @return attribute3Value
     */
    public String getAttribute3String() {
        return eObjMiscValue.getAttr3Value();
    }
    /**
     * The getAttribute3Value method is used to retrieve the attribute3Tp_value.
     *
     * @return attribute3Tp_value
     */
    public String getAttribute3Value() {
        return attribute3Value;
    }
    /**
     * The getAttribute4Type method is used to retrieve the attribute4Type in String format.
     *
     * @return attribute4Tp
     */
    public String getAttribute4Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd4());
    }
    /**
     * The getAttribute4String method is used to retrieve the attribute4String.
     *
     * @return attribute4Value
     */
    public String getAttribute4String() {
        return eObjMiscValue.getAttr4Value();
    }
    /**
     * The getAttribute4Value method is used to retrieve the attribute4Tp_value.
     *
     * @return attribute4Tp_value
     */
    public String getAttribute4Value() {
        return attribute4Value;
    }
    /**
     * The getAttribute5Type method is used to retrieve the attribute5Type in String format.
     *
     * @return attribute5Tp
     */
    public String getAttribute5Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd5());
    }
    /**
     * The getAttribute5String method is used to retrieve the attribute5String.
     *
     * @return attribute5Value
     */
    public String getAttribute5String() {
        return eObjMiscValue.getAttr5Value();
    }
    /**
     * The getAttribute5Value method is used to retrieve the attribute5Tp_value.
     *
     * @return attribute5Tp_value
     */
    public String getAttribute5Value() {
        return attribute5Value;
    }
    /**
     * The getAttribute6Type method is used to retrieve the attribute6Type in String format.
     *
     * @return attribute6Tp
     */
    public String getAttribute6Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd6());
    }
    /**
     * The getAttribute6String method is used to retrieve the attribute6String.
     *
     * @return attribute6Value
     */
    public String getAttribute6String() {
        return eObjMiscValue.getAttr6Value();
    }
    /**
     * The getAttribute6Value method is used to retrieve the attribute6Tp_value.
     *
     * @return attribute6Tp_value
     */
    public String getAttribute6Value() {
        return attribute6Value;
    }
    /**
     * The getAttribute7Type method is used to retrieve the attribute7Type in String format.
     *
     * @return attribute7Tp
     */
    public String getAttribute7Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd7());
    }
    /**
     * The getAttribute7String method is used to retrieve the attribute7String.
     *
     * @return attribute7Value
     */
    public String getAttribute7String() {
        return eObjMiscValue.getAttr7Value();
    }
    /**
     * The getAttribute7Value method is used to retrieve the attribute7Tp_value.
     *
     * @return attribute7Tp_value
     */
    public String getAttribute7Value() {
        return attribute7Value;
    }
    /**
     * The getAttribute8Type method is used to retrieve the attribute8Type in String format.
     *
     * @return attribute8Tp
     */
    public String getAttribute8Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd8());
    }
    /**
     * The getAttribute8String method is used to retrieve the attribute8String.
     *
     * @return attribute8Value
     */
    public String getAttribute8String() {
        return eObjMiscValue.getAttr8Value();
    }
    /**
     * The getAttribute8Value method is used to retrieve the attribute8Tp_value.
     *
     * @return attribute8Tp_value
     */
    public String getAttribute8Value() {
        return attribute8Value;
    }
    /**
     * The getAttribute9Type method is used to retrieve the attribute9Type in String format.
     *
     * @return attribute9Tp
     */
    public String getAttribute9Type() {
        return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getValueAttrTpCd9());
    }
    /**
     * The getAttribute9String method is used to retrieve the attribute9String.
     *
     * @return attribute9Value
     */
    public String getAttribute9String() {
        return eObjMiscValue.getAttr9Value();
    }
    /**
     * The getAttribute9Value method is used to retrieve the attribute9Tp_value.
     *
     * @return attribute9Tp_value
     */
    public String getAttribute9Value() {
        return attribute9Value;
    }
	/**
	 * The getEndDate method is used to retrieve the endDate in String format.
	 *
	 * @return endDate
	 */
	public String getEndDate() {
		return DWLDateFormatter.getDateString(eObjMiscValue.getEndDt());
	}
	/**
	 * The getEntityName method is used to retrieve the entityName.
	 *
	 * @return entityName
	 */
	public String getEntityName() {
		return eObjMiscValue.getEntityName();
	}
	/**
	 * The getValueString method is used to retrieve the valueString.
	 *
	 * @return valueString
	 */
	public String getValueString() {
		return eObjMiscValue.getValueString();
	}
	/**
	 * The getInstancePK method is used to retrieve the instancePK in String format.
	 *
	 * @return instancePK
	 */
	public String getInstancePK() {
		return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getInstancePK());
	}
	/**
	 * The getMiscValueIdPK method is used to retrieve the miscValueIdPK in String format.
	 *
	 * @return miscValueIdPK
	 */
	public String getMiscValueIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getMiscValueIdPK());
	}
	/**
	 * The getMiscValueTpCd method is used to retrieve the miscValueTpCd in String format.
	 *
	 * @return miscValueTpCd
	 */
	public String getMiscValueTpCd() {
		return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getMiscValueTpCd());
	}
	/**
	 * The getMiscValueTpValue method is used to retrieve the miscValueTpCd_value.
	 *
	 * @return miscValueTpCd_value
	 */
	public String getMiscValueTpValue() {
		return miscValueTpValue;
	}
	/**
	 * The getPriorityType method is used to retrieve the priorityType in String format.
	 *
	 * @return priorityTp
	 */
	public String getPriorityType() {
		return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getPriorityTpCd());
	}
	/**
	 * The getSourceIdentType method is used to retrieve the sourceIdentType in String format.
	 *
	 * @return sourceIdentTp
	 */
	public String getSourceIdentType() {
		return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getSourceIdentTpCd());
	}
	/**
	 * The getSourceIdentValue method is used to retrieve the sourceIdentTp_value.
	 *
	 * @return sourceIdentTp_value
	 */
	public String getSourceIdentValue() {
		return sourceIdentValue;
	}
	/**
	 * The getDescription method is used to retrieve the description.
	 *
	 * @return description
	 */
	public String getDescription() {
		return eObjMiscValue.getDescription();
	}
	/**
	 * The getStartDate method is used to retrieve the startDate in String format.
	 *
	 * @return startDate
	 */
	public String getStartDate() {
		return DWLDateFormatter.getDateString(eObjMiscValue.getStartDt());
	}
	/**
	 * The getMiscValueLastUpdateDate method is used to retrieve the lastUpdateDate.
	 *
	 * @return lastUpdateDate
	 */
	public String getMiscValueLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjMiscValue.getLastUpdateDt());
	}
	/**
	 * The getMiscValueLastUpdateUser method is used to retrieve the lastUpdateUser.
	 *
	 * @return lastUpdateUser
	 */
	public String getMiscValueLastUpdateUser() {
		return eObjMiscValue.getLastUpdateUser();
	}
	/**
	 * The getMiscValueLastUpdateTxId method is used to retrieve the lastUpdateTxId in String format.
	 *
	 * @return lastUpdateTxId
	 */
	public String getMiscValueLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getLastUpdateTxId());
	}
	/**
	 * The getEObjMiscValue method is used to retreive the eObjMiscValue associated with
	 * this DWLValueBObj.
	 *
	 * @return EObjMiscValue contained in this DWLValueBObj
	 */
	public EObjMiscValue getEObjMiscValue() {
		// Handing out the entity lets callers change it without the setters, so the map is marked
		// stale and refreshMap rebuilds it from the entity.
		this.bRequireMapRefresh = true;
		return eObjMiscValue;
	}
	/**
	 * The setEObjMiscValue method is used to set the EObjMiscValue in this DWLValueBObj.
	 *
	 * @param eObj an eObjMiscValue
	 */
	public void setEObjMiscValue(EObjMiscValue eObj) {
		// Replacing the entity makes every map entry stale. The next refreshMap repopulates them
		// from the new object.
		this.bRequireMapRefresh = true;
		eObjMiscValue = (eObj);
	}
	/**
	 * The setEndDate method is used to set the endDate.
	 *
	 * @param endDt is the endDate
	 * @throws Exception
	 */
	public void setEndDate(String endDt) throws Exception {
		// The raw input is recorded first. It is replaced by the formatted date only when the
		// input validates.
		metaDataMap.put("EndDate", endDt);

		// A blank end date clears the entity's end date. This differs from setStartDate, where a
		// blank leaves the stored start date untouched.
		if (endDt == null || endDt.equals("")) {
			eObjMiscValue.setEndDt(null);
			isEmptyEndDate = true;
		} else {

			if (DWLDateValidator.validates(endDt)) {
				eObjMiscValue.setEndDt(
					DWLDateFormatter.getEndDateTimestamp(endDt));

				metaDataMap.put("EndDate", this.getEndDate());
			}
			else if(DWLCommonProperties.getProperty(
							"internal_validation").equalsIgnoreCase("true")){
				// The rejected text is replaced by an empty string, so the map does not show a
				// value that was never stored.
				if (metaDataMap.get("EndDate") != null) {
					metaDataMap.put("EndDate", "");
				}
				isValidEndDate = false;
				eObjMiscValue.setEndDt(null);
			}

		}
	}
	/**
	 * The setMiscValueLastUpdateDate method is used to set the lastUpdateDate. 
	 *
	 * @param lastUpdatedDate is the lastUpdateDate
	 * @throws Exception
	 */
	public void setMiscValueLastUpdateDate(String lastUpdatedDate)
		throws Exception {

		// A blank input clears only the map entry, and the entity keeps its previous last update
		// date.
		if (!StringUtils.isNonBlank(lastUpdatedDate)) {
			metaDataMap.put("MiscValueLastUpdateDate", null);

		} else if (DWLDateValidator.validates(lastUpdatedDate)) {
			// The value is parsed as a full timestamp. The map keeps the caller's string as given,
			// not a reformatted one.
			eObjMiscValue.setLastUpdateDt(
				DWLFunctionUtils.getTimestampFromTimestampString(
					lastUpdatedDate));
			metaDataMap.put("MiscValueLastUpdateDate", lastUpdatedDate);

		} else {
			// Unlike the start and end dates, a rejected last update date is flagged whatever
			// internal_validation says.
			isValidLastUpdatedDate = false;
			if (metaDataMap.get("MiscValueLastUpdateDate") != null) {
				metaDataMap.put("MiscValueLastUpdateDate", "");
			}

			eObjMiscValue.setLastUpdateDt(null);

		}

	}
	/**
	 * The setMiscValueLastUpdateUser method is used to set the lastUpdateUser.
	 *
	 * @param lastUpdatedBy is the lastUpdateUser
	 */
	public void setMiscValueLastUpdateUser(String lastUpdatedBy) {
		// Setters share this pattern. The map gets the argument as given, even an empty string,
		// while the entity gets null for null or empty input.
		metaDataMap.put("MiscValueLastUpdateUser", lastUpdatedBy);

		if (lastUpdatedBy == null || lastUpdatedBy.equals("")) {
			lastUpdatedBy = null;
		}

		eObjMiscValue.setLastUpdateUser(lastUpdatedBy);
	}
	/**
	 * The setMiscValueLastUpdateTxId method is used to set the lastUpdateTxId.
	 *
	 * @param lastUpdateTxId is the LastUpdateTxId
	 */
	public void setMiscValueLastUpdateTxId(String lastUpdateTxId) {
		metaDataMap.put("MiscValueLastUpdateTxId", lastUpdateTxId);

		if (lastUpdateTxId == null || lastUpdateTxId.equals("")) {
			lastUpdateTxId = null;

		}
		eObjMiscValue.setLastUpdateTxId(
			DWLFunctionUtils.getLongFromString(lastUpdateTxId));
	}
	/**
	 * The setEntityName method is used to set the entityName.
	 *
	 * @param entityName is the entityName
	 */
	public void setEntityName(String entityName) {
		metaDataMap.put("EntityName", entityName);

		if (entityName == null || entityName.equals("")) {
			entityName = null;
		}

		eObjMiscValue.setEntityName(entityName);
	}
	/**
	 * The setValueString method is used to set the valueString.
	 *
	 * @param valueString is the valueString
	 */
	public void setValueString(String valueString) {
		metaDataMap.put("ValueString", valueString);

		if (valueString == null || valueString.equals("")) {
			valueString = null;
		}

		eObjMiscValue.setValueString(valueString);
	}
	/**
	 * The setInstancePK method is used to set the instancePK.
	 *
	 * @param instancePK is the instancePK
	 */
	public void setInstancePK(String instancePK) {
		metaDataMap.put("InstancePK", instancePK);

		if (instancePK == null || instancePK.equals("")) {
			instancePK = null;
		}

		eObjMiscValue.setInstancePK(
			DWLFunctionUtils.getLongFromString(instancePK));
	}
	/**
	 * The setMiscValueIdPK method is used to set the miscValueIdPK.
	 *
	 * @param miscValueIdPK is the miscValueIdPK
	 */
	public void setMiscValueIdPK(String miscValueIdPK) {
		metaDataMap.put("MiscValueIdPK", miscValueIdPK);

		if (miscValueIdPK == null || miscValueIdPK.equals("")) {
			miscValueIdPK = null;
		}

		eObjMiscValue.setMiscValueIdPK(
			DWLFunctionUtils.getLongFromString(miscValueIdPK));
	}
	/**
	 * The setMiscValueTpCd method is used to set the miscValueTpCd.
	 *
	 * @param miscValueTpCd is the miscValueTpCd
	 */
	public void setMiscValueTpCd(Long miscValueTpCd) {
		// This Long overload is used by validation to store a code found from its name. The map
		// receives its string form.
		metaDataMap.put(
			"MiscValueTpCd",
			DWLFunctionUtils.getStringFromLong(miscValueTpCd));

		if (miscValueTpCd == null || miscValueTpCd.equals("")) {
			miscValueTpCd = null;
		}

		eObjMiscValue.setMiscValueTpCd(miscValueTpCd);

	}
	/**
	 * The setMiscValueTpCd method is used to set the miscValueTpCd.
	 *
	 * @param miscValueTpCd is the miscValueTpCd
	 */
	public void setMiscValueTpCd(String miscValueTpCd) {
		metaDataMap.put("MiscValueTpCd", miscValueTpCd);

		if (miscValueTpCd == null || miscValueTpCd.equals("")) {
			miscValueTpCd = null;
		}

		eObjMiscValue.setMiscValueTpCd(
			DWLFunctionUtils.getLongFromString(miscValueTpCd));

	}
	/**
	 * The setMiscValueTpValue method is used to set the miscValueTpCd_value.
	 *
	 * @param theValue is the miscValueTpCd_value
	 */
	public void setMiscValueTpValue(String theValue) {
		metaDataMap.put("MiscValueTpValue", theValue);

		if (theValue == null || theValue.equals("")) {
			theValue = null;
		}

		miscValueTpValue = theValue;

	}
	/**
	 * The setPriorityType method is used to set the priorityTpCd.
	 *
	 * @param priorityTpCd is the priorityTpCd
	 */
	public void setPriorityType(Long priorityTpCd) {
		// Validation uses this overload to store a priority code looked up by name.
		metaDataMap.put(
			"PriorityType",
			DWLFunctionUtils.getStringFromLong(priorityTpCd));

		if (priorityTpCd == null || priorityTpCd.equals("")) {
			priorityTpCd = null;
		}
		eObjMiscValue.setPriorityTpCd(priorityTpCd);
	}
	/**
	 * The setPriorityType method is used to set the priorityTpCd.
	 *
	 * @param priorityTpCd is the priorityTpCd
	 */
	public void setPriorityType(String priorityTpCd) {

		metaDataMap.put("PriorityType", priorityTpCd);

		if (priorityTpCd == null || priorityTpCd.equals("")) {

			priorityTpCd = null;

		}
		eObjMiscValue.setPriorityTpCd(
			DWLFunctionUtils.getLongFromString(priorityTpCd));
	}
	/**
	 * The setSourceIdentType method is used to set the sourceIdentTpCd.
	 *
	 * @param sourceIdentTpCd is the sourceIdentTpCd
	 */
	public void setSourceIdentType(Long sourceIdentTpCd) {

		// Validation uses this overload to store a source ident code looked up by name.
		metaDataMap.put(
			"SourceIdentType",
			DWLFunctionUtils.getStringFromLong(sourceIdentTpCd));
		if (sourceIdentTpCd == null || sourceIdentTpCd.equals("")) {

			sourceIdentTpCd = null;

		}
		eObjMiscValue.setSourceIdentTpCd(sourceIdentTpCd);
	}
	/**
	 * The setSourceIdentType method is used to set the sourceIdentTpCd.
	 *
	 * @param sourceIdentTpCd is the sourceIdentTpCd
	 */
	public void setSourceIdentType(String sourceIdentTpCd) {

		metaDataMap.put("SourceIdentType", sourceIdentTpCd);
		if (sourceIdentTpCd == null || sourceIdentTpCd.equals("")) {

			sourceIdentTpCd = null;

		}
		eObjMiscValue.setSourceIdentTpCd(
			DWLFunctionUtils.getLongFromString(sourceIdentTpCd));
	}
	/**
	 * The setSourceIdentValue method is used to set the sourceIdentTpCd_value.
	 *
	 * @param theValue is the sourceIdentTpCd_value
	 */
	public void setSourceIdentValue(String theValue) {
		metaDataMap.put("SourceIdentValue", theValue);

		if (theValue == null || theValue.equals("")) {
			theValue = null;
		}
		sourceIdentValue = theValue;
	}
	/**
	 * The setStartDate method is used to set the start date. 
	 *
	 * @param startDt is the startDate
	 * @throws Exception
	 */
	public void setStartDate(String startDt) throws Exception {
		metaDataMap.put("StartDate", startDt);

		// A blank start date changes only the map entry, and the entity keeps any start date
		// already set.
		if (startDt == null || startDt.equals("")) {
			startDt = null;
		}

		else {

			// A valid date is stored as a start-of-day timestamp, and the map then shows the
			// formatted form rather than the caller's text.
			if (DWLDateValidator.validates(startDt)) {
				eObjMiscValue.setStartDt(
					DWLDateFormatter.getStartDateTimestamp(startDt));

				metaDataMap.put("StartDate", this.getStartDate());
			}
			else if (DWLCommonProperties.getProperty(
					"internal_validation")
							.equalsIgnoreCase(
							"true")) {
				if (metaDataMap.get("StartDate") != null) {
					metaDataMap.put("StartDate", "");
				}
				isValidStartDate = false;
				eObjMiscValue.setStartDt(null);
			}

		}
	}
	/**
	 * The setAttribute0Type method is used to set the attr0Tp
	 *
	 * @param attribute0Type is the attr0Tp
	 */
	public void setAttribute0Type(String attribute0Type) {

		metaDataMap.put("Attribute0Type", attribute0Type);

		if (attribute0Type == null || attribute0Type.equals(""))
			attribute0Type = null;

		eObjMiscValue.setValueAttrTpCd0(
			DWLFunctionUtils.getLongFromString(attribute0Type));
	}
	/**
	 * The setAttribute0String method is used to set the attribute0String.
	 *
	 * @param newAttribute0String is the attribute string for attr0Tp
	 */
	public void setAttribute0String(String newAttribute0String) {

		metaDataMap.put("Attribute0String", newAttribute0String);

		if (newAttribute0String == null || newAttribute0String.equals(""))
			newAttribute0String = null;

		eObjMiscValue.setAttr0Value(newAttribute0String);

	}
	/**
	 * The setAttribute0Value method is used to set the attr0Tp_value.
	 *
	 * @param newAttribute0Value is the value string for attr0Tp
	 */
	public void setAttribute0Value(String newAttribute0Value) {

		metaDataMap.put("Attribute0Value", newAttribute0Value);
		if (newAttribute0Value == null || newAttribute0Value.equals(""))
			newAttribute0Value = null;

		attribute0Value = newAttribute0Value;

	}
	/**
	 * The setAttribute1Type method is used to set the attr1Tp
	 *
	 * @param attribute1Type is the attr1Tp
	 */
	public void setAttribute1Type(String attribute1Type) {

		metaDataMap.put("Attribute1Type", attribute1Type);
		if (attribute1Type == null || attribute1Type.equals(""))
			attribute1Type = null;

		eObjMiscValue.setValueAttrTpCd1(
			DWLFunctionUtils.getLongFromString(attribute1Type));

	}
	/**
	 * The setAttribute1String method is used to set the attribute1String.
	 *
	 * @param newAttribute1String is the attribute string for attr1Tp
	 */
	public void setAttribute1String(String newAttribute1String) {

		metaDataMap.put("Attribute1String", newAttribute1String);

		if (newAttribute1String == null || newAttribute1String.equals(""))
			newAttribute1String = null;

		eObjMiscValue.setAttr1Value(newAttribute1String);

	}
	/**
	 * The setAttribute1Value method is used to set the attr1Tp_value.
	 *
	 * @param newAttribute1Value is the value string for attr1Tp
	 */
	public void setAttribute1Value(String newAttribute1Value) {

		metaDataMap.put("Attribute1Value", newAttribute1Value);
		if (newAttribute1Value == null || newAttribute1Value.equals(""))
			newAttribute1Value = null;

		attribute1Value = newAttribute1Value;

	}
	/**
	 * The setAttribute2Type method is used to set the attr2Tp
	 *
	 * @param attribute2Type is the attr2Tp
	 */
	public void setAttribute2Type(String attribute2Type) {

		metaDataMap.put("Attribute2Type", attribute2Type);
		if (attribute2Type == null || attribute2Type.equals(""))
			attribute2Type = null;

		eObjMiscValue.setValueAttrTpCd2(
			DWLFunctionUtils.getLongFromString(attribute2Type));

	}
	/**
	 * The setAttribute2String method is used to set the attribute2String.
	 *
	 * @param newAttribute2String is the attribute string for attr2Tp
	 */
	public void setAttribute2String(String newAttribute2String) {

		metaDataMap.put("Attribute2String", newAttribute2String);

		if (newAttribute2String == null || newAttribute2String.equals(""))
			newAttribute2String = null;

		eObjMiscValue.setAttr2Value(newAttribute2String);

	}
	/**
	 * The setAttribute2Value method is used to set the attr2Tp_value.
	 *
	 * @param newAttribute2Value is the value string for attr2Tp
	 */
	public void setAttribute2Value(String newAttribute2Value) {

		metaDataMap.put("Attribute2Value", newAttribute2Value);
		if (newAttribute2Value == null || newAttribute2Value.equals(""))
			newAttribute2Value = null;

		attribute2Value = newAttribute2Value;

	}
	/**
	 * The setAttribute3Type method is used to set the attr3Tp
	 *
	 * @param attribute3Type is the attr3Tp
	 */
	public void setAttribute3Type(String attribute3Type) {

		metaDataMap.put("Attribute3Type", attribute3Type);
		if (attribute3Type == null || attribute3Type.equals(""))
			attribute3Type = null;

		eObjMiscValue.setValueAttrTpCd3(
			DWLFunctionUtils.getLongFromString(attribute3Type));
	}
	/**
	 * The setAttribute3String method is used to set the attribute3String.
	 *
	 * @param newAttribute3String is the attribute string for attr3Tp
	 */
	public void setAttribute3String(String newAttribute3String) {

		metaDataMap.put("Attribute3String", newAttribute3String);

		if (newAttribute3String == null || newAttribute3String.equals(""))
			newAttribute3String = null;

		eObjMiscValue.setAttr3Value(newAttribute3String);

	}
	/**
	 * The setAttribute3Value method is used to set the attr3Tp_value.
	 *
	 * @param newAttribute3Value is the value string for attr3Tp
	 */
	public void setAttribute3Value(String newAttribute3Value) {

		metaDataMap.put("Attribute3Value", newAttribute3Value);
		if (newAttribute3Value == null || newAttribute3Value.equals(""))
			newAttribute3Value = null;

		attribute3Value = newAttribute3Value;

	}
	/**
	 * The setAttribute4Type method is used to set the attr4Tp
	 *
	 * @param attribute4Type is the attr4Tp
	 */
	public void setAttribute4Type(String attribute4Type) {

		metaDataMap.put("Attribute4Type", attribute4Type);
		if (attribute4Type == null || attribute4Type.equals(""))
			attribute4Type = null;

		eObjMiscValue.setValueAttrTpCd4(
			DWLFunctionUtils.getLongFromString(attribute4Type));
	}
	/**
	 * The setAttribute4String method is used to set the attribute4String.
	 *
	 * @param newAttribute4String is the attribute string for attr4Tp
	 */
	public void setAttribute4String(String newAttribute4String) {

		metaDataMap.put("Attribute4String", newAttribute4String);

		if (newAttribute4String == null || newAttribute4String.equals(""))
			newAttribute4String = null;

		eObjMiscValue.setAttr4Value(newAttribute4String);

	}
	/**
	 * The setAttribute4Value method is used to set the attr4Tp_value.
	 *
	 * @param newAttribute4Value is the value string for attr4Tp
	 */
	public void setAttribute4Value(String newAttribute4Value) {

		metaDataMap.put("Attribute4Value", newAttribute4Value);
		if (newAttribute4Value == null || newAttribute4Value.equals(""))
			newAttribute4Value = null;

		attribute4Value = newAttribute4Value;

	}
	/**
	 * The setAttribute5Type method is used to set the attr5Tp
	 *
	 * @param attribute5Type is the attr5Tp
	 */
	public void setAttribute5Type(String attribute5Type) {

		metaDataMap.put("Attribute5Type", attribute5Type);
		if (attribute5Type == null || attribute5Type.equals(""))
			attribute5Type = null;

		eObjMiscValue.setValueAttrTpCd5(
			DWLFunctionUtils.getLongFromString(attribute5Type));
	}
	/**
	 * The setAttribute5String method is used to set the attribute5String.
	 *
	 * @param newAttribute5String is the attribute string for attr5Tp
	 */
	public void setAttribute5String(String newAttribute5String) {

		metaDataMap.put("Attribute5String", newAttribute5String);

		if (newAttribute5String == null || newAttribute5String.equals(""))
			newAttribute5String = null;

		eObjMiscValue.setAttr5Value(newAttribute5String);

	}
	/**
	 * The setAttribute5Value method is used to set the attr5Tp_value.
	 *
	 * @param newAttribute5Value is the value string for attr5Tp
	 */
	public void setAttribute5Value(String newAttribute5Value) {

		metaDataMap.put("Attribute5Value", newAttribute5Value);
		if (newAttribute5Value == null || newAttribute5Value.equals(""))
			newAttribute5Value = null;

		attribute5Value = newAttribute5Value;

	}
	/**
	 * The setAttribute6Type method is used to set the attr6Tp
	 *
	 * @param attribute6Type is the attr6Tp
	 */
	public void setAttribute6Type(String attribute6Type) {

		metaDataMap.put("Attribute6Type", attribute6Type);
		if (attribute6Type == null || attribute6Type.equals(""))
			attribute6Type = null;

		eObjMiscValue.setValueAttrTpCd6(
			DWLFunctionUtils.getLongFromString(attribute6Type));
	}
	/**
	 * The setAttribute6String method is used to set the attribute6String.
	 *
	 * @param newAttribute6String is the attribute string for attr6Tp
	 */
	public void setAttribute6String(String newAttribute6String) {

		metaDataMap.put("Attribute6String", newAttribute6String);

		if (newAttribute6String == null || newAttribute6String.equals(""))
			newAttribute6String = null;

		eObjMiscValue.setAttr6Value(newAttribute6String);

	}
	/**
	 * The setAttribute6Value method is used to set the attr6Tp_value.
	 *
	 * @param newAttribute6Value is the value string for attr6Tp
	 */
	public void setAttribute6Value(String newAttribute6Value) {

		metaDataMap.put("Attribute6Value", newAttribute6Value);
		if (newAttribute6Value == null || newAttribute6Value.equals(""))
			newAttribute6Value = null;

		attribute6Value = newAttribute6Value;

	}
	/**
	 * The setAttribute7Type method is used to set the attr7Tp
	 *
	 * @param attribute7Type is the attr7Tp
	 */
	public void setAttribute7Type(String attribute7Type) {

		metaDataMap.put("Attribute7Type", attribute7Type);
		if (attribute7Type == null || attribute7Type.equals(""))
			attribute7Type = null;

		eObjMiscValue.setValueAttrTpCd7(
			DWLFunctionUtils.getLongFromString(attribute7Type));
	}
	/**
	 * The setAttribute7String method is used to set the attribute7String.
	 *
	 * @param newAttribute7String is the attribute string for attr7Tp
	 */
	public void setAttribute7String(String newAttribute7String) {

		metaDataMap.put("Attribute7String", newAttribute7String);

		if (newAttribute7String == null || newAttribute7String.equals(""))
			newAttribute7String = null;

		eObjMiscValue.setAttr7Value(newAttribute7String);

	}
	/**
	 * The setAttribute7Value method is used to set the attr7Tp_value.
	 *
	 * @param newAttribute7Value is the value string for attr7Tp
	 */
	public void setAttribute7Value(String newAttribute7Value) {

		metaDataMap.put("Attribute7Value", newAttribute7Value);
		if (newAttribute7Value == null || newAttribute7Value.equals(""))
			newAttribute7Value = null;

		attribute7Value = newAttribute7Value;

	}
	/**
	 * The setAttribute8Type method is used to set the attr8Tp
	 *
	 * @param attribute8Type is the attr8Tp
	 */
	public void setAttribute8Type(String attribute8Type) {

		metaDataMap.put("Attribute8Type", attribute8Type);
		if (attribute8Type == null || attribute8Type.equals(""))
			attribute8Type = null;

		eObjMiscValue.setValueAttrTpCd8(
			DWLFunctionUtils.getLongFromString(attribute8Type));
	}
	/**
	 * The setAttribute8String method is used to set the attribute8String.
	 *
	 * @param newAttribute8String is the attribute string for attr8Tp
	 */
	public void setAttribute8String(String newAttribute8String) {

		metaDataMap.put("Attribute8String", newAttribute8String);

		if (newAttribute8String == null || newAttribute8String.equals(""))
			newAttribute8String = null;

		eObjMiscValue.setAttr8Value(newAttribute8String);

	}
	/**
	 * The setAttribute8Value method is used to set the attr8Tp_value.
	 *
	 * @param newAttribute8Value is the value string for attr8Tp
	 */
	public void setAttribute8Value(String newAttribute8Value) {

		metaDataMap.put("Attribute8Value", newAttribute8Value);
		if (newAttribute8Value == null || newAttribute8Value.equals(""))
			newAttribute8Value = null;

		attribute8Value = newAttribute8Value;

	}
	/**
	 * The setAttribute9Type method is used to set the attr9Tp
	 *
	 * @param attribute9Type is the attr9Tp
	 */
	public void setAttribute9Type(String attribute9Type) {

		metaDataMap.put("Attribute9Type", attribute9Type);
		if (attribute9Type == null || attribute9Type.equals(""))
			attribute9Type = null;

		eObjMiscValue.setValueAttrTpCd9(
			DWLFunctionUtils.getLongFromString(attribute9Type));
	}
	/**
	 * The setAttribute9String method is used to set the attribute9String.
	 *
	 * @param newAttribute9String is the attribute string for attr9Tp
	 */
	public void setAttribute9String(String newAttribute9String) {

		metaDataMap.put("Attribute9String", newAttribute9String);

		if (newAttribute9String == null || newAttribute9String.equals(""))
			newAttribute9String = null;

		eObjMiscValue.setAttr9Value(newAttribute9String);

	}
	/**
	 * The setAttribute9Value method is used to set the attr9Tp_value.
	 *
	 * @param newAttribute9Value is the value string for attr9Tp
	 */
	public void setAttribute9Value(String newAttribute9Value) {

		metaDataMap.put("Attribute9Value", newAttribute9Value);
		if (newAttribute9Value == null || newAttribute9Value.equals(""))
			newAttribute9Value = null;

		attribute9Value = newAttribute9Value;

	}
	
	/**
	 * The getMiscValueHistoryIdPK method is used to retrieve the historyIdPK in String format.
	 *
	 * @return historyIdPK
	 */
	public String getMiscValueHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjMiscValue.getHistoryIdPK());
	}
	/**
	 * The getMiscValueHistActionCode method is used to retrieve the histActionCode.
	 *
	 * @return histActionCode
	 */
	public String getMiscValueHistActionCode() {
		return eObjMiscValue.getHistActionCode();
	}
	/**
	 * The getMiscValueHistCreateDate method is used to retrieve the histCreateDate.
	 *
	 * @return histCreateDate
	 */
	public String getMiscValueHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(
				eObjMiscValue.getHistCreateDt());
	}
	/**
	 * The getMiscValueHistCreatedBy method is used to retrieve the histCreatedBy.
	 *
	 * @return histCreatedBy
	 */
	public String getMiscValueHistCreatedBy() {
		return eObjMiscValue.getHistCreatedBy();
	}
	/**
	 * The getMiscValueHistEndDate method is used to retrieve the histEndDate.
	 *
	 * @return histEndDate
	 */
	public String getMiscValueHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(
				eObjMiscValue.getHistEndDt());
	}
	
	
	/**
	 * The setMiscValueHistoryIdPK method is used to set the historyIdPK.
	 *
	 * @param historyId is the historyIdPK
	 */
	public void setMiscValueHistoryIdPK(String historyId) {
		metaDataMap.put("MiscValueHistoryIdPK", historyId);

		if (historyId == null || historyId.equals("")) {
			historyId = null;
		}

		eObjMiscValue.setHistoryIdPK(
			DWLFunctionUtils.getLongFromString(historyId));
	}
	/**
	 * The setMiscValueHistActionCode method is used to set the histActionCode.
	 *
	 * @param histActionCode is the histActionCode
	 */
	public void setMiscValueHistActionCode(String histActionCode) {
		metaDataMap.put("MiscValueHistActionCode", histActionCode);

		if (histActionCode == null || histActionCode.equals("")) {
			histActionCode = null;

		}
		eObjMiscValue.setHistActionCode(histActionCode);
	}
	/**
	 * The setMiscValueHistCreateDate method is used to set the histCreateDate.
	 *
	 * @param histCreateDate is the histCreateDate
	 */
	public void setMiscValueHistCreateDate(String histCreateDate) throws Exception {
		metaDataMap.put("MiscValueHistCreateDate", histCreateDate);

		if (histCreateDate == null || histCreateDate.equals("")) {
			histCreateDate = null;
		}
		// Here, unlike the start and end dates, there is no DWLDateValidator check. The string
		// goes straight to the timestamp parse.
		eObjMiscValue.setHistCreateDt(
				DWLFunctionUtils.getTimestampFromTimestampString(
					histCreateDate));	
	}
	/**
	 * The setMiscValueHistCreatedBy method is used to set the histCreatedBy.
	 *
	 * @param histCreatedBy is the histCreatedBy
	 */
	public void setMiscValueHistCreatedBy(String histCreatedBy) {
		metaDataMap.put("MiscValueHistCreatedBy", histCreatedBy);

		if (histCreatedBy == null || histCreatedBy.equals("")) {
			histCreatedBy = null;

		}

		eObjMiscValue.setHistCreatedBy(histCreatedBy);
	}
	/**
	 * The setMiscValueHistEndDate method is used to set the histEndDate.
	 *
	 * @param histEndDate is the histEndDate
	 */
	public void setMiscValueHistEndDate(String histEndDate) throws Exception {
		metaDataMap.put("MiscValueHistEndDate", histEndDate);

		if (histEndDate == null || histEndDate.equals("")) {
			histEndDate = null;
		}
		// Like the history create date, this is parsed without a validator check.
		eObjMiscValue.setHistEndDt(
				DWLFunctionUtils.getTimestampFromTimestampString(
					histEndDate));	
	}
	

	/**
	 * The validateAdd method is used to validate an add.
	 *
	 * @param level specifies that the validation is
	 * done on the field or object level.
	 * @param status to record the errors. 
	 * @return DWLStatus which records many indicators such as sucess or failure.
	 * The status includes the failing messages.
	 * @throws Exception
	 */
	public DWLStatus validateAdd(int level, DWLStatus status)
		throws Exception {

		// The superclass checks run first, and this class appends its errors to the same status.
		status = super.validateAdd(level, status);		
		status = getValidationStatus(level, status);
		return status;

	}

	/**
	 * The validateUpdate method is used to validate an update.
	 *
	 * @param level specifies that the validation is
	 * done on the field or object level.
	 * @param status to record the errors. 
	 * @return DWLStatus which records many indicators such as sucess or failure.
	 * The status includes the failing messages.
	 * @throws Exception
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status)
		throws Exception {

		// field level
		if (level == 1){
			// An absent last update date is reported as reason 20 only if no date was rejected. A
			// rejected one already left isValidLastUpdatedDate false and is reported once, as
			// 25903, in getValidationStatus.
			if (eObjMiscValue.getLastUpdateDt() == null) {
				// Check for invalid date invalid value
				if(isValidLastUpdatedDate == true){
					setErrMessage(
						status,
						new Long("1099"),
						new Long("20"),
						"FVERR");
				}
			}
			// On update a start date is required. If one was supplied but rejected, only 5232 is
			// raised later, not this missing-value error as well.
			if (isValidStartDate == true){
				if (eObjMiscValue.getStartDt() == null) {
					setErrMessage(
					status,
					new Long("1037"),
					new Long("11836"),
					"FVERR");
				}	
			}				
		}
		// object level
		if (level == 2){
			// At object level an update must identify an existing row by MiscValueIdPK.
			if (eObjMiscValue.getMiscValueIdPK() == null) {
				setErrMessage(
					status,
					new Long("1099"),
					new Long("11814"),
					"FVERR");
			}
		}

		// getValidationStatus does work only at level 1, so at level 2 it just returns the status.
		status = getValidationStatus(level, status);
		return status;

	}

	
	/**
	 * The getValidationStatus method validates the getters.As part of the validation
	 * if a one part(Type or Value) of a field is given,then the other part is found 
	 * out.If both are given, they are validated to make sure of the match between them.
	 *
	 * @param level specifies that the validation is
	 * done on the field or object level.
	 * @param status to record the errors. 
	 * @return DWLStatus which records many indicators such as sucess or failure.
	 * The status includes the failing messages.
	 * @throws Exception
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status)
		throws Exception {

		// field level
		if (level == 1){
			
			IDWLCodeTableHelper ctHelper =
				DWLClassFactory.getCodeTableHelper();
			// The control must carry langId as numeric text. It is used as both the request and
			// the display language for every code-table lookup below.
			Long langId =
				new Long((String) getControl().get("langId"));
			String type;
			String value; 
			String vString;
			
			// Slots 0 to 9 follow the same pattern, and the reason code carries the slot number.
			// For slot 3, a string given without type or name gives 14413, and any other failure
			// gives 14403.
			type = this.getAttribute0Type();
			value = this.getAttribute0Value();
			vString = this.getAttribute0String();
			
			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				// When the slot passes, the missing half is derived: the code from the name, or
				// the name from the code. Going through the setters also updates metaDataMap.
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					// The validate call has already confirmed that this name resolves, so the
					// lookup returns a code here.
					this.setAttribute0Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute0Value(value);
				}
			} else {
				// Reaching here with type and name both blank means only the value string was
				// given.
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14410"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14400"), 
					"FVERR");
				}
			}
			
			type = this.getAttribute1Type();
			value = this.getAttribute1Value();
			vString = this.getAttribute1String();

			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute1Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute1Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14411"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14401"), 
					"FVERR");
				}
			}

			type = this.getAttribute2Type();
			value = this.getAttribute2Value();
			vString = this.getAttribute2String();

			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute2Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute2Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14412"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14402"), 
					"FVERR");
				}
			}

			type = this.getAttribute3Type();
			value = this.getAttribute3Value();
			vString = this.getAttribute3String();

			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute3Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute3Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14413"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14403"), 
					"FVERR");
				}
			}

			type = this.getAttribute4Type();
			value = this.getAttribute4Value();
			vString = this.getAttribute4String();

			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute4Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute4Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14414"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14404"), 
					"FVERR");
				}
			}

			type = this.getAttribute5Type();
			value = this.getAttribute5Value();
			vString = this.getAttribute5String();

			/**
			 * Validate attribute type, value and value string.
			 * a.) If attribute type and value are blank and string is given, return false.
			 * b.) If attribute value is blank and type is nonblank and valid, return true.
			 * c.) If attribute type is blank and value is non blank and valid, return true.
			 * d.) If all attributes are given, both type and value are not null, then validate if they match in codetable,
			 * if yes then return true else false.
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute5Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute5Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14415"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14405"), 
					"FVERR");
				}
			}

			type = this.getAttribute6Type();
			value = this.getAttribute6Value();
			vString = this.getAttribute6String();

			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute6Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute6Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14416"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14406"), 
					"FVERR");
				}
			}

			type = this.getAttribute7Type();
			value = this.getAttribute7Value();
			vString = this.getAttribute7String();

			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute7Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute7Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14417"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14407"), 
					"FVERR");
				}
			}

			type = this.getAttribute8Type();
			value = this.getAttribute8Value();
			vString = this.getAttribute8String();

			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute8Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute8Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14418"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14408"), 
					"FVERR");
				}
			}

			type = this.getAttribute9Type();
			value = this.getAttribute9Value();
			vString = this.getAttribute9String();

			/**
			 * Validate attribute type, value and value string
			 */
			if (validateAttributeTypeValueString(ctHelper, langId, type, value, vString)) {
				if (!StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value) ) {
					//setting type with respect to value
					type = this.getAttributeTypeByValue(ctHelper, langId, value);
					this.setAttribute9Type(type); 
				} else if (StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)) {
					//setting value with respect to type
					value = this.getAttributeValueByType(ctHelper, langId, type);
					this.setAttribute9Value(value);
				}
			} else {
				if (!StringUtils.isNonBlank(type) && !StringUtils.isNonBlank(value)){
					setErrMessage(status, new Long("1099"),
						new Long("14419"),
						"FVERR");
				} else {
					setErrMessage(status, new Long("1099"),
						new Long("14409"), 
					"FVERR");
				}
			}
			
			// The MiscValueTp code or name is required. With neither, 11815 is raised. Every other
			// failure in this block, whether an invalid code, an unknown name or a mismatched
			// pair, gives 11816.
			if ((getMiscValueTpCd() == null)
				&& (getMiscValueTpValue() == null
					|| getMiscValueTpValue().trim().equals(""))) {
				setErrMessage(
					status,
					new Long("1037"),
					new Long(
						"11815"),					
					"FVERR");

			} else if (
				(getMiscValueTpCd() != null)
					&& (getMiscValueTpValue() == null
						|| getMiscValueTpValue().trim().equals("")))
				{
					// Only a valid code gets its name filled in. If the record lookup returns
					// null, the name is left empty and no error is added.
					if (ctHelper.isValidCode(
						new Long(getMiscValueTpCd()),
						"CdMiscValueTp",
						langId)) {
						DWLEObjCdMiscValueTp cdValueEObj =
							(DWLEObjCdMiscValueTp) ctHelper.getCodeTableRecord(
								new Long(getMiscValueTpCd()),
								"CdMiscValueTp",
								langId,
								langId);
						if (cdValueEObj != null) {
							setMiscValueTpValue(cdValueEObj.getname());
						}
				} else {
					setErrMessage(
						status,
						new Long("1037"),
						new Long(
							"11816"),						
						"FVERR");
				}

			} else if (
				(getMiscValueTpCd() == null)
					&& (getMiscValueTpValue() != null)) {
				DWLEObjCdMiscValueTp cdValueEObj =
					(DWLEObjCdMiscValueTp) ctHelper.getCodeTableRecord(
						getMiscValueTpValue(),
						"CdMiscValueTp",
						langId,
						langId);
				if (cdValueEObj != null) {
					// The code found from the name is stored through the Long setter, so
					// metaDataMap gets its string form. It is then checked with isValidCode,
					// because the name lookup alone does not prove the code passes that check.
					setMiscValueTpCd(cdValueEObj.gettp_cd());
					// When the check passes nothing is done; only the failing branch records an
					// error.
					if (ctHelper.isValidCode(
						new Long(getMiscValueTpCd()),
						"CdMiscValueTp",
						langId)) {
					} else {
						setErrMessage(
							status,
							new Long("1037"),
							new Long(
								"11816"),							
							"FVERR");
					}

				} else {
					setErrMessage(
						status,
						new Long("1037"),
						new Long(
							"11816"),						
						"FVERR");
				}

			}

			else 
				if (	(getMiscValueTpCd() != null)
					&& (getMiscValueTpValue() != null)
					&& (getMiscValueTpValue().trim().length() > 0)) {
					if (ctHelper.isValidCode(
						new Long(getMiscValueTpCd()),
						"CdMiscValueTp",
						langId)) {
						if (!ctHelper.isMatchingCodeIDandName(
							new Long(getMiscValueTpCd()),
							getMiscValueTpValue(),
							"CdMiscValueTp",
							langId,
							langId)) {
							setErrMessage(
								status,
								new Long("1037"),
								new Long(
									"11816"),								
								"FVERR");
						}
					} else {
						setErrMessage(
							status,
							new Long("1037"),
							new Long(
								"11816"),							
							"FVERR");
					}
				}
			
			// Unlike MiscValueTp, the source ident is optional. When both type and name are
			// absent, no error is raised. All failures here give 11820.
			if ((getSourceIdentType() != null)
					&& (getSourceIdentValue() == null
						|| getSourceIdentValue().trim().equals(""))) {
					if (ctHelper.isValidCode(
						new Long(getSourceIdentType()),
						
						"CdSourceIdentTp",
						langId)) {
						DWLEObjCdSourceIdentTp cdSourceIdentTpEObj =
							(DWLEObjCdSourceIdentTp) ctHelper.getCodeTableRecord(
								new Long(getSourceIdentType()),
								"CdSourceIdentTp",
								langId,
								langId);
						if (cdSourceIdentTpEObj != null) {
							setSourceIdentValue(cdSourceIdentTpEObj.getname());
						}
					} else {
						setErrMessage(status,
							new Long("1037"),
							new Long(
								"11820"),
								"FVERR");
					}


				} else if (
					(getSourceIdentType() == null)
						&& (getSourceIdentValue() != null)		
					) {
					DWLEObjCdSourceIdentTp cdSourceIdentTpEObj =
						(DWLEObjCdSourceIdentTp) ctHelper.getCodeTableRecord(
							getSourceIdentValue(),
							"CdSourceIdentTp",
							langId,
							langId);
					if (cdSourceIdentTpEObj != null) {
						// As with MiscValueTp, the code derived from the name still has to pass
						// isValidCode.
						setSourceIdentType(cdSourceIdentTpEObj.gettp_cd());
						if (ctHelper.isValidCode(
							new Long(getSourceIdentType()),
							"CdSourceIdentTp",
							langId)) {
						} else {
							setErrMessage(
								status,
								new Long("1037"),
								new Long(
									"11820"),									
								"FVERR");
						}

					} else {
						setErrMessage(
							status,
							new Long("1037"),
							new Long(
								"11820"),								
							"FVERR");
					}

				}

				else 
					if (	(getSourceIdentType() != null)
						&& (getSourceIdentValue() != null)
						&& (getSourceIdentValue().trim().length() > 0)) {
						if (ctHelper.isValidCode(
							new Long(getSourceIdentType()),
							"CdSourceIdentTp",
							langId)) {
							if (!ctHelper.isMatchingCodeIDandName(
								new Long(getSourceIdentType()),
								getSourceIdentValue(),
								"CdSourceIdentTp",
								langId,
								langId)) {
								setErrMessage(
									status,
									new Long("1037"),
									new Long(
										"11820"),										
									"FVERR");
							}
						} else {
							setErrMessage(
								status,
								new Long("1037"),
								new Long(
									"11820"),								
								"FVERR");
						}
					}
					
					// Priority is optional in the same way as source ident. All failures here give
					// 11832.
					if ((getPriorityType() != null)
					&& (getPriorityValue() == null
						|| getPriorityValue().trim().equals(""))) {
					if (ctHelper.isValidCode(
						new Long(getPriorityType()),
						"CdPriorityTp",
						langId)) {
						DWLEObjCdPriorityTp cdPriorityTpEObj =
							(DWLEObjCdPriorityTp) ctHelper.getCodeTableRecord(
								new Long(getPriorityType()),
								"CdPriorityTp",
								langId,
								langId);
						if (cdPriorityTpEObj != null) {
							setPriorityValue(cdPriorityTpEObj.getname());
						}
					} else {
						setErrMessage(
							status,
							new Long("1037"),
							new Long(
								"11832"),								
							"FVERR");
					}

				} else if (
					(getPriorityType() == null)
						&& (getPriorityValue() != null)
					) {
					DWLEObjCdPriorityTp cdPriorityTpEObj =
						(DWLEObjCdPriorityTp) ctHelper.getCodeTableRecord(
							getPriorityValue(),
							"CdPriorityTp",
							langId,
							langId);
					if (cdPriorityTpEObj != null) {
						// The derived priority code still has to pass isValidCode.
						setPriorityType(cdPriorityTpEObj.gettp_cd());
						if (ctHelper.isValidCode(
							new Long(getPriorityType()),
							"CdPriorityTp",
							langId)) {
						} else {
							setErrMessage(
								status,
								new Long("1037"),
								new Long(
									"11832"),									
								"FVERR");
						}

					} else {
						setErrMessage(
							status,
							new Long("1037"),
							new Long(
								"11832"),
 							"FVERR");
					}

				}

				else 
					if (	(getPriorityType() != null)
						&& (getPriorityValue() != null)
						&& (getPriorityValue().trim().length() > 0)) {
						if (ctHelper.isValidCode(
							new Long(getPriorityType()),
							"CdPriorityTp",
							langId)) {
							if (!ctHelper.isMatchingCodeIDandName(
								new Long(getPriorityType()),
								getPriorityValue(),
								"CdPriorityTp",
								langId,
								langId)) {
								setErrMessage(
									status,
									new Long("1037"),
									new Long(
										"11832"),										
									"FVERR");
							}
						} else {
							setErrMessage(
								status,
								new Long("1037"),
								new Long(
									"11832"),
								"FVERR");
						}
					}

					// These flags record dates rejected by the setters. Invalid start gives 5232,
					// invalid last update date gives 25903, and invalid end gives 5233.
					if(isValidStartDate == false){
						setErrMessage(status,
						  new Long("1037"),
						  new Long("5232"),
						  "FVERR");
					}
					if(isValidLastUpdatedDate == false){
						setErrMessage(status,
						  new Long("1037"),
						  new Long("25903"),
						  "FVERR");
					}
					if (! isValidEndDate){
						setErrMessage(status,
						  new Long("1037"),
						  new Long("5233"),
						  "FVERR");
					}else{
						// End-date ordering is checked only when an end date is held and the start
						// date was not rejected. With no start date, the end must not be before
						// the current time. For example, an end of yesterday with no start gives
						// 11907. With a start date, the end must not be before the start.
						if(getEndDate() !=null ){
							if(isValidStartDate==true && getStartDate() == null){
								 	Timestamp currentTimestamp = new Timestamp(System.currentTimeMillis());
										if(eObjMiscValue.getEndDt().before(currentTimestamp)){
											setErrMessage(status,
											new Long("1037"),
											new Long("11907"),
											"FVERR");
										}
							}else if(isValidStartDate==true && eObjMiscValue.getEndDt().before(eObjMiscValue.getStartDt())){
								 	setErrMessage(status,
								 	new Long("1037"),
								 	new Long("11907"),
								 	"FVERR");
							}
						}
					}
					
					// The entity name is required, and a blank one gives 11823.
					if (getEntityName() == null || getEntityName().equals("")) {
						setErrMessage(
						status,
						new Long("1037"),
						new Long(
							"11823"),
							"FVERR");
					}
					
					// When no last update user is held, the control's userName is copied in. Going
					// through getEObjMiscValue also marks the map for refresh, so the next
					// refreshMap publishes the filled-in user.
					if ( !(StringUtils.isNonBlank(getEObjMiscValue().getLastUpdateUser()))) {
						String strLastUpdateUser = (String) aDWLControl.get( "userName" );
						getEObjMiscValue().setLastUpdateUser( strLastUpdateUser );
					}
																	
		}
		return status;
	}
	
	/**
	 * This method checks whether the given combination of attribute type, value
	 * and value string is valid. A combination where none of them is given is valid.
	 * 
	 * @param ctHelper
	 * @param langId
	 * @param type
	 * @param value
	 * @param vString
	 * @return isValid true or false
	 * 
	 * @throws Exception
	 */
	private boolean validateAttributeTypeValueString (IDWLCodeTableHelper ctHelper, Long langId, String type, String value, String vString) throws Exception {
		// The rules are checked in this order. Nothing given is valid. A value string with neither
		// type nor name is invalid. A type alone must be a valid code. A name alone must resolve
		// in CdMiscValueAttrTp. Both together must match each other. The value string is consulted
		// only when type and name are both blank.
		boolean isValid = true;
		if (!(StringUtils.isNonBlank(type)) && !(StringUtils.isNonBlank(value)) && !(StringUtils.isNonBlank(vString))) {
			return isValid;
		}
		if (!(StringUtils.isNonBlank(type)) && !(StringUtils.isNonBlank(value))) {
			if(StringUtils.isNonBlank(vString)) {
				isValid = false;	
			}
		} else if (StringUtils.isNonBlank(type) && !(StringUtils.isNonBlank(value))) { 
			// The type must be numeric text, because new Long throws NumberFormatException for
			// anything else instead of producing false.
			if(!ctHelper.isValidCode(new Long(type), 
					"CdMiscValueAttrTp", langId)) {
				isValid = false;
			}
		} else if (!(StringUtils.isNonBlank(type)) && StringUtils.isNonBlank(value)) { 
			DWLEObjCdMiscValueAttrTp cdValue = (DWLEObjCdMiscValueAttrTp) ctHelper
					.getCodeTableRecord(value, 
					"CdMiscValueAttrTp", langId, langId);
			if (cdValue == null) {
				isValid = false;
			}	
		} else if (StringUtils.isNonBlank(type) && StringUtils.isNonBlank(value)) { 
				if(!ctHelper.isMatchingCodeIDandName(new Long(type), 
				value,"CdMiscValueAttrTp", langId, langId)){
					isValid = false;
				}
		}
		return isValid;
	}
	
	/**
	 * This method sets the control parameter for this component
	 * 
	 * @param newDWLControl 
	 * 
	 */
	public void setControl(DWLControl newDWLControl)
	{	
		// The entity gets the same control so both objects see the same request context. The null
		// check covers an entity cleared through setEObjMiscValue.
		super.setControl(newDWLControl);	
		if (eObjMiscValue != null) {
			eObjMiscValue.setControl(newDWLControl);
		}		
	}
	/**
	 * This method refreshes the metaDataMap, when the bRequireMapRefresh variable 
	 * is set to true 
	 *
	 */
	public void refreshMap(){
				
		// Every key is rebuilt from the getters. This overwrites the raw strings the setters
		// stored, so a date given as input is replaced by its formatted form. The key set must
		// stay in step with init.
		if (bRequireMapRefresh) {
			metaDataMap.put("MiscValueHistActionCode", getMiscValueHistActionCode());
			metaDataMap.put("MiscValueHistCreateDate", getMiscValueHistCreateDate());
			metaDataMap.put("MiscValueHistCreatedBy", getMiscValueHistCreatedBy());
			metaDataMap.put("MiscValueHistEndDate", getMiscValueHistEndDate());
			metaDataMap.put("MiscValueHistoryIdPK", getMiscValueHistoryIdPK());
			metaDataMap.put("MiscValueLastUpdateDate", getMiscValueLastUpdateDate());
			metaDataMap.put("MiscValueLastUpdateTxId", getMiscValueLastUpdateTxId());
			metaDataMap.put("MiscValueLastUpdateUser", getMiscValueLastUpdateUser());
			metaDataMap.put("MiscValueIdPK", getMiscValueIdPK());
			metaDataMap.put("EntityName", getEntityName());						
			metaDataMap.put("ValueString", getValueString());
			metaDataMap.put("InstancePK", getInstancePK());
			metaDataMap.put("MiscValueTpCd", getMiscValueTpCd());
			metaDataMap.put("MiscValueTpValue", getMiscValueTpValue());
			metaDataMap.put("PriorityType", getPriorityType());
			metaDataMap.put("PriorityValue", getPriorityValue());			
			metaDataMap.put("SourceIdentType", getSourceIdentType());
			metaDataMap.put("SourceIdentValue", getSourceIdentValue());			
			metaDataMap.put("Description", getDescription());
			metaDataMap.put("StartDate", getStartDate());
			metaDataMap.put("EndDate", getEndDate());
			
			metaDataMap.put("CategoryType", getCategoryType());
			metaDataMap.put("CategoryValue", getCategoryValue());
			
			metaDataMap.put("Attribute0Type", getAttribute0Type());
			metaDataMap.put("Attribute0Value", getAttribute0Value());
			metaDataMap.put("Attribute0String", getAttribute0String());
			
			metaDataMap.put("Attribute1Type", getAttribute1Type());
			metaDataMap.put("Attribute1Value", getAttribute1Value());
			metaDataMap.put("Attribute1String", getAttribute1String());

			metaDataMap.put("Attribute2Type", getAttribute2Type());
			metaDataMap.put("Attribute2Value", getAttribute2Value());
			metaDataMap.put("Attribute2String", getAttribute2String());

			metaDataMap.put("Attribute3Type", getAttribute3Type());
			metaDataMap.put("Attribute3Value", getAttribute3Value());
			metaDataMap.put("Attribute3String", getAttribute3String());

			metaDataMap.put("Attribute4Type", getAttribute4Type());
			metaDataMap.put("Attribute4Value", getAttribute4Value());
			metaDataMap.put("Attribute4String", getAttribute4String());

			metaDataMap.put("Attribute5Type", getAttribute5Type());
			metaDataMap.put("Attribute5Value", getAttribute5Value());
			metaDataMap.put("Attribute5String", getAttribute5String());

			metaDataMap.put("Attribute6Type", getAttribute6Type());
			metaDataMap.put("Attribute6Value", getAttribute6Value());
			metaDataMap.put("Attribute6String", getAttribute6String());

			metaDataMap.put("Attribute7Type", getAttribute7Type());
			metaDataMap.put("Attribute7Value", getAttribute7Value());
			metaDataMap.put("Attribute7String", getAttribute7String());

			metaDataMap.put("Attribute8Type", getAttribute8Type());
			metaDataMap.put("Attribute8Value", getAttribute8Value());
			metaDataMap.put("Attribute8String", getAttribute8String());

			metaDataMap.put("Attribute9Type", getAttribute9Type());
			metaDataMap.put("Attribute9Value", getAttribute9Value());
			metaDataMap.put("Attribute9String", getAttribute9String());
			
			// Clearing the flag makes repeated refreshMap calls no-ops until getEObjMiscValue or
			// setEObjMiscValue marks the map stale again.
			bRequireMapRefresh = false;
		}
	}
	/**
	 * The getPriorityValue method is used to retrieve priorityValue.
	 * 
	 * @return String priorityValue
	 */
	 public String getPriorityValue() {
		 return priorityValue;
	 }
	 /**
	  * The setPriorityValue method is used to set the priorityValue.
	  * 
	  * @param priorityTpValue
	  */
	 public void setPriorityValue(String priorityTpValue) {
		 metaDataMap.put("PriorityValue", priorityTpValue);

		 if (priorityTpValue == null || priorityTpValue.equals("")) {
			 priorityTpValue = null;
		 }
		 priorityValue = priorityTpValue;
	}
	/**
	 * The setDescription method is used to set the description.
	 * 
	 * @param description
	 */
	 public void setDescription(String description) {
		 metaDataMap.put("Description", description);

		 if (description == null || description.equals("")) {
			 description = null;
		 }

		 eObjMiscValue.setDescription(description);
	}
	
	/**
	 * Creates a Error with all the parameters passed and
	 * adds it to the status.
	 * @param status current status to which the new error needs to be added
	 * @param compId id of the component
	 * @param errReasonCd the reasonCode for the error being added
	 * @param errTypeCd type of the error added
	 */
	protected void setErrMessage(DWLStatus status,long compId,long errReasonCd,String errTypeCd) 
	{
		// Each call adds one error to the status and leaves the existing errors in place, so one
		// validation pass can report several problems.
		DWLError error = new DWLError();
		error.setComponentType(compId);
		error.setReasonCode(errReasonCd);
		error.setErrorType(errTypeCd);
		status.addError(error);
	}
	
	/**
	 * The getCategoryType method is used to retrieve categoryType.
	 * 
	 * @return String categoryType
	 */
	 public String getCategoryType() {
		 return this.categoryType;
	 }
	 /**
	  * The getCategoryValue method is used to retrieve categoryValue.
	  * 
	  * @return String categoryValue
	  */
	 public String getCategoryValue() {
		 return this.categoryValue;
	}
	/**
	 * The setCategoryType method is used to set the categoryType.
	 * @param string String categoryTp
	 */
	 public void setCategoryType(String string) {
		 metaDataMap.put("CategoryType", string);
		 if (string == null || string.equals("")) {
			 string = null;
		 }
		 categoryType = string;
	}
	/**
	 * The setCategoryValue method is used to set the categoryTp_value.
	 * 
	 * @param string String categoryTp_value
	 */
	 public void setCategoryValue(String string) {
		 metaDataMap.put("CategoryValue", string);

		 if (string == null || string.equals("")) {
			 string = null;
		 }

		 categoryValue = string;
	}
	
	/**
	 * The getAttributeTypeByValue method is used to retrieve the attributeTp code 
	 * from the attributeTp name by looking up the code table
	 * 
	 * @param ctHelper
	 * @param langId
	 * @param value
	 * @return attributeTp code
	 */
	 private String getAttributeTypeByValue(IDWLCodeTableHelper ctHelper, Long langId, String value) throws Exception { 
		 // This returns null when the name is not in CdMiscValueAttrTp. Passing that null to a
		 // type setter clears the slot's type code.
		 DWLEObjCdMiscValueAttrTp cdValue = (DWLEObjCdMiscValueAttrTp) ctHelper.getCodeTableRecord(value, "CdMiscValueAttrTp", langId, langId);
		 if (cdValue != null) {
			 return cdValue.gettp_cd().toString(); 
		 }
		 return null;
	}
	 
	 /**
	  * The getAttributeValueByType method is used to retrieve the attributeTp name 
	  * from the attributeTp code by looking up the code table
	  * 
	  * @param ctHelper
	  * @param langId
	  * @param type
	  * @return attributeTp		  
	  * @throws Exception
	  */
	 private String getAttributeValueByType(IDWLCodeTableHelper ctHelper, Long langId, String type) throws Exception { 
		 // The type must be numeric text for new Long. A code with no record yields null.
		 DWLEObjCdMiscValueAttrTp cdAttrTp = (DWLEObjCdMiscValueAttrTp) 
		 ctHelper.getCodeTableRecord(new Long(type), 
		 			"CdMiscValueAttrTp", langId, langId);
		 if (cdAttrTp != null) {
			 return cdAttrTp.getname();	
		 }
		 return null;
	 }
}
