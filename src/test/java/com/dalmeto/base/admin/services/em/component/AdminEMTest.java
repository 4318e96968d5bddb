/*
 * Tests process-control and process-action administration of the event manager by sending admin
 * requests through Main.handle and reading fields out of the XML replies with a regular
 * expression. A class setup prepares the database and stores four contacts for the instance
 * checks; the first test replays numbered example files in order, and the rest build transactions
 * and inquiries inline. Rejections are read with reasons, which asserts a FATAL result and then
 * returns every reason code in document order, so each expected list fixes both the codes and
 * their order. addControl and addAction build tx calls, and tx and inquiry both end in request and
 * send.
 */
package com.dalmeto.base.admin.services.em.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The event manager job through the start, then the rules process controls and process actions are
 * added, updated and read by: the entity and event category checks, event statuses, duplicates,
 * the last update date of an update, and the inquiry parameters.
 */
public class AdminEMTest {

    /**
     * Contacts 1310001 to 1310004 are the instances the inline requests point to; MERGE with KEY
     * updates rows that already exist instead of failing on duplicate ids.
     */
    @BeforeClass
    public static void addContacts() throws Exception {
        Main.prepareDatabase();
        QueryConnection conn = DataManager.getInstance().getQueryConnection();
        try {
            conn.update("MERGE INTO CONTACT (CONT_ID) KEY (CONT_ID) VALUES (1310001), (1310002), (1310003), (1310004)", null);
        } finally {
            // Closed even if the MERGE throws; the exception still fails the setup.
            conn.close();
        }
    }

    @Test
    public void eventManagerJobThroughTheStart() throws Exception {
        String dir = "examples/em/";
        // The example files depend on each other: 03 joins the control that 01 added, and 05
        // updates the action that 03 added.
        String control = Main.handle(dir + "01-add-process-control.xml");
        assertEquals("SUCCESS", resultCode(control));
        // value reads only the first occurrence of a tag in the reply.
        assertEquals("1300011", value(control, "ProcessControlId"));
        // the entity's id is looked up by its name, the nested action's category id by its code
        assertEquals("1", value(control, "ProdEntityId"));
        assertEquals("11", value(control, "EntityEventCatId"));
        assertEquals("SUCCESS", resultCode(Main.handle(dir + "02-add-process-control.xml")));
        String action = Main.handle(dir + "03-add-process-action.xml");
        assertEquals("SUCCESS", resultCode(action));
        // the action joins the control of its instance and entity
        assertEquals("1300011", value(action, "ProcessControlId"));
        // The reply for 04 must carry status 3 and some next process date; the date's value is not
        // pinned.
        String defaulted = Main.handle(dir + "04-add-process-action.xml");
        assertEquals("3", value(defaulted, "EventStatus"));
        assertTrue(value(defaulted, "NextProcessDate").length() > 0);

        String updated = Main.handle(dir + "05-update-process-action.xml");
        assertEquals("SUCCESS", resultCode(updated));
        assertEquals("3", value(updated, "EventStatus"));
        assertEquals("2030-06-30 00:00:00.0", value(updated, "NextProcessDate"));
        // A successful update must change the stored last update date, so 03's value no longer
        // matches after 05.
        assertFalse(value(action, "ProcessActionLastUpdateDate").equals(value(updated, "ProcessActionLastUpdateDate")));

        String read = Main.handle(dir + "06-get-process-control.xml");
        // level 2: the control's actions, and the events recorded for them with their names
        assertTrue(values(read, "ProcessActionId").containsAll(Arrays.asList("1300101", "1300102")));
        // Events come back in this exact order, each with its definition text.
        assertEquals(Arrays.asList("1300901", "1300902"), values(read, "EventId"));
        assertEquals(Arrays.asList("Birthday reached", "Address changed"), values(read, "EventDefinitionValue"));
        assertEquals("3", value(Main.handle(dir + "07-get-process-action.xml"), "EventStatus"));
        assertEquals(Arrays.asList("1300101", "1300102"), values(Main.handle(dir + "08-get-all-process-actions.xml"), "ProcessActionId"));

        // Example 09 must fail with 3501 as its only reason.
        String rejected = Main.handle(dir + "09-add-process-control-rejected.xml");
        assertEquals("FATAL", resultCode(rejected));
        assertEquals(Arrays.asList("3501"), values(rejected, "ReasonCode"));
    }

    @Test
    public void processActionRulesOfEntityCategoryAndStatus() throws Exception {
        // Actions need a control for their instance and entity; contact 1310003, which has none,
        // yields 110 and 35714 below.
        assertEquals("SUCCESS", resultCode(addControl("1310011", "1310001", "Contact", "")));
        // Every rejected add reuses key 1310101, which stays free until the add with status 3
        // succeeds; statuses 2 and 4 are each refused with their own code.
        assertEquals(Arrays.asList("35719"), reasons(addAction("1310101", "1310001", "Contact", "1", "2")));
        assertEquals(Arrays.asList("35718"), reasons(addAction("1310101", "1310001", "Contact", "1", "4")));
        // category 3 has expired; category 9 is not one of the entity's; a category is a number
        assertEquals(Arrays.asList("35724"), reasons(addAction("1310101", "1310001", "Contact", "3", "3")));
        // Some inputs break two rules and both reasons come back in this order, as for category 9
        // or an unknown entity name.
        assertEquals(Arrays.asList("35721", "35722"), reasons(addAction("1310101", "1310001", "Contact", "9", "3")));
        assertEquals(Arrays.asList("35727"), reasons(addAction("1310101", "1310001", "Contact", "x", "3")));
        assertEquals(Arrays.asList("35713", "35722"), reasons(addAction("1310101", "1310001", "NoSuchEntity", "1", "3")));
        // the instance must exist in the entity's table
        assertEquals(Arrays.asList("10201"), reasons(addAction("1310101", "1319999", "Contact", "1", "3")));
        // an existing contact without a process control
        assertEquals(Arrays.asList("110", "35714"), reasons(addAction("1310101", "1310003", "Contact", "1", "3")));

        // The same values with status 3 pass every check.
        assertEquals("SUCCESS", resultCode(addAction("1310101", "1310001", "Contact", "1", "3")));
        // one action per instance, entity and category
        assertEquals(Arrays.asList("35723"), reasons(addAction("1310102", "1310001", "CONTACT", "1", "5")));
        // The upper-case CONTACT in the add before still met the duplicate rule, so entity names
        // match regardless of case; only 1310101 is listed for the contact, with the inquiry
        // taking the instance and then the entity name.
        assertEquals(Arrays.asList("1310101"), values(send(inquiry("getAllProcessActions", "1310001", "Contact")), "ProcessActionId"));
    }

    @Test
    public void processControlRulesCascadeToItsActions() throws Exception {
        // Empty instance and entity give 3502 then 3501; an instance that is not a number, 12A,
        // gives 11912.
        assertEquals(Arrays.asList("3502", "3501"), reasons(addControl("1310012", "", "", "")));
        assertEquals(Arrays.asList("11912"), reasons(addControl("1310012", "12A", "Contact", "")));
        // A date that does not exist, 30 February, yields 17.
        assertEquals(Arrays.asList("17"), reasons(send(tx("addProcessControl", "ProcessControlBObj", key("1310012")
                + "<InstancePK>1310002</InstancePK><EntityName>Contact</EntityName><NextProcessDate>2030-02-30</NextProcessDate>"))));
        // a nested action takes its control's instance and entity; its fault stops the whole add
        String nested = addControl("1310012", "1310002", "Contact", "<ProcessActionBObj>" + key("1310111")
                + "<EventCatCode>1</EventCatCode><EventStatus>4</EventStatus></ProcessActionBObj>");
        // The nested action's status 4 is refused as on a direct add, and the whole control add
        // fails with it.
        assertEquals(Arrays.asList("35718"), reasons(nested));
        // Reading the control of 1310002 afterwards gives 110 and 35714, showing that the failed
        // add stored no control.
        assertEquals(Arrays.asList("110", "35714"), reasons(send(inquiry("getProcessControl", "1310002", "Contact", "0"))));
    }

    @Test
    public void updateMatchesTheStoredLastUpdateDate() throws Exception {
        // Contact 1310004 gets its own control and action 1310121, so these updates touch no
        // record of the other tests.
        assertEquals("SUCCESS", resultCode(addControl("1310013", "1310004", "Contact", "")));
        String added = addAction("1310121", "1310004", "Contact", "2", "3");
        assertEquals("SUCCESS", resultCode(added));
        // Only the id, the new status and a last update date are sent; the 2001 date is expected
        // to differ from the stored one and yields 14322.
        String stale = send(tx("updateProcessAction", "ProcessActionBObj", "<ProcessActionId>1310121</ProcessActionId>"
                + "<EventStatus>5</EventStatus><ProcessActionLastUpdateDate>2001-01-01 00:00:00.0</ProcessActionLastUpdateDate>"));
        assertEquals(Arrays.asList("14322"), reasons(stale));
        // The date taken from the add reply matches the stored one, so the same update succeeds.
        String current = send(tx("updateProcessAction", "ProcessActionBObj", "<ProcessActionId>1310121</ProcessActionId>"
                + "<EventStatus>5</EventStatus><ProcessActionLastUpdateDate>" + value(added, "ProcessActionLastUpdateDate")
                + "</ProcessActionLastUpdateDate>"));
        assertEquals("SUCCESS", resultCode(current));
        assertEquals("5", value(send(inquiry("getProcessAction", "1310121")), "EventStatus"));
        // the status rules hold for an update too
        assertEquals(Arrays.asList("35718"), reasons(send(tx("updateProcessAction", "ProcessActionBObj",
                "<ProcessActionId>1310121</ProcessActionId><EventStatus>7</EventStatus>"))));
        // An action id with no stored action yields 35711.
        assertEquals(Arrays.asList("35711"), reasons(send(tx("updateProcessAction", "ProcessActionBObj",
                "<ProcessActionId>1319121</ProcessActionId><EventStatus>5</EventStatus>"))));
    }

    @Test
    public void inquiryLevelsAndParameters() throws Exception {
        // Nested action 1310131 is sent without a status and is added under contact 1310003 along
        // with its control.
        assertEquals("SUCCESS", resultCode(addControl("1310014", "1310003", "Contact", "<ProcessActionBObj>" + key("1310131")
                + "<EventCatCode>2</EventCatCode></ProcessActionBObj>")));
        // At level 0, with the entity name in lower case, only the absence of action ids is
        // asserted.
        assertTrue(values(send(inquiry("getProcessControl", "1310003", "contact", "0")), "ProcessActionId").isEmpty());
        // Level 1 includes the control's actions.
        assertEquals(Arrays.asList("1310131"), values(send(inquiry("getProcessControl", "1310003", "Contact", "1")), "ProcessActionId"));
        // Level 3 is refused with 774, and a blank level with 35712.
        assertEquals(Arrays.asList("774"), reasons(send(inquiry("getProcessControl", "1310003", "Contact", "3"))));
        assertEquals(Arrays.asList("35712"), reasons(send(inquiry("getProcessControl", "1310003", "Contact", " "))));
        // getProcessAction gives 10201 both for an id that is not a number and for one with no
        // stored action.
        assertEquals(Arrays.asList("10201"), reasons(send(inquiry("getProcessAction", "abc"))));
        assertEquals(Arrays.asList("10201"), reasons(send(inquiry("getProcessAction", "1319131"))));
    }

    /**
     * actions is raw XML placed after the entity name inside the control, so nested
     * ProcessActionBObj elements can be sent; "" sends none.
     */
    private static String addControl(String id, String instancePK, String entityName, String actions) throws Exception {
        return send(tx("addProcessControl", "ProcessControlBObj", key(id) + "<InstancePK>" + instancePK + "</InstancePK><EntityName>"
                + entityName + "</EntityName>" + actions));
    }

    /**
     * Every value goes in as text, so a non-numeric category such as x reaches the checks of the
     * service.
     */
    private static String addAction(String id, String instancePK, String entityName, String category, String status) throws Exception {
        return send(tx("addProcessAction", "ProcessActionBObj", key(id) + "<InstancePK>" + instancePK + "</InstancePK><EntityName>"
                + entityName + "</EntityName><EventCatCode>" + category + "</EventCatCode><EventStatus>" + status + "</EventStatus>"));
    }

    private static String key(String id) {
        return "<PrimaryKeyBObj><KeyBObj><KeyName>Id</KeyName><KeyValue>" + id + "</KeyValue></KeyBObj></PrimaryKeyBObj>";
    }

    /**
     * object names both DWLTxObject and the element wrapping elements, so the two always agree.
     */
    private static String tx(String type, String object, String elements) {
        return request("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>" + object + "</DWLTxObject>"
                + "<DWLObject><" + object + ">" + elements + "</" + object + "></DWLObject></DWLAdminTx>");
    }

    /**
     * params become methodParam elements in argument order, read by position: instance, entity
     * name, then level for getProcessControl.
     */
    private static String inquiry(String type, String... params) {
        StringBuffer body = new StringBuffer("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType>");
        for (int i = 0; i < params.length; i++) {
            body.append("<methodParam>").append(params[i]).append("</methodParam>");
        }
        return request(body.append("</DWLAdminTxInquiry>").toString());
    }

    /**
     * The envelope carries a fixed request control: request id 13, requester test, language 100.
     */
    private static String request(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>13</requestID><DWLControl>"
                + "<requesterName>test</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
                + body + "</DWLAdminService>";
    }

    /**
     * Main.handle reads a file path, so the request goes through a temporary file deleted when the
     * JVM exits.
     */
    private static String send(String request) throws Exception {
        File file = File.createTempFile("emrequest", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    /**
     * A request that unexpectedly succeeds fails here, with the whole reply as the message;
     * otherwise the reason codes come back in document order.
     */
    private static List reasons(String response) {
        assertEquals(response, "FATAL", resultCode(response));
        return values(response, "ReasonCode");
    }

    private static String resultCode(String response) {
        return value(response, "ResultCode");
    }

    /**
     * First match or null, so a missing tag compares unequal to any expected string instead of
     * throwing.
     */
    private static String value(String response, String tag) {
        List found = values(response, tag);
        return found.isEmpty() ? null : (String) found.get(0);
    }

    /**
     * The capture stops at the next '<', so only elements holding plain text match:
     * <EventStatus>3</EventStatus> gives "3", and an empty element gives "". The tag goes into the
     * pattern unescaped, which suits the plain names used here.
     */
    private static List values(String response, String tag) {
        List found = new ArrayList();
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }
}
