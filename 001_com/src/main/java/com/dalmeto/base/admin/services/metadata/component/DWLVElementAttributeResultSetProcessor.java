/*
 * Reads element-attribute rows into business objects, one per row and in cursor order. Each row
 * fills a new entity object, the history helper's returned entity replaces it, and the result is
 * set on a business object from the inherited createBObj. A result set with no rows gives an empty
 * Vector.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjVElementAttribute;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor of V_ELEMENTATTRIBUTE and its history rows: one DWLVElementAttributeBObj per row.
 */
public class DWLVElementAttributeResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjVElementAttribute eObj = new DWLEObjVElementAttribute();
            // Both numeric keys use getLong followed by wasNull, because getLong yields 0 for SQL
            // NULL. A NULL ATTRIBUTE_TP_CD therefore stays null instead of becoming 0.
            long id = rs.getLong("V_ELEMENT_ATTRB_ID");
            eObj.setVElementAttrId(rs.wasNull() ? null : new Long(id));
            id = rs.getLong("ATTRIBUTE_TP_CD");
            eObj.setAttributeType(rs.wasNull() ? null : new Long(id));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setGroupName(rs.getString("GROUP_NAME"));
            eObj.setElementName(rs.getString("ELEMENT_NAME"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj = (DWLEObjVElementAttribute) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVElementAttributeBObj bObj = (DWLVElementAttributeBObj) super.createBObj(DWLVElementAttributeBObj.class);
            bObj.setEObjVElementAttribute(eObj);
            vec.add(bObj);
        }
        return vec;
    }
}
