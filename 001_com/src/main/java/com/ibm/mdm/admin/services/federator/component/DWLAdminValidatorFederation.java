package com.ibm.mdm.admin.services.federator.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.sql.ResultSet;

/**
 * Database backed validation helpers of the federation objects: each runs the caller's query.
 */
public class DWLAdminValidatorFederation {

	/**
	 * Returns true when the caller's query yields at least one row. A read failure is added to the
	 * status (4069/READERR/39203) and thrown as a DWLReadException.
	 */
	public static boolean isRecordExist(DWLStatus aStatus, String sql, DWLAdminSQLInput[] input, DWLControl control) throws DWLReadException {
		boolean isExist = false;
		DWLAdminDBAccessor dbAccessor = null;
		try {
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			ResultSet rs = dbAccessor.executeQuery(sql, input);
			if (rs.next()) {
				isExist = true;
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			DWLReadException readEx = new DWLReadException(ex.getMessage());
			IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
			DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT, "READERR", "39203", control, new String[0]);
			err.setThrowable(ex);
			aStatus.addError(err);
			aStatus.setStatus(9L);
			readEx.setStatus(aStatus);
			throw readEx;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return isExist;
	}

	/**
	 * Returns the FED_INSTANCE_ID of the first row of the caller's query, or null when there is none.
	 */
	public static String getFedInstanceIdByName(String sql, DWLAdminSQLInput[] input) throws Exception {
		String fedInstanceId = null;
		DWLAdminDBAccessor dbAccessor = null;
		try {
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			ResultSet rs = dbAccessor.executeQuery(sql, input);
			if (rs.next()) {
				long id = rs.getLong("FED_INSTANCE_ID");
				if (!rs.wasNull()) {
					fedInstanceId = String.valueOf(id);
				}
			}
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return fedInstanceId;
	}

	/**
	 * Reads the first protocol code row of the caller's query: element 0 is its ADAPTER_CLASS,
	 * element 1 its NAME (the protocol value). Null when there is no row.
	 */
	public static String[] getProtocolTableRecord(String sql, DWLAdminSQLInput[] input) throws Exception {
		String[] res = null;
		DWLAdminDBAccessor dbAccessor = null;
		try {
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			ResultSet rs = dbAccessor.executeQuery(sql, input);
			if (rs.next()) {
				res = new String[] { rs.getString("ADAPTER_CLASS"), rs.getString("NAME") };
			}
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return res;
	}
}
