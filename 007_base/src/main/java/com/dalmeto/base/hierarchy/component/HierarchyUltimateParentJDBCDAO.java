/*
 * Persists hierarchy ultimate-parent rows in the HIERARCHYULTPAR table by binding entity fields to
 * a fixed INSERT or UPDATE run through SQLQuery. Create calls setEObj, fills in the key if it is
 * missing, binds eight values and returns what executeUpdate reports. Update binds nine values,
 * the last two being the key and the caller's original LAST_UPDATE_DT, and turns a zero result
 * into a DWLUpdateException. Failures are printed and rethrown unchanged.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.db.SQLQuery;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

class HierarchyUltimateParentJDBCDAO
	extends HierarchyJDBCBase
	implements IHierarchyUltimateParentDAO {
	
	/**
	 * Eight placeholders, bound at positions 0 to 7 in the order of the column list.
	 */
	private static final String HIERARCHYULTIMATEPARENT_ADD_SQL =
		"INSERT INTO HIERARCHYULTPAR (HIER_ULT_PAR_ID, HIERARCHY_NODE_ID, DESCRIPTION, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
	
	/**
	 * Nine placeholders: seven SET values at positions 0 to 6, the key at 7 and the previous
	 * timestamp at 8; changing either column list means renumbering setUpdateSQLParameter.
	 */
	private static final String HIERARCHYULTIMATEPARENT_UPDATE_SQL = 
		"UPDATE HIERARCHYULTPAR SET HIERARCHY_NODE_ID = ?, DESCRIPTION = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ?, LAST_UPDATE_TX_ID = ? WHERE HIER_ULT_PAR_ID = ? AND LAST_UPDATE_DT = ?";

	/**
	 * @see com.dalmeto.base.hierarchy.component.IHierarchyUltimateParentDAO#createEObjHierarchyUltimateParent(com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent)
	 */
	public int createEObjHierarchyUltimateParent(EObjHierarchyUltimateParent upEObj)
		throws Exception {
			
		List paraList = new ArrayList();
		setEObj(upEObj);
		// Only a null key is replaced, using the value of getIdPK cast to Long after setEObj has
		// run.
		if (upEObj.getHierarchyUltimateParentIdPK() == null)
			upEObj.setHierarchyUltimateParentIdPK((Long) upEObj.getIdPK());
		setCreateSQLParameter(paraList, upEObj);
		SQLQuery sqlQuery = new SQLQuery();
		try {
			return sqlQuery.executeUpdate(HIERARCHYULTIMATEPARENT_ADD_SQL, paraList);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The query is built before the try, so the finally block can close it with no null
			// check.
			sqlQuery.close();
		}
	}
	
	/**
	 * @see com.dalmeto.base.hierarchy.component.IHierarchyUltimateParentDAO#updateEObjHierarchyUltimateParent(com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent)
	 */
	public int updateEObjHierarchyUltimateParent(EObjHierarchyUltimateParent upEObj)
		throws Exception {
			
		List paraList = new ArrayList();
		int result = 0;
		SQLQuery sqlQuery = null;
		Timestamp dbLUD = null;
		Timestamp incomingLUD = null;

		try {
			// Captured before setEObj, so the timestamp in the WHERE clause is the one the caller
			// read even if the entity's value differs once setEObj has run.
			incomingLUD = upEObj.getLastUpdateDt();
			setEObj(upEObj);
			setUpdateSQLParameter(paraList, upEObj, incomingLUD);
			sqlQuery = new SQLQuery();
			result = sqlQuery.executeUpdate(
				HIERARCHYULTIMATEPARENT_UPDATE_SQL,
				paraList);
			// No updated row means another write moved LAST_UPDATE_DT past incomingLUD or the key
			// does not exist; the message is getErrorInfo followed by LASTUPDATEDTNONMATCH.
			if (result == 0) {
				throw new DWLUpdateException(
					getErrorInfo(upEObj)
						+ " LASTUPDATEDTNONMATCH ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Null when the failure happened before the SQLQuery was constructed.
			if (sqlQuery != null)
				sqlQuery.close();
		}
		return result;
	}

	/**
	 * set update parameters
	 */
	private void setUpdateSQLParameter(List paraList, EObjHierarchyUltimateParent eObj, Timestamp incomingLUD) {
		// HIERARCHY_NODE_ID = ?
		setParameter(paraList, 0, eObj.getHierarchyNodeId(), Types.BIGINT);
		// DESCRIPTION = ?
		setParameter(paraList, 1, eObj.getDescription(), Types.VARCHAR);
		// START_DT = ?
		setParameter(paraList, 2, eObj.getStartDt(), Types.TIMESTAMP);
		// END_DT = ?
		setParameter(paraList, 3, eObj.getEndDt(), Types.TIMESTAMP);
		// LAST_UPDATE_DT = ?
		setParameter(paraList, 4, eObj.getLastUpdateDt(), Types.TIMESTAMP);
		// LAST_UPDATE_USER = ?
		setParameter(paraList, 5, eObj.getLastUpdateUser(), Types.VARCHAR);
		// LAST_UPDATE_TX_ID = ?
		setParameter(paraList, 6, eObj.getLastUpdateTxId(), Types.BIGINT);
		
		// WHERE HIER_ULT_PAR_ID = ?
		setParameter(paraList, 7, eObj.getHierarchyUltimateParentIdPK(), Types.BIGINT);
        // AND LAST_UPDATE_DT = ?
        setParameter(paraList, 8, incomingLUD, Types.TIMESTAMP);
	}

	/**
	 * set create parameters
	 */
	private void setCreateSQLParameter(List paraList, EObjHierarchyUltimateParent eObj) {
		// HIER_ULT_PAR_ID = ?
		setParameter(paraList, 0, eObj.getHierarchyUltimateParentIdPK(), Types.BIGINT);
		// HIERARCHY_NODE_ID = ?
		setParameter(paraList, 1, eObj.getHierarchyNodeId(), Types.BIGINT);
		// DESCRIPTION = ?
		setParameter(paraList, 2, eObj.getDescription(), Types.VARCHAR);
		// START_DT = ?
		setParameter(paraList, 3, eObj.getStartDt(), Types.TIMESTAMP);
		// END_DT = ?
		setParameter(paraList, 4, eObj.getEndDt(), Types.TIMESTAMP);
		// LAST_UPDATE_DT = ?
		setParameter(paraList, 5, eObj.getLastUpdateDt(), Types.TIMESTAMP);
		// LAST_UPDATE_USER = ?
		setParameter(paraList, 6, eObj.getLastUpdateUser(), Types.VARCHAR);
		// LAST_UPDATE_TX_ID = ?
		setParameter(paraList, 7, eObj.getLastUpdateTxId(), Types.BIGINT);
	}

	/**
	 * A new SQLParam is added at the end when position reaches the list size and overwrites the
	 * existing slot otherwise. Example: after positions 0 to 7 are filled, size is 8 and position
	 * 8 appends; a position of 10 would make ArrayList.add throw.
	 */
	private void setParameter(List paraList, int position, Object value, int type) {
		SQLParam sqlParam = new SQLParam(value, type);
		if (position >= paraList.size()) {
			paraList.add(position, sqlParam);
		}
		else {
			paraList.set(position, sqlParam);
		}
	}
}
