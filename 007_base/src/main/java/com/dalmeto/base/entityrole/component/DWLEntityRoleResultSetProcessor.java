package com.dalmeto.base.entityrole.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.entityrole.entityObject.EObjEntityRole;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Builds one DWLEntityRoleBObj per row of an entity role query (ENTITYROLE or H_ENTITYROLE, with
 * the history columns where the query has them).
 */
public class DWLEntityRoleResultSetProcessor extends DWLResultSetProcessor {

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector result = new Vector();
		while (rs.next()) {
			EObjEntityRole eObj = new EObjEntityRole();
			eObj.setEntityRoleIdPK(getLong(rs, "entity_role_id"));
			eObj.setEntityName(rs.getString("entity_name"));
			eObj.setInstancePK(getLong(rs, "instance_pk"));
			eObj.setContextEntityName(rs.getString("context_entity_name"));
			eObj.setContextInstancePK(getLong(rs, "context_instance_pk"));
			eObj.setRoleTpCd(getLong(rs, "role_tp_cd"));
			eObj.setDescription(rs.getString("description"));
			eObj.setStartDt(rs.getTimestamp("start_dt"));
			eObj.setEndDt(rs.getTimestamp("end_dt"));
			eObj.setEndReasonTpCd(getLong(rs, "end_reason_tp_cd"));
			eObj.setLastUpdateDt(rs.getTimestamp("last_update_dt"));
			eObj.setLastUpdateUser(rs.getString("last_update_user"));
			eObj.setLastUpdateTxId(getLong(rs, "last_update_tx_id"));
			DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
			DWLEntityRoleBObj bObj = new DWLEntityRoleBObj();
			bObj.setEObj(eObj);
			result.add(bObj);
		}
		return result;
	}

	/** The column's value as a Long, null for NULL (wasNull must follow its own getLong). */
	private static Long getLong(ResultSet rs, String column) throws Exception {
		long value = rs.getLong(column);
		return rs.wasNull() ? null : new Long(value);
	}
}
