/*
 * Turns each row of an event result set into an EventBObj and returns them in a Vector, in row
 * order. Each row first fills a temporary object through its setters. Its entity object is then
 * handed to a fresh instance from the inherited createBObj factory, and only that instance is
 * kept. An empty result set gives an empty Vector.
 */
package com.dalmeto.base.admin.services.em.component;

import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.admin.services.em.obj.EventBObj;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

//Loads apt objects with resultset rows
public class EventResultSetProcessor extends DWLResultSetProcessor {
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
	
		EventBObj obj = null;
		while (rs.next()) {
			obj = new EventBObj();
			obj.setEventId(rs.getString("EVENT_ID"));
			obj.setProcessActionId(rs.getString("PROCESSACTION_ID"));
			obj.setEventDefinitionType(rs.getString("EVENTDEF_TP_CD"));
			obj.setDescription(rs.getString("DESCRIPTION"));
			// Nullable dates are converted to strings only when a timestamp is present, so a null
			// column leaves the field unset instead of passing null to the converter.
			Timestamp ts = rs.getTimestamp("NOTIF_EFFECT_DT");
			if(ts != null)
				obj.setNotificationEffectiveDate(DWLFunctionUtils.getStringFromTimestamp(ts));
			ts = rs.getTimestamp("CREATED_DT");
			if(ts != null)
				obj.setCreatedDate(DWLFunctionUtils.getStringFromTimestamp(ts));
			ts = rs.getTimestamp("END_DT");
			if(ts != null)
				obj.setEndDate(DWLFunctionUtils.getStringFromTimestamp(ts));
			obj.setEventTrigger(rs.getString("EVENT_TRIGGER"));
			obj.setEventLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(rs.getTimestamp("LAST_UPDATE_DT")));
			obj.setEventLastUpdateUser(rs.getString("LAST_UPDATE_USER"));

			// Only the populated entity object carries over to the kept instance; the temporary
			// object is discarded.
			EventBObj bObjExt = (EventBObj) super.createBObj(EventBObj.class);
			bObjExt.setEObjEvent(obj.getEObjEvent());
			vecResult.add(bObjExt);
		}

		return vecResult;
	}

}
