package com.dalmeto.base.extensionFramework;

import java.util.Map;
import java.util.Vector;

/**
 * Holds the active extension sets with their condition pairs and picks those an input map meets.
 */
public interface IExtensionFactory {

	/**
	 * @param paramMap condition type name to input value
	 * @return the qualified ExtensionSetDescriptionObjects, in ascending priority
	 */
	public Vector getQualifiedExtensions(Map paramMap);

	/**
	 * Reads the active extension sets and their condition pairs from the database.
	 */
	public void loadExtensions() throws Exception;
}
