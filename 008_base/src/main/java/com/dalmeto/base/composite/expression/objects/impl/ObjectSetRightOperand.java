/*
 * Compares a left operand string with the value of an object-set expression, evaluated against the
 * variables and source this operand inherits. Only types 1 (equals) and 2 (not equals) produce a
 * result. Other operator types and non-string left values raise localized parser errors.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.ObjectSetExpression;
import com.dalmeto.base.composite.expression.objects.Operator;
import com.dalmeto.base.composite.expression.objects.RightOperand;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

/**
 * object set right operand class
 */
public class ObjectSetRightOperand extends RightOperand {

	private ObjectSetExpression objectSet;

	/**
	 * construct
	 * 
	 * @param objSet
	 */
	public ObjectSetRightOperand(ObjectSetExpression objSet) {
		objectSet = objSet;
	}

	/**
	 * compareTo
	 * 
	 * @param left
	 * @param op
	 * @return boolean
	 */
	public boolean compareTo(Object left, Operator op) {
		// The object set is evaluated anew on every call, and String.equals is false for a
		// non-string result, so left "5" against an Integer 5 gives false under type 1 and true
		// under type 2.
		if (left instanceof String) {
			switch (op.getType()) {
			case 1:
				return ((String) left).equals(objectSet.evaluateValue(
						this.variables, this.source));

			case 2:
				return !((String) left).equals(objectSet.evaluateValue(
						this.variables, this.source));

			// Types 4, 8, 16 and 32 each throw the same message key with their operator symbol as
			// argument; any other type gives the unsupported-operator error.
			case 4:
				throw new ExpressionParserException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.nl.CommonServicesCompositeStrings",
										EXCEPTION_CANNOT_COMPARE,
										new Object[] { "'<'" }));

			case 8:
				throw new ExpressionParserException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.nl.CommonServicesCompositeStrings",
										EXCEPTION_CANNOT_COMPARE,
										new Object[] { "'<='" }));

			case 16:
				throw new ExpressionParserException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.nl.CommonServicesCompositeStrings",
										EXCEPTION_CANNOT_COMPARE,
										new Object[] { "'>'" }));

			case 32:
				throw new ExpressionParserException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.nl.CommonServicesCompositeStrings",
										EXCEPTION_CANNOT_COMPARE,
										new Object[] { "'>='" }));

			default:
				throw new ExpressionParserException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.nl.CommonServicesCompositeStrings",
										EXCEPTION_UNSUPPORED));
			}
		} else
			throw new ExpressionParserException(
					ResourceBundleHelper
							.resolve(
									"com.dalmeto.base.nl.CommonServicesCompositeStrings",
									EXCEPTION_CANNOT_COMPARE_UNSPPPORTED_OBJECT));
	}

	/**
	 * isProper
	 * 
	 * @param types
	 * @return boolean
	 */
	public boolean isProper(int types) {
		// True when bit 2 is set in the mask: 62 passes, 8 does not.
		return (2 & types) > 0;
	}

	/**
	 * to string
	 * 
	 * @return String
	 */
	public String toString() {
		return objectSet.toString();
	}

	private final static String EXCEPTION_CANNOT_COMPARE = "Exception_SharedComposite_Operator";

	private final static String EXCEPTION_UNSUPPORED = "Exception_SharedComposite_UnsupportedOperator";

	private final static String EXCEPTION_CANNOT_COMPARE_UNSPPPORTED_OBJECT = "Exception_ObjectSetRightOperand_CannotCompareUnsupportedObject";

}
