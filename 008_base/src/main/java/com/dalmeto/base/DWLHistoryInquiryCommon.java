package com.dalmeto.base;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * Reads the history columns of a history inquiry (HIST_ID_PK, H_ACTION_CODE, H_CREATED_BY,
 * H_CREATE_DT, H_END_DT) from the current row into an entity object. Rows of current-state
 * queries have no such columns and leave the object as it is.
 */
public class DWLHistoryInquiryCommon {

	/**
	 * @return the given entity object, with the history fields of the current row set
	 */
	public static DWLEObjCommon getHistoryData(DWLEObjCommon eObj, ResultSet rs) throws Exception {
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			String column = meta.getColumnLabel(i).toUpperCase();
			if (column.equals("HIST_ID_PK")) {
				Object id = rs.getObject(i);
				if (id instanceof Number) {
					eObj.setHistoryIdPK(new Long(((Number) id).longValue()));
				} else if (id != null) {
					try {
						eObj.setHistoryIdPK(Long.valueOf(id.toString().trim()));
					} catch (NumberFormatException e) {
						// a history key that is not a number is not an id
					}
				}
			} else if (column.equals("H_ACTION_CODE")) {
				eObj.setHistActionCode(rs.getString(i));
			} else if (column.equals("H_CREATED_BY")) {
				eObj.setHistCreatedBy(rs.getString(i));
			} else if (column.equals("H_CREATE_DT")) {
				eObj.setHistCreateDt(rs.getTimestamp(i));
			} else if (column.equals("H_END_DT")) {
				eObj.setHistEndDt(rs.getTimestamp(i));
			}
		}
		return eObj;
	}
}
