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
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.ots.sql.OTSSQLBuilder;
import com.ibm.mdm.admin.ots.sql.OTSSQLBuilderHelper;
import com.ibm.mdm.admin.ots.sql.SQLGenException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

/**
 * Component that adds and updates INQLVL rows, along with their group children and, on request,
 * their generated inquiry level queries.
 */
public class DWLAdminMetadataComponent extends DWLAdminCommonComponent
	implements IDWLAdminMetadataComponent
{
	/**
	 * Method addInqLevel
	 * @param theDWLInqLevelBObj
	 * @return DWLInqLevelBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLInqLevelBObj addInqLevel(DWLInqLevelBObj theDWLInqLevelBObj)
		throws DWLBaseException {
		// Retrieve the status class attached to the BObj, if any
		DWLStatus status = theDWLInqLevelBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		// Declare the pre-/postProcessor object to be used by this component
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;//connection
		DWLControl control = null;
        control = theDWLInqLevelBObj.getControl();
        String strPluggableID = null;
		try {
			/*
			 * Prepare and run the PREPROCESSOR
			 */
			theDWLPrePostObject.setActionCategoryString(
				"add");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelBObj);
			theDWLPrePostObject.setCurrentTransactionName(
				"addInqLevel_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel(
				"Component");
			theDWLPrePostObject.setValidationFlag(true);
			// Let the PrePostProcessor know about the status
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
            // When the preprocessor sets the skip flag, the postprocessor still runs and the
            // record is marked added, but nothing is written to the database.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	            theDWLInqLevelBObj.addRecord();
	            theDWLInqLevelBObj.setStatus(status);
				return theDWLInqLevelBObj;
			}        
			//Get connection
			query = DataManager.getInstance().getQueryConnection();
			Timestamp theTimestampToday = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			theDWLInqLevelBObj.setInquiryLevelLastUpdateDate(
				theTimestampToday);
            // A primary key supplied in the business object wins. A new ID is generated only when
            // none is supplied, or when the supplied one is empty.
            strPluggableID = getSuppliedIdPKFromBObj(theDWLInqLevelBObj);
            if (strPluggableID == null || strPluggableID.length() <= 0){
                // No supplied primary key, so generate one
                DWLIDFactory theIDFactory = new DWLIDFactory();
                Long theInquiryLevelId =
                    (Long)theIDFactory.generateID(theDWLInqLevelBObj.getControl());
                theDWLInqLevelBObj.setInquiryLevelId(
                    theInquiryLevelId.toString());
                strPluggableID = null;
            } else {
                theDWLInqLevelBObj.setInquiryLevelId(strPluggableID.toString());
            }
			// The order of values must match the column list of the INSERT below, one value for
			// each of the eight placeholders.
			Object theArray[] = new Object[8];
			theArray[0] = theDWLInqLevelBObj.getInquiryLevelId();
			theArray[1] = theDWLInqLevelBObj.getApplication();
			theArray[2] = theDWLInqLevelBObj.getGroupName();
			theArray[3] = theDWLInqLevelBObj.getInquiryLevel();
			theArray[4] = theDWLInqLevelBObj.getCumulativeIndicator();
			theArray[5] = theDWLInqLevelBObj.getDescription();
			theArray[6] = DWLFunctionUtils.getTimestampFromTimestampString(
				theDWLInqLevelBObj.getExpiryDate());
			theArray[7] = DWLFunctionUtils.getTimestampFromTimestampString(
				theDWLInqLevelBObj.getInquiryLevelLastUpdateDate());
			StringBuffer theSQLStatement = new StringBuffer(
				"INSERT INTO INQLVL" +
				" (INQLVL_ID, APPLICATION, GROUP_NAME, INQLVL," +
				" CUMULATIVE_IND, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT)" +
				" VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
			query.update(
				theSQLStatement.toString(),
				theArray);
            // Groups are added only after the parent row is inserted, and each one is given the
            // parent's ID. Because of this, the ID must already be set by the code above.
            Vector vecDWLInqLevelGroupBObj = theDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj();
            if(vecDWLInqLevelGroupBObj!=null&&vecDWLInqLevelGroupBObj.size()>0){
                for(int i=0;i<vecDWLInqLevelGroupBObj.size();i++){
                    DWLInqLevelGroupBObj aDWLInqLevelGroupBObj =
                        (DWLInqLevelGroupBObj)vecDWLInqLevelGroupBObj.elementAt(i);
                    aDWLInqLevelGroupBObj.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                    addInqLevelGroup(aDWLInqLevelGroupBObj);
                }
            }
            // Queries are generated only when GenerateQuery is "Y", in any case. A blank business
            // transaction type then fails with FVERR 8802.
            if (StringUtils.isNonBlank(theDWLInqLevelBObj.getGenerateQuery()) 
                && theDWLInqLevelBObj.getGenerateQuery().equalsIgnoreCase("Y")) {
			if (!StringUtils.isNonBlank(theDWLInqLevelBObj.getBusinessTxType())) {			
				DWLExceptionUtils.throwDWLBaseException(null,
                new DWLInsertException(), status,
                9L,
    			"1078",
                "FVERR",
                "8802",
				theDWLInqLevelBObj.getControl(), new String[0], null, errHandler);
            }
            OTSSQLBuilder otsSQLBuilder = OTSSQLBuilderHelper.getSQLBuilder(theDWLInqLevelBObj.getGroupName());
            String[] sqlStmts = null;
            sqlStmts = otsSQLBuilder.generateQuery(theDWLInqLevelBObj);
            if (sqlStmts != null) {
              	for (int i=0; i < sqlStmts.length; i++) {
                InqLevelQueryBObj theInqLevelQueryBObj = new InqLevelQueryBObj();
                theInqLevelQueryBObj.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                theInqLevelQueryBObj.setBusinessTxType(theDWLInqLevelBObj.getBusinessTxType());
                theInqLevelQueryBObj.setStartDate(DWLFunctionUtils.getStringFromTimestamp(theTimestampToday));
                theInqLevelQueryBObj.setEndDate(theDWLInqLevelBObj.getExpiryDate());
                // Query types are numbered from 1 in statement order. The first statement becomes
                // type "1" and the second becomes type "2". The start date is the same timestamp
                // written as the last update date.
                theInqLevelQueryBObj.setInqLevelQueryType(Integer.toString(i+1));
                theInqLevelQueryBObj.setSqlStatement(sqlStmts[i]);
                theInqLevelQueryBObj.setControl(theDWLInqLevelBObj.getControl());
                addInqLevelQuery(theInqLevelQueryBObj);
                }
            }
            }
			/*
			 * Prepare and run the POSTPROCESSOR
			 */
            postExecute(theDWLPrePostObject);
			theDWLInqLevelBObj.addRecord();
			theDWLInqLevelBObj.setStatus(status);
		} catch (SQLException sqlException) {
            // A duplicate key is reported with application, group name and inquiry level joined as
            // the first message parameter.
            if (isDuplicateKeyException(sqlException)) {
				String[] errParams = {
					theDWLInqLevelBObj.getApplication() +
					", " + theDWLInqLevelBObj.getGroupName() +
					", " + theDWLInqLevelBObj.getInquiryLevel(),
					theDWLInqLevelBObj.getClass().getName() 
				};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(
						buildDupThrowableMessage(errParams)),
	                    status, 9L,
	                    "1078",
	                    "DKERR",
	                    "12",
	                    theDWLInqLevelBObj.getControl(),
	                    errHandler);
			} else {
				DWLExceptionUtils.throwDWLBaseException(
						sqlException,
	                    new DWLInsertException(sqlException.toString()),
	                    status,
	                    9L,
	                    "1078",
	                    "INSERR",
	                    "49380",
						theDWLInqLevelBObj.getControl(), new String[0], sqlException.toString(), errHandler);
			}
		} catch (DWLBaseException theDWLBaseException) {
            // Base exceptions are logged and rethrown unchanged, so the general handler below does
            // not wrap them a second time.
            DWLExceptionUtils.log(theDWLBaseException);
			throw theDWLBaseException;
		} catch (Exception generalException){
			String errCode = "49380";
			String errReason = "INSERR";
			String param = "";
			// Codes 1 to 4 of SQLGenException map to their own reason and error code, with the
			// reference data passed on as the message parameter. Any other code, or any other
			// exception, keeps INSERR 49380.
			if(generalException instanceof SQLGenException ){
				param = ((SQLGenException)generalException).getReferenceData();
				switch(((SQLGenException)generalException).getCode()){
					case 1 : 
					{
						errCode = "8804";
						errReason = "DIERR";
						break;
					}
					case 2 :
					{
						errCode = "4929";
						errReason = "FVERR";
						break;
					}
					case 3 : 
					{
						errCode = "17111";
						errReason = "DIERR";
						break;
					}
					case 4 : 
					{
						errCode = "13806";
						errReason = "DIERR";
						break;
					}
				}
			}
			DWLExceptionUtils.throwDWLBaseException(generalException,
				new DWLInsertException(generalException.toString()), status, 9L,
				"1078", errReason,
				errCode,
				theDWLInqLevelBObj.getControl(), new String[]{param}, generalException.toString(),
				errHandler);
		} finally {
			// Failures while closing the connection are swallowed, so they never replace the
			// outcome of the try block.
			try {
				/*
				 * Close the connection
				 */
				if (query != null) {
					query.close();
				}
			} catch (Exception generalException) {
				// no op for this one
			}
		}
		/*
		 * Return the newly created BObj
		 */
		return theDWLInqLevelBObj;
	}

	/**
	 * Method updateInqLevel
	 * @param theDWLInqLevelBObj
	 * @return DWLInqLevelBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLInqLevelBObj updateInqLevel(DWLInqLevelBObj theDWLInqLevelBObj)
		throws DWLBaseException {
		DWLStatus status = theDWLInqLevelBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		// Declare the pre-/postProcessor object to be used by this component
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
		DWLControl control = null;
        control = theDWLInqLevelBObj.getControl();
		try {
			/*
			 * Prepare and run the PREPROCESSOR
			 */
			theDWLPrePostObject.setActionCategoryString(
				"update");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelBObj);
			theDWLPrePostObject.setCurrentTransactionName(
				"updateInqLevel_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel(
				"Component");
			theDWLPrePostObject.setValidationFlag(true);
			// Let the PrePostProcessor know about the status
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
            // When the skip flag is set, the update is not run. The postprocessor still runs and
            // the record is still marked updated.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLInqLevelBObj.updateRecord();
				theDWLInqLevelBObj.setStatus(status);
				return theDWLInqLevelBObj;
			}
			Timestamp theTimestampToday = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // This is an optimistic lock check. If the last update date in the before image
            // differs from the one the caller holds, the row has changed since it was read, and
            // the update fails with UPDERR 13700.
            if (theDWLInqLevelBObj.BeforeImage() != null) {
				Timestamp timestampDatabase =
					  ((DWLInqLevelBObj) theDWLInqLevelBObj.BeforeImage()).getEObjInqLevel().getLastUpdateDt();									
				Timestamp timestampInBObj =
					  theDWLInqLevelBObj.getEObjInqLevel().getLastUpdateDt();
				if (!timestampDatabase.equals(timestampInBObj)){
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
						status, 9L, "1078",
						"UPDERR", "13700",
						control, new String[0], "", errHandler);
				}
            }
            // A redundant object skips the row update itself. Groups and queries below are still
            // processed.
            if(!theDWLPrePostObject.isRedundantObject()){
                //Get connection
                query = DataManager.getInstance().getQueryConnection();
                // INQLVL_ID is set to its own value. Slot 8 is the WHERE key, and slot 9 is the
                // caller's last update date, so the row matches only if it is unchanged since it
                // was read.
                Object theArray[] = new Object[10];
                theArray[0] = theDWLInqLevelBObj.getInquiryLevelId();
                theArray[1] = theDWLInqLevelBObj.getApplication();
                theArray[2] = theDWLInqLevelBObj.getGroupName();
                theArray[3] = theDWLInqLevelBObj.getInquiryLevel();
                theArray[4] = theDWLInqLevelBObj.getCumulativeIndicator();
                theArray[5] = theDWLInqLevelBObj.getDescription();
                theArray[6] = DWLFunctionUtils.getTimestampFromTimestampString(
                    theDWLInqLevelBObj.getExpiryDate());
                theArray[7] = theTimestampToday;
                theArray[8] = theDWLInqLevelBObj.getInquiryLevelId();
                theArray[9] = DWLFunctionUtils.getTimestampFromTimestampString(
                    theDWLInqLevelBObj.getInquiryLevelLastUpdateDate());
                StringBuffer theSQLStatement = new StringBuffer(
                    "UPDATE INQLVL SET" +
                    " INQLVL_ID = ?,"+
                    "APPLICATION = ?, GROUP_NAME = ?, INQLVL = ?,"+
                    " CUMULATIVE_IND = ?, DESCRIPTION = ?, " +
                    "EXPIRY_DT = ?, LAST_UPDATE_DT = ?" +
                    " WHERE INQLVL_ID = ?" +
                    " AND LAST_UPDATE_DT = ?");
                int returnCode =
                    query.update(theSQLStatement.toString(), theArray);
					// Zero rows updated means the ID or the last update date no longer matches.
					// The postprocessor runs and the record is marked before UPDERR 13514 is
					// raised.
					if (returnCode == 0) {
						postExecute(theDWLPrePostObject);
						theDWLInqLevelBObj.updateRecord();
						DWLExceptionUtils.throwDWLBaseException(null,
							new DWLUpdateException(),
							status, 9L,
							"1078",
							"UPDERR",
							"13514",
							control, new String[0], "", errHandler);
					}
                // The business object takes the new timestamp written to the row, so a later
                // update passes the lock check.
                theDWLInqLevelBObj.setInquiryLevelLastUpdateDate(
                    theTimestampToday);
            }
            Vector vecDWLInqLevelGroupBObj = theDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj();
            if(vecDWLInqLevelGroupBObj!=null&&vecDWLInqLevelGroupBObj.size()>0){
                for(int i=0;i<vecDWLInqLevelGroupBObj.size();i++){
                    DWLInqLevelGroupBObj aDWLInqLevelGroupBObj =
                        (DWLInqLevelGroupBObj)vecDWLInqLevelGroupBObj.elementAt(i);
                    // A group with a non-empty ID is updated. A group whose ID is null or empty is
                    // treated as new and is added under this inquiry level.
                    if( aDWLInqLevelGroupBObj.getInquiryLevelGroupId()!=null && 
                                    !(aDWLInqLevelGroupBObj.getInquiryLevelGroupId().equals(""))){
                        updateInqLevelGroup(aDWLInqLevelGroupBObj);
                    }else{
                        aDWLInqLevelGroupBObj.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                        addInqLevelGroup(aDWLInqLevelGroupBObj);
                
                    }
                    
                }
            }
            // With "Y", the business transaction type is required, just as it is in addInqLevel.
            if (StringUtils.isNonBlank(theDWLInqLevelBObj.getGenerateQuery()) 
                && theDWLInqLevelBObj.getGenerateQuery().equalsIgnoreCase("Y")) {
            	if (!StringUtils.isNonBlank(theDWLInqLevelBObj.getBusinessTxType())) {			
            		DWLExceptionUtils.throwDWLBaseException(null,
                      new DWLInsertException(), status,
                      9L,
          			"1078",
                      "FVERR",
                      "8802",
          				theDWLInqLevelBObj.getControl(), new String[0], null, errHandler);
                }
                DWLInqLevelBObj aDWLInqLevelBObj = new DWLInqLevelBObj();
                aDWLInqLevelBObj.setApplication(theDWLInqLevelBObj.getApplication());
                aDWLInqLevelBObj.setGroupName(theDWLInqLevelBObj.getGroupName());
                aDWLInqLevelBObj.setBusinessTxType(theDWLInqLevelBObj.getBusinessTxType());
                aDWLInqLevelBObj.setGenerateQuery(theDWLInqLevelBObj.getGenerateQuery());
                aDWLInqLevelBObj.setControl(theDWLInqLevelBObj.getControl());
                OTSSQLBuilder otsSQLBuilder = OTSSQLBuilderHelper.getSQLBuilder(theDWLInqLevelBObj.getGroupName());
                String[] sqlStmts = null;
                sqlStmts = otsSQLBuilder.generateQuery(theDWLInqLevelBObj);                
                // Existing queries are fetched so they can be rewritten in place instead of adding
                // duplicates.
                Vector<InqLevelQueryBObj> inqLevelQueries = getAllInqLevelQueries(theDWLInqLevelBObj.getInquiryLevelId(), "ALL",
                    theDWLInqLevelBObj.getControl());
                if (sqlStmts != null) {
                	if (inqLevelQueries != null && !inqLevelQueries.isEmpty()) {
                		Iterator iterator = inqLevelQueries.iterator();
                		while (iterator.hasNext()) {
                			InqLevelQueryBObj anInqLevelQuery = (InqLevelQueryBObj)iterator.next();
            				// Type "1" takes the first generated statement and type "2" takes the
            				// second. Any other type keeps its statement but still gets the ID,
            				// transaction type, end date and control refreshed. The start date is
            				// left unchanged.
            				if (anInqLevelQuery.getInqLevelQueryType().equals(Integer.toString(1))) {
                            	anInqLevelQuery.setSqlStatement(sqlStmts[0]);					
            				} else if (anInqLevelQuery.getInqLevelQueryType().equals(Integer.toString(2))) {
                            	anInqLevelQuery.setSqlStatement(sqlStmts[1]);					
            				}
                            anInqLevelQuery.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                            anInqLevelQuery.setBusinessTxType(theDWLInqLevelBObj.getBusinessTxType());
                            anInqLevelQuery.setEndDate(theDWLInqLevelBObj.getExpiryDate());
                            anInqLevelQuery.setControl(theDWLInqLevelBObj.getControl());
                            updateInqLevelQuery(anInqLevelQuery);				
						}
                    } else {
                      	// With no existing queries, new ones are added from the generated
                      	// statements. Only the first two receive a query type.
                      	for (int i=0; i < sqlStmts.length; i++) {
                        InqLevelQueryBObj anInqLevelQuery = new InqLevelQueryBObj();
                        anInqLevelQuery.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                        anInqLevelQuery.setBusinessTxType(theDWLInqLevelBObj.getBusinessTxType());
                        anInqLevelQuery.setStartDate(DWLFunctionUtils.getStringFromTimestamp(theTimestampToday));
                        anInqLevelQuery.setEndDate(theDWLInqLevelBObj.getExpiryDate());
                        anInqLevelQuery.setSqlStatement(sqlStmts[i]);
                        anInqLevelQuery.setControl(theDWLInqLevelBObj.getControl());
                        if (i==0) {
                          anInqLevelQuery.setInqLevelQueryType(Integer.toString(1));
                        } else if (i==1) {
                          anInqLevelQuery.setInqLevelQueryType(Integer.toString(2));
                        }
                        addInqLevelQuery(anInqLevelQuery);
                        }
                    }
                }
            }
            // With "N", the base query (type 1) and the history query (type 2) for this inquiry
            // level, application and group are end-dated to now. Neither one is deleted.
            if (StringUtils.isNonBlank(theDWLInqLevelBObj.getGenerateQuery())
            	&& theDWLInqLevelBObj.getGenerateQuery().equalsIgnoreCase("N")) {
            	InqLevelQueryBObj baseInqLevelQuery = getInqLevelQueryByInqLevel(theDWLInqLevelBObj.getInquiryLevel(), theDWLInqLevelBObj.getApplication(), theDWLInqLevelBObj.getGroupName(),
			      Integer.toString(1), control);
                if (baseInqLevelQuery != null) {
                  baseInqLevelQuery.setEndDate(theTimestampToday);
                  updateInqLevelQuery(baseInqLevelQuery);		
                  }
                InqLevelQueryBObj histInqLevelQuery = getInqLevelQueryByInqLevel(theDWLInqLevelBObj.getInquiryLevel(), theDWLInqLevelBObj.getApplication(), theDWLInqLevelBObj.getGroupName(),
				  Integer.toString(2), control);
                if (histInqLevelQuery != null) {
                  histInqLevelQuery.setEndDate(theTimestampToday);
                  updateInqLevelQuery(histInqLevelQuery);		
                  }              
            }
			/*
			 * Prepare and run the POSTPROCESSOR
			 */
            postExecute(theDWLPrePostObject);
			theDWLInqLevelBObj.updateRecord();
			theDWLInqLevelBObj.setStatus(status);
		} catch (DWLBaseException theDWLBaseException) {
            DWLExceptionUtils.log(theDWLBaseException);
			throw theDWLBaseException;
		} catch (Exception generalException){
			// Defaults differ from addInqLevel (UPDERR 49381), but the same SQLGenException codes
			// override them.
			String errCode = "49381";
			String errReason = "UPDERR";
			String param = "";
			if(generalException instanceof SQLGenException ){
				param = ((SQLGenException)generalException).getReferenceData();
				switch(((SQLGenException)generalException).getCode()){
					case 1 : 
					{
						errCode = "8804";
						errReason = "DIERR";
						break;
					}
					case 2 :
					{
						errCode = "4929";
						errReason = "FVERR";
						break;
					}
					case 3 : 
					{
						errCode = "17111";
						errReason = "DIERR";
						break;
					}
					case 4 : 
					{
						errCode = "13806";
						errReason = "DIERR";
						break;
					}
				}
			}
			DWLExceptionUtils.throwDWLBaseException(generalException,
				new DWLInsertException(generalException.toString()), status, 9L,
				"1078", errReason,
				errCode,
				theDWLInqLevelBObj.getControl(), new String[]{param}, generalException.toString(),
				errHandler);
		} finally {
			// As in addInqLevel, close failures are ignored. The connection is opened only when
			// the row update ran, so it may still be null here.
			try {
				/*
				 * Close the connection
				 */
				if (query != null) {
					query.close();
				}
			} catch (Exception generalException) {
                // no op for this one
            }
		}
		/*
		 * Return the updated BObj
		 */
		return theDWLInqLevelBObj;
	}
}
