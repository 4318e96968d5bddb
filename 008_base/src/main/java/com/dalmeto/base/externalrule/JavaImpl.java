package com.dalmeto.base.externalrule;

/**
 * This class is for providing a Java implementation of a business rule.
 */

public class JavaImpl extends RuleImplementation {
	
	/**
	 * This is the fully qualified name of a Rule subclass, loaded with Class.forName.
	 */
	protected String className = "";

/**
 * Get className.
 * 
 * @return String
 */
public String getClassName() {
	return className;
}

/**
 * Set className.
 * 
 * @param newClassName
 */
public void setClassName(String newClassName) {
	className = newClassName;
}
}
