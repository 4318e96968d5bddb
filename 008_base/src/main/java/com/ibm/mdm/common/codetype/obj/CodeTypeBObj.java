package com.ibm.mdm.common.codetype.obj;

import com.dalmeto.base.DWLCommon;
import com.ibm.mdm.common.codetype.component.CodeTypeFactory;

import java.sql.Timestamp;

/**
 * Base of the code type business objects: a code, its value (the name of the code) and
 * description, read from and written to the row of its code table (the CodeTypeEObj).
 */
public class CodeTypeBObj extends DWLCommon {

    protected CodeTypeEObj codeTypeEObj;

    /** The value of the category code, filled by the helper. */
    private String category_value;

    public CodeTypeBObj() {
    }

    /**
     * Starts with an empty row of the named code type (none when the code type is not known).
     */
    protected CodeTypeBObj(String codeTypeName) {
        CodeTypeMetadataBaseBObj metadata = CodeTypeFactory.instantiateCodeTypeMetadata(codeTypeName);
        if (metadata != null) {
            codeTypeEObj = new CodeTypeEObj(metadata);
        }
    }

    /** @return the value of a column of the row */
    protected String getColumn(String columnName) {
        return codeTypeEObj.getColumnValue(columnName);
    }

    protected void setColumn(String columnName, String value) {
        codeTypeEObj.setColumnValue(columnName, value);
    }

    public CodeTypeEObj getCodeTypeEObj() {
        return codeTypeEObj;
    }

    public void setCodeTypeEObj(CodeTypeEObj codeTypeEObj) {
        this.codeTypeEObj = codeTypeEObj;
    }

    public String gettp_cd() {
        return codeTypeEObj.getValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_CODE);
    }

    public void settp_cd(String tpCd) {
        codeTypeEObj.setValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_CODE, tpCd);
    }

    /** @return the first value column, the name of the code */
    public String getvalue() {
        String[] valueColumns = codeTypeEObj.getCodeTypeMetadataBaseBObj().getValueColumnNames();
        return valueColumns.length == 0 ? null : codeTypeEObj.getColumnValue(valueColumns[0]);
    }

    public void setvalue(String value) {
        String[] valueColumns = codeTypeEObj.getCodeTypeMetadataBaseBObj().getValueColumnNames();
        if (valueColumns.length > 0) {
            codeTypeEObj.setColumnValue(valueColumns[0], value);
        }
    }

    public String getname() {
        return getvalue();
    }

    public void setname(String name) {
        setvalue(name);
    }

    public String getdescription() {
        return codeTypeEObj.getValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_DESCRIPTION);
    }

    public void setdescription(String description) {
        codeTypeEObj.setValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_DESCRIPTION, description);
    }

    /** @return the code of the category of the row, in a code table that has categories */
    public String getcategory_tp_cd() {
        return codeTypeEObj.getValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_CATEGORY);
    }

    public void setcategory_tp_cd(String categoryTpCd) {
        codeTypeEObj.setValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_CATEGORY, categoryTpCd);
    }

    public String getcategory_value() {
        return category_value;
    }

    public void setcategory_value(String categoryValue) {
        this.category_value = categoryValue;
    }

    public String getexpiry_dt() {
        return codeTypeEObj.getValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_EXPIRY_DATE);
    }

    public void setexpiry_dt(String expiryDt) {
        codeTypeEObj.setValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_EXPIRY_DATE, expiryDt);
    }

    public String getlast_update_dt() {
        return codeTypeEObj.getValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_LAST_UPDATE_DATE);
    }

    public void setlast_update_dt(String lastUpdateDt) {
        codeTypeEObj.setValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_LAST_UPDATE_DATE, lastUpdateDt);
    }

    public String getHistActionCode() {
        return codeTypeEObj.getColumnStringValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistActionCodeColumnName());
    }

    public void setHistActionCode(String value) {
        codeTypeEObj.setHistColumnValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistActionCodeColumnName(), value);
    }

    public String getHistCreateDate() {
        return codeTypeEObj.getColumnStringValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistCreateDateColumnName());
    }

    public void setHistCreateDate(String value) {
        codeTypeEObj.setHistColumnValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistCreateDateColumnName(), value);
    }

    public String getHistCreatedBy() {
        return codeTypeEObj.getColumnStringValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistCreatedByColumnName());
    }

    public void setHistCreatedBy(String value) {
        codeTypeEObj.setHistColumnValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistCreatedByColumnName(), value);
    }

    public String getHistEndDate() {
        return codeTypeEObj.getColumnStringValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistEndDateColumnName());
    }

    public void setHistEndDate(String value) {
        codeTypeEObj.setHistColumnValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistEndDateColumnName(), value);
    }

    /** @return the key of the history row */
    public String getHistTypeCode() {
        return codeTypeEObj.getColumnStringValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistoryIdPKColumnName());
    }

    public void setHistTypeCode(String value) {
        codeTypeEObj.setHistColumnValue(codeTypeEObj.getCodeTypeMetadataBaseBObj().getHistoryIdPKColumnName(), value);
    }

    /**
     * @return true when the code has no expiry date or expires after the given time
     */
    public boolean isActive(Timestamp now) {
        String expiry = getexpiry_dt();
        return expiry == null || Timestamp.valueOf(expiry).after(now);
    }
}
