package com.dalmeto.base.groupelement.engine;

/**
 * A metadata element as the group element engine holds it: its key and its attribute name.
 */
public class Element {

	private final String appName;
	private final String groupName;
	private final String elementName;
	private final String attributeName;

	public Element(String appName, String groupName, String elementName, String attributeName) {
		this.appName = appName;
		this.groupName = groupName;
		this.elementName = elementName;
		this.attributeName = attributeName;
	}

	public String getAppName() {
		return appName;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getElementName() {
		return elementName;
	}

	public String getAttributeName() {
		return attributeName;
	}
}
