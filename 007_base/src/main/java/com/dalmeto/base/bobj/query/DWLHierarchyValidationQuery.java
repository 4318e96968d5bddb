package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.hierarchy.component.DWLHierarchyRelationshipValidationRSProcessor;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.bobj.query.AbstractBObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.util.HashMap;
import java.util.Map;

/**
 * Queries that validate hierarchy relationships: the parent nodes of a node, for walking up its
 * ancestors.
 */
public class DWLHierarchyValidationQuery extends AbstractBObjQuery {

	public final static String HIERARCHY_PARENT_NODES_QUERY = "HIERARCHY_PARENT_NODES_QUERY";

	// parameters: the child node id, then the time at which the relationship must be active
	private static final String HIERARCHY_PARENT_NODES_SQL = "SELECT A.PARENT_NODE_ID PARENT_NODE_ID FROM HIERARCHYREL A WHERE A.CHILD_NODE_ID = ? AND (A.END_DT IS NULL OR A.END_DT >= ?)";

	private static Map sqlStatements = new HashMap();

	static {
		sqlStatements.put(HIERARCHY_PARENT_NODES_QUERY, HIERARCHY_PARENT_NODES_SQL);
	}

	public DWLHierarchyValidationQuery(String aQueryName, DWLControl control) {
		super(aQueryName, control);
	}

	protected IResultSetProcessor provideResultSetProcessor() throws BObjQueryException {
		return new DWLHierarchyRelationshipValidationRSProcessor();
	}

	protected Class provideBObjClass() {
		return HierarchyNodeBObjQuery.loadClass("com.dalmeto.base.hierarchy.component.DWLHierarchyRelationshipBObj");
	}

	protected String provideSQLStatement() throws BObjQueryException {
		return (String) sqlStatements.get(queryName);
	}
}
