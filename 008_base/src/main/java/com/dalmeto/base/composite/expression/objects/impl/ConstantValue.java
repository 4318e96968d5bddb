/*
 * Defines the literal constants true, false and null as shared instances told apart by an int type
 * code. Matching happens in equals, which compares the constant with a runtime value rather than
 * with another ConstantValue, so ConstantOperand can test a left side directly.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.Serializable;

public class ConstantValue implements Serializable {
	
	private static final String EXCEPTION_EVALUATION_INVALID = "Exception_ConstantValue_EvaluationOperandInvalid";

	private static final String EXCEPTION_NOT_SUPPORTED_CONSTANCE_TYPE = "Exception_ConstantValue_NotSupportedConstanceType";

	public static final int TYPE_TRUE = 1;
	public static final int TYPE_FALSE = 2;
	public static final int TYPE_NULL = 4;
	
	public final static ConstantValue TRUE = new ConstantValue(TYPE_TRUE);
	public final static ConstantValue FALSE = new ConstantValue(TYPE_FALSE);
	public final static ConstantValue NULL = new ConstantValue(TYPE_NULL);
	
	private int type;
	
	/**
	 * Protected, so outside subclasses the three shared instances are the only ones. A type other
	 * than 1, 2 or 4 prints as "no constant" and makes equals throw.
	 */
	protected ConstantValue(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	public String toString() {
		switch(type) {
		case TYPE_TRUE:
			return "true";
		case TYPE_FALSE:
			return "false";
		case TYPE_NULL:
			return "null";
		default:
			return "no constant";
		}
	}

	/**
	 * For TRUE and FALSE the argument must be a Boolean or a String, and a String is compared
	 * ignoring case, so "FALSE" matches FALSE. Any other argument type, null included, throws.
	 * NULL matches only a null argument and never throws.
	 */
	public boolean equals(Object obj) {
		switch(type) {
		case TYPE_TRUE:
			if(obj instanceof Boolean) {
				return ((Boolean) obj).booleanValue();
			} else if(obj instanceof String) {
				return ((String) obj).equalsIgnoreCase("true");
			}
			
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_EVALUATION_INVALID));
		case TYPE_FALSE:
			if(obj instanceof Boolean) {
				return !((Boolean) obj).booleanValue();
			} else if(obj instanceof String) {
				return ((String) obj).equalsIgnoreCase("false");
			}
			
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_EVALUATION_INVALID));
		case TYPE_NULL:
			return obj == null;
		default:
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_NOT_SUPPORTED_CONSTANCE_TYPE));
		}
	}
	
	/**
	 * The type code is the hash, so the three constants hash to 1, 2 and 4.
	 */
	public int hashCode() {
		return type;
	}

	private static final long serialVersionUID = 689851090725614440L;

}
