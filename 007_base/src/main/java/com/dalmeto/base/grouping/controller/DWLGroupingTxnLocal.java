/*
 * Local EJB view of the grouping transaction controller. It has five calls, each taking the
 * business object to add, update or delete and returning a DWLResponse that carries the status and
 * resulting object.
 */
package com.dalmeto.base.grouping.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.grouping.component.DWLGroupingAssociationBObj;
import com.dalmeto.base.grouping.component.DWLGroupingBObj;

import javax.ejb.EJBLocalObject;

/**
 * The persistent grouping transactions.
 */
public interface DWLGroupingTxnLocal extends EJBLocalObject {

	public DWLResponse addGrouping(DWLGroupingBObj bObj);

	public DWLResponse updateGrouping(DWLGroupingBObj bObj);

	public DWLResponse addGroupingAssociation(DWLGroupingAssociationBObj bObj);

	public DWLResponse updateGroupingAssociation(DWLGroupingAssociationBObj bObj);

	public DWLResponse deleteGroupingAssociation(DWLGroupingAssociationBObj bObj);
}
