package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.objects.LeftOperand;
import com.dalmeto.base.composite.expression.objects.ObjectSetExpression;

/**
 * left operand is an object set .
 */
public class ObjectSetLeftOperand extends LeftOperand {

	/**
	 * object set
	 */
	private ObjectSetExpression objectSet;

	/**
	 * construct
	 * 
	 * @param objSet
	 */
	public ObjectSetLeftOperand(ObjectSetExpression objSet) {
		objectSet = objSet;
	}

	/**
	 * evaluate
	 * 
	 * @return Object
	 */
	public Object evaluate() {
		// Uses the inherited variables and source; a null source makes evaluateValue throw.
		return objectSet.evaluateValue(variables, source);
	}

	/**
	 * getRequiredTypes
	 * 
	 * @return int
	 */
	public int getRequiredTypes() {
		// constant, digits, object set or string
		return 62;
	}

	/**
	 * getRequiredTypesDes
	 * 
	 * @return String
	 */
	public String getRequiredTypesDes() {
		// Matches the mask 62 from getRequiredTypes, which is 2|4|8|16|32. It includes bit 2,
		// checked by ObjectSetRightOperand, and bit 8, checked by StringOperand.
		return "constant, digits, object set or string";
	}

	/**
	 * to string
	 * 
	 * @return String
	 */
	public String toString() {
		return objectSet.toString();
	}
}
