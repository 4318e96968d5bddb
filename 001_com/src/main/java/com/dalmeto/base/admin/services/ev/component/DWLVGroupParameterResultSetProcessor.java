/*
 * Builds one DWLVGroupParameterBObj per row of a group parameter query. Each row fills a new
 * DWLEObjVGroupParameter, and the entity returned by DWLHistoryInquiryCommon.getHistoryData
 * replaces it. That entity is then set on a business object made by the inherited createBObj. The
 * Vector follows the cursor order, and a query with no rows gives an empty Vector.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVGroupParameter;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the V_GROUP_PARAM and H_V_GROUP_PARAM queries: one DWLVGroupParameterBObj per row.
 */
public class DWLVGroupParameterResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjVGroupParameter eObj = new DWLEObjVGroupParameter();
            // Read through getLong so that a NULL code stays null on the entity instead of turning
            // into 0.
            eObj.setValidationCode(getLong(rs, "VALIDATION_CODE"));
            eObj.setParameterType(rs.getString("PARAM_TYPE"));
            eObj.setParameterValue(rs.getString("PARAM_VALUE"));
            eObj.setDescription(rs.getString("DESCRIPTION"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj = (DWLEObjVGroupParameter) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVGroupParameterBObj bObj = (DWLVGroupParameterBObj) super.createBObj(DWLVGroupParameterBObj.class);
            bObj.setEObjVGroupParameter(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    // wasNull tells a SQL NULL apart from 0
    static Long getLong(ResultSet rs, String column) throws Exception {
        // getLong yields 0 for NULL, so wasNull must be checked before the next column read.
        long value = rs.getLong(column);
        return rs.wasNull() ? null : new Long(value);
    }
}
