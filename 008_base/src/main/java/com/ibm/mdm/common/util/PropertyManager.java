package com.ibm.mdm.common.util;

import com.dalmeto.base.extensionFramework.IObjectNavigator;
import com.dalmeto.base.extensionFramework.PropertyFileObjectNavigator;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Reads properties files of the class path by name (without ".properties"), each once, and gives
 * the object navigator of the common properties.
 */
public class PropertyManager {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(PropertyManager.class);

	private static final String COMMON_PROPERTIES = "DWLCommon";

	private static final Hashtable propertyFiles = new Hashtable();

	/**
	 * @return the trimmed value of the property in the named file, or null when the file or the
	 *         property is missing or the value is blank
	 */
	public static String getOptionalProperty(String name, String fileName) {
		String value = getProperties(fileName).getProperty(name);
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		return value.trim();
	}

	/**
	 * @return the navigator over the associations held in the common properties
	 */
	public static IObjectNavigator getObjectNavigator() {
		return new PropertyFileObjectNavigator(COMMON_PROPERTIES);
	}

	private static synchronized Properties getProperties(String fileName) {
		Properties props = (Properties) propertyFiles.get(fileName);
		if (props == null) {
			props = new Properties();
			InputStream in = null;
			try {
				in = PropertyManager.class.getClassLoader().getResourceAsStream(fileName + ".properties");
				if (in != null) {
					props.load(in);
				} else if (logger.isWarnEnabled()) {
					logger.warn("Properties file not found: " + fileName + ".properties");
				}
			} catch (Exception e) {
				logger.error("Properties file " + fileName + ".properties cannot be read: " + e);
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (Exception e) {
				}
			}
			propertyFiles.put(fileName, props);
		}
		return props;
	}
}
