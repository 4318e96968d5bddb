/*
 * Implements the date function, which parses its argument string into a Timestamp through
 * DWLDateFormatter. As a right side it orders a left date string against that timestamp, and
 * FunctionRightOperand turns the sign of compareTo into the result of each operator.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.Argument;
import com.dalmeto.base.composite.expression.objects.Function;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.Timestamp;

public class FunctionDate extends Function {
	
	private static final String EXCEPTION_CANNOT_HANDLE_DATE_ARGU = "Exception_FunctionDate_CannotHandleInvalidArguForDateFunct";

	private static final String EXCEPTION_CANNOT_CANNOT_COMPARE_DATE_ARGU = "Exception_FunctionDate_CannotCompareNonStringArguForDateFunct";

	public FunctionDate(Argument arg) {
		super("date", arg);
	}
	
	public int getOperandTypes() {
		return 8;
	}
	
	public String getOperandTypesDes() {
		return "string";
	}

	/**
	 * The argument is evaluated without sources. A String result is parsed, and a parse failure is
	 * wrapped in ExpressionParserException; any other result throws.
	 */
	public Object evaluate() {
		Object result = argument.evaluate();
		if(result instanceof String) {
			try {
				return DWLDateFormatter.getTimestamp((String) result);
			} catch (Exception e) {
				throw new ExpressionParserException(e);
			} 
		}
		throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_HANDLE_DATE_ARGU));
	}

	/** As a left operand: the date's argument is a literal, so neither source is needed. */
	public Object evaluate(VariableSource vars, CompositeSource src) {
		return evaluate();
	}
	
	/**
	 * The left string is parsed and compared with a fresh evaluation of this date, so a negative
	 * result means the left date is earlier. For example, a left date one day before gives a
	 * negative value and '<' holds. A left value that is not a String throws.
	 */
	public int compareTo(Object obj) {
		Timestamp datetime = null;
		if(obj instanceof String) {
			try {
				datetime = DWLDateFormatter.getTimestamp((String) obj);
			} catch (Exception e) {
				throw new ExpressionParserException(e);
			} 
			
			return ((Comparable) datetime).compareTo(evaluate());
		} 
		throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_CANNOT_COMPARE_DATE_ARGU));
	}

}
