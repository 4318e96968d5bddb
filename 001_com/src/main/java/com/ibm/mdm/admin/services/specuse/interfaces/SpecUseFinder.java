package com.ibm.mdm.admin.services.specuse.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.specuse.component.EntitySpecUseInquiryBObj;

/**
 * Admin-side inquiries for entity spec use entries; extending IDWLAdminController makes every
 * implementation an admin controller. Each lookup hands back a DWLResponse wrapping the results,
 * not the beans themselves. getAllEntitySpecUses takes no DWLControl, unlike the other three.
 * useAsOfDate is a plain String, so its format is not checked by type.
 */
public interface SpecUseFinder extends IDWLAdminController {
	/**
	 * Interface fields are implicitly public static final, and implementing classes inherit this
	 * constant. It is a compile-time constant, so classes referencing it get the value copied in
	 * when they are compiled.
	 */
	public static final String copyright = 
        "Licensed Materials -- Property of Exemplar Soft\n" + 
        "(c) Copyright Exemplar Soft 2007, 2014\n" +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Exemplar Soft.";

	/**
	 * Gets a single entity spec use entry with the provided spec use id.
	 * 
	 * @param entitySpecUseId
	 *            - the entity spec use id to search with
	 * @param cont
	 *            - DWL control
	 * @return the response holding the found entry
	 * @throws DWLBaseException
	 */
	public DWLResponse getEntitySpecUse(String entitySpecUseId, DWLControl cont)
			throws DWLBaseException;

	/**
	 * Gets a list of all entity spec use entries with the provided entity name
	 * and entity id
	 * 
	 * @param entityName
	 *            - the entity name to search with
	 * @param entityId
	 *            - the entity id to search with
	 * @param useAsOfDate
	 *            - the as of date to search with
	 * @param cont
	 *            - DWL control
	 * @return the response holding the found entries
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllEntitySpecUsesByEntityId(String entityName,
			String entityId, String useAsOfDate, DWLControl cont)
			throws DWLBaseException;

	/**
	 * Gets a list of all entity spec use entries with the provided spec id
	 * 
	 * @param specId
	 *            - the spec id to search with
	 * @param useAsOfDate
	 *            - the as of date to search with
	 * @param cont
	 *            - DWL control
	 * @return the response holding the found entries
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllEntitySpecUsesBySpecId(String specId,
			String useAsOfDate, DWLControl cont) throws DWLBaseException;

	/**
	 * Gets a list of all entity spec use entries with the provided inquiry bean
	 * 
	 * @param inquiryBObj
	 *            - the bean containing search values for the search
	 * @return the response holding the found entries
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllEntitySpecUses(
			EntitySpecUseInquiryBObj inquiryBObj) throws DWLBaseException;
}
