/*
 * Turns each row of a query result into a DWLAccessDateValueBObj. It first records which columns
 * the query actually selected, then copies only those columns into a new entity object, so
 * current-table queries and history queries can share one mapping.
 */
package com.dalmeto.base.accessdatevalue.component;

import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.accessdatevalue.entityObject.EObjAccessDateValue;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Builds one DWLAccessDateValueBObj per row of an access date value query (ACCESSDATEVAL or
 * H_ACCESSDATEVAL); columns a query does not select stay null.
 */
public class DWLAccessDateValueResultSetProcessor extends DWLResultSetProcessor {

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector result = new Vector();
		// Collected once, before the rows are read, so each field is copied only if its column is
		// present in this particular query.
		Set columns = new HashSet();
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			// Labels are upper-cased because every lookup below uses upper-case names.
			columns.add(meta.getColumnLabel(i).toUpperCase());
		}
		while (rs.next()) {
			EObjAccessDateValue eObj = new EObjAccessDateValue();
			eObj.setAccDateValId(getLong(rs, columns, "ACC_DATE_VAL_ID"));
			eObj.setInstancePk(getLong(rs, columns, "INSTANCE_PK"));
			eObj.setLastUpdateTxId(getLong(rs, columns, "LAST_UPDATE_TX_ID"));
			eObj.setHistoryIdPK(getLong(rs, columns, "HIST_ID_PK"));
			if (columns.contains("ENTITY_NAME")) eObj.setEntityName(rs.getString("ENTITY_NAME"));
			if (columns.contains("COL_NAME")) eObj.setColumnName(rs.getString("COL_NAME"));
			if (columns.contains("DESCRIPTION")) eObj.setDescription(rs.getString("DESCRIPTION"));
			if (columns.contains("LAST_USED_DT")) eObj.setLastUsedDt(rs.getTimestamp("LAST_USED_DT"));
			if (columns.contains("LAST_VERIFIED_DT")) eObj.setLastVerifiedDt(rs.getTimestamp("LAST_VERIFIED_DT"));
			if (columns.contains("LAST_UPDATE_DT")) eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
			if (columns.contains("LAST_UPDATE_USER")) eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			if (columns.contains("H_ACTION_CODE")) eObj.setHistActionCode(rs.getString("H_ACTION_CODE"));
			if (columns.contains("H_CREATED_BY")) eObj.setHistCreatedBy(rs.getString("H_CREATED_BY"));
			if (columns.contains("H_CREATE_DT")) eObj.setHistCreateDt(rs.getTimestamp("H_CREATE_DT"));
			if (columns.contains("H_END_DT")) eObj.setHistEndDt(rs.getTimestamp("H_END_DT"));
			DWLAccessDateValueBObj bObj = new DWLAccessDateValueBObj();
			// setEObjAccessDateValue marks the new business object's map as stale and gives the
			// entity object the business object's control.
			bObj.setEObjAccessDateValue(eObj);
			result.add(bObj);
		}
		return result;
	}

	/** The column's value as a Long; null when the query has no such column or it is NULL. */
	private static Long getLong(ResultSet rs, Set columns, String column) throws Exception {
		// An absent column yields null rather than an SQL error.
		if (!columns.contains(column)) {
			return null;
		}
		// getLong returns 0 for SQL NULL, so wasNull tells a stored 0 (returned as 0) from NULL
		// (returned as null).
		long value = rs.getLong(column);
		return rs.wasNull() ? null : new Long(value);
	}
}
