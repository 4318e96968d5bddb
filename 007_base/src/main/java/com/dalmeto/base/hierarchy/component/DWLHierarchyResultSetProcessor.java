package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;

import java.sql.ResultSet;
import java.util.Vector;

public  class DWLHierarchyResultSetProcessor extends DWLResultSetProcessor {

	/**
	 * <p>
	 * <b>Purpose:</b> This method returns a Vector of Hierarchy objects.
	 * </p>
	 * 
	 * <p>
	 * <b>Description:</b> This method iterates over a result set and gets the
	 * Hierarchy objects. 
	 * The columns from the result set are
	 * mapped to the setter methods of the EObjHierarchy class. Finally, the
	 * object is set in the corresponding DWLHierarchyBObj and is added to the result vector
	 * </p>
	 * 
	 * 
	 */

	
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
    	DWLHierarchyBObj bObjHierarchy = null;
		EObjHierarchy eObjHierarchy;
        Vector result = new Vector();
        DWLCodeTableHelper codeTableHelper = new DWLCodeTableHelper();
        // Builds one DWLHierarchyBObj per row, in cursor order; no rows yields an empty Vector.
        while (rs.next()){
        	eObjHierarchy = new EObjHierarchy();
        	
						// getLong returns 0 for SQL NULL, so wasNull, called before the next read,
						// keeps a NULL id or type code apart from 0.
						long lTempVar = rs.getLong("hierarchy_id");
						if (rs.wasNull())
							eObjHierarchy.setHierarchyIdPK(null);
						else
							eObjHierarchy.setHierarchyIdPK(new Long(lTempVar));
					
									
						// getString and getTimestamp return null for SQL NULL themselves, so these
						// need no wasNull check.
						eObjHierarchy.setName(rs.getString("name"));							
					
					
											
						lTempVar = rs.getLong("hierarchy_tp_cd");
						if (rs.wasNull())
							eObjHierarchy.setHierarchyTpCd(null);
						else
							eObjHierarchy.setHierarchyTpCd(new Long(lTempVar));
					
										
						eObjHierarchy.setDescription(rs.getString("description"));							
					
					
											
						eObjHierarchy.setStartDt(rs.getTimestamp("start_dt"));							
					
					
											
						eObjHierarchy.setEndDt(rs.getTimestamp("end_dt"));							
					
					
																String strHierarchyLastUpdateUser = rs.getString("LAST_UPDATE_USER");
							if (rs.wasNull())
								eObjHierarchy.setLastUpdateUser(null);
							else
								eObjHierarchy.setLastUpdateUser(new String(strHierarchyLastUpdateUser));
					
										
						eObjHierarchy.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));							
					
								
						long hierarchyLastUpdateTxId = rs.getLong("LAST_UPDATE_TX_ID");
					
						if (rs.wasNull())
							eObjHierarchy.setLastUpdateTxId(null);
						else
							eObjHierarchy.setLastUpdateTxId(new Long(hierarchyLastUpdateTxId));
					
                    	
                    	
                    	
                       	// Must run while the cursor is still on this row. The returned object
                       	// replaces eObjHierarchy and is the one wrapped below.
                       	eObjHierarchy = (EObjHierarchy) DWLHistoryInquiryCommon
        				.getHistoryData(eObjHierarchy,rs);
        
                    	bObjHierarchy = (DWLHierarchyBObj)createBObj(DWLHierarchyBObj.class);
            			bObjHierarchy.setEObjHierarchy(eObjHierarchy);
            			result.addElement(bObjHierarchy);
            
        }
        return result;
	}

	public Vector processCodeTable(Vector vResultSets) throws Exception {
		return null;
	}

}
