/*
 * Drives error reason administration end to end by passing request files to Main.handle and
 * checking the XML text it returns. The first two tests replay numbered example files, and later
 * steps rely on rows stored by earlier ones. The other tests build requests in memory: tx or
 * inquiry shapes the body, request wraps it in the shared header, and send writes it to a
 * temporary file for Main.handle. Responses are never parsed as XML; value and values pull out the
 * text between an opening and a closing tag of the given name.
 */
package com.dalmeto.base.admin.services.errorhandling.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The error reason job through the start, then the rules of adding, updating and reading error reasons. */
public class DWLErrorHandlingTest {

    @Test
    public void errorReasonJobThroughTheStart() throws Exception {
        // Steps run in file-number order: the update, the reads and the listings all depend on the
        // records that files 01 and 02 add.
        String dir = "examples/errorhandling/";
        String added = Main.handle(dir + "01-add-error-reason.xml");
        assertEquals("SUCCESS", resultCode(added));
        assertEquals("99001", value(added, "ErrorReasonTypeCode"));
        // the component's name is filled in from its code
        assertEquals("CodeTypeComponent", value(added, "ComponentValue"));
        assertEquals("SUCCESS", resultCode(Main.handle(dir + "02-add-error-reason.xml")));

        String updated = Main.handle(dir + "03-update-error-reason.xml");
        assertEquals("SUCCESS", resultCode(updated));
        assertEquals("CT-LANG-2", value(updated, "HelpId"));
        // left out of the update request: kept from the stored record
        assertEquals("99002", value(updated, "ErrorMessageType"));

        // The read runs after the update, so it must return the new HelpId, not the one stored by
        // the add.
        String read = Main.handle(dir + "04-get-error-reason.xml");
        assertEquals("CT-LANG-2", value(read, "HelpId"));
        assertEquals("9", value(read, "ErrorSeverityType"));

        // 4928 is expected in the listing as well, so the listing covers reason rows beyond the
        // two added here.
        List all = values(Main.handle(dir + "05-get-all-error-reasons.xml"), "ErrorReasonTypeCode");
        assertTrue(all.contains("99001") && all.contains("99002") && all.contains("4928"));

        // The by-component listing must contain 99001 and no row of component type 1075, so the
        // inquiry returns one component's rows only.
        String byComponent = Main.handle(dir + "06-get-all-error-reasons-by-component-type.xml");
        assertTrue(values(byComponent, "ErrorReasonTypeCode").contains("99001"));
        assertFalse(values(byComponent, "ComponentType").contains("1075"));

        String rejected = Main.handle(dir + "07-add-error-reason-rejected.xml");
        assertEquals("FATAL", resultCode(rejected));
        // Both reason codes come back, in this order, so the validation reports every failing
        // field rather than stopping at the first.
        assertEquals(list("13503", "13508"), values(rejected, "ReasonCode"));
        // the validation errors carry only their codes: their texts come from the error tables
        assertEquals(list("The component type is not valid.", "The error message type is required."),
                values(rejected, "ErrorMessage"));
        // The listing is repeated after the rejection and must lack 99003, so a refused add stores
        // no row.
        assertTrue(values(Main.handle(dir + "05-get-all-error-reasons.xml"), "ErrorReasonTypeCode").indexOf("99003") < 0);

        // An unreadable request still yields a response from Main.handle: FATAL with reason 4928
        // and a non-empty message.
        String malformed = Main.handle(dir + "08-malformed-request.xml");
        assertEquals("FATAL", resultCode(malformed));
        assertEquals("4928", value(malformed, "ReasonCode"));
        assertTrue(value(malformed, "ErrorMessage").length() > 0);
    }

    @Test
    public void errorsByGroupThroughTheStart() throws Exception {
        // The group's error reasons must be added before the by-group inquiry that follows can
        // return them.
        assertEquals("SUCCESS", resultCode(Main.handle("examples/metadata/25-add-group-error-reasons.xml")));
        // the group's object is the error handling component of the administration services
        String byGroup = Main.handle("examples/metadata/26-get-all-errors-by-group.xml");
        assertEquals("SUCCESS", resultCode(byGroup));
        assertTrue(values(byGroup, "ErrorReasonTypeCode").containsAll(list("13503", "13508")));
        // Passing the component types through a TreeSet leaves the distinct values sorted, so this
        // checks that every returned row has 1076, however many rows there are.
        assertEquals(list("1076"), new ArrayList(new TreeSet(values(byGroup, "ComponentType"))));
    }

    @Test
    public void updateChecksTheStoredRecordAndItsLastUpdateDate() throws Exception {
        // Stores 98001 with HelpId H1, which the stale update below must leave unchanged.
        assertEquals("SUCCESS", resultCode(add("98001", "<ComponentType>1076</ComponentType><ErrorMessageType>99001</ErrorMessageType><HelpId>H1</HelpId>")));
        // The last update date is far in the past and does not match the stored record, so the
        // update is refused with 13700; the read after it still shows H1.
        String stale = send(tx("updateErrorReason", "<ErrorReasonTypeCode>98001</ErrorReasonTypeCode>"
                + "<ErrorReasonLastUpdateDate>2001-01-01 00:00:00.0</ErrorReasonLastUpdateDate><HelpId>H2</HelpId>"));
        assertEquals("FATAL", resultCode(stale));
        assertEquals("13700", value(stale, "ReasonCode"));
        assertEquals("H1", value(send(inquiry("getErrorReason", "98001")), "HelpId"));

        // 98999 is never added, so updating it gives 13709 instead of creating the record.
        String unknown = send(tx("updateErrorReason", "<ErrorReasonTypeCode>98999</ErrorReasonTypeCode><HelpId>H3</HelpId>"));
        assertEquals("FATAL", resultCode(unknown));
        assertEquals("13709", value(unknown, "ReasonCode"));
    }

    @Test
    public void addKeysAndCodeValuePairs() throws Exception {
        assertEquals("SUCCESS", resultCode(add("98011", "<ComponentType>1076</ComponentType><ErrorMessageType>99001</ErrorMessageType><HelpId>FIRST</HelpId>")));
        // the same supplied key again is refused, not retried under a new key
        String duplicate = add("98011", "<ComponentType>1076</ComponentType><ErrorMessageType>99001</ErrorMessageType><HelpId>SECOND</HelpId>");
        assertEquals("FATAL", resultCode(duplicate));
        assertEquals("FIRST", value(send(inquiry("getErrorReason", "98011")), "HelpId"));

        // without a supplied key one is generated
        String generated = send(tx("addErrorReason", "<ComponentType>1076</ComponentType><ErrorMessageType>99002</ErrorMessageType>"));
        assertEquals("SUCCESS", resultCode(generated));
        // Generated keys must exceed 99999, which keeps them apart from the five-digit keys these
        // tests supply.
        assertTrue(Long.parseLong(value(generated, "ErrorReasonTypeCode")) > 99999L);

        // a value alone gives its code; a code and a value of another entry do not pair
        String byValue = add("98012", "<ComponentValue>CodeTypeComponent</ComponentValue><ErrorMessageType>99001</ErrorMessageType>");
        assertEquals("SUCCESS", resultCode(byValue));
        // The value CodeTypeComponent resolves to component code 4.
        assertEquals("4", value(byValue, "ComponentType"));
        String mismatch = add("98013", "<ComponentType>4</ComponentType><ComponentValue>DWLErrorHandlingComponent</ComponentValue><ErrorMessageType>99001</ErrorMessageType>");
        // Code 4 belongs to CodeTypeComponent, so pairing it with DWLErrorHandlingComponent yields
        // exactly one reason, 13516.
        assertEquals(list("13516"), values(mismatch, "ReasonCode"));
        String badCodes = add("98014", "<ErrorType>NOSUCHTYPE</ErrorType><ErrorMessageType>424242</ErrorMessageType><ErrorSeverityType>77</ErrorSeverityType>");
        // Three bad code fields give three reasons, one per field: 13504 for the error type, 13505
        // for the error message type and 13506 for the severity.
        assertEquals(list("13504", "13505", "13506"), values(badCodes, "ReasonCode"));
    }

    @Test
    public void inquiriesWithoutMatchReportNoRecord() throws Exception {
        // An inquiry with no matching row is FATAL with 10201, both for a single reason and for a
        // component's list.
        String one = send(inquiry("getErrorReason", "98998"));
        assertEquals("FATAL", resultCode(one));
        assertEquals("10201", value(one, "ReasonCode"));
        assertEquals("10201", value(send(inquiry("getAllErrorReasonsByComponentType", "424243")), "ReasonCode"));
        // a key that is not a number cannot be read
        assertEquals("13501", value(send(inquiry("getErrorReason", "abc")), "ReasonCode"));
    }

    /**
     * Names ErrorReasonTypeCode in a PrimaryKeyBObj, so the test chooses the key instead of having
     * one generated.
     */
    private static String add(String key, String elements) throws Exception {
        return send(tx("addErrorReason", "<PrimaryKeyBObj><KeyBObj><KeyName>ErrorReasonTypeCode</KeyName><KeyValue>" + key
                + "</KeyValue></KeyBObj></PrimaryKeyBObj>" + elements));
    }

    /**
     * Every transaction here targets DWLErrorReasonBObj; only the transaction type and the inner
     * elements vary.
     */
    private static String tx(String type, String elements) {
        return request("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>DWLErrorReasonBObj</DWLTxObject>"
                + "<DWLObject><DWLErrorReasonBObj>" + elements + "</DWLErrorReasonBObj></DWLObject></DWLAdminTx>");
    }

    /**
     * Sends exactly one methodParam, which is the reason key or the component type.
     */
    private static String inquiry(String type, String param) {
        return request("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType><methodParam>" + param
                + "</methodParam></DWLAdminTxInquiry>");
    }

    /**
     * Every request carries the same control header, with requester language 100; only the body
     * differs.
     */
    private static String request(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>9</requestID><DWLControl>"
                + "<requesterName>test</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
                + body + "</DWLAdminService>";
    }

    /**
     * Main.handle reads a request from a path, so each built request goes through a temporary file
     * that is deleted when the JVM exits.
     */
    private static String send(String request) throws Exception {
        File file = File.createTempFile("errorhandling", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    private static String resultCode(String response) {
        return value(response, "ResultCode");
    }

    /**
     * Returns the first match, or null when the tag is absent, so a missing tag makes assertEquals
     * fail with a message rather than throw.
     */
    private static String value(String response, String tag) {
        List found = values(response, tag);
        return found.isEmpty() ? null : (String) found.get(0);
    }

    private static List values(String response, String tag) {
        List found = new ArrayList();
        // [^<]* matches only text without markup, so elements that hold nested elements are
        // skipped. The tag is not quoted, so it must contain no regex metacharacters.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    /**
     * Returns an ArrayList so it can be compared with values by equals, which checks both order
     * and duplicates.
     */
    private static List list(String... items) {
        List result = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            result.add(items[i]);
        }
        return result;
    }
}
