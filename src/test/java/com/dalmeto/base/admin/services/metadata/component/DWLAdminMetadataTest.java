/*
 * Drives the metadata admin transactions for groups, elements, element attributes, inquiry levels
 * and their groups through Main.handle, then checks the group element engine against what was
 * stored. metadataJobThroughTheStart sends the numbered example files in order and reads the
 * results back. The other tests build requests inline with group, level, tx and inquiry; request
 * wraps these in the service envelope, and send passes them to Main.handle through a temporary
 * file. Each inline test uses its own application code, such as T7F or T7A, so its groups do not
 * collide with those of other tests whatever order they run in. Results are read with value,
 * values and count, which scan the response text.
 */
package com.dalmeto.base.admin.services.metadata.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.groupelement.engine.Group;
import com.dalmeto.base.groupelement.engine.GroupElementService;
import com.dalmeto.base.groupelement.engine.GroupElementServiceHelper;
import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The metadata job through the start, then the rules of groups, inquiry levels and their groups. */
public class DWLAdminMetadataTest {

    @Test
    public void metadataJobThroughTheStart() throws Exception {
        String dir = "examples/metadata/";
        String address = Main.handle(dir + "01-add-group-address.xml");
        assertEquals("SUCCESS", resultCode(address));
        // a cardinality given by its value alone takes its code
        assertTrue(values(address, "CardinalityType").contains("1"));
        // Files 02 to 07 are sent in the listed order, and the file name is the assertion message,
        // so a failure names the request.
        for (String f : new String[] {"02-add-group-phone", "03-add-group-customer", "04-add-element",
                "05-add-element-attribute", "06-add-inq-level", "07-add-inq-level-group"}) {
            assertEquals(f, "SUCCESS", resultCode(Main.handle(dir + f + ".xml")));
        }
        String group = Main.handle(dir + "08-update-group.xml");
        assertEquals("SUCCESS", resultCode(group));
        // left out of the update: kept from the stored group and element
        assertEquals("CUSTOMER", value(group, "TableName"));
        assertEquals("BIRTH_DT", value(group, "ColumnName"));
        // Each update is checked by one field of its response.
        assertEquals("EmailAddress", value(Main.handle(dir + "09-update-element.xml"), "XmlTagName"));
        assertEquals("2", value(Main.handle(dir + "10-update-element-attribute.xml"), "AttributeType"));
        assertEquals("N", value(Main.handle(dir + "11-update-inq-level.xml"), "CumulativeIndicator"));
        assertEquals("SUCCESS", resultCode(Main.handle(dir + "12-update-inq-level-group.xml")));

        // Example 13 reads the customer group with its form, fields, elements and inquiry levels;
        // the InquiryLevel values must come back in the order 0, 1, 2.
        String customer = Main.handle(dir + "13-get-group.xml");
        assertEquals("CustomerForm", value(customer, "FormName"));
        assertEquals(Arrays.asList("dateOfBirth"), values(customer, "FieldName"));
        assertTrue(values(customer, "ElementName").containsAll(Arrays.asList("Name", "BirthDate", "Email")));
        assertEquals(Arrays.asList("0", "1", "2"), values(customer, "InquiryLevel"));
        assertEquals("V_GROUP", value(customer, "DWLTableValue"));
        // Counting opening tags in the list responses shows three groups and three elements.
        assertEquals(3, count(Main.handle(dir + "14-get-all-groups.xml"), "<DWLVGroupBObj>"));
        assertEquals("Sensitive", value(Main.handle(dir + "15-get-element.xml"), "AttributeValue"));
        assertEquals(3, count(Main.handle(dir + "16-get-all-elements.xml"), "<DWLVElementBObj>"));
        assertEquals("Sensitive", value(Main.handle(dir + "17-get-element-attribute.xml"), "AttributeValue"));
        // The attributes listed at 18 are checked in the order returned, and those by type only as
        // a set, which is why that list is sorted first.
        assertEquals(Arrays.asList("7002", "7003"), values(Main.handle(dir + "18-get-all-element-attributes.xml"), "VElementAttrId"));
        assertEquals(Arrays.asList("7003", "7004"), sorted(values(Main.handle(dir + "19-get-all-element-attributes-by-type.xml"), "VElementAttrId")));
        String levels = Main.handle(dir + "20-get-all-inq-levels.xml");
        // One response carries three levels and three level groups.
        assertEquals(3, count(levels, "<DWLInqLevelBObj>"));
        assertEquals(3, count(levels, "<DWLInqLevelGroupBObj>"));
        assertEquals("The customer and phones", value(Main.handle(dir + "21-get-inq-level.xml"), "Description"));
        assertEquals(Arrays.asList("Address", "Phone"), values(Main.handle(dir + "22-get-all-inq-level-groups.xml"), "GroupName"));
        assertEquals("2099-12-31 00:00:00.0", value(Main.handle(dir + "23-get-inq-level-group.xml"), "ExpiryDate"));

        // The rejected add must end FATAL with exactly one reason code and that message.
        String rejected = Main.handle(dir + "24-add-group-rejected.xml");
        assertEquals("FATAL", resultCode(rejected));
        assertEquals(Arrays.asList("13805"), values(rejected, "ReasonCode"));
        assertEquals("The group name is required.", value(rejected, "ErrorMessage"));
    }

    @Test
    public void aGroupWithATableIsReadInALanguageWithoutANameForTheTableType() throws Exception {
        // The group carries a table of type 1.
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7T", "Tabled",
                "<DWLGroupTableBObj><DWLTableType>1</DWLTableType></DWLGroupTableBObj>")))));
        // The read at level 3 switches langId from 100 to 200 in the envelope; it must still
        // succeed and return the table type code.
        String read = send(inquiry("getMetaGroup", "T7T", "Tabled", "ACTIVE", "3").replace("<langId>100</langId>", "<langId>200</langId>"));
        assertEquals(read, "SUCCESS", resultCode(read));
        assertEquals("1", value(read, "DWLTableType"));
    }

    @Test
    public void expiryFiltersOfTheGroups() throws Exception {
        // Expired gets an expiry in the past, while Live has none.
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7F", "Live", "")))));
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7F", "Expired", "<ExpiryDate>2001-01-01 00:00:00.0</ExpiryDate>")))));
        // ACTIVE, INACTIVE and ALL each pick the matching groups; the ALL list is sorted because
        // its order is not asserted.
        assertEquals(Arrays.asList("Live"), values(send(inquiry("getAllMetaGroups", "T7F", "ACTIVE", "0")), "GroupName"));
        assertEquals(Arrays.asList("Expired"), values(send(inquiry("getAllMetaGroups", "T7F", "INACTIVE", "0")), "GroupName"));
        assertEquals(Arrays.asList("Expired", "Live"), sorted(values(send(inquiry("getAllMetaGroups", "T7F", "ALL", "0")), "GroupName")));
        // an expired group is not found as active, but is as one of all
        assertEquals("10201", value(send(inquiry("getMetaGroup", "T7F", "Expired", "ACTIVE", "0")), "ReasonCode"));
        assertEquals("Expired", value(send(inquiry("getMetaGroup", "T7F", "Expired", "ALL", "0")), "GroupName"));
    }

    @Test
    public void aliasParentAndCodeTypeChecksOfGroups() throws Exception {
        // First takes the alias shared.
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7A", "First", "<AliasName>shared</AliasName>")))));
        // the alias is in use and no extension class of the first group is configured
        assertEquals(Arrays.asList("19602"), values(send(tx("addMetaGroup", group("T7A", "Second", "<AliasName>SHARED</AliasName>"))), "ReasonCode"));
        // Third gets its own alias and First as its parent, which sets up the cycle tried below.
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7A", "Third", "<AliasName>other</AliasName><ParentGroupName>First</ParentGroupName>")))));

        // A parent that does not exist and a group naming itself as parent both get 49111.
        assertEquals(Arrays.asList("49111"), values(send(tx("addMetaGroup", group("T7A", "Orphan", "<ParentGroupName>Missing</ParentGroupName>"))), "ReasonCode"));
        assertEquals(Arrays.asList("49111"), values(send(tx("addMetaGroup", group("T7A", "Self", "<ParentGroupName>Self</ParentGroupName>"))), "ReasonCode"));
        // First would become a child of its own child Third
        assertEquals(Arrays.asList("49114"), values(send(tx("updateMetaGroup", group("T7A", "First", "<ParentGroupName>Third</ParentGroupName>"))), "ReasonCode"));
        // A CodeTypeIndicator of X is refused with 19601.
        assertEquals(Arrays.asList("19601"), values(send(tx("addMetaGroup", group("T7A", "Coded", "<CodeTypeIndicator>X</CodeTypeIndicator>"))), "ReasonCode"));
    }

    @Test
    public void aCardinalityValueAloneChangesTheCardinalityOfAnElement() throws Exception {
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7E", "Holder", "")))));
        // Shared opening of the element; each request appends its own fields and the closing tag.
        String element = "<DWLVElementBObj><Application>T7E</Application><GroupName>Holder</GroupName><ElementName>Item</ElementName>";
        assertEquals("SUCCESS", resultCode(send(tx("addMetaElement", element + "<AttributeName>item</AttributeName>"
                + "<CardinalityType>2</CardinalityType></DWLVElementBObj>"))));
        // The update gives only the value One; the read at ALL and level 0 must show type 1, so
        // the value was turned into its code and stored over type 2.
        String updated = send(tx("updateMetaElement", element + "<CardinalityValue>One</CardinalityValue></DWLVElementBObj>"));
        assertEquals(updated, "SUCCESS", resultCode(updated));
        assertEquals("1", value(send(inquiry("getMetaElement", "T7E", "Holder", "Item", "ALL", "0")), "CardinalityType"));
    }

    @Test
    public void inquiryLevelBoundsOfTheInquiries() throws Exception {
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7B", "Bounded", "")))));
        // getMetaGroup accepts level 3 but not 4, getAllMetaGroups refuses -1, and
        // getAllMetaElements refuses 2 and a non-number, all with 10801.
        assertEquals("SUCCESS", resultCode(send(inquiry("getMetaGroup", "T7B", "Bounded", "ACTIVE", "3"))));
        assertEquals("10801", value(send(inquiry("getMetaGroup", "T7B", "Bounded", "ACTIVE", "4")), "ReasonCode"));
        assertEquals("10801", value(send(inquiry("getAllMetaGroups", "T7B", "ACTIVE", "-1")), "ReasonCode"));
        assertEquals("10801", value(send(inquiry("getAllMetaElements", "T7B", "Bounded", "ACTIVE", "2")), "ReasonCode"));
        assertEquals("10801", value(send(inquiry("getAllMetaElements", "T7B", "Bounded", "ACTIVE", "one")), "ReasonCode"));
    }

    @Test
    public void inquiryLevelsAndTheirGroups() throws Exception {
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7L", "Parent", "")))));
        assertEquals("SUCCESS", resultCode(send(tx("addMetaGroup", group("T7L", "Child", "")))));
        // Refused: level -1 with 19706, cumulative indicator X with 19707, and an unknown group
        // with 13806.
        assertEquals(Arrays.asList("19706"), values(send(tx("addInqLevel", level("T7L", "Parent", "-1", "N", ""))), "ReasonCode"));
        assertEquals(Arrays.asList("19707"), values(send(tx("addInqLevel", level("T7L", "Parent", "1", "X", ""))), "ReasonCode"));
        assertEquals(Arrays.asList("13806"), values(send(tx("addInqLevel", level("T7L", "Unknown", "1", "N", ""))), "ReasonCode"));
        // Level 0 of Parent gets Child as its group; levels 1 (cumulative) and 2 (not cumulative)
        // have no groups of their own.
        String kids = "<DWLInqLevelGroupBObj><Application>T7L</Application><GroupName>Child</GroupName></DWLInqLevelGroupBObj>";
        assertEquals("SUCCESS", resultCode(send(tx("addInqLevel", level("T7L", "Parent", "0", "N", kids)))));
        assertEquals("SUCCESS", resultCode(send(tx("addInqLevel", level("T7L", "Parent", "1", "Y", "")))));
        assertEquals("SUCCESS", resultCode(send(tx("addInqLevel", level("T7L", "Parent", "2", "N", "")))));
        // one inquiry level of a number per group
        assertEquals("FATAL", resultCode(send(tx("addInqLevel", level("T7L", "Parent", "2", "N", "")))));
        // Only the three accepted levels are stored.
        assertEquals(3, count(send(inquiry("getAllInqLevels", "T7L", "Parent", "ALL")), "<DWLInqLevelBObj>"));
        // a group of an inquiry level must exist
        String unknown = "<DWLInqLevelGroupBObj><Application>T7L</Application><GroupName>Nobody</GroupName>"
                + "<InquiryLevelId>1</InquiryLevelId></DWLInqLevelGroupBObj>";
        // An unknown group gets both 13806 and 19708 in one response, in that order.
        assertEquals(Arrays.asList("13806", "19708"), values(send(tx("addInqLevelGroup", unknown)), "ReasonCode"));

        // the engine: a cumulative level returns the groups of the lower levels too
        GroupElementService engine = (GroupElementService) GroupElementServiceHelper.getGroupElementService();
        engine.loadEngine();
        // Level 1 is cumulative, so it returns Child from level 0; level 2 is not cumulative and
        // has no groups, so it gives an empty list; level 3 was never added and gives null.
        assertEquals(Arrays.asList("Child"), names(engine.getChildGroups("T7L", "Parent", "1")));
        assertEquals(new ArrayList(), names(engine.getChildGroups("T7L", "Parent", "2")));
        assertNull(engine.getChildGroups("T7L", "Parent", "3"));
        // The engine finds the group by the object name that group built for T7L and Parent.
        assertEquals("Parent", engine.getGroup("com.example.T7LParentBObj").getGroupName());
    }

    private static String group(String application, String name, String more) {
        // ObjectName is built as com.example plus application plus name plus BObj; for example,
        // T7L and Parent give com.example.T7LParentBObj.
        return "<DWLVGroupBObj><Application>" + application + "</Application><GroupName>" + name + "</GroupName>"
                + "<ObjectName>com.example." + application + name + "BObj</ObjectName>" + more + "</DWLVGroupBObj>";
    }

    private static String level(String application, String group, String level, String cumulative, String more) {
        // more is placed inside the level element, for example its DWLInqLevelGroupBObj children.
        return "<DWLInqLevelBObj><Application>" + application + "</Application><GroupName>" + group + "</GroupName>"
                + "<InquiryLevel>" + level + "</InquiryLevel><CumulativeIndicator>" + cumulative
                + "</CumulativeIndicator>" + more + "</DWLInqLevelBObj>";
    }

    private static List names(Collection groups) {
        // Each element must be a Group or the cast throws ClassCastException; names keep the
        // collection's iteration order.
        List names = new ArrayList();
        for (Iterator it = groups.iterator(); it.hasNext();) {
            names.add(((Group) it.next()).getGroupName());
        }
        return names;
    }

    private static String tx(String type, String object) {
        return request("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLObject>" + object + "</DWLObject></DWLAdminTx>");
    }

    private static String inquiry(String type, String... params) {
        // Each parameter becomes one methodParam element, in the order given.
        StringBuilder body = new StringBuilder("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType>");
        for (String p : params) {
            body.append("<methodParam>").append(p).append("</methodParam>");
        }
        return request(body.append("</DWLAdminTxInquiry>").toString());
    }

    private static String request(String body) {
        // The envelope carries userName and langId;
        // aGroupWithATableIsReadInALanguageWithoutANameForTheTableType replaces the exact text
        // <langId>100</langId>, so changing it here breaks that test.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>7</requestID><DWLControl>"
                + "<userName>test</userName><langId>100</langId></DWLControl></RequestControl>" + body + "</DWLAdminService>";
    }

    private static String send(String request) throws Exception {
        // Main.handle takes a path; the temporary file is only deleted when the JVM exits, so
        // files pile up until the run ends.
        File file = File.createTempFile("metadata", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    private static String resultCode(String response) {
        return value(response, "ResultCode");
    }

    private static String value(String response, String tag) {
        // First match, or null when the tag has no text-only element.
        List found = values(response, tag);
        return found.isEmpty() ? null : (String) found.get(0);
    }

    private static List values(String response, String tag) {
        List found = new ArrayList();
        // Collects every element with that tag whose content holds no '<', in document order; an
        // element with child elements is skipped because [^<]* cannot span them.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    private static int count(String response, String text) {
        // Pattern.quote makes the text literal, and limit -1 keeps trailing empty pieces, so
        // pieces minus one is the number of occurrences even at the end. For example, "<a><a>"
        // split on "<a>" gives three empty pieces, so the count is 2.
        return response.split(Pattern.quote(text), -1).length - 1;
    }

    private static List sorted(List items) {
        // Sorts the given list in place by natural order and returns the same list.
        java.util.Collections.sort(items);
        return items;
    }
}
