/*
 * Turns each row of a grouping result set into a DWLGroupingBObj. It copies the columns into an
 * EObjGrouping, lets DWLHistoryInquiryCommon add history data, and wraps the result in a business
 * object from createBObj. Its package-level getLong is also used by the association processor for
 * the same NULL handling.
 */
package com.dalmeto.base.grouping.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.grouping.entityObject.EObjGrouping;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Maps rows of the grouping queries to DWLGroupingBObj objects, one a row in row order.
 */
public class GroupingResultSetProcessor extends DWLResultSetProcessor {

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector result = new Vector();
		while (rs.next()) {
			EObjGrouping eObj = new EObjGrouping();
			// The key, type code and transaction id are read as Long objects so a NULL column
			// becomes null.
			eObj.setGroupingIdPK(getLong(rs, "grouping_id"));
			eObj.setName(rs.getString("name"));
			eObj.setGroupingTpCd(getLong(rs, "grouping_tp_cd"));
			eObj.setEntityName(rs.getString("entity_name"));
			eObj.setDescription(rs.getString("description"));
			eObj.setStartDt(rs.getTimestamp("start_dt"));
			eObj.setEndDt(rs.getTimestamp("end_dt"));
			eObj.setLastUpdateDt(rs.getTimestamp("last_update_dt"));
			eObj.setLastUpdateUser(rs.getString("last_update_user"));
			eObj.setLastUpdateTxId(getLong(rs, "last_update_tx_id"));
			eObj = (EObjGrouping) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
			DWLGroupingBObj bObj = (DWLGroupingBObj) createBObj(DWLGroupingBObj.class);
			bObj.setEObjGrouping(eObj);
			result.addElement(bObj);
		}
		return result;
	}

	/** getLong gives 0 for SQL NULL; wasNull keeps a NULL apart from 0. */
	static Long getLong(ResultSet rs, String column) throws Exception {
		long value = rs.getLong(column);
		// wasNull refers to the last column read, so it must follow getLong directly; a stored 0
		// still comes back as a Long of 0.
		return rs.wasNull() ? null : new Long(value);
	}
}
