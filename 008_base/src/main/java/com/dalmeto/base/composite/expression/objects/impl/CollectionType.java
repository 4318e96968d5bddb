/*
 * Picks one element by index from what an object name found, raising when the index is out of
 * range.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.ObjectNameType;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

import java.util.List;

/**
 * One element, by its index from 0, of the collection an object name found.
 */
public class CollectionType implements ObjectNameType {

	private int index;

	public CollectionType(int index) {
		this.index = index;
	}

	public int getType() {
		// Type 1 marks selection by index; ConditionType reports 2.
		return 1;
	}

	/**
	 * A single object counts as a collection of one.
	 */
	public Object evaluateValue(Object parent, VariableSource vars, CompositeSource src) {
		if (!(parent instanceof List)) {
			// On a single object, [0] returns the object itself; a null parent or any other index
			// raises.
			if (index == 0 && parent != null) {
				return parent;
			}
			throw new ExpressionParserException("[" + index + "] is out of range");
		}
		List l = (List) parent;
		// Negative indexes raise as well.
		if (index < 0 || index >= l.size()) {
			throw new ExpressionParserException("[" + index + "] is out of range (" + l.size() + " elements)");
		}
		return l.get(index);
	}

	public Object evaluateCollection(Object parent, VariableSource vars, CompositeSource src) {
		// Even as a collection, the result is the one element, not a list.
		return evaluateValue(parent, vars, src);
	}

	public String toString() {
		return "[" + index + "]";
	}
}
