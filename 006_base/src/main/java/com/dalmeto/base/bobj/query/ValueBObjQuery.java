/*
 * Maps a query name to one of seven fixed SQL statements over the miscvalue table, and ties each
 * statement to a result set processor and a value business-object class. Static initializer blocks
 * create a shared map and fill it in textual order when the class loads. The three provide methods
 * then answer from that map and from a class that is resolved lazily. Every statement selects the
 * same columns in the same order, so one processor type serves every query name. Callers choose a
 * statement by passing one of the public key constants as the query name.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.base.values.component.DWLMiscValueResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.util.HashMap;
import java.util.Map;

public class ValueBObjQuery extends AbstractBObjQuery {
	/**
	 * Shared by every instance and filled only during class initialization; the code shown only
	 * reads it afterwards.
	 */
	private static Map sqlStatements;
	/**
	 * Constructor for ValueBObjQuery.
	 */
	public ValueBObjQuery(String queryName, DWLControl control) {
		super(queryName, control);
	}
	/**
	 * A new processor is created on each call, so no processor state is shared between queries.
	 */
	protected IResultSetProcessor provideResultSetProcessor()
		throws BObjQueryException {

		return new DWLMiscValueResultSetProcessor();
	}
	protected Class provideBObjClass() {
		// Resolves the class by name on first use and caches it in the static field, so later
		// calls skip the reflective lookup.
		if (dwlValueBObjClass == null)
			dwlValueBObjClass =
				ValueBObjQuery.classForName(
					"com.dalmeto.base.values.component.DWLValueBObj");
		return dwlValueBObjClass;
	}
	protected String provideSQLStatement() throws BObjQueryException {

		// Returns null when the query name is not one of the registered keys, because HashMap.get
		// finds no entry.
		return (String) sqlStatements.get(queryName);
	}

	public static final String copyright =
		"Licensed Materials -- Property of Acme Systems\n"
			+ "(c) Copyright Acme Systems 2005, 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	static {
		// Static initializers run top to bottom, so this block must stay above every put block; if
		// it were moved below them, the first put would hit a null map and class loading would
		// fail.
		sqlStatements = new HashMap();
	}
	/**
	 * Its statement takes a single parameter, the value id.
	 */
	public static final String GET_VALUE_BY_VALUEID_KEY = "GET_VALUE_BY_VALUEID";
	private static final String GET_VALUE_BY_VALUEID =
		"Select miscvalue_id, instance_pk, entity_name, miscvalue_tp_cd, value_string, priority_tp_cd, source_ident_tp_cd, description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id, valueattr_tp_cd_0, valueattr_tp_cd_1, valueattr_tp_cd_2, valueattr_tp_cd_3, valueattr_tp_cd_4, valueattr_tp_cd_5, valueattr_tp_cd_6, valueattr_tp_cd_7, valueattr_tp_cd_8, valueattr_tp_cd_9, attr0_value, attr1_value, attr2_value, attr3_value, attr4_value, attr5_value, attr6_value, attr7_value, attr8_value, attr9_value from miscvalue where miscvalue_id=?";
	static {
		sqlStatements.put(
			GET_VALUE_BY_VALUEID_KEY,
			GET_VALUE_BY_VALUEID);
	}
	/**
	 * Parameters in order: entity name, instance key, reference date. A row counts as active when
	 * its end date is null or not before the date; for example, with date D, a row whose end date
	 * equals D still matches.
	 */
	public static final String GET_ACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK_KEY =
		"GET_ACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK";
	private static final String GET_ACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK =
		"Select miscvalue_id, instance_pk, entity_name, miscvalue_tp_cd, value_string, priority_tp_cd, source_ident_tp_cd, description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id, valueattr_tp_cd_0, valueattr_tp_cd_1, valueattr_tp_cd_2, valueattr_tp_cd_3, valueattr_tp_cd_4, valueattr_tp_cd_5, valueattr_tp_cd_6, valueattr_tp_cd_7, valueattr_tp_cd_8, valueattr_tp_cd_9, attr0_value, attr1_value, attr2_value, attr3_value, attr4_value, attr5_value, attr6_value, attr7_value, attr8_value, attr9_value from miscvalue where entity_name = ? and instance_pk =? and (end_dt is null or end_dt >= ?)";
	static {
		sqlStatements.put(
			GET_ACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK_KEY,
			GET_ACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK);
	}
	public static final String GET_INACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK_KEY =
		"GET_INACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK";
	/**
	 * Uses a strict less-than, so a row ending exactly on the reference date falls only in the
	 * active set. A null end date makes the comparison unknown, so open-ended rows never appear
	 * here.
	 */
	private static final String GET_INACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK =
		"Select miscvalue_id, instance_pk, entity_name, miscvalue_tp_cd, value_string, priority_tp_cd, source_ident_tp_cd, description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id, valueattr_tp_cd_0, valueattr_tp_cd_1, valueattr_tp_cd_2, valueattr_tp_cd_3, valueattr_tp_cd_4, valueattr_tp_cd_5, valueattr_tp_cd_6, valueattr_tp_cd_7, valueattr_tp_cd_8, valueattr_tp_cd_9, attr0_value, attr1_value, attr2_value, attr3_value, attr4_value, attr5_value, attr6_value, attr7_value, attr8_value, attr9_value from miscvalue where entity_name = ? and instance_pk =? and (end_dt < ?)";
	static {
		sqlStatements.put(
			GET_INACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK_KEY,
			GET_INACTIVE_VALUES_BY_ENTITYNAME_AND_INSTANCEPK);
	}	
	public static final String GET_ALL_VALUES_BY_ENTITYNAME_AND_INSTANCEPK_KEY =
		"GET_ALL_VALUES_BY_ENTITYNAME_AND_INSTANCEPK";
	/**
	 * Has no date filter, so it takes only two parameters, and the result covers both the active
	 * and inactive sets.
	 */
	private static final String GET_ALL_VALUES_BY_ENTITYNAME_AND_INSTANCEPK =
		"Select miscvalue_id, instance_pk, entity_name, miscvalue_tp_cd, value_string, priority_tp_cd, source_ident_tp_cd, description, start_dt, end_dt, last_update_dt, last_update_user, last_update_tx_id, valueattr_tp_cd_0, valueattr_tp_cd_1, valueattr_tp_cd_2, valueattr_tp_cd_3, valueattr_tp_cd_4, valueattr_tp_cd_5, valueattr_tp_cd_6, valueattr_tp_cd_7, valueattr_tp_cd_8, valueattr_tp_cd_9, attr0_value, attr1_value, attr2_value, attr3_value, attr4_value, attr5_value, attr6_value, attr7_value, attr8_value, attr9_value from miscvalue where entity_name = ? and instance_pk =? ";
	static {
		sqlStatements.put(
			GET_ALL_VALUES_BY_ENTITYNAME_AND_INSTANCEPK_KEY,
			GET_ALL_VALUES_BY_ENTITYNAME_AND_INSTANCEPK);
	}
	
	public static final String GET_ALL_ACTIVE_MISCVALUE_BY_CATEGORY_KEY = "GET_ALL_ACTIVE_MISCVALUE_BY_CATEGORY";
	/**
	 * The parameter order differs from the entity-name queries: instance key first, then entity
	 * name, reference date, category code and language code. The joins keep only values whose type
	 * code belongs to the given category, with both code tables tied to the given language.
	 */
	private static final String GET_ALL_ACTIVE_MISCVALUE_BY_CATEGORY = "Select a.miscvalue_id, a.instance_pk, a.entity_name, " +
			"a.miscvalue_tp_cd, a.value_string, a.priority_tp_cd, a.source_ident_tp_cd, a.description, a.start_dt, a.end_dt, a.last_update_dt, " +
			"a.last_update_user, a.last_update_tx_id, a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, " +
			"a.valueattr_tp_cd_4, a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, a.attr0_value, " +
			"a.attr1_value, a.attr2_value, a.attr3_value, a.attr4_value, a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value from miscvalue a," +
			" cdmiscvaluetp b, cdmiscvaluecat c where a.instance_pk =? and a.entity_name = ? and (a.end_dt is null or a.end_dt >= ?) " +
			"and a.miscvalue_tp_cd = b.miscvalue_tp_cd and b.miscvalue_cat_cd=c.miscvalue_cat_cd and c.miscvalue_cat_cd=? " +
			"and b.lang_tp_cd=c.lang_tp_cd and b.lang_tp_cd=?";
	
	static {
		sqlStatements.put(GET_ALL_ACTIVE_MISCVALUE_BY_CATEGORY_KEY, GET_ALL_ACTIVE_MISCVALUE_BY_CATEGORY);
	}
	
	public static final String GET_ALL_INACTIVE_MISCVALUE_BY_CATEGORY_KEY = "GET_ALL_INACTIVE_MISCVALUE_BY_CATEGORY";
	/**
	 * Takes the same five parameters in the same order as the active category query, with the
	 * end-date test inverted to a strict less-than.
	 */
	private static final String GET_ALL_INACTIVE_MISCVALUE_BY_CATEGORY = "Select a.miscvalue_id, a.instance_pk, a.entity_name, " +
			"a.miscvalue_tp_cd, a.value_string, a.priority_tp_cd, a.source_ident_tp_cd, a.description, a.start_dt, a.end_dt, a.last_update_dt, " +
			"a.last_update_user, a.last_update_tx_id, a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, " +
			"a.valueattr_tp_cd_4, a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, a.attr0_value, " +
			"a.attr1_value, a.attr2_value, a.attr3_value, a.attr4_value, a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value from miscvalue a," +
			" cdmiscvaluetp b, cdmiscvaluecat c where a.instance_pk =? and a.entity_name = ? and (end_dt < ?) "+
			"and a.miscvalue_tp_cd = b.miscvalue_tp_cd and b.miscvalue_cat_cd=c.miscvalue_cat_cd and c.miscvalue_cat_cd=? " +
			"and b.lang_tp_cd=c.lang_tp_cd and b.lang_tp_cd=?";
	
	static {
		sqlStatements.put(GET_ALL_INACTIVE_MISCVALUE_BY_CATEGORY_KEY, GET_ALL_INACTIVE_MISCVALUE_BY_CATEGORY);
	}
	
	public static final String GET_ALL_MISCVALUE_BY_CATEGORY_KEY = "GET_ALL_MISCVALUE_BY_CATEGORY";
	/**
	 * Drops the date test, leaving four parameters: instance key, entity name, category code and
	 * language code.
	 */
	private static final String GET_ALL_MISCVALUE_BY_CATEGORY = "Select a.miscvalue_id, a.instance_pk, a.entity_name, " +
			"a.miscvalue_tp_cd, a.value_string, a.priority_tp_cd, a.source_ident_tp_cd, a.description, a.start_dt, a.end_dt, a.last_update_dt, " +
			"a.last_update_user, a.last_update_tx_id, a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, " +
			"a.valueattr_tp_cd_4, a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, a.attr0_value, " +
			"a.attr1_value, a.attr2_value, a.attr3_value, a.attr4_value, a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value from miscvalue a," +
			" cdmiscvaluetp b, cdmiscvaluecat c where a.instance_pk =? and a.entity_name = ? " +
			"and a.miscvalue_tp_cd = b.miscvalue_tp_cd and b.miscvalue_cat_cd=c.miscvalue_cat_cd and c.miscvalue_cat_cd=? " +
			"and b.lang_tp_cd=c.lang_tp_cd and b.lang_tp_cd=?";
	
	static {
		sqlStatements.put(GET_ALL_MISCVALUE_BY_CATEGORY_KEY, GET_ALL_MISCVALUE_BY_CATEGORY);
	}
	
	/**
	 * Package-private cache written by provideBObjClass; it stays null until the first call.
	 */
	static Class dwlValueBObjClass;
	static Class classForName(String name) {
		try {
			return Class.forName(name);		
		}
		catch(ClassNotFoundException ex) {
			// Turns the checked exception into an Error that keeps the original as its cause, so
			// callers need no catch clause and the missing class name stays in the stack trace.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}	
}
