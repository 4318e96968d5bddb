/*
 * Uses a Function as the right side of a comparison, mapping the sign of function.compareTo(left)
 * onto the six operator types.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.Function;
import com.dalmeto.base.composite.expression.objects.Operator;
import com.dalmeto.base.composite.expression.objects.RightOperand;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

public class FunctionRightOperand extends RightOperand {
	
	private static final String EXCEPTION_UNSUPPORTED_OPERATOR = "Exception_SharedComposite_UnsupportedOperator";
	
	private Function function;

	public FunctionRightOperand(Function func) {
		function = func;
	}
	
	public boolean compareTo(Object left, Operator op) {
		// A negative result means the left side is smaller, so type 4 holds, and type 8 also holds
		// on zero. For example, a result of -1 makes types 2, 4 and 8 true and types 1, 16 and 32
		// false. Unknown types throw.
		int result = function.compareTo(left);
		switch(op.getType()) {
		case 1:
			return result == 0;
		case 2:
			return result != 0;
		case 4:
			return result < 0;
		case 8:
			return result < 0 || result == 0;
		case 16:
			return result > 0;
		case 32:
			return result > 0 || result == 0;
		default:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_UNSUPPORTED_OPERATOR));
		}
	}

	/**
	 * Accepts a left side only when its type mask has bit 0x20 set.
	 */
	public boolean isProper(int types) {
		return (0x20 & types) > 0;
	}
	
	public String toString() {
		return function.toString();
	}


}
