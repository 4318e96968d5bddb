/*
 * Builds one business object per result row, filling its implementation part through
 * DWLExtRuleResultSetProcessor's shared readers and its Java rule part from this join's own
 * columns, history columns included.
 */
package com.dalmeto.base.admin.services.extrule.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.extrule.entityObject.DWLAdminEObjExternalJavaRule;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalJavaRuleBObj;

import java.sql.ResultSet;
import java.util.Set;
import java.util.Vector;

/**
 * Turns each row of an EXTRULEIMPLEM-JAVAIMPL join into one DWLAdminExternalJavaRuleBObj.
 */
public class DWLExtJavaRuleResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vecBObj = new Vector();
        // The column set is read once before the loop and given to the readers for every row.
        Set columns = DWLExtRuleResultSetProcessor.columnsOf(rs);
        while (rs.next()) {
            DWLAdminExternalJavaRuleBObj bObj = (DWLAdminExternalJavaRuleBObj) super.createBObj(DWLAdminExternalJavaRuleBObj.class);
            bObj.setEObjExtRuleImplem(DWLExtRuleResultSetProcessor.readImplementation(rs, columns));

            DWLAdminEObjExternalJavaRule eObj = new DWLAdminEObjExternalJavaRule();
            // The Java rule entity takes its id from the implementation just read, so both parts
            // built from a row carry the same id.
            eObj.setExtRuleImplId(bObj.getEObjExtRuleImplem().getExtRuleImplId());
            eObj.setJavaClassName(rs.getString("JAVA_CLASSNAME"));
            eObj.setLastUpdateDt(rs.getTimestamp("LUD_JAVA_RULE"));
            eObj.setLastUpdateUser(rs.getString("LUU_JAVA_RULE"));
            DWLExtRuleResultSetProcessor.readHistory(rs, columns, eObj, "HIST_JAVAIMPL_ID_PK", "H_JAVAIMPL_ACTION_CODE",
                    "H_JAVAIMPL_CREATED_BY", "H_JAVAIMPL_CREATE_DT", "H_JAVAIMPL_END_DT");
            bObj.setEObjExternalJavaRule(eObj);
            vecBObj.add(bObj);
        }
        return vecBObj;
    }
}
