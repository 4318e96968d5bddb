/*
 * Tests the external rule admin transactions end to end by handing XML requests to Main.handle and
 * checking the XML text it returns. Requests come either from the numbered example files under DIR
 * or from strings built by request, which handleText writes to a temporary file because
 * Main.handle takes a path. Every test first calls ensureRulesAdded, which caches two add
 * responses in static fields. As a result, the example adds are sent once however many tests run
 * and in whatever order, and later tests read ids and stored update dates out of those cached
 * responses. Responses are checked with substring tests and the regex helpers value and count.
 */
package com.dalmeto.base.admin.services.extrule.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** External rules, implementations, Java rules and rule engines managed through the start. */
public class ExtRuleAdminTest {

    /**
     * Relative path of the example requests, resolved against the working directory the tests run
     * in.
     */
    private static final String DIR = "examples/extrule/";

    /**
     * Response of the first example add, kept so tests can read the rule's child blocks and its
     * ExternalRuleLastUpdateDate; null until ensureRulesAdded has run.
     */
    private static String addRuleResponse;

    /**
     * Response of the implementation add for rule 9102; its ExtRuleImplIdPK, JavaClassName and
     * update dates feed the update in implementationIsUpdatedWithItsJavaRule.
     */
    private static String addImplementationResponse;

    /** Runs the example adds (rules 9101 and 9102 and a second implementation of 9102) once per JVM. */
    public static synchronized void ensureRulesAdded() throws Exception {
        // The null check is the run-once guard; synchronized keeps two threads from both passing
        // it and sending the adds twice.
        if (addRuleResponse == null) {
            addRuleResponse = Main.handle(DIR + "01-add-external-rule.xml");
            assertTrue(addRuleResponse, addRuleResponse.contains("<ResultCode>SUCCESS</ResultCode>"));
            String engineRule = Main.handle(DIR + "02-add-external-rule-engine.xml");
            assertTrue(engineRule, engineRule.contains("<ResultCode>SUCCESS</ResultCode>"));
            // The implementation add is checked by the rule id in its response rather than by its
            // result code.
            addImplementationResponse = Main.handle(DIR + "04-add-external-rule-implementation.xml");
            assertTrue(addImplementationResponse, addImplementationResponse.contains("<RuleId>9102</RuleId>"));
        }
    }

    @Test
    public void manageExternalRules() throws Exception {
        ensureRulesAdded();
        // The first add returns its rule with two Java rule children and one rule engine child,
        // counted by their opening tags.
        assertEquals(2, count(addRuleResponse, "<DWLAdminExternalJavaRuleBObj>"));
        assertEquals(1, count(addRuleResponse, "<DWLAdminExternalRuleEngineBObj>"));

        // The stored date is read before the update so the update can be shown to have replaced
        // it.
        String lastUpdate = value(addRuleResponse, "ExternalRuleLastUpdateDate");
        String update = Main.handle(DIR + "05-update-external-rule.xml");
        assertTrue(update, update.contains("<ResultCode>SUCCESS</ResultCode>"));
        assertFalse(update, lastUpdate.equals(value(update, "ExternalRuleLastUpdateDate")));

        String rule = Main.handle(DIR + "06-get-external-rule.xml");
        assertEquals("Marks the input of a fact, in order", value(rule, "RuleDescription"));
        assertEquals(2, count(rule, "<DWLAdminExternalJavaRuleBObj>"));
        assertEquals(1, count(rule, "<DWLAdminExternalRuleEngineBObj>"));

        // ACTIVE leaves out the implementation not in force
        String all = Main.handle(DIR + "07-get-all-external-rules.xml");
        // Both added rules must be listed, and no row with an in-force indicator of N may appear.
        assertTrue(all, all.contains("<RuleIdPK>9101</RuleIdPK>") && all.contains("<RuleIdPK>9102</RuleIdPK>"));
        assertFalse(all, all.contains("<RuleInForceIndicator>N</RuleInForceIndicator>"));

        // an implementation read back by its id
        String implId = value(rule.substring(rule.indexOf("<DWLAdminExternalJavaRuleBObj>")), "ExtRuleImplIdPK");
        // The id used here is read from the text starting at the first Java rule block, so value
        // finds that block's ExtRuleImplIdPK rather than an earlier one; if the block were absent,
        // indexOf gives -1 and substring throws. The id goes in as the first methodParam with ALL,
        // and the read must return the same id and a JavaClassName.
        String impl = handleText(request("<DWLAdminTxInquiry><DWLTxType>getExternalRuleImplementation</DWLTxType>"
                + "<DWLTxObject>DWLAdminExternalRuleImplementationBObj</DWLTxObject><methodParam>" + implId
                + "</methodParam><methodParam>ALL</methodParam></DWLAdminTxInquiry>"));
        assertEquals(implId, value(impl, "ExtRuleImplIdPK"));
        assertTrue(impl, impl.contains("<JavaClassName>"));
    }

    @Test
    public void implementationIsUpdatedWithItsJavaRule() throws Exception {
        ensureRulesAdded();
        String added = addImplementationResponse;
        // The update resends the LastUpdateDate and JavaRuleLastUpdateDate taken from the add
        // response and sets the order to 5; value returns the first occurrence, so these are the
        // first such tags in that response.
        String update = handleText(request("<DWLAdminTx><DWLTxType>updateExternalRuleImplementation</DWLTxType>"
                + "<DWLTxObject>DWLAdminExternalJavaRuleBObj</DWLTxObject><DWLObject><DWLAdminExternalJavaRuleBObj>"
                + "<ExtRuleImplIdPK>" + value(added, "ExtRuleImplIdPK") + "</ExtRuleImplIdPK><RuleId>9102</RuleId>"
                + "<RuleInForceIndicator>Y</RuleInForceIndicator><ImplementationOrder>5</ImplementationOrder>"
                + "<JavaClassName>" + value(added, "JavaClassName") + "</JavaClassName>"
                + "<LastUpdateDate>" + value(added, "LastUpdateDate") + "</LastUpdateDate>"
                + "<JavaRuleLastUpdateDate>" + value(added, "JavaRuleLastUpdateDate") + "</JavaRuleLastUpdateDate>"
                + "</DWLAdminExternalJavaRuleBObj></DWLObject></DWLAdminTx>"));
        assertTrue(update, update.contains("<ResultCode>SUCCESS</ResultCode>"));
        assertEquals("5", value(update, "ImplementationOrder"));
        // A changed JavaRuleLastUpdateDate shows that the Java rule row was written as well as the
        // implementation row.
        assertFalse(update, value(added, "JavaRuleLastUpdateDate").equals(value(update, "JavaRuleLastUpdateDate")));
    }

    @Test
    public void ruleEngineImplementationIsUpdatedWithItsRule() throws Exception {
        ensureRulesAdded();
        // The same inquiry (rule 9102, ALL, level 1) is sent again after the update to read the
        // change back.
        String inquiry = request("<DWLAdminTxInquiry><DWLTxType>getExternalRule</DWLTxType><DWLTxObject>DWLAdminExternalRuleBObj</DWLTxObject>"
                + "<methodParam>9102</methodParam><methodParam>ALL</methodParam><methodParam>1</methodParam></DWLAdminTxInquiry>");
        String rule = handleText(inquiry);
        // Cutting the text at the rule engine block makes value pick that child's id and dates
        // instead of those of the rule or its Java rule children.
        String engine = rule.substring(rule.indexOf("<DWLAdminExternalRuleEngineBObj>"));
        String update = handleText(request("<DWLAdminTx><DWLTxType>updateExternalRule</DWLTxType><DWLTxObject>DWLAdminExternalRuleBObj</DWLTxObject>"
                + "<DWLObject><DWLAdminExternalRuleBObj><RuleIdPK>9102</RuleIdPK><DWLAdminExternalRuleEngineBObj>"
                + "<ExtRuleImplIdPK>" + value(engine, "ExtRuleImplIdPK") + "</ExtRuleImplIdPK><ImplementationOrder>3</ImplementationOrder>"
                + "<LastUpdateDate>" + value(engine, "LastUpdateDate") + "</LastUpdateDate>"
                + "<RuleEngineLastUpdateDate>" + value(engine, "RuleEngineLastUpdateDate") + "</RuleEngineLastUpdateDate>"
                + "</DWLAdminExternalRuleEngineBObj></DWLAdminExternalRuleBObj></DWLObject></DWLAdminTx>"));
        assertTrue(update, update.contains("<ResultCode>SUCCESS</ResultCode>"));
        // the implementation row of the rule engine child is stored too
        String read = handleText(inquiry);
        // Order 3 read back from the engine block shows that the nested child update was stored.
        assertEquals("3", value(read.substring(read.indexOf("<DWLAdminExternalRuleEngineBObj>")), "ImplementationOrder"));
    }

    @Test
    public void ruleWithoutIdAndStaleUpdateAreRejected() throws Exception {
        ensureRulesAdded();
        String noId = Main.handle(DIR + "03-add-rule-without-id.xml");
        // The example without an id is expected to be refused with reason 13616.
        assertTrue(noId, noId.contains("<ReasonCode>13616</ReasonCode>"));
        // a last update date that is not the stored one: the optimistic lock refuses it
        String stale = handleText(read(DIR + "05-update-external-rule.xml").replace("</RuleDescription>",
                "</RuleDescription><ExternalRuleLastUpdateDate>2024-01-15 09:00:00.0</ExternalRuleLastUpdateDate>"));
        // The date is inserted after the closing RuleDescription tag of example 05; if that tag
        // were missing, replace would change nothing and the request would go out unaltered.
        assertTrue(stale, stale.contains("<ReasonCode>13700</ReasonCode>"));
    }

    @Test
    public void implementationFieldsAreValidated() throws Exception {
        ensureRulesAdded();
        // The add carries an indicator of X and an order that is not a number. All three reason
        // codes are expected in the one response, so every failing check is reported rather than
        // only the first.
        String bad = handleText(request("<DWLAdminTx><DWLTxType>addExternalRuleImplementation</DWLTxType>"
                + "<DWLTxObject>DWLAdminExternalJavaRuleBObj</DWLTxObject><DWLObject><DWLAdminExternalJavaRuleBObj>"
                + "<RuleId>9102</RuleId><RuleInForceIndicator>X</RuleInForceIndicator><ImplementationOrder>two</ImplementationOrder>"
                + "</DWLAdminExternalJavaRuleBObj></DWLObject></DWLAdminTx>"));
        assertTrue(bad, bad.contains("<ReasonCode>14323</ReasonCode>"));
        assertTrue(bad, bad.contains("<ReasonCode>14324</ReasonCode>"));
        assertTrue(bad, bad.contains("<ReasonCode>14327</ReasonCode>"));
    }

    @Test
    public void rulesOfAUsageType() throws Exception {
        ensureRulesAdded();
        // Example 08 adds rule 9105 with usage type 1, and its response must carry the usage value
        // Validation.
        assertEquals("Validation", value(Main.handle(DIR + "08-add-external-rule-with-usage-type.xml"), "RuleUsageValue"));
        String listed = Main.handle(DIR + "09-get-all-external-rules-by-usage-type.xml");
        // The by-usage list must hold 9105 but not 9101.
        assertTrue(listed, listed.contains("<RuleIdPK>9105</RuleIdPK>") && !listed.contains("<RuleIdPK>9101</RuleIdPK>"));
        String unknown = Main.handle(DIR + "10-add-external-rule-unknown-usage-type-rejected.xml");
        assertTrue(unknown, unknown.contains("<ReasonCode>14339</ReasonCode>"));
        // the usage given by its value: a known one fills in its type, an unknown one is refused
        String byValue = read(DIR + "08-add-external-rule-with-usage-type.xml").replace("<RuleUsageType>1</RuleUsageType>",
                "<RuleUsageValue>Derivation</RuleUsageValue>");
        // Replacing every 9105 with 9107 gives a rule id not yet added; the usage value Derivation
        // must come back filled in as type 2.
        assertEquals("2", value(handleText(byValue.replace("9105", "9107")), "RuleUsageType"));
        // A fresh id 9108 with an unknown usage value is refused with 14338, while the unknown
        // usage type of example 10 gets 14339.
        String unknownValue = handleText(byValue.replace("9105", "9108").replace("Derivation", "Guessing"));
        assertTrue(unknownValue, unknownValue.contains("<ReasonCode>14338</ReasonCode>"));
    }

    /** An admin request around the given transaction, as the examples are written. */
    public static String request(String tx) {
        // Wraps tx in the DWLAdminService envelope with a fixed requestID, requester name and
        // language, so built requests have the same shape as the example files.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>119999</requestID>"
                + "<DWLControl><requesterName>extrule</requesterName><requesterLanguage>100</requesterLanguage></DWLControl>"
                + "</RequestControl>" + tx + "</DWLAdminService>";
    }

    /** Hands the request text to the start through a file, as the examples go. */
    public static String handleText(String text) throws Exception {
        // Main.handle reads a path, so the text goes through a temporary file.
        File file = File.createTempFile("extrule", ".xml");
        try {
            // Written as UTF-8 to match the encoding declared in the XML prolog.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return Main.handle(file.getPath());
        } finally {
            // The finally block deletes the file whether handle returns or throws.
            file.delete();
        }
    }

    private static String read(String file) throws Exception {
        // Reads an example file as UTF-8 so a test can alter the request text before sending it.
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    private static String value(String xml, String tag) {
        // The pattern only matches an element whose content holds no '<', so it returns the first
        // text-only element with that tag, or null. For example, on <A><B>1</B></A>, tag B gives
        // "1" and tag A gives null.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static int count(String xml, String text) {
        int n = 0;
        // Each search restarts one character past the last match. For example, counting "<a/>" in
        // "<a/><a/>" gives 2, and no occurrence gives 0.
        for (int i = xml.indexOf(text); i >= 0; i = xml.indexOf(text, i + 1)) {
            n++;
        }
        return n;
    }
}
