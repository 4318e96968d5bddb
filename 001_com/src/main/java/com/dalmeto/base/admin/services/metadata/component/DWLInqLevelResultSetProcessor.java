/*
 * Maps each result-set row to an inquiry-level business object, in cursor order. Column values go
 * into a new entity object, DWLHistoryInquiryCommon.getHistoryData returns the entity with its
 * history fields, and that entity is set on a business object from the inherited createBObj. A
 * result set with no rows yields an empty Vector.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjInqLevel;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor of INQLVL and H_INQLVL rows: one DWLInqLevelBObj per row.
 */
public class DWLInqLevelResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjInqLevel eObj = new DWLEObjInqLevel();
            long id = rs.getLong("INQLVL_ID");
            eObj.setInquiryLevelId(rs.wasNull() ? null : new Long(id));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setGroupName(rs.getString("GROUP_NAME"));
            id = rs.getLong("INQLVL");
            // This uses the same wasNull test as the id: a NULL level gives null, while a stored 0
            // gives Long 0.
            eObj.setInquiryLevel(rs.wasNull() ? null : new Long(id));
            eObj.setCumulativeIndicator(rs.getString("CUMULATIVE_IND"));
            eObj.setDescription(rs.getString("DESCRIPTION"));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj = (DWLEObjInqLevel) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLInqLevelBObj bObj = (DWLInqLevelBObj) super.createBObj(DWLInqLevelBObj.class);
            bObj.setEObjInqLevel(eObj);
            vec.add(bObj);
        }
        return vec;
    }
}
