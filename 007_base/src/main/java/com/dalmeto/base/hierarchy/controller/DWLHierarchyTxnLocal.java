/*
 * Local EJB view of the ten hierarchy add and update transactions, each taking one business object
 * and returning a DWLResponse. The signatures match the public methods of DWLHierarchyTxnBean one
 * for one, where every call routes through a single shared execute.
 */
package com.dalmeto.base.hierarchy.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.hierarchy.component.DWLEntityHierarchyRoleBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyRelationshipBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyUltimateParentBObj;

import javax.ejb.EJBLocalObject;

/**
 * The persistent hierarchy transactions (the _CONTROLLER names of DWLBusinessServicesTransactionName).
 */
public interface DWLHierarchyTxnLocal extends EJBLocalObject {

	public DWLResponse addHierarchy(DWLHierarchyBObj bObj);

	public DWLResponse addHierarchyNode(DWLHierarchyNodeBObj bObj);

	public DWLResponse addHierarchyRelationship(DWLHierarchyRelationshipBObj bObj);

	public DWLResponse addHierarchyUltimateParent(DWLHierarchyUltimateParentBObj bObj);

	public DWLResponse updateHierarchy(DWLHierarchyBObj bObj);

	public DWLResponse updateHierarchyNode(DWLHierarchyNodeBObj bObj);

	public DWLResponse updateHierarchyRelationship(DWLHierarchyRelationshipBObj bObj);

	public DWLResponse updateHierarchyUltimateParent(DWLHierarchyUltimateParentBObj bObj);

	/**
	 * The entity hierarchy role follows the same pattern, with one add and one update.
	 */
	public DWLResponse addEntityHierarchyRole(DWLEntityHierarchyRoleBObj bObj);

	public DWLResponse updateEntityHierarchyRole(DWLEntityHierarchyRoleBObj bObj);
}
