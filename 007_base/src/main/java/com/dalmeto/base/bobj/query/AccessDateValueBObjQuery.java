/*
 * Maps logical query names to fixed SQL over the current and history access-date tables. The base
 * query class obtains three things through the provide methods: the SQL for the name given at
 * construction, a new result-set processor, and the business-object class that rows become. The
 * name-to-SQL map is static and is filled once when the class loads, so every instance shares it.
 * An unknown name finds no SQL.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.accessdatevalue.component.DWLAccessDateValueResultSetProcessor;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.util.HashMap;
import java.util.Map;

public class AccessDateValueBObjQuery extends AbstractBObjQuery {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2005, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Shared by all instances and filled only in the static block below. Nothing here adds to it
	 * later.
	 */
	private static Map sqlStatements = new HashMap();

	//Sql Query Identifiers
	public static final String ACCESS_DATE_VALUE_QUERY = "ACCESS_DATE_VALUE_QUERY";
	public static final String ACCESS_DATE_VALUES_BY_ATTRIB_QUERY = "ACCESS_DATE_VALUES_BY_ATTRIB_QUERY";
	public static final String ACCESS_DATE_VALUE_HISTORY_QUERY = "ACCESS_DATE_VALUE_HISTORY_QUERY";
	/**
	 * The map key is this string's value, which is not the same as the constant's name, so callers
	 * must pass the constant itself.
	 */
	public static final String ACCESS_DATE_VALUES_BY_ATTRIB_HISTORY_QUERY = "ACCESS_DATE_VALUES_HISTORY_BY_ATTRIB_QUERY";
	public static final String ACCESS_DATE_VALUE_BY_ENTITY_LIGHT_IMAGES_QUERY = "ACCESS_DATE_VALUE_BY_ENTITY_LIGHT_IMAGES_QUERY";

	//Sql Query Statements
	public static final String ACCESS_DATE_VALUE_QUERY_SQL = "SELECT "
		+ "ACC_DATE_VAL_ID, "
		+ "INSTANCE_PK, "
		+ "ENTITY_NAME, "
		+ "COL_NAME, "
		+ "DESCRIPTION, "
		+ "LAST_USED_DT, "
		+ "LAST_VERIFIED_DT, "
		+ "LAST_UPDATE_DT, "
		+ "LAST_UPDATE_USER, "
		+ "LAST_UPDATE_TX_ID "
		+ "FROM ACCESSDATEVAL "
		+ "WHERE ACC_DATE_VAL_ID = ?";
	
	public static final String ACCESS_DATE_VALUES_BY_ATTRIB_QUERY_SQL = "SELECT "
		+ "ACC_DATE_VAL_ID, "
		+ "INSTANCE_PK, "
		+ "ENTITY_NAME, "
		+ "COL_NAME, "
		+ "DESCRIPTION, "
		+ "LAST_USED_DT, "
		+ "LAST_VERIFIED_DT, "
		+ "LAST_UPDATE_DT, "
		+ "LAST_UPDATE_USER, "
		+ "LAST_UPDATE_TX_ID "
		+ "FROM ACCESSDATEVAL "
		+ "WHERE ENTITY_NAME = ? AND INSTANCE_PK = ?";

	/**
	 * Binds the id, then the same as-of timestamp twice. A row matches if its interval covers that
	 * time, or if it is still open and began at or before it. For an as-of time of 10:00, an open
	 * row from 09:00 matches; a row from 08:00 to 09:00 does not. Only the ten record columns are
	 * selected, none of the H_ columns.
	 */
	public static final String ACCESS_DATE_VALUE_HISTORY_QUERY_SQL = "SELECT "
		+ "ACC_DATE_VAL_ID, "
		+ "INSTANCE_PK, "
		+ "ENTITY_NAME, "
		+ "COL_NAME, "
		+ "DESCRIPTION, "
		+ "LAST_USED_DT, "
		+ "LAST_VERIFIED_DT, "
		+ "LAST_UPDATE_DT, "
		+ "LAST_UPDATE_USER, "
		+ "LAST_UPDATE_TX_ID "
		+ "FROM H_ACCESSDATEVAL "
		+ "WHERE ACC_DATE_VAL_ID = ? "
		+ "AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

	/**
	 * Binds entity name, instance key, then the as-of timestamp twice, with the same interval rule
	 * as the query above. Unlike that query, it also returns the history columns, renaming the
	 * history id to HIST_ID_PK.
	 */
	public static final String ACCESS_DATE_VALUES_BY_ATTRIB_HISTORY_QUERY_SQL = "SELECT "
		+ "H_ACC_DATE_VAL_ID as HIST_ID_PK, "
		+ "H_ACTION_CODE, "
		+ "H_CREATED_BY, "
		+ "H_CREATE_DT, "
		+ "H_END_DT, "
		+ "ACC_DATE_VAL_ID, "
		+ "INSTANCE_PK, "
		+ "ENTITY_NAME, "
		+ "COL_NAME, "
		+ "DESCRIPTION, "
		+ "LAST_USED_DT, "
		+ "LAST_VERIFIED_DT, "
		+ "LAST_UPDATE_DT, "
		+ "LAST_UPDATE_USER, "
		+ "LAST_UPDATE_TX_ID "
		+ "FROM H_ACCESSDATEVAL "
		+ "WHERE ENTITY_NAME = ? AND INSTANCE_PK = ? "
		+ "AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
		
	/**
	 * Takes four parameters: entity name, instance key, and a start and end time. BETWEEN includes
	 * both ends. Only the id and update time come back, not the full record.
	 */
	private static final String ACCESS_DATE_VALUE_BY_ENTITY_LIGHT_IMAGES_QUERY_SQL = "SELECT ACC_DATE_VAL_ID, LAST_UPDATE_DT "
		+ "FROM H_ACCESSDATEVAL "
		+ "WHERE ENTITY_NAME = ? "
		+ "AND INSTANCE_PK = ? "
		+ "AND (LAST_UPDATE_DT BETWEEN ? AND ?)";


	static {
		// Runs once at class load, before any instance can ask provideSQLStatement for a name.
		sqlStatements.put(ACCESS_DATE_VALUE_QUERY,ACCESS_DATE_VALUE_QUERY_SQL);
		sqlStatements.put(ACCESS_DATE_VALUES_BY_ATTRIB_QUERY,ACCESS_DATE_VALUES_BY_ATTRIB_QUERY_SQL);
		sqlStatements.put(ACCESS_DATE_VALUE_HISTORY_QUERY,ACCESS_DATE_VALUE_HISTORY_QUERY_SQL);
		sqlStatements.put(ACCESS_DATE_VALUES_BY_ATTRIB_HISTORY_QUERY,ACCESS_DATE_VALUES_BY_ATTRIB_HISTORY_QUERY_SQL);
		sqlStatements.put(ACCESS_DATE_VALUE_BY_ENTITY_LIGHT_IMAGES_QUERY, ACCESS_DATE_VALUE_BY_ENTITY_LIGHT_IMAGES_QUERY_SQL);
	}

	/**
	 * Cache for provideBObjClass. It starts null and is set on the first lookup. There is no
	 * locking, so two first calls at once may both look the class up and store the result.
	 */
	static Class dwlAccessDateValueBObjClass;

	/**
	 * Constructor for AccessDateValueBObjQuery.
	 * @param queryName
	 */
	public AccessDateValueBObjQuery(String queryName, DWLControl
        dwlControl) {
		super(queryName, dwlControl);
	}

	/* (non-Javadoc)
	 * @see com.dalmeto.bobj.query.AbstractBObjQuery#provideSQLStatement()
	 */
	protected String provideSQLStatement() throws BObjQueryException {
		// Returns null when queryName is not one of the five keys put in the static block.
		return (String)sqlStatements.get(queryName);
	}

	/* (non-Javadoc)
	 * @see com.dalmeto.bobj.query.AbstractBObjQuery#provideResultSetProcessor()
	 */
	protected IResultSetProcessor provideResultSetProcessor() throws BObjQueryException {
		// A fresh processor is built on every call rather than shared.
		return new DWLAccessDateValueResultSetProcessor();
	}

	/* (non-Javadoc)
	 * @see com.dalmeto.bobj.query.AbstractBObjQuery#provideBObjClass()
	 */
	protected Class provideBObjClass() {
		// loaded lazily and cached on first use
		if (dwlAccessDateValueBObjClass == null){
			try {
				// The class is found by name at run time, so renaming or moving it compiles fine
				// but fails on first use.
				dwlAccessDateValueBObjClass = Class.forName("com.dalmeto.base.accessdatevalue.component.DWLAccessDateValueBObj");
			} catch (ClassNotFoundException e) {
				// The checked exception is wrapped in an Error with the original as its cause, so
				// callers that catch only Exception will not stop it.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
			}
		}
		return dwlAccessDateValueBObjClass;
	}

}
