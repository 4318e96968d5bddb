package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * This class is the ResultSetProcessor class for
 * DWLHierarchyUltimateParentBObj.
 */
public class DWLHierarchyUltimateParentResultSetProcessor extends
        DWLResultSetProcessor {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
            + "(c) Copyright Example Corp. 2004, 2006\n"
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    /**
     * This method will be implemented for processing the data from result set
     * and generating a particular Object.
     * 
     * @param rs
     * @return Object
     * @throws java.lang.Exception
     */
    @SuppressWarnings("unchecked")
    public Vector getObjectFromResultSet(ResultSet rs)
            throws Exception {

        DWLCodeTableHelper helper = new DWLCodeTableHelper();
        // Instantiating BObj and its EObj

        DWLHierarchyUltimateParentBObj ultPar = null;
        EObjHierarchyUltimateParent eobjUltPar = null;
        // result will be a vector of BObjs

        Vector vector = new Vector();

        // Processing each row of the resultset and setting data in Bobj and its
        // EObj
        while (rs.next()) {
            // Creating the EObj
            eobjUltPar = new EObjHierarchyUltimateParent();
            // Set IdPk- Ultimateparentid
            long ultParIdPK = rs.getLong("hier_ult_par_id");
            // Check whether the data from resultset column is null or not
            if (rs.wasNull()) {
                // getLong returns 0 for a SQL NULL, so wasNull has to be checked right after the
                // read, before the next column, to keep a null key apart from a real 0.
                eobjUltPar.setHierarchyUltimateParentIdPK(null);
            } else {
                eobjUltPar.setHierarchyUltimateParentIdPK(new Long(ultParIdPK));
            }

            // hierarchynodeid
            long ultParNodeId = rs.getLong("hierarchy_node_id");
            // Check whether the data from resultset column is null or not
            if (rs.wasNull()) {
                // Same rule as the key: a NULL node id stays null rather than becoming 0.
                eobjUltPar.setHierarchyNodeId(null);
            } else {
                eobjUltPar.setHierarchyNodeId(new Long(ultParNodeId));
            }

            // Fetch Description
            eobjUltPar.setDescription(rs.getString("description"));
            // Fetch Startdate
            eobjUltPar.setStartDt(rs.getTimestamp("start_dt"));
            // Fetch Enddate
            eobjUltPar.setEndDt(rs.getTimestamp("end_dt"));
            // Fetch LastUpdateUser
            String lastUpdateUser = rs.getString("LAST_UPDATE_USER");
            // Check whether the data from resultset column is null or not
            if (rs.wasNull()) {
                eobjUltPar.setLastUpdateUser(null);
            } else {
                eobjUltPar.setLastUpdateUser(new String(lastUpdateUser));
            }
            // Fetch LastUpdateDt
            eobjUltPar.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));

            // LastUpdateTxId
            long ultParLastUpdateTxId = rs.getLong("LAST_UPDATE_TX_ID");
            // Check whether the data from resultset column is null or not
            if (rs.wasNull()) {
                // A NULL transaction id stays null instead of 0.
                eobjUltPar.setLastUpdateTxId(null);
            } else {
                eobjUltPar.setLastUpdateTxId(new Long(ultParLastUpdateTxId));
            }

            // This reads from the same current row, so it must run before the next rs.next(). The
            // object it returns replaces the one built above and is the one stored.
            eobjUltPar = (EObjHierarchyUltimateParent) DWLHistoryInquiryCommon
                    .getHistoryData(eobjUltPar, rs);

            // The BObj comes from createBObj rather than a constructor. Each row gets its own BObj
            // and EObj, so no two elements share state.
            ultPar = (DWLHierarchyUltimateParentBObj) super
                    .createBObj(DWLHierarchyUltimateParentBObj.class);

            ultPar.setEObjHierarchyUltimateParent(eobjUltPar);

            // Elements keep result-set order. An empty result set gives an empty vector, never
            // null.
            vector.addElement(ultPar);
        }
        // Finally returning the vector containing all the BObjs (which in turn
        // hold their EObjs)
        return vector;
    }

    /**
     * This method will be implemented for processing the code table data.
     * 
     * @param vector
     * @return Vector
     * @throws java.lang.Exception
     */
    public Vector processCodeTable(Vector vector) throws Exception {

        // Returning null as there are no code table data to convert
        return null;
    }
}
