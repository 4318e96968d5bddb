/*
 * Caches the groups, elements and inquiry level groups that have not expired. loadEngine reads
 * them in one pass over three queries and keys them by application|group strings. The new maps
 * replace the old ones only after all three reads succeed, so a failed reload leaves the previous
 * data in place. Every public method is synchronized on the instance and first loads when
 * groupsByKey is still null. getChildGroups resolves the child group keys of a level, and of lower
 * levels when that level is cumulative, against the group map.
 */
package com.dalmeto.base.groupelement.engine;

import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.util.DWLDateTimeUtilities;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the active metadata groups and elements, and the groups of the inquiry levels, read from
 * the database by loadEngine; the first use loads them when nothing has been loaded yet.
 */
public class GroupElementService implements IGroupElementService {

	/**
	 * A null expiry date counts as never expiring.
	 */
	private static final String SQL_GROUPS = "SELECT APPLICATION, GROUP_NAME, OBJECT_NAME FROM V_GROUP "
			+ "WHERE EXPIRY_DT IS NULL OR EXPIRY_DT > ?";
	private static final String SQL_ELEMENTS = "SELECT APPLICATION, GROUP_NAME, ELEMENT_NAME, ATTRIBUTE_NAME FROM V_ELEMENT "
			+ "WHERE EXPIRY_DT IS NULL OR EXPIRY_DT > ?";
	// every active inquiry level, with its active groups if it has any
	private static final String SQL_LEVEL_GROUPS = "SELECT L.APPLICATION, L.GROUP_NAME, L.INQLVL, L.CUMULATIVE_IND, "
			+ "G.APPLICATION AS CHILD_APPLICATION, G.GROUP_NAME AS CHILD_GROUP_NAME FROM INQLVL L LEFT OUTER JOIN INQLVLGRP G "
			+ "ON G.INQLVL_ID = L.INQLVL_ID AND (G.EXPIRY_DT IS NULL OR G.EXPIRY_DT > ?) "
			+ "WHERE L.EXPIRY_DT IS NULL OR L.EXPIRY_DT > ? ORDER BY L.INQLVL, G.INQLVLGRP_ID";

	/**
	 * application|group to Group.
	 */
	private Map groupsByKey;
	/**
	 * Business object class name to Group; groups without one are left out, and a later row with
	 * the same name replaces an earlier one.
	 */
	private Map groupsByObjectName;
	/**
	 * application|group|element to Element.
	 */
	private Map elementsByKey;
	// application|group -> inquiry level (Long) -> [cumulative indicator, List of child group keys]
	private Map levelsByGroup;

	/**
	 * Reads the groups, elements and inquiry level groups again.
	 */
	public synchronized void loadEngine() throws Exception {
		Map byKey = new HashMap();
		Map byObject = new HashMap();
		Map elements = new HashMap();
		Map levels = new HashMap();
		// One timestamp for all three queries, so they judge expiry at the same instant.
		Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
		QueryConnection connection = DataManager.getInstance().getQueryConnection();
		try {
			ResultSet rs = connection.queryResults(SQL_GROUPS, new Object[] {now});
			while (rs.next()) {
				Group group = new Group(rs.getString("APPLICATION"), rs.getString("GROUP_NAME"), rs.getString("OBJECT_NAME"));
				byKey.put(key(group.getAppName(), group.getGroupName()), group);
				if (group.getObjectName() != null) {
					byObject.put(group.getObjectName(), group);
				}
			}
			rs.close();
			rs = connection.queryResults(SQL_ELEMENTS, new Object[] {now});
			while (rs.next()) {
				Element element = new Element(rs.getString("APPLICATION"), rs.getString("GROUP_NAME"),
						rs.getString("ELEMENT_NAME"), rs.getString("ATTRIBUTE_NAME"));
				elements.put(key(element.getAppName(), element.getGroupName()) + "|" + element.getElementName(), element);
			}
			rs.close();
			// The time is bound twice: once for the joined level groups and once for the levels.
			rs = connection.queryResults(SQL_LEVEL_GROUPS, new Object[] {now, now});
			while (rs.next()) {
				String parent = key(rs.getString("APPLICATION"), rs.getString("GROUP_NAME"));
				Map byLevel = (Map) levels.get(parent);
				if (byLevel == null) {
					// Insertion order follows the query, so child groups come back ordered by
					// level, then by INQLVLGRP_ID.
					byLevel = new LinkedHashMap();
					levels.put(parent, byLevel);
				}
				Long level = new Long(rs.getLong("INQLVL"));
				Object[] entry = (Object[]) byLevel.get(level);
				if (entry == null) {
					// The cumulative indicator comes from the level's first row; later rows of
					// that level only add children.
					entry = new Object[] {rs.getString("CUMULATIVE_IND"), new ArrayList()};
					byLevel.put(level, entry);
				}
				// Through the outer join, a level with no active groups still gets an entry with
				// an empty list.
				if (rs.getString("CHILD_GROUP_NAME") != null) {
					((List) entry[1]).add(key(rs.getString("CHILD_APPLICATION"), rs.getString("CHILD_GROUP_NAME")));
				}
			}
			rs.close();
		} finally {
			connection.close();
		}
		groupsByKey = byKey;
		groupsByObjectName = byObject;
		elementsByKey = elements;
		levelsByGroup = levels;
	}

	public synchronized Group getGroup(String application, String groupName) throws Exception {
		loadIfNeeded();
		return (Group) groupsByKey.get(key(application, groupName));
	}

	public synchronized Group getGroup(String objectName) throws Exception {
		loadIfNeeded();
		return (Group) groupsByObjectName.get(objectName);
	}

	public synchronized Element getElement(String application, String groupName, String elementName) throws Exception {
		loadIfNeeded();
		return (Element) elementsByKey.get(key(application, groupName) + "|" + elementName);
	}

	public synchronized Collection<Group> getChildGroups(String application, String groupName, String inquiryLevel) throws Exception {
		loadIfNeeded();
		Map byLevel = (Map) levelsByGroup.get(key(application, groupName));
		// A null level fails at trim, and text that is not a whole number throws
		// NumberFormatException.
		Long level = Long.valueOf(inquiryLevel.trim());
		// Null, not an empty collection, when the group or the level is unknown; a known level
		// with no groups gives an empty collection.
		if (byLevel == null || !byLevel.containsKey(level)) {
			return null;
		}
		boolean cumulative = "Y".equalsIgnoreCase((String) ((Object[]) byLevel.get(level))[0]);
		Collection<Group> groups = new ArrayList<Group>();
		for (Iterator it = byLevel.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			long thisLevel = ((Long) entry.getKey()).longValue();
			// Example: asking for level 3 when level 3 is cumulative returns the groups of levels
			// 1, 2 and 3; otherwise only those of level 3.
			if (thisLevel == level.longValue() || (cumulative && thisLevel < level.longValue())) {
				List keys = (List) ((Object[]) entry.getValue())[1];
				for (int i = 0; i < keys.size(); i++) {
					Group group = (Group) groupsByKey.get(keys.get(i));
					// Keys of expired or unknown groups are skipped, and a group listed at several
					// levels appears once.
					if (group != null && !groups.contains(group)) {
						groups.add(group);
					}
				}
			}
		}
		return groups;
	}

	private synchronized void loadIfNeeded() throws Exception {
		// groupsByKey alone marks a finished load, since all four maps are assigned together.
		if (groupsByKey == null) {
			loadEngine();
		}
	}

	private static String key(String application, String groupName) {
		// Concatenation turns a null part into the text null.
		return application + "|" + groupName;
	}
}
