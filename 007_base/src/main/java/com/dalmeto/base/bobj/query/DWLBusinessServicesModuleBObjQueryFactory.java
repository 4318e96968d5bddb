package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.bobj.query.BObjQuery;

/**
 * Creates this module's query objects. Every method takes a logical query name and the request's
 * DWLControl.
 */
public interface DWLBusinessServicesModuleBObjQueryFactory {

    public static final String BOBJ_QUERY_FACTORY = "DWLBusinessServices.BObjQueryFactory";

	BObjQuery createHierarchyBObjQuery(String s, DWLControl control);

	BObjQuery createHierarchyNodeBObjQuery(String s, DWLControl control);

	BObjQuery createHierarchyRelationshipBObjQuery(String s, DWLControl control);

	BObjQuery createHierarchyUltimateParentBObjQuery(String s, DWLControl control);

	BObjQuery createHierarchyValidationQuery(String s, DWLControl control);

	BObjQuery createValueBObjQuery(String s, DWLControl control);

	BObjQuery createEntityRoleBObjQuery(String s, DWLControl control);

	BObjQuery createGroupingAssociationBObjQuery(String s, DWLControl control);

	BObjQuery createGroupingBObjQuery(String s, DWLControl control);

	/**
	 * The name given here should be one of the identifiers defined in AccessDateValueBObjQuery.
	 */
	BObjQuery createAccessDateValueBObjQuery(String s, DWLControl control);
}
