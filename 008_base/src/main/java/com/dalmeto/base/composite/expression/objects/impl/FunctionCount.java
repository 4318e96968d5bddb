/*
 * Implements the count function: it evaluates its argument against the variables and composite
 * source and returns the size of the resulting collection. It reports type mask 16, described as
 * digits, which is the bit IntegerOperand accepts.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.Argument;
import com.dalmeto.base.composite.expression.objects.Function;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.Collection;

public class FunctionCount extends Function {

	private static final String EXCEPTION_CANNOT_HANDLE_ARGUMENT = "Exception_FunctionCount_CannotHandleArgument";

	public FunctionCount(Argument arg) {
		super("count", arg);
	}
	
	public int getOperandTypes() {
		return 16;
	}
	
	public String getOperandTypesDes() {
		return "digits";
	}

	/**
	 * A collection of three items gives Integer 3. A result that is not a collection, null
	 * included, throws.
	 */
	public Object evaluate(VariableSource vars, CompositeSource src) {
		Object result = argument.evaluate(vars, src);
		if(result instanceof Collection) {
			return new Integer(((Collection)result).size());
		}
		
		throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_HANDLE_ARGUMENT));
	}

}
