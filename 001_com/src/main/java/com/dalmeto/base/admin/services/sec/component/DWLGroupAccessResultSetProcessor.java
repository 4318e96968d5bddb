/*
 * Reads every row of a group access query into a DWLEObjGroupAccess and wraps it in a
 * DWLGroupAccessBObj made by the inherited createBObj, returning the objects in row order in a
 * Vector. Whether the first column is the history id decides if a history id is read. The shared
 * history helper then fills in the history fields. getLong keeps SQL NULL apart from zero, so an
 * absent id stays null rather than becoming 0.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjGroupAccess;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Turns rows of GROUPACCESS (or of its history table) into DWLGroupAccessBObj objects.
 */
public class DWLGroupAccessResultSetProcessor extends DWLAdminResultSetProcessor {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corp. 2007, 2014\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector vecBObj = new Vector();
		// An empty result set gives an empty Vector, not null.
		while (rs.next()) {
			DWLEObjGroupAccess eobj = new DWLEObjGroupAccess();
			// A history query names its first column h_group_access_id.
			if (rs.getMetaData().getColumnName(1).equalsIgnoreCase("h_group_access_id")) {
				eobj.setHistoryIdPK(getLong(rs, "h_group_access_id"));
			}
			eobj.setGroupAccessId(getLong(rs, "GROUP_ACCESS_ID"));
			eobj.setGroupProfileId(getLong(rs, "GROUP_PROFILE_ID"));
			eobj.setBusinessTxTpCd(getLong(rs, "BUSINESS_TX_TP_CD"));
			eobj.setActiveInd(rs.getString("ACTIVE_IND"));
			eobj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			eobj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
			// The returned object replaces eobj, so whatever getHistoryData hands back is the one
			// that gets wrapped.
			eobj = (DWLEObjGroupAccess) DWLHistoryInquiryCommon.getHistoryData(eobj, rs);
			DWLGroupAccessBObj bObj = (DWLGroupAccessBObj) super.createBObj(DWLGroupAccessBObj.class);
			bObj.setEObjGroupAccess(eobj);
			vecBObj.add(bObj);
		}
		return vecBObj;
	}

	/**
	 * The column's value, or null for SQL NULL.
	 */
	private static Long getLong(ResultSet rs, String column) throws Exception {
		// getLong returns 0 for SQL NULL, so wasNull must be checked right after this read, before
		// any other column is read.
		long value = rs.getLong(column);
		return rs.wasNull() ? null : new Long(value);
	}
}
