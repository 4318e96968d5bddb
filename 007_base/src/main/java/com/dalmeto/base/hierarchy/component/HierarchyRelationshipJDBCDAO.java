/*
 * Writes hierarchy relationship rows to the HIERARCHYREL table through SQLQuery, with one INSERT
 * for create and one UPDATE for update. Both paths first pass the entity to the base class's
 * setEObj, then fill a positional list of SQLParam values whose order must match the placeholders
 * in the SQL string. The update matches on the key and on the last-update timestamp the caller
 * held, so a row changed since then is not overwritten. Each call opens its own SQLQuery and
 * closes it in a finally block.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.db.SQLQuery;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

class HierarchyRelationshipJDBCDAO
	extends HierarchyJDBCBase
	implements IHierarchyRelationshipDAO {
	
	/**
	 * Nine placeholders, filled at positions 0 to 8 by setCreateSQLParameter in column order.
	 */
	private static final String HIERARCHYRELATIONSHIP_ADD_SQL =
		"INSERT INTO HIERARCHYREL (HIERARCHY_REL_ID, PARENT_NODE_ID, CHILD_NODE_ID, DESCRIPTION, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
	
	/**
	 * Ten placeholders: the eight SET values at positions 0 to 7, then the key at 8 and the
	 * previous LAST_UPDATE_DT at 9.
	 */
	private static final String HIERARCHYRELATIONSHIP_UPDATE_SQL = 
		"UPDATE HIERARCHYREL SET PARENT_NODE_ID = ?, CHILD_NODE_ID = ?, DESCRIPTION = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ?, LAST_UPDATE_TX_ID = ? WHERE HIERARCHY_REL_ID = ? AND LAST_UPDATE_DT = ?";

	/**
	 * @see com.dalmeto.base.hierarchy.component.IHierarchyRelationshipDAO#createEObjHierarchyRelationship(com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship)
	 */
	public int createEObjHierarchyRelationship(EObjHierarchyRelationship relEObj)
		throws Exception {
		
		List paraList = new ArrayList();
		setEObj(relEObj);
		
		// Runs after setEObj; a key already on the entity is kept, otherwise the value of getIdPK,
		// cast to Long, becomes HIERARCHY_REL_ID.
		if (relEObj.getHierarchyRelIdPK() == null)
			relEObj.setHierarchyRelIdPK((Long) relEObj.getIdPK());
		setCreateSQLParameter(paraList, relEObj);
		SQLQuery sqlQuery = new SQLQuery();
		try {
			return sqlQuery.executeUpdate(HIERARCHYRELATIONSHIP_ADD_SQL, paraList);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			sqlQuery.close();
		}
	}
	
	/**
	 * @see com.dalmeto.base.hierarchy.component.IHierarchyRelationshipDAO#updateEObjHierarchyRelationship(com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship)
	 */
	public int updateEObjHierarchyRelationship(EObjHierarchyRelationship relEObj)
		throws Exception {
		
		List paraList = new ArrayList();
		int result = 0;
		SQLQuery sqlQuery = null;
		Timestamp dbLUD = null;

		try {
			// Read before setEObj so that the WHERE clause compares against the timestamp the
			// caller loaded, while the SET clause takes whatever getLastUpdateDt returns after
			// setEObj.
			Timestamp incomingLUD = relEObj.getLastUpdateDt();
			setEObj(relEObj);
			setUpdateSQLParameter(paraList, relEObj, incomingLUD);
			sqlQuery = new SQLQuery();
			result = sqlQuery.executeUpdate(
				HIERARCHYRELATIONSHIP_UPDATE_SQL,
				paraList);
			// Zero matched rows means the key is absent or LAST_UPDATE_DT no longer equals
			// incomingLUD, and this is reported as an exception rather than a zero return.
			if (result == 0) {
				throw new DWLUpdateException(
					getErrorInfo(relEObj)
						+ " LASTUPDATEDTNONMATCH ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The query is created inside the try, so it is still null if setEObj or the parameter
			// setup throws.
			if (sqlQuery != null)
				sqlQuery.close();
		}
		return result;
	}

	/**
	 * set update parameters
	 */
	private void setUpdateSQLParameter(List paraList, EObjHierarchyRelationship eObj, Timestamp incomingLUD) {
		// PARENT_NODE_ID = ?
		setParameter(paraList, 0, eObj.getParentNodeId(), Types.BIGINT);
		// CHILD_NODE_ID = ?
		setParameter(paraList, 1, eObj.getChildNodeId(), Types.BIGINT);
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
		
		// WHERE HIERARCHY_REL_ID = ?
		setParameter(paraList, 8, eObj.getHierarchyRelIdPK(), Types.BIGINT);
        // AND LAST_UPDATE_DT = ?
        setParameter(paraList, 9, incomingLUD, Types.TIMESTAMP);
	}

	/**
	 * set create parameters
	 */
	private void setCreateSQLParameter(List paraList, EObjHierarchyRelationship eObj) {
		// HIERARCHY_REL_ID = ?
		setParameter(paraList, 0, eObj.getHierarchyRelIdPK(), Types.BIGINT);
		// PARENT_NODE_ID = ?
		setParameter(paraList, 1, eObj.getParentNodeId(), Types.BIGINT);
		// CHILD_NODE_ID = ?
		setParameter(paraList, 2, eObj.getChildNodeId(), Types.BIGINT);
		// DESCRIPTION = ?
		setParameter(paraList, 3, eObj.getDescription(), Types.VARCHAR);
		// START_DT = ?
		setParameter(paraList, 4, eObj.getStartDt(), Types.TIMESTAMP);
		// END_DT = ?
		setParameter(paraList, 5, eObj.getEndDt(), Types.TIMESTAMP);
		// LAST_UPDATE_DT = ?
		setParameter(paraList, 6, eObj.getLastUpdateDt(), Types.TIMESTAMP);
		// LAST_UPDATE_USER = ?
		setParameter(paraList, 7, eObj.getLastUpdateUser(), Types.VARCHAR);
		// LAST_UPDATE_TX_ID = ?
		setParameter(paraList, 8, eObj.getLastUpdateTxId(), Types.BIGINT);
	}

	/**
	 * Appends when position equals the list size and replaces the entry otherwise, so positions
	 * must arrive without gaps; ArrayList.add throws for an index past the size. Example: on an
	 * empty list, positions 0, 1 and 2 each append.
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
