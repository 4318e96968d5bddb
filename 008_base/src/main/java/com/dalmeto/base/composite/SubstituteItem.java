/*
 * Holds a target object, a parameter and a name, and turns the parameter into a SubstituteUnit
 * when it is a String. check() builds the unit only if SubstituteUnit.check accepts the string,
 * and does not parse it. createSubstituable() builds a unit from any String and parses it at once,
 * and it throws for other types. Until one of them succeeds, getUnit() returns null.
 */
package com.dalmeto.base.composite;

import com.dalmeto.base.composite.impl.SubstituteUnit;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.Serializable;

public class SubstituteItem implements Serializable {
	private static final long serialVersionUID = -6890979685953361621L;
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
      + "(c) Copyright Example Vendor 2004, 2006\n"
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP"
      + " Schedule Contract with Example Vendor.";

	private Object paramObj;
	private Object targetObj;
	private String name;
	private Substituable unit;

	private static final String EXCEPTION_CANNOT_INSTANTIATE_OBJECT = "Exception_SharedComposite_NotString";
	
	public SubstituteItem(Object target, Object param, String name) {
		targetObj = target;
		paramObj = param;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public Object getParamObj() {
		return paramObj;
	}

	public Object getTargetObj() {
		return targetObj;
	}
	
	public Substituable getUnit() {
		return unit;
	}

	/**
	 * Returns false for a null or non-String parameter. A rejected string leaves any earlier unit
	 * in place.
	 */
	public boolean check() {
		if (!(paramObj instanceof String)) {
			return false;
		}
		
		String param = (String) paramObj;
		if (SubstituteUnit.check(param)) {
			unit = new SubstituteUnit(param);
			return true;
		}

		return false;
	}

	public void createSubstituable() 
		throws SubstituteException, SubstituteParseException {
		
		// The localized message gets the parameter's class name, or "null", as its argument.
		if (!(paramObj instanceof String)) {
			throw new SubstituteException(
				ResourceBundleHelper.resolve(
			      "com.dalmeto.base.nl.CommonServicesCompositeStrings",
			      EXCEPTION_CANNOT_INSTANTIATE_OBJECT,
			      new Object[] {paramObj == null ? "null" : paramObj.getClass().getName()}));
		}
		
		unit = new SubstituteUnit(paramObj.toString());
		unit.parse();
	}
	
	/**
	 * String.valueOf yields "null" while no unit has been built.
	 */
	public String toString() {
		return String.valueOf(unit);
	}

}
