package com.dalmeto.base.admin.services.rov.obj;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.rov.component.DWLAdminValidatorROV;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVRule;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.ConstraintTypeBObj;
import com.ibm.mdm.common.codetype.obj.FailActionTypeBObj;
import com.ibm.mdm.common.codetype.obj.OperandTypeBObj;
import com.ibm.mdm.common.codetype.obj.OperatorTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Business object for an entitlement constraint. Each attribute is kept both in a typed field and
 * as a string in metaDataMap, and every setter writes both, so a new attribute needs a map key in
 * init and a setter that updates the two together.
 */
public class DWLEntitlementConstraintBObj extends DWLAdminCommon {

	protected Long constraintId = null;
	protected Long entitlementId;
    protected String constraintName;
    protected String constraintDescription;
    protected Long operatorType;
    protected String operatorValue;
    protected Long rhsOperandType;
    protected String rhsOperandValue;
    protected String negateResultIndicator;
    protected Long failActionType;
    protected String failActionValue;
    protected String errorMessageId;    
    protected String activeIndicator;
    protected String application;
    protected String groupName;
    protected String elementName;
	protected String lastUpdateUser;
	protected java.sql.Timestamp lastUpdateDate;
	protected Long extensionSetId;
    protected Long constraintType;
    protected String constraintValue;
    
    
    /**
     * Holds DWLConstraintParameterBObj elements and stays null until the first add or set.
     * Validation casts each element, so an element of another type fails with a
     * ClassCastException.
     */
    protected Vector vecDWLConstraintParameterBObj;
    
    /**
     * Set when a null or empty last update date string is given, and read by validateUpdate.
     */
    protected boolean useNullLastUpdateDateValidation = false;
    /**
     * Cleared when a date string is rejected with internal validation enabled, and read at level 1
     * of validation.
     */
    protected boolean isValidLastUpdateDate = true;

  private String entitlementConstraintHistActionCode;

  private String entitlementConstraintHistCreatedBy;

  private Timestamp entitlementConstraintHistCreateDate;

  private Timestamp entitlementConstraintHistEndDate;

  private Long entitlementConstraintHistoryIdPK;
  /**
   * DWLEntitlementConstraintBObj default constructor
   */
  public DWLEntitlementConstraintBObj() {
    super();
    init();
  }
  /**
   * init method initializes the metaDataMap
   */
  private void init() {
    // Every attribute is registered with a null value, so the map lists all keys before any setter
    // runs. Keys must match the ones the setters write exactly, for example "RHSOperandType" with
    // its upper-case prefix.
    metaDataMap.put("ConstraintId",null);
    metaDataMap.put("EntitlementId", null);
    metaDataMap.put("ConstraintName", null);
    metaDataMap.put("ConstraintDescription", null);
    metaDataMap.put("OperatorType", null);
    metaDataMap.put("OperatorValue", null);
    metaDataMap.put("RHSOperandType", null);
    metaDataMap.put("RHSOperandValue", null);
    metaDataMap.put("NegateResultIndicator", null);
    metaDataMap.put("FailActionType", null);
    metaDataMap.put("FailActionValue", null);
    metaDataMap.put("ErrorMessageId", null);
    metaDataMap.put("ActiveIndicator", null);
    metaDataMap.put("Application", null);
    metaDataMap.put("GroupName", null);
    metaDataMap.put("ElementName", null);
    metaDataMap.put("LastUpdateUser", null);
    metaDataMap.put("LastUpdateDate", null);
    metaDataMap.put("ExtensionSetId", null);
    metaDataMap.put("ConstraintType", null);
    metaDataMap.put("ConstraintValue", null);
    
    metaDataMap
    .put("EntitlementConstraintHistActionCode",
         null);
    metaDataMap.put("EntitlementConstraintHistCreateDate",
                    null);
    metaDataMap.put("EntitlementConstraintHistCreatedBy",
                    null);
    metaDataMap.put("EntitlementConstraintHistEndDate",
                    null);
    metaDataMap.put("EntitlementConstraintHistoryIdPK",
                    null);
  }
    /**
     * This method sets the constraintId from a Long.
     * Its String form is then set in the metaDataMap.
     * @param constraintId
     */
    public void setConstraintId(Long constraintId) {
        metaDataMap.put("ConstraintId",DWLFunctionUtils.getStringFromLong(constraintId));
        this.constraintId = constraintId;
    }
    /**
     * @param constraintId
            The value of constraintId is set as is in the metaDataMap.
     * @exception java.lang.NumberFormatException
     */
    public void setConstraintId(String constraintId)
            throws java.lang.NumberFormatException {
        // The map keeps the string as passed, while getConstraintId renders it from the parsed
        // Long, so the two can differ in form.
        metaDataMap.put("ConstraintId",constraintId);
        this.constraintId = DWLFunctionUtils.getLongFromString(constraintId);
    }
    /**
     * getConstraintId method has as return type a String whose value is the converted Long designating the id of the constraint
     * getConstraintId method has no parameters.
     */
    public String getConstraintId() {
        return DWLFunctionUtils.getStringFromLong(constraintId);
    }
    /**
     * This method sets the entitlementId from a Long.
     * Its String form is then set in the metaDataMap.
     * @param entitlementId
     */
    public void setEntitlementId(Long entitlementId) {
        metaDataMap.put("EntitlementId",DWLFunctionUtils.getStringFromLong(entitlementId));
        this.entitlementId = entitlementId;
    }
    /**
     * This method sets the entitlementId from a String.
     * @param entitlementId
            The String value is set as is in the metaDataMap and
            converted to Long.
     * @exception java.lang.NumberFormatException
     */
    public void setEntitlementId(String entitlementId)
            throws java.lang.NumberFormatException {
        // As in setConstraintId(String), the map keeps the raw string while the getter renders it
        // from the parsed Long.
        metaDataMap.put("EntitlementId", entitlementId);
        this.entitlementId = DWLFunctionUtils.getLongFromString(entitlementId);
    }
    /**
     * getEntitlementId method has as return type a String whose value is the converted Long
     * designating the id for the Entitlement
     * getEntitlementId method has no parameters.
     */
    public String getEntitlementId() {
        return DWLFunctionUtils.getStringFromLong(entitlementId);
    }
    /**
     * This method sets the constraintName. It is then set in the metaDataMap.
     * @param constraintName
     */
    public void setConstraintName(String constraintName) {
        metaDataMap.put("ConstraintName", constraintName);
        this.constraintName = constraintName;
    }
    /**
     * getConstraintName method has as return type a String whose value is String designating the constraintName
     * getConstraintName method has no parameters.
     */
    public String getConstraintName() {
        return constraintName;
    }
    /**
     * This method sets the constraint Description
     * @param constraintDescription
     */
    public void setConstraintDescription(String constraintDescription) {
        metaDataMap.put("ConstraintDescription", constraintDescription);
        this.constraintDescription = constraintDescription;
    }
    /**
     * getConstraintDescription method has as return type a String whose value is String designating the description of the constraint
     * getConstraintDescription method has no parameters.
     */
    public String getConstraintDescription() {
        return constraintDescription;
    }
    /**
     * This method sets the operator Type
     * @param operatorType
     */
    public void setOperatorType(Long operatorType) {
        metaDataMap.put("OperatorType", DWLFunctionUtils.getStringFromLong(operatorType));
        this.operatorType = operatorType;
    }
    /**
     * This method sets the operator Type
     * @param operatorType
          The String value is set as is in the metaDataMap and converted to Long.
     * @exception java.lang.NumberFormatException
     */
    public void setOperatorType(String operatorType) throws java.lang.NumberFormatException {
        // The type setters taking a String follow the same split: raw text in the map, parsed Long
        // in the field.
        metaDataMap.put("OperatorType", operatorType);
        this.operatorType = DWLFunctionUtils.getLongFromString(operatorType);
    }
    /**
     * getOperatorType method has as return type a String whose value is the converted Long
     * designating the operator type of the constraint
     * getOperatorType method has no parameters.
     */
    public String getOperatorType() {
        return DWLFunctionUtils.getStringFromLong(operatorType);
    }
    /**
     * This method sets the operatorValue
     * @param operatorValue
     */
    public void setOperatorValue(String operatorValue) {
        metaDataMap.put("OperatorValue", operatorValue);
        this.operatorValue = operatorValue;
    }
    /**
     * getOperatorValue method has as return type a String whose value is String designating the operator value of the constraint
     * getOperatorValue method has no parameters.
     */
    public String getOperatorValue() {
        return operatorValue;
    }
    /**
     * This method sets the rhsOperandType
     * @param rhsOperandType
     */
    public void setRHSOperandType(Long rhsOperandType) {
        metaDataMap.put("RHSOperandType", DWLFunctionUtils.getStringFromLong(rhsOperandType));
        this.rhsOperandType = rhsOperandType;
    }
    /**
     * This method sets the rhsOperandType
     * @param rhsOperandType
          The String value is set as is in the metaDataMap and converted to Long.
     * @exception java.lang.NumberFormatException
     */
    public void setRHSOperandType(String rhsOperandType) throws java.lang.NumberFormatException {
        metaDataMap.put("RHSOperandType", rhsOperandType);
        this.rhsOperandType = DWLFunctionUtils.getLongFromString(rhsOperandType);
    }
    /**
     * getRHSOperandType method has as return type a String whose value is the converted Long
     * designating the right hand side operand type of the constraint
     * getRHSOperandType method has no parameters.
     */
    public String getRHSOperandType() {
        return DWLFunctionUtils.getStringFromLong(rhsOperandType);
    }
    /**
     * This method sets the rhsOperandValue
     * @param rhsOperandValue
     */
    public void setRHSOperandValue(String rhsOperandValue) {
        metaDataMap.put("RHSOperandValue", rhsOperandValue);
        this.rhsOperandValue = rhsOperandValue;
    }
    /**
     * getRHSOperandValue method has as return type a String whose value is String designating the right hand side operand value of the constraint
     * getRHSOperandValue method has no parameters.
     */
    public String getRHSOperandValue() {
        return rhsOperandValue;
    }
    /**
     * This method sets the negateResultIndicator
     * @param negateResultIndicator
     */
    public void setNegateResultIndicator(String negateResultIndicator) {
        metaDataMap.put("NegateResultIndicator", negateResultIndicator);
        this.negateResultIndicator = negateResultIndicator;
    }
    /**
     * getNegateResultIndicator method has as return type a String whose value is String designating the negate result indicator of the constraint
     * getNegateResultIndicator method has no parameters.
     */
    public String getNegateResultIndicator() {
        return negateResultIndicator;
    }
    /**
     * This method sets the failActionType
     * @param failActionType
     */
    public void setFailActionType(Long failActionType) {
        metaDataMap.put("FailActionType", DWLFunctionUtils.getStringFromLong(failActionType));
        this.failActionType = failActionType;
    }
    /**
     * This method sets the failActionType
     * @param failActionType
          The String value is set as is in the metaDataMap and converted to Long.
     * @exception java.lang.NumberFormatException
     */
    public void setFailActionType(String failActionType) throws java.lang.NumberFormatException {
        metaDataMap.put("FailActionType", failActionType);
        this.failActionType = DWLFunctionUtils.getLongFromString(failActionType);
    }
    /**
     * getFailActionType method has as return type a String whose value is the converted Long
     * designating the fail action type of the constraint
     * getFailActionType method has no parameters.
     */
    public String getFailActionType() {
        return DWLFunctionUtils.getStringFromLong(failActionType);
    }
    /**
     * This method sets the failActionValue
     * @param failActionValue
     */
    public void setFailActionValue(String failActionValue) {
        metaDataMap.put("FailActionValue", failActionValue);
        this.failActionValue = failActionValue;
    }
    /**
     * getFailActionValue method has as return type a String whose value is String designating the fail action value of the constraint
     * getFailActionValue method has no parameters.
     */
    public String getFailActionValue() {
        return failActionValue;
    }
    /**
     * This method sets the error Message Id
     * @param errorMessageId
     */
    public void setErrorMessageId(String errorMessageId) {
        metaDataMap.put("ErrorMessageId", errorMessageId);
        this.errorMessageId = errorMessageId;
    }
    /**
     * getErrorMessageId method has as return type a String whose value is String designating the 
     * errorMessageId of the constraint
     * getErrorMessageId method has no parameters.
     */
    public String getErrorMessageId() {
        return errorMessageId;
    }
    /**
     * This method sets the active Indicator
     * @param activeIndicator
     */
    public void setActiveIndicator(String activeIndicator) {
        metaDataMap.put("ActiveIndicator", activeIndicator);
        this.activeIndicator = activeIndicator;
    }
    /**
     * getActiveIndicator method has as return type a String whose value is String designating the 
     * activeIndicator of the constraint
     * getActiveIndicator method has no parameters.
     */
    public String getActiveIndicator() {
        return activeIndicator;
    }
    /**
     * This method sets the application of the constraint
     * @param application
     */
    public void setApplication(String application) {
        metaDataMap.put("Application", application);
        
        // Empty is stored as null so the all-or-none check in getValidationStatus treats "" as
        // absent. The map still keeps "" as given.
        if (application != null && !application.equals("")) {
            this.application = application;
        } else {
            this.application = null;
        }
        
    }
    /**
     * getApplication method has as return type a String whose value is String designating the application for the constraint
     * getApplication method has no parameters.
     */
    public String getApplication() {
        return application;
    }
    /**
     * This method sets the group name
     * @param groupName
     */
    public void setGroupName(String groupName) {
        metaDataMap.put("GroupName", groupName);
        
        // Same empty-to-null rule as setApplication. The map keeps the input as given.
        if (groupName != null && !groupName.equals("")) {
            this.groupName = groupName;
        } else {
            this.groupName = null;
        }
        
    }
    /**
     * getGroupName method has as return type a String whose value is String designating the group Name
     * getGroupName method has no parameters.
     */
    public String getGroupName() {
        return groupName;
    }
    /**
     * This method sets the element name
     * @param elementName
     */
    public void setElementName(String elementName) {
        metaDataMap.put("ElementName", elementName);
        
        // Same empty-to-null rule as setApplication. The map keeps the input as given.
        if (elementName != null && !elementName.equals("")) {
            this.elementName = elementName;
        } else {
            this.elementName = null;
        }
        
    }
    /**
     * getElementName method has as return type a String whose value is String designating the element Name
     * getElementName method has no parameters.
     */
    public String getElementName() {
        return elementName;
    }
    /**
     * setLastUpdateUser method sets the lastUpdateUser of this constraint.
     * @param lastUpdateUser
     */
    public void setLastUpdateUser(String lastUpdateUser) {
        metaDataMap.put("LastUpdateUser", lastUpdateUser);
        this.lastUpdateUser = lastUpdateUser;
    }
    /**
     * getLastUpdateUser method has as return type a String object containing the value of the lastUpdateUser of this constraint.
     * getLastUpdateUser method has no parameters.
     */
    public String getLastUpdateUser() {
        return lastUpdateUser;
    }
    /**
     * setLastUpdateDate method sets the lastUpdateDate of this constraint.
     * @param lastUpdateDate
     */
    public void setLastUpdateDate(Timestamp lastUpdateDate) {
        // The map holds the rendered form of the timestamp, and null gives whatever
        // getStringFromTimestamp returns for null.
        metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
        this.lastUpdateDate = lastUpdateDate;
    }
    /**
     * setLastUpdateDate method sets the lastUpdateDate of this constraint.
     * @param lastUpdateDate
     */
    public void setLastUpdateDate(String lastUpdateDate) throws Exception {
        metaDataMap.put("LastUpdateDate", lastUpdateDate);
        
        if (lastUpdateDate != null && !lastUpdateDate.equals("")) {
            if (DWLDateValidator.validates(lastUpdateDate)) {
                this.lastUpdateDate = DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate);
                // The parsed timestamp is rendered back into the map, so the map holds the same
                // text getLastUpdateDate returns, which may differ in form from the input.
                metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(this.lastUpdateDate));
            } else if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()) {
                isValidLastUpdateDate = false;
                this.lastUpdateDate = null;
                // The map entry is blanked rather than left as the rejected text, so readers of
                // the map see no date.
                metaDataMap.put("LastUpdateDate", "");
            }
        } else {
            this.lastUpdateDate = null;
            useNullLastUpdateDateValidation = true;
        }
    }
    /**
     * getLastUpdateDate method has as return type a String containing the value of the lastUpdateDate of this constraint.
     * getLastUpdateDate method has no parameters.
     */
    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate);
    }    
    /**
     * @param extensionSetId - Holds value of extension set Id.
     */
    public void setExtensionSetId(Long extensionSetId) {
        metaDataMap.put("ExtensionSetId", DWLFunctionUtils.getStringFromLong(extensionSetId));
        this.extensionSetId = extensionSetId;
    }
    /**
     * @param extensionSetId - Holds value of extension set Id.
     * @exception java.lang.NumberFormatException
     */
    public void setExtensionSetId(String extensionSetId) throws java.lang.NumberFormatException {
        metaDataMap.put("ExtensionSetId", extensionSetId);
        this.extensionSetId = DWLFunctionUtils.getLongFromString(extensionSetId);
    }
    /**
     * @return String - Returns value of extensionSetId.
     */
    public String getExtensionSetId() {
        return DWLFunctionUtils.getStringFromLong(extensionSetId);
    }
    /**
     * This method sets the constraintType from a Long. Its String form is then set in the metaDataMap.
     * @param constraintType
     */
    public void setConstraintType(Long constraintType) {
        metaDataMap.put("ConstraintType",DWLFunctionUtils.getStringFromLong(constraintType));
        this.constraintType = constraintType;
    }
    /**
     * @param constraintType
            The value of constraintType is set as is in the metaDataMap.
     * @exception java.lang.NumberFormatException
     */
    public void setConstraintType(String constraintType) throws java.lang.NumberFormatException {
        metaDataMap.put("ConstraintType",constraintType);
        this.constraintType = DWLFunctionUtils.getLongFromString(constraintType);
    }
    /**
     * getConstraintType method has as return type a String whose value is the converted Long
     * designating the type of the constraint
     * getConstraintType method has no parameters.
     */
    public String getConstraintType() {
        return DWLFunctionUtils.getStringFromLong(constraintType);
    }
    /**
     * @param constraintValue - Holds the constraint value.
     */
    public void setConstraintValue(String constraintValue) {
        metaDataMap.put("ConstraintValue", constraintValue);
        this.constraintValue = constraintValue;
    }
    /**
     * @return String - Returns value of ConstraintValue.
     */
    public String getConstraintValue() {
        return constraintValue;
    }  
    /**
     * @param newDWLConstraintParameterBObj - Holds DWLConstraintParameterBObj.
     */
    public void setDWLConstraintParameterBObj(DWLConstraintParameterBObj newDWLConstraintParameterBObj) {
		// Appends rather than replaces. The vector is created on first use.
		if (vecDWLConstraintParameterBObj == null) {
			vecDWLConstraintParameterBObj = new Vector();
		}
		vecDWLConstraintParameterBObj.addElement(newDWLConstraintParameterBObj);
    }
    /**
     * @param items - Holds vector value of DWLConstraintParameterBObj.
     */
    public void setItemsDWLConstraintParameterBObj(Vector items) {
		// Replaces the whole list, and null clears it. Validation skips a null list.
		vecDWLConstraintParameterBObj = items;
    }
    /**
     * @return Vector - Returns vector value of DWLConstraintParameterBObj.
     */
    public Vector getItemsDWLConstraintParameterBObj() {
		// Returns the held vector itself, so changes made through it affect this object.
		return vecDWLConstraintParameterBObj;
    }     
    
    /**
     * @argument The level that a particular component is validated.  1 - Basic
     * component validation. 2 - Component validation that includes associated 
     * components.
     * @argument status
     * @return DWLStatus
     * @exception Exception - Base exception of all exceptions.
     */
    @Override
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {

        /*
         * DWLConstraintParameterBObj validations
         */
		if(level == 1)	{
			// Parameters are validated only at level 1. A null list or null elements are skipped
			// without error.
			if ( vecDWLConstraintParameterBObj != null) {
				for ( int i = 0; i < vecDWLConstraintParameterBObj.size(); i++ ) {
					DWLConstraintParameterBObj constraintParam = (DWLConstraintParameterBObj) vecDWLConstraintParameterBObj.elementAt(i);
					if ( constraintParam != null ) {
						// status is reassigned from each call, so errors from every parameter
						// build up on the one object returned to the caller.
						status = constraintParam.validateAdd(level, status);
						// The mark goes into each parameter's own control map, after its
						// validateAdd has run.
						constraintParam.getControl().put("validated", "true");
					}
				}
			}				
		}

        // Business key validation runs only at level 2, both here and in validateUpdate.
        if (level == 2) {
			// Business Key Validation
			status = validateBusinessKey(new BusinessKeyValidationContext(this,
					status, BusinessKeyValidationType.ADD));
        }

		status = super.validateAdd(level, status);
		
		// getValidationStatus runs last, after the superclass check, for both add and update.
		status = getValidationStatus(level, status);

		/*
         * Return the validation status to the caller.
         */
        return status;
    }
	/**
	 * @argument The level that a particular component is validated.  1 - Basic
	 * component validation. 2 - Component validation that includes associated 
	 * components.
	 * @argument status
	 * @return DWLStatus
	 * @exception Exception - Base exception of all exceptions.
	 */
	@Override
	public DWLStatus validateUpdate(int level, DWLStatus status)
		throws Exception {

		// This check runs before the level checks. The 12073 error is added on every call to
		// validateUpdate, at level 1 and at level 2, whenever a blank last update date was set.
		if (useNullLastUpdateDateValidation) {
			// Every error in this class uses component type 112 and error type FVERR; only the
			// reason code differs.
			DWLError error = new DWLError();
			error.setComponentType(new Long("112"));
			error.setReasonCode(new Long("12073"));
			error.setErrorType("FVERR");
			status.addError(error);
		}
		
		if (level == 1) {
			// getConstraintId returns null when no id was set. An update without an id gets 12048,
			// and an id not found in ENTITLECONSTRAINT gets 12050.
			if (getConstraintId() != null
				&& !getConstraintId().equals("")) {
				if (!DWLAdminValidatorROV.isValid(
					getConstraintId(),
					"SELECT ENTITLE_CONSTR_ID FROM ENTITLECONSTRAINT WHERE ENTITLE_CONSTR_ID = ?",
					"entitle_constr_id",
					status,
					this.getControl())) {

					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12050"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12048"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
			
			/*
			 * DWLConstraintParameterBObj validations
			 */
			if ( vecDWLConstraintParameterBObj != null) {
				for ( int i = 0; i < vecDWLConstraintParameterBObj.size(); i++ ) {
					DWLConstraintParameterBObj constraintParam = (DWLConstraintParameterBObj) vecDWLConstraintParameterBObj.elementAt(i);
					if ( constraintParam != null ) {
						// Parameters that already carry an id are validated as updates, and those
						// without one as adds. A new parameter sent with an update therefore gets
						// add validation.
						if (StringUtils.isNonBlank(constraintParam.getConstraintParameterId())) {
							status = constraintParam.validateUpdate(level, status);
						} else {
							status = constraintParam.validateAdd(level, status);
						}
						// Only non-null parameters that went through validation are marked. Null
						// elements are skipped and get no mark.
						constraintParam.getControl().put("validated", "true");
					}
				}
			}				
			
		}
		if (level == 2) {
		
			// Business Key Validation
			status = validateBusinessKey(new BusinessKeyValidationContext(this, status,
					BusinessKeyValidationType.UPDATE));

		}

		status = super.validateUpdate(level, status);

		status = getValidationStatus(level, status);

		/*
		 * Return the validation status to the caller.
		 */
		return status;

	}
	/**
	 * Shared by validateAdd and validateUpdate, and called after the superclass validation. Level
	 * 1 checks this constraint's own fields, and level 2 checks that the referenced entitlement
	 * exists. Code lookups can fill in a missing type or value through the setters, so this method
	 * changes the object and its metaDataMap as well as the status.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			CodeTypeComponentHelper ctHelper = DWLClassFactory.getCodeTypeComponentHelper();
			// throws when the control carries no numeric language id
			new Long((String) getControl().get("langId"));
		
			// Each type and value pair follows one rule. A type with a blank value fills the value
			// with the code's name. No type with a value looks the type up by that value. Both
			// given must form an active pair. Fail action and constraint type accept neither being
			// set, while operand and operator report an error for that case.
			if (getFailActionType() != null && (getFailActionValue() == null || getFailActionValue().trim().equals(""))) {
				FailActionTypeBObj cdFailActionTpEObj =
				 	(FailActionTypeBObj) ctHelper.getCodeTypeByCode(
				 		"CdFailActionTp",
						null,
						getFailActionType(),
						getControl());
			
				if (cdFailActionTpEObj!= null) {
					// Filling the value through the setter also writes it to metaDataMap.
					setFailActionValue(cdFailActionTpEObj.getname());
				} else {
					// invalid code for error id 12030
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12030"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else if (getFailActionType() == null && getFailActionValue() != null) {
				FailActionTypeBObj cdFailActionTpEObj =
					(FailActionTypeBObj) ctHelper.getCodeTypeByValue(
					"CdFailActionTp",
						null,
						getFailActionValue(),
						getControl());
			
				if (cdFailActionTpEObj!= null) {
					// The code found by value goes through the String setter, which stores it in
					// the map and parses it to Long.
					setFailActionType(cdFailActionTpEObj.gettp_cd());
				} else {
					// invalid code for error id 12031
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12031"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else if(getFailActionType() != null && getFailActionValue() != null && getFailActionValue().trim().length() > 0) {
				if (!ctHelper.isCodeValuePairValid("CdFailActionTp", null, getFailActionType(), new String[]{getFailActionValue()}, "ACTIVE", getControl())) {
					// invalid code for error id 12032
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12032"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			}
						
			// Unlike the fail action, the operand needs a type or a non-blank value. A blank value
			// with no type fails here instead of being looked up by value.
			if (getRHSOperandType() == null && (getRHSOperandValue() == null || getRHSOperandValue().trim().equals(""))) {
				// neither operand type nor value given, error id 12033
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12033"));
				error.setErrorType(
					"FVERR");
				status.addError(error);
			} else if (getRHSOperandType() != null && (getRHSOperandValue() == null || getRHSOperandValue().trim().equals(""))) {
				OperandTypeBObj cdOperandTpEObj =
					(OperandTypeBObj) ctHelper.getCodeTypeByCode(
					"CdOperandTp",
						null,
						getRHSOperandType(),
						getControl());
			
				if (cdOperandTpEObj!= null) {
					setRHSOperandValue(cdOperandTpEObj.getname());
				} else {
					// invalid code for error id 12034
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12034"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else if (getRHSOperandType() == null && getRHSOperandValue() != null) {
				OperandTypeBObj cdOperandTpEObj =
					(OperandTypeBObj) ctHelper.getCodeTypeByValue(
					"CdOperandTp",
						null,
						getRHSOperandValue(),
						getControl());
			
				if (cdOperandTpEObj!= null) {
					setRHSOperandType(cdOperandTpEObj.gettp_cd());
				} else {
					// invalid code for error id 12035
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12035"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else if(getRHSOperandType() != null && getRHSOperandValue() != null && getRHSOperandValue().trim().length() > 0) {
				if (!ctHelper.isCodeValuePairValid("CdOperandTp", null, getRHSOperandType(), new String[]{getRHSOperandValue()}, "ACTIVE", getControl())) {
					// invalid code for error id 12036
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12036"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			}
			
			// Same rule as the operand: with neither an operator type nor a non-blank value, 12037
			// is added.
			if (getOperatorType() == null && (getOperatorValue() == null || getOperatorValue().trim().equals(""))) {
				// neither operator type nor value given, error id 12037
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12037"));
				error.setErrorType(
					"FVERR");
				status.addError(error);
			} else if (getOperatorType() != null && (getOperatorValue() == null || getOperatorValue().trim().equals(""))) {
				OperatorTypeBObj cdOperatorTpEObj =
					(OperatorTypeBObj) ctHelper.getCodeTypeByCode(
						"CdOperatorTp",
						null,
						getOperatorType(),
						getControl());
			
				if (cdOperatorTpEObj!= null) {
					setOperatorValue(cdOperatorTpEObj.getname());
				} else {
					// invalid code for error id 12038
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12038"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else if (getOperatorType() == null && getOperatorValue() != null) {
				OperatorTypeBObj cdOperatorTpEObj =
					(OperatorTypeBObj) ctHelper.getCodeTypeByValue(
						"CdOperatorTp",
						null,
						getOperatorValue(),
						getControl());
			
				if (cdOperatorTpEObj!= null) {
					setOperatorType(cdOperatorTpEObj.gettp_cd());
				} else {
					// invalid code for error id 12039
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12039"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else if(getOperatorType() != null && getOperatorValue() != null && getOperatorValue().trim().length() > 0) {
				if (!ctHelper.isCodeValuePairValid("CdOperatorTp", null, getOperatorType(), new String[]{getOperatorValue()}, "ACTIVE", getControl())) {
					// invalid code for error id 12040
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12040"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			}
			// As with the fail action, constraint type and value may both be absent, and no error
			// is raised then.
			if (getConstraintType() != null && (getConstraintValue() == null || getConstraintValue().trim().equals(""))) {
				ConstraintTypeBObj cdConstraintTpEObj =
					(ConstraintTypeBObj) ctHelper.getCodeTypeByCode(
					"CdConstraintTp",
						null,
						getConstraintType(),
						getControl());

				if (cdConstraintTpEObj!= null) {
					setConstraintValue(cdConstraintTpEObj.getname());
				} else {
					// invalid code for error id 12042
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12042"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else if (getConstraintType() == null && getConstraintValue() != null) {
				ConstraintTypeBObj cdConstraintTpEObj =
					(ConstraintTypeBObj) ctHelper.getCodeTypeByValue(
					"CdConstraintTp",
						null,
						getConstraintValue(),
						getControl());
			
				if (cdConstraintTpEObj!= null) {
					setConstraintType(cdConstraintTpEObj.gettp_cd());
				} else {
					// invalid code for error id 12043
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12043"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			} else if(getConstraintType() != null && getConstraintValue() != null && getConstraintValue().trim().length() > 0) {
				if (!ctHelper.isCodeValuePairValid("CdConstraintTp", null, getConstraintType(), new String[]{getConstraintValue()}, "ACTIVE", getControl())) {
					// invalid code for error id 12044
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12044"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			}
			
			// The extension set is optional. When given, it must exist in EXTENSIONSET, otherwise
			// 12046 is added.
			if (getExtensionSetId() != null && getExtensionSetId().length() > 0) {
				if (!DWLAdminValidatorROV.isValid(
					getExtensionSetId(),
					"SELECT EXTENSION_SET_ID FROM EXTENSIONSET WHERE EXTENSION_SET_ID = ?",
					"extension_set_id",
					status,
					getControl())) {
		
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12046"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
				}
			}
			/*
			 * It is optional that the application, group name, and element
			 * name be specified. However, if one is specified, then the other
			 * two must to be specified.
			 * 
			 * Otherwise the application, group name and element name must
			 * together pass the group validation.
			 */
			if (getApplication() != null
				&& (getGroupName() == null || getElementName() == null)) {
				// Only the first missing-partner error is reported. With only an application set,
				// 12061 is added but not 12062 or 12063.
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12061"));
				error.setErrorType(
					"FVERR");
				status.addError(error);
		
			} else if (
				getGroupName() != null
					&& (getApplication() == null || getElementName() == null)) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12062"));
				error.setErrorType(
					"FVERR");
				status.addError(error);
		
			} else if (
				getElementName() != null
					&& (getApplication() == null || getGroupName() == null)) {
		
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12063"));
				error.setErrorType(
					"FVERR");
				status.addError(error);
		
			} else if (getApplication() != null) {
		
				// All three are given here; none given is allowed and skips the group check.
				if (!DWLAdminValidatorROV.isValidGroup(getApplication(),getGroupName(),getElementName(), status, getControl())) {
		
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12059"));
					error.setErrorType(
						"FVERR");
					status.addError(error);
		
				}
			}
			// A name of only blanks fails the same way as a missing one.
			if (getConstraintName() == null ||
			getConstraintName().trim().equals("")) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12081"));
				error.setErrorType(
					"FVERR");
				status.addError(error);
			}
			
			// The flag is false only after setLastUpdateDate(String) rejected its input with
			// internal validation enabled.
			if (!isValidLastUpdateDate) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12012"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
			
			// Null is accepted. Otherwise only Y or N pass, in either case, so "y" passes and
			// "yes" fails.
			if (getActiveIndicator() != null && !getActiveIndicator().equalsIgnoreCase("Y") && !getActiveIndicator().equalsIgnoreCase("N")) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12047"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
			
			// Same Y or N rule as the active indicator, with its own reason code 12089.
			if (getNegateResultIndicator() != null && !getNegateResultIndicator().equalsIgnoreCase("Y") && !getNegateResultIndicator().equalsIgnoreCase("N")) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12089"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
		 }
	        
		if (level == 2) {
			// At level 2 the entitlement id is required (12002) and must match a row in
			// ENTITLEMENT (12009).
			if (getEntitlementId() != null
				&& !getEntitlementId().equals("")) {
				/*
				 * Validate the entitlement.
				 */
				if (getEntitlementId() != null
					&& getEntitlementId().length() > 0) {
					if (!DWLAdminValidatorROV.isValid(
						getEntitlementId(),
						"SELECT ENTITLEMENT_ID FROM ENTITLEMENT WHERE ENTITLEMENT_ID = ?",
						"entitlement_id",
						status,
						this.getControl())) {
		
						DWLError error = new DWLError();
						error.setComponentType(new Long("112"));
						error.setReasonCode(new Long("12009"));
						error.setErrorType(
							"FVERR");
						status.addError(error);
					}
				}
			} else {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12002"));
				error.setErrorType("FVERR");
				status.addError(error);
        	}
		
		}
		return status;
	}
    
	/**
	 * Loads the stored state of this constraint into this object through the
	 * admin_component_rov_rule component. A failure to get the component is passed to
	 * DWLExceptionUtils.throwDWLBaseException together with this object's status and control.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		IDWLAdminComponentROVRule comp = null;
		try {
			comp =
				(IDWLAdminComponentROVRule) DWLClassFactory.getDWLComponent(
					"admin_component_rov_rule");
		} catch (Exception e) {

			DWLExceptionUtils.throwDWLBaseException(
				e, 
				new DWLBaseException(e.getMessage()),
				getStatus(),
				9L,
				"112",
				"UPDERR",
				"9999",
				getControl());
		}
		// Runs only after the component lookup above, and is passed this object so the loaded
		// state lands here.
		comp.loadBeforeImage(this);
	}
	/**
	 * @return String Returns the actionCode.
	 */
	public String getEntitlementConstraintHistActionCode() {
		return entitlementConstraintHistActionCode;
	}
	/**
	 * @param actionCode The actionCode to set.
	 */
	public void setEntitlementConstraintHistActionCode(String actionCode) {
		metaDataMap.put("EntitlementConstraintHistActionCode", actionCode);
		this.entitlementConstraintHistActionCode = actionCode;
	}
	/**
	 * @return String Returns the entitlementConstraintHistCreatedBy.
	 */
	public String getEntitlementConstraintHistCreatedBy() {
		return entitlementConstraintHistCreatedBy;
	}
	/**
	 * @param entitlementHistCreatedBy The entitlementConstraintHistCreatedBy to set.
	 */
	public void setEntitlementConstraintHistCreatedBy(String entitlementHistCreatedBy) {
		metaDataMap.put("EntitlementConstraintHistCreatedBy", entitlementHistCreatedBy);
		this.entitlementConstraintHistCreatedBy = entitlementHistCreatedBy;
	}
	/**
	 * @return String Returns the entitlementConstraintHistCreateDate.
	 */
	public String getEntitlementConstraintHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(entitlementConstraintHistCreateDate);
	}
	/**
	 * @param entitlementConstraintHistCreateDt The entitlementConstraintHistCreateDate to set.
	 */
	public void setEntitlementConstraintHistCreateDate(Timestamp entitlementConstraintHistCreateDt) {
		metaDataMap.put("EntitlementConstraintHistCreateDate", DWLFunctionUtils.getStringFromTimestamp(entitlementConstraintHistCreateDt));
		this.entitlementConstraintHistCreateDate = entitlementConstraintHistCreateDt;
	}
	/**
	 * @param entitlementConstraintHistCreateDt The entitlementConstraintHistCreateDate to set.
	 */
	public void setEntitlementConstraintHistCreateDate(String entitlementConstraintHistCreateDt) {
		// Blank input leaves the current date and its map entry unchanged. Otherwise the text must
		// match the Timestamp.valueOf form yyyy-[m]m-[d]d hh:mm:ss[.f...], or an
		// IllegalArgumentException is thrown.
		if (StringUtils.isNonBlank(entitlementConstraintHistCreateDt)) {
			setEntitlementConstraintHistCreateDate(Timestamp.valueOf(entitlementConstraintHistCreateDt));
		}
	}
	/**
	 * @return String Returns the entitlementConstraintHistEndDate.
	 */
	public String getEntitlementConstraintHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(entitlementConstraintHistEndDate);
	}
	/**
	 * @param entitlementConstraintHistEndDt The entitlementConstraintHistEndDate to set.
	 */
	public void setEntitlementConstraintHistEndDate(Timestamp entitlementConstraintHistEndDt) {
		metaDataMap.put("EntitlementConstraintHistEndDate", DWLFunctionUtils.getStringFromTimestamp(entitlementConstraintHistEndDt));
		this.entitlementConstraintHistEndDate = entitlementConstraintHistEndDt;
	}
	/**
	 * @param entitlementConstraintHistEndDt The entitlementConstraintHistEndDate to set.
	 */
	public void setEntitlementConstraintHistEndDate(String entitlementConstraintHistEndDt) {
		// Same rule as the String create date setter: blank input is ignored, and other text must
		// match the Timestamp.valueOf form.
		if (StringUtils.isNonBlank(entitlementConstraintHistEndDt)) {
			setEntitlementConstraintHistEndDate(Timestamp.valueOf(entitlementConstraintHistEndDt));
		}
	}
	/**
	 * @return String Returns the entitlementConstraintHistoryIdPK.
	 */
	public String getEntitlementConstraintHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(entitlementConstraintHistoryIdPK);
	}
	/**
	 * @param entitlementConstraintHistoryIdPK The entitlementConstraintHistoryIdPK to set.
	 */
	public void setEntitlementConstraintHistoryIdPK(Long entitlementConstraintHistoryIdPK) {
		metaDataMap.put("EntitlementConstraintHistoryIdPK", DWLFunctionUtils.getStringFromLong(entitlementConstraintHistoryIdPK));
		this.entitlementConstraintHistoryIdPK = entitlementConstraintHistoryIdPK;
	}	
}
