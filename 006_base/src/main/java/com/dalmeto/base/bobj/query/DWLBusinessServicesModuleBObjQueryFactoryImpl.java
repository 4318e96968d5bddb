/*
 * Builds the query objects for hierarchies, hierarchy nodes, relationships and ultimate parents,
 * values, entity roles, groupings, grouping associations and access date values. Every factory
 * method runs the same guard on the query name, then hands the name and the control object
 * unchanged to the constructor of the matching query class. The factory keeps no state between
 * calls, so the methods can be called in any order.
 */
package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.bobj.query.BObjQuery;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

public class DWLBusinessServicesModuleBObjQueryFactoryImpl implements DWLBusinessServicesModuleBObjQueryFactory {
    public static final String copyright = "Licensed Materials -- Property of IBM\n" +
			"(c) Copyright IBM Corp. 2005, 2006\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Resource key, not the message itself: it is looked up in the common business services string
	 * bundle when the exception is built, so the text follows that bundle's locale.
	 */
	private static final String EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY = 
      "Exception_DWLBusinessServicesModuleBObjQueryFactoryImpl_QueryNameCannotBeEmpty";
      
	public BObjQuery createHierarchyBObjQuery(String queryName, DWLControl dwlControl) {
		// Blank names are rejected as well as null, because trim runs first: "  " trims to "" and
		// throws, while " hierQuery " passes and is handed on with its spaces kept.
		if (queryName == null || queryName.trim().equals("")) {
			// The failure is raised as an unchecked IllegalArgumentException, so callers get no
			// checked exception to declare.
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		// Only the name is checked; dwlControl may be null here and goes straight into the new
		// query.
		return new HierarchyBObjQuery(queryName, dwlControl);
	}
	
	/**
	 * Same blank-name guard as the hierarchy factory, but the result is a node query.
	 */
	public BObjQuery createHierarchyNodeBObjQuery(String queryName, DWLControl dwlControl) {
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		return new HierarchyNodeBObjQuery(queryName, dwlControl);
	}

	/**
	 * Returns a hierarchy relationship query after the same name check.
	 */
	public BObjQuery createHierarchyRelationshipBObjQuery(String queryName, DWLControl dwlControl) {
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		return new HierarchyRelationshipBObjQuery(queryName, dwlControl);
	}

	/**
	 * Returns a query for a hierarchy's ultimate parent after the same name check.
	 */
	public BObjQuery createHierarchyUltimateParentBObjQuery(String queryName, DWLControl dwlControl) {
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		return new HierarchyUltimateParentBObjQuery(queryName, dwlControl);
	}

    /**
     * Returns a value query after the same name check.
     */
    public BObjQuery createValueBObjQuery(String queryName, DWLControl dwlControl) { 
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		return new ValueBObjQuery(queryName, dwlControl);
    }

    /**
     * Returns an entity role query after the same name check.
     */
    public BObjQuery createEntityRoleBObjQuery(String queryName, DWLControl dwlControl) {
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		return new EntityRoleBObjQuery(queryName, dwlControl);
    }

    /**
     * Returns a grouping association query after the same name check.
     */
    public BObjQuery createGroupingAssociationBObjQuery(String queryName, DWLControl dwlControl) {
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		return new GroupingAssociationBObjQuery(queryName, dwlControl);
    }

    /**
     * Returns a grouping query after the same name check.
     */
    public BObjQuery createGroupingBObjQuery(String queryName, DWLControl dwlControl) {
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		return new GroupingBObjQuery(queryName, dwlControl);
    }

    /**
     * Returns an access date value query after the same name check.
     */
    public BObjQuery createAccessDateValueBObjQuery(String queryName, DWLControl dwlControl) {
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(
				ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
                EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}
		return new AccessDateValueBObjQuery(queryName, dwlControl);
    }
}
