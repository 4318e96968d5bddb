/*
 * Turns each row of a hierarchy ID query into a DWLHierarchyBObj whose entity object carries only
 * the hierarchy_id key, keeping cursor order.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;

import java.sql.ResultSet;
import java.util.Vector;

public class DWLHierarchyIDResultSetProcessor extends DWLResultSetProcessor {

	@Override
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		EObjHierarchy eObjHierarchy;
        DWLHierarchyBObj bObjHierarchy = null;
        Vector result = new Vector();

		while (rs.next()){
			eObjHierarchy = new EObjHierarchy();

			// getLong returns 0 for SQL NULL, so wasNull is checked to keep a NULL key apart from
			// a real 0.
			long lTempVar = rs.getLong("hierarchy_id");
				if (rs.wasNull())
					eObjHierarchy.setHierarchyIdPK(null);
				else{
					eObjHierarchy.setHierarchyIdPK(new Long(lTempVar));
					}

		    bObjHierarchy = (DWLHierarchyBObj)createBObj(DWLHierarchyBObj.class);
			bObjHierarchy.setEObjHierarchy(eObjHierarchy);
			result.addElement(bObjHierarchy);
		}
		return result;
	}

}
