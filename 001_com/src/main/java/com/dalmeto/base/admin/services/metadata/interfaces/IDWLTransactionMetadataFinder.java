package com.dalmeto.base.admin.services.metadata.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Transaction Meta Data Finder Interface which defines controller methods
 * used for getting the Transaction Mapping Meta Data.
 * 
 */

public interface IDWLTransactionMetadataFinder extends IDWLAdminController {

    public final static String copyright    = "Licensed Materials -- Property of IBM\n" +
                                              "(c) Copyright IBM Corp. 2007, 2014\n" + 
                                              "US Government Users Restricted Rights - " + 
                                              "Use, duplication or disclosure restricted by " + 
                                              "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This method is used for retrieving a Business Transaction.
     *
     * @param name - The Business Transaction Name
     * @param setIdentifier - Business Set of Transactions. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing DWLBusinessTxnBObj- Business Transaction Business object which contains the business transaction information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getBusinessTransaction(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Set of Transactions.
     *
     * @param objectName - The Business Transaction Description
     * @param element - The Business Transaction. Optional.
     * @param auditable - Auditable. Optional
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing a vector of DWLBusinessTxnBObj- Business Transaction Business object which contains the business transaction information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getAllBusinessTransactions(String objectName, String element, String auditable, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Transaction Request.
     *
     * @param name - The Business Transaction Request Name
     * @param setIdentifier - Business Set of Transaction Requests. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing DWLBusinessTxnRequestBObj- Business Transaction Business Request Object which contains the business transaction request information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getBusinessTxnRequest(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Set of Transaction Requests.
     *
     * @param name - The Business Transaction Request Name
     * @param setIdentifier - Business Set of Transaction Requests. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing a Vector of DWLBusinessTxnRequestBObj- Business Transaction Business Request Object which contains the business transaction request information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getAllBusinessTxnRequests(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Transaction Response.
     *
     * @param name - The Business Transaction Response Name
     * @param setIdentifier - Business Set of Transaction Responses. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing DWLBusinessTxnResponseBObj- Business TransactionResponse Business Object which contains the business transaction response information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getBusinessTxnResponse(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;

    /**
     * This method is used for retrieving a Business Set of Transaction Responses.
     *
     * @param name - The Business Transaction Response Name
     * @param setIdentifier - Business Set of Transaction Responses. Optional.
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing a Vector of DWLBusinessTxnResponseBObj- Business TransactionResponse Business Object which contains the business transaction response information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getAllBusinessTxnResponses(String name, String setIdentifier, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Internal Transaction.
     *
     * @param objectName - The Business Internal Transaction Name
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing DWLInternalTxnBObj- Business Internal Transaction Business object which contains the business internal transaction information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getBusinessInternalTxn(String objectName, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business Set of Internal Transactions.
     *
     * @param objectName - The Business Internal Transaction Description
     * @param element - The Business Internal Transaction. Optional.
     * @param auditable - Auditable. Optional
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing a Vector of DWLInternalTxnBObj- Business Internal Transaction Business object which contains the business internal transaction information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getAllBusinessInternalTxns(String objectName, String element, String auditable, DWLControl transactionControl) throws DWLBaseException;
    
    /**
     * This method is used for retrieving a Business transaction by name.
     *
     * @param name - The Business Transaction Name
     * @param metaGroupName - The Business Transaction Meta Group Name. Optional.
     * @param language - Language. Optional
     * @param transactionControl -control being passed to the transaction for metadata retrieval
     * @return DWLResponse object containing DWLBusinessTxnBObj- Business Transaction Business object which contains the business transaction information
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getBusinessTransactionByName(String name, String metaGroupName, String language, DWLControl transactionControl) throws DWLBaseException;

}
