package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.Component;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

@Component(errorComponentID = "116")
public class DWLAdminEVComponent extends DWLAdminCommonComponent implements
		IDWLAdminEVComponent {
	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	@Override
	public DWLVElementValidationBObj getVElementValidation(
			String validationCode, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		Vector ev = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		if (isEmpty(validationCode)) {
			StringBuffer err = new StringBuffer("Validation Code:").append(
					validationCode);
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(err
					.toString()), status, 9L,
					"116", "READERR", "10202",
					control, new String[0], "", errHandler);
		}
		validateInquiryLevel(inquiryLevel, new Integer("0"), new Integer("1"),
				control, status, "116", null);
		// Only errors at status 9 abort here; lesser entries in the status group let the read
		// continue.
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
			// A pre-execute hook that sets the skip flag supplies the result itself; postExecute
			// still runs so post hooks always fire.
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
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "116",
						"600", status, control);
				// With an as-of date the history table is queried and the filter is ignored. A row
				// matches when the date falls between its LAST_UPDATE_DT and H_END_DT, or when it
				// is the still-open version (H_END_DT null) updated on or before that date, so the
				// date is bound twice.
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
				// EXPIRY_DT must be strictly before now, and ACTIVE needs it strictly after, so a
				// row expiring exactly at the current timestamp is returned by neither filter.
				sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE VALIDATION_CODE = ? AND EXPIRY_DT < ?";
			} else {
				// Any filter other than ACTIVE or INACTIVE returns every row for the code, expired
				// or not.
				input = new Object[1];
				input[0] = validationCode;
				sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE VALIDATION_CODE = ?";
			}

			// The result set is fully read into objects before the connection is closed, and close
			// failures never mask the query outcome.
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

			// No match is not an error; the caller gets whatever the pre/post object holds, which
			// stays null unless a hook set it.
			if (ev.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLVElementValidationBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			// Only the first row is used; any further rows with the same validation code are
			// discarded.
			DWLVElementValidationBObj aDWLVElementValBObj = (DWLVElementValidationBObj) ev
					.elementAt(0);
			// Parameters are attached at every inquiry level, unlike the list method, which
			// attaches them only at level 1.
			Vector vecDWLVElementParamBObj = getAllVElementParameters(
					aDWLVElementValBObj.getValidationCode(), filter, control);
			if (vecDWLVElementParamBObj != null) {
				aDWLVElementValBObj.getItemsDWLVElementParameterBObj().addAll(
						vecDWLVElementParamBObj);
			}
			if (aDWLVElementValBObj.getErrorCode() != null
					&& !aDWLVElementValBObj.getErrorCode().equals("")) {
				
				// The stored error code is parsed to a long and looked up; the message is copied
				// only when both the lookup result and its text are non-null.
				if(errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(aDWLVElementValBObj.getErrorCode()).longValue(), 100L) != null) {
					String errMsg=errHandler.getErrorMessage(
							DWLFunctionUtils.getLongFromString(aDWLVElementValBObj.getErrorCode()).longValue()
									, 100L).getErrorMessage();
					if(errMsg != null) {
						aDWLVElementValBObj.setErrorMsg(errMsg);
					}
				}
			}
			// Level 1 also loads the function and transaction; level 0 returns the validation with
			// its parameters only.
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
			// The result is stored before postExecute so hooks can see it, and the return reads it
			// back, so a hook may replace it.
			theDWLPrePostObject.setCurrentObject((Object) ev.elementAt(0));
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"116", "READERR", "10253",
					control, new String[0], "", errHandler);
		}

		return (DWLVElementValidationBObj) theDWLPrePostObject
				.getCurrentObject();
	}

	/**
	 * Lists validations for an application and group. Application, filter and inquiry level must
	 * be non-blank; group name is not checked. Any inquiry level other than "1" behaves as level
	 * 0.
	 */
	public Vector getAllVElementValidations(String application,
			String groupName, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		Vector vector = null;
		DWLStatus status = new DWLStatus();

		if (application == null || application.trim().equals("")
				|| filter == null || filter.trim().equals("")
				|| inquiryLevel == null || inquiryLevel.trim().equals(""))
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(),
					status, 9L, "116",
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
				// Positions are 1-based and must follow the order of the ? placeholders in the
				// SQL.
				input = new DWLAdminSQLInput[4];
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
			rs = dbAccessor.executeQuery(sql, input);
			vector = DWLAdminEVResultSetProcessor.getDWLVElementValBObj(rs, control);
			// The accessor is closed once the rows are read, before the per-row lookups run; the
			// finally block closes it again so failure paths also release it.
			if (dbAccessor != null)
				dbAccessor.closeConnection();
			if (vector.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			// At level 1 each row gets its function, transaction and parameters, costing three
			// lookups per row.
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

			theDWLPrePostObject.setCurrentObject(vector);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-framework failures are wrapped as read error 10254, distinct from the
			// single-record read.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"116", "READERR", "10254",
					control, new String[0], "", errHandler);
			return vector;
		} finally {
			if (dbAccessor != null)
				dbAccessor.closeConnection();
		}
		return vector;
	}

}
