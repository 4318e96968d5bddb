/*
 * Compares a left-side value against one of the ConstantValue literals true, false or null. Only
 * equality and inequality are computed, by delegating to ConstantValue.equals. The ordering
 * operators raise a localized error that names the constant and the operator.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.Operator;
import com.dalmeto.base.composite.expression.objects.RightOperand;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

public class ConstantOperand extends RightOperand {
	
	private static final String EXCEPTION_CANNOT_COMPARE = "Exception_ConstantOperand_CannotCompare";

	private static final String EXCEPTION_UNSUPPORED = "Exception_SharedComposite_UnsupportedOperator";

	private ConstantValue constantValue;

	public ConstantOperand(ConstantValue constant) {
		constantValue = constant;
	}
	
	/**
	 * Returns the ConstantValue object itself, not a Boolean or null.
	 */
	public Object evaluate() {
		return constantValue;
	}

	/**
	 * Operator type 1 tests equality and type 2 its negation; for example the constant true
	 * against the String "True" gives true for 1 and false for 2. Types 4, 8, 16 and 32, shown in
	 * the messages as '<', '<=', '>' and '>=', always throw, and any other type throws an
	 * unsupported-operator error.
	 */
	public boolean compareTo(Object left, Operator op) {
		switch(op.getType()) {
		case 1:
			return constantValue.equals(left);
		case 2:
			return !constantValue.equals(left);
		case 4:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_COMPARE, new Object[]{constantValue.toString(), "'<'"}));
		case 8:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_COMPARE, new Object[]{constantValue.toString(), "'<='"}));
		case 16:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_COMPARE, new Object[]{constantValue.toString(), "'>'"}));
		case 32:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_COMPARE, new Object[]{constantValue.toString(), "'>='"}));
		default:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_UNSUPPORED));
		}
	}

	/**
	 * Accepts a left side only when its type mask has bit 4 set.
	 */
	public boolean isProper(int types) {
		return (4 & types) > 0;
	}

	public String toString() {
		return constantValue.toString();
	}

}
