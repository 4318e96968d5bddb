/*
 * Reads each row of a user profile query into a new entity object, adding the history key when the
 * query is a history query. Each entity is wrapped in a business object made by the inherited
 * createBObj. Rows come back in result set order in a Vector, and an empty result set gives an
 * empty Vector.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjUserProfile;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Turns rows of USERPROFILE (or of its history table) into DWLUserProfileBObj objects.
 */
public class DWLUserProfileResultSetProcessor extends DWLAdminResultSetProcessor {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corp. 2007, 2014\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector vecBObj = new Vector();
		while (rs.next()) {
			DWLEObjUserProfile eobj = new DWLEObjUserProfile();
			// A history query names its first column h_user_profile_id.
			if (rs.getMetaData().getColumnName(1).equalsIgnoreCase("h_user_profile_id")) {
				eobj.setHistoryIdPK(getLong(rs, "h_user_profile_id"));
			}
			eobj.setUserProfileId(getLong(rs, "USER_PROFILE_ID"));
			eobj.setUserId(rs.getString("USER_ID"));
			eobj.setContId(getLong(rs, "CONT_ID"));
			eobj.setPasswordValue(rs.getString("PASSWORD_VALUE"));
			eobj.setDescription(rs.getString("DESCRIPTION"));
			eobj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
			// The returned object replaces eobj, so whatever it sets for the history columns is
			// what the business object wraps.
			eobj = (DWLEObjUserProfile) DWLHistoryInquiryCommon.getHistoryData(eobj, rs);
			DWLUserProfileBObj bObj = (DWLUserProfileBObj) super.createBObj(DWLUserProfileBObj.class);
			// Setting the entity object marks the map stale, so the business object's map is
			// rebuilt from these values on its next refreshMap.
			bObj.setEObjDWLUserProfile(eobj);
			vecBObj.add(bObj);
		}
		return vecBObj;
	}

	/**
	 * The column's value, or null for SQL NULL.
	 */
	private static Long getLong(ResultSet rs, String column) throws Exception {
		// rs.getLong gives 0 for SQL NULL. wasNull, read right after, tells a stored 0, which
		// becomes Long 0, from NULL, which becomes null.
		long value = rs.getLong(column);
		return rs.wasNull() ? null : new Long(value);
	}
}
