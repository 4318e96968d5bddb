package com.ibm.mdm.common.codetype.obj;

import java.io.Serializable;
import java.util.Vector;

/**
 * Metadata of one code type: its table, its business object class and its columns, each with a
 * designation telling what the column holds (see the DESIGNATION_ constants).
 */
public class CodeTypeMetadataBaseBObj implements Serializable {

    /** A column of the code table that is none of the others. */
    public static final int DESIGNATION_OTHER = 0;
    public static final int DESIGNATION_CODE = 10;
    public static final int DESIGNATION_LANGUAGE = 20;
    public static final int DESIGNATION_VALUE = 30;
    public static final int DESIGNATION_DESCRIPTION = 40;
    public static final int DESIGNATION_EXPIRY_DATE = 50;
    public static final int DESIGNATION_CATEGORY = 60;
    public static final int DESIGNATION_LAST_UPDATE_DATE = 70;
    public static final int DESIGNATION_LAST_UPDATE_USER = 80;

    private static final int[] DESIGNATIONS = {0, 10, 20, 30, 40, 50, 60, 70, 80};

    private String codeTypeName;
    private String tableName;
    private String className;
    private String category;
    private String categoryCodeTypeName;
    /** Column names and their designations, in the order of the metadata. */
    private Vector columnNames = new Vector();
    private Vector designations = new Vector();

    public CodeTypeMetadataBaseBObj(String codeTypeName, String tableName, String className, String category) {
        this.codeTypeName = codeTypeName;
        this.tableName = tableName;
        this.className = className;
        this.category = category;
    }

    public void addColumn(String columnName, int designation) {
        getColumnNameByDesignation(designation); // rejects unknown designations
        columnNames.add(columnName);
        designations.add(Integer.valueOf(designation));
    }

    public String getCodeTypeName() {
        return codeTypeName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getClassName() {
        return className;
    }

    public String getCategory() {
        return category;
    }

    /** @return the code type of the codes in the category column, or null */
    public String getCategoryCodeTypeName() {
        return categoryCodeTypeName;
    }

    public void setCategoryCodeTypeName(String categoryCodeTypeName) {
        this.categoryCodeTypeName = categoryCodeTypeName;
    }

    public String[] getColumnNames() {
        return (String[]) columnNames.toArray(new String[columnNames.size()]);
    }

    public int getDesignation(String columnName) {
        int i = columnNames.indexOf(columnName);
        return i < 0 ? -1 : ((Integer) designations.get(i)).intValue();
    }

    /**
     * @return the first column with the designation, or null when the code type has none
     * @throws UnsupportedOperationException when the designation is not one of the known ones
     */
    public String getColumnNameByDesignation(int designation) {
        boolean known = false;
        for (int i = 0; i < DESIGNATIONS.length; i++) {
            known = known || DESIGNATIONS[i] == designation;
        }
        if (!known) {
            throw new UnsupportedOperationException("designation " + designation);
        }
        int i = designations.indexOf(Integer.valueOf(designation));
        return i < 0 ? null : (String) columnNames.get(i);
    }

    public String getCodeColumnName() {
        return getColumnNameByDesignation(DESIGNATION_CODE);
    }

    public String getLanguageColumnName() {
        return getColumnNameByDesignation(DESIGNATION_LANGUAGE);
    }

    /** A code type with a language column holds one row per code and language. */
    public boolean isNLS() {
        return getLanguageColumnName() != null;
    }

    public String getHistActionCodeColumnName() {
        return "H_ACTION_CODE";
    }

    public String getHistCreateDateColumnName() {
        return "H_CREATE_DT";
    }

    public String getHistCreatedByColumnName() {
        return "H_CREATED_BY";
    }

    public String getHistEndDateColumnName() {
        return "H_END_DT";
    }

    /** @return the key column of the history table, H_ followed by the code column */
    public String getHistoryIdPKColumnName() {
        return "H_" + getCodeColumnName();
    }

    public String[] getValueColumnNames() {
        Vector values = new Vector();
        for (int i = 0; i < columnNames.size(); i++) {
            if (((Integer) designations.get(i)).intValue() == DESIGNATION_VALUE) {
                values.add(columnNames.get(i));
            }
        }
        return (String[]) values.toArray(new String[values.size()]);
    }
}
