/*
 * Reads each row of an extension set query into an entity object, wraps it in a
 * DWLExtensionSetBObj created through the base class, and collects the objects in row order. The
 * static getLong helper is shared with the condition value processor in this package.
 */
package com.dalmeto.base.admin.services.ef.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ef.entityObject.DWLEObjExtensionSet;
import com.dalmeto.base.admin.services.ef.obj.DWLExtensionSetBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Turns EXTENSIONSET rows, or H_EXTENSIONSET rows (history columns first), into extension sets.
 */
public class DWLExtensionSetResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector v = new Vector();
        // The history layout is detected once from the first column label, not row by row.
        boolean history = rs.getMetaData().getColumnLabel(1).equalsIgnoreCase("HIST_ID_PK");
        while (rs.next()) {
            DWLEObjExtensionSet eObj = new DWLEObjExtensionSet();
            eObj.setExtensionSetId(getLong(rs, "EXTENSION_SET_ID"));
            eObj.setExtensionSetName(rs.getString("EXT_SET_NAME"));
            eObj.setExtensionSetDescription(rs.getString("EXT_SET_DESC"));
            eObj.setJavaClassName(rs.getString("JAVA_CLASS_NAME"));
            eObj.setRuleSetName(rs.getString("RULE_SET_NAME"));
            eObj.setDwlProductType(getLong(rs, "DWL_PROD_TP_CD"));
            eObj.setDwlExtensionIndicator(rs.getString("DWL_EXTENSION_IND"));
            eObj.setAssertRuleType(getLong(rs, "ASSERT_RULE_TP_CD"));
            eObj.setInactiveIndicator(rs.getString("INACTIVE_IND"));
            eObj.setPriority(getLong(rs, "PRIORITY"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
            // History columns are read only for history results, so plain rows are never asked for
            // columns they lack.
            if (history) {
                eObj.setHistoryIdPK(getLong(rs, "HIST_ID_PK"));
                eObj.setHistActionCode(rs.getString("H_ACTION_CODE"));
                eObj.setHistCreatedBy(rs.getString("H_CREATED_BY"));
                eObj.setHistCreateDt(rs.getTimestamp("H_CREATE_DT"));
                eObj.setHistEndDt(rs.getTimestamp("H_END_DT"));
            }
            DWLExtensionSetBObj bObj = (DWLExtensionSetBObj) super.createBObj(DWLExtensionSetBObj.class);
            bObj.setEObjExtensionSet(eObj);
            // The product and assert rule names are not columns here, so they stay null in the map
            // after the refresh.
            bObj.refreshMap();
            v.add(bObj);
        }
        return v;
    }

    /** A SQL NULL stays null. */
    static Long getLong(ResultSet rs, String column) throws Exception {
        // getLong returns 0 for SQL NULL, so wasNull must be checked right after that read; for
        // example a NULL PRIORITY gives null, not 0.
        long value = rs.getLong(column);
        return rs.wasNull() ? null : new Long(value);
    }
}
