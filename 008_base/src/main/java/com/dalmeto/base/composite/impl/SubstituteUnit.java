package com.dalmeto.base.composite.impl;

import com.dalmeto.base.composite.Substituable;
import com.dalmeto.base.composite.SubstituteParseException;
import com.dalmeto.base.composite.ValueFrom;
import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.ObjectRetriever;
import com.dalmeto.base.composite.expression.objects.SubstitutionExpression;
import com.dalmeto.base.composite.expression.objects.impl.BooleanExpressionImpl;
import com.dalmeto.base.composite.expression.parser.helper.Context;

import java.util.Iterator;

/**
 * A substitution written in a request value as ${[id:]Object[selection].Attribute}: the value of
 * the attribute of the business object in the response of the transaction with that id (of any
 * earlier transaction without one). The selection, as read by ValueFrom, is an index such as [0]
 * or conditions such as [where ComponentType=5 AND where ErrorType=FATAL].
 */
public class SubstituteUnit implements Substituable {

	private static final String START = "${";
	private static final String END = "}";

	private static final int TYPE_DIGITS = 1;
	private static final int TYPE_OBJECT_NAME = 2;

	private String text;
	private String id;
	private ValueFrom parent;
	private ValueFrom child;
	private SubstitutionExpression expression;

	public SubstituteUnit(String text) {
		this.text = text.trim();
	}

	/**
	 * Whether the value is written as a substitution.
	 */
	public static boolean check(String param) {
		if (param == null) {
			return false;
		}
		String p = param.trim();
		return p.startsWith(START) && p.endsWith(END) && p.length() > START.length() + END.length();
	}

	/**
	 * Reads the id, the object and the attribute, and builds the expression that finds the value.
	 */
	public void parse() throws SubstituteParseException {
		if (!check(text)) {
			throw new SubstituteParseException("Not a substitution: " + text);
		}
		String body = text.substring(START.length(), text.length() - END.length()).trim();
		int colon = body.indexOf(':');
		if (colon != -1 && colon < firstOf(body, '[', '.')) {
			id = body.substring(0, colon).trim();
			body = body.substring(colon + 1).trim();
		}
		// the attribute follows the last '.' outside the brackets
		int dot = body.lastIndexOf('.');
		int close = body.lastIndexOf(']');
		if (dot == -1 || dot < close || dot == 0 || dot == body.length() - 1) {
			throw new SubstituteParseException("A substitution names Object.Attribute: " + text);
		}
		parent = new ValueFrom(body.substring(0, dot).trim());
		child = new ValueFrom(body.substring(dot + 1).trim());
		if (parent.getTarget() == null || parent.getTarget().trim().length() == 0) {
			throw new SubstituteParseException("A substitution names Object.Attribute: " + text);
		}
		try {
			Context ctx = new Context();
			ctx.start("ObjectName", parent.getTarget().trim(), TYPE_OBJECT_NAME);
			select(ctx, parent);
			ctx.enterEvent(child.getTarget().trim(), TYPE_OBJECT_NAME);
			select(ctx, child);
			expression = new SubstitutionExpression((ObjectRetriever) ctx.getRoot());
		} catch (ExpressionParserException e) {
			throw new SubstituteParseException(text, e);
		} catch (NumberFormatException e) {
			throw new SubstituteParseException(text, e);
		}
	}

	/**
	 * Feeds the index or the conditions of a name to the expression being built.
	 */
	private void select(Context ctx, ValueFrom from) {
		if (from.getIndex() >= 0) {
			ctx.enterEvent(String.valueOf(from.getIndex()), TYPE_DIGITS);
		}
		if (from.getConditions().isEmpty()) {
			return;
		}
		ctx.enterEvent("", BooleanExpressionImpl.CONDITION);
		Iterator it = from.getConditions().iterator();
		while (it.hasNext()) {
			ValueFrom.ValueCondition c = (ValueFrom.ValueCondition) it.next();
			ctx.enterEvent(c.getName(), BooleanExpressionImpl.ATTRIBUTE);
			ctx.enterEvent("=", BooleanExpressionImpl.OPERATOR);
			ctx.enterEvent(c.getValue(), BooleanExpressionImpl.STRING);
			if (it.hasNext()) {
				ctx.enterEvent("", c.isAnd() ? BooleanExpressionImpl.AND : BooleanExpressionImpl.OR);
			}
		}
		ctx.leaveEvent(BooleanExpressionImpl.CONDITION);
	}

	private static int firstOf(String s, char a, char b) {
		int i = s.indexOf(a);
		int j = s.indexOf(b);
		if (i == -1) {
			return (j == -1) ? s.length() : j;
		}
		return (j == -1) ? i : Math.min(i, j);
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return text;
	}

	public ValueFrom getParent() {
		return parent;
	}

	public ValueFrom getChild() {
		return child;
	}

	public boolean compareTo(Substituable substituable) {
		return substituable != null && text.equals(substituable.getValue());
	}

	public SubstitutionExpression getSubstitutionExpression() {
		return expression;
	}

	/**
	 * This form has no default: a substitution that matches nothing fails.
	 */
	public String getDefautlValue() {
		return null;
	}

	public String toString() {
		return text;
	}
}
