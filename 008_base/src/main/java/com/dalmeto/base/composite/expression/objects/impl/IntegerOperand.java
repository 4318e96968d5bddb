/*
 * Compares a left-side number with an integer literal parsed into a Long at construction.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.Operator;
import com.dalmeto.base.composite.expression.objects.RightOperand;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

public class IntegerOperand extends RightOperand {
	
	private final static String EXCEPTION_INVALID_LEFT_OPERAND = "Exception_IntegerOperand_LeftOperandInvalid";

	private Long lValue;

	/**
	 * Non-numeric text makes the Long constructor throw NumberFormatException.
	 */
	public IntegerOperand(String digits) {
		lValue = new Long(digits);
	}
	
	/**
	 * Integer and Long left values are used as longs, String values are parsed, and anything else
	 * throws. For example, a left Integer 5 against the literal 10 gives a negative result, so
	 * operator 4 holds and 16 does not. An unknown operator type returns false instead of
	 * throwing.
	 */
	public boolean compareTo(Object left, Operator op) {
		Long l = null;
		if(left instanceof Integer) {
			l = new Long(((Integer) left).longValue());
		} else if(left instanceof Long) {
			l = (Long) left;
		} else if(left instanceof String) {
			l = new Long((String) left);
		} else {
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_INVALID_LEFT_OPERAND));
		}
		int result = l.compareTo(lValue);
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
			return false;
		}
	}

	/**
	 * Bit 0x10 is the mask FunctionCount reports, so a count(...) on the left side is accepted.
	 */
	public boolean isProper(int types) {
		return (0x10 & types) > 0;
	}
	
	public String toString() {
		return lValue.toString();
	}

}
