/*
 * Maps each row of a hierarchy node query onto an EObjHierarchyNode, lets
 * DWLHistoryInquiryCommon.getHistoryData process it with the same row, and wraps the result in a
 * DWLHierarchyNodeBObj. Rows are read in cursor order, so the returned Vector keeps the query's
 * order, and an empty result set gives an empty Vector. Every column read here is looked up by
 * name, so the query must select all of them or the lookup throws.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;

import java.sql.ResultSet;
import java.util.Vector;

public  class DWLHierarchyNodeResultSetProcessor extends DWLResultSetProcessor {

	/**
	 * <p>
	 * <b>Purpose:</b> This method returns a Vector of Hierarchy Node objects.
	 * </p>
	 * 
	 * <p>
	 * <b>Description:</b> This method iterates over a result set and gets the
	 * Hierarchy Node objects. 
	 * The columns from the result set are
	 * mapped to the setter methods of the EObjHierarchyNode class. Finally, the
	 * object is set in the corresponding DWLHierarchyNodeBObj and is added to the result vector
	 * </p>
	 * 
	 * 
	 */

	
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
    	DWLHierarchyNodeBObj bObjHierarchyNode = null;
    	EObjHierarchyNode eObjHierarchyNode;
        Vector result = new Vector();
        DWLCodeTableHelper codeTableHelper = new DWLCodeTableHelper();
        while (rs.next()){
        	eObjHierarchyNode = new EObjHierarchyNode();
        	
						// Numeric columns pair getLong with wasNull because getLong returns 0 for
						// SQL NULL; for example, a NULL hierarchy_node_id becomes a null key
						// rather than 0.
						long lTempVar = rs.getLong("hierarchy_node_id");
						if (rs.wasNull()){
							eObjHierarchyNode.setHierarchyNodeIdPK(null);
						}else{
							eObjHierarchyNode.setHierarchyNodeIdPK(new Long(lTempVar));		
						}

					
											
						lTempVar = rs.getLong("hierarchy_id");
						if (rs.wasNull())
							eObjHierarchyNode.setHierarchyId(null);
						else
							eObjHierarchyNode.setHierarchyId(new Long(lTempVar));
					
										
						// getString and getTimestamp already return null for SQL NULL, so these
						// columns skip the wasNull check.
						eObjHierarchyNode.setEntityName(rs.getString("entity_name"));							
					
					
											
						lTempVar = rs.getLong("instance_pk");
						if (rs.wasNull())
							eObjHierarchyNode.setInstancePK(null);
						else
							eObjHierarchyNode.setInstancePK(new Long(lTempVar));
					
										
						eObjHierarchyNode.setDescription(rs.getString("description"));							
					
					
											
						eObjHierarchyNode.setStartDt(rs.getTimestamp("start_dt"));							
					
					
											
						eObjHierarchyNode.setEndDt(rs.getTimestamp("end_dt"));							
					
					
																// wasNull reports on the last column read, so it
																// must come straight after this getString and before
																// any other read.
																String strHierarchyNodeLastUpdateUser = rs.getString("LAST_UPDATE_USER");
							if (rs.wasNull())
								eObjHierarchyNode.setLastUpdateUser(null);
							else
								eObjHierarchyNode.setLastUpdateUser(new String(strHierarchyNodeLastUpdateUser));
					
										
						eObjHierarchyNode.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));							
					
								
						long hierarchyNodeLastUpdateTxId = rs.getLong("LAST_UPDATE_TX_ID");
					
						if (rs.wasNull())
							eObjHierarchyNode.setLastUpdateTxId(null);
						else
							eObjHierarchyNode.setLastUpdateTxId(new Long(hierarchyNodeLastUpdateTxId));
					
                    	
                    	// Node designation type code; a NULL column is stored as null instead of
                    	// code 0.
                    	long nodeDesigType = rs.getLong("nodedesig_tp_cd");
                    	if (rs.wasNull()) {
                    		eObjHierarchyNode.setNodeDesignationType(null);
					} else {
						eObjHierarchyNode.setNodeDesignationType(new Long(
								nodeDesigType));
                    	}
                    	String localeDesc = rs.getString("localedescription");
                    	
                    	if (rs.wasNull()) {
                    		eObjHierarchyNode.setLocaleDescription(null);
					} else {
						eObjHierarchyNode.setLocaleDescription(new String(
								localeDesc));
                    	}
                        
                        // Runs after all columns are set, on the same row. The returned object
                        // replaces the local entity, and the cast throws ClassCastException if
                        // that object is not an EObjHierarchyNode.
                        eObjHierarchyNode = (EObjHierarchyNode) DWLHistoryInquiryCommon
        				.getHistoryData(eObjHierarchyNode,rs);
        
                    	// A new business object is made for each row and is given the fully
                    	// populated entity last.
                    	bObjHierarchyNode = (DWLHierarchyNodeBObj)createBObj(DWLHierarchyNodeBObj.class);
            			bObjHierarchyNode.setEObjHierarchyNode(eObjHierarchyNode);
            			result.addElement(bObjHierarchyNode);
            
        }
        return result;
	}

	public Vector processCodeTable(Vector vResultSets) throws Exception {
		return null;
	}

}
