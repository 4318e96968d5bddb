package com.dalmeto.base.admin.common;

import com.dalmeto.base.DWLResultSetProcessor;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Result set processor for the Admin layer. This base implementation extracts no objects.
 * 
 */
public class DWLAdminResultSetProcessor extends DWLResultSetProcessor {

    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n"
            + "(c) Copyright Example Corp. 2007, 2014\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Always returns null; subclasses provide the extraction of BOs from the ResultSet.
     * 
     * @param rs
     *            java.sql.ResultSet
     * @return null
     */
    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        
        // Callers must handle a null result. The ResultSet is neither read nor closed here, so the
        // caller keeps ownership of it.
        return null;
    }
}
