/*
 * Maps each entity role query name to its SQL text, which is built by concatenating shared
 * fragments once in a static block. Current queries read ENTITYROLE, and history queries read
 * H_ENTITYROLE with extra history columns. Time filters are appended after the context or player
 * conditions, so placeholder order matters. The base query class gets the SQL by name and reads
 * rows with the entity role result set processor.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.entityrole.component.DWLEntityRoleResultSetProcessor;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.util.HashMap;
import java.util.Map;

/**
 * Query objects for entity roles, by the query names the entity role component uses: by key, or
 * by context (and role player), all, active or inactive at a time, or as of a time from the
 * history table.
 */
public class EntityRoleBObjQuery extends AbstractBObjQuery {

	/**
	 * Filled once by the static block and only read afterwards. An unknown query name yields null
	 * from provideSQLStatement.
	 */
	private static Map sqlStatements = new HashMap();

	private static final String COLUMNS = "ENTITY_ROLE_ID, ENTITY_NAME, INSTANCE_PK, CONTEXT_ENTITY_NAME, "
			+ "CONTEXT_INSTANCE_PK, ROLE_TP_CD, DESCRIPTION, START_DT, END_DT, END_REASON_TP_CD, LAST_UPDATE_DT, "
			+ "LAST_UPDATE_USER, LAST_UPDATE_TX_ID";
	/**
	 * The history key is aliased HIST_ID_PK, so history rows carry it under that label next to the
	 * regular columns.
	 */
	private static final String HISTORY_COLUMNS = "H_ENTITY_ROLE_ID AS HIST_ID_PK, H_ACTION_CODE, H_CREATED_BY, "
			+ "H_CREATE_DT, H_END_DT, " + COLUMNS;
	private static final String BY_CONTEXT = " WHERE CONTEXT_ENTITY_NAME = ? AND CONTEXT_INSTANCE_PK = ?";
	/**
	 * Placeholders in order: context entity name, context instance key, player entity name, player
	 * instance key.
	 */
	private static final String BY_CONTEXT_AND_PLAYER = BY_CONTEXT + " AND ENTITY_NAME = ? AND INSTANCE_PK = ?";
	/**
	 * Takes one time value. A role with no end date, or with an end date at or after that time,
	 * counts as active.
	 */
	private static final String ACTIVE = " AND (END_DT IS NULL OR END_DT >= ?)";
	/**
	 * This is the complement of ACTIVE for the same time. A NULL end date fails the comparison, so
	 * a role with no end date is never inactive.
	 */
	private static final String INACTIVE = " AND END_DT < ?";
	/**
	 * The same time is bound twice. It matches the history row whose span from LAST_UPDATE_DT to
	 * H_END_DT contains the time, or an open row updated at or before it.
	 */
	private static final String AS_OF = " AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
	private static final String CURRENT = "SELECT " + COLUMNS + " FROM ENTITYROLE";
	private static final String HISTORY = "SELECT " + HISTORY_COLUMNS + " FROM H_ENTITYROLE";

	static {
		sqlStatements.put("ENTITY_ROLE_QUERY", CURRENT + " WHERE ENTITY_ROLE_ID = ?");
		// Three placeholders: the role key, then the time twice.
		sqlStatements.put("ENTITY_ROLE_HISTORY_QUERY", HISTORY + " WHERE ENTITY_ROLE_ID = ?" + AS_OF);
		sqlStatements.put("ENTITY_ROLES_BY_CONTEXT_ENTITYNAME_INSTANCEPK_QUERY", CURRENT + BY_CONTEXT);
		sqlStatements.put("ENTITY_ROLES_ACTIVE_BY_CONTEXT_ENTITYNAME_INSTANCEPK_QUERY", CURRENT + BY_CONTEXT + ACTIVE);
		sqlStatements.put("ENTITY_ROLES_INACTIVE_BY_CONTEXT_ENTITYNAME_INSTANCEPK_QUERY", CURRENT + BY_CONTEXT + INACTIVE);
		// Four placeholders: the two context values, then the time twice.
		sqlStatements.put("ENTITY_ROLE_HISTORY_BY_CONTEXT_ENTITYNAME_INSTANCEPK_QUERY", HISTORY + BY_CONTEXT + AS_OF);
		sqlStatements.put("ENTITY_ROLES_BY_CONTEXTENTITYNAME_CONTEXTINSTANCEPK_PLAYERENTITYNAME_PLAYERINSTANCEPK_QUERY",
				CURRENT + BY_CONTEXT_AND_PLAYER);
		sqlStatements.put("ENTITY_ROLES_ACTIVE_BY_CONTEXTENTITYNAME_CONTEXTINSTANCEPK_PLAYERENTITYNAME_PLAYERINSTANCEPK_QUERY",
				CURRENT + BY_CONTEXT_AND_PLAYER + ACTIVE);
		sqlStatements.put("ENTITY_ROLES_INACTIVE_BY_CONTEXTENTITYNAME_CONTEXTINSTANCEPK_PLAYERENTITYNAME_PLAYERINSTANCEPK_QUERY",
				CURRENT + BY_CONTEXT_AND_PLAYER + INACTIVE);
		// Six placeholders: the four context and player values, then the time twice.
		sqlStatements.put("ENTITY_ROLES_HISTORY_BY_CONTEXTENTITYNAME_CONTEXTINSTANCEPK_PLAYERENTITYNAME_PLAYERINSTANCEPK_QUERY",
				HISTORY + BY_CONTEXT_AND_PLAYER + AS_OF);
	}

	public EntityRoleBObjQuery(String queryName, DWLControl control) {
		super(queryName, control);
	}

	protected String provideSQLStatement() throws BObjQueryException {
		return (String) sqlStatements.get(queryName);
	}

	protected IResultSetProcessor provideResultSetProcessor() throws BObjQueryException {
		return new DWLEntityRoleResultSetProcessor();
	}

	protected Class provideBObjClass() {
		return com.dalmeto.base.entityrole.component.DWLEntityRoleBObj.class;
	}
}
