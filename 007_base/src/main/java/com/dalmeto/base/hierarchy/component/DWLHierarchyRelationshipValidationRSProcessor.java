package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLResultSetProcessor;

import java.sql.ResultSet;
import java.util.Vector;

public class DWLHierarchyRelationshipValidationRSProcessor extends
		DWLResultSetProcessor {
	/**
	 * <p>
	 * <b>Purpose:</b> This method returns a Vector of DWLHierarchyRelationshipBObj object.
	 * </p>
	 * 
	 * <p>
	 * <b>Description:</b> This method iterates over the result set and maps
	 * the PARENT_NODE_ID column to the parent node id of a
	 * DWLHierarchyRelationshipBObj for each row.
	 * </p>
	 * 
	 * 
	 * 
	 */
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		DWLHierarchyRelationshipBObj bObj = null;
		Vector result = new Vector();

		// Only PARENT_NODE_ID is read. Each row gives a business object with just the parent node
		// id set, as a decimal string; for example, 1024 becomes "1024".
		while (rs.next()) {
			bObj = (DWLHierarchyRelationshipBObj) createBObj(DWLHierarchyRelationshipBObj.class);

			long lTempVar = rs.getLong("PARENT_NODE_ID");
			// getLong gives 0 for SQL NULL; wasNull keeps that case null instead of "0".
			if (rs.wasNull())
				bObj.setParentNodeId(null);
			else
				bObj.setParentNodeId(new Long(lTempVar).toString());
			result.add(bObj);
		}
		return result;
	}

}
