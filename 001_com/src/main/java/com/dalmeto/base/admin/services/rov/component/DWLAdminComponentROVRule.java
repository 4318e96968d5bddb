/*
 * Keeps entitlement rules in SQL tables as a tree: an entitlement owns constraint rows and
 * data-action rows, and each constraint owns parameter rows. Each add, update and read method
 * wraps its SQL between preExecute and postExecute on a DWLPrePostObject, and opens and closes its
 * own DWLAdminDBAccessor. Adds key a row by a supplied or generated ID and then call the child add
 * methods. Updates match on the stored last-update time and send each child to add or update by
 * whether it has a key. Reads switch to history tables when the control holds an as-of date, and
 * the loadBeforeImage methods reuse them to attach stored state before updates.
 */
package com.dalmeto.base.admin.services.rov.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVRule;
import com.dalmeto.base.admin.services.rov.obj.DWLConstraintParameterBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementConstraintBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementDataBObj;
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
import com.ibm.mdm.common.codetype.obj.ConstraintTypeBObj;
import com.ibm.mdm.common.codetype.obj.DataActionTypeBObj;
import com.ibm.mdm.common.codetype.obj.FailActionTypeBObj;
import com.ibm.mdm.common.codetype.obj.OperandTypeBObj;
import com.ibm.mdm.common.codetype.obj.OperatorTypeBObj;
import com.ibm.mdm.common.codetype.obj.ParameterTypeBObj;
import com.ibm.mdm.common.codetype.obj.PermissionTypeBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * preExecute, postExecute, getSuppliedIdPKFromBObj, isDuplicateKeyException, getPITHistoryDate and
 * checkInquiryLevel are inherited from DWLAdminCommonComponent. The public methods call one
 * another. A write of a parent calls the writes of its children, and a read at a higher inquiry
 * level calls the list read of the next level down. Each of those calls gets its own connection
 * and its own pre/post cycle.
 */
public class DWLAdminComponentROVRule extends DWLAdminCommonComponent implements
		IDWLAdminComponentROVRule {

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright IBM Corp. 2003, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * These are resource-bundle keys, not message texts. buildDupThrowableMessage resolves the
	 * duplicate-key key, and the update methods resolve the no-update key when no row matched. The
	 * three mismatch keys are raised when a child names a different parent: the first for
	 * constraints under an entitlement, the second for data entries under an entitlement, the
	 * third for parameters under a constraint.
	 */
	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";
	private static final String EXCEPTION_NO_RECUPDATE = "Exception_Common_NoUpdate";
	private static final String EXCEPTION_NOT_MATCHKEY = "Exception_DWLAdminComponentROVRule_NotMatchKey";
	private static final String EXCEPTION_NOT_MATCHKEY2 = "Exception_DWLAdminComponentROVRule_NotMatchKey2";
	private static final String EXCEPTION_NOT_MATCHKEY3 = "Exception_DWLAdminComponentROVRule_NotMatchKey3";

	/**
	 * Set from DWLClassFactory in the constructor and handed to every DWLExceptionUtils call, so
	 * each failure in this class is reported through this one handler.
	 */
	IDWLErrorMessage errHandler = null;

	/**
	 * Created once per component instance by the field initializer; the read methods use it to
	 * turn stored code values into display names.
	 */
	CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory
			.getCodeTypeComponentHelper();

	public DWLAdminComponentROVRule() {

		errHandler = DWLClassFactory.getErrorHandler();

	}

	/**
	 * Inserts one ENTITLEMENT row, then every constraint and data entry attached to it. It returns
	 * the same object with its new ID, last-update user and time, record state and status filled
	 * in.
	 */
	public DWLEntitlementBObj addEntitlement(
			DWLEntitlementBObj aDWLEntitlementBObj, DWLControl control)
			throws DWLBaseException {

		// A fresh status for each call. It is shared with the pre/post object, so the pre and post
		// steps and the error helpers all record into it, and it ends up on the returned object.
		DWLStatus status = new DWLStatus();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		String strPluggableID = null;
		DWLAdminDBAccessor dbAccessor = null;

		try {
			// Write operations set the validation flag to true and the read methods below set it
			// to false. The transaction name and action category tell the pre and post steps which
			// operation is running.
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addEntitlement_COMPONENT");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementBObj.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// The pre step runs before any ID is assigned or SQL is run, so it sees the object as
			// the caller sent it and can set the skip flag to stop everything that follows.
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// When the pre step asks to skip, no ID is assigned and no row is written.
			// postExecute, addRecord and the status still happen, and the finally block closes the
			// accessor obtained just above.
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				aDWLEntitlementBObj.addRecord();
				aDWLEntitlementBObj.setStatus(status);
				return aDWLEntitlementBObj;
			}

			// A key supplied with the object wins; otherwise the ID factory generates one.
			// strPluggableID stays non-null only for a supplied key, and that value is what the
			// duplicate-key handler below uses to decide whether a retry is allowed.
			strPluggableID = this
					.getSuppliedIdPKFromBObj(aDWLEntitlementBObj);
			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				aDWLEntitlementBObj.setEntitlementId(strPluggableID);
			} else {
				strPluggableID = null;
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				Long aUniqueId = (Long) idFactory.generateID(aDWLEntitlementBObj
						.getControl());
				aDWLEntitlementBObj.setEntitlementId(aUniqueId);
			}
			// The key as a Long fills the ENTITLEMENT_ID column and is also stamped on every
			// child, so parent and children share exactly one value.
			Long entitlementId = DWLFunctionUtils.getLongFromString(aDWLEntitlementBObj
					.getEntitlementId());
			// One timestamp serves both the row and the object. The update methods match
			// LAST_UPDATE_DT against the object's last-update date, so the object returned here
			// can be updated next without a reread. Timestamp.valueOf accepts only the yyyy-mm-dd
			// hh:mm:ss[.fffffffff] form; any other string throws IllegalArgumentException, which
			// the generic catch reports as an insert failure.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			aDWLEntitlementBObj.setLastUpdateDate(now);
			aDWLEntitlementBObj.setLastUpdateUser(control.getRequesterName());
			
			// Element i binds placeholder i+1, and the seven entries follow the column list of the
			// INSERT below. Adding a column means changing the array size, the positions and the
			// SQL together.
			DWLAdminSQLInput input[] = new DWLAdminSQLInput[7];

			input[0] = new DWLAdminSQLInput(1, entitlementId,
					Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, aDWLEntitlementBObj
					.getRuleName(), Types.VARCHAR);
			input[2] = new DWLAdminSQLInput(3, aDWLEntitlementBObj
					.getRuleDescription(), Types.VARCHAR);
			input[3] = new DWLAdminSQLInput(4, DWLFunctionUtils
					.getTimestampFromTimestampString(aDWLEntitlementBObj
							.getStartDate()), Types.TIMESTAMP);
			// An absent end date is bound as an explicit SQL NULL of type TIMESTAMP, which leaves
			// the entitlement open-ended. The start date is always passed through the converter,
			// whatever its value.
			if (aDWLEntitlementBObj.getEndDate() == null) {
				input[4] = new DWLAdminSQLInput(5, null, Types.TIMESTAMP);
			} else {
				input[4] = new DWLAdminSQLInput(5, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLEntitlementBObj
								.getEndDate()), Types.TIMESTAMP);
			}
			input[5] = new DWLAdminSQLInput(6, aDWLEntitlementBObj
					.getLastUpdateUser(), Types.VARCHAR);
			input[6] = new DWLAdminSQLInput(7, now, Types.TIMESTAMP);
			
			String sql = "INSERT INTO ENTITLEMENT (ENTITLEMENT_ID," +
					                              "ENTITLE_RULE_NAME," + 
					                              "ENTITLE_RULE_DESC," +
					                              "START_DT," +
					                              "END_DT," +
					                              "LAST_UPDATE_USER," +
					                              "LAST_UPDATE_DT) " +
					                              "VALUES(?,?,?,?,?,?,?)";
			
			// A key clash surfaces here as an SQLException, which the first catch turns into a
			// retry or a duplicate-key error. The affected-row count is not checked for inserts.
			dbAccessor.executeUpdate(sql, input);
			
			// perform addition of child records.
			Vector vecDWLEntitlementConstraints = aDWLEntitlementBObj
					.getItemsDWLEntitlementConstraintBObj();
			// Children are written only after the parent row. Each one is stamped with the new
			// parent ID, replacing any ID the caller put there, and is added through
			// addEntitlementConstraint with its own accessor and pre/post cycle. If one child
			// fails, its exception leaves this method after the parent row and any earlier
			// children were already executed.
			if (vecDWLEntitlementConstraints != null) {
				for (int i = 0; i < vecDWLEntitlementConstraints.size(); i++) {
					DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj = (DWLEntitlementConstraintBObj) vecDWLEntitlementConstraints
							.elementAt(i);
					aDWLEntitlementConstraintBObj.setEntitlementId(entitlementId);
					aDWLEntitlementConstraintBObj = addEntitlementConstraint(
							aDWLEntitlementConstraintBObj, control);
				}
			}

			// Data entries follow the same pattern once all constraints are added. For example, an
			// entitlement with two constraints and three data entries makes one parent insert plus
			// five child inserts, each through its own call.
			Vector vecDWLEntitlementDatas = aDWLEntitlementBObj
					.getItemsDWLEntitlementDataBObj();
			if (vecDWLEntitlementDatas != null) {
				for (int i = 0; i < vecDWLEntitlementDatas.size(); i++) {
					DWLEntitlementDataBObj aDWLEntitlementDataBObj = (DWLEntitlementDataBObj) vecDWLEntitlementDatas
							.elementAt(i);
					aDWLEntitlementDataBObj.setEntitlementId(entitlementId);
					aDWLEntitlementDataBObj = addEntitlementData(
							aDWLEntitlementDataBObj, control);
				}
			}

			// The post step runs after all children are written, so it sees the complete tree with
			// every generated ID in place.
			postExecute(theTCRMPrePostObject);
			aDWLEntitlementBObj.addRecord();
			aDWLEntitlementBObj.setStatus(status);

		} // end try
		catch (SQLException sqlEx) {

			// On a key clash the helper decides from strPluggableID and the control whether to try
			// again. A retry re-enters this method from the start, so preExecute runs again and a
			// key is chosen again before the insert.
			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							aDWLEntitlementBObj.getControl()))
				return (addEntitlement(aDWLEntitlementBObj, control));
			else if (isDuplicateKeyException(sqlEx)) {
				// Without a retry, the clash is logged and reported as a duplicate-key exception
				// whose message names the clashing key and the object's class.
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aDWLEntitlementBObj.getEntitlementId(),
						aDWLEntitlementBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(
								buildDupThrowableMessage(errParams)), status,
						9L,
						"112",
						"DKERR",
						"12",
						aDWLEntitlementBObj.getControl(), errHandler);
			} else {
				// Any other SQL failure of the insert is reported as an insert exception carrying
				// the driver's message.
				DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(
						sqlEx.getMessage()), status,
						9L,
						"112",
						"INSERR",
						"10204",
						aDWLEntitlementBObj.getControl(), errHandler);
			}

			return (aDWLEntitlementBObj);

		} catch (DWLBaseException baseEx) {
			// Errors already in the framework's form are logged and rethrown unchanged, including
			// those thrown by the child add methods. A failing child therefore keeps its own error
			// details and is not rewrapped as a parent insert error.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Everything else, such as a ClassCastException from a wrongly typed element in the
			// child vectors or a malformed timestamp string, becomes an insert exception with the
			// same codes as the non-duplicate SQL case.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status,
					9L,
					"112",
					"INSERR",
					"10204",
					aDWLEntitlementBObj.getControl(), errHandler);
			return aDWLEntitlementBObj;
		} finally {
			// Closing in finally covers every exit, including the skip branch and the retry path.
			// A retry opens its own accessor inside the recursive call, and this one is closed
			// after that call returns.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return (aDWLEntitlementBObj);
	}

	/**
	 * Updates one ENTITLEMENT row under an optimistic lock, then adds or updates each child it
	 * carries. Children that are absent from the object are left as stored, because nothing here
	 * deletes rows.
	 */
	public DWLEntitlementBObj updateEntitlement(
			DWLEntitlementBObj aDWLEntitlementBObj, DWLControl control)
			throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		DWLAdminDBAccessor dbAccessor = null;

		try {
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateEntitlement_COMPONENT");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementBObj.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// A skip from the pre step bypasses both the parent statement and all child
			// processing, but the object is still marked as updated.
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				aDWLEntitlementBObj.updateRecord();
				aDWLEntitlementBObj.setStatus(status);
				return aDWLEntitlementBObj;
			}

			// A redundant object, as judged by the pre step, skips only the parent UPDATE. Its
			// last-update date stays as sent, and its children are still processed below.
			if (!theTCRMPrePostObject.isRedundantObject()) {
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				// Only the user changes on the object at this point. Its last-update date must
				// keep the value read earlier, because it is bound into the WHERE clause as the
				// lock.
				aDWLEntitlementBObj.setLastUpdateUser(control.getRequesterName());

				// The first six entries fill the SET list, the seventh is the ID and the eighth is
				// the old timestamp, matching the placeholder order of the statement.
				DWLAdminSQLInput input[] = new DWLAdminSQLInput[8];

				input[0] = new DWLAdminSQLInput(1, aDWLEntitlementBObj
						.getRuleName(), Types.VARCHAR);
				input[1] = new DWLAdminSQLInput(2, aDWLEntitlementBObj
						.getRuleDescription(), Types.VARCHAR);
				input[2] = new DWLAdminSQLInput(3, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLEntitlementBObj
								.getStartDate()), Types.TIMESTAMP);
				// A missing end date writes NULL into END_DT and reopens the entitlement, rather
				// than keeping whatever end date was stored.
				if (aDWLEntitlementBObj.getEndDate() == null) {
					input[3] = new DWLAdminSQLInput(4, null, Types.TIMESTAMP);
				} else {
					input[3] = new DWLAdminSQLInput(4, DWLFunctionUtils
							.getTimestampFromTimestampString(aDWLEntitlementBObj
									.getEndDate()), Types.TIMESTAMP);
				}
				input[4] = new DWLAdminSQLInput(5, aDWLEntitlementBObj
						.getLastUpdateUser(), Types.VARCHAR);
				input[5] = new DWLAdminSQLInput(6, now, Types.TIMESTAMP);
				input[6] = new DWLAdminSQLInput(7,
						DWLFunctionUtils.getLongFromString(aDWLEntitlementBObj
								.getEntitlementId()), Types.BIGINT);
				input[7] = new DWLAdminSQLInput(8, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLEntitlementBObj
								.getLastUpdateDate()), Types.TIMESTAMP);
				
				// The row matches only if the stored LAST_UPDATE_DT still equals the caller's
				// value. Two callers that read the same row at time T both send T. The first
				// update sets the column to its own current time, so the second finds zero rows
				// and fails instead of overwriting.
				String sql = "UPDATE ENTITLEMENT SET ENTITLE_RULE_NAME=?," +
						                             "ENTITLE_RULE_DESC=?," +
						                             "START_DT=?," +
						                             "END_DT=?," +
						                             "LAST_UPDATE_USER=?," +
						                             "LAST_UPDATE_DT=? " + 
						                             "WHERE ENTITLEMENT_ID=? AND " +
						                             "LAST_UPDATE_DT=?";
				
				int updateInt = dbAccessor.executeUpdate(sql, input);

				// Zero rows means either the ID does not exist or the row changed since it was
				// read. Both cases raise a plain Exception with the no-update message, which the
				// generic catch turns into an update exception.
				if (updateInt == 0) {
					throw new Exception(
							ResourceBundleHelper
									.resolve(
											"com.ibm.common.globalization.nl.CommonUtilitiesStrings",
											"AdminServices",
											EXCEPTION_NO_RECUPDATE));
				}

				// The new time is stored on the object only after the row changed, so the object
				// can be used for another update without rereading it.
				aDWLEntitlementBObj.setLastUpdateDate(now);

			}

			// perform updates for child records.
			Vector vecDWLEntitlementConstraints = aDWLEntitlementBObj
					.getItemsDWLEntitlementConstraintBObj();
			// Each constraint must already carry this entitlement's ID, because the update path
			// stamps no ID. A constraint with a non-blank key is updated and one without a key is
			// added, so one request can mix changes and new rows.
			if (vecDWLEntitlementConstraints != null) {
				for (int i = 0; i < vecDWLEntitlementConstraints.size(); i++) {
					DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj = (DWLEntitlementConstraintBObj) vecDWLEntitlementConstraints
							.elementAt(i);

					String entitlementId_E = aDWLEntitlementBObj
							.getEntitlementId();
					String entitlementId_EC = aDWLEntitlementConstraintBObj
							.getEntitlementId();
					// The IDs are compared as strings, so "100" and "0100" count as different even
					// though they name the same number. A mismatch stops the remaining children
					// and, through the generic catch, reports an update failure after the parent
					// row was already updated.
					if (!entitlementId_E.equals(entitlementId_EC)) {
						throw new Exception(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.admin.nl.AdminServicesRovStrings",
												EXCEPTION_NOT_MATCHKEY));
					}
					if (StringUtils
							.isNonBlank(aDWLEntitlementConstraintBObj.getConstraintId())) {
						updateEntitlementConstraint(
								aDWLEntitlementConstraintBObj, control);
					} else {
						addEntitlementConstraint(aDWLEntitlementConstraintBObj,
								control);
					}
				}
			}

			Vector vecDWLEntitlementDatas = aDWLEntitlementBObj
					.getItemsDWLEntitlementDataBObj();
			// Data entries get the same parent-key check, with their own mismatch message. They
			// also make the same choice between update and add by whether the entry has a key.
			if (vecDWLEntitlementDatas != null) {
				for (int i = 0; i < vecDWLEntitlementDatas.size(); i++) {
					DWLEntitlementDataBObj aDWLEntitlementDataBObj = (DWLEntitlementDataBObj) vecDWLEntitlementDatas
							.elementAt(i);

					String entitlementId_E = aDWLEntitlementBObj
							.getEntitlementId();
					String entitlementId_ED = aDWLEntitlementDataBObj
							.getEntitlementId();
					if (!entitlementId_E.equals(entitlementId_ED)) {
						throw new Exception(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.admin.nl.AdminServicesRovStrings",
												EXCEPTION_NOT_MATCHKEY2));
					}
					if (StringUtils
							.isNonBlank(aDWLEntitlementDataBObj
									.getEntitlementDataId())) {
						updateEntitlementData(aDWLEntitlementDataBObj, control);
					} else {
						addEntitlementData(aDWLEntitlementDataBObj, control);
					}
				}
			}

			// postExecute and updateRecord run once, after the parent and all children, including
			// when the parent statement was skipped as redundant.
			postExecute(theTCRMPrePostObject);
			aDWLEntitlementBObj.updateRecord();
			aDWLEntitlementBObj.setStatus(status);

		} // end try

		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Any exception not already in framework form becomes an update exception here,
			// including the no-update and mismatch exceptions thrown above.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
					ex.getMessage()), status,
					9L,
					"112",
					"UPDERR",
					"10215",
					aDWLEntitlementBObj.getControl(), errHandler);
			return aDWLEntitlementBObj;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return (aDWLEntitlementBObj);
	}

	/**
	 * Reads one entitlement by ID, from the current table or, when the control has an as-of date,
	 * from the history table. It then attaches children according to the inquiry level.
	 */
	public DWLEntitlementBObj getEntitlement(String entitlementId,
			String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException {

		Vector vector = null;
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		// A missing or blank ID or inquiry level is reported before the pre step or any database
		// access. The filter is not checked here, but the child reads used for levels 1 and 2
		// reject a blank one.
		if ((entitlementId == null) || entitlementId.trim().equals("")
				|| inquiryLevel == null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils
					.throwDWLBaseException(
							new DWLReadException(),
							status,
							9L,
							"111",
							"READERR",
							"10202",
							control, errHandler);
		}

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		try {
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getEntitlement_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);

			// The raw arguments go to the pre step as inquiry parameters. With validation off,
			// that step can still skip the read and supply its own result.
			theTCRMPrePostObject.setInquiryParams(new String[] {
					entitlementId, filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// On skip, the result is whatever the pre step placed as the current object.
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (DWLEntitlementBObj) theTCRMPrePostObject
						.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;

			// A non-blank inquire_as_of_date value in the control switches the read to history
			// rows. getPITHistoryDate converts the value to a timestamp and receives the status
			// and codes to use if that fails.
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"112",
						"600",
						status, control);

				// A history row matches when the as-of time lies between its LAST_UPDATE_DT and
				// H_END_DT, or, when H_END_DT is null, at or after its LAST_UPDATE_DT. A version
				// written at T1 and ended at T2 is found for any as-of time from T1 to T2. BETWEEN
				// is inclusive, so at exactly T2 the next version can match as well, and only the
				// first parsed row is used below.
				sql = "SELECT A.H_ENTITLEMENT_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,ENTITLEMENT_ID, ENTITLE_RULE_NAME, ENTITLE_RULE_DESC, START_DT, END_DT, LAST_UPDATE_USER, LAST_UPDATE_DT FROM H_ENTITLEMENT A WHERE ENTITLEMENT_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[3];
				// new Long parses the ID directly. A non-numeric ID such as "abc" throws
				// NumberFormatException, which the generic catch reports as a read error.
				input[0] = new DWLAdminSQLInput(1, new Long(entitlementId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate,
						Types.TIMESTAMP);

			} else {
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, new Long(entitlementId),
						Types.BIGINT);
				sql = "SELECT ENTITLEMENT_ID, ENTITLE_RULE_NAME, ENTITLE_RULE_DESC, START_DT, END_DT, LAST_UPDATE_USER, LAST_UPDATE_DT FROM ENTITLEMENT WHERE ENTITLEMENT_ID = ?";
			}

			// The parser turns the result set into entitlement objects, and only the first element
			// is used below.
			rs = dbAccessor.executeQuery(sql, input);
			vector = DWLAdminRSParserROV
					.getDWLEntitlementBObj(rs, control);
			// With no row, this method sets no current object, so the caller gets whatever the pre
			// or post step left there. loadBeforeImage treats a null result as an error.
			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (DWLEntitlementBObj) theTCRMPrePostObject
						.getCurrentObject();
			} else {
				DWLEntitlementBObj aDWLEntitlementObj = (DWLEntitlementBObj) vector
						.elementAt(0);
				// Level "1" attaches constraints without parameters, plus data entries. Level "2"
				// asks for constraints at level "1", which also loads each constraint's
				// parameters. Any other level, such as "0", returns the bare entitlement. The
				// filter goes to the children unchanged, and each child read applies ACTIVE in its
				// own way.
				if (inquiryLevel.equalsIgnoreCase("1")) {
					Vector vecDWLEntitlementConstraintBObj = getAllEntitlementConstraints(
							entitlementId, filter,
							"0", control);
					aDWLEntitlementObj
							.setItemsDWLEntitlementConstraintBObj(vecDWLEntitlementConstraintBObj);
					
					Vector vecDWLEntitlementDataBObj = getAllEntitlementDatas(
							entitlementId, filter,
							"0", control);
					aDWLEntitlementObj
							.setItemsDWLEntitlementDataBObj(vecDWLEntitlementDataBObj);
				} else if (inquiryLevel.equalsIgnoreCase("2")) {
					Vector vecDWLEntitlementConstraintBObj = getAllEntitlementConstraints(
							entitlementId, filter,
							"1", control);
					aDWLEntitlementObj
							.setItemsDWLEntitlementConstraintBObj(vecDWLEntitlementConstraintBObj);
					
					Vector vecDWLEntitlementDataBObj = getAllEntitlementDatas(
							entitlementId, filter,
							"0", control);
					aDWLEntitlementObj
							.setItemsDWLEntitlementDataBObj(vecDWLEntitlementDataBObj);
				}
				// The element stored as the result is the same object that just received its
				// children, because both come from the first vector element.
				theTCRMPrePostObject
						.setCurrentObject((DWLEntitlementBObj) vector.elementAt(0));
			}

			postExecute(theTCRMPrePostObject);
		}

		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					"112",
					"READERR",
					"12010", control, errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return (DWLEntitlementBObj) theTCRMPrePostObject.getCurrentObject();
	}

	/*
	 * Retrieve all entitlements according to the filter, including a vector of
	 * entitlements.
	 */
	public Vector getAllEntitlements(String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {

		Vector vector = null;
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		// A blank filter is only added to the status here, not thrown, so a bad inquiry level
		// found next is reported in the same error.
		if ((filter == null) || filter.trim().equals("") || inquiryLevel==null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.addErrorToStatus(new DWLReadException(), status,
					9L,
					"111",
					"READERR",
					"10202", control, errHandler);
		}

		// Inquiry levels outside 0 to 2 add their own error to the status.
		checkInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("2"), control, status, 
				"4002", null);
		
		// Errors gathered by the two checks are thrown once, as a read exception carrying the
		// whole status. This requires both at least one error and a status value of 9.
		if (status.getDwlErrorGroup().size() > 0
				&& status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		try {
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getAllEntitlements_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);

			theTCRMPrePostObject.setInquiryParams(new String[] {
					filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// With an as-of date, the filter is ignored and every entitlement version valid at
			// that time is returned, ordered by rule name. Only the two timestamp placeholders are
			// bound, because no ID is involved.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"112",
						"600",
						status, control);

				sql = "SELECT A.H_ENTITLEMENT_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,ENTITLEMENT_ID, ENTITLE_RULE_NAME, ENTITLE_RULE_DESC, START_DT, END_DT, LAST_UPDATE_USER, LAST_UPDATE_DT FROM H_ENTITLEMENT A WHERE ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL) ORDER BY ENTITLE_RULE_NAME";
				input = new DWLAdminSQLInput[2];
				// note: if the sql statement is changed, check here to
				// insert sql parameters in the right place
				input[0] = new DWLAdminSQLInput(1, tsAsOfDate,
						Types.TIMESTAMP);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("ACTIVE")) {
				// ACTIVE means no end date or an end date after the current system time, and
				// INACTIVE means an end date before it. A row whose END_DT equals the current time
				// exactly matches neither filter.
				sql = "SELECT ENTITLEMENT_ID, ENTITLE_RULE_NAME, ENTITLE_RULE_DESC, START_DT, END_DT, LAST_UPDATE_USER, LAST_UPDATE_DT FROM ENTITLEMENT WHERE (END_DT > ?) OR (END_DT IS NULL) ORDER BY ENTITLE_RULE_NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						Timestamp.valueOf(DWLDateTimeUtilities
								.getCurrentSystemTime()), Types.TIMESTAMP);
			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				sql = "SELECT ENTITLEMENT_ID, ENTITLE_RULE_NAME, ENTITLE_RULE_DESC, START_DT, END_DT, LAST_UPDATE_USER, LAST_UPDATE_DT FROM ENTITLEMENT WHERE (END_DT < ?) ORDER BY ENTITLE_RULE_NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						Timestamp.valueOf(DWLDateTimeUtilities
								.getCurrentSystemTime()), Types.TIMESTAMP);
			} else {
				// Every other filter value, ALL included, selects all rows, and the statement has
				// no placeholders, so executeQuery receives a null input array.
				sql = "SELECT ENTITLEMENT_ID, ENTITLE_RULE_NAME, ENTITLE_RULE_DESC, START_DT, END_DT, LAST_UPDATE_USER, LAST_UPDATE_DT FROM ENTITLEMENT ORDER BY ENTITLE_RULE_NAME";
				input = null;
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV
					.getDWLEntitlementBObj(rs, control);
			// An empty result returns the current object as the pre and post steps left it; this
			// method sets none on that path.
			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			} else {
				// Children are read per entitlement, each call with its own connection and
				// pre/post cycle. For example, ten entitlements at level 2 make ten constraint
				// reads and ten data reads, and each constraint found adds one more parameter
				// read.
				for (int i = 0; i < vector.size(); i++) {
					DWLEntitlementBObj aDWLEntitlementObj = (DWLEntitlementBObj) vector
							.elementAt(i);
					if (inquiryLevel.equalsIgnoreCase("1")) {
						String entitlementId = aDWLEntitlementObj.getEntitlementId();
						Vector vecDWLEntitlementConstraintBObj = getAllEntitlementConstraints(
								entitlementId, filter,
								"0", control);
						aDWLEntitlementObj
								.setItemsDWLEntitlementConstraintBObj(vecDWLEntitlementConstraintBObj);
						
						Vector vecDWLEntitlementDataBObj = getAllEntitlementDatas(
								entitlementId, filter,
								"0", control);
						aDWLEntitlementObj
								.setItemsDWLEntitlementDataBObj(vecDWLEntitlementDataBObj);
					} else if (inquiryLevel.equalsIgnoreCase("2")) {
						String entitlementId = aDWLEntitlementObj.getEntitlementId();
						Vector vecDWLEntitlementConstraintBObj = getAllEntitlementConstraints(
								entitlementId, filter,
								"1", control);
						aDWLEntitlementObj
								.setItemsDWLEntitlementConstraintBObj(vecDWLEntitlementConstraintBObj);
						
						Vector vecDWLEntitlementDataBObj = getAllEntitlementDatas(
								entitlementId, filter,
								"0", control);
						aDWLEntitlementObj
								.setItemsDWLEntitlementDataBObj(vecDWLEntitlementDataBObj);
					}
				}

				// The parsed vector itself, with children attached to its elements, becomes the
				// result.
				theTCRMPrePostObject.setCurrentObject(vector);
				postExecute(theTCRMPrePostObject);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					"112",
					"READERR",
					"10237", control, errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return (Vector) theTCRMPrePostObject.getCurrentObject();
	}

	/**
	 * Inserts one ENTITLECONSTRAINT row, then each constraint parameter attached to it. The
	 * entitlement ID is taken from the object; addEntitlement stamps it before calling here.
	 */
	public DWLEntitlementConstraintBObj addEntitlementConstraint(
			DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj,
			DWLControl control) throws DWLBaseException {

		DWLStatus status = new DWLStatus();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		String strPluggableID = null;
		DWLAdminDBAccessor dbAccessor = null;

		try {
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject
					.setCurrentObject(aDWLEntitlementConstraintBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addEntitlementConstraint_COMPONENT");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementConstraintBObj
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// Skipping here also skips every parameter insert for this constraint.
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				aDWLEntitlementConstraintBObj.addRecord();
				aDWLEntitlementConstraintBObj.setStatus(status);
				return aDWLEntitlementConstraintBObj;
			}

			// The key is chosen as in addEntitlement. A supplied key is used and kept in
			// strPluggableID for the retry decision; otherwise a generated Long is set and
			// strPluggableID stays null.
			strPluggableID = this
					.getSuppliedIdPKFromBObj(aDWLEntitlementConstraintBObj);
			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				aDWLEntitlementConstraintBObj.setConstraintId(strPluggableID);
			} else {
				strPluggableID = null;
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				Long aUniqueId = (Long) idFactory
						.generateID(aDWLEntitlementConstraintBObj
								.getControl());
				aDWLEntitlementConstraintBObj.setConstraintId(aUniqueId);
			}
			Long constraintId = DWLFunctionUtils.getLongFromString(aDWLEntitlementConstraintBObj
					.getConstraintId());
			// As with entitlements, one timestamp goes into the row and onto the object, so a
			// later update can match it.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			aDWLEntitlementConstraintBObj.setLastUpdateDate(now);
			aDWLEntitlementConstraintBObj.setLastUpdateUser(control.getRequesterName());

			// Seventeen values in column order. The type codes and the extension set ID are
			// converted from the object's strings and bound as BIGINT, while the indicators and
			// names are bound as VARCHAR.
			DWLAdminSQLInput input[] = new DWLAdminSQLInput[17];

			input[0] = new DWLAdminSQLInput(1, constraintId,
					Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementConstraintBObj
							.getEntitlementId()), Types.BIGINT);
			input[2] = new DWLAdminSQLInput(3, aDWLEntitlementConstraintBObj
					.getConstraintName(), Types.VARCHAR);
			input[3] = new DWLAdminSQLInput(4, aDWLEntitlementConstraintBObj
					.getConstraintDescription(), Types.VARCHAR);
			input[4] = new DWLAdminSQLInput(5, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementConstraintBObj
							.getOperatorType()), Types.BIGINT);
			input[5] = new DWLAdminSQLInput(6, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementConstraintBObj
							.getRHSOperandType()), Types.BIGINT);
			input[6] = new DWLAdminSQLInput(7, aDWLEntitlementConstraintBObj
					.getNegateResultIndicator(), Types.VARCHAR);
			input[7] = new DWLAdminSQLInput(8, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementConstraintBObj
							.getFailActionType()), Types.BIGINT);
			
			input[8] = new DWLAdminSQLInput(9, aDWLEntitlementConstraintBObj
					.getErrorMessageId(), Types.VARCHAR);
			input[9] = new DWLAdminSQLInput(10, aDWLEntitlementConstraintBObj
					.getActiveIndicator(), Types.VARCHAR);
			input[10] = new DWLAdminSQLInput(11, aDWLEntitlementConstraintBObj
					.getApplication(), Types.VARCHAR);
			input[11] = new DWLAdminSQLInput(12, aDWLEntitlementConstraintBObj
					.getGroupName(), Types.VARCHAR);
			input[12] = new DWLAdminSQLInput(13, aDWLEntitlementConstraintBObj
					.getElementName(), Types.VARCHAR);
			input[13] = new DWLAdminSQLInput(14, aDWLEntitlementConstraintBObj
					.getLastUpdateUser(), Types.VARCHAR);
			input[14] = new DWLAdminSQLInput(15, now, Types.TIMESTAMP);
			
			input[15] = new DWLAdminSQLInput(16, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementConstraintBObj
							.getExtensionSetId()), Types.BIGINT);
			
			input[16] = new DWLAdminSQLInput(17, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementConstraintBObj
							.getConstraintType()), Types.BIGINT);
			
			String sql = "INSERT INTO ENTITLECONSTRAINT (ENTITLE_CONSTR_ID," +
					                                    "ENTITLEMENT_ID," +
					                                    "CONSTRAINT_NAME," + 
					                                    "DESCRIPTION," +
					                                    "OPERATOR_TP_CD," +
					                                    "RHS_OPERAND_TP_CD," +
					                                    "NEGATE_RESULT_IND," +
					                                    "FAIL_ACTION_TP_CD," +
					                                    "ERR_MESSAGE_ID," +
					                                    "ACTIVE_IND," +
					                                    "APPLICATION," +
					                                    "GROUP_NAME," +
					                                    "ELEMENT_NAME," +
					                                    "LAST_UPDATE_USER," +
					                                    "LAST_UPDATE_DT," +
					                                    "EXTENSION_SET_ID," +
					                                    "CONSTRAINT_TP_CD) " +
					                                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			
			// The constraint row is inserted before its parameters, so each parameter can be
			// stamped with the new key.
			dbAccessor.executeUpdate(sql, input);
			
			Vector vecDWLConstraintParameters = aDWLEntitlementConstraintBObj
					.getItemsDWLConstraintParameterBObj();
			// Each parameter receives the new constraint ID, replacing any value it carried, and
			// is inserted through addConstraintParameter with its own connection. A failure there
			// propagates after this constraint row was already executed.
			if (vecDWLConstraintParameters != null) {
				for (int j = 0; j < vecDWLConstraintParameters.size(); j++) {
					DWLConstraintParameterBObj aDWLConstraintParameterBObj = (DWLConstraintParameterBObj) vecDWLConstraintParameters
							.elementAt(j);
					aDWLConstraintParameterBObj.setConstraintId(constraintId);
					aDWLConstraintParameterBObj = addConstraintParameter(
							aDWLConstraintParameterBObj, control);
				}
			}

			postExecute(theTCRMPrePostObject);
			aDWLEntitlementConstraintBObj.addRecord();
			aDWLEntitlementConstraintBObj.setStatus(status);

		} // end try
		catch (SQLException sqlEx) {

			// Key clashes follow the same retry-or-report rule as in addEntitlement, and the
			// report names the constraint key and class.
			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							aDWLEntitlementConstraintBObj.getControl()))
				return (addEntitlementConstraint(
						aDWLEntitlementConstraintBObj, control));
			else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = {
						aDWLEntitlementConstraintBObj.getConstraintId(),
						aDWLEntitlementConstraintBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(
								buildDupThrowableMessage(errParams)), status,
						9L,
						"112",
						"DKERR",
						"12",
						aDWLEntitlementConstraintBObj.getControl(), errHandler);
			} else {
				// Non-duplicate SQL errors and all other non-framework exceptions share one insert
				// error code for constraints.
				DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(
						sqlEx.getMessage()), status,
						9L,
						"112",
						"INSERR",
						"10205",
						aDWLEntitlementConstraintBObj.getControl(), errHandler);
			}

			return (aDWLEntitlementConstraintBObj);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status,
					9L,
					"112",
					"INSERR",
					"10205",
					aDWLEntitlementConstraintBObj.getControl(), errHandler);
			return aDWLEntitlementConstraintBObj;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return (aDWLEntitlementConstraintBObj);
	}

	/**
	 * Updates one ENTITLECONSTRAINT row under the last-update-time lock, then adds or updates the
	 * parameters it carries. Parameters that are not sent are left as stored.
	 */
	public DWLEntitlementConstraintBObj updateEntitlementConstraint(
			DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj,
			DWLControl control) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		DWLAdminDBAccessor dbAccessor = null;
		try {
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject
					.setCurrentObject(aDWLEntitlementConstraintBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateEntitlementConstraint_COMPONENT");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementConstraintBObj
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// A skip from the pre step bypasses both the row and all parameters.
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				aDWLEntitlementConstraintBObj.updateRecord();
				aDWLEntitlementConstraintBObj.setStatus(status);
				return aDWLEntitlementConstraintBObj;
			}

			// When the pre step marks the object redundant, the statement is skipped and the
			// last-update date stays unchanged, but the parameter loop below still runs.
			if (!theTCRMPrePostObject.isRedundantObject()) {
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				aDWLEntitlementConstraintBObj.setLastUpdateUser(control.getRequesterName());

				// Eighteen entries: sixteen SET values in column order, then the constraint ID and
				// the old timestamp for the WHERE clause. ENTITLEMENT_ID is one of the SET values,
				// so the object's entitlement ID is written back even when it differs from the
				// stored one.
				DWLAdminSQLInput input[] = new DWLAdminSQLInput[18];

				input[0] = new DWLAdminSQLInput(1, DWLFunctionUtils
						.getLongFromString(aDWLEntitlementConstraintBObj
								.getEntitlementId()), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2,
						aDWLEntitlementConstraintBObj.getConstraintName(),
						Types.VARCHAR);
				input[2] = new DWLAdminSQLInput(3,
						aDWLEntitlementConstraintBObj.getConstraintDescription(),
						Types.VARCHAR);
				input[3] = new DWLAdminSQLInput(4, DWLFunctionUtils
						.getLongFromString(aDWLEntitlementConstraintBObj
								.getOperatorType()), Types.BIGINT);
				input[4] = new DWLAdminSQLInput(5, DWLFunctionUtils
						.getLongFromString(aDWLEntitlementConstraintBObj
								.getRHSOperandType()), Types.BIGINT);
				input[5] = new DWLAdminSQLInput(6,
						aDWLEntitlementConstraintBObj.getNegateResultIndicator(),
						Types.VARCHAR);
				input[6] = new DWLAdminSQLInput(7, DWLFunctionUtils
						.getLongFromString(aDWLEntitlementConstraintBObj
								.getFailActionType()), Types.BIGINT);
				input[7] = new DWLAdminSQLInput(8,
						aDWLEntitlementConstraintBObj.getErrorMessageId(),
						Types.VARCHAR);
				input[8] = new DWLAdminSQLInput(9,
						aDWLEntitlementConstraintBObj.getActiveIndicator(),
						Types.VARCHAR);
				input[9] = new DWLAdminSQLInput(10,
						aDWLEntitlementConstraintBObj.getApplication(),
						Types.VARCHAR);
				input[10] = new DWLAdminSQLInput(11,
						aDWLEntitlementConstraintBObj.getGroupName(),
						Types.VARCHAR);
				input[11] = new DWLAdminSQLInput(12,
						aDWLEntitlementConstraintBObj.getElementName(),
						Types.VARCHAR);
				input[12] = new DWLAdminSQLInput(13,
						aDWLEntitlementConstraintBObj.getLastUpdateUser(),
						Types.VARCHAR);
				input[13] = new DWLAdminSQLInput(14, now, Types.TIMESTAMP);
				
				input[14] = new DWLAdminSQLInput(15, DWLFunctionUtils
						.getLongFromString(aDWLEntitlementConstraintBObj
								.getExtensionSetId()), Types.BIGINT);
				
				input[15] = new DWLAdminSQLInput(16, DWLFunctionUtils
						.getLongFromString(aDWLEntitlementConstraintBObj
								.getConstraintType()), Types.BIGINT);
				
				input[16] = new DWLAdminSQLInput(17, DWLFunctionUtils
						.getLongFromString(aDWLEntitlementConstraintBObj
								.getConstraintId()), Types.BIGINT);
				input[17] = new DWLAdminSQLInput(18, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLEntitlementConstraintBObj
								.getLastUpdateDate()), Types.TIMESTAMP);
				
				String sql = "UPDATE ENTITLECONSTRAINT SET ENTITLEMENT_ID=?," +
						                                   "CONSTRAINT_NAME=?," +
						                                   "DESCRIPTION=?," +
						                                   "OPERATOR_TP_CD=?," +
						                                   "RHS_OPERAND_TP_CD=?," +
						                                   "NEGATE_RESULT_IND=?," +
						                                   "FAIL_ACTION_TP_CD=?," +
						                                   "ERR_MESSAGE_ID=?," +
						                                   "ACTIVE_IND=?," +
						                                   "APPLICATION=?," +
						                                   "GROUP_NAME=?," +
						                                   "ELEMENT_NAME=?," +
						                                   "LAST_UPDATE_USER=?," +
						                                   "LAST_UPDATE_DT=?," +
						                                   "EXTENSION_SET_ID=?," +
						                                   "CONSTRAINT_TP_CD=? " +
						                                   "WHERE ENTITLE_CONSTR_ID=? " +
						                                   "AND LAST_UPDATE_DT=?";
				
				int updateInt = dbAccessor.executeUpdate(sql, input);

				// Zero rows, from a missing ID or a stale last-update date, raises the no-update
				// message, which the generic catch turns into an update exception.
				if (updateInt == 0) {
					throw new Exception(
							ResourceBundleHelper
									.resolve(
											"com.ibm.common.globalization.nl.CommonUtilitiesStrings",
											"AdminServices",
											EXCEPTION_NO_RECUPDATE));
				}
				aDWLEntitlementConstraintBObj.setLastUpdateDate(now);
			}

			// perform updates for child records.
			Vector vecDWLConstraintParameters = aDWLEntitlementConstraintBObj
					.getItemsDWLConstraintParameterBObj();
			// Each parameter must name this constraint. A parameter with a key is updated and one
			// without a key is added.
			if (vecDWLConstraintParameters != null) {
				for (int j = 0; j < vecDWLConstraintParameters.size(); j++) {
					DWLConstraintParameterBObj aDWLConstraintParameterBObj = (DWLConstraintParameterBObj) vecDWLConstraintParameters
							.elementAt(j);

					String entitlementConstraintId_EC = aDWLEntitlementConstraintBObj
							.getConstraintId();
					String entitlementConstraintId_CP = aDWLConstraintParameterBObj
							.getConstraintId();
					// The keys are compared as strings, so leading zeros or spaces make an
					// otherwise equal key fail. The failure stops the loop after the constraint
					// row and any earlier parameters were already written.
					if (!entitlementConstraintId_EC
							.equals(entitlementConstraintId_CP)) {
						throw new Exception(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.admin.nl.AdminServicesRovStrings",
												EXCEPTION_NOT_MATCHKEY3));
					}
					if (StringUtils
							.isNonBlank(aDWLConstraintParameterBObj
									.getConstraintParameterId())) {
						updateConstraintParameter(
								aDWLConstraintParameterBObj, control);
					} else {
						addConstraintParameter(aDWLConstraintParameterBObj,
								control);
					}
				}
			}

			postExecute(theTCRMPrePostObject);
			aDWLEntitlementConstraintBObj.updateRecord();
			aDWLEntitlementConstraintBObj.setStatus(status);

		}

		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Parameter errors already in framework form pass through the earlier catch unchanged;
			// only other exceptions become a constraint update error here.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLUpdateException(ex.getMessage()),
					status,
					9L,
					"112",
					"UPDERR",
					"10216",
					aDWLEntitlementConstraintBObj.getControl(), errHandler);
			return aDWLEntitlementConstraintBObj;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return (aDWLEntitlementConstraintBObj);
	}

	/**
	 * Reads one constraint by key, current or as of a date. It fills in the display names of its
	 * four code types and, at inquiry level "1", attaches its parameters.
	 */
	public DWLEntitlementConstraintBObj getEntitlementConstraint(
			String constraintId, String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException {

		Vector vector = null;
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		// The ID and inquiry level are required before any other work. The filter may be blank
		// unless level "1" is asked for, because the parameter read rejects a blank filter.
		if ((constraintId == null) || constraintId.trim().equals("") || inquiryLevel==null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils
					.throwDWLBaseException(
							new DWLReadException(),
							status,
							9L,
							"111",
							"READERR",
							"10202", control,
							errHandler);
		}

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		try {
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getEntitlementConstraint_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);

			theTCRMPrePostObject.setInquiryParams(new String[] {
					constraintId, filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (DWLEntitlementConstraintBObj) theTCRMPrePostObject
						.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;

			// A non-blank inquire_as_of_date reads the history table instead, using the same
			// interval rule as the entitlement read.
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"112",
						"600",
						status, control);

				sql = "SELECT A.H_ENTITLE_CONSTR_I AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,ENTITLE_CONSTR_ID,ENTITLEMENT_ID,CONSTRAINT_NAME,DESCRIPTION,OPERATOR_TP_CD,RHS_OPERAND_TP_CD,NEGATE_RESULT_IND,FAIL_ACTION_TP_CD,ERR_MESSAGE_ID,ACTIVE_IND,APPLICATION,GROUP_NAME,ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXTENSION_SET_ID,CONSTRAINT_TP_CD FROM H_ENTITLECONSTRAIN A WHERE ENTITLE_CONSTR_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[3];
				// A non-numeric key makes new Long throw NumberFormatException, which the generic
				// catch reports as a read error.
				input[0] = new DWLAdminSQLInput(1, new Long(constraintId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate,
						Types.TIMESTAMP);

			} else {
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, new Long(constraintId),
						Types.BIGINT);
				sql = "SELECT ENTITLE_CONSTR_ID,ENTITLEMENT_ID,CONSTRAINT_NAME,DESCRIPTION,OPERATOR_TP_CD,RHS_OPERAND_TP_CD,NEGATE_RESULT_IND,FAIL_ACTION_TP_CD,ERR_MESSAGE_ID,ACTIVE_IND,APPLICATION,GROUP_NAME,ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXTENSION_SET_ID,CONSTRAINT_TP_CD FROM ENTITLECONSTRAINT WHERE ENTITLE_CONSTR_ID = ?";
			}

			rs = dbAccessor.executeQuery(sql, input);
			vector = DWLAdminRSParserROV
					.getDWLEntitlementConstraintBObj(rs, control);
			// No row leaves the current object as the pre and post steps set it; loadBeforeImage
			// treats null as a missing constraint.
			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (DWLEntitlementConstraintBObj) theTCRMPrePostObject
						.getCurrentObject();
			} else {
				DWLEntitlementConstraintBObj aDWLEntitlementConstraintObj = (DWLEntitlementConstraintBObj) vector
						.elementAt(0);
				
				// Each non-null code value triggers one code-type lookup, and the returned code
				// type's name is stored beside the code. If a lookup yields no object, the getname
				// call throws and the whole read is reported as a failure.
				String operatorTp = aDWLEntitlementConstraintObj.getOperatorType();
				if (operatorTp != null) {
					OperatorTypeBObj aOperatorCT = (OperatorTypeBObj) this.codeTypeCompHelper
							.getCodeTypeByCode("CdOperatorTp", null,
									operatorTp, control);
					aDWLEntitlementConstraintObj.setOperatorValue(aOperatorCT.getname());
				}

				String operandTp = aDWLEntitlementConstraintObj.getRHSOperandType();
				if (operandTp != null) {
					OperandTypeBObj aOperandCT = (OperandTypeBObj) this.codeTypeCompHelper
							.getCodeTypeByCode("CdOperandTp", null,
									operandTp, control);
					aDWLEntitlementConstraintObj.setRHSOperandValue(aOperandCT.getname());
				}
				
				String constraintTp = aDWLEntitlementConstraintObj.getConstraintType();
				if (constraintTp != null) {
					ConstraintTypeBObj aConstraintCT = (ConstraintTypeBObj) this.codeTypeCompHelper
							.getCodeTypeByCode("CdConstraintTp", null,
									constraintTp, control);
					aDWLEntitlementConstraintObj.setConstraintValue(aConstraintCT.getname());
				}
				
				String failActionTp = aDWLEntitlementConstraintObj.getFailActionType();
				if (failActionTp != null) {
					FailActionTypeBObj aFailActionCT = (FailActionTypeBObj) this.codeTypeCompHelper
							.getCodeTypeByCode("CdFailActionTp", null,
									failActionTp, control);
					aDWLEntitlementConstraintObj.setFailActionValue(aFailActionCT.getname());
				}
				
				// Only level "1" loads parameters. The same filter is passed down, where ACTIVE
				// selects parameters with no expiry date or one after the current time; it does
				// not refer to the constraint's active indicator.
				if (inquiryLevel.equalsIgnoreCase("1")) {
					Vector vecDWLConstraintParameterBObj = getAllConstraintParameters(
							constraintId,
							filter,
							"0", control);
					aDWLEntitlementConstraintObj
							.setItemsDWLConstraintParameterBObj(vecDWLConstraintParameterBObj);
				}
				
				theTCRMPrePostObject
						.setCurrentObject((DWLEntitlementConstraintBObj) vector
								.elementAt(0));
			}

			postExecute(theTCRMPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					"112",
					"READERR",
					"10227", control, errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return (DWLEntitlementConstraintBObj) theTCRMPrePostObject
				.getCurrentObject();
	}

	/**
	 * Lists the constraints of one entitlement, current or as of a date. It fills in code names
	 * for each one and, at inquiry level "1", attaches their parameters.
	 */
	public Vector getAllEntitlementConstraints(String entitlementId,
			String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {

		Vector vector = null;
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		// Entitlement ID, filter and inquiry level must all be non-blank. This is why entitlement
		// reads at levels 1 and 2 fail when their own filter is blank.
		if ((entitlementId == null) || entitlementId.trim().equals("") || (filter == null) || (filter.trim().equals("")) || (inquiryLevel==null) || (inquiryLevel.trim().equals(""))) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L,
					"111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		try {
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getAllEntitlementConstraints_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);

			theTCRMPrePostObject.setInquiryParams(new String[] {
					entitlementId, filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// With an as-of date, the filter is ignored and the history rows valid at that time
			// are returned, in the same application, group and element order as the current-table
			// queries.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"112",
						"600",
						status, control);

				sql = "SELECT A.H_ENTITLE_CONSTR_I AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,ENTITLE_CONSTR_ID,ENTITLEMENT_ID,CONSTRAINT_NAME,DESCRIPTION,OPERATOR_TP_CD,RHS_OPERAND_TP_CD,NEGATE_RESULT_IND,FAIL_ACTION_TP_CD,ERR_MESSAGE_ID,ACTIVE_IND,APPLICATION,GROUP_NAME,ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXTENSION_SET_ID,CONSTRAINT_TP_CD FROM H_ENTITLECONSTRAIN A WHERE ENTITLEMENT_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) ORDER BY APPLICATION, GROUP_NAME, ELEMENT_NAME";
				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(entitlementId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate,
						Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("ACTIVE")) {
				// ACTIVE tests ACTIVE_IND for Y in either case, and INACTIVE tests for N in either
				// case. A row with a null or any other indicator is returned only under another
				// filter, such as ALL.
				sql = "SELECT ENTITLE_CONSTR_ID,ENTITLEMENT_ID,CONSTRAINT_NAME,DESCRIPTION,OPERATOR_TP_CD,RHS_OPERAND_TP_CD,NEGATE_RESULT_IND,FAIL_ACTION_TP_CD,ERR_MESSAGE_ID,ACTIVE_IND,APPLICATION,GROUP_NAME,ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXTENSION_SET_ID,CONSTRAINT_TP_CD FROM ENTITLECONSTRAINT WHERE ENTITLEMENT_ID = ? AND ((ACTIVE_IND='Y') OR (ACTIVE_IND='y')) ORDER BY APPLICATION, GROUP_NAME, ELEMENT_NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(entitlementId),
						Types.BIGINT);
			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				sql = "SELECT ENTITLE_CONSTR_ID,ENTITLEMENT_ID,CONSTRAINT_NAME,DESCRIPTION,OPERATOR_TP_CD,RHS_OPERAND_TP_CD,NEGATE_RESULT_IND,FAIL_ACTION_TP_CD,ERR_MESSAGE_ID,ACTIVE_IND,APPLICATION,GROUP_NAME,ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXTENSION_SET_ID,CONSTRAINT_TP_CD FROM ENTITLECONSTRAINT WHERE ENTITLEMENT_ID = ? AND ((ACTIVE_IND='N') OR (ACTIVE_IND='n')) ORDER BY APPLICATION, GROUP_NAME, ELEMENT_NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(entitlementId),
						Types.BIGINT);
			} else {
				sql = "SELECT ENTITLE_CONSTR_ID,ENTITLEMENT_ID,CONSTRAINT_NAME,DESCRIPTION,OPERATOR_TP_CD,RHS_OPERAND_TP_CD,NEGATE_RESULT_IND,FAIL_ACTION_TP_CD,ERR_MESSAGE_ID,ACTIVE_IND,APPLICATION,GROUP_NAME,ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXTENSION_SET_ID,CONSTRAINT_TP_CD FROM ENTITLECONSTRAINT WHERE ENTITLEMENT_ID = ? ORDER BY APPLICATION, GROUP_NAME, ELEMENT_NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(entitlementId),
						Types.BIGINT);
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV
					.getDWLEntitlementConstraintBObj(rs, control);
			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			} else {
				// Each row can cost up to four code lookups and, at level "1", one parameter read
				// with its own connection. For example, five constraints at level "1" add five
				// parameter reads.
				for (int i = 0; i < vector.size(); i++) {
					DWLEntitlementConstraintBObj aDWLEntitlementConstraintObj = (DWLEntitlementConstraintBObj) vector
							.elementAt(i);
					
					String operatorTp = aDWLEntitlementConstraintObj.getOperatorType();
					if (operatorTp != null) {
						OperatorTypeBObj aOperatorCT = (OperatorTypeBObj) this.codeTypeCompHelper
								.getCodeTypeByCode("CdOperatorTp", null,
										operatorTp, control);
						aDWLEntitlementConstraintObj.setOperatorValue(aOperatorCT.getname());
					}

					String operandTp = aDWLEntitlementConstraintObj.getRHSOperandType();
					if (operandTp != null) {
						OperandTypeBObj aOperandCT = (OperandTypeBObj) this.codeTypeCompHelper
								.getCodeTypeByCode("CdOperandTp", null,
										operandTp, control);
						aDWLEntitlementConstraintObj.setRHSOperandValue(aOperandCT.getname());
					}
					
					String failActionTp = aDWLEntitlementConstraintObj.getFailActionType();
					if (failActionTp != null) {
						FailActionTypeBObj aFailActionCT = (FailActionTypeBObj) this.codeTypeCompHelper
								.getCodeTypeByCode("CdFailActionTp", null,
										failActionTp, control);
						aDWLEntitlementConstraintObj.setFailActionValue(aFailActionCT.getname());
					}
					
					String constraintTp = aDWLEntitlementConstraintObj.getConstraintType();
					if (constraintTp != null) {
						ConstraintTypeBObj aConstraintCT = (ConstraintTypeBObj) this.codeTypeCompHelper
								.getCodeTypeByCode("CdConstraintTp", null,
										constraintTp, control);
						aDWLEntitlementConstraintObj.setConstraintValue(aConstraintCT.getname());
					}
					
					if (inquiryLevel.equalsIgnoreCase("1")) {
						String constraintId = aDWLEntitlementConstraintObj.getConstraintId();
						Vector vecDWLConstraintParameterBObj = getAllConstraintParameters(
								constraintId,
								filter,
								"0", control);
						aDWLEntitlementConstraintObj
								.setItemsDWLConstraintParameterBObj(vecDWLConstraintParameterBObj);
					}
					
				}

				// The parsed vector, with names and parameters set on its elements, is the result.
				theTCRMPrePostObject.setCurrentObject(vector);
				postExecute(theTCRMPrePostObject);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					"112",
					"READERR",
					"10238", control, errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return (Vector) theTCRMPrePostObject.getCurrentObject();
	}

	/**
	 * Inserts one DATAACTION row for an entitlement. Unlike the other add methods, it has no
	 * children to insert afterwards.
	 */
	public DWLEntitlementDataBObj addEntitlementData(
			DWLEntitlementDataBObj aDWLEntitlementDataBObj,
			DWLControl control) throws DWLBaseException {

		DWLStatus status = new DWLStatus();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		String strPluggableID = null;
		DWLAdminDBAccessor dbAccessor = null;

		try {
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementDataBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addEntitlementData_COMPONENT");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementDataBObj
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				aDWLEntitlementDataBObj.addRecord();
				aDWLEntitlementDataBObj.setStatus(status);
				return aDWLEntitlementDataBObj;
			}

			// The key choice and the strPluggableID rule are the same as in the other add methods.
			strPluggableID = this
					.getSuppliedIdPKFromBObj(aDWLEntitlementDataBObj);
			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				aDWLEntitlementDataBObj.setEntitlementDataId(strPluggableID);
			} else {
				strPluggableID = null;
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				Long aUniqueId = (Long) idFactory
						.generateID(aDWLEntitlementDataBObj.getControl());
				aDWLEntitlementDataBObj.setEntitlementDataId(aUniqueId);
			}
			Long entitlementDataId = DWLFunctionUtils.getLongFromString(aDWLEntitlementDataBObj
					.getEntitlementDataId());
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			aDWLEntitlementDataBObj.setLastUpdateDate(now);
			aDWLEntitlementDataBObj.setLastUpdateUser(control.getRequesterName());

			// Ten values in the INSERT column order. The permission code, data-action code and
			// associated key are converted to BIGINT, and the associated data type goes into
			// ASSOC_DATA_IND as VARCHAR.
			DWLAdminSQLInput input[] = new DWLAdminSQLInput[10];

			input[0] = new DWLAdminSQLInput(1, entitlementDataId,
					Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getEntitlementId()), Types.BIGINT);
			input[2] = new DWLAdminSQLInput(3, aDWLEntitlementDataBObj
					.getAssociatedDataType(), Types.VARCHAR);
			input[3] = new DWLAdminSQLInput(4, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getAssociatedDataKey()), Types.BIGINT);
			input[4] = new DWLAdminSQLInput(5, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getPermissionType()), Types.BIGINT);
			input[5] = new DWLAdminSQLInput(6, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getDataActionType()), Types.BIGINT);
			input[6] = new DWLAdminSQLInput(7, DWLFunctionUtils
					.getTimestampFromTimestampString(aDWLEntitlementDataBObj
							.getStartDate()), Types.TIMESTAMP);
			// A missing end date leaves the entry open-ended as SQL NULL, which the ACTIVE filter
			// of getAllEntitlementDatas treats as active.
			if (aDWLEntitlementDataBObj.getEndDate() == null) {
				input[7] = new DWLAdminSQLInput(8, null, Types.TIMESTAMP);
			} else {
				input[7] = new DWLAdminSQLInput(8, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLEntitlementDataBObj
								.getEndDate()), Types.TIMESTAMP);
			}
			input[8] = new DWLAdminSQLInput(9, aDWLEntitlementDataBObj
					.getLastUpdateUser(), Types.VARCHAR);
			input[9] = new DWLAdminSQLInput(10, now, Types.TIMESTAMP);
			
			String sql = "INSERT INTO DATAACTION (DATA_ACCESS_ID," +
					                             "ENTITLEMENT_ID," + 
					                             "ASSOC_DATA_IND," +
					                             "ASSOC_DATA_KEY," +
					                             "PERMISSION_TP_CD," +
					                             "DATA_ACTION_TP_CD," +
					                             "START_DT," +
					                             "END_DT," +
					                             "LAST_UPDATE_USER," +
					                             "LAST_UPDATE_DT) " +
					                             "VALUES(?,?,?,?,?,?,?,?,?,?)";
			
			// The insert is the last database step, and its SQLException drives the
			// retry-or-report logic below.
			dbAccessor.executeUpdate(sql, input);
			
			postExecute(theTCRMPrePostObject);
			aDWLEntitlementDataBObj.addRecord();
			aDWLEntitlementDataBObj.setStatus(status);

		} // end try
		catch (SQLException sqlEx) {

			// Retry and reporting follow addEntitlement, with the data entry key named in the
			// duplicate message. Other failures share one insert error code.
			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							aDWLEntitlementDataBObj.getControl()))
				return (addEntitlementData(aDWLEntitlementDataBObj, control));
			else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aDWLEntitlementDataBObj.getEntitlementDataId(),
						aDWLEntitlementDataBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(
								buildDupThrowableMessage(errParams)), status,
						9L,
						"112",
						"DKERR",
						"12",
						aDWLEntitlementDataBObj.getControl(), errHandler);
			} else {
				DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(
						sqlEx.getMessage()), status,
						9L,
						"112",
						"INSERR",
						"10206",
						aDWLEntitlementDataBObj.getControl(), errHandler);
			}

			return (aDWLEntitlementDataBObj);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status,
					9L,
					"112",
					"INSERR",
					"10206",
					aDWLEntitlementDataBObj.getControl(), errHandler);
			return aDWLEntitlementDataBObj;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return (aDWLEntitlementDataBObj);
	}

	/**
	 * Updates one DATAACTION row under the last-update-time lock; there are no children to
	 * process.
	 */
	public DWLEntitlementDataBObj updateEntitlementData(
			DWLEntitlementDataBObj aDWLEntitlementDataBObj,
			DWLControl control) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		DWLAdminDBAccessor dbAccessor = null;
		try {
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementDataBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateEntitlementData_COMPONENT");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementDataBObj
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// Here a redundant object is treated like a skip: no statement runs and the
			// last-update date is kept, but postExecute, updateRecord and the status still happen.
			// The entitlement and constraint updates, by contrast, still process children when the
			// object is redundant.
			if (theTCRMPrePostObject.isSkipExecutionFlag()
					|| theTCRMPrePostObject.isRedundantObject()) {
				postExecute(theTCRMPrePostObject);
				aDWLEntitlementDataBObj.updateRecord();
				aDWLEntitlementDataBObj.setStatus(status);
				return aDWLEntitlementDataBObj;
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			// Only the user changes before the statement; the last-update date stays as read so it
			// can serve as the lock value.
			aDWLEntitlementDataBObj.setLastUpdateUser(control.getRequesterName());

			// Nine SET values in column order, then the entry ID and the old timestamp for the
			// WHERE clause.
			DWLAdminSQLInput input[] = new DWLAdminSQLInput[11];

			input[0] = new DWLAdminSQLInput(1, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getEntitlementId()), Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, aDWLEntitlementDataBObj
					.getAssociatedDataType(), Types.VARCHAR);
			input[2] = new DWLAdminSQLInput(3, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getAssociatedDataKey()), Types.BIGINT);
			input[3] = new DWLAdminSQLInput(4, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getPermissionType()), Types.BIGINT);
			input[4] = new DWLAdminSQLInput(5, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getDataActionType()), Types.BIGINT);
			input[5] = new DWLAdminSQLInput(6, DWLFunctionUtils
					.getTimestampFromTimestampString(aDWLEntitlementDataBObj
							.getStartDate()), Types.TIMESTAMP);
			// A missing end date writes NULL, reopening the entry instead of keeping a stored end
			// date.
			if (aDWLEntitlementDataBObj.getEndDate() == null) {
				input[6] = new DWLAdminSQLInput(7, null, Types.TIMESTAMP);
			} else {
				input[6] = new DWLAdminSQLInput(7, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLEntitlementDataBObj
								.getEndDate()), Types.TIMESTAMP);
			}
			input[7] = new DWLAdminSQLInput(8, aDWLEntitlementDataBObj
					.getLastUpdateUser(), Types.VARCHAR);
			input[8] = new DWLAdminSQLInput(9, now, Types.TIMESTAMP);
			input[9] = new DWLAdminSQLInput(10, DWLFunctionUtils
					.getLongFromString(aDWLEntitlementDataBObj
							.getEntitlementDataId()), Types.BIGINT);
			input[10] = new DWLAdminSQLInput(11, DWLFunctionUtils
					.getTimestampFromTimestampString(aDWLEntitlementDataBObj
							.getLastUpdateDate()), Types.TIMESTAMP);
			
			// The row changes only if its LAST_UPDATE_DT still equals the caller's value;
			// otherwise zero rows are affected.
			String sql = "UPDATE DATAACTION SET ENTITLEMENT_ID=?," +
					                            "ASSOC_DATA_IND=?," +
					                            "ASSOC_DATA_KEY=?," +
					                            "PERMISSION_TP_CD=?," +
					                            "DATA_ACTION_TP_CD=?," +
					                            "START_DT=?," +
					                            "END_DT=?," +
					                            "LAST_UPDATE_USER=?," +
					                            "LAST_UPDATE_DT=? " +
					                            "WHERE DATA_ACCESS_ID=? AND " +
					                            "LAST_UPDATE_DT=?";
			
			int updateInt = dbAccessor.executeUpdate(sql, input);

			// Zero rows, whether the ID is unknown or the row changed in between, raises the
			// no-update message, which is reported as an update exception.
			if (updateInt == 0) {
				throw new Exception(
						ResourceBundleHelper
								.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings",
										"AdminServices",
										EXCEPTION_NO_RECUPDATE));
			}
			// The new time goes onto the object only after success, ready for the next update.
			aDWLEntitlementDataBObj.setLastUpdateDate(now);

			postExecute(theTCRMPrePostObject);
			aDWLEntitlementDataBObj.updateRecord();
			aDWLEntitlementDataBObj.setStatus(status);

		} // end try

		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
					ex.getMessage()), status,
					9L,
					"112",
					"UPDERR",
					"10217",
					aDWLEntitlementDataBObj.getControl(), errHandler);
			return aDWLEntitlementDataBObj;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return (aDWLEntitlementDataBObj);
	}

	/**
	 * Reads one data entry by key, current or as of a date, and fills in the names of its
	 * permission and data-action codes. The inquiry level is only validated, because entries have
	 * no children.
	 */
	public DWLEntitlementDataBObj getEntitlementData(String entitlementDataId,
			String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {

		Vector vector = null;
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		// The filter is not validated and is used only as an inquiry parameter for the pre step.
		if ((entitlementDataId == null)
				|| entitlementDataId.trim().equals("") || inquiryLevel==null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils
					.throwDWLBaseException(
							new DWLReadException(),
							status,
							9L,
							"111",
							"READERR",
							"10202", control,
							errHandler);
		}

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		try {
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getEntitlementData_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);

			theTCRMPrePostObject
					.setInquiryParams(new String[] { entitlementDataId,
							filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (DWLEntitlementDataBObj) theTCRMPrePostObject
						.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// An as-of date reads H_DATAACTION with the same interval rule as the other history
			// reads.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"112",
						"600",
						status, control);

				sql = "SELECT A.H_DATA_ACCESS_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,DATA_ACCESS_ID,ENTITLEMENT_ID," +
						                     "ASSOC_DATA_IND," +
						                     "ASSOC_DATA_KEY," +
						                     "PERMISSION_TP_CD," +
						                     "DATA_ACTION_TP_CD," +
						                     "START_DT," +
						                     "END_DT," +
						                     "LAST_UPDATE_USER," +
						                     "LAST_UPDATE_DT " +
						                     "FROM H_DATAACTION A " +
						                     "WHERE DATA_ACCESS_ID = ? AND " +
						                     "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[3];
				// A non-numeric key makes new Long throw NumberFormatException, which is reported
				// as a read error.
				input[0] = new DWLAdminSQLInput(1,
						new Long(entitlementDataId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate,
						Types.TIMESTAMP);

			} else {
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						new Long(entitlementDataId), Types.BIGINT);
				sql = "SELECT DATA_ACCESS_ID,ENTITLEMENT_ID," + 
				                                "ASSOC_DATA_IND," +
				                                "ASSOC_DATA_KEY," +
				                                "PERMISSION_TP_CD," +
				                                "DATA_ACTION_TP_CD," +
				                                "START_DT," +
				                                "END_DT," +
				                                "LAST_UPDATE_USER," +
				                                "LAST_UPDATE_DT " +
				                                "FROM DATAACTION WHERE DATA_ACCESS_ID = ?";
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV.getDWLEntitlementDataBObj(rs, control);

			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (DWLEntitlementDataBObj) theTCRMPrePostObject
						.getCurrentObject();
			} else {
				DWLEntitlementDataBObj aDWLEntitlementDataObj = (DWLEntitlementDataBObj) vector
						.elementAt(0);
				// Each non-null code gets one lookup. A lookup that yields no object makes getname
				// throw, and the whole read fails.
				String permissionTp = aDWLEntitlementDataObj.getPermissionType();
				if (permissionTp != null) {
					PermissionTypeBObj aPermissionCT = (PermissionTypeBObj) this.codeTypeCompHelper
							.getCodeTypeByCode("CdPermissionTp", null,
									permissionTp, control);
					aDWLEntitlementDataObj.setPermissionValue(aPermissionCT.getname());
				}
				
				
				String dataActionTp = aDWLEntitlementDataObj.getDataActionType();
				if (dataActionTp != null) {
					DataActionTypeBObj aDataActionCT = (DataActionTypeBObj) this.codeTypeCompHelper
							.getCodeTypeByCode("CdDataActionTp", null,
									dataActionTp, control);
					aDWLEntitlementDataObj.setDataActionValue(aDataActionCT.getname());
				}
				
				theTCRMPrePostObject
						.setCurrentObject((DWLEntitlementDataBObj) vector
								.elementAt(0));
			}
			postExecute(theTCRMPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					"112",
					"READERR",
					"10228", control, errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return (DWLEntitlementDataBObj) theTCRMPrePostObject.getCurrentObject();
	}

	/**
	 * Lists the data entries of one entitlement, whether current, active, inactive or as of a
	 * date, with permission and data-action names filled in.
	 */
	public Vector getAllEntitlementDatas(String entitlementId,
			String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {

		Vector vector = null;
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		// The entitlement ID, filter and inquiry level are all required before the pre step runs.
		if ((entitlementId == null) || entitlementId.trim().equals("") || (filter == null) || (filter.trim().equals("")) || (inquiryLevel==null) || (inquiryLevel.trim().equals(""))) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L,
					"111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		try {
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getAllEntitlementDatas_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);

			theTCRMPrePostObject.setInquiryParams(new String[] {
					entitlementId, filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// History mode ignores the filter. None of the queries in this method has an ORDER BY,
			// so entries come back in whatever order the database returns them.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"112",
						"600",
						status, control);

				sql = "SELECT A.H_DATA_ACCESS_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,DATA_ACCESS_ID,ENTITLEMENT_ID," +
						                     "ASSOC_DATA_IND," +
						                     "ASSOC_DATA_KEY," +
						                     "PERMISSION_TP_CD," +
						                     "DATA_ACTION_TP_CD," +
						                     "START_DT," +
						                     "END_DT," +
						                     "LAST_UPDATE_USER," +
						                     "LAST_UPDATE_DT " +
						                     "FROM H_DATAACTION A " +
						                     "WHERE ENTITLEMENT_ID = ? AND " +
						                     "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(entitlementId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate,
						Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("ACTIVE")) {
				// ACTIVE keeps entries with no end date or one later than the current time.
				sql = "SELECT DATA_ACCESS_ID,ENTITLEMENT_ID," +
						                     "ASSOC_DATA_IND," +
						                     "ASSOC_DATA_KEY," +
						                     "PERMISSION_TP_CD," +
						                     "DATA_ACTION_TP_CD," +
						                     "START_DT," +
						                     "END_DT," +
						                     "LAST_UPDATE_USER," +
						                     "LAST_UPDATE_DT " +
						                     "FROM DATAACTION WHERE ENTITLEMENT_ID = ? AND ((END_DT > ?) OR (END_DT IS NULL))";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(entitlementId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);
			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// INACTIVE keeps entries that ended before the current time, so an entry ending
				// exactly now appears in neither list.
				sql = "SELECT DATA_ACCESS_ID,ENTITLEMENT_ID," +
					         "ASSOC_DATA_IND," +
					         "ASSOC_DATA_KEY," +
					         "PERMISSION_TP_CD," +
					         "DATA_ACTION_TP_CD," +
					         "START_DT," +
					         "END_DT," +
					         "LAST_UPDATE_USER," +
					         "LAST_UPDATE_DT " +
					         "FROM DATAACTION WHERE ENTITLEMENT_ID = ? AND (END_DT < ?)";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(entitlementId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);
			} else {
				// Any other filter, ALL included, returns every entry of the entitlement.
				sql = "SELECT DATA_ACCESS_ID,ENTITLEMENT_ID," + 
                      "ASSOC_DATA_IND," +
                      "ASSOC_DATA_KEY," +
                      "PERMISSION_TP_CD," +
                      "DATA_ACTION_TP_CD," +
                      "START_DT," +
                      "END_DT," +
                      "LAST_UPDATE_USER," +
                      "LAST_UPDATE_DT " +
                      "FROM DATAACTION WHERE ENTITLEMENT_ID = ?";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(entitlementId),
						Types.BIGINT);
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV.getDWLEntitlementDataBObj(rs, control);

			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			} else {
				// Each entry can cost up to two code lookups; no children are loaded at any level.
				for (int i = 0; i < vector.size(); i++) {
					DWLEntitlementDataBObj aDWLEntitlementDataObj = (DWLEntitlementDataBObj) vector
							.elementAt(i);
					
					String permissionTp = aDWLEntitlementDataObj.getPermissionType();
					if (permissionTp != null) {
						PermissionTypeBObj aPermissionCT = (PermissionTypeBObj) this.codeTypeCompHelper
								.getCodeTypeByCode("CdPermissionTp", null,
										permissionTp, control);
						aDWLEntitlementDataObj.setPermissionValue(aPermissionCT.getname());
					}
					
					String dataActionTp = aDWLEntitlementDataObj.getDataActionType();
					if (dataActionTp != null) {
						DataActionTypeBObj aDataActionCT = (DataActionTypeBObj) this.codeTypeCompHelper
								.getCodeTypeByCode("CdDataActionTp", null,
										dataActionTp, control);
						aDWLEntitlementDataObj.setDataActionValue(aDataActionCT.getname());
					}
					
				}

				theTCRMPrePostObject.setCurrentObject(vector);
				postExecute(theTCRMPrePostObject);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					"112",
					"READERR",
					"10239", control, errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return (Vector) theTCRMPrePostObject.getCurrentObject();
	}
	
	/**
	 * Inserts one CONSTRAINTPARAM row. The constraint ID comes from the object;
	 * addEntitlementConstraint stamps it before calling here.
	 */
	public DWLConstraintParameterBObj addConstraintParameter(
			DWLConstraintParameterBObj aDWLConstraintParameterBObj,
			DWLControl control) throws DWLBaseException {

		DWLStatus status = new DWLStatus();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		String strPluggableID = null;
		DWLAdminDBAccessor dbAccessor = null;

		try {
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLConstraintParameterBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addConstraintParameter_COMPONENT");
			theTCRMPrePostObject.setDWLControl(aDWLConstraintParameterBObj
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				aDWLConstraintParameterBObj.addRecord();
				aDWLConstraintParameterBObj.setStatus(status);
				return aDWLConstraintParameterBObj;
			}

			// The key choice and the strPluggableID rule are the same as in the other add methods.
			strPluggableID = this
					.getSuppliedIdPKFromBObj(aDWLConstraintParameterBObj);
			if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
				aDWLConstraintParameterBObj.setConstraintParameterId(strPluggableID);
			} else {
				strPluggableID = null;
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				Long aUniqueId = (Long) idFactory
						.generateID(aDWLConstraintParameterBObj.getControl());
				aDWLConstraintParameterBObj.setConstraintParameterId(aUniqueId);
			}
			Long constraintParameterId = DWLFunctionUtils.getLongFromString(aDWLConstraintParameterBObj
					.getConstraintParameterId());
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			aDWLConstraintParameterBObj.setLastUpdateDate(now);
			aDWLConstraintParameterBObj.setLastUpdateUser(control.getRequesterName());

			// Seven values. EXPIRY_DT is bound last, after LAST_UPDATE_DT, because that is its
			// place in the column list.
			DWLAdminSQLInput input[] = new DWLAdminSQLInput[7];

			input[0] = new DWLAdminSQLInput(1, constraintParameterId,
					Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, DWLFunctionUtils
					.getLongFromString(aDWLConstraintParameterBObj
							.getConstraintId()), Types.BIGINT);
			input[2] = new DWLAdminSQLInput(3, DWLFunctionUtils
					.getLongFromString(aDWLConstraintParameterBObj
							.getParameterType()), Types.BIGINT);
			input[3] = new DWLAdminSQLInput(4, aDWLConstraintParameterBObj
					.getValue(), Types.VARCHAR);
			input[4] = new DWLAdminSQLInput(5, aDWLConstraintParameterBObj
					.getLastUpdateUser(), Types.VARCHAR);
			input[5] = new DWLAdminSQLInput(6, now, Types.TIMESTAMP);
			// A missing expiry date is bound as SQL NULL, so the parameter counts as active under
			// the ACTIVE filter of getAllConstraintParameters.
			if (aDWLConstraintParameterBObj.getExpiryDate() == null) {
				input[6] = new DWLAdminSQLInput(7, null, Types.TIMESTAMP);
			} else {
				input[6] = new DWLAdminSQLInput(7, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLConstraintParameterBObj
								.getExpiryDate()), Types.TIMESTAMP);
			}
			
			String sql = "INSERT INTO CONSTRAINTPARAM (CONSTR_PARAM_ID," +
					                                  "ENTITLE_CONSTR_ID," +
					                                  "PARAM_TP_CD," +
					                                  "PARAM_VALUE," +
					                                  "LAST_UPDATE_USER," +
					                                  "LAST_UPDATE_DT," +
					                                  "EXPIRY_DT) " +
					                                  "VALUES(?,?,?,?,?,?,?)";
			
			// A duplicate key raised here is retried or reported below, exactly as in the other
			// add methods.
			dbAccessor.executeUpdate(sql, input);
								
			postExecute(theTCRMPrePostObject);
			aDWLConstraintParameterBObj.addRecord();
			aDWLConstraintParameterBObj.setStatus(status);

		} // end try
		catch (SQLException sqlEx) {

			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							aDWLConstraintParameterBObj.getControl()))
				return (addConstraintParameter(aDWLConstraintParameterBObj, control));
			else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aDWLConstraintParameterBObj.getConstraintParameterId(),
						aDWLConstraintParameterBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(
								buildDupThrowableMessage(errParams)), status,
						9L,
						"112",
						"DKERR",
						"12",
						aDWLConstraintParameterBObj.getControl(), errHandler);
			} else {
				DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(
						sqlEx.getMessage()), status,
						9L,
						"112",
						"INSERR",
						"10207",
						aDWLConstraintParameterBObj.getControl(), errHandler);
			}

			return (aDWLConstraintParameterBObj);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status,
					9L,
					"112",
					"INSERR",
					"10207",
					aDWLConstraintParameterBObj.getControl(), errHandler);
			return aDWLConstraintParameterBObj;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return (aDWLConstraintParameterBObj);
	}

	/**
	 * Resolves the shared duplicate-key message from the resource bundle, filled with the
	 * arguments each caller builds: the clashing key followed by the object's class name.
	 */
	private String buildDupThrowableMessage(String[] errParams) {
		return ResourceBundleHelper
				.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings",
						"AdminServices",
						EXCEPTION_DUPLICATE_KEY, errParams);
	}
	
	/**
	 * Updates one CONSTRAINTPARAM row under the last-update-time lock. Like updateEntitlementData,
	 * it treats a redundant object as a skip.
	 */
	public DWLConstraintParameterBObj updateConstraintParameter(
			DWLConstraintParameterBObj aDWLConstraintParameterBObj,
			DWLControl control) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		DWLAdminDBAccessor dbAccessor = null;

		try {
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLConstraintParameterBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateConstraintParameter_COMPONENT");
			theTCRMPrePostObject.setDWLControl(aDWLConstraintParameterBObj
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()
					|| theTCRMPrePostObject.isRedundantObject()) {
				postExecute(theTCRMPrePostObject);
				aDWLConstraintParameterBObj.updateRecord();
				aDWLConstraintParameterBObj.setStatus(status);
				return aDWLConstraintParameterBObj;
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			aDWLConstraintParameterBObj.setLastUpdateUser(control.getRequesterName());

			// Six SET values in column order, then the parameter ID and the old timestamp. The
			// constraint ID is one of the SET values, so the stored parent link is rewritten from
			// the object.
			DWLAdminSQLInput input[] = new DWLAdminSQLInput[8];

			input[0] = new DWLAdminSQLInput(1, DWLFunctionUtils
					.getLongFromString(aDWLConstraintParameterBObj
							.getConstraintId()), Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, DWLFunctionUtils
					.getLongFromString(aDWLConstraintParameterBObj
							.getParameterType()), Types.BIGINT);
			input[2] = new DWLAdminSQLInput(3, aDWLConstraintParameterBObj
					.getValue(), Types.VARCHAR);
			input[3] = new DWLAdminSQLInput(4, aDWLConstraintParameterBObj
					.getLastUpdateUser(), Types.VARCHAR);
			input[4] = new DWLAdminSQLInput(5, now, Types.TIMESTAMP);
			// An absent expiry date writes NULL into EXPIRY_DT rather than keeping the stored
			// value.
			if (aDWLConstraintParameterBObj.getExpiryDate() == null) {
				input[5] = new DWLAdminSQLInput(6, null, Types.TIMESTAMP);
			} else {
				input[5] = new DWLAdminSQLInput(6, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLConstraintParameterBObj
								.getExpiryDate()), Types.TIMESTAMP);
			}
			input[6] = new DWLAdminSQLInput(7, DWLFunctionUtils
					.getLongFromString(aDWLConstraintParameterBObj
							.getConstraintParameterId()), Types.BIGINT);
			input[7] = new DWLAdminSQLInput(8, DWLFunctionUtils
					.getTimestampFromTimestampString(aDWLConstraintParameterBObj
							.getLastUpdateDate()), Types.TIMESTAMP);

			String sql = "UPDATE CONSTRAINTPARAM SET ENTITLE_CONSTR_ID=?," +
					                                 "PARAM_TP_CD=?," +
					                                 "PARAM_VALUE=?," +
					                                 "LAST_UPDATE_USER=?," +
					                                 "LAST_UPDATE_DT=?," +
					                                 "EXPIRY_DT=? " +
					                                 "WHERE CONSTR_PARAM_ID=? " +
					                                 "AND LAST_UPDATE_DT=?";

			int updateInt = dbAccessor.executeUpdate(sql, input);

			// Zero rows, from an unknown ID or a stale last-update date, raises the no-update
			// message, which becomes an update exception.
			if (updateInt == 0) {
				throw new Exception(
						ResourceBundleHelper
								.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings",
										"AdminServices",
										EXCEPTION_NO_RECUPDATE));
			}
			aDWLConstraintParameterBObj.setLastUpdateDate(now);

			postExecute(theTCRMPrePostObject);
			aDWLConstraintParameterBObj.updateRecord();
			aDWLConstraintParameterBObj.setStatus(status);

		} // end try

		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
					ex.getMessage()), status,
					9L,
					"112",
					"UPDERR",
					"10218", control, errHandler);
			return aDWLConstraintParameterBObj;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return (aDWLConstraintParameterBObj);
	}
	
	/**
	 * Reads one constraint parameter by key, current or as of a date, and fills in the name of its
	 * parameter type.
	 */
	public DWLConstraintParameterBObj getConstraintParameter(
			String constraintParameterId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {

		Vector vector = null;
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		// The key and inquiry level are required; the filter is passed only to the pre step.
		if ((constraintParameterId == null)
				|| constraintParameterId.trim().equals("") || inquiryLevel==null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils
					.throwDWLBaseException(
							new DWLReadException(),
							status,
							9L,
							"111",
							"READERR",
							"10202", control,
							errHandler);
		}

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		try {
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getConstraintParameter_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);

			theTCRMPrePostObject
					.setInquiryParams(new String[] { constraintParameterId,
							filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (DWLConstraintParameterBObj) theTCRMPrePostObject
						.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// An as-of date reads H_CONSTRAINTPARAM with the same interval rule as the other
			// history reads.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"112",
						"600",
						status, control);

				sql = "SELECT A.H_CONSTR_PARAM_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,CONSTR_PARAM_ID,ENTITLE_CONSTR_ID," +
						                      "PARAM_TP_CD," +
						                      "PARAM_VALUE," +
						                      "LAST_UPDATE_USER," +
						                      "LAST_UPDATE_DT," +
						                      "EXPIRY_DT " +
						                      "FROM H_CONSTRAINTPARAM A " +
						                      "WHERE CONSTR_PARAM_ID = ? AND " +
						                      "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[3];
				// A non-numeric key makes new Long throw NumberFormatException, which is reported
				// as a read error.
				input[0] = new DWLAdminSQLInput(1, new Long(
						constraintParameterId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate,
						Types.TIMESTAMP);

			} else {
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, new Long(
						constraintParameterId), Types.BIGINT);
				sql = "SELECT CONSTR_PARAM_ID,ENTITLE_CONSTR_ID," +
						                      "PARAM_TP_CD," +
						                      "PARAM_VALUE," +
						                      "LAST_UPDATE_USER," +
						                      "LAST_UPDATE_DT," +
						                      "EXPIRY_DT " +
						                      "FROM CONSTRAINTPARAM " +
						                      "WHERE CONSTR_PARAM_ID = ?";
			}

			rs = dbAccessor.executeQuery(sql, input);
			vector = DWLAdminRSParserROV
					.getDWLConstraintParameterBObj(rs, control);
			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (DWLConstraintParameterBObj) theTCRMPrePostObject
						.getCurrentObject();
			} else {
				// resolve the parameter type names from the code table
				Vector resultVec = new Vector();
				for (int i = 0; i < vector.size(); i++) {
					DWLConstraintParameterBObj constraintParam = (DWLConstraintParameterBObj) vector
							.elementAt(i);
					
					String param_tp_cd = constraintParam.getParameterType();
					// Unlike the other lookups in this class, the parameter type is skipped both
					// when it is null and when it is blank, so an empty code string never reaches
					// the code-type helper.
					if (param_tp_cd != null && !param_tp_cd.trim().equals("")) {
						ParameterTypeBObj paramTp = (ParameterTypeBObj) this.codeTypeCompHelper
								.getCodeTypeByCode("Param_Type", 
										null, param_tp_cd, control);
						constraintParam.setParameterValue(paramTp.getname());
					}
					
					resultVec.addElement(constraintParam);
				}
				
				DWLConstraintParameterBObj obj = (DWLConstraintParameterBObj) resultVec.elementAt(0);
				
				// The first parsed row is the result. The loop above has already set its parameter
				// type name, because the loop works on the same objects.
				theTCRMPrePostObject
						.setCurrentObject((DWLConstraintParameterBObj) vector
								.elementAt(0));
			}
			postExecute(theTCRMPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					"112",
					"READERR",
					"10229", control, errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return (DWLConstraintParameterBObj) theTCRMPrePostObject
				.getCurrentObject();
	}
	
	/**
	 * Lists the parameters of one constraint, whether current, unexpired, expired or as of a date,
	 * with parameter type names filled in.
	 */
	public Vector getAllConstraintParameters(String constraintId,
			String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {

		Vector vector = null;
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		// The constraint ID, filter and inquiry level must all be non-blank, which also constrains
		// constraint reads at level "1".
		if ((constraintId == null) || constraintId.trim().equals("") || (filter == null) || (filter.trim().equals("")) || (inquiryLevel==null) || (inquiryLevel.trim().equals(""))) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L,
					"111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

		try {
			theTCRMPrePostObject.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getAllConstraintParameters_COMPONENT");
			theTCRMPrePostObject.setDWLControl(control);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);

			theTCRMPrePostObject.setInquiryParams(new String[] {
					constraintId, filter, inquiryLevel });
			preExecute(theTCRMPrePostObject);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput input[] = null;
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// History mode ignores the filter and, like the other queries here, has no ORDER BY.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"112",
						"600",
						status, control);

				sql = "SELECT A.H_CONSTR_PARAM_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,CONSTR_PARAM_ID,ENTITLE_CONSTR_ID," +
			                      "PARAM_TP_CD," +
			                      "PARAM_VALUE," +
			                      "LAST_UPDATE_USER," +
			                      "LAST_UPDATE_DT," +
			                      "EXPIRY_DT " +
			                      "FROM H_CONSTRAINTPARAM A " +
			                      "WHERE ENTITLE_CONSTR_ID = ? AND " +
			                      "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(constraintId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate,
						Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("ACTIVE")) {
				// ACTIVE keeps parameters with no expiry date or one after the current time.
				sql = "SELECT CONSTR_PARAM_ID,ENTITLE_CONSTR_ID," +
                  "PARAM_TP_CD," +
                  "PARAM_VALUE," +
                  "LAST_UPDATE_USER," +
                  "LAST_UPDATE_DT," +
                  "EXPIRY_DT " +
                  "FROM CONSTRAINTPARAM WHERE ENTITLE_CONSTR_ID = ? AND ((EXPIRY_DT > ?) OR (EXPIRY_DT IS NULL)) ";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(constraintId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);
			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// INACTIVE keeps parameters that expired before the current time, so a parameter
				// expiring exactly now appears in neither list.
				sql = "SELECT CONSTR_PARAM_ID,ENTITLE_CONSTR_ID," +
                  "PARAM_TP_CD," +
                  "PARAM_VALUE," +
                  "LAST_UPDATE_USER," +
                  "LAST_UPDATE_DT," +
                  "EXPIRY_DT " +
                  "FROM CONSTRAINTPARAM WHERE ENTITLE_CONSTR_ID = ? AND (EXPIRY_DT < ?) ";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(constraintId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);
			} else {
				// Any other filter, ALL included, returns every parameter of the constraint.
				sql = "SELECT CONSTR_PARAM_ID,ENTITLE_CONSTR_ID," +
                  "PARAM_TP_CD," +
                  "PARAM_VALUE," +
                  "LAST_UPDATE_USER," +
                  "LAST_UPDATE_DT," +
                  "EXPIRY_DT " +
                  "FROM CONSTRAINTPARAM WHERE ENTITLE_CONSTR_ID = ?";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						DWLFunctionUtils.getLongFromString(constraintId),
						Types.BIGINT);
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV.getDWLConstraintParameterBObj(rs, control);

			if (vector.size() == 0) {
				postExecute(theTCRMPrePostObject);
				return (Vector) theTCRMPrePostObject.getCurrentObject();
			} else {
				// resolve the parameter type names from the code table
				Vector resultVec = new Vector();
				// One code lookup per parameter with a non-blank type; no children are loaded at
				// any level.
				for (int i = 0; i < vector.size(); i++) {
					DWLConstraintParameterBObj constraintParam = (DWLConstraintParameterBObj) vector
							.elementAt(i);
					
					String param_tp_cd = constraintParam.getParameterType();
					if (param_tp_cd != null && !param_tp_cd.trim().equals("")) {
						ParameterTypeBObj paramTp = (ParameterTypeBObj) this.codeTypeCompHelper
								.getCodeTypeByCode("Param_Type", 
										null, param_tp_cd, control);
						constraintParam.setParameterValue(paramTp.getname());
					}
					
					resultVec.addElement(constraintParam);
				}
				
				// resultVec holds the same parameter objects as the parsed vector, in the same
				// order.
				theTCRMPrePostObject.setCurrentObject(resultVec);
				postExecute(theTCRMPrePostObject);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					"112",
					"READERR",
					"10240", control, errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return (Vector) theTCRMPrePostObject.getCurrentObject();
	}

	/*
	 * Loads the before image of the entitlement constraint and of its
	 * constraint parameters that already have a primary key.
	 */
	public void loadBeforeImage(DWLEntitlementConstraintBObj bObjEntitlementConstraint)
			throws DWLBaseException {
		// The stored state is read only if none is attached yet, using filter ALL and level 0, so
		// there is no active-state filtering and no parameters. An as-of date in the control would
		// still switch this read to history rows.
		if (bObjEntitlementConstraint.BeforeImage() == null) {
			DWLEntitlementConstraintBObj beforeImage = getEntitlementConstraint(
					bObjEntitlementConstraint.getConstraintId(), "ALL", "0",
					bObjEntitlementConstraint.getControl());
			// A null read means the constraint key is unknown, and it is reported as an error on
			// the object's own status.
			if (beforeImage == null) {
				DWLExceptionUtils.throwDWLBaseException(
						new DWLBaseException(), bObjEntitlementConstraint.getStatus(),
						9L,
						"112",
						"FVERR",
						"12050",
						bObjEntitlementConstraint.getControl(), errHandler);
			}
			bObjEntitlementConstraint.setBeforeImage(beforeImage);
		}

		// Parameters are handled even when the constraint already had a before image. This is how
		// handleEntitlementConstraintBeforeImage reuses this method after attaching an image
		// itself.
		handleConstraintParameterBeforeImage(bObjEntitlementConstraint);
	}

	/**
	 * Attaches stored state to each parameter that carries a key. Parameters without a key are new
	 * and get no image.
	 */
	private void handleConstraintParameterBeforeImage(
			DWLEntitlementConstraintBObj bObjEntitlementConstraint) throws DWLBaseException {
		String entitlementConstraintId= bObjEntitlementConstraint.getConstraintId();
		DWLControl control = bObjEntitlementConstraint.getControl();

		// collect the child objects that already have a primary key (updates).
		Vector updConstraintParameterList = new Vector();
		Vector vecConstraintParameters = bObjEntitlementConstraint.getItemsDWLConstraintParameterBObj();
		for (int idx0 = 0; vecConstraintParameters != null
				&& idx0 < vecConstraintParameters.size(); idx0++) {
			DWLConstraintParameterBObj ConstraintParameterBObj = (DWLConstraintParameterBObj) vecConstraintParameters
					.elementAt(idx0);
			String ConstraintParameterPK = ConstraintParameterBObj.getConstraintParameterId();
			if (StringUtils.isNonBlank(ConstraintParameterPK))
				updConstraintParameterList.add(ConstraintParameterBObj);
		}

		// With two or more keyed parameters, one list read of all stored parameters of the
		// constraint replaces a read per parameter, and each one is then matched by key.
		if (updConstraintParameterList.size() > 1) {
			// read all stored children of the object.
			Vector listAllChildrenBeforeImage = getAllConstraintParameters(entitlementConstraintId,
					"ALL", "0", control);

			// loop through the updated children and compare the pk with the before image pk
			// setting the before image if matched.
			for (int idx = 0; idx < updConstraintParameterList.size(); idx++) {
				DWLConstraintParameterBObj bobjUpdate = (DWLConstraintParameterBObj) updConstraintParameterList
						.elementAt(idx);
				String idPKUpdate = bobjUpdate.getConstraintParameterId();
				for (int idxBeforeImage = 0; listAllChildrenBeforeImage != null
						&& idxBeforeImage < listAllChildrenBeforeImage.size(); idxBeforeImage++) {
					DWLConstraintParameterBObj bobjBeforeImage = (DWLConstraintParameterBObj) listAllChildrenBeforeImage
							.elementAt(idxBeforeImage);
					String idBeforeImage = bobjBeforeImage.getConstraintParameterId();
					// Keys match ignoring case. A keyed parameter with no stored match is left
					// without a before image, and no error is raised.
					if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
						bobjUpdate.setBeforeImage(bobjBeforeImage);
						break;
					}
				}
			}
		} else if (updConstraintParameterList.size() == 1) {
			// With exactly one keyed parameter, it is read alone and a missing row is an error;
			// with none, nothing is read. For example, three parameters of which only one has a
			// key lead to a single getConstraintParameter call.
			DWLConstraintParameterBObj updBobj = (DWLConstraintParameterBObj) updConstraintParameterList
					.elementAt(0);
			DWLConstraintParameterBObj beforeImageBobj = getConstraintParameter(updBobj
					.getConstraintParameterId(), "ALL", "0", updBobj
					.getControl());
			if (beforeImageBobj == null) {
				DWLExceptionUtils.throwDWLBaseException(
						new DWLBaseException(), bObjEntitlementConstraint.getStatus(),
						9L,
						"9999",
						"UPDERR",
						"9999",
						bObjEntitlementConstraint.getControl(), errHandler);
			}
			updBobj.setBeforeImage(beforeImageBobj);
		}

	}
	
	/*
	 * Loads the before image of the entitlement and of its constraints and
	 * data entries that already have a primary key.
	 */
	public void loadBeforeImage(DWLEntitlementBObj bObjEntitlement)
			throws DWLBaseException {
		// The entitlement itself is read only when no before image is attached, with filter ALL
		// and level 0, so no children come with it.
		if (bObjEntitlement.BeforeImage() == null) {
			DWLEntitlementBObj beforeImage = getEntitlement(bObjEntitlement.getEntitlementId(), 
					"ALL", "0", bObjEntitlement.getControl());
			// A null read means the entitlement key is unknown, and it is reported on the object's
			// status before any child is handled.
			if (beforeImage == null) {
				DWLExceptionUtils.throwDWLBaseException(
						new DWLBaseException(), bObjEntitlement.getStatus(),
						9L,
						"112",
						"FVERR",
						"12009",
						bObjEntitlement.getControl(), errHandler);
			}
			bObjEntitlement.setBeforeImage(beforeImage);
		}

		// Constraints are handled before data entries, and each helper looks only at the children
		// the object carries with keys.
		handleEntitlementConstraintBeforeImage(bObjEntitlement);
		handleEntitlementDataBeforeImage(bObjEntitlement);
	}

	/**
	 * Attaches stored state to keyed constraints and, through loadBeforeImage, to their keyed
	 * parameters.
	 */
	private void handleEntitlementConstraintBeforeImage(DWLEntitlementBObj bObjEntitlement) throws DWLBaseException {
		String dataAssoicationId = bObjEntitlement.getEntitlementId();
		DWLControl control = bObjEntitlement.getControl();

		// collect the child objects that already have a primary key (updates).
		Vector updEntitlementConstraintList = new Vector();
		Vector vecEntitlementConstraints = bObjEntitlement.getItemsDWLEntitlementConstraintBObj();
		for (int idx0 = 0; vecEntitlementConstraints != null
				&& idx0 < vecEntitlementConstraints.size(); idx0++) {
			DWLEntitlementConstraintBObj EntitlementConstraintBObj = (DWLEntitlementConstraintBObj) vecEntitlementConstraints
					.elementAt(idx0);
			String EntitlementConstraintPK = EntitlementConstraintBObj.getConstraintId();
			if (StringUtils.isNonBlank(EntitlementConstraintPK))
				updEntitlementConstraintList.add(EntitlementConstraintBObj);
		}

		// Two or more keyed constraints share one list read of the entitlement's constraints at
		// level 0, so the stored images carry no parameters.
		if (updEntitlementConstraintList.size() > 1) {
			// read all stored children of the object.
			Vector listAllChildrenBeforeImage = getAllEntitlementConstraints(dataAssoicationId,
					"ALL", "0", control);

			// loop through the updated children and compare the pk with the before image pk
			// setting the before image if matched.
			for (int idx = 0; updEntitlementConstraintList != null
					&& idx < updEntitlementConstraintList.size(); idx++) {
				DWLEntitlementConstraintBObj bobjUpdate = (DWLEntitlementConstraintBObj) updEntitlementConstraintList
						.elementAt(idx);
				String idPKUpdate = bobjUpdate.getConstraintId();
				for (int idxBeforeImage = 0; listAllChildrenBeforeImage != null
						&& idxBeforeImage < listAllChildrenBeforeImage.size(); idxBeforeImage++) {
					DWLEntitlementConstraintBObj bobjBeforeImage = (DWLEntitlementConstraintBObj) listAllChildrenBeforeImage
							.elementAt(idxBeforeImage);
					String idBeforeImage = bobjBeforeImage.getConstraintId();
					// Once the image is attached, loadBeforeImage finds it non-null, skips its own
					// read of the constraint and goes straight to the parameters. A constraint
					// with no stored match gets neither an image nor any parameter images.
					if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
						bobjUpdate.setBeforeImage(bobjBeforeImage);
						loadBeforeImage(bobjUpdate);
						break;
					}
				}
			}
		} else if (updEntitlementConstraintList.size() == 1) {
			// A single keyed constraint goes through loadBeforeImage, which reads it by key, fails
			// if it is missing, and then handles its parameters.
			loadBeforeImage((DWLEntitlementConstraintBObj) updEntitlementConstraintList
					.elementAt(0));
		}
	}
	
	/**
	 * Attaches stored state to each keyed data entry in the same way as for parameters: one list
	 * read for two or more entries, and a single read for one.
	 */
	private void handleEntitlementDataBeforeImage(DWLEntitlementBObj bObjEntitlementObject) throws DWLBaseException {
		String EntitlementObjectId = bObjEntitlementObject.getEntitlementId();
		DWLControl control = bObjEntitlementObject.getControl();

		// collect the child objects that already have a primary key (updates).
		Vector updEntitlementDataList = new Vector();
		Vector vecEntitlementDatas = bObjEntitlementObject.getItemsDWLEntitlementDataBObj();
		for (int idx0 = 0; vecEntitlementDatas != null
				&& idx0 < vecEntitlementDatas.size(); idx0++) {
			DWLEntitlementDataBObj EntitlementDataBObj = (DWLEntitlementDataBObj) vecEntitlementDatas
					.elementAt(idx0);
			String EntitlementDataPK = EntitlementDataBObj.getEntitlementDataId();
			if (StringUtils.isNonBlank(EntitlementDataPK))
				updEntitlementDataList.add(EntitlementDataBObj);
		}

		// The list read uses filter ALL, so entries are matched whatever their end dates.
		if (updEntitlementDataList.size() > 1) {
			// read all stored children of the object.
			Vector listAllChildrenBeforeImage = getAllEntitlementDatas(EntitlementObjectId,
					"ALL", "0", control);

			// loop through the updated children and compare the pk with the before image pk
			// setting the before image if matched.
			for (int idx = 0; updEntitlementDataList != null
					&& idx < updEntitlementDataList.size(); idx++) {
				DWLEntitlementDataBObj bobjUpdate = (DWLEntitlementDataBObj) updEntitlementDataList
						.elementAt(idx);
				String idPKUpdate = bobjUpdate.getEntitlementDataId();
				for (int idxBeforeImage = 0; listAllChildrenBeforeImage != null
						&& idxBeforeImage < listAllChildrenBeforeImage.size(); idxBeforeImage++) {
					DWLEntitlementDataBObj bobjBeforeImage = (DWLEntitlementDataBObj) listAllChildrenBeforeImage
							.elementAt(idxBeforeImage);
					String idBeforeImage = bobjBeforeImage.getEntitlementDataId();
					// Keys match ignoring case, and an unmatched entry is left without an image
					// and raises no error.
					if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
						bobjUpdate.setBeforeImage(bobjBeforeImage);
						break;
					}
				}
			}
		} else if (updEntitlementDataList.size() == 1) {
			// A lone keyed entry is read by its key, and a null result is reported as an error on
			// the entitlement's status.
			DWLEntitlementDataBObj updBobj = (DWLEntitlementDataBObj) updEntitlementDataList
					.elementAt(0);
			DWLEntitlementDataBObj beforeImageBobj = getEntitlementData(updBobj
					.getEntitlementDataId(), "ALL", "0", updBobj
					.getControl());
			if (beforeImageBobj == null) {
				DWLExceptionUtils.throwDWLBaseException(
						new DWLBaseException(), bObjEntitlementObject.getStatus(),
						9L,
						"112",
						"FVERR",
						"12050",
						bObjEntitlementObject.getControl(), errHandler);
			}
			updBobj.setBeforeImage(beforeImageBobj);
		}

	}

}
