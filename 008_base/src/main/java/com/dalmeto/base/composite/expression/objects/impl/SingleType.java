package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.objects.ObjectNameType;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.Vector;

/**
 * Single object type , not collection.
 */
public class SingleType implements ObjectNameType {

	private final static String EXCEPTION_COLLECTION_TYPE_USED = "Exception_SingleType_CollectionTypeShouldBeUsed";

	private static final long serialVersionUID = 8450646736460707866L;

	/**
	 * getType
	 * 
	 * @return int
	 */
	public int getType() {
		return 0;
	}

	/**
	 * evaluateValue
	 * 
	 * @param parent
	 * @param vars
	 * @param src
	 * @return Object
	 */
	public Object evaluateValue(Object parent, VariableSource vars,
			CompositeSource src) {
		// A Vector here means a collection was named without an index or condition. ObjectNameImpl
		// rethrows this with the object name prefixed.
		if (parent instanceof Vector)
			throw new RuntimeException(ResourceBundleHelper.resolve(
					"com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_COLLECTION_TYPE_USED));
		return parent;
	}

	/**
	 * evaluateCollection
	 * 
	 * @param parent
	 * @param vars
	 * @param src
	 * @return Object
	 */
	public Object evaluateCollection(Object parent, VariableSource vars,
			CompositeSource src) {
		// Collection evaluation passes a Vector through unchanged so that ObjectNameImpl can
		// flatten it.
		return parent;
	}

	/**
	 * to string
	 * 
	 * @return String
	 */
	public String toString() {
		// Empty so that ObjectNameImpl.toString prints the bare name for single objects.
		return "";
	}

}
