package com.ibm.mdm.common.brokers;

import com.dalmeto.base.util.DWLCommonProperties;

import java.util.Hashtable;

/**
 * Gives the class of a business object by its name without package. The common properties map
 * the name to the class name; loaded classes are kept.
 */
public class BObjBroker {

	private static Hashtable bobjClasses = new Hashtable();

	public static Class getBObjClass(String bobjName) throws Exception {
		Class cls = (Class) bobjClasses.get(bobjName);
		if (cls == null) {
			cls = Class.forName(DWLCommonProperties.getProperty(bobjName).trim());
			bobjClasses.put(bobjName, cls);
		}
		return cls;
	}
}
