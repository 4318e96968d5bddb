package com.dalmeto.base.admin.services.ev.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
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

/**
 * Controller-side write contract. It holds the add and update counterparts of the component
 * contract, each returning a DWLResponse instead of the saved BObj or wrapper. It declares no
 * getters and no loadBeforeImage, so reads go through the finder contract. As in the component,
 * each method takes only the business object or wrapper and no DWLControl argument. The single and
 * wrapper forms are separate methods, such as addVElementValidation and addVElementValidations, so
 * a collection is passed as one wrapper object rather than looped over by the caller.
 */
public interface IDWLAdminEVTxn extends IDWLAdminController {
    public static final String copyright =
        "Licensed Materials -- Property of Northwind\n" +
	("(c) Copyright Northwind Ltd. 2007, 2014\n") +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    
// Add Methods

    // add a new group validation parameter to the validation specs
    public DWLResponse addVGroupParameter(DWLVGroupParameterBObj groupParameter)  throws DWLBaseException;

    

    // add a new element validation parameter to the validation specs
    public DWLResponse addVElementParameter(DWLVElementParameterBObj elementParameter)  throws DWLBaseException;

    

    // add a new group validation to the validation specs
    public DWLResponse addVGroupValidation(DWLVGroupValidationBObj groupValidation) throws DWLBaseException;

    

    // add a collection of group validations to the validation specs
    public DWLResponse addVGroupValidations(DWLVGroupValidationsWrapperBObj groupValidations)  throws DWLBaseException;

    

    // add a new element validation to the validation specs
    public DWLResponse addVElementValidation(DWLVElementValidationBObj elementValidation) throws DWLBaseException;

    

    // add a collection of element validations to the validation specs
    public DWLResponse addVElementValidations(DWLVElementValidationsWrapperBObj elementValidations)  throws DWLBaseException;

    

    // add a new function object to the validation specs table
    public DWLResponse addVFunction(DWLVFunctionBObj function)  throws DWLBaseException;

    

    // add a new transaction object to the validation specs table
    public DWLResponse addVTransaction(DWLVTransactionBObj transaction)  throws DWLBaseException;


// Update methods

    // update an existing group parameter in the validation specs
    public DWLResponse updateVGroupParameter( DWLVGroupParameterBObj groupParameter)  throws DWLBaseException;

    

    // update an existing element parameter in the validation specs
    public DWLResponse updateVElementParameter( DWLVElementParameterBObj elementParameter )  throws DWLBaseException;

    

    // update an existing group validation in the validation specs
    public DWLResponse updateVGroupValidation( DWLVGroupValidationBObj groupValidation) throws DWLBaseException;

    

    // update a collection of group validations in the validation specs
    public DWLResponse updateVGroupValidations(DWLVGroupValidationsWrapperBObj groupValidations)  throws DWLBaseException;

    

    // update an existing element validation in the validation specs
    public DWLResponse updateVElementValidation( DWLVElementValidationBObj elementValidation ) throws DWLBaseException;

    

    // update a collection of element validations in the validation specs
    public DWLResponse updateVElementValidations(DWLVElementValidationsWrapperBObj elementValidations)  throws DWLBaseException;

    

    // update a function object in the validation specs table
    public DWLResponse updateVFunction(DWLVFunctionBObj function)  throws DWLBaseException;

    

    // update a transaction object in the validation specs table
    public DWLResponse updateVTransaction(DWLVTransactionBObj transaction)  throws DWLBaseException;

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
