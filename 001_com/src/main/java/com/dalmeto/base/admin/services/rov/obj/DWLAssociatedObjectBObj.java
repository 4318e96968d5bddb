/*
 * Holds one associated object record (its ids, application and group name, audit and expiry
 * timestamps, history-table columns and a vector of child associated attributes) and validates it
 * for add and update. Each setter writes both the typed field and a string copy in the inherited
 * metaDataMap, which init seeds with a null entry per key. String date setters record parse
 * failures in two flags instead of throwing, and getValidationStatus turns those flags into errors
 * later. validateAdd and validateUpdate cascade into the child attributes, call
 * validateBusinessKey, and finish with getValidationStatus, all adding errors to one DWLStatus
 * that is passed along and returned.
 */
package com.dalmeto.base.admin.services.rov.obj;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.rov.component.DWLAdminValidatorROV;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVData;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Relies on DWLAdminCommon for metaDataMap, getControl, the status field and the base validateAdd
 * and validateBusinessKey that it extends.
 */
public class DWLAssociatedObjectBObj extends DWLAdminCommon {

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright IBM Corp. 2003, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Long associatedObjectId;

	protected Long dataAssociationId;

	protected String application;

	protected String groupName;

	protected String lastUpdateUser;

	protected Timestamp lastUpdateDate;

	protected Timestamp expiryDate;

	/**
	 * Stays null until the first setDWLAssociatedAttributeBObj or
	 * setItemsDWLAssociatedAttributeBObj call; both validators skip the child cascade while it is
	 * null.
	 */
	protected Vector vecDWLAssociatedAttributeBObj;
	
	 /**
	  * Cleared by setExpiryDate(String) when a non-empty value fails DWLDateValidator;
	  * getValidationStatus then reports 12075 instead of comparing the expiry date with the
	  * current time.
	  */
	 private boolean isExpireDateFormatValid = true;
	 /**
	  * Cleared by setLastUpdateDate(String) on a rejected value and reported as 12074. Both flags
	  * start true, so an object filled only through the Timestamp setters never raises these two
	  * errors.
	  */
	 private boolean isLastUpdateDateFormatValid = true;
	 /**
	  * Columns of the associated object history table
	  */
     private String associatedObjectHistActionCode;
     private String associatedObjectHistCreatedBy;
     private Timestamp associatedObjectHistCreateDate;
     private Timestamp associatedObjectHistEndDate;
     
     /**
      * Primary key of the associated object history record
      */
     private Long associatedObjectHistoryIdPK;

	public DWLAssociatedObjectBObj() {
		super();
		init();
	}

	private void init() {

		// Seeding every key with null makes all keys present in metaDataMap before any setter
		// runs.
		metaDataMap.put("AssociatedObjectId", null);
		metaDataMap.put("DataAssociationId", null);
		metaDataMap.put("Application", null);
		metaDataMap.put("GroupName", null);
		metaDataMap.put("LastUpdateUser", null);
		metaDataMap.put("LastUpdateDate", null);
		metaDataMap.put("ExpiryDate", null);
		
		metaDataMap.put("AssociatedObjectHistActionCode", null);
		metaDataMap.put("AssociatedObjectHistCreateDate", null);
		metaDataMap.put("AssociatedObjectHistCreatedBy", null);
		metaDataMap.put("AssociatedObjectHistEndDate", null);
		metaDataMap.put("AssociatedObjectHistoryIdPK", null);
	}

	/**
	 * Set method for the attribute associatedObjectId
	 * 
	 * @param associatedObjectId
	 */
	public void setAssociatedObjectId(Long associatedObjectId) {
		// The map gets the string form while the field keeps the Long, so both views stay in step.
		metaDataMap.put("AssociatedObjectId", DWLFunctionUtils
				.getStringFromLong(associatedObjectId));
		this.associatedObjectId = associatedObjectId;
	}

	/**
	 * Set method for the attribute associatedObjectId
	 * 
	 * @param associatedObjectId
	 */
	public void setAssociatedObjectId(String associatedObjectId)
			throws NumberFormatException {
		// The raw text goes into the map unchanged while the field gets the parsed Long. The
		// signature declares NumberFormatException for text that does not parse, and by then the
		// map entry is already written.
		metaDataMap.put("AssociatedObjectId", associatedObjectId);
		this.associatedObjectId = DWLFunctionUtils
				.getLongFromString(associatedObjectId);
	}

	/**
	 * Get method for the attribute associatedObjectId
	 * 
	 * @return The String associated with the attribute
	 */
	public String getAssociatedObjectId() {
		// Returns the Long as text, so the validators can test it with isEmpty and parse it back
		// with new Long.
		return DWLFunctionUtils.getStringFromLong(associatedObjectId);
	}

	/**
	 * Set method for the attribute dataAssociationId
	 * 
	 * @param dataAssociationId
	 */
	public void setDataAssociationId(Long dataAssociationId) {
		metaDataMap.put("DataAssociationId", DWLFunctionUtils
				.getStringFromLong(dataAssociationId));
		this.dataAssociationId = dataAssociationId;
	}

	/**
	 * Set method for the attribute dataAssociationId
	 * 
	 * @param dataAssociationId
	 */
	public void setDataAssociationId(String dataAssociationId)
			throws NumberFormatException {
		// Same pattern as setAssociatedObjectId(String): raw text goes into the map and the parsed
		// Long into the field.
		metaDataMap.put("DataAssociationId", dataAssociationId);
		this.dataAssociationId = DWLFunctionUtils
				.getLongFromString(dataAssociationId);
	}

	/**
	 * Get method for the attribute dataAssociationId
	 * 
	 * @return The String associated with the attribute
	 */
	public String getDataAssociationId() {
		return DWLFunctionUtils.getStringFromLong(dataAssociationId);
	}

	/**
	 * Set method for the attribute application
	 * 
	 * @param application
	 */
	public void setApplication(String application) {
		metaDataMap.put("Application", application);
		this.application = application;
	}

	/**
	 * Get method for the attribute application
	 * 
	 * @return The String associated with the attribute
	 */
	public String getApplication() {
		return application;
	}

	/**
	 * Set method for the attribute groupName
	 * 
	 * @param groupName
	 */
	public void setGroupName(String groupName) {
		metaDataMap.put("GroupName", groupName);
		this.groupName = groupName;
	}

	/**
	 * Get method for the attribute groupName
	 * 
	 * @return The String associated with the attribute
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Set method for the attribute lastUpdateUser
	 * 
	 * @param lastUpdateUser
	 */
	public void setLastUpdateUser(String lastUpdateUser) {
		metaDataMap.put("LastUpdateUser", lastUpdateUser);
		this.lastUpdateUser = lastUpdateUser;
	}

	/**
	 * Get method for the attribute lastUpdateUser
	 * 
	 * @return The String associated with the attribute
	 */
	public String getLastUpdateUser() {
		return lastUpdateUser;
	}

	/**
	 * Set method for the attribute lastUpdateDate
	 * 
	 * @param lastUpdateDate
	 */
	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("LastUpdateDate", DWLFunctionUtils
				.getStringFromTimestamp(lastUpdateDate));
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * Set method for the attribute lastUpdateDate
	 * 
	 * @param lastUpdateDate
	 */
	public void setLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("LastUpdateDate", lastUpdateDate);
		// Reset on every call so that a later valid value clears an earlier failure.
		isLastUpdateDateFormatValid = true;
		// Empty or whitespace-only input is not a format error: the timestamp becomes null and the
		// flag stays true.
		if (isEmpty(lastUpdateDate)){
			this.lastUpdateDate = null;
		} else if (DWLDateValidator.validates(lastUpdateDate)) {
			this.lastUpdateDate = DWLFunctionUtils
					.getTimestampFromTimestampString(lastUpdateDate);
			// The map entry is replaced with text rebuilt from the parsed timestamp, so it may
			// differ from the caller's input.
			metaDataMap.put("LastUpdateDate", DWLFunctionUtils
					.getStringFromTimestamp(this.lastUpdateDate));
		} else {
			// A string DWLDateValidator rejects does not throw here; it leaves the timestamp null
			// and blanks the map entry, and validation reports 12074 later.
			isLastUpdateDateFormatValid = false;
			this.lastUpdateDate =null;
			metaDataMap.put("LastUpdateDate",  "");
		}	
		
	}

	/**
	 * Get method for the attribute lastUpdateDate
	 * 
	 * @return The String associated with the attribute
	 */
	public String getLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate);
	}

	/**
	 * Set method for the attribute expiryDate
	 * 
	 * @param expiryDate
	 */
	public void setExpiryDate(Timestamp expiryDate) {
		metaDataMap.put("ExpiryDate", DWLFunctionUtils
				.getStringFromTimestamp(expiryDate));
		this.expiryDate = expiryDate;
	}

	/**
	 * Set method for the attribute expiryDate
	 * 
	 * @param expiryDate
	 */
	public void setExpiryDate(String expiryDate) throws Exception {
		 metaDataMap.put("ExpiryDate", expiryDate);
		 isExpireDateFormatValid = true;
		 if (isEmpty(expiryDate)){
			 this.expiryDate=null;
		 } else if (DWLDateValidator.validates(expiryDate)) {		
			 // Unlike the last update date, the expiry date is converted by the inherited
			 // setFormattedExpiryOrEndDate helper.
			 this.expiryDate = super.setFormattedExpiryOrEndDate(expiryDate);
			 metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(this.expiryDate));
		 } else {
			 // Invalid text sets the flag false and blanks both views; getValidationStatus turns
			 // this into 12075.
			 isExpireDateFormatValid = false;
			 this.expiryDate =null;
			 metaDataMap.put("ExpiryDate", "");
		 }
	}
	
	/**
	 * Get method for the attribute expiryDate
	 * 
	 * @return The String associated with the attribute
	 */
	public String getExpiryDate() {
		return DWLFunctionUtils.getStringFromTimestamp(expiryDate);
	}

	/**
	 * 
	 * Set method for the DWLAssociatedAttributeBObj object
	 * 
	 * @param newDWLAssociatedAttributeBObj
	 */
	public void setDWLAssociatedAttributeBObj(
			DWLAssociatedAttributeBObj newDWLAssociatedAttributeBObj) {
		// Creates the vector on first use, so repeated calls append children in call order.
		if (vecDWLAssociatedAttributeBObj == null) {
			vecDWLAssociatedAttributeBObj = new Vector();
		}
		vecDWLAssociatedAttributeBObj.addElement(newDWLAssociatedAttributeBObj);
	}

	/**
	 * 
	 * Set method for the Vector of items with DWLAssociatedAttributeBObj object
	 */
	public void setItemsDWLAssociatedAttributeBObj(Vector vecObj) {
		// Replaces the whole vector. Passing null turns off the child cascade in both validators.
		vecDWLAssociatedAttributeBObj = vecObj;
	}

	/**
	 * Returns the held vector itself, which may be null.
	 */
	public Vector getItemsDWLAssociatedAttributeBObj() {
		return vecDWLAssociatedAttributeBObj;
	}

	/**
	 * Runs the base checks first. At level 1 it validates each child with the same level and
	 * status and applies the ADD business-key checks. getValidationStatus runs last at every level
	 * but only does work at level 1.
	 */
	@Override
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// Reset the Dwl status before doing any additional validation
		if (status.getDwlErrorGroup().size() == 0) {
			// Resets to 0 only while the error group is empty, so a status that already carries
			// errors keeps its non-zero value (addError sets 9).
			status.setStatus(0L);
		}
		status = super.validateAdd(level, status);

		if (level == 1) {
			Vector v = getItemsDWLAssociatedAttributeBObj();
			if (v != null) {
				DWLAssociatedAttributeBObj assocAttr = null;
				for (int i = 0; i < v.size(); i++) {
					assocAttr = (DWLAssociatedAttributeBObj) v.elementAt(i);
					// Each child adds its errors to the same status, and the returned reference is
					// carried into the next step.
					status = assocAttr.validateAdd(level, status);
				}
			}
			status = validateBusinessKey(
				new BusinessKeyValidationContext(this, 
					status, BusinessKeyValidationType.ADD));
		}

		status = getValidationStatus(level, status);
		return status;
	}

	/**
	 * Unlike validateAdd, this does not call the base validateUpdate. At level 1 it requires an
	 * existing id and a last update date before the child and business-key checks.
	 */
	@Override
	public DWLStatus validateUpdate(int level, DWLStatus status)
			throws Exception {

		DWLAdminSQLInput[] input = null;

		// Reset the Dwl status before doing any additional validation
		if (status.getDwlErrorGroup().size() == 0) {
			status.setStatus(0L);
		}

		if (level == 1) {// level:1 means object validation
			if (isEmpty(getAssociatedObjectId())) {
				addError(status, "113", "12080", "FVERR");
			} else {
				// The id is turned back into a Long and bound as a BIGINT parameter for the
				// existence query.
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(
						1, new Long(
								getAssociatedObjectId()), Types.BIGINT);
				if (!DWLAdminValidatorROV.isRecordExist(status,
						"select assoc_obj_id from associatedobject where assoc_obj_id=?", 
						input, getControl())) {
					// 12080 marks a missing id and 12079 an id with no row in associatedobject; at
					// most one of the two is added.
					addError(status, "113", "12079", "FVERR");
				}
			}

			// Required on update only; validateAdd has no such check.
			if (isEmpty(getLastUpdateDate())) {
				addError(status, "113", "12073", "FVERR");
			}

			Vector v = getItemsDWLAssociatedAttributeBObj();
			if (v != null) {
				DWLAssociatedAttributeBObj assocAttr = null;
				for (int i = 0; i < v.size(); i++) {
					assocAttr = (DWLAssociatedAttributeBObj) v.elementAt(i);
					status = assocAttr.validateUpdate(level, status);
				}
			}
			status = validateBusinessKey(
					new BusinessKeyValidationContext(this, 
						status, BusinessKeyValidationType.UPDATE));			
		}
		status = getValidationStatus(level, status);
		return status;
	}

	/**
	 * Every error this class records goes through this helper, which also forces the status to 9
	 * whatever it was before.
	 */
	private void addError(DWLStatus status, String compType, String reasonCode,
			String errorType) {
		DWLError err = new DWLError();
		err.setComponentType(new Long(compType));
		err.setReasonCode(new Long(reasonCode));
		err.setErrorType(errorType);
		status.addError(err);
		status.setStatus(9L);
	}

	/**
	 * Holds the checks shared by add and update, each adding an FVERR error with component type
	 * 113 to vStatus. Several errors can be collected in one pass.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus vStatus)
			throws Exception {
		DWLAdminSQLInput[] input = null;
		if (level == 1) {// level:1 means object validation
			// The data association is optional, but when given it must exist in dataassociation,
			// else 12077.
			if (!isEmpty(getDataAssociationId())) {
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(
						1, new Long(
								getDataAssociationId()), Types.BIGINT);
				if (!DWLAdminValidatorROV.isRecordExist(vStatus,
						"select data_assoc_id from dataassociation where data_assoc_id=?", 
						input, getControl())) {
					addError(vStatus, "113", "12077", "FVERR");
				}
			}

			// A missing application gives 12085 and a missing group name gives 12082; both can be
			// reported together.
			if (isEmpty(getApplication())) {
				addError(vStatus, "113", "12085", "FVERR");
			}

			if (isEmpty(getGroupName())) {
				addError(vStatus, "113", "12082", "FVERR");
			}

			// The pair is looked up in v_group only when both parts are present, so an empty part
			// never also yields 12076.
			if (!isEmpty(getApplication()) && !isEmpty(getGroupName())) {
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(
						1, getApplication(),
						Types.VARCHAR);
				input[1] = new DWLAdminSQLInput(
						2, getGroupName(),
						Types.VARCHAR);
				if (!DWLAdminValidatorROV
						.isRecordExist(
								vStatus,
								"select application, group_name from v_group where application=? and group_name=?", 
								input, getControl())) {
					addError(vStatus, "113", "12076", "FVERR");
				}
			}

			// A format failure takes the place of the time check, because the expiry timestamp is
			// null after an invalid string.
			if (!isExpireDateFormatValid){	 
				addError(vStatus, "113", "12075", "FVERR");
			}else{
				long currTimeStamp = ((Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()))).getTime();
				Long tCurrenttime = new Long(currTimeStamp);
				tCurrenttime.toString();
				
					// When getExpiryDate returns a value, an expiry later than the current system
					// time yields 12093, while one at or before it passes. For example, with the
					// clock at noon, an expiry one day ahead is rejected and one a day back is
					// accepted.
					if (getExpiryDate() != null) {
						if (DWLDateFormatter.getTimestamp(getExpiryDate()).after(
								Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()))) {
							addError(vStatus, "113", "12093", "FVERR");
						}
				}
			}

			if (!isLastUpdateDateFormatValid){	 
					addError(vStatus, "113", "12074", "FVERR");
			}	
			
		}
		return vStatus;
	}

	/**
	 * Treats null, empty and whitespace-only strings alike; for example "  " counts as empty.
	 */
	private boolean isEmpty(String str) {

		if (str == null || str.trim().equals("")) {
			return true;
		}
		return false;

	}
	
	  /**
	   * Loads the before image of this object.
	   * 
	   * @throws DWLBaseException
	   */
	  public void populateBeforeImage() throws DWLBaseException {
	    // The data component is looked up by the name admin_component_rov_data. A lookup failure
	    // is passed to DWLExceptionUtils as a DWLUpdateException with status 9, component 113,
	    // type UPDERR and reason 9999.
	    IDWLAdminComponentROVData comp = null;
	    try {
	      comp = (IDWLAdminComponentROVData) DWLClassFactory
	          .getDWLComponent("admin_component_rov_data");
	    } catch (Exception e) {
	      DWLExceptionUtils
	          .throwDWLBaseException(
	              e,
	              new DWLUpdateException(e.getMessage()),
	              this.getStatus(),9L, 
	              "113", "UPDERR", "9999", this.getControl());
	    }
	    comp.loadBeforeImage(this);
	  }

	  /**
	   * Gets the associatedObjectHistActionCode 
	   * @return Returns a String 
	   */
	  public String getAssociatedObjectHistActionCode() {
	    return associatedObjectHistActionCode;
	  }
	  
	  /**
	   * Sets the associatedObjectHistActionCode 
	   * @param associatedObjectHistActionCode The associatedObjectHistActionCode to set
	   */
	  public void setAssociatedObjectHistActionCode(String associatedObjectHistActionCode) {
	    metaDataMap.put("AssociatedObjectHistActionCode", associatedObjectHistActionCode);
	    this.associatedObjectHistActionCode = associatedObjectHistActionCode;
	  }

	  /**
	   * Gets the associatedObjectHistCreatedBy 
	   * @return Returns a String 
	   */
	  public String getAssociatedObjectHistCreatedBy() {
	    return associatedObjectHistCreatedBy;
	  }
	
	  /**
	   * Sets the associatedObjectHistCreatedBy 
	   * @param associatedObjectHistCreatedBy The associatedObjectHistCreatedBy to set
	   */
	  public void setAssociatedObjectHistCreatedBy(String associatedObjectHistCreatedBy) {
	    metaDataMap.put("AssociatedObjectHistCreatedBy", associatedObjectHistCreatedBy);
	    this.associatedObjectHistCreatedBy = associatedObjectHistCreatedBy;
	  }

	  /**
	   * Gets the associatedObjectHistCreateDate 
	   * @return Returns a String 
	   */
	  public String getAssociatedObjectHistCreateDate() {
	    return DWLFunctionUtils.getStringFromTimestamp(associatedObjectHistCreateDate);
	  }
	
	  /**
	   * Sets the associatedObjectHistCreateDate 
	   * @param associatedObjectHistCreateDt The associatedObjectHistCreateDate to set
	   */
	  public void setAssociatedObjectHistCreateDate(Timestamp associatedObjectHistCreateDt) {
	    metaDataMap.put("AssociatedObjectHistCreateDate", DWLFunctionUtils.getStringFromTimestamp(associatedObjectHistCreateDt));
	    this.associatedObjectHistCreateDate = associatedObjectHistCreateDt;
	  }
	  
	  /**
	   * Blank input is ignored and keeps the earlier value and map entry. Any other text must fit
	   * the yyyy-mm-dd hh:mm:ss[.f...] form of Timestamp.valueOf, or an IllegalArgumentException
	   * is thrown.
	   */
	  public void setAssociatedObjectHistCreateDate(String associatedObjectHistCreateDt) {
		  if(StringUtils.isNonBlank(associatedObjectHistCreateDt)){
			  setAssociatedObjectHistCreateDate(Timestamp.valueOf(associatedObjectHistCreateDt));
		  }
		  
	  }

	  /**
	   * Gets the associatedObjectHistEndDate 
	   * @return Returns a String 
	   */
	  public String getAssociatedObjectHistEndDate() {
	    return DWLFunctionUtils.getStringFromTimestamp(associatedObjectHistEndDate);
	  }
	
	  /**
	   * Sets the associatedObjectHistEndDate 
	   * @param associatedObjectHistEndDt The associatedObjectHistEndDate to set
	   */
	  public void setAssociatedObjectHistEndDate(Timestamp associatedObjectHistEndDt) {
	    metaDataMap.put("AssociatedObjectHistEndDate", DWLFunctionUtils.getStringFromTimestamp(associatedObjectHistEndDt));
	    this.associatedObjectHistEndDate = associatedObjectHistEndDt;
	  }
	  
	  /**
	   * Same rules as the create-date string setter: blank input is ignored, and anything else
	   * goes through Timestamp.valueOf and the Timestamp setter.
	   */
	  public void setAssociatedObjectHistEndDate(String associatedObjectHistEndDt) {
		  if(StringUtils.isNonBlank(associatedObjectHistEndDt)){
			  setAssociatedObjectHistEndDate(Timestamp.valueOf(associatedObjectHistEndDt));
		  }
		  
	  }


	  /**
	   * Gets the associatedObjectHistoryIdPK 
	   * @return Returns a String 
	   */
	  public String getAssociatedObjectHistoryIdPK() {
	    return DWLFunctionUtils.getStringFromLong(associatedObjectHistoryIdPK);
	  }
	
	  /**
	   * Sets the associatedObjectHistoryIdPK 
	   * @param associatedObjectHistoryIdPK The associatedObjectHistoryIdPK to set
	   */
	  public void setAssociatedObjectHistoryIdPK(Long associatedObjectHistoryIdPK) {
	    metaDataMap.put("AssociatedObjectHistoryIdPK", DWLFunctionUtils.getStringFromLong(associatedObjectHistoryIdPK));
	    this.associatedObjectHistoryIdPK = associatedObjectHistoryIdPK;
	  }
	  
	  

	  /**
	   * Runs the base business-key validation first, then adds checks only when the context
	   * carries a CustomValidation property. Without that property the context's status is
	   * returned with nothing added here.
	   */
	  @Override
	  public DWLStatus validateBusinessKey(BusinessKeyValidationContext validationContext) 
			  throws DWLBaseException, Exception {
		  super.validateBusinessKey(validationContext);
		  
		  if(validationContext.getProperty("CustomValidation") != null){
		      DWLAdminSQLInput[] input = null;
		      switch(validationContext.getValidationType()){
			      case ADD:
			  		// Checked only when all three key parts are present. An active row (expiry_dt
			  		// null) with the same data association, application and group blocks the add
			  		// with 12087, unless this object carries its own expiry date.
			  		if(!isEmpty(getDataAssociationId()) && !isEmpty(getApplication()) && !isEmpty(getGroupName())){
						input = new DWLAdminSQLInput[3];
						input[0] = new DWLAdminSQLInput( 1,new Long(getDataAssociationId()),Types.BIGINT);
						input[1] = new DWLAdminSQLInput( 2,getApplication(),Types.VARCHAR);
						input[2] = new DWLAdminSQLInput( 3,getGroupName(),Types.VARCHAR);
						if(DWLAdminValidatorROV.isRecordExist(validationContext.getStatus(),
								"select assoc_obj_id,application, group_name from associatedobject where " +
								"data_assoc_id=? and application=? and group_name=? and expiry_dt is null", 
								input, getControl())){
							if(this.getExpiryDate() == null){
								addError(validationContext.getStatus(), "113", "12087", "FVERR");
							}
						}
			  		}
			      	return validationContext.getStatus();
			      case UPDATE:
			    	// Under the same three-part precondition, the decision goes to
			    	// canUpdateAssociatedObject with this object's expiry date and id. Its result
			    	// is stored in the inherited status field, while the method returns the
			    	// context's status.
			    	if(!isEmpty(getDataAssociationId()) && !isEmpty(getApplication()) && !isEmpty(getGroupName())){
				  		input = new DWLAdminSQLInput[3];
				  		input[0] = new DWLAdminSQLInput( 
				  				1,new Long(getDataAssociationId()),Types.BIGINT);
				  		input[1] = new DWLAdminSQLInput(2,getApplication(), Types.VARCHAR);
				  		input[2] = new DWLAdminSQLInput(3,getGroupName(),Types.VARCHAR);
				  		String sql = "select assoc_obj_id,application, group_name from associatedobject " +
				  				"where data_assoc_id=? and application=? and " +
				  				"group_name=? and expiry_dt is null";
				  		this.status = DWLAdminValidatorROV.canUpdateAssociatedObject(validationContext.getStatus(), 
				  				sql, input,getExpiryDate(), getAssociatedObjectId(), getControl());
			    	}
			    	return validationContext.getStatus();
			      // GENERAL and any other validation type add no checks here.
			      case GENERAL:
			      default:
			    	  return validationContext.getStatus();
		      }
		  } else {
			  return validationContext.getStatus();
		  }
		  
	  }
	  
}
