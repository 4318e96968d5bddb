package com.dalmeto.base.grouping.interfaces;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.externalrule.ExternalRuleException;
import com.dalmeto.base.grouping.component.DWLGroupingAssociationBObj;
import com.dalmeto.base.grouping.component.DWLGroupingBObj;

import java.util.Vector;

/**
 * This interface is for the Grouping CRUD operation.
 * 
 */
public interface IGrouping extends IDWLComponent {

		/**
		 * Interface fields are implicitly public, static and final, so every implementing class
		 * inherits this constant and the written modifiers add nothing.
		 */
		public static final String copyright = "Licensed Materials -- Property of Example Corp.\n"
		+ "(c) Copyright Example Corp. 2005, 2006\nUS Government Users Restricted "
		+ "Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * This method is to add a grouping record.
	 * 
	 * @param DWLGroupingBObj object
	 * @return DWLGroupingBObj object
	 * @exception DWLBaseException
	 */
	DWLGroupingBObj addGrouping(DWLGroupingBObj aObject)
			throws DWLBaseException;
	/**
	 * This method updates an existing grouping record.
	 * 
	 * @param DWLGroupingBObj object
	 * @return DWLGroupingBObj object
	 * @exception DWLBaseException
	 */
	DWLGroupingBObj updateGrouping(DWLGroupingBObj aObject)
			throws DWLBaseException;
	/**
	 * This method returns the grouping record specified by the Grouping name.
	 * 
	 * @param String Grouping name
	 * @param String entity name
	 * @param DWLControl object
	 * @return DWLGroupingBObj object
	 * @exception DWLBaseException
	 */
	DWLGroupingBObj getGrouping(String grpName, String entityName, DWLControl control)
			throws DWLBaseException;
	/**
	 * This method returns the grouping specified by the grouping IDPK.
	 * 
	 * @param String grouping IDPK
	 * @param DWLControl object
	 * @return DWLGrouping object
	 * @exception DWLBaseException
	 */
	DWLGroupingBObj getGrouping(String groupingIdPK,
			DWLControl control) throws DWLBaseException;

	/**
	 * This method creates a new record in the GroupingAssociation table.
	 * 
	 * @param DWLGroupingAssociationBObj object
	 * @return DWLGroupingAssociationBObj object
	 * @exception DWLBaseException
	 */
	DWLGroupingAssociationBObj addGroupingAssociation(DWLGroupingAssociationBObj groupingAssoc)
			throws DWLBaseException;
	/**
	 * This method updates an existing grouping association record.
	 * 
	 * @param DWLGroupingAssociationBObj object
	 * @return DWLGroupingAssociationBObj object
	 * @exception DWLBaseException
	 */
	DWLGroupingAssociationBObj updateGroupingAssociation(DWLGroupingAssociationBObj groupingAssoc)
			throws DWLBaseException;

	/**
	 * This method returns the grouping association record specified by the 
	 * GroupingAssociation IDPK.
	 * 
	 * @param String GroupingAssociation IDPK
	 * @param DWLControl object
	 * @return DWLGroupingAssociation object
	 * @exception DWLBaseException
	 */
	DWLGroupingAssociationBObj getGroupingAssociation(String groupingAssociationIdPK,
			DWLControl control) throws DWLBaseException;
	/**
	 * This method returns the business object specified by the GroupingAssociation record.
	 * 
	 * @param groupingAssociationBObj object.
	 * @param entityName
	 * @param control
	 * @return DWLCommon
	 * @throws DWLBaseException
	 * @throws ExternalRuleException
	 */
	DWLCommon getGroupingAssociatedBusinessObject(DWLGroupingAssociationBObj groupingAssociationBObj,
			String entityName, DWLControl control) throws DWLBaseException, ExternalRuleException;
	/**
	 * This method retrieves all the grouping association objects with the grouping object's IDPK.
	 * 
	 * @param groupingIdPK
	 * @param effectiveDate
	 * @param control
	 * @return Vector
	 * @throws DWLBaseException
	 */
	public Vector getAllGroupingAssociationsByGroupingId(String groupingIdPK, String effectiveDate, DWLControl control)
	throws DWLBaseException ;
	/**
	 * This method retrieves all the grouping association objects with the instance IDPK and the grouping object's IDPK.
	 * 
	 * @param instanceIdPK
	 * @param groupingIdPK
	 * @param effectiveDate
	 * @param control
	 * @return Vector
	 * @throws DWLBaseException
	 */
	public Vector getAllGroupingAssociationsByGroupingIdAndInstancePK(String instanceIdPK,String groupingIdPK, String effectiveDate, DWLControl control)
	throws DWLBaseException ;
	/**
	 * This method retrieves all the grouping association objects with an instance and a list
	 * of groupings.
	 * 
	 * @param instanceIdPK
	 * @param groupingFilter List.
	 * @param entityName Name of the entity returned.
	 * @param effectiveDate Date of object to be returned
	 * @param control DWLControl instance
	 * @return Vector
	 * @throws DWLBaseException
	 */
	public Vector getAllGroupingBObjsByInstancePKAndGroupingFilter(String instanceIdPK, Vector groupingFilter, String entityName, String effectiveDate, DWLControl control)
	throws DWLBaseException;
	/**
	 * This method retrieves all the grouping association objects with an instance and a list of groupings.
	 * 
	 * @param instanceIdPK
	 * @param groupingFilter List.
	 * @param entityName Name of the entity returned.
	 * @param effectiveDate Date of object to be returned
	 * @param associationFilter
	 * @param control
	 * @return Vector
	 * @throws DWLBaseException
	 */
	public Vector getAllGroupingBObjsByInstancePKAndGroupingFilterAndAssocFilter(String instanceIdPK, Vector groupingFilter, String entityName,
								String effectiveDate, String associationFilter, DWLControl control)
	throws DWLBaseException;
	/**
	 * This method retrieves any grouping objects whose name like the given name and of the specified type.
	 * 
	 * @param name
	 * @param groupingTpCd.
	 * @param effectiveDate Effective date of the objects to be returned.
	 * @param control
	 * @return Vector
	 * @throws DWLBaseException
	 */
	public Vector getAllGroupingBObjsByNameAndType(String name, String groupingTpCd, String effectiveDate, DWLControl control)
	throws DWLBaseException;
	/**
	 * This method retrieves all grouping association objects associated with a party.
	 * 
	 * @param partyIdPK
	 * @param groupingTpCd.
	 * @param effectiveDate Effective date of the objects to be returned.
	 * @param control
	 * @return Vector
	 * @throws DWLBaseException
	 */
	public Vector getAllGroupingAssociationsByParty(String partyIdPK, String groupingTpCd, String effectiveDate, DWLControl control)
	throws DWLBaseException;
	/**
	 * This method deletes a grouping association record.
	 * 
	 * @param groupingAssociationBObj
	 * @return DWLGroupingAssociationBObj Deleted object.
	 * @throws DWLBaseException
	 */
	public DWLGroupingAssociationBObj deleteGroupingAssociation(DWLGroupingAssociationBObj groupingAssociationBObj) 
	throws DWLBaseException;
	
	/**
	 * This returns nothing and takes no DWLControl, unlike the getters, so any loaded data can
	 * reach the caller only through the groupingBObj passed in.
	 */
	public void loadGroupingBeforeImage(DWLGroupingBObj groupingBObj) 
	throws DWLBaseException;
	/**
	 * Same shape as loadGroupingBeforeImage: any result must be carried on the association object
	 * passed in.
	 */
	public void loadGroupingAssociationBeforeImage(DWLGroupingAssociationBObj groupingAssociationBObj) 
	throws DWLBaseException;
	
}
