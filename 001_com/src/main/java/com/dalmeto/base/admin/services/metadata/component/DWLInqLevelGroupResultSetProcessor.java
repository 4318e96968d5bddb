/*
 * Turns each row of a JDBC result set into an inquiry-level-group business object. The columns
 * fill a fresh entity object, the history helper returns the entity with its history fields, and
 * that entity is wrapped in a business object made by the inherited createBObj. Rows are read in
 * cursor order, and an empty result set gives an empty Vector.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjInqLevelGroup;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor of INQLVLGRP and H_INQLVLGRP rows: one DWLInqLevelGroupBObj per row.
 */
public class DWLInqLevelGroupResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            DWLEObjInqLevelGroup eObj = new DWLEObjInqLevelGroup();
            long id = rs.getLong("INQLVLGRP_ID");
            // getLong returns 0 for SQL NULL, so wasNull decides: a NULL id becomes null rather
            // than Long 0.
            eObj.setInquiryLevelGroupId(rs.wasNull() ? null : new Long(id));
            eObj.setApplication(rs.getString("APPLICATION"));
            eObj.setGroupName(rs.getString("GROUP_NAME"));
            id = rs.getLong("INQLVL_ID");
            eObj.setInquiryLevelId(rs.wasNull() ? null : new Long(id));
            eObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj = (DWLEObjInqLevelGroup) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLInqLevelGroupBObj bObj = (DWLInqLevelGroupBObj) super.createBObj(DWLInqLevelGroupBObj.class);
            bObj.setEObjInqLevelGroup(eObj);
            vec.add(bObj);
        }
        return vec;
    }
}
