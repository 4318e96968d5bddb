/*
 * Stores and reads access tokens and the rows that link them to user profiles and group profiles,
 * using plain SQL on the ACCESSTOKEN, USERACCESSTOKEN and GROUPACCESSTOKEN tables and their H_
 * history tables. Every public method follows the same order: fill a DWLPrePostObject, run
 * preExecute, honour its skip flag, run the SQL on a QueryConnection from DataManager that is
 * closed in a finally block, run postExecute, then return the object. Add methods assign a
 * supplied or generated ID and may retry on a duplicate key. Update methods check the before-image
 * timestamp and then rewrite a few columns. Reads switch to the history tables when the control
 * carries "inquire_as_of_date", and the list reads also filter by ACTIVE, INACTIVE or ALL.
 * Failures reach the caller as DWLBaseException built through DWLExceptionUtils with component ID
 * ADMIN_RESOURCE_ACCESSOR_COMPONENT.
 */
package com.dalmeto.base.admin.services.accessToken.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.IDWLResultSetProcessor;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.accessToken.interfaces.IAdminAccessTokenComponent;
import com.dalmeto.base.admin.services.accessToken.obj.AccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.GroupAccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.UserAccessTokenBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.db.SQLInput;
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
import com.ibm.mdm.annotations.Component;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

@Component(errorComponentID = "4035")

public class AdminAccessTokenComponent extends DWLAdminCommonComponent implements IAdminAccessTokenComponent {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
            + "(c) Copyright Example Corp. 2004, 2014\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Resource bundle key resolved by buildDupThrowableMessage. The message's placeholders are
     * filled with the record ID and the class name.
     */
    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";
    /**
     * Created once in the constructor. The add, update and single-record get methods close it in
     * their finally blocks; the three list methods do not touch it.
     */
    private Query query = null;
    private SQLInput[] input = null;
    /**
     * Each read method assigns a new result-set processor here just before it maps rows, so the
     * field always holds the processor from the latest read.
     */
    private IDWLResultSetProcessor processor = null;

    /**
     * Only builds the Query that the finally blocks later close; all other state is set per call.
     */
    public AdminAccessTokenComponent() {
        super();
        query = new Query();
    }

    /**
     * Inserts one ACCESSTOKEN row. The ID comes from the object or from the ID factory, and a
     * blank token value is defaulted to that ID. On a duplicate key the method may call itself
     * again. The reason code for insert failures is 35812.
     */
    @Override
    public AccessTokenBObj addAccessToken(AccessTokenBObj accessTokenBObj) throws DWLBaseException {
        // An existing status is reused so that messages added by pre and post processing collect
        // on it. A new status is only attached to the object on the success paths.
        DWLStatus status = accessTokenBObj.getStatus() == null ? new DWLStatus() : accessTokenBObj.getStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        String strPluggableID = null;
        DWLControl control = accessTokenBObj.getControl();
        try {
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(accessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("addAccessToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            /**
             * Execute all pre-processing objects.
             */
            preExecute(theDWLPrePostObject);
            // Pre-processing can ask to bypass the insert. The object is still marked as added and
            // returned, with no ID assigned and no row written.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                accessTokenBObj.addRecord();
                accessTokenBObj.setStatus(status);
                return (accessTokenBObj);
            }

            // The inherited helper yields an ID the caller put on the object. Keeping it in
            // strPluggableID, rather than clearing it as the generated branch does, is what the
            // duplicate-key retry check later receives.
            strPluggableID = getSuppliedIdPKFromBObj(accessTokenBObj);
            // Use the supplied ID if there is one, otherwise generate one.
            if ((strPluggableID != null && strPluggableID.length() > 0)) {
                accessTokenBObj.setAccessTokenId(strPluggableID);
            } else {
                IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
                // The factory result is cast to Long. Any other type raises ClassCastException,
                // which the generic catch turns into INSERR 35812.
                strPluggableID = ((Long) idFactory.generateID(accessTokenBObj.getControl())).toString();
                accessTokenBObj.setAccessTokenId(strPluggableID);
                // Make strPluggableID null.
                strPluggableID = null;
            }
            // The value falls back to the ID when it is null or blank. Example: generated ID 1234
            // and value "  " give a stored ACCESS_TOKEN_VALUE of "1234". A non-blank value is kept
            // as given.
            if (((accessTokenBObj.getAccessTokenValue() == null) || (!StringUtils.isNonBlank(accessTokenBObj
                    .getAccessTokenValue().toString()))) && (accessTokenBObj.getAccessTokenId() != null)) {
                accessTokenBObj.setAccessTokenValue(accessTokenBObj.getAccessTokenId().toString());
            }
            /**
             * Set last update date.
             */
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // The same instant is written to the object and bound as LAST_UPDATE_DT. The object
            // therefore matches the stored row exactly, which the timestamp comparison in
            // updateAccessToken relies on.
            accessTokenBObj.setAccessTokenLastUpdateDate(now);
            // Array positions must match the column order of the INSERT below. Start and end dates
            // arrive as strings and are parsed to Timestamps here.
            Object[] param = new Object[7];
            param[0] = (accessTokenBObj.getAccessTokenId());
            param[1] = (accessTokenBObj.getAccessTokenValue());
            param[2] = (accessTokenBObj.getGlobalAccessTokenIndicator());
            param[3] = (DWLFunctionUtils.getTimestampFromTimestampString(accessTokenBObj.getStartDate()));
            param[4] = (DWLFunctionUtils.getTimestampFromTimestampString(accessTokenBObj.getEndDate()));
            param[5] = (now);
            param[6] = (accessTokenBObj.getAccessTokenLastUpdateUser());

            QueryConnection conn = null;
            try {
                // A new connection is taken for each call. An exception while closing it is
                // swallowed so that it cannot replace the outcome of the insert.
                conn = DataManager.getInstance().getQueryConnection();
                conn.update("Insert Into ACCESSTOKEN (ACCESS_TOKEN_ID, ACCESS_TOKEN_VALUE, GLOBAL_IND, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?, ?, ?, ?)", param);
            } finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }
            // Post-processing and addRecord run only after the INSERT returned. A failed insert
            // skips both and goes straight to the catch blocks.
            postExecute(theDWLPrePostObject);
            accessTokenBObj.addRecord();
            accessTokenBObj.setStatus(status);
        } catch (SQLException sqlEx) {
            // For a duplicate key, doDuplicatedKeyRetry gets the supplied ID, or null when the ID
            // was generated, and decides whether to try again. A retry re-runs the whole method,
            // pre-processing included, and its result replaces the object returned.
            if (isDuplicateKeyException(sqlEx)) {
                if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, accessTokenBObj.getControl())) {
                    accessTokenBObj = addAccessToken(accessTokenBObj);
                } else {
                    DWLExceptionUtils.log(sqlEx);
                    // The ID and the concrete class name become the two parameters of the
                    // duplicate-key message. The key is reported with reason code 12 under error
                    // type DKERR.
                    String[] errParams = { (accessTokenBObj.getAccessTokenId().toString()),
                            accessTokenBObj.getClass().getName() };

                    DWLExceptionUtils.throwDWLDuplicateKeyException(
                            new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                            "DKERR", "12", accessTokenBObj.getControl(), errHandler);
                }
            } else {
                // Any other SQL failure is reported as an insert error with reason code 35812,
                // with the original SQLException kept as the cause.
                DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.getMessage()), status, 9,
                        DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "INSERR", "35812", accessTokenBObj.getControl(), new String[0], "", errHandler);
            }
        } catch (DWLBaseException baseEx) {
            // A DWLBaseException already carries its own status and reason codes, so it is only
            // logged and rethrown unchanged.
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Runtime failures, such as the ClassCastException from the ID cast, are wrapped as an
            // insert error with reason code 35812.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "INSERR", "35812", accessTokenBObj.getControl(), new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();
        }
        // After a duplicate-key retry this is the object returned by the nested call, not the one
        // passed in.
        return accessTokenBObj;
    }

    /**
     * Inserts one USERACCESSTOKEN row linking an access token to a user profile. The flow is the
     * same as addAccessToken, without the value defaulting, and failures use reason code 35803.
     */
    @Override
    public UserAccessTokenBObj addUserAccessToken(UserAccessTokenBObj userAccessTokenBObj) throws DWLBaseException {
        DWLStatus status = userAccessTokenBObj.getStatus() == null ? new DWLStatus() : userAccessTokenBObj.getStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        String strPluggableID = null;
        DWLControl control = userAccessTokenBObj.getControl();
        try {
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(userAccessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("addUserAccessToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            /**
             * Execute all pre-processing objects.
             */
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                userAccessTokenBObj.addRecord();
                userAccessTokenBObj.setStatus(status);
                return (userAccessTokenBObj);
            }

            strPluggableID = getSuppliedIdPKFromBObj(userAccessTokenBObj);
            // Use the supplied ID if there is one, otherwise generate one.
            if ((strPluggableID != null && strPluggableID.length() > 0)) {
                // A supplied ID is used as is. Nothing here checks that it is numeric or unused; a
                // clash shows up only as a duplicate key from the database.
                userAccessTokenBObj.setUserAccessTokenId(strPluggableID);
            } else {
                IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
                strPluggableID = ((Long) idFactory.generateID(userAccessTokenBObj.getControl())).toString();
                userAccessTokenBObj.setUserAccessTokenId(strPluggableID);
                // Make strPluggableID null.
                strPluggableID = null;
            }
            /**
             * Set last update date.
             */
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            userAccessTokenBObj.setUserAccessTokenLastUpdateDate(now);
            // The eight values follow the INSERT column order. The access token ID and user
            // profile ID are bound unchecked, so any referential rule is left to the database.
            Object[] param = new Object[8];
            param[0] = (userAccessTokenBObj.getUserAccessTokenId());
            param[1] = (userAccessTokenBObj.getAccessTokenId());
            param[2] = (userAccessTokenBObj.getUserProfileId());
            // The default indicator is stored exactly as the object holds it; no value is derived
            // or validated in this method.
            param[3] = (userAccessTokenBObj.getDefaultAccessTokenIndicator());
            param[4] = (DWLFunctionUtils.getTimestampFromTimestampString(userAccessTokenBObj.getStartDate()));
            param[5] = (DWLFunctionUtils.getTimestampFromTimestampString(userAccessTokenBObj.getEndDate()));
            param[6] = (now);
            param[7] = (userAccessTokenBObj.getUserAccessTokenLastUpdateUser());

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                conn.update("Insert Into USERACCESSTOKEN (USER_ACC_TOKEN_ID, ACCESS_TOKEN_ID, USER_PROFILE_ID, DEFAULT_IND, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", param);
            } finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }
            postExecute(theDWLPrePostObject);
            userAccessTokenBObj.addRecord();
            userAccessTokenBObj.setStatus(status);
        } catch (SQLException sqlEx) {
            if (isDuplicateKeyException(sqlEx)) {
                // Same retry rule as addAccessToken: the supplied ID, or null for a generated one,
                // decides whether the method recurses.
                if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, userAccessTokenBObj.getControl())) {
                    userAccessTokenBObj = addUserAccessToken(userAccessTokenBObj);
                } else {
                    DWLExceptionUtils.log(sqlEx);
                    String[] errParams = { (userAccessTokenBObj.getUserAccessTokenId().toString()),
                            userAccessTokenBObj.getClass().getName() };

                    DWLExceptionUtils.throwDWLDuplicateKeyException(
                            new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                            "DKERR", "12", userAccessTokenBObj.getControl(), errHandler);
                }
            } else {
                // Non-duplicate SQL failures are reported under reason code 35803.
                DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.getMessage()), status, 9,
                        DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "INSERR", "35803", userAccessTokenBObj.getControl(), new String[0], "", errHandler);
            }
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "INSERR", "35803", userAccessTokenBObj.getControl(), new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();
        }
        return userAccessTokenBObj;
    }

    /**
     * Inserts one GroupAccessToken row linking an access token to a group profile. The flow
     * matches addUserAccessToken, and failures use reason code 35804.
     */
    @Override
    public GroupAccessTokenBObj addGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj) throws DWLBaseException {
        DWLStatus status = groupAccessTokenBObj.getStatus() == null ? new DWLStatus() : groupAccessTokenBObj
                .getStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        String strPluggableID = null;
        DWLControl control = groupAccessTokenBObj.getControl();
        try {
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(groupAccessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("addGroupAccessToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            /**
             * Execute all pre-processing objects.
             */
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                groupAccessTokenBObj.addRecord();
                groupAccessTokenBObj.setStatus(status);
                return (groupAccessTokenBObj);
            }

            strPluggableID = getSuppliedIdPKFromBObj(groupAccessTokenBObj);
            // Use the supplied ID if there is one, otherwise generate one.
            if ((strPluggableID != null && strPluggableID.length() > 0)) {
                groupAccessTokenBObj.setGroupAccessTokenId(strPluggableID);
            } else {
                IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
                strPluggableID = ((Long) idFactory.generateID(groupAccessTokenBObj.getControl())).toString();
                groupAccessTokenBObj.setGroupAccessTokenId(strPluggableID);
                // Make strPluggableID null.
                strPluggableID = null;
            }
            /**
             * Set last update date.
             */
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            groupAccessTokenBObj.setGroupAccessTokenLastUpdateDate(now);
            // This local array shadows the input field for the rest of the method; only the local
            // array is bound to the INSERT.
            Object[] input = new Object[8];
            input[0] = groupAccessTokenBObj.getGroupAccessTokenId();
            input[1] = groupAccessTokenBObj.getAccessTokenId();
            input[2] = groupAccessTokenBObj.getGroupProfileId();
            input[3] = groupAccessTokenBObj.getDefaultAccessTokenIndicator();
            input[4] = DWLFunctionUtils.getTimestampFromTimestampString(groupAccessTokenBObj.getStartDate());
            input[5] = DWLFunctionUtils.getTimestampFromTimestampString(groupAccessTokenBObj.getEndDate());
            // Bound as LAST_UPDATE_DT and also set on the object above, so both hold the same
            // instant.
            input[6] = now;
            input[7] = groupAccessTokenBObj.getGroupAccessTokenLastUpdateUser();

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                conn.update("Insert Into GroupAccessToken (GROUP_ACC_TOKEN_ID, ACCESS_TOKEN_ID, GROUP_PROFILE_ID, DEFAULT_IND, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) Values (?, ?, ?, ?, ?, ?, ?, ?)", input);
            } finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }
            postExecute(theDWLPrePostObject);
            groupAccessTokenBObj.addRecord();
            groupAccessTokenBObj.setStatus(status);
        } catch (SQLException sqlEx) {
            if (isDuplicateKeyException(sqlEx)) {
                // A retry re-enters this method with the same object. Otherwise the duplicate ID
                // is reported as DKERR 12.
                if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, groupAccessTokenBObj.getControl())) {
                    groupAccessTokenBObj = addGroupAccessToken(groupAccessTokenBObj);
                } else {
                    DWLExceptionUtils.log(sqlEx);
                    String[] errParams = { (groupAccessTokenBObj.getGroupAccessTokenId().toString()),
                            groupAccessTokenBObj.getClass().getName() };

                    DWLExceptionUtils.throwDWLDuplicateKeyException(
                            new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                            "DKERR", "12", groupAccessTokenBObj.getControl(), errHandler);
                }
            } else {
                // Non-duplicate SQL failures are reported under reason code 35804.
                DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.getMessage()), status, 9,
                        DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "INSERR", "35804", groupAccessTokenBObj.getControl(), new String[0], "", errHandler);
            }
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "INSERR", "35804", groupAccessTokenBObj.getControl(), new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();
        }
        return groupAccessTokenBObj;
    }

    /**
     * Rewrites GLOBAL_IND, END_DT and the last-update columns of one ACCESSTOKEN row. It first
     * rejects the call when the object's timestamp differs from its before image. Other failures
     * use reason code 35813.
     */
    @Override
    public AccessTokenBObj updateAccessToken(AccessTokenBObj accessTokenBObj) throws DWLBaseException {
        // Unlike the add methods, a new status is attached to the object at once, so every later
        // step, including the stale-record error, records into the object's own status.
        DWLStatus status = accessTokenBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            accessTokenBObj.setStatus(status);
        }
        DWLControl control = accessTokenBObj.getControl();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(accessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateAccessToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            /**
             * Execute all pre-processing objects.
             */
            preExecute(theDWLPrePostObject);
            /**
             * Reject the update if the record changed since it was read.
             */
            Timestamp oldTimestamp = ((AccessTokenBObj) accessTokenBObj.BeforeImage()).retrieveEObj()
                    .getLastUpdateDt();
            // The before image is cast to AccessTokenBObj, and both entity objects must have a
            // last-update timestamp. A null before-image timestamp raises NullPointerException,
            // which ends as UPDERR 35813 rather than the stale-record error.
            Timestamp currentTimestamp = accessTokenBObj.retrieveEObj().getLastUpdateDt();
            // Any difference, even in fractional seconds, counts as stale and is reported as FVERR
            // 14322. The check runs after preExecute but before the skip test, so a stale object
            // fails even when pre-processing would have skipped the write.
            if (!oldTimestamp.equals(currentTimestamp)) {
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "FVERR",
                        "14322", control, new String[0], "", errHandler);
            }
            // A skipped or redundant update writes nothing, so LAST_UPDATE_DT in the database and
            // on the object both stay as they were.
            if ((theDWLPrePostObject.isSkipExecutionFlag()) || theDWLPrePostObject.isRedundantObject()) {
                postExecute(theDWLPrePostObject);
                accessTokenBObj.updateRecord();
                accessTokenBObj.setStatus(status);
                return (accessTokenBObj);
            }
            /**
             * Update the last update date.
             */
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // Only these four columns change. The token value and start date on the object are
            // ignored by this SQL, and the ID comes last because it fills the WHERE placeholder.
            Object[] input = new Object[5];
            input[0] = accessTokenBObj.getGlobalAccessTokenIndicator();
            input[1] = DWLFunctionUtils.getTimestampFromTimestampString(accessTokenBObj.getEndDate());
            input[2] = now;
            input[3] = accessTokenBObj.getAccessTokenLastUpdateUser();
            input[4] = accessTokenBObj.getAccessTokenId();

            int updateInt;
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                // The row count is needed to tell an update that matched no row from one that
                // succeeded.
                updateInt = conn
                        .update("Update AccessToken set GLOBAL_IND = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? WHERE ACCESS_TOKEN_ID = ?",
                                input);
            }

            finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }
            // A count of zero means no row has this ID. Post-processing still runs, then UPDERR
            // 13514 is reported and the object's date is left unchanged.
            if (updateInt == 0) {
                postExecute(theDWLPrePostObject);
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "UPDERR",
                        "13514", control, new String[0], "", errHandler);
            }
            // Set only after a row changed, so the object carries the stored LAST_UPDATE_DT for
            // its next update.
            accessTokenBObj.setAccessTokenLastUpdateDate(now);

            postExecute(theDWLPrePostObject);
            accessTokenBObj.updateRecord();
            accessTokenBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Failures that are not already a DWLBaseException become update errors with reason
            // code 35813.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "UPDERR", "35813", control, new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();
        }
        return accessTokenBObj;

    }

    /**
     * Rewrites DEFAULT_IND, END_DT and the last-update columns of one USERACCESSTOKEN row after
     * the same before-image timestamp check. The access token ID, profile ID and start date are
     * not changed. Other failures use reason code 35814.
     */
    @Override
    public UserAccessTokenBObj updateUserAccessToken(UserAccessTokenBObj userAccessTokenBObj) throws DWLBaseException {
        DWLStatus status = userAccessTokenBObj.getStatus();
        DWLControl control = userAccessTokenBObj.getControl();
        // As in updateAccessToken, the new status is attached immediately so the stale-record and
        // not-found errors land on the object's status.
        if (status == null) {
            status = new DWLStatus();
            userAccessTokenBObj.setStatus(status);
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(userAccessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateUserAccessToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            /**
             * Execute all pre-processing objects.
             */
            preExecute(theDWLPrePostObject);
            /**
             * Reject the update if the record changed since it was read.
             */
            Timestamp oldTimestamp = ((UserAccessTokenBObj) userAccessTokenBObj.BeforeImage()).retrieveEObj()
                    .getLastUpdateDt();
            // Stale detection compares the before image with the current object. A mismatch gives
            // FVERR 14322, and a null before-image timestamp ends in the generic catch as UPDERR
            // 35814.
            Timestamp currentTimestamp = userAccessTokenBObj.retrieveEObj().getLastUpdateDt();
            if (!oldTimestamp.equals(currentTimestamp)) {
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "FVERR",
                        "14322", control, new String[0], "", errHandler);
            }
            // Redundant or skipped updates still call updateRecord and return without touching the
            // database.
            if ((theDWLPrePostObject.isSkipExecutionFlag()) || theDWLPrePostObject.isRedundantObject()) {
                postExecute(theDWLPrePostObject);
                userAccessTokenBObj.updateRecord();
                userAccessTokenBObj.setStatus(status);
                return (userAccessTokenBObj);
            }

            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // The ID is last because it is bound to the WHERE clause; the other four values follow
            // the SET order.
            Object[] input = new Object[5];
            input[0] = userAccessTokenBObj.getDefaultAccessTokenIndicator();
            input[1] = DWLFunctionUtils.getTimestampFromTimestampString(userAccessTokenBObj.getEndDate());
            input[2] = now;
            input[3] = userAccessTokenBObj.getUserAccessTokenLastUpdateUser();
            input[4] = userAccessTokenBObj.getUserAccessTokenId();

            int updateInt;
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                updateInt = conn
                        .update("Update UserAccessToken set DEFAULT_IND = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? WHERE USER_ACC_TOKEN_ID = ?",
                                input);
            }

            finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }

            // Zero rows means the ID does not exist. This is reported as UPDERR 13514 after
            // post-processing has run.
            if (updateInt == 0) {
                postExecute(theDWLPrePostObject);
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "UPDERR",
                        "13514", control, new String[0], "", errHandler);
            }
            // The object's date is moved to the written value only once the row is confirmed
            // changed.
            userAccessTokenBObj.setUserAccessTokenLastUpdateDate(now);

            postExecute(theDWLPrePostObject);
            userAccessTokenBObj.updateRecord();
            userAccessTokenBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Reason code 35814 covers unexpected failures in this update.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "UPDERR", "35814", control, new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();
        }
        return userAccessTokenBObj;
    }

    /**
     * Same shape as updateUserAccessToken for GroupAccessToken rows, keyed by GROUP_ACC_TOKEN_ID,
     * with reason code 35815 for unexpected failures.
     */
    @Override
    public GroupAccessTokenBObj updateGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj)
            throws DWLBaseException {
        DWLStatus status = groupAccessTokenBObj.getStatus();
        DWLControl control = groupAccessTokenBObj.getControl();
        if (status == null) {
            status = new DWLStatus();
            groupAccessTokenBObj.setStatus(status);
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(groupAccessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateGroupAccessToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            /**
             * Execute all pre-processing objects.
             */
            preExecute(theDWLPrePostObject);
            /**
             * Reject the update if the record changed since it was read.
             */
            Timestamp oldTimestamp = ((GroupAccessTokenBObj) groupAccessTokenBObj.BeforeImage()).retrieveEObj()
                    .getLastUpdateDt();
            // The timestamp check mirrors the other update methods. A mismatch gives FVERR 14322
            // before any SQL runs.
            Timestamp currentTimestamp = groupAccessTokenBObj.retrieveEObj().getLastUpdateDt();
            if (!oldTimestamp.equals(currentTimestamp)) {
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "FVERR",
                        "14322", control, new String[0], "", errHandler);
            }
            if ((theDWLPrePostObject.isSkipExecutionFlag()) || theDWLPrePostObject.isRedundantObject()) {
                postExecute(theDWLPrePostObject);
                groupAccessTokenBObj.updateRecord();
                groupAccessTokenBObj.setStatus(status);
                return (groupAccessTokenBObj);
            }

            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // Values for DEFAULT_IND, END_DT, LAST_UPDATE_DT and LAST_UPDATE_USER, followed by the
            // ID for the WHERE clause.
            Object[] input = new Object[5];
            input[0] = groupAccessTokenBObj.getDefaultAccessTokenIndicator();
            input[1] = DWLFunctionUtils.getTimestampFromTimestampString(groupAccessTokenBObj.getEndDate());
            input[2] = now;
            input[3] = groupAccessTokenBObj.getGroupAccessTokenLastUpdateUser();
            input[4] = groupAccessTokenBObj.getGroupAccessTokenId();

            int updateInt;
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                updateInt = conn
                        .update("Update GroupAccessToken set DEFAULT_IND = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? WHERE GROUP_ACC_TOKEN_ID = ?",
                                input);
            }

            finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }

            // Zero rows means no matching ID. This is reported as UPDERR 13514 after
            // post-processing.
            if (updateInt == 0) {
                postExecute(theDWLPrePostObject);
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "UPDERR",
                        "13514", control, new String[0], "", errHandler);
            }
            // Updated only after a successful write, keeping the object aligned with the stored
            // LAST_UPDATE_DT.
            groupAccessTokenBObj.setGroupAccessTokenLastUpdateDate(now);

            postExecute(theDWLPrePostObject);
            groupAccessTokenBObj.updateRecord();
            groupAccessTokenBObj.setStatus(status);

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "UPDERR", "35815", control, new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();
        }
        return groupAccessTokenBObj;
    }

    /**
     * Reads one access token by ID, either from ACCESSTOKEN or, for an as-of inquiry, from
     * H_ACCESSTOKEN. The first mapped row becomes the result. Read failures use reason code 35801.
     */
    @Override
    public AccessTokenBObj getAccessToken(String accessTokenId, DWLControl control) throws DWLBaseException {
        Vector vector = null;
        // Read methods always start a new status, since there is no incoming object to take one
        // from.
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            // A blank ID is reported as READERR 35801 before any pre-processing, so pre-processors
            // never see an empty inquiry.
            checkParam(accessTokenId, "35801", status, control);

            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAccessorToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // Pre and post processors receive the ID through the inquiry params; no current object
            // is set before the read.
            theDWLPrePostObject.setInquiryParams(new String[] { accessTokenId });

            /**
             * Execute all pre-processing objects.
             */
            preExecute(theDWLPrePostObject);

            // When pre-processing skips the read, its current object, whatever it placed there, is
            // returned as the result.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (AccessTokenBObj) theDWLPrePostObject.getCurrentObject();
            }
            String sql = null;
            // The as-of date travels in the control map. A blank or absent value selects the
            // current table.
            String asOfDate = (String) control.get("inquire_as_of_date");
            Object[] param = null;
            if (StringUtils.isNonBlank(asOfDate)) {
                param = new Object[3];
                // The ID is bound as a Long. A non-numeric ID such as "12a" throws
                // NumberFormatException, which the generic catch reports as READERR 35801.
                param[0] = new Long(accessTokenId);
                Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
                // The as-of time is converted to UTC when that is enabled for the control's
                // default time zone. It is bound twice because the SQL tests it in two predicates.
                t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, control.getDefaultTimeZone());
                param[1] = t;
                param[2] = t;

                // A history row matches when the as-of time lies between its LAST_UPDATE_DT and
                // H_END_DT, or when it is still open (H_END_DT null) and began at or before that
                // time. Example: a row spanning times 100 to 200 matches as-of 150.
                sql = "SELECT H_ACCESS_TOKEN_ID HIST_ACCESS_TOKEN_ID, H_ACTION_CODE H_ACTION_CODE, H_CREATED_BY H_CREATED_BY, H_CREATE_DT H_CREATE_DT, H_END_DT H_END_DT, ACCESS_TOKEN_ID, ACCESS_TOKEN_VALUE, GLOBAL_IND, START_DT, END_DT, LAST_UPDATE_DT,LAST_UPDATE_USER FROM H_ACCESSTOKEN WHERE ACCESS_TOKEN_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
            } else {
                param = new Object[1];
                param[0] = (new Long(accessTokenId));
                sql = "SELECT ACCESS_TOKEN_ID, ACCESS_TOKEN_VALUE, GLOBAL_IND, START_DT, END_DT, LAST_UPDATE_DT,LAST_UPDATE_USER FROM ACCESSTOKEN WHERE ACCESS_TOKEN_ID = ?";
            }

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                ResultSet rs = null;

                rs = conn.queryResults(sql, param);

                // The processor turns each result row into an AccessTokenBObj, so the vector holds
                // one object per matched row.
                processor = new AccessTokenResultSetProcessor();
                vector = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }

            // Only the first row is used. With no rows the current object is left untouched, so
            // the method returns whatever the pre and post processors left there.
            if (vector.size() > 0) {
                theDWLPrePostObject.setCurrentObject(vector.elementAt(0));
            }

            postExecute(theDWLPrePostObject);

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Unexpected failures, including a bad numeric ID, share reason code 35801 with the
            // blank-ID check.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "READERR", "35801", control, new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();

        }

        return (AccessTokenBObj) theDWLPrePostObject.getCurrentObject();

    }

    /**
     * Reads one user-access-token link by ID from USERACCESSTOKEN, or from H_USERACCESSTOKEN when
     * an as-of date is set. A blank ID gives 35808 and read failures give 35802.
     */
    @Override
    public UserAccessTokenBObj getUserAccessToken(String userAccessTokenId, DWLControl control) throws DWLBaseException {
        Vector vector = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            checkParam(userAccessTokenId, "35808", status, control);

            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getUserAccessToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[] { userAccessTokenId });
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (UserAccessTokenBObj) theDWLPrePostObject.getCurrentObject();
            }
            String sql = null;
            String asOfDate = (String) control.get("inquire_as_of_date");
            Object[] param = null;
            if (StringUtils.isNonBlank(asOfDate)) {
                Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
                t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, control.getDefaultTimeZone());
                param = new Object[3];
                // The ID is bound as a Long, so a non-numeric ID fails in the generic catch with
                // READERR 35802.
                param[0] = new Long(userAccessTokenId);
                param[1] = t;
                param[2] = t;
                // Same as-of window as the other history reads: a bounded row matches when the
                // time lies within it, an open row when the time is at or after its
                // LAST_UPDATE_DT.
                sql = "SELECT H_ACTION_CODE H_ACTION_CODE, H_CREATED_BY H_CREATED_BY, H_CREATE_DT H_CREATE_DT, H_END_DT H_END_DT, USER_ACC_TOKEN_ID, ACCESS_TOKEN_ID, USER_PROFILE_ID, DEFAULT_IND, START_DT, END_DT, LAST_UPDATE_DT FROM H_USERACCESSTOKEN WHERE USER_ACC_TOKEN_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
            } else {
                param = new Object[1];
                param[0] = (new Long(userAccessTokenId));
                sql = "SELECT USER_ACC_TOKEN_ID, ACCESS_TOKEN_ID, USER_PROFILE_ID, DEFAULT_IND, START_DT, END_DT, LAST_UPDATE_DT FROM USERACCESSTOKEN WHERE USER_ACC_TOKEN_ID = ?";
            }
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                ResultSet rs = null;
                rs = conn.queryResults(sql, param);

                processor = new UserAccessTokenResultSetProcessor();
                vector = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }

            // Only the first mapped row becomes the result; an empty result leaves the current
            // object as it was.
            if (vector.size() > 0) {
                theDWLPrePostObject.setCurrentObject(vector.elementAt(0));
            }

            postExecute(theDWLPrePostObject);

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "READERR", "35802", control, new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();
        }

        return (UserAccessTokenBObj) theDWLPrePostObject.getCurrentObject();

    }

    /**
     * Reads one group-access-token link by ID from GROUPACCESSTOKEN, or from H_GROUPACCESSTOKEN
     * for an as-of inquiry. A blank ID gives 35809 and read failures give 35805.
     */
    @Override
    public GroupAccessTokenBObj getGroupAccessToken(String groupAccessTokenId, DWLControl control)
            throws DWLBaseException {
        Vector vector = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            checkParam(groupAccessTokenId, "35809", status, control);

            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getGroupAccessToken_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[] { groupAccessTokenId });
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (GroupAccessTokenBObj) theDWLPrePostObject.getCurrentObject();
            }
            String sql = null;
            String asOfDate = (String) control.get("inquire_as_of_date");
            Object[] param = null;
            if (StringUtils.isNonBlank(asOfDate)) {
                Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
                t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, control.getDefaultTimeZone());
                param = new Object[3];
                // A non-numeric ID fails here and is reported through the generic catch as READERR
                // 35805.
                param[0] = new Long(groupAccessTokenId);
                param[1] = t;
                param[2] = t;
                sql = "SELECT H_ACTION_CODE H_ACTION_CODE, H_CREATED_BY H_CREATED_BY, H_CREATE_DT H_CREATE_DT, H_END_DT H_END_DT, GROUP_ACC_TOKEN_ID, ACCESS_TOKEN_ID, GROUP_PROFILE_ID, DEFAULT_IND, START_DT, END_DT, LAST_UPDATE_DT FROM H_GROUPACCESSTOKEN WHERE GROUP_ACC_TOKEN_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
            } else {
                param = new Object[1];
                param[0] = (new Long(groupAccessTokenId));
                sql = "SELECT GROUP_ACC_TOKEN_ID, ACCESS_TOKEN_ID, GROUP_PROFILE_ID, DEFAULT_IND, START_DT, END_DT, LAST_UPDATE_DT FROM GROUPACCESSTOKEN WHERE GROUP_ACC_TOKEN_ID = ?";
            }
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                ResultSet rs = null;
                rs = conn.queryResults(sql, param);
                processor = new GroupAccessTokenResultSetProcessor();
                vector = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }

            // The first row is taken as the answer; with none, the pre and post processors'
            // current object is returned as is.
            if (vector.size() > 0) {
                theDWLPrePostObject.setCurrentObject(vector.elementAt(0));
            }

            postExecute(theDWLPrePostObject);

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "READERR", "35805", control, new String[0], "", errHandler);
        } finally {
            if (query != null)
                query.close();
        }
        return (GroupAccessTokenBObj) theDWLPrePostObject.getCurrentObject();

    }

    /**
     * Lists a user's access-token links by joining the user profile on USER_ID, optionally as of a
     * date or filtered by end date. Errors use reason codes 35810 and 35806. This method never
     * closes the query field.
     */
    @Override
    public Vector getAllUserAccessTokens(String userId, String filter, DWLControl control) throws DWLBaseException {

        Vector vector = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        try {
            // A blank user ID is only recorded in the status, so the filter is still checked.
            // checkFilter reports its own errors at once, with this same status.
            checkParamAddErrorStatus(userId, "35810", status, control);
            checkFilter(filter, status, control);

            // Errors collected so far are raised together as a plain DWLBaseException carrying the
            // status. The catch below logs and rethrows it.
            if ((status.getDwlErrorGroup() != null) && (status.getDwlErrorGroup().size() > 0)) {
                DWLBaseException baseEx = new DWLBaseException();
                baseEx.setStatus(status);
                throw baseEx;
            }

            theTCRMPrePostObject.setActionCategoryString("view");
            theTCRMPrePostObject.setCurrentTransactionName("getAllUserAccessToken_COMPONENT");
            theTCRMPrePostObject.setDWLControl(control);
            theTCRMPrePostObject.setProcessLevel("Component");
            theTCRMPrePostObject.setValidationFlag(false);
            theTCRMPrePostObject.setStatus(status);
            // The inquiry params hold the caller's spelling, because the ID is upper-cased only
            // after pre-processing.
            theTCRMPrePostObject.setInquiryParams(new String[] { userId, filter });
            preExecute(theTCRMPrePostObject);

            if (theTCRMPrePostObject.isSkipExecutionFlag()) {
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();
            }

            String sql = null;
            // user ids are stored in upper case by the security service
            userId = userId.toUpperCase();
            String asOfDate = (String) control.get("inquire_as_of_date");
            Object[] param = null;
            // An as-of date takes precedence over the filter. The filter has been validated but
            // does not narrow the history query.
            if (StringUtils.isNonBlank(asOfDate)) {
                Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
                t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, control.getDefaultTimeZone());
                param = new Object[3];
                param[0] = userId;
                param[1] = t;
                param[2] = t;
                sql = "SELECT A.H_ACTION_CODE H_ACTION_CODE, A.H_CREATED_BY H_CREATED_BY, A.H_CREATE_DT H_CREATE_DT, A.H_END_DT H_END_DT, A.USER_ACC_TOKEN_ID, A.ACCESS_TOKEN_ID, A.USER_PROFILE_ID, A.DEFAULT_IND, A.START_DT, A.END_DT, A.LAST_UPDATE_DT FROM H_userAccessToken A, UserProfile B Where A.USER_PROFILE_ID=B.USER_PROFILE_ID and B.USER_ID = ? AND (( ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT ) OR ( ? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL ))";

            } else if (filter.equalsIgnoreCase("ACTIVE")) {
                // ACTIVE keeps links with no end date or an end date after now.
                param = new Object[2];
                param[0] = userId;
                param[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT A.USER_ACC_TOKEN_ID, A.ACCESS_TOKEN_ID, A.USER_PROFILE_ID, A.DEFAULT_IND, A.START_DT, A.END_DT, A.LAST_UPDATE_DT FROM userAccessToken A, userProfile B Where A.USER_PROFILE_ID=B.USER_PROFILE_ID and B.USER_ID = ? AND (A.END_DT is null OR A.END_DT > ?)";
            } else if (filter.equalsIgnoreCase("INACTIVE")) {
                // INACTIVE keeps links whose end date is before now. A row ending exactly now is
                // in neither list, and a null end date is only ever ACTIVE.
                param = new Object[2];
                param[0] = userId;
                param[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT A.USER_ACC_TOKEN_ID, A.ACCESS_TOKEN_ID, A.USER_PROFILE_ID, A.DEFAULT_IND, A.START_DT, A.END_DT, A.LAST_UPDATE_DT FROM userAccessToken A, userProfile B Where A.USER_PROFILE_ID=B.USER_PROFILE_ID and B.USER_ID = ? AND A.END_DT < ?";
            } else {
                // Reached only for ALL, the one value checkFilter still allows; it applies no date
                // condition.
                param = new Object[1];
                param[0] = userId;
                sql = "SELECT A.USER_ACC_TOKEN_ID, A.ACCESS_TOKEN_ID, A.USER_PROFILE_ID, A.DEFAULT_IND, A.START_DT, A.END_DT, A.LAST_UPDATE_DT FROM userAccessToken A, userProfile B Where A.USER_PROFILE_ID=B.USER_PROFILE_ID and B.USER_ID = ?";
            }
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                ResultSet rs = null;
                rs = conn.queryResults(sql, param);

                processor = new UserAccessTokenResultSetProcessor();
                vector = processor.getObjectFromResultSet(rs);
            }

            finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }

            // An empty result is not stored. The method returns the current object left by the pre
            // and post processors instead of an empty vector.
            if (vector.size() == 0) {
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();
            }

            // The whole vector, not a single element, becomes the current object seen by
            // post-processing and returned.
            theTCRMPrePostObject.setCurrentObject(vector);
            postExecute(theTCRMPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Unexpected failures are reported as READERR 35806.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "READERR", "35806", control, new String[0], "", errHandler);
        }
        return (Vector) theTCRMPrePostObject.getCurrentObject();
    }

    /**
     * Lists a group's access-token links by joining GroupProfile on Group_Name, using the same
     * as-of and filter rules as getAllUserAccessTokens. Errors use reason codes 35811 and 35807.
     */
    @Override
    public Vector getAllGroupAccessTokens(String groupName, String filter, DWLControl control) throws DWLBaseException {

        Vector vector = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        try {
            // A blank group name is recorded without throwing, so an invalid filter is still
            // reported in the same status.
            checkParamAddErrorStatus(groupName, "35811", status, control);
            checkFilter(filter, status, control);
            if ((status.getDwlErrorGroup() != null) && (status.getDwlErrorGroup().size() > 0)) {
                DWLBaseException baseEx = new DWLBaseException();
                baseEx.setStatus(status);
                throw baseEx;
            }

            theTCRMPrePostObject.setActionCategoryString("view");
            theTCRMPrePostObject.setCurrentTransactionName("getAllGroupAccessToken_COMPONENT");
            theTCRMPrePostObject.setDWLControl(control);
            theTCRMPrePostObject.setProcessLevel("Component");
            theTCRMPrePostObject.setValidationFlag(false);
            theTCRMPrePostObject.setStatus(status);
            // Inquiry params carry the original group name; upper-casing happens after
            // pre-processing.
            theTCRMPrePostObject.setInquiryParams(new String[] { groupName, filter });
            preExecute(theTCRMPrePostObject);

            if (theTCRMPrePostObject.isSkipExecutionFlag()) {
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();
            }

            String sql = null;
            // group names are stored in upper case by the security service
            groupName = groupName.toUpperCase();
            String asOfDate = (String) control.get("inquire_as_of_date");
            Object[] param = null;
            if (StringUtils.isNonBlank(asOfDate)) {
                Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
                t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, control.getDefaultTimeZone());
                param = new Object[3];
                param[0] = groupName;
                param[1] = t;
                param[2] = t;
                // With an as-of date, every history link for the group valid at that time is
                // returned, whatever the filter says.
                sql = "SELECT A.H_ACTION_CODE H_ACTION_CODE, A.H_CREATED_BY H_CREATED_BY, A.H_CREATE_DT H_CREATE_DT, A.H_END_DT H_END_DT, A.GROUP_ACC_TOKEN_ID, A.ACCESS_TOKEN_ID, A.GROUP_PROFILE_ID, A.DEFAULT_IND, A.START_DT, A.END_DT, A.LAST_UPDATE_DT From H_GroupAccessToken A, GroupProfile B Where A.GROUP_PROFILE_ID = B.GROUP_PROFILE_ID and B.Group_Name = ? AND (( ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT ) OR ( ? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL ))";

            } else if (filter.equalsIgnoreCase("ACTIVE")) {
                param = new Object[2];
                param[0] = groupName;
                param[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT A.GROUP_ACC_TOKEN_ID, A.ACCESS_TOKEN_ID, A.GROUP_PROFILE_ID, A.DEFAULT_IND, A.START_DT, A.END_DT, A.LAST_UPDATE_DT From GroupAccessToken A, GroupProfile B Where A.GROUP_PROFILE_ID = B.GROUP_PROFILE_ID and B.Group_Name = ? AND (A.END_DT is null OR A.END_DT > ?)";
            } else if (filter.equalsIgnoreCase("INACTIVE")) {
                // INACTIVE uses a strict "before now" test, so open-ended links never appear here.
                param = new Object[2];
                param[0] = groupName;
                param[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT A.GROUP_ACC_TOKEN_ID, A.ACCESS_TOKEN_ID, A.GROUP_PROFILE_ID, A.DEFAULT_IND, A.START_DT, A.END_DT, A.LAST_UPDATE_DT From GroupAccessToken A, GroupProfile B Where A.GROUP_PROFILE_ID = B.GROUP_PROFILE_ID and B.Group_Name = ? AND A.END_DT < ?";
            } else {
                param = new Object[1];
                param[0] = groupName;
                sql = "SELECT A.GROUP_ACC_TOKEN_ID, A.ACCESS_TOKEN_ID, A.GROUP_PROFILE_ID, A.DEFAULT_IND, A.START_DT, A.END_DT, A.LAST_UPDATE_DT From GroupAccessToken A, GroupProfile B Where A.GROUP_PROFILE_ID = B.GROUP_PROFILE_ID and B.Group_Name = ?";
            }

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                ResultSet rs = null;

                rs = conn.queryResults(sql, param);

                processor = new GroupAccessTokenResultSetProcessor();
                vector = processor.getObjectFromResultSet(rs);
            }

            finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }
            // With no rows, the vector is dropped and the current object from pre and post
            // processing is returned.
            if (vector.size() == 0) {
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();
            }

            theTCRMPrePostObject.setCurrentObject(vector);
            postExecute(theTCRMPrePostObject);

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Unexpected failures are reported as READERR 35807.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "READERR", "35807", control, new String[0], "", errHandler);
        }
        return (Vector) theTCRMPrePostObject.getCurrentObject();
    }

    /**
     * Lists access tokens across all IDs, by as-of date or by filter. It validates only the
     * filter, and read failures use reason code 35816.
     */
    @Override
    public Vector getAllAccessTokens(String filter, DWLControl control) throws DWLBaseException {
        Vector vector = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        try {
            checkFilter(filter, status, control);
            // Only checkFilter can add errors here. Any error in the status is raised as a
            // DWLBaseException carrying that status.
            if ((status.getDwlErrorGroup() != null) && (status.getDwlErrorGroup().size() > 0)) {
                DWLBaseException baseEx = new DWLBaseException();
                baseEx.setStatus(status);
                throw baseEx;
            }

            theTCRMPrePostObject.setActionCategoryString("view");
            theTCRMPrePostObject.setCurrentTransactionName("getAllAccessToken_COMPONENT");
            theTCRMPrePostObject.setDWLControl(control);
            theTCRMPrePostObject.setProcessLevel("Component");
            theTCRMPrePostObject.setValidationFlag(false);
            theTCRMPrePostObject.setStatus(status);
            theTCRMPrePostObject.setInquiryParams(new String[] { filter });
            preExecute(theTCRMPrePostObject);

            if (theTCRMPrePostObject.isSkipExecutionFlag()) {
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();
            }

            String sql = null;
            String asOfDate = (String) control.get("inquire_as_of_date");
            Object[] param = null;
            if (StringUtils.isNonBlank(asOfDate)) {
                // Two parameters only, because the history query has no ID condition; both carry
                // the same converted as-of time.
                param = new Object[2];
                Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
                t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, control.getDefaultTimeZone());
                param[0] = t;
                param[1] = t;
                // Returns every history row valid at the as-of time, across all tokens, using the
                // same bounded-or-open window as the single reads.
                sql = "SELECT H_ACCESS_TOKEN_ID HIST_ACCESS_TOKEN_ID, H_ACTION_CODE H_ACTION_CODE, H_CREATED_BY H_CREATED_BY, H_CREATE_DT H_CREATE_DT, H_END_DT H_END_DT, ACCESS_TOKEN_ID, ACCESS_TOKEN_VALUE, GLOBAL_IND, START_DT, END_DT, LAST_UPDATE_DT,LAST_UPDATE_USER FROM H_ACCESSTOKEN WHERE ( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL )";
            } else if (filter.equalsIgnoreCase("ACTIVE")) {
                param = new Object[1];
                // The current system time is the cut-off: ACTIVE means no end date or an end date
                // after it.
                param[0] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT ACCESS_TOKEN_ID, ACCESS_TOKEN_VALUE, GLOBAL_IND, START_DT, END_DT, LAST_UPDATE_DT,LAST_UPDATE_USER FROM ACCESSTOKEN WHERE END_DT is null OR END_DT > ?";
            } else if (filter.equalsIgnoreCase("INACTIVE")) {
                param = new Object[1];
                param[0] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                sql = "SELECT ACCESS_TOKEN_ID, ACCESS_TOKEN_VALUE, GLOBAL_IND, START_DT, END_DT, LAST_UPDATE_DT,LAST_UPDATE_USER FROM ACCESSTOKEN WHERE END_DT < ?";
            } else {
                // ALL binds no parameters, so an empty array is passed.
                param = new Object[0];
                sql = "SELECT ACCESS_TOKEN_ID, ACCESS_TOKEN_VALUE, GLOBAL_IND, START_DT, END_DT, LAST_UPDATE_DT,LAST_UPDATE_USER FROM ACCESSTOKEN";
            }
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                ResultSet rs = null;
                rs = conn.queryResults(sql, param);
                processor = new AccessTokenResultSetProcessor();
                vector = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                }
            }

            // As in the other list reads, an empty result leaves the pre and post processors'
            // current object as the return value.
            if (vector.size() == 0) {
                postExecute(theTCRMPrePostObject);
                return (Vector) theTCRMPrePostObject.getCurrentObject();
            }

            theTCRMPrePostObject.setCurrentObject(vector);
            postExecute(theTCRMPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
                    "READERR", "35816", control, new String[0], "", errHandler);
        }
        return (Vector) theTCRMPrePostObject.getCurrentObject();
    }

    /**
     * Resolves EXCEPTION_DUPLICATE_KEY from the common strings bundle, filling its placeholders
     * from errParams in order.
     */
    private String buildDupThrowableMessage(String[] errParams) {
        return ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings",
                "AdminServices", EXCEPTION_DUPLICATE_KEY, errParams);
    }

    /**
     * Rejects a value that fails StringUtils.isNonBlank, reporting READERR with the caller's
     * reason code through throwDWLBaseException.
     */
    private void checkParam(String param, String errReasonCode, DWLStatus status, DWLControl control)
            throws DWLBaseException {
        if (!StringUtils.isNonBlank(param)) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR",
                    errReasonCode, control, new String[0], "", errHandler);
        }

    }

    /**
     * Records the same READERR as checkParam but only adds it to the status, so the caller can run
     * more checks and raise everything at once.
     */
    private void checkParamAddErrorStatus(String param, String errReasonCode, DWLStatus status, DWLControl control)
            throws DWLBaseException {
        if (!StringUtils.isNonBlank(param)) {
            DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR", errReasonCode, control, errHandler);
        }

    }

    /**
     * Accepts only ACTIVE, INACTIVE or ALL, ignoring case. A blank filter gives READERR 895 and
     * any other value gives READERR 604; for example "active" passes and "OPEN" gives 604.
     */
    private void checkFilter(String filter, DWLStatus status, DWLControl control) throws DWLBaseException {
        if (!StringUtils.isNonBlank(filter)) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR", "895",
                    control, new String[0], "", errHandler);
        } else if ((!(filter.equalsIgnoreCase("ACTIVE") || filter.equalsIgnoreCase("INACTIVE")) && !filter
                .equalsIgnoreCase("ALL"))) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR", "604",
                    control, errHandler);
        }
    }
}
