/*
 * Maps each row of a group validation query onto a DWLVGroupValidationBObj. The two numeric
 * columns go through getLong, and the text and date columns are copied directly into a new
 * DWLEObjVGroupValidation. The entity returned by DWLHistoryInquiryCommon.getHistoryData is then
 * attached to a business object from createBObj. Rows keep cursor order, and no rows gives an
 * empty Vector.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVGroupValidation;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the V_GROUP_VAL and H_V_GROUP_VAL queries: one DWLVGroupValidationBObj per row.
 */
public class DWLVGroupValidationResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjVGroupValidation eObj = new DWLEObjVGroupValidation();
            // VALIDATION_CODE and PRIORITY both go through getLong, so a NULL priority, for
            // example, stays null rather than being read as priority 0.
            eObj.setValidationCode(getLong(rs, "VALIDATION_CODE"));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setTransactionType(rs.getString("TRANSACTION_TYPE"));
            eObj.setGroupName(rs.getString("GROUP_NAME"));
            eObj.setFunctionName(rs.getString("FUNCTION_NAME"));
            eObj.setPriority(getLong(rs, "PRIORITY"));
            eObj.setErrorCode(rs.getString("ERROR_CODE"));
            // getTimestamp returns null for a SQL NULL, so an open-ended effective or expiry date
            // reaches the entity as null.
            eObj.setEffectiveDate(rs.getTimestamp("EFFECTIVE_DT"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setRuleId(rs.getString("RULE_ID"));
            eObj = (DWLEObjVGroupValidation) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVGroupValidationBObj bObj = (DWLVGroupValidationBObj) super.createBObj(DWLVGroupValidationBObj.class);
            bObj.setEObjVGroupValidation(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    // wasNull tells a SQL NULL apart from 0
    static Long getLong(ResultSet rs, String column) throws Exception {
        long value = rs.getLong(column);
        return rs.wasNull() ? null : new Long(value);
    }
}
