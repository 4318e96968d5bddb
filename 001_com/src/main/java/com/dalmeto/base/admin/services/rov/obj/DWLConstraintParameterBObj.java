/*
 * Holds one constraint parameter as typed fields and keeps a string copy of each in the inherited
 * metaDataMap, keyed by property name. Every setter writes both copies, so the two views stay in
 * step. The string date setters also record flags that the validation methods later turn into
 * errors, which means setters must run before validation. validateAdd and validateUpdate run
 * separate checks at level 1 and level 2. Both end in getValidationStatus, which resolves the
 * parameter code and name against the "Param_Type" code table and checks the constraint reference
 * through SQL. populateBeforeImage loads the stored record through a component so that an update
 * has a before image.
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
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.ParameterTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;

/**
 * The superclass supplies metaDataMap, getControl, getStatus, the base validateAdd and
 * validateUpdate, the before-image accessors and setFormattedExpiryOrEndDate; this class layers
 * its own field rules on top of those.
 */
public class DWLConstraintParameterBObj extends DWLAdminCommon {
	
	/**
	 * Id and type fields are stored as Long but exposed by their getters as strings through
	 * getStringFromLong, so callers compare them with equals and length checks rather than
	 * numerically.
	 */
	protected Long constraintParameterId;
	protected Long constraintId;
	protected Long parameterType;
	protected String parameterValue;
	protected String value;
	protected String lastUpdateUser;
	protected Timestamp lastUpdateDate;
	protected Timestamp expiryDate;
	//boolean variables to check user has tried to set the date to null
	protected boolean useNullExpiryDateValidation = false;
	/**
	 * Only the String setter for LastUpdateDate sets this to true, when it gets null or "";
	 * nothing shown resets it, so validateUpdate reports reason code 12073 on every later call.
	 */
	protected boolean useNullLastUpdateDateValidation = false;
	//Flag to know whether the ExpiryDate or LastUpdateDate passed is in proper format.
	protected boolean isValidExpiryDate = true;
	/**
	 * These stay true unless a string date fails DWLDateValidator while internal validation is
	 * enabled; getValidationStatus turns a false expiry flag into 12011 and a false last-update
	 * flag into 12012 at level 1.
	 */
	protected boolean isValidLastUpdateDate = true;
	/**
	 * History fields are only stored and mirrored into the map; no validation reads them.
	 */
	private String constraintParameterHistActionCode;
	private String constraintParameterHistCreatedBy;
	private Timestamp constraintParameterHistCreateDate;
	private Timestamp constraintParameterHistEndDate;
	private Long constraintParameterHistoryIdPK;

	/**
	*
	*The constructor method
	*/

	public DWLConstraintParameterBObj() {
		// init must run before any setter so that every key exists in metaDataMap with a null
		// value even when its setter is never called.
		init();
	}

	/**
	*
	*Metadata based methods.
	*Initializes bo fields map
	*/

	private void init() {
		//Initializes bo fields map
		metaDataMap.put("ConstraintParameterId", null);
		metaDataMap.put("ConstraintId", null);
		metaDataMap.put("ParameterType", null);
		metaDataMap.put("ParameterValue", null);
		metaDataMap.put("Value", null);
		metaDataMap.put("LastUpdateUser", null);
		metaDataMap.put("LastUpdateDate", null);
		metaDataMap.put("ExpiryDate", null);
		metaDataMap.put("ConstraintParameterHistActionCode", null);
		metaDataMap.put("ConstraintParameterHistCreateDate", null);
		metaDataMap.put("ConstraintParameterHistCreatedBy", null);
		metaDataMap.put("ConstraintParameterHistEndDate", null);
		metaDataMap.put("ConstraintParameterHistoryIdPK", null);
	}

	/**
	*
	*Setter and Getters
	*<p/>
	*/

	public void setConstraintParameterId(Long constraintParameterId) {
		metaDataMap.put("ConstraintParameterId", DWLFunctionUtils.getStringFromLong(constraintParameterId));
		this.constraintParameterId = constraintParameterId;
	}

	/**
	 * The map is written before parsing, so if the parse throws NumberFormatException the map
	 * keeps the raw text while the Long field keeps its previous value.
	 */
	public void setConstraintParameterId(String constraintParameterId) throws NumberFormatException {
		metaDataMap.put("ConstraintParameterId", constraintParameterId);
		this.constraintParameterId = DWLFunctionUtils.getLongFromString(constraintParameterId);
	}

	public String getConstraintParameterId() {
		return DWLFunctionUtils.getStringFromLong(constraintParameterId);
	}

	public void setConstraintId(Long constraintId) {
		metaDataMap.put("ConstraintId", DWLFunctionUtils.getStringFromLong(constraintId));
		this.constraintId = constraintId;
	}

	public void setConstraintId(String constraintId) throws NumberFormatException {
		metaDataMap.put("ConstraintId", constraintId);
		this.constraintId = DWLFunctionUtils.getLongFromString(constraintId);
	}

	public String getConstraintId() {
		return DWLFunctionUtils.getStringFromLong(constraintId);
	}

	public void setParameterType(Long parameterType) {
		metaDataMap.put("ParameterType", DWLFunctionUtils.getStringFromLong(parameterType));
		this.parameterType = parameterType;
	}

	public void setParameterType(String parameterType) throws NumberFormatException {
		metaDataMap.put("ParameterType", parameterType);
		this.parameterType = DWLFunctionUtils.getLongFromString(parameterType);
	}

	public String getParameterType() {
		return DWLFunctionUtils.getStringFromLong(parameterType);
	}

	public void setParameterValue(String parameterValue) {
		metaDataMap.put("ParameterValue", parameterValue);
		this.parameterValue = parameterValue;
	}

	public String getParameterValue() {
		return parameterValue;
	}

	public void setValue(String value) {
		metaDataMap.put("Value", value);
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setLastUpdateUser(String lastUpdateUser) {
		metaDataMap.put("LastUpdateUser", lastUpdateUser);
		this.lastUpdateUser = lastUpdateUser;
	}

	public String getLastUpdateUser() {
		return lastUpdateUser;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * Three outcomes: null or "" clears the field and sets the null flag; text that passes
	 * validation is parsed and its normalized form replaces the map entry; invalid text with the
	 * config switch off leaves the raw text in the map and the field unchanged.
	 */
	public void setLastUpdateDate(String lastUpdateDate) throws Exception  {
		metaDataMap.put("LastUpdateDate", lastUpdateDate);
		
		if(lastUpdateDate == null || lastUpdateDate.equals("")){
			this.lastUpdateDate = null;
			useNullLastUpdateDateValidation = true;
		}
		else{
			if(DWLDateValidator.validates(lastUpdateDate)){
				this.lastUpdateDate = DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate);
				// The map is rewritten from the parsed Timestamp so that the map and the field
				// hold the same canonical form rather than the caller's spelling.
				metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(this.lastUpdateDate));
			}
			else{
				//if the value is not correct and the internal validation flag is on, flag it so that an error is reported
				if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue())
				{
					isValidLastUpdateDate = false;
					this.lastUpdateDate = null;
					metaDataMap.put("LastUpdateDate", "");
				}
			}
		}
	}

	public String getLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate);
	}

	public void setExpiryDate(Timestamp expiryDate) {
		metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
		
		// A null Timestamp clears the field and sets useNullExpiryDateValidation to false, unlike
		// the String overload, which sets it to true for a blank value.
		if(expiryDate == null || expiryDate.equals("")){
			this.expiryDate = null;
			useNullExpiryDateValidation = false;
		}
		else{
			this.expiryDate = expiryDate;
		}
	}

	public void setExpiryDate(String expiryDate) throws Exception {
		metaDataMap.put("ExpiryDate", expiryDate);
		if(expiryDate == null || expiryDate.equals("")){
			this.expiryDate = null;
			useNullExpiryDateValidation = true;
		}
		else{
			if(DWLDateValidator.validates(expiryDate)){
				// The superclass converts the text to a Timestamp, and the map entry is then
				// rebuilt from that result so both views agree.
				this.expiryDate = super.setFormattedExpiryOrEndDate(expiryDate);
				metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(this.expiryDate));
				
			}
			else{
				//if the value is not correct and the internal validation flag is on, flag it so that an error is reported
				if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue())
				{					
					isValidExpiryDate = false;
					this.expiryDate = null;
					metaDataMap.put("ExpiryDate", "");
				}
			}		
		}
	}

	public String getExpiryDate() {
		return DWLFunctionUtils.getStringFromTimestamp(expiryDate);
	}

	/**
	*
	*Business delegate methods. These methods are called by the Service Interface methods
	*Add and Update respectively
	*<p/>
	*	@throws Exception
	*/

	@Override
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// Expiry is optional, so a blank expiry clears any earlier invalid-format flag; for
		// example setExpiryDate("bad") followed by setExpiryDate("") would otherwise still report
		// 12011.
		if(useNullExpiryDateValidation){
			isValidExpiryDate = true; // as Expiry is not mandatory
		}
		// On add, the superclass checks run first, then the business-key check at level 2, then
		// this class's field rules.
		status = super.validateAdd(level, status);
		
		if (level == 2) {
			// Business-key validation runs only at level 2 and uses the ADD mode, passing this
			// object and the current status in one context.
			status = validateBusinessKey(
				new BusinessKeyValidationContext(
					this,
					status,
					BusinessKeyValidationType.ADD));			
		}
		
		status = getValidationStatus(level, status);
		
		return status;
	} 

	@Override
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		if(useNullExpiryDateValidation){
			isValidExpiryDate = true; // as Expiry is not mandatory
		}
		if(useNullLastUpdateDateValidation){
			// This error is added whatever the level, before any level-specific check runs.
			DWLError error_10 = new DWLError();
			error_10.setComponentType(new Long("112"));
			error_10.setReasonCode(new Long("12073"));
			error_10.setErrorType("FVERR");
			status.addError(error_10); //Date field set to null is illegal		
		}
		if (level == 1) {
			// The ConstraintParameterId is mandatory and must exist in the database
			if (!(getConstraintParameterId() != null && !getConstraintParameterId().equals(""))) {
				DWLError error_8 = new DWLError();
				error_8.setComponentType(new Long("112"));
				error_8.setReasonCode(new Long("12026"));
				error_8.setErrorType("FVERR");			
				status.addError(error_8);
			} else {
				  // isValid runs the query with the id bound to the placeholder and receives the
				  // status and control of this object.
				  if (!(DWLAdminValidatorROV.isValid(getConstraintParameterId(),
				        "SELECT CONSTR_PARAM_ID FROM CONSTRAINTPARAM WHERE CONSTR_PARAM_ID = ?",
				        "constr_param_id",
				        status,
				        getControl()))) {
					DWLError error_9 = new DWLError();
					error_9.setComponentType(new Long("112"));					
					error_9.setReasonCode(new Long("12058"));
					error_9.setErrorType("FVERR");			
					status.addError(error_9);
				}					
			}
			
			
		} 
		if (level == 2) {
			
			status = validateBusinessKey(
				new BusinessKeyValidationContext(
					this,
					status,
					BusinessKeyValidationType.UPDATE));
		}
		
		// Unlike validateAdd, the superclass checks run here after this class's own id and
		// business-key checks.
		status = super.validateUpdate(level, status);

		status = getValidationStatus(level, status);	 		
		return status;
	}

   /**
    * At level 1 this method reconciles the parameter code and name and checks mandatory fields. At
    * level 2 it checks that the constraint id exists. Each failure appends an FVERR error with
    * component type 112 and returns the same status.
    */
   private DWLStatus getValidationStatus(int level, DWLStatus status)
		throws Exception {
	if (level == 1) {
		 CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
		 // Four cases: no code and a blank name gives 12023; a code with a blank name fills in the
		 // name or gives 12027; a name with no code fills in the code or gives 12064; both present
		 // must form an ACTIVE pair, or 12065 is added.
		 if((getParameterType() == null) && ((getParameterValue() == null) || (getParameterValue().trim().equals("")))){
			DWLError error_1 = new DWLError();
			error_1.setComponentType(new Long("112"));
			error_1.setReasonCode(new Long("12023"));
			error_1.setErrorType("FVERR");
			status.addError(error_1);
		 }
		 else if((getParameterType() != null) && ((getParameterValue() == null) || (getParameterValue().trim().equals("")))){
			ParameterTypeBObj paramTpEObj = (ParameterTypeBObj)codeTypeCompHelper.getCodeTypeByCode("Param_Type", null, getParameterType(), getControl());
			if(paramTpEObj != null){
				// The name is set through the setter, so metaDataMap also gets the resolved name;
				// for example a known code with a null name leaves both the field and the map
				// holding the table's name.
				setParameterValue(paramTpEObj.getname());
			}
			else{
				DWLError error_2 = new DWLError();
				error_2.setComponentType(new Long("112"));
				error_2.setReasonCode(new Long("12027"));
				error_2.setErrorType("FVERR");
				status.addError(error_2);
			}
		 }
		 else if((getParameterType() == null) && (getParameterValue() != null)){
			// With no type code, the name is looked up to find the code. This branch is reached
			// only when ParameterValue is non-blank, because the first branch already covered a
			// missing type with a blank name. An unknown name gives 12064.
			ParameterTypeBObj paramTpEObj = (ParameterTypeBObj)codeTypeCompHelper.getCodeTypeByValue("Param_Type", null, getParameterValue(), getControl());
			if(paramTpEObj != null){
				// Filling the code through the setter keeps the map in step, so persistence after
				// validation sees both the code and the name.
				setParameterType(paramTpEObj.gettp_cd());
			}
			else{
				DWLError error_3 = new DWLError();
				error_3.setComponentType(new Long("112"));
				error_3.setReasonCode(new Long("12064"));
				error_3.setErrorType("FVERR");
				status.addError(error_3);
			}
		 } else if ((getParameterType() != null)
				&& (getParameterValue() != null)
				&& (getParameterValue().trim().length() > 0)) {
		    // If both the parmaType code and value are present, check if the
		    // code value combination is valid or not.
				    if (!codeTypeCompHelper
            				.isCodeValuePairValid(
    					                        "Param_Type",
    											null,
                                                getParameterType(),
                                                new String[] { getParameterValue() },
                                                "ACTIVE",
                                                getControl())) {
				        DWLError error_3a = new DWLError();
				        error_3a.setComponentType(new Long("112"));
		                error_3a.setReasonCode(new Long("12065"));
		                error_3a.setErrorType("FVERR");
		                status.addError(error_3a);
				   }
	     }
		// Value is mandatory and is checked without trim, so a value of spaces passes this check
		// while null or "" gives 12024.
		if((getValue() == null) || (getValue().equals(""))){
			DWLError error_3 = new DWLError();
			error_3.setComponentType(new Long("112"));
			error_3.setReasonCode(new Long("12024"));
			error_3.setErrorType("FVERR");
			status.addError(error_3);			
		}
		
		//report an error if the Expiry date was not in proper format
		if(!isValidExpiryDate){
			DWLError error_4 = new DWLError();
			error_4.setComponentType(new Long("112"));
			error_4.setReasonCode(new Long("12011"));
			error_4.setErrorType("FVERR");
			status.addError(error_4);
		}
		
		if(!isValidLastUpdateDate){
			DWLError error_5 = new DWLError();
			error_5.setComponentType(new Long("112"));
			error_5.setReasonCode(new Long("12012"));
			error_5.setErrorType("FVERR");
			status.addError(error_5);
		}				
	}
	
	if (level == 2) {
		// At level 2 a null or empty constraint id gives 12025, and an id missing from the
		// ENTITLECONSTRAINT query gives 12028.
		if ((getConstraintId() != null && !getConstraintId().equals(""))) {
		if (getConstraintId() != null && (getConstraintId().length() > 0 ) ) {
			if (!(DWLAdminValidatorROV.isValid(getConstraintId(),
				"SELECT ENTITLE_CONSTR_ID FROM ENTITLECONSTRAINT WHERE ENTITLE_CONSTR_ID = ?",
				"entitle_constr_id",
				status,
				getControl()))) {
				DWLError error_7 = new DWLError();
				error_7.setComponentType(new Long("112"));
				error_7.setReasonCode(new Long("12028"));
				error_7.setErrorType("FVERR");
				status.addError(error_7);
			}		
		}
		} else {
			DWLError error_6 = new DWLError();
			error_6.setComponentType(new Long("112"));
			error_6.setReasonCode(new Long("12025"));
			error_6.setErrorType("FVERR");
			status.addError(error_6);
		} 		
	}
	return status;
}

	/**
	*
	*set the before image for updating the history
	*<p/>
	*/
	public void populateBeforeImage() throws DWLBaseException {
		// A failure to obtain the component is logged and kept in ex instead of being thrown at
		// once, so that one block below builds the exception for both kinds of failure.
		IDWLAdminComponentROVRule comp  = null;
		Exception ex = null;
		try {
		 comp = 
			(IDWLAdminComponentROVRule) DWLClassFactory.getDWLComponent("admin_component_rov_rule");
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		if (ex == null){
			// The stored record is fetched by this object's id, and whatever comes back, including
			// null, becomes the before image.
			setBeforeImage(comp
				.getConstraintParameter(
					getConstraintParameterId(),
					"ALL",
					"0",
					getControl()));
		}
		// The method throws if the component lookup failed or no stored record exists for the id;
		// otherwise it returns normally with the before image set.
		if (ex != null
		 || (BeforeImage() == null )) {
			 DWLUpdateException dwlEx = null;
			 if(ex != null ){
				// When the cause is known its message carries into the update exception; when the
				// record is simply absent a bare exception is used and ex stays null.
				dwlEx = new DWLUpdateException(ex
										.getMessage());
			 } else {
			 	dwlEx = new DWLUpdateException();			 
			 }
			// The error is recorded against getStatus with reason 12058 and type UPDERR before the
			// exception is thrown.
			DWLExceptionUtils.throwDWLBaseException(
										  ex,
										  dwlEx,
										  getStatus(),
										  9L,
										  "112",
										  "UPDERR",
										  "12058",
									      getControl());			
		}	
	}
	
	/**
	 * The history accessors just get and set values; each setter also mirrors its value into
	 * metaDataMap under its own key.
	 */
	public String getConstraintParameterHistActionCode() {
		return constraintParameterHistActionCode;
	}

	public void setConstraintParameterHistActionCode(String constraintParameterHistActionCode) {
	    metaDataMap.put("ConstraintParameterHistActionCode", constraintParameterHistActionCode);
		this.constraintParameterHistActionCode = constraintParameterHistActionCode;
	}

	public String getConstraintParameterHistCreatedBy()	{
		return constraintParameterHistCreatedBy;
	}

	public void setConstraintParameterHistCreatedBy(String constraintParameterHistCreatedBy) {
	    metaDataMap.put("ConstraintParameterHistCreatedBy", constraintParameterHistCreatedBy);
		this.constraintParameterHistCreatedBy = constraintParameterHistCreatedBy;
	}

	public String getConstraintParameterHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(constraintParameterHistCreateDate);
	}

	/**
	 * The dates are stored as Timestamp but mirrored and returned as strings through
	 * getStringFromTimestamp, the same conversion the other date fields use.
	 */
	public void setConstraintParameterHistCreateDate(Timestamp constraintParameterHistCreateDt) {
	    metaDataMap.put("ConstraintParameterHistCreateDate", 
				DWLFunctionUtils.getStringFromTimestamp(constraintParameterHistCreateDt));
	    this.constraintParameterHistCreateDate = constraintParameterHistCreateDt;
	}

	public String getConstraintParameterHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(constraintParameterHistEndDate);
	}

	public void setConstraintParameterHistEndDate(Timestamp constraintParameterHistEndDt) {
	    metaDataMap.put("ConstraintParameterHistEndDate", 
				DWLFunctionUtils.getStringFromTimestamp(constraintParameterHistEndDt));
	    this.constraintParameterHistEndDate = constraintParameterHistEndDt;
	}

	public String getConstraintParameterHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(constraintParameterHistoryIdPK);
	}

	/**
	 * Only a Long setter exists for the history key, and its getter returns the string form
	 * produced by getStringFromLong.
	 */
	public void setConstraintParameterHistoryIdPK(Long constraintParameterHistoryIdPK) {
	    metaDataMap.put("ConstraintParameterHistoryIdPK", DWLFunctionUtils.getStringFromLong(constraintParameterHistoryIdPK));
	    this.constraintParameterHistoryIdPK = constraintParameterHistoryIdPK;
	}

}
