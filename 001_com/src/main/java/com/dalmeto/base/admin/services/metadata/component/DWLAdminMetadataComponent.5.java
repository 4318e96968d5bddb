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

/**
 * Reads element metadata and element attributes, either as current rows filtered by expiry or as
 * history rows valid at an inquiry date.
 */
public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent {

	@Override
	public Vector getAllMetaElements(String application, String groupName, String filter, String inquiryLevel, DWLControl control)
        throws DWLBaseException {
		Vector vecVElement = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		// Errors are only recorded here so that an inquiry level error can join them and both are
		// thrown together below.
		if (isEmpty(application) || isEmpty(groupName)) {
			StringBuffer err = new StringBuffer("Application: ").append(application).append(", GroupName: ").append(groupName);
			DWLExceptionUtils.addErrorToStatus(
				status,
				9L,
				"1078",
				"READERR",
				"10202",
				control,
				new String[] { err.toString()},
				err.toString(),
				errHandler);
		}
		// The bounds passed are 0 and 1. Only level "1" also loads each element's attributes.
		validateInquiryLevel(
				inquiryLevel,
				Integer.valueOf("0"),
				Integer.valueOf("1"),
				control,
				status,
				"1078",
				null);
		// Throw if validation recorded a failure
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllVElements_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { application, groupName, filter, inquiryLevel });
			preExecute(theDWLPrePostObject);
			// If preExecute sets the skip flag, the query is not run and the caller gets whatever
			// current object the pre/post handling left.
			if (theDWLPrePostObject.isSkipExecutionFlag())
			{
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			query = DataManager.getInstance().getQueryConnection();
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			// A non-blank as-of date takes precedence and the filter is ignored for the element
			// query. With no as-of date, a null filter throws NullPointerException, which the
			// generic catch wraps as a read error.
			String asOfDate = (String)control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				// A history row matches if the date falls within LAST_UPDATE_DT..H_END_DT, or the
				// row is still open and began on or before it. For example, a row updated at 10:00
				// and ended at 12:00 matches 11:00, and an open row from 10:00 matches any later
				// time.
				sql = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_GROUP_NAME AS H_GROUP_NAME,A.H_ELEMENT_NAME AS H_ELEMENT_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," + 
			    		"A.ELEMENT_NAME, A.APPLICATION, A.GROUP_NAME, A.ATTRIBUTE_NAME, A.COLUMN_NAME, A.FIELD_NAME, A.XML_TAG_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RESPONSE_ORDER, A.ELEMENTAPPNAME, A.ELEMENTGROUPNAME, A.DWLCOLUMN_TP_CD, A.CARDINALITY_TP_CD " +
			    		"FROM H_V_ELEMENT A WHERE A.APPLICATION = ? AND A.GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))"; 
				// The timestamp is bound twice because the SQL has two date placeholders.
				input = new Object[] {application, groupName, tsAsOfDate, tsAsOfDate};

			} else if (filter.equals("ACTIVE")) {
				sql = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
				input = new Object[] {application, groupName, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())};
			} else if (filter.equals("INACTIVE")) {
				// This uses a strict "<" while ACTIVE uses ">", so a row expiring exactly at the
				// current time matches neither filter.
				sql = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";
				input = new Object[] {application, groupName, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())};
			} else {
				// Any other filter value returns rows regardless of expiry.
				sql = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE APPLICATION = ? AND GROUP_NAME = ?";
				input = new Object[] {application, groupName};
			}
			rs = query.queryResults(sql, input);
			DWLVElementResultSetProcessor processor = new DWLVElementResultSetProcessor();
			vecVElement = processor.getObjectFromResultSet(rs);
			// An empty result returns the pre/post current object, which this method has not set,
			// rather than the empty vector.
			if (vecVElement.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			for (int i = 0; i < vecVElement.size(); i++) {
				DWLVElementBObj vElementBObj = (DWLVElementBObj) vecVElement.elementAt(i);
				// Resolve the element's type codes to their values
				setVElementTypeValue(vElementBObj, control);
			}
			// Fetch the attribute items of each element
			if (inquiryLevel.equalsIgnoreCase("1"))
			{
				// This runs one extra attribute query per element, using the same filter.
				for (int i = 0; i < vecVElement.size(); i++)
				{
                    DWLVElementBObj aDWLVElementBObj = (DWLVElementBObj) vecVElement.elementAt(i);
					Vector vecDWLVElementAttrBObj =  getAllMetaElementAttributes(aDWLVElementBObj.getApplication(), aDWLVElementBObj.getGroupName(), aDWLVElementBObj.getElementName(), filter, control);
					// A null or empty attribute result leaves the element's items as they were.
					if (vecDWLVElementAttrBObj != null && vecDWLVElementAttrBObj.size() > 0) {
                        ((DWLVElementBObj) vecVElement.elementAt(i)).getItemsDWLVElementAttrBObj().addAll(vecDWLVElementAttrBObj);
                    }
				}
		    }
			theDWLPrePostObject.setCurrentObject(vecVElement);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException ex) {
			DWLExceptionUtils.log(ex);
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				"1078",
				"READERR",
				"10247",
				control,
				new String[] {},
				"",
				errHandler);
        } finally {
			// Close failures are swallowed so they cannot hide the result or the original
			// exception.
			try {
				if (query != null)
					query.close();
			} catch (Exception e) {
			}
		}
		// Returns the queried vector, not the pre/post current object, so a replacement made in
		// postExecute is not returned here.
		return vecVElement;

	}
	
	@Override
	public DWLVElementAttributeBObj getMetaElementAttribute(String elementAttributeId, String filter, DWLControl control)
	throws DWLBaseException {
DWLVElementAttributeBObj aDWLVElementAttributeBObj = null;
Vector vecElementAttr = null;
DWLStatus status = new DWLStatus();
QueryConnection query = null;
DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
if (isEmpty(elementAttributeId)) {
	StringBuffer err = new StringBuffer("Element Attribute id:").append(elementAttributeId);
	DWLExceptionUtils.addErrorToStatus(
		status,
		9L,
		"1078",
		"READERR",
		"10202",
		control,
		new String[] { err.toString()},
		err.toString(),
		errHandler);
}
// Throw if validation recorded a failure
if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
	DWLReadException readEx = new DWLReadException();
	readEx.setStatus(status);
	throw readEx;
}
try {
	theDWLPrePostObject.setActionCategoryString("view");
	theDWLPrePostObject.setCurrentTransactionName("getVElementAttribute_COMPONENT");
	theDWLPrePostObject.setDWLControl(control);
	theDWLPrePostObject.setProcessLevel("Component");
	theDWLPrePostObject.setValidationFlag(false);
	theDWLPrePostObject.setStatus(status);
	theDWLPrePostObject.setInquiryParams(new String[] { elementAttributeId });
	preExecute(theDWLPrePostObject);
	if (theDWLPrePostObject.isSkipExecutionFlag())
	{
		postExecute(theDWLPrePostObject);
		return (DWLVElementAttributeBObj) theDWLPrePostObject.getCurrentObject();
	}
	query = DataManager.getInstance().getQueryConnection();
	String sql = null;
	ResultSet rs = null;
	Object[] input = null;
	Timestamp tsAsOfDate = null;
	String asOfDate = (String) control.get("inquire_as_of_date");
	if (StringUtils.isNonBlank(asOfDate)) {
		tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
		sql = "SELECT A.H_V_ELEMENT_ATTRB_ AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," + 
				"A.V_ELEMENT_ATTRB_ID, A.ATTRIBUTE_TP_CD, A.APPLICATION, A.GROUP_NAME, A.ELEMENT_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT " +
				"FROM H_V_ELEMENTATTRIBU A WHERE V_ELEMENT_ATTRB_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))"; 
		// elementAttributeId must parse as a long. A non-numeric id throws NumberFormatException,
		// which is wrapped as a read error with reason 13706.
		input = new Object[] {new Long(elementAttributeId), tsAsOfDate, tsAsOfDate};

	} else if (filter.equals("ACTIVE")) {
		sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE V_ELEMENT_ATTRB_ID = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
		input = new Object[] {new Long(elementAttributeId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())};
	} else if (filter.equals("INACTIVE")) {
		sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE V_ELEMENT_ATTRB_ID = ? AND EXPIRY_DT < ?";
		input = new Object[] {new Long(elementAttributeId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())};
	} else {
		sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE V_ELEMENT_ATTRB_ID = ?";
		input = new Object[] {new Long(elementAttributeId)};
	}
	rs = query.queryResults(sql, input);
	DWLVElementAttributeResultSetProcessor processor = new DWLVElementAttributeResultSetProcessor();
	vecElementAttr = processor.getObjectFromResultSet(rs);
	if (vecElementAttr.size() == 0) {
		postExecute(theDWLPrePostObject);
		return (DWLVElementAttributeBObj) theDWLPrePostObject.getCurrentObject();
	}
	// Only the first row is used and any further rows are ignored.
	aDWLVElementAttributeBObj = (DWLVElementAttributeBObj) vecElementAttr.elementAt(0);
	// Resolve the attribute's type code to its value
	setVElementAttributeTypeValue(aDWLVElementAttributeBObj, control);
	theDWLPrePostObject.setCurrentObject((DWLVElementAttributeBObj) vecElementAttr.elementAt(0));
	postExecute(theDWLPrePostObject);
} catch (DWLBaseException ex) {
	DWLExceptionUtils.log(ex);
	throw ex;
} catch (Exception ex) {
	DWLExceptionUtils.throwDWLBaseException(
		ex,
		new DWLReadException(ex.toString()),
		status,
		9L,
		"1078",
		"READERR",
		"13706",
		control,
		new String[] {},
		ex.toString(),
		errHandler);
} finally {
	try {
		if (query != null)
			query.close();
	} catch (Exception e) {
	}
}
// Returns the pre/post current object, so a replacement made in postExecute is what the caller
// receives.
return (DWLVElementAttributeBObj) theDWLPrePostObject.getCurrentObject();
}
	
}
