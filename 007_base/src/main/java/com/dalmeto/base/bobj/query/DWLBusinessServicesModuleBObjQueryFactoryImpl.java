package com.dalmeto.base.bobj.query;

import com.dalmeto.base.DWLControl;
import com.dalmeto.bobj.query.BObjQuery;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

/**
 * @(#)DWLBusinessServicesModuleBObjQueryFactoryImpl.java.
 *
 * The default implementation of the <code>DWLBusinessServicesModuleBObjQueryFactory</code>
 */

public class DWLBusinessServicesModuleBObjQueryFactoryImpl implements DWLBusinessServicesModuleBObjQueryFactory {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2005, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Resource bundle key names
	 */
	private static final String EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY = "Exception_DWLBusinessServicesModuleBObjQueryFactoryImpl_QueryNameCannotBeEmpty";

	/**
	 * Creates an instance of <code>HierarchyBObjQuery</code>.
	 *
	 * @param queryName The logical name for the query to be created
	 * @param dwlControl DWLControl the DWLControl object.
	 *
     * @see com.dalmeto.base.bobj.query.HierarchyBObjQuery
	 * @return a <code>HierarchyBObjQuery</code>
	 * @throws IllegalArgumentException thrown if the query name is null, empty, or blank
     */
	public BObjQuery createHierarchyBObjQuery(String queryName, DWLControl dwlControl) {
		// trim() makes a name of only spaces count as empty. The exception message is resolved
		// from the resource bundle, so its text depends on the locale bundle found.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		// Every call builds a new query object; no instance is shared or cached. dwlControl is
		// passed on without any check.
		return new HierarchyBObjQuery(queryName, dwlControl);
	}

	/**
	 * Creates an instance of <code>HierarchyNodeBObjQuery</code>.
	 *
	 * @param queryName The logical name for the query to be created
	 * @param dwlControl DWLControl the DWLControl object.
	 *
     * @see com.dalmeto.base.bobj.query.HierarchyNodeBObjQuery
     * @return an <code>HierarchyNodeBObjQuery</code>
	 * @throws IllegalArgumentException thrown if the query name is null, empty, or blank
     */
	public BObjQuery createHierarchyNodeBObjQuery(String queryName, DWLControl dwlControl) {
		// Same blank-name rule as createHierarchyBObjQuery. It is checked before anything is
		// constructed.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		return new HierarchyNodeBObjQuery(queryName, dwlControl);
	}

	/**
	 * Creates an instance of <code>HierarchyRelationshipBObjQuery</code>.
	 *
	 * @param queryName The logical name for the query to be created
	 * @param dwlControl DWLControl the DWLControl object.
	 *
     * @see com.dalmeto.base.bobj.query.HierarchyRelationshipBObjQuery
     * @return an <code>HierarchyRelationshipBObjQuery</code>
	 * @throws IllegalArgumentException thrown if the query name is null, empty, or blank
     */
	public BObjQuery createHierarchyRelationshipBObjQuery(String queryName, DWLControl dwlControl) {
		// Same blank-name rule as createHierarchyBObjQuery.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		return new HierarchyRelationshipBObjQuery(queryName, dwlControl);
	}

	/**
	 * Creates an instance of <code>HierarchyUltimateParentBObjQuery</code>.
	 *
	 * @param queryName The logical name for the query to be created
	 * @param dwlControl DWLControl the DWLControl object.
	 *
     * @see com.dalmeto.base.bobj.query.HierarchyUltimateParentBObjQuery
     * @return an <code>HierarchyUltimateParentBObjQuery</code>
	 * @throws IllegalArgumentException thrown if the query name is null, empty, or blank
     */
	public BObjQuery createHierarchyUltimateParentBObjQuery(String queryName, DWLControl dwlControl) {
		// Same blank-name rule as createHierarchyBObjQuery.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		return new HierarchyUltimateParentBObjQuery(queryName, dwlControl);
	}

	/**
	 * Creates an instance of <code>DWLHierarchyValidationQuery</code>.
	 *
	 * @param queryName      The logical name for the query to be created
	 * @param dwlControl     DWL control
     * @return an <code>DWLHierarchyValidationQuery</code>
	 * @throws IllegalArgumentException thrown if the query name is null, empty, or blank
     */
	public BObjQuery createHierarchyValidationQuery(String queryName, DWLControl dwlControl) {
		// Same blank-name rule. The object returned is a DWLHierarchyValidationQuery, matching the
		// factory method's name only in part.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		return new DWLHierarchyValidationQuery(queryName, dwlControl);
	}

	/**
	 * Creates an instance of <code>ValueBObjQuery</code>.
	 *
	 * @param queryName      The logical name for the query to be created
	 * @param dwlControl     DWL control
	 * @return an <code>ValueBObjQuery</code>
	 * @throws IllegalArgumentException thrown if the query name is null, empty, or blank
	 */
	public BObjQuery createValueBObjQuery(String queryName, DWLControl dwlControl) {
		// Same blank-name rule as createHierarchyBObjQuery.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		return new ValueBObjQuery(queryName, dwlControl);
	}

	/**
	 * @see com.dalmeto.base.bobj.query.EntityRoleBObjQuery
	 */
	public BObjQuery createEntityRoleBObjQuery(String queryName, DWLControl dwlControl) {
		// Its javadoc lists no exception, but a null or blank name throws IllegalArgumentException
		// here too.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		return new EntityRoleBObjQuery(queryName, dwlControl);
	}

	/**
	 * @see com.dalmeto.base.bobj.query.GroupingAssociationBObjQuery
	 */
	public BObjQuery createGroupingAssociationBObjQuery(String queryName, DWLControl dwlControl) {
		// Its javadoc lists no exception, but a null or blank name throws IllegalArgumentException
		// here too.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		return new GroupingAssociationBObjQuery(queryName, dwlControl);
	}

	/**
	 * @see com.dalmeto.base.bobj.query.GroupingBObjQuery
	 */
	public BObjQuery createGroupingBObjQuery(String queryName, DWLControl dwlControl) {
		// Its javadoc lists no exception, but a null or blank name throws IllegalArgumentException
		// here too.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		return new GroupingBObjQuery(queryName, dwlControl);
	}

	/**
	 * Creates an instance of <code>AccessDateValueBObjQuery</code>.
	 *
	 * @param queryName      The logical name for the query to be created
	 * @param dwlControl     DWL control
	 * @return an <code>AccessDateValueBObjQuery</code>
	 * @throws IllegalArgumentException thrown if the query name is null, empty, or blank
	 */
	 public BObjQuery createAccessDateValueBObjQuery(String queryName, DWLControl dwlControl) {
		// Only blankness is checked. A name that is not one of AccessDateValueBObjQuery's
		// identifiers still gets through.
		if (queryName == null || queryName.trim().equals("")) {
			throw new IllegalArgumentException(ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_QUERY_NAME_CANNOT_BE_EMPTY));
		}

		// With an unknown name, provideSQLStatement returns null later rather than failing at this
		// point.
		return new AccessDateValueBObjQuery(queryName, dwlControl);
	 }

}
