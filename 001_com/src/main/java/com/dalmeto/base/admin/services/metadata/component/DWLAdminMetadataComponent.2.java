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
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Admin component for V_ELEMENT and V_ELEMENTATTRIBUTE rows. Each operation runs between
 * preExecute and postExecute and guards updates with LAST_UPDATE_DT.
 */
public class DWLAdminMetadataComponent extends DWLAdminCommonComponent
		implements IDWLAdminMetadataComponent {

	/**
	 * The updateMetaElement method updates a Metadata element.
	 * 
	 * @return DWLVElementBObj - The business object object used to update the
	 *         fields
	 */
	@Override
	public DWLVElementBObj updateMetaElement(DWLVElementBObj aDWLVElementBObj) throws DWLBaseException {
		DWLStatus status = aDWLVElementBObj.getStatus();

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection connection = null;
		DWLControl control = aDWLVElementBObj.getControl();
		try {
		
			//Set the DWLPrePostObject values
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVElementBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateMetaElement_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			//Call the preExecute method
			preExecute(theDWLPrePostObject);
			
			// When preExecute asks to skip, nothing is written and no attributes are processed,
			// but postExecute still runs.
			if(theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLVElementBObj.updateRecord();
				aDWLVElementBObj.setStatus(status);
				return aDWLVElementBObj;
			}
            
            //***************Optimistic Locking**************
            //Reconcile the timestamps for optimistic locking
            if(aDWLVElementBObj.BeforeImage() != null) {
                // A null timestamp in the before image throws a NullPointerException here, which
                // is reported as UPDERR 10225.
                Timestamp oldTimestamp = ((DWLVElementBObj) aDWLVElementBObj.BeforeImage()).getEObjVElement().getLastUpdateDt();
                Timestamp currentTimestamp = aDWLVElementBObj.getEObjVElement().getLastUpdateDt();
                
                // The caller's copy must carry the same LAST_UPDATE_DT as the before image,
                // otherwise error 13700.
                if( ! oldTimestamp.equals(currentTimestamp)) {
                    //Throw an exception 
                    //The record was obsolete
                    DWLExceptionUtils.throwDWLBaseException(null,
                                                            new DWLUpdateException(),
                                                            status,
                                                            9L,
                                                            "1078",
                                                            "UPDERR",
                                                            "13700",
                                                            control,
                                                            new String[]{},
                                                            "",
                                                            errHandler);
                }
            }
            //***************Optimistic Locking**************

			if (!theDWLPrePostObject.isRedundantObject()){//redundancy
				// A redundant element skips this row update and keeps its old lastUpdateDate, but
				// its attributes below are still processed.
				connection = DataManager.getInstance().getQueryConnection();
				Timestamp tsNow = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

				// Order must match the placeholders: 14 SET values, then APPLICATION, GROUP_NAME
				// and ELEMENT_NAME for the WHERE, then the caller's old LAST_UPDATE_DT, 18 in all.
				Object[] inputs = {aDWLVElementBObj.getApplication(),
								   aDWLVElementBObj.getGroupName(),
								   aDWLVElementBObj.getElementName(),
								   aDWLVElementBObj.getAttributeName(),
								   aDWLVElementBObj.getColumnName(),
								   aDWLVElementBObj.getFieldName(),
								   aDWLVElementBObj.getXmlTagName(),
								   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementBObj.getExpiryDate()),
				                   tsNow,
				                   (aDWLVElementBObj.getResponseOrder() != null)
	                                ? Short.decode(aDWLVElementBObj.getResponseOrder())
    	                            : aDWLVElementBObj.getResponseOrder(),
				                   aDWLVElementBObj.getElementAppName(),
				                   aDWLVElementBObj.getElementGroupName(),
				                   
                                   (aDWLVElementBObj.getDWLColumnType() != null)
                                    ? new Long(aDWLVElementBObj.getDWLColumnType())
                                    : aDWLVElementBObj.getDWLColumnType(),
                                   
                                   (aDWLVElementBObj.getCardinalityType() != null)
                                    ? new Long(aDWLVElementBObj.getCardinalityType())
                                    : aDWLVElementBObj.getCardinalityType(),

								   aDWLVElementBObj.getApplication(),
								   aDWLVElementBObj.getGroupName(),
								   aDWLVElementBObj.getElementName(),
								   
								    DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementBObj.getLastUpdateDate())
                                 };

				// Optimistic lock at the database: the WHERE matches only while LAST_UPDATE_DT
				// still equals the timestamp the caller read, and the SET moves it to tsNow. A
				// concurrent writer therefore makes this update hit 0 rows. The key columns in SET
				// and WHERE are bound from the same getters, so this statement never moves a row
				// to new key values.
				String theSQLString = "UPDATE V_ELEMENT "
										+ "SET APPLICATION = ?, "
										+ "GROUP_NAME = ?, "
										+ "ELEMENT_NAME = ?, "
										+ "ATTRIBUTE_NAME = ?, "
										+ "COLUMN_NAME = ?, "
										+ "FIELD_NAME = ?, "
										+ "XML_TAG_NAME = ?, "
										+ "EXPIRY_DT = ?, "
										+ "LAST_UPDATE_DT = ?, "
										+ "RESPONSE_ORDER = ? "
										+ ", "
										+ "ELEMENTAPPNAME = ?, "
										+ "ELEMENTGROUPNAME = ?, "
										+ "DWLCOLUMN_TP_CD = ?, "
										+ "CARDINALITY_TP_CD = ? "
										+ "WHERE "
										+ "APPLICATION = ? AND "
										+ "GROUP_NAME = ? AND "
										+ "ELEMENT_NAME = ? AND "
										+ "LAST_UPDATE_DT = ?";

				int updateInt = connection.update(theSQLString, inputs);
				// Zero rows means the record is gone or its LAST_UPDATE_DT changed since it was
				// read. postExecute and updateRecord still run before error 13514 is raised.
				if (updateInt == 0){
					postExecute(theDWLPrePostObject);
					
					aDWLVElementBObj.updateRecord();
					DWLExceptionUtils.throwDWLBaseException(null,
															new DWLUpdateException(),
															status,
													  		9L,
													  		"1078",
													  		"UPDERR",
													  		"13514",
													  		control,
															new String[]{},
															"",
															errHandler);
				}
				// Only set after a successful update, so the object now carries the timestamp that
				// the next update's WHERE must match.
				aDWLVElementBObj.setLastUpdateDate(tsNow);
			}//redundancy

			Vector vecDWLVElementAttrBObj = aDWLVElementBObj.getItemsDWLVElementAttrBObj();
			if (vecDWLVElementAttrBObj != null && vecDWLVElementAttrBObj.size() > 0){
				for (int i=0;i<vecDWLVElementAttrBObj.size();++i){
					DWLVElementAttributeBObj aDWLVElementAttrBObj = (DWLVElementAttributeBObj)vecDWLVElementAttrBObj.elementAt(i);
					String id = aDWLVElementAttrBObj.getVElementAttrId();
					String application = aDWLVElementAttrBObj.getApplication();
					String groupName = aDWLVElementAttrBObj.getGroupName();
					String elementName = aDWLVElementAttrBObj.getElementName();
					// Every attribute shares the element's status object, so their messages
					// collect in one status.
					aDWLVElementAttrBObj.setStatus ( aDWLVElementBObj.getStatus() );

					// The blank checks trim, but the match against the element does not, so " ABC"
					// does not match "ABC".
					if (application != null && ! application.trim().equals("")
						&& groupName != null && ! groupName.trim().equals("")
						&& elementName != null && ! elementName.trim().equals("")){
						//check if related to the same element
						if ( application.equals(aDWLVElementBObj.getApplication()) && groupName.equals(aDWLVElementBObj.getGroupName()) && elementName.equals(aDWLVElementBObj.getElementName()) ){
							// A blank ID means the attribute is new and is inserted, otherwise it
							// is updated by ID.
							if (id != null && ! id.trim().equals("")){
								updateMetaElementAttribute(aDWLVElementAttrBObj);
							}
							else{
								addMetaElementAttribute(aDWLVElementAttrBObj);
							}
						}
						else{
							//the attribute belongs to a different element
							DWLExceptionUtils.throwDWLBaseException(null,
																	new DWLUpdateException(),
																	status,
															  		9L,
															  		"1078",
															  		"UPDERR",
															  		"10225",
															  		control,
																	new String[]{},
																	"",
																	errHandler);
						}
					}
					else{
						// If any one key is blank, all three are replaced by the element's keys.
						aDWLVElementAttrBObj.setApplication(aDWLVElementBObj.getApplication());
						aDWLVElementAttrBObj.setGroupName(aDWLVElementBObj.getGroupName());
						aDWLVElementAttrBObj.setElementName(aDWLVElementBObj.getElementName());
						if (id != null && ! id.trim().equals("")){
							//update Related Attribute
							updateMetaElementAttribute(aDWLVElementAttrBObj);
						}
						else{
							//add Related Attribute
							addMetaElementAttribute(aDWLVElementAttrBObj);
						}
					}
				}
			}


            //Call the postExecute method
            postExecute(theDWLPrePostObject);
            aDWLVElementBObj.updateRecord();
			//set the status object and return the object
			aDWLVElementBObj.setStatus(status);
			return aDWLVElementBObj;
		}//End Try
		catch (DWLBaseException dwlBEx){
			// Logged and rethrown as is, so the generic handler below does not wrap it a second
			// time.
			DWLExceptionUtils.log(dwlBEx);
			throw dwlBEx;
		}
		catch (Exception ex){
			// Any other failure, such as a bad number format, is wrapped as UPDERR 10225.
			DWLExceptionUtils.throwDWLBaseException(ex,
				new DWLUpdateException(ex.toString()),
				status,
				9L,
				"1078",
				"UPDERR",
				"10225",
				aDWLVElementBObj.getControl(),
				new String[] {},
				ex.toString(),
				errHandler);
		} finally {
			// Close failures are swallowed so they cannot replace the result or the original
			// exception.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch(Exception e) {

			}
		}
		return aDWLVElementBObj;
	}

	
	/**
	* This method is used to add metadata for an element
	* @param aDWLVElementAttributeBObj 
	* @return aDWLVElementAttributeBObj
	*/
	@Override
	public DWLVElementAttributeBObj addMetaElementAttribute(DWLVElementAttributeBObj aDWLVElementAttributeBObj) throws DWLBaseException{
		DWLStatus status = aDWLVElementAttributeBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection connection = null;
        DWLControl control = aDWLVElementAttributeBObj.getControl();
        // Declared outside the try so the SQLException handler can pass it to the retry check.
        String strPluggableID = null; // supplied ID, consulted by the duplicate-key retry
        
		try{
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);
			theDWLPrePostObject.setCurrentTransactionName("addMetaElementAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLVElementAttributeBObj.addRecord();
				aDWLVElementAttributeBObj.setStatus(status);
				return aDWLVElementAttributeBObj;
			}						
			
			connection = DataManager.getInstance().getQueryConnection();
			Timestamp tsNow = Timestamp.valueOf (DWLDateTimeUtilities.getCurrentSystemTime());

			// Set before the insert because the LAST_UPDATE_DT input is read back from this field.
			aDWLVElementAttributeBObj.setLastUpdateDate( tsNow );
		
			//use the supplied ID if there is one, otherwise generate a new one
			strPluggableID = getSuppliedIdPKFromBObj(aDWLVElementAttributeBObj);
			if(strPluggableID != null && strPluggableID.length() > 0){
				aDWLVElementAttributeBObj.setVElementAttrId(strPluggableID);
			} else {				
				DWLIDFactory idFactory = new DWLIDFactory();
				Long lId = (Long) idFactory.generateID(aDWLVElementAttributeBObj.getControl());
				aDWLVElementAttributeBObj.setVElementAttrId(lId.toString());
				// This turns an empty supplied ID into null too, so the retry check above sees
				// "generated" in both cases.
				strPluggableID = null;   													
			}

			// new Long throws on a null or non-numeric ID or attribute type, which is reported as
			// INSERR 13701.
			Object[] inputs = {new Long(aDWLVElementAttributeBObj.getVElementAttrId()),
																   new Long(aDWLVElementAttributeBObj.getAttributeType()),
																   aDWLVElementAttributeBObj.getApplication(),
																   aDWLVElementAttributeBObj.getGroupName(),
																   aDWLVElementAttributeBObj.getElementName(),
																   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementAttributeBObj.getExpiryDate()),
																   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementAttributeBObj.getLastUpdateDate())
                                                                  };

			String theSQLString = "INSERT INTO V_ELEMENTATTRIBUTE ("
								  + "V_ELEMENT_ATTRB_ID, "
								  + "ATTRIBUTE_TP_CD, "
								  + "APPLICATION, "
								  + "GROUP_NAME, "
								  + "ELEMENT_NAME, "
								  + "EXPIRY_DT, "
								  + "LAST_UPDATE_DT"
								  + ") VALUES (?, ?, ?, ?, ?, ?, ?)";

		    connection.update(theSQLString, inputs);
			
			//Call the postExecute method
			postExecute(theDWLPrePostObject);
			aDWLVElementAttributeBObj.addRecord();
			aDWLVElementAttributeBObj.setStatus(status);
			return aDWLVElementAttributeBObj;
		}//End Try
        catch (SQLException sqlEx) {
			// Whether to retry is decided from the supplied ID, which is null when the ID was
			// generated. The retry reruns the whole method, preExecute included, and opens a
			// second connection while this one stays open until the finally block.
			if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLVElementAttributeBObj.getControl())){
				aDWLVElementAttributeBObj = addMetaElementAttribute(aDWLVElementAttributeBObj);
			} else {
				if (isDuplicateKeyException(sqlEx)) {
					DWLExceptionUtils.log(sqlEx);
					// The message arguments are the attribute ID and the business object's class
					// name.
					String[] keys = {aDWLVElementAttributeBObj.getVElementAttrId(), aDWLVElementAttributeBObj.getClass().getName()};
					DWLExceptionUtils.throwDWLDuplicateKeyException(
		        			new DWLDuplicateKeyException(buildDupThrowableMessage(keys)),
		        			status,
		        			9L,
		        			"1078",
		        			"DKERR",
		        			"12",
							aDWLVElementAttributeBObj.getControl(),
							errHandler);
				} else {
					// Unlike the other errors here, this one is built on a new DWLStatus rather
					// than the object's status.
					DWLExceptionUtils.throwDWLBaseException(sqlEx,
						new DWLInsertException(sqlEx.toString()),
						new DWLStatus(),
						9L,
						"1078",
						"INSERR",
						"13701", 
						aDWLVElementAttributeBObj.getControl(),
						new String[]{},
						sqlEx.toString(),
						errHandler);
				}
			}
		}	//End SQL Exception
		catch (DWLBaseException dwlBEx){
			DWLExceptionUtils.log(dwlBEx);
			throw dwlBEx;
		}
		catch (Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex,
			new DWLInsertException(ex.toString()),
			status,
			9L,
			"1078",
			"INSERR",
			"13701",
			aDWLVElementAttributeBObj.getControl(),
			new String[] {}, //String array to hold error parameters
			ex.toString(),
			errHandler); 	 //ErrorHandler object for exception chaining
		}
		finally{
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
		return aDWLVElementAttributeBObj;
	}
	
    /**
     * Resolves the localized duplicate-key text and fills in the given arguments.
     */
    private String buildDupThrowableMessage(String[] s) {    	
        return ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings",
        		                            "AdminServices",
        		                            "Exception_Common_DuplicateKey",
        		                            s);
    }

	/**
	 * This method updates a metadata element attribute
	 * 
	 * @param aDWLVElementAttributeBObj
	 * @return aDWLVElementAttributeBObj
	 */
	@Override
	public DWLVElementAttributeBObj updateMetaElementAttribute(DWLVElementAttributeBObj aDWLVElementAttributeBObj) throws DWLBaseException{
		DWLStatus status = aDWLVElementAttributeBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
        DWLControl control = aDWLVElementAttributeBObj.getControl();
        
		try{
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateMetaElement_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// Unlike updateMetaElement, a redundant attribute returns here without any database
			// access.
			if(theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
				postExecute(theDWLPrePostObject);
				aDWLVElementAttributeBObj.updateRecord();
				aDWLVElementAttributeBObj.setStatus(status);
				return aDWLVElementAttributeBObj;
			}						
			
            //***************Optimistic Locking**************
            //Reconcile the timestamps for optimistic locking
            if(aDWLVElementAttributeBObj.BeforeImage() != null) {
                Timestamp oldTimestamp = ((DWLVElementAttributeBObj) aDWLVElementAttributeBObj.BeforeImage()).getEObjVElementAttribute().getLastUpdateDt();
                Timestamp currentTimestamp = aDWLVElementAttributeBObj.getEObjVElementAttribute().getLastUpdateDt();
                
                if( ! oldTimestamp.equals(currentTimestamp)) {
                    //Throw an exception 
                    //The record was obsolete
                    DWLExceptionUtils.throwDWLBaseException(null,
                                                            new DWLUpdateException(),
                                                            status,
                                                            9L,
                                                            "1078",
                                                            "UPDERR",
                                                            "13700",
                                                            control,
                                                            new String[]{},
                                                            "",
                                                            errHandler);
                }
            }
            //***************Optimistic Locking**************

			query = DataManager.getInstance().getQueryConnection();
			Timestamp tsNow = Timestamp.valueOf (DWLDateTimeUtilities.getCurrentSystemTime());

			// Order must match the placeholders: 7 SET values, then the ID and the caller's old
			// LAST_UPDATE_DT for the WHERE. The ID is set to itself.
			Object[] inputs = {
								   new Long(aDWLVElementAttributeBObj.getVElementAttrId()),
								   new Long(aDWLVElementAttributeBObj.getAttributeType()),
								   aDWLVElementAttributeBObj.getApplication(),
																   aDWLVElementAttributeBObj.getGroupName(),
																   aDWLVElementAttributeBObj.getElementName(),
																   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementAttributeBObj.getExpiryDate()),
																   tsNow,
																   new Long(aDWLVElementAttributeBObj.getVElementAttrId()),
																   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementAttributeBObj.getLastUpdateDate())
                                                                  };

			// The same optimistic lock as V_ELEMENT: 0 rows if the attribute is gone or was
			// changed since it was read.
			String theSQLString = "UPDATE V_ELEMENTATTRIBUTE SET "
									+ "V_ELEMENT_ATTRB_ID = ?, "
									+ "ATTRIBUTE_TP_CD = ?, "
									+ "APPLICATION = ?, "
									+ "GROUP_NAME = ?, "
									+ "ELEMENT_NAME = ?, "
									+ "EXPIRY_DT = ?, "
									+ "LAST_UPDATE_DT = ? "
									+ "WHERE "
									+ "V_ELEMENT_ATTRB_ID = ? "
									+ "AND "
									+ "LAST_UPDATE_DT = ?";

			int updateInt = query.update(theSQLString, inputs);
		
			if (updateInt == 0){
				//Call the postExecute method
				postExecute(theDWLPrePostObject);
				aDWLVElementAttributeBObj.updateRecord();
				DWLExceptionUtils.throwDWLBaseException(null,
														new DWLUpdateException(),
														status,
												  		9L,
												  		"1078",
												  		"UPDERR",
												  		"13514",
												  		aDWLVElementAttributeBObj.getControl(),
														new String[]{},
														"",
														errHandler);
			}
			// Only set after the row was updated, so a failed update leaves the caller's timestamp
			// as it was.
			aDWLVElementAttributeBObj.setLastUpdateDate( tsNow );			
			//Call the postExecute method
			postExecute(theDWLPrePostObject);			
			aDWLVElementAttributeBObj.updateRecord();
			aDWLVElementAttributeBObj.setStatus ( status );

			return aDWLVElementAttributeBObj;
		}//End Try
		catch (DWLBaseException dwlBEx){
			DWLExceptionUtils.log(dwlBEx);
			throw dwlBEx;
		}
		catch (Exception ex){
			
			// Failures that are not DWLBaseException are reported as UPDERR 13703 with the
			// exception's message.
			DWLExceptionUtils.throwDWLBaseException(ex,
				new DWLUpdateException(ex.getMessage()),
				status,
				9L,
				"1078",
				"UPDERR",
				"13703", 
				control,
				new String[]{},
				"",
				errHandler);
		}finally{
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception ex) {
			}

		}
		return aDWLVElementAttributeBObj;
	}


}
