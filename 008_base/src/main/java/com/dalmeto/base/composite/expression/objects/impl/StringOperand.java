/*
 * Holds a literal string as a right operand and compares it with a left value. Types 1 and 2 test
 * equality and inequality; ordering and unknown operator types throw localized parser errors.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.Operator;
import com.dalmeto.base.composite.expression.objects.RightOperand;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

/**
 * String right operand
 */
public class StringOperand extends RightOperand {
	/**
	 * constructor
	 * @param value
	 */
	public StringOperand(String value){
		// The value is fixed here and never changed afterwards; evaluate and toString return it as
		// given.
		this.value = value;
	}
	/**
	 * evaluate
	 * @return Object
	 */
	public Object evaluate() {
		return value;
	}
	
	
	/**
	 * compareTo
	 * @param left
	 * @param op
	 * return boolean
	 */
	public boolean compareTo(Object left, Operator op) {
		switch (op.getType()) {
		case 1:
			// value.equals(left) accepts any left type, and a null or non-string left is never
			// equal, so type 1 gives false and type 2 gives true for it.
			return this.value.equals(left);
		case 2:
			return !this.value.equals(left);
		case 4:
			// The ordering types 4 to 32 share one message key, differing only in the quoted
			// symbol passed as its argument.
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_COMPARE, new Object[]{"'<'"}));
		case 8:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_COMPARE, new Object[]{"'<='"}));
		case 16:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_COMPARE, new Object[]{"'>'"}));
		case 32:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_COMPARE, new Object[]{"'>='"}));
		default:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_UNSUPPORED));
		}

	}
	
	/**
	 * isProper
	 * @param types
	 * return boolean
	 */
	public boolean isProper(int types) {
		// Checks bit 8 of the mask: 62 passes, 2 does not.
		return (8 & types) > 0;
	}
	
	/**
	 * to string
	 * @return String
	 */
	public String toString() {
		// Quotes are added without escaping, so a value it's prints as 'it's'.
		return new StringBuffer().append("'").append(value)
				.append("'").toString();
	}

	
	private String value;
	
	private final static String EXCEPTION_CANNOT_COMPARE = "Exception_SharedComposite_Operator";
	
	private final static String EXCEPTION_UNSUPPORED = "Exception_SharedComposite_UnsupportedOperator";
	
}
