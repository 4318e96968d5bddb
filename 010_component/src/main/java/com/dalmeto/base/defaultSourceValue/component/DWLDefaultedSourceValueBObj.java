/*
 * Wraps one EObjDefaultSourceValue and shows its fields as strings, for the element map that
 * DWLCommon holds. The getters read straight from the wrapped object, turning Long ids and type
 * codes and Timestamp dates into strings through DWLFunctionUtils. refreshMap copies every getter
 * into metaDataMap, so the map shows the entity only as it was at the last refresh.
 * setEObjDefaultSourceValue replaces the entity and refreshes at once; changing the entity's
 * fields later leaves the map stale until refreshMap is called again.
 */
package com.dalmeto.base.defaultSourceValue.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.defaultSourceValue.entityObject.EObjDefaultSourceValue;
import com.dalmeto.base.util.DWLFunctionUtils;

/**
 * A defaulted source value as read back (current or as of a time): the value a column of an entity
 * instance was given by default, and the value its source sent.
 */
public class DWLDefaultedSourceValueBObj extends DWLCommon {

	/**
	 * Starts as an empty entity, so the getters work before one is set; the element map stays
	 * unfilled until the first refresh.
	 */
	private EObjDefaultSourceValue eObj = new EObjDefaultSourceValue();

	public EObjDefaultSourceValue getEObjDefaultSourceValue() {
		return eObj;
	}

	/**
	 * A null argument is stored as it is, and the refresh that follows then throws
	 * NullPointerException on the first getter.
	 */
	public void setEObjDefaultSourceValue(EObjDefaultSourceValue newEObj) {
		eObj = newEObj;
		refreshMap();
	}

	public String getDefaultSourceValueIdPK() {
		// The element name differs from the entity field: defaultSrcValId is shown as
		// DefaultSourceValueIdPK.
		return DWLFunctionUtils.getStringFromLong(eObj.getDefaultSrcValId());
	}

	public String getEntityName() {
		return eObj.getEntityName();
	}

	public String getInstancePK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getInstancePK());
	}

	public String getColumnName() {
		return eObj.getColumnName();
	}

	public String getSourceValue() {
		return eObj.getSourceValue();
	}

	public String getDefaultValue() {
		return eObj.getDefaultValue();
	}

	public String getDescription() {
		return eObj.getDescription();
	}

	public String getSourceIdentType() {
		return DWLFunctionUtils.getStringFromLong(eObj.getSourceIdentTpCd());
	}

	public String getSourceIdentifier() {
		return eObj.getSourceIdentifier();
	}

	public String getDefaultSourceValueLastUpdateDate() {
		// The audit and history getters below read fields that the entity inherits, not ones it
		// declares itself.
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getLastUpdateDt());
	}

	public String getDefaultSourceValueLastUpdateUser() {
		return eObj.getLastUpdateUser();
	}

	public String getDefaultSourceValueLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eObj.getLastUpdateTxId());
	}

	public String getDefaultSourceValueHistActionCode() {
		return eObj.getHistActionCode();
	}

	public String getDefaultSourceValueHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getHistCreateDt());
	}

	public String getDefaultSourceValueHistCreatedBy() {
		return eObj.getHistCreatedBy();
	}

	public String getDefaultSourceValueHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObj.getHistEndDt());
	}

	public String getDefaultSourceValueHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObj.getHistoryIdPK());
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		// Each element name is fixed here; renaming a getter leaves the map unchanged, but
		// renaming a key changes what readers of the map find.
		metaDataMap.put("DefaultSourceValueIdPK", getDefaultSourceValueIdPK());
		metaDataMap.put("EntityName", getEntityName());
		metaDataMap.put("InstancePK", getInstancePK());
		metaDataMap.put("ColumnName", getColumnName());
		metaDataMap.put("SourceValue", getSourceValue());
		metaDataMap.put("DefaultValue", getDefaultValue());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("SourceIdentType", getSourceIdentType());
		metaDataMap.put("SourceIdentifier", getSourceIdentifier());
		metaDataMap.put("DefaultSourceValueLastUpdateDate", getDefaultSourceValueLastUpdateDate());
		metaDataMap.put("DefaultSourceValueLastUpdateUser", getDefaultSourceValueLastUpdateUser());
		metaDataMap.put("DefaultSourceValueLastUpdateTxId", getDefaultSourceValueLastUpdateTxId());
		metaDataMap.put("DefaultSourceValueHistActionCode", getDefaultSourceValueHistActionCode());
		metaDataMap.put("DefaultSourceValueHistCreateDate", getDefaultSourceValueHistCreateDate());
		metaDataMap.put("DefaultSourceValueHistCreatedBy", getDefaultSourceValueHistCreatedBy());
		metaDataMap.put("DefaultSourceValueHistEndDate", getDefaultSourceValueHistEndDate());
		metaDataMap.put("DefaultSourceValueHistoryIdPK", getDefaultSourceValueHistoryIdPK());
		// Marks the map as current, using the flag that DWLCommon inherits.
		bRequireMapRefresh = false;
	}
}
