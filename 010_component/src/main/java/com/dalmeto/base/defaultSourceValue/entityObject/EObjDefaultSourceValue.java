/*
 * One row of default-source data as plain fields, with getters and setters and no logic beyond
 * them. The only coupling is the key: setting defaultSrcValId also sets the inherited idPK, so
 * both hold the same value. entityName and instancePK name the instance, columnName its column,
 * and sourceIdentTpCd with sourceIdentifier the source.
 */
package com.dalmeto.base.defaultSourceValue.entityObject;

import com.dalmeto.base.DWLEObjCommon;

/**
 * One row of the DEFAULTSOURCEVAL table: the value a column of an entity instance was given by
 * default in place of the value its source sent; the history fields come from DWLEObjHistCommon.
 */
public class EObjDefaultSourceValue extends DWLEObjCommon {

	/**
	 * The row's own key; it is kept in step with the inherited idPK by its setter.
	 */
	private Long defaultSrcValId;
	private String entityName;
	private Long instancePK;
	private String columnName;
	private String sourceValue;
	private String defaultValue;
	private String description;
	private Long sourceIdentTpCd;
	private String sourceIdentifier;

	public Long getDefaultSrcValId() {
		return defaultSrcValId;
	}

	/**
	 * Only this setter keeps both keys in step; calling setIdPK on its own leaves this field
	 * unchanged.
	 */
	public void setDefaultSrcValId(Long defaultSrcValId) {
		this.defaultSrcValId = defaultSrcValId;
		super.setIdPK(defaultSrcValId);
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	/**
	 * With entityName, picks out the instance whose column was defaulted.
	 */
	public Long getInstancePK() {
		return instancePK;
	}

	public void setInstancePK(Long instancePK) {
		this.instancePK = instancePK;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getSourceIdentTpCd() {
		return sourceIdentTpCd;
	}

	public void setSourceIdentTpCd(Long sourceIdentTpCd) {
		this.sourceIdentTpCd = sourceIdentTpCd;
	}

	public String getSourceIdentifier() {
		return sourceIdentifier;
	}

	public void setSourceIdentifier(String sourceIdentifier) {
		this.sourceIdentifier = sourceIdentifier;
	}

}
