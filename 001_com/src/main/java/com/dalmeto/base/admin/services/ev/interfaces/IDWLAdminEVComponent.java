package com.dalmeto.base.admin.services.ev.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.admin.services.ev.obj.ValParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationsWrapperBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

public interface IDWLAdminEVComponent extends IDWLAdminComponent {
    public static final String copyright =
        "Licensed Materials -- Property of Northwind\n" +
	("(c) Copyright Northwind Ltd. 2007, 2014\n") +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

// Get Methods

    // Get a group validation given the vgroup name, transaction type and language
    public DWLVGroupValidationBObj getVGroupValidation(String vgroupName, String txnType, String language, DWLControl control)  throws DWLBaseException;

    // Get all of the group validations for the given transaction type, language, group validation name and session identifier
    public DWLVGroupValidationsWrapperBObj getVGroupValidations(String vgroupName, String txnType, String language, String transactionName, DWLControl control)  throws DWLBaseException;



    // return an element validation given the field name, entity name and transaction type
    public DWLVElementValidationBObj getVElementValidation(String fieldName, String entityName, String txnType, DWLControl control)  throws DWLBaseException;

    // return the list of element validations given the vgroup name, field name, transaction type, language and session identifier
    public DWLVElementValidationsWrapperBObj getVElementValidations(String vgroupName, String fieldName, String entityName, String txnType, String sessionIdentifier, DWLControl control)  throws DWLBaseException;



    // return a group validation parameter given the parameter name, group validation name, transaction type and language
    public DWLVGroupParameterBObj getVGroupParameter(String parameterName, String isfCode, String txnType, String language, DWLControl control)  throws DWLBaseException;

    // return a list of all available group validation parameter within the context of a group validation and transaction type
    public Vector getAllVGroupParameters(String isfCode, String txnType, DWLControl control)  throws DWLBaseException;



    // return A VElementParamaterBObj given the field name, element validation name, transaction type and language
    public DWLVElementParameterBObj getVElementParameter(String fieldName, String entityName, String isfCode, String txnType, DWLControl control)  throws DWLBaseException;

    // This method is used to retrieve the element parameter object list at the validation specs table.
    public Vector getAllVElementParameters(String isfCode, String txnType, DWLControl control)  throws DWLBaseException;



    // return A VFunctionBObj given the function name and function type
    public DWLVFunctionBObj getVFunction(String functionName, String functionType, DWLControl control)  throws DWLBaseException;

    // This method is used to retrieve the function object list at the validation specs table.
    public Vector getAllVFunctions(String functionType, DWLControl control)  throws DWLBaseException;

   
    // return A VTransactionBObj given the txn function name, transaction type and session identifier
    public DWLVTransactionBObj getVTransaction(String txnFunctionName, String transactionType, String sessionIdentifier, DWLControl control)  throws DWLBaseException;

    // Retrieve the transaction object list at the validation specs table. 
    public Vector getAllVTransactions(String sessionIdentifier, String txnType, DWLControl control)  throws DWLBaseException;



// Add Methods

    // add a new group validation to the validation specs
    public DWLVGroupValidationBObj  addVGroupValidation(DWLVGroupValidationBObj groupValidation) throws DWLBaseException;



    // add a new element validation to the validation specs
    public DWLVElementValidationBObj addVElementValidation(DWLVElementValidationBObj elementValidation) throws DWLBaseException;



    // add a new group validation parameter to the validation specs
    public DWLVGroupParameterBObj addVGroupParameter(DWLVGroupParameterBObj groupParameter)  throws DWLBaseException;



    // add a new element validation parameter to the validation specs
    public DWLVElementParameterBObj addVElementParameter(DWLVElementParameterBObj elementParameter)  throws DWLBaseException;



    // add a new function object to the validation specs table
    public DWLVFunctionBObj addVFunction(DWLVFunctionBObj function)  throws DWLBaseException;



    // add a new transaction object to the validation specs table
    public DWLVTransactionBObj addVTransaction(DWLVTransactionBObj transaction)  throws DWLBaseException;



    // add a collection of element validations to the validation specs
    public DWLVElementValidationsWrapperBObj addVElementValidations(DWLVElementValidationsWrapperBObj elementValidations)  throws DWLBaseException;



    // add a collection of group validations to the validation specs
    public DWLVGroupValidationsWrapperBObj addVGroupValidations(DWLVGroupValidationsWrapperBObj groupValidations)  throws DWLBaseException;


// Update methods

    // update an existing element validation in the validation specs
    public DWLVElementValidationBObj updateVElementValidation( DWLVElementValidationBObj elementValidation )  throws DWLBaseException;



    // update an existing group validation in the validation specs
    public DWLVGroupValidationBObj updateVGroupValidation( DWLVGroupValidationBObj groupValidation) throws DWLBaseException;



    // update an existing element parameter in the validation specs
    public DWLVElementParameterBObj updateVElementParameter( DWLVElementParameterBObj elementParameter )  throws DWLBaseException;



    // update an existing group parameter in the validation specs
    public DWLVGroupParameterBObj updateVGroupParameter( DWLVGroupParameterBObj groupParameter)  throws DWLBaseException;



    // update a collection of element validations in the validation specs
    public DWLVElementValidationsWrapperBObj updateVElementValidations(DWLVElementValidationsWrapperBObj elementValidations)  throws DWLBaseException;



    // update a collection of group validations in the validation specs
    public DWLVGroupValidationsWrapperBObj updateVGroupValidations(DWLVGroupValidationsWrapperBObj groupValidations)  throws DWLBaseException;



    // update a function object in the validation specs table
    public DWLVFunctionBObj updateVFunction(DWLVFunctionBObj function)  throws DWLBaseException;



    // update a transaction object in the validation specs table
    public DWLVTransactionBObj updateVTransaction(DWLVTransactionBObj transaction)  throws DWLBaseException;



// Refresher Methods

    // refresh the before image for just one validation
    public void loadBeforeImage(ValidationBObj validation) throws DWLBaseException;

    // refresh the before image for a collection of Validations
    public void loadBeforeImage(ValidationsWrapperBObj validations) throws DWLBaseException;



    // refresh the before image for just one element validation
    public void loadBeforeImage(DWLVElementValidationBObj elementValidation) throws DWLBaseException;



    // refresh the before image for just one group validation
    public void loadBeforeImage(DWLVGroupValidationBObj groupValidation) throws DWLBaseException;



    // refresh the before image for a collection of element validations
    public void loadBeforeImage(DWLVElementValidationsWrapperBObj elementValidations) throws DWLBaseException;



    // refresh the before image for a collection of group validations
    public void loadBeforeImage(DWLVGroupValidationsWrapperBObj groupValidations) throws DWLBaseException;


    //Get a ValParameter
    public DWLResponse getValParameter(String validationType,String transactionType, String sessionIdentifier, DWLControl control)throws DWLBaseException;


     //Get all the ValParameters
    public DWLResponse getAllValParameters(String transactionType,String validationType, DWLControl control)throws DWLBaseException;

     //Get Custom Validation
    public DWLResponse getValidation(String fieldName,String entityName,String validationType, DWLControl control) throws DWLBaseException;


     //Get Custom Validations
    public DWLResponse getValidations(String fieldName,String entityName,String transactionType, String validationType, DWLControl control) throws DWLBaseException;




    //Add ValParameter
    public DWLResponse addValParameter(ValParameterBObj valParamObj) throws DWLBaseException;

    //Add Validation
    public DWLResponse addValidation(ValidationBObj valObj) throws DWLBaseException;

     //Add Validations
    public DWLResponse addValidations(ValidationsWrapperBObj valWrapperObj) throws DWLBaseException;

    //Update ValParameter
    public DWLResponse updateValParameter(ValParameterBObj valParamObj) throws DWLBaseException;

    //Update Validation
    public DWLResponse updateValidation(ValidationBObj valObj) throws DWLBaseException;

     //Update Validations
    public DWLResponse updateValidations(ValidationsWrapperBObj valWrapperObj) throws DWLBaseException;





}
