/*
 * Contract for a serializable substitution unit: id, value, default value, parent and child
 * ValueFrom paths, a parse step that can fail with SubstituteParseException, and the resulting
 * SubstitutionExpression.
 */
package com.dalmeto.base.composite;

import com.dalmeto.base.composite.expression.objects.SubstitutionExpression;

import java.io.Serializable;

public interface Substituable extends Serializable {
	String getId();
	String getValue();
	ValueFrom getParent();
	ValueFrom getChild();
	boolean compareTo(Substituable substituable);
	
	void parse() throws SubstituteParseException;
	SubstitutionExpression getSubstitutionExpression();
	
	String getDefautlValue();
}
