/*
 * Maps each row of a condition value query into a business object that wraps a freshly filled
 * entity object, returning them in row order in a Vector; an empty result yields an empty Vector.
 */
package com.dalmeto.base.admin.services.ef.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.ef.entityObject.DWLEObjExtSetCondVal;
import com.dalmeto.base.admin.services.ef.obj.DWLExtSetCondValBObj;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Turns EXTSETCONDVAL rows, or H_EXTSETCONDVAL rows (history columns first), into extension set
 * condition values.
 */
public class DWLExtSetCondValResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector v = new Vector();
        // The first column label decides once, for the whole result, whether the history columns
        // are read; a row set that starts with HIST_ID_PK is treated as history.
        boolean history = rs.getMetaData().getColumnLabel(1).equalsIgnoreCase("HIST_ID_PK");
        while (rs.next()) {
            DWLEObjExtSetCondVal eObj = new DWLEObjExtSetCondVal();
            // The sibling processor's getLong keeps SQL NULL ids as null rather than 0.
            eObj.setExtSetCondValIdPK(DWLExtensionSetResultSetProcessor.getLong(rs, "EXTSET_CONDVAL_ID"));
            eObj.setConditionValType(DWLExtensionSetResultSetProcessor.getLong(rs, "COND_VAL_TP_CD"));
            eObj.setExtensionSetId(DWLExtensionSetResultSetProcessor.getLong(rs, "EXTENSION_SET_ID"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
            if (history) {
                eObj.setHistoryIdPK(DWLExtensionSetResultSetProcessor.getLong(rs, "HIST_ID_PK"));
                eObj.setHistActionCode(rs.getString("H_ACTION_CODE"));
                eObj.setHistCreatedBy(rs.getString("H_CREATED_BY"));
                eObj.setHistCreateDt(rs.getTimestamp("H_CREATE_DT"));
                eObj.setHistEndDt(rs.getTimestamp("H_END_DT"));
            }
            DWLExtSetCondValBObj bObj = (DWLExtSetCondValBObj) super.createBObj(DWLExtSetCondValBObj.class);
            bObj.setEObjExtSetCondVal(eObj);
            // Copies the entity values into the object's metaDataMap before the object is
            // collected.
            bObj.refreshMap();
            v.add(bObj);
        }
        return v;
    }
}
