/*
 * Resolves a grouping-association query name to its SQL text and supplies the pieces a generic
 * query runner needs to run it. The base query class calls three hooks: provideSQLStatement looks
 * the name up in a static map, provideResultSetProcessor supplies the row mapper, and
 * provideBObjClass names the business-object class to build. The map is filled once, when the
 * class is initialized, and only read afterwards. The current-row queries come in active, inactive
 * and all forms that differ only in how they test the effective end date against a supplied date.
 * The history queries read the H_ tables as of a supplied point in time.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.grouping.component.GroupingAssociationResultSetProcessor;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.util.HashMap;
import java.util.Map;

public class GroupingAssociationBObjQuery extends AbstractBObjQuery {

	/**
	 * Keyed by the query-name constants below and filled only by the static block. A name that was
	 * never registered gets null from the map, not an error.
	 */
	private static Map sqlStatements = new HashMap();

	// Query Names
	public static final String GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_ACTIVE_QUERY = "GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_ACTIVE_QUERY";
	/**
	 * Each query-name constant holds its own identifier as its value. The same string is the name
	 * passed to the constructor and the key under which the static block registers the matching
	 * SQL.
	 */
	public static final String GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_INACTIVE_QUERY = "GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_INACTIVE_QUERY";
	public static final String GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_ALL_QUERY = "GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_ALL_QUERY";
	public static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ACTIVE_QUERY = "GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ACTIVE_QUERY";
	public static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_INACTIVE_QUERY = "GROUPING_ASSOCIATIONS_BY_GROUPING_ID_INACTIVE_QUERY";
	public static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ALL_QUERY = "GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ALL_QUERY";
	public static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ACTIVE_QUERY = "GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ACTIVE_QUERY";
	public static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_INACTIVE_QUERY = "GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_INACTIVE_QUERY";
	public static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ALL_QUERY = "GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ALL_QUERY";
	/**
	 * Unlike the other current-row names, the single-row lookup by association id has no active or
	 * inactive form and takes no date.
	 */
	public static final String GROUPING_ASSOCIATION_BY_ID_PK_QUERY = "GROUPING_ASSOCIATION_BY_ID_PK_QUERY";
	public static final String GROUPING_ASSOCIATION_HISTORY_BY_ID_PK_QUERY = "GROUPING_ASSOCIATION_HISTORY_BY_ID_PK_QUERY";
	public static final String GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_QUERY = "GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_QUERY";
	public static final String GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_AND_INSTANCE_PK_QUERY = "GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_AND_INSTANCE_PK_QUERY";
	public static final String GROUPING_ASSOCIATIONS_HISTORY_BY_ENTITY_AND_INSTANCE_PK_QUERY = "GROUPING_ASSOCIATIONS_HISTORY_BY_ENTITY_AND_INSTANCE_PK_QUERY";

	// Search SQL statements
	private static final String GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCEPK_ACTIVE_QUERY_SQL = "select ga.grouping_assoc_id grouping_assoc_id, ga.instance_pk instance_pk, ga.grouping_id grouping_id, "
			+ "ga.description description, ga.effect_start_dt effect_start_dt, ga.effect_end_dt effect_end_dt, "
			+"ga.last_update_dt last_update_dt, ga.last_update_user last_update_user, ga.last_update_tx_id last_update_tx_id"
			+" from grouping gp, "
			+"groupingAssoc ga"
			+" where"
			+" gp.entity_name = ?"
			+" and ga.instance_pk = ?"
			+" and gp.grouping_id = ga.grouping_id"
			+" and (ga.effect_end_dt is NULL or ga.effect_end_dt >= ?)";

	/**
	 * Takes the same parameters in the same order as the active form above: entity name, instance
	 * key, then the reference date. A row whose end date equals the reference date is active (>=),
	 * not inactive (<). A NULL end date fails the < test in SQL, so open-ended rows appear only in
	 * the active and all results. Together, active and inactive split the all result with no
	 * overlap.
	 */
	private static final String GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCEPK_INACTIVE_QUERY_SQL = "select ga.grouping_assoc_id grouping_assoc_id, ga.instance_pk instance_pk, ga.grouping_id grouping_id, "
	+ "ga.description description, ga.effect_start_dt effect_start_dt, ga.effect_end_dt effect_end_dt, "
	+"ga.last_update_dt last_update_dt, ga.last_update_user last_update_user, ga.last_update_tx_id last_update_tx_id"
	+" from grouping gp, "
	+"groupingAssoc ga"
	+" where"
	+" gp.entity_name = ?"
	+" and ga.instance_pk = ?"
	+" and gp.grouping_id = ga.grouping_id"
	+" and ga.effect_end_dt < ?";

	/**
	 * With no date filter this takes only two parameters, entity name then instance key. Any
	 * caller that binds a third value must not pick this name.
	 */
	private static final String GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCEPK_ALL_QUERY_SQL = "select ga.grouping_assoc_id grouping_assoc_id, ga.instance_pk instance_pk, ga.grouping_id grouping_id, "
	+ "ga.description description, ga.effect_start_dt effect_start_dt, ga.effect_end_dt effect_end_dt, "
	+"ga.last_update_dt last_update_dt, ga.last_update_user last_update_user, ga.last_update_tx_id last_update_tx_id"
	+" from grouping gp, "
	+"groupingAssoc ga"
	+" where"
	+" gp.entity_name = ?"
	+" and ga.instance_pk = ?"
	+" and gp.grouping_id = ga.grouping_id";

	/**
	 * These read the association table alone, with no join to the grouping table, because the
	 * grouping id is given directly. Parameters are grouping id, then the reference date, except
	 * in the all form.
	 */
	private static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ACTIVE_QUERY_SQL = "Select b.grouping_assoc_id, b.instance_pk, b.grouping_id, b.description, b.effect_start_dt,"
		+" b.effect_end_dt, b.last_update_dt, b.last_update_user, b.last_update_tx_id"
		+" from groupingAssoc b"
		+" where b.grouping_id = ? and (b.effect_end_dt is NULL or b.effect_end_dt >= ?)";

	private static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_INACTIVE_QUERY_SQL = "Select b.grouping_assoc_id, b.instance_pk, b.grouping_id, b.description, b.effect_start_dt,"
			+" b.effect_end_dt, b.last_update_dt, b.last_update_user, b.last_update_tx_id"
			+" from groupingAssoc b"
			+" where b.grouping_id = ? and b.effect_end_dt < ?";

	private static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ALL_QUERY_SQL = "Select b.grouping_assoc_id, b.instance_pk, b.grouping_id, b.description, b.effect_start_dt,"
			+" b.effect_end_dt, b.last_update_dt, b.last_update_user, b.last_update_tx_id"
			+" from groupingAssoc b"
			+" where b.grouping_id = ?";

	/**
	 * Parameter order is grouping id, instance key, then the reference date. The active and
	 * inactive forms use the same NULL and boundary rules as the entity-based queries above.
	 */
	private static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ACTIVE_QUERY_SQL = "Select b.grouping_assoc_id, b.instance_pk, b.grouping_id, b.description, b.effect_start_dt,"
		+" b.effect_end_dt, b.last_update_dt, b.last_update_user, b.last_update_tx_id"
		+" from groupingAssoc b"
		+" where b.grouping_id = ? and b.instance_pk =? and (b.effect_end_dt is NULL or b.effect_end_dt >= ?)";

	private static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_INACTIVE_QUERY_SQL = "Select b.grouping_assoc_id, b.instance_pk, b.grouping_id, b.description, b.effect_start_dt,"
			+" b.effect_end_dt, b.last_update_dt, b.last_update_user, b.last_update_tx_id"
			+" from groupingAssoc b"
			+" where b.grouping_id = ? and b.instance_pk =?  and b.effect_end_dt < ?";

	private static final String GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ALL_QUERY_SQL = "Select b.grouping_assoc_id, b.instance_pk, b.grouping_id, b.description, b.effect_start_dt,"
			+" b.effect_end_dt, b.last_update_dt, b.last_update_user, b.last_update_tx_id"
			+" from groupingAssoc b"
			+" where b.grouping_id = ? and b.instance_pk =? ";

	/**
	 * Fetches a single association by its id, with exactly one parameter.
	 */
	private static final String GROUPING_ASSOCIATION_BY_ID_PK_QUERY_SQL = "Select grouping_assoc_id, instance_pk, grouping_id, description, effect_start_dt, effect_end_dt, last_update_dt, last_update_user, last_update_tx_id"
										+" from groupingAssoc"
										+" where grouping_assoc_id=?";

	/**
	 * Searching sql statement for
	   fetching grouping Association history based on grouping association ID primary Key
	 */
	private static final String GROUPING_ASSOCIATION_HISTORY_BY_ID_PK_QUERY_SQL  =	 "SELECT A.H_GROUPING_ASSOC_I AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY,"
																					+" A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.grouping_assoc_id, A.instance_pk, A.grouping_id, A.description, A.effect_start_dt,"
																					+" A.effect_end_dt, A.last_update_dt, A.last_update_user, A.last_update_tx_id"
																					+" FROM H_GROUPINGASSOC A"
																					+ " WHERE A.GROUPING_ASSOC_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR"
																					+" (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

	/**
	 * Searching sql statement for
	   fetching all grouping Association history based on the Grouping id.
	 */
	private static final String GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_QUERY_SQL  =	  "SELECT DISTINCT A.H_GROUPING_ASSOC_I AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY,"
																			+"\tA.H_CREATE_DT AS H_CREATE_DT,A.H_END_DT AS H_END_DT,A.grouping_assoc_id, A.instance_pk, A.grouping_id, A.description, A.effect_start_dt,"
																			+" A.effect_end_dt, A.last_update_dt, A.last_update_user, A.last_update_tx_id"
																			+" FROM H_GROUPINGASSOC A "
																			+" WHERE A.GROUPING_ID= ? AND"
																			+" (( ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT ) OR"
																			+" ( ? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL ))";

	/**
	 * Searching sql statement for fetching all grouping Association 
	 * history based on the grouping id and instance primary key.
	 */
	private static final String GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_AND_INSTANCE_PK_QUERY_SQL = "SELECT DISTINCT A.H_GROUPING_ASSOC_I AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY,"
																			+ "\tA.H_CREATE_DT AS H_CREATE_DT,A.H_END_DT AS H_END_DT,A.grouping_assoc_id, A.instance_pk, A.grouping_id, A.description, A.effect_start_dt, A.effect_end_dt, A.last_update_dt, A.last_update_user, A.last_update_tx_id"
																			+ " FROM H_GROUPINGASSOC A " 
																			+" WHERE A.GROUPING_ID= ? AND A.INSTANCE_PK=? AND"
																			+ " (( ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT ) OR"
																			+" ( ? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL ))";

	/**
	 * Searching sql statement for fetching all grouping Association history based on Entity
	 */
	private static final String GROUPING_ASSOCIATIONS_HISTORY_BY_ENTITY_AND_INSTANCE_PK_QUERY_SQL = "SELECT DISTINCT GA.H_GROUPING_ASSOC_I AS HIST_ID_PK, GA.H_ACTION_CODE AS H_ACTION_CODE, GA.H_CREATED_BY AS H_CREATED_BY,"
																				+ "\tGA.H_CREATE_DT AS H_CREATE_DT,GA.H_END_DT AS H_END_DT,GA.grouping_assoc_id, GA.instance_pk, GA.grouping_id, GA.description, GA.effect_start_dt, GA.effect_end_dt, GA.last_update_dt, GA.last_update_user, GA.last_update_tx_id"
																				+ " FROM H_GROUPINGASSOC GA,H_GROUPING GP"
																				+" WHERE GP.ENTITY_NAME=? AND GA.INSTANCE_PK= ? AND GP.GROUPING_ID=GA.GROUPING_ID AND (( ? BETWEEN GA.LAST_UPDATE_DT AND GA.H_END_DT ) OR"
																				+" ( ? >= GA.LAST_UPDATE_DT AND GA.H_END_DT IS NULL ))";
	
	/**
	 * Constructor.
	 * @param queryName java.lang.String
	 */
	public GroupingAssociationBObjQuery(String queryName, DWLControl control) {
		// The name is handed to the base class. provideSQLStatement later reads it back through
		// the inherited queryName field.
		super(queryName, control);
	}

	/**
	 * A name with no entry returns null here rather than throwing. The caller of this hook sees
	 * the missing SQL, not this method.
	 */
	protected String provideSQLStatement() throws BObjQueryException {
		return (String)sqlStatements.get(queryName);
	}

	/**
	 * A fresh processor is built on every call, so no row-mapping state is shared between query
	 * runs.
	 */
	protected IResultSetProcessor provideResultSetProcessor() throws BObjQueryException {
		return new GroupingAssociationResultSetProcessor();
	}

    /**
     * Caches the resolved business-object class after the first call to provideBObjClass. It is
     * package-visible and static, so every instance shares it.
     */
    static Class dwlGroupingAssociationBObjClass;
    
	protected Class provideBObjClass() {
            // The first call resolves the class by its fully qualified name through classForName
            // and stores it; later calls return the stored value. If two threads race on the first
            // call, both resolve the same class from the same loader, so either stored value is
            // the same.
            return dwlGroupingAssociationBObjClass == null ? (dwlGroupingAssociationBObjClass = classForName("com.dalmeto.base.grouping.component.DWLGroupingAssociationBObj")):dwlGroupingAssociationBObjClass;
	}

	static {
		// Static initializers run in textual order, so sqlStatements (declared above) already
		// exists when this block runs. Moving this block before that field would throw a
		// NullPointerException at class load.
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_ACTIVE_QUERY, GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCEPK_ACTIVE_QUERY_SQL);
		sqlStatements.put(
				GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_INACTIVE_QUERY,
				GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCEPK_INACTIVE_QUERY_SQL);
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_ALL_QUERY, GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCEPK_ALL_QUERY_SQL);
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ACTIVE_QUERY, GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ACTIVE_QUERY_SQL);
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_GROUPING_ID_INACTIVE_QUERY, GROUPING_ASSOCIATIONS_BY_GROUPING_ID_INACTIVE_QUERY_SQL);
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ALL_QUERY, GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ALL_QUERY_SQL);
		sqlStatements.put(
				GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ACTIVE_QUERY,
				GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ACTIVE_QUERY_SQL);
		sqlStatements.put(
				GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_INACTIVE_QUERY,
				GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_INACTIVE_QUERY_SQL);
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ALL_QUERY, GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ALL_QUERY_SQL);
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATION_BY_ID_PK_QUERY, GROUPING_ASSOCIATION_BY_ID_PK_QUERY_SQL);
		// Each history query binds the key value(s) and then the same point in time twice. A
		// history row matches if that time lies in the inclusive range from LAST_UPDATE_DT to
		// H_END_DT, or if the row is still open (H_END_DT NULL) and was updated at or before that
		// time. For example, a row updated at T1 and ended at T2 matches times T1 through T2, and
		// a later open row matches any time from its own update onward.
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATION_HISTORY_BY_ID_PK_QUERY, GROUPING_ASSOCIATION_HISTORY_BY_ID_PK_QUERY_SQL);
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_QUERY, GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_QUERY_SQL);
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_AND_INSTANCE_PK_QUERY, GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_AND_INSTANCE_PK_QUERY_SQL);
		// The entity-based history query joins the history grouping table, not the current one. It
		// takes entity name, instance key, then the point in time twice.
		sqlStatements.put(GroupingAssociationBObjQuery.GROUPING_ASSOCIATIONS_HISTORY_BY_ENTITY_AND_INSTANCE_PK_QUERY, GROUPING_ASSOCIATIONS_HISTORY_BY_ENTITY_AND_INSTANCE_PK_QUERY_SQL);
	}
	/**
	 * Turns a missing class into an unchecked error, so the provideBObjClass hook need not declare
	 * a checked exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			// initCause keeps the original ClassNotFoundException as the cause, so the class name
			// that failed still shows in the stack trace.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}

}
