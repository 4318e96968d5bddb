/*
 * Reads every row of a group profile query into a DWLEObjGroupProfile and wraps it in a
 * DWLGroupProfileBObj made by the inherited createBObj, collecting them in row order. A first
 * column named as the history id marks a history query, and only then is the history id read. The
 * shared history helper fills in the history fields. getLong turns SQL NULL into null rather than
 * 0.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjGroupProfile;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Turns rows of GROUPPROFILE (or of its history table) into DWLGroupProfileBObj objects.
 */
public class DWLGroupProfileResultSetProcessor extends DWLAdminResultSetProcessor {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corp. 2007, 2014\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector vecBObj = new Vector();
		// No rows give an empty Vector. Links to users are not read here, so each object's link
		// list starts empty.
		while (rs.next()) {
			DWLEObjGroupProfile eobj = new DWLEObjGroupProfile();
			// A history query names its first column h_group_profile_id.
			if (rs.getMetaData().getColumnName(1).equalsIgnoreCase("h_group_profile_id")) {
				eobj.setHistoryIdPK(getLong(rs, "h_group_profile_id"));
			}
			eobj.setGroupProfileId(getLong(rs, "GROUP_PROFILE_ID"));
			eobj.setGroupName(rs.getString("GROUP_NAME"));
			eobj.setDescription(rs.getString("DESCRIPTION"));
			eobj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
			// The returned object replaces eobj, so whatever getHistoryData hands back is the one
			// that gets wrapped.
			eobj = (DWLEObjGroupProfile) DWLHistoryInquiryCommon.getHistoryData(eobj, rs);
			DWLGroupProfileBObj bObj = (DWLGroupProfileBObj) super.createBObj(DWLGroupProfileBObj.class);
			bObj.setEObjDWLGroupProfile(eobj);
			vecBObj.add(bObj);
		}
		return vecBObj;
	}

	/**
	 * The column's value, or null for SQL NULL.
	 */
	private static Long getLong(ResultSet rs, String column) throws Exception {
		// getLong returns 0 for SQL NULL; wasNull tells the two apart and must be called before
		// any other column is read.
		long value = rs.getLong(column);
		return rs.wasNull() ? null : new Long(value);
	}
}
