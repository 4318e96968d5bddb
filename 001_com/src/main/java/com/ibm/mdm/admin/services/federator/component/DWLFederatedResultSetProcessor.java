/*
 * Maps federated instance rows to business objects and holds the two static helpers that the
 * attribute and profile processors in this package also use. A result set with an
 * H_FED_INSTANCE_ID column is read as history, which adds the history key and the common history
 * fields to each row. Numeric columns go through getLong, so SQL NULL stays null.
 */
package com.ibm.mdm.admin.services.federator.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.ibm.mdm.admin.services.federator.entityObject.EObjFederatedInstance;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedInstanceBObj;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Vector;

/**
 * Result set processor of FEDERATEDINSTANCE and H_FEDERATEDINSTANC rows: one DWLFederatedInstanceBObj per row.
 */
public class DWLFederatedResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();
        boolean history = hasColumn(rs, "H_FED_INSTANCE_ID");
        while (rs.next()) {
            EObjFederatedInstance eObj = new EObjFederatedInstance();
            eObj.setFederatedInstanceId(getLong(rs, "FED_INSTANCE_ID"));
            eObj.setInstanceName(rs.getString("NAME"));
            // PROTOCOL_TYPE is kept as a number, null when the column is NULL.
            eObj.setProtocolType(getLong(rs, "PROTOCOL_TYPE"));
            eObj.setIsLocal(rs.getString("IS_LOCAL"));
            eObj.setDescription(rs.getString("DESCRIPTION"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
            eObj.setLastUpdateTxId(getLong(rs, "LAST_UPDATE_TX_ID"));
            if (history) {
                eObj.setHistoryIdPK(getLong(rs, "H_FED_INSTANCE_ID"));
                DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            }
            DWLFederatedInstanceBObj bObj = (DWLFederatedInstanceBObj) super.createBObj(DWLFederatedInstanceBObj.class);
            bObj.setEObjFederatedInstance(eObj);
            vec.add(bObj);
        }
        return vec;
    }

    /**
     * The column's value, or null for SQL NULL.
     */
    static Long getLong(ResultSet rs, String column) throws Exception {
        // rs.getLong gives 0 for SQL NULL, and wasNull must follow that read to tell the two
        // apart. A NULL column gives null, and a stored 0 gives Long 0.
        long value = rs.getLong(column);
        return rs.wasNull() ? null : new Long(value);
    }

    /**
     * True when the rows have the column: history queries have key columns of their own.
     */
    static boolean hasColumn(ResultSet rs, String column) throws Exception {
        // Columns are numbered from 1 through getColumnCount, and an empty metadata list gives
        // false.
        ResultSetMetaData meta = rs.getMetaData();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            // getColumnLabel returns the query's alias when there is one, so a renamed column is
            // found by its alias. Case is ignored because drivers may report labels in either
            // case.
            if (column.equalsIgnoreCase(meta.getColumnLabel(i))) {
                return true;
            }
        }
        return false;
    }
}
