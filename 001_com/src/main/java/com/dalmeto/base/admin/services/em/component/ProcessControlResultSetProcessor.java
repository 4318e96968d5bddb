/*
 * Builds one ProcessControlBObj per row of a process-control result set and returns them in a
 * Vector, keeping row order. Columns go into a temporary object through its setters. The inherited
 * createBObj factory then supplies the instance that receives the temporary's entity object and is
 * added to the result. An empty result set yields an empty Vector.
 */
package com.dalmeto.base.admin.services.em.component;

import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.admin.services.em.obj.ProcessControlBObj;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

//Loads apt objects with resultset rows
public class ProcessControlResultSetProcessor extends DWLResultSetProcessor {
 public static final String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n" 
 		+ "(c) Copyright Sample Vendor Inc. 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * The method that will be called to create the concrete objects from the
	 * resultset and adding them to the vector
	 */
	@Override
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector vecResult = new Vector();
		ProcessControlBObj obj = null;

		while (rs.next()) {
			obj = new ProcessControlBObj();

			obj.setProcessControlId(rs.getString("PROCESSCON_ID"));
			obj.setInstancePK(rs.getString("PROCESSCON_INST_PK"));
			obj.setProdEntityId(rs.getString("PRODENTITY_ID"));
			// A null NEXT_PROCESS_DT leaves the next process date unset.
			Timestamp nextProcessDt = rs.getTimestamp("NEXT_PROCESS_DT");
			if(nextProcessDt != null)
				obj.setNextProcessDate(DWLFunctionUtils.getStringFromTimestamp(nextProcessDt));
			obj.setProcessControlLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(rs.getTimestamp("LAST_UPDATE_DT")));
			obj.setProcessControlLastUpdateUser(rs.getString("LAST_UPDATE_USER"));

			// The kept object receives the populated entity object; the temporary is discarded.
			ProcessControlBObj bObjExt = (ProcessControlBObj) super.createBObj(ProcessControlBObj.class);
			bObjExt.setEObjProcessControl(obj.getEObjProcessControl());
			vecResult.add(bObjExt);
		}

		return vecResult;
	}

}
