/*
 * Turns each row of a business transaction request/response query into a
 * DWLBusinessTxnResponseBObj. The row's columns fill a DWLEObjBusinessTxReqRes entity, and
 * DWLHistoryInquiryCommon adds any history columns to it. The entity is then wrapped in a business
 * object made by the parent's createBObj. An empty result set gives an empty Vector.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjBusinessTxReqRes;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor of BUSINESSTXREQRESP response rows (and their history): one
 * DWLBusinessTxnResponseBObj per row.
 */
public class DWLBusinessTxnResponseResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjBusinessTxReqRes eObj = new DWLEObjBusinessTxReqRes();
            long id = rs.getLong("BUSTX_REQRESP_ID");
            // getLong returns 0 for SQL NULL, so wasNull is checked right after each numeric read
            // to store null instead of 0.
            eObj.setTxnReqResId(rs.wasNull() ? null : new Long(id));
            id = rs.getLong("BUSINESS_TX_TP_CD");
            eObj.setBusinessTxType(rs.wasNull() ? null : new Long(id));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setGroupName(rs.getString("GROUP_NAME"));
            eObj.setRequestResponseIndicator(rs.getString("REQ_RESP_IND"));
            eObj.setCollectionIndicator(rs.getString("COLLECTION_IND"));
            eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            // The object returned by getHistoryData is the one wrapped below, so it replaces the
            // local reference.
            eObj = (DWLEObjBusinessTxReqRes) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLBusinessTxnResponseBObj bObj = (DWLBusinessTxnResponseBObj) super.createBObj(DWLBusinessTxnResponseBObj.class);
            bObj.setEObjBusinessTxReqRes(eObj);
            // BUSINESS_TX_VALUE is set on the business object itself, not on the entity.
            bObj.setBusinessTxValue(rs.getString("BUSINESS_TX_VALUE"));
            vec.add(bObj);
        }
        return vec;
    }
}
