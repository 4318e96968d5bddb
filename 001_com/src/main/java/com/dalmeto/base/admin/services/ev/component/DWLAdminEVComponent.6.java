package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.Component;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Every error raised by this class uses component ID "116".
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent extends DWLAdminCommonComponent implements IDWLAdminEVComponent {
	
	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

	/**
	 * Reads one V_TRANSACTION row by application and transaction type. It uses the history table
	 * when the control has an inquire_as_of_date, otherwise it applies the ACTIVE or INACTIVE
	 * filter against the current time, and any other filter value returns all matches.
	 */
	@Override
	public DWLVTransactionBObj getVTransaction(String application, String transactionType, String filter, DWLControl control) throws DWLBaseException {
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		if (isEmpty(application) || isEmpty(transactionType)) {
			StringBuffer err = new StringBuffer("Application:").append(application).append("Transaction Type:").append(transactionType);
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(err.toString()), status, (long)9, "116", "READERR", "10202", control, new String[] {}, "", errHandler);
		}
		// Throws a read exception carrying the status if the validation above recorded a severity
		// 9 error without throwing.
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
				// The as-of timestamp is bound twice. A history row matches when it falls between
				// LAST_UPDATE_DT and H_END_DT, or when the row is still open and the timestamp is
				// on or after LAST_UPDATE_DT.
				sql = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_TRANSACTION_TYPE AS H_TRANSACTION_TYPE, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.TRANSACTION_TYPE, A.APPLICATION, A.TRANSACTION_DESC, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_V_TRANSACTION A WHERE APPLICATION = ? AND TRANSACTION_TYPE = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new Object[4];
				input[0] = application;
				input[1] = transactionType;
				input[2] = tsAsOfDate;
				input[3] = tsAsOfDate;
			} else if (filter.equals("ACTIVE")) {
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
				// Rows with a null EXPIRY_DT are never inactive. A row expiring exactly at the
				// current time matches neither ACTIVE nor INACTIVE.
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
				// Close failures are ignored so they cannot replace the query result or the
				// exception already in flight.
				try {
					if (conn != null)
						conn.close();
				} catch (Exception e) {

				}
			}  
			// On no rows, the caller gets whatever current object the pre/post object holds. This
			// method has set none at this point.
			if (vecResult.size() == 0) {				
				postExecute(theDWLPrePostObject);
				return (DWLVTransactionBObj) theDWLPrePostObject.getCurrentObject();
			}

			// Only the first row is used if several match.
			DWLVTransactionBObj aDWLVTransactionBObj =   (DWLVTransactionBObj) vecResult.elementAt(0); 
			theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, "116", "READERR", "10249", control, new String[] {}, "", errHandler);
		}
		return (DWLVTransactionBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Same lookup as getVTransaction but for every transaction of an application, returned as a
	 * Vector.
	 */
	@Override
	public Vector getAllVTransactions(String application, String filter, DWLControl control) throws DWLBaseException {
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		if (isEmpty(application)) {
			StringBuffer err = new StringBuffer("Application:").append(application);
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(err.toString()), status, (long)9, "116", "READERR", "10202", control, new String[] {}, "", errHandler);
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
			// The empty vector is not stored, so an empty result returns the pre/post object's
			// current object rather than an empty Vector.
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
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9, "116", "READERR", "10250", control, new String[] {}, "", errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Inserts a V_GROUP_VAL row and then its parameters, assigning a validation code first if none
	 * was supplied.
	 */
	@Override
	public DWLVGroupValidationBObj addVGroupValidation(DWLVGroupValidationBObj aDWLVGroupValBObj) throws DWLBaseException {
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
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				// Even when execution is skipped, the object is still marked as added and gets the
				// status back.
				aDWLVGroupValBObj.addRecord();
				aDWLVGroupValBObj.setStatus(status);
				return aDWLVGroupValBObj;
			}
			// This timestamp becomes LAST_UPDATE_DT for the inserted row.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			aDWLVGroupValBObj.setLastUpdateDate(now);
			// A primary key supplied on the business object takes precedence over a generated one.
			strPluggableID = getSuppliedIdPKFromBObj(aDWLVGroupValBObj);
			if (strPluggableID != null && strPluggableID.length() > 0) {
				aDWLVGroupValBObj.setValidationCode(strPluggableID);
			} else {
				DWLIDFactory idFactory = new DWLIDFactory();
				Long validationCode = (Long) idFactory.generateID(aDWLVGroupValBObj.getControl());
				// Keeps strPluggableID null for generated codes, because that value is what the
				// duplicate-key retry check below receives.
				strPluggableID = null;
				aDWLVGroupValBObj.setValidationCode(validationCode.toString());
			}
			Object[] input = null;
			input = new Object[11];
			// A supplied validation code must be numeric, otherwise Long parsing throws and is
			// reported as INSERR 10265.
			input[0] = new Long(aDWLVGroupValBObj.getValidationCode());
			input[1] = aDWLVGroupValBObj.getApplication();
			input[2] = aDWLVGroupValBObj.getTransactionType();
			input[3] = aDWLVGroupValBObj.getGroupName();
			input[4] = aDWLVGroupValBObj.getFunctionName();
			if (aDWLVGroupValBObj.getPriority() != null) {
				// Short.decode also accepts hex and octal, so a priority of "0x10" is stored as 16
				// and "010" as 8. Values outside -32768..32767 throw and end up as INSERR 10265.
				input[5] = Short.decode(aDWLVGroupValBObj.getPriority());
			} else {
				input[5] = aDWLVGroupValBObj.getPriority();
			}
			input[6] = aDWLVGroupValBObj.getErrorCode();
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
			String langIDStr = (String) control.get("langId");
			if (StringUtils.isNonBlank(aDWLVGroupValBObj.getErrorCode())) {
				// langId must be numeric whenever an error code is set. The message lookup happens
				// only after the insert has run.
				DWLError error = errHandler.getErrorMessage(Long.parseLong(aDWLVGroupValBObj.getErrorCode()), Long.parseLong(langIDStr));
				aDWLVGroupValBObj.setErrorMsg(error.getErrorMessage());
			}
			// The parent's validation code is copied to each parameter before it is added, so
			// parameter rows carry the same key as the row just inserted.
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
			// On a duplicate key the whole method runs again from the top, including preExecute
			// and a fresh ID. doDuplicatedKeyRetry decides whether that is allowed and receives
			// strPluggableID, which is null when the code was generated. Otherwise a supplied
			// duplicate gives DKERR 12, and any other SQL error gives INSERR 10265.
			if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLVGroupValBObj.getControl())) {
				aDWLVGroupValBObj = addVGroupValidation(aDWLVGroupValBObj);
			} else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aDWLVGroupValBObj.getValidationCode(), aDWLVGroupValBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, (long)9, "116", "DKERR", "12", aDWLVGroupValBObj.getControl(), errHandler);
			} else {
				DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), new DWLStatus(), (long)9, "116", "INSERR", "10265", aDWLVGroupValBObj.getControl(), new String[] {}, sqlEx.toString(), errHandler);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9, "116", "INSERR", "10265", aDWLVGroupValBObj.getControl(), new String[] {}, ex.toString(), errHandler);
		}
		return aDWLVGroupValBObj;
	}

}
