/*
 * Static methods hand out hierarchy and generic grouping components as their interfaces, building
 * a new instance on every call with no caching. If construction throws, the exception is only
 * logged and the method returns null, so callers must check for null before use.
 */
package com.dalmeto.base.util;

import com.dalmeto.base.grouping.component.GenericGroupingComponent;
import com.dalmeto.base.grouping.interfaces.IGenericGrouping;
import com.dalmeto.base.hierarchy.component.DWLHierarchyComponent;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;

public class DWLBusinessClassFactory {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2004, 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(DWLBusinessClassFactory.class);

	public static IDWLHierarchy getHierarchyComponent() {
		IDWLHierarchy hierarchyComponent = null;
		try {
			// Any exception from this constructor is caught below, so nothing propagates to the
			// caller.
			hierarchyComponent = new DWLHierarchyComponent();
		} catch (Exception ex) {
			logger.error(ex.toString());
		}
		// This is still null here when construction failed.
		return hierarchyComponent;
	}

	public static IGenericGrouping getGenericGroupingComponent() {
		IGenericGrouping genericGroupingComponent = null;
		try {
			genericGroupingComponent = new GenericGroupingComponent();
		} catch (Exception ex) {
			logger.error(ex.toString());
		}
		return genericGroupingComponent;
	}

}
