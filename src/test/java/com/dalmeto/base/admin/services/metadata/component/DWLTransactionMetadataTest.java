/*
 * Drives the transaction metadata admin service through Main.handle, covering business
 * transactions, their internal transactions, requests and responses.
 * transactionMetadataJobThroughTheStart sends the numbered example files in order and reads the
 * stored rows back. Each other test first adds its own business transaction under a key of its
 * own, such as 1101 or 1201, then sends inline requests built by tx or inquiry. key supplies the
 * primary key value that later reads use as the id, and send passes each request to Main.handle
 * through a temporary file; responses are read with value and values.
 */
package com.dalmeto.base.admin.services.metadata.component;

import static org.junit.Assert.assertEquals;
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

/** The transaction metadata job through the start, then the rules of the business transaction links. */
public class DWLTransactionMetadataTest {

    @Test
    public void transactionMetadataJobThroughTheStart() throws Exception {
        String dir = "examples/txnmetadata/";
        // Examples 01 to 05 are sent in order, and the file name serves as the assertion message.
        for (String f : new String[] {"01-add-meta-group", "02-add-business-transaction", "03-add-second-business-transaction",
                "04-add-internal-transaction", "05-add-business-txn-request"}) {
            assertEquals(f, "SUCCESS", resultCode(Main.handle(dir + f + ".xml")));
        }
        // The update's response must show the new log indicator.
        String updated = Main.handle(dir + "06-update-business-transaction.xml");
        assertEquals("Y", value(updated, "TxnLogIndicator"));
        // left out of the update: kept from the stored row
        assertEquals("addDemoOrder", value(updated, "BusinessTxValue"));
        assertEquals("Y", value(Main.handle(dir + "07-update-internal-transaction.xml"), "BusinessInternalTxLogIndicator"));
        // The response update must come back with collection indicator Y and group Order.
        String response = Main.handle(dir + "08-update-business-txn-response.xml");
        assertEquals("Y", value(response, "CollectionIndicator"));
        assertEquals("Order", value(response, "GroupName"));

        // The read returns internal transactions 2001 and 2003 in that order, paired by position
        // with log indicators Y and N, plus its parameter and its response 4001.
        String txn = Main.handle(dir + "09-get-business-transaction.xml");
        assertEquals("Adds a demo order (logged)", value(txn, "Description"));
        assertEquals(Arrays.asList("2001", "2003"), values(txn, "BusInternalTxnId"));
        assertEquals(Arrays.asList("Y", "N"), values(txn, "BusinessInternalTxLogIndicator"));
        assertEquals("orderNumber", value(txn, "ParameterName"));
        assertEquals("String", value(txn, "ParameterValue"));
        assertEquals("4001", value(txn, "BusinessTxRespIdPK"));
        // Reading by name returns type 1002 with its own parameter.
        String byName = Main.handle(dir + "10-get-business-transaction-by-name.xml");
        assertEquals("1002", value(byName, "BusinessTxType"));
        assertEquals("orderId", value(byName, "ParameterName"));
        // containsAll only checks that these types are among those listed; others may be present
        // too.
        assertTrue(values(Main.handle(dir + "11-get-all-business-transactions.xml"), "BusinessTxType")
                .containsAll(Arrays.asList("1", "2", "1001", "1002")));
        assertEquals(Arrays.asList("501", "503"), values(Main.handle(dir + "12-get-all-business-internal-txns.xml"), "InternalTxType"));
        assertEquals("addErrorReason_COMPONENT", value(Main.handle(dir + "13-get-business-internal-txn.xml"), "InternalTxValue"));
        String responses = Main.handle(dir + "14-get-all-business-txn-responses.xml");
        assertEquals(Arrays.asList("4001"), values(responses, "BusinessTxRespIdPK"));
        assertEquals("com.example.OrderBObj", value(responses, "ObjectName"));
        assertEquals(Arrays.asList("3002"), values(Main.handle(dir + "15-get-all-business-txn-requests.xml"), "BusinessTxReqIdPK"));

        // The rejected add ends FATAL with reason 18301.
        String rejected = Main.handle(dir + "16-add-business-transaction-rejected.xml");
        assertEquals("FATAL", resultCode(rejected));
        assertEquals("18301", value(rejected, "ReasonCode"));
    }

    @Test
    public void responsesAndInternalTransactionsNeedAKnownBusinessTransactionAndGroup() throws Exception {
        // Business transaction 1101 named testLinks is the type the requests below refer to.
        assertEquals("SUCCESS", resultCode(send(tx("addBusinessTransaction", "<DWLBusinessTxnBObj>" + key("1101")
                + "<BusinessTxValue>testLinks</BusinessTxValue><TxnObjectType>S</TxnObjectType>"
                + "<DWLProductType>1</DWLProductType></DWLBusinessTxnBObj>"))));
        // an internal transaction of a business transaction type that does not exist
        String unknownType = send(tx("addBusinessInternalTransaction", "<DWLInternalTxnBObj>" + key("1102")
                + "<BusinessTxType>99999</BusinessTxType><InternalTxType>501</InternalTxType>"
                + "<InternalTxValue>addErrorReason_COMPONENT</InternalTxValue></DWLInternalTxnBObj>"));
        // The unknown type 99999 gets 606.
        assertEquals("606", value(unknownType, "ReasonCode"));
        // a response without its business transaction type
        assertEquals("18101", value(send(tx("addBusinessTxnResponse", "<DWLBusinessTxnResponseBObj>" + key("1103")
                + "<CollectionIndicator>N</CollectionIndicator></DWLBusinessTxnResponseBObj>")), "ReasonCode"));
        // an application without a group name; a group that does not exist
        assertEquals(Arrays.asList("13805"), values(send(tx("addBusinessTxnResponse", "<DWLBusinessTxnResponseBObj>" + key("1104")
                + "<BusinessTxType>1101</BusinessTxType><Application>NOAPP</Application></DWLBusinessTxnResponseBObj>")), "ReasonCode"));
        assertEquals(Arrays.asList("13806"), values(send(tx("addBusinessTxnResponse", "<DWLBusinessTxnResponseBObj>" + key("1104")
                + "<BusinessTxType>1101</BusinessTxType><Application>NOAPP</Application><GroupName>NoGroup</GroupName>"
                + "</DWLBusinessTxnResponseBObj>")), "ReasonCode"));
        // by the business transaction's name alone, the response takes its type
        String byValue = send(tx("addBusinessTxnResponse", "<DWLBusinessTxnResponseBObj>" + key("1105")
                + "<BusinessTxValue>testLinks</BusinessTxValue><CollectionIndicator>Y</CollectionIndicator></DWLBusinessTxnResponseBObj>"));
        // The type 1101 is filled in from the name testLinks.
        assertEquals("1101", value(byValue, "BusinessTxType"));
        // 1105 must be the only response of type 1101 at level 0, since 1103 and 1104 were
        // refused.
        assertEquals(Arrays.asList("1105"), values(send(inquiry("getAllBusinessTxnResponses", "1101", "0")), "BusinessTxRespIdPK"));
    }

    @Test
    public void aResponseUpdateMustCarryTheStoredLastUpdateDateAndTheInquiryLevelsAreBounded() throws Exception {
        // The transaction and its response 1202 are added in one request by nesting the response.
        assertEquals("SUCCESS", resultCode(send(tx("addBusinessTransaction", "<DWLBusinessTxnBObj>" + key("1201")
                + "<BusinessTxValue>testUpdates</BusinessTxValue><TxnObjectType>P</TxnObjectType>"
                + "<DWLProductType>1</DWLProductType><DWLBusinessTxnResponseBObj>" + key("1202")
                + "<CollectionIndicator>N</CollectionIndicator></DWLBusinessTxnResponseBObj></DWLBusinessTxnBObj>"))));
        // The update carries a last update date that is not the stored one.
        String stale = send(tx("updateBusinessTxnResponse", "<DWLBusinessTxnResponseBObj><BusinessTxRespIdPK>1202</BusinessTxRespIdPK>"
                + "<CollectionIndicator>Y</CollectionIndicator>"
                + "<BusinessResponseLastUpdateDate>2001-01-01 00:00:00.0</BusinessResponseLastUpdateDate></DWLBusinessTxnResponseBObj>"));
        assertEquals("13700", value(stale, "ReasonCode"));
        // Reading back N shows that the refused update changed nothing.
        assertEquals("N", value(send(inquiry("getBusinessTxnResponse", "1202", "0")), "CollectionIndicator"));
        // an update of a response that does not exist
        assertEquals("FATAL", resultCode(send(tx("updateBusinessTxnResponse",
                "<DWLBusinessTxnResponseBObj><BusinessTxRespIdPK>1299</BusinessTxRespIdPK></DWLBusinessTxnResponseBObj>"))));
        // business transactions are read at levels 0 to 2, their responses at group levels 0 to 3
        assertEquals("10801", value(send(inquiry("getBusinessTransaction", "1201", "3")), "ReasonCode"));
        // Level 3 is accepted for the response, unlike the business transaction read above.
        assertEquals("SUCCESS", resultCode(send(inquiry("getBusinessTxnResponse", "1202", "3"))));
        assertEquals("10801", value(send(inquiry("getBusinessTxnResponse", "1202", "4")), "ReasonCode"));
    }

    @Test
    public void anInternalTransactionGivenByItsCodeAloneOrItsNameAloneTakesTheOther() throws Exception {
        assertEquals("SUCCESS", resultCode(send(tx("addBusinessTransaction", "<DWLBusinessTxnBObj>" + key("1301")
                + "<BusinessTxValue>testInternalTypes</BusinessTxValue><TxnObjectType>S</TxnObjectType>"
                + "<DWLProductType>1</DWLProductType></DWLBusinessTxnBObj>"))));
        // Only the internal code 502 is given; the response must fill in its name.
        String byCode = send(tx("addBusinessInternalTransaction", "<DWLInternalTxnBObj>" + key("1302")
                + "<BusinessTxType>1301</BusinessTxType><InternalTxType>502</InternalTxType></DWLInternalTxnBObj>"));
        assertEquals("getErrorReason_COMPONENT", value(byCode, "InternalTxValue"));
        // Only the name is given; the response must fill in code 504.
        String byName = send(tx("addBusinessInternalTransaction", "<DWLInternalTxnBObj>" + key("1303")
                + "<BusinessTxType>1301</BusinessTxType><InternalTxValue>addBusinessInternalTransaction_COMPONENT</InternalTxValue>"
                + "</DWLInternalTxnBObj>"));
        assertEquals("504", value(byName, "InternalTxType"));
    }

    @Test
    public void aBusinessTransactionIsAddedUnderAKnownParentOnly() throws Exception {
        // Parent type 1 must already exist for this add to succeed; the response text is the
        // failure message.
        String child = send(tx("addBusinessTransaction", "<DWLBusinessTxnBObj>" + key("1401") + "<BusinessTxValue>testChild</BusinessTxValue>"
                + "<TxnObjectType>P</TxnObjectType><DWLProductType>1</DWLProductType><ParentBusinessTxType>1</ParentBusinessTxType></DWLBusinessTxnBObj>"));
        assertEquals(child, "SUCCESS", resultCode(child));
        // An unknown parent type 99999 gets exactly 49112.
        assertEquals(Arrays.asList("49112"), values(send(tx("addBusinessTransaction", "<DWLBusinessTxnBObj>" + key("1402")
                + "<BusinessTxValue>testOrphan</BusinessTxValue><TxnObjectType>P</TxnObjectType><DWLProductType>1</DWLProductType>"
                + "<ParentBusinessTxType>99999</ParentBusinessTxType></DWLBusinessTxnBObj>")), "ReasonCode"));
    }

    @Test
    public void anAsOfReadOfTheRequestsKeepsTheOnesWithoutAParameterType() throws Exception {
        // Request 1502 is nested with only its key, so it has no parameter type.
        assertEquals("SUCCESS", resultCode(send(tx("addBusinessTransaction", "<DWLBusinessTxnBObj>" + key("1501")
                + "<BusinessTxValue>testAsOf</BusinessTxValue><TxnObjectType>P</TxnObjectType><DWLProductType>1</DWLProductType>"
                + "<DWLBusinessTxnRequestBObj>" + key("1502") + "</DWLBusinessTxnRequestBObj></DWLBusinessTxnBObj>"))));
        // The as-of date is spliced in after </requesterLanguage>, which request always writes, so
        // it lands inside DWLControl; the read must still list 1502.
        String asOf = send(inquiry("getAllBusinessTxnRequests", "1501", "0").replace("</requesterLanguage>",
                "</requesterLanguage><inquireAsOfDate>2099-01-01 00:00:00.0</inquireAsOfDate>"));
        assertEquals(Arrays.asList("1502"), values(asOf, "BusinessTxReqIdPK"));
    }

    private static String key(String value) {
        // Wraps value as the primary key of the object; for example, key("1202") makes 1202 the id
        // that the later update and read use.
        return "<PrimaryKeyBObj><KeyBObj><KeyValue>" + value + "</KeyValue></KeyBObj></PrimaryKeyBObj>";
    }

    private static String tx(String type, String object) {
        // Wraps the object in an admin transaction of the given type inside the envelope.
        return request("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLObject>" + object + "</DWLObject></DWLAdminTx>");
    }

    private static String inquiry(String type, String... params) {
        // Each parameter becomes one methodParam element, in the order given; for example,
        // ("getBusinessTxnResponse", "1202", "3") gives two of them.
        StringBuilder body = new StringBuilder("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType>");
        for (String p : params) {
            body.append("<methodParam>").append(p).append("</methodParam>");
        }
        return request(body.append("</DWLAdminTxInquiry>").toString());
    }

    private static String request(String body) {
        // The envelope carries requesterName and requesterLanguage; the as-of test relies on the
        // closing requesterLanguage tag being here.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>8</requestID><DWLControl>"
                + "<requesterName>test</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
                + body + "</DWLAdminService>";
    }

    private static String send(String request) throws Exception {
        // The temporary file is only deleted when the JVM exits.
        File file = File.createTempFile("txnmetadata", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    private static String resultCode(String response) {
        return value(response, "ResultCode");
    }

    private static String value(String response, String tag) {
        List found = values(response, tag);
        // First text-only match, or null if there is none.
        return found.isEmpty() ? null : (String) found.get(0);
    }

    private static List values(String response, String tag) {
        List found = new ArrayList();
        // Every element with that tag whose content holds no '<' is collected in document order;
        // an element with child elements is skipped.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }
}
