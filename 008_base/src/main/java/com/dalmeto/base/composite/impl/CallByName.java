package com.dalmeto.base.composite.impl;

import java.lang.reflect.Method;

/**
 * Calls a public method without arguments by its name.
 */
public class CallByName {

	/**
	 * The method's result, or null when the object is null, has no such method or the call fails.
	 */
	public static Object retrieveObjectBy(Object obj, String methodName) {
		if (obj == null) {
			return null;
		}
		try {
			Method m = obj.getClass().getMethod(methodName, new Class[0]);
			return m.invoke(obj, new Object[0]);
		} catch (Exception e) {
			return null;
		}
	}
}
