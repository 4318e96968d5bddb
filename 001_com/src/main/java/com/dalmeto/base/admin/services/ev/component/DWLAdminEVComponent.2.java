package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationsWrapperBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.annotations.TxMetadata;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * The error component id "116" is the same component id passed to the error and history-date calls
 * in this class.
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent
        extends DWLAdminCommonComponent implements IDWLAdminEVComponent {
    /**
     * One error handler is fetched per component instance and used for every message lookup and
     * error thrown.
     */
    private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

    /**
     * Returns group validations for an application and group. When an as-of date is set in the
     * control, they come from history.
     */
    public Vector getAllVGroupValidations(String sApplication, String sGroupName, String sFilter, String sInquiryLevel,
                                          DWLControl control) throws DWLBaseException {
        Vector vctResult = null;
        DWLStatus status = new DWLStatus();
        // Application, filter and inquiry level must be non-blank. sGroupName is not checked here
        // and goes to the query as given.
        if (sApplication == null || sApplication.trim().equals("") || sFilter == null || sFilter.trim().equals("") || sInquiryLevel == null || sInquiryLevel.trim().equals("")) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, "116", "READERR", "10202", control, new String[0], "", errHandler);
        }


        DWLAdminDBAccessor dbAccessor = null;
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllVGroupValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{sApplication, sFilter, sInquiryLevel});
            preExecute(theDWLPrePostObject);
            // A pre-execute handler may supply the result itself. In that case the database is not
            // queried, and the caller gets whatever the handler left as the current object.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }
            dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
            String SQL_STRING = "";
            DWLAdminSQLInput[] inputArray = null;
            Timestamp asOfDate = null;
            String HIST_ACTIVE = (String) control.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(HIST_ACTIVE)) {
                asOfDate = getPITHistoryDate(HIST_ACTIVE, "116", "600", status, control);
                // When an as-of date is given, the query reads the history table and ignores
                // sFilter. A row matches if the date lies between its LAST_UPDATE_DT and H_END_DT,
                // both inclusive, or if its history row is still open (H_END_DT null) and was
                // updated at or before that date. The same timestamp is bound twice because the
                // SQL has two placeholders for it.
                SQL_STRING = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID FROM H_V_GROUP_VAL A WHERE A.APPLICATION = ? AND A.GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                inputArray = new DWLAdminSQLInput[4];
                // The third arguments 12 and 93 match the java.sql.Types values for VARCHAR and
                // TIMESTAMP, so each value is bound as a string or a timestamp.
                inputArray[0] = new DWLAdminSQLInput(1, sApplication, 12);
                inputArray[1] = new DWLAdminSQLInput(2, sGroupName, 12);
                inputArray[2] = new DWLAdminSQLInput(3, asOfDate, 93);
                inputArray[3] = new DWLAdminSQLInput(4, asOfDate, 93);
            } else if (sFilter.equals("ACTIVE")) {
                SQL_STRING = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
                inputArray = new DWLAdminSQLInput[3];
                inputArray[0] = new DWLAdminSQLInput(1, sApplication, 12);
                inputArray[1] = new DWLAdminSQLInput(2, sGroupName, 12);
                inputArray[2] = new DWLAdminSQLInput(3, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()), 93);
            } else if (sFilter.equals("INACTIVE")) {
                // EXPIRY_DT must be strictly earlier than now. A row whose EXPIRY_DT equals the
                // current time matches neither ACTIVE nor INACTIVE.
                SQL_STRING = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";
                inputArray = new DWLAdminSQLInput[3];
                inputArray[0] = new DWLAdminSQLInput(1, sApplication, 12);
                inputArray[1] = new DWLAdminSQLInput(2, sGroupName, 12);
                inputArray[2] = new DWLAdminSQLInput(3, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()), 93);
            } else {
                // Any filter value other than the exact, case-sensitive strings ACTIVE and
                // INACTIVE returns every row for the application and group, with no date
                // condition.
                SQL_STRING = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ?";
                inputArray = new DWLAdminSQLInput[2];
                inputArray[0] = new DWLAdminSQLInput(1, sApplication, 12);
                inputArray[1] = new DWLAdminSQLInput(2, sGroupName, 12);
            }

            // The result set is fully turned into business objects before the connection is
            // closed, because closing a JDBC connection also closes its result sets.
            ResultSet rs = dbAccessor.executeQuery(SQL_STRING, inputArray);
            vctResult = DWLAdminEVResultSetProcessor.getDWLVGroupValBObj(rs, control);
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }

            // No current object is set on this path, so the caller receives whatever postExecute
            // leaves there, not the empty vector.
            if (vctResult.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            int i;
            for (i = 0; i < vctResult.size(); ++i) {
                DWLVGroupValidationBObj bObjVGroupValidation = (DWLVGroupValidationBObj) vctResult.elementAt(i);
                if (bObjVGroupValidation.getErrorCode() != null && !bObjVGroupValidation.getErrorCode().equals("")) {
                    String errMsg = errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(bObjVGroupValidation.getErrorCode()).longValue(), DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue()).getErrorMessage();
                    bObjVGroupValidation.setErrorMsg(errMsg);
                }
            }

            // Inquiry level "1", compared case-insensitively, also loads the function, transaction
            // and group parameters for each row. Child lookups get the same sFilter, so they are
            // filtered the same way as the parent rows.
            if (sInquiryLevel.equalsIgnoreCase("1")) {
                for (i = 0; i < vctResult.size(); ++i) {
                    DWLVFunctionBObj aDWLVFunctionBObj = getVFunction(((DWLVGroupValidationBObj) vctResult.elementAt(i)).getFunctionName(), sFilter, control);
                    ((DWLVGroupValidationBObj) vctResult.elementAt(i)).setDWLVFunctionBObj(aDWLVFunctionBObj);
                    DWLVTransactionBObj aDWLVTransactionBObj = getVTransaction(((DWLVGroupValidationBObj) vctResult.elementAt(i)).getApplication(), ((DWLVGroupValidationBObj) vctResult.elementAt(i)).getTransactionType(), sFilter, control);
                    ((DWLVGroupValidationBObj) vctResult.elementAt(i)).setDWLVTransactionBObj(aDWLVTransactionBObj);
                    Vector vecDWLVGroupParamBObj = getAllVGroupParameters(((DWLVGroupValidationBObj) vctResult.elementAt(i)).getValidationCode(), sFilter, control);
                    if (vecDWLVGroupParamBObj != null) {
                        ((DWLVGroupValidationBObj) vctResult.elementAt(i)).getItemsDWLVGroupParameterBObj().addAll(vecDWLVGroupParamBObj);
                    }
                }
            }

            theDWLPrePostObject.setCurrentObject(vctResult);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "116", "READERR", "10256", control, new String[0], "", errHandler);
        } finally {
            // This runs on every path, including the early returns and exceptions. It closes the
            // accessor even when it was already closed after the query.
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }

        }

        return vctResult;
    }

    @Override
    @TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "10295", beforePreExecuteMethod = "validateGetValidations")
    public DWLResponse getValidations(String sApplication, String sTargetId, String sFilter, String sInquiryLevel, DWLControl control) throws DWLBaseException {
        // Parameters are added in the same order as the arguments of handleGetValidations.
        Vector<String> params = new Vector<>();
        params.add(sApplication);
        params.add(sTargetId);
        params.add(sFilter);
        params.add(sInquiryLevel);

        DWLTransaction txObj = new DWLTransactionInquiry("getValidations",
                params, control);

        return executeTx(txObj);
    }

    /**
     * Runs the inquiry for one application and target id. sFilter must be non-null unless an as-of
     * date is set, and sInquiryLevel must be non-null whenever at least one row is found.
     */
    public DWLResponse handleGetValidations(String sApplication, String sTargetId, String sFilter, String sInquiryLevel, DWLControl control) throws Exception {
        DWLStatus status = new DWLStatus();
        status.setStatus(0L);
        Vector vecResult = null;
        String sql = null;
        ResultSet rs = null;
        Object[] inputArray = null;
        Timestamp asOfTimestamp = null;
        String HIST_ACTIVE = (String) control.get("inquire_as_of_date");
        // An as-of date in the control switches the query to the H_V_VAL history table. In that
        // mode sFilter does not restrict the main query.
        if (StringUtils.isNonBlank(HIST_ACTIVE)) {
            asOfTimestamp = getPITHistoryDate(HIST_ACTIVE, "116", "600", status, control);
            inputArray = new Object[4];
            inputArray[0] = sApplication;
            inputArray[1] = sTargetId;
            inputArray[2] = asOfTimestamp;
            inputArray[3] = asOfTimestamp;
            sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.TARGET_ID, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID  FROM H_V_VAL A WHERE APPLICATION = ? AND TARGET_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
        } else if (sFilter.equals("ACTIVE")) {
            inputArray = new Object[3];
            inputArray[0] = sApplication;
            inputArray[1] = sTargetId;
            inputArray[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, TARGET_ID, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_VAL WHERE APPLICATION = ? AND TARGET_ID = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
        } else if (sFilter.equals("INACTIVE")) {
            inputArray = new Object[3];
            inputArray[0] = sApplication;
            inputArray[1] = sTargetId;
            inputArray[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, TARGET_ID, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_VAL WHERE APPLICATION = ? AND TARGET_ID = ? AND EXPIRY_DT < ?";
        } else {
            inputArray = new Object[2];
            inputArray[0] = sApplication;
            inputArray[1] = sTargetId;
            sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, TARGET_ID, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_VAL WHERE APPLICATION = ? AND TARGET_ID = ?";
        }

        QueryConnection conn = null;

        try {
            conn = DataManager.getInstance().getQueryConnection();
            rs = conn.queryResults(sql, inputArray);
            ValidationResultSetProcessor rsProcessor = new ValidationResultSetProcessor();
            vecResult = rsProcessor.getObjectFromResultSet(rs);
        } finally {
            // Errors while closing are swallowed so they cannot replace the query result or an
            // exception already in flight.
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
            }

        }

        ValidationBObj bObjValidation = null;
        DWLResponse rstValParam = null;

        int index;
        // Each row gets the control, its parameters and its error message. At inquiry level "1" it
        // also gets its function and transaction.
        for (index = 0; index < vecResult.size(); ++index) {
            bObjValidation = (ValidationBObj) vecResult.elementAt(index);
            bObjValidation.setControl(control);
            rstValParam = getAllValParameters(bObjValidation.getValidationCode(), sFilter, control);
            // Parameters are added only when the lookup returned a response with data. Otherwise
            // the row's parameter list is left as it was.
            if (rstValParam != null && rstValParam.getData() != null) {
                bObjValidation.getItemsValParameterBObj().addAll((Vector) rstValParam.getData());
            }

            if (!isEmpty(bObjValidation.getErrorCode())) {
                // The message is taken in the requester's language and is set only when both the
                // error and its text exist.
                DWLError err = errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(bObjValidation.getErrorCode()).longValue(), DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue());
                if (err != null && err.getErrorMessage() != null) {
                    bObjValidation.setErrorMsg(err.getErrorMessage());
                }
            }

            if (sInquiryLevel.equalsIgnoreCase("1")) {
                DWLVFunctionBObj aDWLVFunctionBObj = null;
                DWLVTransactionBObj bObjDWLVTransaction = null;
                aDWLVFunctionBObj = getVFunction(bObjValidation.getFunctionName(), sFilter, control);
                bObjValidation.setDWLVFunctionBObj(aDWLVFunctionBObj);
                bObjDWLVTransaction = getVTransaction(bObjValidation.getApplication(), bObjValidation.getTransactionType(), sFilter, control);
                bObjValidation.setDWLVTransactionBObj(bObjDWLVTransaction);
            }
        }

        // The wrapper always carries sTargetId, even when no validation matched and its list is
        // empty.
        ValidationsWrapperBObj aValidationsWrapperBObj = new ValidationsWrapperBObj();
        aValidationsWrapperBObj.setTargetId(sTargetId);
        aValidationsWrapperBObj.getItemsValidationBObj().addAll(vecResult);
        DWLResponse response = this.createDWLResponse();
        response.setStatus(status);
        response.setData(aValidationsWrapperBObj);
        return response;
    }

    @Override
    @TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "10294", beforePreExecuteMethod = "validateValidationCodeWithInquiryLevel")
    public DWLResponse getValidation(String sValidationCode, String sFilter, String sInquiryLevel, DWLControl control) throws DWLBaseException {
        // Parameters are added in the same order as the arguments of handleGetValidation.
        Vector<String> params = new Vector<>();
        params.add(sValidationCode);
        params.add(sFilter);
        params.add(sInquiryLevel);

        DWLTransaction txObj = new DWLTransactionInquiry("getValidation",
                params, control);

        return executeTx(txObj);
    }

    /**
     * Looks up a single validation by code. The same filter and as-of rules as
     * handleGetValidations apply, with the code as the only key.
     */
    public DWLResponse handleGetValidation(String sValidationCode, String sFilter, String sInquiryLevel, DWLControl control) throws Exception {
        DWLStatus status = new DWLStatus();
        status.setStatus(0L);
        Vector vctResult = null;
        String SQL_STRING = null;
        ResultSet ReturnResultSet = null;
        Object[] inputArray = null;
        Timestamp asOfTimestamp = null;
        String HIST_ACTIVE = (String) control.get("inquire_as_of_date");
        if (StringUtils.isNonBlank(HIST_ACTIVE)) {
            asOfTimestamp = getPITHistoryDate(HIST_ACTIVE, "116", "600", status, control);
            inputArray = new Object[3];
            inputArray[0] = sValidationCode;
            inputArray[1] = asOfTimestamp;
            inputArray[2] = asOfTimestamp;
            SQL_STRING = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.TARGET_ID, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID  FROM H_V_VAL A WHERE A.VALIDATION_CODE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
        } else if (sFilter.equals("ACTIVE")) {
            inputArray = new Object[2];
            inputArray[0] = sValidationCode;
            inputArray[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            SQL_STRING = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, TARGET_ID, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_VAL WHERE VALIDATION_CODE = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
        } else if (sFilter.equals("INACTIVE")) {
            inputArray = new Object[2];
            inputArray[0] = sValidationCode;
            inputArray[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            SQL_STRING = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, TARGET_ID, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_VAL WHERE VALIDATION_CODE = ? AND EXPIRY_DT < ?";
        } else {
            inputArray = new Object[1];
            inputArray[0] = sValidationCode;
            SQL_STRING = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, TARGET_ID, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_VAL WHERE VALIDATION_CODE = ?";
        }

        QueryConnection conn = null;

        try {
            conn = DataManager.getInstance().getQueryConnection();
            ReturnResultSet = conn.queryResults(SQL_STRING, inputArray);
            ValidationResultSetProcessor rsProcessor = new ValidationResultSetProcessor();
            vctResult = rsProcessor.getObjectFromResultSet(ReturnResultSet);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
            }

        }

        DWLResponse response = this.createDWLResponse();
        response.setStatus(status);
        // No match is not an error. The response keeps status 0 and has null data.
        if (vctResult.size() == 0) {
            response.setData(null);
            return response;
        } else {
            // Only the first row is used. If the history query returns several versions of the
            // code, the rest are dropped.
            ValidationBObj aValidationBObj = (ValidationBObj) vctResult.elementAt(0);
            aValidationBObj.setControl(control);
            if (!isEmpty(aValidationBObj.getErrorCode())) {
                // The message is looked up with the fixed language id 100, not
                // control.getRequesterLanguage() as in handleGetValidations.
                DWLError error = errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(aValidationBObj.getErrorCode()).longValue(), 100L);
                if (error != null && error.getErrorMessage() != null) {
                    aValidationBObj.setErrorMsg(error.getErrorMessage());
                }
            }

            // Parameters use the code from the row found, which is the code that was passed in.
            DWLResponse results = getAllValParameters(aValidationBObj.getValidationCode(), sFilter, control);
            if (results != null && results.getData() != null) {
                aValidationBObj.getItemsValParameterBObj().addAll((Vector) results.getData());
            }

            if (sInquiryLevel.equalsIgnoreCase("1")) {
                DWLVFunctionBObj aDWLVFunctionBObj = getVFunction(aValidationBObj.getFunctionName(), sFilter, control);
                aValidationBObj.setDWLVFunctionBObj(aDWLVFunctionBObj);
                DWLVTransactionBObj aDWLVTransactionBObj = getVTransaction(aValidationBObj.getApplication(), aValidationBObj.getTransactionType(), sFilter, control);
                aValidationBObj.setDWLVTransactionBObj(aDWLVTransactionBObj);
            }

            response.setData(aValidationBObj);
            return response;
        }
    }

}
