package com.dalmeto.base.admin.services.accessToken.obj;

import com.dalmeto.base.IDWLResultSetProcessor;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.accessToken.component.UserAccessTokenResultSetProcessor;
import com.dalmeto.base.admin.services.accessToken.entityObject.EObjUserAccessToken;
import com.dalmeto.base.admin.services.accessToken.interfaces.IAdminAccessTokenComponent;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**A class to manage the USERACCESSTOKEN table records.*/

@BusinessKeyValidationErrorReasonCodes(
	    AddValidation=4644L,
	    UpdateValidation=4221L
	)
public class UserAccessTokenBObj extends DWLAdminCommon {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	"(c) Copyright IBM Corp. 2004, 2014\n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";

	// flag to indicate either of the startDate or endDate is valid ...
	boolean isValidSinceDate;
	/**EObjUserAccessToken entity object to access user-access-token entity*/
	protected EObjUserAccessToken eObjUserAccessToken;

	
	/**
	 * Stays true unless setEndDate receives text that fails the validator while internal
	 * validation is enabled.
	 */
	protected boolean isValidEndDate = true; //flag to indicate EndDate is valid or not ...

	/**
	 * Stays true unless setStartDate receives text that fails the validator while internal
	 * validation is enabled.
	 */
	protected boolean isValidStartDate = true;//flag to indicate StartDate is valid or not ...
	
	/**
	 * Never set to true in this class; a blank end date sets it to false.
	 */
	protected boolean useNullEndDateValidation = false;

	/**
	 * Set to true when a blank start date is replaced by the initial start date.
	 */
	protected boolean useNullStartDateValidation = false;

	/**
	 * Default constructor. 
	 */
	public UserAccessTokenBObj() {
		// Registers every attribute name with a null value before any setter runs.
		init();	
		eObjUserAccessToken = new EObjUserAccessToken();
		
	}

	/**
	 * This method is used to set the user access token entity object
	 * @param aEObjUserAccessToken entity object to set
	 */
	public void setEObjUserAccessToken(EObjUserAccessToken aEObjUserAccessToken){
		// The map still describes the previous entity; refreshMap rebuilds it from the new one.
		bRequireMapRefresh = true;
		eObjUserAccessToken = aEObjUserAccessToken;
	}
	
	/**
	 * Initializes the attribute map for this object
	 */
	private void init() {		
		metaDataMap.put("UserAccessTokenId",null);
		metaDataMap.put("AccessTokenId",null);
		metaDataMap.put("UserProfileId",null);
	    metaDataMap.put("DefaultAccessTokenIndicator",null);
	    metaDataMap.put("StartDate",null);
	    metaDataMap.put("EndDate",null);
	    metaDataMap.put("UserAccessTokenLastUpdateDate",null);
	    metaDataMap.put("UserAccessTokenLastUpdateUser",null);
	}
	
	/**
	 * Returns the user access token ID
	 * @return String userAccessTokenId 
	 */
	public String getUserAccessTokenId() {
		return DWLFunctionUtils.getStringFromLong(eObjUserAccessToken.getUserAccessTokenId());
	}

	/**
	 * Method to set the user access token ID.
	 * @param aUserAccessorTokenId - The user access token ID.
	 */
	public void setUserAccessTokenId(Long aUserAccessorTokenId) {
	    setUserAccessTokenId(DWLFunctionUtils.getStringFromLong(aUserAccessorTokenId));	    
	}
	
	/**
	 * Method to set the user access token ID.
	 * @param aUserAccessorTokenId - The user access token ID.
	 */
	public void setUserAccessTokenId(String aUserAccessorTokenId) {
	    // The map keeps the raw text, including an empty string, while the entity receives null
	    // for empty input.
	    metaDataMap.put("UserAccessTokenId", aUserAccessorTokenId);
	    if(DWLFunctionUtils.isEmpty(aUserAccessorTokenId))	{
	    	aUserAccessorTokenId = null;
	    } 
	    eObjUserAccessToken.setUserAccessTokenId(DWLFunctionUtils.getLongFromString(aUserAccessorTokenId));	    
	}

	/**
	 * Returns the access token ID
	 * @return String accessTokenId 
	 */
	public String getAccessTokenId() {
		return DWLFunctionUtils.getStringFromLong(eObjUserAccessToken.getAccessTokenId());
	}

	/**
	 * Method to set the access token ID.
	 * @param aAccessTokenId - The access token ID.
	 */
	public void setAccessTokenId(Long aAccessTokenId) {
	    setAccessTokenId(DWLFunctionUtils.getStringFromLong(aAccessTokenId));
	}
	
	/**
	 * Method to set the access token ID.
	 * @param aAccessTokenId - The access token ID.
	 */
	public void setAccessTokenId(String aAccessTokenId) {
	    // The map keeps the raw text, including an empty string, while the entity receives null
	    // for empty input.
	    metaDataMap.put("AccessTokenId", aAccessTokenId);
	    if(DWLFunctionUtils.isEmpty(aAccessTokenId))	{
	    	aAccessTokenId = null;
	    } 
	    eObjUserAccessToken.setAccessTokenId(DWLFunctionUtils.getLongFromString(aAccessTokenId));
	}

	/**
	 * Returns the user profile ID
	 * @return String theUserProfileId 
	 */
	public String getUserProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjUserAccessToken.getUserProfileId());
	}

	/**
	 * Method to set the user profile ID.
	 * @param aUserProfileId - The user profile ID.
	 */
	public void setUserProfileId(Long aUserProfileId) {
	    setUserProfileId(DWLFunctionUtils.getStringFromLong(aUserProfileId));
	}
	
	/**
	 * Method to set the user profile ID.
	 * @param userProfileId - The user profile ID.
	 */
	public void setUserProfileId(String userProfileId) {
	    // The map keeps the raw text, including an empty string, while the entity receives null
	    // for empty input.
	    metaDataMap.put("UserProfileId", userProfileId);
	    if(DWLFunctionUtils.isEmpty(userProfileId))	{
	    	userProfileId = null;
	    } 
	    eObjUserAccessToken.setUserProfileId(DWLFunctionUtils.getLongFromString(userProfileId));
	}
	
	/**
	 * This method is used to set default access token indicator value
	 * @param aDefaultAccessTokenIndicator value to set
	 */    
	public void setDefaultAccessTokenIndicator(String aDefaultAccessTokenIndicator) {
		metaDataMap.put("DefaultAccessTokenIndicator",aDefaultAccessTokenIndicator);
		// Stored with its case unchanged. Validation accepts Y or N in either case.
		eObjUserAccessToken.setDefaultAccessTokenIndicator(aDefaultAccessTokenIndicator);
	}

	/**
	 * This method is used to obtain default access token indicator value
	 * @return String default access token indicator value
	 */
	public String getDefaultAccessTokenIndicator() {
		return eObjUserAccessToken.getDefaultAccessTokenIndicator();
	}

	/**
	 * This method is used to set start date in Timestamp format
	 * @param aStartDate date to be set in java.sql.Timestamp
	 * @exception Exception to be thrown on error
	 */
	public void setStartDate(Timestamp aStartDate) throws Exception
	{
		setStartDate(DWLFunctionUtils.getStringFromTimestamp(aStartDate));
	}

	/**
	 * This method is used to set start date in String format. If StartDate is empty, then this routine
	 * sets the initial start date
	 * @param aStartDate date to be set in java.lang.String
	 * @exception Exception to be thrown on error
	 */
	public void setStartDate(String aStartDate) throws Exception
	{
		if(aStartDate!= null && !aStartDate.equals("")){
			// The else below belongs to this if, not to the try. Text that passes the validator is
			// parsed as a full timestamp first, and DWLDateFormatter.getStartDateTimestamp is used
			// when that parse throws. Text that fails the validator is cleared only when internal
			// validation is enabled; otherwise the previously stored start date and
			// isValidStartDate stay as they were.
			if (DWLDateValidator.validates(aStartDate)) 
			try {
					eObjUserAccessToken.setStartDate(DWLFunctionUtils.getTimestampFromTimestampString(aStartDate) );
			}
			catch (Exception e){
					eObjUserAccessToken.setStartDate(DWLDateFormatter.getStartDateTimestamp(aStartDate));
			}
			else {
				Configuration config = Configuration.getConfiguration();
	            if(config.getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()){    		   	
				isValidStartDate = false ;
				metaDataMap.put("StartDate", null);
				eObjUserAccessToken.setStartDate(null);
	            }
			}			
		}else{
		useNullStartDateValidation = true;
		// A blank start date is replaced by the parent's initial start date. The nested call
		// passes the Timestamp's string form, which is not empty, so it takes the parsing branch
		// and does not recurse again. The flag lets validateAdd and validateUpdate clear an
		// earlier invalid-date mark.
		setStartDate(Timestamp.valueOf(super.setInitilizeStartDate()));
		}
		// Overwrites the null put above, so the map always holds the normalized stored value. If
		// internal validation is off and the text was invalid, this is the old start date.
		metaDataMap.put("StartDate", getStartDate());
	}

	/**
	 * This method is used to obtain start date
	 * @return String startDate
	 */
	public String getStartDate() 
	{
		return DWLFunctionUtils.getStringFromTimestamp(eObjUserAccessToken.getStartDate());
	}

	/**
	 * This method is used to set end date in Timestamp format
	 * @param aEndDate date to be set in java.sql.Timestamp format
	 * @exception Exception to be thrown on error
	 */
	public void setEndDate(Timestamp aEndDate) throws Exception
	{
		// The Timestamp object placed here is replaced by its string form at the end of
		// setEndDate(String).
		metaDataMap.put("EndDate",aEndDate);
		setEndDate(DWLFunctionUtils.getStringFromTimestamp(aEndDate));
	}

	/**
	 * This method is used to set end date in String format. If End Date is blank, then
	 * end date is set to null
	 * @param aEndDate date to be set in java.lang.String format
	 * @exception Exception to be thrown on error
	 */
	public void setEndDate(String aEndDate) throws Exception
	{
		if(aEndDate != null && !aEndDate.equals("")){
			// An invalid end date is handled like the start date: cleared only when internal
			// validation is enabled, otherwise left unchanged.
			if (DWLDateValidator.validates(aEndDate)) 
				try {
						eObjUserAccessToken.setEndDate(DWLFunctionUtils.getTimestampFromTimestampString(aEndDate) );
				}
				catch (Exception e){
						// The fallback for end dates goes through the parent's
						// setFormattedExpiryOrEndDate, unlike the start-date fallback.
						eObjUserAccessToken.setEndDate(super.setFormattedExpiryOrEndDate(aEndDate));
				}
			else {
					Configuration config = Configuration.getConfiguration();
		            if(config.getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()){  
					isValidEndDate = false ;	
					metaDataMap.put("EndDate", null);
					eObjUserAccessToken.setEndDate(null);
            }
				}			
			}else{
			// A blank end date means no end. The stored value becomes null, so the date-order
			// checks in validateAdd are skipped.
			useNullEndDateValidation = false;
			eObjUserAccessToken.setEndDate(null);
			isValidEndDate = true;
			}
			metaDataMap.put("EndDate", getEndDate());
	}

	/**
	 * Return the user access token end date
	 * @return String the end date
	 */
	
	public String getEndDate()
	{
		return DWLFunctionUtils.getStringFromTimestamp(eObjUserAccessToken.getEndDate());
	}
	
	/**
	 * Method to set the last update date.
	 * @param lastUpdateDate - The last update date
	 * @throws Exception - A generic error exception.
	 * @see DWLCommon#setLastUpdateDate(String)
	 */
	public void setUserAccessTokenLastUpdateDate(Timestamp lastUpdateDate)
	throws Exception {
		setUserAccessTokenLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
	}
	
	/**
	 * Method to set the last update date.
	 * @param lastUpdateDate - The last update date
	 * @throws Exception - A generic error exception.
	 * @see DWLCommon#setLastUpdateDate(String)
	 */
	public void setUserAccessTokenLastUpdateDate(String lastUpdateDate)
	throws Exception {
	    // The map keeps the raw input text. Text that fails the validator leaves the stored date
	    // unchanged and raises no error flag.
	    metaDataMap.put("UserAccessTokenLastUpdateDate", lastUpdateDate);
	    if (lastUpdateDate != null && !lastUpdateDate.equals("")){	
	    	if (DWLDateValidator.validates(lastUpdateDate)) 
				try {
					eObjUserAccessToken.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate) );
				}
				catch (Exception e){
					eObjUserAccessToken.setLastUpdateDt(DWLDateFormatter.getTimestamp(lastUpdateDate));
				}
		}else{			
			eObjUserAccessToken.setLastUpdateDt(null);			
		}
	}
	
	/**
	 * Method to get the last update date.
	 * @return String - LastUpdateDate
	 * @see DWLCommon#getLastUpdateDate()
	 */
	public String getUserAccessTokenLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjUserAccessToken.getLastUpdateDt());
	}
	
	/**
	 * Method to get the last update user.
	 * @return String - LastUpdateUser
	 * @see DWLCommon#getLastUpdateUser()
	 */
	public String getUserAccessTokenLastUpdateUser() {
		return eObjUserAccessToken.getLastUpdateUser();
	}

	/**
	 * Method to set the last updating user.
	 * @param lastUpUser - The last update user
	 * @see DWLCommon#setLastUpdateUser(String)
	 */
	public void setUserAccessTokenLastUpdateUser(String lastUpUser) {
		metaDataMap.put("UserAccessTokenLastUpdateUser",lastUpUser);		
		eObjUserAccessToken.setLastUpdateUser(lastUpUser);
	}
	
	/**
	 * Method to refresh the attribute map.
	 * @see DWLCommon#refreshMap()
	 */

	public void refreshMap()
	{
		// Setters keep the map current themselves, so a rebuild is needed only after the entity is
		// replaced.
		if (bRequireMapRefresh)
		{
		    metaDataMap.put("UserAccessTokenId",getUserAccessTokenId());
		    metaDataMap.put("AccessTokenId",getAccessTokenId());
			metaDataMap.put("UserProfileId", getUserProfileId());
		    metaDataMap.put("DefaultAccessTokenIndicator",getDefaultAccessTokenIndicator());
			metaDataMap.put("StartDate",getStartDate());
			metaDataMap.put("EndDate", getEndDate());
			metaDataMap.put("UserAccessTokenLastUpdateDate", getUserAccessTokenLastUpdateDate());
			metaDataMap.put("UserAccessTokenLastUpdateUser", getUserAccessTokenLastUpdateUser());
		    bRequireMapRefresh = false;
		}
	}


	/*========================================================================================================
	 * BEGIN VALIDATION
	 *========================================================================================================*/
	
	/**
	 * This method overrides the validateAdd() in DWLCommon. It validates
	 * the mandatory fields, dates and foreign keys for an add transaction.
	 * @param level - Define the level of optimization for the validation.
	 * @param status - The object that contain the result of the validations.
	 * @return DWLStatus object to return
	 * @throws Exception on error
	 */
public DWLStatus validateAdd(int level, DWLStatus status)
throws Exception
{

	// The parent's checks run first. Level 1 holds the checks on the object alone; level 2 holds
	// the checks that read other records and the database.
	status = super.validateAdd(level, status);

	
//	FVAL's -----------------------------------------------------------------------------------------------------------------------

	if(level == 1)  
	{
		// A blank start date was replaced by a default, so an earlier invalid-date mark is dropped
		// and not reported as 5232 by getValidationStatus.
		if (useNullEndDateValidation) 
			isValidEndDate = true;
		if (useNullStartDateValidation) 
			isValidStartDate = true;
		/*Mandatory check of access token Id in No Context Validation*/
	 if(eObjUserAccessToken.getAccessTokenId() == null)		
		{
			DWLError dwlError 		= new DWLError();
			dwlError.setComponentType(new Long("4036"));
			dwlError.setReasonCode(new Long("35903"));
			dwlError.setErrorType("FVERR");
			status.addError(dwlError);
		}
			
		/*Mandatory check of user id in No Context Validation*/
	 if(eObjUserAccessToken.getUserProfileId() == null)		
		{
			DWLError dwlError 		= new DWLError();
			dwlError.setComponentType(new Long("4036"));
			dwlError.setReasonCode(new Long("14205"));
			dwlError.setErrorType("FVERR");
			status.addError(dwlError);
		}
				
		/*End date must not be before the start date, or before the current time if there is no start date.*/
		if(getEndDate() != null && isValidEndDate)
		{
			// The start date is null only if setStartDate was never called or invalid text was
			// cleared. In that case the end must not be earlier than now.
			if(getStartDate() ==null){
				Timestamp current = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				if (DWLFunctionUtils.getTimestampFromTimestampString(getEndDate()).before(current)){
				    DWLError dwlError       = new DWLError();
					dwlError.setComponentType(new Long("4036"));
					dwlError.setReasonCode(new Long("102"));
					dwlError.setErrorType("FVERR");
					status.addError(dwlError);
				}
			}else if (isValidStartDate && DWLFunctionUtils.getTimestampFromTimestampString(getEndDate()).before(DWLFunctionUtils.getTimestampFromTimestampString(getStartDate()))){	
			    DWLError dwlError       = new DWLError();
				dwlError.setComponentType(new Long("4036"));
				dwlError.setReasonCode(new Long("102"));
				dwlError.setErrorType("FVERR");
				status.addError(dwlError);
			}
		}  
//	IVAL's-----------------------------------------------------------------------------------------------------------------     
		status= getValidationStatus(level, status);
	}
	if(level == 2){
					
		if (useNullEndDateValidation) 
			isValidEndDate = true;
		if (useNullStartDateValidation) 
			isValidStartDate = true;
		IAdminAccessTokenComponent adminAccPolicyComponent =
    		(IAdminAccessTokenComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_accessToken_component");
				
		// Parameters are bound in order: access token id, user profile id, current time. Rows with
		// a null END_DT or an end after now are returned.
		String sql = "SELECT USER_ACC_TOKEN_ID, ACCESS_TOKEN_ID, USER_PROFILE_ID, DEFAULT_IND, START_DT, END_DT, LAST_UPDATE_DT FROM USERACCESSTOKEN WHERE ACCESS_TOKEN_ID = ? AND USER_PROFILE_ID = ? AND (END_DT is null OR END_DT > ?)";
				
		QueryConnection conn=null;
		ResultSet rs=null;
		Vector vector=null;
				
		// The referenced access token must exist (35901) and must not have ended (35905).
		if( eObjUserAccessToken.getAccessTokenId() != null ) {
			AccessTokenBObj accessTokenBObj = adminAccPolicyComponent.getAccessToken(
				eObjUserAccessToken.getAccessTokenId().toString(),getControl());
			if( accessTokenBObj == null ) {
		        DWLError dwlError 		= new DWLError();
				dwlError.setComponentType(new Long("4036"));
				dwlError.setReasonCode(new Long("35901"));
				dwlError.setErrorType("FVERR");
				status.addError(dwlError);
			} else if( !isActiveRecord(DWLFunctionUtils.getTimestampFromTimestampString(accessTokenBObj.getEndDate()))){
				DWLError dwlError 		= new DWLError();
				dwlError.setComponentType(new Long("4036"));
				dwlError.setReasonCode(new Long("35905"));
				dwlError.setErrorType("FVERR");
				status.addError(dwlError);
			}
		}
		
		// The referenced user profile must exist (35904).
		if( eObjUserAccessToken.getUserProfileId() != null ){
			IDWLAdminSecurity dwlAdminSecurityComponent = 
				(IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
							
			if(dwlAdminSecurityComponent.getUserProfile(
					eObjUserAccessToken.getUserProfileId().toString(),getControl()) == null) {
				 DWLError dwlError 		= new DWLError();
				 dwlError.setComponentType(new Long("4036"));
				 dwlError.setReasonCode(new Long("35904"));
				 dwlError.setErrorType("FVERR");
				 status.addError(dwlError);
			}
		}					
		
		// Adding a second active link between the same token and profile is rejected with 35906.
		// The query already excludes ended rows; each row is checked again against a freshly read
		// time, and the break keeps this to one error.
		if( eObjUserAccessToken.getAccessTokenId() != null &&
			eObjUserAccessToken.getUserProfileId() != null ){
						
			Object[] input=new Object[3];
			input[0]=eObjUserAccessToken.getAccessTokenId();
			input[1]=eObjUserAccessToken.getUserProfileId();
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			input[2]=now;
								
			// The connection is closed in finally, and close failures are ignored so they cannot
			// replace the query result or its exception.
			try {
				conn=DataManager.getInstance().getQueryConnection();
				rs=conn.queryResults(sql,input);
				IDWLResultSetProcessor processor=new UserAccessTokenResultSetProcessor();
				vector= processor.getObjectFromResultSet(rs);
			}
			finally {
				try
				{
					if(conn!=null)
						conn.close();
				}catch(Exception e)
				{	
				}
			}
							
			if(vector!=null) {
				if(vector.size()>0) {
					UserAccessTokenBObj userAccessTokenBObj=null;
					for(int i=0;i < vector.size(); i++) {	
					  	userAccessTokenBObj=(UserAccessTokenBObj) vector.elementAt(i);
					  	if(isActiveRecord(DWLFunctionUtils.getTimestampFromTimestampString(userAccessTokenBObj.getEndDate()))) {
					    	DWLError dwlError 		= new DWLError();
							dwlError.setComponentType(new Long("4036"));
							dwlError.setReasonCode(new Long("35906"));
							dwlError.setErrorType("FVERR");
							status.addError(dwlError);
							break;
						}
					}	  		    	    
				}
			}
		}
		
		//	  	 	 if there is no value in the Default Access Token Indicator : skip the check for an existing default access token of the given profileId
					if ( StringUtils.isNonBlank(eObjUserAccessToken.getDefaultAccessTokenIndicator()) ) {
						// only a "Y" indicator requires checking for an existing active default access token of the given profile Id ...
						if ( eObjUserAccessToken.getDefaultAccessTokenIndicator().equalsIgnoreCase("Y") ) {
							
							// A profile may have only one active default token. Any existing
							// active row with indicator Y raises 35907.
							String sqldef = "SELECT USER_ACC_TOKEN_ID, ACCESS_TOKEN_ID, USER_PROFILE_ID, DEFAULT_IND, START_DT, END_DT, LAST_UPDATE_DT FROM USERACCESSTOKEN WHERE DEFAULT_IND = ? AND USER_PROFILE_ID = ? AND (END_DT is null OR END_DT > ?)";

							
							Object[] inputdef=new Object[3];
							// Bound in upper case so that a "y" on input matches the stored "Y".
							inputdef[0]=eObjUserAccessToken.getDefaultAccessTokenIndicator().toUpperCase();  //indicator is stored in upper case
							inputdef[1]=eObjUserAccessToken.getUserProfileId();
							Timestamp nowdef = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
							inputdef[2]=nowdef;
							
							QueryConnection conndef =null;
							ResultSet rsdef = null;
							Vector vectordef = null;
									
							try {
								conndef = DataManager.getInstance().getQueryConnection();
								rsdef = conndef.queryResults(sqldef,inputdef); // for the given profileId : check if there is already a record having Default Access Token Indicator "Y" ...
								IDWLResultSetProcessor processor = new UserAccessTokenResultSetProcessor();
								vectordef = processor.getObjectFromResultSet(rsdef);
							}
							finally {
								try
								{
									if(conndef!=null)
										conndef.close();
								}catch(Exception e)
								{	
								}
							}
									
							if(vectordef != null) {
								if(vectordef.size()>0) {  // there is already a record with Default Access Token Indicator "Y" ...
							    	DWLError dwlError = new DWLError();
									dwlError.setComponentType(new Long("4036"));
									dwlError.setReasonCode(new Long("35907"));
									dwlError.setErrorType("FVERR");
									status.addError(dwlError);
								}
							}
							
						}
			// no business logic for "N" .......
						
					}	 // if there is no value in the Default Access Token Indicator...
	
		
				
		// getValidationStatus adds nothing at level 2; it acts only when level is 1.
		status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
		status= getValidationStatus(level, status);
	}
	
	return status;
}

/**
 * This method overrides the validateUpdate() in DWLCommon. It validates
 * the object for an update transaction.
 * @param level - Define the level of optimization for the validation.
 * @param status - The object that contain the result of the validations.
 * @return DWLStatus object to return
 * @throws Exception on error
 */
public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception
{
	status = super.validateUpdate(level, status);

	
//	FVAL's -----------------------------------------------------------------------------------------------------------------------
	
	if(level == 1)  
	{
			if (useNullEndDateValidation) 
				isValidEndDate = true;
			if (useNullStartDateValidation) 
				isValidStartDate = true;
		// An update needs the existing record's key; without it 36103 is reported.
		if(getUserAccessTokenId() == null){
			 DWLError dwlError = new DWLError();
			 dwlError.setComponentType(new Long("4036"));
			 dwlError.setReasonCode(new Long("36103"));
			 dwlError.setErrorType("FVERR");
			 status.addError(dwlError);
		}
		 status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE, true));
	}
	if(level == 2)
	 {
		if (useNullEndDateValidation) 
			isValidEndDate = true;
		if (useNullStartDateValidation) 
			isValidStartDate = true;

	 }
	// Reached for both levels, but only level 1 adds the date and indicator errors.
	status= getValidationStatus(level, status);
	return status;
		
 }

/**
 * This method is used to set the validation status
 * @param level int
 * @param status DWLStatus
 * @return status DWLStatus
 */
private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception{
	
	// Date errors use type DIERR. The indicator must be Y or N in either case: blank gives 35902,
	// anything else gives 35909.
	if(level == 1){
		
		 if(!isValidStartDate){
		    DWLError dwlError = new DWLError();
			dwlError.setComponentType(new Long("4036"));
			dwlError.setReasonCode(new Long("5232"));
			dwlError.setErrorType("DIERR");
			status.addError(dwlError);
		}
		if(!isValidEndDate){
			DWLError dwlError = new DWLError();
			dwlError.setComponentType(new Long("4036"));
			dwlError.setReasonCode(new Long("5233"));
			dwlError.setErrorType("DIERR");
			status.addError(dwlError);
		}
		if (!StringUtils.isNonBlank(getDefaultAccessTokenIndicator())) {
			// Default Access Token indicator is either null or blank; it should be either Y or N.
			DWLError dwlError = new DWLError();
			dwlError.setComponentType(new Long ("4036"));
			dwlError.setReasonCode(new Long("35902"));
			dwlError.setErrorType("FVERR");
			status.addError(dwlError);
		}
		else {
			if (getDefaultAccessTokenIndicator().equalsIgnoreCase("Y") || getDefaultAccessTokenIndicator().equalsIgnoreCase("N")){
				// this is OK .......
			}
			else {
					   // Value of the Default Access Token indicator can either be Y or N.
					  DWLError dwlError = new DWLError();
					  dwlError.setComponentType(new Long ("4036"));
					  dwlError.setReasonCode(new Long("35909"));
					  dwlError.setErrorType("FVERR");
					  status.addError(dwlError);
			}
		}
	}
	return status;
}

 /**
  * Method to populate the before image of the UserAccessTokenBObj object
  *
  * @throws DWLBaseException Any errors or exceptions.
  */
 public void populateBeforeImage() throws DWLBaseException {
	 IAdminAccessTokenComponent adminAccPolicyComponent = null;
	 Exception ex = null;
	
	 try {
	 	adminAccPolicyComponent = 
    		(IAdminAccessTokenComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_accessToken_component");
	 } catch (Exception e) {
	 	DWLExceptionUtils.log(e);
		 ex = e;
	}
	
	 // A factory failure is logged, kept in ex and reported below as READERR 10201, rather than
	 // thrown from here.
	 if (ex == null) {
	 	// Without an id there is nothing to look up, so UPDERR 36103 is thrown before the lookup.
	 	if (getUserAccessTokenId() == null) {
	 		DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 
	 			9L, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "UPDERR",
				"36103", this.getControl(), new String[0], "", errHandler);
		}
	 	setBeforeImage(adminAccPolicyComponent.getUserAccessToken(
				getUserAccessTokenId(),getControl()));		
	 }
	
	// A missing record for the id is also reported as READERR 10201. An exception from the factory
	// supplies the message when present.
	if(ex != null || BeforeImage() == null) {
		DWLUpdateException dwlEx = null;
		if(ex != null) {
			dwlEx = new DWLUpdateException(ex.getMessage());
		} else {
			dwlEx = new DWLUpdateException();
		}
		
		DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 
			9L, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR",
			"10201", getControl());					    
	}
}
 
	/**
	 * Active means no end date, or an end strictly after the current system time. An end equal to
	 * now counts as ended, the same as the END_DT > ? filter in the queries.
	 */
	private boolean isActiveRecord(Timestamp endDate) {
		boolean isActive = true;
		Timestamp current = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
	    isActive = (endDate== null || endDate.after(current)) ;				
	    return isActive;
	}
    
    /**
     * Returns the entity held by this object itself, so changes made through it show up here.
     */
    public DWLAdminEObjCommon retrieveEObj() {
		return eObjUserAccessToken;
	}
}
