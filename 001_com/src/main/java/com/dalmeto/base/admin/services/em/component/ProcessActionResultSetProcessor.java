/*
 * Maps each row of a process-action result set to a ProcessActionBObj and returns them in a Vector
 * in row order; no rows give an empty Vector. A temporary object is filled from the columns. Its
 * entity object is then moved onto an instance built by the inherited createBObj factory, and that
 * instance is what the Vector holds.
 */
package com.dalmeto.base.admin.services.em.component;

import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.admin.services.em.obj.ProcessActionBObj;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

//Loads apt objects with resultset rows
public class ProcessActionResultSetProcessor extends DWLResultSetProcessor {
 public static final String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n" 
 		+ "(c) Copyright Sample Vendor Inc. 2006, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * The method that will be called to create the concrete objects from the
	 * resultset and adding them to the vector
	 */
	@Override
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector vecResult = new Vector();
		ProcessActionBObj obj = null;

		while (rs.next()) {
			obj = new ProcessActionBObj();

			obj.setProcessActionId(rs.getString("PROCESSACTION_ID"));
			obj.setProcessControlId(rs.getString("PROCESSCON_ID"));
			obj.setEntityEventCatId(rs.getString("ENTITYEVENTCAT_ID"));
			// NEXT_PROCESS_DT may be null; the next process date is set only when a timestamp is
			// present.
			Timestamp nextProcessDt = rs.getTimestamp("NEXT_PROCESS_DT");
			if(nextProcessDt != null)
				obj.setNextProcessDate(DWLFunctionUtils.getStringFromTimestamp(nextProcessDt));
			obj.setEventCatCode(rs.getString("EVENT_CAT_CD"));
			obj.setEventStatus(rs.getString("EVENT_STATUS"));
			obj.setProcessActionLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(rs.getTimestamp("LAST_UPDATE_DT")));
			obj.setProcessActionLastUpdateUser(rs.getString("LAST_UPDATE_USER"));

			ProcessActionBObj bObjExt = (ProcessActionBObj) super.createBObj(ProcessActionBObj.class);
			bObjExt.setEObjProcessAction(obj.getEObjProcessAction());
			// The event category code is also set straight on the returned object, rather than
			// relying on the entity-object hand-off to carry it.
			bObjExt.setEventCatCode(rs.getString("EVENT_CAT_CD"));
			vecResult.add(bObjExt);
		}

		return vecResult;
	}

}
