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
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.BusinessTransactionTypeBObj;
import com.ibm.mdm.common.codetype.obj.InqLevelQueryTypeBObj;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Implementation class for metadata service. This class implements the methods defined in the IDWLAdminMetadataComponent interface.
 */
public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent{
	
	/**
	 * The code type helper is obtained once per component instance and shared by all methods.
	 */
	CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
	
	/**
	 * @see com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent#getInqLevelQueryByInqLevel(java.lang.String, java.lang.String, java.lang.String, java.lang.String, com.dalmeto.base.DWLControl)
	 */
	@Override
	public InqLevelQueryBObj getInqLevelQueryByInqLevel(String theInqLevel,String application, String groupName, String inqLevelType,DWLControl control)
	throws DWLBaseException {		
			
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String)control.get("inquire_as_of_date");
		//begin validation
		if (isEmpty(theInqLevel)) {
			StringBuffer err = new StringBuffer().append("Inquiry Level: ").append(theInqLevel);
			DWLExceptionUtils.addErrorToStatus(status,	
					9L,
					"1078",
					"FVERR",
					"17301",
					control,null,null,errHandler);			
		} else{
			try{
				// The value is parsed only to check that it is numeric; the result is discarded.
				Integer.parseInt(theInqLevel);
			} catch (NumberFormatException ex) {
				DWLExceptionUtils.log(ex);					
				StringBuffer err = new StringBuffer().append("Inquiry Level: ").append(theInqLevel);
				DWLExceptionUtils.addErrorToStatus(status,	
						9L,
						"1078",
						"FVERR","10801",
						control,null,null,errHandler);			
			}
		}
		if (isEmpty(application)) {
			StringBuffer err = new StringBuffer().append("Inquiry Level: ").append(theInqLevel);
			DWLExceptionUtils.addErrorToStatus(status,	
					9L,
					"1078",
					"FVERR",
					"13807",
					control,null,null,errHandler);			
		}
		if (isEmpty(groupName)) {
			StringBuffer err = new StringBuffer().append("Inquiry Level: ").append(theInqLevel);
			DWLExceptionUtils.addErrorToStatus(status,	
					9L,
					"1078",
					"FVERR",
					"35811",
					control,null,null,errHandler);			
		}
		if(StringUtils.isNonBlank(groupName) && StringUtils.isNonBlank(application)){
			DWLVGroupBObj aDWLVGroup =null;
			try {
				// The as-of date is blanked so the group lookup ignores the caller's inquiry date.
				// The finally block puts it back even if the lookup throws. If no as-of date was
				// supplied, it stays blank afterwards.
				control.setInquireAsOfDate("");
				aDWLVGroup = getMetaGroup(application,groupName,"ALL", "0", control);
			} finally {
				if (asOfDate != null) {
					control.setInquireAsOfDate(asOfDate);
				}
			}
			if(aDWLVGroup == null){
				DWLExceptionUtils.addErrorToStatus(status,	
						9L,
						"1078",
						"FVERR",
						"17201",
						control,null,null,errHandler);
			}
		}
		if (isEmpty(inqLevelType)) {
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					"1078",
					"FVERR",
					"19102", control, null,
					null, errHandler);
		} else {
			try {
				// A non-numeric type code is reported with the same error code as a type code that
				// the code table does not contain.
				long lInqLevelType = Long.parseLong(inqLevelType);
				String langId = control.getRequesterLanguage();
				InqLevelQueryTypeBObj inqLvlQueryCdBObj = (InqLevelQueryTypeBObj) codeTypeCompHelper
						.getCodeTypeByCode("CdInqLvlQueryTp", langId,
								inqLevelType, control);
				if (inqLvlQueryCdBObj == null) {
					DWLExceptionUtils.addErrorToStatus(status, 9L,
							"1078",
							"FVERR",
							"13753", control, null,
							null, errHandler);
				}

			} catch (NumberFormatException ne) {
				DWLExceptionUtils.log(ne);
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						"1078",
						"FVERR",
						"13753", control, null,
						null, errHandler);
			}		
			
		}
		// Validation errors are collected first and thrown together, so the caller sees every
		// problem with the input in one exception, not just the first.
		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}		
		//end validation
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// One timestamp is taken for the whole call. The END_DT bound, the START_DT bound and the
		// inquiry parameters all use the same instant.
		Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()); //Current Time
		
		try {
	
			//Building DWLPrePostObject
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelQueryByInqLevel_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			
			theDWLPrePostObject.setInquiryParams(new String[]{theInqLevel,application,groupName,
					DWLFunctionUtils.getStringFromTimestamp(now)});
			//Calling Pre Extension point for Component
			preExecute(theDWLPrePostObject);
		
			// A pre extension may set the skip flag and supply the result itself. In that case the
			// database is never queried.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				//Calling Post Extension Point for Component
				postExecute(theDWLPrePostObject);
				return (InqLevelQueryBObj)theDWLPrePostObject.getCurrentObject();
			}
			query = DataManager.getInstance().getQueryConnection();			
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
		
		// A non-blank as-of date switches to the history tables. A history row matches when the
		// as-of time falls between its LAST_UPDATE_DT and H_END_DT, or when it is at or after
		// LAST_UPDATE_DT and H_END_DT is still open. For example, an as-of time of 10:00 matches a
		// row updated at 09:00 whose H_END_DT is null.
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate =getPITHistoryDate(asOfDate,"1078","600",status,control );	
			sql = "SELECT A.H_INQLVLQUERY_ID HIST_ID_PK, A.H_ACTION_CODE H_ACTION_CODE, "
				+ "A.H_CREATED_BY H_CREATED_BY, A.H_CREATE_DT H_CREATE_DT, A.H_END_DT H_END_DT,A.INQLVLQUERY_ID, A.SQL_STATEMENT, A.INQLVL_ID, A.INQLVLQUERY_TP_CD, "
				+ "A.BUSINESS_TX_TP_CD, A.START_DT, A.END_DT, A.LAST_UPDATE_DT ,A.LAST_UPDATE_USER "				
				+ "FROM H_INQLVLQUERY A, H_INQLVL B WHERE A.INQLVL_ID = B.INQLVL_ID "
				+ "AND B.INQLVL = ? " + "AND B.APPLICATION = ? "+ "AND B.GROUP_NAME = ? "	
				+ "AND A.INQLVLQUERY_TP_CD = ?  AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";		
			input = new Object[6];
			// theInqLevel and inqLevelType were parsed during validation, so these conversions
			// read values already checked as numeric.
			input[0] = new Integer(theInqLevel);
			input[1] = application;
			input[2] = groupName;
			input[3] = new Long(inqLevelType);
			// The same timestamp fills both placeholders of the point-in-time condition, so their
			// order must match the SQL above.
			input[4] = tsAsOfDate;
			input[5] = tsAsOfDate;
		}else{
		 sql = "SELECT A.INQLVLQUERY_ID, A.INQLVL_ID, A.INQLVLQUERY_TP_CD, "+
				"A.BUSINESS_TX_TP_CD, A.SQL_STATEMENT, A.START_DT, A.END_DT, A.LAST_UPDATE_DT, A.LAST_UPDATE_USER " +
				 " FROM INQLVLQUERY A, INQLVL B " +
					"WHERE A.INQLVL_ID = B.INQLVL_ID " +
					"AND B.INQLVL = ? AND B.APPLICATION = ? AND B.GROUP_NAME = ? " +
					"AND A.INQLVLQUERY_TP_CD = ? " +
					"AND (END_DT > ? or END_DT is null) " +
					"AND (START_DT IS NOT NULL AND START_DT <= ?)";
		 input = new Object[6];
		 input[0] = new Integer(theInqLevel);
	     input[1] = application;
		 input[2] = groupName;
		 input[3] = new Long(inqLevelType);
		 input[4] = now;
		 input[5] = now;
		}
		rs = query.queryResults(sql,input);			
		InqLevelQueryResultSetProcessor processor = new InqLevelQueryResultSetProcessor();
		Vector vecInqLevel = (Vector)processor.getObjectFromResultSet(rs);			
		
			// With no matching row, the result is whatever current object the pre extension left,
			// which may be null.
			if (vecInqLevel.size() == 0) {
				//Calling Post Extension Point for Component
				postExecute(theDWLPrePostObject);
				return (InqLevelQueryBObj)theDWLPrePostObject.getCurrentObject();	
			}
			// Only the first row is used, even if the query returns several.
			InqLevelQueryBObj inqLvlQueryObj = (InqLevelQueryBObj)vecInqLevel.elementAt(0);			
			populateCodeTypeValuesForInqLvlQuery(control, inqLvlQueryObj);
			theDWLPrePostObject.setCurrentObject(inqLvlQueryObj);			
			//Calling Post Extension Point for Component
			postExecute(theDWLPrePostObject);
		} catch(DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);			
			throw baseEx;
		}catch (Exception ex) {		
			DWLExceptionUtils.throwDWLBaseException(ex,new DWLReadException(
					ex.getMessage()),status,9L,"1078", 
					"READERR","49382",control,
					new String[] {},"",errHandler);
		} finally {
			// Errors from closing the connection are swallowed so they do not replace the result
			// or the exception already being thrown.
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e1) {
				// nothing to do in catch..
			}
		}
		return (InqLevelQueryBObj)theDWLPrePostObject.getCurrentObject();
	}
	
	/**
	 * @see com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent#getAllInqLevelQueries(java.lang.String, java.lang.String, com.dalmeto.base.DWLControl)
	 */
	@Override
	public Vector<InqLevelQueryBObj> getAllInqLevelQueries(String inqLevelId,String filter, DWLControl control) 
	throws DWLBaseException {		
		Vector vecInqLevelQuery = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		//begin validation
		if (isEmpty(inqLevelId)) {			
			StringBuffer err = new StringBuffer().append("InquiryLevelId: ").append(inqLevelId).append("Filter: ").append(filter);
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					"1078",
					"READERR",
					"10202",
					control,
					new String[] { err.toString()}, err.toString(),errHandler);			
		}
		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}		
		//end validation
		query = DataManager.getInstance().getQueryConnection();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try {
	
			//Building DWLPrePostObject
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevelQueries_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			
			theDWLPrePostObject.setInquiryParams(new String[]{inqLevelId});
			//Calling Pre Extension point for Component
			preExecute(theDWLPrePostObject);
		
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				//Calling Post Extension Point for Component
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			// prepare sql
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;

			if (!isEmpty(inqLevelId)) {
				// ACTIVE keeps rows that have started and whose END_DT is later than now or open.
				// INACTIVE keeps rows that have ended before now, or that have no START_DT or a
				// future one. Any other filter value returns every row for the level.
				if(filter.equals("ACTIVE")) {
					sql = "SELECT INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD, "+
						"BUSINESS_TX_TP_CD, SQL_STATEMENT, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER " +
						" FROM INQLVLQUERY WHERE INQLVL_ID = ? " +
								"AND (END_DT > ? OR END_DT IS NULL) " +
								"AND (START_DT IS NOT NULL AND START_DT <= ?)";
					
					input = new Object[3];
					input[0] = inqLevelId;					
					input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
					input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());					
				} else if(filter.equals("INACTIVE")) {
					sql = "SELECT INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD, "+
							"BUSINESS_TX_TP_CD, SQL_STATEMENT, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER " +
							" FROM INQLVLQUERY WHERE INQLVL_ID = ? " +
								"AND ((END_DT IS NOT NULL AND END_DT < ?) " +
								"OR (START_DT IS NULL OR START_DT > ?))";
					
					input = new Object[3];
					input[0] = inqLevelId;
					input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
					input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else {
					sql = "SELECT INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD, "+
							"BUSINESS_TX_TP_CD, SQL_STATEMENT, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER " +
							" FROM INQLVLQUERY WHERE INQLVL_ID = ?";
					
					input = new Object[1];
					input[0] = inqLevelId;
				}
			} else {
				DWLExceptionUtils.throwDWLBaseException(null,new DWLReadException(), status,
						9L,"1078", 
						"READERR","10201",control,
						new String[] {},"",errHandler);
			}
			rs = query.queryResults(sql, input);			
			InqLevelQueryResultSetProcessor processor = new InqLevelQueryResultSetProcessor();
			vecInqLevelQuery = (Vector)processor.getObjectFromResultSet(rs);
			// With no rows, the method returns the pre and post object's current object rather
			// than an empty vector.
			if (vecInqLevelQuery.size() == 0) {
				//Calling Post Extension Point for Component
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			theDWLPrePostObject.setCurrentObject(vecInqLevelQuery);			
			//Calling Post Extension Point for Component
			postExecute(theDWLPrePostObject);
		} catch(DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);			
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,new DWLReadException(
					ex.toString()),status,9L,"1078", 
					"READERR","10201",control,
					new String[] {},ex.toString(),errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e1) {
				// nothing to do in catch..
			}
		} 
		// This returns the vector read from the database, not the pre and post object's current
		// object, so a replacement set by the post extension is not returned here.
		return vecInqLevelQuery;
	}
	
	
	
	
	/**
	 * This method gets generic code values of inqLvlQueryCd and busTxCd
	 * populates codeTypeValue of Inquiry Level query type code and Business Transaction type code
	 * 
	 */
	private void populateCodeTypeValuesForInqLvlQuery(DWLControl control,
			InqLevelQueryBObj inqLvlQueryObj)throws DWLBaseException {
		
		String inqlvlQueryType = inqLvlQueryObj.getInqLevelQueryType();
		String busTxType = inqLvlQueryObj.getBusinessTxType();
		String langId = (String) control.get("langId");
		// The business transaction type and inquiry level query type codes are translated into
		// display names in the language stored under "langId" in the control.
		BusinessTransactionTypeBObj businessTxCdBObj = (BusinessTransactionTypeBObj) codeTypeCompHelper
				.getCodeTypeByCode("CDBUSINESSTXTP", langId, busTxType,
						control);
		
		inqLvlQueryObj.setBusinessTxValue(businessTxCdBObj.getname());
		InqLevelQueryTypeBObj inqLvlQueryCdBObj = (InqLevelQueryTypeBObj) codeTypeCompHelper
		.getCodeTypeByCode("CdInqLvlQueryTp", langId, inqlvlQueryType,
				control);
		inqLvlQueryObj.setInqLevelQueryValue(inqLvlQueryCdBObj.getname());
	}
	
}
