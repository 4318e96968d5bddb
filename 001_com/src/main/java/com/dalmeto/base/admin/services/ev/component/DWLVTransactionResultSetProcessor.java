/*
 * Converts each row of a transaction query into a DWLVTransactionBObj. It copies three text
 * columns and two timestamps into a new DWLEObjVTransaction, passes that entity through
 * DWLHistoryInquiryCommon.getHistoryData, and sets the returned entity on a business object from
 * createBObj. Rows stay in cursor order, and an empty result set yields an empty Vector.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVTransaction;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the V_TRANSACTION and H_V_TRANSACTION queries: one DWLVTransactionBObj per row.
 */
public class DWLVTransactionResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjVTransaction eObj = new DWLEObjVTransaction();
            eObj.setTransactionType(rs.getString("TRANSACTION_TYPE"));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setTransactionDesc(rs.getString("TRANSACTION_DESC"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj = (DWLEObjVTransaction) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLVTransactionBObj bObj = (DWLVTransactionBObj) super.createBObj(DWLVTransactionBObj.class);
            bObj.setEObjVTransaction(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    // wasNull tells a SQL NULL apart from 0
    static Long getLong(ResultSet rs, String column) throws Exception {
        // JDBC getLong reports NULL as 0, so wasNull is consulted immediately afterwards to return
        // null instead.
        long value = rs.getLong(column);
        return rs.wasNull() ? null : new Long(value);
    }
}
