/*
 * Writes EObjHierarchy rows to the HIERARCHY table through SQLQuery. Both create and update first
 * run the inherited setEObj to fill the key and audit columns. They then build a positional list
 * of SQLParam objects whose order must match the placeholders of the matching SQL string. Updates
 * use the last-update timestamp as an optimistic lock: the row changes only if its stored
 * LAST_UPDATE_DT still equals the value the caller read.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.db.SQLQuery;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class is the JDBC implementation class of IHierarchyDAO for EObjHierarchy
 * entity.
 *
 */

class HierarchyJDBCDAO extends HierarchyJDBCBase implements IHierarchyDAO {
    
    /**
     * Nine placeholders, bound in this column order by setCreateSQLParameter positions 0 to 8.
     */
    private static final String HIERARCHY_ADD_SQL = "INSERT INTO HIERARCHY (HIERARCHY_ID, NAME, START_DT, "
            + "DESCRIPTION, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID, HIERARCHY_TP_CD)"
            + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * The final two placeholders are the key and the timestamp the caller last saw; any other
     * stored timestamp matches no row.
     */
    private static final String HIERARCHY_UPDATE_SQL = "UPDATE HIERARCHY SET NAME = ?, START_DT = ?, DESCRIPTION = ?, END_DT = ?, "
            + "LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ?, LAST_UPDATE_TX_ID = ?, HIERARCHY_TP_CD = ? WHERE HIERARCHY_ID = ? "
            + "AND LAST_UPDATE_DT = ?";

    /**
     *
     * @param eObj
     *            EObjHierarchy
     * @throws Exception
     * @return int - the number of records affected
     */
    public int createEObjHierarchy(EObjHierarchy eObj) throws Exception {
        int result = 0;

        List paraList = new ArrayList();
        // Must run before the parameters are built, since it may generate the key and always sets
        // LAST_UPDATE_DT and LAST_UPDATE_USER, plus LAST_UPDATE_TX_ID when a transaction id
        // exists.
        setEObj(eObj);
        // The generic key is copied to the hierarchy key only when the latter is unset, so a
        // caller-set hierarchy key wins.
        if(eObj.getHierarchyIdPK() == null)
            eObj.setHierarchyIdPK((Long) eObj.getIdPK());
        
        setCreateSQLParameter(paraList, eObj);

        SQLQuery sqlQuery = new SQLQuery();
        try {
            result = sqlQuery.executeUpdate(HIERARCHY_ADD_SQL, paraList);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // The query is closed whether the insert succeeds or throws.
            sqlQuery.close();
        }
        return result;
    }
    
    private void setCreateSQLParameter(List paraList, EObjHierarchy eObj) {
        setParameter(paraList, 0, eObj.getHierarchyIdPK(), Types.BIGINT);
        setParameter(paraList, 1, eObj.getName(), Types.VARCHAR);
        setParameter(paraList, 2, eObj.getStartDt(), Types.TIMESTAMP);
        setParameter(paraList, 3, eObj.getDescription(), Types.VARCHAR);
        setParameter(paraList, 4, eObj.getEndDt(), Types.TIMESTAMP);
        setParameter(paraList, 5, eObj.getLastUpdateDt(), Types.TIMESTAMP);
        setParameter(paraList, 6, eObj.getLastUpdateUser(), Types.VARCHAR);
        setParameter(paraList, 7, eObj.getLastUpdateTxId(), Types.BIGINT);
        setParameter(paraList, 8, eObj.getHierarchyTpCd(), Types.BIGINT);
    }
    /**
     * To Update the database using the EObjHierarchy object input
     *
     * @param eObj
     *            the EObjHierarchy object
     * @throws Exception
     * @return int the number of rows affected
     */
    public int updateEObjHierarchy(EObjHierarchy eObj) throws Exception {

        List paraList = new ArrayList();
        int result = 0;
        SQLQuery sqlQuery = null;
        Timestamp dbLUD = null;
        Timestamp incomingLUD = null;
        try {
            // Captured before setEObj overwrites the timestamp, so the WHERE clause compares
            // against the value the caller read, not the new one.
            incomingLUD = eObj.getLastUpdateDt();
            setEObj(eObj);
            setUpdateSQLParameter(paraList, eObj, incomingLUD);
            sqlQuery = new SQLQuery();
            result = sqlQuery.executeUpdate(HIERARCHY_UPDATE_SQL, paraList);
            // Zero rows means the key is absent or another write changed LAST_UPDATE_DT since it
            // was read.
            if (result == 0) {
                throw new DWLUpdateException(getErrorInfo(eObj)
                        + " LASTUPDATEDTNONMATCH ");
            } 

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (sqlQuery != null) {
                sqlQuery.close();
            }
        }
        return result;
    }

    private void setUpdateSQLParameter(List paraList, EObjHierarchy eObj,
            Timestamp incomingLUD) {
        setParameter(paraList, 0, eObj.getName(), Types.VARCHAR);
        setParameter(paraList, 1, eObj.getStartDt(), Types.TIMESTAMP);
        setParameter(paraList, 2, eObj.getDescription(), Types.VARCHAR);
        setParameter(paraList, 3, eObj.getEndDt(), Types.TIMESTAMP);
        setParameter(paraList, 4, eObj.getLastUpdateDt(), Types.TIMESTAMP);
        setParameter(paraList, 5, eObj.getLastUpdateUser(), Types.VARCHAR);
        setParameter(paraList, 6, eObj.getLastUpdateTxId(), Types.BIGINT);
        setParameter(paraList, 7, eObj.getHierarchyTpCd(), Types.BIGINT);
        setParameter(paraList, 8, eObj.getHierarchyIdPK(), Types.BIGINT);
        setParameter(paraList, 9, incomingLUD, Types.TIMESTAMP);
    }
    
    private void setParameter(List paraList, int position, Object value,
            int type) {
        SQLParam sqlParam = new SQLParam(value, type);
        // Callers fill positions from 0 upward, so add appends. A position beyond the list size
        // would make ArrayList.add throw, and an earlier position is replaced.
        if (position >= paraList.size()) {
            paraList.add(position, sqlParam);
        } else {
            paraList.set(position, sqlParam);
        }
    }
}
