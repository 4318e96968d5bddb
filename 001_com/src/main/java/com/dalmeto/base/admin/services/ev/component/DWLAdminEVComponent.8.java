package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.ibm.mdm.annotations.Component;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Adds and updates validation group parameters and element parameters, and adds validation
 * functions, with direct SQL wrapped in pre- and post-execution. Every error raised here carries
 * component ID 116.
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent extends DWLAdminCommonComponent 
	implements IDWLAdminEVComponent {
	
	/**
	 * This handler is shared by every error path in this component.
	 */
	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	
	
	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#addVGroupParameter
	 *     (DWLVGroupParameterBObj)
	 */
	@Override
	public DWLVGroupParameterBObj addVGroupParameter(DWLVGroupParameterBObj vGroupParamBObj)
	throws DWLBaseException {
		// A missing status is replaced, so the pre/post object and the error paths always receive
		// one.
		DWLStatus status = vGroupParamBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vGroupParamBObj.getControl();
		try {
			preAdd.setActionCategoryString("add");
			preAdd.setCurrentObject(vGroupParamBObj);
			preAdd.setCurrentTransactionName("addVGroupParameter_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			// preExecute may ask to skip the add. Then no row is written, but post-processing,
			// addRecord and the status are still applied, so the caller gets the object back as
			// after a real add.
			if (preAdd.isSkipExecutionFlag()) {
				postExecute(preAdd);
				vGroupParamBObj.addRecord();
				vGroupParamBObj.setStatus(status);
				return vGroupParamBObj;
			}
			// The time is set on the object before the arguments are built, because args[5] reads
			// it back through getLastUpdateDate. The stored row therefore carries this call's
			// time, not one supplied by the caller.
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			vGroupParamBObj.setLastUpdateDate(lastUpdtTs);
			// The argument order must follow the column list of the INSERT below.
			Object[] args = new Object[6];
			args[0] = new Long(vGroupParamBObj.getValidationCode());
			args[1] = vGroupParamBObj.getParameterType();
			args[2] = vGroupParamBObj.getParameterValue();
			args[3] = vGroupParamBObj.getDescription();
			args[4] = DWLFunctionUtils.getTimestampFromTimestampString(vGroupParamBObj.getExpiryDate());
			args[5] = DWLFunctionUtils.getTimestampFromTimestampString(vGroupParamBObj.getLastUpdateDate());
			String query = "INSERT INTO V_GROUP_PARAM "
				+ "(VALIDATION_CODE, PARAM_TYPE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT) "
				+ "VALUES (?, ?, ?, ?, ?, ?)";
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				con.update(query, args);
			}
			finally {
				// Close failures are swallowed so they cannot replace the outcome or exception of
				// the statement itself.
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			postExecute(preAdd);
			vGroupParamBObj.addRecord();
			vGroupParamBObj.setStatus(status);
		}
		catch (SQLException sqLE) {
			// A duplicate key is reported by the three columns the update uses to find a row. For
			// example, validation code 5, type "A" and value "B" give "Valcode=5, paramTp=A,
			// paramVal=B".
			if (isDuplicateKeyException(sqLE)) {
				String[] params = new String[] {
					"Valcode=" + vGroupParamBObj.getValidationCode() + ", paramTp=" + vGroupParamBObj.getParameterType() + 
					", paramVal=" + vGroupParamBObj.getParameterValue(),
					vGroupParamBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(buildDupThrowableMessage(params)), status, 
					9L, 
					"116", "DKERR", 
					"12", vGroupParamBObj.getControl(), errHandler);
			}
			else {
				DWLExceptionUtils.throwDWLBaseException(sqLE, new DWLInsertException(sqLE.toString()), new DWLStatus(), 
					9L, "116",
					"INSERR", "10261", 
					vGroupParamBObj.getControl(), new String[0], sqLE.toString(), errHandler);
			}
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLInsertException(e.toString()), status, 
				9L, "116",
				"INSERR", "10261", 
				vGroupParamBObj.getControl(), new String[0], e.toString(), errHandler);
		}
		
		return vGroupParamBObj;
	}

	
	
	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#updateVGroupParameter
	 *     (DWLVGroupParameterBObj)
	 */
	@Override
	public DWLVGroupParameterBObj updateVGroupParameter(DWLVGroupParameterBObj vGroupParamBObj) 
	throws DWLBaseException {
		DWLStatus status = vGroupParamBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vGroupParamBObj.getControl();
		try {
			preAdd.setActionCategoryString("update");
			preAdd.setCurrentObject(vGroupParamBObj);
			preAdd.setCurrentTransactionName("updateVGroupParameter_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			// A redundant object, as well as a skip request, ends the update without SQL.
			// Post-processing and updateRecord still run.
			if (preAdd.isSkipExecutionFlag() || preAdd.isRedundantObject()) {
				postExecute(preAdd);
				vGroupParamBObj.updateRecord();
				vGroupParamBObj.setStatus(status);
				return vGroupParamBObj;
			}
			// When a before image is present, a last update time that differs from the one the
			// caller sent raises 13700 before the database is touched.
			if (vGroupParamBObj.BeforeImage() != null) {
				Timestamp oldTs = ((DWLVGroupParameterBObj)vGroupParamBObj.BeforeImage()).getEObjVGroupParameter().getLastUpdateDt();
				Timestamp newTs = vGroupParamBObj.getEObjVGroupParameter().getLastUpdateDt();
				if (!oldTs.equals(newTs)) {
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
						9L, "116",
						"UPDERR", "13700", 
						ctrl, new String[0], "", errHandler);
				}
			}
			// This fresh time goes into SET. The caller's earlier time stays on the object until
			// the update succeeds, so it can serve in WHERE.
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			// Indices 0 to 2 fill the SET placeholders and 3 to 6 fill the WHERE placeholders, in
			// statement order.
			Object[] args = new Object[7];
			args[0] = vGroupParamBObj.getDescription();
			args[1] = DWLFunctionUtils.getTimestampFromTimestampString(vGroupParamBObj.getExpiryDate());
			args[2] = lastUpdtTs;
			// where
			args[3] = new Long(vGroupParamBObj.getValidationCode());
			args[4] = vGroupParamBObj.getParameterType();
			args[5] = vGroupParamBObj.getParameterValue();
			args[6] = DWLFunctionUtils.getTimestampFromTimestampString(vGroupParamBObj.getLastUpdateDate());
			// LAST_UPDATE_DT appears in both SET and WHERE. The row changes only if it still
			// carries the time the caller read, so a change made since then leaves zero rows
			// updated.
			String query = "UPDATE V_GROUP_PARAM SET "
				+ "DESCRIPTION = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? "
				+ "WHERE VALIDATION_CODE = ? AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND LAST_UPDATE_DT = ?";
			int updateInt = 0;
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				updateInt = con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			// Zero rows means no row matched the key together with the caller's last update time:
			// it was changed by another writer, or it does not exist. Post-processing and
			// updateRecord still run before error 13514 is raised.
			if (updateInt == 0) {
				postExecute(preAdd);
				vGroupParamBObj.updateRecord();
				DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
					9L, "116",
					"UPDERR", "13514", 
					ctrl, new String[0], "", errHandler);
			}
			// The new time is copied onto the object only here, after args[6] has already taken
			// the caller's old value for the WHERE clause. If this moved above the argument list,
			// the match would use the new time and update no row.
			vGroupParamBObj.setLastUpdateDate(lastUpdtTs);
			postExecute(preAdd);
			vGroupParamBObj.updateRecord();
			vGroupParamBObj.setStatus(status);
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), status, 
				9L, "116",
				"UPDERR", "10262", 
				ctrl, new String[0], "", errHandler);
		}
		
		return vGroupParamBObj;
	}

	
	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#addVElementParameter
	 *     (DWLVElementParameterBObj)
	 */
	@Override
	public DWLVElementParameterBObj addVElementParameter(DWLVElementParameterBObj vElParamBObj)
	throws DWLBaseException {
		DWLStatus status = vElParamBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vElParamBObj.getControl();
		try {
			preAdd.setActionCategoryString("add");
			preAdd.setCurrentObject(vElParamBObj);
			preAdd.setCurrentTransactionName("addVElementParameter_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			if (preAdd.isSkipExecutionFlag()) {
				postExecute(preAdd);
				vElParamBObj.addRecord();
				vElParamBObj.setStatus(status);
				return vElParamBObj;
			}
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			vElParamBObj.setLastUpdateDate(lastUpdtTs);
			Object[] args = new Object[6];
			args[0] = new Long(vElParamBObj.getValidationCode());
			args[1] = vElParamBObj.getParameterType();
			args[2] = vElParamBObj.getParameterValue();
			args[3] = vElParamBObj.getDescription();
			args[4] = DWLFunctionUtils.getTimestampFromTimestampString(vElParamBObj.getExpiryDate());
			args[5] = DWLFunctionUtils.getTimestampFromTimestampString(vElParamBObj.getLastUpdateDate());
			String query = "INSERT INTO V_ELEMENT_PARAM "
				+ "(VALIDATION_CODE, PARAM_TYPE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT) "
				+ "VALUES (?, ?, ?, ?, ?, ?)";
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			postExecute(preAdd);
			vElParamBObj.addRecord();
			vElParamBObj.setStatus(status);
		}
		catch (SQLException sqLE) {
			if (isDuplicateKeyException(sqLE)) {
				String[] params = new String[] {
					"Valcode=" + vElParamBObj.getValidationCode() + ", paramTp=" + vElParamBObj.getParameterType() + 
					", paramVal=" + vElParamBObj.getParameterValue(),
					vElParamBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(buildDupThrowableMessage(params)), status, 
					9L, 
					"116", "DKERR", 
					"12", vElParamBObj.getControl(), errHandler);
			}
			else {
				DWLExceptionUtils.throwDWLBaseException(sqLE, new DWLInsertException(sqLE.toString()), new DWLStatus(), 
					9L, "116",
					"INSERR", "10263", 
					vElParamBObj.getControl(), new String[0], sqLE.toString(), errHandler);
			}
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLInsertException(e.toString()), status, 
				9L, "116",
				"INSERR", "10263", 
				vElParamBObj.getControl(), new String[0], e.toString(), errHandler);
		}
		
		return vElParamBObj;
	}

	
	
	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#updateVElementParameter
	 *     (DWLVElementParameterBObj)
	 */
	@Override
	public DWLVElementParameterBObj updateVElementParameter(DWLVElementParameterBObj vElParamBObj) 
	throws DWLBaseException {
		DWLStatus status = vElParamBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vElParamBObj.getControl();
		try {
			preAdd.setActionCategoryString("update");
			preAdd.setCurrentObject(vElParamBObj);
			preAdd.setCurrentTransactionName("updateVElementParameter_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			if (preAdd.isSkipExecutionFlag() || preAdd.isRedundantObject()) {
				postExecute(preAdd);
				vElParamBObj.updateRecord();
				vElParamBObj.setStatus(status);
				return vElParamBObj;
			}
			// This before image check raises 13700 on a last update time mismatch, before any SQL
			// runs.
			if (vElParamBObj.BeforeImage() != null) {
				Timestamp oldTs = ((DWLVElementParameterBObj)vElParamBObj.BeforeImage()).getEObjDWLVElementParameter().getLastUpdateDt();
				Timestamp newTs = vElParamBObj.getEObjDWLVElementParameter().getLastUpdateDt();
				if (!oldTs.equals(newTs)) {
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
						9L, "116",
						"UPDERR", "13700", 
						ctrl, new String[0], "", errHandler);
				}
			}
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			Object[] args = new Object[7];
			args[0] = vElParamBObj.getDescription();
			args[1] = DWLFunctionUtils.getTimestampFromTimestampString(vElParamBObj.getExpiryDate());
			args[2] = lastUpdtTs;
			// where
			args[3] = new Long(vElParamBObj.getValidationCode());
			args[4] = vElParamBObj.getParameterType();
			args[5] = vElParamBObj.getParameterValue();
			args[6] = DWLFunctionUtils.getTimestampFromTimestampString(vElParamBObj.getLastUpdateDate());
			String query = "UPDATE V_ELEMENT_PARAM SET "
				+ "DESCRIPTION = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? "
				+ "WHERE VALIDATION_CODE = ? AND PARAM_TYPE = ? AND PARAM_VALUE = ? AND LAST_UPDATE_DT = ?";
			int updateInt = 0;
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				updateInt = con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			// This is the same concurrent-change check as for group parameters. Post-processing
			// runs before 13514 is raised.
			if (updateInt == 0) {
				postExecute(preAdd);
				vElParamBObj.updateRecord();
				DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
					9L, "116",
					"UPDERR", "13514", 
					ctrl, new String[0], "", errHandler);
			}
			// The new time is set only after args[6] has taken the old one, for the same WHERE
			// match reason as in updateVGroupParameter.
			vElParamBObj.setLastUpdateDate(lastUpdtTs);
			postExecute(preAdd);
			vElParamBObj.updateRecord();
			vElParamBObj.setStatus(status);
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), status, 
				9L, "116",
				"UPDERR", "10264", 
				ctrl, new String[0], "", errHandler);
		}
		
		return vElParamBObj;
	}

	/**
	 * @see com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent#addVFunction
	 * (DWLVFunctionBObj)
	 */
	@Override
	public DWLVFunctionBObj addVFunction(DWLVFunctionBObj vFunctionBObj)
	throws DWLBaseException {
		DWLStatus status = vFunctionBObj.getStatus();
		DWLPrePostObject preAdd = new DWLPrePostObject();
		DWLControl ctrl = vFunctionBObj.getControl();
		try {
			preAdd.setActionCategoryString("add");
			preAdd.setCurrentObject(vFunctionBObj);
			preAdd.setCurrentTransactionName("addVFunction_COMPONENT");
			preAdd.setDWLControl(ctrl);
			preAdd.setProcessLevel("Component");
			preAdd.setValidationFlag(true);
			preAdd.setStatus(status);
			preExecute(preAdd);
			if (preAdd.isSkipExecutionFlag()) {
				postExecute(preAdd);
				vFunctionBObj.addRecord();
				vFunctionBObj.setStatus(status);
				return vFunctionBObj;
			}
			// Here args[7] takes the timestamp directly rather than reading it back from the
			// object.
			Timestamp lastUpdtTs = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			vFunctionBObj.setLastUpdateDate(lastUpdtTs);
			Object[] args = new Object[8];
			args[0] = vFunctionBObj.getFunctionName();
			args[1] = vFunctionBObj.getJavaClass();
			args[2] = vFunctionBObj.getRuleFunction();
			args[3] = vFunctionBObj.getJsFunction();
			args[4] = vFunctionBObj.getXlsFunction();
			args[5] = vFunctionBObj.getDbFunction();
			args[6] = DWLFunctionUtils.getTimestampFromTimestampString(vFunctionBObj.getExpiryDate());
			args[7] = lastUpdtTs;
			String query = "INSERT INTO V_FUNCTION "
				+ "(FUNCTION_NAME, JAVA_CLASS, RULE_FUNCTION, JS_FUNCTION, XLS_FUNCTION, DB_FUNCTION, EXPIRY_DT, LAST_UPDATE_DT) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
			QueryConnection con = null;
			try {
				con = DataManager.getInstance().getQueryConnection();
				con.update(query, args);
			}
			finally {
				try {
					if (con != null) {
						con.close();
					}
				}
				catch (Exception e) {
				}
			}
			postExecute(preAdd);
			vFunctionBObj.addRecord();
			vFunctionBObj.setStatus(status);
		}
		catch (SQLException sqLE) {
			// A duplicate function is reported by its name alone.
			if (isDuplicateKeyException(sqLE)) {
				String[] params = new String[] {vFunctionBObj.getFunctionName(),
					vFunctionBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(buildDupThrowableMessage(params)), status, 
					9L, 
					"116", "DKERR", 
					"12", vFunctionBObj.getControl(), errHandler);
			}
			else {
				DWLExceptionUtils.throwDWLBaseException(sqLE, new DWLInsertException(sqLE.toString()), new DWLStatus(), 
					9L, "116",
					"INSERR", "10287", 
					vFunctionBObj.getControl(), new String[0], sqLE.toString(), errHandler);
			}
		}
		catch (DWLBaseException bEx) {
			DWLExceptionUtils.log(bEx);
			throw bEx;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLInsertException(e.toString()), status, 
				9L, "116",
				"INSERR", "10287", 
				vFunctionBObj.getControl(), new String[0], e.toString(), errHandler);
		}
		
		return vFunctionBObj;
	}
	
}
