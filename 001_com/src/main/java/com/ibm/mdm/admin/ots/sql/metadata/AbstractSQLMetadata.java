/*
 * Works out which child groups a party inquiry covers at a given inquiry level, and declares the
 * clause lookups that subclasses must supply. getInqLvlGroups chooses the result shape from
 * FunctionUtils.isUnion(). Either way it fetches the shared group element service and asks the
 * subclass's getFilteredGroupNames for the names. It then wraps the whole list in a one-slot
 * array, or passes it to getChildSubGroupNames for partitioning. getWhere, getFrom and getJoin
 * return clause arrays keyed by group name.
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.dalmeto.base.groupelement.engine.GroupElementServiceHelper;
import com.dalmeto.base.groupelement.engine.IGroupElementService;
import com.ibm.mdm.admin.ots.sql.util.FunctionUtils;

import java.util.List;

/**
 * Abstract class to implement the where,from and join sql clauses for the given 
 * object and grand childs groups.
 */
public abstract class AbstractSQLMetadata
{
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2009, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Final, so no subclass can alter the dispatch: the shape of the result depends only on the
	 * union flag, never on the subclass.
	 */
	public final List<String>[] getInqLvlGroups(String inqLevel)
	throws Exception {
		if(FunctionUtils.isUnion())
			return getUnionInqLvlGroups(inqLevel);
		else
			return getSplitSQLInqLvlGroups(inqLevel);
	}

	public List<String>[] getUnionInqLvlGroups(String inqLevel)
	throws Exception
	{
		//UNION
		List[] subGroups = new List[1];
		IGroupElementService groupElementService = GroupElementServiceHelper
		.getGroupElementService();
		List<String> childGroupNames = getFilteredGroupNames(inqLevel, groupElementService);
		// Every filtered name lands in the single slot. For example, five child groups give an
		// array of length 1 holding all five, so one union pass covers them all.
		subGroups[0] = childGroupNames;
		return (List<String>[])subGroups;	
	}

	public List<String>[] getSplitSQLInqLvlGroups(String inqLevel)
	throws Exception
	{
		IGroupElementService groupElementService = GroupElementServiceHelper.getGroupElementService();
		List<String> childGroupNames = getFilteredGroupNames(inqLevel, groupElementService);
		// How the names are split, and into how many slots, is left entirely to the subclass.
		return getChildSubGroupNames(childGroupNames);
	}

	protected abstract List<String> getFilteredGroupNames(String inqLevel,
	IGroupElementService groupElementService) throws Exception;

	public abstract List<String>[] getChildSubGroupNames(
	List<String> childGroupNames) throws Exception;

	public abstract String[] getWhere(String groupName);
	public abstract String[] getJoin(String fromGroupName, String groupName);
	public abstract String[] getFrom(String groupName);
	protected abstract List<String> getNonRecursiveGroups();

}
