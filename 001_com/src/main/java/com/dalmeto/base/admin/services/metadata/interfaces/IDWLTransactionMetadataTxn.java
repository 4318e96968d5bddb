package com.dalmeto.base.admin.services.metadata.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnRequestBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnResponseBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInternalTxnBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

/** 
 * Transaction Meta Data Transaction Interface defines event-level methods used 
 * for actual maintenance of the Transaction-related Mapping Meta data:
 * adding and updating business transactions, business internal transactions,
 * transaction requests and transaction responses.
 */

public interface IDWLTransactionMetadataTxn extends IDWLAdminController {

    public final static String copyright    = "Licensed Materials -- Property of IBM\n" +
                                              "(c) Copyright IBM Corp. 2007, 2014\n" + 
                                              "US Government Users Restricted Rights - " + 
                                              "Use, duplication or disclosure restricted by " + 
                                              "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This method is used to add a Business transaction in a dataStore method.
     *
     * @param objBusinessTxnBObj - Is the DWLBusinessTxnBObj which contains business transaction information.
     * @return Returns DWLResponse object which stores the DWLBusinessTxnBObj whose business information will be added to dataStore.
     * @throws DWLCreateException throws DWLCreateException to the Event Layer
     */
    public DWLResponse addBusinessTransaction(DWLBusinessTxnBObj objBusinessTxnBObj) throws DWLCreateException;

    /**
     * This method is used to add a Business Tranasction Request in a dataStore method.
     *
     * @param objBusinessTxnRequestBObj - Is the DWLBusinessTxnRequestBObj which contains business transaction request information.
     * @return Returns DWLResponse object which stores the added DWLBusinessTxnRequestBObj.
     * @throws DWLCreateException throws DWLCreateException to the Event Layer
     */
    public DWLResponse addBusinessTxnRequest(DWLBusinessTxnRequestBObj objBusinessTxnRequestBObj) throws DWLCreateException; 

    /**
     * This method is used to add a Business Tranasction Response in a dataStore method.
     *
     * @param objBusinessTxnResponseBObj - Is the DWLBusinessTxnResponseBObj which contains business transaction response information.
     * @return Returns DWLResponse object which stores the added DWLBusinessTxnResponseBObj.
     * @throws DWLCreateException throws DWLCreateException to the Event Layer
     */
    public DWLResponse addBusinessTxnResponse(DWLBusinessTxnResponseBObj objBusinessTxnResponseBObj) throws DWLCreateException; 
    
    /**
     * This method is used to add a Business Internal Tranasction in a dataStore method.
     *
     * @param objInternalTxnBObj - Is the DWLInternalTxnBObj which contains business internal transaction information.
     * @return Returns DWLResponse object which stores the added DWLInternalTxnBObj.
     * @throws DWLCreateException throws DWLCreateException to the Event Layer
     * 
     */
   public DWLResponse addBusinessInternalTransaction(DWLInternalTxnBObj objInternalTxnBObj) throws DWLCreateException; 
        
    /**
     * This method is used to update a Business transaction in a dataStore method.
     *
     * @param objBusinessTxnBObj - Is the DWLBusinessTxnBObj which contains business transaction information.
     * @return DWLResponse Returns DWLResponse object which stores the updated DWLBusinessTxnBObj.
     * @throws DWLUpdateException throws DWLUpdateException to the Event Layer
     */
    public DWLResponse updateBusinessTransaction(DWLBusinessTxnBObj objBusinessTxnBObj) throws DWLUpdateException;
    
    /**
     * This method is used to update a Business Tranasction Request in a dataStore method.
     *
     * @param objBusinessTxnRequestBObj - Is the DWLBusinessTxnRequestBObj which contains business transaction request information.
     * @return DWLResponse Returns DWLResponse object which stores the updated DWLBusinessTxnRequestBObj.
     * @throws DWLUpdateException throws DWLUpdateException to the Event Layer
     */
    public DWLResponse updateBusinessTxnRequest(DWLBusinessTxnRequestBObj objBusinessTxnRequestBObj) throws DWLUpdateException;

    /**
     * This method is used to update a Business Tranasction Response in a dataStore method.
     *
     * @param objBusinessTxnResponseBObj - Is the DWLBusinessTxnResponseBObj which contains business transaction response information.
     * @return DWLResponse Returns DWLResponse object which stores the updated DWLBusinessTxnResponseBObj.
     * @throws DWLUpdateException throws DWLUpdateException to the Event Layer
     */
    public DWLResponse updateBusinessTxnResponse(DWLBusinessTxnResponseBObj objBusinessTxnResponseBObj) throws DWLUpdateException;

    /**
     * This method is used to update a Business Internal Tranasction in a dataStore method.
     *
     * @param objInternalTxnBObj - Is the DWLInternalTxnBObj which contains business internal transaction information.
     * @return DWLResponse object which stores the updated DWLInternalTxnBObj.
     * @throws DWLUpdateException throws DWLUpdateException to the Event Layer
     * 
     */
   public DWLResponse updateBusinessInternalTransaction(DWLInternalTxnBObj objInternalTxnBObj) throws DWLUpdateException;
   
}
