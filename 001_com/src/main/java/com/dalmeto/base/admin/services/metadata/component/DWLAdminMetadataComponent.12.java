package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent {
 
	/**
	 * This method persists an instance of InqLevelQueryBObj.
	 */
	@Override
	public InqLevelQueryBObj addInqLevelQuery (InqLevelQueryBObj theInqLevelQueryBObj) throws DWLBaseException {
		DWLStatus status = theInqLevelQueryBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
		DWLControl control = theInqLevelQueryBObj.getControl();
		String strPluggableID = null;
		// The last update user comes from the requester in the control and is set before any
		// extension runs.
		theInqLevelQueryBObj.getEObjInqLevelQuery().setLastUpdateUser(theInqLevelQueryBObj.getControl().getRequesterName());
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theInqLevelQueryBObj);
			theDWLPrePostObject.setCurrentTransactionName("addInqLevelQuery_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// A pre-execute extension can take over the add. The bean is then marked added without
			// any validation or insert.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theInqLevelQueryBObj.addRecord();
				theInqLevelQueryBObj.setStatus(status);
				return theInqLevelQueryBObj;
			}
			
			// validation to check if the InqLevel type exists as per the metatdata
			DWLInqLevelBObj inqLevelBObj = getInqLevel(theInqLevelQueryBObj.getInquiryLevelId(), control);
			if (inqLevelBObj == null) {
				DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 9l, "1078", 
						"READERR", "10801", 
						theInqLevelQueryBObj.getControl(), errHandler);
			}
			
			boolean okDt = true;
			// If the inquiry level has an expiry date, the query must have an end date no later
			// than it. Without an expiry date, any end date or none is accepted.
			if(StringUtils.isNonBlank(inqLevelBObj.getExpiryDate()) && !StringUtils.isNonBlank(theInqLevelQueryBObj.getEndDate())){
				okDt = false;
			}
			else if(StringUtils.isNonBlank(inqLevelBObj.getExpiryDate()) && StringUtils.isNonBlank(theInqLevelQueryBObj.getEndDate())){
                if(inqLevelBObj.getEObjInqLevel().getExpiryDate().before(theInqLevelQueryBObj.getEObjInqLevelQuery().getEndDate())){
				  okDt = false;
                }
			}
			if(!okDt){
				DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 
						9L,
						"1078",
						"FVERR",
						"13727",
						theInqLevelQueryBObj.getControl(), errHandler);
			}

			// validation for duplication of Inquiry Level
			InqLevelQueryBObj existingInqLevelQuery = getInqLevelQueryByInqLevel(inqLevelBObj.getInquiryLevel(), inqLevelBObj.getApplication(),
					inqLevelBObj.getGroupName(), theInqLevelQueryBObj.getInqLevelQueryType(),  control);
			if (existingInqLevelQuery != null) {
				DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 9L, "1078",
						"DIERR", "13728", theInqLevelQueryBObj.getControl(), errHandler);
			}
			
			query = DataManager.getInstance().getQueryConnection();
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			// This timestamp is set before input[7] reads it back, so the stored LAST_UPDATE_DT
			// matches the bean.
			theInqLevelQueryBObj.setInqLevelQueryLastUpdateDate(now);

			// A caller-supplied primary key wins. Only a null or empty one falls back to a
			// generated ID.
			strPluggableID = getSuppliedIdPKFromBObj(theInqLevelQueryBObj);
			if (strPluggableID != null && strPluggableID.length() > 0) {
				theInqLevelQueryBObj.setInqLevelQueryId(strPluggableID);
			} else {
				// Generate a unique ID for the main entity
				DWLIDFactory idFactory = new DWLIDFactory();
				Long inqLevelQueryId = (Long) idFactory.generateID(theInqLevelQueryBObj.getControl());
				theInqLevelQueryBObj.setInqLevelQueryId(inqLevelQueryId.toString());
				strPluggableID = null;
			}
			
			Object[] input = new Object[10];
			input[0] = theInqLevelQueryBObj.getInqLevelQueryId();
			input[1] = theInqLevelQueryBObj.getInquiryLevelId();
			input[2] = theInqLevelQueryBObj.getInqLevelQueryType();
			input[3] = theInqLevelQueryBObj.getBusinessTxType();
			input[4] = theInqLevelQueryBObj.getSqlStatement();
			input[5] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getStartDate());
			input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getEndDate());
			input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getInqLevelQueryLastUpdateDate());
			input[8] = control.getRequesterName();

			String sql = "INSERT INTO INQLVLQUERY (INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD,BUSINESS_TX_TP_CD,SQL_STATEMENT, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		    query.update(sql, input);
		    postExecute(theDWLPrePostObject);
			theInqLevelQueryBObj.addRecord();
			theInqLevelQueryBObj.setStatus(status);
			
		} catch (SQLException sqlEx) {
			// A key collision that slips past the duplicate check above is reported as DKERR 12,
			// naming the key fields and the bean class.
			if (isDuplicateKeyException(sqlEx)) {
				String[] errParams = {
						theInqLevelQueryBObj.getSqlStatement()+", "+theInqLevelQueryBObj.getInquiryLevelId()+", "+theInqLevelQueryBObj.getInqLevelQueryType()+", "+theInqLevelQueryBObj.getBusinessTxType(),
						theInqLevelQueryBObj.getClass().getName()};
					DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9L,
						"1078", "DKERR", "12", theInqLevelQueryBObj.getControl(),
						errHandler);
			} else {
				DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), status, 9L,
						"1078", "INSERR", 
						"17106",
						theInqLevelQueryBObj.getControl(), new String[0], sqlEx.toString(), errHandler);
			}
		} catch (DWLBaseException dwlEx) {
			DWLExceptionUtils.log(dwlEx);
			throw dwlEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9L,
					"1078", "INSERR",
					"17106",
					theInqLevelQueryBObj.getControl(), new String[0], ex.toString(), errHandler);
		} finally {
			// Close failures are ignored so they cannot replace the result or the exception
			// already in flight.
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
			}
		}
		return theInqLevelQueryBObj;
	}

	/**
	 * This method updates an InqLevelQueryBObj.
	 */
	@Override
	public InqLevelQueryBObj updateInqLevelQuery(InqLevelQueryBObj theInqLevelQueryBObj) throws DWLBaseException {
		DWLStatus status = theInqLevelQueryBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
		DWLControl control = theInqLevelQueryBObj.getControl();
		theInqLevelQueryBObj.getEObjInqLevelQuery().setLastUpdateUser(theInqLevelQueryBObj.getControl().getRequesterName());
		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theInqLevelQueryBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateInqLevelQuery_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theInqLevelQueryBObj.updateRecord();
				theInqLevelQueryBObj.setStatus(status);
				return theInqLevelQueryBObj;
			}

			//Perform lock check
			if (theInqLevelQueryBObj.BeforeImage() != null) {
				Timestamp oldTimestamp = ((InqLevelQueryBObj) theInqLevelQueryBObj.BeforeImage()).getEObjInqLevelQuery().getLastUpdateDt();
				Timestamp currentTimestamp = theInqLevelQueryBObj.getEObjInqLevelQuery().getLastUpdateDt();

				// Any difference between the before image and the incoming timestamp means a stale
				// copy, rejected with 13700 before any SQL runs.
				if (!oldTimestamp.equals(currentTimestamp)) {
					DWLExceptionUtils.throwDWLBaseException((Throwable) null, new DWLUpdateException(),
							status, 9L, "1078", "UPDERR",
							"13700", control, new String[0], "", errHandler);
				}
			}


			// A redundant object skips validation and the UPDATE, but the post step, updateRecord
			// and status are still applied below.
			if (!theDWLPrePostObject.isRedundantObject()) {
				// validation to check if the InqLevel type exists as per the metatdata
				DWLInqLevelBObj inqLevelBObj = getInqLevel(theInqLevelQueryBObj.getInquiryLevelId(), control);
				if (inqLevelBObj == null) {
					DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 9l, "1078", 
							"READERR", "10801", 
							theInqLevelQueryBObj.getControl(), errHandler);
				}

				boolean okDt = true;
				if(StringUtils.isNonBlank(inqLevelBObj.getExpiryDate()) && !StringUtils.isNonBlank(theInqLevelQueryBObj.getEndDate())){
					okDt = false;
				}
				else if(StringUtils.isNonBlank(inqLevelBObj.getExpiryDate()) && StringUtils.isNonBlank(theInqLevelQueryBObj.getEndDate())){
					if(inqLevelBObj.getEObjInqLevel().getExpiryDate().before(theInqLevelQueryBObj.getEObjInqLevelQuery().getEndDate())){
						okDt = false;
					}
				}
				if(!okDt){
					DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 
							9L,
							"1078",
							"FVERR",
							"13727",
							theInqLevelQueryBObj.getControl(), errHandler);
				}

				query = DataManager.getInstance().getQueryConnection();
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				Object[] input = new Object[12];
				input[0] = theInqLevelQueryBObj.getInqLevelQueryId();
				input[1] = theInqLevelQueryBObj.getInquiryLevelId();
				input[2] = theInqLevelQueryBObj.getInqLevelQueryType();
				input[3] = theInqLevelQueryBObj.getBusinessTxType();
				input[4] = theInqLevelQueryBObj.getSqlStatement();
				input[5] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getStartDate());
				input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getEndDate());
				input[7] = now;
				input[8] = control.getRequesterName();
				input[9] = theInqLevelQueryBObj.getInqLevelQueryId();
				// This must be the caller's timestamp, not now; binding now would make the
				// optimistic lock never match.
				input[10] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getInqLevelQueryLastUpdateDate());

				String sql = "UPDATE INQLVLQUERY SET INQLVLQUERY_ID = ?, INQLVL_ID = ?, INQLVLQUERY_TP_CD = ?, BUSINESS_TX_TP_CD = ?,"
						+ "SQL_STATEMENT = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? WHERE INQLVLQUERY_ID= ? AND LAST_UPDATE_DT = ?";

				// LAST_UPDATE_DT in the WHERE clause is bound to the timestamp the caller read, so
				// the row is only overwritten if nobody changed it since. Zero rows means the
				// record is missing or was updated by someone else, reported as 13514.
				int updateInt = query.update(sql, input);
				if (updateInt == 0) {
					// The post step and updateRecord still run before the error is raised for a
					// zero-row update.
					postExecute(theDWLPrePostObject);
					theInqLevelQueryBObj.updateRecord();
					DWLExceptionUtils.throwDWLBaseException((Throwable) null, new DWLUpdateException(),
							status, 9L, "1078", "UPDERR",
							"13514", control, new String[0], "", errHandler);
				}
				// The bean carries the new timestamp only after a successful update, so the
				// caller's next update passes the lock check.
				theInqLevelQueryBObj.setInqLevelQueryLastUpdateDate(now);
			}
			postExecute(theDWLPrePostObject);
			theInqLevelQueryBObj.updateRecord();
			theInqLevelQueryBObj.setStatus(status);
		} catch (DWLBaseException dwlEx) {
			DWLExceptionUtils.log(dwlEx);
			throw dwlEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.toString()), status, 9L, "1078",
					"UPDERR", "17107", theInqLevelQueryBObj.getControl(), new String[0],
					ex.toString(), errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception exc) {
			}
		}
		return theInqLevelQueryBObj;
	}

	 /**
	 * This method retrieves an InqLevelQueryBObj based on a Inquiry Level Query Id.
	 */
	@Override
	public InqLevelQueryBObj getInqLevelQuery(String theInqLevelQueryId,
			DWLControl control) throws DWLBaseException {

		Vector vecInqLevel = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		// Input errors are collected in the status first and raised together below, before any
		// pre-execute or database work. An empty ID gives 17120.
		if (isEmpty(theInqLevelQueryId)) {
			StringBuffer err = new StringBuffer(
					"Inquiry Level Query IdPK: ").append(theInqLevelQueryId);
			DWLExceptionUtils.addErrorToStatus(status, 9l,
					"1078",
					"FVERR",
					"17120",
					control, new String[] { err.toString() },
					err.toString(), errHandler);
		} else {
			try {
				// Non-numeric or negative IDs give 17119. Zero passes this check.
				if (Long.parseLong(theInqLevelQueryId) < 0)
					throw new NumberFormatException();
			} catch (NumberFormatException ex) {
				DWLExceptionUtils.log(ex);
				StringBuffer err = new StringBuffer(
						"Inquiry Level: ").append(theInqLevelQueryId);
				DWLExceptionUtils.addErrorToStatus(status, 9l,
						"1078",
						"FVERR",
						"17119", 
						control, new String[] { err.toString() },
						err.toString(), errHandler);
			}
		}

		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9l) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelQuery_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { theInqLevelQueryId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (InqLevelQueryBObj) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;

			query = DataManager.getInstance().getQueryConnection();
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			// An as-of date in the control switches the read to the history table, giving the row
			// as it stood at that moment.
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078",
						"600",status, control);

				StringBuilder sb = new StringBuilder();
				sb.append("SELECT A.H_INQLVLQUERY_ID HIST_ID_PK, A.H_ACTION_CODE H_ACTION_CODE, A.H_CREATED_BY H_CREATED_BY, A.H_CREATE_DT H_CREATE_DT, ")
						.append("A.H_END_DT H_END_DT,")
						.append("A.INQLVLQUERY_ID, A.SQL_STATEMENT, A.INQLVL_ID, A.INQLVLQUERY_TP_CD, A.BUSINESS_TX_TP_CD, A.START_DT, A.END_DT, ")
						.append("A.LAST_UPDATE_DT ,A.LAST_UPDATE_USER ")
						.append("FROM H_INQLVLQUERY A ")
						.append("WHERE A.INQLVLQUERY_ID = ?  ")
						.append("AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))");
				sql = sb.toString();
				input = new Object[]{
					theInqLevelQueryId,
					tsAsOfDate,
					tsAsOfDate
				};
			} else {
				input = new Object[]{
					theInqLevelQueryId
				};
				sql = "SELECT INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD, BUSINESS_TX_TP_CD, SQL_STATEMENT, START_DT, END_DT, "
						+ "LAST_UPDATE_DT, LAST_UPDATE_USER  FROM INQLVLQUERY WHERE INQLVLQUERY_ID = ? ";
			}
			rs = query.queryResults(sql, input);
			InqLevelQueryResultSetProcessor processor = new InqLevelQueryResultSetProcessor();
			vecInqLevel = processor.getObjectFromResultSet(rs);

			// With no matching row, the method returns whatever current object the pre/post object
			// holds. This method never set one on this path.
			if (vecInqLevel.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (InqLevelQueryBObj) theDWLPrePostObject.getCurrentObject();
			}
			// Only the first row is used, and code type values are filled in before post-execute
			// sees it.
			InqLevelQueryBObj inqLvlQueryObj = (InqLevelQueryBObj) vecInqLevel.elementAt(0);
			populateCodeTypeValuesForInqLvlQuery(control, inqLvlQueryObj);
			theDWLPrePostObject.setCurrentObject(inqLvlQueryObj);
			postExecute(theDWLPrePostObject);

		 } catch (DWLBaseException ex) {
	        	DWLExceptionUtils.log(ex);
	            throw ex;	        	
	     } catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLReadException(ex.getMessage()), status, 9L,
					"1078",
					"READERR",
					"49382", control,
					new String[0], "", errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception exe) {
			}
		}

		return (InqLevelQueryBObj) theDWLPrePostObject.getCurrentObject();
	}
	

}
