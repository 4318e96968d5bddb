package com.ibm.mdm.common.codetype.obj;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One row of a code table: the values of its columns, by column name, and the metadata of its
 * code type. As a query template only the columns that were set are conditions.
 */
public class CodeTypeEObj implements Serializable {

    private CodeTypeMetadataBaseBObj metadata;
    private Map columnValues = new HashMap();
    private Map histValues = new HashMap();

    public CodeTypeEObj(CodeTypeMetadataBaseBObj metadata) {
        this.metadata = metadata;
    }

    public CodeTypeMetadataBaseBObj getCodeTypeMetadataBaseBObj() {
        return metadata;
    }

    public void setColumnValue(String columnName, String value) {
        if (value == null) {
            columnValues.remove(columnName);
        } else {
            columnValues.put(columnName, value);
        }
    }

    public String getColumnValue(String columnName) {
        return columnName == null ? null : (String) columnValues.get(columnName);
    }

    /** Sets a column of the history row, which is no condition of a query. */
    public void setHistColumnValue(String columnName, String value) {
        if (value == null) {
            histValues.remove(columnName);
        } else {
            histValues.put(columnName, value);
        }
    }

    /** @return the value of a column of the row or of its history */
    public String getColumnStringValue(String columnName) {
        String value = getColumnValue(columnName);
        return value != null ? value : (String) histValues.get(columnName);
    }

    /** @return the columns that hold a value */
    public Map getColumnValues() {
        return columnValues;
    }

    String getValueByDesignation(int designation) {
        return getColumnValue(metadata.getColumnNameByDesignation(designation));
    }

    void setValueByDesignation(int designation, String value) {
        String column = metadata.getColumnNameByDesignation(designation);
        if (column != null) {
            setColumnValue(column, value);
        }
    }
}
