/*
 * Maps instance attribute rows, current or history, to business objects. Which columns are read
 * depends on the result set's columns, checked once before the loop with the hasColumn helper of
 * DWLFederatedResultSetProcessor. History rows also get their history key and the common history
 * fields. Each row gives one business object wrapping a new entity object, in result set order.
 */
package com.ibm.mdm.admin.services.federator.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.ibm.mdm.admin.services.federator.entityObject.EObjInstanceAttribute;
import com.ibm.mdm.admin.services.federator.obj.DWLInstanceAttributeBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor of INSTANCEATTRIBUTE and H_INSTANCEATTRIBUT rows: one DWLInstanceAttributeBObj per row.
 */
public class DWLFedInstAttrResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        // The metadata is checked once, before any row is read; every row of one result set has
        // the same columns.
        boolean history = DWLFederatedResultSetProcessor.hasColumn(rs, "H_INSTANCE_ATTR_ID");
        // the current-row query leaves out the instance id; the history query has it
        boolean hasInstanceId = DWLFederatedResultSetProcessor.hasColumn(rs, "FED_INSTANCE_ID");
        while (rs.next()) {
            EObjInstanceAttribute eObj = new EObjInstanceAttribute();
            // Numeric ids go through the shared getLong, so SQL NULL becomes null, not 0.
            eObj.setInstanceAttributeId(DWLFederatedResultSetProcessor.getLong(rs, "INSTANCE_ATTR_ID"));
            // Reading a column the result set lacks makes JDBC throw, so the instance id is only
            // read when present and otherwise left unset on the entity.
            if (hasInstanceId) {
                eObj.setFedInstanceId(DWLFederatedResultSetProcessor.getLong(rs, "FED_INSTANCE_ID"));
            }
            eObj.setName(rs.getString("NAME"));
            eObj.setValue(rs.getString("VALUE"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
            if (history) {
                eObj.setHistoryIdPK(DWLFederatedResultSetProcessor.getLong(rs, "H_INSTANCE_ATTR_ID"));
                DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            }
            DWLInstanceAttributeBObj bObj = (DWLInstanceAttributeBObj) super.createBObj(DWLInstanceAttributeBObj.class);
            bObj.setEObjInstanceAttribute(eObj);
            vec.add(bObj);
        }
        return vec;
    }
}
