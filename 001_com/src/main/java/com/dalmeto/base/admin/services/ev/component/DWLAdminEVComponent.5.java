package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.annotations.TxMetadata;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Read-only admin component for validation parameters, element parameters and validation
 * functions. Each read returns either current rows filtered by expiry or the point-in-time version
 * from the matching H_ history table. "116" is also passed as the component id in every error and
 * history-date call.
 */
@Component(
		errorComponentID = "116"
)
public class DWLAdminEVComponent  extends DWLAdminCommonComponent implements IDWLAdminEVComponent {

	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		
	/**
	 * Wraps the arguments in an inquiry transaction, with validationCode first and filter second,
	 * the same order as handleGetAllValParameters takes them.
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
	 * Runs the parameter query for getAllValParameters and returns the rows as the response data,
	 * without going through pre/post execution.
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
		
 		// A missing or blank as-of date means current data. A non-blank one switches to the
 		// history table, and the filter argument is then ignored.
 		String asOfDate = (String) control.get("inquire_as_of_date");
		// a point-in-time inquiry reads from the history table
		if (StringUtils.isNonBlank(asOfDate)) {			
			tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
					status, control);
			// Picks the history row that was current at the as-of date: its LAST_UPDATE_DT is at
			// or before the date and its H_END_DT is at or after it, or H_END_DT is null for the
			// still-open version. A row updated at T1 and ended at T2 matches any as-of date from
			// T1 through T2 inclusive.
			sql = "SELECT A.H_VALIDATION_CODE AS H_VALIDATION_CODE,A.H_PARAM_TYPE AS H_PARAM_TYPE,A.H_PARAM_VALUE AS H_PARAM_VALUE, "
					+ "A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, "
					+ "A.PARAM_TYPE, A.VALIDATION_CODE, A.PARAM_VALUE, A.DESCRIPTION, A.EXPIRY_DT, A.LAST_UPDATE_DT "
					+ " FROM H_V_PARAM A WHERE A.VALIDATION_CODE = ? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

			// Bind order follows the placeholders: the validation code, then the as-of timestamp
			// once for BETWEEN and once for the open-ended check.
			input = new Object[3];
			input[0] = validationCode;
			input[1] = tsAsOfDate;
			input[2] = tsAsOfDate;
		} else {
			// The filter is compared by calling equals on it, so it must not be null. Any value
			// other than ACTIVE or INACTIVE returns all rows for the code.
			if (filter.equals("ACTIVE")) {
				input = new Object[2];
				input[0] = validationCode;
				input[1] = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				// ACTIVE keeps rows that expire strictly after now, plus rows with no expiry at
				// all.
				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, "
						+ "DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM "
						+ "V_PARAM WHERE VALIDATION_CODE = ? AND (EXPIRY_DT > ?"
						+ " OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) {
				input = new Object[2];
				input[0] = validationCode;
				input[1] = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				// INACTIVE keeps only rows whose expiry is strictly before now. A null EXPIRY_DT
				// never matches here, and a row expiring exactly now falls into neither ACTIVE nor
				// INACTIVE.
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

		// Reads element parameters for a validation code, wrapped in the component pre/post
		// execution steps.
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

			// If preExecute asks to skip, no query runs. postExecute still runs, and the caller
			// gets whatever object is currently set.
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

				// A blank validation code is rejected only on the current-data path. The history
				// query runs with whatever code was passed.
				if (StringUtils.isNonBlank(validationCode) == false) {
					DWLExceptionUtils.throwDWLBaseException(null,
							new DWLReadException(), status, 9L,
							"116",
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
			// On an empty result the current object is never set here, so the caller gets what
			// pre/postExecute left in it.
			if (vecElementParams.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			// Set before postExecute so post-processing sees the result and may replace it. The
			// return value is always read back from the pre/post object.
			theDWLPrePostObject.setCurrentObject(vecElementParams);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException dwle1) {
			DWLExceptionUtils.log(dwle1);
			throw dwle1;
		} catch (Exception e) {

			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"116",
					"READERR", "10258", aDWLControl,
					new String[0], "", errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();

	}

	@Override
	public DWLVFunctionBObj getVFunction(String functionName, String filter,
			DWLControl aDWLControl) throws DWLBaseException {
	
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String sMethodName = "getVElementValidation_COMPONENT";
		// An empty function name is rejected before any transaction setup. The message carries the
		// name as given.
		if (isEmpty(functionName)) {
			StringBuffer err = new StringBuffer("Function name:")
					.append(functionName);
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(
					err.toString()), status, 9L,
					"116",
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
			// Unlike the other reads, both the key and the filter are passed as inquiry
			// parameters.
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
			// With no matching row, the caller gets the pre/post object's current object instead
			// of a function.
			if (vecResult.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLVFunctionBObj) theDWLPrePostObject.getCurrentObject();
			}
			// Only the first row is used. The query has no ORDER BY, so if several rows share the
			// function name, the database decides which one is returned.
			DWLVFunctionBObj aDWLVFunctionBObj = (DWLVFunctionBObj) vecResult
					.elementAt(0);
			theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException dwle1) {
			DWLExceptionUtils.log(dwle1);
			throw dwle1;
		} catch (Exception e) {

			// Non-base failures are reported as a read error with reason code 10251, distinct from
			// the 10252 used by getAllVFunctions.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"116",
					"READERR", "10251", aDWLControl,
					new String[0], "", errHandler);
		}
		return (DWLVFunctionBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Reads all validation functions, either current ones filtered by expiry or every version
	 * valid at the as-of date.
	 */
	@Override
	public Vector getAllVFunctions(String filter, DWLControl aDWLControl)
			throws DWLBaseException {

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

				// With no function name, this returns every function version that was current at
				// the as-of date. Both placeholders take the same timestamp.
				sql = "SELECT A.H_FUNCTION_NAME AS H_FUNCTION_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.FUNCTION_NAME, A.JAVA_CLASS, A.RULE_FUNCTION, A.JS_FUNCTION, "
						+ "A.XLS_FUNCTION, A.DB_FUNCTION, A.EXPIRY_DT, A.LAST_UPDATE_DT "
						+ " FROM H_V_FUNCTION A WHERE ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)";

				input = new Object[2];
				input[0] = tsAsOfDate;
				input[1] = tsAsOfDate;
			} else {
				if (filter.equals("ACTIVE")) {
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
					// With no filter the query has no placeholders, so an empty bind array is
					// passed.
					input =	 new Object[0];
					sql = "SELECT FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, XLS_FUNCTION, "
							+ "DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT FROM V_FUNCTION";
				}
			}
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

			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"116",
					"READERR", "10252", aDWLControl,
					new String[0], "", errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

}
