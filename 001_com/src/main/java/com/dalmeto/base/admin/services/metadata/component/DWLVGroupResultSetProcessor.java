/*
 * Maps each row of a V_GROUP query, or of its history query, to a DWLVGroupBObj holding a filled
 * DWLEObjVGroupBObj, collected in row order into a Vector. hasColumn, shared with the element
 * processor, reads the result set's metadata before any row is fetched. That single check decides
 * for all rows whether the history key columns are copied.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjVGroupBObj;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Vector;

/**
 * Result set processor of V_GROUP and H_V_GROUP rows: one DWLVGroupBObj per row.
 */
public class DWLVGroupResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        boolean history = hasColumn(rs, "H_APPLICATION");
        while (rs.next()) {
            DWLEObjVGroupBObj eObj = new DWLEObjVGroupBObj();
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setGroupName(rs.getString("GROUP_NAME"));
            eObj.setObjectName(rs.getString("OBJECT_NAME"));
            eObj.setTableName(rs.getString("TABLE_NAME"));
            eObj.setFormName(rs.getString("FORM_NAME"));
            eObj.setXmlTagName(rs.getString("XML_TAG_NAME"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setSortBy(rs.getString("SORTBY"));
            eObj.setCodeTypeIndicator(rs.getString("CODE_TYPE_IND"));
            eObj.setAliasName(rs.getString("ALIAS_NAME"));
            eObj.setParentGroupName(rs.getString("PARENT_GRP_NAME"));
            // Only H_APPLICATION is checked, yet H_GROUP_NAME is read as well, so a query that
            // carries one of these columns has to carry both or getString fails.
            if (history) {
                eObj.setHistApplication(rs.getString("H_APPLICATION"));
                eObj.setHistGroupName(rs.getString("H_GROUP_NAME"));
            }
            eObj = (DWLEObjVGroupBObj) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVGroupBObj bObj = (DWLVGroupBObj) super.createBObj(DWLVGroupBObj.class);
            bObj.setEObjVGroup(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    /**
     * True when the rows have the column: history queries have key columns of their own.
     */
    static boolean hasColumn(ResultSet rs, String column) throws Exception {
        ResultSetMetaData meta = rs.getMetaData();
        // JDBC columns are numbered from 1, and labels are compared case-insensitively, so a query
        // alias such as h_application also matches; with no columns the loop is skipped and false
        // is returned.
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            if (column.equalsIgnoreCase(meta.getColumnLabel(i))) {
                return true;
            }
        }
        return false;
    }
}
