/*
 * Administers validation rule metadata kept in relational tables: group validations, element
 * validations, generic validations, their parameters, validation functions and transactions. It
 * offers reads, inserts, and updates guarded by a last-update timestamp. Component-level methods
 * wrap each operation in a DWLPrePostObject, call preExecute, honour its skip flag, run hand-built
 * SQL through a QueryConnection or the admin DB accessor, and finish with postExecute. The
 * DWLResponse methods instead build a DWLTransactionInquiry or DWLTransactionPersistent for
 * executeTx, with matching handle methods that take the same arguments in the same order.
 * Inquiries read the history tables when the control carries inquire_as_of_date, and otherwise
 * read the base tables filtered by ACTIVE, INACTIVE or any other value meaning all rows. Wrapper
 * methods fan out to the single-item add, update and get methods, and the loadBeforeImage methods
 * attach stored copies so updates can compare last-update timestamps.
 */
package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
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
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.ValParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationsWrapperBObj;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.annotations.TxMetadata;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;

/**
 * The error component id here is the same literal "116" that the inquiry methods below pass to
 * validateInquiryLevel and getPITHistoryDate as their component id.
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent
    extends DWLAdminCommonComponent
    implements IDWLAdminEVComponent {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Message source shared by every method. It turns a numeric error code plus a numeric language
     * id into message text for the errorMsg fields, and it is handed to each DWLExceptionUtils
     * throw helper so those helpers can build their own messages.
     */
    private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

    /**
     * Resource bundle keys. The same key strings also appear as inline literals where
     * ResourceBundleHelper.resolve is called further down.
     */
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
        // Adds an element definition and its validations in one pass. The element, if supplied,
        // goes through the metadata component first so that its key fields can be stamped onto
        // every child validation. Each validation is then inserted by addVElementValidation. The
        // wrapper's status object is threaded into every child, so errors from any step are
        // gathered on the one status the caller holds.
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = aDWLVElementValsBObj.getControl();

        try {
            // These settings tell the exit machinery which action and transaction name are
            // running. The validation flag is true for the write methods in this class and false
            // for the inquiries.
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(aDWLVElementValsBObj);
            theDWLPrePostObject.setCurrentTransactionName("addVElementValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            preExecute(theDWLPrePostObject);
            // If a pre-exit sets the skip flag, no insert happens at all. postExecute and
            // addRecord still run, so the wrapper leaves this method in the same recorded state as
            // after a real add.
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
                    // The metadata component is looked up by its registry name on each call.
                    // addMetaElement returns the stored element, which replaces the local
                    // reference, so the keys copied below come from what was actually saved.
                    IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
                        .getDWLAdminComponent("admin_metadata_component");
                    aDWLVElementBObj.setStatus(status);
                    aDWLVElementBObj = dwlAdminMatadataComponent.addMetaElement(aDWLVElementBObj);
                }

                // A null or empty validation list skips the loop, so an element can be added with
                // no validations attached.
                Vector vecDWLVElementVal = aDWLVElementValsBObj.getItemsDWLVElementValidationBObj();

                if (vecDWLVElementVal != null && vecDWLVElementVal.size() > 0) {
                    for (int i = 0; i < vecDWLVElementVal.size(); i++) {

                        DWLVElementValidationBObj aDWLVElementValBObj = (DWLVElementValidationBObj) vecDWLVElementVal.elementAt(i);

                        // Key fields are copied only when an element was supplied. Otherwise each
                        // validation keeps the application, group name and element name it arrived
                        // with, and those must already point at an existing element.
                        if (aDWLVElementBObj != null) {
                            // retrieve key attributes of DWLVElement
                            aDWLVElementValBObj.setApplication(aDWLVElementBObj.getApplication());
                            aDWLVElementValBObj.setGroupName(aDWLVElementBObj.getGroupName());
                            aDWLVElementValBObj.setElementName(aDWLVElementBObj.getElementName());

                        }

                        aDWLVElementValBObj.setStatus(status);

                        // The returned object is not put back into the vector.
                        // addVElementValidation sets the generated code on the instance it was
                        // given and returns that same instance, so the wrapper's items still see
                        // their new codes.
                        aDWLVElementValBObj = addVElementValidation(aDWLVElementValBObj);

                    }
                }

                // postExecute runs only after every child insert has succeeded. An exception from
                // any child skips it and goes straight to the handlers below.
                postExecute(theDWLPrePostObject);
            }
            //Add this record to the initial Vector
            aDWLVElementValsBObj.addRecord();
            // Set status to success if no exceptions were thrown
            aDWLVElementValsBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            // rethrow the exception which is a subclass of DWLBaseException after logging exception
            DWLExceptionUtils.log(baseEx);
            // DWLBaseException subclasses thrown by children are logged and rethrown unchanged, so
            // their own reason codes reach the caller.
            throw baseEx;

        } catch (Exception ex) {
            // Any other exception is handed to throwDWLBaseException as an insert exception with
            // reason code 10263, together with the wrapper's status and control.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()), status, 9L,
                DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10263", control, new String[] {},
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
        // Group counterpart of addVElementValidations. The group is added through the metadata
        // component first, its application and group name are stamped on each group validation,
        // and each validation is inserted by addVGroupValidation, which also inserts that
        // validation's group parameters.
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
            // A pre-exit skip bypasses both the group insert and the child inserts, but
            // postExecute and addRecord still run.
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
                    // As in the element version, the stored group returned by addMetaGroup
                    // replaces the local reference before its keys are copied to the children.
                    IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
                        .getDWLAdminComponent("admin_metadata_component");
                    aDWLVGroupBObj.setStatus(status);
                    aDWLVGroupBObj = dwlAdminMatadataComponent.addMetaGroup(aDWLVGroupBObj);
                }

                Vector vecDWLVGroupVal = aDWLVGroupValsBObj.getItemsDWLVGroupValidationBObj();
                // A null or empty list means only the group itself is added.
                if (vecDWLVGroupVal != null && vecDWLVGroupVal.size() > 0) {
                    for (int i = 0; i < vecDWLVGroupVal.size(); i++) {
                        //call addVGroupValidation method with DWLVGroupVal
                        DWLVGroupValidationBObj aDWLVGroupValBObj = (DWLVGroupValidationBObj) vecDWLVGroupVal.elementAt(i);

                        // Only application and group name are copied, since group validations
                        // carry no element name.
                        if (aDWLVGroupBObj != null) {
                            // retrieve key attributes of DWLVGroup
                            aDWLVGroupValBObj.setApplication(aDWLVGroupBObj.getApplication());
                            aDWLVGroupValBObj.setGroupName(aDWLVGroupBObj.getGroupName());

                        }

                        aDWLVGroupValBObj.setStatus(status);

                        aDWLVGroupValBObj = addVGroupValidation(aDWLVGroupValBObj);

                    }
                }

                // Reached only when the group and all child validations were added without an
                // exception.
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
            // Unexpected exceptions become an insert exception with reason code 10284.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()), status, 9L,
                DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10284", control,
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
        // Reads one group validation by code. Its group parameters are attached at every inquiry
        // level, and its function and transaction records only at level 1. Blank codes and bad
        // levels are rejected before any exit point runs.
        DWLVGroupValidationBObj aDWLVGroupValBObj;
        Vector vecResult = null;

        //Initialize common resources associated with this service process
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // A null or whitespace-only code fails with reason 10202 before the inquiry level is even
        // checked.
        if (isEmpty(validationCode)) {
            StringBuffer err = new StringBuffer("Validation Code:").append(validationCode);
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(err.toString()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR",
                "10202", control, new String[] {}, "", errHandler);
        }

        //validate the inquiryLevel, 0,1 ; min 0, max 1
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), control, status,
            "116", null);
        // validateInquiryLevel throws for a blank, non-numeric or out-of-range level. This extra
        // check also raises a read exception carrying the status if the status has gathered errors
        // and its status value equals 9.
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
            // The inquiry parameters are exposed to the exit points so that a pre-exit can answer
            // the inquiry itself. When it sets the skip flag, whatever current object it left on
            // the exit object is returned as the result.
            theDWLPrePostObject.setInquiryParams(new String[] {validationCode, filter, inquiryLevel});

            preExecute(theDWLPrePostObject);

            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLVGroupValidationBObj) theDWLPrePostObject.getCurrentObject();
            }

            String sql = null;
            Object[] input = null;

            // point-in-time inquiry reads from the history table
            Timestamp tsAsOfDate = null;
            // A non-blank inquire_as_of_date switches the read to the history table and ignores
            // the filter. The as-of timestamp is bound twice: once for rows whose window from
            // LAST_UPDATE_DT to H_END_DT contains it, and once for rows whose window is still open
            // (H_END_DT null) and began at or before it.
            String asOfDate = (String) control.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "116",
                    "600", status, control);
                sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID FROM H_V_GROUP_VAL A WHERE A.VALIDATION_CODE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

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
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE VALIDATION_CODE = ? AND EXPIRY_DT < ?";
            } else {
                input = new Object[1];
                input[0] = validationCode;
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE VALIDATION_CODE = ?";
            }
            // The connection is closed in finally, and close failures are swallowed so they do not
            // replace the query result or the exception already in flight.
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                ResultSet rs = conn.queryResults(sql, input);
                DWLVGroupValidationResultSetProcessor rsProcessor = new DWLVGroupValidationResultSetProcessor();
                // The processor turns every row into a DWLVGroupValidationBObj. Only the first one
                // is used below when several rows match.
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ex) {
                }
            }
            // With no row, the method returns the exit object's current object, which this method
            // has not set. The caller therefore gets whatever the pre-exit left there, and
            // loadBeforeImage treats a null result as not found.
            if (vecResult.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (DWLVGroupValidationBObj) theDWLPrePostObject.getCurrentObject();
            } else {
                aDWLVGroupValBObj = (DWLVGroupValidationBObj) vecResult.elementAt(0);
                
                // Error text is resolved from the numeric error code in the requester's language.
                // getLongFromString converts both strings, so code "2001" with language "7" looks
                // up message 2001 in language 7. An empty or null code leaves errorMsg unset.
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

                // Level "1" also attaches the function and transaction records, each read with the
                // same filter. validateInquiryLevel has already limited the level to 0 or 1.
                if (inquiryLevel.equals("1")) {
                    //get function and transaction of group validation
                    DWLVFunctionBObj aDWLVFunctionBObj = getVFunction(aDWLVGroupValBObj.getFunctionName(), filter, control);
                    aDWLVGroupValBObj.setDWLVFunctionBObj(aDWLVFunctionBObj);
                    
                    DWLVTransactionBObj aDWLVTransactionBObj = getVTransaction(aDWLVGroupValBObj.getApplication(), aDWLVGroupValBObj.getTransactionType(), filter, control);
                    aDWLVGroupValBObj.setDWLVTransactionBObj(aDWLVTransactionBObj);
                    
                }
                // Only on this path does the current object become the loaded record, so
                // postExecute and the final return both see the enriched validation.
                theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
                postExecute(theDWLPrePostObject);
            }
        } catch (DWLBaseException baseEx) {
            // rethrow the exception which is a subclass of DWLBaseException after logging exception
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        } catch (Exception ex) {
            // Unexpected exceptions become a read exception with reason 10255.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L,
                DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10255", control, new String[] {},
                "", errHandler);
        }

        return (DWLVGroupValidationBObj) theDWLPrePostObject.getCurrentObject();
    } // End getVGroupValidation 

    /**
     * Lists the group validations of an application and group name and resolves each one's error
     * message. At inquiry level 1 it also attaches function, transaction and parameters. Unlike
     * the single-record reads, it runs its query through the admin DB accessor with typed
     * DWLAdminSQLInput bindings. The inquiry level here is checked only for blank, not for range.
     */
    public Vector getAllVGroupValidations(String sApplication, String sGroupName, String sFilter, String sInquiryLevel,
                                          DWLControl control) throws DWLBaseException {
        Vector vctResult = null;
        DWLStatus status = new DWLStatus();
        // A blank application, filter or inquiry level fails with reason 10202 before any exit
        // point runs. The group name is not checked here.
        if (sApplication == null || sApplication.trim().equals("") || sFilter == null || sFilter.trim().equals("") || sInquiryLevel == null || sInquiryLevel.trim().equals("")) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10202", control, new String[0], "", errHandler);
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
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }
            // The accessor is obtained only after the skip check, so a skipped call opens no
            // connection.
            dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
            String SQL_STRING = "";
            DWLAdminSQLInput[] inputArray = null;
            Timestamp asOfDate = null;
            String HIST_ACTIVE = (String) control.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(HIST_ACTIVE)) {
                asOfDate = getPITHistoryDate(HIST_ACTIVE, "116", "600", status, control);
                SQL_STRING = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID FROM H_V_GROUP_VAL A WHERE A.APPLICATION = ? AND A.GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                inputArray = new DWLAdminSQLInput[4];
                // Each DWLAdminSQLInput holds a 1-based parameter position, the value and a JDBC
                // type code. 12 and 93 are the values of java.sql.Types.VARCHAR and
                // Types.TIMESTAMP, the named constants used in getAllVElementValidations.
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
                SQL_STRING = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";
                inputArray = new DWLAdminSQLInput[3];
                inputArray[0] = new DWLAdminSQLInput(1, sApplication, 12);
                inputArray[1] = new DWLAdminSQLInput(2, sGroupName, 12);
                inputArray[2] = new DWLAdminSQLInput(3, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()), 93);
            } else {
                SQL_STRING = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ?";
                inputArray = new DWLAdminSQLInput[2];
                inputArray[0] = new DWLAdminSQLInput(1, sApplication, 12);
                inputArray[1] = new DWLAdminSQLInput(2, sGroupName, 12);
            }

            // The whole result set is converted into objects before the connection is released
            // just below. The finally block closes the accessor again on every path, including the
            // early returns and the error paths.
            ResultSet rs = dbAccessor.executeQuery(SQL_STRING, inputArray);
            vctResult = DWLAdminEVResultSetProcessor.getDWLVGroupValBObj(rs, control);
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }

            // An empty list returns the exit object's current object, not the empty vector.
            if (vctResult.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            int i;
            // Error text is resolved for every row regardless of inquiry level, using the
            // requester's language from the control.
            for (i = 0; i < vctResult.size(); ++i) {
                DWLVGroupValidationBObj bObjVGroupValidation = (DWLVGroupValidationBObj) vctResult.elementAt(i);
                if (bObjVGroupValidation.getErrorCode() != null && !bObjVGroupValidation.getErrorCode().equals("")) {
                    String errMsg = errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(bObjVGroupValidation.getErrorCode()).longValue(), DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue()).getErrorMessage();
                    bObjVGroupValidation.setErrorMsg(errMsg);
                }
            }

            // Here parameters are attached only at level 1, whereas getVGroupValidation attaches
            // them at every level.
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

            // The enriched list becomes the current object, so the value returned at the end is
            // what postExecute saw.
            theDWLPrePostObject.setCurrentObject(vctResult);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Unexpected exceptions become a read exception with reason 10256.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10256", control, new String[0], "", errHandler);
        } finally {
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }

        }

        return vctResult;
    }

    /**
     * Public entry for listing the generic validations of an application and target id. The
     * arguments go into a vector in a fixed order (application, target id, filter, inquiry level)
     * and run as a DWLTransactionInquiry named getValidations. The TxMetadata annotation names
     * validateGetValidations as the before-pre-execute check, and that check reads positions 0 and
     * 3 of this same order, so reordering the adds would make it check the wrong values.
     */
    @Override
    @TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "10295", beforePreExecuteMethod = "validateGetValidations")
    public DWLResponse getValidations(String sApplication, String sTargetId, String sFilter, String sInquiryLevel, DWLControl control) throws DWLBaseException {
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
     * Does the work behind getValidations and takes the same four values in the same order. It
     * reads V_VAL, or H_V_VAL for a point-in-time inquiry, and returns a ValidationsWrapperBObj as
     * the response data. No pre or post exits are called here. The status starts at 0 and only
     * lands in the response.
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
        // As in the other reads, the history branch ignores the filter and binds the as-of
        // timestamp twice after application and target id.
        if (StringUtils.isNonBlank(HIST_ACTIVE)) {
            asOfTimestamp = getPITHistoryDate(HIST_ACTIVE, "116", "600", status, control);
            inputArray = new Object[4];
            inputArray[0] = sApplication;
            inputArray[1] = sTargetId;
            inputArray[2] = asOfTimestamp;
            inputArray[3] = asOfTimestamp;
            sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.TARGET_ID, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID  FROM H_V_VAL A WHERE APPLICATION = ? AND TARGET_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
        } else if (sFilter.equals("ACTIVE")) {
            // ACTIVE and INACTIVE bind the current time as a third value; any other filter binds
            // only application and target id.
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

        // The connection is released in finally, and close errors are swallowed.
        QueryConnection conn = null;

        try {
            conn = DataManager.getInstance().getQueryConnection();
            rs = conn.queryResults(sql, inputArray);
            ValidationResultSetProcessor rsProcessor = new ValidationResultSetProcessor();
            vecResult = rsProcessor.getObjectFromResultSet(rs);
        } finally {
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
        // Runs for each row: attach the control, load its parameters through getAllValParameters
        // (a full transaction call per row), resolve the error text, and at level 1 attach the
        // function and transaction. An empty result skips the loop and yields an empty wrapper
        // rather than null data.
        for (index = 0; index < vecResult.size(); ++index) {
            bObjValidation = (ValidationBObj) vecResult.elementAt(index);
            bObjValidation.setControl(control);
            rstValParam = getAllValParameters(bObjValidation.getValidationCode(), sFilter, control);
            // getAllValParameters answers with a response whose data is the parameter vector. A
            // null response or null data is skipped.
            if (rstValParam != null && rstValParam.getData() != null) {
                bObjValidation.getItemsValParameterBObj().addAll((Vector) rstValParam.getData());
            }

            // The message is set only when the lookup returns an error object with non-null text,
            // so a code with no message leaves errorMsg untouched.
            if (!isEmpty(bObjValidation.getErrorCode())) {
                DWLError err = errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(bObjValidation.getErrorCode()).longValue(), DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue());
                if (err != null && err.getErrorMessage() != null) {
                    bObjValidation.setErrorMsg(err.getErrorMessage());
                }
            }

            // equalsIgnoreCase makes no difference for "1"; the level arrives already checked by
            // validateGetValidations.
            if (sInquiryLevel.equalsIgnoreCase("1")) {
                DWLVFunctionBObj aDWLVFunctionBObj = null;
                DWLVTransactionBObj bObjDWLVTransaction = null;
                aDWLVFunctionBObj = getVFunction(bObjValidation.getFunctionName(), sFilter, control);
                bObjValidation.setDWLVFunctionBObj(aDWLVFunctionBObj);
                bObjDWLVTransaction = getVTransaction(bObjValidation.getApplication(), bObjValidation.getTransactionType(), sFilter, control);
                bObjValidation.setDWLVTransactionBObj(bObjDWLVTransaction);
            }
        }

        // The wrapper carries the requested target id even when no rows matched.
        ValidationsWrapperBObj aValidationsWrapperBObj = new ValidationsWrapperBObj();
        aValidationsWrapperBObj.setTargetId(sTargetId);
        aValidationsWrapperBObj.getItemsValidationBObj().addAll(vecResult);
        DWLResponse response = this.createDWLResponse();
        response.setStatus(status);
        response.setData(aValidationsWrapperBObj);
        return response;
    }

    /**
     * Single-validation counterpart of getValidations. The vector order is code, filter, inquiry
     * level, which validateValidationCodeWithInquiryLevel reads at positions 0 and 2.
     */
    @Override
    @TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "10294", beforePreExecuteMethod = "validateValidationCodeWithInquiryLevel")
    public DWLResponse getValidation(String sValidationCode, String sFilter, String sInquiryLevel, DWLControl control) throws DWLBaseException {
        Vector<String> params = new Vector<>();
        params.add(sValidationCode);
        params.add(sFilter);
        params.add(sInquiryLevel);

        DWLTransaction txObj = new DWLTransactionInquiry("getValidation",
                params, control);

        return executeTx(txObj);
    }

    /**
     * Reads one validation by code from V_VAL or H_V_VAL and returns it in a DWLResponse. An empty
     * result yields a response with null data and status 0 rather than an error; loadBeforeImage
     * checks for that null.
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
        // The response is created before this check, so both branches return the same object with
        // the same status.
        if (vctResult.size() == 0) {
            response.setData(null);
            return response;
        } else {
            ValidationBObj aValidationBObj = (ValidationBObj) vctResult.elementAt(0);
            aValidationBObj.setControl(control);
            // Here the error text is looked up with the literal 100L as the language argument
            // rather than the requester's language, and it is set only when non-null.
            if (!isEmpty(aValidationBObj.getErrorCode())) {
                DWLError error = errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(aValidationBObj.getErrorCode()).longValue(), 100L);
                if (error != null && error.getErrorMessage() != null) {
                    aValidationBObj.setErrorMsg(error.getErrorMessage());
                }
            }

            // Parameters are attached at every inquiry level; function and transaction only at
            // level 1.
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
	@Override
	public DWLVElementValidationBObj getVElementValidation(
			String validationCode, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		// Reads one element validation by code from V_ELEMENT_VAL or H_V_ELEMENT_VAL. It attaches
		// the element parameters at every level and the function and transaction at level 1.
		Vector ev = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// A blank code fails with reason 10202 and a message such as "Validation Code:null".
		if (isEmpty(validationCode)) {
			StringBuffer err = new StringBuffer("Validation Code:").append(
					validationCode);
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(err
					.toString()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10202",
					control, new String[0], "", errHandler);
		}
		// The two Integer objects are unboxed to the int bounds 0 and 1 that validateInquiryLevel
		// expects.
		validateInquiryLevel(inquiryLevel, new Integer("0"), new Integer("1"),
				control, status, "116", null);
		// The same post-validation check as in getVGroupValidation, written as nested ifs.
		if (status.getDwlErrorGroup().size() > 0) {
			if (status.getStatus() == 9L) {
				DWLReadException readEx = new DWLReadException();
				readEx.setStatus(status);
				throw readEx;
			}
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getVElementValidation_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { validationCode,
					filter, inquiryLevel });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLVElementValidationBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			String sql = null;
			ResultSet rs = null;
			Object input[] = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			// A non-blank as-of date selects the history table, which also carries ELEMENT_NAME
			// among the returned columns.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "116",
						"600", status, control);
				sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ELEMENT_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID  FROM H_V_ELEMENT_VAL A WHERE A.VALIDATION_CODE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new Object[3];
				input[0] = validationCode;
				input[1] = tsAsOfDate;
				input[2] = tsAsOfDate;
			} else if (filter.equals("ACTIVE")) {
				input = new Object[2];
				input[0] = validationCode;
				input[1] = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE VALIDATION_CODE = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) {
				input = new Object[2];
				input[0] = validationCode;
				input[1] = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE VALIDATION_CODE = ? AND EXPIRY_DT < ?";
			} else {
				input = new Object[1];
				input[0] = validationCode;
				sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE VALIDATION_CODE = ?";
			}

			// Same connection pattern as the other reads: open, query, convert, then close in
			// finally while swallowing close errors.
			QueryConnection conn = null;
			try {
				DataManager mgr = DataManager.getInstance();
				conn = mgr.getQueryConnection();
				rs = conn.queryResults(sql, input);
				DWLVElementValidationResultSetProcessor rsProcessor = new DWLVElementValidationResultSetProcessor();
				ev = rsProcessor.getObjectFromResultSet(rs);

			} finally {
				try {
					if (conn != null)
						conn.close();

				} catch (Exception e) {
					// closing failures are ignored
				}
			}

			// No row returns the exit object's current object, which
			// loadBeforeImage(DWLVElementValidationBObj) treats as not found when it is null.
			if (ev.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLVElementValidationBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			DWLVElementValidationBObj aDWLVElementValBObj = (DWLVElementValidationBObj) ev
					.elementAt(0);
			// Parameters are loaded here before the error text is resolved, the reverse of
			// getVGroupValidation's order.
			Vector vecDWLVElementParamBObj = getAllVElementParameters(
					aDWLVElementValBObj.getValidationCode(), filter, control);
			if (vecDWLVElementParamBObj != null) {
				aDWLVElementValBObj.getItemsDWLVElementParameterBObj().addAll(
						vecDWLVElementParamBObj);
			}
			if (aDWLVElementValBObj.getErrorCode() != null
					&& !aDWLVElementValBObj.getErrorCode().equals("")) {
				
				// The lookup uses the literal 100L as the language argument. It is made once to
				// test for null and again to read the text, and errMsg is set only when the text
				// is non-null.
				if(errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(aDWLVElementValBObj.getErrorCode()).longValue(), 100L) != null) {
					String errMsg=errHandler.getErrorMessage(
							DWLFunctionUtils.getLongFromString(aDWLVElementValBObj.getErrorCode()).longValue()
									, 100L).getErrorMessage();
					if(errMsg != null) {
						aDWLVElementValBObj.setErrorMsg(errMsg);
					}
				}
			}
			// At level 1, both lookups reuse this inquiry's filter, so an ACTIVE inquiry only
			// finds an active function and transaction.
			if (inquiryLevel.equalsIgnoreCase("1")) {
				DWLVFunctionBObj aDWLVFunctionBObj = getVFunction(
						aDWLVElementValBObj.getFunctionName(), filter, control);
				aDWLVElementValBObj.setDWLVFunctionBObj(aDWLVFunctionBObj);

				DWLVTransactionBObj aDWLVTransactionBObj = getVTransaction(
						aDWLVElementValBObj.getApplication(),
						aDWLVElementValBObj.getTransactionType(), filter,
						control);
				aDWLVElementValBObj.setDWLVTransactionBObj(aDWLVTransactionBObj);
			}
			// ev.elementAt(0) is the same object as aDWLVElementValBObj, so the enriched record
			// becomes the current object.
			theDWLPrePostObject.setCurrentObject((Object) ev.elementAt(0));
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10253",
					control, new String[0], "", errHandler);
		}

		return (DWLVElementValidationBObj) theDWLPrePostObject
				.getCurrentObject();
	}

	/**
	 * Lists the element validations of an application and group name through the admin DB accessor
	 * with typed bindings. At level 1 each row also gets its function, transaction and parameters.
	 * No error text is resolved here, unlike getAllVGroupValidations. The element name is not part
	 * of the query, so the validations of every element in the group are returned.
	 */
	public Vector getAllVElementValidations(String application,
			String groupName, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		DWLStatus status = new DWLStatus();

		// A blank application, filter or inquiry level fails with reason 10202. As in the group
		// version, the group name is not checked.
		if (application == null || application.trim().equals("")
				|| filter == null || filter.trim().equals("")
				|| inquiryLevel == null || inquiryLevel.trim().equals(""))
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(),
					status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR", "10202", control, new String[0], "", errHandler);
		DWLAdminDBAccessor dbAccessor = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllVElementValidations_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { application,
					filter, inquiryLevel });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			// The accessor is obtained only after the skip check.
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			ResultSet rs = null;
			String sql = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "116",
						"600", status, control);
				sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ELEMENT_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID  FROM H_V_ELEMENT_VAL A WHERE A.APPLICATION = ? AND A.GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[4];
				// Types.VARCHAR and Types.TIMESTAMP tell the accessor how to bind each positional
				// value.
				input[0] = new DWLAdminSQLInput(1, application, Types.VARCHAR);
				input[1] = new DWLAdminSQLInput(2, groupName, Types.VARCHAR);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);
				input[3] = new DWLAdminSQLInput(4, tsAsOfDate, Types.TIMESTAMP);
			} else if (filter.equals("ACTIVE")) {
				sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1, application, Types.VARCHAR);
				input[1] = new DWLAdminSQLInput(2, groupName, Types.VARCHAR);
				input[2] = new DWLAdminSQLInput(3, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);
			} else if (filter.equals("INACTIVE")) {
				sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";
				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1, application, Types.VARCHAR);
				input[1] = new DWLAdminSQLInput(2, groupName, Types.VARCHAR);
				input[2] = new DWLAdminSQLInput(3, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);
			} else {
				sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ?";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1, application, Types.VARCHAR);
				input[1] = new DWLAdminSQLInput(2, groupName, Types.VARCHAR);
			}
			// The static processor converts the rows using the control.
			rs = dbAccessor.executeQuery(sql, input);
			vector = DWLAdminEVResultSetProcessor.getDWLVElementValBObj(rs, control);
			// The accessor is closed right after reading and again in finally.
			if (dbAccessor != null)
				dbAccessor.closeConnection();
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			// Without braces the for loop is the whole body of this if, so at level 0 no child
			// data is loaded at all.
			if (inquiryLevel.equalsIgnoreCase("1"))
				for (int i = 0; i < vector.size(); i++) {
					DWLVFunctionBObj aDWLVFunctionBObj = getVFunction(
							((DWLVElementValidationBObj) vector.elementAt(i))
									.getFunctionName(), filter, control);
					((DWLVElementValidationBObj) vector.elementAt(i))
							.setDWLVFunctionBObj(aDWLVFunctionBObj);
					DWLVTransactionBObj aDWLVTransactionBObj = getVTransaction(
							((DWLVElementValidationBObj) vector.elementAt(i))
									.getApplication(),
							((DWLVElementValidationBObj) vector.elementAt(i))
									.getTransactionType(), filter, control);
					((DWLVElementValidationBObj) vector.elementAt(i))
							.setDWLVTransactionBObj(aDWLVTransactionBObj);
					Vector vecDWLVElementParamBObj = getAllVElementParameters(
							((DWLVElementValidationBObj) vector.elementAt(i))
									.getValidationCode(), filter, control);
					if (vecDWLVElementParamBObj != null) {
						((DWLVElementValidationBObj) vector.elementAt(i))
								.getItemsDWLVElementParameterBObj().addAll(
										vecDWLVElementParamBObj);
					}
				}

			// The enriched list becomes the current object returned at the end.
			theDWLPrePostObject.setCurrentObject(vector);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Unexpected exceptions become a read exception with reason 10254.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10254",
					control, new String[0], "", errHandler);
			return vector;
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}
		return vector;
	}


	@Override
	public DWLVGroupParameterBObj getVGroupParameter(String validationCode,
			String parameterType, String parameterValue, String filter,
			DWLControl control) throws DWLBaseException {
		// Reads one group parameter by its three-part key (validation code, parameter type,
		// parameter value) from V_GROUP_PARAM or H_V_GROUP_PARAM. Any key part being blank fails
		// with reason 10202 before the exits run, and the message lists all three values.
		Vector vecResult = null;

		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		if (isEmpty(validationCode) || isEmpty(parameterType)
				|| isEmpty(parameterValue)) {

			StringBuffer err = new StringBuffer("Validation Code:").append(
					validationCode).append(" Parameter Type:").append(
					parameterType).append(" Parameter Value:").append(
					parameterValue);

			DWLExceptionUtils.throwDWLBaseException(null,
					new DWLReadException(err.toString()), status,
					9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR", "10202", control, new String[0], "",
					errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0
				&& status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");

			theDWLPrePostObject.setCurrentTransactionName("getVGroupParameter_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// All four inquiry values are offered to the exits, so a pre-exit answering the call
			// sees the full key.
			theDWLPrePostObject.setInquiryParams(new String[] {
					validationCode, parameterType, parameterValue, filter });


			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);

				return (DWLVGroupParameterBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			String sql = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				// Point-in-time read from the history table
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"116", "600", status, control);
				// The history query binds code, type and value, then the as-of timestamp twice,
				// giving five positional values in that order.
				sql = "SELECT A.H_VALIDATION_CODE AS H_VALIDATION_CODE, "
						+ "A.H_PARAM_TYPE AS H_PARAM_TYPE,"
						+ "A.H_PARAM_VALUE AS H_PARAM_VALUE,"
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT, "
						+ "A.PARAM_TYPE, A.VALIDATION_CODE, A.PARAM_VALUE, A.DESCRIPTION, "
						+ "A.EXPIRY_DT, A.LAST_UPDATE_DT  "
						+ "FROM H_V_GROUP_PARAM A WHERE A.VALIDATION_CODE = ? AND "
						+ "A.PARAM_TYPE = ? AND A.PARAM_VALUE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				
    		    input = new Object[5];
	    	    input[0] = validationCode;
	    	    input[1] = parameterType;
	    	    input[2] = parameterValue;
	    	    input[3] = tsAsOfDate;
	    	    input[4] = tsAsOfDate;

			} else if (filter.equals("ACTIVE")) {
				// Four values: the three key parts plus now for the expiry comparison.
				input = new Object[4];
				input[0] = validationCode;
				input[1] = parameterType;
				input[2] = parameterValue;
				input[3] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_GROUP_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND (EXPIRY_DT > ? "
						+ "OR EXPIRY_DT IS NULL)";

			} else if (filter.equals("INACTIVE")) {
				input = new Object[4];
				input[0] = validationCode;
				input[1] = parameterType;
				input[2] = parameterValue;
				input[3] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_GROUP_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND EXPIRY_DT < ?";

			} else {
				// Any filter other than ACTIVE or INACTIVE reads the key with no date condition.
				input = new Object[3];
				input[0] = validationCode;
				input[1] = parameterType;
				input[2] = parameterValue;

				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_GROUP_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND PARAM_TYPE = ? AND PARAM_VALUE = ?";

			}

			// The connection is closed in finally; close failures are ignored.
			QueryConnection conn = null;
			try {
				conn = (QueryConnection) DataManager.getInstance()
						.getQueryConnection();
				ResultSet rs = conn.queryResults(sql, input);
				DWLVGroupParameterResultSetProcessor rsProcessor = new DWLVGroupParameterResultSetProcessor();
				vecResult = (Vector) rsProcessor.getObjectFromResultSet(rs);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}

			// No row returns the exit object's current object. handleVGroupParameterBeforeImage
			// passes that value straight to setBeforeImage.
			if (vecResult.size() == 0) {
				
				postExecute(theDWLPrePostObject);
				return (DWLVGroupParameterBObj) theDWLPrePostObject
					.getCurrentObject();
			}

			// Only the first row is used as the result.
			DWLVGroupParameterBObj aDWLVGroupParamBObj = (DWLVGroupParameterBObj) vecResult
					.elementAt(0);
			theDWLPrePostObject.setCurrentObject(aDWLVGroupParamBObj);
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			// Unexpected exceptions become a read exception with reason 10259.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR",
					"10259", control,
					new String[0], "", errHandler);
		}

		return (DWLVGroupParameterBObj) theDWLPrePostObject.getCurrentObject();
	}


	@Override
	public Vector getAllVGroupParameters(String validationCode,
			String filter, DWLControl control)
			throws DWLBaseException {
		// Lists the group parameters of one validation code with the usual choice between the
		// history table and the filtered base table. The validation code is not checked for blank
		// here, and the inquiry parameters given to the exits carry only the filter.
		Vector vecGroupParams = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		if (status.getDwlErrorGroup().size() > 0
				&& status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllVGroupParameters_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { filter });

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);

				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			// The history branch binds the code and then the as-of timestamp twice.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"116", "600", status, control);
				sql = "SELECT A.H_VALIDATION_CODE AS H_VALIDATION_CODE, "
						+ "A.H_PARAM_TYPE AS H_PARAM_TYPE,"
						+ "A.H_PARAM_VALUE AS H_PARAM_VALUE, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT, "
						+ "A.PARAM_TYPE, A.VALIDATION_CODE, A.PARAM_VALUE, A.DESCRIPTION, "
						+ "A.EXPIRY_DT, A.LAST_UPDATE_DT  "
						+ "FROM H_V_GROUP_PARAM A WHERE A.VALIDATION_CODE = ? AND "
						+ "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				
    		    input = new Object[3];
	    	    input[0] = validationCode;
	    	    input[1] = tsAsOfDate;
	    	    input[2] = tsAsOfDate;
	    	    
			} else if (filter.equals("ACTIVE")) {
				// ACTIVE and INACTIVE add the current time as the second value; any other filter
				// binds the code alone.
				input = new Object[2];
				input[0] = validationCode;
				input[1] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_GROUP_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";

			} else if (filter.equals("INACTIVE")) {
				input = new Object[2];
				input[0] = validationCode;
				input[1] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_GROUP_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND EXPIRY_DT < ?";

			} else {
				input = new Object[1];
				input[0] = validationCode;

				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_GROUP_PARAM WHERE VALIDATION_CODE = ?";

			}

			QueryConnection conn = null;
			try {
				conn = (QueryConnection) DataManager.getInstance()
						.getQueryConnection();
				ResultSet rs = conn.queryResults(sql, input);
				DWLVGroupParameterResultSetProcessor rsProcessor = new DWLVGroupParameterResultSetProcessor();
				vecGroupParams = (Vector) rsProcessor.getObjectFromResultSet(rs);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}

			// With no rows, the method returns whatever the exit object holds rather than the
			// empty vector. Callers such as getVGroupValidation and getVGroupValidations guard
			// against null before addAll.
			if (vecGroupParams.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// The list becomes the current object, which is also the return value at the end.
			theDWLPrePostObject.setCurrentObject(vecGroupParams);
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			// Unexpected exceptions are reported with reason 10259, the same code
			// getVGroupParameter uses.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR",
					"10259", control,
					new String[0], "", errHandler);
		}

		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Transaction entry for reading one generic validation parameter. The vector order (code,
	 * type, value) is what validateValParameter reads at positions 0, 1 and 2, so that check
	 * rejects blank values before the read runs.
	 */
	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "10292", beforePreExecuteMethod = "validateValParameter")
	public DWLResponse getValParameter(String validationCode,
			String parameterType, String parameterValue, DWLControl control)
			throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(validationCode);
		params.add(parameterType);
		params.add(parameterValue);

		DWLTransaction txObj = new DWLTransactionInquiry("getValParameter", params, control);
		return executeTx(txObj);
	}

	/**
	 * Reads V_PARAM or H_V_PARAM by the three-part key. Unlike the group and element reads there
	 * is no filter argument, so the current-table branch returns the row whatever its expiry. The
	 * response data is the first row with the control attached, or null when none matched.
	 */
	public DWLResponse handleGetValParameter(String validationCode, String parameterType, String parameterValue, DWLControl control) throws Exception {
			DWLStatus status = new DWLStatus();
		status.setStatus(0L);
		String sql = null;
		Object[] input = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String) control.get("inquire_as_of_date");
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate = getPITHistoryDate(asOfDate,
					"116", "600", status, control);
			// The history query binds code, type, value and then the as-of timestamp twice.
			input = new Object[5];
			input[0] = validationCode;
			input[1] = parameterType;
			input[2] = parameterValue;
			input[3] = tsAsOfDate;
			input[4] = tsAsOfDate;
			sql = "SELECT A.H_VALIDATION_CODE AS H_VALIDATION_CODE,"
					+ "A.H_PARAM_TYPE AS H_PARAM_TYPE,"
					+ "A.H_PARAM_VALUE AS H_PARAM_VALUE, "
					+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
					+ "A.H_CREATED_BY AS H_CREATED_BY, "
					+ "A.H_CREATE_DT AS H_CREATE_DT, "
					+ "A.H_END_DT AS H_END_DT, "
					+ "A.PARAM_TYPE, A.VALIDATION_CODE, A.PARAM_VALUE, A.DESCRIPTION, "
					+ "A.EXPIRY_DT, A.LAST_UPDATE_DT  "
					+ "FROM H_V_PARAM A WHERE A.VALIDATION_CODE = ? AND "
					+ "A.PARAM_TYPE = ? AND A.PARAM_VALUE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
		} else {
			input = new Object[3];
			input[0] = validationCode;
			input[1] = parameterType;
			input[2] = parameterValue;

			sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
					+ "FROM V_PARAM WHERE VALIDATION_CODE = ? AND PARAM_TYPE = ? AND "
					+ "PARAM_VALUE = ?";
		}
		// The connection is closed in finally; close failures are ignored.
		Vector vecResult = null;
		QueryConnection conn = null;
		try {
			conn = (QueryConnection) DataManager.getInstance().getQueryConnection();
			ResultSet rs = conn.queryResults(sql, input);
			ValParameterResultSetProcessor rsProcessor = new ValParameterResultSetProcessor();
			vecResult = (Vector) rsProcessor.getObjectFromResultSet(rs);
		} finally {
			try {
				if (conn != null) conn.close();
			} catch (Exception e) {
			}
		}
		DWLResponse response = createDWLResponse();
		response.setStatus(status);
		// A missing row gives null data rather than an exception; handleValParameterBeforeImage
		// passes that null on as the before image.
		if (vecResult.size() == 0) {
			response.setData(null);
		} else {
			ValParameterBObj bObj = (ValParameterBObj) vecResult.elementAt(0);
			
			bObj.setControl(control);
			
			response.setData(bObj);
		}
		return response;
	}


	@Override
	public DWLVElementParameterBObj getVElementParameter(
			String validationCode, String parameterType, String parameterValue,
			String filter, DWLControl control) throws DWLBaseException {

		// Element-parameter counterpart of getVGroupParameter. It reads V_ELEMENT_PARAM or
		// H_V_ELEMENT_PARAM by code, type and value, and a blank key part fails with reason 10202.
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		if (isEmpty(validationCode) || isEmpty(parameterType)
				|| isEmpty(parameterValue)) {
			StringBuffer err = new StringBuffer("Validation Code:").append(
					validationCode).append(" Parameter Type:").append(
					parameterType).append(" Parameter Value:").append(
					parameterValue);

			DWLExceptionUtils.throwDWLBaseException(null,
					new DWLReadException(err.toString()), status,
					9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR", "10202", control, new String[0], "",
					errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0
				&& status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		try {

			theDWLPrePostObject
					.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getVElementParameter_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {
					validationCode, parameterType, parameterValue, filter });

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);

				return (DWLVElementParameterBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			String sql = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			// In the history branch the filter is ignored, and five values are bound: the three
			// key parts and the as-of timestamp twice.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"116", "600", status, control);
				sql = "SELECT A.H_VALIDATION_CODE AS H_VALIDATION_CODE,"
						+ "A.H_PARAM_TYPE AS H_PARAM_TYPE,"
						+ "A.H_PARAM_VALUE AS H_PARAM_VALUE, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT, "
						+ "A.PARAM_TYPE, A.VALIDATION_CODE, A.PARAM_VALUE, A.DESCRIPTION, "
						+ "A.EXPIRY_DT, A.LAST_UPDATE_DT  "
						+ "FROM H_V_ELEMENT_PARAM A WHERE A.VALIDATION_CODE = ? AND "
						+ "A.PARAM_TYPE = ? AND A.PARAM_VALUE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				
				input = new Object[5];
				input[0] = validationCode;
				input[1] = parameterType;
				input[2] = parameterValue;
				input[3] = tsAsOfDate;
				input[4] = tsAsOfDate;

			} else if (filter.equals("ACTIVE")) {
				// ACTIVE and INACTIVE bind the current time as the fourth value.
				input = new Object[4];
				input[0] = validationCode;
				input[1] = parameterType;
				input[2] = parameterValue;
				input[3] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_ELEMENT_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND (EXPIRY_DT > ? "
						+ "OR EXPIRY_DT IS NULL)";

			} else if (filter.equals("INACTIVE")) {
				input = new Object[4];
				input[0] = validationCode;
				input[1] = parameterType;
				input[2] = parameterValue;
				input[3] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_ELEMENT_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND EXPIRY_DT < ?";

			} else {
				input = new Object[3];
				input[0] = validationCode;
				input[1] = parameterType;
				input[2] = parameterValue;

				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_ELEMENT_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND PARAM_TYPE = ? AND PARAM_VALUE = ?";

			}

			QueryConnection conn = null;
			try {
				conn = (QueryConnection) DataManager.getInstance()
						.getQueryConnection();
				ResultSet rs = conn.queryResults(sql, input);
				DWLVElementParameterResultSetProcessor rsProcessor = new DWLVElementParameterResultSetProcessor();
				vecResult = (Vector) rsProcessor.getObjectFromResultSet(rs);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}

			// No row returns the exit object's current object, so
			// handleVElementParameterBeforeImage may receive null.
			if (vecResult.size() == 0) {
				
				postExecute(theDWLPrePostObject);
				return (DWLVElementParameterBObj) theDWLPrePostObject
					.getCurrentObject();
			}

			// obj and the object set as current are the same first row.
			DWLVElementParameterBObj obj = (DWLVElementParameterBObj) vecResult
					.elementAt(0);
			theDWLPrePostObject
					.setCurrentObject((DWLVElementParameterBObj) vecResult
							.elementAt(0));
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			// Unexpected exceptions become a read exception with reason 10257.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR",
					"10257", control,
					new String[0], "", errHandler);
		}

		return (DWLVElementParameterBObj) theDWLPrePostObject
				.getCurrentObject();
	}

		
	/**
	 * Transaction entry listing all parameters of a generic validation. validateValidationCode
	 * checks position 0 of the code and filter vector before the read.
	 */
	@Override
	@TxMetadata(actionCategory="view",txErrorCode="READERR",txErrorReasonCode="10293",
		beforePreExecuteMethod="validateValidationCode")
	public DWLResponse getAllValParameters(String validationCode,String filter,DWLControl control) throws DWLBaseException {

		Vector<String> params = new Vector<>();
		params.add(validationCode);
		params.add(filter);
		DWLTransaction txObj = new DWLTransactionInquiry("getAllValParameters",params,control);
		return executeTx(txObj);
	}

	/**
	 * Lists the V_PARAM or H_V_PARAM rows of a code and returns the vector from the result-set
	 * processor as the response data. No exits run here. Callers such as handleGetValidations and
	 * handleGetValidation guard only against a null response or null data.
	 */
	public DWLResponse handleGetAllValParameters(String validationCode,
			String filter,DWLControl control)
			throws Exception {
		
		DWLStatus status = new DWLStatus();
		status.setStatus(0L);
		Vector vecValParams = null;
		
		String sql = null;
		ResultSet rs = null;
		Object[] input = null;
		Timestamp tsAsOfDate = null;
		
 		String asOfDate = (String) control.get("inquire_as_of_date");
		// a point-in-time inquiry reads from the history table
		if (StringUtils.isNonBlank(asOfDate)) {			
			// The as-of timestamp from the control is bound twice after the code.
			tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
					status, control);
			sql = "SELECT A.H_VALIDATION_CODE AS H_VALIDATION_CODE,A.H_PARAM_TYPE AS H_PARAM_TYPE,A.H_PARAM_VALUE AS H_PARAM_VALUE, "
					+ "A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, "
					+ "A.PARAM_TYPE, A.VALIDATION_CODE, A.PARAM_VALUE, A.DESCRIPTION, A.EXPIRY_DT, A.LAST_UPDATE_DT "
					+ " FROM H_V_PARAM A WHERE A.VALIDATION_CODE = ? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

			input = new Object[3];
			input[0] = validationCode;
			input[1] = tsAsOfDate;
			input[2] = tsAsOfDate;
		} else {
			// Outside a point-in-time inquiry, ACTIVE and INACTIVE compare expiry with now, and
			// any other filter returns every parameter of the code.
			if (filter.equals("ACTIVE")) {
				input = new Object[2];
				input[0] = validationCode;
				input[1] = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, "
						+ "DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM "
						+ "V_PARAM WHERE VALIDATION_CODE = ? AND (EXPIRY_DT > ?"
						+ " OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) {
				input = new Object[2];
				input[0] = validationCode;
				input[1] = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, "
						+ "DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM "
						+ "V_PARAM WHERE VALIDATION_CODE = ? AND EXPIRY_DT < ?";
			} else {
				input = new Object[1];
				input[0] = validationCode;
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, "
						+ "DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM "
						+ "V_PARAM WHERE VALIDATION_CODE = ?";
			}
		}

		// The connection is closed in finally; close failures are ignored.
		QueryConnection conn = null;
		try {
			conn = DataManager.getInstance().getQueryConnection();
			rs = conn.queryResults(sql, input);
			ValParameterResultSetProcessor rsProcessor = new ValParameterResultSetProcessor();
			vecValParams = rsProcessor.getObjectFromResultSet(rs);
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
			}
		}
		DWLResponse response = createDWLResponse();
		response.setStatus(status);
		response.setData(vecValParams);
		return response;
		
	}

	@Override
	public Vector getAllVElementParameters(String 
			 validationCode, String filter,
			DWLControl aDWLControl) throws DWLBaseException {

		// Lists the element parameters of a validation code. Here the blank-code check sits inside
		// the non-history branch and uses reason 13808, so a point-in-time inquiry with a blank
		// code goes straight to the query.
		Vector vecElementParams = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String sMethodName = "getAllVElementParameters_COMPONENT";
		if (status.getDwlErrorGroup().size() > 0
				&& status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		try {

			theDWLPrePostObject
					.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName(sMethodName);
			theDWLPrePostObject.setDWLControl(aDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { filter });
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) aDWLControl.get("inquire_as_of_date");
			// a point-in-time inquiry reads from the history table
			if (StringUtils.isNonBlank(asOfDate)) {			
				// The history branch binds the code and then the as-of timestamp twice.
				tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
						status, aDWLControl);
				sql = "SELECT A.H_VALIDATION_CODE AS H_VALIDATION_CODE,A.H_PARAM_TYPE AS H_PARAM_TYPE,A.H_PARAM_VALUE AS H_PARAM_VALUE, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, "
						+ "A.PARAM_TYPE, A.VALIDATION_CODE, A.PARAM_VALUE, A.DESCRIPTION, A.EXPIRY_DT, A.LAST_UPDATE_DT "
						+ " FROM H_V_ELEMENT_PARAM A WHERE A.VALIDATION_CODE = ? "
						+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

				input = new Object[3];
				input[0] = validationCode;
				input[1] = tsAsOfDate;
				input[2] = tsAsOfDate;
			} else {

				// A null or whitespace-only code fails before any SQL is built for the base table.
				if (StringUtils.isNonBlank(validationCode) == false) {
					DWLExceptionUtils.throwDWLBaseException(null,
							new DWLReadException(), status, 9L,
							DWLAdminComponentID.ADMIN_EV_COMPONENT,
							"READERR", "13808",
							aDWLControl, new String[0], "", errHandler);
				}
	
				if (filter.equals("ACTIVE")) {
					input = new Object[2];
					input[0] = validationCode;
					input[1] = Timestamp.valueOf(DWLDateTimeUtilities
							.getCurrentSystemTime());
					sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, "
							+ "LAST_UPDATE_DT FROM V_ELEMENT_PARAM WHERE VALIDATION_CODE = ? "
							+ "AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
				} else if (filter.equals("INACTIVE")) {
					input = new Object[2];
					input[0] = validationCode;
					input[1] = Timestamp.valueOf(DWLDateTimeUtilities
							.getCurrentSystemTime());
					sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, "
							+ "LAST_UPDATE_DT FROM V_ELEMENT_PARAM WHERE VALIDATION_CODE = ? "
							+ "AND EXPIRY_DT < ?";
				} else {
					input = new Object[1];
					input[0] = validationCode;
					sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, "
							+ "LAST_UPDATE_DT FROM V_ELEMENT_PARAM WHERE VALIDATION_CODE = ?";
				}
			}
			// The connection is closed in finally; close failures are ignored.
			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				rs = conn.queryResults(sql, input);
				DWLVElementParameterResultSetProcessor rsProcessor = new DWLVElementParameterResultSetProcessor();
				vecElementParams = rsProcessor.getObjectFromResultSet(rs);
			} finally {
				try {
					if (conn != null)
						conn.close();
				} catch (Exception e) {
				}
			}
			// No rows return whatever the exit object holds; the callers in this class null-check
			// the result before addAll.
			if (vecElementParams.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			theDWLPrePostObject.setCurrentObject(vecElementParams);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException dwle1) {
			DWLExceptionUtils.log(dwle1);
			throw dwle1;
		} catch (Exception e) {

			// Unexpected exceptions become a read exception with reason 10258.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR", "10258", aDWLControl,
					new String[0], "", errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();

	}

	@Override
	public DWLVFunctionBObj getVFunction(String functionName, String filter,
			DWLControl aDWLControl) throws DWLBaseException {
	
		// Reads one validation function by name, including its JAVA_CLASS, RULE_FUNCTION,
		// JS_FUNCTION, XLS_FUNCTION and DB_FUNCTION columns. Every level-1 inquiry calls it once
		// per loaded validation, so a blank function name on any of them fails that whole inquiry
		// with reason 10202.
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String sMethodName = "getVElementValidation_COMPONENT";
		// The message names the offending value, for example "Function name:null".
		if (isEmpty(functionName)) {
			StringBuffer err = new StringBuffer("Function name:")
					.append(functionName);
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(
					err.toString()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR", "10202", aDWLControl,
					new String[0], "", errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		try {
			theDWLPrePostObject
					.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName(sMethodName);
			theDWLPrePostObject.setDWLControl(aDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { functionName,
					filter });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLVFunctionBObj) theDWLPrePostObject.getCurrentObject();
			}
			
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			
			String asOfDate = (String) aDWLControl.get("inquire_as_of_date");
			// a point-in-time inquiry reads from the history table
			if (StringUtils.isNonBlank(asOfDate)) {			
				// The history branch binds the name and then the as-of timestamp twice.
				tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
						status, aDWLControl);
				sql = "SELECT A.H_FUNCTION_NAME AS H_FUNCTION_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.FUNCTION_NAME, A.JAVA_CLASS, A.RULE_FUNCTION, A.JS_FUNCTION, "
						+ "A.XLS_FUNCTION, A.DB_FUNCTION, A.EXPIRY_DT, A.LAST_UPDATE_DT "
						+ " FROM H_V_FUNCTION A WHERE A.FUNCTION_NAME = ? "
						+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

				input = new Object[3];
				input[0] = functionName;
				input[1] = tsAsOfDate;
				input[2] = tsAsOfDate;
			} else {
				// ACTIVE and INACTIVE compare expiry with now; any other filter reads the name
				// alone.
				if (filter.equals("ACTIVE")) {
					input = new Object[2];
					input[0] = functionName;
					input[1] = Timestamp.valueOf(DWLDateTimeUtilities
							.getCurrentSystemTime());
					sql = "SELECT FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, "
							+ "XLS_FUNCTION, DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT FROM V_FUNCTION WHERE "
							+ "FUNCTION_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
				} else if (filter.equals("INACTIVE")) {
					input = new Object[2];
					input[0] = functionName;
					input[1] = Timestamp.valueOf(DWLDateTimeUtilities
							.getCurrentSystemTime());
					sql = "SELECT FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, "
							+ "XLS_FUNCTION, DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT FROM "
							+ "V_FUNCTION WHERE FUNCTION_NAME = ? AND EXPIRY_DT < ?";
				} else {
					input = new Object[1];
					input[0] = functionName;
					sql = "SELECT FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, "
							+ "XLS_FUNCTION, DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT FROM V_FUNCTION WHERE "
							+ "FUNCTION_NAME = ?";
				}
			}
			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				rs = conn.queryResults(sql, input);
				DWLVFunctionResultSetProcessor rsProcessor = new DWLVFunctionResultSetProcessor();
				vecResult = rsProcessor.getObjectFromResultSet(rs);
			} finally {
				try {
					if (conn != null)
						conn.close();
				} catch (Exception e) {
				}
			}
			// No row returns whatever the exit object holds, and the calling inquiries attach that
			// value unchanged.
			if (vecResult.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLVFunctionBObj) theDWLPrePostObject.getCurrentObject();
			}
			DWLVFunctionBObj aDWLVFunctionBObj = (DWLVFunctionBObj) vecResult
					.elementAt(0);
			theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException dwle1) {
			DWLExceptionUtils.log(dwle1);
			throw dwle1;
		} catch (Exception e) {

			// Unexpected exceptions become a read exception with reason 10251.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR", "10251", aDWLControl,
					new String[0], "", errHandler);
		}
		return (DWLVFunctionBObj) theDWLPrePostObject.getCurrentObject();
	}

	@Override
	public Vector getAllVFunctions(String filter, DWLControl aDWLControl)
			throws DWLBaseException {

		// Lists every function row. With no as-of date and a filter other than ACTIVE or INACTIVE,
		// the SQL has no WHERE clause and binds an empty parameter array.
		Vector vecFunctions = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String sMethodName = "getAllVFunctions_COMPONENT";
		if (status.getDwlErrorGroup().size() > 0
				&& status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		try {

			theDWLPrePostObject
					.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName(sMethodName);
			theDWLPrePostObject.setDWLControl(aDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { filter });
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}


			String sql = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			
			String asOfDate = (String) aDWLControl.get("inquire_as_of_date");
			// a point-in-time inquiry reads from the history table
			if (StringUtils.isNonBlank(asOfDate)) {			
				tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
						status, aDWLControl);

				// The history WHERE clause is a single OR of the two window conditions, so both
				// bindings are the as-of timestamp and no other column is constrained.
				sql = "SELECT A.H_FUNCTION_NAME AS H_FUNCTION_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.FUNCTION_NAME, A.JAVA_CLASS, A.RULE_FUNCTION, A.JS_FUNCTION, "
						+ "A.XLS_FUNCTION, A.DB_FUNCTION, A.EXPIRY_DT, A.LAST_UPDATE_DT "
						+ " FROM H_V_FUNCTION A WHERE ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)";

				input = new Object[2];
				input[0] = tsAsOfDate;
				input[1] = tsAsOfDate;
			} else {
				if (filter.equals("ACTIVE")) {
					// ACTIVE and INACTIVE bind only the current time, since no key narrows this
					// query.
					input = new Object[1];
					input[0] = Timestamp.valueOf(DWLDateTimeUtilities
							.getCurrentSystemTime());
					sql = "SELECT FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, XLS_FUNCTION, "
							+ "DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT FROM V_FUNCTION WHERE (EXPIRY_DT > ? "
							+ "OR EXPIRY_DT IS NULL)";
				} else if (filter.equals("INACTIVE")) {
					input = new Object[1];
					input[0] = Timestamp.valueOf(DWLDateTimeUtilities
							.getCurrentSystemTime());
					sql = "SELECT FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, XLS_FUNCTION, "
							+ "DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT FROM V_FUNCTION WHERE EXPIRY_DT < ?";
				} else {
					input =	 new Object[0];
					sql = "SELECT FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, XLS_FUNCTION, "
							+ "DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT FROM V_FUNCTION";
				}
			}
			// The processor is created before the connection is opened; the connection is still
			// closed in finally.
			DWLVFunctionResultSetProcessor rsProcessor = new DWLVFunctionResultSetProcessor();
			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				ResultSet rs = conn.queryResults(sql, input);
				vecFunctions = rsProcessor.getObjectFromResultSet(rs);
			} finally {
				try {
					if (conn != null)
						conn.close();
				} catch (Exception e) {
				}
			}
			// An empty table returns whatever the exit object holds rather than an empty vector.
			if (vecFunctions.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			theDWLPrePostObject.setCurrentObject(vecFunctions);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException dwle1) {
			DWLExceptionUtils.log(dwle1);
			throw dwle1;
		} catch (Exception e) {

			// Unexpected exceptions become a read exception with reason 10252.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR", "10252", aDWLControl,
					new String[0], "", errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	@Override
	public DWLVTransactionBObj getVTransaction(String application, String transactionType, String filter, DWLControl control) throws DWLBaseException {
		// Reads one transaction definition by application and transaction type. Like getVFunction,
		// it runs once per row in level-1 inquiries, so a blank application or transaction type on
		// a loaded validation fails that inquiry with reason 10202.
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		if (isEmpty(application) || isEmpty(transactionType)) {
			StringBuffer err = new StringBuffer("Application:").append(application).append("Transaction Type:").append(transactionType);
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(err.toString()), status, (long)9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10202", control, new String[] {}, "", errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == (long)9) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElementValidation_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{ application, transactionType, filter});
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLVTransactionBObj) theDWLPrePostObject.getCurrentObject();
			}
			String sql = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600", status, control);
				// The history query binds application, transaction type, and then the as-of
				// timestamp twice.
				sql = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_TRANSACTION_TYPE AS H_TRANSACTION_TYPE, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.TRANSACTION_TYPE, A.APPLICATION, A.TRANSACTION_DESC, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_V_TRANSACTION A WHERE APPLICATION = ? AND TRANSACTION_TYPE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new Object[4];
				input[0] = application;
				input[1] = transactionType;
				input[2] = tsAsOfDate;
				input[3] = tsAsOfDate;
			} else if (filter.equals("ACTIVE")) {
				// ACTIVE and INACTIVE add the current time as the third value.
				input = new Object[3];
				input[0] = application;
				input[1] = transactionType;
				input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				sql = "SELECT TRANSACTION_TYPE, APPLICATION, TRANSACTION_DESC, EXPIRY_DT, LAST_UPDATE_DT FROM V_TRANSACTION WHERE APPLICATION = ? AND TRANSACTION_TYPE = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) {
				input = new Object[3];
				input[0] = application;
				input[1] = transactionType;
				input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				sql = "SELECT TRANSACTION_TYPE, APPLICATION, TRANSACTION_DESC, EXPIRY_DT, LAST_UPDATE_DT FROM V_TRANSACTION WHERE APPLICATION = ? AND TRANSACTION_TYPE = ? AND EXPIRY_DT < ?";
			} else {
				input = new Object[2];
				input[0] = application;
				input[1] = transactionType;
				sql = "SELECT TRANSACTION_TYPE, APPLICATION, TRANSACTION_DESC, EXPIRY_DT, LAST_UPDATE_DT FROM V_TRANSACTION WHERE APPLICATION = ? AND TRANSACTION_TYPE = ?";
			}
			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				ResultSet rs = conn.queryResults(sql, input);
				DWLVTransactionResultSetProcessor rsProcessor = new DWLVTransactionResultSetProcessor();
				vecResult = rsProcessor.getObjectFromResultSet(rs);
			} finally{
				try {
					if (conn != null)
						conn.close();
				} catch (Exception e) {

				}
			}  
			// No row returns whatever the exit object holds; level-1 callers attach it unchanged.
			if (vecResult.size() == 0) {				
				postExecute(theDWLPrePostObject);
				return (DWLVTransactionBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLVTransactionBObj aDWLVTransactionBObj =   (DWLVTransactionBObj) vecResult.elementAt(0); 
			theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch(Exception ex){
			// Unexpected exceptions become a read exception with reason 10249.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10249", control, new String[] {}, "", errHandler);
		}
		return (DWLVTransactionBObj) theDWLPrePostObject.getCurrentObject();
	}

	@Override
	public Vector getAllVTransactions(String application, String filter, DWLControl control) throws DWLBaseException {
		// Lists all transaction definitions of one application. A blank application fails with
		// reason 10202 before the exits run.
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		if (isEmpty(application)) {
			StringBuffer err = new StringBuffer("Application:").append(application);
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(err.toString()), status, (long)9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10202", control, new String[] {}, "", errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == (long)9) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllVTransactions_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{ application, filter});
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			String sql = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600", status, control);
				// The history branch binds the application and then the as-of timestamp twice.
				sql = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_TRANSACTION_TYPE AS H_TRANSACTION_TYPE, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.TRANSACTION_TYPE, A.APPLICATION, A.TRANSACTION_DESC, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_V_TRANSACTION A WHERE APPLICATION = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new Object[3];
				input[0] = application;
				input[1] = tsAsOfDate;
				input[2] = tsAsOfDate;
			} else if (filter.equals("ACTIVE")) {
				input = new Object[2];
				input[0] = application;
				input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				sql = "SELECT TRANSACTION_TYPE, APPLICATION, TRANSACTION_DESC, EXPIRY_DT, LAST_UPDATE_DT FROM V_TRANSACTION WHERE APPLICATION = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) {
				input = new Object[2];
				input[0] = application;
				input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				sql = "SELECT TRANSACTION_TYPE, APPLICATION, TRANSACTION_DESC, EXPIRY_DT, LAST_UPDATE_DT FROM V_TRANSACTION WHERE APPLICATION = ? AND EXPIRY_DT < ?";
			} else {
				input = new Object[1];
				input[0] = application;
				sql = "SELECT TRANSACTION_TYPE, APPLICATION, TRANSACTION_DESC, EXPIRY_DT, LAST_UPDATE_DT FROM V_TRANSACTION WHERE APPLICATION = ?";
			}
			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				ResultSet rs = conn.queryResults(sql, input);
				DWLVTransactionResultSetProcessor rsProcessor = new DWLVTransactionResultSetProcessor();
				vecResult = rsProcessor.getObjectFromResultSet(rs);
			}  finally{
				try {
					if (conn != null)
						conn.close();
				} catch (Exception e) {

				}
			}
			// No rows return whatever the exit object holds.
			if (vecResult.size() == 0) {				
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			
			theDWLPrePostObject.setCurrentObject(vecResult);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch(Exception ex){
			// Unexpected exceptions become a read exception with reason 10250.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10250", control, new String[] {}, "", errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	@Override
	public DWLVGroupValidationBObj addVGroupValidation(DWLVGroupValidationBObj aDWLVGroupValBObj) throws DWLBaseException {
		// Inserts one group validation into V_GROUP_VAL and then each of its group parameters, all
		// within one pair of exit calls. The primary key comes from a supplied id when
		// getSuppliedIdPKFromBObj returns one, otherwise from DWLIDFactory. strPluggableID stays
		// null for a generated key, and that is the value doDuplicatedKeyRetry receives when
		// deciding whether to retry.
		DWLStatus status = aDWLVGroupValBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		DWLControl control = aDWLVGroupValBObj.getControl();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
			theDWLPrePostObject.setCurrentTransactionName("addVGroupValidation_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// A pre-exit skip bypasses the insert and the parameter inserts, but postExecute and
			// addRecord still run.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLVGroupValBObj.addRecord();
				aDWLVGroupValBObj.setStatus(status);
				return aDWLVGroupValBObj;
			}
			// The last-update date is set to now before the insert and written as LAST_UPDATE_DT.
			// It becomes the value that later updates must match in their WHERE clause.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			aDWLVGroupValBObj.setLastUpdateDate(now);
			strPluggableID = getSuppliedIdPKFromBObj(aDWLVGroupValBObj);
			if (strPluggableID != null && strPluggableID.length() > 0) {
				aDWLVGroupValBObj.setValidationCode(strPluggableID);
			} else {
				DWLIDFactory idFactory = new DWLIDFactory();
				Long validationCode = (Long) idFactory.generateID(aDWLVGroupValBObj.getControl());
				strPluggableID = null;
				aDWLVGroupValBObj.setValidationCode(validationCode.toString());
			}
			Object[] input = null;
			input = new Object[11];
			// new Long rejects a non-numeric code with NumberFormatException, which reaches the
			// generic handler as an insert error with reason 10265.
			input[0] = new Long(aDWLVGroupValBObj.getValidationCode());
			input[1] = aDWLVGroupValBObj.getApplication();
			input[2] = aDWLVGroupValBObj.getTransactionType();
			input[3] = aDWLVGroupValBObj.getGroupName();
			input[4] = aDWLVGroupValBObj.getFunctionName();
			// Priority is held as a string. Short.decode accepts decimal, hex and octal forms, so
			// "12" binds 12, "0x1F" binds 31 and "010" binds 8. A null priority is bound as null,
			// and a value outside the short range throws.
			if (aDWLVGroupValBObj.getPriority() != null) {
				input[5] = Short.decode(aDWLVGroupValBObj.getPriority());
			} else {
				input[5] = aDWLVGroupValBObj.getPriority();
			}
			input[6] = aDWLVGroupValBObj.getErrorCode();
			// Dates are converted from their string form. The order of the input values must match
			// the column list in the INSERT below.
			input[7] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getEffectiveDate());
			input[8] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getExpiryDate());
			input[9] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getLastUpdateDate());
			input[10] = aDWLVGroupValBObj.getRuleId();
			String sql = "INSERT INTO V_GROUP_VAL (VALIDATION_CODE, APPLICATION, TRANSACTION_TYPE, GROUP_NAME, FUNCTION_NAME, PRIORITY, ERROR_CODE, EFFECTIVE_DT, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				conn.update(sql, input);
			} finally{
				try {
					if (conn != null)
						conn.close();
				} catch (Exception e) {

				}
			} 
			// The language comes from the control's langId entry. A null or non-numeric value
			// makes Long.parseLong throw, which is reported through the generic handler.
			String langIDStr = (String) control.get("langId");
			if (StringUtils.isNonBlank(aDWLVGroupValBObj.getErrorCode())) {
				DWLError error = errHandler.getErrorMessage(Long.parseLong(aDWLVGroupValBObj.getErrorCode()), Long.parseLong(langIDStr));
				aDWLVGroupValBObj.setErrorMsg(error.getErrorMessage());
			}
			// Each parameter gets the shared status and the new validation code as its parent key
			// before addVGroupParameter inserts it. A failure on any parameter stops the remaining
			// ones and skips postExecute.
			Vector vecVGroupParam = aDWLVGroupValBObj.getItemsDWLVGroupParameterBObj();
			if (vecVGroupParam != null) {
				for (int i = 0; i < vecVGroupParam.size(); i++) {
					DWLVGroupParameterBObj aDWLVGroupParamBObj = (DWLVGroupParameterBObj) vecVGroupParam.elementAt(i);
					aDWLVGroupParamBObj.setStatus(status);
					aDWLVGroupParamBObj.setValidationCode(aDWLVGroupValBObj.getValidationCode());
					aDWLVGroupParamBObj.setStatus(status);
					addVGroupParameter(aDWLVGroupParamBObj);
				}
			}
			postExecute(theDWLPrePostObject);
			aDWLVGroupValBObj.addRecord();
			aDWLVGroupValBObj.setStatus(status);
		} catch (SQLException sqlEx) {
			// On a duplicate key the insert is retried by re-entering this method, when
			// doDuplicatedKeyRetry allows it. Otherwise a duplicate key is reported with the
			// validation code and class name, and any other SQL error becomes an insert exception
			// carrying a fresh status.
			if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLVGroupValBObj.getControl())) {
				aDWLVGroupValBObj = addVGroupValidation(aDWLVGroupValBObj);
			} else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aDWLVGroupValBObj.getValidationCode(), aDWLVGroupValBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, (long)9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "DKERR", "12", aDWLVGroupValBObj.getControl(), errHandler);
			} else {
				DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), new DWLStatus(), (long)9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10265", aDWLVGroupValBObj.getControl(), new String[] {}, sqlEx.toString(), errHandler);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10265", aDWLVGroupValBObj.getControl(), new String[] {}, ex.toString(), errHandler);
		}
		return aDWLVGroupValBObj;
	}

	

	
	/** 
	 * The method handles the update of the VGroupValidation in the table V_GROUP_VAL.
	 * Its group parameters are updated when they have a before image and added otherwise.
	 * The pre and post exit points are called.
	 */
    @Override
    public DWLVGroupValidationBObj updateVGroupValidation(DWLVGroupValidationBObj aDWLVGroupValBObj) throws DWLBaseException{

            // The object's own status is used throughout, so errors raised here are gathered on
            // the status the caller supplied.
            DWLStatus status = aDWLVGroupValBObj.getStatus();

            DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
            DWLControl control = aDWLVGroupValBObj.getControl();

            try{
                
                theDWLPrePostObject.setActionCategoryString("update");
                theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
                theDWLPrePostObject.setCurrentTransactionName("updateVGroupValidation_COMPONENT");
                theDWLPrePostObject.setDWLControl(control);
                theDWLPrePostObject.setProcessLevel("Component");
                theDWLPrePostObject.setValidationFlag(true);
                theDWLPrePostObject.setStatus(status);

                // call the pre exit points
                preExecute(theDWLPrePostObject);

                //if pre update system function says to skip the business class'
                //update method, then return the calling object
                if(theDWLPrePostObject.isSkipExecutionFlag()){
                    postExecute(theDWLPrePostObject);
                    aDWLVGroupValBObj.updateRecord();
                    aDWLVGroupValBObj.setStatus(status);
                    return aDWLVGroupValBObj;
                }
                
                // Timestamp check: the before image that loadBeforeImage attached holds the stored
                // LAST_UPDATE_DT, and a caller value that differs means the record changed since
                // it was read, reported as reason 13700. Without a before image this check is
                // skipped and only the WHERE clause below guards the row.
                if(aDWLVGroupValBObj.BeforeImage()!=null){
                	Timestamp oldTimestamp = ((DWLVGroupValidationBObj)aDWLVGroupValBObj.BeforeImage()).getEObjVGroupValidation().getLastUpdateDt();
                	Timestamp currentTimestamp =aDWLVGroupValBObj.getEObjVGroupValidation().getLastUpdateDt();
                	if (oldTimestamp.equals(currentTimestamp) == false){
		                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13700", control, new String[]{}, "" , errHandler);
                	}      
                }

                Vector vecVGroupParameter = aDWLVGroupValBObj.getItemsDWLVGroupParameterBObj();
                DWLVGroupParameterBObj bObjVGroupParameter = null;
                // Parameters are handled before the parent row, walking the list from last to
                // first. A parameter with a before image is updated, and one without is inserted
                // as new.
                for(int idx = vecVGroupParameter.size() -1; idx >= 0 ; idx--){
                        bObjVGroupParameter = (DWLVGroupParameterBObj)vecVGroupParameter.elementAt(idx);
                        if(bObjVGroupParameter.BeforeImage() != null){
                                updateVGroupParameter(bObjVGroupParameter);
                        }else{
                                addVGroupParameter(bObjVGroupParameter);
                        }
                }

                // A redundant object, as judged by the exit machinery, skips the row update but
                // still gets its parameter changes, error text and postExecute.
                if(!theDWLPrePostObject.isRedundantObject()){
                    //the object is not redundant, so update the database
                    //row from the fields of this object
                    Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

                    // Base Table Updates
                    Object [] input = new Object[12];
                    // Values follow the SET list first, then the key and the old last-update date
                    // for the WHERE clause. The new LAST_UPDATE_DT is the current time.
                    input[0] = aDWLVGroupValBObj.getApplication();
                    input[1] = aDWLVGroupValBObj.getTransactionType();
                    input[2] = aDWLVGroupValBObj.getGroupName();
                    input[3] = aDWLVGroupValBObj.getFunctionName();
                    if(aDWLVGroupValBObj.getPriority() != null){
                    	input[4] = Short.decode(aDWLVGroupValBObj.getPriority());
                    }else{
                    	input[4] = aDWLVGroupValBObj.getPriority();
                    }
                    input[5] = aDWLVGroupValBObj.getErrorCode();
                    input[6] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getEffectiveDate());
                    input[7] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getExpiryDate());
                    input[8] = now;
                    input[9] = aDWLVGroupValBObj.getRuleId();
                    input[10] = new Long(aDWLVGroupValBObj.getValidationCode());
                    // Binding the last-update date the object holds makes the UPDATE match only if
                    // nobody changed the row since. A row stored at 10:00:00 and an object still
                    // holding 10:00:00 updates one row, while an object holding 09:59:00 updates
                    // none.
                    input[11] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getLastUpdateDate());

                    String sql = "UPDATE V_GROUP_VAL SET " +
                                    "APPLICATION = ?, TRANSACTION_TYPE = ?, GROUP_NAME = ?, FUNCTION_NAME = ?, " +
                                    "PRIORITY = ?, ERROR_CODE = ?, EFFECTIVE_DT = ?, EXPIRY_DT  = ?, LAST_UPDATE_DT = ?, RULE_ID = ? " +
                                    "WHERE VALIDATION_CODE = ? AND LAST_UPDATE_DT = ?";                                

			    		QueryConnection conn = null;
						int updateInt;

						try{
							conn = DataManager.getInstance().getQueryConnection();
							updateInt = conn.update(sql,input);
						}finally {
                            try
							{
								if(conn!=null) conn.close();
							}catch(Exception e){/*no error handling if closing errors*/}
						}
						// Zero rows updated means the code does not exist or the timestamp no
						// longer matches. postExecute and updateRecord still run before the update
						// exception with reason 10266 is raised.
						if(updateInt == 0){
                            postExecute(theDWLPrePostObject);
                            aDWLVGroupValBObj.updateRecord();
                            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10266", control, new String[]{}, "" , errHandler);			            	   
			            }				
                    // The new timestamp is copied back so that a later update from the same object
                    // matches the stored row.
                    aDWLVGroupValBObj.setLastUpdateDate(now);
                }

                // resolve the error message text into the entity
                String langIDStr = (String)control.get("langId");
                // Error text is resolved with the control's langId; a null or non-numeric langId
                // throws here.
                if(StringUtils.isNonBlank(aDWLVGroupValBObj.getErrorCode())){
                	DWLError error = errHandler.getErrorMessage(Long.parseLong(aDWLVGroupValBObj.getErrorCode()), Long.parseLong(langIDStr));
                	aDWLVGroupValBObj.setErrorMsg(error.getErrorMessage());
                }
                postExecute(theDWLPrePostObject);
                aDWLVGroupValBObj.updateRecord();
                aDWLVGroupValBObj.setStatus(status);

                return(aDWLVGroupValBObj);            

            }catch(DWLBaseException baseEx){
                    DWLExceptionUtils.log(baseEx);
                    throw baseEx;
            }catch(Exception ex){
                    // Unexpected exceptions become an update exception with reason 10266.
                    DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10266", control, new String[]{}, "" , errHandler);
            }
            return aDWLVGroupValBObj;
    }
    
    
	/** 
	 * The method handles the addition of the VElementValidation to the table V_ELEMENT_VAL
	 * and adds its associated element parameters.
	 * The pre and post exit points are called. A supplied primary key is used when present,
	 * otherwise a new validation code is generated.
	 */
	@Override
	public DWLVElementValidationBObj addVElementValidation(DWLVElementValidationBObj aDWLVElementValBObj) throws DWLBaseException
	{	
        DWLStatus status = aDWLVElementValBObj.getStatus();

        // A missing status is replaced here so that the exit object and the parameters all receive
        // a non-null status.
        if(status == null){
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = aDWLVElementValBObj.getControl();
        String strPluggableID = null;

        try{
            
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
            theDWLPrePostObject.setCurrentTransactionName("addVElementValidation_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            //pre insert
            preExecute(theDWLPrePostObject);

            //if pre insert system function says to skip the business class'
            //insert method, then return the calling object
            if(theDWLPrePostObject.isSkipExecutionFlag()){
                // A pre-exit skip bypasses the insert but still records the add.
                postExecute(theDWLPrePostObject);
                aDWLVElementValBObj.addRecord();
                aDWLVElementValBObj.setStatus(status);
                return aDWLVElementValBObj;
            }

        	Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

            // The row's LAST_UPDATE_DT comes from this timestamp via getLastUpdateDate below.
            aDWLVElementValBObj.setLastUpdateDate(now);

            // Key choice as in addVGroupValidation: a supplied id is used as is, otherwise a
            // generated number, in which case strPluggableID is null for the retry decision.
            strPluggableID = getSuppliedIdPKFromBObj(aDWLVElementValBObj);
            if (strPluggableID != null && strPluggableID.length() > 0){
              aDWLVElementValBObj.setValidationCode(strPluggableID);
            }else{ 
            	strPluggableID = null;

	            DWLIDFactory idFactory = new DWLIDFactory();
	            Long validationCode = (Long) idFactory.generateID(aDWLVElementValBObj.getControl());
	            aDWLVElementValBObj.setValidationCode(validationCode.toString());
            }

           
    		// Twelve values in INSERT column order. Compared with the group version, ELEMENT_NAME
    		// sits between GROUP_NAME and FUNCTION_NAME.
    		Object [] input = new Object[12];
            input[0] = new Long(aDWLVElementValBObj.getValidationCode());
            input[1] = aDWLVElementValBObj.getApplication();
    		input[2] = aDWLVElementValBObj.getTransactionType();
            input[3] = aDWLVElementValBObj.getGroupName();
            input[4] = aDWLVElementValBObj.getElementName();
            input[5] = aDWLVElementValBObj.getFunctionName();
            // Priority strings are decoded as in addVGroupValidation, so "0x10" binds 16.
            if(aDWLVElementValBObj.getPriority() != null){
            	input[6] = Short.decode(aDWLVElementValBObj.getPriority());	
            }else{
            	input[6] = aDWLVElementValBObj.getPriority();	
            }					
            input[7] = aDWLVElementValBObj.getErrorCode();
			input[8] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getEffectiveDate());
			input[9] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getExpiryDate());
			input[10] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getLastUpdateDate());
			input[11] = aDWLVElementValBObj.getRuleId();

            String sql = "INSERT INTO V_ELEMENT_VAL (VALIDATION_CODE, APPLICATION, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, FUNCTION_NAME, PRIORITY, ERROR_CODE, EFFECTIVE_DT, EXPIRY_DT, " +
            			"LAST_UPDATE_DT, RULE_ID) " +
            			"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";  

    		// The connection is closed in finally; close failures are ignored.
    		QueryConnection conn = null;
    		try{
                conn = DataManager.getInstance().getQueryConnection();
                conn.update(sql,input);
            }finally {
                try
            	{
            		if(conn!=null) conn.close();
            	}catch(Exception e){/*no error handling if closing errors*/}
            }
    		// resolve the error message text into the entity
            String langIDStr = (String)control.get("langId");
            // The message is resolved in the language given by the control's langId entry.
            if(StringUtils.isNonBlank(aDWLVElementValBObj.getErrorCode())){
	           	DWLError error = errHandler.getErrorMessage(Long.parseLong(aDWLVElementValBObj.getErrorCode()), Long.parseLong(langIDStr));
            	aDWLVElementValBObj.setErrorMsg(error.getErrorMessage());
            }
            // Each element parameter takes the shared status and the new code before
            // addVElementParameter inserts it.
            Vector vecVElementParam = aDWLVElementValBObj.getItemsDWLVElementParameterBObj();
            if(vecVElementParam != null){
	            for(int i=0; i < vecVElementParam.size(); i++){
	                    DWLVElementParameterBObj aDWLVElementParamBObj = (DWLVElementParameterBObj)vecVElementParam.elementAt(i);
	                    aDWLVElementParamBObj.setStatus(status);
	                    aDWLVElementParamBObj.setValidationCode(aDWLVElementValBObj.getValidationCode());
	                    addVElementParameter(aDWLVElementParamBObj);
	            }
            }

            postExecute(theDWLPrePostObject);
            aDWLVElementValBObj.addRecord();
            aDWLVElementValBObj.setStatus(status);

        }catch(SQLException sqlEx){

            //on a duplicate key, retry the insert if a retry is still allowed,
            //otherwise log it and throw a duplicate key exception
            if ((isDuplicateKeyException(sqlEx)) && (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLVElementValBObj.getControl()))){
                
            	// The retry re-enters this method with the same object, so the exits, key
            	// selection and insert all run again from the start.
            	aDWLVElementValBObj = addVElementValidation(aDWLVElementValBObj);

            }else{
                if (isDuplicateKeyException(sqlEx)){
                    DWLExceptionUtils.log(sqlEx);
                    String[] errParams = new String[]{aDWLVElementValBObj.getValidationCode(), aDWLVElementValBObj.getClass().getName()};
                    DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "DKERR", "12", aDWLVElementValBObj.getControl(), errHandler);

                }else{

                    // A non-duplicate SQL error is reported with a new DWLStatus rather than the
                    // object's status, with reason 10267.
                    DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), new DWLStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10267", aDWLVElementValBObj.getControl(), new String[]{}, sqlEx.toString(), errHandler);
                }
            }

        }catch(DWLBaseException baseEx){
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        }catch(Exception ex){
            // Other exceptions, such as a bad number format in the code or priority, also use
            // reason 10267.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10267", aDWLVElementValBObj.getControl(), new String[]{}, ex.toString() , errHandler);
        }

        return(aDWLVElementValBObj);
	}


	/** 
	 * The method handles the update of the VElementValidation in the table V_ELEMENT_VAL.
	 * Its element parameters are updated when they have a before image and added otherwise.
	 * The pre and post exit points are called.
	 */
    @Override
    public DWLVElementValidationBObj updateVElementValidation(DWLVElementValidationBObj aDWLVElementValBObj) throws DWLBaseException{

            // The caller's status object collects any errors from the row and from its parameters.
            DWLStatus status = aDWLVElementValBObj.getStatus();

            DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
            DWLControl control = aDWLVElementValBObj.getControl();

            try{
                
                theDWLPrePostObject.setActionCategoryString("update");
                theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
                theDWLPrePostObject.setCurrentTransactionName("updateVElementValidation_COMPONENT");
                theDWLPrePostObject.setDWLControl(control);
                theDWLPrePostObject.setProcessLevel("Component");
                theDWLPrePostObject.setValidationFlag(true);
                theDWLPrePostObject.setStatus(status);

                //pre update
                preExecute(theDWLPrePostObject);

                //if pre update system function says to skip the business class'
                //update method, then return the calling object
                if(theDWLPrePostObject.isSkipExecutionFlag()){
                    // A pre-exit skip returns after recording the update, without any SQL.
                    postExecute(theDWLPrePostObject);
                    aDWLVElementValBObj.updateRecord();
                    aDWLVElementValBObj.setStatus(status);
                    return aDWLVElementValBObj;
                }
                
                // Same timestamp check as updateVGroupValidation, reported as reason 13700 when
                // the before image and the current object disagree.
                if(aDWLVElementValBObj.BeforeImage()!=null){
                	Timestamp oldTimestamp = ((DWLVElementValidationBObj)aDWLVElementValBObj.BeforeImage()).getEObjVElementValidation().getLastUpdateDt();
                	Timestamp currentTimestamp =aDWLVElementValBObj.getEObjVElementValidation().getLastUpdateDt();
                	if (oldTimestamp.equals(currentTimestamp) == false){
		                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13700", control, new String[]{}, "" , errHandler);
                	}      
                }
                
                // Unlike updateVGroupValidation, this method writes the parent row first and its
                // element parameters afterwards, so a stale parent stops before any parameter is
                // touched.
                if(!theDWLPrePostObject.isRedundantObject()){
                    //the object is not redundant, so update the database
                    //row from the fields of this object
                    Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

                    // Base Table Updates
                    Object [] input = new Object[13];
                    // Thirteen values: the SET columns in order, then the code and the old
                    // last-update date for the WHERE clause.
                    input[0] = aDWLVElementValBObj.getApplication();
                    input[1] = aDWLVElementValBObj.getTransactionType();
                    input[2] = aDWLVElementValBObj.getGroupName();
                    input[3] = aDWLVElementValBObj.getElementName();
                    input[4] = aDWLVElementValBObj.getFunctionName();
                    if(aDWLVElementValBObj.getPriority() != null){
                    	input[5] = Short.decode(aDWLVElementValBObj.getPriority());
                    }else{
                    	input[5] = aDWLVElementValBObj.getPriority();
                    }
                    input[6] = aDWLVElementValBObj.getErrorCode();
                    input[7] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getEffectiveDate());
                    input[8] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getExpiryDate());
                    input[9] = now;
        			input[10] = aDWLVElementValBObj.getRuleId();
                    input[11] = new Long(aDWLVElementValBObj.getValidationCode());
                    // This old timestamp must equal the stored LAST_UPDATE_DT for the row to be
                    // updated.
                    input[12] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getLastUpdateDate());

                    String sql = "UPDATE V_ELEMENT_VAL SET " +
                                    "APPLICATION = ?, TRANSACTION_TYPE = ?, GROUP_NAME = ?, ELEMENT_NAME = ?, FUNCTION_NAME = ?, " +
                                    "PRIORITY = ?, ERROR_CODE = ?, EFFECTIVE_DT = ?, EXPIRY_DT  = ?, LAST_UPDATE_DT = ?, RULE_ID = ? " +
                                    "WHERE VALIDATION_CODE = ? AND LAST_UPDATE_DT = ?";                                

					QueryConnection conn = null;
					int updateInt;

					try{
						conn = DataManager.getInstance().getQueryConnection();
						updateInt = conn.update(sql,input);
					}finally {
	                    try
						{
							if(conn!=null) conn.close();
						}catch(Exception e){/*no error handling if closing errors*/}
					}
					// A stale or missing row raises an update exception with reason 13514 after
					// postExecute and updateRecord have run.
					if(updateInt == 0){
                        postExecute(theDWLPrePostObject);
                        aDWLVElementValBObj.updateRecord();
                        DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13514", control, new String[]{}, "" , errHandler);			            	   
		            }				
                    // The stored timestamp is copied back onto the object.
                    aDWLVElementValBObj.setLastUpdateDate(now);
                }

                // ========= Element Parameter BOB =============  
    			Vector vecVElementParameter = aDWLVElementValBObj.getItemsDWLVElementParameterBObj();
    			DWLVElementParameterBObj bObjVElementParameter = null;

                // Walked from last to first: parameters with a before image are updated, the
                // others inserted.
                for(int idx = vecVElementParameter.size() -1; idx >= 0 ; idx--){
                	bObjVElementParameter = (DWLVElementParameterBObj)vecVElementParameter.elementAt(idx);
                	if(bObjVElementParameter.BeforeImage() != null){
                		updateVElementParameter(bObjVElementParameter);
                	}else{
                		addVElementParameter(bObjVElementParameter); 
                	}
                }
                	
                // resolve the error message text into the entity
                String langIDStr = (String)control.get("langId");
                // Error text uses the control's langId, as in the add methods.
                if(StringUtils.isNonBlank(aDWLVElementValBObj.getErrorCode())){
                	DWLError error = errHandler.getErrorMessage(Long.parseLong(aDWLVElementValBObj.getErrorCode()), Long.parseLong(langIDStr));
                	aDWLVElementValBObj.setErrorMsg(error.getErrorMessage());
                }
                postExecute(theDWLPrePostObject);
                aDWLVElementValBObj.updateRecord();
                aDWLVElementValBObj.setStatus(status);

                return(aDWLVElementValBObj);            

            }catch(DWLBaseException baseEx){
                    DWLExceptionUtils.log(baseEx);
                    throw baseEx;
            }catch(Exception ex){
                    // Unexpected exceptions become an update exception with reason 10268.
                    DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10268", control, new String[]{}, "" , errHandler);
            }
            return aDWLVElementValBObj;
    }
	
	
	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#addVGroupParameter
	 *     (DWLVGroupParameterBObj)
	 */
	@Override
	public DWLVGroupParameterBObj addVGroupParameter(DWLVGroupParameterBObj vGroupParamBObj)
	throws DWLBaseException {
		// Inserts one group parameter into V_GROUP_PARAM, keyed by validation code, parameter type
		// and parameter value. The caller must already have set the validation code, as
		// addVGroupValidation does. There is no retry here: a duplicate key is reported with a
		// message naming all three key parts.
		DWLStatus status = vGroupParamBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vGroupParamBObj.getControl();
		try {
			preAdd.setActionCategoryString("add");
			preAdd.setCurrentObject(vGroupParamBObj);
			preAdd.setCurrentTransactionName("addVGroupParameter_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			// A pre-exit skip records the add without inserting.
			if (preAdd.isSkipExecutionFlag()) {
				postExecute(preAdd);
				vGroupParamBObj.addRecord();
				vGroupParamBObj.setStatus(status);
				return vGroupParamBObj;
			}
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			vGroupParamBObj.setLastUpdateDate(lastUpdtTs);
			// Six values in column order. The last-update date is the timestamp just set on the
			// object, re-read through its string form.
			Object[] args = new Object[6];
			args[0] = new Long(vGroupParamBObj.getValidationCode());
			args[1] = vGroupParamBObj.getParameterType();
			args[2] = vGroupParamBObj.getParameterValue();
			args[3] = vGroupParamBObj.getDescription();
			args[4] = DWLFunctionUtils.getTimestampFromTimestampString(vGroupParamBObj.getExpiryDate());
			args[5] = DWLFunctionUtils.getTimestampFromTimestampString(vGroupParamBObj.getLastUpdateDate());
			String query = "INSERT INTO V_GROUP_PARAM "
				+ "(VALIDATION_CODE, PARAM_TYPE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT) "
				+ "VALUES (?, ?, ?, ?, ?, ?)";
			// The connection is closed in finally; close failures are ignored.
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			postExecute(preAdd);
			vGroupParamBObj.addRecord();
			vGroupParamBObj.setStatus(status);
		}
		catch (SQLException sqLE) {
			if (isDuplicateKeyException(sqLE)) {
				// For code 12, type T and value V, the first message value reads "Valcode=12,
				// paramTp=T, paramVal=V".
				String[] params = new String[] {
					"Valcode=" + vGroupParamBObj.getValidationCode() + ", paramTp=" + vGroupParamBObj.getParameterType() + 
					", paramVal=" + vGroupParamBObj.getParameterValue(),
					vGroupParamBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(buildDupThrowableMessage(params)), status, 
					9L, 
					DWLAdminComponentID.ADMIN_EV_COMPONENT, "DKERR", 
					"12", vGroupParamBObj.getControl(), errHandler);
			}
			else {
				// Other SQL errors use a fresh status and reason 10261.
				DWLExceptionUtils.throwDWLBaseException(sqLE, new DWLInsertException(sqLE.toString()), new DWLStatus(), 
					9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"INSERR", "10261", 
					vGroupParamBObj.getControl(), new String[0], sqLE.toString(), errHandler);
			}
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLInsertException(e.toString()), status, 
				9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
				"INSERR", "10261", 
				vGroupParamBObj.getControl(), new String[0], e.toString(), errHandler);
		}
		
		return vGroupParamBObj;
	}

	
	
	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#updateVGroupParameter
	 *     (DWLVGroupParameterBObj)
	 */
	@Override
	public DWLVGroupParameterBObj updateVGroupParameter(DWLVGroupParameterBObj vGroupParamBObj) 
	throws DWLBaseException {
		// Updates the description and expiry of one group parameter. The three key columns cannot
		// change because they form the WHERE clause. The skip flag and the redundant flag both
		// short-circuit to postExecute and updateRecord without SQL.
		DWLStatus status = vGroupParamBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vGroupParamBObj.getControl();
		try {
			preAdd.setActionCategoryString("update");
			preAdd.setCurrentObject(vGroupParamBObj);
			preAdd.setCurrentTransactionName("updateVGroupParameter_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			if (preAdd.isSkipExecutionFlag() || preAdd.isRedundantObject()) {
				postExecute(preAdd);
				vGroupParamBObj.updateRecord();
				vGroupParamBObj.setStatus(status);
				return vGroupParamBObj;
			}
			// The before image's stored timestamp must equal the object's, otherwise reason 13700.
			if (vGroupParamBObj.BeforeImage() != null) {
				Timestamp oldTs = ((DWLVGroupParameterBObj)vGroupParamBObj.BeforeImage()).getEObjVGroupParameter().getLastUpdateDt();
				Timestamp newTs = vGroupParamBObj.getEObjVGroupParameter().getLastUpdateDt();
				if (!oldTs.equals(newTs)) {
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
						9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
						"UPDERR", "13700", 
						ctrl, new String[0], "", errHandler);
				}
			}
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			// SET values first, then the three key parts and the old last-update date.
			Object[] args = new Object[7];
			args[0] = vGroupParamBObj.getDescription();
			args[1] = DWLFunctionUtils.getTimestampFromTimestampString(vGroupParamBObj.getExpiryDate());
			args[2] = lastUpdtTs;
			// where
			args[3] = new Long(vGroupParamBObj.getValidationCode());
			args[4] = vGroupParamBObj.getParameterType();
			args[5] = vGroupParamBObj.getParameterValue();
			args[6] = DWLFunctionUtils.getTimestampFromTimestampString(vGroupParamBObj.getLastUpdateDate());
			String query = "UPDATE V_GROUP_PARAM SET "
				+ "DESCRIPTION = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? "
				+ "WHERE VALIDATION_CODE = ? AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND LAST_UPDATE_DT = ?";
			int updateInt = 0;
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				updateInt = con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			// No matching row, whether missing or stale, raises reason 13514 after the post exits
			// have run.
			if (updateInt == 0) {
				postExecute(preAdd);
				vGroupParamBObj.updateRecord();
				DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
					9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"UPDERR", "13514", 
					ctrl, new String[0], "", errHandler);
			}
			// The new timestamp is written back so the next update matches.
			vGroupParamBObj.setLastUpdateDate(lastUpdtTs);
			postExecute(preAdd);
			vGroupParamBObj.updateRecord();
			vGroupParamBObj.setStatus(status);
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			// Unexpected exceptions become an update exception with reason 10262.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), status, 
				9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
				"UPDERR", "10262", 
				ctrl, new String[0], "", errHandler);
		}
		
		return vGroupParamBObj;
	}

	
	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#addVElementParameter
	 *     (DWLVElementParameterBObj)
	 */
	@Override
	public DWLVElementParameterBObj addVElementParameter(DWLVElementParameterBObj vElParamBObj)
	throws DWLBaseException {
		// Element counterpart of addVGroupParameter, writing to V_ELEMENT_PARAM. Duplicate keys
		// are reported with all three key parts, and other SQL errors use reason 10263.
		DWLStatus status = vElParamBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vElParamBObj.getControl();
		try {
			preAdd.setActionCategoryString("add");
			preAdd.setCurrentObject(vElParamBObj);
			preAdd.setCurrentTransactionName("addVElementParameter_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			if (preAdd.isSkipExecutionFlag()) {
				postExecute(preAdd);
				vElParamBObj.addRecord();
				vElParamBObj.setStatus(status);
				return vElParamBObj;
			}
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			vElParamBObj.setLastUpdateDate(lastUpdtTs);
			// Values follow the column list: code, type, value, description, expiry, last update.
			Object[] args = new Object[6];
			args[0] = new Long(vElParamBObj.getValidationCode());
			args[1] = vElParamBObj.getParameterType();
			args[2] = vElParamBObj.getParameterValue();
			args[3] = vElParamBObj.getDescription();
			args[4] = DWLFunctionUtils.getTimestampFromTimestampString(vElParamBObj.getExpiryDate());
			args[5] = DWLFunctionUtils.getTimestampFromTimestampString(vElParamBObj.getLastUpdateDate());
			String query = "INSERT INTO V_ELEMENT_PARAM "
				+ "(VALIDATION_CODE, PARAM_TYPE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT) "
				+ "VALUES (?, ?, ?, ?, ?, ?)";
			// The connection is closed in finally; close failures are ignored.
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			postExecute(preAdd);
			vElParamBObj.addRecord();
			vElParamBObj.setStatus(status);
		}
		catch (SQLException sqLE) {
			// A duplicate key names the code, type and value in its message.
			if (isDuplicateKeyException(sqLE)) {
				String[] params = new String[] {
					"Valcode=" + vElParamBObj.getValidationCode() + ", paramTp=" + vElParamBObj.getParameterType() + 
					", paramVal=" + vElParamBObj.getParameterValue(),
					vElParamBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(buildDupThrowableMessage(params)), status, 
					9L, 
					DWLAdminComponentID.ADMIN_EV_COMPONENT, "DKERR", 
					"12", vElParamBObj.getControl(), errHandler);
			}
			else {
				DWLExceptionUtils.throwDWLBaseException(sqLE, new DWLInsertException(sqLE.toString()), new DWLStatus(), 
					9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"INSERR", "10263", 
					vElParamBObj.getControl(), new String[0], sqLE.toString(), errHandler);
			}
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLInsertException(e.toString()), status, 
				9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
				"INSERR", "10263", 
				vElParamBObj.getControl(), new String[0], e.toString(), errHandler);
		}
		
		return vElParamBObj;
	}

	
	
	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#updateVElementParameter
	 *     (DWLVElementParameterBObj)
	 */
	@Override
	public DWLVElementParameterBObj updateVElementParameter(DWLVElementParameterBObj vElParamBObj) 
	throws DWLBaseException {
		// Element counterpart of updateVGroupParameter. Only DESCRIPTION and EXPIRY_DT change, and
		// the key plus the old timestamp select the row.
		DWLStatus status = vElParamBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vElParamBObj.getControl();
		try {
			preAdd.setActionCategoryString("update");
			preAdd.setCurrentObject(vElParamBObj);
			preAdd.setCurrentTransactionName("updateVElementParameter_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			// Skip and redundant flags both avoid the SQL.
			if (preAdd.isSkipExecutionFlag() || preAdd.isRedundantObject()) {
				postExecute(preAdd);
				vElParamBObj.updateRecord();
				vElParamBObj.setStatus(status);
				return vElParamBObj;
			}
			// A before image with a different stored timestamp fails with reason 13700.
			if (vElParamBObj.BeforeImage() != null) {
				Timestamp oldTs = ((DWLVElementParameterBObj)vElParamBObj.BeforeImage()).getEObjDWLVElementParameter().getLastUpdateDt();
				Timestamp newTs = vElParamBObj.getEObjDWLVElementParameter().getLastUpdateDt();
				if (!oldTs.equals(newTs)) {
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
						9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
						"UPDERR", "13700", 
						ctrl, new String[0], "", errHandler);
				}
			}
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			// SET values first, then the key parts and the old last-update date.
			Object[] args = new Object[7];
			args[0] = vElParamBObj.getDescription();
			args[1] = DWLFunctionUtils.getTimestampFromTimestampString(vElParamBObj.getExpiryDate());
			args[2] = lastUpdtTs;
			// where
			args[3] = new Long(vElParamBObj.getValidationCode());
			args[4] = vElParamBObj.getParameterType();
			args[5] = vElParamBObj.getParameterValue();
			args[6] = DWLFunctionUtils.getTimestampFromTimestampString(vElParamBObj.getLastUpdateDate());
			String query = "UPDATE V_ELEMENT_PARAM SET "
				+ "DESCRIPTION = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? "
				+ "WHERE VALIDATION_CODE = ? AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND LAST_UPDATE_DT = ?";
			int updateInt = 0;
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				updateInt = con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			// Zero rows updated raises reason 13514.
			if (updateInt == 0) {
				postExecute(preAdd);
				vElParamBObj.updateRecord();
				DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
					9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"UPDERR", "13514", 
					ctrl, new String[0], "", errHandler);
			}
			vElParamBObj.setLastUpdateDate(lastUpdtTs);
			postExecute(preAdd);
			vElParamBObj.updateRecord();
			vElParamBObj.setStatus(status);
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			// Unexpected exceptions become an update exception with reason 10264.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), status, 
				9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
				"UPDERR", "10264", 
				ctrl, new String[0], "", errHandler);
		}
		
		return vElParamBObj;
	}

	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#addVFunction
	 * (DWLVFunctionBObj)
	 */
	@Override
	public DWLVFunctionBObj addVFunction(DWLVFunctionBObj vFunctionBObj)
	throws DWLBaseException {
		// Inserts a function row keyed by FUNCTION_NAME. No key is generated, so the caller's name
		// is the key and a clash is reported as a duplicate key. Unlike the parameter adds, a null
		// status is not replaced here.
		DWLStatus status = vFunctionBObj.getStatus();
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vFunctionBObj.getControl();
		try {
			preAdd.setActionCategoryString("add");
			preAdd.setCurrentObject(vFunctionBObj);
			preAdd.setCurrentTransactionName("addVFunction_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			if (preAdd.isSkipExecutionFlag()) {
				postExecute(preAdd);
				vFunctionBObj.addRecord();
				vFunctionBObj.setStatus(status);
				return vFunctionBObj;
			}
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			vFunctionBObj.setLastUpdateDate(lastUpdtTs);
			// LAST_UPDATE_DT is bound from the same timestamp object set on the bobj, not
			// re-parsed from its string form.
			Object[] args = new Object[8];
			args[0] = vFunctionBObj.getFunctionName();
			args[1] = vFunctionBObj.getJavaClass();
			args[2] = vFunctionBObj.getRuleFunction();
			args[3] = vFunctionBObj.getJsFunction();
			args[4] = vFunctionBObj.getXlsFunction();
			args[5] = vFunctionBObj.getDbFunction();
			args[6] = DWLFunctionUtils.getTimestampFromTimestampString(vFunctionBObj.getExpiryDate());
			args[7] = lastUpdtTs;
			String query = "INSERT INTO V_FUNCTION "
				+ "(FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, XLS_FUNCTION, DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
			// The connection is closed in finally; close failures are ignored.
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			postExecute(preAdd);
			vFunctionBObj.addRecord();
			vFunctionBObj.setStatus(status);
		}
		catch (SQLException sqLE) {
			// A duplicate names the function, for example "checkLength", in the message.
			if (isDuplicateKeyException(sqLE)) {
				String[] params = new String[] {vFunctionBObj.getFunctionName(),
					vFunctionBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(buildDupThrowableMessage(params)), status, 
					9L, 
					DWLAdminComponentID.ADMIN_EV_COMPONENT, "DKERR", 
					"12", vFunctionBObj.getControl(), errHandler);
			}
			else {
				// Other SQL errors use a fresh status and reason 10287.
				DWLExceptionUtils.throwDWLBaseException(sqLE, new DWLInsertException(sqLE.toString()), new DWLStatus(), 
					9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"INSERR", "10287", 
					vFunctionBObj.getControl(), new String[0], sqLE.toString(), errHandler);
			}
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLInsertException(e.toString()), status, 
				9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
				"INSERR", "10287", 
				vFunctionBObj.getControl(), new String[0], e.toString(), errHandler);
		}
		
		return vFunctionBObj;
	}
   
   /**
    * Updates a DWLVFunctionBObj business object.
    *
    * @param aDWLVFunctionBObj The object containing the data to update.
    * @return The updated DWLVFunctionBObj object.
    * @exception DWLBaseException
    */
   @Override
   public DWLVFunctionBObj updateVFunction(DWLVFunctionBObj aDWLVFunctionBObj) throws DWLBaseException {
      DWLStatus status = aDWLVFunctionBObj.getStatus();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
      DWLControl control = aDWLVFunctionBObj.getControl();
      try {
         theDWLPrePostObject.setActionCategoryString("update");
         theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
         theDWLPrePostObject.setCurrentTransactionName("updateVFunction_COMPONENT");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Component");
         theDWLPrePostObject.setValidationFlag(true);
         theDWLPrePostObject.setStatus(status);
         preExecute(theDWLPrePostObject);
         // Here a redundant object also skips the SQL, unlike the validation updates that still
         // process children.
         if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
            postExecute(theDWLPrePostObject);
            aDWLVFunctionBObj.updateRecord();
            aDWLVFunctionBObj.setStatus(status);
            return aDWLVFunctionBObj;
         }
         // compare lastupdate date to ensure that the data record has not been
         // updated by anyone else since it was initially read
         if (aDWLVFunctionBObj.BeforeImage() != null) {
            java.sql.Timestamp oldTimestamp = ((DWLVFunctionBObj) aDWLVFunctionBObj.BeforeImage()).getEObjVFunction().getLastUpdateDt();
            java.sql.Timestamp currentTimestamp = aDWLVFunctionBObj.getEObjVFunction().getLastUpdateDt();
            if (!oldTimestamp.equals(currentTimestamp)) {
               DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
                     status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13700", control, new String[0], "", errHandler);
            }
         }
         java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
         // Nine values: the five implementation columns, expiry and the new timestamp for SET,
         // then the function name and the old timestamp for WHERE.
         Object[] input = new Object[9];
         input[0] = aDWLVFunctionBObj.getJavaClass();
         input[1] = aDWLVFunctionBObj.getRuleFunction();
         input[2] = aDWLVFunctionBObj.getJsFunction();
         input[3] = aDWLVFunctionBObj.getXlsFunction();
         input[4] = aDWLVFunctionBObj.getDbFunction();
         input[5] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVFunctionBObj.getExpiryDate());
         input[6] = now;
         input[7] = aDWLVFunctionBObj.getFunctionName();
         input[8] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVFunctionBObj.getLastUpdateDate());
         String sql = "UPDATE V_FUNCTION SET JAVA_CLASS = ?, RULE_FUNCTION = ?, JS_FUNCTION = ?, XLS_FUNCTION = ?, DB_FUNCTION = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? WHERE FUNCTION_NAME = ? AND LAST_UPDATE_DT = ?";
         QueryConnection conn = null;
         int updateInt;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            updateInt = conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         // No row matched, either because the name is unknown or the timestamp is stale, so reason
         // 13514 is raised after the post exits.
         if (updateInt == 0) {
            postExecute(theDWLPrePostObject);
            aDWLVFunctionBObj.updateRecord();
            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
                  status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13514", control, new String[0], "", errHandler);
         }
         // The new timestamp is copied back for later updates.
         aDWLVFunctionBObj.setLastUpdateDate(now);
         postExecute(theDWLPrePostObject);
         aDWLVFunctionBObj.updateRecord();
         aDWLVFunctionBObj.setStatus(status);
      } catch (DWLBaseException bex) {
         DWLExceptionUtils.log(bex);
         throw bex;
      } catch (Exception ex) {
         DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
               ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10288", control, new String[0], "", errHandler);
      }
      return aDWLVFunctionBObj;
   }
   
   /**
    * Create a new DWLVTransactionBObj and add to DB.
    *
    * @param aDWLVTransactionBObj The object containing the data.
    * @return The created DWLVTransactionBObj object.
    * @exception DWLBaseException
    */
   @Override
   public DWLVTransactionBObj addVTransaction(DWLVTransactionBObj aDWLVTransactionBObj) throws DWLBaseException {
      // Inserts a transaction definition keyed by the pair of transaction type and application,
      // both supplied by the caller.
      DWLStatus status = aDWLVTransactionBObj.getStatus();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
      DWLControl control = aDWLVTransactionBObj.getControl();
      try {
         theDWLPrePostObject.setActionCategoryString("add");
         theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
         theDWLPrePostObject.setCurrentTransactionName("addVTransaction_COMPONENT");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Component");
         theDWLPrePostObject.setValidationFlag(true);
         theDWLPrePostObject.setStatus(status);
         preExecute(theDWLPrePostObject);
         if (theDWLPrePostObject.isSkipExecutionFlag()) {
            postExecute(theDWLPrePostObject);
            aDWLVTransactionBObj.addRecord();
            aDWLVTransactionBObj.setStatus(status);
            return aDWLVTransactionBObj;
         }
         java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
         aDWLVTransactionBObj.setLastUpdateDate(now);
         // Five values in column order, with now as LAST_UPDATE_DT.
         Object[] input = new Object[5];
         input[0] = aDWLVTransactionBObj.getTransactionType();
         input[1] = aDWLVTransactionBObj.getApplication();
         input[2] = aDWLVTransactionBObj.getTransactionDesc();
         input[3] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVTransactionBObj.getExpiryDate());
         input[4] = now;
         String sql = "INSERT INTO V_TRANSACTION (TRANSACTION_TYPE, APPLICATION, TRANSACTION_DESC, EXPIRY_DT, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?)";
         QueryConnection conn = null;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         postExecute(theDWLPrePostObject);
         aDWLVTransactionBObj.addRecord();
         aDWLVTransactionBObj.setStatus(status);
      } catch (SQLException sex) {
         if (isDuplicateKeyException(sex)) {
            String[] errParams = new String[2];
            // The duplicate message joins both key parts, so type "T1" with application "A1" reads
            // "T1, A1".
            errParams[0] = aDWLVTransactionBObj.getTransactionType() + ", " + aDWLVTransactionBObj.getApplication();
            errParams[1] = aDWLVTransactionBObj.getClass().getName();
            String sThrowableMessage = buildDupThrowableMessage(errParams);
            DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(sThrowableMessage),
                  status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "DKERR", "12", aDWLVTransactionBObj.getControl(), errHandler);
         } else {
            // Other SQL errors use a fresh status and reason 10289.
            DWLExceptionUtils.throwDWLBaseException(sex, new DWLInsertException(
                  sex.toString()), new DWLStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10289", aDWLVTransactionBObj.getControl(),
                  new String[0], sex.toString(), errHandler);
         }
      } catch (DWLBaseException bex) {
         DWLExceptionUtils.log(bex);
         throw bex;
      } catch (Exception ex) {
         DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
               ex.toString()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10289", aDWLVTransactionBObj.getControl(),
               new String[0], ex.toString(), errHandler);
      }
      return aDWLVTransactionBObj;
   }
   
   /**
    * Adds a ValParameter object
    *
    * @param obj The ValParameterBObj to add
    * @return The created record in DWLResponse object
    * @exception DWLBaseException
    */
   @Override
   @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "43901")
   public DWLResponse addValParameter(ValParameterBObj obj) throws DWLBaseException {
      // Runs the insert as a persistent transaction named addValParameter carrying the object.
      // handleAddValParameter takes that same object and does the insert.
      DWLTransaction txObj = new DWLTransactionPersistent("addValParameter", obj, obj.getControl());
      return executeTx(txObj);
   }
   
   /**
    * Adds a ValParameter object to data store
    *
    * @param theBObj The given bObj parameter
    * @return The created record in DWLResponse object
    * @exception Exception
    */
   public DWLResponse handleAddValParameter(ValParameterBObj theBObj) throws Exception {
      // A missing status is created and attached to the object, so the response and any
      // duplicate-key report share it.
      DWLStatus status = theBObj.getStatus();
      if (status == null) {
         status = new DWLStatus();
         theBObj.setStatus(status);
      }
      // There are no exit calls here; the row goes straight to V_PARAM with the current time as
      // its last update.
      try {
         // create a record
         java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
         theBObj.setLastUpdateDate(now);
         Object[] input = new Object[6];
         // The parent validation code must already be set and numeric; handleAddValidation sets it
         // before calling addValParameter.
         input[0] = new Long(theBObj.getValidationCode());
         input[1] = theBObj.getParameterType();
         input[2] = theBObj.getParameterValue();
         input[3] = theBObj.getDescription();
         input[4] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getExpiryDate());
         input[5] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getLastUpdateDate());
         String sql = "INSERT INTO V_PARAM (VALIDATION_CODE, PARAM_TYPE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?)";
         QueryConnection conn = null;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         DWLResponse response = createDWLResponse();
         response.setData(theBObj);
         response.setStatus(status);
         return response;
                  
      } catch (Exception sex) {
         // Every exception is caught, not only SQLException. A duplicate key becomes a
         // duplicate-key exception naming code, type and value, and everything else is rethrown
         // unchanged to the transaction layer.
         if (isDuplicateKeyException(sex)) {
            String[] errParams = new String[2];
            errParams[0] = "Valcode=" + theBObj.getValidationCode() + ", paramTp=" + theBObj.getParameterType() + ", paramVal="
                  + theBObj.getParameterValue();
            errParams[1] = theBObj.getClass().getName();
            String sThrowableMessage = buildDupThrowableMessage(errParams);
            DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(sThrowableMessage),
                  status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "DKERR", "12", theBObj.getControl(), errHandler);
         }
         throw sex;
      }
   }
   
   /**
    * Adds a set of ValidationBObj objects
    *
    * @param obj The given ValidationsWrapperBObj parameter
    * @return The created record in DWLResponse object
    * @exception DWLBaseException
    */
   @Override
   @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "10297")
   public DWLResponse addValidations(ValidationsWrapperBObj obj) throws DWLBaseException {
      // Persistent transaction entry for adding the validations of a wrapper.
      DWLTransaction txObj = new DWLTransactionPersistent("addValidations", obj, obj.getControl());
      return executeTx(txObj);
   }
   
   /**
    * Add a set of ValidationBObj to data store
    *
    * @param theBObj The given ValidationsWrapperBObj
    * @return The created record in DWLResponse object
    * @exception Exception
    */
   public DWLResponse handleAddValidations(ValidationsWrapperBObj theBObj) throws Exception {
      // Adds each validation of the wrapper through addValidation, so each child runs as its own
      // transaction call with the wrapper's status. An empty list just returns the wrapper.
      DWLStatus status = theBObj.getStatus();
      if (status == null) {
         status = new DWLStatus();
         theBObj.setStatus(status);
      }
      Vector vecVal = theBObj.getItemsValidationBObj();
      if (vecVal != null && vecVal.size() > 0) {
         for (int i = 0; i < vecVal.size(); i++) {
            ValidationBObj aValidationBObj = (ValidationBObj) vecVal.elementAt(i);
            // pass the wrapper's target id on to each child validation
            if (!isEmpty(theBObj.getTargetId())) {
               aValidationBObj.setTargetId(theBObj.getTargetId());
            }
            // The shared status lets errors from every child reach the wrapper's response.
            aValidationBObj.setStatus(status);
            addValidation(aValidationBObj);
         }
      }
      DWLResponse response = createDWLResponse();
      response.setData(theBObj);
      response.setStatus(status);
      return response;
   }
   
   /**
    * Adds a ValidationBObj object
    *
    * @param obj The given ValidationBObj parameter
    * @return The created record in DWLResponse object
    * @exception DWLBaseException
    */
   @Override
   @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "44001")
   public DWLResponse addValidation(ValidationBObj obj) throws DWLBaseException {
      // Persistent transaction entry for adding one validation and its parameters.
      DWLTransaction txObj = new DWLTransactionPersistent("addValidation", obj, obj.getControl());
      return executeTx(txObj);
   }
   
   /**
    * Add a ValidationBObj to data store
    *
    * @param theBObj The given ValidationBObj parameter
    * @return The created record in DWLResponse object
    * @exception Exception
    */
   public DWLResponse handleAddValidation(ValidationBObj theBObj) throws Exception {
      // Inserts into V_VAL and then each parameter through addValParameter. Key selection happens
      // before the try block, so a failure to generate an id propagates directly.
      DWLStatus status = theBObj.getStatus();
      if (status == null) {
         status = new DWLStatus();
         theBObj.setStatus(status);
      }
      // create a record
      java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
      theBObj.setLastUpdateDate(now);
      // A supplied id is used as the validation code; otherwise a number from DWLIDFactory, with
      // strPluggableID null for the retry decision.
      String strPluggableID = getSuppliedIdPKFromBObj(theBObj);
      if (strPluggableID != null && strPluggableID.length() > 0) {
         theBObj.setValidationCode(strPluggableID);
      } else {
         strPluggableID = null;
         DWLIDFactory idFactory = new DWLIDFactory();
         // setting the Primary Key
         Long validationCode = (Long) idFactory.generateID(theBObj.getControl());
         theBObj.setValidationCode(validationCode.toString());
      }
      try {
         // Eleven values in INSERT column order, which here puts TARGET_ID and PRIORITY before
         // APPLICATION.
         Object[] input = new Object[11];
         input[0] = new Long(theBObj.getValidationCode());
         input[1] = theBObj.getTargetId();
         // use 'short.decode()' to get priority value because
         // 'theBObj.getPriority()' is a String.
         if (theBObj.getPriority() != null) {
            input[2] = Short.decode(theBObj.getPriority());
         } else {
            input[2] = theBObj.getPriority();
         }
         input[3] = theBObj.getApplication();
         input[4] = theBObj.getTransactionType();
         input[5] = theBObj.getErrorCode();
         input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getEffectiveDate());
         input[7] = theBObj.getFunctionName();
         input[8] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getExpiryDate());
         input[9] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getLastUpdateDate());
         input[10] = theBObj.getRuleId();
         String sql = "INSERT INTO V_VAL (VALIDATION_CODE, TARGET_ID, PRIORITY, APPLICATION, TRANSACTION_TYPE, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
         // The connection is closed in finally; close failures are ignored.
         QueryConnection conn = null;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         // The language id comes from the object's own control.
         String langIDStr = (String) theBObj.getControl().get("langId");
         if (StringUtils.isNonBlank(theBObj.getErrorCode())) {
            DWLError error = errHandler.getErrorMessage(Long.parseLong(theBObj.getErrorCode()), Long.parseLong(langIDStr));
            theBObj.setErrorMsg(error.getErrorMessage());
         }
         // add validation parameter(s) for this validation entry
         Vector vecValParam = theBObj.getItemsValParameterBObj();
         // Each parameter gets the shared status and the new code as its parent key before its own
         // transaction call.
         if (vecValParam != null) {
            for (int i = 0; i < vecValParam.size(); i++) {
               ValParameterBObj aValParameterBObj = (ValParameterBObj) vecValParam.elementAt(i);
               aValParameterBObj.setStatus(status);
               aValParameterBObj.setValidationCode(theBObj.getValidationCode());
               addValParameter(aValParameterBObj);
            }
         }
      } catch (SQLException sex) {
         // On a retryable duplicate key the whole method is re-entered, and the object taken from
         // that call's response data becomes the result.
         if (isDuplicateKeyException(sex) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, theBObj.getControl())) {
            // Retry
            DWLResponse resInM = handleAddValidation(theBObj);
            theBObj = (ValidationBObj) resInM.getData();
         } else if (isDuplicateKeyException(sex)) {
            DWLExceptionUtils.log(sex);
            String[] errParams = new String[2];
            errParams[0] = theBObj.getValidationCode();
            errParams[1] = theBObj.getClass().getName();
            String sThrowableMessage = buildDupThrowableMessage(errParams);
            DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(sThrowableMessage),
                  status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "DKERR", "12", theBObj.getControl(), errHandler);
         } else {
            // Non-duplicate SQL errors are rethrown unchanged to the transaction layer.
            throw sex;
         }
      }
      // The response carries the same status object the children used.
      DWLResponse response = createDWLResponse();
      response.setData(theBObj);
      response.setStatus(status);
      return response;
   }
   
   /* builds the throwable message given a set of parameters */
   private String buildDupThrowableMessage(String[] errParams) {
      // Resolves the shared duplicate-key message from the common bundle, filling it with
      // errParams. Every duplicate-key path in this class passes two values: a key description and
      // the class name.
      return ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", "AdminServices",
            "Exception_Common_DuplicateKey", errParams);
   }
   
   /**
    * Update a single DWLVTransactionBObj object.
    *
    * @param aDWLVTransactionBObj The object containing the data to update.
    * @return The updated DWLVTransactionBObj object.
    * @exception DWLBaseException
    */
   @Override
   public DWLVTransactionBObj updateVTransaction(DWLVTransactionBObj aDWLVTransactionBObj) throws DWLBaseException {
      DWLStatus status = aDWLVTransactionBObj.getStatus();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
      DWLControl control = aDWLVTransactionBObj.getControl();
      try {
         theDWLPrePostObject.setActionCategoryString("update");
         theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
         theDWLPrePostObject.setCurrentTransactionName("updateVTransaction_COMPONENT");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Component");
         theDWLPrePostObject.setValidationFlag(true);
         theDWLPrePostObject.setStatus(status);
         preExecute(theDWLPrePostObject);
         // Skip and redundant flags both return without SQL.
         if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
            postExecute(theDWLPrePostObject);
            aDWLVTransactionBObj.updateRecord();
            aDWLVTransactionBObj.setStatus(status);
            return aDWLVTransactionBObj;
         }
         // compare lastupdate date to ensure that the data record has not been
         // updated by anyone else since it was initially read
         if (aDWLVTransactionBObj.BeforeImage() != null) {
            java.sql.Timestamp oldTimestamp = ((DWLVTransactionBObj) aDWLVTransactionBObj.BeforeImage()).getEObjVTransaction()
                  .getLastUpdateDt();
            java.sql.Timestamp currentTimestamp = aDWLVTransactionBObj.getEObjVTransaction().getLastUpdateDt();
            if (!oldTimestamp.equals(currentTimestamp)) {
               DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
                     status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13700", control, new String[0], "", errHandler);
            }
         }
         java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
         // Only the description and expiry change; transaction type and application are the key,
         // followed by the old timestamp.
         Object[] input = new Object[6];
         input[0] = aDWLVTransactionBObj.getTransactionDesc();
         input[1] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVTransactionBObj.getExpiryDate());
         input[2] = now;
         input[3] = aDWLVTransactionBObj.getTransactionType();
         input[4] = aDWLVTransactionBObj.getApplication();
         input[5] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVTransactionBObj.getLastUpdateDate());
         String sql = "UPDATE V_TRANSACTION SET TRANSACTION_DESC = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? WHERE TRANSACTION_TYPE = ? AND APPLICATION = ? AND LAST_UPDATE_DT = ?";
         QueryConnection conn = null;
         int updateInt;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            updateInt = conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         // Zero rows updated raises reason 13514 after the post exits.
         if (updateInt == 0) {
            postExecute(theDWLPrePostObject);
            aDWLVTransactionBObj.updateRecord();
            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
                  status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13514", control, new String[0], "", errHandler);
         }
         aDWLVTransactionBObj.setLastUpdateDate(now);
         postExecute(theDWLPrePostObject);
         aDWLVTransactionBObj.updateRecord();
         aDWLVTransactionBObj.setStatus(status);
      } catch (DWLBaseException bex) {
         DWLExceptionUtils.log(bex);
         throw bex;
      } catch (Exception ex) {
         // Unexpected exceptions become an update exception with reason 10290.
         DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
               ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10290", control, new String[0], "", errHandler);
      }
      return aDWLVTransactionBObj;
   }
    
    /**
     * To retrive the list of Elementvalidation objects with it's child objects
     * depending on the filter & inquiryLevel.
     *
     * PARAM:
     * application - The application code. The system will retrieve the list of
     * component validations defined to a specific application.
     * groupName - The group code. The system will retrieve the list of
     * component validations defined to a specific group.
     * elementName - The Element code. The system will retrieve the list of 
     * component validations defined to a specific Element.
     * filter -<ul>
     * <li> ACTIVE - Fetches only active records.
     * <li> INACTIVE - Fetches only inactive records.
     * <li> ALL - Fetches all the records.
     * </ul>
     * inquiryLevel - <ul>
     * <li> "0" - Fetches only parent object & his child object only
     * <li> "1" - Also fetches Function and Transaction related information.
     * </ul>
     * control - configurable control object
     *
     * RETURN:
     * DWLVElementValidationsWrapperBObj - Wrapper class to hold list of 
     * ElementValidation object with its child object.
     */
    @Override
    public DWLVElementValidationsWrapperBObj getVElementValidations(
            String application, String groupName, String elementName, 
            String filter, String inquiryLevel, DWLControl control)
    throws DWLBaseException {
        
        DWLPrePostObject theDWLPrePostObject;
        DWLStatus status = new DWLStatus();
        theDWLPrePostObject = new DWLPrePostObject();
        
        // All three of application, group name and element name are required, and the message
        // lists each value.
        if (this.isEmpty(application) || this.isEmpty(groupName) ||
                this.isEmpty(elementName)) {
            StringBuffer err = new StringBuffer("Application:")
                                	.append(application).append(" Group:")
            						.append(groupName).append(" Element:")
            						.append(elementName);
            DWLExceptionUtils.throwDWLBaseException
            (null, new DWLReadException(err.toString()), status, 
                    9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, 
                    "READERR", 
                    "10202",
                    control, new String[0], "", this.errHandler);
        }
        
        // The level must parse to 0 or 1; validateInquiryLevel throws otherwise.
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), 
                control, status, "116", null);
        
        // Any errors gathered on the status are reported here with reason 13514 and error type
        // UPDERR.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
            DWLExceptionUtils.throwDWLBaseException(null, 
                    new DWLReadException(), status, 
                    9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", 
                    "13514",
                    control, new String[0], "", this.errHandler);
        } 
        
        try{
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getVElementValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            
            // No inquiry parameters are given to the exit object in this method.
            this.preExecute(theDWLPrePostObject);
            
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                this.postExecute(theDWLPrePostObject);
                return (DWLVElementValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
            }
            
            String sql = null;
            ResultSet rs = null;
            Object [] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String)control.get("inquire_as_of_date");
            // A point-in-time inquiry binds the three keys and then the as-of timestamp twice.
            if(StringUtils.isNonBlank(asOfDate)){
                tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
                        status, control);
                sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ELEMENT_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID  FROM H_V_ELEMENT_VAL A WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                input = new Object[5];
                input[0] = application;
                input[1] = groupName;
                input[2] = elementName;
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
                
            } else if (filter.equals("ACTIVE")) {
                input = new Object[4];
                input[0] = application;
                input[1] = groupName;
                input[2] = elementName;
                input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
            } else if (filter.equals("INACTIVE")) {        
                input = new Object[4];
                input[0] = application;
                input[1] = groupName;
                input[2] = elementName;
                input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ? AND EXPIRY_DT < ?";
            } else {
                input = new Object[3];
                input[0] = application;
                input[1] = groupName;
                input[2] = elementName;
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ?";
            }
            
            // The connection is closed in finally; close failures are ignored.
            QueryConnection conn = null;
            Vector vecResult;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input);
                DWLVElementValidationResultSetProcessor
            	rsProcessor = new DWLVElementValidationResultSetProcessor();
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                try{
                    if(conn!=null)
                        conn.close();
                }catch(Exception e){
                }
            }
            
            // No rows return whatever the exit object holds, not an empty wrapper.
            if (vecResult.size() == 0) {
                this.postExecute(theDWLPrePostObject);
                return (DWLVElementValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
            }
            
            // The wrapper is built before the children are loaded. It holds the same objects as
            // vecResult, so enriching each row below also enriches the wrapper's items.
            DWLVElementValidationsWrapperBObj aDWLVElementValidationsBObj = 
                new DWLVElementValidationsWrapperBObj();
            aDWLVElementValidationsBObj.getItemsDWLVElementValidationBObj().addAll(vecResult);			
            
            DWLVElementValidationBObj bObjVElementValidation = null;
            Vector vecDWLVElementParamBObj = null;
            
            //- For each Vector ElementValidation object fetch it's child objects 
            for (int i = 0;i < vecResult.size(); i++) {
                bObjVElementValidation = (DWLVElementValidationBObj) vecResult.elementAt(i);
                // Parameters are attached at every level; a null result is skipped.
                vecDWLVElementParamBObj = this.getAllVElementParameters(bObjVElementValidation.
                        getValidationCode(), filter, control);
                if (vecDWLVElementParamBObj != null) {
                    bObjVElementValidation.getItemsDWLVElementParameterBObj().
                    addAll(vecDWLVElementParamBObj);
                }
                
                // Error text uses the requester's language and is set only when a message with
                // text exists.
                if (bObjVElementValidation.getErrorCode() != null && 
                        !bObjVElementValidation.getErrorCode().equals("")) {
                    DWLError err = this.errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(bObjVElementValidation.getErrorCode()).longValue(),
                        DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue());
                    if (err != null && err.getErrorMessage() != null)
                    	bObjVElementValidation.setErrorMsg(err.getErrorMessage());
                }
                
                if (inquiryLevel.equalsIgnoreCase("1")){
                    
                    DWLVFunctionBObj aDWLVFunctionBObj = null;
                    
                    DWLVTransactionBObj bObjDWLVTransaction = null;
                    
                    // The row is read again from vecResult, giving the same object already held.
                    bObjVElementValidation = (DWLVElementValidationBObj)vecResult.elementAt(i);
                    
                    aDWLVFunctionBObj = this.getVFunction(bObjVElementValidation.getFunctionName(),
                            filter, control);
                    bObjVElementValidation.setDWLVFunctionBObj(aDWLVFunctionBObj);
                    
                    bObjDWLVTransaction = this.getVTransaction(
                            bObjVElementValidation.getApplication(), 
                            bObjVElementValidation.getTransactionType(), filter, control);
                    bObjVElementValidation.setDWLVTransactionBObj(bObjDWLVTransaction);
                }
            }
            
            theDWLPrePostObject.setCurrentObject(aDWLVElementValidationsBObj);
            this.postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        }catch (Exception ex) {
            // Unexpected exceptions are reported with READERR and reason 10285.
            DWLExceptionUtils.throwDWLBaseException (ex, new DWLUpdateException(ex.getMessage ())
            , status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT,
                    "READERR", "10285", control, 
                    new String [0], "", this.errHandler);
        }
        return (DWLVElementValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
    }
    
    /**
     * To add or update the list of GroupValidation objects with it's child
     * objects. This method will call the addVGroupValidation or 
     * updateVGroupValidation for each item, which will add or update the
     * GroupValidation object and its corresponding child objects.
     *
     * PARAM:
     * aDWLVGroupValidationsBObj - Wrapper class to hold list of DWLVGroupValidationBObj
     * object which holds individual GroupValidation object with its child objects.
     *
     * RETURN:
     * DWLVGroupValidationsWrapperBObj - Wrapper class to hold list of DWLVGroupValidationBObj
     */
    @Override
    public DWLVGroupValidationsWrapperBObj updateVGroupValidations
    		(DWLVGroupValidationsWrapperBObj aDWLVGroupValsBObj)
                throws DWLBaseException {
        
        DWLPrePostObject theDWLPrePostObject;
        DWLStatus status = aDWLVGroupValsBObj.getStatus();
        theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = aDWLVGroupValsBObj.getControl();
        Vector vecDWLVGroupVal = null;
        
        try{
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(aDWLVGroupValsBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateVGroupValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            
            this.preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                this.postExecute(theDWLPrePostObject);
                aDWLVGroupValsBObj.updateRecord();
                aDWLVGroupValsBObj.setStatus(status);
                return aDWLVGroupValsBObj;
            }
            
            // Each item is dispatched on its own; the wrapper itself writes no row.
            vecDWLVGroupVal = aDWLVGroupValsBObj.getItemsDWLVGroupValidationBObj();
            
            DWLVGroupValidationBObj aDWLVGroupValBObj = null;
            if (vecDWLVGroupVal != null && vecDWLVGroupVal.size() > 0) {
                for (int i = 0; i < vecDWLVGroupVal.size(); i++) {
                    aDWLVGroupValBObj = (DWLVGroupValidationBObj) vecDWLVGroupVal.elementAt(i);
                    // Each child takes the wrapper's status object, so all errors gather in one
                    // place.
                    aDWLVGroupValBObj.setStatus(aDWLVGroupValsBObj.getStatus());
                    // A blank validation code marks a new item to insert. A non-blank one is an
                    // existing row to update, which needs a matching timestamp to succeed.
                    if (this.isEmpty(aDWLVGroupValBObj.getValidationCode()))
                        //Inserting to the DB
                        this.addVGroupValidation(aDWLVGroupValBObj);
                    else
                        //Updating the DB
                        this.updateVGroupValidation(aDWLVGroupValBObj);
                }
            }
            
            // Reached only when every child add or update finished without an exception.
            this.postExecute(theDWLPrePostObject);
            aDWLVGroupValsBObj.updateRecord();
            aDWLVGroupValsBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        }catch (Exception ex) {
            // Unexpected exceptions become an update exception with reason 10283.
            DWLExceptionUtils.throwDWLBaseException (ex, new DWLUpdateException(ex.getMessage()), 
                    status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, 
                    "UPDERR", "10283", 
                    control, new String [0], "", this.errHandler);
        }		
        return aDWLVGroupValsBObj;
    }
    
    /**
     * To retrive the list of GroupValidation objects with it's child objects 
     * depending on the filter & inquiryLevel.
     *
     * PARAM:
     * application - The application code. The system will retrieve the list of
     * component validations defined to a specific application.
     * groupName - The group code. The system will retrieve the list of
     * component validations defined to a specific group.
     * filter -<ul>
     * <li> ACTIVE - Fetches only active records.
     * <li> INACTIVE - Fetches only inactive records.
     * <li> ALL - Fetches all the records.
     * </ul>
     * inquiryLevel - <ul>
     * <li> "0" - Fetches only parent object & his child object only
     * <li> "1" - Also fetches Function and Transaction related information.
     * </ul>
     * control - configurable control object
     *
     * RETURN:
     * DWLVGroupValidationsWrapperBObj - Wrapper class to hold list of 
     * DWLVGroupValidationBObj object.
     */
    @Override
    public DWLVGroupValidationsWrapperBObj getVGroupValidations(String application, 
            String groupName, String filter, String inquiryLevel, DWLControl control)
    throws DWLBaseException {
        
        DWLPrePostObject theDWLPrePostObject;
        DWLStatus status = new DWLStatus();
        theDWLPrePostObject = new DWLPrePostObject();
        
        // Application and group name are both required; a blank one fails with reason 10202.
        if (this.isEmpty(application) || this.isEmpty(groupName)) {
            
            StringBuffer err = new StringBuffer("Application:")
            .append(application).append(" Group:")
            .append(groupName);
            
            DWLExceptionUtils.throwDWLBaseException
            (null, new DWLReadException(err.toString()), status, 
                    9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, 
                    "READERR", 
                    "10202",
                    control, new String[0], "", this.errHandler);
        }
        
        // The level is limited to 0 or 1.
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), 
                control, status, "116", null);
        
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
        }
        
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getVGroupValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // All four inquiry values are offered to the exits.
            theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, filter, inquiryLevel});
            
            this.preExecute(theDWLPrePostObject);
            
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                this.postExecute(theDWLPrePostObject);
                return (DWLVGroupValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
            }
            
            String sql = null;
            Object [] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String)control.get("inquire_as_of_date");
            
            ResultSet rs = null;
            
            // A point-in-time inquiry binds application, group and the as-of timestamp twice.
            if(StringUtils.isNonBlank(asOfDate)){
                tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
                        status, control);
                sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID FROM H_V_GROUP_VAL A WHERE APPLICATION = ? AND GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                
                input = new Object[4];
                input[0] = application;
                input[1] = groupName;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
                
            } else if (filter.equals("ACTIVE")) {
                input = new Object[3];
                input[0] = application;
                input[1] = groupName;
                input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
                
            } else if (filter.equals("INACTIVE")) {
                input = new Object[3];
                input[0] = application;
                input[1] = groupName;
                input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";
                
            } else {
                input = new Object[2];
                input[0] = application;
                input[1] = groupName;
                
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ?";
            }
            
            // The connection is closed in finally; close failures are ignored.
            QueryConnection conn = null;
            Vector vecResult = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input);
                DWLVGroupValidationResultSetProcessor
            	rsProcessor = new DWLVGroupValidationResultSetProcessor();
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                try{
                    if(conn!=null)
                        conn.close();
                }catch(Exception e){
                }
            }
            
            if (vecResult.size() == 0) {
                this.postExecute(theDWLPrePostObject);
                return (DWLVGroupValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
            }
            
            DWLVGroupValidationsWrapperBObj aDWLVGroupValidationsBObj = 
                new DWLVGroupValidationsWrapperBObj();
            // The wrapper shares its items with vecResult, so the per-row enrichment below shows
            // up in it.
            aDWLVGroupValidationsBObj.getItemsDWLVGroupValidationBObj().addAll(vecResult);
            
            //For each Vector VGroupValidation object fetch it's child objects
            DWLVGroupValidationBObj bObjVGroupValidation = null;
            Vector vecDWLVGroupParamBObj = null;
            
            for (int i = 0; i < vecResult.size(); i++) {
                bObjVGroupValidation = (DWLVGroupValidationBObj) vecResult.elementAt(i);
                // Parameters are attached at every level; a null result is skipped.
                vecDWLVGroupParamBObj = this.getAllVGroupParameters(bObjVGroupValidation.
                        getValidationCode(), filter, control);
                if (vecDWLVGroupParamBObj != null) {
                    bObjVGroupValidation.getItemsDWLVGroupParameterBObj().
                    addAll(vecDWLVGroupParamBObj);
                }
                
                if (bObjVGroupValidation.getErrorCode() != null && 
                        !bObjVGroupValidation.getErrorCode().equals("")) {
                    DWLError err = this.errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(bObjVGroupValidation.getErrorCode()).longValue(), 
                        DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue());
                    // When a message exists its text is set. When none exists, an entry with
                    // reason 10291 is added to this inquiry's status instead of failing the read,
                    // with an empty detail string passed.
                    if (err != null) {
                    	String errMsg = err.getErrorMessage();
                    	bObjVGroupValidation.setErrorMsg(errMsg);
                    } else {
                    	String errorDetails = ResourceBundleHelper.resolve(
                    			"com.dalmeto.base.admin.nl.AdminServicesEvStrings", 
                    			"Warning_DWLAdminEVComponent_Missing_Error_Code", 
                    			new Object[] {bObjVGroupValidation.getErrorCode()});
                    	errorDetails = "";
                    	DWLExceptionUtils.addErrorToStatus(status, 
                                5L, DWLAdminComponentID.ADMIN_EV_COMPONENT, 
                                "DIERR",
                                "10291", 
                                control, errorDetails, this.errHandler);
                    }
                }
                
                // Level 1 adds the function and transaction, read with the same filter.
                if (inquiryLevel.equalsIgnoreCase("1")){
                    
                    DWLVFunctionBObj aDWLVFunctionBObj = null;
                    
                    DWLVTransactionBObj bObjDWLVTransaction = null;
                    
                    bObjVGroupValidation = (DWLVGroupValidationBObj)vecResult.elementAt(i);
                    
                    aDWLVFunctionBObj = this.getVFunction(bObjVGroupValidation.getFunctionName(), filter, control);
                    bObjVGroupValidation.setDWLVFunctionBObj(aDWLVFunctionBObj);
                    
                    bObjDWLVTransaction = this.getVTransaction(
                            bObjVGroupValidation.getApplication(),
                            bObjVGroupValidation.getTransactionType(), filter, control);
                    bObjVGroupValidation.setDWLVTransactionBObj(bObjDWLVTransaction);
                }
            }
            // The wrapper carries the inquiry status, so any missing-message entries reach the
            // caller.
            aDWLVGroupValidationsBObj.setStatus(status);
            theDWLPrePostObject.setCurrentObject(aDWLVGroupValidationsBObj);
            
            this.postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        }catch (Exception ex) {
            // Unexpected exceptions become a read exception with reason 10286.
            DWLExceptionUtils.throwDWLBaseException (ex, new DWLReadException(ex.getMessage()), 
                    status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, 
                    "READERR", "10286", control, 
                    new String [0], "", this.errHandler);
        }		
        
        return (DWLVGroupValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
    }

    @Override
    public DWLVElementValidationsWrapperBObj updateVElementValidations(DWLVElementValidationsWrapperBObj aDWLVElementValsBObj) throws DWLBaseException {
        // Element counterpart of updateVGroupValidations. Here the redundant flag also
        // short-circuits the whole batch.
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
                    aDWLVElementValBObj.setStatus(aDWLVElementValsBObj.getStatus());
                    // A blank code means insert through addVElementValidation; otherwise the row
                    // is updated through updateVElementValidation.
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
            // Unexpected exceptions become an update exception with reason 10264.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10264", control, new String[0], "", errHandler);
        }
        return aDWLVElementValsBObj;
    }

    @Override
    @TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "10296")
    public DWLResponse updateValidations(ValidationsWrapperBObj obj) throws DWLBaseException {
        // Persistent transaction entry for updating the validations of a wrapper.
        DWLTransaction txObj = new DWLTransactionPersistent("updateValidations", obj, obj.getControl());
        return executeTx(txObj);
    }

    public DWLResponse handleUpdateValidations(ValidationsWrapperBObj theBObj) throws Exception {
        // getValidationBObjsForUpdate may enlarge the list when a new target id is requested. Each
        // item is then added or updated according to whether it has a validation code, each
        // through its own transaction call.
        DWLStatus status = theBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            theBObj.setStatus(status);
        }
        Vector vecVal = getValidationBObjsForUpdate(theBObj);
        if (vecVal != null && vecVal.size() > 0) {
            ValidationBObj aValidationBObj = null;
            for (int i = 0; i < vecVal.size(); i++) {
                aValidationBObj = (ValidationBObj) vecVal.elementAt(i);
                // The shared status collects errors from every child call.
                aValidationBObj.setStatus(status);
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

    /**
     * Expands a retarget request. With a non-blank newTargetId, every stored validation of the
     * first item's application and target is moved to the new target, not only those listed.
     * Example: the request lists codes 5 and 7 while 5, 6 and 7 are stored; 5 and 7 are dropped
     * from the stored list, 6 is appended, and 5, 7 and 6 all get the new target id. The items are
     * appended to the request's own vector, so the wrapper changes in place.
     */
    private Vector getValidationBObjsForUpdate(ValidationsWrapperBObj theBObj) throws Exception {
        Vector vecVal = theBObj.getItemsValidationBObj();
        // Nothing to expand when the list is empty or no new target is set, so the list is
        // returned as is.
        if (vecVal == null || vecVal.size() == 0) {
            return vecVal;
        }
        if (isEmpty(theBObj.getNewTargetId())) {
            return vecVal;
        }
        ValidationBObj aValidationBObj = (ValidationBObj) vecVal.elementAt(0);
        String application = aValidationBObj.getApplication();
        String targetId = aValidationBObj.getTargetId();
        // The application is required because it keys the lookup of existing validations; a blank
        // one fails with reason 10296.
        if (isEmpty(application)) {
            DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings", "Exception_DWLAdminEVComponent_Missing",
                    new Object[] { "Application" })), theBObj.getStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10296", theBObj.getControl(), errHandler);
        }
        // The lookup uses filter ALL and level 0 through getValidations, so expired validations
        // move too and no function or transaction is loaded.
        ValidationsWrapperBObj result = (ValidationsWrapperBObj) getValidations(application, targetId, "ALL", "0", theBObj.getControl()).getData();
        Vector vecAllVal = result.getItemsValidationBObj();
        // Drop existing validations that are already part of the update request, then move all of them to the new target
        for (int idx0 = 0; idx0 < vecVal.size(); idx0++) {
            ValidationBObj updBobj = (ValidationBObj) vecVal.elementAt(idx0);
            String updId = updBobj.getValidationCode();
            if (StringUtils.isNonBlank(updId)) {
                // Matching ignores case and stops at the first hit, removing at most one stored
                // entry per requested code.
                for (Iterator it = vecAllVal.iterator(); it.hasNext();) {
                    ValidationBObj existingBObj = (ValidationBObj) it.next();
                    if (updId.equalsIgnoreCase(existingBObj.getValidationCode())) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        // The stored entries left over come after the requested ones.
        vecVal.addAll(vecAllVal);
        for (int i = 0; i < vecVal.size(); i++) {
            aValidationBObj = (ValidationBObj) vecVal.elementAt(i);
            aValidationBObj.setTargetId(theBObj.getNewTargetId());
            // Items that have a code but no before image get populateBeforeImage called, so the
            // update's timestamp check has data to work with.
            if (StringUtils.isNonBlank(aValidationBObj.getValidationCode()) && aValidationBObj.BeforeImage() == null) {
                aValidationBObj.populateBeforeImage();
            }
        }
        return vecVal;
    }

    @Override
    @TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "44002")
    public DWLResponse updateValidation(ValidationBObj obj) throws DWLBaseException {
        // Persistent transaction entry for updating one validation and its parameters.
        DWLTransaction txObj = new DWLTransactionPersistent("updateValidation", obj, obj.getControl());
        return executeTx(txObj);
    }

    /**
     * Updates a V_VAL row guarded by LAST_UPDATE_DT, then updates or adds its parameters. No
     * before-image comparison is done here; the WHERE clause alone detects a stale timestamp,
     * reported as reason 13514.
     */
    public DWLResponse handleUpdateValidation(ValidationBObj theBObj) throws Exception {
        DWLStatus status = theBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            theBObj.setStatus(status);
        }
        Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
        // Twelve values: the SET columns in order, then the code and the old last-update date for
        // the WHERE clause.
        Object[] _input = new Object[12];
        _input[0] = theBObj.getApplication();
        _input[1] = theBObj.getTransactionType();
        _input[2] = theBObj.getTargetId();
        _input[3] = theBObj.getFunctionName();
        // A priority of "07" decodes to 7 and "0x7" to 7 as well.
        if (theBObj.getPriority() != null) {
            _input[4] = java.lang.Short.decode(theBObj.getPriority());
        } else {
            _input[4] = theBObj.getPriority();
        }
        _input[5] = theBObj.getErrorCode();
        _input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getEffectiveDate());
        _input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getExpiryDate());
        _input[8] = now;
        _input[9] = theBObj.getRuleId();
        _input[10] = new Long(theBObj.getValidationCode());
        _input[11] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getLastUpdateDate());
        String sql = "UPDATE V_VAL SET APPLICATION = ?, TRANSACTION_TYPE = ?, TARGET_ID = ?, FUNCTION_NAME = ?, PRIORITY = ?, ERROR_CODE = ?, EFFECTIVE_DT = ?, "
                + "EXPIRY_DT  = ?, LAST_UPDATE_DT = ?, RULE_ID = ? " + "WHERE VALIDATION_CODE = ? AND LAST_UPDATE_DT = ?";
        // The connection is closed in finally; close failures are ignored.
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
            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13514", theBObj.getControl(), new String[0], "", errHandler);
        }
        // The new timestamp is copied back so the object matches the stored row.
        theBObj.setLastUpdateDate(now);
        // Error text uses the control's langId, parsed as a long.
        String langIDStr = (String) theBObj.getControl().get("langId");
        if (StringUtils.isNonBlank(theBObj.getErrorCode())) {
            DWLError error = errHandler.getErrorMessage(Long.parseLong(theBObj.getErrorCode()), Long.parseLong(langIDStr));
            theBObj.setErrorMsg(error.getErrorMessage());
        }
        Vector vecValParameter = theBObj.getItemsValParameterBObj();
        ValParameterBObj bObjValParameter = null;
        // Parameters are walked from last to first, updated when they have a before image and
        // added otherwise, each through its own transaction call.
        for (int idx = vecValParameter.size() - 1; idx >= 0; idx--) {
            bObjValParameter = (ValParameterBObj) vecValParameter.elementAt(idx);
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
        // Persistent transaction entry for updating one generic parameter.
        DWLTransaction txObj = new DWLTransactionPersistent("updateValParameter", obj, obj.getControl());
        return executeTx(txObj);
    }

    /**
     * Updates the description and expiry of a V_PARAM row selected by its three-part key and old
     * last-update date. A missing or stale row raises reason 13514.
     */
    public DWLResponse handleUpdateValParameter(ValParameterBObj theBObj) throws Exception {
        DWLStatus status = theBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            theBObj.setStatus(status);
        }
        Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
        // SET values first, then code, type, value and the old timestamp.
        Object[] _input = new Object[7];
        _input[0] = theBObj.getDescription();
        _input[1] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getExpiryDate());
        _input[2] = now;
        _input[3] = new Long(theBObj.getValidationCode());
        _input[4] = theBObj.getParameterType();
        _input[5] = theBObj.getParameterValue();
        _input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getLastUpdateDate());
        String sql = "UPDATE V_PARAM SET DESCRIPTION = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? "
                + "WHERE VALIDATION_CODE = ? AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND LAST_UPDATE_DT = ?";
        // The connection is closed in finally; close failures are ignored.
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
            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13514", theBObj.getControl(), new String[0], "", errHandler);
        }
        theBObj.setLastUpdateDate(now);

        DWLResponse response = createDWLResponse();
        response.setData(theBObj);
        response.setStatus(status);
        return response;
    }

    /**
     * Checks that the level is a whole number within the bounds minLevel to maxLevel; the callers
     * here pass 0 and 1. A null reason code defaults to 10801. Examples: "1" passes, "2" fails the
     * range test, and "x" and " 1" fail parsing, because only the blank check trims.
     */
    private void validateInquiryLevel(String inquiryLevel, int minLevel, int maxLevel, DWLControl theDWLControl, DWLStatus status, String componentId, String errorReasonCode)
            throws DWLBaseException {
        if (errorReasonCode == null) {
            errorReasonCode = "10801";
        }
        // A null or blank level fails before parsing.
        if (inquiryLevel == null || inquiryLevel.trim().equals("")) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, componentId, "READERR", errorReasonCode, theDWLControl, new String[0], "", errHandler);
        }
        try {
            int inquiryValue = Integer.parseInt(inquiryLevel);
            if (inquiryValue > maxLevel || inquiryValue < minLevel) {
                DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, componentId, "READERR", errorReasonCode, theDWLControl, new String[0], "", errHandler);
            }
        } catch (NumberFormatException e) {
            // This catch handles only parse failures and turns them into a read exception carrying
            // the parse message.
            DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.toString()), status, 9L, componentId, "READERR", errorReasonCode, theDWLControl, new String[0], "",
                    errHandler);
        }
    }

    /**
     * True for null, empty or whitespace-only strings, so "  " counts as empty.
     */
    private boolean isEmpty(String sValue) {
        if (sValue == null || sValue.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * This overload ignores inquiryLevel and delegates to the version without it.
     */
    public Vector getAllVElementParameters(String validationCode, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        return getAllVElementParameters(validationCode, filter, control);
    }

    /**
     * This overload ignores inquiryLevel and delegates.
     */
    public Vector getAllVGroupParameters(String validationCode, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        return getAllVGroupParameters(validationCode, filter, control);
    }

    /**
     * The extra inquiryLevel argument is dropped before delegating.
     */
    public DWLVElementParameterBObj getVElementParameter(String validationCode, String parameterType, String parameterValue, String filter, String inquiryLevel, DWLControl control)
            throws DWLBaseException {
        return getVElementParameter(validationCode, parameterType, parameterValue, filter, control);
    }

    /**
     * The extra inquiryLevel argument is dropped before delegating.
     */
    public DWLVFunctionBObj getVFunction(String functionName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        return getVFunction(functionName, filter, control);
    }

    /**
     * The extra inquiryLevel argument is dropped before delegating.
     */
    public DWLVGroupParameterBObj getVGroupParameter(String validationCode, String parameterType, String parameterValue, String filter, String inquiryLevel, DWLControl control)
            throws DWLBaseException {
        return getVGroupParameter(validationCode, parameterType, parameterValue, filter, control);
    }

    /**
     * The extra inquiryLevel argument is dropped before delegating.
     */
    public DWLVTransactionBObj getVTransaction(String application, String transactionType, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
        return getVTransaction(application, transactionType, filter, control);
    }

    /**
     * Loads the stored copy of a validation as its before image when none is set, through
     * getValidation with filter ALL and level 0 so that expired rows are found too. No match fails
     * with reason 44003. Parameter before images are loaded afterwards whether or not the parent's
     * was already set.
     */
    @Override
    public void loadBeforeImage(ValidationBObj bObjValidation) throws DWLBaseException {
        if (bObjValidation.BeforeImage() == null) {
            ValidationBObj beforeImage = (ValidationBObj) getValidation(bObjValidation.getValidationCode(), "ALL", "0", bObjValidation.getControl()).getData();
            if (beforeImage == null) {
                DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(), bObjValidation.getStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "44003", bObjValidation.getControl(), errHandler);
            }
            bObjValidation.setBeforeImage(beforeImage);
        }
        handleValParameterBeforeImage(bObjValidation);
    }

    /**
     * Finds before images for a validation's parameters. With several, one getAllValParameters
     * call fetches all stored parameters, and each request item is matched on type, validation
     * code and value, ignoring case. With exactly one, getValParameter fetches that key directly.
     * Items missing any key part are skipped.
     */
    private void handleValParameterBeforeImage(ValidationBObj bObjValidation) throws DWLBaseException {
        String validationId = bObjValidation.getValidationCode();
        DWLControl control = bObjValidation.getControl();
        Vector updValParameterList = bObjValidation.getItemsValParameterBObj();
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
                // The first stored parameter matching all three parts becomes the before image;
                // items with no match keep none and are added as new by handleUpdateValidation.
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
                // The direct read's data may be null when no stored row matches, and that null is
                // passed to setBeforeImage as is.
                ValParameterBObj beforeImageBobj = (ValParameterBObj) getValParameter(validationCodeUpdate, typeUpdate, valueUpdate, updBobj.getControl()).getData();
                updBobj.setBeforeImage(beforeImageBobj);
            }
        }
    }

    /**
     * Takes the application and target id from the first validation and fails with reason 10296 if
     * the application is blank. It then lists the stored validations with filter ALL and level 0
     * and pairs each request item that has a code with its stored copy by case-insensitive code
     * match. Each pair goes through the single-item loadBeforeImage, which finds the image already
     * set and so only loads parameter images.
     */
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
        if (isEmpty(application)) {
            DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings", "Exception_DWLAdminEVComponent_Missing",
                    new Object[] { "Application" })), bObjValidationsWrapperBObj.getStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10296", bObjValidationsWrapperBObj.getControl(), errHandler);
        }
        ValidationsWrapperBObj result = (ValidationsWrapperBObj) getValidations(application, targetId, filter, inquiryLevel, bObjValidationsWrapperBObj.getControl()).getData();
        Vector vecBeforeImage = null;
        if (result != null) {
            vecBeforeImage = result.getItemsValidationBObj();
        }
        // With no items or no stored data there is nothing to pair.
        if (vecUpdate == null || vecBeforeImage == null) {
            return;
        }
        for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
            ValidationBObj updBobj = (ValidationBObj) vecUpdate.elementAt(idx0);
            String updId = updBobj.getValidationCode();
            if (StringUtils.isNonBlank(updId)) {
                for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
                    ValidationBObj beforeBobj = (ValidationBObj) vecBeforeImage.elementAt(idx1);
                    String beforeImageId = beforeBobj.getValidationCode();
                    if (updId.equalsIgnoreCase(beforeImageId)) {
                        updBobj.setBeforeImage(beforeBobj);
                        loadBeforeImage(updBobj);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Loads the stored element validation through getVElementValidation with filter ALL and level
     * 0. A null result fails with reason 13711. Parameter images are then handled in every case.
     */
    @Override
    public void loadBeforeImage(DWLVElementValidationBObj bObjVElementValidation) throws DWLBaseException {
        if (bObjVElementValidation.BeforeImage() == null) {
            DWLVElementValidationBObj beforeImage = getVElementValidation(bObjVElementValidation.getValidationCode(), "ALL", "0", bObjVElementValidation.getControl());
            if (beforeImage == null) {
                DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(), bObjVElementValidation.getStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "13711", bObjVElementValidation.getControl(),
                        errHandler);
            }
            bObjVElementValidation.setBeforeImage(beforeImage);
        }
        handleVElementParameterBeforeImage(bObjVElementValidation);
    }

	/**
	 * Loads the before image for the validation parameters.
	 * 
	 * @param bObjVElementValidation	The validation.
	 * 
	 * @throws DWLBaseException			If anything goes wrong.
	 */
	private void handleVElementParameterBeforeImage
			(DWLVElementValidationBObj bObjVElementValidation)
				throws DWLBaseException {
		// Mirrors handleValParameterBeforeImage for element parameters: with several,
		// getAllVElementParameters is called once and matched on type, code and value ignoring
		// case; with one, getVElementParameter reads the exact key with filter ALL.
		String VElementValidationId = bObjVElementValidation.getValidationCode();
		DWLControl control = bObjVElementValidation.getControl();
		Vector updVElementParameterList =
				bObjVElementValidation.getItemsDWLVElementParameterBObj();
		if(updVElementParameterList.size() > 1) {
			//get the list of all child elements in their before image state
			Vector listAllChildrenBeforeImage =
					getAllVElementParameters(VElementValidationId,
					"ALL",
					control);
			for(int idx = 0; updVElementParameterList != null &&
					idx < updVElementParameterList.size(); idx++) {
				DWLVElementParameterBObj bobjUpdate =
						(DWLVElementParameterBObj)
						updVElementParameterList.elementAt(idx);
				String typeUpdate =
						bobjUpdate.getParameterType();
				String validationCodeUpdate =
						bobjUpdate.getValidationCode();
				String valueUpdate =
						bobjUpdate.getParameterValue();

				// Only items with all three key parts are matched; the others keep no before
				// image.
				if(typeUpdate != null && validationCodeUpdate != null &&
						valueUpdate != null) {
					for(int idxBeforeImage = 0; listAllChildrenBeforeImage !=
							null && idxBeforeImage <
							listAllChildrenBeforeImage.size();
							idxBeforeImage++) {
						DWLVElementParameterBObj bobjBeforeImage =
								(DWLVElementParameterBObj)
								listAllChildrenBeforeImage
									.elementAt(idxBeforeImage);
						if(typeUpdate.equalsIgnoreCase(
								bobjBeforeImage.getParameterType()) &&
								validationCodeUpdate.equalsIgnoreCase(
								bobjBeforeImage.getValidationCode()) &&
								valueUpdate.equalsIgnoreCase(
								bobjBeforeImage.getParameterValue())) {
							bobjUpdate.setBeforeImage(bobjBeforeImage);
							break;
						}
					}
				}
			}
		}
		else if (updVElementParameterList.size() == 1) {
			DWLVElementParameterBObj updBobj =
					(DWLVElementParameterBObj)
					updVElementParameterList.elementAt(0);
			String typeUpdate =
					updBobj.getParameterType();
			String validationCodeUpdate =
					updBobj.getValidationCode();
			String valueUpdate =
					updBobj.getParameterValue();
			if(typeUpdate != null && validationCodeUpdate != null &&
					valueUpdate != null) {
				// The read may return null, which is then set as the before image.
				DWLVElementParameterBObj beforeImageBobj =
						getVElementParameter(
						validationCodeUpdate,
						typeUpdate,
						valueUpdate,
						"ALL",
						updBobj.getControl());
				updBobj.setBeforeImage(beforeImageBobj);
			}
		}

	}	//	handleVElementParameterBeforeImage

	/**
	 * Loads the before image for the validation group.
	 * 
	 * @param bObjVGroupValidation	The validation group.
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	@Override
	public void loadBeforeImage
			(DWLVGroupValidationBObj bObjVGroupValidation)
				throws DWLBaseException {
		// getVGroupValidation with filter ALL and level 0 also finds expired validations, and
		// level 0 still attaches the stored parameters. A null result fails with reason 13714.
		if(bObjVGroupValidation.BeforeImage() == null)
		{
			//Get the before image for the input validation group.
			DWLVGroupValidationBObj beforeImage =
					getVGroupValidation(
					bObjVGroupValidation.getValidationCode(),
					"ALL",
					"0",
					bObjVGroupValidation.getControl());

			if(beforeImage == null)
			{
				//If we did not find a before image, throw an exception
				DWLBaseException baseExp = new DWLBaseException();
				DWLExceptionUtils.throwDWLBaseException(baseExp,
					bObjVGroupValidation.getStatus(),
					9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"UPDERR",
					"13714",
					bObjVGroupValidation.getControl(), errHandler);
			}

			//If we found a before image, set it.
			bObjVGroupValidation.setBeforeImage(beforeImage);
		}

		handleVGroupParameterBeforeImage(bObjVGroupValidation);

	}	//	loadBeforeImage

	/**
	 * Loads the before image for the group parameters.
	 * 
	 * @param bObjVGroupValidation	The validation group.
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	private void handleVGroupParameterBeforeImage
			(DWLVGroupValidationBObj bObjVGroupValidation)
				throws DWLBaseException {
		// Only parameters with a non-blank parameter type take part. With several, the stored
		// parameters are fetched once and matched on parameter type alone, ignoring case, taking
		// the first match. With exactly one, getVGroupParameter reads its exact three-part key
		// with filter ALL.
		String VGroupValidationId = bObjVGroupValidation.getValidationCode();
		DWLControl control = bObjVGroupValidation.getControl();
		Vector updVGroupParameterList = new Vector();
		Vector vecVGroupParameters =
				bObjVGroupValidation.getItemsDWLVGroupParameterBObj();
		//Collect parameters that have a PK
		for(int idx0 = 0; vecVGroupParameters != null &&
				idx0 < vecVGroupParameters.size(); idx0++) {
			DWLVGroupParameterBObj VGroupParameterBObj =
					(DWLVGroupParameterBObj)vecVGroupParameters.elementAt(idx0);
			String VGroupParameterPK =
					VGroupParameterBObj.getParameterType();
			if(StringUtils.isNonBlank(VGroupParameterPK)) {
				//Add parameters with a PK to the collection
				updVGroupParameterList.add(VGroupParameterBObj);
			}
		}

		//If several PK-participating parameters are found
		if(updVGroupParameterList.size() > 1) {
			//get the list of all child elements in their before image state
			Vector listAllChildrenBeforeImage =
					getAllVGroupParameters(VGroupValidationId,
					"ALL", control);
			//iterate through the list of parameters to assign each its
			//before image
			for(int idx = 0; updVGroupParameterList != null &&
					idx < updVGroupParameterList.size(); idx++) {
				DWLVGroupParameterBObj bobjUpdate =
						(DWLVGroupParameterBObj)
						updVGroupParameterList.elementAt(idx);
				String idPKUpdate = bobjUpdate.getParameterType();
				//Find the before image of the same parameter
				for(int idxBeforeImage = 0; listAllChildrenBeforeImage != null
						&& idxBeforeImage <
						listAllChildrenBeforeImage.size();
						idxBeforeImage++) {
					DWLVGroupParameterBObj bobjBeforeImage =
							(DWLVGroupParameterBObj)
							listAllChildrenBeforeImage
								.elementAt(idxBeforeImage);
					String idBeforeImage =
							bobjBeforeImage.getParameterType();
					// Only the type is compared here, unlike the element and generic versions that
					// compare all three key parts.
					if(idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
						bobjUpdate.setBeforeImage(bobjBeforeImage);
						break;
					}
				}
			}	//	outer for loop
		}
		else if (updVGroupParameterList.size() == 1) {
			DWLVGroupParameterBObj
				updBobj =
					(DWLVGroupParameterBObj)
					updVGroupParameterList.elementAt(0);
			// The read may return null, which is set as the before image.
			DWLVGroupParameterBObj beforeImageBobj =
						getVGroupParameter(
						updBobj.getValidationCode(),
						updBobj.getParameterType(),
						updBobj.getParameterValue(),
						"ALL",
						updBobj.getControl());
			updBobj.setBeforeImage(beforeImageBobj);
		}
	}	//	handleVGroupParameterBeforeImage

	/**
	 * Loads the before image for the validation element wrapper and its
	 * validations.
	 * 
	 * @param bObjVElementValidationsWrapper	The validation element wrapper.
	 * 
	 * @throws DWLBaseException					If anything goes wrong.
	 */
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void loadBeforeImage(DWLVElementValidationsWrapperBObj bObjVElementValidationsWrapper)
			throws DWLBaseException {
		// Keys come from the wrapper's element when present, else from the first validation.
		// Application and element name are required (reason 10282), but the stored list is read by
		// application and group, so the group name is what narrows it.
		String application = null;
		String groupName = null;
		String elementName = null;
		Vector vecUpdate =
				bObjVElementValidationsWrapper
					.getItemsDWLVElementValidationBObj();
		DWLVElementBObj bObjVelement =
				bObjVElementValidationsWrapper.getDWLVElementBObj();
		if (bObjVelement != null) {
			application = bObjVelement.getApplication();
			groupName = bObjVelement.getGroupName();
			elementName = bObjVelement.getElementName();
		}
		else if(bObjVElementValidationsWrapper
				.getItemsDWLVElementValidationBObj().size() > 0) {
			DWLVElementValidationBObj bObjVGV =
					(DWLVElementValidationBObj) vecUpdate.elementAt(0);
			application = bObjVGV.getApplication();
			groupName = bObjVGV.getGroupName();
			elementName = bObjVGV.getElementName();
		}

		if(isEmpty(application) || isEmpty(elementName)) {
			DWLExceptionUtils.throwDWLBaseException(new DWLBaseException
				(ResourceBundleHelper
				.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings",
				"Exception_DWLAdminEVComponent_Missing",
				new Object[]
					{"Application",
					 "ElementName"})),
				bObjVElementValidationsWrapper.getStatus(),
				9L,
				DWLAdminComponentID.ADMIN_EV_COMPONENT,
				"UPDERR",
				"10282",
				bObjVElementValidationsWrapper.getControl(), errHandler);
		}

		// The empty vector is replaced at once by the query result.
		Vector vecBeforeImage = new Vector();
		vecBeforeImage = getAllVElementValidations(application, groupName,
				"ALL", "0",
				bObjVElementValidationsWrapper.getControl());

		// With nothing to pair, no before images are set.
		if(vecUpdate == null || vecBeforeImage == null) {
			return;
		}

		// Items with a code are paired with the stored row of the same code, ignoring case, and
		// then get their parameter images through the single-item loadBeforeImage.
		for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
			DWLVElementValidationBObj updBobj =
					(DWLVElementValidationBObj) vecUpdate.elementAt(idx0);
			String updId = updBobj.getValidationCode();
			if (StringUtils.isNonBlank(updId)) {
				for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
					DWLVElementValidationBObj beforeBobj =
							(DWLVElementValidationBObj) vecBeforeImage
								.elementAt(idx1);
					String beforeImageId = beforeBobj.getValidationCode();
					if (updId.equalsIgnoreCase(beforeImageId)) {
						updBobj.setBeforeImage(beforeBobj);
						loadBeforeImage(updBobj);
						break;
					}
				}
			}
		}
	}	//	loadBeforeImage

	/**
	 * Loads the before image for the validation group wrapper and its
	 * validations.
	 * 
	 * @param bObjVGroupValidationsWrapper	The validation group wrapper.
	 * 
	 * @throws DWLBaseException				If anything goes wrong.
	 */
	@Override
	public void loadBeforeImage(DWLVGroupValidationsWrapperBObj
			bObjVGroupValidationsWrapper) throws DWLBaseException {
		// Group counterpart of the element wrapper version. Both application and group name are
		// required (reason 10283), and the stored list comes from getAllVGroupValidations with
		// filter ALL and level 0.
		String application = null;
		String groupName = null;
		Vector vecUpdate =
				bObjVGroupValidationsWrapper
					.getItemsDWLVGroupValidationBObj();
		DWLVGroupBObj bObjVGroup =
				bObjVGroupValidationsWrapper.getDWLVGroupBObj();
		if (bObjVGroup != null) {
			application = bObjVGroup.getApplication();
			groupName = bObjVGroup.getGroupName();
		}
		else if(bObjVGroupValidationsWrapper
				.getItemsDWLVGroupValidationBObj().size() > 0) {
			DWLVGroupValidationBObj bObjVGV =
					(DWLVGroupValidationBObj) vecUpdate.elementAt(0);
			application = bObjVGV.getApplication();
			groupName = bObjVGV.getGroupName();
		}

		if(isEmpty(application) || isEmpty(groupName)) {
			DWLExceptionUtils.throwDWLBaseException(new DWLBaseException
					(ResourceBundleHelper
					.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings",
					"Exception_DWLAdminEVComponent_Missing",
					new Object[]
						{"Application",
						 "GroupName"})),
					 bObjVGroupValidationsWrapper.getStatus(),
					9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"UPDERR",
					"10283",
					bObjVGroupValidationsWrapper.getControl(), errHandler);
		}

		// The empty vector is replaced at once by the query result.
		Vector vecBeforeImage = new Vector();
		vecBeforeImage = getAllVGroupValidations(application, groupName,
				"ALL", "0",
				bObjVGroupValidationsWrapper.getControl());

		if(vecUpdate == null || vecBeforeImage == null) {
			return;
		}

		// Items with a code are paired with their stored copy and then get their parameter images.
		for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
			DWLVGroupValidationBObj updBobj =
					(DWLVGroupValidationBObj) vecUpdate.elementAt(idx0);
			String updId = updBobj.getValidationCode();
			if (StringUtils.isNonBlank(updId)) {
				for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
					DWLVGroupValidationBObj beforeBobj =
							(DWLVGroupValidationBObj) vecBeforeImage
								.elementAt(idx1);
					String beforeImageId = beforeBobj.getValidationCode();
					if (updId.equalsIgnoreCase(beforeImageId)) {
						updBobj.setBeforeImage(beforeBobj);
						loadBeforeImage(updBobj);
						break;
					}
				}
			}
		}
	}	//	loadBeforeImage

	/**
	 * Validates the application and inquiry level arguments of a
	 * "get validations" inquiry.
	 * 
	 * @param transaction			The transaction (inquiry).
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	public void validateGetValidations(DWLTransaction transaction)
			throws DWLBaseException {
		// Runs as the before-pre-execute check named in the TxMetadata of getValidations.
		// Positions 0 and 3 of the inquiry arguments are the application and the inquiry level, in
		// the order getValidations adds them. A fresh DWLStatus is passed to validateInquiryLevel
		// rather than one from the transaction.
		Object[] arguments =
				getInquiryArgumentType((DWLTransactionInquiry) transaction);
		// Length checks let a shorter argument array skip the matching checks instead of failing
		// with an index error.
		if (arguments != null && arguments.length >= 1) {
			String application = (String) arguments[0];
			validate(application, "Application:", transaction.getTxnControl());
		}
		if (arguments != null && arguments.length >= 4) {
			String inquiryLevel = (String)arguments[3];
			validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"),
					transaction.getTxnControl(),
					new DWLStatus(),
					"116", null);
		}
	}	//	validateGetValidations

	/**
	 * Validates the validation code and inquiry level arguments of an
	 * inquiry.
	 * 
	 * @param transaction			The transaction (inquiry).
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	public void validateValidationCodeWithInquiryLevel(
			DWLTransaction transaction) throws DWLBaseException {
		// Before-pre-execute check for getValidation: the code at position 0 is validated first,
		// then the level at position 2 is limited to 0 or 1.
		Object[] arguments =
				getInquiryArgumentType((DWLTransactionInquiry) transaction);
		validateValidationCode(transaction);
		if (arguments != null && arguments.length >= 3) {
			String inquiryLevel = (String)arguments[2];
			validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"),
					transaction.getTxnControl(),
					new DWLStatus(),
					"116", null);
		}
	}	//	validateValidationCodeWithInquiryLevel

	/**
	 * Validates the validation code argument of an inquiry.
	 * 
	 * @param transaction			The transaction (inquiry).
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	public void validateValidationCode(DWLTransaction transaction)
			throws DWLBaseException {
		// Used directly for getAllValParameters and as the first step of the two combined checks.
		// A blank code fails with reason 10202.
		Object[] arguments =
				getInquiryArgumentType((DWLTransactionInquiry) transaction);
		if (arguments != null && arguments.length >= 1) {
			String validationCode = (String) arguments[0];
			validate(validationCode, "Validation Code:",
					transaction.getTxnControl());
		}
	}

	/**
	 * Validates the validation code, parameter type and parameter value
	 * arguments of an inquiry.
	 * 
	 * @param transaction			The transaction (inquiry).
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	public void validateValParameter(DWLTransaction transaction)
			throws DWLBaseException {
		// Before-pre-execute check for getValParameter: the code at position 0, the type at
		// position 1 and the value at position 2 must all be non-blank.
		Object[] arguments =
				getInquiryArgumentType((DWLTransactionInquiry) transaction);
		validateValidationCode(transaction);
		if (arguments != null && arguments.length >= 2) {
			String parameterType = (String) arguments[1];
			validate(parameterType, " Parameter Type:",
					transaction.getTxnControl());
		}
		if (arguments != null && arguments.length >= 3) {
			String parameterValue = (String) arguments[2];
			validate(parameterValue, " Parameter Value:",
					transaction.getTxnControl());
		}
	}	//	validateValParameter

	/**
	 * Validates a string.
	 * 
	 * @param code					The string value to validate.
	 * @param label					The label of the string (used in error
	 * 								messages).
	 * @param control				The control.
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	private void validate(String code, String label, 
		DWLControl control) throws DWLBaseException {
		// Builds the message from the label and the raw value. A null code with label "Validation
		// Code:" yields "Validation Code:null", because StringBuffer appends null as that text.
		if (isEmpty(code)) {
			final StringBuffer err = new StringBuffer();
			err.append(label).append(code);
			DWLExceptionUtils.throwDWLBaseException (null, new DWLReadException
					(err.toString()),
					new DWLStatus(), 9L,
					DWLAdminComponentID.ADMIN_EV_COMPONENT,
					"READERR",
					"10202",
					control, new String[] {}, "", errHandler);
		}
	}	//	validate
}
