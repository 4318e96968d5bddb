/*
 * Maps query names to SQL for hierarchy lookups and supplies the matching result set processor and
 * business object class for each. A static map holds either a SQL string or an Integer code under
 * each name. provideSQLStatement and provideResultSetProcessor both branch on which of these the
 * entry is: a string gives its SQL with a DWLHierarchyResultSetProcessor, and code 1 gives the
 * node-to-hierarchy-ID SQL with a DWLHierarchyIDResultSetProcessor. The map is filled once in the
 * static block and only read afterwards.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.hierarchy.component.DWLHierarchyIDResultSetProcessor;
import com.dalmeto.base.hierarchy.component.DWLHierarchyResultSetProcessor;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.HashMap;
import java.util.Map;

public class HierarchyBObjQuery extends AbstractBObjQuery {
	public static final String copyright =
		"Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2005, 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Resource bundle key for the invalid-query message; its arguments are the numeric code and
	 * the query name.
	 */
	private final static String EXCEPTION_INVALD_QUERY_KEY = "EXCEPTION_HierarchyBObjQuery_InvalidQueryKey";
	/**
	 * Untyped map whose values are either String (ready SQL) or Integer (a code resolved by the
	 * switches below); lookups rely on that split.
	 */
	private static Map sqlStatements = new HashMap();
	//SQL Template registry
	public final static String HIERARCHIES_BY_ENTITY_ID_ACTIVE_QUERY = "HIERARCHIES_BY_ENTITY_ID_ACTIVE_QUERY";
	public final static String HIERARCHIES_BY_ENTITY_ID_INACTIVE_QUERY = "HIERARCHIES_BY_ENTITY_ID_INACTIVE_QUERY";
	public final static String HIERARCHIES_BY_ENTITY_ID_ALL_QUERY = "HIERARCHIES_BY_ENTITY_ID_ALL_QUERY";
	public final static String HIERARCHY_QUERY = "HIERARCHY_QUERY";
	public final static String HIERARCHY_ID_BY_NODE_ID_QUERY = "HIERARCHY_ID_BY_NODE_ID_QUERY";
	public final static String HIERARCHY_HISTORY_QUERY = "HIERARCHY_HISTORY_QUERY";
	public final static String HIERARCHIES_HISTORY_BY_ENTITY_ID_QUERY = "HIERARCHIES_HISTORY_BY_ENTITY_ID_QUERY";

	//Query Statements

    private static final String HIERARCHIES_BY_ENTITY_ID_ACTIVE_SQL =
        "SELECT DISTINCT A.HIERARCHY_ID HIERARCHY_ID, A.NAME NAME, A.HIERARCHY_TP_CD HIERARCHY_TP_CD, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHY A, HIERARCHYNODE B WHERE A.HIERARCHY_ID = B.HIERARCHY_ID AND B.ENTITY_NAME = ? AND B.INSTANCE_PK = ? AND (B.END_DT IS NULL OR B.END_DT >= ?)";
    /**
     * Active and inactive split on the node END_DT against the third parameter: a null end date
     * counts only as active, and a date exactly equal to the parameter is active. The ALL variant
     * drops the date test and takes just two parameters.
     */
    private static final String HIERARCHIES_BY_ENTITY_ID_INACTIVE_SQL =
        "SELECT DISTINCT A.HIERARCHY_ID HIERARCHY_ID, A.NAME NAME, A.HIERARCHY_TP_CD HIERARCHY_TP_CD, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHY A, HIERARCHYNODE B WHERE A.HIERARCHY_ID = B.HIERARCHY_ID AND B.ENTITY_NAME = ? AND B.INSTANCE_PK = ? AND (B.END_DT < ?)";
    private static final String HIERARCHIES_BY_ENTITY_ID_ALL_SQL =
        "SELECT DISTINCT A.HIERARCHY_ID HIERARCHY_ID, A.NAME NAME, A.HIERARCHY_TP_CD HIERARCHY_TP_CD, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHY A, HIERARCHYNODE B WHERE A.HIERARCHY_ID = B.HIERARCHY_ID AND B.ENTITY_NAME = ? AND B.INSTANCE_PK = ? ";

	private static final String HIERARCHY_QUERY_SQL =
		"SELECT A.HIERARCHY_ID HIERARCHY_ID, A.NAME NAME, A.HIERARCHY_TP_CD HIERARCHY_TP_CD, A.DESCRIPTION DESCRIPTION, A.START_DT START_DT, A.END_DT END_DT, A.LAST_UPDATE_DT LAST_UPDATE_DT, A.LAST_UPDATE_USER LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID LAST_UPDATE_TX_ID FROM HIERARCHY A WHERE A.HIERARCHY_ID = ? ";

	/**
	 * Stored as a code rather than SQL, so the lookups take the else branch; a new code needs a
	 * case in both switches or it reaches the default and fails.
	 */
	private static final Integer HIERARCHY_ID_BY_NODE_ID_SQL = new Integer(1);
	private static final String GET_HIERARCHY_ID_BY_NODE_ID_SQL = "Select Hierarchy_id from hierarchynode where hierarchy_node_id=?";

	/**
	 * Takes three parameters: hierarchy ID, then the as-of timestamp twice. A history row matches
	 * when that time falls between LAST_UPDATE_DT and H_END_DT, or when the row is still open
	 * (H_END_DT null) and started at or before it.
	 */
	private static final String HIERARCHY_HISTORY_QUERY_SQL =
		"SELECT DISTINCT A.H_HIERARCHY_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.HIERARCHY_ID, A.NAME, A.HIERARCHY_TP_CD, A.DESCRIPTION, A.START_DT, A.END_DT, A.LAST_UPDATE_DT, A.LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID  FROM H_HIERARCHY  A WHERE A.HIERARCHY_ID =? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

	/**
	 * Same as-of test as above, but joined through history nodes by entity name and instance key,
	 * so it takes four parameters.
	 */
	private static final String HIERARCHIES_HISTORY_BY_ENTITY_ID_QUERY_SQL =
		"SELECT DISTINCT A.H_HIERARCHY_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.HIERARCHY_ID, A.NAME, A.HIERARCHY_TP_CD, A.DESCRIPTION, A.START_DT, A.END_DT, A.LAST_UPDATE_DT, A.LAST_UPDATE_USER, A.LAST_UPDATE_TX_ID  FROM H_HIERARCHY  A,H_HIERARCHYNODE B WHERE A.HIERARCHY_ID =B.HIERARCHY_ID AND B.ENTITY_NAME = ? AND B.INSTANCE_PK = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

	static {
		sqlStatements.put(
			HIERARCHIES_BY_ENTITY_ID_ACTIVE_QUERY,
			HIERARCHIES_BY_ENTITY_ID_ACTIVE_SQL);
		sqlStatements.put(
			HIERARCHIES_BY_ENTITY_ID_INACTIVE_QUERY,
			HIERARCHIES_BY_ENTITY_ID_INACTIVE_SQL);
		sqlStatements.put(
			HIERARCHIES_BY_ENTITY_ID_ALL_QUERY,
			HIERARCHIES_BY_ENTITY_ID_ALL_SQL);
		sqlStatements.put(HIERARCHY_QUERY, HIERARCHY_QUERY_SQL);
		sqlStatements.put(
			HIERARCHY_ID_BY_NODE_ID_QUERY,
			HIERARCHY_ID_BY_NODE_ID_SQL);
		sqlStatements.put(HIERARCHY_HISTORY_QUERY, HIERARCHY_HISTORY_QUERY_SQL);
		sqlStatements.put(
			HIERARCHIES_HISTORY_BY_ENTITY_ID_QUERY,
			HIERARCHIES_HISTORY_BY_ENTITY_ID_QUERY_SQL);
	}

	public HierarchyBObjQuery(String aQueryName, DWLControl control) {
		super(aQueryName, control);
	}

	/* (non-Javadoc)
	 * @see com.dalmeto.bobj.query.AbstractBObjQuery#provideResultSetProcessor()
	 */
	protected IResultSetProcessor provideResultSetProcessor()
		throws BObjQueryException {
		try {
			// An unknown name returns null, which fails this test and falls through to the Integer
			// branch.
			if (sqlStatements.get(queryName) instanceof String) {
				return new DWLHierarchyResultSetProcessor();
			} else {
				// For an unregistered name the cast yields null and intValue throws
				// NullPointerException, which the catch below wraps in BObjQueryException.
				int queryId = ((Integer) sqlStatements.get(queryName)).intValue();
				DWLHierarchyIDResultSetProcessor processor;

				switch (queryId) {
					case 1 :
						processor = new DWLHierarchyIDResultSetProcessor();
						break;
					default :
						throw new BObjQueryException(
							ResourceBundleHelper.resolve(
								"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
								EXCEPTION_INVALD_QUERY_KEY,
								new Object[] {new Long(queryId), queryName }));

				}

				return processor;
			}

		} catch (Exception ex) {
			// Wraps any failure, including bad casts or lookups, so callers only see
			// BObjQueryException.
			throw new BObjQueryException(ex);
		}
	}

	/**
	 * Lazily filled cache of the business object class, shared across all instances and not
	 * synchronized; concurrent first calls may each load the class and store it.
	 */
	static Class dwlHierarchyBObjClass;

	/* (non-Javadoc)
	 * @see com.dalmeto.bobj.query.AbstractBObjQuery#provideBObjClass()
	 */
	protected Class provideBObjClass() {

		// Loads the class by name on the first call and stores it, so later calls return the
		// cached value.
		return dwlHierarchyBObjClass == null
			? (dwlHierarchyBObjClass =
				classForName("com.dalmeto.base.hierarchy.component.DWLHierarchyBObj"))
			: dwlHierarchyBObjClass;
	}

	/* (non-Javadoc)
	 * @see com.dalmeto.bobj.query.AbstractBObjQuery#provideSQLStatement()
	 */
	protected String provideSQLStatement() throws BObjQueryException {
		try {
			// String entries are returned as they are, so their parameter order is fixed by the
			// SQL text above.
			if (sqlStatements.get(queryName) instanceof String) {
				return (String) sqlStatements.get(queryName);
			} else {
				int queryId = ((Integer) sqlStatements.get(queryName)).intValue();
				String querySQL = null;

				switch (queryId) {
					case 1 :
						// Code 1 is the only code handled; any other Integer reaches the default
						// branch and raises the localized invalid-key message.
						querySQL = GET_HIERARCHY_ID_BY_NODE_ID_SQL;
						break;
					default :
						throw new BObjQueryException(
							ResourceBundleHelper.resolve(
								"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
								EXCEPTION_INVALD_QUERY_KEY,
								new Object[] {new Long(queryId), queryName }));

				}

				return querySQL;
			}
		} catch (Exception ex) {
			throw new BObjQueryException(ex);
		}
	}

	// Loads a class by name, turning a missing class into a NoClassDefFoundError
	static Class classForName(String className) {
		try {
			// Uses the loader of this class; a missing class surfaces as an Error rather than a
			// checked exception.
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// initCause returns Throwable, hence the cast back so the original
			// ClassNotFoundException stays attached.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}
