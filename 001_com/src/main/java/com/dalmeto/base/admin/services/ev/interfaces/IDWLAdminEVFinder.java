package com.dalmeto.base.admin.services.ev.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Controller-side lookup contract. It holds one get method for each getter of the component
 * contract, with the same parameter lists in the same order. Every method here returns a
 * DWLResponse, though, so the found object or list comes back wrapped rather than as a BObj or
 * Vector. Each method takes a DWLControl as its last argument. Positional String keys are easy to
 * swap, as in getValParameter (validationType, transactionType) against getAllValParameters
 * (transactionType, validationType).
 */
public interface IDWLAdminEVFinder extends IDWLAdminController {
    public static final String copyright =
        "Licensed Materials -- Property of Northwind\n" +
	("(c) Copyright Northwind Ltd. 2007, 2014\n") +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    
// Get Methods

    // Get a group validation given the vgroup name, transaction type and language
    public DWLResponse getVGroupValidation(String vgroupName, String txnType, String language, DWLControl control)  throws DWLBaseException;

    // Get all of the group validations for the given transaction type, language, group validation name and session identifier
    public DWLResponse getVGroupValidations(String vgroupName, String txnType, String language, String transactionName, DWLControl control)  throws DWLBaseException;

    

    // return an element validation given the field name, entity name and transaction type
    public DWLResponse getVElementValidation(String fieldName, String entityName, String txnType, DWLControl control)  throws DWLBaseException;

    // return the list of element validations given the vgroup name, field name, transaction type, language and session identifier
    public DWLResponse getVElementValidations(String vgroupName, String fieldName, String entityName, String txnType, String sessionIdentifier, DWLControl control)  throws DWLBaseException;

    

    // return a group validation parameter given the parameter name, group validation name, transaction type and language
    public DWLResponse getVGroupParameter(String parameterName, String isfCode, String txnType, String language, DWLControl control)  throws DWLBaseException;

    // return a list of all available group validation parameter within the context of a group validation and transaction type
    public DWLResponse getAllVGroupParameters(String isfCode, String txnType, DWLControl control)  throws DWLBaseException;

    

    // return A VElementParamaterBObj given the field name, element validation name, transaction type and language
    public DWLResponse getVElementParameter(String fieldName, String entityName, String isfCode, String txnType, DWLControl control)  throws DWLBaseException;

    // This method is used to retrieve the element parameter object list at the validation specs table.
    public DWLResponse getAllVElementParameters(String isfCode, String txnType, DWLControl control)  throws DWLBaseException;

    

    // return A VFunctionBObj given the function name and function type
    public DWLResponse getVFunction(String functionName, String functionType, DWLControl control)  throws DWLBaseException;

    // This method is used to retrieve the function object list at the validation specs table.
    public DWLResponse getAllVFunctions(String functionType, DWLControl control)  throws DWLBaseException;

   
    // return A VTransactionBObj given the txn function name, transaction type and session identifier
    public DWLResponse getVTransaction(String txnFunctionName, String transactionType, String sessionIdentifier, DWLControl control)  throws DWLBaseException;

    // Retrieve the transaction object list at the validation specs table. 
    public DWLResponse getAllVTransactions(String sessionIdentifier, String txnType, DWLControl control)  throws DWLBaseException;


   
    //Get a ValParameter
    public DWLResponse getValParameter(String validationType,String transactionType, String sessionIdentifier, DWLControl control)throws DWLBaseException;


     //Get all the ValParameters
    public DWLResponse getAllValParameters(String transactionType,String validationType, DWLControl control)throws DWLBaseException;

     //Get Custom Validation
    public DWLResponse getValidation(String fieldName,String entityName,String validationType, DWLControl control) throws DWLBaseException;


     //Get Custom Validations
    public DWLResponse getValidations(String fieldName,String entityName,String transactionType, String validationType, DWLControl control) throws DWLBaseException;


}
