/*
 * Drives extension-set administration only through Main.handle: the first test replays numbered
 * example request files in sequence, and the others build admin transaction or inquiry XML inline,
 * write it to a temporary file and send it the same way. Assertions search the returned XML text
 * for result codes, reason codes and field values rather than parsing it. The helpers nest:
 * condVal and tx wrap a business object in a DWLAdminTx, inquiry builds a DWLAdminTxInquiry, and
 * handle puts either into a full DWLAdminService request with a fixed request control.
 */
package com.dalmeto.base.admin.services.ef.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Extension sets and their condition values through the start: the example requests (keys 9001,
 * 9002, 9101), then the rules of the business objects, the component and the finder (keys 95xx).
 */
public class DWLAdminEFTest {

    /**
     * Searched for as plain text, so a response can be checked for its result code and for each
     * reason code separately.
     */
    private static final String SUCCESS = "<ResultCode>SUCCESS</ResultCode>";
    private static final String FATAL = "<ResultCode>FATAL</ResultCode>";

    @Test
    public void managesExtensionSetsAndConditionValues() throws Exception {
        // The examples build on each other: 04 updates the set that 01 added, and 05 reads the
        // result back.
        String add = Main.handle("examples/ef/01-add-extension-set.xml");
        assertTrue(add, add.contains(SUCCESS) && add.contains("<ExtensionSetName>AccessTokenOnAdd</ExtensionSetName>"));
        // the condition value given by its name gets its code
        assertTrue(add, add.contains("<ConditionValType>301</ConditionValType>"));
        assertTrue(Main.handle("examples/ef/02-add-second-extension-set.xml").contains(SUCCESS));
        assertTrue(Main.handle("examples/ef/03-add-condition-value.xml").contains(SUCCESS));

        String update = Main.handle("examples/ef/04-update-extension-set.xml");
        assertTrue(update, update.contains(SUCCESS) && update.contains("<Priority>3</Priority>"));

        String get = Main.handle("examples/ef/05-get-extension-set.xml");
        assertTrue(get, get.contains("<ExtensionSetDescription>Enforces access tokens on adds and updates</ExtensionSetDescription>"));
        // the name left out of the update kept its stored value
        assertTrue(get, get.contains("<ExtensionSetName>AccessTokenOnAdd</ExtensionSetName>"));
        // Four condition-value keys must appear in the read of the set, counted by their opening
        // tag.
        assertEquals(get, 4, count(get, "<ExtSetCondValIdPK>"));

        String getOne = Main.handle("examples/ef/07-get-condition-value.xml");
        assertTrue(getOne, getOne.contains("<ExtSetCondValIdPK>9101</ExtSetCondValIdPK>") && getOne.contains("<ConditionValValue>add</ConditionValValue>"));
        // A lower bound, since every stored condition value is listed, including any that other
        // tests in this class add.
        assertTrue(count(Main.handle("examples/ef/08-get-all-condition-values.xml"), "<ExtSetCondValIdPK>") >= 6);

        // A set without a name must be rejected with reason 13900.
        String noName = Main.handle("examples/ef/09-add-extension-set-no-name.xml");
        assertTrue(noName, noName.contains(FATAL) && noName.contains("<ReasonCode>13900</ReasonCode>"));
    }

    @Test
    public void extensionSetFieldsAreValidated() throws Exception {
        // One request breaks several rules at once; the checks below use contains, so they require
        // these three reasons but accept others alongside them.
        String response = handle(tx("addExtensionSet", "<DWLExtensionSetBObj><ExtensionSetName>Bad</ExtensionSetName>"
                + "<AssertRuleType>7</AssertRuleType><InactiveIndicator>X</InactiveIndicator></DWLExtensionSetBObj>"));
        assertTrue(response, response.contains(FATAL));
        assertTrue(response, response.contains("<ReasonCode>13903</ReasonCode>"));
        assertTrue(response, response.contains("<ReasonCode>13905</ReasonCode>"));
        assertTrue(response, response.contains("<ReasonCode>13912</ReasonCode>"));
    }

    @Test
    public void conditionValuesAreValidatedAgainstTheCodeTableAndTheirSet() throws Exception {
        // Each request adds a condition value with one wrong part: a type absent from the code
        // table, a value with no matching entry, a type and value that the table does not pair,
        // and a set id with no stored set.
        assertTrue(handle(condVal("<ExtensionSetId>9501</ExtensionSetId><ConditionValType>999</ConditionValType>"))
                .contains("<ReasonCode>13908</ReasonCode>"));
        assertTrue(handle(condVal("<ExtensionSetId>9501</ExtensionSetId><ConditionValValue>nosuchvalue</ConditionValValue>"))
                .contains("<ReasonCode>13909</ReasonCode>"));
        assertTrue(handle(condVal("<ExtensionSetId>9501</ExtensionSetId><ConditionValType>202</ConditionValType>"
                + "<ConditionValValue>add</ConditionValValue>")).contains("<ReasonCode>13907</ReasonCode>"));
        assertTrue(handle(condVal("<ExtensionSetId>424242</ExtensionSetId><ConditionValType>101</ConditionValType>"))
                .contains("<ReasonCode>13911</ReasonCode>"));
    }

    @Test
    public void updatesKeepTheSetOfAConditionValueAndCheckTheLastUpdateDate() throws Exception {
        // Fixed keys 9501 for the set and 9601 for its nested condition value let the later
        // requests refer to them.
        String add = handle(tx("addExtensionSet", "<DWLExtensionSetBObj>" + key(9501) + "<ExtensionSetName>Rules</ExtensionSetName>"
                + "<RuleSetName>rules/r.irl</RuleSetName><AssertRuleType>1</AssertRuleType><InactiveIndicator>N</InactiveIndicator>"
                + "<DWLExtSetCondValBObj>" + key(9601) + "<ConditionValType>102</ConditionValType></DWLExtSetCondValBObj>"
                + "</DWLExtensionSetBObj>"));
        assertTrue(add, add.contains(SUCCESS));

        // Moving 9601 to set 9001 is refused with 13914: an update must keep the condition value
        // in the set it was added to.
        String move = handle(tx("updateExtensionSetConditionValue", "<DWLExtSetCondValBObj><ExtSetCondValIdPK>9601</ExtSetCondValIdPK>"
                + "<ExtensionSetId>9001</ExtensionSetId><ConditionValType>102</ConditionValType></DWLExtSetCondValBObj>"));
        assertTrue(move, move.contains(FATAL) && move.contains("<ReasonCode>13914</ReasonCode>"));

        // The 2001 last update date is expected to differ from the stored one, giving 13700.
        String stale = handle(tx("updateExtensionSet", "<DWLExtensionSetBObj><ExtensionSetId>9501</ExtensionSetId>"
                + "<Priority>4</Priority><LastUpdateDate>2001-01-01 00:00:00.0</LastUpdateDate></DWLExtensionSetBObj>"));
        assertTrue(stale, stale.contains(FATAL) && stale.contains("<ReasonCode>13700</ReasonCode>"));

        // No set 9599 is stored, so the update must fail with 13708 instead of creating one.
        String missing = handle(tx("updateExtensionSet", "<DWLExtensionSetBObj><ExtensionSetId>9599</ExtensionSetId>"
                + "<Priority>4</Priority></DWLExtensionSetBObj>"));
        assertTrue(missing, missing.contains(FATAL) && missing.contains("<ReasonCode>13708</ReasonCode>"));
    }

    @Test
    public void inquiriesReportBadLevelsAndMissingRecords() throws Exception {
        // Parameters are positional, the filter and then the inquiry level; level 2 is refused
        // here with 10801.
        String level = handle(inquiry("getAllExtensionSets", "<methodParam>ACTIVE</methodParam><methodParam>2</methodParam>"));
        assertTrue(level, level.contains(FATAL) && level.contains("<ReasonCode>10801</ReasonCode>"));
        // An unknown set id at level 0 gives a FATAL response with 10201, not an empty result.
        String missing = handle(inquiry("getExtensionSet", "<methodParam>9598</methodParam><methodParam>0</methodParam>"));
        assertTrue(missing, missing.contains(FATAL) && missing.contains("<ReasonCode>10201</ReasonCode>"));
    }

    /**
     * key(9501) gives a one-key PrimaryKeyBObj with key name id and KeyValue 9501.
     */
    private static String key(long value) {
        return "<PrimaryKeyBObj><KeyBObj><KeyName>id</KeyName><KeyValue>" + value + "</KeyValue></KeyBObj></PrimaryKeyBObj>";
    }

    private static String condVal(String fields) {
        return tx("addExtensionSetConditionValue", "<DWLExtSetCondValBObj>" + fields + "</DWLExtSetCondValBObj>");
    }

    /**
     * DWLTxObject must name the object's root element, so it is cut from the object text: for
     * "<DWLExtSetCondValBObj>..." the characters between the first '<' and the first '>' give
     * DWLExtSetCondValBObj. The object must therefore start with its opening tag, with no
     * attributes on it.
     */
    private static String tx(String type, String object) {
        String tag = object.substring(1, object.indexOf('>'));
        return "<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>" + tag + "</DWLTxObject><DWLObject>"
                + object + "</DWLObject></DWLAdminTx>";
    }

    /**
     * Every inquiry is sent for DWLExtensionSetBObj; params must already be wrapped in methodParam
     * elements.
     */
    private static String inquiry(String type, String params) {
        return "<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType><DWLTxObject>DWLExtensionSetBObj</DWLTxObject>"
                + params + "</DWLAdminTxInquiry>";
    }

    /**
     * Main.handle takes a file path, so each request is written to a fresh temporary file that is
     * removed when the JVM exits.
     */
    private static String handle(String transaction) throws Exception {
        File file = File.createTempFile("efrequest", ".xml");
        file.deleteOnExit();
        // The envelope adds a fixed request control with requester efadmin and language 100; the
        // bytes are written as UTF-8 to match the declared encoding.
        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl>"
                + "<requestID>129999</requestID><DWLControl><requesterName>efadmin</requesterName>"
                + "<requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>" + transaction + "</DWLAdminService>";
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    /**
     * Restarts the search one character after each hit, so overlapping matches would count too; a
     * text holding the tag twice gives 2.
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
