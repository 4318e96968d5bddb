package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.base.composite.expression.objects.SubstitutionExpression;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.requestHandler.DWLTransaction;

import java.util.Collection;

/**
 * IDWLRequestBObj is the interface implemented by a business object that is part of a composite transaction. 
 * Each business object that is part of a composite transaction should implement this interface for the purpose 
 * of being able to retrieve that object from a linked list of objects.
 */
public interface IDWLRequestBObj 
{
  /**
   * Interface fields are implicitly static and final, so every implementing class inherits this
   * constant. Implementations form a singly linked list walked with getNext(); each element keeps
   * its own status and error flag.
   */
  public static final String	copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2004, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	/**
	 * Each implementation is responsible for keeping the status information in the object.
	 * 
	 * @return DWLStatus - status for this object
	 */
	public DWLStatus getStatus();

	/**
	 * Returns the transaction associated with this object.
	 * 
	 * @return DWLTransaction
	 */
	public DWLTransaction getDefaultTransaction();

	/**
	 * Perform basic validations on the object like null checks.
	 * 
	 * @return validation result
	 */
	public boolean validate();	

	/**
	 * Indicates the status of the object.  The implementation is required to keep the status of the object.
	 * @return boolean - hasError
	 */
	public boolean hasError();	

	/**
	 * Set control to the business object to be used for further processing.
	 * 
	 * @param control, control for the business object
	 * @param controlType, type of the control
	 */
	public void setControl(Object control, String controlType);

	/**
	 * Sets the application name to use for this object.
	 *   
	 * @param applicationName
	 */
	public void setDefaultApplicationName(String applicationName);

	/**
	 * Business objects that have security requirements should implement the declaration per the 
	 * implementation into the business object.
	 * 
	 * @return 	boolean - returns true if the object is successfully authorized
	 * @throws	CompositeSecurityException 
	 */
	public boolean checkSecurity()
	throws CompositeSecurityException;

	/**
	 * This is used as part of Transaction Correlation, to check whether this object
	 * takes part in the correlation.
	 * 
	 * @return boolean - the correlator check result
	 */
	public boolean checkTxnCorrelatorId();

	/**
         * This method is used in Transaction Correlation to get the correlator id of the business object. 
	 * If it is not null then it should be included in the Transaction Correlation Logic
         * @return the correlatorId
	 */
	public String getTxnCorrelatorId();

	/**
         * Correlate other objects to this object
	 */
	public void correlate();


	/**
	 * This is to facilitate transaction sequencing flag per object.
	 *
	 * @return sortByTxnSequence
	 */
	public boolean sortByTxnSequence();

	/**
	 * Each object is part of a linked list. The next object is retrieved by calling getNext method on the current object.
	 * 
	 * @return IDWLRequestBObj - the next IDWLRequestBObj in the linked list
	 */
	public IDWLRequestBObj getNext();

	/**
	 * Get the current object in the linked list
	 * @return IDWLRequestBObj - the current object
	 */
	public IDWLRequestBObj getCurrent();

	/**
	 * To support output mapping. SubstitutionExpression needs values from an object, so the request
	 * object is asked to retrieve the values so that the output mapping can be performed. 
	 * 
	 * @param objectList - list of objects that is part of results
	 * @param substitutionExpression - the output mapping expression 
	 */
	public void retrieveValues(Collection objectList, SubstitutionExpression substitutionExpression);

	/**
	 * Retrieves an object of any given ID (objectId). 
	 * 
	 * @param objectId - object ID
	 * @return Object - the object with objectId as the ID
	 */
	public Object retrieveObjectById(String objectId);

	/**
	 * To support Transaction Element, this method is used to verify transaction ID.
	 * 
	 * @param transactionID
	 * @return boolean
	 */
	public boolean checkTransactionId(String transactionID);
}
