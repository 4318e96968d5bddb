/*
 * Builds a chain of conditions from parser events and tests objects against it. The event handler
 * steps through attribute, operator and value, and an AND or OR token spawns a further
 * BooleanExpressionImpl as the next link. Evaluation reads the attribute through its getter by
 * reflection and lets the right operand compare that value. Links join right-recursively with no
 * precedence, so "a=1 AND b=2 OR c=3" evaluates as a AND (b OR c).
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.impl.CallByName;
import com.dalmeto.base.composite.expression.objects.AttributeName;
import com.dalmeto.base.composite.expression.objects.Operator;
import com.dalmeto.base.composite.expression.objects.RightOperand;
import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.expression.parser.helper.EventHandler;
import com.dalmeto.base.composite.expression.parser.helper.Handler;
import com.dalmeto.base.composite.expression.parser.helper.impl.DefaultEventHandler;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

import java.io.Serializable;

/**
 * A condition on an object: attribute, operator, value (a string, digits or true/false/null), and
 * optionally AND/OR a further condition.
 */
public class BooleanExpressionImpl implements Handler, Serializable {

	/** Event types of the tokens of a condition. */
	public static final int CONDITION = 32;
	/**
	 * The event types are distinct bit values, and the handler checks them one at a time for
	 * equality.
	 */
	public static final int DIGITS = 1;
	public static final int OPERATOR = 64;
	public static final int CONSTANT = 128;
	public static final int AND = 256;
	public static final int OR = 512;
	public static final int STRING = 2097152;
	public static final int ATTRIBUTE = 4194304;

	private AttributeName left;

	private Operator operator;

	private RightOperand right;

	private boolean and;

	/**
	 * The rest of the chain, or null on the last link; and says whether it joins by AND or OR.
	 */
	private BooleanExpressionImpl next;

	/**
	 * Whether the object meets the condition, the further condition joined by AND or OR.
	 */
	public boolean evaluate(Object object, VariableSource vars, CompositeSource src) {
		// Fields stay null when the parse stopped early, so the condition raises instead of
		// comparing against null.
		if (left == null || operator == null || right == null) {
			throw new ExpressionParserException("Incomplete condition " + toString());
		}
		// Attribute ComponentType calls getComponentType(); a missing getter or a failing call
		// yields null, and that null is still compared.
		Object value = CallByName.retrieveObjectBy(object, "get" + left.getName());
		// The source is set before every comparison, so the operand reads the variables and source
		// of this evaluation.
		right.setSource(vars, src);
		boolean result = right.compareTo(value, operator);
		if (next == null) {
			return result;
		}
		// Java's && and || short-circuit, so the rest of the chain is skipped once this link
		// decides the result.
		return and ? (result && next.evaluate(object, vars, src)) : (result || next.evaluate(object, vars, src));
	}

	public String toString() {
		String s = left + " " + operator + " " + right;
		// An incomplete condition prints its missing parts as "null".
		return (next == null) ? s : s + (and ? " AND " : " OR ") + next.toString();
	}

	public EventHandler createEventHandler(Context ctx) {
		return new EventHandlerImpl(ctx);
	}

	/**
	 * States: 0 waits for the condition (32); 1 the attribute; 2 the operator; 3 the value; 4 takes
	 * AND/OR (a further condition) or the leave of the condition.
	 */
	public class EventHandlerImpl extends DefaultEventHandler {

		public EventHandlerImpl(Context ctx) {
			super(ctx);
		}

		public Object owner() {
			return BooleanExpressionImpl.this;
		}

		public void enterEvent(String name, int type) {
			switch (state) {
			case 0:
				// Events before the condition opens are ignored; the same holds for unexpected
				// types in states 1 to 3.
				if (type == CONDITION) {
					state = 1;
				}
				return;
			case 1:
				if (type == ATTRIBUTE) {
					left = new AttributeName(name);
					state = 2;
				}
				return;
			case 2:
				if (type == OPERATOR) {
					operator = Operator.fromSymbol(name);
					if (operator == null) {
						throw new ExpressionParserException("Unknown operator " + name);
					}
					state = 3;
				}
				return;
			case 3:
				if (type == STRING) {
					right = new StringOperand(name);
				} else if (type == DIGITS) {
					right = new IntegerOperand(name);
				} else if (type == CONSTANT) {
					// Any constant other than true or false, in any case, becomes
					// ConstantValue.NULL.
					right = new ConstantOperand(name.equalsIgnoreCase("true") ? ConstantValue.TRUE
						: name.equalsIgnoreCase("false") ? ConstantValue.FALSE : ConstantValue.NULL);
				} else {
					return;
				}
				state = 4;
				return;
			case 4:
				if (type == AND || type == OR) {
					and = (type == AND);
					// The child gets the CONDITION event, moves to state 1 and takes the following
					// events; this handler stays in state 4.
					next = (BooleanExpressionImpl) spawnChild("BooleanExpression", name, CONDITION);
				}
				return;
			default:
				return;
			}
		}

		/**
		 * The leave of the condition closes it and every condition joined before it.
		 */
		public void leaveEvent(int type) {
			if (type == CONDITION) {
				// A leave reaches the last link first; each link hands control back and passes the
				// leave up, so a chain of three links unwinds fully.
				revertToParent();
				if (parent != null && parent.owner() instanceof BooleanExpressionImpl) {
					parent.leaveEvent(type);
				}
			}
		}
	}
}
