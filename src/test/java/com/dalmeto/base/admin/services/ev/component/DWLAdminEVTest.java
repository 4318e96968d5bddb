/*
 * Exercises the validations administration (group and element validations, their parameters,
 * functions, transactions and target validations) through Main.handle.
 * validationsJobThroughTheStart replays numbered files under examples/ev, whose order matters
 * because later requests use what earlier ones stored. The other tests build requests in memory:
 * tx names the business object, inquiry adds one methodParam per argument, request adds the shared
 * header, and send hands the text to Main.handle through a temporary file. Results are read with
 * tag regexes (values, value) and substring counts (count). Each test uses its own application
 * name or target id, which keeps apart the rows they leave in the shared database.
 */
package com.dalmeto.base.admin.services.ev.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** The validations job (ev) through the start, then the rules its inquiries, adds and updates rest on. */
public class DWLAdminEVTest {

    private static final String DIR = "examples/ev/";

    @Test
    public void validationsJobThroughTheStart() throws Exception {
        // The loop sends only the first four files: functions, then transactions. adds[4], the
        // group parameter, is sent later, after files 05 and 06 have added the group validations.
        String[] adds = {"01-add-function-email.xml", "02-add-function-length.xml", "03-add-transaction-add-customer.xml",
            "04-add-transaction-update-customer.xml", "07-add-group-parameter.xml"};
        for (int i = 0; i < 4; i++) {
            assertEquals(adds[i], "SUCCESS", resultCode(Main.handle(DIR + adds[i])));
        }
        String groups = Main.handle(DIR + "05-add-group-validations-with-group.xml");
        assertEquals("SUCCESS", resultCode(groups));
        // the metadata group is added first and its keys go to each validation
        assertEquals(list("EVDEMO", "EVDEMO", "EVDEMO"), values(groups, "Application"));
        // The group validation comes back with its error message text filled in.
        assertEquals("A required parameter is missing.", value(groups, "ErrorMsg"));
        String elements = Main.handle(DIR + "06-add-element-validations-with-element.xml");
        assertEquals("SUCCESS", resultCode(elements));
        // The element is added first, and its name is set on each of the three validations.
        assertEquals(list("Email", "Email", "Email"), values(elements, "ElementName"));
        assertEquals("SUCCESS", resultCode(Main.handle(DIR + adds[4])));
        assertEquals("SUCCESS", resultCode(Main.handle(DIR + "08-add-element-parameter.xml")));

        String updated = Main.handle(DIR + "09-update-group-validation.xml");
        assertEquals("SUCCESS", resultCode(updated));
        assertEquals("5", value(updated, "Priority"));
        // left out of the update: kept from the stored record
        assertEquals("checkLength", value(updated, "FunctionName"));
        assertEquals("SUCCESS", resultCode(Main.handle(DIR + "10-update-element-validation.xml")));
        // The function update must return the new JavaScript file name.
        assertEquals("checkEmail.js", value(Main.handle(DIR + "11-update-function.xml"), "JsFunction"));
        assertEquals("SUCCESS", resultCode(Main.handle(DIR + "12-update-transaction.xml")));
        assertEquals("SUCCESS", resultCode(Main.handle(DIR + "13-update-group-parameter.xml")));

        // Reading one group validation also returns its parameters, in this order, and its
        // transaction's description.
        String group = Main.handle(DIR + "14-get-group-validation.xml");
        assertEquals("R1", value(group, "RuleId"));
        assertEquals(list("maxLength", "minLength"), values(group, "ParameterType"));
        assertEquals("Adds a new customer", value(group, "TransactionDesc"));
        // values returns every ValidationCode element, repeats included, so 5001 appearing three
        // times is part of the expectation.
        assertEquals(list("5001", "5001", "5001", "5002"), values(Main.handle(DIR + "15-get-group-validations-active.xml"), "ValidationCode"));
        assertEquals("checkLength", value(Main.handle(DIR + "16-get-element-validation.xml"), "FunctionName"));
        // count counts whole business objects by their opening tag: two element validations in
        // all, one active, and 6002 as the inactive one.
        assertEquals(2, count(Main.handle(DIR + "17-get-element-validations-all.xml"), "<DWLVElementValidationBObj>"));
        assertEquals(1, count(Main.handle(DIR + "18-get-element-validations-active.xml"), "<DWLVElementValidationBObj>"));
        assertEquals("6002", value(Main.handle(DIR + "19-get-element-validations-inactive.xml"), "ValidationCode"));
        assertEquals(list("maxLength", "minLength"), values(Main.handle(DIR + "20-get-all-group-parameters.xml"), "ParameterType"));
        assertEquals("Second allowed domain", value(Main.handle(DIR + "21-get-element-parameter.xml"), "Description"));
        assertTrue(values(Main.handle(DIR + "22-get-all-functions.xml"), "FunctionName").containsAll(list("checkEmail", "checkLength")));
        assertEquals("com.example.validation.EmailCheck", value(Main.handle(DIR + "23-get-function.xml"), "JavaClass"));
        assertEquals(list("addCustomer", "updateCustomer"), values(Main.handle(DIR + "24-get-all-transactions.xml"), "TransactionType"));

        // Both reasons are reported together, so the add checks every field before refusing.
        String rejected = Main.handle(DIR + "25-add-group-validation-rejected.xml");
        assertEquals("FATAL", resultCode(rejected));
        assertEquals(list("41602", "41605"), values(rejected, "ReasonCode"));
        // An update without a validation code is refused with 41606.
        String noCode = Main.handle(DIR + "26-update-group-validation-without-code.xml");
        assertEquals(list("41606"), values(noCode, "ReasonCode"));
    }

    @Test
    public void filtersAndInquiryLevels() throws Exception {
        // Adds function f with class x.F, the function name the validations added in these tests
        // refer to.
        assertEquals("SUCCESS", resultCode(send(tx("addVFunction", "DWLVFunctionBObj", "<FunctionName>f</FunctionName><JavaClass>x.F</JavaClass>"))));
        // 7101 expires in the past and 7102 has no expiry, so the filters below split them.
        addGroupValidation("7101", "EVFILTER", "<ExpiryDate>2001-01-01 00:00:00.0</ExpiryDate>");
        addGroupValidation("7102", "EVFILTER", "");
        // Parameters are application, group G, filter and level 0: ACTIVE gives only 7102,
        // INACTIVE only 7101, and ALL both, in code order.
        assertEquals(list("7102"), codes("EVFILTER", "ACTIVE"));
        assertEquals(list("7101"), codes("EVFILTER", "INACTIVE"));
        assertEquals(list("7101", "7102"), codes("EVFILTER", "ALL"));
        // an expired validation is not found by its code under ACTIVE
        assertEquals("", value(send(inquiry("getVGroupValidation", "7101", "ACTIVE", "0")), "ValidationCode"));

        // level 0 leaves the function and transaction out, level 1 adds them; other levels are refused
        assertFalse(send(inquiry("getVGroupValidation", "7102", "ALL", "0")).contains("<DWLVFunctionBObj>"));
        // Level 1 adds the function object to the response.
        assertTrue(send(inquiry("getVGroupValidation", "7102", "ALL", "1")).contains("<DWLVFunctionBObj>"));
        // "2", "-1" and "x" all give 10801. The level is passed as the assertion message so a
        // failure names it.
        for (String level : new String[] {"2", "-1", "x"}) {
            String refused = send(inquiry("getVGroupValidation", "7102", "ALL", level));
            assertEquals(level, "FATAL", resultCode(refused));
            assertEquals(level, "10801", value(refused, "ReasonCode"));
        }
        // A blank validation code gives 10202 instead of an empty result.
        assertEquals("10202", value(send(inquiry("getVGroupValidation", " ", "ALL", "0")), "ReasonCode"));
    }

    @Test
    public void duplicateKeysAndStaleOrMissingUpdates() throws Exception {
        // Stores 7201 with priority 1; the reads below must keep returning it.
        addGroupValidation("7201", "EVKEYS", "<Priority>1</Priority>");
        String duplicate = send(tx("addVGroupValidation", "DWLVGroupValidationBObj", key("7201")
            + "<Application>EVKEYS</Application><GroupName>G</GroupName><TransactionType>t</TransactionType><FunctionName>f</FunctionName><Priority>2</Priority>"));
        // a supplied key is not retried under another one: the add fails and the stored row stays
        assertEquals("FATAL", resultCode(duplicate));
        assertEquals("1", value(send(inquiry("getVGroupValidation", "7201", "ALL", "0")), "Priority"));

        // The stale last update date leads to 13700, and the read after it still shows priority 1.
        String stale = send(tx("updateVGroupValidation", "DWLVGroupValidationBObj",
            "<ValidationCode>7201</ValidationCode><LastUpdateDate>2001-01-01 00:00:00.0</LastUpdateDate><Priority>3</Priority>"));
        assertEquals("13700", value(stale, "ReasonCode"));
        assertEquals("1", value(send(inquiry("getVGroupValidation", "7201", "ALL", "0")), "Priority"));

        // 7299 is never added, so the update is refused with 13714 instead of adding it.
        String missing = send(tx("updateVGroupValidation", "DWLVGroupValidationBObj", "<ValidationCode>7299</ValidationCode><Priority>3</Priority>"));
        assertEquals("FATAL", resultCode(missing));
        assertEquals("13714", value(missing, "ReasonCode"));
    }

    @Test
    public void ownValidationOfValidationsAndParameters() throws Exception {
        // The validation lacks its element name and its parameter lacks a value. Both are
        // reported, the validation's reason first.
        String element = send(tx("addVElementValidation", "DWLVElementValidationBObj",
            "<Application>EVOWN</Application><GroupName>G</GroupName><TransactionType>t</TransactionType><FunctionName>f</FunctionName>"
            + "<DWLVElementParameterBObj><ParameterType>p</ParameterType></DWLVElementParameterBObj>"));
        assertEquals("FATAL", resultCode(element));
        // the element name of the validation and the value of its parameter are both missing
        assertEquals(list("41603", "41608"), values(element, "ReasonCode"));
        // After the refusal nothing is stored under EVOWN. The empty third parameter is sent as an
        // empty methodParam.
        assertEquals("", value(send(inquiry("getVElementValidations", "EVOWN", "G", "", "ALL", "0")), "ValidationCode"));

        // A function without a name is refused with 41605.
        String function = send(tx("addVFunction", "DWLVFunctionBObj", "<JavaClass>x.Y</JavaClass>"));
        assertEquals(list("41605"), values(function, "ReasonCode"));
    }

    @Test
    public void validationsOfTargetsThroughTheStart() throws Exception {
        // the parameter is added with the validation's generated code
        String added = Main.handle(DIR + "27-add-validation-with-parameter.xml");
        assertEquals("SUCCESS", resultCode(added));
        // Exactly two ValidationCode elements come back, and both hold the same generated code:
        // the validation's and its parameter's.
        String code = value(added, "ValidationCode");
        assertEquals(list(code, code), values(added, "ValidationCode"));
        String both = Main.handle(DIR + "28-add-validations-target-on-wrapper.xml");
        assertEquals("SUCCESS", resultCode(both));
        // the wrapper's target is stored with each validation
        assertEquals(list("301", "301", "301"), values(both, "TargetId"));
        // Reading target 301 for EVDEMO with ACTIVE returns the two validations, one per
        // transaction.
        assertEquals(list("addCustomer", "updateCustomer"),
            values(send(inquiry("getValidations", "EVDEMO", "301", "ACTIVE", "0")), "TransactionType"));
        String read = Main.handle(DIR + "29-get-validations-of-target.xml");
        assertEquals(list(code, code), values(read, "ValidationCode"));
        assertEquals("maxLength", value(read, "ParameterType"));

        // a parameter of its own still needs the code of its validation; one added with it, its value
        String alone = send(tx("addValParameter", "ValParameterBObj", "<ParameterType>p</ParameterType><ParameterValue>v</ParameterValue>"));
        // A parameter sent alone has no validation code and gets 41606.
        assertEquals(list("41606"), values(alone, "ReasonCode"));
        String noValue = send(tx("addValidation", "ValidationBObj", "<TargetId>302</TargetId><Application>EVDEMO</Application>"
            + "<TransactionType>t</TransactionType><FunctionName>f</FunctionName><ValParameterBObj><ParameterType>p</ParameterType></ValParameterBObj>"));
        assertEquals(list("41608"), values(noValue, "ReasonCode"));
        // without a target on the wrapper or the validation the add is refused
        String noTarget = send(tx("addValidations", "ValidationsWrapperBObj",
            "<ValidationBObj><Application>EVDEMO</Application><TransactionType>t</TransactionType><FunctionName>f</FunctionName></ValidationBObj>"));
        assertEquals(list("41609"), values(noTarget, "ReasonCode"));
        // Neither refused add stored anything for target 302.
        assertEquals("", value(send(inquiry("getValidations", "EVDEMO", "302", "ALL", "0")), "ValidationCode"));
    }

    @Test
    public void newValidationOfAnUpdateTakesTheTargetOfItsWrapper() throws Exception {
        // The ValidationBObj has no code, so the update adds it under the wrapper's target 303,
        // which the inquiry then finds.
        String updated = send(tx("updateValidations", "ValidationsWrapperBObj", "<TargetId>303</TargetId><ValidationBObj>"
            + "<Application>EVDEMO</Application><TransactionType>t</TransactionType><FunctionName>f</FunctionName></ValidationBObj>"));
        // The whole response is passed as the message, so a failure shows its reason codes.
        assertEquals(updated, "SUCCESS", resultCode(updated));
        assertEquals(list("t"), values(send(inquiry("getValidations", "EVDEMO", "303", "ALL", "0")), "TransactionType"));
    }

    /**
     * Asserts success, so each later check starts from a row that is known to be stored.
     */
    private static void addGroupValidation(String code, String application, String more) throws Exception {
        String added = send(tx("addVGroupValidation", "DWLVGroupValidationBObj", key(code) + "<Application>" + application
            + "</Application><GroupName>G</GroupName><TransactionType>t</TransactionType><FunctionName>f</FunctionName>" + more));
        assertEquals(added, "SUCCESS", resultCode(added));
    }

    /**
     * Sends application, group G, the filter and level 0, in this order, as the group validations
     * inquiry expects.
     */
    private static List codes(String application, String filter) throws Exception {
        return values(send(inquiry("getVGroupValidations", application, "G", filter, "0")), "ValidationCode");
    }

    /**
     * Only KeyValue is given; unlike the error reason key, no KeyName is named.
     */
    private static String key(String value) {
        return "<PrimaryKeyBObj><KeyBObj><KeyValue>" + value + "</KeyValue></KeyBObj></PrimaryKeyBObj>";
    }

    private static String tx(String type, String object, String elements) {
        return request("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>" + object + "</DWLTxObject><DWLObject><"
            + object + ">" + elements + "</" + object + "></DWLObject></DWLAdminTx>");
    }

    /**
     * Each argument becomes its own methodParam, in order; an empty string gives an empty element.
     */
    private static String inquiry(String type, String... params) {
        StringBuilder body = new StringBuilder("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType>");
        for (String param : params) {
            body.append("<methodParam>").append(param).append("</methodParam>");
        }
        return request(body.append("</DWLAdminTxInquiry>").toString());
    }

    private static String request(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>1</requestID><DWLControl>"
            + "<requesterName>admin</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
            + body + "</DWLAdminService>";
    }

    /**
     * Main.handle reads from a path, so the request goes through a temporary file that is deleted
     * when the JVM exits.
     */
    private static String send(String request) throws Exception {
        File file = File.createTempFile("validations", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    private static String resultCode(String response) {
        return value(response, "ResultCode");
    }

    /**
     * Returns "" when the tag is absent, so tests compare with "" to check that nothing matched.
     */
    private static String value(String response, String tag) {
        List found = values(response, tag);
        return found.isEmpty() ? "" : (String) found.get(0);
    }

    /**
     * [^<]* matches only leaf text, and the tag is not quoted, so it must contain no regex
     * metacharacters.
     */
    private static List values(String response, String tag) {
        List found = new ArrayList();
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    /**
     * Limit -1 keeps trailing empty pieces, so a match at the very end still counts. For example,
     * "aXbX" split on "X" gives "a", "b", "" and so 3 - 1 = 2 matches.
     */
    private static int count(String response, String text) {
        return response.split(Pattern.quote(text), -1).length - 1;
    }

    /**
     * Arrays.asList returns a fixed-size list, but it equals an ArrayList with the same elements
     * in the same order, which is all the assertions need.
     */
    private static List list(String... items) {
        return Arrays.asList(items);
    }
}
