/*
 * Turns every row of a JDBC result set into a TAILBusInternalTxnBObj holding a filled
 * EObjBusInternalTxn, and returns them in a Vector in row order; an empty result set yields an
 * empty Vector.
 */
package com.dalmeto.base.tail.component;

import com.dalmeto.base.tail.entityObject.EObjBusInternalTxn;

import java.sql.ResultSet;
import java.util.Vector;

public class TAILBusInternalTxnResultSetProcessor {

	public static final int BUS_INTERNAL_TXN = 1;

	public Vector getObjectFromResultSet(ResultSet results) throws Exception {
		Vector busInternalTxn = new Vector();
		while (results.next()) {
			TAILBusInternalTxnBObj businternaltxnBObj = new TAILBusInternalTxnBObj();
			EObjBusInternalTxn eObjBusInternalTxn = new EObjBusInternalTxn();
			long bus_intern_txn_id = results.getLong("bus_intern_txn_id");
			// getLong yields 0 for SQL NULL, so wasNull must be checked straight after each read,
			// before the next column is fetched, to store null instead of 0.
			if (results.wasNull() == true) {
				eObjBusInternalTxn.setbus_intern_txn_id(null);
			} else {
				eObjBusInternalTxn.setbus_intern_txn_id(new Long(bus_intern_txn_id));
			}
			long business_tx_tp_cd = results.getLong("business_tx_tp_cd");
			if (results.wasNull() == true) {
				eObjBusInternalTxn.setbusiness_tx_tp_cd(null);
			} else {
				eObjBusInternalTxn.setbusiness_tx_tp_cd(new Long(business_tx_tp_cd));
			}
			long internal_bus_tx_tp = results.getLong("internal_bus_tx_tp");
			if (results.wasNull() == true) {
				eObjBusInternalTxn.setinternal_bus_tx_tp(null);
			} else {
				eObjBusInternalTxn.setinternal_bus_tx_tp(new Long(internal_bus_tx_tp));
			}
			// getString already returns null for SQL NULL, so both branches store the same value.
			String int_tx_log_ind = results.getString("int_tx_log_ind");
			if (results.wasNull() == true) {
				eObjBusInternalTxn.setint_tx_log_ind(null);
			} else {
				eObjBusInternalTxn.setint_tx_log_ind(int_tx_log_ind);
			}
			// No wasNull check is needed here because getTimestamp already returns null for SQL
			// NULL.
			java.sql.Timestamp last_update_dt = results.getTimestamp("last_update_dt");
			eObjBusInternalTxn.setLastUpdateDt(last_update_dt);
			businternaltxnBObj.setEObjBusInternalTxn(eObjBusInternalTxn);
			busInternalTxn.addElement(businternaltxnBObj);
		}
		return busInternalTxn;
	}
}
