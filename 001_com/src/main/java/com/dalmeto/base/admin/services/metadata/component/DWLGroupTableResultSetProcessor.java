/*
 * Turns each row of a group-table query into a DWLGroupTableBObj and returns them in a Vector in
 * row order. The id, application, group name, table type and last-update columns are read into a
 * DWLEObjGroupTable, and history columns from the same row are added. The entity is then wrapped
 * in a business object from the inherited createBObj.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjGroupTable;

import java.sql.ResultSet;
import java.util.Vector;

/**
* DWLGroupTableResultSetProcessor is the result set processor for Group Table metadata
*/

public class DWLGroupTableResultSetProcessor extends DWLAdminResultSetProcessor {

    /**
     * Constant defining the copyright
     */
    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This method gets the entity object from the result set object
     */
    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vec = new Vector();

        while (rs.next()) {
           DWLEObjGroupTable eObj = new DWLEObjGroupTable();
           long tp_cd = rs.getLong("GROUP_DWLTABLE_ID");
           // getLong gives 0 for SQL NULL, so wasNull keeps a missing id as null.
           if(rs.wasNull()){
              eObj.setGroupDWLTableId(null);
            }
		else{
            	eObj.setGroupDWLTableId(new Long(tp_cd));
		 }
		eObj.setApplication(rs.getString("APPLICATION"));
		eObj.setGroupName(rs.getString("GROUP_NAME"));
		// tp_cd is reused, and the following wasNull applies to this latest read only.
		tp_cd = rs.getLong("DWLTABLE_TP_CD");
		if(rs.wasNull()){
              eObj.setDwlTableType(null);
		}
		else{
            	eObj.setDwlTableType(new Long(tp_cd));
             }
		eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
		eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            // The history data replaces eObj before wrapping.
            eObj = (DWLEObjGroupTable)DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
            DWLGroupTableBObj bObjExt = (DWLGroupTableBObj)super.createBObj(DWLGroupTableBObj.class);
            // Setting the entity flags the business object's map for a refresh, so the map is
            // rebuilt from these values when refreshMap is next called.
            bObjExt.setEObjGroupTable(eObj);
            vec.add(bObjExt);
        }
        return vec;
    }

}
