/*
 * Turns the rows of a JDBC result set into InqLevelQueryBObj business objects, each wrapping one
 * EObjInqLevelQuery entity. getObjectFromResultSet copies each row's columns into a new entity,
 * passes it through DWLHistoryInquiryCommon.getHistoryData, and wraps the returned entity in a
 * business object made by the inherited createBObj. createObject builds one business object from
 * the head of a queue of entities.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.GenericResultSetProcessor;
import com.dalmeto.base.admin.services.metadata.entityObject.EObjInqLevelQuery;

import java.sql.ResultSet;
import java.util.Queue;
import java.util.Vector;

public class InqLevelQueryResultSetProcessor extends GenericResultSetProcessor {

	/**
	 * Default constructor.
	 */

	public InqLevelQueryResultSetProcessor() {
		super();
	}

	/**
	 * Method getObjectFromResultSet.
	 * 
	 * @param rs
	 * @return Vector
	 * @throws Exception
	 */

	@SuppressWarnings("unchecked")
	public Vector getObjectFromResultSet(ResultSet rs)
			throws Exception {
		EObjInqLevelQuery eObj = null;
		InqLevelQueryBObj bObjExt = null;

		Vector vec = new Vector();
		while (rs.next()) {
			eObj = new EObjInqLevelQuery();
			// getLong returns 0 for SQL NULL, so wasNull is checked to keep a missing id as null
			// rather than 0.
			long tp_cd = rs.getLong("INQLVLQUERY_ID");
			if (rs.wasNull())
				eObj.setInqLevelQueryId(null);
			else
				eObj.setInqLevelQueryId(new Long(tp_cd));

			// These columns get no wasNull check, so a NULL here is stored as 0.
			eObj.setInquiryLevelId(rs.getLong("INQLVL_ID"));
			eObj.setInqLevelQueryTpCd(rs.getLong("INQLVLQUERY_TP_CD"));
			eObj.setBusinessTxTpCd(rs.getLong("BUSINESS_TX_TP_CD"));
			eObj.setSqlStatement(rs.getString("SQL_STATEMENT"));

			eObj.setStartDate(rs.getTimestamp("START_DT"));
			eObj.setEndDate(rs.getTimestamp("END_DT"));
			eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
			eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			// The returned object replaces eObj and must still be an EObjInqLevelQuery, or the
			// cast throws.
			eObj = (EObjInqLevelQuery) DWLHistoryInquiryCommon
					.getHistoryData(eObj, rs);
			bObjExt = (InqLevelQueryBObj) super
					.createBObj(InqLevelQueryBObj.class);
			bObjExt.setEObjInqLevelQuery(eObj);
			vec.add(bObjExt);

		}
		// With no rows the vector is empty, not null.
		return vec;
	}

	/**
	 * Method createObject.
	 * 
	 * @param eObjs
	 * @return Object
	 * @throws Exception
	 */

	public Object createObject(Object eObjs)
			throws Exception {
		InqLevelQueryBObj theBObj = (InqLevelQueryBObj) super
				.createBObj(InqLevelQueryBObj.class);
		// eObjs must be a Queue or the cast throws ClassCastException.
		Queue eobjQueue = (Queue) eObjs;
		// On an empty queue the business object is returned with no entity set.
		if (!eobjQueue.isEmpty()) {
			// Only the head is used, and remove takes it out of the caller's queue.
			EObjInqLevelQuery theEObj = (EObjInqLevelQuery) eobjQueue.remove();
			theBObj.setEObjInqLevelQuery(theEObj);
		}
		return theBObj;
	}
}
