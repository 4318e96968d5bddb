package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.objects.Argument;

/**
 * A function argument written as a string literal.
 */
public class ArgumentString extends Argument {

	private String value;

	public ArgumentString(String value) {
		this.value = value;
	}

	public Object evaluate() {
		return value;
	}

	public String toString() {
		return "'" + value + "'";
	}
}
