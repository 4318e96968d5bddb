/*
 * Turns each row of a V_ELEMENT query, or of its history query, into a DWLVElementBObj wrapping a
 * filled DWLEObjVElement, and returns them all in a Vector in row order. Whether the history key
 * columns are read is decided once, before the loop, by calling
 * DWLVGroupResultSetProcessor.hasColumn on the result set's metadata. An empty result set gives an
 * empty Vector.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjVElement;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor of V_ELEMENT and H_V_ELEMENT rows: one DWLVElementBObj per row.
 */
public class DWLVElementResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        boolean history = DWLVGroupResultSetProcessor.hasColumn(rs, "H_APPLICATION");
        while (rs.next()) {
            DWLEObjVElement eObj = new DWLEObjVElement();
            eObj.setElementName(rs.getString("ELEMENT_NAME"));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setGroupName(rs.getString("GROUP_NAME"));
            eObj.setAttributeName(rs.getString("ATTRIBUTE_NAME"));
            eObj.setColumnName(rs.getString("COLUMN_NAME"));
            eObj.setFieldName(rs.getString("FIELD_NAME"));
            eObj.setXmlTagName(rs.getString("XML_TAG_NAME"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            // getShort yields 0 for SQL NULL, so wasNull, checked right after the read, keeps a
            // null order apart from a real 0.
            short order = rs.getShort("RESPONSE_ORDER");
            eObj.setResponseOrder(rs.wasNull() ? null : Short.valueOf(order));
            eObj.setElementAppName(rs.getString("ELEMENTAPPNAME"));
            eObj.setElementGroupName(rs.getString("ELEMENTGROUPNAME"));
            long tp_cd = rs.getLong("DWLCOLUMN_TP_CD");
            eObj.setDwlColumnType(rs.wasNull() ? null : new Long(tp_cd));
            // tp_cd is reused, and wasNull always reports the read just before it, so each wasNull
            // must stay directly after its own getLong.
            tp_cd = rs.getLong("CARDINALITY_TP_CD");
            eObj.setCardinalityType(rs.wasNull() ? null : new Long(tp_cd));
            if (history) {
                eObj.setHistApplication(rs.getString("H_APPLICATION"));
                eObj.setHistGroupName(rs.getString("H_GROUP_NAME"));
                eObj.setHistElementName(rs.getString("H_ELEMENT_NAME"));
            }
            // Runs only after the plain and history key columns are set; its result is cast back
            // and replaces eObj before it is wrapped.
            eObj = (DWLEObjVElement) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVElementBObj bObj = (DWLVElementBObj) super.createBObj(DWLVElementBObj.class);
            bObj.setEObjVElement(eObj);
            vec.add(bObj);
        }
        return vec;
    }
}
