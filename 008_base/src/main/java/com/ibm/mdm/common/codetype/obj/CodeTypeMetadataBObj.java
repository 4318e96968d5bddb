package com.ibm.mdm.common.codetype.obj;

import com.dalmeto.base.DWLCommon;

import java.util.Vector;

/**
 * The metadata of a code type as the code type administration returns it: its name, table and
 * category, and one item per column.
 */
public class CodeTypeMetadataBObj extends DWLCommon {

    private CodeTypeMetadataBaseBObj metadata;
    private Vector itemsCodeTypeColumnMetadataBObj = new Vector();

    public CodeTypeMetadataBObj(CodeTypeMetadataBaseBObj metadata) {
        this.metadata = metadata;
        String[] columns = metadata.getColumnNames();
        for (int i = 0; i < columns.length; i++) {
            itemsCodeTypeColumnMetadataBObj.add(new ColumnMetadata(columns[i], metadata.getDesignation(columns[i])));
        }
    }

    public String getcode_type_name() {
        return metadata.getCodeTypeName();
    }

    public String gettable_name() {
        return metadata.getTableName();
    }

    public String getcategory() {
        return metadata.getCategory();
    }

    public String getnls() {
        return metadata.isNLS() ? "Y" : "N";
    }

    /** @return the ColumnMetadata items, one per column */
    public Vector getItemsCodeTypeColumnMetadataBObj() {
        return itemsCodeTypeColumnMetadataBObj;
    }

    /** A column of the code table and its designation. */
    public static class ColumnMetadata extends DWLCommon {

        private String columnName;
        private int designation;

        public ColumnMetadata(String columnName, int designation) {
            this.columnName = columnName;
            this.designation = designation;
        }

        public String getcolumn_name() {
            return columnName;
        }

        public String getdesignation() {
            return String.valueOf(designation);
        }
    }
}
