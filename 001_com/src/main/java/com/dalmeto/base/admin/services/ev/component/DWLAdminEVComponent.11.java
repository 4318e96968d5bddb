package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.admin.services.ev.obj.ValParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationsWrapperBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.annotations.TxMetadata;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

/**
 * The "116" passed with every error thrown below is this component's error id.
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent extends DWLAdminCommonComponent implements IDWLAdminEVComponent {
    private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

    @Override
    public DWLVElementValidationsWrapperBObj updateVElementValidations(DWLVElementValidationsWrapperBObj aDWLVElementValsBObj) throws DWLBaseException {
        DWLStatus status = aDWLVElementValsBObj.getStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = aDWLVElementValsBObj.getControl();
        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(aDWLVElementValsBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateVElementValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            preExecute(theDWLPrePostObject);
            // Even when execution is skipped or the object is redundant, post-processing and
            // updateRecord still run. The wrapper is returned unchanged.
            if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
                postExecute(theDWLPrePostObject);
                aDWLVElementValsBObj.updateRecord();
                aDWLVElementValsBObj.setStatus(status);
                return aDWLVElementValsBObj;
            }
            Vector vecDWLVElementVal = aDWLVElementValsBObj.getItemsDWLVElementValidationBObj();
            if (vecDWLVElementVal != null && vecDWLVElementVal.size() > 0) {
                DWLVElementValidationBObj aDWLVElementValBObj = null;
                for (int i = 0; i < vecDWLVElementVal.size(); i++) {
                    aDWLVElementValBObj = (DWLVElementValidationBObj) vecDWLVElementVal.elementAt(i);
                    // Every item shares the wrapper's status, so errors from all items collect in
                    // one place.
                    aDWLVElementValBObj.setStatus(aDWLVElementValsBObj.getStatus());
                    // An empty code marks a new validation to insert, and a non-empty code marks
                    // one to update.
                    if (isEmpty(aDWLVElementValBObj.getValidationCode())) {
                        addVElementValidation(aDWLVElementValBObj);
                    } else {
                        updateVElementValidation(aDWLVElementValBObj);
                    }
                }
            }
            postExecute(theDWLPrePostObject);
            aDWLVElementValsBObj.updateRecord();
            aDWLVElementValsBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Non-framework exceptions are wrapped as update errors under this component's id.
            // Framework exceptions are logged and rethrown as they are.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9L, "116", "UPDERR", "10264", control, new String[0], "", errHandler);
        }
        return aDWLVElementValsBObj;
    }

    @Override
    @TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "10296")
    public DWLResponse updateValidations(ValidationsWrapperBObj obj) throws DWLBaseException {
        DWLTransaction txObj = new DWLTransactionPersistent("updateValidations", obj, obj.getControl());
        return executeTx(txObj);
    }

    public DWLResponse handleUpdateValidations(ValidationsWrapperBObj theBObj) throws Exception {
        DWLStatus status = theBObj.getStatus();
        // A missing status is created and attached to the object so that later calls and the
        // response share it.
        if (status == null) {
            status = new DWLStatus();
            theBObj.setStatus(status);
        }
        Vector vecVal = getValidationBObjsForUpdate(theBObj);
        if (vecVal != null && vecVal.size() > 0) {
            ValidationBObj aValidationBObj = null;
            for (int i = 0; i < vecVal.size(); i++) {
                aValidationBObj = (ValidationBObj) vecVal.elementAt(i);
                aValidationBObj.setStatus(status);
                // An empty or whitespace-only code means insert, and anything else means update.
                if (isEmpty(aValidationBObj.getValidationCode())) {
                    addValidation(aValidationBObj);
                } else {
                    updateValidation(aValidationBObj);
                }
            }
        }
        DWLResponse response = createDWLResponse();
        response.setData(theBObj);
        response.setStatus(status);
        return response;
    }

    private Vector getValidationBObjsForUpdate(ValidationsWrapperBObj theBObj) throws Exception {
        Vector vecVal = theBObj.getItemsValidationBObj();
        if (vecVal == null || vecVal.size() == 0) {
            return vecVal;
        }
        // A new target id is what turns this into a move. Without one, the request items are
        // processed as they are.
        if (isEmpty(theBObj.getNewTargetId())) {
            return vecVal;
        }
        ValidationBObj aValidationBObj = (ValidationBObj) vecVal.elementAt(0);
        String application = aValidationBObj.getApplication();
        String targetId = aValidationBObj.getTargetId();
        if (isEmpty(application)) {
            DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings", "Exception_DWLAdminEVComponent_Missing",
                    new Object[] { "Application" })), theBObj.getStatus(), 9L, "116", "UPDERR", "10296", theBObj.getControl(), errHandler);
        }
        // Application and old target are taken from the first item only, so every item is assumed
        // to share them.
        ValidationsWrapperBObj result = (ValidationsWrapperBObj) getValidations(application, targetId, "ALL", "0", theBObj.getControl()).getData();
        Vector vecAllVal = result.getItemsValidationBObj();
        // Drop existing validations that are already part of the update request, then move all of them to the new target
        for (int idx0 = 0; idx0 < vecVal.size(); idx0++) {
            ValidationBObj updBobj = (ValidationBObj) vecVal.elementAt(idx0);
            String updId = updBobj.getValidationCode();
            if (StringUtils.isNonBlank(updId)) {
                for (Iterator it = vecAllVal.iterator(); it.hasNext();) {
                    ValidationBObj existingBObj = (ValidationBObj) it.next();
                    // Matching ignores case, and only the first stored record with that code is
                    // removed.
                    if (updId.equalsIgnoreCase(existingBObj.getValidationCode())) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        // Example: the request holds codes 5 and blank, and stored codes are 5, 6 and 7. After 5
        // is dropped from the stored list, vecVal becomes [5, blank, 6, 7]. All four get the new
        // target; blank is added, and the rest are updated.
        vecVal.addAll(vecAllVal);
        for (int i = 0; i < vecVal.size(); i++) {
            aValidationBObj = (ValidationBObj) vecVal.elementAt(i);
            aValidationBObj.setTargetId(theBObj.getNewTargetId());
            // Stored validations appended above have a code but no before image. They need one
            // before they are updated.
            if (StringUtils.isNonBlank(aValidationBObj.getValidationCode()) && aValidationBObj.BeforeImage() == null) {
                aValidationBObj.populateBeforeImage();
            }
        }
        return vecVal;
    }

    @Override
    @TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "44002")
    public DWLResponse updateValidation(ValidationBObj obj) throws DWLBaseException {
        DWLTransaction txObj = new DWLTransactionPersistent("updateValidation", obj, obj.getControl());
        return executeTx(txObj);
    }

    public DWLResponse handleUpdateValidation(ValidationBObj theBObj) throws Exception {
        DWLStatus status = theBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            theBObj.setStatus(status);
        }
        Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
        Object[] _input = new Object[12];
        _input[0] = theBObj.getApplication();
        _input[1] = theBObj.getTransactionType();
        _input[2] = theBObj.getTargetId();
        _input[3] = theBObj.getFunctionName();
        if (theBObj.getPriority() != null) {
            // Short.decode also reads hex and octal forms, so "0x10" gives 16 and "010" gives 8,
            // not 10. A null priority passes through as null, and a non-numeric one throws
            // NumberFormatException.
            _input[4] = java.lang.Short.decode(theBObj.getPriority());
        } else {
            _input[4] = theBObj.getPriority();
        }
        _input[5] = theBObj.getErrorCode();
        _input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getEffectiveDate());
        _input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getExpiryDate());
        _input[8] = now;
        _input[9] = theBObj.getRuleId();
        // This path is reached for items with a non-blank code, but the code must still parse as a
        // long.
        _input[10] = new Long(theBObj.getValidationCode());
        _input[11] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getLastUpdateDate());
        // Optimistic lock: the row is changed only if LAST_UPDATE_DT still equals the date the
        // caller read (_input[11]), while the new value is `now` (_input[8]). The twelve _input
        // entries must stay in the same order as the twelve placeholders.
        String sql = "UPDATE V_VAL SET APPLICATION = ?, TRANSACTION_TYPE = ?, TARGET_ID = ?, FUNCTION_NAME = ?, PRIORITY = ?, ERROR_CODE = ?, EFFECTIVE_DT = ?, "
                + "EXPIRY_DT  = ?, LAST_UPDATE_DT = ?, RULE_ID = ? " + "WHERE VALIDATION_CODE = ? AND LAST_UPDATE_DT = ?";
        QueryConnection conn = null;
        int updateInt = 0;
        try {
            conn = DataManager.getInstance().getQueryConnection();
            updateInt = conn.update(sql, _input);
        } finally {
        	try {
        		if (conn != null) {
                    conn.close();
                }
        	} catch (Exception e) {
            }
        }
        // No row updated: the record was changed since it was read
        if (updateInt == 0) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, "116", "UPDERR", "13514", theBObj.getControl(), new String[0], "", errHandler);
        }
        // The stored date now equals `now`, so a later update through this same object passes the
        // LAST_UPDATE_DT check.
        theBObj.setLastUpdateDate(now);
        String langIDStr = (String) theBObj.getControl().get("langId");
        if (StringUtils.isNonBlank(theBObj.getErrorCode())) {
            // Both the error code and the control's langId must be numeric strings. A null langId
            // makes parseLong throw.
            DWLError error = errHandler.getErrorMessage(Long.parseLong(theBObj.getErrorCode()), Long.parseLong(langIDStr));
            theBObj.setErrorMsg(error.getErrorMessage());
        }
        Vector vecValParameter = theBObj.getItemsValParameterBObj();
        ValParameterBObj bObjValParameter = null;
        for (int idx = vecValParameter.size() - 1; idx >= 0; idx--) {
            bObjValParameter = (ValParameterBObj) vecValParameter.elementAt(idx);
            // Only parameters with a before image are updated; all others are inserted.
            // handleValParameterBeforeImage leaves out any parameter whose type, code or value is
            // null, so such parameters always end up on the add path here.
            if (bObjValParameter.BeforeImage() != null) {
                updateValParameter(bObjValParameter);
            } else {
                addValParameter(bObjValParameter);
            }
        }
        DWLResponse response = createDWLResponse();
        response.setData(theBObj);
        response.setStatus(status);
        return response;
    }

    @Override
    @TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "43092")
    public DWLResponse updateValParameter(ValParameterBObj obj) throws DWLBaseException {
        DWLTransaction txObj = new DWLTransactionPersistent("updateValParameter", obj, obj.getControl());
        return executeTx(txObj);
    }

    public DWLResponse handleUpdateValParameter(ValParameterBObj theBObj) throws Exception {
        DWLStatus status = theBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            theBObj.setStatus(status);
        }
        Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
        Object[] _input = new Object[7];
        _input[0] = theBObj.getDescription();
        _input[1] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getExpiryDate());
        _input[2] = now;
        // The validation code must be numeric. A blank code throws NumberFormatException before
        // any SQL runs.
        _input[3] = new Long(theBObj.getValidationCode());
        _input[4] = theBObj.getParameterType();
        _input[5] = theBObj.getParameterValue();
        _input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getLastUpdateDate());
        // Code, type and value, together with the last update date, identify the row. Only
        // description, expiry and last update date can change, so type and value cannot be edited
        // here.
        String sql = "UPDATE V_PARAM SET DESCRIPTION = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? "
                + "WHERE VALIDATION_CODE = ? AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND LAST_UPDATE_DT = ?";
        QueryConnection conn = null;
        int updateInt = 0;
        try {
            conn = DataManager.getInstance().getQueryConnection();
            updateInt = conn.update(sql, _input);
        } finally {
        	try {
        		if (conn != null) {
                    conn.close();
                }
        	} catch (Exception e) {
            }
        }
        if (updateInt == 0) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, "116", "UPDERR", "13514", theBObj.getControl(), new String[0], "", errHandler);
        }
        theBObj.setLastUpdateDate(now);

        DWLResponse response = createDWLResponse();
        response.setData(theBObj);
        response.setStatus(status);
        return response;
    }

    private void validateInquiryLevel(String inquiryLevel, int minLevel, int maxLevel, DWLControl theDWLControl, DWLStatus status, String componentId, String errorReasonCode)
            throws DWLBaseException {
        // A null reason code falls back to a default, so every rejection carries one.
        if (errorReasonCode == null) {
            errorReasonCode = "10801";
        }
        // Blank, non-numeric (including values with surrounding spaces) and out-of-range levels
        // are all rejected. The range is inclusive at both ends.
        if (inquiryLevel == null || inquiryLevel.trim().equals("")) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, componentId, "READERR", errorReasonCode, theDWLControl, new String[0], "", errHandler);
        }
        try {
            int inquiryValue = new Long(inquiryLevel).intValue();
            if (inquiryValue > maxLevel || inquiryValue < minLevel) {
                DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, componentId, "READERR", errorReasonCode, theDWLControl, new String[0], "", errHandler);
            }
        } catch (NumberFormatException e) {
            DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.toString()), status, 9L, componentId, "READERR", errorReasonCode, theDWLControl, new String[0], "",
                    errHandler);
        }
    }

    /**
     * Whitespace-only counts as empty.
     */
    private boolean isEmpty(String sValue) {
        if (sValue == null || sValue.trim().equals("")) {
            return true;
        }
        return false;
    }

    public Vector getAllVElementParameters(String validationCode, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        // Delegates to the overload without inquiryLevel, so every inquiry level returns the same
        // result.
        return getAllVElementParameters(validationCode, filter, control);
    }

    /**
     * As above, the result does not vary by inquiry level.
     */
    public Vector getAllVGroupParameters(String validationCode, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        return getAllVGroupParameters(validationCode, filter, control);
    }

    public DWLVElementParameterBObj getVElementParameter(String validationCode, String parameterType, String parameterValue, String filter, String inquiryLevel, DWLControl control)
            throws DWLBaseException {
        return getVElementParameter(validationCode, parameterType, parameterValue, filter, control);
    }

    public DWLVFunctionBObj getVFunction(String functionName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        return getVFunction(functionName, filter, control);
    }

    public DWLVGroupParameterBObj getVGroupParameter(String validationCode, String parameterType, String parameterValue, String filter, String inquiryLevel, DWLControl control)
            throws DWLBaseException {
        return getVGroupParameter(validationCode, parameterType, parameterValue, filter, control);
    }

    public DWLVTransactionBObj getVTransaction(String application, String transactionType, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        return getVTransaction(application, transactionType, filter, control);
    }

    @Override
    public void loadBeforeImage(ValidationBObj bObjValidation) throws DWLBaseException {
        if (bObjValidation.BeforeImage() == null) {
            ValidationBObj beforeImage = (ValidationBObj) getValidation(bObjValidation.getValidationCode(), "ALL", "0", bObjValidation.getControl()).getData();
            // A validation being updated must already exist. A missing record is raised as an
            // update error.
            if (beforeImage == null) {
                DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(), bObjValidation.getStatus(), 9L, "116", "UPDERR", "44003", bObjValidation.getControl(), errHandler);
            }
            bObjValidation.setBeforeImage(beforeImage);
        }
        handleValParameterBeforeImage(bObjValidation);
    }

    private void handleValParameterBeforeImage(ValidationBObj bObjValidation) throws DWLBaseException {
        String validationId = bObjValidation.getValidationCode();
        DWLControl control = bObjValidation.getControl();
        Vector updValParameterList = bObjValidation.getItemsValParameterBObj();
        // With several parameters, one bulk read fetches all stored parameters of the validation.
        // Each one is matched case-insensitively on type, code and value. With exactly one
        // parameter, a single keyed lookup is used instead. With none, nothing is loaded.
        if (updValParameterList.size() > 1) {
            Vector listAllChildrenBeforeImage = (Vector) getAllValParameters(validationId, "ALL", control).getData();
            for (int idx = 0; (updValParameterList != null) && (idx < updValParameterList.size()); ++idx) {
                ValParameterBObj bobjUpdate = (ValParameterBObj) updValParameterList.elementAt(idx);
                String typeUpdate = bobjUpdate.getParameterType();
                String validationCodeUpdate = bobjUpdate.getValidationCode();
                String valueUpdate = bobjUpdate.getParameterValue();
                if (typeUpdate == null || validationCodeUpdate == null || valueUpdate == null) {
                    continue;
                }
                for (int idxBeforeImage = 0; (listAllChildrenBeforeImage != null) && (idxBeforeImage < listAllChildrenBeforeImage.size()); ++idxBeforeImage) {
                    ValParameterBObj bobjBeforeImage = (ValParameterBObj) listAllChildrenBeforeImage.elementAt(idxBeforeImage);
                    if (typeUpdate.equalsIgnoreCase(bobjBeforeImage.getParameterType())
                            && validationCodeUpdate.equalsIgnoreCase(bobjBeforeImage.getValidationCode()) && valueUpdate.equalsIgnoreCase(bobjBeforeImage.getParameterValue())) {
                        bobjUpdate.setBeforeImage(bobjBeforeImage);
                        break;
                    }
                }
            }
        } else if (updValParameterList.size() == 1) {
            ValParameterBObj updBobj = (ValParameterBObj) updValParameterList.elementAt(0);
            String typeUpdate = updBobj.getParameterType();
            String validationCodeUpdate = updBobj.getValidationCode();
            String valueUpdate = updBobj.getParameterValue();
            if (typeUpdate != null && validationCodeUpdate != null && valueUpdate != null) {
                ValParameterBObj beforeImageBobj = (ValParameterBObj) getValParameter(validationCodeUpdate, typeUpdate, valueUpdate, updBobj.getControl()).getData();
                updBobj.setBeforeImage(beforeImageBobj);
            }
        }
    }

    @Override
    public void loadBeforeImage(ValidationsWrapperBObj bObjValidationsWrapperBObj) throws DWLBaseException {
        String application = null;
        String targetId = null;
        String filter = "ALL";
        String inquiryLevel = "0";
        Vector vecUpdate = bObjValidationsWrapperBObj.getItemsValidationBObj();
        if (vecUpdate != null && vecUpdate.size() > 0) {
            ValidationBObj bObjVGV = (ValidationBObj) vecUpdate.elementAt(0);
            application = bObjVGV.getApplication();
            targetId = bObjVGV.getTargetId();
        }
        // An application is required. It comes from the first item, so an empty list also ends up
        // here.
        if (isEmpty(application)) {
            DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings", "Exception_DWLAdminEVComponent_Missing",
                    new Object[] { "Application" })), bObjValidationsWrapperBObj.getStatus(), 9L, "116", "UPDERR", "10296", bObjValidationsWrapperBObj.getControl(), errHandler);
        }
        ValidationsWrapperBObj result = (ValidationsWrapperBObj) getValidations(application, targetId, filter, inquiryLevel, bObjValidationsWrapperBObj.getControl()).getData();
        Vector vecBeforeImage = null;
        if (result != null) {
            vecBeforeImage = result.getItemsValidationBObj();
        }
        // A null stored list leaves every item without a before image.
        if (vecUpdate == null || vecBeforeImage == null) {
            return;
        }
        for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
            ValidationBObj updBobj = (ValidationBObj) vecUpdate.elementAt(idx0);
            String updId = updBobj.getValidationCode();
            // Items without a code, or with no stored match, keep no before image.
            if (StringUtils.isNonBlank(updId)) {
                for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
                    ValidationBObj beforeBobj = (ValidationBObj) vecBeforeImage.elementAt(idx1);
                    String beforeImageId = beforeBobj.getValidationCode();
                    if (updId.equalsIgnoreCase(beforeImageId)) {
                        updBobj.setBeforeImage(beforeBobj);
                        // The before image is already set, so the nested call skips the re-read
                        // and only loads the parameter before images.
                        loadBeforeImage(updBobj);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void loadBeforeImage(DWLVElementValidationBObj bObjVElementValidation) throws DWLBaseException {
        if (bObjVElementValidation.BeforeImage() == null) {
            DWLVElementValidationBObj beforeImage = getVElementValidation(bObjVElementValidation.getValidationCode(), "ALL", "0", bObjVElementValidation.getControl());
            // An element validation being updated must already exist.
            if (beforeImage == null) {
                DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(), bObjVElementValidation.getStatus(), 9L, "116", "UPDERR", "13711", bObjVElementValidation.getControl(),
                        errHandler);
            }
            bObjVElementValidation.setBeforeImage(beforeImage);
        }
        handleVElementParameterBeforeImage(bObjVElementValidation);
    }
}
