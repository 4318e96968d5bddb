package com.dalmeto.base.composite.objects;

import com.dalmeto.base.composite.expression.objects.Variable;

import java.io.Serializable;
import java.util.Vector;

/**
 * The variables an expression can start an object set from.
 */
public class VariableSource implements Serializable {

	private Vector variables = new Vector();

	/**
	 * Adds the variable; a later variable of the same name hides an earlier one.
	 */
	public void add(Variable variable) {
		variables.addElement(variable);
	}

	/**
	 * The latest variable of the name, or null.
	 */
	public Variable lookup(String name) {
		for (int i = variables.size() - 1; i >= 0; i--) {
			Variable v = (Variable) variables.elementAt(i);
			if (v.getName() != null && v.getName().equals(name)) {
				return v;
			}
		}
		return null;
	}
}
