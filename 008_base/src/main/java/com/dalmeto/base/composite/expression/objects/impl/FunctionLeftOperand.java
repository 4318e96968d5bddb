/*
 * Adapts a Function as the left side of a comparison. Evaluation uses the variables and source
 * held by LeftOperand, and the required type mask and its description come from the function.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.objects.Function;
import com.dalmeto.base.composite.expression.objects.LeftOperand;

public class FunctionLeftOperand extends LeftOperand {
	
	private Function function;

	public FunctionLeftOperand(Function func) {
		function = func;
	}
	
	public Object evaluate() {
		return function.evaluate(variables, source);
	}

	public int getRequiredTypes() {
		return function.getOperandTypes();
	}
	
	public String getRequiredTypesDes() {
		return function.getOperandTypesDes();
	}
	
	public String toString() {
		return function.toString();
	}
}
