package com.dalmeto.base.extensionFramework;

import com.ibm.mdm.common.util.PropertyManager;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Object navigator reading the associations of a class from a properties file on the class path:
 * the key &lt;fully qualified class name&gt;.associations holds the comma separated getter names.
 * A navigator built around another one returns that one's associations first, then its own.
 */
public class PropertyFileObjectNavigator implements IObjectNavigator {

	public static final String ASSOCIATIONS_SUFFIX = ".associations";

	private IObjectNavigator parentNavigator;
	private String propertiesFileName;

	/**
	 * @param propertiesFileName name of the properties file, without ".properties"
	 */
	public PropertyFileObjectNavigator(String propertiesFileName) {
		this.propertiesFileName = propertiesFileName;
	}

	/**
	 * @param parentNavigator navigator whose associations come first
	 * @param propertiesFileName name of the properties file adding associations
	 */
	public PropertyFileObjectNavigator(IObjectNavigator parentNavigator, String propertiesFileName) {
		this(propertiesFileName);
		this.parentNavigator = parentNavigator;
	}

	public Vector getAssociations(String className) {
		Vector associations = new Vector();
		if (parentNavigator != null) {
			associations.addAll(parentNavigator.getAssociations(className));
		}
		String getters = PropertyManager.getOptionalProperty(className + ASSOCIATIONS_SUFFIX, propertiesFileName);
		if (getters != null) {
			StringTokenizer st = new StringTokenizer(getters, ",");
			while (st.hasMoreTokens()) {
				String getter = st.nextToken().trim();
				if (getter.length() > 0 && !associations.contains(getter)) {
					associations.addElement(getter);
				}
			}
		}
		return associations;
	}
}
