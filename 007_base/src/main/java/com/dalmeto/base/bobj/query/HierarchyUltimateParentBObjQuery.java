/*
 * Supplies the SQL text, row processor and business-object class for reads of hierarchy
 * ultimate-parent records, keyed by one of ten query names. A static block fills one shared map
 * from the public name constants to private SQL strings, and provideSQLStatement reads that map
 * using the inherited queryName. Current-state statements read HIERARCHYULTPAR. History statements
 * read H_HIERARCHYULTPAR, select the same aliased columns and add five history columns.
 * provideBObjClass loads the business-object class by name on first use and keeps it in a static
 * field for later calls.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.hierarchy.component.DWLHierarchyUltimateParentResultSetProcessor;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.util.HashMap;
import java.util.Map;

public class HierarchyUltimateParentBObjQuery extends AbstractBObjQuery {

	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2005, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Shared by every instance, filled once in the static block and only read after that; a name
	 * with no entry here makes provideSQLStatement return null.
	 */
	private static Map sqlStatements = new HashMap();
	/**
	 * Each constant's value equals its own name, and the static block uses these constants as the
	 * map keys for the SQL text.
	 */
	public final static String HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_ACTIVE_QUERY = "HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_ACTIVE_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_INACTIVE_QUERY = "HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_INACTIVE_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_ALL_QUERY = "HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_ALL_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_ACTIVE_QUERY = "HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_ACTIVE_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_INACTIVE_QUERY = "HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_INACTIVE_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_ALL_QUERY = "HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_ALL_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENT_QUERY = "HIERARCHY_ULTIMATE_PARENT_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENT_HISTORY_QUERY = "HIERARCHY_ULTIMATE_PARENT_HISTORY_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_HIERARCHY_ID_QUERY = "HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_HIERARCHY_ID_QUERY";
	public final static String HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_NODE_ID_QUERY = "HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_NODE_ID_QUERY";
	
	
	/**
	 * Takes two parameters, the hierarchy id and then a comparison date, and keeps rows with no
	 * END_DT or one on or after that date. The join to HIERARCHYNODE limits rows to that
	 * hierarchy's nodes, and DISTINCT drops duplicate rows the join can produce.
	 */
	private final static String GET_ACTIVE_HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHYID = 
		"SELECT DISTINCT A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHYULTPAR A, HIERARCHYNODE B WHERE B.HIERARCHY_ID = ? AND  A.HIERARCHY_NODE_ID = B.HIERARCHY_NODE_ID  AND  (A.END_DT IS NULL OR A.END_DT >= ?)";
	/**
	 * Takes the same two parameters as the active form. A row with a null END_DT never matches
	 * END_DT < ?, so open-ended rows count only as active.
	 */
	private final static String GET_INACTIVE_HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHYID = 
		"SELECT DISTINCT A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHYULTPAR A, HIERARCHYNODE B WHERE B.HIERARCHY_ID = ? AND  A.HIERARCHY_NODE_ID = B.HIERARCHY_NODE_ID  AND  (A.END_DT < ?)";
	/**
	 * Takes one parameter, the hierarchy id, and applies no date filter.
	 */
	private final static String GET_ALL_HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHYID = 
		"SELECT DISTINCT A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHYULTPAR A, HIERARCHYNODE B WHERE B.HIERARCHY_ID = ? AND  A.HIERARCHY_NODE_ID = B.HIERARCHY_NODE_ID";
	/**
	 * Filters by node id directly with no join, and uses the same node-id then date order of
	 * parameters as the hierarchy-id form.
	 */
	private final static String GET_ACTIVE_HIERARCHY_ULTIMATE_PARENTS_BY_NODEID = 
		"SELECT DISTINCT A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHYULTPAR A WHERE A.HIERARCHY_NODE_ID = ?  AND  (A.END_DT IS NULL OR A.END_DT >= ?)";
	private final static String GET_INACTIVE_HIERARCHY_ULTIMATE_PARENTS_BY_NODEID = 
		"SELECT DISTINCT A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHYULTPAR A WHERE A.HIERARCHY_NODE_ID = ?  AND  (A.END_DT < ?)";
	private final static String GET_ALL_HIERARCHY_ULTIMATE_PARENTS_BY_NODEID = 
		"SELECT DISTINCT A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHYULTPAR A WHERE A.HIERARCHY_NODE_ID = ?  ";
	/**
	 * Fetches one record by its id with a single parameter; it has no DISTINCT because no join is
	 * involved.
	 */
	private final static String GET_HIERARCHY_ULTIMATE_PARENT = 
		"SELECT A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHYULTPAR A WHERE A.HIER_ULT_PAR_ID = ? ";
	/**
	 * Takes three parameters: the id, then the same timestamp twice. A history row updated at T1
	 * and ended at T2 matches any timestamp from T1 to T2 inclusive. A row whose H_END_DT is null
	 * matches any timestamp at or after its LAST_UPDATE_DT.
	 */
	private final static String GET_HIERARCHY_ULTIMATE_PARENT_HISTORY = 
		"SELECT A.H_HIER_ULT_PAR_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM H_HIERARCHYULTPAR  A WHERE A.HIER_ULT_PAR_ID= ?  AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
	/**
	 * Joins the history node table on node id only, without a time filter on B. Several history
	 * rows for one node would repeat each A row, and DISTINCT collapses those repeats.
	 */
	private final static String GET_HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_HIERARCHY_ID = 
		"SELECT DISTINCT A.H_HIER_ULT_PAR_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM H_HIERARCHYULTPAR  A,H_HIERARCHYNODE B WHERE B.HIERARCHY_ID = ? AND  A.HIERARCHY_NODE_ID = B.HIERARCHY_NODE_ID  AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) ";
	/**
	 * Same point-in-time test as the single-record history form, with the node id as the first of
	 * its three parameters.
	 */
	private final static String GET_HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_NODE_ID = 
		"SELECT DISTINCT A.H_HIER_ULT_PAR_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.HIER_ULT_PAR_ID HIER_ULT_PAR_ID, A.HIERARCHY_NODE_ID HIERARCHY_NODE_ID, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM H_HIERARCHYULTPAR  A WHERE A.HIERARCHY_NODE_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

	
	
	static {
		// A new query needs a public name constant, an SQL string and a matching put here; without
		// the put, lookups by that name return null.
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_ACTIVE_QUERY, GET_ACTIVE_HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHYID);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_INACTIVE_QUERY, GET_INACTIVE_HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHYID);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_ALL_QUERY, GET_ALL_HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHYID);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_ACTIVE_QUERY, GET_ACTIVE_HIERARCHY_ULTIMATE_PARENTS_BY_NODEID);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_INACTIVE_QUERY, GET_INACTIVE_HIERARCHY_ULTIMATE_PARENTS_BY_NODEID);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_ALL_QUERY, GET_ALL_HIERARCHY_ULTIMATE_PARENTS_BY_NODEID);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENT_QUERY, GET_HIERARCHY_ULTIMATE_PARENT);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENT_HISTORY_QUERY, GET_HIERARCHY_ULTIMATE_PARENT_HISTORY);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_HIERARCHY_ID_QUERY, GET_HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_HIERARCHY_ID);
		sqlStatements.put(HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_NODE_ID_QUERY, GET_HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_NODE_ID);
	}	

	//This is the constructor.

	public HierarchyUltimateParentBObjQuery(String name, DWLControl contr) {
    	// The base class receives the name and control object; the SQL text for this query is then
    	// looked up by the inherited queryName.
    	super(name, contr);		 
	}

/**
 * This provides the result set processor needed to process
 * the results of the Hierarchy_Ult_Par query.
 *  
 */
protected IResultSetProcessor provideResultSetProcessor() throws BObjQueryException {
	// Returns a fresh processor on each call, so calls share no processor state.
	return new DWLHierarchyUltimateParentResultSetProcessor();
}

/**
 * This returns the class object of the business object class that the 
 * Hierarchy_Ult_Par query returns. 
 *
 */
 protected Class provideBObjClass()
 {
 	// On the first call the field is null, so classForName loads the class and stores it in the
 	// field; later calls return the stored Class without loading it again.
 	return dwlHierarchyUltimateParentBObjClass == null ? (dwlHierarchyUltimateParentBObjClass = classForName("com.dalmeto.base.hierarchy.component.DWLHierarchyUltimateParentBObj")) : dwlHierarchyUltimateParentBObjClass;
 }

/**
 * This returns the SQL statement for the 
 * Hierarchy_Ult_Par query. 
 *  
 */
protected String provideSQLStatement()throws BObjQueryException
{
    // The cast is needed because the map is raw. It returns null when queryName was not registered
    // in the static block.
    return (String)sqlStatements.get(queryName);
}

	/**
	 * Null until the first provideBObjClass call fills it. It is static, so every instance shares
	 * the cached value.
	 */
	static Class dwlHierarchyUltimateParentBObjClass;

	static Class classForName(String className)
	{
		try
		{
			// Uses the class loader of this class, so the named class must be reachable from it.
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			// Turns the checked ClassNotFoundException into an unchecked error and keeps the
			// original as its cause, so provideBObjClass needs no throws clause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
