package com.dalmeto.base.extensionFramework;

import java.util.Vector;

/**
 * Tells which lower-level objects a business object holds: the names of its getters for them.
 */
public interface IObjectNavigator {

	/**
	 * @param className fully qualified class name of the parent object
	 * @return names of the public no-argument getters returning its child objects; empty, never
	 *         null, when none are configured
	 */
	public Vector getAssociations(String className);
}
