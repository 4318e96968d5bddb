/*
 * The first three tests replay example requests under examples/codetype through Main.handle. The
 * rest build admin requests in code, write each one to a temporary file for Main.handle, and read
 * the response by tag with a regular expression. tx builds a write on the cardinality code table
 * with an optional expiry and last update date, inquiry builds a read with positional parameters,
 * and request wraps either one in the same control. Each test uses its own codes between 41 and
 * 49, and the expiry test calls the code table helper directly.
 */
package com.dalmeto.base.admin.codetable.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.codetable.component.AdminCodeTableHelper;
import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The admin code table job through the start, then its language fallback, cache and expiry rules. */
public class AdminCodeTableManagerTest {

    @Test
    public void codeTableJobThroughTheStart() throws Exception {
        String dir = "examples/codetype/";
        // The English add answers with the row's name, Few.
        assertEquals("Few", value(Main.handle(dir + "09-add-code-table-row-english.xml"), "name"));
        assertEquals("SUCCESS", value(Main.handle(dir + "10-add-code-table-row-french.xml"), "ResultCode"));
        assertEquals("SUCCESS", value(Main.handle(dir + "11-add-second-code-table-row.xml"), "ResultCode"));
        // the update leaves out the last update date: it is checked against the stored row's
        String updated = Main.handle(dir + "12-update-code-table-row.xml");
        assertEquals("SUCCESS", value(updated, "ResultCode"));
        assertEquals("Quelques", value(updated, "name"));

        // After the update, the French row reads back with its new name and the name of its
        // language.
        String one = Main.handle(dir + "13-get-code-table-row.xml");
        assertEquals("Quelques", value(one, "name"));
        assertEquals("French", value(one, "lang_type"));
        List all = values(Main.handle(dir + "14-get-all-code-table-rows.xml"), "name");
        assertTrue(all.contains("Few") && all.contains("Quelques") && all.contains("Several"));
        List french = values(Main.handle(dir + "15-get-all-code-table-rows-by-language.xml"), "name");
        // The language inquiry includes the updated row and Several but leaves out the English
        // Few.
        assertTrue(french.contains("Quelques") && !french.contains("Few") && french.contains("Several"));

        String rejected = Main.handle(dir + "16-add-code-table-row-unknown-language-rejected.xml");
        assertEquals("FATAL", value(rejected, "ResultCode"));
        assertEquals("4936", value(rejected, "ReasonCode"));
    }

    @Test
    public void otherCodeTablesThroughTheStart() throws Exception {
        String dir = "examples/codetype/";
        assertEquals("SUCCESS", value(Main.handle(dir + "24-add-operator-table-row.xml"), "ResultCode"));
        assertTrue(values(Main.handle(dir + "25-get-all-operator-table-rows.xml"), "name").contains("LessThan"));
        assertEquals("SUCCESS", value(Main.handle(dir + "26-add-fail-action-table-row.xml"), "ResultCode"));
        assertEquals("Notify owner", value(Main.handle(dir + "27-update-fail-action-table-row.xml"), "name"));
        assertEquals("Notify owner", value(Main.handle(dir + "28-get-fail-action-table-row.xml"), "name"));
        assertEquals("SUCCESS", value(Main.handle(dir + "29-add-dwl-table-row.xml"), "ResultCode"));
        assertEquals("SUCCESS", value(Main.handle(dir + "30-add-dwl-column-row.xml"), "ResultCode"));
        // the names read with the rows: the product of the table, the table of the column
        assertEquals("DWLAdminServices", value(Main.handle(dir + "31-get-dwl-table-row.xml"), "dwl_prod_name"));
        assertEquals("V_VAL", value(Main.handle(dir + "32-get-dwl-column-row.xml"), "dwltable_name"));
    }

    @Test
    public void seededRowsAreUpdatedWithTheLastUpdateDateTheyAreReadWith() throws Exception {
        String dir = "examples/codetype/";
        // each file: the seeded row read, updated with the last update date it was read with, read back
        assertEquals(Arrays.asList("The inquire-as-of date is not a valid date.", "The inquire-as-of date is not a valid date or time.",
                "The inquire-as-of date is not a valid date or time."), values(Main.handle(dir + "33-update-seeded-error-message.xml"), "name"));
        String condition = Main.handle(dir + "34-update-seeded-condition.xml");
        assertFalse(condition.contains("FATAL"));
        assertEquals(Arrays.asList("The geographical region a transaction belongs to", "The geographical region a transaction belongs to"),
                values(condition, "description"));
    }

    @Test
    public void anAddTheDatabaseRefusesIsReported() throws Exception {
        // the name column holds 120 characters
        String refused = send(tx("addCodeType", "46", "100", "x".repeat(121), null, null));
        assertEquals("FATAL", value(refused, "ResultCode"));
        assertEquals("10201", value(send(inquiry("getCodeType", "CdCardinalityTp", "46", "100")), "ReasonCode"));
    }

    @Test
    public void aLanguageWithoutItsOwnRowFallsBackToEnglish() throws Exception {
        assertEquals("SUCCESS", value(send(tx("addCodeType", "41", "100", "Forty-one", null, null)), "ResultCode"));
        // Language 200 has no row for code 41, so the English row comes back carrying its own
        // language code 100.
        String french = send(inquiry("getCodeType", "CdCardinalityTp", "41", "200"));
        assertEquals("Forty-one", value(french, "name"));
        assertEquals("100", value(french, "lang_tp_cd"));
        // all languages: the English row once, no fallback copy
        List all = values(send(inquiry("getAllCodeTypes", "CdCardinalityTp")), "name");
        // Equal first and last indexes mean the name appears at most once in the list.
        assertEquals(all.indexOf("Forty-one"), all.lastIndexOf("Forty-one"));
    }

    @Test
    public void writesResetTheCachedTableAndUpdatesCheckTheLastUpdateDate() throws Exception {
        assertEquals("SUCCESS", value(send(tx("addCodeType", "42", "100", "Old", null, null)), "ResultCode"));
        // Reading after each write shows the new name, so a copy of the table cached before the
        // write is not what the read returns.
        assertEquals("Old", value(send(inquiry("getCodeType", "CdCardinalityTp", "42", "100")), "name"));
        assertEquals("SUCCESS", value(send(tx("updateCodeType", "42", "100", "New", null, null)), "ResultCode"));
        assertEquals("New", value(send(inquiry("getCodeType", "CdCardinalityTp", "42", "100")), "name"));

        // An old last update date gets the update refused, and the stored name stays New.
        String stale = send(tx("updateCodeType", "42", "100", "Stale", null, "2001-01-01 00:00:00.0"));
        assertEquals("13700", value(stale, "ReasonCode"));
        assertEquals("New", value(send(inquiry("getCodeType", "CdCardinalityTp", "42", "100")), "name"));
        // Code 49 is never added, so the read returns a reason code instead of a row.
        assertEquals("10201", value(send(inquiry("getCodeType", "CdCardinalityTp", "49", "100")), "ReasonCode"));
    }

    @Test
    public void anAdminTableNameInOtherLetterCaseIsRead() throws Exception {
        assertEquals("SUCCESS", value(send(tx("addCodeType", "45", "100", "Forty-five", null, null)), "ResultCode"));
        // Lower-case and upper-case spellings of the table name both reach the same table.
        assertEquals("Forty-five", value(send(inquiry("getCodeType", "cdcardinalitytp", "45", "100")), "name"));
        assertTrue(values(send(inquiry("getAllCodeTypes", "CDCARDINALITYTP")), "name").contains("Forty-five"));
    }

    @Test
    public void anExpiredCodeIsNotValid() throws Exception {
        // Code 43 expired long ago, and code 44 expires far in the future.
        assertEquals("SUCCESS", value(send(tx("addCodeType", "43", "100", "Gone", "2001-01-01 00:00:00.0", null)), "ResultCode"));
        assertEquals("SUCCESS", value(send(tx("addCodeType", "44", "100", "Here", "2999-01-01 00:00:00.0", null)), "ResultCode"));
        DWLControl control = new DWLControl();
        control.setRequesterLanguage("100");
        // The helper is called directly, with language 100 both on the control and in the
        // arguments.
        AdminCodeTableHelper helper = new AdminCodeTableHelper();
        assertFalse(helper.isValidCode("CdCardinalityTp", 43L, 100L, control));
        assertTrue(helper.isValidCode("CdCardinalityTp", 44L, 100L, control));
        // The name matches regardless of case: the stored name is Here and the one asked for is
        // here.
        assertTrue(helper.isMatchingCodeIDandName("CdCardinalityTp", 44L, "here", 100L, control));
        // Code 48 was never added, so it is not valid either.
        assertFalse(helper.isValidCode("CdCardinalityTp", 48L, 100L, control));
    }

    /**
     * When expiry or lastUpdate is null, its element is left out of the XML entirely, so an update
     * without last_update_dt is checked against the stored row's date.
     */
    private static String tx(String type, String code, String lang, String name, String expiry, String lastUpdate) {
        return request("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>AdminEObjCdCardinalityTp</DWLTxObject>"
                + "<DWLObject><AdminEObjCdCardinalityTp><tp_cd>" + code + "</tp_cd><lang_tp_cd>" + lang + "</lang_tp_cd><name>"
                + name + "</name>" + (expiry == null ? "" : "<expiry_dt>" + expiry + "</expiry_dt>")
                + (lastUpdate == null ? "" : "<last_update_dt>" + lastUpdate + "</last_update_dt>")
                + "</AdminEObjCdCardinalityTp></DWLObject></DWLAdminTx>");
    }

    /**
     * Each parameter becomes a methodParam element in the given order: the table name, then the
     * code and language when given.
     */
    private static String inquiry(String type, String... params) {
        StringBuffer body = new StringBuffer("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType>");
        for (int i = 0; i < params.length; i++) {
            body.append("<methodParam>").append(params[i]).append("</methodParam>");
        }
        return request(body.append("</DWLAdminTxInquiry>").toString());
    }

    private static String request(String body) {
        // Every request carries the same control: requester test, language 100, request id 9.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>9</requestID><DWLControl>"
                + "<requesterName>test</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
                + body + "</DWLAdminService>";
    }

    private static String send(String request) throws Exception {
        // Main.handle takes a file path, so each request is written to a temporary file that is
        // deleted when the JVM exits.
        File file = File.createTempFile("codetable", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    private static String value(String response, String tag) {
        List found = values(response, tag);
        return found.isEmpty() ? null : (String) found.get(0);
    }

    private static List values(String response, String tag) {
        List found = new ArrayList();
        // Returns the text of each element named exactly tag that has no nested markup; value()
        // returns null when there is none.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }
}
