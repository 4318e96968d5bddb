/*
 * Turns each row of a function query result into a DWLVFunctionBObj. The row's text columns and
 * two timestamps are copied into a new DWLEObjVFunction. DWLHistoryInquiryCommon.getHistoryData
 * then receives that entity with the result set, and whatever it returns is attached to a business
 * object from the inherited createBObj. Rows are read in cursor order, so the Vector keeps the
 * query's order, and an empty result set gives an empty Vector rather than null.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVFunction;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the V_FUNCTION and H_V_FUNCTION queries: one DWLVFunctionBObj per row.
 */
public class DWLVFunctionResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjVFunction eObj = new DWLEObjVFunction();
            eObj.setFunctionName(rs.getString("FUNCTION_NAME"));
            eObj.setJavaClass(rs.getString("JAVA_CLASS"));
            eObj.setRuleFunction(rs.getString("RULE_FUNCTION"));
            eObj.setJsFunction(rs.getString("JS_FUNCTION"));
            eObj.setXlsFunction(rs.getString("XLS_FUNCTION"));
            eObj.setDbFunction(rs.getString("DB_FUNCTION"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj = (DWLEObjVFunction) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVFunctionBObj bObj = (DWLVFunctionBObj) super.createBObj(DWLVFunctionBObj.class);
            bObj.setEObjVFunction(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    // wasNull tells a SQL NULL apart from 0
    static Long getLong(ResultSet rs, String column) throws Exception {
        // ResultSet.getLong gives 0 for a NULL column, so wasNull has to be read right after it,
        // before any other column is fetched.
        long value = rs.getLong(column);
        return rs.wasNull() ? null : new Long(value);
    }
}
