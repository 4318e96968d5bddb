package com.dalmeto.base.util;

import com.dalmeto.base.exception.DWLPropertyNotFoundException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Reads configuration properties from the extension bundle and the TCRM bundle,
 * caching them after the first load.
 */
public class PropertiesReader {
	public static final String INTERNAL_VALIDATION = "internal_validation";
	private static final String bundle = "TCRM";
	private static final String extBundle = "tcrm_extension";
	public static final String INSTANCE_NAME = "instance_name";
	/**
	 * Used by the one-argument getProperty; filled on first use and not reloaded afterwards.
	 */
	private static Hashtable hash;
	/**
	 * Used by the two-argument getProperty; one table per bundle name, each filled on first use.
	 */
	private static final Hashtable bundleHashes = new Hashtable();

	public static String getProperty(String propertyName) throws Exception {
		String returnString = "";

		if (hash == null) {
			//double-checked locking around the lazy load
			synchronized (PropertiesReader.class) {
				// creating for the first time here
				if (null == hash) {
					// Filled in a local table and assigned to hash only once complete.
					Hashtable hash_1 = new Hashtable();
					java.util.ResourceBundle rb = null;
					// the extension bundle is optional; TCRM values loaded afterwards take precedence
					try {						
						rb = ResourceBundle.getBundle(extBundle);
						Enumeration keys = rb.getKeys();
						while (keys.hasMoreElements()) {
							String key = (String) keys.nextElement();
							String value = rb.getString(key);						
							hash_1.put(key, value);
						}
					} catch (Exception e) {
					}
					// The TCRM bundle is not optional: if it is missing, the exception leaves this
					// method, hash stays null, and the next call tries the load again.
					rb = ResourceBundle.getBundle(bundle);
					Enumeration keys = rb.getKeys();
					while (keys.hasMoreElements()) {
						String key = (String) keys.nextElement();
						String value = rb.getString(key);						
						hash_1.put(key, value);
					}
					hash = hash_1;
				}
			}
		}
		if (hash.containsKey(propertyName))
			returnString = (String) hash.get(propertyName); // just get them from the hash
		else if (propertyName.equals(INSTANCE_NAME)) {
			//Instance name defaults to an empty string
			returnString = "";
		} else
			throw new DWLPropertyNotFoundException(); // generate an exception here

		// Trimmed on every read; the cached value keeps its whitespace.
		return returnString.trim();
	}

	/**
	 * Reads only bundleName, caching it separately for each bundle name. Returns null for a
	 * missing key and does not trim.
	 */
	public static String getProperty(String bundleName, String propertyName) {

		Hashtable bundleHash = (Hashtable) bundleHashes.get(bundleName);
		if (bundleHash == null) {
			//double-checked locking around the lazy load
			synchronized (PropertiesReader.class) {
				// creating for the first time here
				bundleHash = (Hashtable) bundleHashes.get(bundleName);
				if (null == bundleHash) {
					Hashtable hash_1 = new Hashtable();
					java.util.ResourceBundle rb =
						ResourceBundle.getBundle(bundleName);

					Enumeration keys = rb.getKeys();
					while (keys.hasMoreElements()) {
						String key = (String) keys.nextElement();
						String value = rb.getString(key);
						
						hash_1.put(key, value);
					}
					bundleHashes.put(bundleName, hash_1);
					bundleHash = hash_1;
				}
			}
		}
		return (String)bundleHash.get(propertyName);

	}

}
