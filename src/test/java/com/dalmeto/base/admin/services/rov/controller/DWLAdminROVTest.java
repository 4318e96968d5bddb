/*
 * Drives the rules-of-visibility admin transactions through Main.handle. The first test runs every
 * file in examples/rov in sorted name order and checks responses by their position in that order,
 * so adding or renaming an example file shifts the indexes it reads. The other tests build
 * transactions with tx, inquiry and the builders constraint, param and attribute, wrap them in the
 * envelope in handle, and check the response text for substrings. Most of them first call fixture,
 * which adds one shared entitlement, association and constraint and records under a static flag
 * that it has done so.
 */
package com.dalmeto.base.admin.services.rov.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Rules of visibility through the start: the example requests (keys 98xx and 99xx), then the rules
 * of the constraints, parameters, associated attributes and entitlement data, and the expiry
 * filters of the finder (keys 97xx).
 */
public class DWLAdminROVTest {

    /**
     * Matching the whole element text ties the check to the ResultCode element rather than to the
     * bare word.
     */
    private static final String SUCCESS = "<ResultCode>SUCCESS</ResultCode>";
    private static final String FATAL = "<ResultCode>FATAL</ResultCode>";
    /**
     * Set only after all three fixture adds succeed, so a failed setup is tried again by the next
     * test that calls fixture.
     */
    private static boolean fixture;

    @Test
    public void managesEntitlementsDataAssociationsAndAccessorEntitlements() throws Exception {
        // listFiles returns entries in no fixed order, so they are sorted by path; a missing
        // directory gives null and the sort throws.
        File[] requests = new File("examples/rov").listFiles();
        java.util.Arrays.sort(requests);
        String[] responses = new String[requests.length];
        for (int i = 0; i < requests.length; i++) {
            responses[i] = Main.handle(requests[i].getPath());
            // Only a file whose name ends in no-name.xml is expected to fail. The assertion
            // message carries the file name and the full response.
            boolean rejected = requests[i].getName().endsWith("no-name.xml");
            assertTrue(requests[i].getName() + ": " + responses[i], responses[i].contains(rejected ? FATAL : SUCCESS));
        }
        // entitlement 9801 at level 2: the updated description, its constraint with the updated parameter, its data
        String entitlement = responses[19];
        assertTrue(entitlement, entitlement.contains("<RuleDescription>Customer names for account managers</RuleDescription>"));
        assertTrue(entitlement, entitlement.contains("<RuleName>ViewCustomerNames</RuleName>"));
        assertTrue(entitlement, entitlement.contains("<Value>WEST</Value>") && entitlement.contains("<ParameterValue>Region</ParameterValue>"));
        assertTrue(entitlement, entitlement.contains("<EntitlementDataId>9831</EntitlementDataId>"));
        // Response 20 must name the rule ViewBirthdates together with entitlement id 9801.
        assertTrue(responses[20], responses[20].contains("<RuleName>ViewBirthdates</RuleName>") && responses[20].contains("<EntitlementId>9801</EntitlementId>"));
        // constraint 9812 was made inactive by the update
        assertTrue(responses[22], responses[22].contains("<ConstraintId>9812</ConstraintId>"));
        assertTrue(responses[25], responses[25].contains("<PermissionValue>Allow</PermissionValue>"));
        // count counts each opening tag, so exactly two entitlement data records must come back.
        assertEquals(2, count(responses[26], "<DWLEntitlementDataBObj>"));
        // data association 9901 with its object and both attributes, one of them updated
        String association = responses[27];
        assertTrue(association, association.contains("<Description>Names of all customers</Description>"));
        assertEquals(2, count(association, "<DWLAssociatedAttributeBObj>"));
        assertTrue(association, association.contains("<InstanceValue>Smith-Jones</InstanceValue>"));
        // The association response must contain exactly two associated objects.
        assertEquals(2, count(responses[30], "<DWLAssociatedObjectBObj>"));
        assertTrue(responses[33], responses[33].contains("<AccessorDescription>Operators and supervisors see birth dates</AccessorDescription>"));
        assertEquals(2, count(responses[34], "<DWLAccessorEntitlementBObj>"));
        // Responses 34 and 35 must each contain exactly two accessor entitlements.
        assertEquals(2, count(responses[35], "<DWLAccessorEntitlementBObj>"));
        assertTrue(responses[36], responses[36].contains("<ReasonCode>12055</ReasonCode>"));
    }

    @Test
    public void constraintsCheckTheirGroupNameAndIndicators() throws Exception {
        // Constraints refer to entitlement 9701, so the fixture has to exist first.
        fixture();
        // application, group and element are optional together, but one alone is not enough
        assertTrue(handle(constraint("9711", "<Application>TCRM</Application>")).contains("<ReasonCode>12061</ReasonCode>"));
        assertTrue(handle(constraint("9712", "<Application>TCRM</Application><GroupName>Person</GroupName><ElementName>Shoe</ElementName>"))
                .contains("<ReasonCode>12059</ReasonCode>"));
        // Giving no application, group or element is accepted.
        String none = handle(constraint("9715", ""));
        assertTrue(none, none.contains(SUCCESS));
        String flags = handle(constraint("9714", "<ActiveIndicator>X</ActiveIndicator><NegateResultIndicator>Q</NegateResultIndicator>"));
        // Both indicator errors are reported together in one response.
        assertTrue(flags, flags.contains("<ReasonCode>12047</ReasonCode>") && flags.contains("<ReasonCode>12089</ReasonCode>"));
        // Built with tx rather than constraint, because constraint always adds a ConstraintName
        // and a key.
        String unnamed = handle(tx("addEntitlementConstraint", "<DWLEntitlementConstraintBObj><EntitlementId>9701</EntitlementId>"
                + "<OperatorType>1</OperatorType><RHSOperandType>1</RHSOperandType></DWLEntitlementConstraintBObj>"));
        assertTrue(unnamed, unnamed.contains("<ReasonCode>12081</ReasonCode>"));
    }

    @Test
    public void parametersResolveTheirTypeAndNeedAValueAndAConstraint() throws Exception {
        fixture();
        String byName = handle(param("9721", "9713", "<ParameterValue>Region</ParameterValue><Value>NORTH</Value>"));
        // The type name Region resolves to type 2, which the response returns.
        assertTrue(byName, byName.contains(SUCCESS) && byName.contains("<ParameterType>2</ParameterType>"));
        assertTrue(handle(param("9722", "9713", "<ParameterValue>Shoe</ParameterValue><Value>x</Value>")).contains("<ReasonCode>12064</ReasonCode>"));
        // Type code 1 disagrees with the name Region, which resolves to 2 above, so the parameter
        // is refused with 12065.
        assertTrue(handle(param("9723", "9713", "<ParameterType>1</ParameterType><ParameterValue>Region</ParameterValue><Value>x</Value>"))
                .contains("<ReasonCode>12065</ReasonCode>"));
        // neither a type code nor a type name, though a value is given
        String noType = handle(param("9724", "9713", "<Value>x</Value>"));
        // The missing type gives 12023 but not 12024, because a value is present.
        assertTrue(noType, noType.contains("<ReasonCode>12023</ReasonCode>") && !noType.contains("<ReasonCode>12024</ReasonCode>"));
        // A type code with no value gives 12024.
        assertTrue(handle(param("9725", "9713", "<ParameterType>1</ParameterType>")).contains("<ReasonCode>12024</ReasonCode>"));
        // Constraint 9799 does not exist, so the parameter has nothing to attach to.
        assertTrue(handle(param("9726", "9799", "<ParameterType>1</ParameterType><Value>x</Value>")).contains("<ReasonCode>12028</ReasonCode>"));
    }

    @Test
    public void associatedAttributesNameAMetadataElementOfAnExistingObject() throws Exception {
        fixture();
        // Object 9741 comes from the fixture; leaving out ElementName fails the whole request with
        // 12070.
        String missing = handle(attribute("9731", "9741", "<GroupName>Person</GroupName>"));
        assertTrue(missing, missing.contains(FATAL) && missing.contains("<ReasonCode>12070</ReasonCode>"));
        String unknown = handle(attribute("9732", "9799", "<GroupName>Person</GroupName><ElementName>Shoe</ElementName>"));
        // An unknown object (9799) and an unknown element (Shoe) are reported together in one
        // response.
        assertTrue(unknown, unknown.contains("<ReasonCode>12069</ReasonCode>") && unknown.contains("<ReasonCode>12079</ReasonCode>"));
        String future = handle(attribute("9733", "9741", "<GroupName>Person</GroupName><ElementName>BirthDate</ElementName>"
                + "<ExpiryDate>2999-01-01 00:00:00</ExpiryDate>"));
        // An expiry date in the future is refused with 12093.
        assertTrue(future, future.contains("<ReasonCode>12093</ReasonCode>"));
        String update = handle(tx("updateAssociatedAttribute", "<DWLAssociatedAttributeBObj><AssociatedAttributeId>9739</AssociatedAttributeId>"
                + "<Application>TCRM</Application><GroupName>Person</GroupName><ElementName>BirthDate</ElementName></DWLAssociatedAttributeBObj>"));
        // No test adds attribute 9739, so the update is expected to fail with 12071.
        assertTrue(update, update.contains(FATAL) && update.contains("<ReasonCode>12071</ReasonCode>"));
    }

    @Test
    public void entitlementDataMustPointAtAnExistingAssociation() throws Exception {
        fixture();
        String data = handle(tx("addEntitlementData", "<DWLEntitlementDataBObj><EntitlementId>9701</EntitlementId>"
                + "<AssociatedDataType>D</AssociatedDataType><AssociatedDataKey>9798</AssociatedDataKey>"
                + "<PermissionType>1</PermissionType><DataActionType>1</DataActionType></DWLEntitlementDataBObj>"));
        // No association has key 9798, so the data is refused with 12083.
        assertTrue(data, data.contains(FATAL) && data.contains("<ReasonCode>12083</ReasonCode>"));
        String type = handle(tx("addEntitlementData", "<DWLEntitlementDataBObj><EntitlementId>9701</EntitlementId>"
                + "<AssociatedDataType>Z</AssociatedDataType><AssociatedDataKey>9740</AssociatedDataKey>"
                + "<PermissionValue>Deny</PermissionValue><DataActionType>1</DataActionType></DWLEntitlementDataBObj>"));
        // The unknown data type Z gives 12084. Key 9740 is the fixture association, which is why
        // 12083 must not appear.
        assertTrue(type, type.contains("<ReasonCode>12084</ReasonCode>") && !type.contains("<ReasonCode>12083</ReasonCode>"));
    }

    @Test
    public void expiredAccessorEntitlementsAreInactive() throws Exception {
        fixture();
        // This accessor is given by names (User, UserId) with an expiry in 2001. The response must
        // resolve the name User to type 1.
        String expired = handle(tx("addAccessorEntitlement", "<DWLAccessorEntitlementBObj>" + key(9751) + "<EntitlementId>9701</EntitlementId>"
                + "<AccessorValue>User</AccessorValue><AccessorKeyValue>UserId</AccessorKeyValue><AccessorKey>rovtest</AccessorKey>"
                + "<ExpiryDate>2001-01-01 00:00:00</ExpiryDate></DWLAccessorEntitlementBObj>"));
        assertTrue(expired, expired.contains(SUCCESS) && expired.contains("<AccessorType>1</AccessorType>"));
        // This one is given by type codes and has no expiry date.
        assertTrue(handle(tx("addAccessorEntitlement", "<DWLAccessorEntitlementBObj>" + key(9752) + "<EntitlementId>9701</EntitlementId>"
                + "<AccessorType>1</AccessorType><AccessorKeyType>1</AccessorKeyType><AccessorKey>rovtest</AccessorKey>"
                + "</DWLAccessorEntitlementBObj>")).contains(SUCCESS));
        String active = handle(inquiry("getAllAccessorEntitlementsByAccessor", "rovtest", "ACTIVE"));
        // The negative checks look for the bare key anywhere in the text, so the other record must
        // not appear under any tag.
        assertTrue(active, active.contains("<AccessorEntitlementId>9752</AccessorEntitlementId>") && !active.contains("9751"));
        String inactive = handle(inquiry("getAllAccessorEntitlementsByAccessor", "rovtest", "INACTIVE"));
        assertTrue(inactive, inactive.contains("<AccessorEntitlementId>9751</AccessorEntitlementId>") && !inactive.contains("9752"));
        // The ALL filter returns both records, the expired one and the open one.
        assertEquals(2, count(handle(inquiry("getAllAccessorEntitlementsByAccessor", "rovtest", "ALL")), "<DWLAccessorEntitlementBObj>"));
    }

    @Test
    public void inquiriesReportMissingRecordsAndParameters() throws Exception {
        // No fixture is needed here; no test adds entitlement 9797.
        String none = handle(inquiry("getEntitlement", "9797", "ALL"));
        assertTrue(none, none.contains(FATAL) && none.contains("<ReasonCode>10201</ReasonCode>"));
        // The third methodParam is a single space, which is refused with 10202 and returns no
        // attribute record.
        String blank = handle("<DWLAdminTxInquiry><DWLTxType>getAssociatedAttribute</DWLTxType><DWLTxObject>DWLAssociatedAttributeBObj</DWLTxObject>"
                + "<methodParam>9921</methodParam><methodParam>ALL</methodParam><methodParam> </methodParam></DWLAdminTxInquiry>");
        assertTrue(blank, blank.contains(FATAL) && blank.contains("<ReasonCode>10202</ReasonCode>"));
        assertFalse(blank, blank.contains("<DWLAssociatedAttributeBObj>"));
    }

    @Test
    public void insertsTheDatabaseRefusesAreReported() throws Exception {
        // a description longer than its column: the insert fails, and not for a duplicate key
        String description = "x".repeat(300);
        // The same oversized description gives 10208 for a data association and 10204 for an
        // entitlement.
        String association = handle(tx("addDataAssociation", "<DWLDataAssociationBObj>" + key(9761) + "<Name>RovTestLong</Name>"
                + "<Description>" + description + "</Description></DWLDataAssociationBObj>"));
        assertTrue(association, association.contains(FATAL) && association.contains("<ReasonCode>10208</ReasonCode>"));
        String entitlement = handle(tx("addEntitlement", "<DWLEntitlementBObj>" + key(9762) + "<RuleName>RovTestLong</RuleName>"
                + "<RuleDescription>" + description + "</RuleDescription></DWLEntitlementBObj>"));
        assertTrue(entitlement, entitlement.contains(FATAL) && entitlement.contains("<ReasonCode>10204</ReasonCode>"));
    }

    /** Entitlement 9701 with constraint 9713, data association 9740 with associated object 9741 (TCRM Person). */
    private static synchronized void fixture() throws Exception {
        // The method is synchronized, so two callers cannot both see the flag unset and add the
        // records twice.
        if (fixture) {
            return;
        }
        String entitlement = handle(tx("addEntitlement", "<DWLEntitlementBObj>" + key(9701) + "<RuleName>RovTestRule</RuleName></DWLEntitlementBObj>"));
        assertTrue(entitlement, entitlement.contains(SUCCESS));
        // The association 9740 and its object 9741 for TCRM Person are added in one request.
        String association = handle(tx("addDataAssociation", "<DWLDataAssociationBObj>" + key(9740) + "<Name>RovTestData</Name>"
                + "<DWLAssociatedObjectBObj>" + key(9741) + "<Application>TCRM</Application><GroupName>Person</GroupName>"
                + "</DWLAssociatedObjectBObj></DWLDataAssociationBObj>"));
        assertTrue(association, association.contains(SUCCESS));
        String constraint = handle(constraint("9713", "<ActiveIndicator>Y</ActiveIndicator>"));
        assertTrue(constraint, constraint.contains(SUCCESS));
        // Set last, so the flag stays false if any of the three adds fails.
        fixture = true;
    }

    private static String constraint(String id, String fields) {
        // The id string is parsed into the key and also names the constraint, for example "9711"
        // becomes "C9711". Operator and right-hand operand types are always 1.
        return tx("addEntitlementConstraint", "<DWLEntitlementConstraintBObj>" + key(Long.parseLong(id)) + "<EntitlementId>9701</EntitlementId>"
                + "<ConstraintName>C" + id + "</ConstraintName><OperatorType>1</OperatorType><RHSOperandType>1</RHSOperandType>" + fields
                + "</DWLEntitlementConstraintBObj>");
    }

    private static String param(String id, String constraintId, String fields) {
        return tx("addConstraintParameter", "<DWLConstraintParameterBObj>" + key(Long.parseLong(id)) + "<ConstraintId>" + constraintId
                + "</ConstraintId>" + fields + "</DWLConstraintParameterBObj>");
    }

    private static String attribute(String id, String objectId, String fields) {
        // The attribute always names the TCRM application; the caller supplies the group and
        // element.
        return tx("addAssociatedAttribute", "<DWLAssociatedAttributeBObj>" + key(Long.parseLong(id)) + "<AssociatedObjectId>" + objectId
                + "</AssociatedObjectId><Application>TCRM</Application>" + fields + "</DWLAssociatedAttributeBObj>");
    }

    private static String key(long value) {
        return "<PrimaryKeyBObj><KeyBObj><KeyName>id</KeyName><KeyValue>" + value + "</KeyValue></KeyBObj></PrimaryKeyBObj>";
    }

    private static String tx(String type, String object) {
        // The transaction object is the name of the first element. For "<DWLEntitlementBObj><...>"
        // the substring between index 1 and the first '>' is "DWLEntitlementBObj". This needs the
        // text to start with '<' and the first tag to have no attributes.
        String tag = object.substring(1, object.indexOf('>'));
        return "<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>" + tag + "</DWLTxObject><DWLObject>" + object
                + "</DWLObject></DWLAdminTx>";
    }

    private static String inquiry(String type, String key, String filter) {
        // The object is always DWLEntitlementBObj; the parameters are the key, the filter (ACTIVE,
        // INACTIVE or ALL) and a fixed 0.
        return "<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType><DWLTxObject>DWLEntitlementBObj</DWLTxObject><methodParam>" + key
                + "</methodParam><methodParam>" + filter + "</methodParam><methodParam>0</methodParam></DWLAdminTxInquiry>";
    }

    private static String handle(String transaction) throws Exception {
        File file = File.createTempFile("rovrequest", ".xml");
        file.deleteOnExit();
        // Every request gets the same envelope, with requestID 129998 and requester rovadmin.
        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl>"
                + "<requestID>129998</requestID><DWLControl><requesterName>rovadmin</requesterName>"
                + "<requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>" + transaction + "</DWLAdminService>";
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    private static int count(String text, String part) {
        int n = 0;
        // Each search resumes one character after the previous hit, so overlapping hits count:
        // "aa" is found twice in "aaa".
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
