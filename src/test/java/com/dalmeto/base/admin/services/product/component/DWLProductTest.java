/*
 * Drives the product admin service through Main.handle, which reads an XML request from a file
 * path and returns the response XML as a string. The first test replays the numbered example files
 * in order, because later files update and read records that earlier ones stored. The other tests
 * build requests in memory with product, relationship, tx, inquiry and request, write them to a
 * temp file in send, and read answers back with the regex in values. They use separate ranges of
 * product codes (51xx, 52xx, 53xx).
 */
package com.dalmeto.base.admin.services.product.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.webservices.Main;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/** The product job through the start, then the product and relationship rules it rests on. */
public class DWLProductTest {

    @Test
    public void productJobThroughTheStart() throws Exception {
        // The path is relative, so the example files are found only when the test runs from the
        // project root.
        String dir = "examples/product/";
        String added = Main.handle(dir + "01-add-product.xml");
        assertEquals("SUCCESS", resultCode(added));
        // the language name is filled in from its code
        assertEquals("English", value(added, "LanguageValue"));
        // the product type's code table metadata, array getters included, makes well-formed XML
        DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(added.trim().getBytes(StandardCharsets.UTF_8)));

        String multiple = Main.handle(dir + "02-add-multiple-products.xml");
        assertEquals("SUCCESS", resultCode(multiple));
        // The pattern in values needs "<" directly before the name, so FromProductTypeCode and
        // ToProductTypeCode are not counted. The list comparison checks both the count and the
        // order in which the two products come back.
        assertEquals(list("5002", "5003"), values(multiple, "ProductTypeCode"));
        // the relationship takes its owner as from product and its names from its type
        assertEquals("5003", value(multiple, "FromProductTypeCode"));
        assertEquals("contains", value(multiple, "ProductRelationshipFromValue"));

        // a relationship given by its type names gets the type code
        String relationship = Main.handle(dir + "03-add-product-relationship.xml");
        assertEquals("SUCCESS", resultCode(relationship));
        assertEquals("1", value(relationship, "ProductRelationshipType"));

        String updated = Main.handle(dir + "04-update-product.xml");
        assertEquals("SUCCESS", resultCode(updated));
        assertEquals("A deposit account that pays a fixed interest rate", value(updated, "ProductDescription"));
        String relUpdated = Main.handle(dir + "05-update-product-relationship.xml");
        assertEquals("SUCCESS", resultCode(relUpdated));
        // left out of the update request: kept from the stored record
        assertEquals("5001", value(relUpdated, "ToProductTypeCode"));
        // startsWith accepts the date whatever time part follows it; if EndDate were missing,
        // value returns null and this line throws instead of failing the assertion.
        assertTrue(value(relUpdated, "EndDate").startsWith("2030-12-31"));
        assertEquals("SUCCESS", resultCode(Main.handle(dir + "06-update-multiple-products.xml")));

        // This read is expected to see the changes from files 04 to 06: the new description and
        // three relationships, two of them with known ids.
        String withRelationships = Main.handle(dir + "07-get-product-with-relationships.xml");
        assertEquals("A current and a savings account at one price", value(withRelationships, "ProductDescription"));
        List ids = values(withRelationships, "ProductRelationshipIdPK");
        assertEquals(3, ids.size());
        assertTrue(ids.contains("9501") && ids.contains("9502"));
        String product = Main.handle(dir + "08-get-product.xml");
        assertEquals("Savings account", value(product, "ProductName"));
        // The read in file 08 returns the product with no relationship ids at all.
        assertTrue(values(product, "ProductRelationshipIdPK").isEmpty());

        String rejected = Main.handle(dir + "09-add-product-rejected.xml");
        assertEquals("FATAL", resultCode(rejected));
        // Both reason codes must appear, in this order and with no others.
        assertEquals(list("10410", "10411"), values(rejected, "ReasonCode"));
        // A level 0 read of code 5009 answers with reason 10405, the same code the update of 5199
        // gets in the next test.
        assertEquals("10405", value(send(inquiry("5009", "0")), "ReasonCode"));
    }

    @Test
    public void productAddUpdateAndReadRules() throws Exception {
        // Product 5101 is the record that the duplicate, stale update and read checks below run
        // against.
        assertEquals("SUCCESS", resultCode(send(tx("addProduct", "DWLProductBObj", product("5101", "Loan", "")))));
        // the same code again, or another code with the same name and language, is a duplicate
        assertEquals("10419", value(send(tx("addProduct", "DWLProductBObj", product("5101", "Loan again", ""))), "ReasonCode"));
        assertEquals("10419", value(send(tx("addProduct", "DWLProductBObj", product("5102", "Loan", ""))), "ReasonCode"));
        // a language value that is not in the code table, and one that does not match the code
        assertEquals(list("10422"), values(send(tx("addProduct", "DWLProductBObj", "<ProductTypeCode>5103</ProductTypeCode>"
                + "<LanguageValue>Klingon</LanguageValue><ProductName>Card</ProductName>")), "ReasonCode"));
        assertEquals(list("10421"), values(send(tx("addProduct", "DWLProductBObj", "<ProductTypeCode>5104</ProductTypeCode>"
                + "<LanguageType>100</LanguageType><LanguageValue>Klingon</LanguageValue><ProductName>Card</ProductName>")), "ReasonCode"));

        // an update must carry the stored last update date
        String stale = send(tx("updateProduct", "DWLProductBObj", product("5101", "Loan", "<ProductDescription>changed</ProductDescription>")
                + "<ProductLastUpdateDate>2001-01-01 00:00:00.0</ProductLastUpdateDate>"));
        // The date sent differs from the one stored when 5101 was added, so the update is refused
        // with 109.
        assertEquals("109", value(stale, "ReasonCode"));
        // Product 5199 is never added, so there is no stored record to update.
        assertEquals("10405", value(send(tx("updateProduct", "DWLProductBObj", product("5199", "Nothing", "<ProductDescription>x</ProductDescription>"))), "ReasonCode"));
        // The name is still "Loan", so neither the duplicate adds nor the refused updates changed
        // the record.
        assertEquals("Loan", value(send(inquiry("5101", "0")), "ProductName"));

        // only inquiry levels 0 and 1 are read
        assertEquals("10202", value(send(inquiry("5101", "2")), "ReasonCode"));
    }

    @Test
    public void relationshipRules() throws Exception {
        // One request adds both products: each one sits in its own DWLProductBObj inside the
        // DWLMultipleProductBObj.
        assertEquals("SUCCESS", resultCode(send(tx("addMultipleProducts", "DWLMultipleProductBObj",
                "<DWLProductBObj>" + product("5201", "Fund", "") + "</DWLProductBObj>"
                + "<DWLProductBObj>" + product("5202", "Fund plan", "") + "</DWLProductBObj>"))));
        // Relationship 9601 from 5201 to 5202 is the accepted baseline. Each rejected add below
        // uses its own key and changes one field from this one.
        String added = send(tx("addProductRelationship", "DWLProductRelationshipBObj",
                relationship("9601", "5201", "5202", "<ProductRelationshipType>1</ProductRelationshipType>")));
        assertEquals("SUCCESS", resultCode(added));

        // a product type related to itself, a type whose names do not match, an unknown type,
        // an end before the start: the relationship's own checks
        assertEquals(list("10418"), values(send(tx("addProductRelationship", "DWLProductRelationshipBObj",
                relationship("9602", "5201", "5201", "<ProductRelationshipType>1</ProductRelationshipType>"))), "ReasonCode"));
        assertEquals(list("10417"), values(send(tx("addProductRelationship", "DWLProductRelationshipBObj",
                relationship("9603", "5201", "5202", "<ProductRelationshipType>2</ProductRelationshipType>"
                + "<ProductRelationshipFromValue>contains</ProductRelationshipFromValue>"))), "ReasonCode"));
        assertEquals(list("13611"), values(send(tx("addProductRelationship", "DWLProductRelationshipBObj",
                relationship("9604", "5201", "5202", "<ProductRelationshipType>77</ProductRelationshipType>"))), "ReasonCode"));
        // The end date 2023-01-01 falls before the StartDate 2024-01-01 that the relationship
        // helper always sets.
        assertEquals(list("10416"), values(send(tx("addProductRelationship", "DWLProductRelationshipBObj",
                relationship("9605", "5201", "5202", "<ProductRelationshipType>1</ProductRelationshipType><EndDate>2023-01-01</EndDate>"))), "ReasonCode"));
        // both ends must be stored products
        assertEquals("10424", value(send(tx("addProductRelationship", "DWLProductRelationshipBObj",
                relationship("9606", "5201", "5299", "<ProductRelationshipType>1</ProductRelationshipType>"))), "ReasonCode"));
        // a relationship under a product must have that product at one end
        assertEquals(list("10409"), values(send(tx("addProduct", "DWLProductBObj", product("5203", "Fund extra",
                "<DWLProductRelationshipBObj>" + relationship("9607", "5201", "5202", "<ProductRelationshipType>1</ProductRelationshipType>")
                + "</DWLProductRelationshipBObj>"))), "ReasonCode"));

        // an update must carry the stored last update date; an unknown id has nothing to update
        String stale = send(tx("updateProductRelationship", "DWLProductRelationshipBObj", "<ProductRelationshipIdPK>9601</ProductRelationshipIdPK>"
                + "<ProductRelationshipLastUpdateDate>2001-01-01 00:00:00.0</ProductRelationshipLastUpdateDate>"
                + "<ProductRelationshipDescription>changed</ProductRelationshipDescription>"));
        assertEquals("109", value(stale, "ReasonCode"));
        // No test adds key 9699, so the update finds nothing and the reason code is 40624.
        assertEquals("40624", value(send(tx("updateProductRelationship", "DWLProductRelationshipBObj",
                "<ProductRelationshipIdPK>9699</ProductRelationshipIdPK><ProductRelationshipDescription>x</ProductRelationshipDescription>")), "ReasonCode"));
        // 9603, 9604, 9605 and 9607 also point at 5202. Expecting only 9601 shows that none of the
        // rejected relationships was stored.
        assertEquals(list("9601"), values(send(inquiry("5202", "1")), "ProductRelationshipIdPK"));
    }

    @Test
    public void aProductAddedWithoutACodeGetsAGeneratedOne() throws Exception {
        // No ProductTypeCode is sent; the code is read from the response and used for the
        // follow-up inquiry.
        String added = send(tx("addProduct", "DWLProductBObj", "<LanguageType>100</LanguageType><ProductName>Mortgage</ProductName>"));
        assertEquals("SUCCESS", resultCode(added));
        assertEquals("Mortgage", value(send(inquiry(value(added, "ProductTypeCode"), "0")), "ProductName"));
    }

    @Test
    public void aRelationshipListedUnderBothItsProductsIsStoredOnceAndMustMatch() throws Exception {
        // This relationship gives its key as a plain ProductRelationshipIdPK element rather than
        // the PrimaryKeyBObj that the relationship helper builds. The same text is listed under
        // both products.
        String rel = "<ProductRelationshipIdPK>9801</ProductRelationshipIdPK><FromProductTypeCode>5301</FromProductTypeCode>"
                + "<ToProductTypeCode>5302</ToProductTypeCode><StartDate>2024-01-01</StartDate><ProductRelationshipType>1</ProductRelationshipType>";
        String rels = "<DWLProductRelationshipBObj>" + rel + "</DWLProductRelationshipBObj>";
        assertEquals("SUCCESS", resultCode(send(tx("addMultipleProducts", "DWLMultipleProductBObj",
                "<DWLProductBObj>" + product("5301", "Bond", rels) + "</DWLProductBObj>"
                + "<DWLProductBObj>" + product("5302", "Bond plan", rels) + "</DWLProductBObj>"))));
        // The relationship is listed under both 5301 and 5302 but must show up once when 5302 is
        // read.
        assertEquals(1, values(send(inquiry("5302", "1")), "ProductRelationshipIdPK").size());

        // This copy keeps key 9801 but moves it to 5311 and 5312 and adds a description. It
        // therefore differs from the copy under 5311, and the pair must be rejected with 10407
        // alone.
        String other = "<DWLProductRelationshipBObj>" + rel.replace("5301", "5311").replace("5302", "5312")
                + "<ProductRelationshipDescription>other</ProductRelationshipDescription></DWLProductRelationshipBObj>";
        assertEquals(list("10407"), values(send(tx("addMultipleProducts", "DWLMultipleProductBObj",
                "<DWLProductBObj>" + product("5311", "Note", rels.replace("5301", "5311").replace("5302", "5312")) + "</DWLProductBObj>"
                + "<DWLProductBObj>" + product("5312", "Note plan", other) + "</DWLProductBObj>")), "ReasonCode"));
    }

    /**
     * LanguageType is always 100. more is raw XML appended after the name, such as a description
     * or nested relationships.
     */
    private static String product(String code, String name, String more) {
        return "<ProductTypeCode>" + code + "</ProductTypeCode><LanguageType>100</LanguageType><ProductName>" + name
                + "</ProductName>" + more;
    }

    /**
     * The key is wrapped in a PrimaryKeyBObj named ProductRelationshipIdPK, and StartDate is
     * always 2024-01-01.
     */
    private static String relationship(String key, String from, String to, String more) {
        return "<PrimaryKeyBObj><KeyBObj><KeyName>ProductRelationshipIdPK</KeyName><KeyValue>" + key
                + "</KeyValue></KeyBObj></PrimaryKeyBObj><FromProductTypeCode>" + from + "</FromProductTypeCode><ToProductTypeCode>"
                + to + "</ToProductTypeCode><StartDate>2024-01-01</StartDate>" + more;
    }

    /**
     * object is used twice: as the DWLTxObject text and as the element that wraps the fields
     * inside DWLObject.
     */
    private static String tx(String type, String object, String elements) {
        return request("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>" + object + "</DWLTxObject>"
                + "<DWLObject><" + object + ">" + elements + "</" + object + "></DWLObject></DWLAdminTx>");
    }

    /**
     * The first methodParam is the product code and the second the inquiry level, for example
     * ("5101", "0").
     */
    private static String inquiry(String code, String level) {
        return request("<DWLAdminTxInquiry><DWLTxType>getProduct</DWLTxType><methodParam>" + code
                + "</methodParam><methodParam>" + level + "</methodParam></DWLAdminTxInquiry>");
    }

    /**
     * Every request gets the same envelope, with requestID 15 and requester language 100.
     */
    private static String request(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>15</requestID><DWLControl>"
                + "<requesterName>test</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
                + body + "</DWLAdminService>";
    }

    /**
     * Main.handle takes a file path, so each request goes through a temp file. deleteOnExit
     * removes the file only when the JVM ends.
     */
    private static String send(String request) throws Exception {
        File file = File.createTempFile("product", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    private static String resultCode(String response) {
        return value(response, "ResultCode");
    }

    private static String value(String response, String tag) {
        List found = values(response, tag);
        // Only the first match is returned, and null when the tag is absent, so assertEquals
        // reports a missing element as a mismatch.
        return found.isEmpty() ? null : (String) found.get(0);
    }

    private static List values(String response, String tag) {
        List found = new ArrayList();
        // [^<]* matches only elements that hold text alone, so an element with children is
        // skipped; an empty element gives "". Tag names here are letters only, so they go into the
        // pattern unescaped.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    /**
     * The result is a List, so it can be compared with the result of values; List.equals checks
     * size and order.
     */
    private static List list(String... items) {
        List result = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            result.add(items[i]);
        }
        return result;
    }
}
