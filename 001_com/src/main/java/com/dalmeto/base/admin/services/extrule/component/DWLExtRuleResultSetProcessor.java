/*
 * Maps external rule rows and their implementation rows from JDBC result sets into entity objects.
 * getObjectFromResultSet builds one DWLAdminExternalRuleBObj per row. The package-level helpers
 * columnsOf, readHistory and readImplementation are also called by the rule engine processor, so a
 * change to them affects both processors. Queries that may or may not carry history or optional
 * columns are handled by checking a set of upper-case column labels, taken once from the result
 * set metadata.
 */
package com.dalmeto.base.admin.services.extrule.component;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.admin.services.extrule.entityObject.DWLAdminEObjExternalRule;
import com.dalmeto.base.admin.services.extrule.entityObject.DWLAdminEObjExternalRuleImplementation;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleBObj;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Turns each row of an EXTRULE (or H_EXTRULE) query into one DWLAdminExternalRuleBObj. The
 * history columns are read when the query has them.
 */
public class DWLExtRuleResultSetProcessor extends DWLAdminResultSetProcessor {

    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector vecBObj = new Vector();
        Set columns = columnsOf(rs);
        while (rs.next()) {
            DWLAdminEObjExternalRule eObj = new DWLAdminEObjExternalRule();
            eObj.setRuleId(rs.getString("RULE_ID"));
            eObj.setRuleDescription(rs.getString("RULE_DESCRIPTION"));
            eObj.setInputParameterDescription(rs.getString("INPUT_PARAM_DESC"));
            eObj.setOutputParameterDescription(rs.getString("OUTPUT_PARAM_DESC"));
            eObj.setComponentObjectDescription(rs.getString("COMP_OBJECT_DESC"));
            eObj.setCreatedDate(rs.getTimestamp("CREATED_DT"));
            eObj.setLastUpdateDt(rs.getTimestamp("LAST_UPDATE_DT"));
            eObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
            // getLong returns 0 for SQL NULL, so wasNull is checked right after the read; this
            // keeps a NULL usage type as null rather than 0.
            long usage = rs.getLong("RULE_USAGE_TP_CD");
            eObj.setRule_usage_tp_cd(rs.wasNull() ? null : new Long(usage));
            readHistory(rs, columns, eObj, "HIST_ID_PK", "H_ACTION_CODE", "H_CREATED_BY", "H_CREATE_DT", "H_END_DT");

            DWLAdminExternalRuleBObj bObj = (DWLAdminExternalRuleBObj) super.createBObj(DWLAdminExternalRuleBObj.class);
            bObj.setEObjExternalRule(eObj);
            vecBObj.add(bObj);
        }
        return vecBObj;
    }

    /** The upper-case labels of the query's columns. */
    static Set columnsOf(ResultSet rs) throws Exception {
        Set columns = new HashSet();
        ResultSetMetaData meta = rs.getMetaData();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            // Labels are upper-cased so that checks against upper-case names match whatever case
            // the driver reports. JDBC column indexes start at 1, and a label repeated in the
            // query is stored once.
            columns.add(meta.getColumnLabel(i).toUpperCase());
        }
        return columns;
    }

    /** Reads the history columns named, when the query has the first of them. */
    static void readHistory(ResultSet rs, Set columns, DWLEObjCommon eObj, String idColumn, String actionColumn,
            String createdByColumn, String createDtColumn, String endDtColumn) throws Exception {
        // Only the id column decides. Once it is present, the other four named columns must be in
        // the query too, because reading an absent label throws an SQLException.
        if (!columns.contains(idColumn)) {
            return;
        }
        long id = rs.getLong(idColumn);
        eObj.setHistoryIdPK(rs.wasNull() ? null : new Long(id));
        eObj.setHistActionCode(rs.getString(actionColumn));
        eObj.setHistCreatedBy(rs.getString(createdByColumn));
        eObj.setHistCreateDt(rs.getTimestamp(createDtColumn));
        eObj.setHistEndDt(rs.getTimestamp(endDtColumn));
    }

    /** Reads the EXTRULEIMPLEM part of an implementation row (columns A.* of the joins). */
    static DWLAdminEObjExternalRuleImplementation readImplementation(ResultSet rs, Set columns) throws Exception {
        DWLAdminEObjExternalRuleImplementation eObj = new DWLAdminEObjExternalRuleImplementation();
        // The same NULL handling applies here: a NULL EXT_RULE_IMPL_ID gives a null id and a NULL
        // IMPL_ORDER a null order, not 0.
        long id = rs.getLong("EXT_RULE_IMPL_ID");
        eObj.setExtRuleImplId(rs.wasNull() ? null : new Long(id));
        eObj.setExtRuleTypeCode(rs.getString("EXT_RULE_TP_CODE"));
        eObj.setRuleInForceInd(rs.getString("RULE_IN_FORCE_IND"));
        int order = rs.getInt("IMPL_ORDER");
        eObj.setImplOrder(rs.wasNull() ? null : new Integer(order));
        // The implementation's own update columns are read under the labels LUD_IMPLEM and
        // LUU_IMPLEM, which keeps them apart from the update columns of the row it is joined with.
        eObj.setLastUpdateDt(rs.getTimestamp("LUD_IMPLEM"));
        eObj.setLastUpdateUser(rs.getString("LUU_IMPLEM"));
        eObj.setRuleId(rs.getString("RULE_ID"));
        readHistory(rs, columns, eObj, "HIST_EXT_RULE_ID_PK", "H_EXT_RULE_ACTION_CODE", "H_EXT_RULE_CREATED_BY",
                "H_EXT_RULE_CREATE_DT", "H_EXT_RULE_END_DT");
        return eObj;
    }
}
