/*
 * Declares the in-process EJB view of the validation administration transactions, which callers
 * obtain from DWLAdminEVTxnLocalHome.create(). Every method takes a single business object and
 * returns a DWLResponse, with failures reported as DWLBaseException. The adds and updates form two
 * parallel lists in which each add has an update taking the same argument type. Where a plural
 * method exists, it takes a wrapper business object in place of the single one.
 */
package com.dalmeto.base.admin.services.ev.controller;

import com.dalmeto.base.DWLResponse;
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

import javax.ejb.EJBLocalObject;

/**
 * Validation Transaction Local Interface: the add and update transactions of DWLAdminEVTxnBean.
 */
public interface DWLAdminEVTxnLocal extends EJBLocalObject {

    /**
     * The add methods cover group and element parameters, group and element validations, functions
     * and transactions, each through its own business object type.
     */
    public DWLResponse addVGroupParameter(DWLVGroupParameterBObj groupParameter) throws DWLBaseException;
    public DWLResponse addVElementParameter(DWLVElementParameterBObj elementParameter) throws DWLBaseException;
    public DWLResponse addVGroupValidation(DWLVGroupValidationBObj groupValidation) throws DWLBaseException;
    /**
     * The plural form takes a DWLVGroupValidationsWrapperBObj, so several group validations travel
     * in one call rather than one call per validation.
     */
    public DWLResponse addVGroupValidations(DWLVGroupValidationsWrapperBObj groupValidations) throws DWLBaseException;
    public DWLResponse addVElementValidation(DWLVElementValidationBObj elementValidation) throws DWLBaseException;
    public DWLResponse addVElementValidations(DWLVElementValidationsWrapperBObj elementValidations) throws DWLBaseException;
    public DWLResponse addVFunction(DWLVFunctionBObj function) throws DWLBaseException;
    public DWLResponse addVTransaction(DWLVTransactionBObj transaction) throws DWLBaseException;
    /**
     * The updates take the same argument types as the adds above, in the same order, so a change
     * to one list usually needs the matching change in the other.
     */
    public DWLResponse updateVGroupParameter(DWLVGroupParameterBObj groupParameter) throws DWLBaseException;
    public DWLResponse updateVElementParameter(DWLVElementParameterBObj elementParameter) throws DWLBaseException;
    public DWLResponse updateVGroupValidation(DWLVGroupValidationBObj groupValidation) throws DWLBaseException;
    public DWLResponse updateVGroupValidations(DWLVGroupValidationsWrapperBObj groupValidations) throws DWLBaseException;
    public DWLResponse updateVElementValidation(DWLVElementValidationBObj elementValidation) throws DWLBaseException;
    public DWLResponse updateVElementValidations(DWLVElementValidationsWrapperBObj elementValidations) throws DWLBaseException;
    public DWLResponse updateVFunction(DWLVFunctionBObj function) throws DWLBaseException;
    public DWLResponse updateVTransaction(DWLVTransactionBObj transaction) throws DWLBaseException;
    /**
     * The ValParameter and Validation methods follow the same single-object and wrapper pattern,
     * using ValParameterBObj, ValidationBObj and ValidationsWrapperBObj.
     */
    public DWLResponse addValParameter(ValParameterBObj valParamObj) throws DWLBaseException;
    public DWLResponse addValidation(ValidationBObj valObj) throws DWLBaseException;
    public DWLResponse addValidations(ValidationsWrapperBObj valWrapperObj) throws DWLBaseException;
    public DWLResponse updateValParameter(ValParameterBObj valParamObj) throws DWLBaseException;
    public DWLResponse updateValidation(ValidationBObj valObj) throws DWLBaseException;
    public DWLResponse updateValidations(ValidationsWrapperBObj valWrapperObj) throws DWLBaseException;
}
