/*
 * Keeps the text of a number literal as a right operand. Its comparison and its type check both
 * answer false for every input, and toString uses RightOperand's version.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.objects.Operator;
import com.dalmeto.base.composite.expression.objects.RightOperand;

public class NumberOperand extends RightOperand {

	private String number;

	public NumberOperand(String no) {
		number = no;
	}

	public boolean compareTo(Object left, Operator op) {
		return false;
	}

	public boolean isProper(int types) {
		return false;
	}

	public String toString() {
		return super.toString();
	}

}
