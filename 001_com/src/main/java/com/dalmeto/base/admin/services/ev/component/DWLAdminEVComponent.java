package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.Component;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Every error this component raises is reported under component ID "116", so that value must match
 * the error tables.
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent
    extends DWLAdminCommonComponent
    implements IDWLAdminEVComponent {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Builds the error reports thrown below and looks up the message text for a stored error code
     * in getVGroupValidation.
     */
    private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";
    private static final String EXCEPTION_MISSING = "Exception_DWLAdminEVComponent_Missing";
    private static final String WARNING_ERROR_CODE_MISSING = "Warning_DWLAdminEVComponent_Missing_Error_Code";

    /**
     * @param aDWLVElementValsBObj DWLVElementValidationsWrapperBObj
     * @return DWLVElementValidationsWrapperBObj
     * @exception DWLBaseException
     */
    @Override
    public DWLVElementValidationsWrapperBObj addVElementValidations(DWLVElementValidationsWrapperBObj aDWLVElementValsBObj) throws DWLBaseException {
        //Initialize common resources associated with this service process
        DWLStatus status = aDWLVElementValsBObj.getStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = aDWLVElementValsBObj.getControl();

        try {
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(aDWLVElementValsBObj);
            theDWLPrePostObject.setCurrentTransactionName("addVElementValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            // Pre-execution runs with validation on. If it sets the skip flag, nothing below is
            // added, but post-execution still runs and the wrapper is still recorded and returned.
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                aDWLVElementValsBObj.addRecord();
                // Set status if Validation failure
                aDWLVElementValsBObj.setStatus(status);
                return aDWLVElementValsBObj;
            } else {
                // retrieve DWLVElement details
                DWLVElementBObj aDWLVElementBObj = aDWLVElementValsBObj.getDWLVElementBObj();
                //Add the DWLVElementBObj first
                if (aDWLVElementBObj != null) {
                    IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
                        .getDWLAdminComponent("admin_metadata_component");
                    aDWLVElementBObj.setStatus(status);
                    // The metadata element is added before its validations. Its returned copy
                    // supplies the keys stamped onto each validation below.
                    aDWLVElementBObj = dwlAdminMatadataComponent.addMetaElement(aDWLVElementBObj);
                }

                Vector vecDWLVElementVal = aDWLVElementValsBObj.getItemsDWLVElementValidationBObj();

                if (vecDWLVElementVal != null && vecDWLVElementVal.size() > 0) {
                    for (int i = 0; i < vecDWLVElementVal.size(); i++) {

                        DWLVElementValidationBObj aDWLVElementValBObj = (DWLVElementValidationBObj) vecDWLVElementVal.elementAt(i);

                        // Application, group name and element name from the element overwrite
                        // whatever each validation carried. With no element, each validation keeps
                        // its own keys.
                        if (aDWLVElementBObj != null) {
                            // retrieve key attributes of DWLVElement
                            aDWLVElementValBObj.setApplication(aDWLVElementBObj.getApplication());
                            aDWLVElementValBObj.setGroupName(aDWLVElementBObj.getGroupName());
                            aDWLVElementValBObj.setElementName(aDWLVElementBObj.getElementName());

                        }

                        // All children share the wrapper's status object, so errors from any child
                        // accumulate in one place.
                        aDWLVElementValBObj.setStatus(status);

                        aDWLVElementValBObj = addVElementValidation(aDWLVElementValBObj);

                    }
                }

                // Post-execution runs only after every child add has succeeded; a thrown exception
                // skips it.
                postExecute(theDWLPrePostObject);
            }
            //Add this record to the initial Vector
            aDWLVElementValsBObj.addRecord();
            // Set status to success if no exceptions were thrown
            aDWLVElementValsBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            // rethrow the exception which is a subclass of DWLBaseException after logging exception
            DWLExceptionUtils.log(baseEx);
            // DWLBaseException subclasses pass through unchanged. Only other exceptions are
            // wrapped below.
            throw baseEx;

        } catch (Exception ex) {
            // Any other failure becomes a DWLInsertException with error 10263 and status 9, the
            // same failure status tested in getVGroupValidation.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()), status, 9L,
                "116", "INSERR", "10263", control, new String[] {},
                "", errHandler);
        }

        return aDWLVElementValsBObj;
    } // End addVElementValidations

    /**
     * @param aDWLVGroupValsBObj DWLVGroupValidationsWrapperBObj
     * @return DWLVGroupValidationsWrapperBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLVGroupValidationsWrapperBObj addVGroupValidations(DWLVGroupValidationsWrapperBObj aDWLVGroupValsBObj) throws DWLBaseException {
        //Initialize common resources associated with this service process
        DWLStatus status = aDWLVGroupValsBObj.getStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = aDWLVGroupValsBObj.getControl();

        try {
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(aDWLVGroupValsBObj);
            theDWLPrePostObject.setCurrentTransactionName("addVGroupValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                aDWLVGroupValsBObj.addRecord();
                // Set status if Validation failure
                aDWLVGroupValsBObj.setStatus(status);
                return aDWLVGroupValsBObj;
            } else {
                // retrieve DWLVGroup details
                DWLVGroupBObj aDWLVGroupBObj = aDWLVGroupValsBObj.getDWLVGroupBObj();
                //Add the DWLVGroupBObj first
                if (aDWLVGroupBObj != null) {
                    IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
                        .getDWLAdminComponent("admin_metadata_component");
                    aDWLVGroupBObj.setStatus(status);
                    // The metadata group is added before its validations. Its returned copy
                    // supplies the keys stamped onto each validation below.
                    aDWLVGroupBObj = dwlAdminMatadataComponent.addMetaGroup(aDWLVGroupBObj);
                }

                Vector vecDWLVGroupVal = aDWLVGroupValsBObj.getItemsDWLVGroupValidationBObj();
                if (vecDWLVGroupVal != null && vecDWLVGroupVal.size() > 0) {
                    for (int i = 0; i < vecDWLVGroupVal.size(); i++) {
                        //call addVGroupValidation method with DWLVGroupVal
                        DWLVGroupValidationBObj aDWLVGroupValBObj = (DWLVGroupValidationBObj) vecDWLVGroupVal.elementAt(i);

                        // Only application and group name are copied. Group validations have no
                        // element name.
                        if (aDWLVGroupBObj != null) {
                            // retrieve key attributes of DWLVGroup
                            aDWLVGroupValBObj.setApplication(aDWLVGroupBObj.getApplication());
                            aDWLVGroupValBObj.setGroupName(aDWLVGroupBObj.getGroupName());

                        }

                        aDWLVGroupValBObj.setStatus(status);

                        aDWLVGroupValBObj = addVGroupValidation(aDWLVGroupValBObj);

                    }
                }

                postExecute(theDWLPrePostObject);
            }
            //Add this record to the initial Vector
            aDWLVGroupValsBObj.addRecord();
            // Set status to success if no exceptions were thrown
            aDWLVGroupValsBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            // rethrow the exception which is a subclass of DWLBaseException after logging exception
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        } catch (Exception ex) {
            // Same wrapping as for element validations, but with error 10284.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()), status, 9L,
                "116", "INSERR", "10284", control,
                new String[] {}, "", errHandler);
        }

        return aDWLVGroupValsBObj;
    } // End addVGroupValidations

    /**
     * @param validationCode String
     * @param filter String
     * @param inquiryLevel String
     * @param control DWLControl
     * @return DWLVGroupValidationBObj
     * @exception DWLBaseException
     */
    @Override
    public DWLVGroupValidationBObj getVGroupValidation(String validationCode, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        DWLVGroupValidationBObj aDWLVGroupValBObj;
        Vector vecResult = null;

        //Initialize common resources associated with this service process
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // An empty validation code fails with READERR 10202 before pre-execution. It is thrown
        // outside the try, so the catch blocks below do not log it.
        if (isEmpty(validationCode)) {
            StringBuffer err = new StringBuffer("Validation Code:").append(validationCode);
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(err.toString()), status, 9L, "116", "READERR",
                "10202", control, new String[] {}, "", errHandler);
        }

        //validate the inquiryLevel, 0,1 ; min 0, max 1
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), control, status,
            "116", null);
        // validateInquiryLevel only records problems in status. The read fails here only when an
        // error was recorded and the status is 9.
        if(status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }
        
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getVGroupValidation_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[] {validationCode, filter, inquiryLevel});

            preExecute(theDWLPrePostObject);

            // A pre-execute extension may supply the result itself; the database is then not
            // queried.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLVGroupValidationBObj) theDWLPrePostObject.getCurrentObject();
            }

            String sql = null;
            Object[] input = null;

            // point-in-time inquiry reads from the history table
            Timestamp tsAsOfDate = null;
            // A non-blank as-of date takes precedence, and the filter is then ignored for this
            // read.
            String asOfDate = (String) control.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "116",
                    "600", status, control);
                // A history row matches when the as-of time falls between its last update and its
                // end date, or when the row is still open (no end date) and was updated at or
                // before that time.
                sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID FROM H_V_GROUP_VAL A WHERE A.VALIDATION_CODE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

                // The same as-of timestamp is bound to both time placeholders.
                input = new Object[3];
                input[0] = validationCode;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
            } else if (filter.equals("ACTIVE")) {
                input = new Object[2];
                input[0] = validationCode;
                input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE VALIDATION_CODE = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
            } else if (filter.equals("INACTIVE")) {
                input = new Object[2];
                input[0] = validationCode;
                input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                // A row expiring exactly at the current time matches neither ACTIVE nor INACTIVE.
                // Rows with no expiry are never INACTIVE.
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE VALIDATION_CODE = ? AND EXPIRY_DT < ?";
            } else {
                input = new Object[1];
                input[0] = validationCode;
                // Any other filter value returns the row regardless of expiry.
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE VALIDATION_CODE = ?";
            }
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                ResultSet rs = conn.queryResults(sql, input);
                DWLVGroupValidationResultSetProcessor rsProcessor = new DWLVGroupValidationResultSetProcessor();
                // The result set is fully read into objects before the connection is closed in the
                // finally block.
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                // A failure while closing is swallowed, so it cannot replace the query result or
                // the original exception.
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ex) {
                }
            }
            // When no row matches, the caller gets whatever current object post-execution leaves.
            // This method never sets one.
            if (vecResult.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (DWLVGroupValidationBObj) theDWLPrePostObject.getCurrentObject();
            } else {
                // Only the first matching row is used.
                aDWLVGroupValBObj = (DWLVGroupValidationBObj) vecResult.elementAt(0);
                
                // The stored error code is resolved to message text in the requester's language. A
                // blank code leaves the message unset.
                if ((aDWLVGroupValBObj.getErrorCode() != null) && (!aDWLVGroupValBObj.getErrorCode().equals(""))) {
                    String errMsg = errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(aDWLVGroupValBObj.getErrorCode()).longValue(),
                        DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue()).getErrorMessage();
                    aDWLVGroupValBObj.setErrorMsg(errMsg);
                }
                //As part of getVGroupValidation, retrieve all DWLVGroupParameterBObj
                Vector vecDWLVGroupParamBObj = getAllVGroupParameters(aDWLVGroupValBObj.getValidationCode(), filter, control);
                if (vecDWLVGroupParamBObj != null) {
                	aDWLVGroupValBObj.getItemsDWLVGroupParameterBObj().addAll(vecDWLVGroupParamBObj);
                }

                // Inquiry level "1" also attaches the function and the transaction. Level "0"
                // returns the validation and its parameters only.
                if (inquiryLevel.equals("1")) {
                    //get function and transaction of group validation
                    DWLVFunctionBObj aDWLVFunctionBObj = getVFunction(aDWLVGroupValBObj.getFunctionName(), filter, control);
                    aDWLVGroupValBObj.setDWLVFunctionBObj(aDWLVFunctionBObj);
                    
                    DWLVTransactionBObj aDWLVTransactionBObj = getVTransaction(aDWLVGroupValBObj.getApplication(), aDWLVGroupValBObj.getTransactionType(), filter, control);
                    aDWLVGroupValBObj.setDWLVTransactionBObj(aDWLVTransactionBObj);
                    
                }
                // The result is stored in the pre/post object before post-execution, so an
                // extension can replace it before it is returned.
                theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
                postExecute(theDWLPrePostObject);
            }
        } catch (DWLBaseException baseEx) {
            // rethrow the exception which is a subclass of DWLBaseException after logging exception
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        } catch (Exception ex) {
            // Unexpected failures are reported as READERR 10255 with status 9.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L,
                "116", "READERR", "10255", control, new String[] {},
                "", errHandler);
        }

        return (DWLVGroupValidationBObj) theDWLPrePostObject.getCurrentObject();
    } // End getVGroupValidation 
}
