package com.dalmeto.base.groupelement.engine;

/**
 * Hands out the one group element service of the application.
 */
public class GroupElementServiceHelper {

	private static final GroupElementService service = new GroupElementService();

	public static IGroupElementService getGroupElementService() {
		return service;
	}
}
