/*
 * Maps each row of a hierarchy relationship query onto an EObjHierarchyRelationship that links a
 * parent node to a child node. DWLHistoryInquiryCommon.getHistoryData then processes it with the
 * same row, and the result is wrapped in a DWLHierarchyRelationshipBObj. Rows are read in cursor
 * order, so the returned Vector keeps the query's order, and an empty result set gives an empty
 * Vector. Every column read here is looked up by name, so the query must select all of them.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;

import java.sql.ResultSet;
import java.util.Vector;

public  class DWLHierarchyRelationshipResultSetProcessor extends DWLResultSetProcessor {

	/**
	 * <p>
	 * <b>Purpose:</b> This method returns a Vector of Hierarchy Relationship objects.
	 * </p>
	 * 
	 * <p>
	 * <b>Description:</b> This method iterates over a result set and gets the
	 * Hierarchy Relationship objects. 
	 * The columns from the result set are
	 * mapped to the setter methods of the EObjHierarchyRelationship class. Finally, the
	 * object is set in the corresponding DWLHierarchyRelationshipBObj and is added to the result vector
	 * </p>
	 * 
	 * 
	 */


	
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
    	DWLHierarchyRelationshipBObj bObjHierarchyRelationship = null;
		EObjHierarchyRelationship eObjHierarchyRelationship;
        Vector result = new Vector();
        DWLCodeTableHelper codeTableHelper = new DWLCodeTableHelper();
        while (rs.next()){
        	eObjHierarchyRelationship = new EObjHierarchyRelationship();
        	
						// getLong returns 0 for SQL NULL, so each numeric column is followed by
						// wasNull to store null instead of 0.
						long lTempVar = rs
								.getLong("hierarchy_rel_id");
						if (rs.wasNull())
							eObjHierarchyRelationship
									.setHierarchyRelIdPK(null);
						else
							eObjHierarchyRelationship
									.setHierarchyRelIdPK(new Long(lTempVar));
					
									
										
						// Parent and child node ids are kept as separate nullable Longs; a NULL
						// column gives null, never 0.
						lTempVar = rs.getLong("parent_node_id");
						if (rs.wasNull())
							eObjHierarchyRelationship.setParentNodeId(null);
						else
							eObjHierarchyRelationship.setParentNodeId(new Long(lTempVar));
					
										
						lTempVar = rs.getLong("child_node_id");
						if (rs.wasNull())
							eObjHierarchyRelationship.setChildNodeId(null);
						else
							eObjHierarchyRelationship.setChildNodeId(new Long(lTempVar));
					
										
						// getString and getTimestamp already return null for SQL NULL, so these
						// columns need no wasNull check.
						eObjHierarchyRelationship.setDescription(rs.getString("description"));							
					
										
						eObjHierarchyRelationship.setStartDt(rs.getTimestamp("start_dt"));							
					
					
										
						eObjHierarchyRelationship.setEndDt(rs.getTimestamp("end_dt"));							
					
					
																// wasNull reports on the last column read, so it
																// must directly follow this getString.
																String strHierarchyRelationshipLastUpdateUser = rs.getString("LAST_UPDATE_USER");
							if (rs.wasNull())
								eObjHierarchyRelationship.setLastUpdateUser(null);
							else
								eObjHierarchyRelationship.setLastUpdateUser(new String(strHierarchyRelationshipLastUpdateUser));
					
										
						eObjHierarchyRelationship.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));							
					
														
						long hierarchyRelationshipLastUpdateTxId = rs.getLong("LAST_UPDATE_TX_ID");
					
						if (rs.wasNull())
							eObjHierarchyRelationship.setLastUpdateTxId(null);
						else
							eObjHierarchyRelationship.setLastUpdateTxId(new Long(hierarchyRelationshipLastUpdateTxId));
					
                    	
                    	
                    	
                        // Runs after all columns are set, on the same row. The returned object
                        // replaces the local entity, and the cast throws ClassCastException if
                        // that object is not an EObjHierarchyRelationship.
                        eObjHierarchyRelationship = (EObjHierarchyRelationship) DWLHistoryInquiryCommon
        				.getHistoryData(eObjHierarchyRelationship,rs);
        
                        // A new business object is made for each row and is given the fully
                        // populated entity.
                        bObjHierarchyRelationship = (DWLHierarchyRelationshipBObj)createBObj(DWLHierarchyRelationshipBObj.class);
            			bObjHierarchyRelationship.setEObjHierarchyRelationship(eObjHierarchyRelationship);
            			result.addElement(bObjHierarchyRelationship);
            
        }
        return result;
	}

	public Vector processCodeTable(Vector vResultSets) throws Exception {
		return null;
	}

}
