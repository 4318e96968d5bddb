/*
 * Reads every row of a user group profile query into a DWLEObjUserGroupProfile and wraps it in a
 * DWLUserGroupProfileBObj made by the inherited createBObj, returning them in row order in a
 * Vector. When the first column is the history id, the history id is read as well. The shared
 * history helper then fills in the history fields. getLong keeps SQL NULL apart from zero for
 * every id column.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjUserGroupProfile;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Turns rows of USERGROUPPROFILE (or of its history table) into DWLUserGroupProfileBObj objects.
 */
public class DWLUserGroupProfileResultSetProcessor extends DWLAdminResultSetProcessor {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corp. 2007, 2014\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector vecBObj = new Vector();
		// No rows give an empty Vector. The linked user profile is not read here, so each object
		// carries only the ids.
		while (rs.next()) {
			DWLEObjUserGroupProfile eobj = new DWLEObjUserGroupProfile();
			// A history query names its first column h_user_grp_prof_id.
			if (rs.getMetaData().getColumnName(1).equalsIgnoreCase("h_user_grp_prof_id")) {
				eobj.setHistoryIdPK(getLong(rs, "h_user_grp_prof_id"));
			}
			eobj.setUserGrpProfId(getLong(rs, "USER_GRP_PROF_ID"));
			eobj.setGroupProfileId(getLong(rs, "GROUP_PROFILE_ID"));
			eobj.setUserProfileId(getLong(rs, "USER_PROFILE_ID"));
			eobj.setDescription(rs.getString("DESCRIPTION"));
			// The indicator is stored as read, without the upper-casing that the business object's
			// setter applies.
			eobj.setActiveInd(rs.getString("ACTIVE_IND"));
			eobj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
			// The returned object replaces eobj, so whatever getHistoryData hands back is the one
			// that gets wrapped.
			eobj = (DWLEObjUserGroupProfile) DWLHistoryInquiryCommon.getHistoryData(eobj, rs);
			DWLUserGroupProfileBObj bObj = (DWLUserGroupProfileBObj) super.createBObj(DWLUserGroupProfileBObj.class);
			bObj.setEObjDWLUserGroupProfile(eobj);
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
