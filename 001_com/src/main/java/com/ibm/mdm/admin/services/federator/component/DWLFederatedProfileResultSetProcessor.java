/*
 * Maps federated profile rows to business objects. The result set counts as history rows when it
 * has an H_FED_PROFILE_ID column; each row then also carries its history key and the common
 * history fields. Numeric columns are read through the shared getLong, so SQL NULL becomes null
 * rather than 0.
 */
package com.ibm.mdm.admin.services.federator.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.ibm.mdm.admin.services.federator.entityObject.EObjFederatedProfile;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedProfileBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor of FEDERATEDPROFILE and H_FEDERATEDPROFILE rows: one DWLFederatedProfileBObj per row.
 */
public class DWLFederatedProfileResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        // Column presence is tested once on the metadata, since every row of one result set has
        // the same columns.
        boolean history = DWLFederatedResultSetProcessor.hasColumn(rs, "H_FED_PROFILE_ID");
        while (rs.next()) {
            EObjFederatedProfile eObj = new EObjFederatedProfile();
            eObj.setFederatedProfileId(DWLFederatedResultSetProcessor.getLong(rs, "FED_PROFILE_ID"));
            eObj.setProfileName(rs.getString("NAME"));
            eObj.setDescription(rs.getString("DESCRIPTION"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
            // A NULL LAST_UPDATE_TX_ID reads as null through the helper, while a stored 0 stays 0.
            eObj.setLastUpdateTxId(DWLFederatedResultSetProcessor.getLong(rs, "LAST_UPDATE_TX_ID"));
            if (history) {
                eObj.setHistoryIdPK(DWLFederatedResultSetProcessor.getLong(rs, "H_FED_PROFILE_ID"));
                DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            }
            DWLFederatedProfileBObj bObj = (DWLFederatedProfileBObj) super.createBObj(DWLFederatedProfileBObj.class);
            bObj.setEObjFederatedProfile(eObj);
            vec.add(bObj);
        }
        return vec;
    }
}
