/*
 * Maps each row of a validation query onto a ValidationBObj. The three numeric columns are read
 * through getLong, while the text and timestamp columns are copied as they are into a new
 * EObjValidation. DWLHistoryInquiryCommon.getHistoryData receives that entity and the result set,
 * and its result is attached to a business object from createBObj. The Vector keeps cursor order
 * and is empty when there are no rows.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ev.entityObject.EObjValidation;
import com.dalmeto.base.admin.services.ev.obj.ValidationBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the V_VAL and H_V_VAL queries: one ValidationBObj per row.
 */
public class ValidationResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            EObjValidation eObj = new EObjValidation();
            eObj.setValidationCode(getLong(rs, "VALIDATION_CODE"));
            // VALIDATION_CODE, TARGET_ID and PRIORITY all use getLong, so for example a NULL
            // TARGET_ID stays null rather than becoming target 0.
            eObj.setTargetId(getLong(rs, "TARGET_ID"));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setTransactionType(rs.getString("TRANSACTION_TYPE"));
            eObj.setFunctionName(rs.getString("FUNCTION_NAME"));
            eObj.setPriority(getLong(rs, "PRIORITY"));
            eObj.setErrorCode(rs.getString("ERROR_CODE"));
            eObj.setEffectiveDate(rs.getTimestamp("EFFECTIVE_DT"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setRuleId(rs.getString("RULE_ID"));
            eObj = (EObjValidation) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            ValidationBObj bObj = (ValidationBObj) super.createBObj(ValidationBObj.class);
            bObj.setEObjValidation(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    // wasNull tells a SQL NULL apart from 0
    static Long getLong(ResultSet rs, String column) throws Exception {
        // getLong reports NULL as 0, so wasNull is checked right after it to give null instead.
        long value = rs.getLong(column);
        return rs.wasNull() ? null : new Long(value);
    }
}
