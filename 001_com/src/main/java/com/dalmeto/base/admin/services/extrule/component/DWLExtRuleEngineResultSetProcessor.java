/*
 * Builds one rule engine business object per row of a join of an implementation row with its
 * engine row. The implementation half is read by DWLExtRuleResultSetProcessor.readImplementation
 * and the engine half here, both from the same row, so the two halves need distinct column labels.
 * The column set is read once from the metadata before the loop and is shared by every row's
 * optional-column checks.
 */
package com.dalmeto.base.admin.services.extrule.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.extrule.entityObject.DWLAdminEObjExternalRuleEngine;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleEngineBObj;

import java.sql.ResultSet;
import java.util.Set;
import java.util.Vector;

/**
 * Turns each row of an EXTRULEIMPLEM-RULEENGINEIMPL join into one DWLAdminExternalRuleEngineBObj.
 * S_RULE_LOCATION is read when the query selects it.
 */
public class DWLExtRuleEngineResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vecBObj = new Vector();
        Set columns = DWLExtRuleResultSetProcessor.columnsOf(rs);
        while (rs.next()) {
            DWLAdminExternalRuleEngineBObj bObj = (DWLAdminExternalRuleEngineBObj) super.createBObj(DWLAdminExternalRuleEngineBObj.class);
            bObj.setEObjExtRuleImplem(DWLExtRuleResultSetProcessor.readImplementation(rs, columns));

            DWLAdminEObjExternalRuleEngine eObj = new DWLAdminEObjExternalRuleEngine();
            // The engine row takes its id from the implementation just read rather than from a
            // column of its own, so both halves of one object carry the same id, null when
            // EXT_RULE_IMPL_ID is NULL.
            eObj.setExtRuleImplId(bObj.getEObjExtRuleImplem().getExtRuleImplId());
            eObj.setRuleSetName(rs.getString("RULE_SET_NAME"));
            eObj.setRuleLocation(rs.getString("RULE_LOCATION"));
            eObj.setRuleEngineType(rs.getString("RULE_ENGINE_TYPE"));
            if (columns.contains("S_RULE_LOCATION")) {
                eObj.setSRuleLocation(rs.getString("S_RULE_LOCATION"));
            }
            eObj.setLastUpdateDt(rs.getTimestamp("LUD_RULE_ENGINE"));
            eObj.setLastUpdateUser(rs.getString("LUU_RULE_ENGINE"));
            DWLExtRuleResultSetProcessor.readHistory(rs, columns, eObj, "HIST_RULEENGINEIMPL_ID_PK",
                    "H_RULEENGINEIMPL_ACTION_CODE", "H_RULEENGINEIMPL_CREATED_BY", "H_RULEENGINEIMPL_CREATE_DT",
                    "H_RULEENGINEIMPL_END_DT");
            bObj.setEObjRuleEngine(eObj);
            vecBObj.add(bObj);
        }
        return vecBObj;
    }
}
