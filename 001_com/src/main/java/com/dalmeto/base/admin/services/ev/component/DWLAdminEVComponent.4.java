package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.ValParameterBObj;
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
 * Component-level lookups for validation group, validation parameter and
 * element parameter records, covering both current and point-in-time reads.
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent extends DWLAdminCommonComponent implements IDWLAdminEVComponent {

	/**
	 * Shared error-message handler passed to every exception this component raises.
	 */
	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();


	/**
	 * Returns the single validation group parameter for a code, type and value, or whatever
	 * preExecute left as the current object when nothing matches. All three keys must be
	 * non-empty. When an as-of date is present in the control it takes precedence and the filter
	 * is ignored; otherwise the filter must be non-null because it is compared with equals.
	 */
	@Override
	public DWLVGroupParameterBObj getVGroupParameter(String validationCode,
			String parameterType, String parameterValue, String filter,
			DWLControl control) throws DWLBaseException {
		Vector vecResult = null;

		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		// Each of the three keys must be non-empty before anything is queried.
		if (isEmpty(validationCode) || isEmpty(parameterType)
				|| isEmpty(parameterValue)) {

			StringBuffer err = new StringBuffer("Validation Code:").append(
					validationCode).append(" Parameter Type:").append(
					parameterType).append(" Parameter Value:").append(
					parameterValue);

			DWLExceptionUtils.throwDWLBaseException(null,
					new DWLReadException(err.toString()), status,
					9L, "116",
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
			theDWLPrePostObject.setInquiryParams(new String[] {
					validationCode, parameterType, parameterValue, filter });


			preExecute(theDWLPrePostObject);

			// preExecute can supply the result itself. In that case the query is skipped, but
			// postExecute still runs.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);

				return (DWLVGroupParameterBObj) theDWLPrePostObject
						.getCurrentObject();
			}
			String sql = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			// The as-of date comes from the control, not from a method argument, and is only used
			// when it is non-blank.
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				// Point-in-time read from the history table
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"116", "600", status, control);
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
				input = new Object[3];
				input[0] = validationCode;
				input[1] = parameterType;
				input[2] = parameterValue;

				sql = "SELECT PARAM_TYPE, VALIDATION_CODE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT "
						+ "FROM V_GROUP_PARAM WHERE VALIDATION_CODE = ? "
						+ "AND PARAM_TYPE = ? AND PARAM_VALUE = ?";

			}

			QueryConnection conn = null;
			try {
				conn = (QueryConnection) DataManager.getInstance()
						.getQueryConnection();
				// The result set is turned into objects before the connection is closed in the
				// finally block, because closing the connection ends access to the rows.
				ResultSet rs = conn.queryResults(sql, input);
				DWLVGroupParameterResultSetProcessor rsProcessor = new DWLVGroupParameterResultSetProcessor();
				vecResult = (Vector) rsProcessor.getObjectFromResultSet(rs);
			} finally {
				// Failures on close are dropped so they cannot replace the query's own result or
				// exception.
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}

			// postExecute still runs on an empty result, so its hooks see every inquiry, including
			// one that found nothing.
			if (vecResult.size() == 0) {
				
				postExecute(theDWLPrePostObject);
				return (DWLVGroupParameterBObj) theDWLPrePostObject
					.getCurrentObject();
			}

			// Only the first matching row is returned. Any further matches are ignored.
			DWLVGroupParameterBObj aDWLVGroupParamBObj = (DWLVGroupParameterBObj) vecResult
					.elementAt(0);
			theDWLPrePostObject.setCurrentObject(aDWLVGroupParamBObj);
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"116",
					"READERR",
					"10259", control,
					new String[0], "", errHandler);
		}

		return (DWLVGroupParameterBObj) theDWLPrePostObject.getCurrentObject();
	}


	/**
	 * Returns every group parameter for a validation code under the same as-of and filter rules as
	 * getVGroupParameter. The code is not checked for emptiness here. Only the filter is passed to
	 * the pre/post hooks as an inquiry parameter.
	 */
	@Override
	public Vector getAllVGroupParameters(String validationCode,
			String filter, DWLControl control)
			throws DWLBaseException {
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

			// When no rows match, the caller gets whatever preExecute left as the current object,
			// which can be null rather than an empty Vector.
			if (vecGroupParams.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			theDWLPrePostObject.setCurrentObject(vecGroupParams);
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"116",
					"READERR",
					"10259", control,
					new String[0], "", errHandler);
		}

		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Packs the three keys, in the order handleGetValParameter takes them, into an inquiry
	 * transaction and runs it. Input checks come from the validateValParameter hook named in the
	 * annotation, not from this method.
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
	 * Reads one validation parameter and wraps it in a response. There is no filter here: an as-of
	 * date reads H_V_PARAM, and otherwise V_PARAM is read without any expiry condition.
	 */
	public DWLResponse handleGetValParameter(String validationCode, String parameterType, String parameterValue, DWLControl control) throws Exception {
			DWLStatus status = new DWLStatus();
		// The status starts at 0 and is set on the response whether or not a row is found.
		status.setStatus(0L);
		String sql = null;
		Object[] input = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String) control.get("inquire_as_of_date");
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate = getPITHistoryDate(asOfDate,
					"116", "600", status, control);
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
		// An empty result is reported as null data on a response that still carries the status,
		// not as an exception.
		if (vecResult.size() == 0) {
			response.setData(null);
		} else {
			ValParameterBObj bObj = (ValParameterBObj) vecResult.elementAt(0);
			
			// The control is attached to the returned object so that it carries the caller's
			// request context.
			bObj.setControl(control);
			
			response.setData(bObj);
		}
		return response;
	}


	/**
	 * Returns the single element parameter for a code, type and value. The rules match
	 * getVGroupParameter but read V_ELEMENT_PARAM or H_V_ELEMENT_PARAM, and wrapped failures use
	 * reason code 10257 instead of 10259.
	 */
	@Override
	public DWLVElementParameterBObj getVElementParameter(
			String validationCode, String parameterType, String parameterValue,
			String filter, DWLControl control) throws DWLBaseException {

		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		// All three keys are required. The message lists each value as given, including null, so
		// the missing key can be seen in the error.
		if (isEmpty(validationCode) || isEmpty(parameterType)
				|| isEmpty(parameterValue)) {
			StringBuffer err = new StringBuffer("Validation Code:").append(
					validationCode).append(" Parameter Type:").append(
					parameterType).append(" Parameter Value:").append(
					parameterValue);

			DWLExceptionUtils.throwDWLBaseException(null,
					new DWLReadException(err.toString()), status,
					9L, "116",
					"READERR", "10202", control, new String[0], "",
					errHandler);
		}
		// Stops before preExecute when the status already holds errors at the same status value
		// used above for read failures.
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
			// An as-of date overrides the filter and reads the history table, binding the
			// timestamp twice as in getVGroupParameter.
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

			if (vecResult.size() == 0) {
				
				postExecute(theDWLPrePostObject);
				return (DWLVElementParameterBObj) theDWLPrePostObject
					.getCurrentObject();
			}

			DWLVElementParameterBObj obj = (DWLVElementParameterBObj) vecResult
					.elementAt(0);
			// The first row becomes the current object, so postExecute sees it and it is what the
			// method returns.
			theDWLPrePostObject
					.setCurrentObject((DWLVElementParameterBObj) vecResult
							.elementAt(0));
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			// Any exception that is not a base exception becomes a read exception with this reason
			// code and the original message.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"116",
					"READERR",
					"10257", control,
					new String[0], "", errHandler);
		}

		return (DWLVElementParameterBObj) theDWLPrePostObject
				.getCurrentObject();
	}

}
