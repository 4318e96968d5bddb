package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.objects.Argument;
import com.dalmeto.base.composite.expression.objects.ObjectSetExpression;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

/**
 * A function argument that is an object set: evaluates to the collection of objects it names.
 */
public class ArgumentObjectSet extends Argument {

	private ObjectSetExpression objectSet;

	public ArgumentObjectSet(ObjectSetExpression objectSet) {
		this.objectSet = objectSet;
	}

	public Object evaluate(VariableSource vars, CompositeSource src) {
		return objectSet.evaluateCollection(vars, src);
	}

	public String toString() {
		return objectSet.toString();
	}
}
