package com.dalmeto.base.externalrule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.admin.services.extrule.controller.ExtRuleAdminTest;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLExtRuleHelper;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Job 29: the rules the admin services stored run through DWLExtRuleHelper, the way the product and
 * grouping components call them (neither is joined to the start yet).
 */
public class ExternalRuleComponentTest {

    private static Vector run(String ruleId, Vector input) throws Exception {
        ExternalRuleFact fact = new ExternalRuleFact();
        fact.setRuleId(ruleId);
        fact.setInput(input);
        DWLExtRuleHelper.getExternalRuleComponent().executeRule(fact);
        Vector result = new Vector();
        result.add(fact.getOutput());
        return result;
    }

    @Test
    public void runsJavaRulesInImplementationOrder() throws Exception {
        ExtRuleAdminTest.ensureRulesAdded();
        // 9101: Second was added first but has order 2; its engine implementation (whose ruleset
        // action fails) is not in force and must not run
        Vector input = new Vector();
        assertEquals(Arrays.asList(new Integer(2)), run("9101", input));
        assertEquals(Arrays.asList("first", "second"), input);
    }

    @Test
    public void runsTheRuleEngineThroughItsRuleset() throws Exception {
        ExtRuleAdminTest.ensureRulesAdded();
        // 9102: the engine (ruleset action First) with order 1, then the Java rule Second
        Vector input = new Vector();
        assertEquals(Arrays.asList(new Integer(2)), run("9102", input));
        assertEquals(Arrays.asList("first", "second"), input);

        // an unknown rule runs nothing and leaves the output as it was
        Vector none = new Vector();
        assertEquals(Arrays.asList(""), run("9999", none));
        assertTrue(none.isEmpty());
    }

    @Test
    public void businessExceptionOfAnEngineRuleComesBackUnwrapped() throws Exception {
        String added = ExtRuleAdminTest.handleText(ExtRuleAdminTest.request(
                "<DWLAdminTx><DWLTxType>addExternalRule</DWLTxType><DWLTxObject>DWLAdminExternalRuleBObj</DWLTxObject>"
                + "<DWLObject><DWLAdminExternalRuleBObj><RuleIdPK>9103</RuleIdPK><RuleDescription>Refuses its input</RuleDescription>"
                + "<CreatedDate>2024-01-15 11:00:00.0</CreatedDate><DWLAdminExternalRuleEngineBObj>"
                + "<RuleInForceIndicator>Y</RuleInForceIndicator><ImplementationOrder>1</ImplementationOrder>"
                + "<RuleLocation>rules/extrule-test.ilr</RuleLocation><RuleEngineType>com.dalmeto.base.rules.engine.JRuleEngine</RuleEngineType>"
                + "</DWLAdminExternalRuleEngineBObj></DWLAdminExternalRuleBObj></DWLObject></DWLAdminTx>"));
        assertTrue(added, added.contains("<ResultCode>SUCCESS</ResultCode>"));
        try {
            run("9103", new Vector());
            fail("the rule's exception is not passed on");
        } catch (DWLReadException expected) {
            assertEquals("rule refused the input", expected.getMessage());
        }
    }
}
