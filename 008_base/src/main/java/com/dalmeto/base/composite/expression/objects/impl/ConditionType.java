package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.ObjectNameType;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

import java.util.List;
import java.util.Vector;

/**
 * The elements of what an object name found that meet a condition.
 */
public class ConditionType implements ObjectNameType {

	private BooleanExpressionImpl condition;

	public ConditionType(BooleanExpressionImpl condition) {
		this.condition = condition;
	}

	public int getType() {
		return 2;
	}

	/**
	 * The one element meeting the condition; none or several raise.
	 */
	public Object evaluateValue(Object parent, VariableSource vars, CompositeSource src) {
		Vector matched = (Vector) evaluateCollection(parent, vars, src);
		if (matched.size() != 1) {
			throw new ExpressionParserException(toString() + " is met by " + matched.size() + " objects, not one");
		}
		return matched.elementAt(0);
	}

	/**
	 * The elements meeting the condition, in their order; a single object is taken as a collection
	 * of one.
	 */
	public Object evaluateCollection(Object parent, VariableSource vars, CompositeSource src) {
		Vector matched = new Vector();
		if (parent == null) {
			return matched;
		}
		List l = (parent instanceof List) ? (List) parent : null;
		int n = (l == null) ? 1 : l.size();
		for (int i = 0; i < n; i++) {
			Object element = (l == null) ? parent : l.get(i);
			if (condition.evaluate(element, vars, src)) {
				matched.addElement(element);
			}
		}
		return matched;
	}

	public String toString() {
		return "[" + condition.toString() + "]";
	}
}
