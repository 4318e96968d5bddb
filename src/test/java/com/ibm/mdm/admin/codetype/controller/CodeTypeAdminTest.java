/*
 * Drives the code type administration through Main.handle. It first uses the example request
 * files, which run in order and depend on each other. It then uses requests built here for the
 * CdAssertRuleTp code type, written to temporary files. Responses are plain XML strings read with
 * a regular expression, so the checks compare the text of named elements such as ResultCode,
 * ReasonCode and value. Each built request uses its own code (31 to 34). The last test also reads
 * through CodeTypeComponentHelper to see that an update clears its cache.
 */
package com.ibm.mdm.admin.codetype.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.webservices.Main;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The code type job through the start, then its language, filter and cache rules. */
public class CodeTypeAdminTest {

    @Test
    public void codeTypeJobThroughTheStart() throws Exception {
        // The files add an English and a French row, add a second code, then update the French
        // row, whose new value every later read in this test expects.
        String dir = "examples/codetype/";
        String added = Main.handle(dir + "01-add-code-type-english.xml");
        assertEquals("SUCCESS", value(added, "ResultCode"));
        assertTrue(value(added, "last_update_dt").length() > 0);
        assertEquals("SUCCESS", value(Main.handle(dir + "02-add-code-type-french.xml"), "ResultCode"));
        assertEquals("SUCCESS", value(Main.handle(dir + "03-add-second-code-type.xml"), "ResultCode"));
        assertEquals("Stricte revisee", value(Main.handle(dir + "04-update-code-type.xml"), "value"));

        String one = Main.handle(dir + "05-get-code-type.xml");
        assertEquals("Stricte revisee", value(one, "value"));
        // The code read back is the French row, language 200.
        assertEquals("200", value(one, "lang_tp_cd"));
        List all = values(Main.handle(dir + "06-get-all-code-types.xml"), "value");
        assertTrue(all.contains("Strict") && all.contains("Stricte revisee") && all.contains("Lenient"));
        // Asked by language, only the French row comes back.
        assertEquals(list("Stricte revisee"), values(Main.handle(dir + "07-get-all-code-types-by-language.xml"), "value"));

        String rejected = Main.handle(dir + "08-get-code-type-without-code-rejected.xml");
        assertEquals("FATAL", value(rejected, "ResultCode"));
        // A get without a code is refused with reason 13609.
        assertEquals("13609", value(rejected, "ReasonCode"));
    }

    @Test
    public void metadataAndOtherKindsOfCodeTypesThroughTheStart() throws Exception {
        String dir = "examples/codetype/";
        // no category: every code type; a category no code type has: none
        List names = values(Main.handle(dir + "17-get-all-code-type-metadata.xml"), "code_type_name");
        assertTrue(names.toString(), names.contains("CdFailActionTp") && names.contains("CdRuleUsageTp") && names.contains("CdLangTp"));
        // The parameters are the category and a second value 0; a category that no code type has
        // gives reason 403.
        assertEquals("403", value(send(inquiry("getAllCodeTypeMetadata", "NoSuchCategory", "0")), "ReasonCode"));

        // Each kind is added, updated and read back in that order, so the read sees the updated
        // value.
        assertEquals("SUCCESS", value(Main.handle(dir + "18-add-fail-action-code-type.xml"), "ResultCode"));
        assertEquals("Warn and log", value(Main.handle(dir + "19-update-fail-action-code-type.xml"), "value"));
        assertEquals("Warn and log", value(Main.handle(dir + "20-get-fail-action-code-type.xml"), "value"));
        assertEquals("SUCCESS", value(Main.handle(dir + "21-add-operator-code-type.xml"), "ResultCode"));
        assertEquals("GreaterThan", value(Main.handle(dir + "22-update-operator-code-type.xml"), "value"));
        assertEquals("GreaterThan", value(Main.handle(dir + "23-get-operator-code-type.xml"), "value"));
    }

    @Test
    public void languageDefaultsToTheRequesterAndMustBeKnown() throws Exception {
        assertEquals("SUCCESS", value(add("31", "100", "Thirty-one", null), "ResultCode"));
        // no language given: the requester's (100)
        assertEquals("Thirty-one", value(send(inquiry("getAdminCodeType", "CdAssertRuleTp", "31", "")), "value"));
        // a code with no row in the language asked for is not found
        assertEquals("2", value(send(inquiry("getAdminCodeType", "CdAssertRuleTp", "31", "200")), "ReasonCode"));
        // An unknown language 999 gives 13610, and an unknown code type name gives 430.
        assertEquals("13610", value(send(inquiry("getAdminCodeType", "CdAssertRuleTp", "31", "999")), "ReasonCode"));
        assertEquals("430", value(send(inquiry("getAdminCodeType", "CdNoSuchTp", "31", "100")), "ReasonCode"));
    }

    @Test
    public void filterSeparatesExpiredCodes() throws Exception {
        // One code expired long ago and one expires far in the future; ACTIVE and INACTIVE are
        // expected to split them.
        assertEquals("SUCCESS", value(add("32", "100", "Expired", "2001-01-01 00:00:00.0"), "ResultCode"));
        assertEquals("SUCCESS", value(add("33", "100", "Current", "2999-01-01 00:00:00.0"), "ResultCode"));
        List active = values(send(inquiry("getAllAdminCodeTypes", "CdAssertRuleTp", "ACTIVE")), "value");
        assertTrue(active.contains("Current") && !active.contains("Expired"));
        List inactive = values(send(inquiry("getAllAdminCodeTypes", "CdAssertRuleTp", "INACTIVE")), "value");
        assertTrue(inactive.contains("Expired") && !inactive.contains("Current"));
        // SOME is not an accepted filter and gives reason 10202.
        assertEquals("10202", value(send(inquiry("getAllAdminCodeTypes", "CdAssertRuleTp", "SOME")), "ReasonCode"));
    }

    @Test
    public void anUpdateClearsTheCachedCodeTypeOfTheLookups() throws Exception {
        assertEquals("SUCCESS", value(add("34", "100", "Before", null), "ResultCode"));
        DWLControl control = new DWLControl();
        control.setRequesterLanguage("100");
        CodeTypeComponentHelper lookups = DWLClassFactory.getCodeTypeComponentHelper();
        // This first read fills the helper's cache with Before.
        assertEquals("Before", lookups.getCodeTypeByCode("CdAssertRuleTp", "100", "34", control).getvalue());
        assertEquals("SUCCESS", value(send(tx("updateAdminCodeType", "34", "100", "After", null)), "ResultCode"));
        // The update went through Main.handle, not through the helper, yet the helper returns
        // After, so the update is expected to clear the cached entry.
        assertEquals("After", lookups.getCodeTypeByCode("CdAssertRuleTp", "100", "34", control).getvalue());
        // Before is no longer a valid value of the code type in language 100.
        assertFalse(lookups.isValueValid("CdAssertRuleTp", "100", new String[] {"Before"}, "ALL", control));
    }

    private static String add(String code, String lang, String value, String expiry) throws Exception {
        return send(tx("addAdminCodeType", code, lang, value, expiry));
    }

    /**
     * Builds an admin transaction for AssertRuleTypeBObj with the code, language and value, and
     * writes the expiry element only when one is given. Values go in unescaped, so they must not
     * contain XML markup characters.
     */
    private static String tx(String type, String code, String lang, String value, String expiry) {
        return request("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>AssertRuleTypeBObj</DWLTxObject>"
                + "<DWLObject><AssertRuleTypeBObj><tp_cd>" + code + "</tp_cd><lang_tp_cd>" + lang + "</lang_tp_cd><value>"
                + value + "</value>" + (expiry == null ? "" : "<expiry_dt>" + expiry + "</expiry_dt>")
                + "</AssertRuleTypeBObj></DWLObject></DWLAdminTx>");
    }

    /**
     * Each parameter becomes a methodParam element in the order given; an empty string still
     * writes an empty element.
     */
    private static String inquiry(String type, String... params) {
        StringBuffer body = new StringBuffer("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType>");
        for (int i = 0; i < params.length; i++) {
            body.append("<methodParam>").append(params[i]).append("</methodParam>");
        }
        return request(body.append("</DWLAdminTxInquiry>").toString());
    }

    /**
     * Wraps the body in the admin service envelope with request id 9, requester test and requester
     * language 100.
     */
    private static String request(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>9</requestID><DWLControl>"
                + "<requesterName>test</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
                + body + "</DWLAdminService>";
    }

    /**
     * Main.handle reads a request from a file path, so the text is written to a temporary UTF-8
     * file that is removed when the JVM exits.
     */
    static String send(String request) throws Exception {
        File file = File.createTempFile("codetype", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    /**
     * Returns the first match of the element, or null when the response has none.
     */
    static String value(String response, String tag) {
        List found = values(response, tag);
        return found.isEmpty() ? null : (String) found.get(0);
    }

    /**
     * Collects the text of every element written exactly as <tag>text</tag>, in document order. An
     * element with attributes or child elements is not matched, and the tag goes into the pattern
     * as it is, not quoted.
     */
    static List values(String response, String tag) {
        List found = new ArrayList();
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    private static List list(String... items) {
        List result = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            result.add(items[i]);
        }
        return result;
    }
}
