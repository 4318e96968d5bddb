/*
 * Writes EObjHierarchyNode rows to the HIERARCHYNODE table, following the same pattern as the
 * hierarchy DAO. Each write runs the inherited setEObj to supply a missing key and stamp the audit
 * columns. It then binds twelve or thirteen positional SQLParam values whose order must track the
 * column lists in the two SQL strings. Updates are guarded by the stored LAST_UPDATE_DT, and a
 * miss raises DWLUpdateException rather than returning zero.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.db.SQLQuery;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class is the JDBC implementation class of IHierarchyNodeDAO for EObjHierarchyNode
 * entity.
 *
 */

class HierarchyNodeJDBCDAO extends HierarchyJDBCBase implements IHierarchyNodeDAO {
    
    /**
     * Twelve placeholders, matched by setCreateSQLParameter positions 0 to 11; adding a column
     * means changing both.
     */
    private static final String HIERARCHYNODE_ADD_SQL = "INSERT INTO HIERARCHYNODE (HIERARCHY_NODE_ID, HIERARCHY_ID, "
        + "ENTITY_NAME, INSTANCE_PK, DESCRIPTION, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID, "
        + "NODEDESIG_TP_CD, LOCALEDESCRIPTION) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Eleven SET columns come first, then the node key and the caller's prior timestamp as the
     * optimistic-lock condition.
     */
    private static final String HIERARCHYNODE_UPDATE_SQL = "UPDATE HIERARCHYNODE SET HIERARCHY_ID = ?, ENTITY_NAME = ?, INSTANCE_PK = ?, "
        + "DESCRIPTION = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ?, LAST_UPDATE_TX_ID = ?, "
        + "NODEDESIG_TP_CD = ?, LOCALEDESCRIPTION = ? WHERE HIERARCHY_NODE_ID = ? AND LAST_UPDATE_DT = ?";
        
    /**
     * To insert into the database using the EObjHierarchyNode object input
     *
     * @param nodeEObj
     *            the EObjHierarchyNode object
     * @throws Exception
     * @return int the number of rows affected
     */
    public int createEObjHierarchyNode(EObjHierarchyNode nodeEObj) throws Exception {
        List paraList = new ArrayList();
        int result = 0;

        // Runs before the parameters are built because it supplies the generated key and the new
        // audit values they bind.
        setEObj(nodeEObj);
        // A caller-supplied node key is kept; otherwise the key from setEObj is copied over. A key
        // of any type other than Long makes the cast throw ClassCastException.
        if(nodeEObj.getHierarchyNodeIdPK() == null)
            nodeEObj.setHierarchyNodeIdPK((Long) nodeEObj.getIdPK());
        setCreateSQLParameter(paraList, nodeEObj);

        SQLQuery sqlQuery = new SQLQuery();
        try {
            result = sqlQuery.executeUpdate(HIERARCHYNODE_ADD_SQL, paraList);

        } catch (Exception e) {
            // The failure is printed and rethrown unchanged; the finally block still closes the
            // query.
            e.printStackTrace();
            throw e;
        } finally {
            sqlQuery.close();
        }

        return result;
    }
    
    /**
     * To Update the database using the EObjHierarchyNode object input
     *
     * @param nodeEObj
     *            the EObjHierarchyNode object
     * @throws Exception
     * @return int the number of rows affected
     */
    public int updateEObjHierarchyNode(EObjHierarchyNode nodeEObj) throws Exception {
        List paraList = new ArrayList();
        int result = 0;
        SQLQuery sqlQuery = null;
        Timestamp dbLUD = null;
        Timestamp inComingLUD = null;
        try {
            // Read before setEObj replaces it with the new time, so position 12 carries the
            // timestamp the caller saw.
            inComingLUD = nodeEObj.getLastUpdateDt();
            setEObj(nodeEObj);
            setUpdateSQLParameter(paraList, nodeEObj, inComingLUD);
            sqlQuery = new SQLQuery();
            result = sqlQuery.executeUpdate(HIERARCHYNODE_UPDATE_SQL, paraList);
            // A missing row, for example because another transaction has since changed
            // LAST_UPDATE_DT, is reported as an exception carrying the class and key from
            // getErrorInfo.
            if (result == 0) {
                throw new DWLUpdateException(getErrorInfo(nodeEObj)
                        + " LASTUPDATEDTNONMATCH ");
            } 

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // sqlQuery stays null if setEObj or parameter building throws first, so the close is
            // skipped then.
            if (sqlQuery != null) {
                sqlQuery.close();
            }
        }
        return result;
    }
    
    private void setUpdateSQLParameter(List paraList, EObjHierarchyNode eObj,
            Timestamp inComingLUD) {
        setParameter(paraList, 0, eObj.getHierarchyId(), Types.BIGINT);
        setParameter(paraList, 1, eObj.getEntityName(), Types.VARCHAR);
        setParameter(paraList, 2, eObj.getInstancePK(), Types.BIGINT);
        setParameter(paraList, 3, eObj.getDescription(), Types.VARCHAR);
        setParameter(paraList, 4, eObj.getStartDt(), Types.TIMESTAMP);
        setParameter(paraList, 5, eObj.getEndDt(), Types.TIMESTAMP);
        setParameter(paraList, 6, eObj.getLastUpdateDt(), Types.TIMESTAMP);
        setParameter(paraList, 7, eObj.getLastUpdateUser(), Types.VARCHAR);
        setParameter(paraList, 8, eObj.getLastUpdateTxId(), Types.BIGINT);
        setParameter(paraList, 9, eObj.getNodeDesignationType(), Types.BIGINT);
        setParameter(paraList, 10, eObj.getLocaleDescription(), Types.VARCHAR);
        // The key and the old timestamp go last to match the WHERE clause; positions 0 to 10
        // follow the SET order.
        setParameter(paraList, 11, eObj.getHierarchyNodeIdPK(), Types.BIGINT);
        setParameter(paraList, 12, inComingLUD, Types.TIMESTAMP);
    }
    
    private void setCreateSQLParameter(List paraList, EObjHierarchyNode eObj) {
        // Binds the same values as the update, but with the key first to match the INSERT column
        // order and without the old timestamp.
        setParameter(paraList, 0, eObj.getHierarchyNodeIdPK(), Types.BIGINT);
        setParameter(paraList, 1, eObj.getHierarchyId(), Types.BIGINT);
        setParameter(paraList, 2, eObj.getEntityName(), Types.VARCHAR);
        setParameter(paraList, 3, eObj.getInstancePK(), Types.BIGINT);
        setParameter(paraList, 4, eObj.getDescription(), Types.VARCHAR);
        setParameter(paraList, 5, eObj.getStartDt(), Types.TIMESTAMP);
        setParameter(paraList, 6, eObj.getEndDt(), Types.TIMESTAMP);
        setParameter(paraList, 7, eObj.getLastUpdateDt(), Types.TIMESTAMP);
        setParameter(paraList, 8, eObj.getLastUpdateUser(), Types.VARCHAR);
        setParameter(paraList, 9, eObj.getLastUpdateTxId(), Types.BIGINT);
        setParameter(paraList, 10, eObj.getNodeDesignationType(), Types.BIGINT);
        setParameter(paraList, 11, eObj.getLocaleDescription(), Types.VARCHAR);
    }
    
    private void setParameter(List paraList, int position, Object value,
            int type) {
        SQLParam sqlParam = new SQLParam(value, type);
        // Positions are filled from 0 upward, so this appends. A gap would make ArrayList.add
        // throw, and a reused position is overwritten.
        if (position >= paraList.size()) {
            paraList.add(position, sqlParam);
        } else {
            paraList.set(position, sqlParam);
        }
    }
    
}
