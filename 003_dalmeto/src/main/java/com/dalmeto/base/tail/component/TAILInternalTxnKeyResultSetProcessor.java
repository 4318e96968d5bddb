package com.dalmeto.base.tail.component;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Builds one TAILInternalTxnKeyBObj per INTERNALTXNKEY row; returns null when there are no rows
 * (the callers test for null).
 */
public class TAILInternalTxnKeyResultSetProcessor {

	public Vector getObjectFromResultSet(ResultSet results) throws Exception {
		Vector keys = new Vector();
		while (results.next()) {
			TAILInternalTxnKeyBObj key = new TAILInternalTxnKeyBObj();
			key.setInternalTxnKeyIdPK(results.getString("INTERN_TX_KEY_ID"));
			key.setInternalBusTxnType(results.getString("INTERNAL_BUS_TX_TP"));
			key.setApplication(results.getString("APPLICATION"));
			key.setGroupName(results.getString("GROUP_NAME"));
			key.setElementName(results.getString("ELEMENT_NAME"));
			keys.addElement(key);
		}
		return keys.isEmpty() ? null : keys;
	}
}
