/*
 * Local EJB interface for adding and updating admin metadata: elements, element attributes,
 * groups, inquiry levels, inquiry level groups and inquiry level queries. Each method takes one
 * business object and returns a DWLResponse. Add methods declare DWLCreateException and update
 * methods declare DWLUpdateException, except the two inquiry level query methods. A caller gets an
 * instance from DWLAdminMetadataTxnLocalHome.create().
 */
package com.dalmeto.base.admin.services.metadata.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementAttributeBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.InqLevelQueryBObj;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

import javax.ejb.EJBLocalObject;

public interface DWLAdminMetadataTxnLocal extends EJBLocalObject {
	public DWLResponse addMetaElement(DWLVElementBObj vElementHandle)
			throws DWLCreateException;

	public DWLResponse addMetaElementAttribute(
			DWLVElementAttributeBObj vElementAttributeHandle)
			throws DWLCreateException;

	public DWLResponse addMetaGroup(DWLVGroupBObj vGroupHandle)
			throws DWLCreateException;

	public DWLResponse updateMetaElement(DWLVElementBObj vElementHandle)
			throws DWLUpdateException;

	public DWLResponse updateMetaElementAttribute(
			DWLVElementAttributeBObj vElementAttributeHandle)
			throws DWLUpdateException;

	public DWLResponse updateMetaGroup(DWLVGroupBObj vGroupHandle)
			throws DWLUpdateException;

	public DWLResponse addInqLevel(DWLInqLevelBObj inqlvlHandle)
			throws DWLCreateException;

	public DWLResponse addInqLevelGroup(DWLInqLevelGroupBObj inqLevelGroupBObj)
			throws DWLCreateException;

	public DWLResponse updateInqLevel(DWLInqLevelBObj inqlvlHandle)
			throws DWLUpdateException;

	public DWLResponse updateInqLevelGroup(DWLInqLevelGroupBObj inqLevelGroupBObj) throws DWLUpdateException;

	/**
	 * Declares DWLBaseException rather than DWLCreateException, so callers must catch that type.
	 */
	public DWLResponse addInqLevelQuery(InqLevelQueryBObj inqLevelQueryBObj) throws DWLBaseException;

	/**
	 * Also declares DWLBaseException, unlike the other update methods.
	 */
	public DWLResponse updateInqLevelQuery(InqLevelQueryBObj inqLevelQueryBObj) throws DWLBaseException;

}
