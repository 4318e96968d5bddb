/*
 * Turns each row of a joined internal/business transaction query into one DWLInternalTxnBObj and
 * returns them in a Vector, in row order. For each row it fills an InternalTransactionTypeBObj
 * with string values and a DWLEObjBusInternalTxn with typed values. A nullable number is read
 * first and wasNull is then checked, so that SQL NULL becomes null or an empty string. When the
 * first column is named HIST_ID_PK_1, the history fields are copied as well. Both objects and the
 * business transaction value are attached to a business object created by the inherited
 * createBObj.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjBusInternalTxn;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.ibm.mdm.common.codetype.obj.InternalTransactionTypeBObj;

import java.sql.ResultSet;
import java.util.Vector;

public class DWLInternalTxnResultSetProcessor extends
        DWLAdminResultSetProcessor {

    public static final String copyright = "Licensed Materials -- Property of IBM\n"
            + "(c) Copyright IBM Corp. 2007, 2014\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    @Override
    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();

        while (rs.next()) {
            InternalTransactionTypeBObj CdInternalTxnTp = new InternalTransactionTypeBObj();
            DWLEObjBusInternalTxn eObjBusInternalTxn = new DWLEObjBusInternalTxn();

            long tp_cd = rs.getLong("INTERNAL_BUS_TX_TP");
            // A NULL type gives the code object an empty tp_cd and the entity a null type. For
            // example, NULL maps to "" and null, while 42 maps to "42" and Long 42.
            if (rs.wasNull()) {
                CdInternalTxnTp.settp_cd("");
                eObjBusInternalTxn.setInternalBusTxType(null);
            } else {
                CdInternalTxnTp.settp_cd(String.valueOf(tp_cd));
                eObjBusInternalTxn.setInternalBusTxType(new Long(tp_cd));
            }

            CdInternalTxnTp.setname(rs.getString("INTERNAL_TX_VALUE"));
            CdInternalTxnTp.setdescription(rs.getString("INT_TX_DESCRIPTION"));
            CdInternalTxnTp.setexpiry_dt(DWLFunctionUtils
                    .getStringFromTimestamp(rs.getTimestamp("EXPIRY_DT")));
            CdInternalTxnTp
                    .setlast_update_dt(DWLFunctionUtils
                            .getStringFromTimestamp(rs
                                    .getTimestamp("INT_LAST_UPDATE_DT")));
            // Read only so that wasNull() reports on this column.
            rs.getLong("COMPONENT_TYPE_ID");
            if (rs.wasNull()) {
                CdInternalTxnTp.setcomponent_tp_cd(null);
            } else {

                // The column is read a second time for its value once it is known to be non-null,
                // and getStringFromLong turns it into the string stored on the code object.
                CdInternalTxnTp.setcomponent_tp_cd(DWLFunctionUtils
                        .getStringFromLong(rs.getLong("COMPONENT_TYPE_ID")));
            }

            rs.getLong("PARENT_INTERNAL_BUS_TX_TP");
            if (rs.wasNull()) {
                CdInternalTxnTp.setparent_internal_bus_tx_tp(null);
            } else {

                CdInternalTxnTp
                        .setparent_internal_bus_tx_tp(DWLFunctionUtils
                                .getStringFromLong(rs
                                        .getLong("PARENT_INTERNAL_BUS_TX_TP")));
            }

            // tp_cd is reused as scratch for each nullable long column. Each value is consumed
            // before the next read overwrites it.
            tp_cd = rs.getLong("BUS_INTERN_TXN_ID");
            if (rs.wasNull()) {
                eObjBusInternalTxn.setBusInternalTxnId(null);
            } else {
                eObjBusInternalTxn.setBusInternalTxnId(new Long(tp_cd));
            }

            // The business transaction type comes only from BUSINESS_TX_TP_CD, and is set
            // to null when that column is null.
            tp_cd = rs.getLong("BUSINESS_TX_TP_CD");
            if (rs.wasNull()) {
                eObjBusInternalTxn.setBusinessTxType(null);
            } else {
                eObjBusInternalTxn.setBusinessTxType(new Long(tp_cd));
            }

            eObjBusInternalTxn
                    .setInternalTxLogIndicator(rs.getString("INT_TX_LOG_IND"));
            eObjBusInternalTxn.setLastUpdateDt(rs
                    .getTimestamp("BUS_LAST_UPDATE_DT"));

            // History queries return the history id as the first column.
            if (rs.getMetaData().getColumnName(1).equalsIgnoreCase(
                    "HIST_ID_PK_1")) {
                // The history columns carry a _1 suffix and are fetched by name, so a history
                // query must alias them exactly this way.
                eObjBusInternalTxn.setHistoryIdPK(new Long(rs
                        .getLong("HIST_ID_PK_1")));
                eObjBusInternalTxn.setHistActionCode(rs
                        .getString("h_action_code_1"));
                eObjBusInternalTxn.setHistCreatedBy(rs
                        .getString("h_created_by_1"));
                eObjBusInternalTxn.setHistCreateDt(rs
                        .getTimestamp("h_create_dt_1"));
                eObjBusInternalTxn.setHistEndDt(rs.getTimestamp("h_end_dt_1"));
            }

            // The result of the inherited createBObj is cast, so it must be a DWLInternalTxnBObj
            // or a ClassCastException is thrown.
            DWLInternalTxnBObj bObjExt = (DWLInternalTxnBObj) super
                    .createBObj(DWLInternalTxnBObj.class);
            bObjExt.setInternalTransactionTypeBObj(CdInternalTxnTp);
            bObjExt.setEObjBusInternalTxn(eObjBusInternalTxn);
            bObjExt.setBusinessTxValue(rs.getString("BUSINESS_TX_VALUE"));
            vec.add(bObjExt);
        }

        return vec;
    }
}
