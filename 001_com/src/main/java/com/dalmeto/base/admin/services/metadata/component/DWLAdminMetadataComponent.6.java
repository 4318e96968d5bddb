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

public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent {

	/**
	 * This method would return a set of Metadata DWLVElementAttributeBObj objects based on the input. 
	 * If an as-of date is set in the control, it will select the history records valid at that date.
	 * If filter is 'ACTIVE', it will select records from V_ELEMENTATTRIBUTE where the expiryDt>currentTime or is not set.
	 * If filter is 'INACTIVE', it will select records from V_ELEMENTATTRIBUTE where the expiryDt<currentTime.
	 * Otherwise, it will return everything from V_ELEMENTATTRIBUTE.
	 * 
	 * @param application
	 * @param groupName
	 * @param elementName
	 * @param filter
	 * @param control
	 * @return The Vector of DWLVElementAttributeBObj object matches with the filter.
	 * @throws DWLBaseException
     * 
	 */
	 @Override
	 public Vector getAllMetaElementAttributes(String application, String groupName, String elementName,
			 String filter, DWLControl control) throws DWLBaseException {

		Vector vecVElementAttr = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		//Begin Validations
		if (isEmpty(application) 
			|| isEmpty(groupName) 
			|| isEmpty(elementName)) {
			
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application)
				.append(", GroupName: ").append(groupName)
				.append("ElementName: ").append(elementName);
				// Errors are gathered into the status at severity 9, with one message naming all
				// three inputs.
				DWLExceptionUtils.addErrorToStatus(status, 9, "1078", "READERR", "10202", control, new String[] {err.toString()}, err.toString(), errHandler);
		}
		// Throws only when an error was recorded at severity 9, which the check above uses. No
		// connection has been opened yet at this point.
		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		} //End Validations

        //Get a query connection for a query
        query =  DataManager.getInstance().getQueryConnection();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
        try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElementAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			this.preExecute(theDWLPrePostObject);
			// A preExecute handler may supply the result itself. The query is then skipped, but
			// postExecute still runs so the pre/post pair stays balanced.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;

			//If an as-of date is given, query the history table instead
			String asOfDate = (String)control.get("inquire_as_of_date");

			// An as-of date takes precedence, and the filter is then ignored entirely.
			if(StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
			
				// A history row counts at the as-of date when the date lies between LAST_UPDATE_DT
				// and H_END_DT inclusive, or when the row is still open (H_END_DT null) and began
				// on or before that date.
				sql = "SELECT A.H_V_ELEMENT_ATTRB_ AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, " +
						"A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," +
						"A.V_ELEMENT_ATTRB_ID, A.ATTRIBUTE_TP_CD, A.APPLICATION, A.GROUP_NAME, A.ELEMENT_NAME, " +
						"A.EXPIRY_DT, A.LAST_UPDATE_DT " +
						"FROM H_V_ELEMENTATTRIBU A " +
						"WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ? AND " +
						"(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";	
						
				// Values follow placeholder order. The as-of timestamp appears twice because the
				// SQL uses it in both branches of the date test.
				input = new Object[5];
				input[0] = application;
				input[1] = groupName;
				input[2] = elementName;
				input[3] = tsAsOfDate;
				input[4] = tsAsOfDate;
			} else {
			
				// Only consulted when no as-of date is given, so filter must be non-null in this
				// branch. The match is case-sensitive: "active" or "Active" falls through to the
				// unfiltered query.
				if (filter.equals("ACTIVE")) {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
							"EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
							"AND ELEMENT_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)"; 
					input = new Object[4];
					input[0] = application;
					input[1] = groupName;
					input[2] = elementName;
					input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else if (filter.equals("INACTIVE")) {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
							"EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
							"AND ELEMENT_NAME = ? AND EXPIRY_DT < ?"; 
					input = new Object[4];
					input[0] = application;
					input[1] = groupName;
					input[2] = elementName;
					input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
						  "EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
						  "AND ELEMENT_NAME = ?";
				    input = new Object[3];
					input [0] = application;
				    input [1] = groupName;
				    input [2] = elementName;
				}
			}

			rs = query.queryResults(sql, input); 
			DWLVElementAttributeResultSetProcessor processor = new DWLVElementAttributeResultSetProcessor();
			vecVElementAttr = processor.getObjectFromResultSet(rs);

			// On an empty result this returns whatever the pre/post object currently holds, not
			// the empty Vector built here. Nothing in this method has set it yet.
			if (vecVElementAttr.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			//For each of the attributes in the Vector, populate the attributeTypeValue field
			for(int i = 0; i < vecVElementAttr.size(); i++) {
				DWLVElementAttributeBObj vElementAttributeBObj = (DWLVElementAttributeBObj)vecVElementAttr.elementAt(i);
				setVElementAttributeTypeValue(vElementAttributeBObj, control);
			}

			// Results are stored before postExecute so post handlers can see them. The value
			// returned below is still this Vector, even if a handler replaces the current object.
			theDWLPrePostObject.setCurrentObject(vecVElementAttr);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 
				9, "1078", "READERR", "13702", control, new String[] {}, ex.toString(), 
				errHandler);
		} finally {
			// A failure while closing is swallowed so it cannot replace the result or the
			// exception already in flight.
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
			}
		}
		return vecVElementAttr;

	}

	/**
	 * This method would return a set of Metadata DWLVElementAttributeBObj objects based on the input. 
	 * If an as-of date is set in the control, it will select the history records valid at that date.
	 * If filter is 'ACTIVE', it will select records from V_ELEMENTATTRIBUTE where the expiryDt>currentTime or is not set.
	 * If filter is 'INACTIVE', it will select records from V_ELEMENTATTRIBUTE where the expiryDt<currentTime.
	 * Otherwise, it will return everything from V_ELEMENTATTRIBUTE.
	 * 
	 * @param application
	 * @param groupName
	 * @param attributeType
	 * @param filter
	 * @param control
	 * @return Vector of DWLVElementAttributeBObj matching with the filter string
	 * @throws DWLBaseException
	 */
	@Override
	public Vector getAllMetaElementAttributesByAttributeType(String application, String groupName, 
			String attributeType, String filter, DWLControl control) throws DWLBaseException {
		
		Vector vecVElementAttr = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
        DWLPrePostObject theDWLPrePostObject = null;
        
		//Begin Validations
		if (isEmpty(application) 
			|| isEmpty(groupName) 
			|| isEmpty(attributeType)) {
			
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application)
				.append(", GroupName: ").append(groupName)
				.append("AttributeType: ").append(attributeType);
				DWLExceptionUtils.addErrorToStatus(status, 9, "1078", "READERR", "10202", control, new String[] {err.toString()}, err.toString(), errHandler);
		}
		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9)) {

			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);

			throw readEx;
		} //End Validations

        //Get a query connection for a query
        query =  DataManager.getInstance().getQueryConnection();
        theDWLPrePostObject = new DWLPrePostObject();
		
        try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElementAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// The attribute type is passed to pre/post handlers as the single inquiry parameter.
			// The element-name variant passes none.
			String[] inquiryParams = new String[1];
			inquiryParams[0] = attributeType;
			theDWLPrePostObject.setInquiryParams(inquiryParams);
			this.preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			
			//If an as-of date is given, query the history table instead
			String asOfDate = (String)control.get("inquire_as_of_date");

			if(StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
			
				sql = "SELECT A.H_V_ELEMENT_ATTRB_ AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, " +
						"A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," + 
						"A.V_ELEMENT_ATTRB_ID, A.ATTRIBUTE_TP_CD, A.APPLICATION, A.GROUP_NAME, A.ELEMENT_NAME, " +
						"A.EXPIRY_DT, A.LAST_UPDATE_DT " + 
						"FROM H_V_ELEMENTATTRIBU A " + 
						"WHERE A.APPLICATION = ? AND A.GROUP_NAME = ? AND A.ATTRIBUTE_TP_CD = ? AND " +
						"(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";	
			
				// Same layout as the element-name query, but ATTRIBUTE_TP_CD takes the third slot
				// instead of ELEMENT_NAME.
				input = new Object[5];
				input[0] = application;
				input[1] = groupName;
				input[2] = attributeType;
				input[3] = tsAsOfDate;
				input[4] = tsAsOfDate;
			} else {
				
				// Same rules as the element-name variant: case-sensitive, filter must be non-null,
				// unmatched values return every row.
				if (filter.equals("ACTIVE")) {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
							"EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
							"AND ATTRIBUTE_TP_CD = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)"; 
					input = new Object[4];							
					input[0] = application;
					input[1] = groupName;
					input[2] = attributeType;
					input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else if (filter.equals("INACTIVE")) {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
							"EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
							"AND ATTRIBUTE_TP_CD = ? AND EXPIRY_DT < ?"; 
					input = new Object[4];							
					input[0] = application;
					input[1] = groupName;
					input[2] = attributeType;
					input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
						  "EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
						  "AND ATTRIBUTE_TP_CD = ?";
					input = new Object[3];
					input[0] = application;
					input[1] = groupName;
					input[2] = attributeType;
				}
			}

			rs = query.queryResults(sql, input); 
			DWLVElementAttributeResultSetProcessor processor = new DWLVElementAttributeResultSetProcessor();
			vecVElementAttr = processor.getObjectFromResultSet(rs);

			if (vecVElementAttr.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			//For each of the attributes in the Vector, populate the attributeTypeValue field
			for(int i = 0; i < vecVElementAttr.size(); i++) {
				DWLVElementAttributeBObj vElementAttributeBObj = (DWLVElementAttributeBObj)vecVElementAttr.elementAt(i);
				setVElementAttributeTypeValue(vElementAttributeBObj, control);
			}
			
			theDWLPrePostObject.setCurrentObject(vecVElementAttr);
			postExecute(theDWLPrePostObject);
			
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 
				9, "1078", "READERR", "13702", control, new String[] {}, ex.toString(), 
				errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
			}
		}
		return vecVElementAttr;
	}
	
	/**
	 * Validates that the inquiry level is a number between minLevel and maxLevel,
	 * adding an error to the status otherwise.
	 * 
	 * @param inquiryLevel
	 * @param minLevel
	 * @param maxLevel
	 * @param theDWLControl
	 * @param status
	 * @throws DWLReadException
	 */
	private void validateInquiryLevel(String inquiryLevel, int minLevel, int maxLevel, DWLControl theDWLControl,DWLStatus status, 
			String componentId, String errorReasonCode) throws DWLReadException {
			// A null reason code falls back to 10801. A blank inquiry level always uses 17104,
			// whatever code was passed.
			if(errorReasonCode == null) { errorReasonCode = "10801"; }
			if ((inquiryLevel != null) && ( !inquiryLevel.trim().equals("") ) ) {
			try {
				// The value is parsed as a long and then narrowed, so values beyond the int range
				// wrap. For example, "4294967297" becomes 1 and passes a 0..5 range check.
				int inquiryValue = (new Long(inquiryLevel)).intValue();
				// Both bounds are inclusive. This only records errors in the status; the caller
				// must decide whether to throw.
				if ((inquiryValue > maxLevel) || (inquiryValue < minLevel)) {
					DWLExceptionUtils.addErrorToStatus(status, 9, "1078", "READERR", errorReasonCode, theDWLControl, new String[] {}, "", errHandler);
				}
			} catch (NumberFormatException e) {
				DWLExceptionUtils.log(e);
				DWLExceptionUtils.addErrorToStatus(status, 9, "1078", "READERR", errorReasonCode, theDWLControl, new String[] {}, "", errHandler);
			}
		} 
		else {
			DWLExceptionUtils.addErrorToStatus(status, 9, "1078", "READERR", "17104", theDWLControl, new String[] {}, "", errHandler);
		}
	}
	
	/**
	 * Whitespace-only values count as empty, the same as null.
	 */
	private boolean isEmpty (String sValue) {
		if(sValue == null || sValue.trim().equals("")) return true;
		return false;
	}
}
