/*
 * Fills in the bookkeeping fields of an entity object before the hierarchy DAO subclasses write
 * it. setEObj generates a primary key when none is set, then stamps the last-update time, user and
 * transaction id from the object's control data. Subclasses call setEObj before building their SQL
 * parameters, and use getErrorInfo to label failed updates.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;

import java.sql.Timestamp;

/**
 * 
 * This class is the base class for all HierarchyJDBCDAO classes.
 *
 */
class HierarchyJDBCBase {
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(HierarchyJDBCBase.class);
	protected void setEObj(DWLEObjCommon anEObj) throws Exception  {
        Object aUniqueId = anEObj.getIdPK();

        // An id that is null or prints as an empty string counts as missing. For an EObjHierarchy
        // the factory key becomes id_factory_hierarchy.
        if (( aUniqueId == null ) || ( "".equals(aUniqueId.toString())  ))
        {
            String tableName = getTableName(anEObj);
            IDWLIDFactory idFactory = DWLClassFactory.getIDFactory("id_factory_" +
                                      tableName.toLowerCase());
            aUniqueId = idFactory.generateID(new Object());
            anEObj.setIdPK(aUniqueId);
        }
        // Use the transaction time unless sync_subtrans_time is switched off
        boolean sync_flag=true;
        // Any failure reading sync_subtrans_time is ignored, so the flag stays true and the
        // transaction sync time is used.
        try {
            if ("false".equalsIgnoreCase(DWLCommonProperties
                    .getProperty("sync_subtrans_time").trim()))
                sync_flag = false;
        } catch (Exception ex) {
        }
        Timestamp ts = null;
        if (sync_flag) {
            ts = (Timestamp) anEObj.getControl().get(
                    "transaction_sync_time");
            if (ts == null)
                ts = new Timestamp(System.currentTimeMillis());
        } else {
            ts = new Timestamp(System.currentTimeMillis());
        }
        // Drop sub-second precision when precision_ind is set
        try {
            // Unlike the block above, a failure here is printed and rethrown, so setEObj stops
            // before any audit field is set.
            if (ts != null && DWLCommonProperties.getProperty("precision_ind").trim().equalsIgnoreCase("true"))
                ts.setNanos(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        anEObj.setLastUpdateDt(ts);
        anEObj.setLastUpdateUser(anEObj.getControl().getRequesterName());
        if (anEObj.getControl().getTxnId() != null)
            anEObj.setLastUpdateTxId(new Long(anEObj.getControl().getTxnId()));
    }
	
	 /**
     * This method will return name of the table for the EObj.
     * 
     * @param eobj
     *            the eobj
     * @return String - the table name
     */
    private String getTableName(DWLEObjCommon eobj) {
        Class ctClass = eobj.getClass();
        String longName = ctClass.getName();
        int lastDotPos = longName.lastIndexOf(".");
        String simpleName = longName.substring(lastDotPos + 1);
        // Drops the first four characters of the simple class name, so EObjHierarchyNode gives
        // HierarchyNode. A simple name shorter than four characters makes substring throw.
        String tableName = simpleName.substring(4);
        return tableName;
    }
    
    /**
     * 
     * @param eObj
     * @return Error information string
     */
    protected String getErrorInfo(DWLEObjCommon eObj){
        String errorMsg = new String();
        errorMsg = errorMsg + eObj.getClass() + " | ";
        errorMsg = errorMsg + eObj.getIdPK();
        return errorMsg;
     }
}
