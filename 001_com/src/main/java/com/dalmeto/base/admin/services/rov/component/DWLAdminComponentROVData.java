/*
 * Persists and reads a three-level hierarchy: data associations in DATAASSOCIATION, their
 * associated objects in ASSOCIATEDOBJECT, and each object's associated attributes in
 * ASSOCIATEDATTRIB. Each add, update and get method wraps its SQL in a DWLPrePostObject passed to
 * the inherited preExecute and postExecute hooks, which can skip the database work. Each of these
 * methods also obtains an admin DB accessor and closes it in finally. Adds and updates cascade
 * downward: parent first, then each child through the next method, with LAST_UPDATE_DT serving as
 * an optimistic-lock token on updates. Reads switch to the H_ history tables when the control
 * carries an as-of date, and the inquiry level decides how deep children are attached. The
 * loadBeforeImage pair reuses these reads to attach stored versions to incoming BObjs.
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
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVData;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedAttributeBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedObjectBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLDataAssociationBObj;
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

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Builds on DWLCommonComponent, whose preExecute, postExecute, getSuppliedIdPKFromBObj,
 * isDuplicateKeyException and getPITHistoryDate are the shared machinery every add, update and get
 * method below relies on; the class keeps no state between calls apart from the error handler.
 */
public class DWLAdminComponentROVData extends DWLCommonComponent implements
		IDWLAdminComponentROVData {

	public final static String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2003, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Message key used when the business key is not matched. */
	private static final String EXCEPTION_NOTMATCH_BUSKEY = "Exception_DWLAdminComponentROVData_NotMatchBusKey";
	/** Message key used when a duplicated key is found. */
	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";
	/**
	 * Message key used when no data is updated in SQL operations.
	 */
	private static final String EXCEPTION_NO_UPREC = "Exception_Common_NoUpdate";
	/** Message key used when the system key is not matched. */
	private static final String EXCEPTION_NOTMATCH_SYSKEY = "Exception_DWLAdminComponentROVData_NotMatchSysKey";
	/** Message key used when the system key is not matched. */
	private static final String EXCEPTION_NOTMATCH_SYSKEY2 = "Exception_DWLAdminComponentROVData_NotMatchSysKey2";

	/**
	 * Error handler obtained once per component instance and handed to each DWLExceptionUtils
	 * throw call in this class, so all status entries built here go through the same handler.
	 */
	IDWLErrorMessage errHandler = (IDWLErrorMessage) DWLClassFactory
			.getErrorHandler();

	/**
	 * Inserts one DATAASSOCIATION row, then inserts each child through addAssociatedObject, which
	 * in turn inserts that child's attributes through addAssociatedAttribute. Each nested call
	 * runs its own hooks and obtains and closes its own accessor. On success the same BObj is
	 * returned with its id, LAST_UPDATE_DT and status filled in. On a duplicate key the whole
	 * method may re-run, as decided by doDuplicatedKeyRetry.
	 */
	public DWLDataAssociationBObj addDataAssociation(
			DWLDataAssociationBObj aDWLDataAssociationBObj, DWLControl control)
			throws DWLBaseException {
		// Fresh status for this call only; the hooks record into it, and it is attached to the
		// BObj on both the skip path and the normal path.
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// Declared outside the try so the SQLException handler can still see it: non-null means
		// the caller supplied the key, null means it was generated, and that distinction is passed
		// to doDuplicatedKeyRetry.
		String strPluggableID = null;
		
		DWLAdminDBAccessor dbAccessor = null;

		try {
			// The pre/post object carries the action category, transaction name, process level and
			// the BObj's own control into the extension hooks; validation is requested because
			// this is a write, while the get methods pass false.
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLDataAssociationBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addDataAssociation_COMPONENT");
			theDWLPrePostObject.setDWLControl(aDWLDataAssociationBObj
					.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Runs before any SQL is prepared; a hook may set the skip flag tested below, and an
			// exception thrown here reaches the catch blocks before any accessor exists.
			preExecute(theDWLPrePostObject);

			// The accessor is acquired only after preExecute, so if the hook fails the variable is
			// still null and the finally block does not call closeConnection.
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// When a hook asks to skip, postExecute still runs and the BObj is marked as added and
			// given the status, yet no row is written and no id is assigned.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLDataAssociationBObj.addRecord();
				aDWLDataAssociationBObj.setStatus(status);
				return aDWLDataAssociationBObj;
			}

			// process supplied id
			strPluggableID = getSuppliedIdPKFromBObj(aDWLDataAssociationBObj);
			// A non-empty supplied key becomes the primary key as given. Otherwise the id factory
			// generates a Long from the BObj's control, and the setter receives that Long
			// directly.
			if (strPluggableID != null && strPluggableID.length() > 0) {
				aDWLDataAssociationBObj.setDataAssociationId(strPluggableID);
			} else {
				// Normalises an empty supplied string to null, so that an empty supplied key is
				// treated exactly like no supplied key when the duplicate-key retry is considered.
				strPluggableID = null;
				IDWLIDFactory idFactory = (IDWLIDFactory) DWLClassFactory
						.getIDFactory();
				Long aUniqueId = (Long) idFactory
						.generateID(aDWLDataAssociationBObj.getControl());
				aDWLDataAssociationBObj.setDataAssociationId(aUniqueId);
			}

			// ************************************************************
			// prepare SQL
			// ************************************************************
			Long dataAssociationId = DWLFunctionUtils
					.getLongFromString(aDWLDataAssociationBObj
							.getDataAssociationId());
			// One timestamp is written to LAST_UPDATE_DT and also stored on the BObj. A later
			// updateDataAssociation must send this exact value back to satisfy its WHERE clause.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			aDWLDataAssociationBObj.setLastUpdateDate(now);

			// The first constructor argument of each input matches placeholder positions 1 to 5,
			// in the same order as the column list of the INSERT: id, name, description, last
			// update, expiry.
			DWLAdminSQLInput[] input = new DWLAdminSQLInput[5];
			input[0] = new DWLAdminSQLInput(1, dataAssociationId, Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, aDWLDataAssociationBObj
					.getName(), Types.VARCHAR);
			input[2] = new DWLAdminSQLInput(3, aDWLDataAssociationBObj
					.getDescription(), Types.VARCHAR);
			input[3] = new DWLAdminSQLInput(4, now, Types.TIMESTAMP);
			// A missing expiry date is bound as a typed SQL NULL. Such a row is matched by the
			// ACTIVE filter through EXPIRY_DT IS NULL and never by the INACTIVE filter.
			if (aDWLDataAssociationBObj.getExpiryDate() == null) {
				input[4] = new DWLAdminSQLInput(5, null, Types.TIMESTAMP);
			} else {
				input[4] = new DWLAdminSQLInput(5, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLDataAssociationBObj
								.getExpiryDate()), Types.TIMESTAMP);
			}

			String sql = "INSERT INTO DATAASSOCIATION "
					+ "(DATA_ASSOC_ID,NAME,DESCRIPTION,LAST_UPDATE_DT,EXPIRY_DT) "
					+ "VALUES(?,?,?,?,?)";

			// The row count is not checked for inserts. A failing insert arrives as SQLException
			// and is sorted below into a duplicate key or a general insert error.
			dbAccessor.executeUpdate(sql, input);

			Vector vecDWLAssociatedObjectBObj = aDWLDataAssociationBObj
					.getItemsDWLAssociatedObjectBObj();

			if (vecDWLAssociatedObjectBObj != null) {
				// Runs only when the caller attached children; with a null or empty vector, only
				// the parent row is inserted.
				for (int i = 0; i < vecDWLAssociatedObjectBObj.size(); i++) {
					DWLAssociatedObjectBObj aDWLAssociatedObjectBObj = (DWLAssociatedObjectBObj) vecDWLAssociatedObjectBObj
							.elementAt(i);
					// Each child is stamped with the parent's id before its own insert, replacing
					// any data association id the caller put on the child.
					aDWLAssociatedObjectBObj
							.setDataAssociationId(dataAssociationId);
					// A failure inside a child add arrives here as DWLBaseException, so the catch
					// below logs and rethrows it unchanged rather than wrapping it as this
					// method's insert error.
					aDWLAssociatedObjectBObj = this.addAssociatedObject(
							aDWLAssociatedObjectBObj, control);
				}
			}

			// postExecute runs only after the parent row and every child insert have completed
			// without an exception.
			postExecute(theDWLPrePostObject);
			aDWLDataAssociationBObj.addRecord();
			aDWLDataAssociationBObj.setStatus(status);

		} catch (SQLException sqlEx) {
			
			// A duplicate key triggers a recursive call when doDuplicatedKeyRetry agrees, given
			// the supplied key (or null) and the BObj's control. The retry repeats everything,
			// including preExecute, id assignment and the child inserts.
			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							aDWLDataAssociationBObj.getControl())) {
				aDWLDataAssociationBObj = addDataAssociation(
						aDWLDataAssociationBObj, control);
			} else {
				// Duplicate key with no retry: the SQLException is logged, and the thrown
				// exception's message names the conflicting id and the BObj's class name through
				// buildDupThrowableMessage.
				if (isDuplicateKeyException(sqlEx)) {
					DWLExceptionUtils.log(sqlEx);
					String[] errParams = {
							aDWLDataAssociationBObj.getDataAssociationId(),
							aDWLDataAssociationBObj.getClass().getName() };
					DWLExceptionUtils
							.throwDWLDuplicateKeyException(
									new DWLDuplicateKeyException(
											buildDupThrowableMessage(errParams)),
									status, 9L,
									"113",
									"DKERR",
									"12",
									aDWLDataAssociationBObj.getControl(),
									errHandler);
				} else {
					// Any other SQL failure is wrapped as an insert exception carrying this
					// method's own reason code, which differs from the codes of the object and
					// attribute adds.
					DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(
							sqlEx.getMessage()), status, 9L,
							"113", "INSERR",
							"10208",
							aDWLDataAssociationBObj.getControl(), errHandler);
				}
			}
		} catch (DWLBaseException baseEx) {
			// Exceptions that already have the platform type, including those from the hooks and
			// from nested child adds, are logged once here and passed on as they are.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-SQL failures, such as a failed id conversion or a runtime error, are wrapped
			// with the same insert reason code used for SQL errors.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status, 9L,
					"113", "INSERR",
					"10208",
					aDWLDataAssociationBObj.getControl(), errHandler);
			// If the throw helper returns instead of throwing, the caller receives the BObj in
			// whatever state it reached.
			return aDWLDataAssociationBObj;
		} finally {
			// Runs on every exit path, including the skip return and the retry return. A recursive
			// retry obtains and closes its own accessor separately.
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return aDWLDataAssociationBObj;
	}

	/**
	 * Updates the DATAASSOCIATION row under optimistic locking: the WHERE clause requires the
	 * LAST_UPDATE_DT the caller last read, so any intervening save leaves zero rows updated and
	 * the method fails. It then checks that each child belongs to this association and updates it
	 * through updateAssociatedObject, which cascades to attributes. No new children are inserted
	 * on this path.
	 */
	public DWLDataAssociationBObj updateDataAssociation(
			DWLDataAssociationBObj aDWLDataAssociationBObj, DWLControl control)
			throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLAdminDBAccessor dbAccessor = null;

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLDataAssociationBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateDataAssociation_COMPONENT");
			theDWLPrePostObject.setDWLControl(aDWLDataAssociationBObj
					.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// When skipping, the BObj is marked as updated without any SQL, and no child is
			// visited.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLDataAssociationBObj.updateRecord();
				aDWLDataAssociationBObj.setStatus(status);
				return aDWLDataAssociationBObj;
			}

			// ************************************************************
			// prepare SQL
			// ************************************************************
			if (!theDWLPrePostObject.isRedundantObject()) {
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				// Positions 1 to 4 fill the SET list and positions 5 to 6 fill the WHERE clause,
				// in the same order as the placeholders in the statement.
				DWLAdminSQLInput[] input = new DWLAdminSQLInput[6];
				input[0] = new DWLAdminSQLInput(1, aDWLDataAssociationBObj
						.getName(), Types.VARCHAR);
				input[1] = new DWLAdminSQLInput(2, aDWLDataAssociationBObj
						.getDescription(), Types.VARCHAR);
				input[2] = new DWLAdminSQLInput(3, now, Types.TIMESTAMP);
				if (aDWLDataAssociationBObj.getExpiryDate() == null) {
					input[3] = new DWLAdminSQLInput(4, null, Types.TIMESTAMP);
				} else {
					input[3] = new DWLAdminSQLInput(4, DWLFunctionUtils
							.getTimestampFromTimestampString(aDWLDataAssociationBObj
									.getExpiryDate()), Types.TIMESTAMP);
				}
				input[4] = new DWLAdminSQLInput(5, DWLFunctionUtils
						.getLongFromString(aDWLDataAssociationBObj
								.getDataAssociationId()), Types.BIGINT);
				// The caller's timestamp string is the lock token. For example, if the caller read
				// the row at 10:00:00.0 and another user saved it at 10:05, this value no longer
				// matches the stored one, and the update count is 0.
				input[5] = new DWLAdminSQLInput(6, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLDataAssociationBObj
								.getLastUpdateDate()), Types.TIMESTAMP);

				String sql = "UPDATE DATAASSOCIATION "
						+ "SET NAME=?,DESCRIPTION=?,LAST_UPDATE_DT=?,EXPIRY_DT=? "
						+ "WHERE DATA_ASSOC_ID=? AND LAST_UPDATE_DT=?";

				int updateInt = dbAccessor.executeUpdate(sql, input);
				// Zero rows covers both an unknown id and a stale timestamp. Both raise the common
				// no-update message, which the generic catch wraps as an update exception.
				if (updateInt == 0) {

					throw new Exception(ResourceBundleHelper.resolve(
							"com.ibm.common.globalization.nl.CommonUtilitiesStrings",
							"AdminServices",
							EXCEPTION_NO_UPREC));

				}
				// The new timestamp is copied back only after a successful update, so the returned
				// BObj can be used for a further update without being re-read.
				aDWLDataAssociationBObj.setLastUpdateDate(now);
			}

			Vector vecDWLAssociatedObjectBObj = aDWLDataAssociationBObj
					.getItemsDWLAssociatedObjectBObj();

			if (vecDWLAssociatedObjectBObj != null) {
				for (int i = 0; i < vecDWLAssociatedObjectBObj.size(); i++) {
					DWLAssociatedObjectBObj aDWLAssociatedObjectBObj = (DWLAssociatedObjectBObj) vecDWLAssociatedObjectBObj
							.elementAt(i);

					String dataAssociationId_DA = aDWLDataAssociationBObj
							.getDataAssociationId();
					String dataAssociationId_AO = aDWLAssociatedObjectBObj
							.getDataAssociationId();

					// Ids are compared as exact strings, so "100" and "0100" do not match even
					// though both parse to the same number. A mismatch aborts the loop, and
					// children earlier in the vector have already had their updates executed.
					if (!dataAssociationId_DA.equals(dataAssociationId_AO)) {

						throw new Exception(ResourceBundleHelper.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesRovStrings",
								EXCEPTION_NOTMATCH_SYSKEY2));

					}
					// A nested failure comes back as DWLBaseException and skips the postExecute
					// below.
					aDWLAssociatedObjectBObj = this.updateAssociatedObject(
							aDWLAssociatedObjectBObj, control);
				}
			}

			postExecute(theDWLPrePostObject);
			aDWLDataAssociationBObj.updateRecord();
			aDWLDataAssociationBObj.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-platform failures, including the no-update and key-mismatch exceptions thrown
			// above, are wrapped as an update exception with this method's reason code.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L, "113",
					"UPDERR",
					"10219",
					aDWLDataAssociationBObj.getControl(), errHandler);
			return aDWLDataAssociationBObj;
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return aDWLDataAssociationBObj;
	}

	/**
	 * Reads one association by id, from DATAASSOCIATION, or from H_DATAASSOCIATION when the
	 * control carries an as-of date, and optionally attaches children. The result is the current
	 * object of the pre/post object. Nothing is set there before the query, so an empty result
	 * returns whatever the hooks left, which loadBeforeImage treats as not found when it is null.
	 */
	public DWLDataAssociationBObj getDataAssociation(String dataAssociationId,
			String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException {
		Vector vector = null;
		DWLStatus status = new DWLStatus();
		DWLAdminDBAccessor dbAccessor = null;

		// A blank id or inquiry level fails before any hook runs. A blank filter is accepted here,
		// but getAllAssociatedObjects rejects it if children are requested.
		if (dataAssociationId == null || dataAssociationId.trim().equals("")
				|| inquiryLevel == null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getDataAssociation_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);

			// The raw inquiry arguments are exposed to the hooks, which can answer the read
			// themselves by setting the skip flag and a current object.
			theDWLPrePostObject.setInquiryParams(new String[] {
					dataAssociationId, filter, inquiryLevel });

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLDataAssociationBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			// normal processing logic
			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput[] input = null;

			// ******************************************
			// Perform temporal querying, or not
			// ******************************************
			Timestamp tsAsOfDate = null;

			// The as-of date is read from the control under the key inquire_as_of_date.
			// getPITHistoryDate turns it into a Timestamp and uses the passed codes and status
			// when reporting a problem.
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "113", "600", status,
						control);

				// A history version matches when the as-of time lies between its LAST_UPDATE_DT
				// and H_END_DT, or after LAST_UPDATE_DT of the still-open version whose H_END_DT
				// is null. For versions 09:00–12:00 and 12:00–open, an as-of time of 11:00 selects
				// the first and 13:00 selects the second.
				sql = "SELECT A.H_DATA_ASSOC_ID AS HIST_ID_PK, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT,"
						+ "DATA_ASSOC_ID,"
						+ "NAME,"
						+ "DESCRIPTION,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM "
						+ "H_DATAASSOCIATION A WHERE DATA_ASSOC_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT "
						+ "OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[3];
				// The id string is parsed here, so a non-numeric id causes a
				// NumberFormatException, which the generic catch reports as a read exception.
				input[0] = new DWLAdminSQLInput(1, new Long(dataAssociationId),
						Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);

			} else {
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, new Long(dataAssociationId),
						Types.BIGINT);
				sql = "SELECT "
						+ "DATA_ASSOC_ID,"
						+ "NAME,"
						+ "DESCRIPTION,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM "
						+ "DATAASSOCIATION WHERE DATA_ASSOC_ID = ?";
			}

			rs = dbAccessor.executeQuery(sql, input);

			// The parser turns the result set into a vector of association BObjs. History queries
			// add the HIST_ID_PK and H_ columns, which the parser receives along with the base
			// columns.
			vector = DWLAdminRSParserROV.getDWLDataAssociationBObj(rs, control);

			// No matching row: postExecute still runs, and the method returns the current object
			// as it stands.
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLDataAssociationBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			// Only the first row is used. For a history query, this is the first matching version
			// in the order the database returns.
			DWLDataAssociationBObj aDWLDataAssociationObj = (DWLDataAssociationBObj) vector
					.elementAt(0);

			// Level "1" attaches the associated objects without attributes (child level "0").
			// Level "2" attaches objects that carry their attributes (child level "1"). Any other
			// level, such as "0", returns the association alone. The same filter, and through the
			// control the same as-of date, is passed down.
			if (inquiryLevel.equalsIgnoreCase("1")) { // get all one-level
				// children data
				Vector vecDWLAssociatedObjectBObj = getAllAssociatedObjects(
						dataAssociationId, filter, "0", control);

				aDWLDataAssociationObj
						.setItemsDWLAssociatedObjectBObj(vecDWLAssociatedObjectBObj);
			} else if (inquiryLevel.equalsIgnoreCase("2")) {// get all two-
				// levels
				// children data
				Vector vecDWLAssociatedObjectBObj = getAllAssociatedObjects(
						dataAssociationId, filter, "1", control);

				aDWLDataAssociationObj
						.setItemsDWLAssociatedObjectBObj(vecDWLAssociatedObjectBObj);
			}
			// Storing the row as current object makes it visible to postExecute and makes it the
			// method's return value at the end.
			theDWLPrePostObject.setCurrentObject((DWLDataAssociationBObj) vector
					.elementAt(0));
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"113", "READERR",
					"10230", control, errHandler);
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return (DWLDataAssociationBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Lists associations. With an as-of date, it returns every history version in effect at that
	 * time. Otherwise the filter decides: ACTIVE gives rows with no expiry or a future expiry,
	 * INACTIVE gives rows whose expiry has passed, and any other value gives all rows, each
	 * ordered by NAME. Children are attached per row according to the inquiry level.
	 */
	public Vector getAllDataAssociations(String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		DWLStatus status = new DWLStatus();
		DWLAdminDBAccessor dbAccessor = null;

		// Unlike the single-row read, a blank filter is rejected here, because it selects the
		// query below.
		if (filter == null || filter.trim().equals("") || inquiryLevel == null
				|| inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllDataAssociations_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { filter,
					inquiryLevel });

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				// On the skip path, the hook's current object is cast to Vector and returned as
				// the list.
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// normal processing
			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput[] input = null;

			// *****************************************
			// Perform temporal querying, or not
			// *****************************************
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// The as-of branch takes precedence, so the filter does not narrow history results,
			// and this query has no ORDER BY.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "113", "600", status,
						control);
				sql = "SELECT A.H_DATA_ASSOC_ID AS HIST_ID_PK, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT,"
						+ "DATA_ASSOC_ID,"
						+ "NAME,"
						+ "DESCRIPTION,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM "
						+ "H_DATAASSOCIATION A "
						+ "WHERE ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1, tsAsOfDate, Types.TIMESTAMP);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("ACTIVE")) {
				// ACTIVE compares expiry with the current system time. An expiry one day ahead is
				// active, one hour ago is inactive, and an expiry exactly equal to now matches
				// neither this query nor the INACTIVE one.
				sql = "SELECT "
						+ "DATA_ASSOC_ID,"
						+ "NAME,"
						+ "DESCRIPTION,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM DATAASSOCIATION "
						+ "WHERE (EXPIRY_DT > ?) OR (EXPIRY_DT IS NULL) "
						+ "ORDER BY NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// Rows with a NULL expiry never appear here, because EXPIRY_DT < ? is not true for
				// NULL.
				sql = "SELECT "
						+ "DATA_ASSOC_ID,"
						+ "NAME,"
						+ "DESCRIPTION,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM DATAASSOCIATION "
						+ "WHERE (EXPIRY_DT < ?) ORDER BY NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);

			} else {
				// Any other filter value, such as "ALL", reads the whole table without parameters,
				// which is why the input is null.
				sql = "SELECT DATA_ASSOC_ID,NAME,DESCRIPTION,LAST_UPDATE_DT,EXPIRY_DT "
						+ "FROM DATAASSOCIATION ORDER BY NAME";
				input = null;
			}
			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV.getDWLDataAssociationBObj(rs, control);
			// An empty table or empty filter result returns the current object without attaching
			// children; nothing sets it to an empty vector.
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// Each association triggers its own getAllAssociatedObjects call, with its own hooks
			// and accessor. A list of 20 associations at level "2" therefore runs 21 association
			// and object queries, plus one attribute query per object.
			for (int i = 0; i < vector.size(); i++) {
				DWLDataAssociationBObj aDWLDataAssociationObj = (DWLDataAssociationBObj) vector
						.elementAt(i);

				// The parent's filter, for example "ACTIVE", is reused for the children, so an
				// active association shows only its active objects.
				if (inquiryLevel.equalsIgnoreCase("1")) {
					String dataAssociationId = aDWLDataAssociationObj
							.getDataAssociationId();

					// get all one-level children data
					Vector vecDWLAssociatedObjectBObj = getAllAssociatedObjects(
							dataAssociationId, filter, "0", control);
					aDWLDataAssociationObj
							.setItemsDWLAssociatedObjectBObj(vecDWLAssociatedObjectBObj);

				} else if (inquiryLevel.equalsIgnoreCase("2")) {
					String dataAssociationId = aDWLDataAssociationObj
							.getDataAssociationId();

					// get all two-levels children data
					Vector vecDWLAssociatedObjectBObj = getAllAssociatedObjects(
							dataAssociationId, filter, "1", control);
					aDWLDataAssociationObj
							.setItemsDWLAssociatedObjectBObj(vecDWLAssociatedObjectBObj);
				}
			}
			// The enriched vector becomes the current object, so postExecute sees it and the final
			// return hands it back.
			theDWLPrePostObject.setCurrentObject(vector);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"113", "READERR",
					"10241", control, errHandler);
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Inserts an ASSOCIATEDOBJECT row, stamps LAST_UPDATE_USER from the request control, then
	 * inserts each attached attribute through addAssociatedAttribute after checking that the
	 * attribute's application and group name equal the object's. It is called directly or from
	 * addDataAssociation, which sets the data association id first.
	 */
	public DWLAssociatedObjectBObj addAssociatedObject(
			DWLAssociatedObjectBObj aDWLAssociatedObjectBObj, DWLControl control)
			throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		
		DWLAdminDBAccessor dbAccessor = null;

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLAssociatedObjectBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addAssociatedObject_COMPONENT");
			theDWLPrePostObject.setDWLControl(aDWLAssociatedObjectBObj
					.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLAssociatedObjectBObj.addRecord();
				aDWLAssociatedObjectBObj.setStatus(status);
				return aDWLAssociatedObjectBObj;
			}

			// process supplied id
			strPluggableID = getSuppliedIdPKFromBObj(aDWLAssociatedObjectBObj);
			// As in the association add, a non-empty supplied key is used as given, and otherwise
			// a generated Long becomes the key.
			if (strPluggableID != null && strPluggableID.length() > 0) {
				aDWLAssociatedObjectBObj.setAssociatedObjectId(strPluggableID);
			} else {
				// Normalises an empty supplied key to null, so the retry decision treats it as a
				// generated key.
				strPluggableID = null;
				IDWLIDFactory idFactory = (IDWLIDFactory) DWLClassFactory
						.getIDFactory();
				Long aUniqueId = (Long) idFactory
						.generateID(aDWLAssociatedObjectBObj.getControl());
				aDWLAssociatedObjectBObj.setAssociatedObjectId(aUniqueId);
			}

			// ************************************************************
			// prepare SQL ASSOC_OBJ_ID,DATA_ASSOC_ID,APPLICATION,GROUP_NAME,
			// LAST_UPDATE_USER, LAST_UPDATE_DT,EXPIRY_DT
			// ************************************************************
			Long associatedObjectId = DWLFunctionUtils
					.getLongFromString(aDWLAssociatedObjectBObj
							.getAssociatedObjectId());
			// The timestamp is stored on the BObj before the insert, so a later update can echo it
			// back as its lock token.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			aDWLAssociatedObjectBObj.setLastUpdateDate(now);
			// The requester name is taken from the control argument, while the hooks, id
			// generation and error reporting use the BObj's own control.
			aDWLAssociatedObjectBObj.setLastUpdateUser(control
					.getRequesterName());
			// Positions 1 to 7 follow the column list of the INSERT, and position 2 links the row
			// to its data association.
			DWLAdminSQLInput[] input = new DWLAdminSQLInput[7];
			input[0] = new DWLAdminSQLInput(1, associatedObjectId,
					Types.BIGINT);
			// The parent key is parsed from the BObj's string form; when called from
			// addDataAssociation it is the parent's freshly assigned id.
			input[1] = new DWLAdminSQLInput(2, DWLFunctionUtils
					.getLongFromString(aDWLAssociatedObjectBObj
							.getDataAssociationId()), Types.BIGINT);
			input[2] = new DWLAdminSQLInput(3, aDWLAssociatedObjectBObj
					.getApplication(), Types.VARCHAR);
			input[3] = new DWLAdminSQLInput(4, aDWLAssociatedObjectBObj
					.getGroupName(), Types.VARCHAR);
			input[4] = new DWLAdminSQLInput(5, aDWLAssociatedObjectBObj
					.getLastUpdateUser(), Types.VARCHAR);
			input[5] = new DWLAdminSQLInput(6, now, Types.TIMESTAMP);
			// A null expiry is bound as a typed NULL, which the ACTIVE filter of
			// getAllAssociatedObjects treats as never expiring.
			if (aDWLAssociatedObjectBObj.getExpiryDate() == null) {
				input[6] = new DWLAdminSQLInput(7, null, Types.TIMESTAMP);
			} else {
				input[6] = new DWLAdminSQLInput(7, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLAssociatedObjectBObj
								.getExpiryDate()), Types.TIMESTAMP);
			}

			String sql = "INSERT INTO ASSOCIATEDOBJECT "
					+ "(ASSOC_OBJ_ID,DATA_ASSOC_ID,APPLICATION,GROUP_NAME,"
					+ "LAST_UPDATE_USER,LAST_UPDATE_DT,EXPIRY_DT) "
					+ "VALUES(?,?,?,?,?,?,?)";

			dbAccessor.executeUpdate(sql, input);

			// transfer control to execute the children BObjes
			Vector vecDWLAssociatedAttributeBObj = aDWLAssociatedObjectBObj
					.getItemsDWLAssociatedAttributeBObj();

			if (vecDWLAssociatedAttributeBObj != null) {
				for (int i = 0; i < vecDWLAssociatedAttributeBObj.size(); i++) {
					DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj = (DWLAssociatedAttributeBObj) vecDWLAssociatedAttributeBObj
							.elementAt(i);

					// Each attribute is linked to this object's key before the check below,
					// replacing any object id the caller supplied on the attribute.
					aDWLAssociatedAttributeBObj
							.setAssociatedObjectId(associatedObjectId);

					String application_DWLAssociatedObjectBObj = aDWLAssociatedObjectBObj
							.getApplication();
					String application_DWLAssociatedAttributeBObj = aDWLAssociatedAttributeBObj
							.getApplication();
					String groupName_DWLAssociatedObjectBObj = aDWLAssociatedObjectBObj
							.getGroupName();
					String groupName_DWLAssociatedAttributeBObj = aDWLAssociatedAttributeBObj
							.getGroupName();

					// Business-key check using case-sensitive equals: an object with APP1/GRP1 and
					// an attribute with APP1/grp1 fail. The check runs after the object's own
					// INSERT has executed, and a null application or group name on the object
					// makes equals throw, which the generic catch wraps as an insert error.
					if (!application_DWLAssociatedObjectBObj
							.equals(application_DWLAssociatedAttributeBObj)
							|| !groupName_DWLAssociatedObjectBObj
									.equals(groupName_DWLAssociatedAttributeBObj)) {

						throw new Exception(ResourceBundleHelper.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesRovStrings",
								EXCEPTION_NOTMATCH_BUSKEY));
					}

					// Attribute failures arrive as DWLBaseException and are rethrown without
					// wrapping, skipping this object's postExecute.
					aDWLAssociatedAttributeBObj = this
							.addAssociatedAttribute(
									aDWLAssociatedAttributeBObj, control);
				}
			}

			postExecute(theDWLPrePostObject);
			aDWLAssociatedObjectBObj.addRecord();
			aDWLAssociatedObjectBObj.setStatus(status);

		} catch (SQLException sqlEx) {
			
			// Same retry rule as the association add. Retrying re-runs this method, including the
			// attribute inserts.
			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							aDWLAssociatedObjectBObj.getControl())) {
				aDWLAssociatedObjectBObj = this.addAssociatedObject(
						aDWLAssociatedObjectBObj, control);
			} else {
				if (isDuplicateKeyException(sqlEx)) {
					DWLExceptionUtils.log(sqlEx);
					// The duplicate-key message parameters are the object's key and the BObj class
					// name.
					String[] errParams = {
							aDWLAssociatedObjectBObj.getAssociatedObjectId(),
							aDWLAssociatedObjectBObj.getClass().getName() };
					DWLExceptionUtils
							.throwDWLDuplicateKeyException(
									new DWLDuplicateKeyException(
											buildDupThrowableMessage(errParams)),
									status, 9L,
									"113",
									"DKERR",
									"12",
									aDWLAssociatedObjectBObj.getControl(),
									errHandler);
				} else {
					// Non-duplicate SQL failures use this method's own insert reason code, which
					// is shared with the generic catch below.
					DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(
							sqlEx.getMessage()), status, 9L,
							"113", "INSERR",
							"10209",
							aDWLAssociatedObjectBObj.getControl(), errHandler);
				}
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status, 9L,
					"113", "INSERR",
					"10209",
					aDWLAssociatedObjectBObj.getControl(), errHandler);
			return aDWLAssociatedObjectBObj;
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return aDWLAssociatedObjectBObj;
	}

	/**
	 * Optimistic-lock update of ASSOCIATEDOBJECT. DATA_ASSOC_ID is in the SET list, so an update
	 * can move the object to another association. Each attached attribute must then carry this
	 * object's key and the same application and group name before updateAssociatedAttribute runs.
	 * The method does not insert attributes.
	 */
	public DWLAssociatedObjectBObj updateAssociatedObject(
			DWLAssociatedObjectBObj aDWLAssociatedObjectBObj, DWLControl control)
			throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		DWLAdminDBAccessor dbAccessor = null;

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLAssociatedObjectBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateAssociatedObject_COMPONENT");
			theDWLPrePostObject.setDWLControl(aDWLAssociatedObjectBObj
					.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// Skipping marks the BObj as updated without SQL and without visiting its attributes.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLAssociatedObjectBObj.updateRecord();
				aDWLAssociatedObjectBObj.setStatus(status);
				return aDWLAssociatedObjectBObj;
			}

			// ************************************************************
			// prepare SQL
			// ASSOC_OBJ_ID-PK ,DATA_ASSOC_ID,APPLICATION,GROUP_NAME,
			// LAST_UPDATE_USER,LAST_UPDATE_DT ,EXPIRY_DT
			// ************************************************************
			if (!theDWLPrePostObject.isRedundantObject()) {
				// Stamped only when the row is really updated; a redundant object keeps its
				// previous timestamp and user.
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				aDWLAssociatedObjectBObj.setLastUpdateUser(control
						.getRequesterName());
				// Positions 1 to 6 fill the SET list and positions 7 to 8 fill the WHERE clause,
				// with the caller's LAST_UPDATE_DT as the lock token.
				DWLAdminSQLInput[] input = new DWLAdminSQLInput[8];
				input[0] = new DWLAdminSQLInput(1, DWLFunctionUtils
						.getLongFromString(aDWLAssociatedObjectBObj
								.getDataAssociationId()), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, aDWLAssociatedObjectBObj
						.getApplication(), Types.VARCHAR);
				input[2] = new DWLAdminSQLInput(3, aDWLAssociatedObjectBObj
						.getGroupName(), Types.VARCHAR);
				input[3] = new DWLAdminSQLInput(4, aDWLAssociatedObjectBObj
						.getLastUpdateUser(), Types.VARCHAR);
				input[4] = new DWLAdminSQLInput(5, now, Types.TIMESTAMP);
				if (aDWLAssociatedObjectBObj.getExpiryDate() == null) {
					input[5] = new DWLAdminSQLInput(6, null, Types.TIMESTAMP);
				} else {
					input[5] = new DWLAdminSQLInput(6, DWLFunctionUtils
							.getTimestampFromTimestampString(aDWLAssociatedObjectBObj
									.getExpiryDate()), Types.TIMESTAMP);
				}
				input[6] = new DWLAdminSQLInput(7, DWLFunctionUtils
						.getLongFromString(aDWLAssociatedObjectBObj
								.getAssociatedObjectId()), Types.BIGINT);
				input[7] = new DWLAdminSQLInput(8, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLAssociatedObjectBObj
								.getLastUpdateDate()), Types.TIMESTAMP);

				String sql = "UPDATE ASSOCIATEDOBJECT "
						+ "SET DATA_ASSOC_ID=?,APPLICATION=?,GROUP_NAME=?,"
						+ "LAST_UPDATE_USER=?,LAST_UPDATE_DT=?,EXPIRY_DT=? "
						+ "WHERE ASSOC_OBJ_ID=? AND LAST_UPDATE_DT=?";

				int updateInt = dbAccessor.executeUpdate(sql, input);
				// Zero rows means an unknown key or a stale timestamp; for example, a timestamp
				// read before another user's save no longer matches.
				if (updateInt == 0) {

					throw new Exception(ResourceBundleHelper.resolve(
							"com.ibm.common.globalization.nl.CommonUtilitiesStrings",
							"AdminServices",
							EXCEPTION_NO_UPREC));

				}
				// The fresh timestamp replaces the token only after the row changed, so the
				// returned BObj carries the value a subsequent update must send.
				aDWLAssociatedObjectBObj.setLastUpdateDate(now);
			}

			// transfer control to execute the children BObjes
			Vector vecDWLAssociatedAttributeBObj = aDWLAssociatedObjectBObj
					.getItemsDWLAssociatedAttributeBObj();

			if (vecDWLAssociatedAttributeBObj != null) {
				for (int i = 0; i < vecDWLAssociatedAttributeBObj.size(); i++) {
					DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj = (DWLAssociatedAttributeBObj) vecDWLAssociatedAttributeBObj
							.elementAt(i);

					// The attributes are checked against the object even when the object itself
					// was redundant and not written.
					String associatedObjectId_AO = aDWLAssociatedObjectBObj
							.getAssociatedObjectId();
					String associatedObjectId_AA = aDWLAssociatedAttributeBObj
							.getAssociatedObjectId();

					// System-key check: the attribute must reference this object with exactly the
					// same id string, so "100" versus "0100" fails even though both parse to the
					// same number.
					if (!associatedObjectId_AO.equals(associatedObjectId_AA)) {
						throw new Exception(ResourceBundleHelper.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesRovStrings",
								EXCEPTION_NOTMATCH_SYSKEY));
					}

					String application_DWLAssociatedObjectBObj = aDWLAssociatedObjectBObj
							.getApplication();
					String application_DWLAssociatedAttributeBObj = aDWLAssociatedAttributeBObj
							.getApplication();
					String groupName_DWLAssociatedObjectBObj = aDWLAssociatedObjectBObj
							.getGroupName();
					String groupName_DWLAssociatedAttributeBObj = aDWLAssociatedAttributeBObj
							.getGroupName();

					// Business-key check, as in addAssociatedObject: application and group name
					// must match case-sensitively, or the update stops with the mismatch message.
					if (!application_DWLAssociatedObjectBObj
							.equals(application_DWLAssociatedAttributeBObj)
							|| !groupName_DWLAssociatedObjectBObj
									.equals(groupName_DWLAssociatedAttributeBObj)) {

						throw new Exception(ResourceBundleHelper.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesRovStrings",
								EXCEPTION_NOTMATCH_BUSKEY));
					}
					// Attribute updates run one by one. Attributes earlier in the vector have
					// already been written when a later one fails a check.
					aDWLAssociatedAttributeBObj = this
							.updateAssociatedAttribute(
									aDWLAssociatedAttributeBObj, control);
				}
			}

			postExecute(theDWLPrePostObject);
			aDWLAssociatedObjectBObj.updateRecord();
			aDWLAssociatedObjectBObj.setStatus(status);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// All non-platform failures, including the no-update and mismatch exceptions above,
			// become an update exception with this method's reason code.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
					ex.getMessage()), status, 9L,
					"113", "UPDERR",
					"10220",
					aDWLAssociatedObjectBObj.getControl(), errHandler);
			return aDWLAssociatedObjectBObj;
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return aDWLAssociatedObjectBObj;
	}

	/**
	 * Reads one associated object by key, from ASSOCIATEDOBJECT or, with an as-of date, from
	 * H_ASSOCIATEDOBJECT. The object's attributes are attached only for inquiry level "1". As with
	 * the other single reads, an empty result returns the unset current object.
	 */
	public DWLAssociatedObjectBObj getAssociatedObject(
			String associatedObjectId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		DWLStatus status = new DWLStatus();
		DWLAdminDBAccessor dbAccessor = null;

		// A blank key or inquiry level fails before the hooks run. The filter may be blank here,
		// but getAllAssociatedAttributes rejects a blank filter when level "1" is requested.
		if (associatedObjectId == null || associatedObjectId.trim().equals("")
				|| inquiryLevel == null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAssociatedObject_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {
					associatedObjectId, filter, inquiryLevel });

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLAssociatedObjectBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			// normal processing logic
			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput[] input = null;

			// ************************************************
			// Perform temporal querying, or not
			// ************************************************
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "113", "600", status,
						control);
				// Same version window as the association history read: the as-of time must fall
				// inside [LAST_UPDATE_DT, H_END_DT], or after the start of the open version.
				sql = "SELECT A.H_ASSOC_OBJ_ID AS HIST_ID_PK, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT,"
						+ "ASSOC_OBJ_ID,"
						+ "DATA_ASSOC_ID,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM "
						+ "H_ASSOCIATEDOBJECT "
						+ "A WHERE ASSOC_OBJ_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new DWLAdminSQLInput[3];
				// Parsing the key string here makes a non-numeric key fail as a read exception
				// through the generic catch.
				input[0] = new DWLAdminSQLInput(1,
						new Long(associatedObjectId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);

			} else {
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						new Long(associatedObjectId), Types.BIGINT);
				sql = "SELECT "
						+ "ASSOC_OBJ_ID,"
						+ "DATA_ASSOC_ID,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM "
						+ "ASSOCIATEDOBJECT WHERE ASSOC_OBJ_ID = ?";
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV.getDWLAssociatedObjectBObj(rs,
					control);

			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLAssociatedObjectBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			DWLAssociatedObjectBObj aDWLAssociatedObjectBObj = (DWLAssociatedObjectBObj) vector
					.elementAt(0);

			// Objects have only one level of children, so level "1" attaches attributes with child
			// level "0", and any other level, including "2", returns the object alone.
			if (inquiryLevel.equalsIgnoreCase("1")) { // get one-level
				// children data
				Vector vecDWLAssociatedAttributeBObj = getAllAssociatedAttributes(
						associatedObjectId, filter, "0", control);

				aDWLAssociatedObjectBObj
						.setItemsDWLAssociatedAttributeBObj(vecDWLAssociatedAttributeBObj);
			}

			// The first parsed row becomes the current object, which is the return value.
			theDWLPrePostObject
					.setCurrentObject((DWLAssociatedObjectBObj) vector
							.elementAt(0));
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"113", "READERR",
					"10231", control, errHandler);
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return (DWLAssociatedObjectBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Lists the objects of one data association, ordered by APPLICATION and GROUP_NAME. The as-of
	 * date or filter chooses the query in the same way as getAllDataAssociations. The data
	 * association key, filter and inquiry level are all required.
	 */
	public Vector getAllAssociatedObjects(String dataAssociationId,
			String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException {
		Vector vector = null;
		DWLStatus status = new DWLStatus();
		DWLAdminDBAccessor dbAccessor = null;

		// All three arguments are required. This is why the association reads fail when they
		// request children with a blank filter.
		if (dataAssociationId == null || dataAssociationId.trim().equals("")
				|| filter == null || filter.trim().equals("")
				|| inquiryLevel == null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllAssociatedObjects_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {
					dataAssociationId, filter, inquiryLevel });

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// normal processing logic
			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput[] input = null;

			// ************************************************************
			// Perform temporal querying, or not
			// ***********************************************************
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// With an as-of date, the history table is read and the filter is ignored; this
			// history query does keep the ORDER BY.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = this.getPITHistoryDate(asOfDate, "113", "600",
						status, control);
				sql = "SELECT A.H_ASSOC_OBJ_ID AS HIST_ID_PK, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT,"
						+ "ASSOC_OBJ_ID,"
						+ "DATA_ASSOC_ID,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT "
						+ "FROM H_ASSOCIATEDOBJECT A "
						+ "WHERE DATA_ASSOC_ID = ? AND "
						+ "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
						+ "ORDER BY APPLICATION, GROUP_NAME";
				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1,
						new Long(dataAssociationId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("ACTIVE")) {
				// ACTIVE means no expiry, or an expiry later than the current system time,
				// restricted to the given data association.
				sql = "SELECT "
						+ "ASSOC_OBJ_ID,"
						+ "DATA_ASSOC_ID,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT "
						+ "FROM ASSOCIATEDOBJECT WHERE DATA_ASSOC_ID = ? "
						+ "AND ((EXPIRY_DT > ?) OR (EXPIRY_DT IS NULL)) "
						+ "ORDER BY APPLICATION, GROUP_NAME";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1,
						new Long(dataAssociationId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// INACTIVE excludes NULL expiries, because EXPIRY_DT < ? is not true for NULL.
				sql = "SELECT "
						+ "ASSOC_OBJ_ID,"
						+ "DATA_ASSOC_ID,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT "
						+ "FROM ASSOCIATEDOBJECT WHERE DATA_ASSOC_ID = ? AND (EXPIRY_DT < ?) "
						+ "ORDER BY APPLICATION, GROUP_NAME";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1,
						new Long(dataAssociationId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);

			} else {
				// Any other filter, such as "ALL", returns every object of the association
				// whatever its expiry.
				sql = "SELECT ASSOC_OBJ_ID,DATA_ASSOC_ID,APPLICATION,GROUP_NAME,"
						+ "LAST_UPDATE_USER,LAST_UPDATE_DT,EXPIRY_DT "
						+ "FROM ASSOCIATEDOBJECT WHERE DATA_ASSOC_ID = ? "
						+ "ORDER BY APPLICATION, GROUP_NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						new Long(dataAssociationId), Types.BIGINT);
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV.getDWLAssociatedObjectBObj(rs,
					control);

			// With no rows, the unset current object is returned and no attribute queries run.
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			for (int i = 0; i < vector.size(); i++) {
				DWLAssociatedObjectBObj aDWLAssociatedObjectBObj = (DWLAssociatedObjectBObj) vector
						.elementAt(i);

				// Only level "1" attaches attributes, using one getAllAssociatedAttributes call
				// per object with the same filter and control.
				if (inquiryLevel.equalsIgnoreCase("1")) {
					String associatedObjectId = aDWLAssociatedObjectBObj
							.getAssociatedObjectId();

					// get all one-level children data
					Vector vecDWLAssociatedAttributeBObj = getAllAssociatedAttributes(
							associatedObjectId, filter, "0", control);

					aDWLAssociatedObjectBObj
							.setItemsDWLAssociatedAttributeBObj(vecDWLAssociatedAttributeBObj);

				}
			}

			// The vector, with any attributes attached, becomes the current object seen by
			// postExecute and returned.
			theDWLPrePostObject.setCurrentObject(vector);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"113", "READERR",
					"10242", control, errHandler);
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Leaf insert into ASSOCIATEDATTRIB with no children. It is called directly or from
	 * addAssociatedObject, which has already set the object key and checked the business key.
	 * LAST_UPDATE_USER comes from the control argument, and duplicate keys follow the same retry
	 * rule as the other adds.
	 */
	public DWLAssociatedAttributeBObj addAssociatedAttribute(
			DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj,
			DWLControl control) throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		
		DWLAdminDBAccessor dbAccessor = null;

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLAssociatedAttributeBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addAssociatedAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(aDWLAssociatedAttributeBObj
					.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLAssociatedAttributeBObj.addRecord();
				aDWLAssociatedAttributeBObj.setStatus(status);
				return aDWLAssociatedAttributeBObj;
			}

			// process supplied id
			strPluggableID = getSuppliedIdPKFromBObj(aDWLAssociatedAttributeBObj);
			// A non-empty supplied key is used as given, and otherwise a generated Long from the
			// BObj's control becomes the key.
			if (strPluggableID != null && strPluggableID.length() > 0) {
				aDWLAssociatedAttributeBObj
						.setAssociatedAttributeId(strPluggableID);
			} else {
				// An empty supplied key is reset to null so that retry logic treats it as
				// generated.
				strPluggableID = null;
				IDWLIDFactory idFactory = (IDWLIDFactory) DWLClassFactory
						.getIDFactory();
				Long aUniqueId = (Long) idFactory
						.generateID(aDWLAssociatedAttributeBObj.getControl());
				aDWLAssociatedAttributeBObj.setAssociatedAttributeId(aUniqueId);
			}

			// ********************************************************************
			// prepare SQL ASSOC_ATTRIB_ID,ASSOC_OBJ_ID,INSTANCE_VALUE,
			// APPLICATION,GROUP_NAME,
			// ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXPIRY_DT
			// *******************************************************************
			Long associatedAttribId = DWLFunctionUtils
					.getLongFromString(aDWLAssociatedAttributeBObj
							.getAssociatedAttributeId());
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			// The timestamp is stored on the BObj first, and position 8 below reads it back from
			// there, so the inserted value round-trips through the BObj's string form instead of
			// binding now directly.
			aDWLAssociatedAttributeBObj.setLastUpdateDate(now);
			aDWLAssociatedAttributeBObj.setLastUpdateUser(control
					.getRequesterName());

			// Positions 1 to 9 follow the INSERT column list: key, object key, instance value,
			// application, group name, element name, user, last update, expiry.
			DWLAdminSQLInput[] input = new DWLAdminSQLInput[9];
			input[0] = new DWLAdminSQLInput(1, associatedAttribId,
					Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, DWLFunctionUtils
					.getLongFromString(aDWLAssociatedAttributeBObj
							.getAssociatedObjectId()), Types.BIGINT);
			input[2] = new DWLAdminSQLInput(3, aDWLAssociatedAttributeBObj
					.getInstanceValue(), Types.VARCHAR);
			input[3] = new DWLAdminSQLInput(4, aDWLAssociatedAttributeBObj
					.getApplication(), Types.VARCHAR);
			input[4] = new DWLAdminSQLInput(5, aDWLAssociatedAttributeBObj
					.getGroupName(), Types.VARCHAR);
			input[5] = new DWLAdminSQLInput(6, aDWLAssociatedAttributeBObj
					.getElementName(), Types.VARCHAR);
			input[6] = new DWLAdminSQLInput(7, aDWLAssociatedAttributeBObj
					.getLastUpdateUser(), Types.VARCHAR);
			input[7] = new DWLAdminSQLInput(8, DWLFunctionUtils
					.getTimestampFromTimestampString(aDWLAssociatedAttributeBObj
							.getLastUpdateDate()), Types.TIMESTAMP);
			// A null expiry is bound as a typed NULL, so the attribute counts as active in
			// getAllAssociatedAttributes.
			if (aDWLAssociatedAttributeBObj.getExpiryDate() == null) {
				input[8] = new DWLAdminSQLInput(9, null, Types.TIMESTAMP);
			} else {
				input[8] = new DWLAdminSQLInput(9, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLAssociatedAttributeBObj
								.getExpiryDate()), Types.TIMESTAMP);
			}

			String sql = "INSERT INTO ASSOCIATEDATTRIB "
					+ "(ASSOC_ATTRIB_ID,ASSOC_OBJ_ID,INSTANCE_VALUE,"
					+ "APPLICATION,GROUP_NAME,"
					+ "ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXPIRY_DT) "
					+ "VALUES(?,?,?,?,?,?,?,?,?)";

			dbAccessor.executeUpdate(sql, input);

			postExecute(theDWLPrePostObject);
			aDWLAssociatedAttributeBObj.addRecord();
			aDWLAssociatedAttributeBObj.setStatus(status);

		} catch (SQLException sqlEx) {
			
			// Same retry rule as the other adds; since an attribute has no children, the recursive
			// retry repeats only this insert and its hooks.
			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							aDWLAssociatedAttributeBObj.getControl())) {
				aDWLAssociatedAttributeBObj = this.addAssociatedAttribute(
						aDWLAssociatedAttributeBObj, control);
			} else {
				if (isDuplicateKeyException(sqlEx)) {
					DWLExceptionUtils.log(sqlEx);
					String[] errParams = {
							aDWLAssociatedAttributeBObj
									.getAssociatedAttributeId(),
							aDWLAssociatedAttributeBObj.getClass().getName() };
					DWLExceptionUtils
							.throwDWLDuplicateKeyException(
									new DWLDuplicateKeyException(
											buildDupThrowableMessage(errParams)),
									status, 9L,
									"113",
									"DKERR",
									"12",
									aDWLAssociatedAttributeBObj.getControl(),
									errHandler);
				} else {
					// Non-duplicate SQL failures are wrapped with the attribute add's reason code,
					// which the generic catch shares.
					DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(
							sqlEx.getMessage()), status, 9L,
							"113", "INSERR",
							"10210",
							aDWLAssociatedAttributeBObj.getControl(), errHandler);
				}
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status, 9L,
					"113", "INSERR",
					"10210",
					aDWLAssociatedAttributeBObj.getControl(), errHandler);
			return aDWLAssociatedAttributeBObj;
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return aDWLAssociatedAttributeBObj;
	}

	/**
	 * Resolves the common duplicate-key message with two parameters: the conflicting key and the
	 * BObj class name, in the order each add method builds them.
	 */
	private String buildDupThrowableMessage(String errParams[]) {
		return ResourceBundleHelper.resolve(
				"com.ibm.common.globalization.nl.CommonUtilitiesStrings", "AdminServices",
				EXCEPTION_DUPLICATE_KEY, errParams);
	}
	

	/**
	 * Optimistic-lock update of ASSOCIATEDATTRIB. ASSOC_OBJ_ID is in the SET list, so an update
	 * can relink the attribute to another object, and the caller's LAST_UPDATE_DT must match the
	 * stored one. When called from updateAssociatedObject, the key checks have already been done
	 * there.
	 */
	public DWLAssociatedAttributeBObj updateAssociatedAttribute(
			DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj,
			DWLControl control) throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		DWLAdminDBAccessor dbAccessor = null;

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLAssociatedAttributeBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateAssociatedAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(aDWLAssociatedAttributeBObj
					.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// Because an attribute has no children, a redundant attribute can return at once:
			// hooks post, the record is marked as updated, and no SQL runs.
			if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
				postExecute(theDWLPrePostObject);
				aDWLAssociatedAttributeBObj.updateRecord();
				aDWLAssociatedAttributeBObj.setStatus(status);
				return aDWLAssociatedAttributeBObj;
			}

			// ************************************************************
			// prepare SQL
			// ASSOC_ATTRIB_ID-PK,ASSOC_OBJ_ID, INSTANCE_VALUE, APPLICATION,
			// GROUP_NAME, ELEMENT_NAME,LAST_UPDATE_USER,LAST_UPDATE_DT,EXPIRY_DT
			// ************************************************************
			
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				// The requester name is taken from the control argument and is written as
				// LAST_UPDATE_USER below.
				aDWLAssociatedAttributeBObj.setLastUpdateUser(control
						.getRequesterName());
				// Positions 1 to 8 fill the SET list and positions 9 to 10 fill the WHERE clause;
				// the last one is the caller's timestamp used as the lock token.
				DWLAdminSQLInput[] input = new DWLAdminSQLInput[10];
				input[0] = new DWLAdminSQLInput(1, DWLFunctionUtils
						.getLongFromString(aDWLAssociatedAttributeBObj
								.getAssociatedObjectId()), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, aDWLAssociatedAttributeBObj
						.getInstanceValue(), Types.VARCHAR);
				input[2] = new DWLAdminSQLInput(3, aDWLAssociatedAttributeBObj
						.getApplication(), Types.VARCHAR);
				input[3] = new DWLAdminSQLInput(4, aDWLAssociatedAttributeBObj
						.getGroupName(), Types.VARCHAR);
				input[4] = new DWLAdminSQLInput(5, aDWLAssociatedAttributeBObj
						.getElementName(), Types.VARCHAR);
				input[5] = new DWLAdminSQLInput(6, aDWLAssociatedAttributeBObj
						.getLastUpdateUser(), Types.VARCHAR);
				input[6] = new DWLAdminSQLInput(7, now, Types.TIMESTAMP);
				if (aDWLAssociatedAttributeBObj.getExpiryDate() == null) {
					input[7] = new DWLAdminSQLInput(8, null, Types.TIMESTAMP);
				} else {
					input[7] = new DWLAdminSQLInput(8, DWLFunctionUtils
							.getTimestampFromTimestampString(aDWLAssociatedAttributeBObj
									.getExpiryDate()), Types.TIMESTAMP);
				}
				input[8] = new DWLAdminSQLInput(9, DWLFunctionUtils
						.getLongFromString(aDWLAssociatedAttributeBObj
								.getAssociatedAttributeId()), Types.BIGINT);
				input[9] = new DWLAdminSQLInput(10, DWLFunctionUtils
						.getTimestampFromTimestampString(aDWLAssociatedAttributeBObj
								.getLastUpdateDate()), Types.TIMESTAMP);

				String sql = "UPDATE ASSOCIATEDATTRIB "
						+ "SET ASSOC_OBJ_ID=?,INSTANCE_VALUE=?,APPLICATION=?,GROUP_NAME=?,"
						+ "ELEMENT_NAME=?,LAST_UPDATE_USER=?,LAST_UPDATE_DT=?,EXPIRY_DT=? "
						+ "WHERE ASSOC_ATTRIB_ID=? AND LAST_UPDATE_DT=?";

				int updateSql = dbAccessor.executeUpdate(sql, input);
				// Zero rows means a wrong key or a stale timestamp, and raises the common
				// no-update message, which is then wrapped as an update exception.
				if (updateSql == 0) {
					throw new Exception(ResourceBundleHelper.resolve(
							"com.ibm.common.globalization.nl.CommonUtilitiesStrings",
							"AdminServices", EXCEPTION_NO_UPREC));
				}
				// The new timestamp replaces the lock token only after a successful update.
				aDWLAssociatedAttributeBObj.setLastUpdateDate(now);

			postExecute(theDWLPrePostObject);
			aDWLAssociatedAttributeBObj.updateRecord();
			aDWLAssociatedAttributeBObj.setStatus(status);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Unlike the other update methods, error reporting here uses the control argument
			// rather than the BObj's control.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L, "113",
					"UPDERR",
					"10221", control, errHandler);

			return aDWLAssociatedAttributeBObj;
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return aDWLAssociatedAttributeBObj;
	}

	/**
	 * Reads one attribute by key, from ASSOCIATEDATTRIB or, with an as-of date, from
	 * H_ASSOCIATEDATTRIB. The inquiry level must be non-blank but does not change the result,
	 * because attributes have no children. An empty result returns the unset current object.
	 */
	public DWLAssociatedAttributeBObj getAssociatedAttribute(
			String associatedAttributeId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		DWLStatus status = new DWLStatus();
		DWLAdminDBAccessor dbAccessor = null;

		if (associatedAttributeId == null
				|| associatedAttributeId.trim().equals("") || inquiryLevel == null
				|| inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAssociatedAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);

			theDWLPrePostObject.setInquiryParams(new String[] {
					associatedAttributeId, filter, inquiryLevel });

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLAssociatedAttributeBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			// normal processing logic
			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput[] input = null;

			// ***************************************
			// Perform temporal querying, or not
			// ***************************************
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "113", "600",
						status, control);
				// History version window as in the other reads: the as-of time lies inside
				// [LAST_UPDATE_DT, H_END_DT], or after the start of the open version.
				sql = "SELECT A.H_ASSOC_ATTRIB_ID AS HIST_ID_PK, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT,"
						+ "ASSOC_ATTRIB_ID,"
						+ "ASSOC_OBJ_ID,"
						+ "INSTANCE_VALUE,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "ELEMENT_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM "
						+ "H_ASSOCIATEDATTRIB A WHERE ASSOC_ATTRIB_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

				input = new DWLAdminSQLInput[3];
				// A non-numeric key fails here and is reported as a read exception by the generic
				// catch.
				input[0] = new DWLAdminSQLInput(1,
						new Long(associatedAttributeId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);

			} else {
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						new Long(associatedAttributeId), Types.BIGINT);
				sql = "SELECT "
						+ "ASSOC_ATTRIB_ID,"
						+ "ASSOC_OBJ_ID,"
						+ "INSTANCE_VALUE,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "ELEMENT_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM "
						+ "ASSOCIATEDATTRIB WHERE ASSOC_ATTRIB_ID = ?";
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV.getDWLAssociatedAttributeBObj(rs,
					control);

			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLAssociatedAttributeBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj = (DWLAssociatedAttributeBObj) vector
					.elementAt(0);

			// The first parsed row becomes the current object and therefore the return value.
			theDWLPrePostObject
					.setCurrentObject((DWLAssociatedAttributeBObj) vector
							.elementAt(0));
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"113", "READERR",
					"10232", control, errHandler);
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return (DWLAssociatedAttributeBObj) theDWLPrePostObject
				.getCurrentObject();
	}

	/**
	 * Lists the attributes of one associated object, ordered by APPLICATION, GROUP_NAME and
	 * ELEMENT_NAME. The query is chosen by the as-of date and then the filter, as in the other
	 * list reads. The inquiry level is required but attaches nothing, because attributes have no
	 * children.
	 */
	public Vector getAllAssociatedAttributes(String associatedObjectId,
			String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException {
		Vector vector = null;
		DWLStatus status = new DWLStatus();
		DWLAdminDBAccessor dbAccessor = null;

		if (associatedObjectId == null
				|| associatedObjectId.trim().equals("") || filter == null
				|| filter.trim().equals("") || inquiryLevel == null
				|| inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "111",
					"READERR",
					"10202", control, errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllAssociatedAttributes_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {
					associatedObjectId, filter, inquiryLevel });

			preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// normal processing
			String sql = null;
			ResultSet rs = null;
			DWLAdminSQLInput[] input = null;

			//********************************
			// Perform temporal querying
			//********************************
			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control
					.get("inquire_as_of_date");
			// The as-of branch reads history and ignores the filter.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "113", "600", status,
						control);
				sql = "SELECT A.H_ASSOC_ATTRIB_ID AS HIST_ID_PK, "
						+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, "
						+ "A.H_END_DT AS H_END_DT,"
						+ "ASSOC_ATTRIB_ID,"
						+ "ASSOC_OBJ_ID,"
						+ "INSTANCE_VALUE,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "ELEMENT_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM "
						+ "H_ASSOCIATEDATTRIB "
						+ "A WHERE ASSOC_OBJ_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
						+ "ORDER BY APPLICATION, GROUP_NAME, ELEMENT_NAME";
				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1,
						new Long(associatedObjectId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate, Types.TIMESTAMP);
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate, Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("ACTIVE")) {
				// ACTIVE means no expiry, or an expiry after the current system time; an expiry
				// equal to now is neither active nor inactive.
				sql = "SELECT "
						+ "ASSOC_ATTRIB_ID,"
						+ "ASSOC_OBJ_ID,"
						+ "INSTANCE_VALUE,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "ELEMENT_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM ASSOCIATEDATTRIB WHERE ASSOC_OBJ_ID = ? "
						+ "AND ((EXPIRY_DT > ?) OR (EXPIRY_DT IS NULL)) ORDER BY APPLICATION, GROUP_NAME, ELEMENT_NAME";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1,
						new Long(associatedObjectId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);

			} else if (filter.equalsIgnoreCase("INACTIVE")) {
				// INACTIVE means an expiry already passed; a NULL expiry never matches.
				sql = "SELECT "
						+ "ASSOC_ATTRIB_ID,"
						+ "ASSOC_OBJ_ID,"
						+ "INSTANCE_VALUE,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "ELEMENT_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM ASSOCIATEDATTRIB WHERE ASSOC_OBJ_ID = ? AND (EXPIRY_DT < ?) "
						+ "ORDER BY APPLICATION, GROUP_NAME, ELEMENT_NAME";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1,
						new Long(associatedObjectId), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp
						.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()),
						Types.TIMESTAMP);

			} else {
				// Any other filter, such as "ALL", returns every attribute of the object.
				sql = "SELECT "
						+ "ASSOC_ATTRIB_ID,"
						+ "ASSOC_OBJ_ID,"
						+ "INSTANCE_VALUE,"
						+ "APPLICATION,"
						+ "GROUP_NAME,"
						+ "ELEMENT_NAME,"
						+ "LAST_UPDATE_USER,"
						+ "LAST_UPDATE_DT,"
						+ "EXPIRY_DT FROM ASSOCIATEDATTRIB WHERE ASSOC_OBJ_ID = ? "
						+ "ORDER BY APPLICATION, GROUP_NAME, ELEMENT_NAME";
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1,
						new Long(associatedObjectId), Types.BIGINT);
			}

			rs = dbAccessor.executeQuery(sql, input);

			vector = DWLAdminRSParserROV.getDWLAssociatedAttributeBObj(rs,
					control);

			// No rows: the current object is returned as the hooks left it, without being set to
			// an empty vector.
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// The parsed vector becomes the current object and the return value.
			theDWLPrePostObject.setCurrentObject(vector);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"113", "READERR",
					"10243", control, errHandler);
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}

		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	// *****************************************************************************
	//
	// History Handling
	//
	// *****************************************************************************

	/**
	 * Loads the before image of the specified BObj and of its associated
	 * attributes, so that the updated data can be recorded in history.
	 * 
	 * @param bObjAssociatedObject
	 *            BObj that is being handled.
	 * @exception DWLBaseException
	 *                thrown when the before image cannot be found or any
	 *                system error occurs.
	 */
	public void loadBeforeImage(DWLAssociatedObjectBObj bObjAssociatedObject)
			throws DWLBaseException {

		// The stored row is read only if no before image is set yet, so a caller or
		// handleAssociatedObjBeforeImage can preset it. Filter "ALL" and level "0" fetch the
		// object without attributes. If the control carries an as-of date, this read also goes to
		// the history table.
		if (bObjAssociatedObject.BeforeImage() == null) {
			DWLAssociatedObjectBObj bObjAssociatedObjectBeforeImage = getAssociatedObject(
					bObjAssociatedObject.getAssociatedObjectId(), "ALL", "0",
					bObjAssociatedObject.getControl());

			// A null result, meaning no stored row, is reported into the BObj's own status with
			// the object-specific reason code.
			if (bObjAssociatedObjectBeforeImage == null) {
				DWLExceptionUtils.throwDWLBaseException(
						new DWLBaseException(), bObjAssociatedObject
								.getStatus(), 9L,
						"113",
						"FVERR",
						"12079",
						bObjAssociatedObject.getControl(), errHandler);
			}
			bObjAssociatedObject
					.setBeforeImage(bObjAssociatedObjectBeforeImage);
		}

		// Runs even when the object's before image was already present, so its attributes always
		// receive theirs.
		handleAssociatedAttributeBeforeImage(bObjAssociatedObject);
	}

	/**
	 * Loads the before image of the specified BObj and of its associated
	 * objects, so that the updated data can be recorded in history.
	 * 
	 * @param bObjDataAssociation
	 *            BObj that is being handled.
	 * @exception DWLBaseException
	 *                thrown when the before image cannot be found or any
	 *                system error occurs.
	 */
	public void loadBeforeImage(DWLDataAssociationBObj bObjDataAssociation)
			throws DWLBaseException {

		// The stored association is read only when no before image exists yet. Level "0" keeps its
		// children off, because the children receive their own images below.
		if (bObjDataAssociation.BeforeImage() == null) {
			DWLDataAssociationBObj bObjDataAssociationBeforeImage = getDataAssociation(
					bObjDataAssociation.getDataAssociationId(), "ALL", "0",
					bObjDataAssociation.getControl());

			// A missing stored association is reported into the BObj's status with its own reason
			// code.
			if (bObjDataAssociationBeforeImage == null) {
				DWLExceptionUtils.throwDWLBaseException(
						new DWLBaseException(), bObjDataAssociation.getStatus(),
						9L, "113",
						"FVERR",
						"12077",
						bObjDataAssociation.getControl(), errHandler);
			}
			bObjDataAssociation.setBeforeImage(bObjDataAssociationBeforeImage);
		}

		// Runs even when the association's image was preset, so objects and then their attributes
		// are covered.
		handleAssociatedObjBeforeImage(bObjDataAssociation);
	}

	/**
	 * Handling of associated attribute of an associated object before images.
	 * 
	 * @param bobjAssociatedObject
	 * @throws DWLBaseException
	 */
	private void handleAssociatedAttributeBeforeImage(
			DWLAssociatedObjectBObj bobjAssociatedObject)
			throws DWLBaseException {
		// The object's key and control drive the list read below; the attribute reads therefore
		// use the object's control, including any as-of date it carries.
		String associatedObjectId = bobjAssociatedObject
				.getAssociatedObjectId();
		DWLControl control = bobjAssociatedObject.getControl();

		Vector updAssociatedAttributeList = new Vector();

		Vector vecAssociatedAttributes = bobjAssociatedObject
				.getItemsDWLAssociatedAttributeBObj();

		// Only attributes with a non-blank key are treated as updates; attributes without a key
		// get no before image. A null child vector simply produces an empty list.
		for (int idx0 = 0; vecAssociatedAttributes != null
				&& idx0 < vecAssociatedAttributes.size(); idx0 += 1) {
			DWLAssociatedAttributeBObj AssociatedAttributeBObj = (DWLAssociatedAttributeBObj) vecAssociatedAttributes
					.elementAt(idx0);

			String AssociatedAttributePK = AssociatedAttributeBObj
					.getAssociatedAttributeId();
			if (StringUtils.isNonBlank(AssociatedAttributePK)) {
				updAssociatedAttributeList.add(AssociatedAttributeBObj);
			}
		}
		// check for single or multiple records
		if (updAssociatedAttributeList.size() > 1) {
			// With two or more keyed attributes, one list query fetches all stored attributes of
			// the object, and each is matched by key instead of issuing one read per attribute.
			Vector listAllChildrenBeforeImage = getAllAssociatedAttributes(
					associatedObjectId, "ALL", "0", control);

			for (int idx = 0; idx < updAssociatedAttributeList.size(); idx += 1) {
				DWLAssociatedAttributeBObj bobjUpdate = (DWLAssociatedAttributeBObj) updAssociatedAttributeList
						.elementAt(idx);
				String idPKUpdate = bobjUpdate.getAssociatedAttributeId();

				for (int idxBeforeImage = 0; listAllChildrenBeforeImage != null
						&& idxBeforeImage < listAllChildrenBeforeImage.size(); idxBeforeImage += 1) {
					DWLAssociatedAttributeBObj bobjBeforeImage = (DWLAssociatedAttributeBObj) listAllChildrenBeforeImage
							.elementAt(idxBeforeImage);
					String idBeforeImage = bobjBeforeImage
							.getAssociatedAttributeId();
					// Keys are compared case-insensitively. A key with no stored match is left
					// without a before image and raises no error. For example, submitted keys 5
					// and 7 against stored 5 and 6 give 5 an image and leave 7 without one.
					if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
						bobjUpdate.setBeforeImage(bobjBeforeImage);
						break;
					}
				}
			}
			return;
		}

		// With exactly one keyed attribute, a single-row read is used, and unlike the list path, a
		// missing stored row is reported as an error.
		if (updAssociatedAttributeList.size() == 1) {
			DWLAssociatedAttributeBObj updBobj = (DWLAssociatedAttributeBObj) updAssociatedAttributeList
					.elementAt(0);
			DWLAssociatedAttributeBObj beforeImageBobj = getAssociatedAttribute(
					updBobj.getAssociatedAttributeId(), "ALL", "0", updBobj
							.getControl());
			if (beforeImageBobj == null) {
				DWLExceptionUtils.throwDWLBaseException(
						new DWLBaseException(), bobjAssociatedObject.getStatus(),
						9L, "113",
						"FVERR",
						"12071", bobjAssociatedObject
								.getControl(), errHandler);
			}
			// Reached only if the error helper returned, which leaves the attribute's before image
			// null.
			updBobj.setBeforeImage(beforeImageBobj);
		}
	}

	/**
	 * Handling of associated object of an data association before images.
	 * 
	 * @param bobjDataAssociation
	 * @throws DWLBaseException
	 */
	private void handleAssociatedObjBeforeImage(
			DWLDataAssociationBObj bobjDataAssociation) throws DWLBaseException {
		// Mirrors the attribute handling one level up: keyed objects are collected, matched
		// against stored rows, and then given their own attribute images.
		String dataAssoicationId = bobjDataAssociation.getDataAssociationId();
		DWLControl control = bobjDataAssociation.getControl();

		Vector updAssociatedObjectList = new Vector();
		Vector vecAssociatedObjects = bobjDataAssociation
				.getItemsDWLAssociatedObjectBObj();

		for (int idx0 = 0; vecAssociatedObjects != null
				&& idx0 < vecAssociatedObjects.size(); idx0 += 1) {
			DWLAssociatedObjectBObj AssociatedObjectBObj = (DWLAssociatedObjectBObj) vecAssociatedObjects
					.elementAt(idx0);
			String AssociatedObjectPK = AssociatedObjectBObj
					.getAssociatedObjectId();
			// Objects without a key are new and get no before image; only keyed objects are
			// collected.
			if (StringUtils.isNonBlank(AssociatedObjectPK)) {
				updAssociatedObjectList.add(AssociatedObjectBObj);
			}
		}
		// check for single or multiple records
		if (updAssociatedObjectList.size() > 1) {
			// Two or more keyed objects share one list read of the association's stored objects,
			// with filter "ALL" and no attributes.
			Vector listAllChildrenBeforeImage = getAllAssociatedObjects(
					dataAssoicationId, "ALL", "0", control);

			for (int idx = 0; updAssociatedObjectList != null
					&& idx < updAssociatedObjectList.size(); idx++) {
				DWLAssociatedObjectBObj bobjUpdate = (DWLAssociatedObjectBObj) updAssociatedObjectList
						.elementAt(idx);
				String idPKUpdate = bobjUpdate.getAssociatedObjectId();

				for (int idxBeforeImage = 0; listAllChildrenBeforeImage != null
						&& idxBeforeImage < listAllChildrenBeforeImage.size(); idxBeforeImage++) {
					DWLAssociatedObjectBObj bobjBeforeImage = (DWLAssociatedObjectBObj) listAllChildrenBeforeImage
							.elementAt(idxBeforeImage);
					String idBeforeImage = bobjBeforeImage
							.getAssociatedObjectId();
					// After the image is set from the list, loadBeforeImage finds it present,
					// skips the single read, and goes straight to that object's attributes. An
					// object with no stored match gets neither an image nor attribute images.
					if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
						bobjUpdate.setBeforeImage(bobjBeforeImage);
						loadBeforeImage(bobjUpdate);
						break;
					}
				}
			}
			return;
		}

		if (updAssociatedObjectList.size() == 1) {
			// A single keyed object goes through loadBeforeImage, which does the single-row read
			// itself, raises an error if the row is missing, and then handles its attributes.
			loadBeforeImage((DWLAssociatedObjectBObj) updAssociatedObjectList
					.elementAt(0));
		}
	}

}
