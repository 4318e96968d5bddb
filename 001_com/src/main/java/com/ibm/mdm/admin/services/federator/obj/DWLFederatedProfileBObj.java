/*
 * Wraps one federated profile row (an EObjFederatedProfile) together with a list of
 * DWLFederatedInstanceBObj entries, exposing every column as a String. Each setter first records
 * the raw value in the inherited metaDataMap, turns "" into null, and converts to the entity's
 * Long or Timestamp type; getters convert back to strings. refreshMap rebuilds the map from the
 * entity, but only after the entity itself has been handed out or replaced. Validation requires a
 * non-blank profile name and at least one instance, and looks up each instance by upper-cased
 * name, writing its stored id back into that instance. Update validation also checks that the
 * profile exists, and populateBeforeImage loads the stored profile or throws.
 */
package com.ibm.mdm.admin.services.federator.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.services.federator.component.DWLAdminValidatorFederation;
import com.ibm.mdm.admin.services.federator.entityObject.EObjFederatedProfile;
import com.ibm.mdm.admin.services.federator.interfaces.IDWLAdminFedProfile;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;
import java.util.Vector;

/**
 A federated profile is a collection of federated instances. Multiple profiles can be active at once and there may be multiple profiles to facilitate multiple views within the master data.
 */
@BusinessKeyValidationErrorReasonCodes(
		AddValidation = 4559L, 
		UpdateValidation = 4564L)
public class DWLFederatedProfileBObj extends DWLAdminCommon {
public static final String  copyright = "Licensed Materials -- Property of IBM\n" +
        "(c) Copyright IBM Corp. 2004, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Holds every persisted column; all attribute getters and setters below read and write through
     * this object rather than through separate fields.
     */
    protected EObjFederatedProfile eObjFederatedProfile;
    /**
     * Untyped Vector of DWLFederatedInstanceBObj; elements are only ever appended, and
     * getValidationStatus writes the looked-up instance ids into them in place.
     */
    protected Vector vecDWLFederatedInstanceBObj;
    

    
    /**
     * Constructor
     */
    public DWLFederatedProfileBObj( ) {
        super();
        // Runs after super() because it writes into metaDataMap, which is inherited and not
        // created here.
        init();
        eObjFederatedProfile = new EObjFederatedProfile();
        vecDWLFederatedInstanceBObj = new Vector();
    }
    /**
     * This method clears and populates the metaDataMap
     */
    private void init() {
        // Registers every attribute key with a null value so the map lists all attributes before
        // any setter runs; refreshMap and the setters must use exactly these key names.
        metaDataMap.put("FederatedProfileId", null);
        metaDataMap.put("ProfileName", null);
        metaDataMap.put("Description", null);
        metaDataMap.put("FederatedProfileLastUpdateDate", null);
        metaDataMap.put("FederatedProfileLastUpdateUser", null);
        metaDataMap.put("FederatedProfileLastUpdateTxId", null);
        metaDataMap.put("FederatedProfileHistActionCode", null);
        metaDataMap.put("FederatedProfileHistCreateDate", null);
        metaDataMap.put("FederatedProfileHistCreatedBy", null);
        metaDataMap.put("FederatedProfileHistEndDate", null);
        metaDataMap.put("FederatedProfileHistoryIdPK", null);
    }
    /**
     * This method refreshes the map with the values encapsulated by the DWLFederatedProfileBObj business object attributes
     */
    public void refreshMap() {
        // The flag is raised by getEObjFederatedProfile and setEObjFederatedProfile, since the
        // entity can then change without going through the setters that keep the map in step; once
        // the map is rebuilt the flag is cleared.
        if (bRequireMapRefresh) {
            metaDataMap.put("FederatedProfileId", getFederatedProfileId());
            metaDataMap.put("ProfileName", getProfileName());
            metaDataMap.put("Description", getDescription());
            metaDataMap.put("FederatedProfileLastUpdateDate", getFederatedProfileLastUpdateDate());
            metaDataMap.put("FederatedProfileLastUpdateUser", getFederatedProfileLastUpdateUser());
            metaDataMap.put("FederatedProfileLastUpdateTxId", getFederatedProfileLastUpdateTxId());
            metaDataMap.put("FederatedProfileHistActionCode", getFederatedProfileHistActionCode());
            metaDataMap.put("FederatedProfileHistCreateDate", getFederatedProfileHistCreateDate());
            metaDataMap.put("FederatedProfileHistCreatedBy", getFederatedProfileHistCreatedBy());
            metaDataMap.put("FederatedProfileHistEndDate", getFederatedProfileHistEndDate());
            metaDataMap.put("FederatedProfileHistoryIdPK", getFederatedProfileHistoryIdPK());

            bRequireMapRefresh = false;
        }
    }
    /**
     * Gets the Description of this federated profile
     * @return String This String contains the textual description of the profile
     */

    public String getDescription() {
	    return eObjFederatedProfile.getDescription();
    }
    /**
     * Sets the Description of this federated profile
     * @param String This String contains the textual description of the profile
     */

    public void setDescription(String description) {
        // The map keeps the raw argument, so setDescription("") leaves "" in the map while the
        // entity holds null.
        metaDataMap.put("Description", description);
        if (description != null && description.equals(""))
        description = null;
        eObjFederatedProfile.setDescription(description);
    }
    /**
     * Getter for object attribute federatedProfileId
     */
    public String getFederatedProfileId() {
	    // Converts the entity's Long id to its string form through DWLFunctionUtils; the matching
	    // setter does the reverse.
	    return DWLFunctionUtils.getStringFromLong( eObjFederatedProfile.getFederatedProfileId());
    }
    /**
     * Setter for object attribute federatedProfileId
     */
    public void setFederatedProfileId(String federatedProfileId) {
        metaDataMap.put("FederatedProfileId", federatedProfileId);
        if (federatedProfileId != null && federatedProfileId.equals("")) {
            federatedProfileId = null;
        }
        // For example, "42" is stored as Long 42, and "" is first replaced by null before
        // conversion.
        eObjFederatedProfile.setFederatedProfileId(DWLFunctionUtils.getLongFromString(federatedProfileId));
    }
    /**
     * Gets the Profile Name of this federated profile
     * @return String This String contains the textual name of the profile
     */

    public String getProfileName() {
	    return eObjFederatedProfile.getProfileName();
    }
    /**
     * Sets the Profile Name of this federated profile
     * @param String This String contains the textual name of the profile
     */

    public void setProfileName(String profileName) {
        metaDataMap.put("ProfileName", profileName);
        if (profileName != null && profileName.equals(""))
        profileName = null;
        eObjFederatedProfile.setProfileName(profileName);
    }
    /**
     * Getter for EObj attribute - eObjFederatedProfile
     */

    public EObjFederatedProfile getEObjFederatedProfile() {
        // Handing out the live entity lets callers change it directly, so the map is marked stale
        // for the next refreshMap.
        bRequireMapRefresh = true;
        return eObjFederatedProfile;
    }
    /**
     * Setter for EObj attribute - eObjFederatedProfile
     */
    public void setEObjFederatedProfile(EObjFederatedProfile objFederatedProfile) {
        bRequireMapRefresh = true;
        eObjFederatedProfile = objFederatedProfile;
    }

    /**
     * Getter for object attribute lastUpdateDt
     */
    public String getFederatedProfileLastUpdateDate() {
	     return DWLFunctionUtils.getStringFromTimestamp(eObjFederatedProfile.getLastUpdateDt());
    }
    /**
     * Setter for object attribute lastUpdateDt
     */
    public void setFederatedProfileLastUpdateDate(String lastUpdateDt) {
         // The String form is parsed as a timestamp string, while the Timestamp overload below
         // stores the value as given and puts only its string form in the map.
         metaDataMap.put("FederatedProfileLastUpdateDate", lastUpdateDt);
         if (lastUpdateDt != null && lastUpdateDt.equals("")) {
             lastUpdateDt = null;
         }
         eObjFederatedProfile.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDt));
   }
    /**
     * Setter for object attribute lastUpdateDt
     */
    public void setFederatedProfileLastUpdateDate(Timestamp lastUpdateDt) {
         metaDataMap.put("FederatedProfileLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDt));
         eObjFederatedProfile.setLastUpdateDt(lastUpdateDt);
    }

   /**
    * Getter for container item DWLFederatedInstanceBObj

    * @return Vector This vector contains instances of type DWLFederatedInstanceBObj
    */

    public Vector getItemsDWLFederatedInstanceBObj() {
        // Returns the field itself, so additions or changes made by the caller affect this object;
        // getValidationStatus depends on this when it writes ids into the elements.
        return vecDWLFederatedInstanceBObj;
    }

   /**
    * Setter for DWLFederatedInstanceBObj

    * @param DWLFederatedInstanceBObj to be added to the vector
    */

    public void setDWLFederatedInstanceBObj(com.ibm.mdm.admin.services.federator.obj.DWLFederatedInstanceBObj theDWLFederatedInstanceBObj) {
            // Appends rather than replaces: calling it twice leaves two elements, and duplicates
            // are not checked.
            vecDWLFederatedInstanceBObj.addElement(theDWLFederatedInstanceBObj);
    }

    /**
     * Getter for object attribute histActionCode
     */
    public String getFederatedProfileHistActionCode() {
	     return eObjFederatedProfile.getHistActionCode();
    }
    /**
     * Setter for object attribute histActionCode
     */
    public void setFederatedProfileHistActionCode(String federatedProfileHistActionCode) {
         metaDataMap.put("FederatedProfileHistActionCode", federatedProfileHistActionCode);
         if (federatedProfileHistActionCode != null && federatedProfileHistActionCode.equals("")) {
             federatedProfileHistActionCode = null;
         }
         eObjFederatedProfile.setHistActionCode(federatedProfileHistActionCode);
   }
    /**
     * Getter for object attribute historyCreateDt
     */
    public String getFederatedProfileHistCreateDate() {
	    return DWLFunctionUtils.getStringFromTimestamp(eObjFederatedProfile.getHistCreateDt());
    }
    /**
     * Setter for object attribute historyCreateDt
     */
    public void setFederatedProfileHistCreateDate(String federatedProfileHistCreateDate) {
        metaDataMap.put("FederatedProfileHistCreateDate", federatedProfileHistCreateDate);
        if (federatedProfileHistCreateDate != null && federatedProfileHistCreateDate.equals("")) {
            federatedProfileHistCreateDate = null;
        }
        eObjFederatedProfile.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(federatedProfileHistCreateDate));
    }

    /**
     * Getter for object attribute createdBy
     */
    public String getFederatedProfileHistCreatedBy() {
	    return eObjFederatedProfile.getHistCreatedBy();
    }
    /**
     * Setter for object attribute createdBy
     */
    public void setFederatedProfileHistCreatedBy(String federatedProfileHistCreatedBy) {
        metaDataMap.put("FederatedProfileHistCreatedBy", federatedProfileHistCreatedBy);
        if (federatedProfileHistCreatedBy != null && federatedProfileHistCreatedBy.equals("")) {
            federatedProfileHistCreatedBy = null;
        }
        eObjFederatedProfile.setHistCreatedBy(federatedProfileHistCreatedBy);
    }
    /**
     * Getter for object attribute historyEndDt
     */
    public String getFederatedProfileHistEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjFederatedProfile.getHistEndDt());
    }
    /**
     * Setter for object attribute historyEndDt
     */
    public void setFederatedProfileHistEndDate(String federatedProfileHistEndDate) {
        metaDataMap.put("FederatedProfileHistEndDate", federatedProfileHistEndDate);
        if (federatedProfileHistEndDate != null && federatedProfileHistEndDate.equals("")) {
            federatedProfileHistEndDate = null;
        }
        eObjFederatedProfile.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(federatedProfileHistEndDate));
    }

    /**
     * Getter for object attribute historyIdPK
     */
    public String getFederatedProfileHistoryIdPK() {
	    return DWLFunctionUtils.getStringFromLong(eObjFederatedProfile.getHistoryIdPK());
    }
    /**
     * Setter for object attribute historyIdPK
     */
    public void setFederatedProfileHistoryIdPK(String federatedProfileHistoryIdPK) {
        metaDataMap.put("FederatedProfileHistoryIdPK", federatedProfileHistoryIdPK);
        if (federatedProfileHistoryIdPK != null && federatedProfileHistoryIdPK.equals("")) {
            federatedProfileHistoryIdPK = null;
        }
        eObjFederatedProfile.setHistoryIdPK(DWLFunctionUtils.getLongFromString(federatedProfileHistoryIdPK));
    }
    /**
     * Getter for object attribute lastUpdateTxId
     */
    public String getFederatedProfileLastUpdateTxId() {
	    return DWLFunctionUtils.getStringFromLong(eObjFederatedProfile.getLastUpdateTxId());
    }
    /**
     * Setter for object attribute lastUpdateTxId
     */
    public void setFederatedProfileLastUpdateTxId(String federatedProfileLastUpdateTxId) {
        metaDataMap.put("FederatedProfileLastUpdateTxId", federatedProfileLastUpdateTxId);
        if (federatedProfileLastUpdateTxId != null && federatedProfileLastUpdateTxId.equals("")) {
        federatedProfileLastUpdateTxId = null;
        }
        eObjFederatedProfile.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(federatedProfileLastUpdateTxId));
    }
    /**
     * Getter for object attribute lastUpdateUser
     */
    public String getFederatedProfileLastUpdateUser() {
	    return eObjFederatedProfile.getLastUpdateUser();
    }
    /**
     * Setter for object attribute lastUpdateUser
     */
    public void setFederatedProfileLastUpdateUser(String federatedProfileLastUpdateUser) {
        metaDataMap.put("FederatedProfileLastUpdateUser", federatedProfileLastUpdateUser);
        if (federatedProfileLastUpdateUser != null && federatedProfileLastUpdateUser.equals("")) {
            federatedProfileLastUpdateUser = null;
        }
        eObjFederatedProfile.setLastUpdateUser(federatedProfileLastUpdateUser);
    }

    @Override
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// Checks run only at level 1; for any other level the status is returned unchanged.
		if(level == 1){
			// Instance checks run first, so their errors accumulate in the same status as the
			// profile-name check.
			status = getValidationStatus(level, status);
			
			// A blank profile name adds an error with component 4079 and reason 40102 and skips
			// the business-key check; a non-blank name goes to business-key validation of type
			// ADD.
			if(!StringUtils.isNonBlank(this.getProfileName())){
				DWLError error = new DWLError();
				error.setComponentType(new Long("4079"));
				error.setReasonCode(new Long("40102"));
				error.setErrorType("FVERR");
				status.addError(error);				
			}
			else{
				status = this.validateBusinessKey(new BusinessKeyValidationContext(this ,status, BusinessKeyValidationType.ADD));
			}
		}
		return status;
	}
	
	@Override
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		
		// Unlike validateAdd, there is no level test here: the instance checks run at every level.
		status = this.getValidationStatus(level, status);
		
		if(!StringUtils.isNonBlank(this.getProfileName())){
			DWLError error = new DWLError();
			error.setComponentType(new Long("4079"));
			error.setReasonCode(new Long("40102"));
			error.setErrorType("FVERR");
			status.addError(error);				
		}
		else{
			// The profile lookup below binds the name in upper case, so "Sales" is searched as
			// "SALES".
			String sql = "SELECT FED_PROFILE_ID, NAME, DESCRIPTION, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID FROM FEDERATEDPROFILE WHERE NAME = ?";
			DWLAdminSQLInput[] input = 
           		{new DWLAdminSQLInput(1, getProfileName().toUpperCase(), 12)};
				// A missing profile adds an error with component 4069 and reason 39207, but
				// validation carries on to the before-image and business-key steps.
				if (!DWLAdminValidatorFederation.isRecordExist(status, sql, input, this.getControl())) {
					DWLError error = new DWLError();
					error.setComponentType(new Long("4069"));
					error.setReasonCode(new Long("39207"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
			
			// Before-image values are assigned from the current metaDataMap before the UPDATE
			// business-key check is built and run.
			this.assignBeforeImageValues(this.metaDataMap);
			status = this.validateBusinessKey(new BusinessKeyValidationContext(this ,status, BusinessKeyValidationType.UPDATE));
		}
		
		return status;
		
	}
		
	/**
	 * Checks every listed instance, letting errors accumulate without stopping the loop, and fills
	 * in the id of each instance that is found by name.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception, DWLBaseException {
		
		
		Vector vecInstanceObj = this.getItemsDWLFederatedInstanceBObj();
		DWLFederatedInstanceBObj theDWLFederatedInstanceBObj = null;
		String instanceName = null;
		
		
		// An empty instance list adds reason 40103 and skips the loop entirely.
		if(vecInstanceObj.size()==0){
			DWLError error = new DWLError();
			error.setComponentType(new Long("4079"));
			error.setReasonCode(new Long("40103"));
			error.setErrorType("FVERR");
			status.addError(error);
		}
		else{
			for (int i=0; i<vecInstanceObj.size(); i++) {
				theDWLFederatedInstanceBObj = (DWLFederatedInstanceBObj)vecInstanceObj.get(i);
				instanceName = theDWLFederatedInstanceBObj.getInstanceName();
				// Only null or "" count as missing here (reason 39301); a name of spaces passes on
				// to the lookup, unlike the StringUtils.isNonBlank test used for the profile name.
				if(instanceName!=null && !instanceName.equals("")){
					DWLAdminSQLInput[] input = null;
						String sql = "SELECT FED_INSTANCE_ID, NAME, PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID FROM FEDERATEDINSTANCE WHERE NAME = ?";
						input = new DWLAdminSQLInput[1];
			            // The name is bound in upper case, so an instance named "srcA" is searched
			            // as "SRCA".
			            input[0] = new DWLAdminSQLInput(1, instanceName.toUpperCase(), 12);
						// An unknown instance name adds reason 39305 and leaves that element's id
						// untouched.
						if (!DWLAdminValidatorFederation.isRecordExist(status, sql, input, this.getControl())) {

							DWLError error = new DWLError();
							error.setComponentType(new Long("4079"));
							error.setReasonCode(new Long("39305"));
							error.setErrorType("FVERR");
							status.addError(error);
						}else{
							
							// The id is fetched with the same SQL and input as the existence check
							// and set on the vector element itself, so the caller's instance
							// objects carry the stored id afterwards.
							String fedInstanceId = DWLAdminValidatorFederation.getFedInstanceIdByName(sql, input);
							((DWLFederatedInstanceBObj)vecInstanceObj.elementAt(i)).setFederatedInstanceId(fedInstanceId);
						
						}
						
					
				}
				else{

					DWLError error = new DWLError();
					error.setComponentType(new Long("4079"));
					error.setReasonCode(new Long("39301"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
			}
		}
		return status;
		
	}
	
	/**
	 * Loads the stored profile with the same name as this one and sets it as the before image; if
	 * the component cannot be obtained or no profile is found, it throws.
	 */
	public void populateBeforeImage() throws DWLBaseException {

		IDWLAdminFedProfile comp = null;
		Vector vec;
		Exception ex = null;
		try {
			// A failure to obtain the component is logged and kept in ex instead of being thrown
			// here, so that it can be reported through the single throw path below.
			comp = (IDWLAdminFedProfile) DWLAdminClassFactory.getDWLAdminComponent("admin_federated_component");
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		if (ex == null) {
			// Only the first element of the returned data is used as the before image.
			vec = (Vector) comp.getFederatedProfile(this.getProfileName(), this.getControl()).getData();
				if (!vec.isEmpty()) {
					this.setBeforeImage((DWLFederatedProfileBObj) vec.get(0));		
					// Each listed instance is given a new, empty DWLFederatedInstanceBObj as its
					// before image rather than a stored one.
					if (this.getItemsDWLFederatedInstanceBObj().size()>0){
						for (int i=0;i<this.getItemsDWLFederatedInstanceBObj().size();i++){
							((DWLFederatedInstanceBObj)this.getItemsDWLFederatedInstanceBObj().elementAt(i)).setBeforeImage(new DWLFederatedInstanceBObj());
						}
					}
				} else {
					// No stored profile leaves the before image null, which triggers the exception
					// below.
					setBeforeImage(null);
				}
		}

		// Reached either when the component lookup failed or when no profile was found; the first
		// case carries the original message, and both report reason "39207", the same reason
		// validateUpdate uses for a missing profile.
		if ((ex != null) || (BeforeImage() == null)) {
				DWLUpdateException dwlEx = null;
			if (ex != null) {
					dwlEx = new DWLUpdateException(ex.getMessage());
				} else {
					dwlEx = new DWLUpdateException();
				}

			DWLExceptionUtils.throwDWLBaseException(
				ex,
				dwlEx,
				getStatus(),
				9L,
				DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT,
				"FVERR",
				"39207",
				getControl());
		} 
	}


}
