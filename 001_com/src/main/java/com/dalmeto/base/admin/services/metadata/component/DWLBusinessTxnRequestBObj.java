/*
 * Holds one business transaction request record for the admin metadata layer. It wraps an entity
 * object that stores the persisted columns, while two display values, the business transaction
 * value and the parameter value, live only on this object. Each setter for an entity field or
 * display value records its raw input in metaDataMap, turns blank input into null and converts it
 * to the entity's type; refreshMap rebuilds the map from the getters after the entity may have
 * been swapped or exposed. Validation runs at two levels, using code-table lookups that can fill a
 * missing code or value from its partner, and add and update also run a business key check at
 * level 2. populateBeforeImage loads the stored copy by primary key before an update.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjBusinessTxReqRes;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.BusinessTransactionTypeBObj;
import com.ibm.mdm.common.codetype.obj.TransactionParameterTypeBObj;
import com.ibm.mdm.common.validator.AdditionalBusinessKeySQLObject;
import com.ibm.mdm.common.validator.AdditionalBusinessKeySQLParam;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Names the reason codes tied to business key validation failures on add and on update.
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 2777L, UpdateValidation = 2779L)
public class DWLBusinessTxnRequestBObj extends DWLAdminCommon {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright IBM Corp. 2005, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** The DWLEObjBusinessTxReqRes. */
	protected DWLEObjBusinessTxReqRes eObjBusinessTxReqRes = new DWLEObjBusinessTxReqRes();
    
    /** The DWLVGroupBObj vGroupBObj. */
    private DWLVGroupBObj vGroupBObj;
    
    /** The businessTxValue. */
    private String businessTxValue;

    /** The parameterValue. */
    private String parameterValue;
    
    /**
     * Extra SQL condition for the business key check on add, built once in the static block and
     * shared by every instance.
     */
    private static AdditionalBusinessKeySQLObject additionalSQLObject = null;
	
	static {
		// Restricts the duplicate search to rows whose request/response indicator matches the
		// bound value.
		final String additionalBKSql = " REQ_RESP_IND = ? ";
		List<AdditionalBusinessKeySQLParam> additionalSQLParam = new ArrayList<AdditionalBusinessKeySQLParam>();
		// The single bound value "I" as CHAR matches the indicator the constructor puts on every
		// new object, so the add-time key check compares only against rows marked "I".
		additionalSQLParam.add(new AdditionalBusinessKeySQLParam("I", "CHAR")); // This defaults to "I"
		additionalSQLObject =  new AdditionalBusinessKeySQLObject(additionalBKSql,
				additionalSQLParam);
	}
    
	/**
	 * BusinessTxnRequetBObj Constructor.
	 *
	 */
	public DWLBusinessTxnRequestBObj() {
		// Set before init so each new object starts with indicator "I"; this value is never
		// written to metaDataMap, just as setRequestResponseIndicator does not write it.
		eObjBusinessTxReqRes.setRequestResponseIndicator("I");
		// Seeds the map with every key so the key set is complete before any setter runs.
		init();
	}

    /**
     * This method is to set the application attribute.
     * 
     * @param application
     */
    public void setApplication(String application) {
        // The raw value goes into the map before blanks are nulled, so the map can hold "" or
        // spaces while the entity holds null; the setters below follow the same pattern.
        metaDataMap.put("Application", application);
        if (!StringUtils.isNonBlank(application)) {
			application = null;
		}
        eObjBusinessTxReqRes.setApplication(application);

    }

    /**
     * This method is to get the application attribute.
     * 
     * @return Application
     */
    public String getApplication() {
        return eObjBusinessTxReqRes.getApplication();
    }

    /**
     * This method is to set the lastUpdateDt attribute.
     * 
     * @param businessRequestLastUpdateDate
     */
    public void setBusinessRequestLastUpdateDate(Timestamp businessRequestLastUpdateDate) {
    	// Timestamp overload: the map receives the text form, the entity receives the Timestamp as
    	// given.
    	metaDataMap.put("BusinessRequestLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(businessRequestLastUpdateDate));
        eObjBusinessTxReqRes.setLastUpdateDt(businessRequestLastUpdateDate);

    }
    
    /**
     * String overload: blank text becomes null before conversion, and any exception from the
     * conversion reaches the caller after the map entry has already been written.
     */
    public void setBusinessRequestLastUpdateDate(String businessRequestLastUpdateDate)throws Exception{
        metaDataMap.put("BusinessRequestLastUpdateDate",businessRequestLastUpdateDate);
        if (!StringUtils.isNonBlank(businessRequestLastUpdateDate)) {
			businessRequestLastUpdateDate = null;
		}
        eObjBusinessTxReqRes.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(businessRequestLastUpdateDate));
    }
    
    /**
     * This method is to get the lastUpdateDt attribute.
     * 
     * @return lastUpdateDt
     */
    public String getBusinessRequestLastUpdateDate() {
        // Returns the date as text; validateUpdate reads it through this getter to require a last
        // update date at level 1.
        return DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxReqRes.getLastUpdateDt());
    }

    /**
     * This method is to set the lastUpdateUser attribute.
     * 
     * @param lastUpdateUser
     */
    public void setBusinessRequestLastUpdateUser(String lastUpdateUser) {
        metaDataMap.put("BusinessRequestLastUpdateUser", lastUpdateUser);
        if (!StringUtils.isNonBlank(lastUpdateUser)) {
			lastUpdateUser = null;
		}
        eObjBusinessTxReqRes.setLastUpdateUser(lastUpdateUser);

    }
    
    /**
     * This method is to get the lastUpdateUser attribute.
     * 
     * @return LastUpdateUser
     */
    public String getBusinessRequestLastUpdateUser() {
        return eObjBusinessTxReqRes.getLastUpdateUser();
    }
    
    /**
     * This method is to set the txnReqResId attribute.
     * 
     * @param businessTxReqIdPK
     */
    public void setBusinessTxReqIdPK(String businessTxReqIdPK) {
      metaDataMap.put("BusinessTxReqIdPK",businessTxReqIdPK);
      if (!StringUtils.isNonBlank(businessTxReqIdPK)) {
			businessTxReqIdPK = null;
		}
      // The id is kept as a Long; getBusinessTxReqIdPK reads it back as text, and that text is the
      // lookup key in populateBeforeImage and a required field in validateUpdate.
      eObjBusinessTxReqRes.setTxnReqResId(DWLFunctionUtils.getLongFromString(businessTxReqIdPK));

    }

    /**
     * This method is to get the txnReqResId attribute.
     * 
     * @return txnReqResId
     */
    public String  getBusinessTxReqIdPK() {
    	return DWLFunctionUtils.getStringFromLong(eObjBusinessTxReqRes.getTxnReqResId());
    }

	/**
     * This method is to set the businessTxType attribute.
     * 
     * @param businessTxType
     */
	public void setBusinessTxType(String businessTxType) {
      metaDataMap.put("BusinessTxType", businessTxType);
      if (!StringUtils.isNonBlank(businessTxType)) {
			businessTxType = null;
		}
      // Stored as a Long code; level 2 validation checks it against the CdBusinessTxTp code table.
      eObjBusinessTxReqRes.setBusinessTxType(DWLFunctionUtils.getLongFromString(businessTxType));

    }

	/**
	 * This method is to get the businessTxType attribute.
	 * 
	 * @return businessTxType
	 */
	public String getBusinessTxType() {
		return DWLFunctionUtils.getStringFromLong(eObjBusinessTxReqRes.getBusinessTxType());
	}

    /**
     * This method is to set the businessTxValue attribute.
     * 
     * @param businessTxValue
     */
    public void setBusinessTxValue(String businessTxValue) {
    	metaDataMap.put("BusinessTxValue", businessTxValue);
        if (!StringUtils.isNonBlank(businessTxValue)) {
			businessTxValue = null;
		}
        // Kept on this object only, never on the entity.
        this.businessTxValue = businessTxValue;
    }

    /**
     * This method is to get the businessTxValue attribute.
     * 
     * @return businessTxValue
     */
    public String getBusinessTxValue() {
        return businessTxValue;
    }
    
    /**
	 * This method is to set the DWLEobjBusinessTxReqRes object.
	 * 
	 * @param eObj  
	 */
	public void setEObjBusinessTxReqRes(DWLEObjBusinessTxReqRes eObj) {
		// The new entity may hold values the map does not show, so the flag makes the next
		// refreshMap rebuild every key.
		this.bRequireMapRefresh = true;
		eObjBusinessTxReqRes = eObj;
	}

	/**
	 * This method is to retrieve the DWLEObjBusinessTxReqRes Object.
	 * 
	 * @return EobjBusinessTxReqRes
	 */
	public DWLEObjBusinessTxReqRes getEObjBusinessTxReqRes() {
		// Also sets the flag because the caller can change the entity through the returned
		// reference without passing through the setters that keep the map current.
		bRequireMapRefresh = true;
		return this.eObjBusinessTxReqRes;
	}
	
    /**
	 * This method is to set the groupName attribute.
	 * 
	 * @param groupName
	 */
    public void setGroupName(String groupName) {
      metaDataMap.put("GroupName", groupName);
      if (!StringUtils.isNonBlank(groupName)) {
			groupName = null;
		}
      eObjBusinessTxReqRes.setGroupName(groupName);

    }

    /**
	 * This method is to get the groupName attribute.
	 * 
	 * @return groupName
	 */
	public String getGroupName() {
        return eObjBusinessTxReqRes.getGroupName();
    }
    
    /**
	 * This method is to set the parameterName attribute.
	 * 
	 * @param parameterName
	 */
    public void setParameterName(String parameterName) {
      metaDataMap.put("ParameterName",parameterName);
      if (!StringUtils.isNonBlank(parameterName)) {
			parameterName = null;
		}
      eObjBusinessTxReqRes.setParameterName(parameterName);

    }

    /**
	 * This method is to get the parameterName attribute.
	 * 
	 * @return parameterName
	 */
	public String getParameterName() {
        return eObjBusinessTxReqRes.getParameterName();
    }

    /**
	 * This method is to set the parameterOrder attribute.
	 * 
	 * @param parameterOrder
	 */
    public void setParameterOrder(String parameterOrder) {
      metaDataMap.put("ParameterOrder",parameterOrder);
      if (!StringUtils.isNonBlank(parameterOrder)) {
			parameterOrder = null;
		}
      // Stored as an Integer; getParameterOrder converts it back to text.
      eObjBusinessTxReqRes.setParameterOrder(DWLFunctionUtils.getIntegerFromString(parameterOrder));

    }

    /**
	 * This method is to get the parameterOrder attribute.
	 * 
	 * @return parameterOrder
	 */
	public String getParameterOrder() {
        return DWLFunctionUtils.getStringFromInteger(eObjBusinessTxReqRes.getParameterOrder());
    }

    /**
	 * This method is to set the txParameterType attribute.
	 * 
	 * @param parameterType
	 */
    public void setParameterType(String parameterType) {
      metaDataMap.put("ParameterType",parameterType);
      if (!StringUtils.isNonBlank(parameterType)) {
			parameterType = null;
		}
      // Stored on the entity as txParameterType; level 1 validation checks it against the
      // CdTxParamTp code table.
      eObjBusinessTxReqRes.setTxParameterType(DWLFunctionUtils.getLongFromString(parameterType));

    }

    /**
	 * This method is to get the txParameterType attribute.
	 * 
	 * @return txParameterType
	 */
	public String getParameterType() {
		return DWLFunctionUtils.getStringFromLong(eObjBusinessTxReqRes.getTxParameterType());
	}    

    /**
     * This method is to set the ParameterValue attribute.
     * 
     * @param parameterValue
     */
    public void setParameterValue(String parameterValue) {
        metaDataMap.put("ParameterValue", parameterValue);
        if (!StringUtils.isNonBlank(parameterValue)) {
			parameterValue = null;
		}
        this.parameterValue = parameterValue;
    }

    /**
     * This method is to get the ParameterValue attribute.
     * 
     * @return ParameterValue
     */
    public String getParameterValue() {
        return parameterValue;
    }
	
	/**
	 * This method is to set the Request Response Indicator.
	 * 
	 * @param requestResponseIndicator
	 */
	public void setRequestResponseIndicator(String requestResponseIndicator) {
		// Blank input becomes null like the other setters, but no map entry is written for the
		// indicator.
		if (!StringUtils.isNonBlank(requestResponseIndicator)) {
			requestResponseIndicator = null;
		}
		eObjBusinessTxReqRes.setRequestResponseIndicator(requestResponseIndicator);
	}
	
	/**
	 * This method is to get the Request Response Indicator.
	 * 
	 * @return Request Response Indicator
	 */	
	public String retrieveRequestResponseIndicator() {
		// Returns "I" unless the entity was replaced or the indicator was set since construction.
		return eObjBusinessTxReqRes.getRequestResponseIndicator();
	}
	
	/**
	 * Plain holder; nothing in this class reads the group apart from getVGroupBObj.
	 */
	public void setVGroupBObj(DWLVGroupBObj groupBObj) {
		this.vGroupBObj = groupBObj;
	}
	
	public DWLVGroupBObj getVGroupBObj() {
		return this.vGroupBObj;
	}
	
	/**
	 * This method populates the before image of this business transaction request.
	 * 
	 * @exception DWLBaseException
	 */
	public void populateBeforeImage() throws DWLBaseException {

		// comp stays null if the factory lookup fails, and ex remembers the failure so the fetch
		// below is skipped.
		IDWLTransactionMetadataComponent comp = null;
		Exception ex = null;
		try 
		{
			comp = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
                    .getDWLAdminComponent("transaction_metadata_component");
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex  = e;
		}
		
		// Fetches the stored request by this object's primary key; the result, possibly null when
		// no row matches, becomes the before image.
		if ( ex == null) {
			setBeforeImage(comp
					.getBusinessTxnRequest(
							this.getBusinessTxReqIdPK(), "0", this.getControl()));
		}

		// Two failure cases share one path: the component could not be obtained, or no stored row
		// was found.
		if ( ex != null || this.BeforeImage() == null) {
			DWLUpdateException dwlEx = null;
			// A factory failure passes its message on; the not-found case gets an exception with
			// no message.
			if ( ex != null ) {
				dwlEx = new DWLUpdateException(ex.getMessage());
			}
			else {
				dwlEx = new DWLUpdateException();
			}
			// Hands the original exception, null in the not-found case, together with the new one,
			// the status, the error type and the codes to DWLExceptionUtils.throwDWLBaseException.
			DWLExceptionUtils.throwDWLBaseException(
								ex, // the original exception
								dwlEx, // the new exception
								getStatus(), // the object's status
								9L, // the type of exception
								"4002", // the component type
								"UPDERR", // code indicating the specific error type
								"10201", // the reason code
								this.getControl() // the control object
								);
		}
	}
	
	@Override
	public void refreshMap() {
		// Rebuilds only when setEObjBusinessTxReqRes or getEObjBusinessTxReqRes raised the flag;
		// otherwise the setters have kept the map current. After a rebuild the map holds the
		// getters' formatted output, with null for blanks, rather than raw input.
		if (bRequireMapRefresh) {
			metaDataMap.put("BusinessTxReqIdPK", getBusinessTxReqIdPK());
			metaDataMap.put("BusinessTxType", getBusinessTxType());
			metaDataMap.put("BusinessTxValue", getBusinessTxValue());
			metaDataMap.put("Application", getApplication());
			metaDataMap.put("GroupName", getGroupName());
			metaDataMap.put("ParameterType", getParameterType());
			metaDataMap.put("ParameterValue", getParameterValue());
			metaDataMap.put("ParameterName", getParameterName());
			metaDataMap.put("ParameterOrder", getParameterOrder());
			metaDataMap.put("BusinessRequestLastUpdateDate", getBusinessRequestLastUpdateDate());
			metaDataMap.put("BusinessRequestLastUpdateUser", getBusinessRequestLastUpdateUser());
			metaDataMap.put("BusinessTxnRequestHistActionCode", getBusinessTxnRequestHistActionCode());
			metaDataMap.put("BusinessTxnRequestHistCreateDate", getBusinessTxnRequestHistCreateDate());
			metaDataMap.put("BusinessTxnRequestHistCreatedBy", getBusinessTxnRequestHistCreatedBy());
			metaDataMap.put("BusinessTxnRequestHistEndDate", getBusinessTxnRequestHistEndDate());
			metaDataMap.put("BusinessTxnRequestHistoryIdPK", getBusinessTxnRequestHistoryIdPK());
			// Clearing the flag means later refreshes skip the rebuild until the entity is swapped
			// or exposed again.
			bRequireMapRefresh = false;
		}
	}
	/**
	 * This method is to validate business transaction request attributes on add.
	 *
	 */
	@Override
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {

		// Level 1: inherited checks, then the parameter checks.
		if (level == 1) {
	         
		    status = super.validateAdd(level,status);
		    status = getValidationStatus(level,status);
		}
		// Level 2: inherited checks and the business type, application and group checks run before
		// the key check, so a type code resolved from the value is already on the entity when the
		// business key is compared.
		if (level == 2) {
			
            status = super.validateAdd(level,status);
            status = getValidationStatus(level,status);
		    
		    // Additional Business Key Validation 
		    status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD, additionalSQLObject));
        }

		// For levels other than 1 and 2 the status from the caller comes back unchanged.
		return status;
	}
	
	/**
	 * This method is to validate business transaction request attributes on update.
	 *
	 */
	@Override
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {

		// Inherited update checks run at every level, before the level-specific ones.
		status = super.validateUpdate(level,status);
		if (level == 1) {
			// An update needs the primary key; without it error 19001 is added.
			if (this.eObjBusinessTxReqRes.getTxnReqResId() == null ) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("4012"));
				error.setReasonCode(new Long("19001"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
			// The getter yields null when no timestamp is set, so both an unset and a blank date
			// add error 20.
			if (!StringUtils.isNonBlank(this.getBusinessRequestLastUpdateDate())) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("4012"));
				error.setReasonCode(new Long("20"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
	         
		    // The same parameter checks as on add follow the two required-field checks.
		    status = getValidationStatus(level,status);
		}
		if (level == 2){
			// Runs without the extra SQL and before getValidationStatus, so the key check sees
			// BusinessTxType as supplied, not as resolved from BusinessTxValue.
			status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE));
			status = getValidationStatus(level,status);
		}
		return status;
	}
	
	/**
	 * Shared by validateAdd and validateUpdate; errors are appended to the given status, and
	 * resolved codes or values are written back through the setters, which also update
	 * metaDataMap.
	 */
	private DWLStatus getValidationStatus(int level,DWLStatus status)throws Exception{
		 CodeTypeComponentHelper codeTypeCompHelper = 
	         DWLClassFactory.getCodeTypeComponentHelper();
         //Level 1 validations: parameter type, value, name and order
         if(level ==1){
             // Case 1, code given and value blank: the code must be active in CdTxParamTp. For
             // example, type "3" with no value: if 3 is active the value becomes its name,
             // otherwise error 19101.
             if (this.eObjBusinessTxReqRes.getTxParameterType() != null 
                     && !StringUtils.isNonBlank(this.getParameterValue())) {
                 if (!(codeTypeCompHelper .isCodeValid(
                         "CdTxParamTp", null, getParameterType(),
                         "ACTIVE", this.getControl()))) {
                     DWLError error = new DWLError();
                     error.setComponentType(new Long("4012"));
                     error.setReasonCode(new Long("19101"));
                     error.setErrorType("FVERR");
                     status.addError(error);

                 } else {
                     TransactionParameterTypeBObj cdTxParameterTypeEObj =
                         (TransactionParameterTypeBObj) codeTypeCompHelper
                                 .getCodeTypeByCode("CdTxParamTp", null,
                                         this.getParameterType(), this.getControl());
                     if (cdTxParameterTypeEObj != null) {
                         
                         this.setParameterValue(cdTxParameterTypeEObj.getname());
                     }
                 }

             } else if (this.eObjBusinessTxReqRes.getTxParameterType() == null
                             && StringUtils.isNonBlank(this.getParameterValue())) {
                 TransactionParameterTypeBObj cdTxParameterTypeEObj =
                     (TransactionParameterTypeBObj)
                     codeTypeCompHelper.getCodeTypeByValue(
                             "CdTxParamTp",
                             null,
                             this.getParameterValue(),
                             this.getControl());
                 if (cdTxParameterTypeEObj != null) {
                     this.setParameterType(cdTxParameterTypeEObj.gettp_cd());

                 } else {
                     DWLError error = new DWLError();
                     error.setComponentType(new Long("4012"));
                     error.setReasonCode(new Long("19101"));
                     error.setErrorType("FVERR");
                     status.addError(error);

                 }
             } else if (this.eObjBusinessTxReqRes.getTxParameterType() != null
                             && StringUtils.isNonBlank(this.getParameterValue())
                             && !codeTypeCompHelper.isCodeValuePairValid(
                                     "CdTxParamTp",
                                     null, getParameterType(),
                                     new String[] {this.getParameterValue() },
                                     "ACTIVE",
                                     this.getControl())) {
                 DWLError error = new DWLError();
                 error.setComponentType(new Long("4012"));
                 error.setReasonCode(new Long("19101"));
                 error.setErrorType("FVERR");
                 status.addError(error);
             }
             // Because && binds tighter than ||, this block is entered when code and value are
             // both present, or a name is present, or an order is present; once any of these is
             // given, every parameter part is required.
             if(this.eObjBusinessTxReqRes.getTxParameterType() != null 
                     && StringUtils.isNonBlank(this.getParameterValue())
                     || (this.getParameterName() != null
                             && StringUtils.isNonBlank(this.getParameterName()))
                             || (this.getParameterOrder() != null
                                     && StringUtils.isNonBlank(this.getParameterOrder()))){
                // Reached, for example, when a name or order is given but neither code nor value;
                // the earlier branches may already have filled one of them in, so this sees the
                // resolved state.
                if (this.eObjBusinessTxReqRes.getTxParameterType() == null
                        && !StringUtils.isNonBlank(this.getParameterValue())) {
                    DWLError error = new DWLError();
                    error.setComponentType(new Long("4012"));
                    error.setReasonCode(new Long("19701"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
                //Parameter Name
                if (this.getParameterName() == null
                        && !StringUtils.isNonBlank(this.getParameterName())){
                    DWLError error = new DWLError();
                    error.setComponentType(new Long("4012"));
                    error.setReasonCode(new Long("19801"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
                //Parameter Order
                if (this.getParameterOrder() == null
                        && !StringUtils.isNonBlank(this.getParameterOrder())){
                    DWLError error = new DWLError();
                    error.setComponentType(new Long("4012"));
                    error.setReasonCode(new Long("19901"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
             }     
         }
      //Level 2 validations starts here   
         if (level == 2){
                                                
             // Mirrors the parameter logic, except that missing both type code and value is itself
             // an error (18101), since the business type is required.
             if (this.eObjBusinessTxReqRes.getBusinessTxType() == null
                     && !StringUtils.isNonBlank(this.getBusinessTxValue())) {
                 DWLError error = new DWLError();
                 error.setComponentType(new Long("4012"));
                 error.setReasonCode(new Long("18101"));
                 error.setErrorType("FVERR");
                 status.addError(error);

             } else if (this.eObjBusinessTxReqRes.getBusinessTxType() != null
                     && !StringUtils.isNonBlank(this.getBusinessTxValue())) {
                 if (!(codeTypeCompHelper.isCodeValid("CdBusinessTxTp",
                         null, getBusinessTxType(), "ACTIVE", this
                                 .getControl()))) {
                     DWLError error = new DWLError();
                     error.setComponentType(new Long("4012"));
                     error.setReasonCode(new Long("606"));
                     error.setErrorType("FVERR");
                     status.addError(error);

                 } else {
                     BusinessTransactionTypeBObj cdBusinessTxTypeEObj =
                         (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode(
                                 "CdBusinessTxTp", null, this
                                         .getBusinessTxType(), this.getControl());
                     if (cdBusinessTxTypeEObj != null) {
                         this.setBusinessTxValue(cdBusinessTxTypeEObj.getname());
                     }
                 }

             } else if (this.eObjBusinessTxReqRes.getBusinessTxType() == null
                             && StringUtils.isNonBlank(this.getBusinessTxValue())) {
                 BusinessTransactionTypeBObj cdBusinessTxTypeEObj =
                     (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByValue(
                             "CdBusinessTxTp", null, this
                                     .getBusinessTxValue(), this.getControl());
                 if (cdBusinessTxTypeEObj != null) {
                     this.setBusinessTxType(cdBusinessTxTypeEObj.gettp_cd());

                 } else {
                     DWLError error = new DWLError();
                     error.setComponentType(new Long("4012"));
                     error.setReasonCode(new Long("606"));
                     error.setErrorType("FVERR");
                     status.addError(error);

                 }
             } else if (this.eObjBusinessTxReqRes.getBusinessTxType() != null
                             && StringUtils.isNonBlank(this.getBusinessTxValue())
                             && !codeTypeCompHelper.isCodeValuePairValid(
                                     "CdBusinessTxTp",
                                     null, getBusinessTxType(),
                                     new String[] {this.getBusinessTxValue() },
                                     "ACTIVE",
                                     this.getControl())) {
                 DWLError error = new DWLError();
                 error.setComponentType(new Long("4012"));
                 error.setReasonCode(new Long("606"));
                 error.setErrorType("FVERR");
                 status.addError(error);
             }  
         
             // Application and group go together: if either is non-blank, both are required and
             // together they must name an existing group.
             if ((this.getApplication() != null && !this.getApplication().trim().equals("")) 
                     || (this.getGroupName() != null && !this.getGroupName().trim().equals(""))) {
                 
                 if (this.getApplication() == null || this.getApplication().trim().equals("")) {
                     DWLError error = new DWLError();
                     error.setComponentType(new Long("4012"));
                     error.setReasonCode(new Long("13807"));
                     error.setErrorType("FVERR");
                     status.addError(error);
                 }
                 
                 if (this.getGroupName() == null || this.getGroupName().trim().equals("")) {
                     DWLError error = new DWLError();
                     error.setComponentType(new Long("4012"));
                     error.setReasonCode(new Long("13805"));
                     error.setErrorType("FVERR");
                     status.addError(error);
                 }
                 
                 // The component lookup and the group fetch run whenever this block is entered,
                 // including after either of the two errors above.
                 IDWLAdminMetadataComponent dwlAdminMatadataComponent =
                     (IDWLAdminMetadataComponent) DWLAdminClassFactory.getDWLAdminComponent(
                             "admin_metadata_component");
                 
                 // Only whether a group comes back is checked; the returned group is not kept.
                 DWLVGroupBObj aDWLVGroup = dwlAdminMatadataComponent.getMetaGroup(
                         this.getApplication(),
                         this.getGroupName(),
                         "ALL",
                         "0",
                         this.getControl());
                 
                 // No matching group for the given application and group name adds error 13806.
                 if (aDWLVGroup == null) {
                     DWLError error = new DWLError();
                     error.setComponentType(new Long("4012"));
                     error.setReasonCode(new Long("13806"));
                     error.setErrorType("FVERR");
                     status.addError(error);
                 }
             }
         }  
		return status;
	}

	/**
	 * Puts the same sixteen keys that refreshMap writes, all with null values.
	 */
	private void init() {
		
		metaDataMap.put("BusinessTxReqIdPK",null);
		metaDataMap.put("BusinessTxType", null);
	    metaDataMap.put("BusinessTxValue", null);
		metaDataMap.put("Application",null);
		metaDataMap.put("GroupName",null);
		metaDataMap.put("ParameterType",null);
		metaDataMap.put("ParameterValue",null);
		metaDataMap.put("ParameterName",null);
		metaDataMap.put("ParameterOrder", null);
		metaDataMap.put("BusinessRequestLastUpdateDate", null);
		metaDataMap.put("BusinessRequestLastUpdateUser", null);
		metaDataMap.put("BusinessTxnRequestHistActionCode", null);
		metaDataMap.put("BusinessTxnRequestHistCreateDate", null);
		metaDataMap.put("BusinessTxnRequestHistCreatedBy", null);
		metaDataMap.put("BusinessTxnRequestHistEndDate", null);
		metaDataMap.put("BusinessTxnRequestHistoryIdPK", null);
		
	}
	
	/**
	 * The history getters format entity columns like the other getters; their values enter only
	 * through the string setters below.
	 */
	public String getBusinessTxnRequestHistActionCode() {
		return eObjBusinessTxReqRes.getHistActionCode();
	}

	public String getBusinessTxnRequestHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxReqRes.getHistCreateDt());
	}

	public String getBusinessTxnRequestHistCreatedBy() {
		return eObjBusinessTxReqRes.getHistCreatedBy();
	}

	public String getBusinessTxnRequestHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxReqRes.getHistEndDt());
	}

	public String getBusinessTxnRequestHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjBusinessTxReqRes.getHistoryIdPK());
	}

	public void setBusinessTxnRequestHistActionCode(String histActionCode) {
		metaDataMap.put("BusinessTxnRequestHistActionCode", histActionCode);
		// Only null or an exact "" becomes null here; unlike the isNonBlank setters above,
		// whitespace-only text reaches the entity or the converter.
		if(histActionCode == null || histActionCode.equals("")) histActionCode = null;
		eObjBusinessTxReqRes.setHistActionCode(histActionCode);
	}

	public void setBusinessTxnRequestHistCreateDate(String histCreateDate) {
		metaDataMap.put("BusinessTxnRequestHistCreateDate", histCreateDate);
		if(histCreateDate == null || histCreateDate.equals("")) histCreateDate = null;
		eObjBusinessTxReqRes.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
	}

	public void setBusinessTxnRequestHistCreatedBy(String histCreatedBy) {
		metaDataMap.put("BusinessTxnRequestHistCreatedBy", histCreatedBy);
		if(histCreatedBy == null || histCreatedBy.equals("")) histCreatedBy = null;
		eObjBusinessTxReqRes.setHistCreatedBy(histCreatedBy);
	}

	public void setBusinessTxnRequestHistEndDate(String histEndDate) {
		metaDataMap.put("BusinessTxnRequestHistEndDate", histEndDate);
		if(histEndDate == null || histEndDate.equals("")) histEndDate = null;
		eObjBusinessTxReqRes.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
	}

	public void setBusinessTxnRequestHistoryIdPK(String historyId) {
		metaDataMap.put("BusinessTxnRequestHistoryIdPK", historyId);
		if(historyId == null || historyId.equals("")) historyId = null;
		eObjBusinessTxReqRes.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
	}

	@Override
	public DWLStatus validateBusinessKey(BusinessKeyValidationContext validationContext)
			throws DWLBaseException, Exception {
		// The inherited check always runs first; the extra checks below apply only when the
		// context carries a CustomValidation property.
		super.validateBusinessKey(validationContext);
		if (!(validationContext.getProperty("CustomValidation") == null)) {
			switch (validationContext.getValidationType()) {
			// ADD: loads every stored request with the same business type and compares each with
			// isBusinessKeySame; the first match adds error 101 and ends the loop, so at most one
			// such error is added per call.
			case ADD:
				IDWLTransactionMetadataComponent dwlAdminMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
						.getDWLAdminComponent("transaction_metadata_component");
				Vector vecBusinessTxnRequest = dwlAdminMetadataComponent
						.getAllBusinessTxnRequests(getBusinessTxType(), "0", this.getControl());
				// A null result leaves nothing to compare and adds no error.
				if (vecBusinessTxnRequest != null) {
					for (int i = 0; i < vecBusinessTxnRequest.size(); i++) {
						DWLBusinessTxnRequestBObj objBusinessTxReq = (DWLBusinessTxnRequestBObj) vecBusinessTxnRequest
								.elementAt(i);
						if (isBusinessKeySame(objBusinessTxReq)) {
							DWLError error = new DWLError();
							error.setComponentType(new Long("4012"));
							error.setReasonCode(new Long("101"));
							error.setErrorType("FVERR");
							validationContext.getStatus().addError(error);
							break;
						}
					}
				}
				return validationContext.getStatus();
			// UPDATE: delegates to preUpdateBusinessKeyValidation with this object and fixed
			// codes, with any errors landing on the context's status.
			case UPDATE:
				preUpdateBusinessKeyValidation(this, "77",
						"4012", "11908",
						validationContext.getStatus());
				return validationContext.getStatus();
			// GENERAL and any other type add nothing beyond the inherited check.
			case GENERAL:
				return validationContext.getStatus();
			default:
				return validationContext.getStatus();

			}
		}

		// Without CustomValidation only the inherited business key check applies.
		return validationContext.getStatus();
	}
}
