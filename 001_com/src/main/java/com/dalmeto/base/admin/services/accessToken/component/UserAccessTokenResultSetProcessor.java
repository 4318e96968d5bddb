/*
 * Reads a user access-token query result row by row, building one UserAccessTokenBObj around a new
 * EObjUserAccessToken for each row and returning them in a Vector in result order. Each row ties a
 * user profile id to an access token id, with a default indicator and start, end and last-update
 * dates. No rows means an empty Vector. The cursor is only advanced, never reset or closed.
 */
package com.dalmeto.base.admin.services.accessToken.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.accessToken.entityObject.EObjUserAccessToken;
import com.dalmeto.base.admin.services.accessToken.obj.UserAccessTokenBObj;

import java.sql.ResultSet;
import java.util.Vector;

public class UserAccessTokenResultSetProcessor extends
		DWLAdminResultSetProcessor {

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright IBM Corp. 2006, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	@Override
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {

		UserAccessTokenBObj bObj = null;
		Vector vecBObj = new Vector();
		EObjUserAccessToken eobj = null;
		long userAccessTokenId = 0;
		long accessorToken = 0;
		long userProfileId = 0;
		String defaultInd = null;

		while (rs.next()) {
			eobj = new EObjUserAccessToken();

			// The wasNull check after each getLong keeps SQL NULL distinct from a stored 0. For
			// example, a NULL USER_PROFILE_ID ends up as a null Long, not 0.
			userAccessTokenId = rs.getLong("USER_ACC_TOKEN_ID");
			if (rs.wasNull())
				eobj.setUserAccessTokenId(null);
			else
				eobj.setUserAccessTokenId(new Long(userAccessTokenId));

			accessorToken = rs.getLong("ACCESS_TOKEN_ID");
			if (rs.wasNull())
				eobj.setAccessTokenId(null);
			else
				eobj.setAccessTokenId(new Long(accessorToken));

			userProfileId = rs.getLong("USER_PROFILE_ID");
			if (rs.wasNull())
				eobj.setUserProfileId(null);
			else
				eobj.setUserProfileId(new Long(userProfileId));

			defaultInd = rs.getString("DEFAULT_IND");
			if (rs.wasNull())
				eobj.setDefaultAccessTokenIndicator(null);
			else
				eobj.setDefaultAccessTokenIndicator(defaultInd);

			// getTimestamp returns null for NULL on its own, so no wasNull test is needed for
			// these dates.
			eobj.setStartDate(rs.getTimestamp("START_DT"));
			eobj.setEndDate(rs.getTimestamp("END_DT"));
			eobj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));

			// createBObj from the superclass supplies the business object, which is then paired
			// with this row's entity.
			bObj = (UserAccessTokenBObj) super
					.createBObj(UserAccessTokenBObj.class);
			bObj.setEObjUserAccessToken(eobj);
			vecBObj.add(bObj);
		} // while

		return vecBObj;

	} // getObjectFromResultSet
}
