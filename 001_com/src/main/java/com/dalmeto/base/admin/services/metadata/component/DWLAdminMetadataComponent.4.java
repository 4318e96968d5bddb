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
import java.util.Vector;

/**
 * Reads admin metadata (groups and elements) for an application. It supports current, expired and
 * point-in-time history views.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent {

  // Returns the groups of an application, expanded by inquiry level. Level 1 and above add group
  // tables and elements, and level 3 also adds inquiry levels.
  public Vector getAllMetaGroups(String application, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
  	Vector vecVGroup = null;
	
  	DWLStatus status = new DWLStatus();
  	QueryConnection query = null;
  	
	
	if( isEmpty(application) ) {
		StringBuffer err = new StringBuffer( "Application: " ).append( application );
		DWLExceptionUtils.addErrorToStatus(status, 9L, "1078", "READERR", "10202", control, new String[]{err.toString()}, err.toString(), errHandler );
	}
	
	validateInquiryLevel( inquiryLevel, Integer.valueOf("0"), Integer.valueOf("3"), control, status, "1078", null );


	// Both validations above run before this check, so one exception carries every input error. It
	// is thrown only if the status ended at severity 9.
	if (status.getDwlErrorGroup().size() > 0 && status.getStatus()==9L)
	{
		DWLReadException readEx = new DWLReadException();
		readEx.setStatus(status);
		throw readEx;
	}

  	//Generating PreExecute object and calling PreExecute
  	DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
	
  	try{
  		theDWLPrePostObject.setActionCategoryString("view");
  		theDWLPrePostObject.setCurrentTransactionName("getAllVGroups_COMPONENT");
  		theDWLPrePostObject.setDWLControl(control);
  		theDWLPrePostObject.setProcessLevel("Component");
  		theDWLPrePostObject.setValidationFlag(false);
  		theDWLPrePostObject.setStatus(status);
		String[] inquiryParam = new String[]{application, filter, inquiryLevel};
  		theDWLPrePostObject.setInquiryParams(inquiryParam);
  		preExecute(theDWLPrePostObject);
		
  		// preExecute may supply the result itself. In that case no query runs and the prepared
  		// object is returned.
  		if (theDWLPrePostObject.isSkipExecutionFlag())
  		{
  			postExecute(theDWLPrePostObject);
  			return (Vector) theDWLPrePostObject.getCurrentObject();
  		}
		
  		query = DataManager.getInstance().getQueryConnection();
  		String selectStr = null;
  		ResultSet rs= null;
		
		Object inValuesArr[] = null;
		String asOfDate = (java.lang.String) control.get("inquire_as_of_date");
		java.sql.Timestamp tsAsOfDate = null;
		// When inquire_as_of_date is set in the control, the history table is read and the filter
		// is ignored. Otherwise a null filter fails at the filter.equals checks below with a
		// NullPointerException, which the generic catch reports as read error 10246.
		if( StringUtils.isNonBlank( asOfDate ) )
		{
			tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
			
			// A history row matches if the as-of time falls between LAST_UPDATE_DT and H_END_DT,
			// or if it is on or after LAST_UPDATE_DT and the row has no end date yet. The two
			// timestamp placeholders are why tsAsOfDate is bound twice.
			selectStr = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_GROUP_NAME AS H_GROUP_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.GROUP_NAME, A.APPLICATION, A.OBJECT_NAME, A.TABLE_NAME, A.FORM_NAME, A.XML_TAG_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.SORTBY, A.CODE_TYPE_IND, A.ALIAS_NAME, A.PARENT_GRP_NAME FROM H_V_GROUP A WHERE APPLICATION = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

			inValuesArr = new Object[3];
			inValuesArr[0] = application;
			inValuesArr[1] = tsAsOfDate;
			inValuesArr[2] = tsAsOfDate;
		}
		else if (filter.equals("ACTIVE"))
  		{
  			// ACTIVE treats a null EXPIRY_DT as never expiring.
  			selectStr = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME FROM V_GROUP WHERE APPLICATION = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			inValuesArr = new Object[2];
			inValuesArr[0] = application;
			inValuesArr[1] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());			
  		}
  		else if (filter.equals("INACTIVE"))
  		{
  			// INACTIVE needs a non-null EXPIRY_DT strictly before now. A row expiring exactly at
  			// the current time matches neither ACTIVE nor INACTIVE.
  			selectStr = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME FROM V_GROUP WHERE APPLICATION = ? AND EXPIRY_DT < ?";
			inValuesArr = new Object[2];
			inValuesArr[0] = application;
			inValuesArr[1] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());			
  		}
		else
		{
			// Any other filter value returns every group of the application, whatever its expiry.
			selectStr = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME FROM V_GROUP WHERE APPLICATION = ?";
			inValuesArr = new Object[1];
			inValuesArr[0] = application;
		}
			
		rs = query.queryResults(selectStr, inValuesArr);
		
  		DWLVGroupResultSetProcessor vgroupResultProcess = new DWLVGroupResultSetProcessor();
  		vecVGroup = vgroupResultProcess.getObjectFromResultSet(rs);
		
  		// An empty result returns whatever postExecute leaves as the current object, because
  		// nothing was set on it here.
  		if(vecVGroup.size()==0){
  			postExecute(theDWLPrePostObject);
  			return (Vector) theDWLPrePostObject.getCurrentObject();
  		}
  		// inquiryLevel was checked above against the range 0 to 3. Level 0 returns the groups
  		// without children.
  		int iLevel = Integer.parseInt(inquiryLevel);
  		if (iLevel > 0) {
  			for ( int i=0; i<vecVGroup.size();i++) {
  				DWLVGroupBObj aDWLVGroupBObj = (DWLVGroupBObj) vecVGroup.elementAt(i);
  				Vector vecGroupTable = getAllGroupTables(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(), control);
  				if (vecGroupTable != null) {
  					aDWLVGroupBObj.getItemsDWLGroupTableBObj().addAll(vecGroupTable);
  				}				
  				// If this level is passed as 2 then at the Element Object level inquire with level as 1
  				int iElementLevel = 1;
  				// Element level is capped at 1. Group level 1 gives 0, while levels 2 and 3 both
  				// give 1.
  				if (iLevel <= 2) {
  					iElementLevel = iLevel - 1 ; 
  				}
				// The same filter is passed down, so the child elements follow the group's ACTIVE
				// or INACTIVE choice.
				Vector vecDWLVElementBObj = getAllMetaElements(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(), filter, String.valueOf(iElementLevel), control);
				if (vecDWLVElementBObj != null && vecDWLVElementBObj.size() > 0) {
					aDWLVGroupBObj.getItemsDWLVElementBObj().addAll(vecDWLVElementBObj);
				}
  				// Inquiry Levels to be inquired at group level only if iLevel >= 3
				if (iLevel >= 3 ) {
					Vector vecDWLInqLevelBObj = getAllInqLevels(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(), filter, control);
					if (vecDWLInqLevelBObj != null) {
						aDWLVGroupBObj.getItemsDWLInqLevelBObj().addAll(vecDWLInqLevelBObj);
					}	
				}
  			}
  		}
  		// On this path the method returns vecVGroup itself, not getCurrentObject. A replacement
  		// object set by postExecute is therefore not returned, unlike on the skip and empty paths.
  		theDWLPrePostObject.setCurrentObject(vecVGroup);
  		postExecute(theDWLPrePostObject);
		
  	} catch (DWLBaseException baseEx) {
  		DWLExceptionUtils.log(baseEx); 
  		throw baseEx;  		
		
  	} catch (Exception e) {
  		DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.getMessage()), status, 9L, "1078", "READERR", "10246", control, new String[]{}, "", errHandler );
  	} finally {
  		// Close failures are swallowed so they cannot replace the exception or result already
  		// produced.
  		try {
  			if( query != null )
  				query.close();
  		} catch ( Exception e1 ) {
  			//Do Nothing
  		}
  	}
  	return vecVGroup;

  }

//  -----------------------------------------------------------------------------------------------Element------------------------------------------------------------------------------
   public DWLVElementBObj getMetaElement(String application, String groupName, String elementName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException
   {
		// Returns one element, with its attributes when inquiryLevel is 1. Errors from empty keys
		// or the level check are gathered first and thrown together.
		Vector vecVElement = null;
		DWLVElementBObj aDWLVElementBObj = null;

		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		
		
		if( isEmpty(application) || isEmpty(groupName) || isEmpty(elementName) ) {
			StringBuffer err = new StringBuffer( "Application: " ).append( application ).append( ", GroupName: " ).append( groupName );
			err.append( "ElementName: " ).append( elementName );
			DWLExceptionUtils.addErrorToStatus(status, 9L, "1078", "READERR", "10202", control, new String[]{err.toString()}, err.toString(), errHandler );
		}
		
		// Only levels 0 and 1 are allowed here. Level 1 adds the element attributes.
		validateInquiryLevel( inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), control, status, "1078", null );
		
	
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus()==9L)
		{
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		//Generating PreExecute object and calling PreExecute
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElement_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			String[] inquiryParam = new String[]{groupName, application};
			theDWLPrePostObject.setInquiryParams(inquiryParam);
			preExecute(theDWLPrePostObject);
			
			if (theDWLPrePostObject.isSkipExecutionFlag())
			{
				postExecute(theDWLPrePostObject);
				return (DWLVElementBObj)theDWLPrePostObject.getCurrentObject();
			}
			
			
			query = DataManager.getInstance().getQueryConnection();
			String selectStr = null;
			ResultSet rs= null;
			
			Object inValuesArr[] = null; 
			String asOfDate = (java.lang.String) control.get("inquire_as_of_date");
			java.sql.Timestamp tsAsOfDate = null;
			if( StringUtils.isNonBlank( asOfDate ) )
			{
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				
				selectStr = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_GROUP_NAME AS H_GROUP_NAME,A.H_ELEMENT_NAME AS H_ELEMENT_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.ELEMENT_NAME, A.APPLICATION, A.GROUP_NAME, A.ATTRIBUTE_NAME, A.COLUMN_NAME, A.FIELD_NAME, A.XML_TAG_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RESPONSE_ORDER, A.ELEMENTAPPNAME, A.ELEMENTGROUPNAME, A.DWLCOLUMN_TP_CD, A.CARDINALITY_TP_CD FROM H_V_ELEMENT A WHERE ELEMENT_NAME = ? AND APPLICATION = ? AND GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";			

				inValuesArr = new Object[5];
				inValuesArr[0] = elementName;
				inValuesArr[1] = application;
				inValuesArr[2] = groupName;
				inValuesArr[3] = tsAsOfDate;
				inValuesArr[4] = tsAsOfDate;
			}
			else if (filter.equals("ACTIVE"))
			{
				// Values follow the placeholder order ELEMENT_NAME, APPLICATION, GROUP_NAME, then
				// the timestamp.
				inValuesArr = new Object[4];
				inValuesArr[0] = elementName;
				inValuesArr[1] = application;
				inValuesArr[2] = groupName;
				inValuesArr[3] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());			
			
				selectStr = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE ELEMENT_NAME = ? AND APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) 
			{
				inValuesArr = new Object[4];
				inValuesArr[0] = elementName;
				inValuesArr[1] = application;
				inValuesArr[2] = groupName;
				inValuesArr[3] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());			
				selectStr = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE ELEMENT_NAME = ? AND APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";			
			} else 
			{
				inValuesArr = new Object[3];
				inValuesArr[0] = elementName;
				inValuesArr[1] = application;
				inValuesArr[2] = groupName;
				selectStr = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE ELEMENT_NAME = ? AND APPLICATION = ? AND GROUP_NAME = " +
				"?" ;
			}
			rs = query.queryResults(selectStr, inValuesArr);			
			
			DWLVElementResultSetProcessor elementResultProcess = new DWLVElementResultSetProcessor();
			vecVElement = elementResultProcess.getObjectFromResultSet(rs);
			
			if(vecVElement.size()==0){
				postExecute(theDWLPrePostObject);
				return (DWLVElementBObj) theDWLPrePostObject.getCurrentObject();
			}
			// Only the first row is used. Any further matching rows, such as several history
			// versions, are dropped.
			aDWLVElementBObj = (DWLVElementBObj) vecVElement.elementAt(0);
			if (inquiryLevel.equalsIgnoreCase("1")) {
				Vector vecDWLVElementAttrBObj = getAllMetaElementAttributes(aDWLVElementBObj.getApplication(), aDWLVElementBObj.getGroupName(), aDWLVElementBObj.getElementName(), filter, control);
				if (vecDWLVElementAttrBObj != null && vecDWLVElementAttrBObj.size() > 0) {
					aDWLVElementBObj.getItemsDWLVElementAttrBObj().addAll(vecDWLVElementAttrBObj);
				}
			}
			// The type value is set on every path, whatever the inquiry level.
			setVElementTypeValue(aDWLVElementBObj, control);
			theDWLPrePostObject.setCurrentObject((DWLVElementBObj) vecVElement.elementAt(0));
			postExecute(theDWLPrePostObject);
			// Unlike getAllMetaGroups, this returns getCurrentObject, so a result replaced in
			// postExecute is what the caller receives.
			return (DWLVElementBObj) theDWLPrePostObject.getCurrentObject();
			
		}catch (DWLBaseException baseEx){
			DWLExceptionUtils.log(baseEx); 
			throw baseEx;  
		}catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.getMessage()), status, 9L, "1078", "READERR", "10236", control, new String[]{}, "", errHandler );
		}finally
		{
			try
			{
				if( query != null )
					query.close();
			}catch ( Exception e1 ) {
				//Do Nothing
			}
		}
		return (DWLVElementBObj) theDWLPrePostObject.getCurrentObject();
   }
}
