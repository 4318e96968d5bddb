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
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.DWLTableTypeBObj;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * This is the implementation class for the IDWLAdminMetadataComponent
 * all the component methods of the metadata service are implemented here.
 */

public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent
{

	/**
	 * Each component instance gets its helper from the class factory when it is constructed.
	 */
	CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

	

	
	/**
	 * This method retrieves the Metadata for the groupName passed in.
	 * 
	 * @param application
	 * @param groupName
	 * @param filter
	 * @param inquiryLevel
	 * @param control
	 * @return DWLVGroupBObj
	 * @throws DWLBaseException basic DWL Exception object 
	 */
	public DWLVGroupBObj getMetaGroup(String application, String groupName, String filter, String inquiryLevel, DWLControl control)
		throws DWLBaseException {

		Vector vecVGroup = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		// Perform all validation that requires only input DTO
		if (isEmpty(application) || isEmpty(groupName)) {
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application).append(", GroupName: ").append(groupName);
			// Can't read without an input, Fatal exception and no recovery
			DWLExceptionUtils.addErrorToStatus(status, 9L, "1078", "READERR", "10202", control, new String[] { err.toString()},
				err.toString(), errHandler);
		}

		// Sanity check on inqLevel
		validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("3"), control, status, "1078", null);

		// If validation failed, throw immediately with status object
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVGroup_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {groupName, application, filter, inquiryLevel});
			
			preExecute(theDWLPrePostObject);
			
			// A pre-execute handler can supply the result itself. postExecute still runs, and its
			// current object is returned without querying.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLVGroupBObj)theDWLPrePostObject.getCurrentObject();
			}
			query = DataManager.getInstance().getQueryConnection();
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;

			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				// Point-in-time read from the history table. A row matches if the as-of date falls
				// within its closed period, or after its start when the period is still open
				// (H_END_DT null).
				sql = "SELECT A.H_APPLICATION AS H_APPLICATION," 
					+"A.H_GROUP_NAME AS H_GROUP_NAME, " 
					+"A.H_ACTION_CODE AS H_ACTION_CODE, "
					+"A.H_CREATED_BY AS H_CREATED_BY, "
					+"A.H_CREATE_DT AS H_CREATE_DT, "
					+"A.H_END_DT AS H_END_DT,"
					+"A.GROUP_NAME, " 
					+"A.APPLICATION, "
					+"A.OBJECT_NAME, "
					+"A.TABLE_NAME, " 
					+ "A.FORM_NAME, " 
					+ "A.XML_TAG_NAME, " 
					+ "A.EXPIRY_DT, " 
					+ "A.LAST_UPDATE_DT, " 
					+ "A.SORTBY, " 
					+ "A.CODE_TYPE_IND, "
					+ "A.ALIAS_NAME, " 
					+ "A.PARENT_GRP_NAME " 
					+ "FROM H_V_GROUP A " 
					+ "WHERE A.GROUP_NAME = ? " 
					+ "AND A.APPLICATION = ? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT " 
					+ "OR (? >= A.LAST_UPDATE_DT " + "AND A.H_END_DT IS NULL))";
				// The as-of date is bound twice because the SQL has two placeholders for it.
				input = new Object[4];
				input[0] = groupName;
				input[1] = application;
				input[2] = tsAsOfDate;
				input[3] = tsAsOfDate;
			} else if (filter.equals("ACTIVE")) {
				input = new Object[3];
				input[0] = groupName;
				input[1] = application;
				input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				sql = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, "
					+ "FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, "
					+ "SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME "
					+ "FROM V_GROUP WHERE GROUP_NAME = ? " 
					+ "AND APPLICATION = ? "
					+ "AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) {
				input = new Object[3];
				input[0] = groupName;
				input[1] = application;
				input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				sql = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, " 
					+ "FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, "
					+ "SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME "
					+ "FROM V_GROUP WHERE GROUP_NAME = ? " 
					+ "AND APPLICATION = ? "
					+ "AND EXPIRY_DT < ?";
			} else {
				input = new Object[2];
				input[0] = groupName;
				input[1] = application;
				sql = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, "
					+ "FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, "
					+ "SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME "
					+ "FROM V_GROUP WHERE GROUP_NAME = ? " 
					+ "AND APPLICATION = ?";
			}
			rs = query.queryResults(sql, input);
			DWLVGroupResultSetProcessor processor = new DWLVGroupResultSetProcessor();
			vecVGroup = processor.getObjectFromResultSet(rs);
			// No match is not an error. The caller gets whatever current object the pre/post
			// handlers left, possibly null.
			if (vecVGroup.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLVGroupBObj)theDWLPrePostObject.getCurrentObject();
			}
			//retrieve group table type information.
			DWLVGroupBObj aDWLVGroupBObj = (DWLVGroupBObj) vecVGroup.elementAt(0);
			int iLevel = Integer.parseInt(inquiryLevel);
			Vector vecGroupTable = getAllGroupTables(aDWLVGroupBObj.getApplication(),aDWLVGroupBObj.getGroupName(),control);
			if (vecGroupTable != null) {
				aDWLVGroupBObj.getItemsDWLGroupTableBObj().addAll(vecGroupTable);
			}
			//retrieve the metadata element information.
			if (iLevel > 0) {
				int elementInquiryLevel;
				// Maps the group level to the element level: 1 gives 0, 2 gives 1, and 3 also
				// gives 1. The level was checked against the range 0 to 3 above, so parsing it
				// here is expected to succeed.
				if (iLevel <= 2) {
					elementInquiryLevel = iLevel - 1;
				} else {
					elementInquiryLevel = 1;
				}
				Vector vecDWLVElementBObj = getAllMetaElements(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(),
					filter, new StringBuilder(String.valueOf(elementInquiryLevel)).toString(), control);
				if (vecDWLVElementBObj != null && vecDWLVElementBObj.size()> 0) {
					aDWLVGroupBObj.getItemsDWLVElementBObj().addAll(vecDWLVElementBObj);
				}
			
			//retrieve inquiry level information.
			if (iLevel >= 3) {
				Vector vecDWLInqLevelBObj = getAllInqLevels(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(), filter,
					control);
				if (vecDWLInqLevelBObj != null) {
					aDWLVGroupBObj.getItemsDWLInqLevelBObj().addAll(vecDWLInqLevelBObj);
				}
				}
			}

			// Set before postExecute so post handlers see the populated group. The return below
			// reads the current object back, so a handler may replace it.
			theDWLPrePostObject.setCurrentObject((DWLVGroupBObj)vecVGroup.elementAt(0));
			postExecute(theDWLPrePostObject);
			
		} catch (DWLBaseException baseEx) {
			// Base exceptions are logged and rethrown unchanged. Any other failure is wrapped as a
			// fatal read error.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;

		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				"1078",
				"READERR",
				"10235",
				control,
				new String[] {},
				"",
				errHandler);

		} finally {
			// Close failures are ignored so they cannot replace the result or the exception
			// already thrown.
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception doNothing) {
			}
		}
		return (DWLVGroupBObj)theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * This method retrieves all the group table information.
	 * 
	 * @param application
	 * @param groupName
	 * @param control
	 * @return Vector of the group tables
	 * @throws DWLBaseException, basic DWL Exception object 
	 */
	public Vector getAllGroupTables(String application, String groupName, DWLControl control) throws DWLBaseException {
		Vector vecGroupTable = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		// Perform all validation that requires only input DTO
		if (isEmpty(application) || isEmpty(groupName)) {
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application).append(" groupName:").append(groupName);
			// Can't read without an input, Fatal exception and no recovery
			DWLExceptionUtils.addErrorToStatus(status, 9L, "1078", "READERR", "10202",control, new String[] {
				err.toString() }, err.toString(), errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllGroupTables_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { application, groupName });
			
			preExecute(theDWLPrePostObject);
			
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
				query = DataManager.getInstance().getQueryConnection();
				
				String sql = null;
				ResultSet rs = null;
				Object[] input = null;
				Timestamp tsAsOfDate = null;
				String asOfDate = (String) control.get("inquire_as_of_date");
				if (StringUtils.isNonBlank(asOfDate)) {
					tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
					sql = "SELECT A.H_GROUP_DWLTABLE_I AS HIST_ID_PK, "
						 + "A.H_ACTION_CODE AS H_ACTION_CODE, "
						 + "A.H_CREATED_BY AS H_CREATED_BY, "
						 + "A.H_CREATE_DT AS H_CREATE_DT, "
						 + "A.H_END_DT AS H_END_DT,"
						 + "A.GROUP_DWLTABLE_ID, " 
						 + "A.APPLICATION, "
						 + "A.GROUP_NAME, "
						 + "A.DWLTABLE_TP_CD, " 
						 + "A.LAST_UPDATE_USER, " 
						 + "A.LAST_UPDATE_DT " 
						 + "FROM H_GROUPDWLTABLE A " 
						 + "WHERE A.APPLICATION = ? "
						 + "AND A.GROUP_NAME = ? " 
						 + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT "
						 + "OR (? >= A.LAST_UPDATE_DT "
						 + "AND A.H_END_DT IS NULL))";
					// Bind order here is application, then group name, matching this SQL.
					// getMetaGroup binds them the other way round to fit its own SQL.
					input = new Object[4];
					input[0] = application;
					input[1] = groupName;
					input[2] = tsAsOfDate;
					input[3] = tsAsOfDate;
				} else {
					sql = "SELECT GROUP_DWLTABLE_ID, APPLICATION, GROUP_NAME, "
						+ "DWLTABLE_TP_CD, LAST_UPDATE_USER, LAST_UPDATE_DT "
						+ "FROM GROUPDWLTABLE " 
						+ "WHERE APPLICATION = ? "
						+ "AND GROUP_NAME = ?";
					input = new Object[2];
					input[0] = application;
					input[1] = groupName;
				}
				rs = query.queryResults(sql, input);
				DWLGroupTableResultSetProcessor processor = new DWLGroupTableResultSetProcessor();
				vecGroupTable = processor.getObjectFromResultSet(rs);
				if (vecGroupTable != null) {
					for (int i = 0; i < vecGroupTable.size(); i++) {
						DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj) vecGroupTable
								.elementAt(i);
						String aDWLTableType = aDWLGroupTableBObj.getDWLTableType();
						DWLTableTypeBObj aDWLTableCT = null;
						// A blank or null table type skips the code lookup and leaves the display
						// value unset.
						if (aDWLTableType != null && !aDWLTableType.trim().equals("")) {
							// The type name is resolved in the requester's language.
							aDWLTableCT = (DWLTableTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdDWLTableTp", control.getRequesterLanguage(), aDWLTableType, control);
							aDWLGroupTableBObj.setDWLTableValue(aDWLTableCT.getname());
						}
					}
				}
				// Set before postExecute so post handlers see the decorated list. The method
				// itself returns the local list, not the current object.
				theDWLPrePostObject.setCurrentObject(vecGroupTable);
				postExecute(theDWLPrePostObject);
				
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;

		} catch (Exception ex) {
			// Unlike getMetaGroup, this wraps the exception's toString() and reports it under a
			// different error code.
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.toString()),
				status,
				9L,
				"1078",
				"READERR",
				"77781",
				control,
				new String[] {},
				ex.toString(),
				errHandler);

		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception doNothing) {
			}
		}
		return vecGroupTable;
	}

	
	
}
