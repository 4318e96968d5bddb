/*
 * Holds the values of one MISCVALUE row as plain fields with getters and setters.
 * DWLMiscValueResultSetProcessor fills it from query rows, and MiscValueBean.getValues reads it
 * back for INSERT and UPDATE in its column order. The setters store their argument without
 * checking it. The only exception is setMiscValueIdPK, which also copies the id into the inherited
 * idPK so that code working on DWLEObjCommon sees the same key.
 */
package com.dalmeto.base.values.entityObject;

import com.dalmeto.base.DWLEObjCommon;

import java.sql.Timestamp;

/**
 * One row of the MISCVALUE table (a misc value of an entity instance); the history fields come
 * from DWLEObjHistCommon.
 */
public class EObjMiscValue extends DWLEObjCommon {

	/**
	 * This is the MISCVALUE_ID column; createRow generates one through the id factory when it is
	 * null at insert time.
	 */
	private Long miscValueIdPK;
	/**
	 * INSTANCE_PK column; null when the query that built the object did not select it or the
	 * column was NULL.
	 */
	private Long instancePK;
	/**
	 * ENTITY_NAME column, kept as text; it is written together with INSTANCE_PK in the same
	 * statement.
	 */
	private String entityName;
	/**
	 * MISCVALUE_TP_CD column; it holds a numeric code, and null means none was read or set.
	 */
	private Long miscValueTpCd;
	private String valueString;
	private Long priorityTpCd;
	private Long sourceIdentTpCd;
	private String description;
	/**
	 * START_DT column; the processor reads it as a Timestamp only when the query selects it.
	 */
	private Timestamp startDt;
	/**
	 * END_DT column; null when the query did not select it or the stored value is NULL.
	 */
	private Timestamp endDt;
	/**
	 * These are the VALUEATTR_TP_CD_0 to _9 columns; each field is filled separately, so any of
	 * them can be null on its own.
	 */
	private Long valueAttrTpCd0;
	private Long valueAttrTpCd1;
	private Long valueAttrTpCd2;
	private Long valueAttrTpCd3;
	private Long valueAttrTpCd4;
	private Long valueAttrTpCd5;
	private Long valueAttrTpCd6;
	private Long valueAttrTpCd7;
	private Long valueAttrTpCd8;
	private Long valueAttrTpCd9;
	/**
	 * These are the ATTR0_VALUE to ATTR9_VALUE columns, stored as strings in the same positions in
	 * the column list.
	 */
	private String attr0Value;
	private String attr1Value;
	private String attr2Value;
	private String attr3Value;
	private String attr4Value;
	private String attr5Value;
	private String attr6Value;
	private String attr7Value;
	private String attr8Value;
	private String attr9Value;

	public Long getMiscValueIdPK() {
		return miscValueIdPK;
	}

	public void setMiscValueIdPK(Long miscValueIdPK) {
		this.miscValueIdPK = miscValueIdPK;
		// Without this call the inherited idPK would stay null, and createRow, which tests
		// getIdPK, would generate a new id even though one is set here.
		super.setIdPK(miscValueIdPK);
	}

	public Long getInstancePK() {
		return instancePK;
	}

	public void setInstancePK(Long instancePK) {
		this.instancePK = instancePK;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Long getMiscValueTpCd() {
		return miscValueTpCd;
	}

	public void setMiscValueTpCd(Long miscValueTpCd) {
		this.miscValueTpCd = miscValueTpCd;
	}

	public String getValueString() {
		return valueString;
	}

	public void setValueString(String valueString) {
		this.valueString = valueString;
	}

	public Long getPriorityTpCd() {
		return priorityTpCd;
	}

	public void setPriorityTpCd(Long priorityTpCd) {
		this.priorityTpCd = priorityTpCd;
	}

	public Long getSourceIdentTpCd() {
		return sourceIdentTpCd;
	}

	public void setSourceIdentTpCd(Long sourceIdentTpCd) {
		this.sourceIdentTpCd = sourceIdentTpCd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Timestamp getStartDt() {
		return startDt;
	}

	public void setStartDt(Timestamp startDt) {
		this.startDt = startDt;
	}

	public Timestamp getEndDt() {
		return endDt;
	}

	public void setEndDt(Timestamp endDt) {
		this.endDt = endDt;
	}

	public Long getValueAttrTpCd0() {
		return valueAttrTpCd0;
	}

	public void setValueAttrTpCd0(Long valueAttrTpCd0) {
		this.valueAttrTpCd0 = valueAttrTpCd0;
	}

	public Long getValueAttrTpCd1() {
		return valueAttrTpCd1;
	}

	public void setValueAttrTpCd1(Long valueAttrTpCd1) {
		this.valueAttrTpCd1 = valueAttrTpCd1;
	}

	public Long getValueAttrTpCd2() {
		return valueAttrTpCd2;
	}

	public void setValueAttrTpCd2(Long valueAttrTpCd2) {
		this.valueAttrTpCd2 = valueAttrTpCd2;
	}

	public Long getValueAttrTpCd3() {
		return valueAttrTpCd3;
	}

	public void setValueAttrTpCd3(Long valueAttrTpCd3) {
		this.valueAttrTpCd3 = valueAttrTpCd3;
	}

	public Long getValueAttrTpCd4() {
		return valueAttrTpCd4;
	}

	public void setValueAttrTpCd4(Long valueAttrTpCd4) {
		this.valueAttrTpCd4 = valueAttrTpCd4;
	}

	public Long getValueAttrTpCd5() {
		return valueAttrTpCd5;
	}

	public void setValueAttrTpCd5(Long valueAttrTpCd5) {
		this.valueAttrTpCd5 = valueAttrTpCd5;
	}

	public Long getValueAttrTpCd6() {
		return valueAttrTpCd6;
	}

	public void setValueAttrTpCd6(Long valueAttrTpCd6) {
		this.valueAttrTpCd6 = valueAttrTpCd6;
	}

	public Long getValueAttrTpCd7() {
		return valueAttrTpCd7;
	}

	public void setValueAttrTpCd7(Long valueAttrTpCd7) {
		this.valueAttrTpCd7 = valueAttrTpCd7;
	}

	public Long getValueAttrTpCd8() {
		return valueAttrTpCd8;
	}

	public void setValueAttrTpCd8(Long valueAttrTpCd8) {
		this.valueAttrTpCd8 = valueAttrTpCd8;
	}

	public Long getValueAttrTpCd9() {
		return valueAttrTpCd9;
	}

	public void setValueAttrTpCd9(Long valueAttrTpCd9) {
		this.valueAttrTpCd9 = valueAttrTpCd9;
	}

	public String getAttr0Value() {
		return attr0Value;
	}

	public void setAttr0Value(String attr0Value) {
		this.attr0Value = attr0Value;
	}

	public String getAttr1Value() {
		return attr1Value;
	}

	public void setAttr1Value(String attr1Value) {
		this.attr1Value = attr1Value;
	}

	public String getAttr2Value() {
		return attr2Value;
	}

	public void setAttr2Value(String attr2Value) {
		this.attr2Value = attr2Value;
	}

	public String getAttr3Value() {
		return attr3Value;
	}

	public void setAttr3Value(String attr3Value) {
		this.attr3Value = attr3Value;
	}

	public String getAttr4Value() {
		return attr4Value;
	}

	public void setAttr4Value(String attr4Value) {
		this.attr4Value = attr4Value;
	}

	public String getAttr5Value() {
		return attr5Value;
	}

	public void setAttr5Value(String attr5Value) {
		this.attr5Value = attr5Value;
	}

	public String getAttr6Value() {
		return attr6Value;
	}

	public void setAttr6Value(String attr6Value) {
		this.attr6Value = attr6Value;
	}

	public String getAttr7Value() {
		return attr7Value;
	}

	public void setAttr7Value(String attr7Value) {
		this.attr7Value = attr7Value;
	}

	public String getAttr8Value() {
		return attr8Value;
	}

	public void setAttr8Value(String attr8Value) {
		this.attr8Value = attr8Value;
	}

	public String getAttr9Value() {
		return attr9Value;
	}

	public void setAttr9Value(String attr9Value) {
		this.attr9Value = attr9Value;
	}

}
