/*
 * Turns each row of an access-token query result into an AccessTokenBObj wrapping a newly filled
 * EObjAccessToken, and returns them in one Vector in row order. The result set is read forward
 * once and is not closed here. A result with no rows gives an empty Vector rather than null.
 */
package com.dalmeto.base.admin.services.accessToken.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.accessToken.entityObject.EObjAccessToken;
import com.dalmeto.base.admin.services.accessToken.obj.AccessTokenBObj;

import java.sql.ResultSet;
import java.util.Vector;

public class AccessTokenResultSetProcessor extends DWLAdminResultSetProcessor {

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright IBM Corp. 2004, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	@Override
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {

		AccessTokenBObj bObj = null;
		Vector vecBObj = new Vector();
		EObjAccessToken eobj = null;
		long accessorToken = 0;
		String accessTokenValue = null;
		String global_ind = null;
		String last_update_user = null;

		while (rs.next()) {
			eobj = new EObjAccessToken();

			// getLong returns 0 for a SQL NULL, so wasNull must be called right after each read to
			// keep a missing id as null instead of Long 0. The same read-then-wasNull order is
			// used for every column below.
			accessorToken = rs.getLong("ACCESS_TOKEN_ID");
			if (rs.wasNull())
				eobj.setAccessTokenId(null);
			else
				eobj.setAccessTokenId(new Long(accessorToken));

			accessTokenValue = rs.getString("ACCESS_TOKEN_VALUE");
			if (rs.wasNull())
				eobj.setAccessTokenValue(null);
			else
				eobj.setAccessTokenValue(accessTokenValue);

			global_ind = rs.getString("GLOBAL_IND");
			if (rs.wasNull())
				eobj.setGlobalInd(null);
			else
				eobj.setGlobalInd(global_ind);

			// getTimestamp already returns null for a NULL column, so these three dates are set
			// without a wasNull check.
			eobj.setStartDate(rs.getTimestamp("START_DT"));
			eobj.setEndDate(rs.getTimestamp("END_DT"));
			eobj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));

			last_update_user = rs.getString("LAST_UPDATE_USER");
			if (rs.wasNull())
				eobj.setLastUpdateUser(null);
			else
				eobj.setLastUpdateUser(last_update_user);

			// The business object comes from the superclass factory rather than new, and is then
			// given the entity object so both stay paired per row.
			bObj = (AccessTokenBObj) super.createBObj(AccessTokenBObj.class);
			bObj.setEObjAccessToken(eobj);
			vecBObj.add(bObj);
		} // while

		return vecBObj;

	} // getObjectFromResultSet
}
