package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.bobj.query.BObjQuery;

/**
 * Declares one factory method per query type, each taking a query name and control object and
 * returning a BObjQuery. BOBJ_QUERY_FACTORY is a fixed key string. In the default implementation,
 * each method rejects a null, empty or blank name with IllegalArgumentException. Otherwise it
 * builds the matching query class.
 */
public interface DWLBusinessServicesModuleBObjQueryFactory {

    public static final String BOBJ_QUERY_FACTORY = "DWLBusinessServices.BObjQueryFactory";

	BObjQuery createHierarchyBObjQuery(String queryName, DWLControl control);

	BObjQuery createHierarchyNodeBObjQuery(String queryName, DWLControl control);

	BObjQuery createHierarchyRelationshipBObjQuery(String queryName, DWLControl control);

	BObjQuery createHierarchyUltimateParentBObjQuery(String queryName, DWLControl control);

	BObjQuery createHierarchyValidationQuery(String queryName, DWLControl control);

	BObjQuery createValueBObjQuery(String queryName, DWLControl control);

	BObjQuery createEntityRoleBObjQuery(String queryName, DWLControl control);

	BObjQuery createGroupingAssociationBObjQuery(String queryName, DWLControl control);

	BObjQuery createGroupingBObjQuery(String queryName, DWLControl control);

	BObjQuery createAccessDateValueBObjQuery(String queryName, DWLControl control);
}
