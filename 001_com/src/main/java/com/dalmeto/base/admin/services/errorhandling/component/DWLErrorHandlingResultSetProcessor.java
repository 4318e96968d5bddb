/*
 * Turns each row of an error reason query into a DWLEObjErrorReason, lets DWLHistoryInquiryCommon
 * add history data to it, and wraps it in a DWLErrorReasonBObj made by the inherited createBObj.
 * Results keep row order, and a query with no rows gives an empty Vector.
 */
package com.dalmeto.base.admin.services.errorhandling.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.errorhandling.entityObjects.DWLEObjErrorReason;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the ERRREASON and H_ERRREASON queries: one DWLErrorReasonBObj per row.
 */
public class DWLErrorHandlingResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjErrorReason eObj = new DWLEObjErrorReason();
            eObj.setErrorReasonTpCd(getLong(rs, "ERR_REASON_TP_CD"));
            eObj.setComponentTypeId(getLong(rs, "COMPONENT_TYPE_ID"));
            eObj.setErrTypeCd(rs.getString("ERR_TYPE_CD"));
            eObj.setErrMessageTpCd(getLong(rs, "ERR_MESSAGE_TP_CD"));
            eObj.setErrSeverityTpCd(getLong(rs, "ERR_SEVERITY_TP_CD"));
            eObj.setHelpId(rs.getString("HELP_ID"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            // Runs after all columns are set, and its result replaces eObj, so the cast must hold
            // for whatever getHistoryData hands back.
            eObj = (DWLEObjErrorReason) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLErrorReasonBObj bObj = (DWLErrorReasonBObj) super.createBObj(DWLErrorReasonBObj.class);
            bObj.setEObjDWLErrorReason(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    // wasNull tells a SQL NULL apart from 0
    private Long getLong(ResultSet rs, String column) throws Exception {
        long value = rs.getLong(column);
        // For example, a NULL ERR_SEVERITY_TP_CD reads as 0 from getLong, wasNull is then true,
        // and null is stored instead of 0.
        return rs.wasNull() ? null : new Long(value);
    }
}
