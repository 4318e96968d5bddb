/*
 * Holds one entitlement data record: an entitlement id, an associated data type and key, a
 * permission type/value pair, a data action type/value pair, start and end dates, last-update
 * audit fields and history fields. Every setter writes both the typed field and a string copy in
 * the inherited metaDataMap, and the String date setters also record format problems in flags
 * instead of throwing. validateAdd and validateUpdate first adjust those flags and defaults, then
 * call getValidationStatus, which adds FVERR errors to the passed DWLStatus and may fill in a
 * missing code or name from the code tables. populateBeforeImage loads the stored record through
 * the admin ROV rule component and throws if it cannot.
 */
package com.dalmeto.base.admin.services.rov.obj;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.rov.component.DWLAdminValidatorROV;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVRule;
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
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.DataActionTypeBObj;
import com.ibm.mdm.common.codetype.obj.PermissionTypeBObj;
import com.ibm.mdm.common.commonfeatures.ValidatorImpl;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;
import java.util.Vector;

public class DWLEntitlementDataBObj extends DWLAdminCommon {

	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2003, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Identifiers and code-type keys are held as Long but returned by the getters as strings, so
	 * validation compares them as strings.
	 */
	protected Long entitlementDataId;
	protected Long entitlementId;
	protected String associatedDataType; 
	protected Long associatedDataKey;
	protected Long permissionType;
	protected String permissionValue;
	protected Long dataActionType;
	protected String dataActionValue;
	protected Timestamp startDate;
	protected Timestamp endDate;
	protected String lastUpdateUser;
	protected Timestamp lastUpdateDate;
	protected Vector vecDWLAssociatedObjectBObj;

    // flags to identify if a null value was given for the various date fields.
    protected boolean useNullStartDateValidation = false;
    protected boolean useNullEndDateValidation = false;
    /**
     * Set when a null or blank last update date string is given; validateUpdate then adds error
     * 12073, so an update must carry a last update date.
     */
    protected boolean useNullLastUpdateDateValidation = false;

    // flags for tracking format of date strings for the corresponding date fields.
    protected boolean isValidStartDate = true;
    /**
     * Start true and become false only inside the String date setters, and only when the internal
     * validation config item is enabled; getValidationStatus turns each false flag into an error.
     */
    protected boolean isValidEndDate = true;
    protected boolean isValidLastUpdateDate = true;
    
    /**
     * History fields are only stored and mirrored into metaDataMap; no validation in this class
     * reads them.
     */
    private String entitlementDataHistActionCode;
	private String entitlementDataHistCreatedBy;
	private Timestamp entitlementDataHistCreateDate;
	private Timestamp entitlementDataHistEndDate;
	private Long entitlementDataHistoryIdPK;
	
	

	/**
     * Creates an empty entitlement data business object.
     */
	public DWLEntitlementDataBObj () {
		super();
		
		// Runs after super() so that metaDataMap already exists; it puts every attribute key in
		// the map with a null value before any setter runs.
		init();
	}

	public void setEntitlementDataId(Long entitlementDataId) {
		this.entitlementDataId = entitlementDataId;
		// The map keeps the string form, so both setter overloads leave the same kind of value
		// under the key.
		metaDataMap.put("EntitlementDataId", DWLFunctionUtils.getStringFromLong(entitlementDataId));		
	}


	private void init() {
		// The keys here must match the keys the setters use; a setter using a different key would
		// add a second entry.
		metaDataMap.put("EntitlementDataId", null);
		metaDataMap.put("EntitlementId", null);
		metaDataMap.put("AssociatedDataType", null);
		metaDataMap.put("AssociatedDataKey", null);
		metaDataMap.put("PermissionType", null);
		metaDataMap.put("PermissionValue", null);
		metaDataMap.put("DataActionType", null);
		metaDataMap.put("DataActionValue", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("LastUpdateUser", null);
		metaDataMap.put("LastUpdateDate", null);
		metaDataMap.put("EntitlementDataHistActionCode", null);
		metaDataMap.put("EntitlementDataHistCreateDate", null);
		metaDataMap.put("EntitlementDataHistCreatedBy", null);
		metaDataMap.put("EntitlementDataHistEndDate", null);
		metaDataMap.put("EntitlementDataHistoryIdPK", null);
	}
	
	public void setEntitlementDataId(String entitlementDataId) throws NumberFormatException {
		// The raw string goes into the map before parsing, so if the parse throws
		// NumberFormatException the map holds the bad text while the Long field keeps its old
		// value.
		metaDataMap.put("EntitlementDataId", entitlementDataId);
		this.entitlementDataId = DWLFunctionUtils.getLongFromString(entitlementDataId);		
	}

	public String getEntitlementDataId() {
		return DWLFunctionUtils.getStringFromLong(entitlementDataId);
	}

	public void setEntitlementId(Long entitlementId){
		metaDataMap.put("EntitlementId", DWLFunctionUtils.getStringFromLong(entitlementId));
		this.entitlementId = entitlementId;
	}

	public void setEntitlementId(String entitlementId)
	throws NumberFormatException{
		metaDataMap.put("EntitlementId", entitlementId);
		this.entitlementId = DWLFunctionUtils.getLongFromString(entitlementId);
	}

	public String getEntitlementId(){
		return DWLFunctionUtils.getStringFromLong(entitlementId);
	}

	/**
	 * getValidationStatus accepts only D, O or A here, in any case; any other non-blank value
	 * produces error 12084.
	 */
	public void setAssociatedDataType(String associatedDataType){
		metaDataMap.put("AssociatedDataType", associatedDataType);
		this.associatedDataType = associatedDataType;
	}

	public String getAssociatedDataType(){
		return associatedDataType;
	}

	public void setAssociatedDataKey(Long associatedDataKey){
		metaDataMap.put("AssociatedDataKey", DWLFunctionUtils.getStringFromLong(associatedDataKey));
		this.associatedDataKey = associatedDataKey;
	}

	public void setAssociatedDataKey(String associatedDataKey)
	throws NumberFormatException{
		metaDataMap.put("AssociatedDataKey", associatedDataKey);
		// Same order as the other String setters: the map is written first, then the field is
		// parsed.
		this.associatedDataKey = DWLFunctionUtils.getLongFromString(associatedDataKey);
	}

	public String getAssociatedDataKey(){
		return DWLFunctionUtils.getStringFromLong(associatedDataKey);
	}

	/**
	 * Together with permissionValue this forms a code/name pair; getValidationStatus fills in
	 * whichever half is missing from the CdPermissionTp code table.
	 */
	public void setPermissionType(Long permissionType){
		metaDataMap.put("PermissionType", DWLFunctionUtils.getStringFromLong(permissionType));
		this.permissionType = permissionType;
	}

	public void setPermissionType(String permissionType)
	throws NumberFormatException{
		metaDataMap.put("PermissionType", permissionType);
		this.permissionType = DWLFunctionUtils.getLongFromString(permissionType);
	}

	public String getPermissionType(){
		return DWLFunctionUtils.getStringFromLong(permissionType);
	}

	public void setPermissionValue(String permissionValue){
		metaDataMap.put("PermissionValue", permissionValue);
		this.permissionValue = permissionValue;
	}

	public String getPermissionValue(){
		return permissionValue;
	}

	public void setDataActionType(Long dataActionType){
		metaDataMap.put("DataActionType", DWLFunctionUtils.getStringFromLong(dataActionType));
		this.dataActionType = dataActionType;
	}

	public void setDataActionType(String dataActionType)
	throws NumberFormatException{
		metaDataMap.put("DataActionType", dataActionType);
		this.dataActionType = DWLFunctionUtils.getLongFromString(dataActionType);
	}

	public String getDataActionType(){
		return DWLFunctionUtils.getStringFromLong(dataActionType);
	}

	/**
	 * May be overwritten during level 1 validation with the name looked up for dataActionType.
	 */
	public void setDataActionValue(String dataActionValue){
		metaDataMap.put("DataActionValue", dataActionValue);
		this.dataActionValue = dataActionValue;
	}

	public String getDataActionValue(){
		return dataActionValue;
	}

	public void setStartDate(Timestamp aStartDate){
		metaDataMap.put("StartDate", DWLFunctionUtils.getStringFromTimestamp(aStartDate));
		this.startDate = aStartDate;
		// Setting a Timestamp clears any earlier format failure, because a Timestamp needs no
		// parsing.
		this.isValidStartDate = true;
	}

	public void setStartDate(String aStartDate)
	throws Exception  {
		metaDataMap.put("StartDate", aStartDate);
		// A null or blank string changes nothing but the map entry; startDate keeps its old value,
		// and validateAdd later defaults a null start to the current time.
		if (StringUtils.isNonBlank(aStartDate)) {
			if ( DWLDateValidator.validates(aStartDate)){
				// After a successful parse the map is rewritten with the formatted timestamp, so
				// it shows the normalised value rather than the raw input.
				this.startDate = DWLDateFormatter.getStartDateTimestamp(aStartDate);
				metaDataMap.put("StartDate", DWLFunctionUtils.getStringFromTimestamp(startDate));
				this.isValidStartDate = true;
			}
			else {
                // With internal validation disabled, a badly formatted string leaves startDate and
                // isValidStartDate unchanged, and the map keeps the raw text written above.
                if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue())
                {                
                    this.isValidStartDate = false;
                    this.startDate = null;
    			    metaDataMap.put("StartDate", "");
    			}
			}
		}	
	}

	public String getStartDate(){
		return DWLFunctionUtils.getStringFromTimestamp(startDate);
	}

	public void setEndDate(Timestamp endDate){
		metaDataMap.put("EndDate", DWLFunctionUtils.getStringFromTimestamp(endDate));
		
        // if the value is null or blank, just set endDate to null and useNullEndDateValidation to true.
         if ((endDate == null) || (endDate.equals(""))) {
            this.endDate = null;
             useNullEndDateValidation = true;
         }
         else {
			this.endDate = endDate;
		 }
	}

	public void setEndDate(String endDate)
	throws Exception  {
		metaDataMap.put("EndDate", endDate);
			
        // a null or blank endDate clears the end date
         if ((endDate == null) || endDate.equals("")) {
			this.endDate = null;
			useNullEndDateValidation = true;
         }
         else if ( DWLDateValidator.validates(endDate) ) {
			// The parent class turns the validated string into the end timestamp; the map is then
			// rewritten with that timestamp's string form.
			this.endDate = super.setFormattedExpiryOrEndDate(endDate);
            metaDataMap.put("EndDate", DWLFunctionUtils.getStringFromTimestamp(this.endDate));
		} else {
            // As with the start date, a bad end date is flagged and blanked only when internal
            // validation is enabled.
            if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue())
            {
                isValidEndDate = false;
                this.endDate = null;
                metaDataMap.put("EndDate", "");
			}
		}		
	}

	public String getEndDate(){
		return DWLFunctionUtils.getStringFromTimestamp(endDate);
	}

	public void setLastUpdateUser(String lastUpdateUser){
		metaDataMap.put("LastUpdateUser", lastUpdateUser);
		this.lastUpdateUser = lastUpdateUser;
	}

	public String getLastUpdateUser(){
		return lastUpdateUser;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate){
		metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate)
	throws Exception {
		metaDataMap.put("LastUpdateDate", lastUpdateDate);
		
                                                                 // if lastUpdateDate is not null and if lastUpdateDate is not equal to ""
        if ((lastUpdateDate != null) && (!lastUpdateDate.equals(""))) {
            if ( DWLDateValidator.validates(lastUpdateDate) ) {
				this.lastUpdateDate =DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate);				
                 metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(this.lastUpdateDate));
            }
            else {
                if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue())
                {                 
                    isValidLastUpdateDate = false;
                    this.lastUpdateDate = null;
                    metaDataMap.put("LastUpdateDate", "");
                }
            }			
        }		
        else {
            // A missing last update date is not an error here; validateUpdate reports it through
            // useNullLastUpdateDateValidation.
            this.lastUpdateDate = null;
            useNullLastUpdateDateValidation = true;
        }
	}

	public String getLastUpdateDate(){
		return DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate);
	}

	
	/**
	 * Override validateAdd.
	 * @param level
	 * @param status
	 * @return
	 * @throws Exception 
	 */
	@Override
	public DWLStatus validateAdd(int level,DWLStatus status) throws Exception {
		
                           // a null endDate is allowed.
        if (useNullEndDateValidation) {
            // An explicit null end date given after an earlier bad one makes the end date valid
            // again. Example: setEndDate("bad") sets isValidEndDate false, a later
            // setEndDate(null) sets the null flag, and this line restores true.
            isValidEndDate = true;
        }
        
         //start date is a mandatory attribute. If it is not set, set it to the current systemtime.
        if (this.isValidStartDate && (this.startDate == null)) {
	    // Only a start date that was never set, or set to blank, is defaulted; a start date
	    // rejected by the format check keeps isValidStartDate false and is reported as error 12053
	    // instead.
	    setStartDate(Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()));
        }

		// Level 2 runs the business-key check for an add before the field checks shared with
		// validateUpdate.
		if (level == 2)
		{
			status = validateBusinessKey(new BusinessKeyValidationContext(this,status,BusinessKeyValidationType.ADD));
		}
		status = getValidationStatus(level,status);
		
		return status;
	}

	/**
	 * Override validateUpdate.
	 * @param level
	 * @param status
	 * @return
	 * @throws Exception 
	 */
	@Override
	public DWLStatus validateUpdate(int level,DWLStatus status) throws Exception {

		 // if the startDate is null, set isValidStartDate flag to false.
        if (this.startDate == null) {
	    // On update the start date is never defaulted; a null start becomes error 12053 in
	    // getValidationStatus. This also keeps startDate non-null whenever isValidStartDate is
	    // true during the end-before-start comparison.
	    this.isValidStartDate = false;
        }
        
                if (useNullEndDateValidation) {
            this.isValidEndDate = true;
        }
        
        if (useNullLastUpdateDateValidation){
            // Error 12073 is added at every level, ahead of the level checks below.
            DWLError errorObj = new DWLError();
            errorObj.setComponentType(new Long("112"));
            errorObj.setReasonCode(new Long("12073"));
            errorObj.setErrorType("FVERR");
            status.addError(errorObj);
            
        }


		if (level == 1) {
            // An update must name the existing record by its id; an empty id gives 12049 and skips
            // the lookup.
            if ((getEntitlementDataId() == null) || (getEntitlementDataId().equals(""))) {
				DWLError error16 = new DWLError();
				error16.setComponentType(new Long("112"));
				error16.setReasonCode(new Long("12049"));
				error16.setErrorType("FVERR");
				status.addError(error16);
			}
			else {
				// The id must be found by the shown single-parameter query through
				// DWLAdminValidatorROV; otherwise error 12050 is added.
				if (!DWLAdminValidatorROV.isValid(getEntitlementDataId(),
						"SELECT DATA_ACCESS_ID FROM DATAACTION WHERE " +
						"DATA_ACCESS_ID = ?", 
						"data_access_id", status, getControl())) {
					DWLError error17 = new DWLError();
					error17.setComponentType(new Long("112"));
					error17.setReasonCode(new Long("12050"));
					error17.setErrorType("FVERR");
					status.addError(error17);
				}
			}
		}
		
		if (level == 2) {
			status = validateBusinessKey(new BusinessKeyValidationContext(this,status,BusinessKeyValidationType.UPDATE));
		}
		
		// The parent class's update checks run before this class's field checks, so their errors
		// come first in the status.
		status = super.validateUpdate(level,status);
		status = getValidationStatus(level,status);

		return status;
	}

	/**
	 * This method is used to check for mandatory and valid fields
	 * @param level
	 * @param status
	 * @return DWLStatus
	 * @throws Exception 
	 */
	private DWLStatus getValidationStatus(int level,DWLStatus status) throws Exception {
		// One validator instance serves all three associated-data existence checks below.
		ValidatorImpl theValidator = new ValidatorImpl();
		if (level == 1) {
			CodeTypeComponentHelper ctHelper = DWLClassFactory.getCodeTypeComponentHelper();
			// The language id is read from the request control as a string; it is used only for
			// the data action code lookup.
			Long langId = new Long ((String) getControl().get("langId"));
			
            // Validate PermissionTp
            if ((getPermissionType() == null) && (((getPermissionValue() == null) ||
				(getPermissionValue().trim().equals(""))))) {
				// The pair counts as missing only when the type is null and the value is null or
				// blank; each other case below either completes or checks the pair.
				DWLError error1 = new DWLError();
				error1.setComponentType(new Long("112"));
				error1.setReasonCode(new Long("12013"));
				error1.setErrorType("FVERR");
				status.addError(error1);
			}
			else if ((getPermissionType() != null) && (((getPermissionValue() == null) || 
				(getPermissionValue().trim().equals(""))))) {
				// Type given, value blank: the value is taken from the code table name. Example:
				// permissionType 3 with no value looks up code 3 in CdPermissionTp and, if found,
				// stores that entry's name through setPermissionValue, which also updates the map.
				PermissionTypeBObj cdPermissionTpEObj = (PermissionTypeBObj)ctHelper.getCodeTypeByCode("CdPermissionTp", 
					null, getPermissionType(), getControl());
				if ((cdPermissionTpEObj != null))
				{
					setPermissionValue(cdPermissionTpEObj.getname());
				}
				else {
					DWLError error2 = new DWLError();
					error2.setComponentType(new Long("112"));
					error2.setReasonCode(new Long("12017"));
					error2.setErrorType("FVERR");
					status.addError(error2);
				}
			}
            else if ((getPermissionType() == null) && (getPermissionValue() != null)) {
                // Value given without a type: the type code is looked up by name; a blank value
                // never gets here, because the first branch already caught it.
                PermissionTypeBObj cdPermissionTpEObj = (PermissionTypeBObj)ctHelper.getCodeTypeByValue("CdPermissionTp",
                    null, getPermissionValue(), getControl());
                if ((cdPermissionTpEObj != null ))
                {
                    setPermissionType(cdPermissionTpEObj.gettp_cd());
                }
                else {
                    DWLError error3 = new DWLError();
                    error3.setComponentType(new Long("112"));
                    error3.setReasonCode(new Long("12019"));
                    error3.setErrorType("FVERR");
                    status.addError(error3);
                }
            }
            else if ((getPermissionType() != null) && (getPermissionValue() != null) && 
                  (getPermissionValue().trim().length() > 0)) {
                // With both halves present, the code and name must form an ACTIVE pair in the code
                // table, or error 12021 is added.
                if (!ctHelper.isCodeValuePairValid("CdPermissionTp", null, getPermissionType(), 
                    new String[] {getPermissionValue()}, "ACTIVE", getControl())){
                    DWLError error4 = new DWLError();
                    error4.setComponentType(new Long("112"));
                    error4.setReasonCode(new Long("12021"));
                    error4.setErrorType("FVERR");
                    status.addError(error4);
                }
            }
            // Validate DataActionTp
            if ((getDataActionType() == null) && (((getDataActionValue() == null) || 
                (getDataActionValue().trim().equals(""))))) {
                // The data action pair follows the same four cases as the permission pair, with
                // errors 12014, 12018, 12020 and 12022.
                DWLError error5 = new DWLError();
					error5.setComponentType(new Long("112"));
					error5.setReasonCode(new Long("12014"));
					error5.setErrorType("FVERR");
                status.addError(error5);
            }
            else if ((getDataActionType() != null) && ((getDataActionValue() == null) || 
                (getDataActionValue().trim().equals("")))) {
                // Unlike the other three code-table lookups in this method, this one passes the
                // request language id.
                DataActionTypeBObj cdDataActionTpEObj = (DataActionTypeBObj)ctHelper.getCodeTypeByCode("CdDataActionTp", 
                    String.valueOf(langId), getDataActionType(), getControl());
                if ((cdDataActionTpEObj != null ))
                {
                    setDataActionValue(cdDataActionTpEObj.getname());
                }
                else {
                    DWLError error6 = new DWLError();
						error6.setComponentType(new Long("112"));
						error6.setReasonCode(new Long("12018"));
						error6.setErrorType("FVERR");
                    status.addError(error6);
                }
            }
            else if ((getDataActionType() == null) && (getDataActionValue() != null)) {
                DataActionTypeBObj cdDataActionTpEObj = (DataActionTypeBObj)ctHelper.getCodeTypeByValue("CdDataActionTp", 
                    null, getDataActionValue(), getControl());
                if ((cdDataActionTpEObj != null ))
                {
                    setDataActionType(cdDataActionTpEObj.gettp_cd());
                }
                else {
                    DWLError error7 = new DWLError();
                    error7.setComponentType(new Long("112"));
						error7.setReasonCode(new Long("12020"));
						error7.setErrorType("FVERR");
                    status.addError(error7);
                }
            }
            else if ((getDataActionType() != null) && (getDataActionValue() != null) && 
                (getDataActionValue().trim().length() > 0)) {
                if (!ctHelper.isCodeValuePairValid("CdDataActionTp", null, getDataActionType(), 
                    new String[] {getDataActionValue()}, "ACTIVE", getControl())){
                    DWLError error8 = new DWLError();
						error8.setComponentType(new Long("112"));
						error8.setReasonCode(new Long("12022"));
						error8.setErrorType("FVERR");
                    status.addError(error8);
                }
            }

			// A missing associated data type gives 12051; the key is still checked on its own
			// below.
			if (getAssociatedDataType() == null  ||
					getAssociatedDataType().equals("")){
					DWLError error11 = new DWLError();
					error11.setComponentType(new Long("112"));
					error11.setReasonCode(new Long("12051"));
					error11.setErrorType("FVERR");
					status.addError(error11);
			} else {
				if (getAssociatedDataType().equalsIgnoreCase("D")){
					if( getAssociatedDataKey() != null) {
						// checkEntityExistence reports by adding to the status, so the error count
						// is taken first. Example: 2 errors before and 3 after means the key was
						// not found, and 12083 is added as well.
						int num = status.getDwlErrorGroup().size();
						// D, O and A each look up the key in a different table name; the check is
						// skipped when the key is null, because the separate check below reports
						// that as 12052.
						theValidator.checkEntityExistence("DATAASSOCIATION", getAssociatedDataKey(), status, aDWLControl);
						if(status.getDwlErrorGroup().size() > num){
							DWLError error = new DWLError();
							error.setComponentType(new Long("112"));
							error.setReasonCode(new Long("12083"));
							error.setErrorType("FVERR");
							status.addError(error);
						}
					}
				} else if (getAssociatedDataType().equalsIgnoreCase("O")) {
					if( getAssociatedDataKey() != null) {
						int num = status.getDwlErrorGroup().size();
						theValidator.checkEntityExistence("ASSOCIATEDOBJECT", getAssociatedDataKey(), status, aDWLControl);
						if(status.getDwlErrorGroup().size() > num){
							DWLError error = new DWLError();
							error.setComponentType(new Long("112"));
							error.setReasonCode(new Long("12083"));
							error.setErrorType("FVERR");
							status.addError(error);
						}
					}
				} else if (getAssociatedDataType().equalsIgnoreCase("A")) {
					if( getAssociatedDataKey() != null) {
						int num = status.getDwlErrorGroup().size();
						theValidator.checkEntityExistence("ASSOCIATEDATTRIB", getAssociatedDataKey(), status, aDWLControl);
						if(status.getDwlErrorGroup().size() > num){
							DWLError error = new DWLError();
							error.setComponentType(new Long("112"));
							error.setReasonCode(new Long("12083"));
							error.setErrorType("FVERR");
							status.addError(error);
						}
					}
				} else {
					// Any type other than D, O or A is rejected here and no existence check is
					// made.
					DWLError error21 = new DWLError();
					error21.setComponentType(new Long("112"));
					error21.setReasonCode(new Long("12084"));
					error21.setErrorType("FVERR");
					status.addError(error21);
				}

			}

			// getAssociatedDataKey returns a string, so both null and empty count as missing.
			if (getAssociatedDataKey() == null || getAssociatedDataKey().equals("")){
					DWLError error12 = new DWLError();
					error12.setComponentType(new Long("112"));
					error12.setReasonCode(new Long("12052"));
					error12.setErrorType("FVERR");
					status.addError(error12);
			}

			// The flag reflects both format failures from setStartDate and the null start that
			// validateUpdate marks invalid.
			if (!isValidStartDate)	{
				DWLError error13 = new DWLError();
				error13.setComponentType(new Long("112"));
				error13.setReasonCode(new Long("12053"));
				error13.setErrorType("FVERR");
				status.addError(error13);
			}
			if (!isValidEndDate) {
				DWLError error14 = new DWLError();
				error14.setComponentType(new Long("112"));
				error14.setReasonCode(new Long("12054"));
				error14.setErrorType("FVERR");
				status.addError(error14);
			}else if ( getEndDate() != null && isValidStartDate){
                 		 // An end date equal to the start date passes; only an end date strictly
                 		 // earlier gives error 5234.
                 		 if(endDate.before(startDate)){
                    				DWLError error = new DWLError();
                    				error.setComponentType(new Long("112"));
                    				error.setReasonCode(new Long("5234"));
                    				error.setErrorType("FVERR");
                    				status.addError(error);
                  		}
			}		

			if (!isValidLastUpdateDate) {
				DWLError error15 = new DWLError();
				error15.setComponentType(new Long("112"));
				error15.setReasonCode(new Long("12012"));
				error15.setErrorType("FVERR");
				status.addError(error15);
			}
		}
		
        if (level == 2) {
			// Level 2 requires the parent entitlement id and then checks that the ENTITLEMENT
			// table contains it.
			if ((getEntitlementId() == null) || (getEntitlementId().equals(""))) {
				DWLError error2 = new DWLError();
				error2.setComponentType(new Long("112"));
				error2.setReasonCode(new Long("12002"));
				error2.setErrorType("FVERR");
				status.addError(error2);
			} 
			else if(getEntitlementId() != null && getEntitlementId().length() > 0) {
				if(!DWLAdminValidatorROV.isValid(getEntitlementId(),
					"SELECT ENTITLEMENT_ID FROM ENTITLEMENT WHERE " +
					"ENTITLEMENT_ID = ?", 
					"entitlement_id", status, getControl())) {
					DWLError error9 = new DWLError();
					error9.setComponentType(new Long("112"));
					error9.setReasonCode(new Long("12009"));
					error9.setErrorType("FVERR");
					status.addError(error9);
				}
			}			
		}
			
		return status;
	}

	public void populateBeforeImage() throws DWLBaseException {
		// The component is fetched by its registered name; a failure is logged and kept so that a
		// single throw below covers both failure cases.
		IDWLAdminComponentROVRule comp=null;
		Exception ex = null;
		try {
			comp = (IDWLAdminComponentROVRule) DWLClassFactory.getDWLComponent("admin_component_rov_rule");
		}
		catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		// The stored record is read only if the component was obtained, so comp is never used
		// while null.
		if(ex == null) {
			// The stored record is fetched by this object's id with the "ALL" and "0" arguments
			// and kept as the before image.
			setBeforeImage(comp.getEntitlementData(getEntitlementDataId(),
												"ALL", "0", getControl()));
		}
		// Both a lookup failure and a record that could not be found end in an exception; the
		// message is copied from the cause when there is one.
		if(ex != null || BeforeImage() == null) {
			DWLUpdateException dwlEx = null;
			if(ex != null) {
				dwlEx = new DWLUpdateException(ex.getMessage());
			}
			else {
				dwlEx = new DWLUpdateException();
			}
			// The status, component type 112, error type UPDERR and reason 9999 are handed to
			// DWLExceptionUtils, which builds and throws the exception.
			DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L,
												"112",
												"UPDERR",
												"9999", getControl());
		}
	}  
	
	/**
	 * @return Returns the entitlementDataHistActionCode
	 */
	public String getEntitlementDataHistActionCode() {
		return entitlementDataHistActionCode;
	}
	/**
	 * @param entitlementDataHistActionCode The entitlementDataHistActionCode to set.
	 */
	public void setEntitlementDataHistActionCode(String entitlementDataHistActionCode) {
		// The history setters keep metaDataMap in step like the other setters, storing timestamps
		// and ids in their string form.
		metaDataMap.put("EntitlementDataHistActionCode", entitlementDataHistActionCode);
		this.entitlementDataHistActionCode = entitlementDataHistActionCode;
	}

	/**
	 * @return Returns the entitlementDataHistCreatedBy
	 */
	public String getEntitlementDataHistCreatedBy() {
		return entitlementDataHistCreatedBy;
	}
	/**
	 * @param entitlementDataHistCreatedBy The entitlementDataHistCreatedBy to set.
	 */
	public void setEntitlementDataHistCreatedBy(String entitlementDataHistCreatedBy) {
		metaDataMap.put("EntitlementDataHistCreatedBy", entitlementDataHistCreatedBy);
		this.entitlementDataHistCreatedBy = entitlementDataHistCreatedBy;
	}

	/**
	 * @return Returns the entitlementDataHistCreateDate
	 */
	public String getEntitlementDataHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(entitlementDataHistCreateDate);
	}
	/**
	 * @param entitlementDataHistCreateDt The entitlementDataHistCreateDt to set.
	 */
	public void setEntitlementDataHistCreateDate(Timestamp entitlementDataHistCreateDt) {
		// The parameter name differs from the field, so the assignment below needs no
		// this-qualifier to resolve it, though it uses one.
		metaDataMap.put("EntitlementDataHistCreateDate", DWLFunctionUtils.getStringFromTimestamp(entitlementDataHistCreateDt));
		this.entitlementDataHistCreateDate = entitlementDataHistCreateDt;
	}

	/**
	 * @return Returns the entitlementDataHistEndDate
	 */
	public String getEntitlementDataHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(entitlementDataHistEndDate);
	}
	/**
	 * @param entitlementDataHistEndDt The entitlementDataHistEndDt to set.
	 */
	public void setEntitlementDataHistEndDate(Timestamp entitlementDataHistEndDt) {
		metaDataMap.put("EntitlementDataHistEndDate", DWLFunctionUtils.getStringFromTimestamp(entitlementDataHistEndDt));
		this.entitlementDataHistEndDate = entitlementDataHistEndDt;
	}

	/**
	 * @return Returns the entitlementDataHistoryIdPK
	 */
	public String getEntitlementDataHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(entitlementDataHistoryIdPK);
	}
	/**
	 * @param entitlementDataHistoryIdPK The entitlementDataHistoryIdPK to set.
	 */
	public void setEntitlementDataHistoryIdPK(Long entitlementDataHistoryIdPK) {
		// Only a Long overload exists for this id, unlike the main record's ids, which also accept
		// strings.
		metaDataMap.put("EntitlementDataHistoryIdPK", DWLFunctionUtils.getStringFromLong(entitlementDataHistoryIdPK));
		this.entitlementDataHistoryIdPK = entitlementDataHistoryIdPK;
	}
}
