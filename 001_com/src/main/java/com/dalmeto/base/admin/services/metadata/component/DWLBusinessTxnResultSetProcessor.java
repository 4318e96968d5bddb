/*
 * Turns each row of a business-transaction query into a DWLBusinessTxnBObj and returns them in a
 * Vector in row order. Each row is read column by column into a DWLEObjBusinessTxn, and
 * DWLHistoryInquiryCommon then adds the history columns from the same row. The entity is finally
 * wrapped in a business object created through the inherited createBObj.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjBusinessTxn;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * DWLBusinessTxnResultSetProcessor is the result set processor for Business Transaction
 */

public class DWLBusinessTxnResultSetProcessor extends DWLAdminResultSetProcessor {
	
    /**
     * Constant defining the copyright
     */
	
    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This method gets the entity object from the result set object
     */
    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();

        while (rs.next()) {
           DWLEObjBusinessTxn eObj = new DWLEObjBusinessTxn();
           long tp_cd = rs.getLong("BUSINESS_TX_TP_CD");
           // getLong returns 0 for SQL NULL, so wasNull is what keeps a NULL type code as null
           // rather than 0.
           if(rs.wasNull()){
              eObj.setBusinessTxType(null);
            }
           else{
            	eObj.setBusinessTxType(new Long(tp_cd));
             }
			eObj.setName(rs.getString("NAME"));
			eObj.setDescription(rs.getString("DESCRIPTION"));
			eObj.setTxnLogIndicator(rs.getString("TX_LOG_IND"));
			eObj.setTxnObjectType(rs.getString("TX_OBJECT_TP"));
			eObj.setDeprecatedSince(rs.getString("DEPRECATED_SINCE"));
			eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
			eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
			// There is no wasNull check here, so a NULL product code is stored as 0.
			eObj.setDWLProductType(new Long(rs.getLong("DWL_PROD_TP_CD")));
			// getLong reads SQL NULL as 0, so both a NULL and an explicit 0 parent code end up as
			// a null parent type.
			if(rs.getLong("PARENT_BUSINESS_TX_TP_CD") == new Long("0").longValue()) {
				eObj.setParentBusinessTxType(null);
			}
			else {
				eObj.setParentBusinessTxType(new Long(rs.getLong("PARENT_BUSINESS_TX_TP_CD")));
			}
            // History columns come from the same row, and the returned entity replaces eObj before
            // it is wrapped.
            eObj = (DWLEObjBusinessTxn)DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLBusinessTxnBObj bObjExt = (DWLBusinessTxnBObj)super.createBObj(DWLBusinessTxnBObj.class);
            bObjExt.setEObjBusinessTxn(eObj);
            // The product name is taken straight from the row onto the business object, not from
            // the entity.
            bObjExt.setDWLProductValue(rs.getString("DWL_PROD_NAME"));
            vec.add(bObjExt);
        }
        return vec;
    }
}
