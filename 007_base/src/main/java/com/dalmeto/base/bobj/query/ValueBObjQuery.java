/*
 * Holds a fixed table of SQL statements over the miscvalue table and its H_MISCVALUE history
 * table, keyed by the public query-name constants. The static block fills that table once, when
 * the class loads. Each instance is built with one query name, and its three overridden hooks
 * answer from that name: the SQL text, a result-set processor, and the business-object class. The
 * shared processor means every current-row statement must keep the same column list. The history
 * statements add five history columns at the front.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.base.values.component.DWLMiscValueResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.util.HashMap;
import java.util.Map;

/**
 * The inherited queryName field set by the constructor is the only per-instance state; everything
 * else here is static and shared by all instances.
 */
public class ValueBObjQuery extends AbstractBObjQuery {

    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n"
            + "(c) Copyright Example Corp. 2005, 2006\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Filled only in the static block and afterwards only read, so a name with no entry makes
     * provideSQLStatement return null rather than fail.
     */
    private static Map sqlStatements = new HashMap();
    /**
     * These names are the map keys; a caller must pass one of them to the constructor to get a
     * statement.
     */
    public static final String VALUE_QUERY = "VALUE_QUERY";
    public static final String VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ACTIVE_QUERY = "VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ACTIVE_QUERY";
    public static final String VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_INACTIVE_QUERY = "VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_INACTIVE_QUERY";
    public static final String VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ALL_QUERY = "VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ALL_QUERY";
    public static final String VALUES_BY_CATEGORY_ACTIVE_QUERY = "VALUES_BY_CATEGORY_ACTIVE_QUERY";
    public static final String VALUES_BY_CATEGORY_INACTIVE_QUERY = "VALUES_BY_CATEGORY_INACTIVE_QUERY";
    public static final String VALUES_BY_CATEGORY_ALL_QUERY = "VALUES_BY_CATEGORY_ALL_QUERY";
    public static final String VALUE_HISTORY_QUERY = "VALUE_HISTORY_QUERY";
    public static final String VALUES_HISTORY_BY_CATEGORY_QUERY = "VALUES_HISTORY_BY_CATEGORY_QUERY";
    public static final String VALUES_HISTORY_BY_ENTITY_NAME_AND_INSTANCE_PK_QUERY = "VALUES_HISTORY_BY_ENTITY_NAME_AND_INSTANCE_PK_QUERY";
    public static final String VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_LIGHT_IMAGES_QUERY = "VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_LIGHT_IMAGES_QUERY";

    /**
     * Takes one parameter, the miscvalue_id. It selects the 33 columns that the entity-name and
     * category statements below also list in the same order: 13 core fields, ten valueattr codes,
     * then ten attribute values.
     */
    private static final String GET_VALUE_BY_VALUEID = "Select miscvalue_id, instance_pk, entity_name, miscvalue_tp_cd, value_string, priority_tp_cd, source_ident_tp_cd, "
            + "description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id, "
            + "valueattr_tp_cd_0, valueattr_tp_cd_1, valueattr_tp_cd_2, valueattr_tp_cd_3, valueattr_tp_cd_4, "
            + "valueattr_tp_cd_5, valueattr_tp_cd_6, valueattr_tp_cd_7, valueattr_tp_cd_8, valueattr_tp_cd_9, "
            + "attr0_value, attr1_value, attr2_value, attr3_value, attr4_value, "
            + "attr5_value, attr6_value, attr7_value, attr8_value, attr9_value from miscvalue where miscvalue_id=?";

    /**
     * Parameters are entity_name, instance_pk, then a cutoff date; a row counts as active when
     * end_dt is null or not before the cutoff, so with cutoff 2 March an end_dt of 2 March is kept
     * and 1 March is dropped.
     */
    private static final String GET_ACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK = "Select miscvalue_id, instance_pk, entity_name, miscvalue_tp_cd, value_string, priority_tp_cd, source_ident_tp_cd, "
            + "description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id, "
            + "valueattr_tp_cd_0, valueattr_tp_cd_1, valueattr_tp_cd_2, valueattr_tp_cd_3, valueattr_tp_cd_4, "
            + "valueattr_tp_cd_5, valueattr_tp_cd_6, valueattr_tp_cd_7, valueattr_tp_cd_8, valueattr_tp_cd_9, "
            + "attr0_value, attr1_value, attr2_value, attr3_value, attr4_value, "
            + "attr5_value, attr6_value, attr7_value, attr8_value, attr9_value from miscvalue where entity_name = ? and instance_pk =? and (end_dt is null or end_dt >= ?)";

    /**
     * Same parameters as the active form, but keeps only end_dt strictly before the cutoff; a null
     * end_dt makes the comparison unknown in SQL, so open-ended rows never appear here. For one
     * cutoff the active and inactive results therefore split the rows between them.
     */
    private static final String GET_INACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK = "Select miscvalue_id, instance_pk, entity_name, miscvalue_tp_cd, value_string, priority_tp_cd, source_ident_tp_cd, "
            + "description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id, "
            + "valueattr_tp_cd_0, valueattr_tp_cd_1, valueattr_tp_cd_2, valueattr_tp_cd_3, valueattr_tp_cd_4, "
            + "valueattr_tp_cd_5, valueattr_tp_cd_6, valueattr_tp_cd_7, valueattr_tp_cd_8, valueattr_tp_cd_9, "
            + "attr0_value, attr1_value, attr2_value, attr3_value, attr4_value, "
            + "attr5_value, attr6_value, attr7_value, attr8_value, attr9_value from miscvalue where entity_name = ? and instance_pk =? and (end_dt < ?)";

    /**
     * Only two parameters, entity_name then instance_pk, with no date filter, so expired and open
     * rows both come back.
     */
    private static final String GET_ALL_VALUES_BY_ENTITYNAME_AND_INSTANCEPK = "Select miscvalue_id, instance_pk, entity_name, miscvalue_tp_cd, value_string, priority_tp_cd, source_ident_tp_cd, "
            + "description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id, "
            + "valueattr_tp_cd_0, valueattr_tp_cd_1, valueattr_tp_cd_2, valueattr_tp_cd_3, valueattr_tp_cd_4, "
            + "valueattr_tp_cd_5, valueattr_tp_cd_6, valueattr_tp_cd_7, valueattr_tp_cd_8, valueattr_tp_cd_9, "
            + "attr0_value, attr1_value, attr2_value, attr3_value, attr4_value, "
            + "attr5_value, attr6_value, attr7_value, attr8_value, attr9_value from miscvalue where entity_name = ? and instance_pk =? ";

    /**
     * Parameter order differs from the entity-name statements: instance_pk first, then
     * entity_name, cutoff date, category code and language code. The joins keep only value types
     * whose category matches and whose type and category rows share the given language.
     */
    private static final String GET_ALL_ACTIVE_MISCVALUE_BY_CATEGORY = "Select a.miscvalue_id, a.instance_pk, a.entity_name, a.miscvalue_tp_cd, a.value_string, a.priority_tp_cd, a.source_ident_tp_cd, "
            + "a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id, "
            + "a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, a.valueattr_tp_cd_4, "
            + "a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, "
            + "a.attr0_value, a.attr1_value, a.attr2_value, a.attr3_value, a.attr4_value, "
            + "a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value from miscvalue a, cdmiscvaluetp b, cdmiscvaluecat c where a.instance_pk =? and a.entity_name = ? and (a.end_dt is null or a.end_dt >= ?) and "
            + "a.miscvalue_tp_cd = b.miscvalue_tp_cd and b.miscvalue_cat_cd=c.miscvalue_cat_cd and c.miscvalue_cat_cd=? and b.lang_tp_cd=c.lang_tp_cd and b.lang_tp_cd=?";

    /**
     * Same five parameters and joins as the active category statement, with the date test reversed
     * to end_dt before the cutoff, which again excludes null end dates.
     */
    private static final String GET_ALL_INACTIVE_MISCVALUE_BY_CATEGORY = "Select a.miscvalue_id, a.instance_pk, a.entity_name, a.miscvalue_tp_cd, a.value_string, a.priority_tp_cd, a.source_ident_tp_cd, "
            + "a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id, "
            + "a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, a.valueattr_tp_cd_4, "
            + "a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, "
            + "a.attr0_value, a.attr1_value, a.attr2_value, a.attr3_value, a.attr4_value, "
            + "a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value from miscvalue a, cdmiscvaluetp b, cdmiscvaluecat c where a.instance_pk =? and a.entity_name = ? and (end_dt < ?) and "
            + "a.miscvalue_tp_cd = b.miscvalue_tp_cd and b.miscvalue_cat_cd=c.miscvalue_cat_cd and c.miscvalue_cat_cd=? and b.lang_tp_cd=c.lang_tp_cd and b.lang_tp_cd=?";

    /**
     * Four parameters: instance_pk, entity_name, category code, language code; no date filter.
     */
    private static final String GET_ALL_MISCVALUE_BY_CATEGORY = "Select a.miscvalue_id, a.instance_pk, a.entity_name, a.miscvalue_tp_cd, a.value_string, a.priority_tp_cd, a.source_ident_tp_cd, "
            + "a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id, "
            + "a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, a.valueattr_tp_cd_4, "
            + "a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, "
            + "a.attr0_value, a.attr1_value, a.attr2_value, a.attr3_value, a.attr4_value, "
            + "a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value from miscvalue a, cdmiscvaluetp b, cdmiscvaluecat c where a.instance_pk =? and a.entity_name = ? and "
            + "a.miscvalue_tp_cd = b.miscvalue_tp_cd and b.miscvalue_cat_cd=c.miscvalue_cat_cd and c.miscvalue_cat_cd=? and b.lang_tp_cd=c.lang_tp_cd and b.lang_tp_cd=?";

    /**
     * Finds the history image of one value as of a point in time; parameter 1 is the miscvalue_id
     * and parameters 2 and 3 must both be that same timestamp. An image matches if the timestamp
     * falls between its last_update_dt and H_END_DT inclusive, or if it is the open image (null
     * H_END_DT) updated at or before the timestamp.
     */
    private static final String GET_VALUE_HISTORY = "SELECT A.H_MISCVALUE_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE,"
            + " A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,"
            + " A.miscvalue_id, A.instance_pk, A.entity_name, A.miscvalue_tp_cd,"
            + " A.value_string, A.priority_tp_cd, A.source_ident_tp_cd,"
            + " A.description, A.start_dt, A.end_dt,"
            + " A.last_update_dt, A.last_update_user, A.last_update_tx_id,"
            + " A.valueattr_tp_cd_0, A.valueattr_tp_cd_1, A.valueattr_tp_cd_2,"
            + " A.valueattr_tp_cd_3, A.valueattr_tp_cd_4, A.valueattr_tp_cd_5,"
            + " A.valueattr_tp_cd_6, A.valueattr_tp_cd_7, A.valueattr_tp_cd_8,"
            + " A.valueattr_tp_cd_9, A.attr0_value, A.attr1_value,"
            + " A.attr2_value, A.attr3_value, A.attr4_value,"
            + " A.attr5_value, A.attr6_value, A.attr7_value," + " A.attr8_value, A.attr9_value"
            + " FROM H_MISCVALUE A WHERE A.miscvalue_id = ? AND "
            + "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

    /**
     * Six parameters in this order: instance_pk, entity_name, category code, the as-of timestamp
     * twice, then language code. The language comes last here, unlike the current-row category
     * statements.
     */
    private static final String GET_VALUES_HISTORY_BY_CATEGORY = "SELECT A.H_MISCVALUE_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE,"
            + " A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,"
            + " A.miscvalue_id, A.instance_pk, A.entity_name, A.miscvalue_tp_cd,"
            + " A.value_string, A.priority_tp_cd, A.source_ident_tp_cd,"
            + " A.description, A.start_dt, A.end_dt,"
            + " A.last_update_dt, A.last_update_user, A.last_update_tx_id,"
            + " A.valueattr_tp_cd_0, A.valueattr_tp_cd_1, A.valueattr_tp_cd_2,"
            + " A.valueattr_tp_cd_3, A.valueattr_tp_cd_4, A.valueattr_tp_cd_5,"
            + " A.valueattr_tp_cd_6, A.valueattr_tp_cd_7, A.valueattr_tp_cd_8,"
            + " A.valueattr_tp_cd_9, A.attr0_value, A.attr1_value,"
            + " A.attr2_value, A.attr3_value, A.attr4_value,"
            + " A.attr5_value, A.attr6_value, A.attr7_value," + " A.attr8_value, A.attr9_value"
            + " FROM H_MISCVALUE A,CDMISCVALUETP b, CDMISCVALUECAT c WHERE a.instance_pk =? and a.entity_name = ? and "
            + "a.miscvalue_tp_cd = b.miscvalue_tp_cd and b.miscvalue_cat_cd=c.miscvalue_cat_cd and c.miscvalue_cat_cd=? AND "
            + "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) and b.lang_tp_cd=? and b.lang_tp_cd=c.lang_tp_cd";

    /**
     * Four parameters: entity_name, instance_pk, and the as-of timestamp twice, matched with the
     * same window test as the single-value history statement.
     */
    private static final String GET_VALUES_HISTORY_BY_ENTITY_NAME_AND_INSTANCE_PK = "SELECT A.H_MISCVALUE_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE,"
            + " A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,"
            + " A.miscvalue_id, A.instance_pk, A.entity_name, A.miscvalue_tp_cd,"
            + " A.value_string, A.priority_tp_cd, A.source_ident_tp_cd,"
            + " A.description, A.start_dt, A.end_dt,"
            + " A.last_update_dt, A.last_update_user, A.last_update_tx_id,"
            + " A.valueattr_tp_cd_0, A.valueattr_tp_cd_1, A.valueattr_tp_cd_2,"
            + " A.valueattr_tp_cd_3, A.valueattr_tp_cd_4, A.valueattr_tp_cd_5,"
            + " A.valueattr_tp_cd_6, A.valueattr_tp_cd_7, A.valueattr_tp_cd_8,"
            + " A.valueattr_tp_cd_9, A.attr0_value, A.attr1_value,"
            + " A.attr2_value, A.attr3_value, A.attr4_value,"
            + " A.attr5_value, A.attr6_value, A.attr7_value," + " A.attr8_value, A.attr9_value"
            + " FROM H_MISCVALUE A WHERE A.entity_name = ? and A.instance_pk =? AND "
            + "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

    /**
     * Returns only id and last_update_dt from the history table, for images whose last_update_dt
     * lies in an inclusive range; parameters are entity_name, instance_pk, range start, range end.
     */
    private static final String VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_LIGHT_IMAGES_QUERY_SQL = "SELECT A.miscvalue_id, A.last_update_dt"
            + " FROM H_MISCVALUE A WHERE A.entity_name = ? and A.instance_pk = ? AND (A.LAST_UPDATE_DT BETWEEN ? AND ?)";

    static {
        // Each constant must be registered here; adding a constant without a matching put leaves
        // its lookup returning null.
        sqlStatements.put(VALUE_QUERY, GET_VALUE_BY_VALUEID);
        sqlStatements.put(VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ACTIVE_QUERY, GET_ACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK);
        sqlStatements.put(VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_INACTIVE_QUERY, GET_INACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK);
        sqlStatements.put(VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ALL_QUERY, GET_ALL_VALUES_BY_ENTITYNAME_AND_INSTANCEPK);
        sqlStatements.put(VALUES_BY_CATEGORY_ACTIVE_QUERY, GET_ALL_ACTIVE_MISCVALUE_BY_CATEGORY);
        sqlStatements.put(VALUES_BY_CATEGORY_INACTIVE_QUERY, GET_ALL_INACTIVE_MISCVALUE_BY_CATEGORY);
        sqlStatements.put(VALUES_BY_CATEGORY_ALL_QUERY, GET_ALL_MISCVALUE_BY_CATEGORY);
        sqlStatements.put(VALUE_HISTORY_QUERY, GET_VALUE_HISTORY);
        sqlStatements.put(VALUES_HISTORY_BY_CATEGORY_QUERY, GET_VALUES_HISTORY_BY_CATEGORY);
        sqlStatements.put(VALUES_HISTORY_BY_ENTITY_NAME_AND_INSTANCE_PK_QUERY, GET_VALUES_HISTORY_BY_ENTITY_NAME_AND_INSTANCE_PK);
        sqlStatements.put(VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_LIGHT_IMAGES_QUERY, VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_LIGHT_IMAGES_QUERY_SQL);

    }

    /**
     * The query name is stored by the superclass and not checked against the map here, so an
     * unknown name only shows up later as a null statement.
     */
    public ValueBObjQuery(String queryName, DWLControl control) {
        super(queryName, control);
    }

    /**
     * Returns a fresh DWLMiscValueResultSetProcessor on every call, the same type for every query
     * name.
     */
    @Override
    protected IResultSetProcessor provideResultSetProcessor() throws BObjQueryException {
        return new DWLMiscValueResultSetProcessor();
    }

    @Override
    protected Class provideBObjClass() {
        // Resolves the class by name on first use and caches it in the static field. Two threads
        // racing on the first call may both resolve it, but both store the same Class object from
        // the same loader.
        return dwlValueBObjClass == null ? (dwlValueBObjClass = classForName("com.dalmeto.base.values.component.DWLValueBObj")) : dwlValueBObjClass;
    }

    /**
     * Selects the statement for this instance purely by the queryName given at construction.
     */
    @Override
    protected String provideSQLStatement() throws BObjQueryException {
        return (String) sqlStatements.get(queryName);
    }
    /**
     * Null until provideBObjClass first runs; package-private and static, so one cached value
     * serves every instance.
     */
    static Class dwlValueBObjClass;

    /**
     * Wraps the checked ClassNotFoundException so callers need not declare it, turning a missing
     * class into an Error at first use.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // initCause returns Throwable, so the cast restores the NoClassDefFoundError type; the
            // original exception stays attached as the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
