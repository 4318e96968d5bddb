package com.dalmeto.base.groupelement.engine;

import java.util.Collection;

/**
 * Reads the metadata groups and elements (V_GROUP, V_ELEMENT) and the groups of inquiry levels.
 */
public interface IGroupElementService {

	/**
	 * The group whose business object class is the given class name, or null.
	 */
	public Group getGroup(String objectName) throws Exception;

	/**
	 * The element of the group, or null.
	 */
	public Element getElement(String application, String groupName, String elementName) throws Exception;

	/**
	 * The groups returned at the inquiry level of a group: those of the level itself and, when the
	 * level is cumulative, those of the lower levels too. Null when the group has no such level.
	 */
	public Collection<Group> getChildGroups(String application, String groupName, String inquiryLevel) throws Exception;
}
