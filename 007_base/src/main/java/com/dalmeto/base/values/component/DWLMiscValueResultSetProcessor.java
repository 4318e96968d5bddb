/*
 * Turns the rows of a misc value query into a Vector of DWLValueBObj, one per row, in the order
 * the result set returns them. The column labels are read once from the metadata, so a single
 * processor serves queries that select different column sets. Each row fills a new EObjMiscValue:
 * Long columns go through getLong, and String and Timestamp columns are read only when their label
 * is present. The row is then passed to DWLHistoryInquiryCommon.getHistoryData, and the entity
 * object is wrapped in a DWLValueBObj. An empty result set gives an empty Vector.
 */
package com.dalmeto.base.values.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.values.entityObject.EObjMiscValue;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Builds one DWLValueBObj per row of a misc value query (MISCVALUE or H_MISCVALUE, with the history
 * columns where the query has them); columns a query does not select stay null.
 */
public class DWLMiscValueResultSetProcessor extends DWLResultSetProcessor {

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector result = new Vector();
		// The labels are upper-cased because every presence check below uses upper-case names; a
		// query that aliases a column under another name will not match it.
		Set columns = new HashSet();
		ResultSetMetaData meta = rs.getMetaData();
		// JDBC numbers columns from 1, so the loop runs up to and including getColumnCount.
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			columns.add(meta.getColumnLabel(i).toUpperCase());
		}
		while (rs.next()) {
			EObjMiscValue eObj = new EObjMiscValue();
			// setMiscValueIdPK also sets the common idPK of the entity object, so the key is
			// readable through getIdPK as well.
			eObj.setMiscValueIdPK(getLong(rs, columns, "miscvalue_id"));
			eObj.setInstancePK(getLong(rs, columns, "instance_pk"));
			eObj.setMiscValueTpCd(getLong(rs, columns, "miscvalue_tp_cd"));
			eObj.setPriorityTpCd(getLong(rs, columns, "priority_tp_cd"));
			eObj.setSourceIdentTpCd(getLong(rs, columns, "source_ident_tp_cd"));
			eObj.setLastUpdateTxId(getLong(rs, columns, "last_update_tx_id"));
			eObj.setValueAttrTpCd0(getLong(rs, columns, "valueattr_tp_cd_0"));
			eObj.setValueAttrTpCd1(getLong(rs, columns, "valueattr_tp_cd_1"));
			eObj.setValueAttrTpCd2(getLong(rs, columns, "valueattr_tp_cd_2"));
			eObj.setValueAttrTpCd3(getLong(rs, columns, "valueattr_tp_cd_3"));
			eObj.setValueAttrTpCd4(getLong(rs, columns, "valueattr_tp_cd_4"));
			eObj.setValueAttrTpCd5(getLong(rs, columns, "valueattr_tp_cd_5"));
			eObj.setValueAttrTpCd6(getLong(rs, columns, "valueattr_tp_cd_6"));
			eObj.setValueAttrTpCd7(getLong(rs, columns, "valueattr_tp_cd_7"));
			eObj.setValueAttrTpCd8(getLong(rs, columns, "valueattr_tp_cd_8"));
			eObj.setValueAttrTpCd9(getLong(rs, columns, "valueattr_tp_cd_9"));
			// getString returns null for SQL NULL, so a column that is present but NULL and a
			// column that is absent both leave the field null.
			if (columns.contains("ENTITY_NAME")) eObj.setEntityName(rs.getString("entity_name"));
			if (columns.contains("VALUE_STRING")) eObj.setValueString(rs.getString("value_string"));
			if (columns.contains("DESCRIPTION")) eObj.setDescription(rs.getString("description"));
			if (columns.contains("LAST_UPDATE_USER")) eObj.setLastUpdateUser(rs.getString("last_update_user"));
			if (columns.contains("ATTR0_VALUE")) eObj.setAttr0Value(rs.getString("attr0_value"));
			if (columns.contains("ATTR1_VALUE")) eObj.setAttr1Value(rs.getString("attr1_value"));
			if (columns.contains("ATTR2_VALUE")) eObj.setAttr2Value(rs.getString("attr2_value"));
			if (columns.contains("ATTR3_VALUE")) eObj.setAttr3Value(rs.getString("attr3_value"));
			if (columns.contains("ATTR4_VALUE")) eObj.setAttr4Value(rs.getString("attr4_value"));
			if (columns.contains("ATTR5_VALUE")) eObj.setAttr5Value(rs.getString("attr5_value"));
			if (columns.contains("ATTR6_VALUE")) eObj.setAttr6Value(rs.getString("attr6_value"));
			if (columns.contains("ATTR7_VALUE")) eObj.setAttr7Value(rs.getString("attr7_value"));
			if (columns.contains("ATTR8_VALUE")) eObj.setAttr8Value(rs.getString("attr8_value"));
			if (columns.contains("ATTR9_VALUE")) eObj.setAttr9Value(rs.getString("attr9_value"));
			if (columns.contains("START_DT")) eObj.setStartDt(rs.getTimestamp("start_dt"));
			if (columns.contains("END_DT")) eObj.setEndDt(rs.getTimestamp("end_dt"));
			if (columns.contains("LAST_UPDATE_DT")) eObj.setLastUpdateDt(rs.getTimestamp("last_update_dt"));
			// This runs after every plain column is set, so it receives a fully filled entity
			// object together with the current row.
			DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
			DWLValueBObj bObj = new DWLValueBObj();
			bObj.setEObjMiscValue(eObj);
			result.add(bObj);
		}
		return result;
	}

	/** The column's value as a Long; null when the query has no such column or it is NULL. */
	private static Long getLong(ResultSet rs, Set columns, String column) throws Exception {
		// The name is upper-cased to match the label set; for example "miscvalue_id" is looked up
		// as "MISCVALUE_ID".
		if (!columns.contains(column.toUpperCase())) {
			return null;
		}
		long value = rs.getLong(column);
		// getLong returns 0 for SQL NULL, so wasNull has to be checked straight after it. For
		// example, a NULL priority_tp_cd reads as 0, wasNull is true, and the field gets null
		// rather than 0.
		return rs.wasNull() ? null : new Long(value);
	}
}
