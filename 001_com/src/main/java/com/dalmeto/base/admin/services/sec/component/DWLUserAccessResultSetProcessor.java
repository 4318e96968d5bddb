/*
 * Turns each row of a user access query into a DWLUserAccessBObj wrapping a newly filled entity,
 * and returns them in a Vector in row order. History columns are read only when the first column
 * is h_user_access_id. Each object is made through the parent's createBObj and given its entity
 * through setEObjUserAccess, which marks its map for rebuilding.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjUserAccess;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * This class is used to get object from result set.
 * 
 */
public class DWLUserAccessResultSetProcessor extends DWLAdminResultSetProcessor{
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + 
	"(c) Copyright Example Corp. 2007, 2014\n" + 
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This method is used to get the object from result set.
	 * 
	 * @param rs java.sql.ResultSet
	 * @return object of type java.util.Vector
	 * @exception java.lang.Exception
	 */
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		DWLUserAccessBObj bObj = null;
		Vector vecBObj = new Vector();
		DWLEObjUserAccess eobj = null;
		long tp_cd=0L;
		String value = null; 
		while (rs.next()) {
			eobj = new DWLEObjUserAccess();
			// The first column's name decides whether the row comes from a history query;
			// otherwise the history fields stay unset.
			if(rs.getMetaData().getColumnName(1).equalsIgnoreCase("h_user_access_id")){
				long histId = rs.getLong("h_user_access_id");
				// getLong returns 0 for SQL NULL, so wasNull is checked to keep a missing id as
				// null rather than 0.
				if (rs.wasNull())
					eobj.setHistoryIdPK(null);
				else
					eobj.setHistoryIdPK(new Long(histId));
			
				
				eobj.setHistActionCode((rs.getString("h_action_code")));
				eobj.setHistCreatedBy((rs.getString("h_created_by")));
				eobj.setHistCreateDt(rs.getTimestamp("h_create_dt"));
				eobj.setHistEndDt(rs.getTimestamp("h_end_dt"));
			}		
			tp_cd = rs.getLong("USER_ACCESS_ID");
			if (rs.wasNull())
				eobj.setUserAccessId(null);
			else
				eobj.setUserAccessId(new Long(tp_cd));

			tp_cd = rs.getLong("USER_PROFILE_ID");
			if (rs.wasNull())
				eobj.setUserProfileId(null);
			else
				eobj.setUserProfileId(new Long(tp_cd));		
			
			tp_cd = rs.getLong("BUSINESS_TX_TP_CD");
			if (rs.wasNull())
				eobj.setBusinessTxTpCd(null);
			else
				eobj.setBusinessTxTpCd(new Long(tp_cd));	
			
			value = rs.getString("ACTIVE_IND");
			if(rs.wasNull()){
				eobj.setActiveInd(null);
			}else{
				eobj.setActiveInd(value);
			}
			
			value = rs.getString("LAST_UPDATE_USER");
			if(rs.wasNull()){
				eobj.setLastUpdateUser(null);
			}else{
				eobj.setLastUpdateUser(value);
			}
			
			eobj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
			// Passes the entity and the current row to DWLHistoryInquiryCommon.getHistoryData and
			// keeps the object it returns, before wrapping it.
			eobj = (DWLEObjUserAccess)DWLHistoryInquiryCommon.getHistoryData(eobj,rs);
			bObj = (DWLUserAccessBObj)super.createBObj(DWLUserAccessBObj.class);
			bObj.setEObjUserAccess(eobj);
			vecBObj.add(bObj);
		}
		// An empty result set yields an empty Vector, not null.
		return vecBObj;
	}
}
