/*
 * Turns each row of an element validation query into a DWLEObjVElementValidation, lets
 * DWLHistoryInquiryCommon add history data to it, and wraps it in a DWLVElementValidationBObj made
 * by the inherited createBObj. DWLAdminEVResultSetProcessor calls this for its element validation
 * list and then sets the request's DWLControl on every returned object; this class sets no control
 * itself. An empty result set gives an empty Vector.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVElementValidation;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the V_ELEMENT_VAL and H_V_ELEMENT_VAL queries: one DWLVElementValidationBObj per row.
 */
public class DWLVElementValidationResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjVElementValidation eObj = new DWLEObjVElementValidation();
            eObj.setValidationCode(getLong(rs, "VALIDATION_CODE"));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setTransactionType(rs.getString("TRANSACTION_TYPE"));
            eObj.setGroupName(rs.getString("GROUP_NAME"));
            eObj.setElementName(rs.getString("ELEMENT_NAME"));
            eObj.setFunctionName(rs.getString("FUNCTION_NAME"));
            // PRIORITY and VALIDATION_CODE are the numeric columns here, so both go through
            // getLong, and a missing priority stays null instead of becoming 0.
            eObj.setPriority(getLong(rs, "PRIORITY"));
            eObj.setErrorCode(rs.getString("ERROR_CODE"));
            eObj.setEffectiveDate(rs.getTimestamp("EFFECTIVE_DT"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setRuleId(rs.getString("RULE_ID"));
            // Runs only after every column is set, and the returned object replaces eObj before it
            // is wrapped, so the cast must hold for what comes back.
            eObj = (DWLEObjVElementValidation) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVElementValidationBObj bObj = (DWLVElementValidationBObj) super.createBObj(DWLVElementValidationBObj.class);
            bObj.setEObjVElementValidation(eObj);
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
