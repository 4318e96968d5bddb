/*
 * Stores and reads accessor entitlement rows in ACCESSORENTITLE, with point-in-time reads from
 * H_ACCESSORENTITLE when the control carries an as-of date. Each of the four data methods follows
 * the same frame: it builds a DWLPrePostObject, calls preExecute, obtains a DWLAdminDBAccessor,
 * honours the skip flag, runs its SQL, calls postExecute and closes the accessor in finally.
 * Inserts use either a supplied or a factory-generated primary key, and may run themselves again
 * on a duplicate key. Updates use LAST_UPDATE_DT for optimistic locking, both by comparing against
 * the before image and by putting the old timestamp in the WHERE clause. Reads turn rows into
 * business objects through DWLAdminRSParserROV, then fill in display names for the accessor type
 * and key type codes through populateTypeValue.
 */
package com.dalmeto.base.admin.services.rov.component;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVUser;
import com.dalmeto.base.admin.services.rov.obj.DWLAccessorEntitlementBObj;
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
import com.ibm.mdm.common.codetype.obj.AccessorKeyTypeBObj;
import com.ibm.mdm.common.codetype.obj.AccessorTypeBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * This class adds, updates and inquires DWLAccessorEntitlementBObj objects in the database
 */

public class DWLAdminComponentROVUser extends DWLCommonComponent
    implements IDWLAdminComponentROVUser {

    public static final String copyright = 
        "Licensed Materials -- Property of IBM\n" +
        "(c) Copyright IBM Corp. 2003, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
        " Schedule Contract with IBM Corp.";

    /**
     * Message key that buildDupThrowableMessage looks up in the common utilities resource bundle
     * when an insert fails on a duplicate key and is not retried.
     */
    private final static String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";

    /*
     * Declare the IDWLErrorMessage handler variable
     */
    IDWLErrorMessage errHandler = (IDWLErrorMessage)DWLClassFactory.getErrorHandler();

    public DWLAdminComponentROVUser() {
    }

    /**
     * Method to insert the DWLAccessorEntitlementBObj into database
     * 
     */
    public DWLAccessorEntitlementBObj addAccessorEntitlement(DWLAccessorEntitlementBObj aDWLAccessorEntitleObj,
            DWLControl control) throws DWLBaseException {
        /*
         * This method inserts the DWLAccessorEntitlementBObj object into database If bob object
         * provides pluggable id, use that, or else use DWLIDFactory.
         */

        DWLStatus status = new DWLStatus();

        // Create a pre/post object and populate it with key information for the
        // component
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        // Stays null when the key is generated, so the retry decision in the SQLException handler
        // sees null for a generated key and the supplied string otherwise.
        String strPluggableID = null;
        // Declared outside the try so finally can close it; if preExecute throws, it is still null
        // and finally skips the close.
        DWLAdminDBAccessor dbAccessor = null;
        try {
            // The pre/post object carries the action, transaction name, control and the shared
            // status into preExecute and postExecute. Validation is switched on for writes, while
            // the read methods below switch it off.
            theTCRMPrePostObject.setActionCategoryString("add");
            theTCRMPrePostObject.setCurrentObject(aDWLAccessorEntitleObj);
            theTCRMPrePostObject.setCurrentTransactionName("addAccessorEntitlement_COMPONENT");
            // The control comes from the business object, while the control parameter supplies
            // only the requester name and is passed on to the retry call.
            theTCRMPrePostObject.setDWLControl(aDWLAccessorEntitleObj.getControl());
            theTCRMPrePostObject.setProcessLevel("Component");
            theTCRMPrePostObject.setValidationFlag(true);
            theTCRMPrePostObject.setStatus(status);

            // Call preExecute with the pre/post object
            preExecute(theTCRMPrePostObject);
            // Obtained only after preExecute returns, so the skip branch below also holds an
            // accessor, and finally closes it on that path as well.
            dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
            // If the skip execution flag is set then set the return object(s)
            // and return
            if (theTCRMPrePostObject.isSkipExecutionFlag()) {

                // call postExecute with the pre/post object in order to invoke
                // the invocation Points processing code
                postExecute(theTCRMPrePostObject);
                // On the skip path nothing is written, yet the object is still marked with
                // addRecord and given the status, just as after a real insert.
                aDWLAccessorEntitleObj.addRecord();
                aDWLAccessorEntitleObj.setStatus(status);
                return aDWLAccessorEntitleObj;
            }
            // get the strPluggableID string from the business object

            strPluggableID = getSuppliedIdPKFromBObj(aDWLAccessorEntitleObj);

            // A supplied key such as "5001" is stored as the entitlement ID. A null or "" key goes
            // to the ID factory, which generates a Long from the object's control, and
            // strPluggableID is reset to null so the retry check treats the key as generated.
            if ((strPluggableID == null) || (strPluggableID.length() <= 0)) {
                strPluggableID = null;
                IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
                Long aUniqueId = (Long) idFactory.generateID(aDWLAccessorEntitleObj.getControl());
                aDWLAccessorEntitleObj.setAccessorEntitlementId(aUniqueId);
            } else {
                aDWLAccessorEntitleObj.setAccessorEntitlementId(strPluggableID);
            }
            DWLFunctionUtils.getLongFromString(aDWLAccessorEntitleObj
                    .getAccessorEntitlementId());

            // Set LAST_UPDATE_DT in the Business Object
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

            aDWLAccessorEntitleObj.setLastUpdateDate(now);
            aDWLAccessorEntitleObj.setLastUpdateUser(control.getRequesterName());

            // Parameters are numbered 1 to 9 in the same order as the INSERT column list; for
            // example, index 5 binds ACCESSOR_KEY as VARCHAR. The four BIGINT values are parsed
            // with new Long, so a null or non-numeric ID, type code, entitlement ID or key type
            // throws NumberFormatException, which the generic catch turns into an insert error.
            DWLAdminSQLInput[] input = new DWLAdminSQLInput[9];

            input[0] = new DWLAdminSQLInput(1, new Long(
                    aDWLAccessorEntitleObj.getAccessorEntitlementId()), Types.BIGINT);
            input[1] = new DWLAdminSQLInput(2, new Long(aDWLAccessorEntitleObj.getAccessorType()),
                    Types.BIGINT);
            input[2] = new DWLAdminSQLInput(3, new Long(aDWLAccessorEntitleObj.getEntitlementId()),
                    Types.BIGINT);
            input[3] = new DWLAdminSQLInput(4, new Long(
                    aDWLAccessorEntitleObj.getAccessorKeyType()), Types.BIGINT);
            input[4] = new DWLAdminSQLInput(5, aDWLAccessorEntitleObj.getAccessorKey(),
                    Types.VARCHAR);
            input[5] = new DWLAdminSQLInput(6,
                    aDWLAccessorEntitleObj.getAccessorDescription(), Types.VARCHAR);
            input[6] = new DWLAdminSQLInput(7, aDWLAccessorEntitleObj.getExpiryDate(),
                    Types.TIMESTAMP);
            input[7] = new DWLAdminSQLInput(8, aDWLAccessorEntitleObj.getLastUpdateUser(),
                    Types.VARCHAR);
            input[8] = new DWLAdminSQLInput(9, aDWLAccessorEntitleObj.getLastUpdateDate(),
                    Types.TIMESTAMP);

            String sql = "INSERT INTO "
                + "ACCESSORENTITLE (ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT) VALUES(?,?,?,?,?,?,?,?,?)";

            // Runs the insert on the accessor's connection; a duplicate primary key arrives as
            // SQLException and is handled by the first catch.
            dbAccessor.executeUpdate(sql, input);

            // call postExecute with the pre/post object in order to invoke
            // the invocation Points processing code
            postExecute(theTCRMPrePostObject);
            // addRecord and the status are applied only after postExecute completes; an exception
            // from postExecute skips them.
            aDWLAccessorEntitleObj.addRecord();
            aDWLAccessorEntitleObj.setStatus(status);

        } catch (SQLException sqlEx) {

            // When the error is a duplicate key and DWLExceptionUtils allows a retry for this
            // supplied key (null when generated) and control, the whole method runs again
            // recursively, including pre and post execution, and its result is returned. The inner
            // call opens and closes its own accessor, and this call's finally closes the outer
            // one.
            if (isDuplicateKeyException(sqlEx) && 
                    DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
                            aDWLAccessorEntitleObj.getControl())) {
                aDWLAccessorEntitleObj = addAccessorEntitlement(aDWLAccessorEntitleObj, control);
                return aDWLAccessorEntitleObj;
            }

            // A duplicate key that is not retried is logged and reported as a
            // DWLDuplicateKeyException whose message names the entitlement ID and the business
            // object class.
            if (isDuplicateKeyException(sqlEx)) {
                DWLExceptionUtils.log(sqlEx);
                String[] errParams = {
                        aDWLAccessorEntitleObj.getAccessorEntitlementId(),
                        aDWLAccessorEntitleObj.getClass().getName()};
                DWLExceptionUtils.throwDWLDuplicateKeyException(
                        new DWLDuplicateKeyException(
                                buildDupThrowableMessage(errParams)), status, 9, "114",
                        "DKERR", "12", aDWLAccessorEntitleObj.getControl(), errHandler);
                // Reached only if the helper returns instead of throwing; in that case the object
                // is handed back as it stands.
                return aDWLAccessorEntitleObj;
            }

            // Any other SQL failure is wrapped in a DWLInsertException that carries the driver
            // message.
            DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx
                    .getMessage()), status, 9, "113", "INSERR", "10211", aDWLAccessorEntitleObj
                    .getControl(), errHandler);
            return aDWLAccessorEntitleObj;

        } catch (DWLBaseException baseEx) {
            // A DWLBaseException raised anywhere in the try is logged and rethrown as is. Catching
            // it ahead of Exception keeps it from being wrapped again as an insert error.
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        } catch (Exception ex) {
            // Everything else, such as NumberFormatException from the Long conversions, becomes a
            // DWLInsertException with the same codes as the non-duplicate SQL case.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()),
                    status, 9, "113", "INSERR", "10211", aDWLAccessorEntitleObj.getControl(),
                    errHandler);
            return aDWLAccessorEntitleObj;

        } finally {
            // Runs on every exit, including the early skip return and the return after a recursive
            // retry, so each call releases the connection it opened.
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }
        }

        // Return the accessor entitlement business object
        return aDWLAccessorEntitleObj;
    }

    /**
     * Resolves the localized duplicate-key text from the common utilities bundle and substitutes
     * errParams into it; the caller above passes the entitlement ID and the class name.
     */
    private String buildDupThrowableMessage(String[] errParams) {
        return ResourceBundleHelper.resolve(
                "com.ibm.common.globalization.nl.CommonUtilitiesStrings",
                "AdminServices",
                EXCEPTION_DUPLICATE_KEY, errParams);
    }

    /**
     * Method to update AccessorEntitlement
     */
    public DWLAccessorEntitlementBObj updateAccessorEntitlement(
            DWLAccessorEntitlementBObj aDWLAccessorEntitleObj, DWLControl control)
            throws DWLBaseException {
        // A fresh status for each call is shared by the pre/post object and the returned object,
        // and is passed to every error helper.
        DWLStatus status = new DWLStatus();

        // Create a pre/post object and populate it with key information for the
        // component
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        DWLAdminDBAccessor dbAccessor = null;
        try {

            // Same frame as the insert, with action "update". The pre/post processing can also
            // mark the object as redundant, which ends the method early just like the skip flag.
            theTCRMPrePostObject.setActionCategoryString("update");
            theTCRMPrePostObject.setCurrentObject(aDWLAccessorEntitleObj);
            theTCRMPrePostObject.setCurrentTransactionName("updateAccessorEntitlement_COMPONENT");
            theTCRMPrePostObject.setDWLControl(aDWLAccessorEntitleObj.getControl());
            theTCRMPrePostObject.setProcessLevel("Component");
            theTCRMPrePostObject.setValidationFlag(true);
            theTCRMPrePostObject.setStatus(status);

            // Call preExecute with the pre/post object
            preExecute(theTCRMPrePostObject);
            dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

            // If the skip execution flag is set then set the return object(s)
            // and return
            if (theTCRMPrePostObject.isSkipExecutionFlag()
                    || theTCRMPrePostObject.isRedundantObject()) {

                // call postExecute with the pre/post object in order to invoke
                // the invocation Points processing code
                postExecute(theTCRMPrePostObject);
                // Skipped and redundant objects leave the table and LAST_UPDATE_DT untouched, but
                // they are still marked with updateRecord and given the status.
                aDWLAccessorEntitleObj.updateRecord();
                aDWLAccessorEntitleObj.setStatus(status);
                return aDWLAccessorEntitleObj;
            }

            // The object must carry a DWLAccessorEntitlementBObj before image. If it has none, the
            // call throws NullPointerException, which the generic catch reports as an update
            // error.
            String oldTimestamp = ((DWLAccessorEntitlementBObj) aDWLAccessorEntitleObj
                    .BeforeImage()).getLastUpdateDate();
            String currentTimestamp = aDWLAccessorEntitleObj.getLastUpdateDate();

            // Check if concurrent updates have occurred. If yes, then throw
            // update exception.
            if (!DWLFunctionUtils.getTimestampFromTimestampString(oldTimestamp).equals(
                    DWLFunctionUtils.getTimestampFromTimestampString(currentTimestamp))) {
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9,
                        "113", "UPDERR", "13700", control, new String[] {}, "", errHandler);
            }

            // Set LAST_UPDATE_DT in the Business Object
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

            // Set LAST_UPDATE_USER
            aDWLAccessorEntitleObj.setLastUpdateUser(control.getRequesterName());
            // There are ten parameters: indexes 1 to 8 fill the SET list in order, index 9 binds
            // ACCESSOR_ENT_ID and index 10 binds the caller's old LAST_UPDATE_DT for the WHERE
            // clause.
            DWLAdminSQLInput[] input = new DWLAdminSQLInput[10];

            input[0] = new DWLAdminSQLInput(1,
                    new Long(aDWLAccessorEntitleObj.getAccessorType()), Types.BIGINT);
            input[1] = new DWLAdminSQLInput(2, new Long(aDWLAccessorEntitleObj.getEntitlementId()),
                    Types.BIGINT);
            input[2] = new DWLAdminSQLInput(3, new Long(
                    aDWLAccessorEntitleObj.getAccessorKeyType()), Types.BIGINT);
            input[3] = new DWLAdminSQLInput(4, aDWLAccessorEntitleObj.getAccessorKey(),
                    Types.VARCHAR);
            input[4] = new DWLAdminSQLInput(5,
                    aDWLAccessorEntitleObj.getAccessorDescription(), Types.VARCHAR);

            // A null expiry date clears EXPIRY_DT by binding SQL NULL; otherwise the string is
            // parsed into a Timestamp before it is bound.
            if (aDWLAccessorEntitleObj.getExpiryDate() == null) {
                input[5] = new DWLAdminSQLInput(6, null, Types.TIMESTAMP);
            } else {
                input[5] = new DWLAdminSQLInput(6, DWLFunctionUtils
                        .getTimestampFromTimestampString(aDWLAccessorEntitleObj.getExpiryDate()),
                        Types.TIMESTAMP);
            }

            input[6] = new DWLAdminSQLInput(7, aDWLAccessorEntitleObj.getLastUpdateUser(),
                    Types.VARCHAR);
            // The new timestamp goes into the SET list while index 10 still carries the old one,
            // so the row is matched on its previous value and stamped with the new one.
            input[7] = new DWLAdminSQLInput(8, now, Types.TIMESTAMP);
            input[8] = new DWLAdminSQLInput(9, new Long(aDWLAccessorEntitleObj
                    .getAccessorEntitlementId()), Types.BIGINT);
            input[9] = new DWLAdminSQLInput(10, aDWLAccessorEntitleObj.getLastUpdateDate(),
                    Types.TIMESTAMP);

            // This is the second optimistic-lock check. The WHERE clause matches only if the row's
            // LAST_UPDATE_DT still equals the caller's value, so a change made after the
            // before-image check updates zero rows.
            String sql = "UPDATE "
                + "ACCESSORENTITLE SET ACCESSOR_TP_CD=?,ENTITLEMENT_ID=?,ACCESSOR_KEY_TP_CD=?,ACCESSOR_KEY=?,ACCESSOR_DESC=?,EXPIRY_DT=?,LAST_UPDATE_USER=?,LAST_UPDATE_DT=?"
                + " WHERE ACCESSOR_ENT_ID=? AND LAST_UPDATE_DT=?";

            // Execute SQL statement
            int updateSql = dbAccessor.executeUpdate(sql, input);

            // Zero rows means either that the ID does not exist or that the timestamp no longer
            // matches. The bare Exception is caught below and reported as an update error with
            // code 10222, instead of the call returning as if it had succeeded.
            if (updateSql == 0) // if no rows updated we cannot guarantee
                // that the update process is ok
                throw new Exception();

            // Set last update date in the Business Object
            aDWLAccessorEntitleObj.setLastUpdateDate(now);

            // call postExecute with the pre/post object in order to invoke
            // the invocation Points processing code
            postExecute(theTCRMPrePostObject);
            // The object received the new LAST_UPDATE_DT just before postExecute, so a later
            // update of the same object must carry that value to pass both checks. On any failure,
            // the object keeps its old value.
            aDWLAccessorEntitleObj.updateRecord();
            aDWLAccessorEntitleObj.setStatus(status);

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            // This includes the concurrency error from the timestamp check, which is logged and
            // passed through without being wrapped again.
            throw baseEx;

        } catch (Exception ex) {
            // Covers the zero-row case, a missing before image and NumberFormatException from the
            // Long conversions.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()),
                    status, 9, "113", "UPDERR", "10222", aDWLAccessorEntitleObj.getControl(),
                    errHandler);
            return aDWLAccessorEntitleObj;
        } finally {
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }
        }

        // Return the accessor entitlement business object
        return aDWLAccessorEntitleObj;
    }

    /**
     * Method to inquire AccessorEntitlement
     */
    public DWLAccessorEntitlementBObj getAccessorEntitlement(String accessEntitleId, String filter,
            String inquiryLevel, DWLControl control) throws DWLBaseException {
        Vector vector = null;
        DWLStatus status = new DWLStatus();
        DWLAdminDBAccessor dbAccessor = null;
        // All three arguments must be non-blank, yet only accessEntitleId reaches the SQL; filter
        // and inquiryLevel are only checked here and handed to the pre/post object as inquiry
        // parameters. The check runs outside the try, so its exception leaves the method without
        // passing through the catch blocks below, and no accessor is opened.
        if ((accessEntitleId == null) || accessEntitleId.trim().equals("") || filter == null
                || filter.trim().equals("") || inquiryLevel == null
                || inquiryLevel.trim().equals("")) {
            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9, "111",
                    "READERR", "10202", control, errHandler);
        }

        // Create a pre/post object and populate it with key information for the
        // component
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        try {
            theTCRMPrePostObject.setActionCategoryString("view");
            theTCRMPrePostObject.setCurrentTransactionName("getAccessorEntitlement_COMPONENT");
            theTCRMPrePostObject.setDWLControl(control);
            theTCRMPrePostObject.setProcessLevel("Component");
            // Validation is off for reads, and no current object has been set yet, so the inquiry
            // parameters are what pre-processing receives.
            theTCRMPrePostObject.setValidationFlag(false);
            theTCRMPrePostObject.setStatus(status);
            theTCRMPrePostObject.setInquiryParams(new String[] {accessEntitleId, filter,
                    inquiryLevel});

            // Call preExecute with the pre/post object
            preExecute(theTCRMPrePostObject);
            dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

            // If the skip execution flag is set then set the return object(s)
            // and return
            if (theTCRMPrePostObject.isSkipExecutionFlag()) {

                // call postExecute with the pre/post object in order to invoke
                // the invocation Points processing code
                postExecute(theTCRMPrePostObject);
                // On skip, the method returns whatever the pre/post processing put into the
                // current object, which may be null.
                return (DWLAccessorEntitlementBObj) theTCRMPrePostObject.getCurrentObject();
            }

            String sql = null;
            ResultSet rs = null;
            DWLAdminSQLInput[] input = null;

            // if this a point-in-time inquiry...
            Timestamp tsAsOfDate = null;

            // A non-blank inquire_as_of_date in the control turns the call into a point-in-time
            // read against the history table. getPITHistoryDate converts that value into a
            // Timestamp and is given the error codes to use if it fails.
            String asOfDate = (String) control.get("inquire_as_of_date");

            if (StringUtils.isNonBlank(asOfDate)) {
                // get the as-of date
                tsAsOfDate = getPITHistoryDate(asOfDate,
                        "114",
                        "600", status, control);

                // The as-of timestamp is bound twice. It matches history rows whose window from
                // LAST_UPDATE_DT to H_END_DT contains it, or still-open rows (H_END_DT null) that
                // began at or before it. For example, a row stamped T1 and ended at T3 matches an
                // as-of of T2 between them.
                sql = "SELECT A.H_ACCESSOR_ENT_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,"
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM H_ACCESSORENTITLE A WHERE ACCESSOR_ENT_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                input = new DWLAdminSQLInput[3];
                // The ID is parsed with new Long, so a non-numeric value throws
                // NumberFormatException and ends up in the generic catch as a read error.
                input[0] = new DWLAdminSQLInput(1, new Long(accessEntitleId), Types.BIGINT);
                input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);
                input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);
            } else {
                input = new DWLAdminSQLInput[1];
                input[0] = new DWLAdminSQLInput(1, new Long(accessEntitleId), Types.BIGINT);
                sql = "SELECT "
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM ACCESSORENTITLE WHERE ACCESSOR_ENT_ID = ?";
            }
            // Execute query
            rs = dbAccessor.executeQuery(sql, input);

            // Construct the business object
            vector = DWLAdminRSParserROV.getDWLAccessorEntitleBObj(rs, control);

            // With no matching row, this method never sets the current object, so the return is
            // whatever is held there: null unless pre or post processing set it.
            if (vector.size() == 0) {
                postExecute(theTCRMPrePostObject);
                return (DWLAccessorEntitlementBObj) theTCRMPrePostObject.getCurrentObject();
            }

            // Only the first parsed row is used; any further rows are ignored.
            DWLAccessorEntitlementBObj aDWLAccessorEntitlementBObj = (DWLAccessorEntitlementBObj) vector
                    .elementAt(0);

            // Populate the code table values
            populateTypeValue(aDWLAccessorEntitlementBObj);

            // The same first element becomes the current object after its code names are filled
            // in, so postExecute and the final return both see the populated object.
            theTCRMPrePostObject.setCurrentObject((DWLAccessorEntitlementBObj) vector.elementAt(0));

            // call postExecute with the pre/post object in order to invoke
            // the invocation Points processing code
            postExecute(theTCRMPrePostObject);

        } catch (DWLBaseException baseEx) {
            // A DWLBaseException raised anywhere in the try is logged and rethrown unchanged.
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        } catch (Exception ex) {
            // Other failures are wrapped with the READERR type and code 10233. If the helper
            // returns instead of throwing, execution falls through to the final return.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()),
                    status, 9, "113", "READERR", "10233", control, errHandler);
        } finally {
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }
        }

        // Return the business object
        return (DWLAccessorEntitlementBObj) theTCRMPrePostObject.getCurrentObject();
    }

    /**
     * Fills in the display names of the accessor type and accessor key type codes from the
     * CdAccessorTp and CdAccessorKeyTp code types, using the object's own control for the lookups.
     * A null object does nothing, a blank code skips its own lookup, and a lookup that returns
     * null leaves the existing value in place.
     */
    private void populateTypeValue(DWLAccessorEntitlementBObj accessorEntitlementBObj)
            throws DWLBaseException {
        if (accessorEntitlementBObj != null) {
            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            DWLControl theDWLControl = accessorEntitlementBObj.getControl();
            new Long((String) theDWLControl.get("langId"));
            String accessorTp = accessorEntitlementBObj.getAccessorType();
            String accessorKeyTp = accessorEntitlementBObj.getAccessorKeyType();
           
            AccessorTypeBObj anAccessorCT = null;
            AccessorKeyTypeBObj anAccessorKeyCT = null;

            // Each code is looked up independently, so a blank accessor type does not prevent the
            // key type lookup.
            if (StringUtils.isNonBlank(accessorTp)) {
            	anAccessorCT = (AccessorTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdAccessorTp", null, accessorTp, theDWLControl);
                if (anAccessorCT != null) {
                	accessorEntitlementBObj.setAccessorValue(anAccessorCT.getname());
                }
            }
            if (StringUtils.isNonBlank(accessorKeyTp)) {
            	anAccessorKeyCT = (AccessorKeyTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdAccessorKeyTp", null, accessorKeyTp, theDWLControl);
                if (anAccessorKeyCT != null) {
                	accessorEntitlementBObj.setAccessorKeyValue(anAccessorKeyCT.getname());
                }
            }
            
        }
    }

    /**
     * Method to get All Accessor Entitlement by accessorKey
     */
    public Vector getAllAccessorEntitlementsByAccessor(String accessorKey, String filter,
            String inquiryLevel, DWLControl control) throws DWLBaseException {
        Vector vector = null;
        DWLStatus status = new DWLStatus();
        DWLAdminDBAccessor dbAccessor = null;
        // Same argument check as the single read. Here filter also chooses the query, while
        // inquiryLevel is only checked and passed on as an inquiry parameter.
        if ((accessorKey == null) || accessorKey.trim().equals("") || filter == null
                || filter.trim().equals("") || inquiryLevel == null
                || inquiryLevel.trim().equals("")) {
            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9, "111",
                    "READERR", "10202", control, errHandler);
        }

        // Create a pre/post object and populate it with key information for the
        // component
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        try {
            theTCRMPrePostObject.setActionCategoryString("view");
            theTCRMPrePostObject.setCurrentTransactionName("getAllAccessorEntitlementsByAccessor_COMPONENT");
            theTCRMPrePostObject.setDWLControl(control);
            theTCRMPrePostObject.setProcessLevel("Component");
            theTCRMPrePostObject.setValidationFlag(false);
            theTCRMPrePostObject.setStatus(status);
            theTCRMPrePostObject
                    .setInquiryParams(new String[] {accessorKey, filter, inquiryLevel});

            // Call preExecute with the pre/post object
            preExecute(theTCRMPrePostObject);
            dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

            // If the skip execution flag is set then set the return object(s)
            // and return
            if (theTCRMPrePostObject.isSkipExecutionFlag()) {

                // call postExecute with the pre/post object in order to invoke
                // the invocation Points processing code
                postExecute(theTCRMPrePostObject);
                // The skip path casts the current object to Vector, so pre-processing that sets
                // the skip flag must leave a Vector or null there, or a ClassCastException
                // follows.
                return (Vector) theTCRMPrePostObject.getCurrentObject();

            }

            String sql = null;
            ResultSet rs = null;
            DWLAdminSQLInput[] input = null;

            // if this a point-in-time inquiry...
            Timestamp tsAsOfDate = null;

            String asOfDate = (String) control.get("inquire_as_of_date");

            // Point-in-time reads ignore filter entirely and use the same history-window condition
            // as the single read, keyed on ACCESSOR_KEY.
            if (StringUtils.isNonBlank(asOfDate)) {
                // get the as-of date
                tsAsOfDate = getPITHistoryDate(asOfDate,
                        "114",
                        "600", status, control);

                sql = "SELECT A.H_ACCESSOR_ENT_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,"
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM H_ACCESSORENTITLE A WHERE ACCESSOR_KEY = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                input = new DWLAdminSQLInput[3];
                // The accessor key is bound as a VARCHAR string, unlike the numeric IDs in the
                // other reads, so no number parsing can fail here.
                input[0] = new DWLAdminSQLInput(1, accessorKey, Types.VARCHAR);
                input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);
                input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);

            } else if (filter.equals("ACTIVE")) {
                // ACTIVE keeps rows whose expiry is after the current system time or is unset;
                // that time is read once, when the parameter is built.
                sql = "SELECT "
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM ACCESSORENTITLE WHERE ACCESSOR_KEY = ? AND ((EXPIRY_DT > ?) OR (EXPIRY_DT IS NULL))";
                input = new DWLAdminSQLInput[2];
                input[0] = new DWLAdminSQLInput(1, accessorKey, Types.VARCHAR);
                input[1] = new DWLAdminSQLInput(2, Timestamp.valueOf(DWLDateTimeUtilities
                        .getCurrentSystemTime()), Types.TIMESTAMP);

            } else if (filter.equals("INACTIVE")) {
                // INACTIVE keeps only rows already expired, strictly before now. Rows with no
                // expiry, or with an expiry exactly equal to now, match neither ACTIVE nor
                // INACTIVE.
                sql = "SELECT "
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM ACCESSORENTITLE WHERE ACCESSOR_KEY = ? AND (EXPIRY_DT < ?)";
                input = new DWLAdminSQLInput[2];
                input[0] = new DWLAdminSQLInput(1, accessorKey, Types.VARCHAR);
                input[1] = new DWLAdminSQLInput(2, Timestamp.valueOf(DWLDateTimeUtilities
                        .getCurrentSystemTime()), Types.TIMESTAMP);

            } else {
                // Any other filter value, for example ALL, returns every row for the key
                // regardless of expiry. The comparisons above are case-sensitive, so "active" also
                // lands here.
                sql = "SELECT "
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM ACCESSORENTITLE WHERE ACCESSOR_KEY = ?";
                input = new DWLAdminSQLInput[1];
                input[0] = new DWLAdminSQLInput(1, accessorKey, Types.VARCHAR);
            }
            // Execute query
            rs = dbAccessor.executeQuery(sql, input);

            // Construct the business object
            vector = DWLAdminRSParserROV.getDWLAccessorEntitleBObj(rs, control);

            // Each parsed object gets its code names filled in before the list is set as the
            // current object, so postExecute sees complete objects.
            for (int i = 0; (vector != null) && (i < vector.size()); i++) {
                this
                        .populateTypeValue((DWLAccessorEntitlementBObj) vector
                                .elementAt(i));
            }
            // An empty list is never put into the pre/post object, so the caller receives whatever
            // the current object holds (null unless pre or post processing set it) rather than an
            // empty Vector.
            if (vector.size() == 0) {
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();
            }

            theTCRMPrePostObject.setCurrentObject(vector);

            // call postExecute with the pre/post object in order to invoke
            // the invocation Points processing code
            postExecute(theTCRMPrePostObject);

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        } catch (Exception ex) {
            // Failures other than DWLBaseException are wrapped with the READERR type and code
            // 10248.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()),
                    status, 9, "113", "READERR", "10248", control, errHandler);
        } finally {
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }
        }

        // Return the array of business objects
        return (Vector) theTCRMPrePostObject.getCurrentObject();
    }

    /**
     * Method to get All Accessor Entitlement by entitlementId
     */
    public Vector getAllAccessorEntitlementsByRule(String entitlementId, String filter,
            String inquiryLevel, DWLControl control) throws DWLBaseException {
        Vector vector = null;
        DWLStatus status = new DWLStatus();
        DWLAdminDBAccessor dbAccessor = null;
        // Mirrors the by-accessor read; the filter column is ENTITLEMENT_ID, which is numeric, and
        // inquiryLevel is again only checked and passed on.
        if ((entitlementId == null) || entitlementId.trim().equals("") || filter == null
                || filter.trim().equals("") || inquiryLevel == null
                || inquiryLevel.trim().equals("")) {
            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9, "111",
                    "READERR", "10202", control, errHandler);
        }

        // Create a pre/post object and populate it with key information for the
        // component
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        try {
            theTCRMPrePostObject.setActionCategoryString("view");
            theTCRMPrePostObject.setCurrentTransactionName("getAllAccessorEntitlementsByRule_COMPONENT");
            theTCRMPrePostObject.setDWLControl(control);
            theTCRMPrePostObject.setProcessLevel("Component");
            theTCRMPrePostObject.setValidationFlag(false);
            theTCRMPrePostObject.setStatus(status);
            theTCRMPrePostObject.setInquiryParams(new String[] {entitlementId, filter,
                    inquiryLevel});

            // Call preExecute with the pre/post object
            preExecute(theTCRMPrePostObject);
            dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

            // If the skip execution flag is set then set the return object(s)
            // and return
            if (theTCRMPrePostObject.isSkipExecutionFlag()) {

                // call postExecute with the pre/post object in order to invoke
                // the invocation Points processing code
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();

            }

            String sql = null;
            ResultSet rs = null;
            DWLAdminSQLInput[] input = null;

            // if this a point-in-time inquiry...
            Timestamp tsAsOfDate = null;

            String asOfDate = (String) control.get("inquire_as_of_date");

            if (StringUtils.isNonBlank(asOfDate)) {
                // get the as-of date
                tsAsOfDate = getPITHistoryDate(asOfDate,
                        "114",
                        "600", status, control);

                sql = "SELECT A.H_ACCESSOR_ENT_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,"
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM H_ACCESSORENTITLE A WHERE ENTITLEMENT_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                input = new DWLAdminSQLInput[3];
                // entitlementId is parsed with new Long in every branch, so a non-numeric value
                // throws NumberFormatException and is reported through the generic catch with code
                // 10244.
                input[0] = new DWLAdminSQLInput(1, new Long(entitlementId), Types.BIGINT);
                input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);
                input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);

            } else if (filter.equals("ACTIVE")) {
                // Uses the same ACTIVE, INACTIVE and other split as the by-accessor read, applied
                // to ENTITLEMENT_ID, with the current system time read once per call.
                sql = "SELECT "
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM ACCESSORENTITLE WHERE ENTITLEMENT_ID = ? AND ((EXPIRY_DT > ?) OR (EXPIRY_DT IS NULL))";
                input = new DWLAdminSQLInput[2];
                input[0] = new DWLAdminSQLInput(1, new Long(entitlementId), Types.BIGINT);
                input[1] = new DWLAdminSQLInput(2, Timestamp.valueOf(DWLDateTimeUtilities
                        .getCurrentSystemTime()), Types.TIMESTAMP);

            } else if (filter.equals("INACTIVE")) {
                sql = "SELECT "
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM ACCESSORENTITLE WHERE ENTITLEMENT_ID = ? AND (EXPIRY_DT < ?)";
                input = new DWLAdminSQLInput[2];
                input[0] = new DWLAdminSQLInput(1, new Long(entitlementId), Types.BIGINT);
                input[1] = new DWLAdminSQLInput(2, Timestamp.valueOf(DWLDateTimeUtilities
                        .getCurrentSystemTime()), Types.TIMESTAMP);

            } else {
                sql = "SELECT "
                    + "ACCESSOR_ENT_ID,ACCESSOR_TP_CD,ENTITLEMENT_ID,ACCESSOR_KEY_TP_CD,ACCESSOR_KEY,ACCESSOR_DESC,EXPIRY_DT,LAST_UPDATE_USER,LAST_UPDATE_DT"
                    + " FROM ACCESSORENTITLE WHERE ENTITLEMENT_ID = ?";
                input = new DWLAdminSQLInput[1];
                input[0] = new DWLAdminSQLInput(1, new Long(entitlementId), Types.BIGINT);
            }
            // Execute query
            rs = dbAccessor.executeQuery(sql, input);

            // Construct the business object
            vector = DWLAdminRSParserROV.getDWLAccessorEntitleBObj(rs, control);

            for (int i = 0; (vector != null) && (i < vector.size()); i++) {
                this
                        .populateTypeValue((DWLAccessorEntitlementBObj) vector
                                .elementAt(i));
            }

            // Same empty-result handling as the by-accessor read: no Vector is set, so the return
            // can be null instead of an empty list.
            if (vector.size() == 0) {
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();
            }

            theTCRMPrePostObject.setCurrentObject(vector);

            // call postExecute with the pre/post object in order to invoke
            // the invocation Points processing code
            postExecute(theTCRMPrePostObject);

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        } catch (Exception ex) {
            // This helper call passes an empty parameter array and an empty string in addition to
            // the usual arguments, and reports the error with code 10244.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()),
                    status, 9, "113", "READERR", "10244", control, new String[] {}, "", errHandler);
        } finally {
            if (dbAccessor != null) {
                dbAccessor.closeConnection();
            }
        }

        // Return the array of business objects
        return (Vector) theTCRMPrePostObject.getCurrentObject();
    }

}
