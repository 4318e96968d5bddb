/*
 * Supplies named SQL to the query framework it extends, for looking up grouping records and their
 * history. Query-name constants key a static map of statements that is filled once at class load.
 * The framework-supplied queryName picks a statement in provideSQLStatement, which may append a
 * grouping-type filter built from a named parameter. Rows go to a GroupingResultSetProcessor and
 * are mapped to a business object class that is loaded by name and cached. Each statement takes
 * its values through ? placeholders in the order they appear, so callers must bind parameters in
 * that order.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.grouping.component.DWLGroupingRequestParamBObj;
import com.dalmeto.base.grouping.component.GroupingResultSetProcessor;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class GroupingBObjQuery extends AbstractBObjQuery {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	"(c) Copyright IBM Corp. 2005, 2006\n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";

	/**
	 * Shared by every instance and filled only in the static initializer. Lookups use the
	 * constant's string value, not its Java name, so a name passed in must match that value
	 * exactly, including any trailing _SQL.
	 */
	private static Map sqlStatements = new HashMap();
	/**
	 * Callers pass these values as the query name; ACTIVE, INACTIVE and ALL select the end-date
	 * filter applied to the grouping row.
	 */
	public static final String GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY = "GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY";
	public static final String GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY = "GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY";
	public static final String GROUPINGS_BY_INSTANCE_PK_ALL_QUERY = "GROUPINGS_BY_INSTANCE_PK_ALL_QUERY";
	public static final String GROUPINGS_BY_NAME_AND_TYPE_ACTIVE_QUERY = "GROUPINGS_BY_NAME_AND_TYPE_ACTIVE_QUERY";
	public static final String GROUPINGS_BY_NAME_AND_TYPE_INACTIVE_QUERY = "GROUPINGS_BY_NAME_AND_TYPE_INACTIVE_QUERY";
	public static final String GROUPINGS_BY_NAME_AND_TYPE_ALL_QUERY = "GROUPINGS_BY_NAME_AND_TYPE_ALL_QUERY_SQL";
	public static final String GROUPING_BY_GROUPING_ID_QUERY = "GROUPING_BY_GROUPING_ID_QUERY";
	public static final String GROUPING_BY_GROUPING_ID_ACTIVE_QUERY = "GROUPING_BY_GROUPING_ID_ACTIVE_QUERY";
	public static final String GROUPING_BY_GROUPING_ID_INACTIVE_QUERY = "GROUPING_BY_GROUPING_ID_INACTIVE_QUERY_SQL";
	public static final String GROUPING_BY_GROUPING_ID_ALL_QUERY = "GROUPING_BY_GROUPING_ID_ALL_QUERY";

	public static final String GROUPINGS_BY_INSTANCE_PK_ACTIVE_INACTIVE_QUERY = "GROUPINGS_BY_INSTANCE_PK_ACTIVE_INACTIVE_QUERY";
	public static final String GROUPINGS_BY_INSTANCE_PK_ACTIVE_ALL_QUERY = "GROUPINGS_BY_INSTANCE_PK_ACTIVE_ALL_QUERY";
	public static final String GROUPINGS_BY_INSTANCE_PK_INACTIVE_ACTIVE_QUERY = "GROUPINGS_BY_INSTANCE_PK_INACTIVE_ACTIVE_QUERY";
	public static final String GROUPINGS_BY_INSTANCE_PK_INACTIVE_INACTIVE_QUERY = "GROUPINGS_BY_INSTANCE_PK_INACTIVE_INACTIVE_QUERY";
	public static final String GROUPINGS_BY_INSTANCE_PK_ALL_ACTIVE_QUERY = "GROUPINGS_BY_INSTANCE_PK_ALL_ACTIVE_QUERY";
	public static final String GROUPINGS_BY_INSTANCE_PK_ALL_INACTIVE_QUERY = "GROUPINGS_BY_INSTANCE_PK_ALL_INACTIVE_QUERY";
	public static final String GROUPING_HISTORY_BY_GROUPING_ID_QUERY = "GROUPING_HISTORY_BY_GROUPING_ID_QUERY_SQL";
	public static final String GROUPINGS_HISTORY_BY_INSTANCE_PK_QUERY = "GROUPINGS_HISTORY_BY_INSTANCE_PK_QUERY";	
	public static final String GROUPINGS_HISTORY_BY_NAME_AND_TYPE_QUERY = "GROUPINGS_HISTORY_BY_NAME_AND_TYPE_QUERY";

	/**
	 * Joins each grouping to its associations and binds instance pk, entity name, then a reference
	 * date twice. The grouping must not have ended before the first date and the association not
	 * before the second, with a null end date counting as still open.
	 */
	private static final String GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b" +
	" where a.grouping_id = b.grouping_id and b.instance_pk = ? "+
	" and a.entity_name =? and (a.end_dt is null or a.end_dt >= ?) and (b.effect_end_dt is null or b.effect_end_dt >= ?)";

	// Query to return inactive groupings
	private static final String GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b" +
	" where a.grouping_id = b.grouping_id and b.instance_pk = ? "+
	" and a.entity_name =? and (a.end_dt < ?)";

	// Query to return all groupings associated with an instance_pk and entity name
	private static final String GROUPINGS_BY_INSTANCE_PK_ALL_QUERY_SQL = "Select distinct a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b where a.grouping_id = b.grouping_id and b.instance_pk = ? and a.entity_name =? ";	

	/**
	 * Name-and-type lookups read only the grouping table. They bind name and type code, plus a
	 * reference date for the active and inactive forms. An end date equal to that date counts as
	 * active; a strictly earlier one counts as inactive.
	 */
	private static final String GROUPINGS_BY_NAME_AND_TYPE_ACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a where a.name = ? and a.grouping_tp_cd =? and (a.end_dt is null or a.end_dt >= ?)";

	private static final String GROUPINGS_BY_NAME_AND_TYPE_INACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a where a.name = ? and a.grouping_tp_cd =? and (a.end_dt < ?)";
	
	private static final String GROUPINGS_BY_NAME_AND_TYPE_ALL_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a where a.name = ? and a.grouping_tp_cd =? ";

	/**
	 * Looks up by id with no date filter, so it returns ended and open groupings alike. The active
	 * and inactive forms below add the same end-date test against a second bound value.
	 */
	private static final String GROUPING_BY_GROUPING_ID_QUERY_SQL = "Select grouping_id, name, grouping_tp_cd, entity_name," +
	" description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id" +
	" from grouping where grouping_id=?";

	private static final String GROUPING_BY_GROUPING_ID_ACTIVE_QUERY_SQL = "Select grouping_id, name, grouping_tp_cd, entity_name," +
	" description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id" +
	" from grouping where grouping_id=? and (grouping.end_dt is null or grouping.end_dt >= ?)";

	private static final String GROUPING_BY_GROUPING_ID_INACTIVE_QUERY_SQL = "Select grouping_id, name, grouping_tp_cd, entity_name," +
	" description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id" +
	" from grouping where grouping_id=? and (grouping.end_dt < ?)";

	private static final String GROUPING_BY_GROUPING_ID_ALL_QUERY_SQL = "Select grouping_id, name, grouping_tp_cd, entity_name," +
	" description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id" +
	" from grouping where grouping_id=?";

	/**
	 * Point-in-time history: a row matches when the bound timestamp falls between its last update
	 * and its history end, or is at or after the last update while the history end is null. The
	 * timestamp is bound twice, after the grouping id.
	 */
	private static final String GROUPING_HISTORY_BY_GROUPING_ID_QUERY_SQL = "SELECT A.H_GROUPING_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.grouping_id, A.name, A.grouping_tp_cd, A.entity_name," +
	" A.description, A.start_dt, A.end_dt, A.last_update_dt, A.last_update_user, A.last_update_tx_id" +
	" FROM H_GROUPING A WHERE A.GROUPING_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";	

	/**
	 * Binds entity name before instance pk, the reverse of the current-data instance queries, then
	 * the timestamp twice. DISTINCT collapses rows repeated by several matching association
	 * history rows.
	 */
	private static final String GROUPINGS_HISTORY_BY_INSTANCE_PK_QUERY_SQL = "SELECT DISTINCT A.H_GROUPING_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.grouping_id, A.name, A.grouping_tp_cd, A.entity_name," +
	" A.description, A.start_dt, A.end_dt, A.last_update_dt, A.last_update_user, A.last_update_tx_id" +
	" FROM H_GROUPING A,H_GROUPINGASSOC B" +
	" WHERE A.GROUPING_ID = B.GROUPING_ID AND A.ENTITY_NAME=? AND B.INSTANCE_PK=?" + 
	" AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

	private static final String GROUPINGS_HISTORY_BY_NAME_AND_TYPE_QUERY_SQL = "SELECT A.H_GROUPING_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.grouping_id, A.name, A.grouping_tp_cd, A.entity_name," +
	" A.description, A.start_dt, A.end_dt, A.last_update_dt, A.last_update_user, A.last_update_tx_id" +
	" FROM H_GROUPING A" +
	" WHERE A.NAME=? AND A.GROUPING_TP_CD=?" +
	" AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
	
	/**
	 * In the two-status names, the first word filters the grouping's end date and the second the
	 * association's effective end date. Here the grouping is open at the first date and the
	 * association ended before the second. A null association end date fails the < test, so open
	 * associations are excluded.
	 */
	private static final String GROUPINGS_BY_INSTANCE_PK_ACTIVE_INACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b" +
	" where a.grouping_id = b.grouping_id and b.instance_pk = ? "+
	" and a.entity_name =? and (a.end_dt is null or a.end_dt >= ?) and b.effect_end_dt < ?";

	/**
	 * There is no association date filter, so three values are bound. Without DISTINCT, a grouping
	 * repeats once per matching association row.
	 */
	private static final String GROUPINGS_BY_INSTANCE_PK_ACTIVE_ALL_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b" +
	" where a.grouping_id = b.grouping_id and b.instance_pk = ? "+
	" and a.entity_name =? and (a.end_dt is null or a.end_dt >= ?)";

	/**
	 * A grouping with a null end date fails a.end_dt < ?, so only groupings that have ended
	 * qualify.
	 */
	private static final String GROUPINGS_BY_INSTANCE_PK_INACTIVE_ACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b" +
	" where a.grouping_id = b.grouping_id and b.instance_pk = ? "+
	" and a.entity_name =? and a.end_dt < ? and (b.effect_end_dt is null or b.effect_end_dt >= ?)";
	
	/**
	 * Both tests are strict and fail on null, so the grouping and the association must each carry
	 * an end date earlier than its bound value.
	 */
	private static final String GROUPINGS_BY_INSTANCE_PK_INACTIVE_INACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b" +
	" where a.grouping_id = b.grouping_id and b.instance_pk = ? "+
	" and a.entity_name =? and a.end_dt < ? and b.effect_end_dt < ?";
	
	/**
	 * ALL on the grouping side drops the grouping's end-date test; only the association's
	 * effective end date is checked, so three values are bound.
	 */
	private static final String GROUPINGS_BY_INSTANCE_PK_ALL_ACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b" +
	" where a.grouping_id = b.grouping_id and b.instance_pk = ? "+
	" and a.entity_name =? and (b.effect_end_dt is null or b.effect_end_dt >= ?)";
	
	/**
	 * Returns groupings whose association ended before the bound date, whatever the grouping's own
	 * end date.
	 */
	private static final String GROUPINGS_BY_INSTANCE_PK_ALL_INACTIVE_QUERY_SQL = "Select a.grouping_id, a.name, a.grouping_tp_cd, a.entity_name," +
	" a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id" +
	" from grouping a, groupingAssoc b" +
	" where a.grouping_id = b.grouping_id and b.instance_pk = ? "+
	" and a.entity_name =? and b.effect_end_dt < ?";
	
	
	 static {

		// A statement is reachable only once it is registered here; a name with no entry makes
		// provideSQLStatement start from null.
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY, GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY, GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_ALL_QUERY, GROUPINGS_BY_INSTANCE_PK_ALL_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_ALL_QUERY, GROUPINGS_BY_INSTANCE_PK_ALL_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_NAME_AND_TYPE_ACTIVE_QUERY, GROUPINGS_BY_NAME_AND_TYPE_ACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_NAME_AND_TYPE_INACTIVE_QUERY, GROUPINGS_BY_NAME_AND_TYPE_INACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_NAME_AND_TYPE_ALL_QUERY, GROUPINGS_BY_NAME_AND_TYPE_ALL_QUERY_SQL);
		sqlStatements.put(GROUPING_BY_GROUPING_ID_QUERY, GROUPING_BY_GROUPING_ID_QUERY_SQL);
		sqlStatements.put(GROUPING_HISTORY_BY_GROUPING_ID_QUERY, GROUPING_HISTORY_BY_GROUPING_ID_QUERY_SQL);
		sqlStatements.put(GROUPING_BY_GROUPING_ID_ACTIVE_QUERY, GROUPING_BY_GROUPING_ID_ACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPING_BY_GROUPING_ID_INACTIVE_QUERY, GROUPING_BY_GROUPING_ID_INACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPING_BY_GROUPING_ID_ALL_QUERY, GROUPING_BY_GROUPING_ID_ALL_QUERY_SQL);
		sqlStatements.put(GROUPINGS_HISTORY_BY_INSTANCE_PK_QUERY, GROUPINGS_HISTORY_BY_INSTANCE_PK_QUERY_SQL);
		sqlStatements.put(GROUPINGS_HISTORY_BY_NAME_AND_TYPE_QUERY, GROUPINGS_HISTORY_BY_NAME_AND_TYPE_QUERY_SQL);
		
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_ALL_INACTIVE_QUERY, GROUPINGS_BY_INSTANCE_PK_ALL_INACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_ALL_ACTIVE_QUERY, GROUPINGS_BY_INSTANCE_PK_ALL_ACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_INACTIVE_INACTIVE_QUERY, GROUPINGS_BY_INSTANCE_PK_INACTIVE_INACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_INACTIVE_ACTIVE_QUERY, GROUPINGS_BY_INSTANCE_PK_INACTIVE_ACTIVE_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_ACTIVE_ALL_QUERY, GROUPINGS_BY_INSTANCE_PK_ACTIVE_ALL_QUERY_SQL);
		sqlStatements.put(GROUPINGS_BY_INSTANCE_PK_ACTIVE_INACTIVE_QUERY, GROUPINGS_BY_INSTANCE_PK_ACTIVE_INACTIVE_QUERY_SQL);
	}

	/**
	 * The name selects a statement from the map when the framework asks for SQL; the control is
	 * passed through unchanged.
	 */
	public GroupingBObjQuery(String inName, final DWLControl inDWLControl) {
		super(inName, inDWLControl);
	}

	/**
	 * Returns the registered statement, with a type filter appended when namedParams holds an
	 * SQLParam under the same key as the query name.
	 */
	protected String provideSQLStatement() throws BObjQueryException {
		String sqlStatement = (String)sqlStatements.get(queryName);
		// instanceof is false for a missing entry, so the plain statement is returned. If the name
		// is unregistered and a param is present, concat on the null statement throws
		// NullPointerException.
		if (namedParams.get(queryName) instanceof SQLParam) {
			SQLParam param = (SQLParam) namedParams.get(queryName);
			// The parameter value must be a Vector of DWLGroupingRequestParamBObj; anything else
			// fails the cast with ClassCastException.
			String groupingTypesSQL = getGroupingTypesSQL((Vector)param.getValue());
			// A null or empty vector yields an empty string, and appending it is skipped. Example:
			// types "1" and " 2 " turn "... a.entity_name =? " into "... a.entity_name =? and
			// (a.grouping_tp_cd = 1 or a.grouping_tp_cd = 2)".
			if (!groupingTypesSQL.trim().equalsIgnoreCase("")) {
				sqlStatement = sqlStatement.concat(groupingTypesSQL);
			}
		}
		return sqlStatement;
	}

	/**
	 * A new processor is created on every call, so no row-mapping state carries over between
	 * executions.
	 */
	protected IResultSetProcessor provideResultSetProcessor() throws BObjQueryException {
		return new GroupingResultSetProcessor();
	}

	/**
	 * A lazily filled cache shared by all instances. There is no locking, so simultaneous first
	 * calls may each call loadClass before one assignment wins.
	 */
	private static Class dwlGroupingBObjClass;

	protected Class provideBObjClass() {
		if (dwlGroupingBObjClass == null) {
			dwlGroupingBObjClass = loadClass("com.dalmeto.base.grouping.component.DWLGroupingBObj");
		}
		return dwlGroupingBObjClass;
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, keeping the original as
	 * its cause. A missing class therefore surfaces as an Error, which catch (Exception) blocks do
	 * not catch.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
	/**
	 * Builds a parenthesized OR of type tests to append to a WHERE clause. It names alias a, so it
	 * fits only statements that alias the grouping table as a.
	 */
	private String getGroupingTypesSQL(Vector vecDWLGroupingRequestParamBObj)
	{
		StringBuffer sqlAppender = new StringBuffer();
	
		if (vecDWLGroupingRequestParamBObj != null) {
			if (vecDWLGroupingRequestParamBObj.size() > 0) {
				sqlAppender.append(" and (");
				// " or " goes before every element except the first, so a single element yields "
				// and (a.grouping_tp_cd = 5)" with no dangling operator.
				for (int count = 0; count < vecDWLGroupingRequestParamBObj.size(); count++) {
					if (count > 0) {
						sqlAppender.append(" or ");
					}
					sqlAppender.append("a.grouping_tp_cd = ");
					// Each type is written into the SQL text as a literal rather than bound as a
					// placeholder, which is why it is first forced through a numeric parse.
					sqlAppender.append(toGroupingTypeLiteral(((DWLGroupingRequestParamBObj)vecDWLGroupingRequestParamBObj.elementAt(count)).getGroupingType()));
				}
				sqlAppender.append(")");
			}
		}
		return sqlAppender.toString();
	}

	/**
	 * Turns a grouping type into SQL text by parsing it as a long: " 012 " becomes "12".
	 * Non-numeric or out-of-range text throws NumberFormatException, so only digits with an
	 * optional minus sign reach the statement.
	 */
	private static String toGroupingTypeLiteral(Object groupingType) {
		// A null type yields the word null, producing "a.grouping_tp_cd = null" in the filter.
		if (groupingType == null) {
			return "null";
		}
		return Long.valueOf(String.valueOf(groupingType).trim()).toString();
	}
	
}
