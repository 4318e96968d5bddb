/*
 * Runs external rules through the component that DWLExtRuleHelper returns. Each run passes an
 * ExternalRuleFact whose input Vector the rules add to; run wraps the fact's output in a
 * one-element Vector. The rules come from ExtRuleAdminTest.ensureRulesAdded or from add requests
 * sent through that class's helpers. Engine rules name a ruleset file on the class path that maps
 * a rule id to a rule class. The last test sets JRulesetManager's private static rulesetAutoReload
 * by reflection to show when a changed ruleset is read again, and resets it to false in finally.
 */
package com.dalmeto.base.externalrule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.admin.services.extrule.controller.ExtRuleAdminTest;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.rules.engine.JRulesetManager;
import com.dalmeto.base.util.DWLExtRuleHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The rules the admin services stored run through DWLExtRuleHelper, the way the product and
 * grouping components call them (neither is joined to the start yet).
 */
public class ExternalRuleComponentTest {

    /**
     * The output is what executeRule left in the fact; wrapping it lets tests compare it with
     * Arrays.asList.
     */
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
        // First adds "first" (size 1), then Second adds "second" (size 2), so the output 2 is what
        // the last rule returned.
        assertEquals(Arrays.asList(new Integer(2)), run("9101", input));
        assertEquals(Arrays.asList("first", "second"), input);
    }

    @Test
    public void runsTheRuleEngineThroughItsRuleset() throws Exception {
        ExtRuleAdminTest.ensureRulesAdded();
        // 9102: the engine (ruleset action First) with order 1, then the Java rule Second
        Vector input = new Vector();
        // Same result as 9101: the engine rule's First runs before the Java rule Second because of
        // its order 1.
        assertEquals(Arrays.asList(new Integer(2)), run("9102", input));
        assertEquals(Arrays.asList("first", "second"), input);

        // an unknown rule runs nothing and leaves the output as it was
        Vector none = new Vector();
        assertEquals(Arrays.asList(""), run("9999", none));
        assertTrue(none.isEmpty());
    }

    @Test
    public void businessExceptionOfAnEngineRuleComesBackUnwrapped() throws Exception {
        // Adds rule 9103 with one engine implementation in force on rules/extrule-test.ilr.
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
            // The caught exception is the DWLReadException with the rule's own message, not one
            // wrapping it.
            assertEquals("rule refused the input", expected.getMessage());
        }
    }

    @Test
    public void aChangedRulesetIsReloadedOnlyWithAutoReloadOn() throws Exception {
        // Written next to extrule-test.ilr on the class path, so the location
        // rules/extrule-reload.ilr resolves to this file.
        File ruleset = new File(new File(ExternalRuleComponentTest.class.getResource("/rules/extrule-test.ilr").toURI())
                .getParentFile(), "extrule-reload.ilr");
        Files.writeString(ruleset.toPath(), "9104=" + ExternalRuleTestRules.First.class.getName() + "\n");
        // The file is dated a minute back here, 30 s back later, then now, so each write has a
        // later modification time than the one before.
        ruleset.setLastModified(System.currentTimeMillis() - 60000);
        // ruleset_auto_reload=true, as DWLCommon.properties would set it when the manager is made
        Field autoReload = JRulesetManager.class.getDeclaredField("rulesetAutoReload");
        autoReload.setAccessible(true);
        // The manager is made before the field is set, so the value written next is the one in
        // force when rules run.
        JRulesetManager.getInstance();
        // The field is static, so the target object is null.
        autoReload.setBoolean(null, true);
        try {
            String added = ExtRuleAdminTest.handleText(ExtRuleAdminTest.request(
                    "<DWLAdminTx><DWLTxType>addExternalRule</DWLTxType><DWLTxObject>DWLAdminExternalRuleBObj</DWLTxObject>"
                    + "<DWLObject><DWLAdminExternalRuleBObj><RuleIdPK>9104</RuleIdPK><RuleDescription>Runs what its ruleset names</RuleDescription>"
                    + "<CreatedDate>2024-01-15 11:00:00.0</CreatedDate><DWLAdminExternalRuleEngineBObj>"
                    + "<RuleInForceIndicator>Y</RuleInForceIndicator><ImplementationOrder>1</ImplementationOrder>"
                    + "<RuleLocation>rules/extrule-reload.ilr</RuleLocation><RuleEngineType>com.dalmeto.base.rules.engine.JRuleEngine</RuleEngineType>"
                    + "</DWLAdminExternalRuleEngineBObj></DWLAdminExternalRuleBObj></DWLObject></DWLAdminTx>"));
            assertTrue(added, added.contains("<ResultCode>SUCCESS</ResultCode>"));
            Vector input = new Vector();
            run("9104", input);
            assertEquals(Arrays.asList("first"), input);

            // the ruleset now names another rule: the next call runs it
            Files.writeString(ruleset.toPath(), "9104=" + ExternalRuleTestRules.Second.class.getName() + "\n");
            ruleset.setLastModified(System.currentTimeMillis() - 30000);
            input = new Vector();
            run("9104", input);
            assertEquals(Arrays.asList("second"), input);

            // with auto reload off, a change is not read
            autoReload.setBoolean(null, false);
            Files.writeString(ruleset.toPath(), "9104=" + ExternalRuleTestRules.First.class.getName() + "\n");
            ruleset.setLastModified(System.currentTimeMillis());
            input = new Vector();
            run("9104", input);
            // Still "second": with auto reload off, the ruleset read earlier stays in use.
            assertEquals(Arrays.asList("second"), input);
        } finally {
            // Turns auto reload off for the other tests and removes the written ruleset.
            autoReload.setBoolean(null, false);
            ruleset.delete();
        }
    }
}
