/*
 * Loads the external rules that have an implementation marked in force, in one query joining each
 * rule to its implementations and their Java or rule engine details. Each usable row becomes a
 * JavaImpl or a RuleEngineImpl. Rows of the same rule id are gathered under one RuleDescription
 * and numbered in the order the query returns them. The connection is closed whether the read
 * succeeds or fails.
 */
package com.dalmeto.base.externalrule;

import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the external rules and their implementations in force from the tables the admin services
 * write (EXTRULE, EXTRULEIMPLEM with JAVAIMPL or RULEENGINEIMPL).
 */
public class RuleFinder {

    /**
     * The left joins keep implementations that lack a Java or engine row, so the loop has to drop
     * them; the ORDER BY keeps a rule's rows together and fixes their numbering.
     */
    private static final String SQL_RULES_IN_FORCE =
            "SELECT R.RULE_ID, R.RULE_DESCRIPTION, R.INPUT_PARAM_DESC, R.OUTPUT_PARAM_DESC, R.COMP_OBJECT_DESC, "
            + "I.EXT_RULE_TP_CODE, I.RULE_IN_FORCE_IND, J.JAVA_CLASSNAME, "
            + "E.RULE_SET_NAME, E.RULE_LOCATION, E.RULE_ENGINE_TYPE, E.S_RULE_LOCATION "
            + "FROM EXTRULE R JOIN EXTRULEIMPLEM I ON I.RULE_ID = R.RULE_ID "
            + "LEFT JOIN JAVAIMPL J ON J.EXT_RULE_IMPL_ID = I.EXT_RULE_IMPL_ID "
            + "LEFT JOIN RULEENGINEIMPL E ON E.EXT_RULE_IMPL_ID = I.EXT_RULE_IMPL_ID "
            + "WHERE I.RULE_IN_FORCE_IND = ? "
            + "ORDER BY R.RULE_ID, I.IMPL_ORDER, I.EXT_RULE_IMPL_ID";

    /**
     * Returns a RuleDescription for each rule id with an implementation in force. Its
     * implementations are keyed 1..n in implementation order; an implementation of type J without
     * a JAVAIMPL row, or of type R without a RULEENGINEIMPL row, is left out.
     */
    public Map findAllRules() throws Exception {
        Map rules = new HashMap();
        QueryConnection connection = DataManager.getInstance().getQueryConnection();
        try {
            ResultSet rs = connection.queryResults(SQL_RULES_IN_FORCE, new Object[] {"Y"});
            while (rs.next()) {
                String ruleId = rs.getString("RULE_ID");
                String type = rs.getString("EXT_RULE_TP_CODE");
                RuleImplementation impl = null;
                // Type codes match regardless of case; a null JAVA_CLASSNAME on a J row means the
                // left join found no JAVAIMPL row.
                if ("J".equalsIgnoreCase(type) && rs.getString("JAVA_CLASSNAME") != null) {
                    JavaImpl javaImpl = new JavaImpl();
                    javaImpl.setClassName(rs.getString("JAVA_CLASSNAME").trim());
                    impl = javaImpl;
                } else if ("R".equalsIgnoreCase(type) && rs.getString("RULE_ENGINE_TYPE") != null) {
                    RuleEngineImpl engineImpl = new RuleEngineImpl();
                    engineImpl.setRuleEngineType(rs.getString("RULE_ENGINE_TYPE").trim());
                    engineImpl.setRuleLocation(rs.getString("RULE_LOCATION"));
                    engineImpl.setRuleSetName(rs.getString("RULE_SET_NAME"));
                    engineImpl.setSRuleLocation(rs.getString("S_RULE_LOCATION"));
                    impl = engineImpl;
                }
                // Rows of an unknown type, or with no matching detail row, add nothing, not even
                // an empty RuleDescription.
                if (impl == null) {
                    continue;
                }
                // Rows are filtered on Y, so this comes out true for each row that gets here.
                impl.setInforced("Y".equalsIgnoreCase(rs.getString("RULE_IN_FORCE_IND")));

                // The rule's descriptive columns are taken from its first kept row only.
                RuleDescription rd = (RuleDescription) rules.get(ruleId);
                if (rd == null) {
                    rd = new RuleDescription();
                    rd.setRuleID(ruleId);
                    rd.setRuleDesc(rs.getString("RULE_DESCRIPTION"));
                    rd.setInputParamDesc(rs.getString("INPUT_PARAM_DESC"));
                    rd.setOutputParamDesc(rs.getString("OUTPUT_PARAM_DESC"));
                    rd.setCompObjDesc(rs.getString("COMP_OBJECT_DESC"));
                    rules.put(ruleId, rd);
                }
                // Keys count up per rule: a rule with a J row, a skipped row, then an R row gets
                // keys 1 and 2.
                rd.getImplementation().put(new Integer(rd.getImplementation().size() + 1), impl);
            }
        } finally {
            // Runs in finally, so a failing query or row read still releases the connection.
            connection.close();
        }
        return rules;
    }
}
