package com.dalmeto.base.admin.services.metadata.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnRequestBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnResponseBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInternalTxnBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/** 
 * Transaction Meta Data Interface is an Interface which 
 * defines the methods that have to be implemented by its sub-class.
 * The methods defined here are for maintaining Transaction-related Mapping Meta data.
 * 
 * This interface defines Component-Level methods for retrieval and maintenance of
 * the metadata information in the data store.
 */
public interface IDWLTransactionMetadataComponent extends IDWLAdminComponent {

    public final static String copyright    = "Licensed Materials -- Property of IBM\n" +
                                              "(c) Copyright IBM Corp. 2005, 2014\n" + 
                                              "US Government Users Restricted Rights - " + 
                                              "Use, duplication or disclosure restricted by " + 
                                              "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This method is used for retrieving a Business Transaction.
     *
     * @param name - The Business Transaction Name
     * @param setIdentifier - Business Set of Transactions. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLBusinessTxnBObj-  Business Transaction Business object which contains the business transaction information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnBObj getBusinessTransaction(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Set of Transactions.
     *
     * @param name - The Business Transaction Name
     * @param setIdentifier - Business Set of Transactions. Optional.
     * @param language - Language. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return Vector - Vector of Business Transaction Business object which contains the business transaction information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public Vector getAllBusinessTransactions(String name, String setIdentifier, String language, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Transaction Request.
     *
     * @param name - The Business Transaction request Name
     * @param setIdentifier - Business Set of Transaction Requests. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLBusinessTxnRequestBObj- Business Transaction Request Business object which contains the business transaction request information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnRequestBObj getBusinessTxnRequest(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Set of Transaction Requests.
     *
     * @param name - The Business Transaction request Name
     * @param setIdentifier - Business Set of Transaction Requests. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return Vector - Vector of Business Transaction Request Business object which contains the business transaction request information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public Vector getAllBusinessTxnRequests(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Transaction Response.
     *
     * @param name - The Business Transaction response Name
     * @param setIdentifier - Business Set of Transaction Responses. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLBusinessTxnResponseBObj- Business Transaction Response Business object which contains the business transaction response information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnResponseBObj getBusinessTxnResponse(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Set of Transaction Responses.
     *
     * @param name - The Business Transaction response Name
     * @param setIdentifier - Business Set of Transaction Responses. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return Vector - Vector of Business Transaction Response Business object which contains the business transaction response information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public Vector getAllBusinessTxnResponses(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Internal Transaction.
     *
     * @param objectName - The Business Internal Transaction Name
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLInternalTxnBObj- Business Internal transaction Business object which contains the business internal transaction information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLInternalTxnBObj getBusinessInternalTxn(String objectName, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Set of Internal Transactions.
     *
     * @param objectName - The Business Internal Transaction Name
     * @param element - The Business Internal Transaction Description. Optional.
     * @param auditable - Auditable. Optional
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return Vector - Vector of Business Internal transaction Business object which contains the business internal transaction information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public Vector getAllBusinessInternalTxns(String objectName, String element, String auditable, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used to add a Business transaction in a dataStore method.
     *
     * @param objBusinessTxnBObj - Is the DWLBusinessTxnBObj which contains business transaction information.
     * @return Returns DWLBusinessTxnBObj whose business information will be added to dataStore.
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnBObj addBusinessTransaction(DWLBusinessTxnBObj objBusinessTxnBObj) throws DWLBaseException;

    /**
     * This method is used to add a Business Tranasction Request in a dataStore method.
     *
     * @param objBusinessTxnRequestBObj - Is the DWLBusinessTxnRequestBObj which contains business transaction request information.
     * @return Returns the added DWLBusinessTxnRequestBObj.
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnRequestBObj addBusinessTxnRequest(DWLBusinessTxnRequestBObj objBusinessTxnRequestBObj) throws DWLBaseException;   

    /**
     * This method is used to add a Business Tranasction Response in a dataStore method.
     *
     * @param objBusinessTxnResponseBObj - Is the DWLBusinessTxnResponseBObj which contains business transaction response information.
     * @return Returns the added DWLBusinessTxnResponseBObj.
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnResponseBObj addBusinessTxnResponse(DWLBusinessTxnResponseBObj objBusinessTxnResponseBObj) throws DWLBaseException;   

    /**
     * This method is used to add a Business internal transaction in a dataStore method.
     *
     * @param objInternalTxnBObj - Is the DWLInternalTxnBObj which contains business internal transaction information.
     * @return Returns DWLInternalTxnBObj whose business information will be added to dataStore.
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
   public DWLInternalTxnBObj addBusinessInternalTransaction(DWLInternalTxnBObj objInternalTxnBObj) throws DWLBaseException;
    
    /**
     * This method is used to update a Business transaction in a dataStore method.
     *
     * @param objBusinessTxnBObj - Is the DWLBusinessTxnBObj which contains business transaction information.
     * @return DWLBusinessTxnBObj - Returns the updated DWLBusinessTxnBObj.
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnBObj updateBusinessTransaction(DWLBusinessTxnBObj objBusinessTxnBObj) throws DWLBaseException;
    
    /**
     * This method is used to update a Business Tranasction Request in a dataStore method.
     *
     * @param objBusinessTxnRequestBObj - Is the DWLBusinessTxnRequestBObj which contains business transaction request information.
     * @return Returns the updated DWLBusinessTxnRequestBObj.
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnRequestBObj updateBusinessTxnRequest(DWLBusinessTxnRequestBObj objBusinessTxnRequestBObj) throws DWLBaseException;

    
    /**
     * This method is used to update a Business Tranasction Response in a dataStore method.
     *
     * @param objBusinessTxnResponseBObj - Is the DWLBusinessTxnResponseBObj which contains business transaction response information.
     * @return Returns the updated DWLBusinessTxnResponseBObj.
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnResponseBObj updateBusinessTxnResponse(DWLBusinessTxnResponseBObj objBusinessTxnResponseBObj) throws DWLBaseException;
    
    /**
     * This method is used to update a Business internal transaction in a dataStore method.
     *
     * @param objInternalTxnBObj - Is the DWLInternalTxnBObj which contains business internal transaction information.
     * @return DWLInternalTxnBObj - Returns the updated DWLInternalTxnBObj.
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
   public DWLInternalTxnBObj updateBusinessInternalTransaction(DWLInternalTxnBObj objInternalTxnBObj) throws DWLBaseException;
   
    /**
     * This method is used for retrieving a Business transaction by name.
     *
     * @param name - The Business Transaction Name
     * @param metaGroupName - The Business Transaction Meta Group Name. Optional.
     * @param language - Language. Optional
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLBusinessTxnBObj- Business Transaction Business object which contains the business transaction information
     * @throws DWLBaseException throws DWLBaseException to the component Layer
     */
    public DWLBusinessTxnBObj getBusinessTransactionByName(String name, String metaGroupName, 
    		                                               String language, DWLControl transactionControl) throws DWLBaseException;

}
