/*
 * Maps each row of a group access-token query into a GroupAccessTokenBObj holding a new
 * EObjGroupAccessToken, collecting them in a Vector in the order the rows arrive. Each row links a
 * group profile id to an access token id, with a default indicator and validity dates. A query
 * with no rows yields an empty Vector.
 */
package com.dalmeto.base.admin.services.accessToken.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.accessToken.entityObject.EObjGroupAccessToken;
import com.dalmeto.base.admin.services.accessToken.obj.GroupAccessTokenBObj;

import java.sql.ResultSet;
import java.util.Vector;

public class GroupAccessTokenResultSetProcessor extends DWLAdminResultSetProcessor {

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright IBM Corp. 2004, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	@Override
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {

		GroupAccessTokenBObj bObj = null;
		Vector vecBObj = new Vector();
		EObjGroupAccessToken eobj = null;
		long groupAccessTokenId = 0;
		long accessorToken = 0;
		long groupProfileId = 0;
		String defaultInd = null;

		while (rs.next()) {
			eobj = new EObjGroupAccessToken();

			// Each numeric key is read with getLong, which yields 0 for NULL, and is checked with
			// wasNull at once. For example, a row whose GROUP_PROFILE_ID is NULL leaves
			// getGroupProfileId null rather than 0.
			groupAccessTokenId = rs.getLong("GROUP_ACC_TOKEN_ID");
			if (rs.wasNull())
				eobj.setGroupAccessTokenId(null);
			else
				eobj.setGroupAccessTokenId(new Long(groupAccessTokenId));

			accessorToken = rs.getLong("ACCESS_TOKEN_ID");
			if (rs.wasNull())
				eobj.setAccessTokenId(null);
			else
				eobj.setAccessTokenId(new Long(accessorToken));

			groupProfileId = rs.getLong("GROUP_PROFILE_ID");
			if (rs.wasNull())
				eobj.setGroupProfileId(null);
			else
				eobj.setGroupProfileId(new Long(groupProfileId));

			defaultInd = rs.getString("DEFAULT_IND");
			if (rs.wasNull())
				eobj.setDefaultAccessTokenIndicator(null);
			else
				eobj.setDefaultAccessTokenIndicator(defaultInd);

			// Timestamps come back as null for NULL columns, so they are copied directly.
			eobj.setStartDate(rs.getTimestamp("START_DT"));
			eobj.setEndDate(rs.getTimestamp("END_DT"));
			eobj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));

			// The object is built by the inherited createBObj and then bound to this row's entity
			// object before it is added.
			bObj = (GroupAccessTokenBObj) super
					.createBObj(GroupAccessTokenBObj.class);
			bObj.setEObjGroupAccessToken(eobj);
			vecBObj.add(bObj);
		} // while

		return vecBObj;

	} // getObjectFromResultSet
}
