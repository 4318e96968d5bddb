package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/*
 * Class: DWLAdminMetadataComponent Extends : DWLAdminCommonComponent
 * 
 * Implements Interface: IDWLAdminMetadataComponent An implementation class for Admin Metadata Services
 */

public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent {

	/**
	 * Returns the inquiry level groups for the level named by application, group name and level.
	 * If "inquire_as_of_date" is set in the control, rows come from history as of that date and
	 * the filter is ignored. Otherwise ACTIVE or INACTIVE narrows the current rows by EXPIRY_DT.
	 */
	@Override
	public Vector getAllInqLevelGroups(String application, String groupName, String inqLevel, String filter, DWLControl control) throws DWLBaseException {
		Vector vecInqLevelGroup = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		
		if (isEmpty(application) || isEmpty(groupName) || isEmpty(inqLevel)) {
			StringBuffer err = new StringBuffer("Application: ").append(application).append(", GroupName: ").append(groupName).append("InquiryLevel: ")
					.append(inqLevel).append("Filter: ").append(filter);
			DWLExceptionUtils.addErrorToStatus(status, 9L, "1078", "READERR",
					"10202", control, new String[] { err.toString() }, err.toString(), errHandler);
		}
		// Validation is done before a connection is taken, so a rejected call never opens one.
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		query = DataManager.getInstance().getQueryConnection();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevelGroups_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { application, groupName, inqLevel });
			preExecute(theDWLPrePostObject);
			// If a pre-execution hook asks to skip, its own object is returned and no query runs.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			String inqLvlId = getInqLevelId(application, groupName, inqLevel);
			/*
			 * Either current (when run time parameter doesn't exist) or
			 * historical (when run time parameter exists) record will be
			 * returned based on the run time parameter "inquire_as_of_date" sent
			 * in the DWLControl
			 */
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				// A history row counts as valid at the as-of date if that date lies between
				// LAST_UPDATE_DT and H_END_DT, or if it is on or after LAST_UPDATE_DT and the row
				// has no end date yet. For example, a row with LAST_UPDATE_DT 2010-01-01 and
				// H_END_DT 2012-01-01 matches an as-of date of 2011-06-01.
				sql = "SELECT A.H_INQLVLGRP_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.INQLVLGRP_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL_ID, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_INQLVLGRP A WHERE A.INQLVL_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				// The as-of timestamp is bound twice because the query has two placeholders for
				// it.
				input = new Object[] {
					new Long(inqLvlId), tsAsOfDate, tsAsOfDate
				};
			} else {
				sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ?";
				if (!isEmpty(inqLvlId)) {
					// An EXPIRY_DT exactly equal to the current time matches neither ACTIVE nor
					// INACTIVE. A null expiry counts only as ACTIVE. Any other filter value
					// returns every group for the level.
					if (filter.equals("ACTIVE")) {
						sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
						input = new Object[] { new Long(inqLvlId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()) };
					} else if (filter.equals("INACTIVE")) {
						sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ? AND EXPIRY_DT < ?";
						input = new Object[] { new Long(inqLvlId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()) };
					} else {
						sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ?";
						input = new Object[] { new Long(inqLvlId) };
					}
				} else {
					// This branch runs when the application, group name and level resolve to no
					// inquiry level id. It raises read error 10201.
					DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, "1078",
							"READERR", "10201", control, new String[] {}, "", errHandler);
				}
			}
			// The key is bound as a Long, so an id that is not numeric fails with
			// NumberFormatException here. That exception is caught below and reported under read
			// error 77773.
			rs = query.queryResults(sql, input);

			DWLInqLevelGroupResultSetProcessor processor = new DWLInqLevelGroupResultSetProcessor();
			vecInqLevelGroup = processor.getObjectFromResultSet(rs);

			// When nothing is found, the method returns whatever the pre/post object holds after
			// postExecute, not the empty vector.
			if (vecInqLevelGroup.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			theDWLPrePostObject.setCurrentObject(vecInqLevelGroup);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			// Framework exceptions are logged and rethrown unchanged, including the 10201 error
			// raised inside this try. This catch must stay ahead of the generic one, or those
			// errors would be wrapped again as 77773.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 9L, "1078",
					"READERR", "77773", control, new String[] {}, ex.toString(), errHandler);
		} finally {
			// Errors from closing are dropped so they cannot hide the result or an exception
			// already being thrown.
			try {
				if (query != null)
					query.close();
			} catch (Exception e) {
			}
		}
		return vecInqLevelGroup;
	}

	/**
	 * Same as the lookup by names, but takes the inquiry level id directly.
	 */
	@Override
	public Vector getAllInqLevelGroups(String inqLevelId, String filter, DWLControl control) throws DWLBaseException {
		Vector vecInqLevelGroup = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		
		if (isEmpty(inqLevelId)) {
			StringBuffer err = new StringBuffer().append("InquiryLevelId: ").append(inqLevelId).append("Filter: ").append(filter);
			DWLExceptionUtils.addErrorToStatus(status, 9L, "1078", "READERR",
					"10202", control, new String[] { err.toString() }, err.toString(), errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		query = DataManager.getInstance().getQueryConnection();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevelGroups_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { inqLevelId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			/*
			 * Either current (when run time parameter doesn't exist) or
			 * historical (when run time parameter exists) record will be
			 * returned based on the run time parameter "inquire_as_of_date" sent
			 * in the DWLControl
			 */
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				sql = "SELECT A.H_INQLVLGRP_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.INQLVLGRP_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL_ID, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_INQLVLGRP A WHERE A.INQLVL_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new Object[] {
					new Long(inqLevelId), tsAsOfDate, tsAsOfDate
				};
			} else if (!isEmpty(inqLevelId)) {
				if (filter.equals("ACTIVE")) {
					sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
					input = new Object[] { new Long(inqLevelId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()) };
				} else if (filter.equals("INACTIVE")) {
					sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ? AND EXPIRY_DT < ?";
					input = new Object[] { new Long(inqLevelId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()) };
				} else {
					sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ?";
					input = new Object[] { new Long(inqLevelId) };
				}
			} else {
				DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, "1078",
						"READERR", "10201", control, new String[] {}, "", errHandler);
			}

			rs = query.queryResults(sql, input);

			DWLInqLevelGroupResultSetProcessor processor = new DWLInqLevelGroupResultSetProcessor();
			vecInqLevelGroup = processor.getObjectFromResultSet(rs);

			if (vecInqLevelGroup.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			theDWLPrePostObject.setCurrentObject(vecInqLevelGroup);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 9L, "1078",
					"READERR", "77773", control, new String[] {}, ex.toString(), errHandler);
		} finally {
			try {
				if (query != null)
					query.close();
			} catch (Exception e) {
			}
		}
		return vecInqLevelGroup;
	}

	/**
	 * Returns a single inquiry level group by its primary key, either current or as of
	 * "inquire_as_of_date".
	 */
	@Override
	public DWLInqLevelGroupBObj getInqLevelGroup(String InqLevelGroupIdPK, DWLControl control) throws DWLBaseException {
		Vector vecInqLevelGroup = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		if (isEmpty(InqLevelGroupIdPK)) {
			StringBuffer err = new StringBuffer("Inquiry level group id:").append(InqLevelGroupIdPK);
			DWLExceptionUtils.addErrorToStatus(status, 9L, "1078", "READERR",
					"10202", control, new String[] { err.toString() }, err.toString(), errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { InqLevelGroupIdPK });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLInqLevelGroupBObj) theDWLPrePostObject.getCurrentObject();
			}

			// The connection is taken only after preExecute, so a skipped execution never opens
			// one. The finally block checks for null for that reason.
			query = DataManager.getInstance().getQueryConnection();
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			/*
			 * Either current (when run time parameter doesn't exist) or
			 * historical (when run time parameter exists) record will be
			 * returned based on the run time parameter "inquire_as_of_date" sent
			 * in the DWLControl
			 */
			if (StringUtils.isNonBlank(asOfDate)) {

				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				sql = "SELECT A.H_INQLVLGRP_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.INQLVLGRP_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL_ID, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_INQLVLGRP A WHERE A.INQLVLGRP_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new Object[] {
					new Long(InqLevelGroupIdPK), tsAsOfDate, tsAsOfDate
				};

			} else {
				sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVLGRP_ID = ?";
				input = new Object[] { new Long(InqLevelGroupIdPK) };
			}

			rs = query.queryResults(sql, input);
			DWLInqLevelGroupResultSetProcessor processor = new DWLInqLevelGroupResultSetProcessor();
			vecInqLevelGroup = processor.getObjectFromResultSet(rs);

			if (vecInqLevelGroup.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLInqLevelGroupBObj) theDWLPrePostObject.getCurrentObject();
			}

			// Only the first row is used; the key is expected to match at most one row.
			DWLInqLevelGroupBObj obj = (DWLInqLevelGroupBObj) vecInqLevelGroup.elementAt(0);
			theDWLPrePostObject.setCurrentObject((DWLInqLevelGroupBObj) vecInqLevelGroup.elementAt(0));
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 9L, "1078",
					"READERR", "77772", control, new String[] {}, ex.toString(), errHandler);
		} finally {
			try {
				if (query != null)
					query.close();
			} catch (Exception e) {
			}
		}
		// This returns the object set before postExecute, or whatever postExecute left in its
		// place.
		return (DWLInqLevelGroupBObj) theDWLPrePostObject.getCurrentObject();
	}
}
