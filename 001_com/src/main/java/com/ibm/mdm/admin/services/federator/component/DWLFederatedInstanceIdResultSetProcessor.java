package com.ibm.mdm.admin.services.federator.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor of FEDERATEDPROFINST rows: the FED_INSTANCE_ID of each row, as a String.
 */
public class DWLFederatedInstanceIdResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        while (rs.next()) {
            long id = rs.getLong("FED_INSTANCE_ID");
            if (!rs.wasNull()) {
                vec.add(String.valueOf(id));
            }
        }
        return vec;
    }
}
