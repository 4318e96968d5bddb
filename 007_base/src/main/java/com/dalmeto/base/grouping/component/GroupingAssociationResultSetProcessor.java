/*
 * Turns each row of a grouping association result set into a DWLGroupingAssociationBObj. It copies
 * the columns into an EObjGroupingAssociation, lets DWLHistoryInquiryCommon add history data, and
 * wraps the result in a business object made by the inherited createBObj. Numeric keys are read
 * through GroupingResultSetProcessor.getLong, so a SQL NULL stays null rather than becoming 0.
 */
package com.dalmeto.base.grouping.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.grouping.entityObject.EObjGroupingAssociation;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Maps rows of the grouping association queries to DWLGroupingAssociationBObj objects, one a row
 * in row order.
 */
public class GroupingAssociationResultSetProcessor extends DWLResultSetProcessor {

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector result = new Vector();
		// An empty result set gives an empty Vector, not null.
		while (rs.next()) {
			EObjGroupingAssociation eObj = new EObjGroupingAssociation();
			eObj.setGroupingAssociationIdPK(GroupingResultSetProcessor.getLong(rs, "grouping_assoc_id"));
			eObj.setInstancePK(GroupingResultSetProcessor.getLong(rs, "instance_pk"));
			eObj.setGroupingId(GroupingResultSetProcessor.getLong(rs, "grouping_id"));
			eObj.setDescription(rs.getString("description"));
			eObj.setEffectStartDt(rs.getTimestamp("effect_start_dt"));
			eObj.setEffectEndDt(rs.getTimestamp("effect_end_dt"));
			eObj.setLastUpdateDt(rs.getTimestamp("last_update_dt"));
			eObj.setLastUpdateUser(rs.getString("last_update_user"));
			eObj.setLastUpdateTxId(GroupingResultSetProcessor.getLong(rs, "last_update_tx_id"));
			// The object getHistoryData returns replaces eObj, so the business object wraps what
			// it gives back.
			eObj = (EObjGroupingAssociation) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
			DWLGroupingAssociationBObj bObj = (DWLGroupingAssociationBObj) createBObj(DWLGroupingAssociationBObj.class);
			bObj.setEObjGroupingAssociation(eObj);
			result.addElement(bObj);
		}
		return result;
	}
}
