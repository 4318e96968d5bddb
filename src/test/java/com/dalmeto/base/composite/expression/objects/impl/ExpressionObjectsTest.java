/*
 * Builds expression objects the way the parser would: it feeds a Context start, enter and leave
 * events, then asks the FunctionImpl holder to create the Function. count is evaluated against a
 * CompositeSource over a composite response whose single response holds n DWLError objects with
 * messages m0, m1 and so on. date is checked through its left and right operand wrappers. Integer,
 * string and constant operands are compared under several Operator codes, including the cases the
 * code refuses with ExpressionParserException.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.Function;
import com.dalmeto.base.composite.expression.objects.ObjectSetExpression;
import com.dalmeto.base.composite.expression.objects.Operator;
import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLResponseBObj;

import java.sql.Timestamp;
import java.util.Vector;

import org.junit.Test;

/** The expression objects built through the parser events, and the count and date functions. */
public class ExpressionObjectsTest {

    /**
     * Event kinds passed to Context.start, enterEvent and leaveEvent; condition events use the
     * constants defined in BooleanExpressionImpl instead.
     */
    private static final int OBJECT_SET = 1048576;
    private static final int KEY = 1;
    private static final int OBJECT_NAME = 2;
    private static final int FUNCTION = 4;
    private static final int FUNCTION_NAME = 8;
    private static final int OPEN = 16;
    private static final int STRING = 2097152;

    @Test
    public void countGivesTheSizeOfTheObjectSetOfAResponse() {
        CompositeSource src = new CompositeSource(null, responses("r1", 3));
        // response.r1 names the single response with three errors. response.r9 names none and
        // counts 0 rather than failing.
        assertEquals(Integer.valueOf(3), count("response.r1", "DWLError", null).evaluate(null, src));
        assertEquals(Integer.valueOf(0), count("response.r9", "DWLError", null).evaluate(null, src));
        // filtered by a condition on the elements
        assertEquals(Integer.valueOf(1), count("response.r1", "DWLError", "m1").evaluate(null, src));
        try {
            // The failure is raised while the function is built, before any evaluate.
            count("status.r1", "DWLError", null);
            fail("a key names a request or a response");
        } catch (ExpressionParserException expected) {
        }
        try {
            // With no source at all, evaluate throws instead of returning 0.
            count("response.r1", "DWLError", null).evaluate(null, null);
            fail("an object set needs the request and responses");
        } catch (ExpressionParserException expected) {
        }
    }

    @Test
    public void dateComparesTimestampsAndRefusesWhatIsNoDate() {
        Function date = function("date", "2020-06-01 12:00:00.0");
        FunctionRightOperand right = new FunctionRightOperand(date);
        assertTrue(right.compareTo("2020-05-31 23:59:59.0", new Operator(4)));
        assertFalse(right.compareTo("2020-06-02 00:00:00.0", new Operator(8)));
        assertTrue(right.compareTo("2020-06-01 12:00:00.0", new Operator(1)));
        // The left operand evaluates to its argument parsed as a java.sql.Timestamp.
        assertEquals(Timestamp.valueOf("2020-06-01 12:00:00.0"), new FunctionLeftOperand(date).evaluate());
        try {
            // A right side that is not a string is refused, not converted.
            right.compareTo(Integer.valueOf(1), new Operator(1));
            fail("only strings compare with a date");
        } catch (ExpressionParserException expected) {
        }
        try {
            // An unknown function name fails while the function is being created.
            function("sum", "1");
            fail("there is no function sum");
        } catch (ExpressionParserException expected) {
        }
    }

    @Test
    public void operandsCompareByTheirRules() {
        // An integer operand accepts the other side as a string here and as an Integer in the next
        // line.
        assertTrue(new IntegerOperand("3").compareTo("4", new Operator(16)));
        assertTrue(new IntegerOperand("3").compareTo(Integer.valueOf(3), new Operator(32)));
        assertTrue(new StringOperand("x").compareTo(null, new Operator(2)));
        // The TRUE constant matches the string TRUE, and the NULL constant matches null.
        assertTrue(new ConstantOperand(ConstantValue.TRUE).compareTo("TRUE", new Operator(1)));
        assertTrue(new ConstantOperand(ConstantValue.NULL).compareTo(null, new Operator(1)));
        try {
            // Operator 4 is refused for strings, while the date operand accepts it.
            new StringOperand("x").compareTo("y", new Operator(4));
            fail("strings have no order");
        } catch (ExpressionParserException expected) {
        }
    }

    /** count(key.DWLError[where ErrorMessage=...]) built as the parser would, event by event. */
    private static Function count(String key, String objectName, String message) {
        Context ctx = new Context();
        // start opens the function and returns the object that collects the later events;
        // createFunction is called on it at the end.
        FunctionImpl holder = (FunctionImpl) ctx.start("Function", "", FUNCTION);
        ctx.enterEvent("count", FUNCTION_NAME);
        ctx.enterEvent("(", OPEN);
        // The object set opens with an empty token, then receives its key and its object name.
        ctx.enterEvent("", OBJECT_SET);
        ctx.enterEvent(key, KEY);
        ctx.enterEvent(objectName, OBJECT_NAME);
        if (message != null) {
            // The condition block: attribute ErrorMessage, operator =, then the message as a
            // string literal, closed by leaveEvent.
            ctx.enterEvent("", BooleanExpressionImpl.CONDITION);
            ctx.enterEvent("ErrorMessage", BooleanExpressionImpl.ATTRIBUTE);
            ctx.enterEvent("=", BooleanExpressionImpl.OPERATOR);
            ctx.enterEvent(message, BooleanExpressionImpl.STRING);
            ctx.leaveEvent(BooleanExpressionImpl.CONDITION);
        }
        // No closing-parenthesis event is sent before createFunction.
        ctx.leaveEvent(OBJECT_SET);
        return holder.createFunction();
    }

    /** name('text') built as the parser would. */
    private static Function function(String name, String text) {
        Context ctx = new Context();
        FunctionImpl holder = (FunctionImpl) ctx.start("Function", "", FUNCTION);
        ctx.enterEvent(name, FUNCTION_NAME);
        ctx.enterEvent("(", OPEN);
        // The single string argument, with no closing event after it either.
        ctx.enterEvent(text, STRING);
        return holder.createFunction();
    }

    private static DWLCompositeResponseBObj responses(String id, int n) {
        DWLTransactionInquiry txn = new DWLTransactionInquiry("getErrors", new Vector(), new DWLControl());
        // The request object is not kept. The test relies on setRequestId tagging the shared txn,
        // since the response is later found under this id.
        new DWLRequestBObj(txn).setRequestId(id);
        Vector data = new Vector();
        for (int i = 0; i < n; i++) {
            DWLError e = new DWLError();
            // Messages run from m0 to m(n-1), so for n = 3 a condition on m1 matches exactly one
            // error.
            e.setErrorMessage("m" + i);
            data.addElement(e);
        }
        DWLResponse response = new DWLResponse();
        response.setData(data);
        DWLCompositeResponseBObj responses = new DWLCompositeResponseBObj();
        responses.addResponse(new DWLResponseBObj(response, txn, 0));
        return responses;
    }
}
