package com.dalmeto.base.groupelement.engine;

/**
 * A metadata group as the group element engine holds it: its application, name and business
 * object class.
 */
public class Group {

	private final String appName;
	private final String groupName;
	private final String objectName;

	public Group(String appName, String groupName, String objectName) {
		this.appName = appName;
		this.groupName = groupName;
		this.objectName = objectName;
	}

	public String getAppName() {
		return appName;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getObjectName() {
		return objectName;
	}
}
