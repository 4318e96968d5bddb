package com.dalmeto.base.admin.services.em.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.em.entityObject.EObjProcessAction;
import com.dalmeto.base.admin.services.em.interfaces.IAdminEMComponent;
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
import com.ibm.mdm.common.commonfeatures.ValidatorImpl;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * <p>
 * This class is for the ProcessAction object for EM
 * </p>
 */
@SuppressWarnings({"rawtypes","unchecked","unused"})
public class ProcessActionBObj extends DWLAdminCommon {

	private static final String EM_DATASOURCE_NAME = "jdbc/DWLCustomer";
	// Component type reported on every error raised by this class.
	private static final String COMPONENT_TYPE = "4034";
	// Column read by name when the entity event category is found.
	private static final String ENTITYEVENTCAT_ID = "ENTITYEVENTCAT_ID";
    
	protected EObjProcessAction eObjProcessAction = null;
	protected Vector<Object> vecEventBObj ;
	private boolean isValidNextProcessDate = true;
	private boolean isEmptyNextProcessDate = true;
	protected String instancePK;
	protected String entityName;
	protected String eventCatCode;
	private String  prodEntityId = "";
	private int isValidInstancePK = 1;
	private int isValidEntityName = 1;

	/**
	 * default constructor to creates the main object
	 */
	public ProcessActionBObj() {
		eObjProcessAction = new EObjProcessAction();
		vecEventBObj = new Vector<Object>();
		init();
	}

	/**
	 * initializes the metaDataMap
	 * 
	 */
	private void init() {
		metaDataMap.put("ProcessActionId", null);
		metaDataMap.put("ProcessControlId", null);
		metaDataMap.put("EntityEventCatId", null);
		metaDataMap.put("NextProcessDate", null);
		metaDataMap.put("EventStatus", null);
		metaDataMap.put("InstancePK", null);
		metaDataMap.put("EntityName", null);
		metaDataMap.put("EventCatCode", null);
		metaDataMap.put("ProcessActionLastUpdateDate", null);
		metaDataMap.put("ProcessActionLastUpdateUser", null);
	}

	/**
	 * updates the metaData Map  
	 * 
	 */
	public void refreshMap() {
		// The map is rebuilt only when bRequireMapRefresh is true, which setEObjProcessAction
		// sets. Changes made through the entity directly are not reflected until then.
		if (bRequireMapRefresh) {
			super.refreshMap();
			metaDataMap.put("ProcessActionId", getProcessActionId());
			metaDataMap.put("ProcessControlId", getProcessControlId());
			metaDataMap.put("EntityEventCatId", getEntityEventCatId());
			metaDataMap.put("EventCatCode", getEventCatCode());
			metaDataMap.put("NextProcessDate", getNextProcessDate());
			metaDataMap.put("EventStatus", getEventStatus());
			metaDataMap.put("InstancePK", getInstancePK());
			metaDataMap.put("EntityName", getEntityName());
			metaDataMap.put("ProcessActionLastUpdateDate",
					getProcessActionLastUpdateDate());
			metaDataMap.put("ProcessActionLastUpdateUser",
					getProcessActionLastUpdateUser());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * @return ProcessActionId
	 */
	public String getProcessActionId() {
		return DWLFunctionUtils.getStringFromLong(eObjProcessAction
				.getProcessActionId());
	}

	/**
	 * @return ProcessControlId
	 */
	public String getProcessControlId() {
		return DWLFunctionUtils.getStringFromLong(eObjProcessAction
				.getProcessControlId());
	}

	/**
	 * @return EntityEventCatId
	 */
	public String getEntityEventCatId() {
		return DWLFunctionUtils.getStringFromLong(eObjProcessAction
				.getEntityEventCatId());
	}

	/**
	 * @return NextProcessDate
	 */
	public String getNextProcessDate() {
		return DWLDateFormatter.getDateString(eObjProcessAction.getNextProcessDate());
	}

	/**
	 * @return EventStatus
	 */
	public String getEventStatus() {
		return DWLFunctionUtils.getStringFromLong(eObjProcessAction
				.getEventStatus());
	}

	/**
	 * Set the ProcessActionId
	 * 
	 * @param processActionId
	 */
	public void setProcessActionId(String processActionId) {
		metaDataMap.put("ProcessActionId", processActionId);
		// The map keeps the raw value while the entity gets null for blank input. Every String
		// setter here follows this pattern.
		if (!StringUtils.isNonBlank(processActionId)) {
			processActionId = null;
		}
		eObjProcessAction.setProcessActionId(DWLFunctionUtils
				.getLongFromString(processActionId));
	}

	/**
	 * Set the ProcessControlId
	 * 
	 * @param processConId
	 */
	public void setProcessControlId(String processConId) {
		metaDataMap.put("ProcessControlId", processConId);
		if (!StringUtils.isNonBlank(processConId)) {
			processConId = null;
		}
		eObjProcessAction.setProcessControlId(DWLFunctionUtils
				.getLongFromString(processConId));
	}

	/**
	 * Set the EntityEventCatId
	 * 
	 * @param entityEventCatId
	 */
	public void setEntityEventCatId(String entityEventCatId) {
		metaDataMap.put("EntityEventCatId", entityEventCatId);
		if (!StringUtils.isNonBlank(entityEventCatId)) {
			entityEventCatId = null;
		}
		eObjProcessAction.setEntityEventCatId(DWLFunctionUtils
				.getLongFromString(entityEventCatId));
	}

	/**
	 * Set the NextProcessDate
	 * 
	 * @param nextProcessDate
	 */
	public void setNextProcessDate(String nextProcessDate) throws Exception {
		// The map always keeps the raw input, blank or not. An unparseable date is replaced there
		// by an empty string, and the entity date is set to null.
		metaDataMap.put("NextProcessDate", nextProcessDate);
		if (StringUtils.isNonBlank(nextProcessDate)) {
			if (DWLDateValidator.validates(nextProcessDate)) {
				eObjProcessAction
						.setNextProcessDate(DWLDateFormatter
								.getTimestamp(nextProcessDate));
				isEmptyNextProcessDate = false;
			} else {
				if ( metaDataMap.get("NextProcessDate") != null ) {
						metaDataMap.put("NextProcessDate","");					
				}				
				// Once false, isValidNextProcessDate is never set back to true by any code in this
				// class. A blank input leaves both date flags unchanged.
				isValidNextProcessDate = false;
				eObjProcessAction.setNextProcessDate(null);
			}
		} else {
		eObjProcessAction.setNextProcessDate(null);
		}
	}
	/**
	 * Set the NextProcessDate
	 * 
	 * @param nextProcessDate
	 */
	public void setNextProcessDate(Timestamp nextProcessDate) {
		metaDataMap.put("NextProcessDate", nextProcessDate);
		eObjProcessAction.setNextProcessDate(nextProcessDate);		
	}

	/**
	 * Set the EventStatus
	 * 
	 * @param eventStatus
	 */
	public void setEventStatus(String eventStatus) {
		metaDataMap.put("EventStatus", eventStatus);
		if (!StringUtils.isNonBlank(eventStatus)) {
			eventStatus = null;
		}
		eObjProcessAction.setEventStatus(DWLFunctionUtils
				.getLongFromString(eventStatus));
	}

	/**
	 * Return the vector
	 */
	public Vector getItemsEventBObj() {
		return vecEventBObj;
	}

	/**
	 * Insert an EventBObj into the Vector
	 * 
	 * @param newEventBObj
	 */
	public void setEventBObj(EventBObj newEventBObj) {
		// Each call appends an element, and nothing here removes one.
		vecEventBObj.addElement(newEventBObj);
	}

	/**
	 * @return EventCatCode
	 */
	public String getEventCatCode() {
		return eventCatCode;
	}

	/**
	 * Set the EventCatCode
	 * 
	 * @param newEventCatCode
	 */
	public void setEventCatCode(String newEventCatCode) {
		metaDataMap.put("EventCatCode", newEventCatCode);
		if (!StringUtils.isNonBlank(newEventCatCode)) {
			newEventCatCode = null;
		}
		eventCatCode = newEventCatCode;
	}

	/**
	 * @return InstancePK
	 */
	public String getInstancePK() {
		return instancePK;
	}

	/**
	 * Set the InstancePK
	 * 
	 * @param newInstancePk
	 */
	public void setInstancePK(String newInstancePk) {
		metaDataMap.put("InstancePK", newInstancePk);
		if (!StringUtils.isNonBlank(newInstancePk)) {
			newInstancePk = null;
		}
		instancePK = newInstancePk;
	}

	/**
	 * @return EntityName
	 */
	public String getEntityName() {
		return entityName;
	}

	/**
	 * Set the EntityName
	 * 
	 * @param newEntityName
	 */
	public void setEntityName(String newEntityName) {
		metaDataMap.put("EntityName", newEntityName);
		if (!StringUtils.isNonBlank(newEntityName)) {
			newEntityName = null;
		}
		entityName = newEntityName;
	}

	/**
	 * @return ProcessActionLastUpdateDate
	 */
	public String getProcessActionLastUpdateDate() {
		return DWLFunctionUtils
				.getStringFromTimestamp(eObjProcessAction.getLastUpdateDt());
	}

	/**
	 * Set the ProcessActionLastUpdateDate
	 * 
	 * @param processActionLastUpdateDate
	 */
	public void setProcessActionLastUpdateDate(
			String processActionLastUpdateDate) throws Exception {
		metaDataMap.put("ProcessActionLastUpdateDate", processActionLastUpdateDate);
		if (!StringUtils.isNonBlank(processActionLastUpdateDate)) {
			processActionLastUpdateDate = null;
		}
		eObjProcessAction.setLastUpdateDt(DWLDateFormatter
				.getTimestamp(processActionLastUpdateDate));
	}
	
	/**
	 * Set the ProcessActionLastUpdateDate
	 * 
	 * @param processActionLastUpdateDate
	 */
	public void setProcessActionLastUpdateDate(
			Timestamp processActionLastUpdateDate) {
		metaDataMap.put("ProcessActionLastUpdateDate", processActionLastUpdateDate);

		eObjProcessAction.setLastUpdateDt(processActionLastUpdateDate);
	}

	/**
	 * @return ProcessActionLastUpdateUser
	 */
	public String getProcessActionLastUpdateUser() {
		return eObjProcessAction.getLastUpdateUser();
	}

	/**
	 * Set the ProcessActionLastUpdateUser
	 * 
	 * @param processActionLastUpdateUser
	 */
	public void setProcessActionLastUpdateUser(
			String processActionLastUpdateUser) {
		metaDataMap.put("ProcessActionLastUpdateUser", processActionLastUpdateUser);

		if (!StringUtils.isNonBlank(processActionLastUpdateUser)) {
			processActionLastUpdateUser = null;
		}
		eObjProcessAction.setLastUpdateUser(processActionLastUpdateUser);
	}

	/**
	 * Common validation for add and update, depending on the validation
	 * level: 1 for internal and 2 for external validation.
	 * 
	 * @param level
	 *            : Level of validation
	 * @param status
	 *            : Container for all status and errors
	 * @return DWLStatus
	 * @exception Exception
	 */
    private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		// Internal
		if (level == 1) {
			// A blank status defaults to 3. Status 2 gets its own reason, 35719. Any value other
			// than 3 or 5 gets 35718. This runs after the caller's level-1 checks for both add and
			// update.
			if (!StringUtils.isNonBlank(getEventStatus())) {
				setEventStatus("3");
			}
			// isValidNextProcessDate is set only by the String date setter, so reason 17 appears
			// only if that setter saw an unparseable non-blank date.
			if (!isValidNextProcessDate) {
				status = setError(status, COMPONENT_TYPE,
						"17", "FVERR");
			}
			if (getEventStatus().equals("2")) {
				status = setError(status, COMPONENT_TYPE,
						"35719",
						"FVERR");
			}
			else if (!getEventStatus().equals("3") && !getEventStatus().equals("5")) {
				status = setError(status, COMPONENT_TYPE,
						"35718",
						"FVERR");
			}
		}

		// External
		if (level == 2) {
			// This applies only when no date came through the String setter and none was invalid;
			// then the next process date becomes the current system time. The Timestamp setter
			// does not change the flags, so a date set only through it is also replaced here.
			if (isValidNextProcessDate && isEmptyNextProcessDate ) {
		         setNextProcessDate(Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()));
			}
		}
    return status;
	}// end getValidationStatus

	/**
	 * Method to validate the object. This method is called from add()
	 * FVERR: An error with this type will be issued when something is wrong
	 * with format/validation.
	 * 
	 * @param level
	 *            : Level of the validation, 1 for internal and 2 for external
	 * @param status
	 *            : Container for all status and errors
	 * @return DWLStatus
	 * @exception Exception
	 */
	public DWLStatus validateAdd(int level, DWLStatus status)
			throws Exception {
		status = super.validateAdd(level,status);
		
	      if(level == 1){
	    	  // Check for the NULL value of instance pk and entity name
	    	    if(!StringUtils.isNonBlank(instancePK))
				{
					status = setError(status, COMPONENT_TYPE, "3502", "FVERR");
					isValidInstancePK = 0;
				}
	    	    else if(!isNumeric(instancePK)){
	    	    	status = setError(status, COMPONENT_TYPE, "11912", "FVERR");
	    	    	isValidInstancePK = 0;
	    	    }
				if(!StringUtils.isNonBlank(entityName))
				{
					status = setError(status, COMPONENT_TYPE, "3501", "FVERR");
					isValidEntityName = 0;
				}
				else{
					// This lookup must run before the checks below. On a match it fills
					// prodEntityId; on no match it sets isValidEntityName to 0, which skips the
					// existence check and the event category lookup.
					status = validateEntityNameInProdEntity(entityName, status);
				}
				// Check the record exist for the instance pk and entity name
				if( StringUtils.isNonBlank(getInstancePK()) && StringUtils.isNonBlank(getEntityName()) 
						&& isValidInstancePK == 1 && isValidEntityName == 1){
			    	// A failure inside the existence check is logged and turned into reason 110,
			    	// so validation goes on instead of the exception propagating.
			    	try {
		                ValidatorImpl theValidator = new ValidatorImpl();
		                theValidator.checkEntityExistence(getEntityName(), getInstancePK(), status, getControl());
			    	} catch( Exception ex ) {
			    		DWLExceptionUtils.log(ex);
			            status = setError(status, COMPONENT_TYPE, "110", "FVERR");
			    	}
				}
				// Check if the Event Cat is null
				if(!StringUtils.isNonBlank(eventCatCode)){
					status = setError(status, COMPONENT_TYPE, "35717", "FVERR");
	    	    }
	    	    else if(!isNumeric(eventCatCode)){
	    	    	status = setError(status, COMPONENT_TYPE, "35727", "FVERR");
	    	    }
				else{
					// Check for valid Entity Event Category
					if(StringUtils.isNonBlank(prodEntityId)){
						status = validateEventCatCodeInEntityEventCat(eventCatCode, prodEntityId, status);
					}
					status = checkEventCatExpireDate(eventCatCode, this.getControl().getRequesterLanguage(), status);
				}
				// Check if the Entity Name exist for the provided event category
				if( StringUtils.isNonBlank(entityName) && StringUtils.isNonBlank(eventCatCode)
						&& isNumeric(eventCatCode)){
					status = validateEntityNameAndEntityEventCatInEntityEventCat(entityName, eventCatCode, status);
				}
				// Check for the duplicate process action for combination of instance pk and event category
				if( StringUtils.isNonBlank(instancePK) && StringUtils.isNonBlank(entityName) 
						&& StringUtils.isNonBlank(eventCatCode) && isNumeric(eventCatCode) ){
					status = checkDuplicateProcessActionWithInstancePKEntityNameEventCatCd(instancePK,
							entityName, eventCatCode, status);
				}
	      }
	      
	      if(level == 2) {
	    	  // This check is on instance PK alone and gives 110. The next check matches PK and
	    	  // entity name together and, on a match, sets ProcessControlId from the first column
	    	  // (PROCESSCON_ID).
	    	  status = validateInstancePKInProcesscontrol(instancePK, status, COMPONENT_TYPE);
	    	  status = validateInstancePKAndEntityNameInProcessControl(entityName, instancePK, status, COMPONENT_TYPE);
	    	  status = this.validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
	      }
	      return getValidationStatus( level, status );
	}// end validateAdd

	/**
	 * Method to validate the object. This method is called from update()
	 * FVERR: An error with this type will be issued when something is wrong
	 * with format/validation.
	 * 
	 * @param level
	 *            : Level of the validation, 1 for internal and 2 for external
	 * @param status
	 *            : Container for all status and errors
	 * @return DWLStatus
	 * @exception Exception
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status)
			throws Exception {
		status = super.validateUpdate(level,status);
	      
	      if(level == 1) {
	    	  // Check for the process control id being null or provided
	    	  if(!StringUtils.isNonBlank(getProcessControlId())){
					status = setError(status, COMPONENT_TYPE, "35720", "FVERR");
	    	  }
	    	  else{
	    	 	 // For an update, instancePK and entityName are not taken from the request but
	    	 	 // reloaded from the process control record. If no record matches, they keep their
	    	 	 // previous values.
	    	 	 setInstancePKAndEntityName(getProcessControlId());
	    	  }
				
				// Check for the Process Action Id is numeric
	    	  if(StringUtils.isNonBlank(getProcessActionId()) && !isNumeric(getProcessActionId())){
	    		  status = setError(status, COMPONENT_TYPE, "10201", "FVERR");
	    	  }
				
				// Check for the date
				if(!StringUtils.isNonBlank(getProcessActionLastUpdateDate())){
					status = setError(status, COMPONENT_TYPE, "20", "FVERR");
				}
				else {
					// This cast assumes populateBeforeImage has already run for this update.
					// Matching the supplied last update date against the stored one is the
					// concurrency check: any difference, even in fractional seconds, gives 14322
					// and the update is rejected.
					Timestamp oldTimestamp = ((ProcessActionBObj)BeforeImage()).getEObjProcessAction().getLastUpdateDt();
					/*Check for the current last update date entered by user to be same as that of the last 
		        	  update date present in the record being updated in the database*/
					if(!eObjProcessAction.getLastUpdateDt().equals(oldTimestamp)){
						status = setError(status, COMPONENT_TYPE, "14322", "FVERR");
					}
				}
	      }
	      
	      if(level == 2) {
	    	  status = this.validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE));
	      }
	      return getValidationStatus(level,status);
	}// end validateUpdate

	/**
	 * @return the EObjProcessAction
	 */
	public EObjProcessAction getEObjProcessAction() {
		return eObjProcessAction;
	}
	/**
	 * @param objProcessAction
	 */
	public void setEObjProcessAction(EObjProcessAction objProcessAction) {
		// Replacing the entity makes the next refreshMap rebuild the map from it.
		bRequireMapRefresh = true;
		eObjProcessAction = objProcessAction;
	}
	
	/**
	 * Validate EventCatCode in EntityEventCat table
	 */
	private DWLStatus validateEventCatCodeInEntityEventCat(String eventCatCode, String prodId, DWLStatus status)
			throws DWLBaseException {
		QueryConnection connection = null;
		try {
			connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
			String sqlProcessAction = "SELECT a.ENTITYEVENTCAT_ID FROM ENTITYEVENTCAT a, PRODENTITY b "
					+ "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID and a.EVENT_CAT_CD = ? and a.PRODENTITY_ID = ?";
			Object parameters[] = new Object[2];
			parameters[0] = eventCatCode;
			parameters[1] = prodId;
			ResultSet rs = connection.queryResults(sqlProcessAction, parameters);
			if (!rs.next()) {
				status = setError(status, COMPONENT_TYPE, "35721",
						"FVERR");
			}
			else{
				// This sets EntityEventCatId as a side effect, so validation fills in the category
				// id from EVENT_CAT_CD and the entity.
				setEntityEventCatId(DWLFunctionUtils.getStringFromLong(new Long(rs.getLong(ENTITYEVENTCAT_ID))));
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new DWLBaseException(ex);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
				DWLExceptionUtils.log(e);
				throw new DWLBaseException(e);
			} catch (Exception e) {
			}
		}
		return status;
	}
	
	/**
	 * Validate Entity name and Entity event cat code combination exist in Entity Event Cat
	 */
	private DWLStatus validateEntityNameAndEntityEventCatInEntityEventCat(String entityName, String eventCatCode, DWLStatus status)
					throws DWLBaseException {
		QueryConnection connection = null;
				try {
			connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
			String sqlProcessAction = "SELECT a.ENTITYEVENTCAT_ID FROM ENTITYEVENTCAT a, PRODENTITY b "
					+ "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID AND a.EVENT_CAT_CD = ? "
					+ "AND UPPER(b.NAME) = ?";
			Object parameters[] = new Object[2];
			parameters[0] = eventCatCode;
			// Names are compared case-insensitively: both the column and the argument are
			// upper-cased. "Contract" and "CONTRACT" match the same row.
			parameters[1] = entityName.toUpperCase();
			ResultSet rs = connection.queryResults(sqlProcessAction, parameters);
			if(!rs.next()) {
				status = setError(status, COMPONENT_TYPE, "35722",
						"FVERR");
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new DWLBaseException(ex);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
				DWLExceptionUtils.log(e);
				throw new DWLBaseException(e);
			} catch (Exception e) {
			}
		}
		return status;
	}
	
	/**
	 * Check if there is any duplicate process action for combination of instance pk and event Cat
	 */
	private DWLStatus checkDuplicateProcessActionWithInstancePKEntityNameEventCatCd(String instancePK, String entityName,
			String eventCatCode, DWLStatus status) throws DWLBaseException {
		QueryConnection connection = null;
				try {
			connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
			String sqlProcessAction = "SELECT a.PROCESSACTION_ID FROM PROCESSACTION a, ENTITYEVENTCAT b, "
					+ "PROCESSCONTROL c, PRODENTITY d WHERE a.ENTITYEVENTCAT_ID = b.ENTITYEVENTCAT_ID "
					+ "AND a.PROCESSCON_ID = c.PROCESSCON_ID "
					+ "AND c.PRODENTITY_ID = d.PRODENTITY_ID "
					+ "AND b.EVENT_CAT_CD = ? AND c.PROCESSCON_INST_PK = ? "
					+ "AND UPPER(d.NAME) = ?";
			Object parameters[] = new Object[3];
			parameters[0] = eventCatCode;
			parameters[1] = instancePK;
			parameters[2] = entityName.toUpperCase();
			ResultSet rs = connection.queryResults(sqlProcessAction, parameters);
			// Any existing action with the same category code, instance PK and entity name counts
			// as a duplicate, whatever its status.
			if(rs.next()) {
				status = setError(status, COMPONENT_TYPE, "35723",
						"FVERR");
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new DWLBaseException(ex);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
				DWLExceptionUtils.log(e);
				throw new DWLBaseException(e);
			} catch (Exception e) {
			}
		}
		return status;
	}
	
	/**
	 * Check if the Event Category is expired
	 */
	private DWLStatus checkEventCatExpireDate(String eventCatCode, String lang_tp_cd, DWLStatus status)
			throws DWLBaseException {
		QueryConnection connection = null;
				try {
			connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
			String sqlProcessAction = "SELECT a.EXPIRY_DT FROM CDEVENTCAT a "
					+ "WHERE a.EVENT_CAT_CD = ? AND LANG_TP_CD = ?";
			Object parameters[] = new Object[2];
			parameters[0] = eventCatCode;
			parameters[1] = lang_tp_cd;
			
			ResultSet rs = connection.queryResults(sqlProcessAction, parameters);
			if(rs.next()){
				// Check the date
				if((rs.getTimestamp("expiry_dt") != null) && 
						(rs.getTimestamp("expiry_dt")).before(Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())))
					status = setError(status, COMPONENT_TYPE, "35724",
														"FVERR");
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new DWLBaseException(ex);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
				DWLExceptionUtils.log(e);
				throw new DWLBaseException(e);
			} catch (Exception e) {
			}
		}
		return status;
	}
	
	/**
	 * Creating the DWLError object 
	 */
	private DWLStatus setError(DWLStatus status, String componentId, String errReason, String errType)
	{
	    DWLError error = new DWLError();
	    error.setComponentType(new Long(componentId));
	    error.setReasonCode(new Long(errReason));
	    error.setErrorType(errType);
	    // Every error forces the overall status to 9. Errors accumulate in the order the checks
	    // run.
	    status.addError(error);
	    status.setStatus(9L);
		return status;
	}
	
	/**
	 * It checks if the String value is numeric or not
	 */
	private boolean isNumeric(String number)
	{
	    try {
	        // Parsing as long accepts a leading sign, so "-5" counts as numeric. It rejects
	        // blanks, null, decimals, surrounding spaces and values outside the long range, such
	        // as "9223372036854775808".
	        new Long(number);
	    }catch(NumberFormatException e) {
	        return false;
	    }
	    return true;
	}
	/**
	 * Check If the Instance PK is present in ProcessControl Table or not
	 */
	private DWLStatus validateInstancePKInProcesscontrol(String instancePK, DWLStatus status, String componentId)
			throws DWLBaseException {
		QueryConnection connection = null;
				try {
			connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
			String sqlProcessControl = "SELECT PROCESSCON_ID FROM PROCESSCONTROL WHERE PROCESSCON_INST_PK = ?";
			Object parameters[] = new Object[1];
			parameters[0] = instancePK;
			ResultSet rs = connection.queryResults(sqlProcessControl, parameters);
			if (!rs.next()) {
				status = setError(status, componentId, "110",
						"FVERR");
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new DWLBaseException(ex);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
				DWLExceptionUtils.log(e);
				throw new DWLBaseException(e);
			} catch (Exception e) {
			}
		}
		return status;
	}
	
	/**
	 * Check If the Entity Name is present in ProdEntity Table or not
	 */
	private DWLStatus validateEntityNameInProdEntity(String entityName, DWLStatus status)
			throws DWLBaseException {
		QueryConnection connection = null;
				try {
			connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
			String sqlProcessControl = "SELECT PRODENTITY_ID FROM PRODENTITY WHERE UPPER(NAME) = ?";
			Object parameters[] = new Object[1];
			parameters[0] = entityName.toUpperCase();
			ResultSet rs = connection.queryResults(sqlProcessControl, parameters);
			if (!rs.next()) {
				// This overload always reports COMPONENT_TYPE.
				status = setError(status, "35713",
						"FVERR");
				isValidEntityName = 0;
			}
			else{
				// set the EntityId if entity name is valid
				setProdEntityId(rs.getString("PRODENTITY_ID"));
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new DWLBaseException(ex);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
				DWLExceptionUtils.log(e);
				throw new DWLBaseException(e);
			} catch (Exception e) {
			}
		}
		return status;
	}
	
	private DWLStatus validateInstancePKAndEntityNameInProcessControl(String entityName, String instancePK, 
																DWLStatus status, String componentId)
			throws DWLBaseException {
		QueryConnection connection = null;
				try {
			connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
			String sqlProcessControl = "SELECT a.PROCESSCON_ID, a.PROCESSCON_INST_PK, a.PRODENTITY_ID, "
					+ "a.NEXT_PROCESS_DT, a.LAST_UPDATE_DT, a.LAST_UPDATE_USER " 
					+ "FROM PROCESSCONTROL a, PRODENTITY b WHERE a.PRODENTITY_ID = b.PRODENTITY_ID "
					+ "AND a.PROCESSCON_INST_PK = ? AND UPPER(b.NAME) = ?";
			Object parameters[] = new Object[2];
			parameters[0] = instancePK;
			parameters[1] = entityName.toUpperCase();
			ResultSet rs = connection.queryResults(sqlProcessControl, parameters);
			if (!rs.next()) {
				status = setError(status, componentId, "35714",
						"FVERR");
			}
			else{
				// set the ProcessControlId if instance pk is valid
				setProcessControlId(DWLFunctionUtils.getStringFromLong(new Long(rs.getLong(1))));
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new DWLBaseException(ex);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
				DWLExceptionUtils.log(e);
				throw new DWLBaseException(e);
			} catch (Exception e) {
			}
		}
		return status;
	}
	
    /**
     * Add an error to the request where componentId = COMPONENT_TYPE
     * @param status
     * @param errReason
     * @param errType
     * @return DWLStatus
     */
	private DWLStatus setError(DWLStatus status, String errReason, String errType)
	{
	    DWLError error = new DWLError();
	    error.setComponentType(new Long(COMPONENT_TYPE));
	    error.setReasonCode(new Long(errReason));
	    error.setErrorType(errType);
	    status.addError(error);
	    status.setStatus(9L);
		return status;
	}
	
	public void populateBeforeImage() throws DWLBaseException {
		IAdminEMComponent emComponent = null;
		
		Exception ex = null;
		
		try {
			emComponent = (IAdminEMComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_em_component");
		} catch(Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		if(ex==null) {
			setBeforeImage( emComponent.getProcessAction(getProcessActionId(), getControl()));
		}
        // The update is rejected with UPDERR 35711 if the component could not be created or if no
        // stored process action exists for this id. The factory exception, if any, supplies the
        // message.
        if(ex!=null || this.BeforeImage() == null) {
        	DWLUpdateException dwlEx = null;
        	if(ex!=null) {
        		dwlEx = new DWLUpdateException(ex.getMessage());
        	} else {
        		dwlEx = new DWLUpdateException();
        	}
			DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L, COMPONENT_TYPE, "UPDERR", "35711", getControl()); 
        }		
	}
	
	/**
	 * Sets the instance pk and entity name from the process control record
	 * 
	 * @param controlId
	 */
	public void setInstancePKAndEntityName(String controlId) throws DWLBaseException{
		QueryConnection connection = null;
		try {
			connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
			String sqlProcessControl = "SELECT a.PROCESSCON_INST_PK, b.NAME FROM PROCESSCONTROL a, PRODENTITY b "
					+ "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID AND a.PROCESSCON_ID = ?";
			Object parameters[] = new Object[1];
			parameters[0] = controlId;
			ResultSet rs = connection.queryResults(sqlProcessControl, parameters);
			// With no matching process control, nothing is changed and no error is raised.
			if (rs.next()) {
				// set the instance pk and entity name if the process control exists
				setInstancePK(rs.getString("PROCESSCON_INST_PK"));
				setEntityName(rs.getString("NAME"));
			} 
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new DWLBaseException(ex);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
				DWLExceptionUtils.log(e);
				throw new DWLBaseException(e);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * @return the prodEntityId
	 */
	private String getProdEntityId() {
		return prodEntityId;
	}

	/**
	 * @param prodEntityId the prodEntityId to set
	 */
	private void setProdEntityId(String prodEntityId) {
		this.prodEntityId = prodEntityId;
	}
	
	/**
	 * Business key validation for add and update. When custom validation is
	 * requested, an update runs the pre-update business key validation.
	 */
	public DWLStatus validateBusinessKey(BusinessKeyValidationContext validationContext) throws DWLBaseException, Exception {
		// The status returned by the superclass is not used; the context's status is returned.
		// Only when the CustomValidation property is present does an UPDATE run the pre-update
		// business key check with reasons 109 and 11908.
		super.validateBusinessKey(validationContext);
		if(validationContext.getProperty("CustomValidation")!=null) {
		switch(validationContext.getValidationType()) {
		case ADD:
			return validationContext.getStatus();
		case UPDATE:
			preUpdateBusinessKeyValidation(this, "109", COMPONENT_TYPE, "11908", validationContext.getStatus());
			return validationContext.getStatus();
		case GENERAL:
			return validationContext.getStatus();
		default:
			return validationContext.getStatus();
		}
		}
		return  validationContext.getStatus();
	}
}
