/*
 * Reads and writes security administration records: group profiles, user profiles, the links
 * between them, and group and user access to business transaction types. It does this with plain
 * SQL over QueryConnection objects taken from DataManager, each opened and closed within the
 * method that uses it. Every public add, update and read runs a DWLPrePostObject cycle: preExecute
 * may ask to skip the work, the SQL runs, then postExecute sees the outcome. Adds take a supplied
 * key or generate one, stamp one timestamp on both object and row, and call themselves again on a
 * duplicate key when doDuplicatedKeyRetry allows it. Updates compare the object's last update
 * timestamp with its before image, so a before image must be set first; loadBeforeImage sets it
 * for group profiles, links and nested user profiles. Reads switch to the H_ history tables when
 * the control carries inquire_as_of_date, and group profile reads attach links and user profiles
 * by inquiry level.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.IDWLResultSetProcessor;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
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
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

/**
 * Public operations come from IDWLAdminSecurity; preExecute, postExecute, getSuppliedIdPKFromBObj
 * and isDuplicateKeyException are not defined here and are inherited.
 */
public class DWLAdminSecurityComponent extends DWLAdminCommonComponent implements IDWLAdminSecurity {

	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n"
			+ "(c) Copyright Example Corp. 2004, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Code type name handed to getCodeTypeByCode when the two populateTypeValues methods turn a
	 * business transaction type code into its value.
	 */
	private static final String CDBUSINESSTXTP = "CdBusinessTxTp";
	/**
	 * Error handler obtained once per instance in the constructor and passed to every
	 * DWLExceptionUtils throw call in the class.
	 */
	private IDWLErrorMessage errHandler;
	/**
	 * Assigned by every read method except getGroupAccess, which declares a local of the same
	 * name, right before it turns a ResultSet into business objects. Because the field belongs to
	 * the instance and each read overwrites it, its value only matters between that assignment and
	 * the call on the next line.
	 */
	private IDWLResultSetProcessor processor = null;

	/**
	 * Message key that buildDupThrowableMessage resolves for duplicate key errors.
	 */
	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";

	/**
	 * Only the error handler is set up here; the processor starts null and is assigned by the
	 * reads.
	 */
	public DWLAdminSecurityComponent() {
		errHandler = DWLClassFactory.getErrorHandler();
	}

	/**
	 * * This method accepts DWGroupProfileBObj and inserts a record into the
	 * * target database. * * @param DWGroupProfileBObj * @return
	 * DWGroupProfileBObj * @exception DWLBaseException
	 */
	@Override
	public DWLGroupProfileBObj addGroupProfile(
			DWLGroupProfileBObj theDWLGroupProfileBObj) throws DWLBaseException {
		// The object's own status is reused when present. A new one is created otherwise and set
		// back on the object only at the end of the successful and skip paths, unlike
		// addUserGroupProfile, which sets it at once.
		DWLStatus status = theDWLGroupProfileBObj.getStatus();
		status = status == null ? (new DWLStatus()) : status;
		// The pre/post object carries the action category, target object, transaction name,
		// control, process level and status that preExecute and postExecute receive. Validation is
		// switched on for every add and update and off for every read.
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		DWLControl control = theDWLGroupProfileBObj.getControl();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLGroupProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addGroupProfile_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);

			theDWLPrePostObject.setStatus(status);
			// preExecute may set the skip flag. Then no id is assigned and no row is written, but
			// postExecute and addRecord still run, so the caller gets the object back marked as
			// added.
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLGroupProfileBObj.addRecord();
				theDWLGroupProfileBObj.setStatus(status);
				return theDWLGroupProfileBObj;
			}

			// A primary key supplied with the object wins; a null or empty result falls through to
			// the ID factory.
			strPluggableID = getSuppliedIdPKFromBObj(theDWLGroupProfileBObj);

			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				theDWLGroupProfileBObj.setGroupProfileId(strPluggableID);
			} else {
				// Generating the  PK ID for group profile table
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				// strPluggableID stays null for a generated key and keeps the supplied key
				// otherwise. The duplicate-key handler passes exactly this value to
				// doDuplicatedKeyRetry when deciding whether to try again.
				strPluggableID = null;
				// The factory result is cast to Long and stored as its decimal string, the same
				// form that is parsed back with new Long when the SQL parameters are built.
				theDWLGroupProfileBObj
						.setGroupProfileId((((Long) idFactory
								.generateID(theDWLGroupProfileBObj.getControl()))
								.toString()));
			}

			// One timestamp serves both the object and the LAST_UPDATE_DT column, so the in-memory
			// date equals the stored one and a later update's concurrency check can match it.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());

			// Set before the insert, so the object carries the timestamp even if the insert then
			// fails.
			theDWLGroupProfileBObj.setGroupProfileLastUpdateDate(now);
			// inserting group profile record
			Object input[] = new Object[4];
			// The string id is parsed to Long. A non-numeric id raises NumberFormatException,
			// which the generic catch at the end reports as an insert error.
			input[0] = new Long(
					theDWLGroupProfileBObj.getGroupProfileId());
			// Group names are stored upper-case, which is why getGroupProfileByName and
			// updateGroupProfile upper-case the name too. A null name fails here and ends as an
			// insert error.
			input[1] = theDWLGroupProfileBObj
					.getGroupProfileName().toUpperCase();
			input[2] = theDWLGroupProfileBObj
					.getGroupProfileDescription();
			input[3] = now;

			// The array above follows this column list in order: id, name, description, timestamp.
			String sql = "INSERT INTO GROUPPROFILE(GROUP_PROFILE_ID,GROUP_NAME,DESCRIPTION,LAST_UPDATE_DT) VALUES(?,?,?,?)";

			QueryConnection connection = null;

			// Each statement uses its own connection, closed in the finally even when the insert
			// throws; the SQLException then reaches the outer catch.
			connection = DataManager.getInstance()
					.getQueryConnection();
			try {
				connection.update(sql, input);
			} finally {
				closeConnection(connection);
			}

			// inserting user group profile stuff
			Vector ugpVec = new Vector();
			// Links listed on the group profile are inserted only after the group profile row,
			// each stamped with the new group profile id first.
			ugpVec = theDWLGroupProfileBObj.getItemsDWLUserGroupProfileBObj();
			DWLUserGroupProfileBObj theUGPBObj = null;
			for (int i = 0; i < ugpVec.size(); i++) {
				theUGPBObj = (DWLUserGroupProfileBObj) ugpVec.elementAt(i);
				// The id is copied into both the link's entity object and its business object, the
				// entity value being read from the parent's entity object.
				theUGPBObj.getEObjDWLUserGroupProfile().setGroupProfileId(
						theDWLGroupProfileBObj.getEObjDWLGroupProfile()
								.getGroupProfileId());
				theUGPBObj.setGroupProfileId(theDWLGroupProfileBObj
						.getGroupProfileId());
				// Each link goes through the full addUserGroupProfile cycle, including its own
				// preExecute and any nested user profile. A failure there arrives as a
				// DWLBaseException after the group profile row was already written by this method.
				addUserGroupProfile(theUGPBObj);
			}

			// postExecute and addRecord run only after the group profile and every listed link
			// have been written.
			postExecute(theDWLPrePostObject);
			theDWLGroupProfileBObj.addRecord();
			theDWLGroupProfileBObj.setStatus(status);
			return theDWLGroupProfileBObj;
		} catch (SQLException sqlEx) {
			// addUserGroupProfile catches its own SQLException, so one seen here did not come from
			// a link insert. On a duplicate key the whole method runs again on the same object
			// when doDuplicatedKeyRetry agrees, repeating preExecute, key selection, the insert
			// and the link adds, and its result becomes the return value.
			if (isDuplicateKeyException(sqlEx)
					&& (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							theDWLGroupProfileBObj.getControl())))
				theDWLGroupProfileBObj = addGroupProfile(theDWLGroupProfileBObj);
			else if (isDuplicateKeyException(sqlEx)) {
				// Without a retry the duplicate is logged and reported with the object's id and
				// class name as message parameters, on the object's status. Any other SQL error is
				// wrapped in DWLInsertException on a fresh DWLStatus rather than the object's
				// status.
				DWLExceptionUtils.log(sqlEx);
				String errParams[] = new String[2];
				errParams[0] = theDWLGroupProfileBObj
						.getGroupProfileId();
				errParams[1] = theDWLGroupProfileBObj
						.getClass().getName();
				DWLExceptionUtils
						.throwDWLDuplicateKeyException(
								new DWLDuplicateKeyException(
										buildDupThrowableMessage(errParams)),
								status, 9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"DKERR",
								"12",
								theDWLGroupProfileBObj.getControl(),
								errHandler);
			} else
				DWLExceptionUtils
						.throwDWLBaseException(
								sqlEx,
								new DWLInsertException(sqlEx.toString()),
								new DWLStatus(),
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"INSERR",
								"12114",
								theDWLGroupProfileBObj.getControl(),
								(new String[0]),
								sqlEx.toString(), errHandler);
		} catch (DWLBaseException baseEx) {
			// Errors already in DWLBaseException form, such as those raised by the nested link
			// adds, are logged and rethrown unchanged so their own codes survive.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Anything else, such as a NumberFormatException from an id or a NullPointerException
			// from a missing name, becomes an insert error on the object's status.
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLInsertException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"INSERR",
							"12114",
							theDWLGroupProfileBObj.getControl(),
							(new String[0]), "", errHandler);
		}
		// Reached after the duplicate-key retry, which replaced the local reference with the
		// retried call's result.
		return theDWLGroupProfileBObj;
	}

	/**
	 * * This method accepts DWLUserProfileBObj and inserts a record into the
	 * target database. * * @param DWLUserProfileBObj * @return
	 * DWLUserProfileBObj * @exception DWLBaseException
	 */
	@Override
	public DWLUserProfileBObj addUserProfile(
			DWLUserProfileBObj theDWLUserProfileBObj) throws DWLBaseException {
		// Same status handling as addGroupProfile: a newly created status only reaches the object
		// on the successful and skip paths.
		DWLStatus status = theDWLUserProfileBObj.getStatus();
		status = status == null ? (new DWLStatus()) : status;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		DWLControl control = theDWLUserProfileBObj.getControl();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLUserProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addUserProfile_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);

			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// A skip means no key, no timestamp and no row, yet addRecord still marks the object
			// as added.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLUserProfileBObj.addRecord();
				theDWLUserProfileBObj.setStatus(status);
				return theDWLUserProfileBObj;
			}
			// Key selection mirrors addGroupProfile: a non-empty supplied key is used as is.
			strPluggableID = getSuppliedIdPKFromBObj(theDWLUserProfileBObj);

			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				theDWLUserProfileBObj.setUserProfileId(strPluggableID);
			} else {
				// Generating the PK ID for user profile table
				IDWLIDFactory idFactory = DWLClassFactory
						.getIDFactory();
				// The generated key passes through strPluggableID only to set it on the object.
				strPluggableID = (((Long) idFactory
						.generateID(theDWLUserProfileBObj.getControl()))
						.toString());
				theDWLUserProfileBObj.setUserProfileId(strPluggableID);
				// Cleared right after use so a generated key reaches doDuplicatedKeyRetry as null,
				// the same as in addGroupProfile.
				strPluggableID = null;
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());

			// The object gets the same timestamp that is written to LAST_UPDATE_DT below.
			theDWLUserProfileBObj.setUserProfileLastUpdateDate(now);

			// insert row in user profile
			Object input[] = new Object[6];
			input[0] = new Long(
					theDWLUserProfileBObj.getUserProfileId());
			// User ids are stored upper-case; getUserProfileByUserId and updateUserProfile
			// upper-case theirs too, so lookups match whatever case the caller used. A null user
			// id fails here and is reported as an insert error.
			input[1] = theDWLUserProfileBObj
					.getUserId().toUpperCase();
			// CONT_ID is optional: a null party id is bound as SQL null, and any other value must
			// parse as a Long.
			if (theDWLUserProfileBObj.getPartyId() != null)
				input[2] = new Long(
						theDWLUserProfileBObj.getPartyId());
			else
				input[2] = theDWLUserProfileBObj
						.getPartyId();

			input[3] = theDWLUserProfileBObj
					.getPasswordValue();
			input[4] = theDWLUserProfileBObj
					.getUserProfileDescription();
			input[5] = now;

			// The array follows this column list in order: id, user id, party id, password,
			// description, timestamp.
			String sql = "INSERT INTO USERPROFILE(USER_PROFILE_ID,USER_ID,CONT_ID,PASSWORD_VALUE,DESCRIPTION,LAST_UPDATE_DT) VALUES(?,?,?,?,?,?)";

			QueryConnection connection = null;
			connection = DataManager.getInstance()
					.getQueryConnection();
			try {
				connection.update(sql, input);
			} finally {
				closeConnection(connection);
			}

			// There are no child records here; the return sits after the try so the normal path
			// and the retry path share it.
			postExecute(theDWLPrePostObject);
			theDWLUserProfileBObj.addRecord();
			theDWLUserProfileBObj.setStatus(status);

		} catch (SQLException sqlEx) {
			// A duplicate key reruns the whole add on the same object when doDuplicatedKeyRetry
			// agrees; the retried call's result replaces the local reference and is returned.
			if (isDuplicateKeyException(sqlEx)
					&& (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							theDWLUserProfileBObj.getControl())))
				theDWLUserProfileBObj = addUserProfile(theDWLUserProfileBObj);
			else if (isDuplicateKeyException(sqlEx)) {
				// A duplicate without retry is logged and reported with the user profile id and
				// class name; other SQL errors become insert errors on a fresh DWLStatus.
				DWLExceptionUtils.log(sqlEx);
				String errParams[] = new String[2];
				errParams[0] = theDWLUserProfileBObj
						.getUserProfileId();
				errParams[1] = theDWLUserProfileBObj
						.getClass().getName();
				DWLExceptionUtils
						.throwDWLDuplicateKeyException(
								new DWLDuplicateKeyException(
										buildDupThrowableMessage(errParams)),
								status, 9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"DKERR",
								"12",
								theDWLUserProfileBObj.getControl(),
								errHandler);
			} else
				DWLExceptionUtils
						.throwDWLBaseException(
								sqlEx,
								new DWLInsertException(sqlEx.toString()),
								new DWLStatus(),
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"INSERR",
								"12115",
								theDWLUserProfileBObj.getControl(),
								(new String[0]),
								sqlEx.toString(), errHandler);
		} catch (DWLBaseException baseEx) {
			// Framework errors, including those from preExecute's callees, pass through unchanged
			// after logging.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Other exceptions, such as an unparsable party id, become insert errors on the
			// object's status.
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLInsertException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"INSERR",
							"12115",
							theDWLUserProfileBObj.getControl(),
							(new String[0]), "", errHandler);
		}
		return theDWLUserProfileBObj;
	}

	/**
	 * * This method accepts DWLUserGroupProfileBObj and inserts a record into
	 * the * target database. * * @param DWLUserGroupProfileBObj * @return
	 * DWLUserGroupProfileBObj * @exception DWLBaseException
	 */
	@Override
	public DWLUserGroupProfileBObj addUserGroupProfile(
			DWLUserGroupProfileBObj theDWLUserGroupProfileBObj)
			throws DWLBaseException {
		// Unlike the group and user profile adds, a missing status is put on the object at once,
		// so the object carries it even when an error is raised later.
		DWLStatus status = theDWLUserGroupProfileBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			theDWLUserGroupProfileBObj.setStatus(status);
		}
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		DWLControl control = theDWLUserGroupProfileBObj.getControl();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLUserGroupProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addUserGroupProfile_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// A nested user profile is inserted first, before this link's preExecute, so it is
			// written even when preExecute then asks to skip the link. Its id, supplied or
			// generated, becomes this link's user profile id; for example a generated 1001 ends up
			// in USER_PROFILE_ID below.
			DWLUserProfileBObj userProfile = theDWLUserGroupProfileBObj
					.getDWLUserProfileBObj();
			if (userProfile != null) {

				userProfile = addUserProfile(userProfile);
				theDWLUserGroupProfileBObj.setUserProfileId(userProfile
						.getUserProfileId());
			}

			// preExecute sees the link with its user profile id already filled in from the nested
			// add.
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLUserGroupProfileBObj.addRecord();
				theDWLUserGroupProfileBObj.setStatus(status);
				return theDWLUserGroupProfileBObj;
			}
			// Key selection and the nulling of a generated key follow addUserProfile.
			strPluggableID = getSuppliedIdPKFromBObj(theDWLUserGroupProfileBObj);

			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				theDWLUserGroupProfileBObj.setUserGroupProfileId(strPluggableID);
			} else {
				// Generating the PK ID for user group profile table
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				// The generated key is set on the object and then cleared from strPluggableID so
				// the retry check sees null.
				strPluggableID = (((Long) idFactory
						.generateID(theDWLUserGroupProfileBObj.getControl()))
						.toString());
				theDWLUserGroupProfileBObj.setUserGroupProfileId(strPluggableID);
				strPluggableID = null;
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			// The same timestamp is bound to LAST_UPDATE_DT below.
			theDWLUserGroupProfileBObj.setUserGroupProfileLastUpdateDate(now);

			// insert row in user group profile
			Object input[] = new Object[6];
			// All three ids must parse as Long; a null or non-numeric group or user profile id
			// raises NumberFormatException and ends as an insert error.
			input[0] = new Long(
					theDWLUserGroupProfileBObj.getUserGroupProfileId());
			input[1] = new Long(
					theDWLUserGroupProfileBObj.getGroupProfileId());
			input[2] = new Long(
					theDWLUserGroupProfileBObj.getUserProfileId());
			// ACTIVE_IND is written as given; the read filters later compare it with Y and N
			// ignoring case.
			input[3] = theDWLUserGroupProfileBObj
					.getUserGroupProfileActiveIndicator();
			input[4] = theDWLUserGroupProfileBObj
					.getUserGroupProfileDescription();
			input[5] = now;

			// Column order: link id, group profile id, user profile id, indicator, description,
			// timestamp, matching the array.
			String sql = "INSERT INTO USERGROUPPROFILE(USER_GRP_PROF_ID,GROUP_PROFILE_ID,USER_PROFILE_ID,ACTIVE_IND,DESCRIPTION,LAST_UPDATE_DT) VALUES(?,?,?,?,?,?)";

			QueryConnection connection = null;

			connection = DataManager.getInstance()
					.getQueryConnection();
			try {
				connection.update(sql, input);
			} finally {
				closeConnection(connection);
			}

			postExecute(theDWLPrePostObject);
			theDWLUserGroupProfileBObj.addRecord();
			theDWLUserGroupProfileBObj.setStatus(status);
		} catch (SQLException sqlEx) {
			// The nested addUserProfile handles its own SQLException, so one caught here came from
			// the link insert itself.
			if (isDuplicateKeyException(sqlEx)
					&& (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							theDWLUserGroupProfileBObj.getControl()))) {
				// The nested user profile was already added above, so it is detached while the
				// link alone is added again.
				DWLUserProfileBObj addedUserProfile = theDWLUserGroupProfileBObj
						.getDWLUserProfileBObj();
				theDWLUserGroupProfileBObj.setDWLUserProfileBObj(null);
				try {
					theDWLUserGroupProfileBObj = addUserGroupProfile(theDWLUserGroupProfileBObj);
				} finally {
					// Restored in finally so the caller's object keeps its user profile whether
					// the retry succeeds or throws. The retry writes the same user profile id,
					// because the detached call skips the nested add and keeps the id set earlier.
					theDWLUserGroupProfileBObj.setDWLUserProfileBObj(addedUserProfile);
				}
			} else if (isDuplicateKeyException(sqlEx)) {
				// A duplicate without retry is logged and reported with the link id and class
				// name; other SQL errors become insert errors on a fresh DWLStatus.
				DWLExceptionUtils.log(sqlEx);
				String errParams[] = new String[2];
				errParams[0] = theDWLUserGroupProfileBObj
						.getUserGroupProfileId();
				errParams[1] = theDWLUserGroupProfileBObj
						.getClass().getName();
				DWLExceptionUtils
						.throwDWLDuplicateKeyException(
								new DWLDuplicateKeyException(
										buildDupThrowableMessage(errParams)),
								status, 9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"DKERR",
								"12",
								theDWLUserGroupProfileBObj.getControl(),
								errHandler);
			} else
				DWLExceptionUtils
						.throwDWLBaseException(
								sqlEx,
								new DWLInsertException(sqlEx.toString()),
								new DWLStatus(),
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"INSERR",
								"12116",
								theDWLUserGroupProfileBObj.getControl(),
								(new String[0]),
								sqlEx.toString(), errHandler);
		} catch (DWLBaseException baseEx) {
			// Errors from the nested user profile add arrive here and are rethrown unchanged.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Any other failure, such as an unparsable id, is reported as an insert error on the
			// link's status.
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLInsertException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"INSERR",
							"12116",
							theDWLUserGroupProfileBObj.getControl(),
							(new String[0]), "", errHandler);
		}
		return theDWLUserGroupProfileBObj;
	}

	/**
	 * * This method accepts DWLGroupAccessBObj and inserts a record into the *
	 * target database. * * @param DWLGroupAccessBObj * @return
	 * DWLGroupAccessBObj * @exception DWLBaseException
	 */
	@Override
	public DWLGroupAccessBObj addGroupAccess(
			DWLGroupAccessBObj theDWLGroupAccessBObj) throws DWLBaseException {
		// A new status is not put on the object until the end of the successful or skip path.
		DWLStatus status = theDWLGroupAccessBObj.getStatus();
		if (status == null){
			status = new DWLStatus();
		}
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		DWLControl control = theDWLGroupAccessBObj.getControl();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLGroupAccessBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addGroupAccess_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);

			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLGroupAccessBObj.addRecord();
				theDWLGroupAccessBObj.setStatus(status);
				return theDWLGroupAccessBObj;
			}

			// Key selection follows addGroupProfile, so strPluggableID is null for a generated key
			// and holds the supplied key otherwise.
			strPluggableID = getSuppliedIdPKFromBObj(theDWLGroupAccessBObj);
			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				theDWLGroupAccessBObj.setGroupAccessId(strPluggableID);
			} else {
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				strPluggableID = null;
				theDWLGroupAccessBObj.setGroupAccessId((((Long) idFactory
						.generateID(theDWLGroupAccessBObj.getControl()))
						.toString()));
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			// The object's last update date is the same timestamp written to LAST_UPDATE_DT.
			theDWLGroupAccessBObj.setGroupAccessLastUpdateDate(now);

			// The array follows the insert's column list, in which the timestamp comes before the
			// last update user.
			Object input[] = new Object[6];
			input[0] = new Long(
					theDWLGroupAccessBObj.getGroupAccessId());
			input[1] = new Long(
					theDWLGroupAccessBObj.getGroupProfileId());
			// The business transaction type code must be numeric; reads later resolve its display
			// value through the code type helper.
			input[2] = new Long(
					theDWLGroupAccessBObj.getBusinessTxTpCode());
			input[3] = theDWLGroupAccessBObj
					.getGroupAccessActiveIndicator();
			input[4] = now;
			// The last update user is taken from the object as given; nothing here derives or
			// checks it.
			input[5] = theDWLGroupAccessBObj
					.getGroupAccessLastUpdateUser();

			String sql = "INSERT INTO GROUPACCESS(GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER) VALUES(?,?,?,?,?,?)";

			QueryConnection connection = null;

			connection = DataManager.getInstance()
					.getQueryConnection();
			try {
				connection.update(sql, input);
			} finally {
				closeConnection(connection);
			}

			postExecute(theDWLPrePostObject);
			theDWLGroupAccessBObj.addRecord();
			theDWLGroupAccessBObj.setStatus(status);
		} catch (SQLException sqlEx) {
			// Duplicate key handling matches the other adds: the whole method is retried when
			// allowed, otherwise the error names the access id and class name.
			if (isDuplicateKeyException(sqlEx)
					&& (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							theDWLGroupAccessBObj.getControl())))
				theDWLGroupAccessBObj = addGroupAccess(theDWLGroupAccessBObj);
			else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String errParams[] = new String[2];
				errParams[0] = theDWLGroupAccessBObj
						.getGroupAccessId();
				errParams[1] = theDWLGroupAccessBObj
						.getClass().getName();
				DWLExceptionUtils
						.throwDWLDuplicateKeyException(
								new DWLDuplicateKeyException(
										buildDupThrowableMessage(errParams)),
								status, 9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"DKERR",
								"12",
								theDWLGroupAccessBObj.getControl(),
								errHandler);
			} else
				DWLExceptionUtils
						.throwDWLBaseException(
								sqlEx,
								new DWLInsertException(sqlEx.toString()),
								new DWLStatus(),
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"INSERR",
								"12104",
								theDWLGroupAccessBObj.getControl(),
								(new String[0]),
								sqlEx.toString(), errHandler);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLInsertException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"INSERR",
							"12104",
							theDWLGroupAccessBObj.getControl(),
							(new String[0]), "", errHandler);
		}
		return theDWLGroupAccessBObj;
	}

	/**
	 * * This method accepts DWLUserAccessBObj and inserts a record into the *
	 * target database. * * @param DWLUserAccessBObj * @return
	 * DWLUserAccessBObj * @exception DWLBaseException
	 */
	@Override
	public DWLUserAccessBObj addUserAccess(
			DWLUserAccessBObj theDWLUserAccessBObj) throws DWLBaseException {
		// A new status is not put on the object until the end of the successful or skip path.
		DWLStatus status = theDWLUserAccessBObj.getStatus();
		if (status == null){
			status = new DWLStatus();
		}
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		DWLControl control = theDWLUserAccessBObj.getControl();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLUserAccessBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addUserAccess_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLUserAccessBObj.addRecord();
				theDWLUserAccessBObj.setStatus(status);
				return theDWLUserAccessBObj;
			}
			// Key selection follows addGroupProfile, leaving strPluggableID null for a generated
			// key.
			strPluggableID = getSuppliedIdPKFromBObj(theDWLUserAccessBObj);
			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				theDWLUserAccessBObj.setUserAccessId(strPluggableID);
			} else {
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				strPluggableID = null;
				theDWLUserAccessBObj.setUserAccessId((((Long) idFactory
						.generateID(theDWLUserAccessBObj.getControl()))
						.toString()));
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			theDWLUserAccessBObj.setUserAccessLastUpdateDate(now);

			// Unlike GROUPACCESS, this insert lists the business transaction type code before the
			// profile id, and the array follows that order.
			Object input[] = new Object[6];
			input[0] = new Long(
					theDWLUserAccessBObj.getUserAccessId());
			input[1] = new Long(
					theDWLUserAccessBObj.getBusinessTxTpCode());
			input[2] = new Long(
					theDWLUserAccessBObj.getUserProfileId());
			input[3] = theDWLUserAccessBObj
					.getUserAccessActiveIndicator();
			input[4] = now;
			input[5] = theDWLUserAccessBObj
					.getUserAccessLastUpdateUser();
			// Column order: id, business transaction type code, user profile id, indicator,
			// timestamp, last update user.
			String sql = "INSERT INTO USERACCESS(USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER) VALUES(?,?,?,?,?,?)";

			QueryConnection connection = null;
			connection = DataManager.getInstance()
					.getQueryConnection();
			try {
				connection.update(sql, input);
			} finally {
				closeConnection(connection);
			}

			postExecute(theDWLPrePostObject);
			theDWLUserAccessBObj.addRecord();
			theDWLUserAccessBObj.setStatus(status);
		} catch (SQLException sqlEx) {
			// A duplicate key retries the whole add when doDuplicatedKeyRetry agrees, otherwise it
			// is reported with the access id and class name.
			if (isDuplicateKeyException(sqlEx)
					&& (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							theDWLUserAccessBObj.getControl())))
				theDWLUserAccessBObj = addUserAccess(theDWLUserAccessBObj);
			else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String errParams[] = new String[2];
				errParams[0] = theDWLUserAccessBObj
						.getUserAccessId();
				errParams[1] = theDWLUserAccessBObj
						.getClass().getName();
				DWLExceptionUtils
						.throwDWLDuplicateKeyException(
								new DWLDuplicateKeyException(
										buildDupThrowableMessage(errParams)),
								status, 9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"DKERR",
								"12",
								theDWLUserAccessBObj.getControl(),
								errHandler);
			} else {
				// Unlike the other adds, a non-duplicate SQL error is also logged here before it
				// is wrapped in an insert error.
				DWLExceptionUtils.log(sqlEx);
				DWLExceptionUtils
						.throwDWLBaseException(
								sqlEx,
								new DWLInsertException(sqlEx.toString()),
								new DWLStatus(),
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"INSERR",
								"12103",
								theDWLUserAccessBObj.getControl(),
								(new String[0]),
								sqlEx.toString(), errHandler);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLInsertException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"INSERR",
							"12103",
							theDWLUserAccessBObj.getControl(),
							(new String[0]), "", errHandler);
		}
		return theDWLUserAccessBObj;
	}

	/**
	 * Resolves the localized duplicate key message.
	 * 
	 * @param errParams the duplicated id and the business object class name
	 * @return the resolved message
	 */
	private String buildDupThrowableMessage(String[] errParams) {
		// The two parameters fill the duplicate-key message: the rejected id first, then the
		// business object's class name.
		return ResourceBundleHelper
				.resolve(
						"com.ibm.common.globalization.nl.CommonUtilitiesStrings",
						"AdminServices", EXCEPTION_DUPLICATE_KEY, errParams);
	}

	/**
	 * * This method will update the DWLGroupProfileBObj together with its
	 * user group profiles and returns it. * * @param BObj * @return * @exception
	 * DWLBaseException
	 */
	@Override
	public DWLGroupProfileBObj updateGroupProfile(
			DWLGroupProfileBObj theDWLGroupProfileBObj) throws DWLBaseException {
		// A missing status is created and set on the object before anything else runs.
		DWLStatus status = theDWLGroupProfileBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			theDWLGroupProfileBObj.setStatus(status);
		}
		DWLControl control = theDWLGroupProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLGroupProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateGroupProfile_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// A skip from preExecute still calls updateRecord, so the object is marked updated
			// without touching the table or any link.
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLGroupProfileBObj.updateRecord();
				theDWLGroupProfileBObj.setStatus(status);
				return theDWLGroupProfileBObj;
			}

			// Optimistic concurrency check: the timestamp in the before image must equal the one
			// the caller sends. The before image must already be set, as loadBeforeImage does;
			// without one the chained call fails and the generic catch reports an update error.
			Timestamp oldTimestamp = ((DWLGroupProfileBObj) theDWLGroupProfileBObj
					.BeforeImage()).getEObjDWLGroupProfile()
					.getLastUpdateDt();
			Timestamp currentTimestamp = theDWLGroupProfileBObj
					.getEObjDWLGroupProfile().getLastUpdateDt();
			// Timestamp.equals also compares nanoseconds, so the caller must send back exactly the
			// value it read.
			if (!oldTimestamp.equals(currentTimestamp)) {
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLUpdateException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"UPDERR",
								"13700",
								control,
								(new String[0]), "", errHandler);
			}
			// A redundant object skips the group profile row but still runs the link loop below,
			// unlike updateUserProfile, where a redundant object returns at once.
			if (!theDWLPrePostObject.isRedundantObject()) {

				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());

				// Parameters follow the SET list, with the id last for the WHERE clause; the name
				// is upper-cased as on insert.
				Object input[] = new Object[4];
				input[0] = theDWLGroupProfileBObj
						.getGroupProfileName().toUpperCase();
				input[1] = theDWLGroupProfileBObj
						.getGroupProfileDescription();
				input[2] = now;
				input[3] = new Long(
						theDWLGroupProfileBObj.getGroupProfileId());

				String sql = "UPDATE GROUPPROFILE SET GROUP_NAME=?, DESCRIPTION=?, LAST_UPDATE_DT=? WHERE GROUP_PROFILE_ID=?";

				QueryConnection connection = null;
				connection = DataManager.getInstance()
						.getQueryConnection();
				int updateInt;
				try {
					updateInt = connection.update(sql, input);
				} finally {
					closeConnection(connection);
				}
				// Zero rows means no group profile has this id; postExecute runs before the error
				// is raised.
				if (updateInt == 0) {
					postExecute(theDWLPrePostObject);
					DWLExceptionUtils
							.throwDWLBaseException(
									null,
									new DWLUpdateException(),
									status,
									9L,
									DWLAdminComponentID.ADMIN_SEC_COMPONENT,
									"UPDERR",
									"13514",
									control,
									(new String[0]), "",
									errHandler);
				}

				// The new timestamp goes on the object only after the row changed, so the object
				// matches the stored LAST_UPDATE_DT for a following update.
				theDWLGroupProfileBObj.setGroupProfileLastUpdateDate(now);
			}
			// Each listed link is handled on its own: one with an id is updated, one without gets
			// this group's id and is added. Links stored in the table but absent from the vector
			// are left alone; nothing is deleted here.
			Vector vecUserGroupProfile = theDWLGroupProfileBObj
					.getItemsDWLUserGroupProfileBObj();

			// existing user group profiles are updated, new ones are added
			Iterator it = vecUserGroupProfile.iterator();
			DWLUserGroupProfileBObj userGroupProfileBObj = null;
			while (it.hasNext()) {
				userGroupProfileBObj = (DWLUserGroupProfileBObj) it.next();
				if ((userGroupProfileBObj != null)
						&& (StringUtils.isNonBlank(userGroupProfileBObj
								.getUserGroupProfileId())))
					userGroupProfileBObj = updateUserGroupProfile(userGroupProfileBObj);
				else if (!StringUtils.isNonBlank(userGroupProfileBObj
						.getUserGroupProfileId())) {
					// The parent id is copied before the add so the new link row points at this
					// group profile.
					userGroupProfileBObj.setGroupProfileId(theDWLGroupProfileBObj.getGroupProfileId());
					userGroupProfileBObj = addUserGroupProfile(userGroupProfileBObj);
				}
			}

			// postExecute and updateRecord run only after the group row and every listed link have
			// been processed.
			postExecute(theDWLPrePostObject);
			theDWLGroupProfileBObj.updateRecord();
			theDWLGroupProfileBObj.setStatus(status);

			return theDWLGroupProfileBObj;
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLUpdateException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"UPDERR",
							"12117",
							control,
							(new String[0]), "", errHandler);
		}
		return theDWLGroupProfileBObj;
	}

	/**
	 * * This method will update the DWLUserProfileBObj and returns it. * * @param
	 * DWLUserProfileBObj * @return DWLUserProfileBObj * @exception
	 * DWLBaseException
	 */
	@Override
	public DWLUserProfileBObj updateUserProfile(
			DWLUserProfileBObj theDWLUserProfileBObj) throws DWLBaseException {
		// A missing status is created and set on the object before anything else runs.
		DWLStatus status = theDWLUserProfileBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			theDWLUserProfileBObj.setStatus(status);
		}
		DWLControl control = theDWLUserProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLUserProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateUserProfile_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);
			// Here a redundant object ends the method like a skip: no concurrency check and no
			// update, but updateRecord still marks the object updated.
			if (theDWLPrePostObject.isSkipExecutionFlag()
					|| (theDWLPrePostObject.isRedundantObject())) {
				postExecute(theDWLPrePostObject);
				theDWLUserProfileBObj.updateRecord();
				theDWLUserProfileBObj.setStatus(status);
				return theDWLUserProfileBObj;
			}

			// Same before-image timestamp check as updateGroupProfile; the before image must
			// already be loaded.
			Timestamp oldTimestamp = ((DWLUserProfileBObj) theDWLUserProfileBObj
					.BeforeImage()).getEObjDWLUserProfile().getLastUpdateDt();
			Timestamp currentTimestamp = theDWLUserProfileBObj
					.getEObjDWLUserProfile().getLastUpdateDt();
			if (!oldTimestamp.equals(currentTimestamp)) {
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLUpdateException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"UPDERR",
								"13700",
								control,
								(new String[0]), "", errHandler);
			}

			// Taken after the check so only an accepted update gets a new timestamp.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());

			Object input[] = new Object[6];
			// Upper-cased as on insert, so lookups by user id keep matching after an update.
			input[0] = theDWLUserProfileBObj
					.getUserId().toUpperCase();
			// A null party id clears CONT_ID; any other value must parse as a Long.
			if (theDWLUserProfileBObj.getPartyId() != null)
				input[1] = new Long(
						theDWLUserProfileBObj.getPartyId());
			else
				input[1] = theDWLUserProfileBObj
						.getPartyId();

			// Every column in the SET list is overwritten, so a field left null on the object,
			// such as the description, becomes null in the row.
			input[2] = theDWLUserProfileBObj
					.getPasswordValue();
			input[3] = theDWLUserProfileBObj
					.getUserProfileDescription();
			input[4] = now;
			// The id comes last because it fills the WHERE placeholder.
			input[5] = new Long(
					theDWLUserProfileBObj.getUserProfileId());

			String sql = "UPDATE USERPROFILE SET USER_ID=?, CONT_ID=?, PASSWORD_VALUE=?, DESCRIPTION=?, LAST_UPDATE_DT=? WHERE USER_PROFILE_ID=?";

			QueryConnection connection = null;
			connection = DataManager.getInstance()
					.getQueryConnection();

			int updateInt;
			try {
				updateInt = connection.update(sql, input);
			} finally {
				closeConnection(connection);
			}
			// Zero rows means no user profile has this id; postExecute runs before the error is
			// raised.
			if (updateInt == 0) {
				postExecute(theDWLPrePostObject);
				DWLExceptionUtils.throwDWLBaseException(null,
						new DWLUpdateException(), status,
						9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT,
						"UPDERR",
						"13514", control,
						(new String[0]), "", errHandler);
			}

			// Updated only after the row changed, keeping the object in step with the stored
			// LAST_UPDATE_DT.
			theDWLUserProfileBObj.setUserProfileLastUpdateDate(now);

			postExecute(theDWLPrePostObject);
			theDWLUserProfileBObj.updateRecord();
			theDWLUserProfileBObj.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLUpdateException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"UPDERR",
							"12118",
							control,
							(new String[0]), "", errHandler);
		}
		return theDWLUserProfileBObj;
	}

	/**
	 * * This method will update the DWLUserGroupProfileBObj and returns it. * *
	 * 
	 * @param DWLUserGroupProfileBObj
	 * @return DWLUserGroupProfileBObj
	 * @exception DWLBaseException
	 */
	@Override
	public DWLUserGroupProfileBObj updateUserGroupProfile(
			DWLUserGroupProfileBObj theDWLUserGroupProfileBObj)
			throws DWLBaseException {
		DWLStatus status = theDWLUserGroupProfileBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			theDWLUserGroupProfileBObj.setStatus(status);
		}
		DWLControl control = theDWLUserGroupProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLUserGroupProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateUserGroupProfile_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// A skip marks the link updated without touching the table or the nested user profile.
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLUserGroupProfileBObj.updateRecord();
				theDWLUserGroupProfileBObj.setStatus(status);
				return theDWLUserGroupProfileBObj;
			}
			// Same before-image timestamp check as the other updates; loadBeforeImage for the link
			// sets the before image it reads.
			Timestamp oldTimestamp = ((DWLUserGroupProfileBObj) theDWLUserGroupProfileBObj
					.BeforeImage()).getEObjDWLUserGroupProfile()
					.getLastUpdateDt();
			Timestamp currentTimestamp = theDWLUserGroupProfileBObj
					.getEObjDWLUserGroupProfile().getLastUpdateDt();
			if (!oldTimestamp.equals(currentTimestamp)) {
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLUpdateException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"UPDERR",
								"13700",
								control,
								(new String[0]), "", errHandler);
			}
			// The nested user profile is picked up first so it can be updated after the link row.
			DWLUserProfileBObj userProfile = theDWLUserGroupProfileBObj
					.getDWLUserProfileBObj();

			// A redundant link skips only its own row; the nested user profile below is still
			// updated.
			if (!theDWLPrePostObject.isRedundantObject()) {
				
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				// Parameters follow the SET list, where ACTIVE_IND comes after LAST_UPDATE_DT, and
				// the link id comes last for the WHERE clause.
				Object input[] = new Object[6];
				input[0] = new Long(
						theDWLUserGroupProfileBObj.getGroupProfileId());
				input[1] = new Long(
						theDWLUserGroupProfileBObj.getUserProfileId());
				input[2] = theDWLUserGroupProfileBObj
						.getUserGroupProfileDescription();
				input[3] = now;
				input[4] = theDWLUserGroupProfileBObj
						.getUserGroupProfileActiveIndicator();
				input[5] = new Long(
						theDWLUserGroupProfileBObj.getUserGroupProfileId());

				String sql = "UPDATE USERGROUPPROFILE SET GROUP_PROFILE_ID=?, USER_PROFILE_ID=?, DESCRIPTION=?, LAST_UPDATE_DT=?, ACTIVE_IND=? WHERE USER_GRP_PROF_ID=?";

				QueryConnection connection = null;
				connection = DataManager.getInstance()
						.getQueryConnection();

				int updateInt;
				try {
					updateInt = connection.update(sql, input);
				} finally {
					closeConnection(connection);
				}
				// Zero rows means no link has this id; postExecute runs before the error is
				// raised.
				if (updateInt == 0) {
					postExecute(theDWLPrePostObject);
					DWLExceptionUtils
							.throwDWLBaseException(
									null,
									new DWLUpdateException(),
									status,
									9L,
									DWLAdminComponentID.ADMIN_SEC_COMPONENT,
									"UPDERR",
									"13514",
									control,
									(new String[0]), "",
									errHandler);
				}
				// Set only after the row changed, so the object carries the stored LAST_UPDATE_DT.
				theDWLUserGroupProfileBObj
						.setUserGroupProfileLastUpdateDate(now);
			}

			// Only a nested user profile with an id is updated; one without an id is neither added
			// nor updated here. Its own before image must be set, which loadBeforeImage for the
			// link does.
			if ((userProfile != null)
					&& (StringUtils.isNonBlank(userProfile.getUserProfileId()))) {
				// updateUserProfile returns the instance it was given on its normal paths, so the
				// reference held by the link stays current.
				userProfile = updateUserProfile(userProfile);
			}

			postExecute(theDWLPrePostObject);
			theDWLUserGroupProfileBObj.updateRecord();
			theDWLUserGroupProfileBObj.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLUpdateException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"UPDERR",
							"12119",
							control,
							(new String[0]), "", errHandler);
		}
		return theDWLUserGroupProfileBObj;
	}

	/**
	 * * This method will update the DWLGroupAccessBObj and returns it. * * @param
	 * DWLGroupAccessBObj * @return DWLGroupAccessBObj * @exception
	 * DWLBaseException
	 */
	@Override
	public DWLGroupAccessBObj updateGroupAccess(
			DWLGroupAccessBObj theDWLGroupAccessBObj) throws DWLBaseException {
		DWLStatus status = theDWLGroupAccessBObj.getStatus();
		if (status == null){
			status = new DWLStatus();
		}
		DWLControl control = theDWLGroupAccessBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLGroupAccessBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateGroupAccess_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);
			// A skip or a redundant object ends the method before the concurrency check, with the
			// object still marked updated.
			if (theDWLPrePostObject.isSkipExecutionFlag()
					|| (theDWLPrePostObject.isRedundantObject())) {
				postExecute(theDWLPrePostObject);
				theDWLGroupAccessBObj.updateRecord();
				theDWLGroupAccessBObj.setStatus(status);
				return theDWLGroupAccessBObj;
			}

			// In-memory concurrency check against the before image, as in the other updates.
			Timestamp oldTimestamp = ((DWLGroupAccessBObj) theDWLGroupAccessBObj
					.BeforeImage()).getEObjGroupAccess().getLastUpdateDt();
			Timestamp currentTimestamp = theDWLGroupAccessBObj
					.getEObjGroupAccess().getLastUpdateDt();
			if (!oldTimestamp.equals(currentTimestamp)) {
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLUpdateException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"UPDERR",
								"13700",
								control,
								(new String[0]), "", errHandler);
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());

			// Seven parameters: the five SET values, then the id, then the last update date the
			// caller holds, parsed from the object's string form.
			Object input[] = new Object[7];
			input[0] = new Long(
					theDWLGroupAccessBObj.getGroupProfileId());
			input[1] = new Long(
					theDWLGroupAccessBObj.getBusinessTxTpCode());
			input[2] = theDWLGroupAccessBObj
					.getGroupAccessActiveIndicator();
			input[3] = now;
			input[4] = theDWLGroupAccessBObj
					.getGroupAccessLastUpdateUser();
			input[5] = new Long(
					theDWLGroupAccessBObj.getGroupAccessId());
			// This last parameter fills LAST_UPDATE_DT in the WHERE clause, so the row changes
			// only if its stored timestamp still equals the caller's; a write by someone else
			// since the read gives zero rows.
			input[6] = DWLFunctionUtils
					.getTimestampFromTimestampString(theDWLGroupAccessBObj
							.getGroupAccessLastUpdateDate());

			String sql = "UPDATE GROUPACCESS SET GROUP_PROFILE_ID=?,BUSINESS_TX_TP_CD=?, ACTIVE_IND=?,LAST_UPDATE_DT=?,LAST_UPDATE_USER=? WHERE GROUP_ACCESS_ID=? AND LAST_UPDATE_DT=?";

			QueryConnection connection = null;
			connection = DataManager.getInstance()
					.getQueryConnection();

			int updateInt;
			try {
				updateInt = connection.update(sql, input);
			} finally {
				closeConnection(connection);
			}
			// Zero rows covers both a missing id and a stale timestamp; postExecute runs before
			// the error is raised.
			if (updateInt == 0) {
				postExecute(theDWLPrePostObject);
				DWLExceptionUtils.throwDWLBaseException(null,
						new DWLUpdateException(), status,
						9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT,
						"UPDERR",
						"13514", control,
						(new String[0]), "", errHandler);
			}

			// The object's date becomes the new timestamp, so a following update sends the value
			// now stored.
			theDWLGroupAccessBObj.setGroupAccessLastUpdateDate(now);
			postExecute(theDWLPrePostObject);
			theDWLGroupAccessBObj.updateRecord();
			theDWLGroupAccessBObj.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLUpdateException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"UPDERR",
							"12112",
							control,
							(new String[0]), "", errHandler);
		}
		return theDWLGroupAccessBObj;
	}

	/**
	 * * This method will update the DWLUserAccessBObj and returns it. * * @param
	 * DWLUserAccessBObj * @return DWLUserAccessBObj * @exception
	 * DWLBaseException
	 */
	@Override
	public DWLUserAccessBObj updateUserAccess(
			DWLUserAccessBObj theDWLUserAccessBObj) throws DWLBaseException {
		DWLStatus status = theDWLUserAccessBObj.getStatus();
		if (status == null){
			status = new DWLStatus();
		}
		DWLControl control = theDWLUserAccessBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLUserAccessBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateUserAccess_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);
			// A skip or a redundant object ends the method early, marked updated, with no SQL and
			// no timestamp check.
			if (theDWLPrePostObject.isSkipExecutionFlag()
					|| (theDWLPrePostObject.isRedundantObject())) {
				postExecute(theDWLPrePostObject);
				theDWLUserAccessBObj.updateRecord();
				theDWLUserAccessBObj.setStatus(status);
				return theDWLUserAccessBObj;
			}

			// In-memory concurrency check against the before image, as in the other updates.
			Timestamp oldTimestamp = ((DWLUserAccessBObj) theDWLUserAccessBObj
					.BeforeImage()).getEObjUserAccess().getLastUpdateDt();
			Timestamp currentTimestamp = theDWLUserAccessBObj
					.getEObjUserAccess().getLastUpdateDt();
			if (!oldTimestamp.equals(currentTimestamp)) {
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLUpdateException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_SEC_COMPONENT,
								"UPDERR",
								"13700",
								control,
								(new String[0]), "", errHandler);
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());

			// Parameter order follows the SET list, then the id, then the caller's last update
			// date for the WHERE clause.
			Object input[] = new Object[7];
			input[0] = new Long(
					theDWLUserAccessBObj.getBusinessTxTpCode());
			input[1] = new Long(
					theDWLUserAccessBObj.getUserProfileId());
			input[2] = theDWLUserAccessBObj
					.getUserAccessActiveIndicator();
			input[3] = now;
			input[4] = theDWLUserAccessBObj
					.getUserAccessLastUpdateUser();
			input[5] = new Long(
					theDWLUserAccessBObj.getUserAccessId());
			// Bound to LAST_UPDATE_DT in the WHERE clause, repeating the concurrency check in SQL,
			// as in updateGroupAccess.
			input[6] = DWLFunctionUtils
					.getTimestampFromTimestampString(theDWLUserAccessBObj
							.getUserAccessLastUpdateDate());

			String sql = "UPDATE USERACCESS SET BUSINESS_TX_TP_CD=?,USER_PROFILE_ID=?, ACTIVE_IND=?,LAST_UPDATE_DT=?,LAST_UPDATE_USER=? WHERE USER_ACCESS_ID=? AND LAST_UPDATE_DT=?";

			QueryConnection connection = null;
			connection = DataManager.getInstance()
					.getQueryConnection();

			int updateInt;
			try {
				updateInt = connection.update(sql, input);
			} finally {
				closeConnection(connection);
			}
			// Zero rows means either no such access or a timestamp changed since the caller read
			// it.
			if (updateInt == 0) {
				postExecute(theDWLPrePostObject);
				DWLExceptionUtils.throwDWLBaseException(null,
						new DWLUpdateException(), status,
						9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT,
						"UPDERR",
						"13514", control,
						(new String[0]), "", errHandler);
			}

			// Set only after the row changed, so a following update sends the stored value.
			theDWLUserAccessBObj.setUserAccessLastUpdateDate(now);
			postExecute(theDWLPrePostObject);
			theDWLUserAccessBObj.updateRecord();
			theDWLUserAccessBObj.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLUpdateException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"UPDERR",
							"12113",
							control,
							(new String[0]), "", errHandler);
		}
		return theDWLUserAccessBObj;
	}

	/**
	 * * This method will retrieve the info of all the groupProfiles.It
	 * retrieves * related info based on inquiry level and filer. * * @param
	 * filter * @param inquiryLevel * @param DWLControl * @return
	 * Vector of DWLGroupProfileBObj * @exception DWLBaseException
	 */
	@Override
	public Vector getAllGroupProfiles(String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// A blank or unknown filter becomes ALL. Here the filter only affects which links are
			// attached, not which group profiles are read.
			filter = checkFilter(filter, status, control);

			// Accepts levels 0 to 2; a non-numeric level makes parseInt throw inside this try, so
			// it is reported as a read error with this method's code.
			checkInquiryLevel(inquiryLevel, control, status);

			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getAllGroupProfiles_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);
			// preExecute receives the filter after it has been checked, not the caller's raw
			// value.
			theTCRMPrePostObject
					.setInquiryParams(new String[] { filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			// On a skip, whatever preExecute left as the current object is returned; this method
			// sets none before this point.
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			}
			String sql = null;

			connection = DataManager.getInstance()
					.getQueryConnection();
			Object[] parameters = null;
			// A non-blank inquire_as_of_date in the control switches the query to the history
			// table.
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				// The parsed time is converted to UTC when that conversion is enabled, using the
				// control's default time zone, before it is bound.
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());

				// A history row applies if the time lies within its LAST_UPDATE_DT to H_END_DT
				// range, both ends included, or if the row is still open and began at or before
				// the time. With versions from T1 to T3 and from T3 onward, a time T2 between them
				// picks the first, T4 picks the second, and exactly T3 matches both.
				sql = "SELECT h_group_profile_id, h_action_code, h_created_by, h_create_dt, h_end_dt, GROUP_PROFILE_ID, GROUP_NAME, DESCRIPTION, LAST_UPDATE_DT FROM H_GROUPPROFILE WHERE (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

				parameters = new Object[2];

				// The same time fills both placeholders of that predicate.
				parameters[0] = t;
				parameters[1] = t;
			} else {
				// Without a date every current group profile is read, with no WHERE clause.
				sql = "SELECT GROUP_PROFILE_ID, GROUP_NAME, DESCRIPTION, LAST_UPDATE_DT FROM GROUPPROFILE";
			}

			ResultSet rs = null;

			rs = connection.queryResults(sql, parameters);
			processor = new DWLGroupProfileResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// Level 0 returns group profiles alone; levels 1 and 2 attach links, and level 2 also
			// attaches their user profiles. asOfDate is passed on so links and user profiles come
			// from the same moment.
			if (!inquiryLevel.equals("0")) {
				setUGPsAndUPForAllGP(vector, filter, inquiryLevel, asOfDate,
						control);
			}
			// An empty result returns the pre/post current object, which this method never set.
			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			}
			// The vector becomes the current object so postExecute sees it, but the method returns
			// its local vector, not the pre/post object.
			theTCRMPrePostObject.setCurrentObject(vector);
			postExecute(theTCRMPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"READERR",
					"12101", control,
					(new String[0]), "", errHandler);
		} finally {
			// Also runs on the skip path, where connection is still null.
			closeConnection(connection);
		}
		return vector;
	}

	/**
	 * * This method will retrieve the info of a groupProfile given the *
	 * groupProfileId and creates a DWLGroupProfileBObj.It retrieves * related
	 * info based on inquiry level and filer. * * @param groupProfileId * @param
	 * filter * @param inquiryLevel * @param DWLControl * @return
	 * DWLGroupProfileBObj * @exception DWLBaseException
	 */
	@Override
	public DWLGroupProfileBObj getGroupProfile(String groupProfileId,
			String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		DWLGroupProfileBObj aDWLGroupProfileBObj = null;
		try {
			// A blank id is rejected by checkParam before any query is built.
			checkParam(groupProfileId, status, control);
			filter = checkFilter(filter, status, control);
			checkInquiryLevel(inquiryLevel, control, status);
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getGroupProfileByGroupProfileId_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);
			theTCRMPrePostObject.setInquiryParams(new String[] { groupProfileId, filter,
					inquiryLevel });
			preExecute(theTCRMPrePostObject);
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (DWLGroupProfileBObj) theTCRMPrePostObject
						.getCurrentObject();
			}
			String sql = null;

			connection = DataManager.getInstance()
					.getQueryConnection();
			Object[] parameters = null;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				sql = "SELECT h_group_profile_id, h_action_code, h_created_by, h_create_dt, h_end_dt, GROUP_PROFILE_ID, GROUP_NAME, DESCRIPTION, LAST_UPDATE_DT FROM H_GROUPPROFILE WHERE GROUP_PROFILE_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

				parameters = new Object[3];

				// The id is bound as Long, so a non-numeric id becomes a read error through the
				// generic catch.
				parameters[0] = new Long(groupProfileId);
				parameters[1] = t;
				parameters[2] = t;
			} else {
				parameters = new Object[1];

				parameters[0] = new Long(groupProfileId);
				sql = "SELECT GROUP_PROFILE_ID, GROUP_NAME, DESCRIPTION, LAST_UPDATE_DT FROM GROUPPROFILE WHERE GROUP_PROFILE_ID = ?";
			}
			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLGroupProfileResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// The empty check comes before links are attached here, while getAllGroupProfiles and
			// getGroupProfileByName attach first; setUGPsAndUPForAllGP returns at once on an empty
			// vector, so the outcome is the same.
			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (DWLGroupProfileBObj) theTCRMPrePostObject
						.getCurrentObject();
			}
			if (!inquiryLevel.equals("0")) {
				setUGPsAndUPForAllGP(vector, filter, inquiryLevel, asOfDate,
						control);
			}
			// Only the first row is used; in the history query a time equal to one version's end
			// and the next version's start matches two rows, and whichever comes first is
			// returned.
			aDWLGroupProfileBObj = (DWLGroupProfileBObj) vector
					.elementAt(0);
			theTCRMPrePostObject.setCurrentObject(aDWLGroupProfileBObj);
			postExecute(theTCRMPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"READERR",
					"12101", control,
					(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		// Returns the local object, not the pre/post current object, so postExecute cannot replace
		// it.
		return aDWLGroupProfileBObj;
	}

	/**
	 * * This method will retrieve the info of a groupProfile given the *
	 * groupName and creates a DWLGroupProfileBObj.It retrieves * related info
	 * based on inquiry level and filer. * * @param groupName * @param filter *
	 * 
	 * @param inquiryLevel * @param DWLControl * @return DWLGroupProfileBObj *
	 * @exception DWLBaseException
	 */
	@Override
	public DWLGroupProfileBObj getGroupProfileByName(String groupName,
			String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		DWLGroupProfileBObj aDWLGroupProfileBObj = null;
		try {
			// A blank name is rejected before any query is built.
			checkParam(groupName, status, control);
			filter = checkFilter(filter, status, control);
			checkInquiryLevel(inquiryLevel, control, status);
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getGroupProfileByName_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);
			theTCRMPrePostObject.setInquiryParams(new String[] { groupName, filter,
					inquiryLevel });
			preExecute(theTCRMPrePostObject);
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (DWLGroupProfileBObj) theTCRMPrePostObject
						.getCurrentObject();
			}
			String sql = null;

			connection = DataManager.getInstance()
					.getQueryConnection();
			Object[] parameters = null;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {

				sql = "SELECT h_group_profile_id, h_action_code, h_created_by, h_create_dt, h_end_dt, GROUP_PROFILE_ID, GROUP_NAME, DESCRIPTION, LAST_UPDATE_DT FROM H_GROUPPROFILE WHERE GROUP_NAME = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());

				parameters = new Object[3];

				// Upper-cased to match names as stored by add and update, so the lookup ignores
				// the caller's case.
				parameters[0] = groupName.toUpperCase();
				parameters[1] = t;
				parameters[2] = t;
			} else {

				sql = "SELECT GROUP_PROFILE_ID, GROUP_NAME, DESCRIPTION, LAST_UPDATE_DT FROM GROUPPROFILE WHERE GROUP_NAME = ?";
				parameters = new Object[1];

				// Same upper-casing for the current table.
				parameters[0] = groupName.toUpperCase();
			}

			ResultSet rs = connection.queryResults(sql, parameters);
			processor = new DWLGroupProfileResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// Links are attached before the empty check; with no rows the helper returns at once.
			if (!inquiryLevel.equals("0")) {
				setUGPsAndUPForAllGP(vector, filter, inquiryLevel, asOfDate,
						control);
			}
			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (DWLGroupProfileBObj) theTCRMPrePostObject
						.getCurrentObject();
			}
			// If several rows carry the name, only the first is returned.
			aDWLGroupProfileBObj = (DWLGroupProfileBObj) vector
					.elementAt(0);
			theTCRMPrePostObject.setCurrentObject(aDWLGroupProfileBObj);
			postExecute(theTCRMPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"READERR",
					"12101", control,
					(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		return aDWLGroupProfileBObj;
	}

	/**
	 * * This method will retrieve the all the info of a userGroupProfile given
	 * * the userProfileId and creates a Vector of UserGroupProfileBObj.It *
	 * retrieves related info based on filer. * * @param
	 * userProfileId * @param filter * @param DWLControl * @return Vector of
	 * DWLUserGroupProfileBObj * @exception DWLBaseException
	 */
	@Override
	public Vector getAllUserGroupProfilesByUserProfileId(String userProfileId,
			String filter, DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank user profile id is rejected before any query.
			checkParam(userProfileId, status, control);
			filter = checkFilter(filter, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllUserGroupProfilesByUserProfileId_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject
					.setInquiryParams(new String[] { userProfileId, filter });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			String sql = null;

			connection = DataManager.getInstance()
					.getQueryConnection();
			Object[] parameters = null;

			// ACTIVE and INACTIVE always read the current table, even when inquire_as_of_date is
			// set; only ALL consults history.
			if (filter.equalsIgnoreCase("ACTIVE")) {
				sql = "SELECT USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, DESCRIPTION, ACTIVE_IND, LAST_UPDATE_DT FROM USERGROUPPROFILE WHERE USER_PROFILE_ID = ? AND ACTIVE_IND=?";

				parameters = new Object[2];
				parameters[0] = new Long(userProfileId);
				// The indicator is bound as a parameter here, while the access queries write Y and
				// N into their SQL.
				parameters[1] = "Y";
			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				sql = "SELECT USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, DESCRIPTION, ACTIVE_IND, LAST_UPDATE_DT FROM USERGROUPPROFILE WHERE USER_PROFILE_ID = ? AND ACTIVE_IND=?";

				parameters = new Object[2];
				parameters[0] = new Long(userProfileId);
				parameters[1] = "N";
			} else {
				String asOfDate = (String) control
						.get("inquire_as_of_date");
				// Only the ALL branch looks at the as-of date.
				if (StringUtils.isNonBlank(asOfDate)) {

					// Same history predicate as the group profile reads, applied to this user
					// profile's links.
					sql = "SELECT h_user_grp_prof_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, DESCRIPTION, LAST_UPDATE_DT, ACTIVE_IND FROM H_USERGROUPPROFILE WHERE USER_PROFILE_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

					Timestamp t = DWLFunctionUtils
							.getTimestampFromTimestampString(asOfDate);
					t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
							control.getDefaultTimeZone());

					parameters = new Object[3];

					parameters[0] = new Long(userProfileId);
					parameters[1] = t;
					parameters[2] = t;
				} else {

					sql = "SELECT USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, DESCRIPTION, ACTIVE_IND, LAST_UPDATE_DT FROM USERGROUPPROFILE WHERE USER_PROFILE_ID = ?";

					parameters = new Object[1];
					parameters[0] = new Long(userProfileId);
				}
			}
			ResultSet rs = null;

			rs = connection.queryResults(sql, parameters);
			processor = new DWLUserGroupProfileResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// An empty result returns the pre/post current object, which this method never set.
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			theDWLPrePostObject.setCurrentObject(vector);
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12122",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}

		// Returns the pre/post current object, which holds the vector after a normal run or
		// whatever postExecute left there.
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve the info of a UserProfile given the *
	 * userProfileId and creates a DWLUserProfileBObj. * * @param userProfileId *
	 * 
	 * @param DWLControl * @return DWLUserProfileBObj * @exception
	 * DWLBaseException
	 */
	@Override
	public DWLUserProfileBObj getUserProfile(String userProfileId,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank id is rejected before any query.
			checkParam(userProfileId, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getUserProfile_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { userProfileId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLUserProfileBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			String sql = null;
			connection = DataManager.getInstance()
					.getQueryConnection();
			Object[] parameters = null;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				parameters = new Object[3];
				parameters[0] = new Long(userProfileId);

				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters[1] = t;
				parameters[2] = t;

				// The history query adds five h_ columns in front; the same processor class turns
				// either column list into user profiles.
				sql = "SELECT h_user_profile_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_PROFILE_ID, USER_ID, CONT_ID, PASSWORD_VALUE, DESCRIPTION, LAST_UPDATE_DT FROM H_USERPROFILE WHERE USER_PROFILE_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

			} else {
				parameters = new Object[1];
				parameters[0] = new Long(userProfileId);

				sql = "SELECT USER_PROFILE_ID, USER_ID, CONT_ID, PASSWORD_VALUE, DESCRIPTION, LAST_UPDATE_DT FROM USERPROFILE WHERE USER_PROFILE_ID = ?";

			}
			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLUserProfileResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// With no row the current object stays whatever preExecute left, and postExecute still
			// runs.
			if (vector.size() > 0) {
				theDWLPrePostObject.setCurrentObject(vector
						.elementAt(0));
			}
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12123",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		// Returns the pre/post current object, so postExecute can change what the caller receives.
		return (DWLUserProfileBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve the info of a UserProfile given the * userId
	 * and creates a DWLUserProfileBObj. * * @param userId * @param
	 * DWLControl * @return DWLUserProfileBObj * @exception DWLBaseException
	 */
	@Override
	public DWLUserProfileBObj getUserProfileByUserId(String userId,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			// A blank user id is rejected before any query.
			checkParam(userId, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getUserProfileByUserId_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { userId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLUserProfileBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			connection = DataManager.getInstance()
					.getQueryConnection();
			String sql = null;
			Object[] parameters = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters = new Object[3];

				// Upper-cased to match user ids as stored by add and update.
				parameters[0] = userId.toUpperCase();
				parameters[1] = t;
				parameters[2] = t;

				sql = "SELECT h_user_profile_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_PROFILE_ID, USER_ID, CONT_ID, PASSWORD_VALUE, DESCRIPTION, LAST_UPDATE_DT FROM H_USERPROFILE WHERE USER_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

			} else {
				parameters = new Object[1];

				// Same upper-casing for the current table.
				parameters[0] = userId.toUpperCase();

				sql = "SELECT USER_PROFILE_ID, USER_ID, CONT_ID, PASSWORD_VALUE, DESCRIPTION, LAST_UPDATE_DT FROM USERPROFILE WHERE USER_ID = ?";
			}
			ResultSet rs = null;

			rs = connection.queryResults(sql, parameters);
			processor = new DWLUserProfileResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// An empty result returns the pre/post current object, which this method never set.
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLUserProfileBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			theDWLPrePostObject
					.setCurrentObject(vector.elementAt(0));
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12123",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}

		return (DWLUserProfileBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve the info of a UserGroupProfile given the *
	 * userGroupProfileId and creates a DWLUserGroupProfileBObj. * * @param
	 * userGroupProfileId * @param DWLControl * @return
	 * DWLUserGroupProfileBObj * @exception DWLBaseException
	 */
	@Override
	public DWLUserGroupProfileBObj getUserGroupProfile(
			String userGroupProfileId, DWLControl control)
			throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank link id is rejected before any query.
			checkParam(userGroupProfileId, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getUserGroupProfile_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { userGroupProfileId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLUserGroupProfileBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			String sql = null;
			connection = DataManager.getInstance()
					.getQueryConnection();
			Object[] parameters = null;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters = new Object[3];

				// Bound as Long, so a non-numeric id ends as a read error.
				parameters[0] = new Long(userGroupProfileId);

				parameters[1] = t;
				parameters[2] = t;

				sql = "SELECT h_user_grp_prof_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, DESCRIPTION, LAST_UPDATE_DT, ACTIVE_IND FROM H_USERGROUPPROFILE WHERE USER_GRP_PROF_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

			} else {
				parameters = new Object[1];
				parameters[0] = new Long(userGroupProfileId);

				sql = "SELECT USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, DESCRIPTION, ACTIVE_IND, LAST_UPDATE_DT FROM USERGROUPPROFILE WHERE USER_GRP_PROF_ID = ?";
			}
			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLUserGroupProfileResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// An empty result returns the pre/post current object, which this method never set.
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLUserGroupProfileBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			// Only the first row is used; the history predicate can match two versions at a
			// boundary time.
			DWLUserGroupProfileBObj retObj = (DWLUserGroupProfileBObj) vector
					.elementAt(0);
			theDWLPrePostObject.setCurrentObject(retObj);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12122",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		return (DWLUserGroupProfileBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve all UserAccess-es given the userProfileId
	 * and * creates a Vector of DWLUserAccessBObj. * * @param userProfileId * @param
	 * filter * @param DWLControl * @return Vector of DWLUserAccessBObj * @exception
	 * DWLBaseException
	 */
	@Override
	public Vector getAllUserAccessesByUserProfileId(String userProfileId,
			String filter, DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank user profile id is rejected before any query.
			checkParam(userProfileId, status, control);
			filter = checkFilter(filter, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllUserAccessesByUserProfileId_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject
					.setInquiryParams(new String[] { userProfileId, filter });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			String sql = null;
			connection = DataManager.getInstance()
					.getQueryConnection();
			Object[] parameters = null;
			// isPIT becomes true only when an as-of date is set and the filter is ALL; ACTIVE and
			// INACTIVE then read the current table with the one-parameter array.
			boolean isPIT = false;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate) && filter.equalsIgnoreCase("ALL")) {
				isPIT = true;
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters = new Object[3];

				parameters[0] = new Long(userProfileId);

				parameters[1] = t;
				parameters[2] = t;
			} else {
				parameters = new Object[1];
				parameters[0] = new Long(userProfileId);

			}

			// checkFilter leaves only ALL, ACTIVE or INACTIVE, in any case, so exactly one branch
			// assigns sql.
			if (filter.equalsIgnoreCase("ACTIVE")) {
				// filter - ACTIVE
				sql = "SELECT USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM USERACCESS WHERE USER_PROFILE_ID=? AND ACTIVE_IND='Y'";

			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// filter - INACTIVE
				sql = "SELECT USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM USERACCESS WHERE USER_PROFILE_ID=? AND ACTIVE_IND='N'";
			} else if (filter.equalsIgnoreCase("ALL")) {
				// filter - ALL
				if (isPIT) {

					sql = "SELECT h_user_access_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM H_USERACCESS WHERE USER_PROFILE_ID=? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
				} else {
					sql = "SELECT USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM USERACCESS WHERE USER_PROFILE_ID=?";

				}
			}

			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLUserAccessResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// Each access gets its business transaction type value; a code with no entry raises an
			// error in populateTypeValuesUserAccess and fails the whole read.
			if (vector.size() > 0) {
				vector = populateTypeValuesUserAccess(vector, control, status);
				theDWLPrePostObject.setCurrentObject(vector);
			}
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12109",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		// With no rows the pre/post current object is returned unchanged.
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve a UserAccess given the userAccessId and *
	 * creates a DWLUserAccessBObj. * * @param userAccessId * @param DWLControl
	 * * @return DWLUserAccessBObj * @exception DWLBaseException
	 */
	@Override
	public DWLUserAccessBObj getUserAccess(String userAccessId,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank id is rejected before any query.
			checkParam(userAccessId, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getUserAccess_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { userAccessId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLUserAccessBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			connection = DataManager.getInstance()
					.getQueryConnection();
			Object[] parameters = null;
			String sql = null;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters = new Object[3];

				// Bound as Long, so a non-numeric id ends as a read error.
				parameters[0] = new Long(userAccessId);

				parameters[1] = t;
				parameters[2] = t;

				sql = "SELECT h_user_access_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM H_USERACCESS WHERE USER_ACCESS_ID=? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

			} else {

				parameters = new Object[1];

				parameters[0] = new Long(userAccessId);

				sql = "SELECT USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM USERACCESS WHERE USER_ACCESS_ID=?";

			}

			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLUserAccessResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// The single access still goes through the type value lookup before it becomes the
			// current object.
			if (vector.size() > 0) {
				vector = populateTypeValuesUserAccess(vector, control, status);
				theDWLPrePostObject.setCurrentObject(vector
						.elementAt(0));
			}
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12111",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		return (DWLUserAccessBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve all UserAccess-es given the businessTxTpCd *
	 * and creates a Vector of DWLUserAccessBObj. * * @param businessTxTpCd * @param
	 * filter * @param DWLControl * @return Vector of DWLUserAccessBObj * @exception
	 * DWLBaseException
	 */
	@Override
	public Vector getAllUserAccessesByBusinessTxTpCd(String businessTxTpCd,
			String filter, DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank code is rejected before any query.
			checkParam(businessTxTpCd, status, control);
			filter = checkFilter(filter, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllUserAccessesByBusinessTxTpCd_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { businessTxTpCd, filter });

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			connection = DataManager.getInstance()
					.getQueryConnection();

			String sql = null;
			Object[] parameters = null;
			boolean isPIT = false;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// As in the other access reads, history is used only for filter ALL with an as-of
			// date.
			if (StringUtils.isNonBlank(asOfDate) && filter.equalsIgnoreCase("ALL")) {
				isPIT = true;
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters = new Object[3];

				// The business transaction type code is bound as Long, so it must be numeric.
				parameters[0] = new Long(businessTxTpCd);

				parameters[1] = t;
				parameters[2] = t;
			} else {
				parameters = new Object[1];
				parameters[0] = new Long(businessTxTpCd);

			}

			// The filter picks one of three queries; ACTIVE and INACTIVE compare ACTIVE_IND with
			// literal Y and N.
			if (filter.equalsIgnoreCase("ACTIVE")) {
				// filter - ACTIVE
				sql = "SELECT USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM USERACCESS WHERE BUSINESS_TX_TP_CD=? AND ACTIVE_IND='Y'";

			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// filter - INACTIVE
				sql = "SELECT USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM USERACCESS WHERE BUSINESS_TX_TP_CD=? AND ACTIVE_IND='N'";
			} else if (filter.equalsIgnoreCase("ALL")) {
				// filter - ALL
				if (isPIT) {

					sql = "SELECT h_user_access_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM H_USERACCESS WHERE BUSINESS_TX_TP_CD=? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
				} else {
					sql = "SELECT USER_ACCESS_ID,BUSINESS_TX_TP_CD,USER_PROFILE_ID,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM USERACCESS WHERE BUSINESS_TX_TP_CD=?";

				}
			}

			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLUserAccessResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// Type values are resolved only when rows were found.
			if (vector.size() > 0) {
				vector = populateTypeValuesUserAccess(vector, control, status);
				theDWLPrePostObject.setCurrentObject(vector);
			}
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12108",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve all GroupAccess-es given the businessTxTpCd *
	 * and creates a Vector of DWLGroupAccessBObj. * * @param businessTxTpCd * @param
	 * filter * @param DWLControl * @return Vector of DWLGroupAccessBObj * @exception
	 * DWLBaseException
	 */
	@Override
	public Vector getAllGroupAccessesByBusinessTxTpCd(String businessTxTpCd,
			String filter, DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank code is rejected before any query.
			checkParam(businessTxTpCd, status, control);
			filter = checkFilter(filter, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllGroupAccessesByBusinessTxTpCd_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject
					.setInquiryParams(new String[] { businessTxTpCd, filter });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			connection = DataManager.getInstance()
					.getQueryConnection();
			String sql = null;
			Object[] parameters = null;
			boolean isPIT = false;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// History is used only for filter ALL with an as-of date, as in the user access reads.
			if (StringUtils.isNonBlank(asOfDate) && filter.equalsIgnoreCase("ALL")) {
				isPIT = true;
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters = new Object[3];

				// The business transaction type code must parse as a Long.
				parameters[0] = new Long(businessTxTpCd);

				parameters[1] = t;
				parameters[2] = t;
			} else {
				parameters = new Object[1];
				parameters[0] = new Long(businessTxTpCd);

			}
			// ACTIVE and INACTIVE compare ACTIVE_IND with literal Y and N on the current table.
			if (filter.equalsIgnoreCase("ACTIVE")) {
				// filter - ACTIVE
				sql = "SELECT GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM GROUPACCESS WHERE BUSINESS_TX_TP_CD=? AND ACTIVE_IND='Y'";

			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// filter - INACTIVE
				sql = "SELECT GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM GROUPACCESS WHERE BUSINESS_TX_TP_CD=? AND ACTIVE_IND='N'";
			} else if (filter.equalsIgnoreCase("ALL")) {
				// filter - ALL
				if (isPIT) {

					sql = "SELECT h_group_access_id, h_action_code, h_created_by, h_create_dt, h_end_dt, GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM H_GROUPACCESS WHERE BUSINESS_TX_TP_CD=? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
				} else {
					sql = "SELECT GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM GROUPACCESS WHERE BUSINESS_TX_TP_CD=?";

				}
			}

			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLGroupAccessResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// Each group access gets its business transaction type value before becoming the
			// current object.
			if (vector.size() > 0) {
				vector = populateTypeValuesGroupAccess(vector, control, status);
				theDWLPrePostObject.setCurrentObject(vector);
			}
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12106",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve all GroupAccess-es given the groupProfileId *
	 * and creates a Vector of DWGroupAccessBObj. * * @param groupProfileId * @param
	 * filter * @param DWLControl * @return Vector of DWLGroupAccessBObj * @exception
	 * DWLBaseException
	 */
	@Override
	public Vector getAllGroupAccessesByGroupProfileId(String groupProfileId,
			String filter, DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank group profile id is rejected before any query.
			checkParam(groupProfileId, status, control);
			filter = checkFilter(filter, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllGroupAccessesByGroupProfileId_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject
					.setInquiryParams(new String[] { groupProfileId, filter });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			connection = DataManager.getInstance()
					.getQueryConnection();
			String sql = null;
			Object[] parameters = null;
			boolean isPIT = false;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// History is used only for filter ALL with an as-of date.
			if (StringUtils.isNonBlank(asOfDate) && filter.equalsIgnoreCase("ALL")) {
				isPIT = true;
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters = new Object[3];

				parameters[0] = new Long(groupProfileId);

				parameters[1] = t;
				parameters[2] = t;
			} else {
				parameters = new Object[1];
				parameters[0] = new Long(groupProfileId);

			}
			// Same three-way query choice as the other access reads, keyed on GROUP_PROFILE_ID.
			if (filter.equalsIgnoreCase("ACTIVE")) {
				// filter - ACTIVE
				sql = "SELECT GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM GROUPACCESS WHERE GROUP_PROFILE_ID=? AND ACTIVE_IND='Y'";

			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// filter - INACTIVE
				sql = "SELECT GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM GROUPACCESS WHERE GROUP_PROFILE_ID=? AND ACTIVE_IND='N'";
			} else if (filter.equalsIgnoreCase("ALL")) {
				// filter - ALL
				if (isPIT) {

					sql = "SELECT h_group_access_id, h_action_code, h_created_by, h_create_dt, h_end_dt, GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM H_GROUPACCESS WHERE GROUP_PROFILE_ID=? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
				} else {
					sql = "SELECT GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM GROUPACCESS WHERE GROUP_PROFILE_ID=?";

				}
			}

			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLGroupAccessResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// Type values are resolved only when rows were found.
			if (vector.size() > 0) {
				vector = populateTypeValuesGroupAccess(vector, control, status);
				theDWLPrePostObject.setCurrentObject(vector);
			}
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12107",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * * This method will retrieve a GroupAccess given the groupAccessId and *
	 * creates a DWGroupAccessBObj. * * @param groupAccessId * @param DWLControl *
	 * @return DWLGroupAccessBObj * @exception DWLBaseException
	 */
	@Override
	public DWLGroupAccessBObj getGroupAccess(String groupAccessId,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		QueryConnection connection = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// A blank id is rejected before any query.
			checkParam(groupAccessId, status, control);
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getGroupAccess_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {groupAccessId});
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLGroupAccessBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			// This local hides the processor field, so getGroupAccess leaves the field as it was.
			IDWLResultSetProcessor processor = new DWLGroupAccessResultSetProcessor();
			connection = DataManager.getInstance()
					.getQueryConnection();
			String sql = null;
			Object[] parameters = null;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				Timestamp t = DWLFunctionUtils
						.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t,
						control.getDefaultTimeZone());
				parameters = new Object[3];

				// Bound as Long, so a non-numeric id ends as a read error.
				parameters[0] = new Long(groupAccessId);

				parameters[1] = t;
				parameters[2] = t;

				sql = "SELECT h_group_access_id, h_action_code, h_created_by, h_create_dt, h_end_dt, GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM H_GROUPACCESS WHERE GROUP_ACCESS_ID=? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

			} else {

				parameters = new Object[1];

				parameters[0] = new Long(groupAccessId);

				sql = "SELECT GROUP_ACCESS_ID,GROUP_PROFILE_ID,BUSINESS_TX_TP_CD,ACTIVE_IND,LAST_UPDATE_DT,LAST_UPDATE_USER FROM GROUPACCESS WHERE GROUP_ACCESS_ID=?";

			}

			ResultSet rs = null;
			rs = connection.queryResults(sql, parameters);
			processor = new DWLGroupAccessResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);
			// The single access goes through the type value lookup before it becomes the current
			// object.
			if (vector.size() > 0) {
				vector = populateTypeValuesGroupAccess(vector, control, status);
				theDWLPrePostObject.setCurrentObject(vector
						.elementAt(0));
			}
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(
							ex,
							new DWLReadException(ex.getMessage()),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"12110",
							control,
							(new String[0]), "", errHandler);
		} finally {
			closeConnection(connection);
		}
		return (DWLGroupAccessBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Attaches the matching user group profiles (and, for inquiry level 2,
	 * their user profiles) to each group profile in the vector.
	 * 
	 * @param vector the group profiles
	 * @param filter ALL, ACTIVE or INACTIVE
	 * @param inquiryLevel the inquiry level
	 * @param asOfDate the point in time date, may be blank
	 * @param control
	 * @return the given vector
	 * @throws Exception
	 */
	private Vector setUGPsAndUPForAllGP(Vector vector, String filter,
			String inquiryLevel, String asOfDate, DWLControl control)
			throws Exception {
		// A null or empty vector is returned untouched, without any query.
		if ((vector != null) && (vector.size() > 0)) {

			DWLGroupProfileBObj groupProfileBObj = null;
			DWLUserGroupProfileBObj userGroupProfileBObj = null;
			Vector vecUserGroupProfileBObj = null;
			Vector vecUserGroupProfileBObjForGP = null;
			Vector vecAllUserProfiles = null;
			// All links and all user profiles are read once, each on its own connection and
			// honouring asOfDate, then matched in memory; for G group profiles and L links the
			// loop makes G times L id comparisons instead of one query per group.
			vecUserGroupProfileBObj = getAllUserGroupProfiles(new DWLUserGroupProfileResultSetProcessor(), asOfDate, control);
			vecAllUserProfiles = getAllUserProfiles(new DWLUserProfileResultSetProcessor(), asOfDate, control);

			Iterator it = vector.iterator();
			Iterator itUGP_BObjs = null;
			while (it.hasNext()) {
				// A fresh vector per group, so a group with no matching link ends with an empty
				// list rather than keeping earlier items.
				vecUserGroupProfileBObjForGP = new Vector();
				groupProfileBObj = (DWLGroupProfileBObj) it.next();
				itUGP_BObjs = vecUserGroupProfileBObj.iterator();
				while (itUGP_BObjs.hasNext()) {
					userGroupProfileBObj = (DWLUserGroupProfileBObj) itUGP_BObjs
							.next();
					// A link belongs to a group when their group profile id strings are equal.
					if (userGroupProfileBObj.getGroupProfileId().equals(
							groupProfileBObj.getGroupProfileId())) {
						// Only level 2 attaches user profiles, and the user profile is set even on
						// links the filter then drops.
						if (inquiryLevel.equals("2")) {
							setUPForUGP(vecAllUserProfiles, userGroupProfileBObj);
						}
						// ALL keeps every link; ACTIVE keeps indicator Y and INACTIVE keeps N,
						// ignoring case, so a link marked y counts as active and one with any
						// other value appears only under ALL.
						if (filter.equalsIgnoreCase("ALL")) {
							vecUserGroupProfileBObjForGP.add(userGroupProfileBObj);
						} else if (filter.equalsIgnoreCase("ACTIVE")) {
							if (userGroupProfileBObj
									.getUserGroupProfileActiveIndicator()
									.equalsIgnoreCase("Y")) {
								vecUserGroupProfileBObjForGP
										.add(userGroupProfileBObj);
							}
						} else if (filter.equalsIgnoreCase("INACTIVE")) {
							if (userGroupProfileBObj
									.getUserGroupProfileActiveIndicator()
									.equalsIgnoreCase("N")) {
								vecUserGroupProfileBObjForGP
										.add(userGroupProfileBObj);
							}
						}
					}
				}
				// Replaces whatever link list the group profile carried with the filtered one.
				groupProfileBObj
						.setItemsDWLUserGroupProfileBObj(vecUserGroupProfileBObjForGP);
			}
		}
		return vector;
	}

	/**
	 * Finds the user profile whose id equals the link's and attaches it, stopping at the first
	 * match; without a match the link is left as it was. The caller does not use the returned
	 * value.
	 */
	private DWLUserProfileBObj setUPForUGP(Vector vecAllUserProfiles, DWLUserGroupProfileBObj userGroupProfileBObj) {
		DWLUserProfileBObj userProfileBObj = null;
		Iterator it = vecAllUserProfiles.iterator();
		while(it.hasNext()){
			userProfileBObj = (DWLUserProfileBObj)it.next();
			if(userProfileBObj.getUserProfileId().equals(userGroupProfileBObj.getUserProfileId())){
				userGroupProfileBObj.setDWLUserProfileBObj(userProfileBObj);
				break;
			}
		}
		return userProfileBObj;
	}

	/**
	 * Reads all user profiles, from history when a point in time is given.
	 * 
	 * @param processor
	 * @param asOfDate
	 * @param control
	 * @return Vector of DWLUserProfileBObj
	 * @throws Exception
	 */
	private Vector getAllUserProfiles(IDWLResultSetProcessor processor,
			String asOfDate, DWLControl control) throws Exception {
		String sql = null;
		ResultSet rs = null;
		QueryConnection connection = null;
		// Opens a connection separate from the caller's and closes it in the finally.
		connection = DataManager.getInstance().getQueryConnection();
		try {
			if (StringUtils.isNonBlank(asOfDate)) {
				// History query with the same predicate as the other reads, over every user
				// profile.
				sql = "SELECT h_user_profile_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_PROFILE_ID, USER_ID, CONT_ID, PASSWORD_VALUE, DESCRIPTION, LAST_UPDATE_DT FROM H_USERPROFILE WHERE (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
				Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, control.getDefaultTimeZone());
				Object[] inp = new Object[2];
				inp[0] = t;
				inp[1] = t;

				rs = connection.queryResults(sql, inp);
			} else {
				// Without a date every current user profile is read; only the caller's matching
				// decides which are used.
				sql = "SELECT USER_PROFILE_ID, USER_ID, CONT_ID, PASSWORD_VALUE, DESCRIPTION, LAST_UPDATE_DT FROM USERPROFILE";
				rs = connection.queryResults(sql, null);
			}
			// The result set is fully turned into objects here, before the finally closes the
			// connection.
			return processor.getObjectFromResultSet(rs);
		} finally {
			closeConnection(connection);
		}
	}

	/**
	 * Reads all user group profiles, from history when a point in time is
	 * given.
	 * 
	 * @param processor
	 * @param asOfDate
	 * @param control
	 * @return Vector of DWLUserGroupProfileBObj
	 * @throws Exception
	 */
	private Vector getAllUserGroupProfiles(IDWLResultSetProcessor processor,
			String asOfDate, DWLControl control) throws Exception {
		String sql = null;
		ResultSet rs = null;
		QueryConnection connection = null;
		// Uses its own connection, closed in the finally after the rows are read.
		connection = DataManager.getInstance()
				.getQueryConnection();
		try {
			if (StringUtils.isNonBlank(asOfDate)) {
				// History query with the same predicate as the other reads, over every link.
				sql = "SELECT h_user_grp_prof_id, h_action_code, h_created_by, h_create_dt, h_end_dt, USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, DESCRIPTION, LAST_UPDATE_DT, ACTIVE_IND FROM H_USERGROUPPROFILE WHERE (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
				Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
				t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, control.getDefaultTimeZone());
				Object[] inp = new Object[2];
				inp[0] = t;
				inp[1] = t;
			
				rs = connection.queryResults(sql, inp);
			} else {
				// Without a date every current link is read; the caller filters by group and
				// indicator.
				sql = "SELECT USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, DESCRIPTION, ACTIVE_IND, LAST_UPDATE_DT FROM USERGROUPPROFILE";
				rs = connection.queryResults(sql, null);
			}
			// The rows are turned into objects before the finally closes the connection.
			return processor.getObjectFromResultSet(rs);
		} finally {
			closeConnection(connection);
		}
	}

	/**
	 * Returns the filter, or ALL when it is blank or not valid.
	 * 
	 * @param filterTemp
	 * @param status
	 * @param control
	 * @return the filter to use
	 * @throws Exception
	 */
	private String checkFilter(String filterTemp, DWLStatus status,
			DWLControl control) throws Exception {
		// A valid filter is returned in the caller's case, for example active stays active, which
		// is why every caller compares with equalsIgnoreCase.
		String filter = filterTemp;
		if (!StringUtils.isNonBlank(filterTemp)
				|| (!isFilterValid(filterTemp))) {
			filter = "ALL";
		}
		return filter;
	}

	/**
	 * Throws a read error when the given parameter is blank.
	 * 
	 * @param param
	 * @param status
	 * @param control
	 */
	private void checkParam(String param, DWLStatus status,
			DWLControl control) throws DWLBaseException {
		// Any value StringUtils.isNonBlank rejects raises a read error on the given status.
		if ((!StringUtils.isNonBlank(param))) {
			DWLExceptionUtils
					.throwDWLBaseException(
							null,
							new DWLReadException(),
							status,
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"READERR",
							"10202",
							control,
							(new String[0]), "", errHandler);
		}
	}

	/**
	 * @param filter
	 * @return whether the filter is ALL, ACTIVE or INACTIVE, ignoring case
	 */
	private boolean isFilterValid(String filter) {
		// checkFilter calls this only after isNonBlank accepted the value.
		if (!(filter.equalsIgnoreCase("ALL")
				|| filter.equalsIgnoreCase("ACTIVE") || filter
				.equalsIgnoreCase("INACTIVE"))) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * This operation will populate the type values for GROUP ACCESS
	 */
	private Vector populateTypeValuesGroupAccess(Vector vecGroupAccessBObj,
			DWLControl control, DWLStatus status) throws Exception {
		// Builds a new vector holding the same objects, each given its business transaction type
		// value.
		Vector result = new Vector();
		CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory
				.getCodeTypeComponentHelper();
		for (int i = 0; i < vecGroupAccessBObj.size(); i++) {
			DWLGroupAccessBObj groupAccessBObj = (DWLGroupAccessBObj) vecGroupAccessBObj
					.elementAt(i);
			String businessTxTp = groupAccessBObj.getBusinessTxTpCode();
			// An as-of date on the control is cleared for the code type lookup and put back right
			// after, so the lookup runs without it.
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				control.setInquireAsOfDate("");
			}
			// Looks up the CdBusinessTxTp entry for this access's code.
			CodeTypeAdminBObj codeTableEObj = (CodeTypeAdminBObj) codeTypeCompHelper
					.getCodeTypeByCode(CDBUSINESSTXTP, null, businessTxTp,
							control);
			if (StringUtils.isNonBlank(asOfDate)) {
				control.setInquireAsOfDate(asOfDate);
			}
			// A code with no entry raises an FVERR error instead of skipping the object, so a
			// returned vector has the same size and order as the input.
			if (codeTableEObj != null) {
				String businessTxV = codeTableEObj.getvalue();
				// set the business tx tp type..
				groupAccessBObj.setBusinessTxTpValue(businessTxV);
				result.addElement(groupAccessBObj);
			} else {
				DWLExceptionUtils.throwDWLBaseException(null,
						new DWLBaseException(), status,
						9L,
						"1089",
						"FVERR",  
						"606", control,
						(new String[0]), "", errHandler);
			}
		}
		return result;
	}

	/*
	 * This operation will populate the type values for USER ACCESS
	 */
	private Vector populateTypeValuesUserAccess(Vector vecUserAccessBObj,
			DWLControl control, DWLStatus status) throws Exception {
		// Same steps as populateTypeValuesGroupAccess, applied to user access objects.
		Vector result = new Vector();
		for (int i = 0; i < vecUserAccessBObj.size(); i++) {
			DWLUserAccessBObj userAccessBObj = (DWLUserAccessBObj) vecUserAccessBObj
					.elementAt(i);
			String businessTxTp = userAccessBObj.getBusinessTxTpCode();
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// The as-of date is cleared around the lookup and restored afterwards, as in the group
			// access version.
			if (StringUtils.isNonBlank(asOfDate)) {
				control.setInquireAsOfDate("");
			}
			// The helper is fetched on each pass here, once per call in the group access version.
			CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory
					.getCodeTypeComponentHelper();
			CodeTypeAdminBObj codeTableEObj = (CodeTypeAdminBObj) codeTypeCompHelper
					.getCodeTypeByCode(CDBUSINESSTXTP, null, businessTxTp,
							control);
			if (StringUtils.isNonBlank(asOfDate)) {
				control.setInquireAsOfDate(asOfDate);
			}
			// A code with no entry raises an FVERR error, so a returned vector keeps every input
			// object in order.
			if (codeTableEObj != null) {
				String businessTxV = codeTableEObj.getvalue();
				// set the business tx tp type..
				userAccessBObj.setBusinessTxTpValue(businessTxV);
				result.addElement(userAccessBObj);
			} else {
				DWLExceptionUtils.throwDWLBaseException(null,
						new DWLBaseException(), status,
						9L,
						"1090",
						"FVERR",
						"606", control,
						(new String[0]), "", errHandler);
			}
		}
		return result;
	}

	/**
	 * Accepts a non-blank level from 0 to 2. For example 3 or -1 fails the range test and raises a
	 * read error, while abc makes parseInt throw NumberFormatException, which the caller's generic
	 * catch reports.
	 */
	private void checkInquiryLevel(String inquiryLevel, DWLControl control, DWLStatus status) throws DWLBaseException {
		if(!(StringUtils.isNonBlank(inquiryLevel)) || Integer.parseInt(inquiryLevel) < 0 || Integer.parseInt(inquiryLevel) > 2){
		     DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(),status, 9L, 
		                      DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
		                      "10801", control, 
		                      (new String [0]),"",errHandler);			
		}
	}
	
	/**
	 * Reads the link's stored row as its before image unless one is already set, then reloads the
	 * nested user profile's before image when it has an id; updateUserGroupProfile needs both for
	 * its timestamp checks.
	 */
	@Override
	public void loadBeforeImage(DWLUserGroupProfileBObj bObjUserGroupProfile) throws DWLBaseException{
		if(bObjUserGroupProfile.BeforeImage() == null){
			// getUserGroupProfile honours any inquire_as_of_date in the control, so with one set
			// the before image comes from the history table.
			DWLUserGroupProfileBObj beforeImage = getUserGroupProfile(bObjUserGroupProfile.getUserGroupProfileId(), bObjUserGroupProfile.getControl());
			// A missing row is an update error, since there is nothing to update.
			if(beforeImage == null){
				    DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(),
							bObjUserGroupProfile.getStatus(),
							9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT,
							"UPDERR",
							"13721",
							bObjUserGroupProfile.getControl(),
							errHandler);
			}
			bObjUserGroupProfile.setBeforeImage(beforeImage);
		}
		
		// This runs even when the link's before image was already set.
		DWLUserProfileBObj updUserProfileBobj = bObjUserGroupProfile.getDWLUserProfileBObj();
		//check if the user profile needs to be updated
		if((updUserProfileBobj != null) && (StringUtils.isNonBlank(updUserProfileBobj.getUserProfileId()))){
			// Read afresh from the table each time, replacing any before image the nested profile
			// had.
			DWLUserProfileBObj beforeUserProfileBobj = getUserProfile(updUserProfileBobj.getUserProfileId(), updUserProfileBobj.getControl());
			// A missing user profile is reported as a read error on the link's status.
			if(beforeUserProfileBobj == null){
			    DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(),
						bObjUserGroupProfile.getStatus(),
						9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT,
						"READERR",
						"10201",
						bObjUserGroupProfile.getControl(),
						errHandler);
			}
			updUserProfileBobj.setBeforeImage(beforeUserProfileBobj);
		}
	}

	/**
	 * Reads the group profile with filter ALL and level 1, so the before image lists all its links
	 * without their user profiles, then loads before images for the listed links.
	 */
	@Override
	public void loadBeforeImage(DWLGroupProfileBObj bObjGroupProfile) throws DWLBaseException {
		if(bObjGroupProfile.BeforeImage() == null){
			DWLGroupProfileBObj beforeImage = getGroupProfile(bObjGroupProfile.getGroupProfileId(), "ALL", "1", bObjGroupProfile.getControl());
			if(beforeImage == null){
				DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(),
						bObjGroupProfile.getStatus(),
						9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT,
						"UPDERR",
						"13722",
						bObjGroupProfile.getControl(),
						errHandler);
			}
			bObjGroupProfile.setBeforeImage(beforeImage);
		}
		// Runs even when the before image was already set, using whichever before image the object
		// holds.
		handleUserGroupProfileBeforeImage(bObjGroupProfile);
	}

	/**
	 * Loads the before images of the user group profiles within this group
	 * profile bobj. For each userGroupProfile with an id that is also present
	 * in the group profile's before image, its own before image is loaded.
	 * 
	 * @param bObjGroupProfile
	 * @throws DWLBaseException
	 */
	private void handleUserGroupProfileBeforeImage(
			DWLGroupProfileBObj bObjGroupProfile) throws DWLBaseException {
		Vector vecUpdate = new Vector();
		Vector vecBeforeImage = new Vector();
		vecUpdate = bObjGroupProfile.getItemsDWLUserGroupProfileBObj();
		vecBeforeImage = ((DWLGroupProfileBObj) bObjGroupProfile
				.BeforeImage()).getItemsDWLUserGroupProfileBObj();

		// A null list on either side skips the matching.
		if ((vecUpdate != null) && (vecBeforeImage != null)) {
			DWLUserGroupProfileBObj updBobj = null;
			DWLUserGroupProfileBObj beforeBobj = null;
			for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
				updBobj = (DWLUserGroupProfileBObj) vecUpdate.elementAt(idx0);
				String updId = updBobj.getUserGroupProfileId();
				// Links without an id are new and need no before image.
				if (StringUtils.isNonBlank(updId)) {
					for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
						beforeBobj = (DWLUserGroupProfileBObj) vecBeforeImage.elementAt(idx1);
						String beforeImageId = beforeBobj.getUserGroupProfileId();
						// Ids match ignoring case; a listed link whose id is not among the stored
						// links gets no before image here.
						if (updId.equalsIgnoreCase(beforeImageId)) {
							// loadBeforeImage for the link reads it from the table, not from the
							// group's before image, and also loads its nested user profile's
							// before image.
							loadBeforeImage(updBobj);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Closes a query connection, if one was opened. A failure to close is swallowed, so it cannot
	 * replace the result or an exception already in flight.
	 */
	private static void closeConnection(QueryConnection connection) {
		try {
			// Null when the method returned before opening a connection, as on a skip path.
			if (connection != null)
				connection.close();
		} catch (Exception e) {
		}
	}

}
