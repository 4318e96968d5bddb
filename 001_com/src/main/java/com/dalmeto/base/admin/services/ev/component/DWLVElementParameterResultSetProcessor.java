/*
 * Turns each row of an element parameter query into a DWLEObjVElementParameter, lets
 * DWLHistoryInquiryCommon add history data to it, and wraps the result in a
 * DWLVElementParameterBObj made by the inherited createBObj. Rows keep their order, and an empty
 * result set gives an empty Vector.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVElementParameter;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the V_ELEMENT_PARAM and H_V_ELEMENT_PARAM queries: one DWLVElementParameterBObj per row.
 */
public class DWLVElementParameterResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjVElementParameter eObj = new DWLEObjVElementParameter();
            // VALIDATION_CODE is the only numeric column, so only it goes through getLong; the
            // string and timestamp reads already return null for SQL NULL.
            eObj.setValidationCode(getLong(rs, "VALIDATION_CODE"));
            eObj.setParameterType(rs.getString("PARAM_TYPE"));
            eObj.setParameterValue(rs.getString("PARAM_VALUE"));
            eObj.setDescription(rs.getString("DESCRIPTION"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj = (DWLEObjVElementParameter) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVElementParameterBObj bObj = (DWLVElementParameterBObj) super.createBObj(DWLVElementParameterBObj.class);
            bObj.setEObjDWLVElementParameter(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    // wasNull tells a SQL NULL apart from 0
    static Long getLong(ResultSet rs, String column) throws Exception {
        long value = rs.getLong(column);
        // For example, a NULL VALIDATION_CODE reads as 0, wasNull is then true, and null is stored
        // instead.
        return rs.wasNull() ? null : new Long(value);
    }
}
