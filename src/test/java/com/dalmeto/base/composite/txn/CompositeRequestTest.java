/*
 * Runs composite example requests through Main.handle and checks the response text, then tests the
 * pieces directly. A substitution such as ${r1:DWLError[...].ErrorMessage} is resolved by
 * TxnProcessor.preProcess against earlier responses into the ErrorId of an
 * ErrorMessageInquiryTransaction. CompositeBuilder orders requests by the request each
 * substitution names. A substitution must match exactly one value; none or several raise
 * ITxRxException, with a message the tests check.
 */
package com.dalmeto.base.composite.txn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.composite.SubstituteItem;
import com.dalmeto.base.composite.Substitutions;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.requestHandler.composite.DWLCompositeRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLResponseBObj;
import com.dalmeto.base.webservices.Main;
import com.dalmeto.unifi.tx.exception.ITxRxException;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Composite requests through the start, and the substitution and ordering rules they rest on. */
public class CompositeRequestTest {

    @Test
    public void compositeRequestSubstitutesValuesOfEarlierTransactions() throws Exception {
        String res = Main.handle("examples/composite/01-add-update-get.xml");
        // One transaction response per request in the example, and no FATAL anywhere. The full
        // response is passed as the assertion message, so a failure shows it.
        assertEquals(res, 4, count(res, "<TxnResponse id="));
        assertFalse(res, res.contains("FATAL"));
        // the code generated for the first add is the help id of the second and is updated by the third
        Matcher code = Pattern.compile("<TxnResponse id=\"add1\">.*?<ErrorReasonTypeCode>(\\d+)<", Pattern.DOTALL).matcher(res);
        assertTrue(res, code.find());
        // That same number must appear as a HelpId, which shows it was substituted into the second
        // request.
        assertTrue(res, res.contains("<HelpId>" + code.group(1) + "</HelpId>"));
        assertTrue(res, res.contains("composite-first-updated"));
    }

    @Test
    public void errorMessageInquiryAnswersTheTextOfTheErrorItNames() throws Exception {
        String res = Main.handle("examples/composite/02-error-messages.xml");
        assertEquals(res, 7, count(res, "<TxnResponse id="));
        assertTrue(res, res.contains("A record with this primary key already exists."));
        assertTrue(res, res.contains("The last update date is required."));
        // A non-numeric error id is answered with its own text.
        assertTrue(res, res.contains("The error id is not a number, so this text comes back as it is."));
        // a seeded reason of severity code 9, and an id no reason has
        assertTrue(res, res.contains("No request parser is configured for this request type."));
        assertTrue(res, res.contains("No error reason has this id, so this text comes back as it is."));
    }

    @Test
    public void rejectedCompositeRequestsCarryTheMessageOfTheFailure() throws Exception {
        // A substitution with no dot between object and attribute fails the whole request as FATAL
        // with that message.
        String res = Main.handle("examples/composite/04-substitution-cannot-be-parsed.xml");
        assertTrue(res, res.contains("FATAL"));
        assertTrue(res, res.contains("<ErrorMessage>A substitution names Object.Attribute: ${nodot}</ErrorMessage>"));
        // A request without a schema location also fails as FATAL.
        res = Main.handle("examples/composite/05-without-schema-location.xml");
        assertTrue(res, res.contains("FATAL"));
        assertTrue(res, res.contains("<ErrorMessage>The schema name must not be null.</ErrorMessage>"));
    }

    @Test
    public void substitutionMatchingNothingFailsTheWholeRequest() throws Exception {
        String res = Main.handle("examples/composite/03-substitution-matches-nothing.xml");
        assertTrue(res, res.contains("FATAL"));
        assertTrue(res, res.contains("matches no value"));
        // There are no transaction responses at all, so the failure comes before any transaction
        // is answered.
        assertEquals(res, 0, count(res, "<TxnResponse id="));
    }

    @Test
    public void substitutionTakesExactlyOneValue() throws Exception {
        // Two errors under r1: FVERR with message first at index 0, and DIERR with message second
        // at index 1.
        DWLCompositeResponseBObj responses = responses("r1", error("FVERR", "first"), error("DIERR", "second"));

        ErrorMessageInquiryTransaction txn = inquiry("${r1:DWLError[where ErrorType=DIERR].ErrorMessage}");
        // preProcess writes the matched value into ErrorId and leaves the transaction with no
        // pending substitutions.
        new TxnProcessor(new DWLRequestBObj(txn)).preProcess(responses);
        assertEquals("second", txn.getErrorId());
        assertTrue(txn.getSubstitutions().isEmpty());

        // An index picks by position, so [0] is the first error.
        txn = inquiry("${r1:DWLError[0].ErrorMessage}");
        new TxnProcessor(new DWLRequestBObj(txn)).preProcess(responses);
        assertEquals("first", txn.getErrorId());

        // Without a filter both errors match, which is refused as more than one. A missing
        // response id, an unmatched type and an index past the end (5 of 2 errors) all fail as
        // matching no value.
        assertSubstitutionFails("${r1:DWLError.ErrorMessage}", responses, "more than one");
        assertSubstitutionFails("${r2:DWLError[0].ErrorMessage}", responses, "matches no value");
        assertSubstitutionFails("${r1:DWLError[where ErrorType=READERR].ErrorMessage}", responses, "matches no value");
        assertSubstitutionFails("${r1:DWLError[5].ErrorMessage}", responses, "matches no value");
    }

    @Test
    public void conditionsJoinedByOrThenAndAreReadOneByOne() throws Exception {
        // Read one by one, READERR OR DIERR keeps only the second error and AND message second
        // keeps it, so exactly one value, second, remains.
        ErrorMessageInquiryTransaction txn = inquiry(
            "${r1:DWLError[where ErrorType=READERR OR where ErrorType=DIERR AND where ErrorMessage=second].ErrorMessage}");
        new TxnProcessor(new DWLRequestBObj(txn)).preProcess(responses("r1", error("FVERR", "first"), error("DIERR", "second")));
        assertEquals("second", txn.getErrorId());
    }

    @Test
    public void builderOrdersRequestsByTheirSubstitutionsAndRefusesCycles() throws Exception {
        DWLCompositeRequestBObj composite = new DWLCompositeRequestBObj();
        DWLRequestBObj first = request(composite, "a", null);
        DWLRequestBObj second = request(composite, "b", "${a:DWLError[0].ErrorMessage}");
        request(composite, "c", "${DWLError[0].ErrorMessage}");
        // buildProcessor returns the root CompositeTxnProcessor, whose size counts its top-level
        // processors.
        CompositeTxnProcessor root = (CompositeTxnProcessor) new CompositeBuilder().buildProcessor(composite);
        // b and c depend on a (c on the request just before it): one top-level processor
        assertEquals(1, root.size());
        assertEquals(1, second.countOfAncestors());
        // b's only ancestor must be the very object a, compared by identity.
        assertTrue(second.getAncestor(0) == first);

        DWLCompositeRequestBObj cyclic = new DWLCompositeRequestBObj();
        // a names b, which comes later in the list; the builder returns null instead of a
        // processor.
        request(cyclic, "a", "${b:DWLError[0].ErrorMessage}");
        request(cyclic, "b", null);
        assertNull(new CompositeBuilder().buildProcessor(cyclic));
    }

    private static DWLRequestBObj request(DWLCompositeRequestBObj composite, String id, String substitution) throws Exception {
        // A request with no substitution gets a plain transaction; otherwise it gets one carrying
        // that single substitution.
        DWLRequestBObj r = new DWLRequestBObj(substitution == null ? plain() : inquiry(substitution));
        r.setRequestId(id);
        composite.addRequest(r);
        return r;
    }

    private static ErrorMessageInquiryTransaction plain() {
        ErrorMessageInquiryTransaction txn = new ErrorMessageInquiryTransaction(new DWLControl());
        // An empty Substitutions set that inquiry can then add to.
        txn.setSubstitutions(new Substitutions());
        return txn;
    }

    private static ErrorMessageInquiryTransaction inquiry(String substitution) throws Exception {
        ErrorMessageInquiryTransaction txn = plain();
        // The substitution fills the transaction's ErrorId attribute, and createSubstituable
        // parses the expression before the item is added.
        SubstituteItem item = new SubstituteItem(txn, substitution, "ErrorId");
        item.createSubstituable();
        txn.getSubstitutions().add(item);
        return txn;
    }

    private static void assertSubstitutionFails(String substitution, DWLCompositeResponseBObj responses, String why) throws Exception {
        try {
            // Both building the inquiry and preProcess sit inside the try, so an ITxRxException
            // from either counts, and its message must contain the expected phrase.
            new TxnProcessor(new DWLRequestBObj(inquiry(substitution))).preProcess(responses);
            fail(substitution);
        } catch (ITxRxException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(why));
        }
    }

    private static DWLCompositeResponseBObj responses(String id, DWLError a, DWLError b) {
        DWLTransactionInquiry txn = new DWLTransactionInquiry("getErrors", new Vector(), new DWLControl());
        // The request object only serves to tag the shared txn with the id, under which the
        // response is then found.
        new DWLRequestBObj(txn).setRequestId(id);
        Vector data = new Vector();
        data.addElement(a);
        data.addElement(b);
        DWLResponse response = new DWLResponse();
        response.setData(data);
        DWLCompositeResponseBObj responses = new DWLCompositeResponseBObj();
        responses.addResponse(new DWLResponseBObj(response, txn, 0));
        return responses;
    }

    /**
     * Package-private, so other classes in this package can reach it.
     */
    static DWLError error(String type, String message) {
        DWLError e = new DWLError();
        e.setErrorType(type);
        e.setErrorMessage(message);
        return e;
    }

    private static int count(String s, String part) {
        int n = 0;
        // Each search restarts one character after the previous hit, so overlapping matches also
        // count; four <TxnResponse id= openings give 4.
        for (int i = s.indexOf(part); i != -1; i = s.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
