/*
 * Builds a ValParameterBObj for each row of a validation parameter query. Each row fills a new
 * EObjValParameter, which is replaced by what DWLHistoryInquiryCommon.getHistoryData returns for
 * it and the result set, and then set on a business object from createBObj. The Vector keeps
 * cursor order, and no rows gives an empty Vector.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ev.entityObject.EObjValParameter;
import com.dalmeto.base.admin.services.ev.obj.ValParameterBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the V_PARAM and H_V_PARAM queries: one ValParameterBObj per row.
 */
public class ValParameterResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            EObjValParameter eObj = new EObjValParameter();
            // Through getLong, a NULL validation code reaches the entity as null instead of 0.
            eObj.setValidationCode(getLong(rs, "VALIDATION_CODE"));
            eObj.setParameterType(rs.getString("PARAM_TYPE"));
            eObj.setParameterValue(rs.getString("PARAM_VALUE"));
            eObj.setDescription(rs.getString("DESCRIPTION"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj = (EObjValParameter) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            ValParameterBObj bObj = (ValParameterBObj) super.createBObj(ValParameterBObj.class);
            bObj.setEObjValParameter(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    // wasNull tells a SQL NULL apart from 0
    static Long getLong(ResultSet rs, String column) throws Exception {
        // getLong returns 0 for NULL, so wasNull must follow it directly to tell the two apart.
        long value = rs.getLong(column);
        return rs.wasNull() ? null : new Long(value);
    }
}
