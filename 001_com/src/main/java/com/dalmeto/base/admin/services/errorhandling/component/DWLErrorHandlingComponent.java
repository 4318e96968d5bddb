/*
 * Stores and reads error-reason records in the ERRREASON table, and reads its history table
 * H_ERRREASON for point-in-time inquiries. Each public method wraps its work in a
 * DWLPrePostObject: it sets action, transaction name, control and status, calls preExecute, and
 * returns early when the hooks set the skip flag. Otherwise it runs SQL on a QueryConnection from
 * DataManager and calls postExecute on success. Reads turn rows into DWLErrorReasonBObj objects
 * through DWLErrorHandlingResultSetProcessor, then through populateTypeValues, which adds names
 * looked up from code tables. The update's optimistic-lock check relies on the LAST_UPDATE_DT that
 * the add stores.
 */
package com.dalmeto.base.admin.services.errorhandling.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.IDWLResultSetProcessor;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.errorhandling.interfaces.IDWLAdminErrorHandling;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.ComponentTypeBObj;
import com.ibm.mdm.domains.codetype.obj.ErrorMessageTypeBObj;
import com.ibm.mdm.domains.codetype.obj.ErrorSeverityTypeBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class DWLErrorHandlingComponent extends DWLAdminCommonComponent implements IDWLAdminErrorHandling {
    public static final String copyright = "Licensed Materials -- Property of IBM\n" +
            "(c) Copyright IBM Corp. 2004, 2014\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Resource key that buildDupThrowableMessage resolves for the duplicate-key message text.
     */
    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";

    /**
     * Obtained once per component instance from the class factory and passed to every
     * DWLExceptionUtils call below, so all errors raised here are resolved through the same
     * handler.
     */
    IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

    /**
     * This method adds an ErrorReason (ErrReason table)
     *
     * @param: DWLErrorReasonBObj aDWLErrorReasonBObj
     * @return: DWLErrorReasonBObj
     * @exception: DWLBaseException
     */
    public DWLErrorReasonBObj addErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj) throws DWLBaseException {
        // The pre/post object carries the business object, control and status to the preExecute
        // and postExecute hooks, and back again.
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        String strPluggableID = null;
        // The status is made non-null because it is shared with the pre/post object and put back
        // on the business object before each return.
        DWLStatus status = aDWLErrorReasonBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            aDWLErrorReasonBObj.setStatus(status);
        }
        try {
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(aDWLErrorReasonBObj);
            theDWLPrePostObject.setCurrentTransactionName("addErrorReason_COMPONENT");
            theDWLPrePostObject.setDWLControl(aDWLErrorReasonBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            preExecute(theDWLPrePostObject);
            // The hooks may handle the add themselves; postExecute and addRecord still run, but no
            // ID is assigned and no row is inserted.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                aDWLErrorReasonBObj.addRecord();
                aDWLErrorReasonBObj.setStatus(status);
                return aDWLErrorReasonBObj;
            }
            //--------------------------------------------------------------------------------------------------------------
            // Set the Primary Key
            strPluggableID = getSuppliedIdPKFromBObj(aDWLErrorReasonBObj);
            if (strPluggableID != null && strPluggableID.length() > 0) {
                //---------------------------------------------------------------------------
                // Using supplied ID for PK of ErrorReasonBObj
                aDWLErrorReasonBObj.setErrorReasonTypeCode(strPluggableID);
            } else {
                //---------------------------------------------------------------------------
                // Obtaining an ID PK from factory
                IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
                // The factory result is cast to Long, so the generated key is always numeric text,
                // matching the Long parse of the key further down.
                strPluggableID = ((Long) idFactory.generateID(aDWLErrorReasonBObj.getControl())).toString();
                //---------------------------------------------------------------------------
                // Set the generated ID PK for ErrorReasonBObj
                aDWLErrorReasonBObj.setErrorReasonTypeCode(strPluggableID);
                // Reset so that the duplicate-key retry check in the SQLException handler receives
                // null for a generated key and the supplied value for a supplied one; what the
                // retry helper decides from that lies in DWLExceptionUtils.
                strPluggableID = null;
            }
            //---------------------------------------------------------------------------
            // Get the for last update date and time
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

            // Set the lastUpdateDate
            aDWLErrorReasonBObj.setErrorReasonLastUpdateDate(now);

            //---------------------------------------------------------------------------
            // Insert into table
            Object[] param = new Object[7];
            // Parameter order follows the column list of the INSERT. The type code must parse as a
            // long: a non-numeric value throws NumberFormatException, which the generic catch
            // reports as an insert error.
            param[0] = new Long(aDWLErrorReasonBObj.getErrorReasonTypeCode());
            // Component type may be null and is then bound as a null column value; a non-null
            // value must parse as a long.
            if (aDWLErrorReasonBObj.getComponentType() != null)
                param[1] = new Long(aDWLErrorReasonBObj.getComponentType());
            else
                param[1] = aDWLErrorReasonBObj.getComponentType();
            param[2] = aDWLErrorReasonBObj.getErrorType();
            // Unlike the component and severity types, the message type has no null guard, so a
            // null or non-numeric value ends in NumberFormatException and the generic catch.
            param[3] = new Long(aDWLErrorReasonBObj.getErrorMessageType());
            // Severity type follows the same null-or-long rule as the component type.
            if (aDWLErrorReasonBObj.getErrorSeverityType() != null)
                param[4] = new Long(aDWLErrorReasonBObj.getErrorSeverityType());
            else
                param[4] = aDWLErrorReasonBObj.getErrorSeverityType();
            param[5] = aDWLErrorReasonBObj.getHelpId();
            param[6] = now;

            // The connection is closed in finally whether or not the insert succeeds. A failure
            // while closing is swallowed so that it cannot replace the insert's own outcome or
            // exception.
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                conn.update("INSERT INTO ERRREASON (ERR_REASON_TP_CD,COMPONENT_TYPE_ID,ERR_TYPE_CD,ERR_MESSAGE_TP_CD,ERR_SEVERITY_TP_CD,HELP_ID,LAST_UPDATE_DT) VALUES(?,?,?,?,?,?,?)", param);
            } finally {
                try {
                    if (conn != null) conn.close();
                } catch (Exception e) {
                    //ignore
                }
            }

            // Post-processing and addRecord run only after the INSERT has returned without an
            // exception.
            postExecute(theDWLPrePostObject);
            aDWLErrorReasonBObj.addRecord();
            aDWLErrorReasonBObj.setStatus(status);
        } catch (SQLException sqlEx) {
            // A duplicate key that the retry helper allows re-enters this whole method, including
            // the pre/post hooks and a fresh ID when none is supplied. The returned object
            // replaces the reference returned at the end. Exceptions thrown inside this handler
            // are not caught by the sibling catch blocks below, so they leave the method directly.
            if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLErrorReasonBObj.getControl())) {
                //keep retrying with a new persistent id
                aDWLErrorReasonBObj = addErrorReason(aDWLErrorReasonBObj);

            } else if (isDuplicateKeyException(sqlEx)) {
                // A duplicate key that may not be retried is logged, then reported as a
                // duplicate-key error using the object's own status.
                DWLExceptionUtils.log(sqlEx);

                // These fill the placeholders of the localized duplicate-key message: the primary
                // key that clashed and the business object's class name.
                String[] errParams = new String[]{
                        aDWLErrorReasonBObj.getErrorReasonTypeCode(),
                        aDWLErrorReasonBObj.getClass().getName()};
                DWLExceptionUtils.throwDWLDuplicateKeyException(
                        new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
                        status,
                        9L,
                        DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                        "DKERR",
                        "12",
                        aDWLErrorReasonBObj.getControl(),
                        errHandler);
            } else {
                // Other SQL failures are reported as insert errors with a fresh DWLStatus rather
                // than the object's status, and with the SQL exception text as detail.
                DWLExceptionUtils.throwDWLBaseException(
                        sqlEx,
                        new DWLInsertException(sqlEx.toString()),
                        new DWLStatus(),
                        9L,
                        DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                        "INSERR",
                        "13500",
                        aDWLErrorReasonBObj.getControl(),
                        new String[0],
                        sqlEx.toString(),
                        errHandler);
            }
        } catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
            // Errors already in the framework's form, from hooks or from the helpers above, are
            // logged and rethrown unchanged.
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Any other exception, such as a NumberFormatException from the Long conversions, is
            // wrapped as a base exception with the object's status.
            DWLExceptionUtils.throwDWLBaseException(ex,
                                                    new DWLBaseException(),
                                                    status,
                                                    9L,
                                                    DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                                                    "INSERR",
                                                    "13500",
                                                    aDWLErrorReasonBObj.getControl(),
                                                    new String[0],
                                                    ex.toString(),
                                                    errHandler);

        }
        return aDWLErrorReasonBObj;
    }

    /**
     * Looks up the localized duplicate-key text in the common utilities bundle under the
     * AdminServices group, substituting errParams into the message, for example the key and class
     * name from the add.
     */
    private String buildDupThrowableMessage(String[] errParams) {
        return ResourceBundleHelper.resolve(
                "com.ibm.common.globalization.nl.CommonUtilitiesStrings",
                "AdminServices",
                EXCEPTION_DUPLICATE_KEY,
                errParams);
    }
    
    /**
     * This method updates an ErrorReason (ErrReason table)
     *
     * @param: DWLErrorReasonBObj aDWLErrorReasonBObj
     * @return: DWLErrorReasonBObj
     * @exception: DWLBaseException
     */
    public DWLErrorReasonBObj updateErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj) throws DWLBaseException {
        // Stays 0 if the UPDATE never runs; after the statement it holds the count of rows
        // changed.
        int updateRows = 0;
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        // As in the add, a status is created when missing because the hooks and the returned
        // object share it.
        DWLStatus status = aDWLErrorReasonBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            aDWLErrorReasonBObj.setStatus(status);
        }

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(aDWLErrorReasonBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateErrorReason_COMPONENT");
            theDWLPrePostObject.setDWLControl(aDWLErrorReasonBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            preExecute(theDWLPrePostObject);

            //---------------------------------------------------------------------------
            // Determine if requested action for update is skip or redundant, and if so
            // perform post-update processing and return.
            if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
                postExecute(theDWLPrePostObject);
                aDWLErrorReasonBObj.updateRecord();
                aDWLErrorReasonBObj.setStatus(status);
                return aDWLErrorReasonBObj;
            }

            //---------------------------------------------------------------------------
            // Check for Optimistic Locking
            Timestamp oldTimestamp = ((DWLErrorReasonBObj) aDWLErrorReasonBObj.BeforeImage()).getEObjDWLErrorReason().getLastUpdateDt();
            Timestamp currentTimestamp = aDWLErrorReasonBObj.getEObjDWLErrorReason().getLastUpdateDt();

            // Any difference means the object was built from a different version of the row, so
            // the update is reported as an error before any SQL runs.
            if (!oldTimestamp.equals(currentTimestamp)) {
                DWLExceptionUtils.throwDWLBaseException(
                        null,
                        new DWLUpdateException(),
                        new DWLStatus(),
                        9L,
                        DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                        "UPDERR",
                        "13700",
                        aDWLErrorReasonBObj.getControl(),
                        new String[0],
                        "",
                        errHandler);
            }

            //---------------------------------------------------------------------------
            // Obtain the last update time
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // The first six values fill the SET columns in order; the last two are the WHERE key
            // and the old timestamp.
            Object[] param = new Object[8];

            if (aDWLErrorReasonBObj.getComponentType() != null)
                param[0] = new Long(aDWLErrorReasonBObj.getComponentType());
            else
                param[0] = aDWLErrorReasonBObj.getComponentType();
            param[1] = aDWLErrorReasonBObj.getErrorType();
            param[2] = new Long(aDWLErrorReasonBObj.getErrorMessageType());
            if (aDWLErrorReasonBObj.getErrorSeverityType() != null)
                param[3] = new Long(aDWLErrorReasonBObj.getErrorSeverityType());
            else
                param[3] = aDWLErrorReasonBObj.getErrorSeverityType();
            param[4] = aDWLErrorReasonBObj.getHelpId();
            param[5] = now;
            // The key must parse as a long, or NumberFormatException reaches the generic catch.
            param[6] = new Long(aDWLErrorReasonBObj.getErrorReasonTypeCode());
            // Read from the object's last-update-date string, which still holds the timestamp
            // loaded with the row, because the new value is set only after a successful update.
            // For example, a row read with timestamp T matches only while the table still holds T.
            param[7] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLErrorReasonBObj.getErrorReasonLastUpdateDate());

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                // The WHERE on both key and old timestamp is the second optimistic-lock check,
                // made by the database itself.
                updateRows = conn.update("UPDATE ERRREASON SET COMPONENT_TYPE_ID=?,ERR_TYPE_CD=?,ERR_MESSAGE_TP_CD=?,ERR_SEVERITY_TP_CD=?,HELP_ID=?,LAST_UPDATE_DT=? WHERE ERR_REASON_TP_CD=? AND LAST_UPDATE_DT=?", param);
            } finally {
                try {
                    if (conn != null) conn.close();
                } catch (Exception e) {
                    //ignore
                }
            }

            // Zero rows means no row has this key with the old timestamp: either the row is gone,
            // or another update changed its timestamp since it was read. postExecute still runs
            // before the error is reported.
            if (updateRows == 0) {
                postExecute(theDWLPrePostObject);
                DWLExceptionUtils.throwDWLBaseException(null,
                                                        new DWLUpdateException(),
                                                        status,
                                                        9L,
                                                        DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                                                        "UPDERR",
                                                        "13514",
                                                        aDWLErrorReasonBObj.getControl(),
                                                        new String[0],
                                                        "",
                                                        errHandler);

            }
            //---------------------------------------------------------------------------
            // Update the DWLBObjBasebean with lastUpdate date
            aDWLErrorReasonBObj.setErrorReasonLastUpdateDate(now);

            // Post-processing and updateRecord follow only a write that changed at least one row.
            postExecute(theDWLPrePostObject);
            aDWLErrorReasonBObj.updateRecord();
            aDWLErrorReasonBObj.setStatus(status);
        } catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Unexpected failures, such as parse errors on the codes, are wrapped as update errors
            // carrying the exception message.
            DWLExceptionUtils.throwDWLBaseException(ex,
                                                    new DWLUpdateException(ex.getMessage()),
                                                    status,
                                                    9L,
                                                    DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                                                    "UPDERR",
                                                    "13502",
                                                    aDWLErrorReasonBObj.getControl(),
                                                    new String[0],
                                                    "",
                                                    errHandler);
        }

        return aDWLErrorReasonBObj;
    }

    /**
     * This method retrieves the ErrorReason to its ErrorMessageType, msg severity, error type based on a given componentType (ERRREASON table)
     *
     * @param: String componentTypeId
     * @param: DWLControl control
     * @return: Vector
     * @exception: DWLBaseException
     */
    public Vector getAllErrorReasonsByComponentType(String componentTypeId, DWLControl control) throws DWLBaseException {
        // Stays null unless the query runs; the value returned comes from the pre/post object, not
        // directly from this variable.
        Vector vectorErrorReasonBObj = null;
        DWLStatus status = new DWLStatus();
        QueryConnection conn = null;
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            //--------------------------------------------------------------------------
            // calls the prepostexecute method
            theDWLPrePostObject.setActionCategoryString("view");
            // All three read methods use this same transaction name, so hooks keyed on the name
            // run for each of them.
            theDWLPrePostObject.setCurrentTransactionName("getErrorReason_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            //-------------------------------------------------------------------------- Setting inquiry params so that
            // these params can be used by pre/post exeution hooks.
            theDWLPrePostObject.setInquiryParams(new String[]{componentTypeId});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                // When the hooks skip the query, they must leave a Vector (or null) as the current
                // object, because it is cast and returned as is.
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            ResultSet rs = null;
            // Turns each result row into a DWLErrorReasonBObj; the history query's extra aliased
            // columns (HIST_ID_PK, H_ACTION_CODE and so on) are read by this same processor.
            IDWLResultSetProcessor processor = new DWLErrorHandlingResultSetProcessor();
            String sql = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            //Inquire or view record at an earlier point in time
            String asOfDate = (String) control.get("inquire_as_of_date");
            // A non-blank as-of date in the control switches the query from the current table to
            // the history table.
            if (StringUtils.isNonBlank(asOfDate)) {
                // Converts the as-of string to a Timestamp; the two string codes and the status
                // are passed through for its error reporting.
                tsAsOfDate = getPITHistoryDate(asOfDate, "1075", "600", status, control);
                // A history row is valid at the as-of time when that time falls between its
                // LAST_UPDATE_DT and H_END_DT, or when it started at or before that time and has
                // no end yet. For example, a row valid from T1 to T2 matches any as-of time with
                // T1 ≤ as-of ≤ T2.
                sql = "SELECT A.H_ERR_REASON_TP_CD AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.ERR_REASON_TP_CD,A.COMPONENT_TYPE_ID,A.ERR_TYPE_CD,A.ERR_MESSAGE_TP_CD,A.ERR_SEVERITY_TP_CD,A.HELP_ID,A.LAST_UPDATE_DT FROM H_ERRREASON A WHERE A.COMPONENT_TYPE_ID=? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                input = new Object[3];
                // The component type id must parse as a long; otherwise NumberFormatException
                // leads to the read error in the generic catch.
                input[0] = new Long(componentTypeId);
                // The same timestamp is bound twice because it appears in both branches of the OR.
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
            } else {
                sql = "SELECT ERR_REASON_TP_CD,COMPONENT_TYPE_ID,ERR_TYPE_CD,ERR_MESSAGE_TP_CD,ERR_SEVERITY_TP_CD,HELP_ID,LAST_UPDATE_DT FROM ERRREASON WHERE COMPONENT_TYPE_ID=?";
                input = new Object[1];
                input[0] = new Long(componentTypeId);
            }
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input);
                // The result set is turned into business objects inside the try, so it is fully
                // read before the finally closes the connection it came from.
                vectorErrorReasonBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) conn.close();
                } catch (Exception e) {
                    //ignore
                }
            }

            // An empty result returns null at once, without type-name lookup and without calling
            // postExecute.
            if (vectorErrorReasonBObj.size() == 0) return null;
            // Adds the readable names for the component, message and severity codes before the
            // list is handed to the post hooks.
            vectorErrorReasonBObj = populateTypeValues(vectorErrorReasonBObj, control);
            // The list is stored on the pre/post object so that postExecute can inspect or replace
            // it; the method returns whatever is there afterwards.
            theDWLPrePostObject.setCurrentObject(vectorErrorReasonBObj);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Any other failure is reported as a read error with the method's own status.
            DWLExceptionUtils.throwDWLBaseException(ex,
                                                    new DWLUpdateException(ex.getMessage()),
                                                    status,
                                                    9L,
                                                    DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                                                    "READERR",
                                                    "13501",
                                                    control,
                                                    new String[0],
                                                    "",
                                                    errHandler);
        }

        // Returns the object as left by postExecute, which may differ from the list the query
        // built.
        return (Vector) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * This method retrieves an ErrorReason by Error Reason typecode (ERRREASON table)
     *
     * @param: String errorReasonType
     * @param: DWLControl control
     * @return: DWLErrorReasonBObj
     * @exception: DWLBaseException
     */
    public DWLErrorReasonBObj getErrorReason(String errorReasonType, DWLControl control) throws DWLBaseException {
        Vector vector = null;
        DWLStatus status = new DWLStatus();
        // A blank type code is rejected before any hook or query, with its own component and error
        // codes, and no pre/post object has been created yet.
        if (!StringUtils.isNonBlank(errorReasonType))
            DWLExceptionUtils.throwDWLBaseException(null,
                                                    new DWLReadException(),
                                                    status,
                                                    9L,
                                                    "111",
                                                    "READERR",
                                                    "10202",
                                                    control,
                                                    new String[0],
                                                    "",
                                                    errHandler);

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getErrorReason_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            //-------------------------------------------------------------------------- Setting inquiry params so that
            // these params can be used by pre/post exeution hooks.
            theDWLPrePostObject.setInquiryParams(new String[]{errorReasonType});
            preExecute(theDWLPrePostObject);
            // When the hooks skip the query, their current object is cast to DWLErrorReasonBObj,
            // so they must supply that type or null.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLErrorReasonBObj) theDWLPrePostObject.getCurrentObject();
            }
            //Create the result set processor
            IDWLResultSetProcessor processor = new DWLErrorHandlingResultSetProcessor();
            String sql = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            //Inquire or view record at an earlier point in time
            String asOfDate = (String) control.get("inquire_as_of_date");

            // Same as-of switch as the list reads; here the history query filters on the error
            // reason type code.
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "1075", "600", status, control);
                sql = "SELECT A.H_ERR_REASON_TP_CD AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.ERR_REASON_TP_CD,A.COMPONENT_TYPE_ID,A.ERR_TYPE_CD,A.ERR_MESSAGE_TP_CD,A.ERR_SEVERITY_TP_CD,A.HELP_ID,A.LAST_UPDATE_DT FROM H_ERRREASON A WHERE A.ERR_REASON_TP_CD = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                input = new Object[3];
                // The type code must parse as a long, like the key used by the add.
                input[0] = new Long(errorReasonType);
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
            } else {
                input = new Object[1];
                input[0] = new Long(errorReasonType);
                sql = "SELECT ERR_REASON_TP_CD,COMPONENT_TYPE_ID,ERR_TYPE_CD,ERR_MESSAGE_TP_CD,ERR_SEVERITY_TP_CD,HELP_ID,LAST_UPDATE_DT FROM ERRREASON WHERE ERR_REASON_TP_CD = ?";
            }
            ResultSet rs = null;
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input);
                // The processor returns a Vector even for this single-key query; it is fully read
                // before the connection closes.
                vector = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) conn.close();
                } catch (Exception e) {
                    //ignore
                }
            }

            // No matching row returns null without postExecute.
            if (vector.size() == 0) return null;

            vector = populateTypeValues(vector, control);
            // Only the first element is kept, so when the history query matches several versions
            // the remaining ones are dropped.
            theDWLPrePostObject.setCurrentObject((DWLErrorReasonBObj) vector.elementAt(0));
            postExecute(theDWLPrePostObject);
        } catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex,
                                                    new DWLUpdateException(ex.getMessage()),
                                                    status,
                                                    9L,
                                                    DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                                                    "READERR",
                                                    "13501",
                                                    control,
                                                    new String[0],
                                                    "",
                                                    errHandler);
        }
        // Returns the single object, possibly replaced by the post hooks.
        return (DWLErrorReasonBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * This method retrieves all ErrorReasons(ERRREASON table)
     *
     * @param: DWLControl control
     * @return: Vector
     * @exception: DWLBaseException
     */
    public Vector getAllErrorReasons(DWLControl control) throws DWLBaseException {
        Vector vectorErrorReasonBObj = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            //--------------------------------------------------------------------------
            // calls the prepostexecute method
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getErrorReason_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            //-------------------------------------------------------------------------- Setting inquiry params so that
            // these params can be used by pre/post exeution hooks.
            theDWLPrePostObject.setInquiryParams(new String[]{});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }
            //Create the result set processor
            IDWLResultSetProcessor processor = new DWLErrorHandlingResultSetProcessor();
            ResultSet rs = null;
            String sql = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            //Inquire or view record at an earlier point in time
            String asOfDate = (String) control.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "1075", "600", status, control);
                // No key filter here: every history row valid at the as-of time is returned, one
                // version per reason type whose window contains that time.
                sql = "SELECT A.H_ERR_REASON_TP_CD AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.ERR_REASON_TP_CD,A.COMPONENT_TYPE_ID,A.ERR_TYPE_CD,A.ERR_MESSAGE_TP_CD,A.ERR_SEVERITY_TP_CD,A.HELP_ID,A.LAST_UPDATE_DT FROM H_ERRREASON A WHERE ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)";
                input = new Object[2];
                input[0] = tsAsOfDate;
                input[1] = tsAsOfDate;
            } else {
                sql = "SELECT ERR_REASON_TP_CD,COMPONENT_TYPE_ID,ERR_TYPE_CD,ERR_MESSAGE_TP_CD,ERR_SEVERITY_TP_CD,HELP_ID,LAST_UPDATE_DT FROM ERRREASON";
                // The plain read of the current table binds no parameters.
                input = new Object[0];
            }
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input);
                vectorErrorReasonBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) conn.close();
                } catch (Exception e) {
                    //ignore
                }
            }
            // An empty table yields null rather than an empty Vector, and postExecute is skipped.
            if (vectorErrorReasonBObj.size() == 0) return null;

            // Code-type names are filled in for each row before the post hooks see the list.
            vectorErrorReasonBObj = populateTypeValues(vectorErrorReasonBObj, control);
            theDWLPrePostObject.setCurrentObject(vectorErrorReasonBObj);
            postExecute(theDWLPrePostObject);
        } catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex,
                                                    new DWLUpdateException(ex.getMessage()),
                                                    status,
                                                    9L,
                                                    DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
                                                    "READERR",
                                                    "13501",
                                                    control,
                                                    new String[0],
                                                    "",
                                                    errHandler);
        }
        // Returns the list as left by postExecute.
        return (Vector) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * This method retrieves the component name using the component type, error message, msg severity, error type
     *
     * @param: Vector vecErrReasonBObj
     * @return: Vector
     * @exception: Exception
     */
    private Vector populateTypeValues(Vector vecErrReasonBObj, DWLControl control) throws Exception {
        // A new Vector is built and filled in input order; the input Vector itself is not changed,
        // though its business objects are updated in place.
        Vector resultVec = new Vector();
        try {
            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            // The as-of date is saved so it can be put back on the control once the lookups are
            // done.
            String asOfDate = (String) control.get("inquire_as_of_date");
            //Do not use the inquire-as-of date in the control object while calling the getCodeTypeByCode().
            if (StringUtils.isNonBlank(asOfDate)) {
                // Clearing it makes each getCodeTypeByCode call below look up current code-table
                // values instead of the values at the inquiry's point in time.
                control.setInquireAsOfDate("");
            }

            for (int i = 0; i < vecErrReasonBObj.size(); i++) {
                DWLErrorReasonBObj aBObj = (DWLErrorReasonBObj) vecErrReasonBObj.elementAt(i);

                // A lookup runs only when the code is non-blank and the control has a requester
                // language. The numeric id from the entity object is turned into text for the
                // lookup, and a null result leaves the display value unset.
                if (StringUtils.isNonBlank(aBObj.getComponentType()) && StringUtils.isNonBlank(control.getRequesterLanguage())) {
                    ComponentTypeBObj componentTypeEObj = (ComponentTypeBObj) codeTypeCompHelper.getCodeTypeByCode("ComponentType", null, String.valueOf(aBObj.getEObjDWLErrorReason().getComponentTypeId()), control);
                    if (componentTypeEObj != null)
                        aBObj.setComponentValue(componentTypeEObj.getname());
                }

                // Same rule for the error message type, looked up in the CdErrMessageTp code
                // table.
                if (StringUtils.isNonBlank(aBObj.getErrorMessageType()) && StringUtils.isNonBlank(control.getRequesterLanguage())) {
                    ErrorMessageTypeBObj cdErrMsgEObj = (ErrorMessageTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdErrMessageTp", null, String.valueOf(aBObj.getEObjDWLErrorReason().getErrMessageTpCd()), control);
                    if (cdErrMsgEObj != null)
                        aBObj.setErrorMessageValue(cdErrMsgEObj.getname());
                }

                // Same rule for the severity type, looked up in the CdErrSeverityTp code table.
                if (StringUtils.isNonBlank(aBObj.getErrorSeverityType()) && StringUtils.isNonBlank(control.getRequesterLanguage())) {
                    ErrorSeverityTypeBObj cdErrSeverityEObj = (ErrorSeverityTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdErrSeverityTp", null, String.valueOf(aBObj.getEObjDWLErrorReason().getErrSeverityTpCd()), control);
                    if (cdErrSeverityEObj != null)
                        aBObj.setErrorSeverityValue(cdErrSeverityEObj.getname());
                }
                resultVec.addElement(aBObj);
            }
            //Reset the inquire-as-of date in control object.
            if (StringUtils.isNonBlank(asOfDate)) {
                // Puts the saved as-of date back on the control after all rows are processed, so
                // the caller's control keeps its point-in-time setting.
                control.setInquireAsOfDate(asOfDate);
            }
        } catch (Exception e) {
            // Any lookup failure is logged and rethrown unchanged, so the calling read method's
            // catch blocks decide how it is reported.
            DWLExceptionUtils.log(e);
            throw e;
        }
        return resultVec;
    }
}
