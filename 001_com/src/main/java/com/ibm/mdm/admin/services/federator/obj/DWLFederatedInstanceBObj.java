package com.ibm.mdm.admin.services.federator.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.sec.component.DWLGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserProfileBObj;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.services.federator.component.DWLAdminValidatorFederation;
import com.ibm.mdm.admin.services.federator.entityObject.EObjFederatedInstance;
import com.ibm.mdm.admin.services.federator.interfaces.IDWLAdminFedProfile;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * This holds the information about Federated Instance.
 * 
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 4504L, UpdateValidation = 4984L)
public class DWLFederatedInstanceBObj extends DWLAdminCommon {

    public static final String copyright = "Licensed Materials -- Property of Acme Systems\n"
        + "(c) Copyright Acme Systems 2004, 2014\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    //Federated Instance entity object
    protected EObjFederatedInstance eObjFederatedInstance;
    /**
     * Adapter class and protocol value are held on this object rather than the entity, and
     * validation fills them from the protocol type lookup.
     */
    protected String protocolValue;
    protected String adapterClass;
    /**
     * The constructor creates all three lists. The setters append to them and the getters return
     * the same Vector, so callers share and can change it.
     */
    protected Vector vecDWLInstanceAttributeBObj;
    protected Vector vecDWLUserProfileBObj;
    protected Vector vecDWLGroupProfileBObj;

    /**
     *  Default constructor
     */
    public DWLFederatedInstanceBObj() {
        // init only registers the attribute keys, each with a null value, before the entity and
        // lists exist.
        init();
        eObjFederatedInstance = new EObjFederatedInstance();
        vecDWLInstanceAttributeBObj = new Vector();
        vecDWLUserProfileBObj = new Vector();
        vecDWLGroupProfileBObj = new Vector();
    }

    /**
     * init- The metadata map is initialized with business object attributes.
     */
    private void init() {
        metaDataMap.put("FederatedInstanceId", null);
        metaDataMap.put("InstanceName", null);
        metaDataMap.put("ProtocolType", null);
        metaDataMap.put("IsLocal", null);
        metaDataMap.put("Description", null);
        metaDataMap.put("AdapterClass", null);
        metaDataMap.put("ProtocolValue", null);
        metaDataMap.put("FederatedInstanceLastUpdateDate", null);
        metaDataMap.put("FederatedInstanceLastUpdateUser", null);
        metaDataMap.put("FederatedInstanceLastUpdateTxId", null);
        metaDataMap.put("FederatedInstanceHistActionCode", null);
        metaDataMap.put("FederatedInstanceHistCreateDate", null);
        metaDataMap.put("FederatedInstanceHistCreatedBy", null);
        metaDataMap.put("FederatedInstanceHistEndDate", null);
        metaDataMap.put("FederatedInstanceHistoryIdPK", null);
    }

    /**
     * refreshMap
     */
    public void refreshMap() {

        // The map is rebuilt from the getters only when flagged. After a rebuild it holds the
        // values as the entity stores them, so a description set to "" reads back as null.
        if (bRequireMapRefresh) {

            metaDataMap.put("FederatedInstanceId", getFederatedInstanceId());

            metaDataMap.put("InstanceName", getInstanceName());

            metaDataMap.put("ProtocolType", getProtocolType());

            metaDataMap.put("IsLocal", getIsLocal());

            metaDataMap.put("Description", getDescription());

            metaDataMap.put("AdapterClass", getAdapterClass());

            metaDataMap.put("ProtocolValue", getProtocolValue());

            metaDataMap.put("FederatedInstanceLastUpdateDate", getFederatedInstanceLastUpdateDate());

            metaDataMap.put("FederatedInstanceLastUpdateUser", getFederatedInstanceLastUpdateUser());

            metaDataMap.put("FederatedInstanceLastUpdateTxId", getFederatedInstanceLastUpdateTxId());

            metaDataMap.put("FederatedInstanceHistActionCode", getFederatedInstanceHistActionCode());

            metaDataMap.put("FederatedInstanceHistCreateDate", getFederatedInstanceHistCreateDate());

            metaDataMap.put("FederatedInstanceHistCreatedBy", getFederatedInstanceHistCreatedBy());

            metaDataMap.put("FederatedInstanceHistEndDate", getFederatedInstanceHistEndDate());

            metaDataMap.put("FederatedInstanceHistoryIdPK", getFederatedInstanceHistoryIdPK());

            bRequireMapRefresh = false;
        } //end if()
    } // end of function

    /**
     * gets the Description attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getDescription() {
        return eObjFederatedInstance.getDescription();
    }

    /**
     * sets the Description attribute of the Federated Instance
     * 
     * @param description
     */
    public void setDescription(String description) {

        // The map keeps the raw input, so "" stays "" here while the entity gets null; the two
        // agree again only after a flagged refreshMap.
        metaDataMap.put("Description", description);

        if (description == null || description.equals("")) {
            description = null;
        }

        eObjFederatedInstance.setDescription(description);

    }

    /**
     * gets the FederatedInstanceId attribute of the Federated Instance
     * 
     * Federated Instance attributes.
     * 
     * @return the value of the attribute
     */
    public String getFederatedInstanceId() {
        return DWLFunctionUtils.getStringFromLong(eObjFederatedInstance.getFederatedInstanceId());
    }

    /**
     * sets the FederatedInstanceId attribute of the Federated Instance
     * 
     * Federated Instance attributes.
     * 
     * @param federatedInstanceId
     */
    public void setFederatedInstanceId(String federatedInstanceId) {

        metaDataMap.put("FederatedInstanceId", federatedInstanceId);

        if (federatedInstanceId == null || federatedInstanceId.equals("")) {
            federatedInstanceId = null;
        }

        // Null or blank goes to the entity as null; any other text is turned into a long by the
        // utility.
        eObjFederatedInstance.setFederatedInstanceId(DWLFunctionUtils.getLongFromString(federatedInstanceId));

    }

    /**
     * gets the InstanceName attribute of the Federated Instance
     *  
     * @return the value of the attribute
     */
    public String getInstanceName() {
        return eObjFederatedInstance.getInstanceName();
    }

    /**
     * sets the InstanceName attribute of the Federated Instance
     * 
     * Federated Instance attributes.  Name of the entity
     * 
     * @param instanceName
     */
    public void setInstanceName(String instanceName) {

        metaDataMap.put("InstanceName", instanceName);

        if (instanceName == null || instanceName.equals("")) {
            instanceName = null;
        }

        eObjFederatedInstance.setInstanceName(instanceName);

    }

    /**
     * gets the IsLocal attribute of the Federated Instance
     *  
     * @return the value of the attribute
     */
    public String getIsLocal() {
        return eObjFederatedInstance.getIsLocal();
    }

    /**
     * sets the IsLocal attribute of the Federated Instance
     * 
     * Federated Instance attributes.
     * Indicator that identifies whether the instance is
     * local or remote.
     * Y or N
     * Default is N.
     * 
     * @param isLocal
     */
    public void setIsLocal(String isLocal) {

        metaDataMap.put("IsLocal", isLocal);

        if (isLocal == null || isLocal.equals("")) {
            isLocal = null;
        }

        eObjFederatedInstance.setIsLocal(isLocal);

    }

    /**
     * gets the ProtocolType attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getProtocolType() {
        return DWLFunctionUtils.getStringFromLong(eObjFederatedInstance.getProtocolType());
    }

    /**
     * sets the ProtocolType attribute of the Federated Instance
     * 
     * Federated Instance attributes
     * Foreign Key to CdProtocolTp
     * 
     *  @param protocolType
     *
     */
    public void setProtocolType(String protocolType) {

        metaDataMap.put("ProtocolType", protocolType);

        if (protocolType == null || protocolType.equals("")) {
            protocolType = null;
        }

        eObjFederatedInstance.setProtocolType(DWLFunctionUtils.getLongFromString(protocolType));

    }

    /**
     * gets the Entity Object of the Federated Instance
     * 
     * @return eObjFederatedInstance
     * 
     */

    public EObjFederatedInstance getEObjFederatedInstance() {
        // The caller may change the entity directly through the returned reference, so the map is
        // flagged to be rebuilt.
        bRequireMapRefresh = true;
        return eObjFederatedInstance;
    }

    /**
     * sets the Entity Object of the Federated Instance
     * 
     */
    public void setEObjFederatedInstance(EObjFederatedInstance objFederatedInstance) {
        bRequireMapRefresh = true;
        this.eObjFederatedInstance = objFederatedInstance;
    }

    /**
     * Gets the FederatedInstance last update date
     * 
     * @return java.lang.String
     */
    public java.lang.String getFederatedInstanceLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjFederatedInstance.getLastUpdateDt());
    }

    /**
     * Sets the FederatedInstance last update date
     * 
     * @param lastUpdateDt java.lang.String
     */
    public void setFederatedInstanceLastUpdateDate(String lastUpdateDt) {

        metaDataMap.put("FederatedInstanceLastUpdateDate", lastUpdateDt);

        if (lastUpdateDt == null || lastUpdateDt.equals("")) {
            lastUpdateDt = null;
        }

        eObjFederatedInstance.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDt));

    }

    /**
     * Sets the FederatedInstance last update date
     * 
     * @param lastUpdateDt java.sql.Timestamp
     */
    public void setFederatedInstanceLastUpdateDate(Timestamp lastUpdateDt) {
        // This overload does no blank check; the map gets the string form of the timestamp.
        metaDataMap.put("FederatedInstanceLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDt));
        eObjFederatedInstance.setLastUpdateDt(lastUpdateDt);
    }

    //*   Methods related to dependent objects
    /**
     * get dependent object DWLInstanceAttributeBObj
     * 
     * Returns an instance of the Vector which Contains DWLInstanceAttributeBObj.
     * 
     * @return Vector
     * 
     */
    public Vector getItemsDWLInstanceAttributeBObj() {
        return vecDWLInstanceAttributeBObj;
    }

    /**
     * set dependent object DWLInstanceAttributeBObj
     * 
     * adds an instance of DWLInstanceAttributeBObj to the Vector.
     *  
     */
    public void setDWLInstanceAttributeBObj(DWLInstanceAttributeBObj theDWLInstanceAttributeBObj) {
        vecDWLInstanceAttributeBObj.addElement(theDWLInstanceAttributeBObj);
    }

    /**
     * get dependent object DWLGroupProfileBObj
     * 
     * Returns an instance of the Vector which Contains DWLGroupProfileBObj.
     * 
     * @return Vector
     * 
     */
    public Vector getItemsDWLGroupProfileBObj() {
        return vecDWLGroupProfileBObj;
    }

    /**
     * set dependent object DWLGroupProfileBObj
     * 
     * adds an instance of DWLGroupProfileBObj to the Vector.
     *  
     */
    public void setDWLGroupProfileBObj(DWLGroupProfileBObj theDWLGroupProfileBObj) {
        vecDWLGroupProfileBObj.addElement(theDWLGroupProfileBObj);
    }

    /**
     * get dependent object DWLUserProfileBObj
     * 
     * Returns an instance of the Vector which Contains DWLUserProfileBObj.
     * 
     * @return Vector
     * 
     */
    public Vector getItemsDWLUserProfileBObj() {
        return vecDWLUserProfileBObj;
    }

    /**
     * set dependent object DWLUserProfileBObj
     * 
     * adds an instance of DWLUserProfileBObj to the Vector.
     *  
     */
    public void setDWLUserProfileBObj(DWLUserProfileBObj theDWLUserProfileBObj) {
        vecDWLUserProfileBObj.addElement(theDWLUserProfileBObj);
    }

    /**
     * gets the AdapterClass attribute of the Federated Instance
     * 
     * retrieves the value of the AdapterClass attribute 
     * 
     */
    public String getAdapterClass() {
        return adapterClass;
    }

    /**
     * sets the AdapterClass attribute of the Federated Instance
     * 
     * @param adapterClass
     */
    public void setAdapterClass(String adapterClass) {

        metaDataMap.put("AdapterClass", adapterClass);

        if (adapterClass == null || adapterClass.equals("")) {
            adapterClass = null;
        }

        this.adapterClass = adapterClass;

    }

    /**
     * gets the ProtocolValue attribute of the Federated Instance
     * 
     * @return ProtocolValue
     * 
     */
    public String getProtocolValue() {
        return protocolValue;
    }

    /**
     * sets the ProtocolValue attribute of the Federated Instance
     * 
     * @param protocolValue
     */
    public void setProtocolValue(String protocolValue) {

        metaDataMap.put("ProtocolValue", protocolValue);

        if (protocolValue == null || protocolValue.equals("")) {
            protocolValue = null;
        }

        this.protocolValue = protocolValue;

    }

    //Methods required for History Attributes - Begin

    /**
     * gets the FederatedInstanceHistActionCode attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getFederatedInstanceHistActionCode() {
        return eObjFederatedInstance.getHistActionCode();
    }

    /**
     * sets the FederatedInstanceHistActionCode attribute of the Federated Instance
     * 
     * History attributes
     * 
     * @param federatedInstanceHistActionCode
     */
    public void setFederatedInstanceHistActionCode(String federatedInstanceHistActionCode) {

        metaDataMap.put("FederatedInstanceHistActionCode", federatedInstanceHistActionCode);

        if (federatedInstanceHistActionCode == null || federatedInstanceHistActionCode.equals("")) {
            federatedInstanceHistActionCode = null;
        }

        eObjFederatedInstance.setHistActionCode(federatedInstanceHistActionCode);

    }

    /**
     * gets the FederatedInstanceHistCreateDate attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getFederatedInstanceHistCreateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjFederatedInstance.getHistCreateDt());
    }

    /**
     * sets the FederatedInstanceHistCreateDate attribute of the Federated Instance
     * 
     * History attributes
     * 
     * @param federatedInstanceHistCreateDate
     */
    public void setFederatedInstanceHistCreateDate(String federatedInstanceHistCreateDate) {

        metaDataMap.put("FederatedInstanceHistCreateDate", federatedInstanceHistCreateDate);

        if (federatedInstanceHistCreateDate == null || federatedInstanceHistCreateDate.equals("")) {
            federatedInstanceHistCreateDate = null;
        }

        eObjFederatedInstance.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(federatedInstanceHistCreateDate));

    }

    /**
     * gets the FederatedInstanceHistCreatedBy attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getFederatedInstanceHistCreatedBy() {
        return eObjFederatedInstance.getHistCreatedBy();
    }

    /**
     * sets the FederatedInstanceHistCreatedBy attribute of the Federated Instance
     * 
     * History attributes
     * 
     * @param federatedInstanceHistCreatedBy
     */
    public void setFederatedInstanceHistCreatedBy(String federatedInstanceHistCreatedBy) {

        metaDataMap.put("FederatedInstanceHistCreatedBy", federatedInstanceHistCreatedBy);

        if (federatedInstanceHistCreatedBy == null || federatedInstanceHistCreatedBy.equals("")) {
            federatedInstanceHistCreatedBy = null;
        }

        eObjFederatedInstance.setHistCreatedBy(federatedInstanceHistCreatedBy);

    }

    /**
     * gets the FederatedInstanceHistEndDate attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getFederatedInstanceHistEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjFederatedInstance.getHistEndDt());
    }

    /**
     * sets the FederatedInstanceHistEndDate attribute of the Federated Instance
     * 
     * History attributes
     * 
     * @param federatedInstanceHistEndDate
     */
    public void setFederatedInstanceHistEndDate(String federatedInstanceHistEndDate) {

        metaDataMap.put("FederatedInstanceHistEndDate", federatedInstanceHistEndDate);

        if (federatedInstanceHistEndDate == null || federatedInstanceHistEndDate.equals("")) {
            federatedInstanceHistEndDate = null;
        }

        eObjFederatedInstance.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(federatedInstanceHistEndDate));

    }

    /**
     * gets the FederatedInstanceHistoryIdPK attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getFederatedInstanceHistoryIdPK() {
        return DWLFunctionUtils.getStringFromLong(eObjFederatedInstance.getHistoryIdPK());
    }

    /**
     * sets the FederatedInstanceHistoryIdPK attribute of the Federated Instance
     * 
     * History attributes
     * 
     * @param federatedInstanceHistoryIdPK
     */
    public void setFederatedInstanceHistoryIdPK(String federatedInstanceHistoryIdPK) {

        metaDataMap.put("FederatedInstanceHistoryIdPK", federatedInstanceHistoryIdPK);

        if (federatedInstanceHistoryIdPK == null || federatedInstanceHistoryIdPK.equals("")) {
            federatedInstanceHistoryIdPK = null;
        }

        eObjFederatedInstance.setHistoryIdPK(DWLFunctionUtils.getLongFromString(federatedInstanceHistoryIdPK));

    }

    /**
     * gets the FederatedInstanceLastUpdateTxId attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getFederatedInstanceLastUpdateTxId() {
        return DWLFunctionUtils.getStringFromLong(eObjFederatedInstance.getLastUpdateTxId());
    }

    /**
     * sets the FederatedInstanceLastUpdateTxId attribute of the Federated Instance
     * 
     * common attributes
     * 
     * @param federatedInstanceLastUpdateTxId
     */
    public void setFederatedInstanceLastUpdateTxId(String federatedInstanceLastUpdateTxId) {

        metaDataMap.put("FederatedInstanceLastUpdateTxId", federatedInstanceLastUpdateTxId);

        if (federatedInstanceLastUpdateTxId == null || federatedInstanceLastUpdateTxId.equals("")) {
            federatedInstanceLastUpdateTxId = null;
        }

        eObjFederatedInstance.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(federatedInstanceLastUpdateTxId));

    }

    /**
     * gets the FederatedInstanceLastUpdateUser attribute of the Federated Instance
     * 
     * @return the value of the attribute
     */
    public String getFederatedInstanceLastUpdateUser() {
        return eObjFederatedInstance.getLastUpdateUser();
    }

    /**
     * sets the FederatedInstanceLastUpdateUser attribute of the Federated Instance
     * 
     * @param federatedInstanceLastUpdateUser
     */
    public void setFederatedInstanceLastUpdateUser(String federatedInstanceLastUpdateUser) {

        metaDataMap.put("FederatedInstanceLastUpdateUser", federatedInstanceLastUpdateUser);

        if (federatedInstanceLastUpdateUser == null || federatedInstanceLastUpdateUser.equals("")) {
            federatedInstanceLastUpdateUser = null;
        }

        eObjFederatedInstance.setLastUpdateUser(federatedInstanceLastUpdateUser);

    }

    /**
     * Validate Federator Instance Add.
     */
    @Override
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        // Only level 1 validates anything; any other level returns the status untouched.
        if (level == 1) {
            status = getValidationStatus(level, status);
            Vector v = getItemsDWLInstanceAttributeBObj();
            if (v != null) {

                DWLInstanceAttributeBObj attrBObj = null;
                for (int i = 0; i < v.size(); i++) {
                    attrBObj = (DWLInstanceAttributeBObj) v.elementAt(i);
                    status = attrBObj.validateAdd(level, status);
                }
            }

            if (!StringUtils.isNonBlank(getInstanceName())) {
                DWLError error_1;
                error_1 = new DWLError();
                error_1.setComponentType(new Long("4070"));
                error_1.setReasonCode(new Long("39301"));
                error_1.setErrorType("FVERR");
                status.addError(error_1);
            } else {

                // Business key validation runs only when a name is present; a blank name adds only
                // 39301.
                status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
            }
        }
        return status;
    }

    /**
     * Validate Federator Instance  Update.
     */
    @Override
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {

        // Unlike validateAdd, this runs at every level, including the profile, protocol and
        // IsLocal checks.
        status = getValidationStatus(level, status);
        Vector v = getItemsDWLInstanceAttributeBObj();
        if (v != null) {

            DWLInstanceAttributeBObj attrBObj = null;
            for (int i = 0; i < v.size(); i++) {
                attrBObj = (DWLInstanceAttributeBObj) v.elementAt(i);
                status = attrBObj.validateUpdate(level, status);
            }
        }

        if (!(StringUtils.isNonBlank(getInstanceName()))) {
            DWLError error_1;
            error_1 = new DWLError();
            error_1.setComponentType(new Long("4070"));
            error_1.setReasonCode(new Long("39301"));
            error_1.setErrorType("FVERR");
            status.addError(error_1);
        } else {
            DWLAdminSQLInput[] input = new DWLAdminSQLInput[1];
            // The name is upper-cased before the existence query, so a stored name only matches
            // when it is kept in upper case.
            input[0] = new DWLAdminSQLInput(1, getInstanceName().toUpperCase(), Types.VARCHAR);
            //check that the instance already exists
            if (DWLAdminValidatorFederation.isRecordExist(status, "select FED_INSTANCE_ID, NAME from FEDERATEDINSTANCE where NAME = ?", input, getControl()) == false) {
                DWLError error_2;
                error_2 = new DWLError();
                error_2.setComponentType(new Long("4070"));
                error_2.setReasonCode(new Long("39305"));
                error_2.setErrorType("FVERR");
                status.addError(error_2);
            }

            // Before-image values are taken from the metadata map here, ahead of business key
            // validation, which still runs when the existence check above added 39305.
            assignBeforeImageValues(metaDataMap);

            //business keys are validated for the update
            status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE));
        }
        return status;
    }

    private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {

        // Each flag turns false when one entry of its list resolves to a stored profile. Entries
        // that do not resolve are left as they are and raise no error of their own.
        boolean userProfileNotFound = true;
        boolean groupProfileNotFound = true;

        Vector v = getItemsDWLUserProfileBObj();
        if (v != null) {
            DWLUserProfileBObj userObj = null;
            for (int i = 0; i < v.size(); i++) {
                userObj = (DWLUserProfileBObj) v.elementAt(i);
                String userId = userObj.getUserId();
                // The security component is fetched again for every entry in the list.
                IDWLAdminSecurity dwlAdminComponentUserGroupProfile = (IDWLAdminSecurity) DWLAdminClassFactory
                    .getDWLAdminComponent("admin_component_sec");
                DWLUserProfileBObj aDWLUserProfileBObj = dwlAdminComponentUserGroupProfile.getUserProfileByUserId(userId, getControl());

                // The stored profile ID is copied into the supplied object, so after validation
                // each resolved entry carries the ID of the profile it names.
                if (aDWLUserProfileBObj != null && aDWLUserProfileBObj.getUserProfileId() != null) {
                    userProfileNotFound = false;
                    ((DWLUserProfileBObj) v.elementAt(i)).setUserProfileId(aDWLUserProfileBObj.getUserProfileId());
                }
            }
        }

        v = getItemsDWLGroupProfileBObj();
        if (v != null) {

            DWLGroupProfileBObj groupObj = null;
            for (int i = 0; i < v.size(); i++) {
                groupObj = (DWLGroupProfileBObj) v.elementAt(i);
                String groupName = groupObj.getGroupProfileName();
                IDWLAdminSecurity dwlAdminComponentSC = (IDWLAdminSecurity) DWLAdminClassFactory
                    .getDWLAdminComponent("admin_component_sec");
                // The group is looked up by name with status "ACTIVE"; a name with no such profile
                // leaves its entry unresolved.
                DWLGroupProfileBObj theDWLGroupProfileBObj = dwlAdminComponentSC.getGroupProfileByName(groupName, "ACTIVE", "0",
                    getControl());

                // The group profile ID copied here is what compareCurrentWithBeforeImage matches
                // groups by.
                if (theDWLGroupProfileBObj != null && theDWLGroupProfileBObj.getGroupProfileId() != null) {
                    groupProfileNotFound = false;
                    ((DWLGroupProfileBObj) v.elementAt(i)).setGroupProfileId(theDWLGroupProfileBObj.getGroupProfileId());
                }
            }
        }

        // Only one profile error is ever added, and the branches are checked in this order. A "not
        // found" flag stays true when its list is empty, so an instance with no users and no
        // groups falls through to the third branch and gets 39309. Two users given, neither
        // resolved, and no groups gives 39307; one unresolved group and no users gives 39308. As
        // soon as either list has one resolved entry, no profile error is added at all.
        if (userProfileNotFound && getItemsDWLUserProfileBObj().size() != 0 && getItemsDWLGroupProfileBObj().size() == 0) {

            String[] params = new String[0];

            DWLExceptionUtils.addErrorToStatus(status, 9L, "4070", "FVERR",
                "39307", getControl(), params, errHandler);
        } else if (groupProfileNotFound && getItemsDWLGroupProfileBObj().size() != 0 && getItemsDWLUserProfileBObj().size() == 0) {
            String[] params = new String[0];

            DWLExceptionUtils.addErrorToStatus(status, 9L, "4070", "FVERR",
                "39308", getControl(), params, errHandler);
        } else if (userProfileNotFound && groupProfileNotFound) {
            String[] params = new String[0];
            DWLExceptionUtils.addErrorToStatus(status, 9L, "4070", "FVERR",
                "39309", getControl(), params, errHandler);
        }

        // A blank protocol type adds 39303 and skips both table lookups, so adapter class and
        // protocol value keep whatever they held before.
        if (!StringUtils.isNonBlank(getProtocolType())) {
            DWLError error_3;
            error_3 = new DWLError();
            error_3.setComponentType(new Long("4070"));
            error_3.setReasonCode(new Long("39303"));
            error_3.setErrorType("FVERR");
            status.addError(error_3);
        } else {

            // retrieve the protocol type from the Cdprotocoltp table

            DWLAdminSQLInput[] input = new DWLAdminSQLInput[2];
            input[0] = new DWLAdminSQLInput(1, getProtocolType(), Types.BIGINT);
            // A protocol type counts as existing only when its expiry date is later than the
            // current system time or is null.
            input[1] = new DWLAdminSQLInput(2, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()), Types.TIMESTAMP);

            //perform protocol type existence check
            if (DWLAdminValidatorFederation.isRecordExist(status,
                "SELECT PROTOCOL_TP_CD FROM CDPROTOCOLTP where PROTOCOL_TP_CD = ? AND ( (EXPIRY_DT > ?) OR (EXPIRY_DT IS NULL))", input,
                getControl()) == false) {
                DWLError error_4;
                error_4 = new DWLError();
                error_4.setComponentType(new Long("4070"));
                error_4.setReasonCode(new Long("39304"));
                error_4.setErrorType("FVERR");
                status.addError(error_4);
            } else {
                //retrieve the AdapterClass and the protocolValue

                input = new DWLAdminSQLInput[1];
                input[0] = new DWLAdminSQLInput(1, getProtocolType(), Types.BIGINT);

                // This runs only after the expiry check passed, so adapter class and protocol
                // value are filled only for a current protocol type. When no row comes back, both
                // fields keep their earlier values.
                String res[] = DWLAdminValidatorFederation.getProtocolTableRecord("SELECT NAME, ADAPTER_CLASS FROM CDPROTOCOLTP where PROTOCOL_TP_CD = ?", input);
                if (res != null) {
                    // Both values go through their setters, so a blank turns to null in the field
                    // while the metadata map keeps the raw string.
                    this.setAdapterClass(res[0]);
                    this.setProtocolValue(res[1]);
                }
            }
        }

        // A blank IsLocal defaults to "N"; "y" or "n" in either case is stored upper case; any
        // other value adds 39306 and is left as given.
        if (StringUtils.isNonBlank(getIsLocal())) {
            if (getIsLocal().equalsIgnoreCase("Y") != true
                && getIsLocal().equalsIgnoreCase("N") != true) {
                DWLError error_5;
                error_5 = new DWLError();
                error_5.setComponentType(new Long("4070"));
                error_5.setReasonCode(new Long("39306"));
                error_5.setErrorType("FVERR");
                status.addError(error_5);
            } else {
                // In a scenario where local flag is set as "y", convert "y" into "Y" before persisting it into database.
                setIsLocal(getIsLocal().toUpperCase());
            }
        } else {
            // The setter also writes "N" into the metadata map, so the default is visible there
            // without a refresh.
            setIsLocal("N");
        }

        return status;
    }

    /* (non-Javadoc)
     * @see com.dalmeto.base.DWLControllableCommon#populateBeforeImage()
     */
    public void populateBeforeImage() throws DWLBaseException {
        IDWLAdminFedProfile comp = null;

        Exception ex = null;
        try {
            comp = (IDWLAdminFedProfile) DWLAdminClassFactory.getDWLAdminComponent("admin_federated_component");
        } catch (Exception e) {

            DWLExceptionUtils.log(e);
            ex = e;
        }

        if (ex == null) {
            // Runs only when the component was obtained. The first instance returned for this name
            // becomes the before image; an empty result clears it.
            Vector vec = (Vector) comp.getFederatedInstanceByName(getInstanceName(), getControl()).getData();
            if (!vec.isEmpty()) {
                this.setBeforeImage((DWLFederatedInstanceBObj) vec.get(0));
            } else
                this.setBeforeImage(null);
        }

        // A failed component lookup and a missing stored instance both end in an exception with
        // reason 39305, so an update never proceeds without a before image.
        if (ex != null || BeforeImage() == null) {
            DWLUpdateException dwlEx = null;
            if (ex != null)
                dwlEx = new DWLUpdateException(ex.getMessage());
            else
                dwlEx = new DWLUpdateException();

            DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L, "4070",
                "FVERR", "39305", getControl());
        }

    }

    /* (non-Javadoc)
     * @see com.dalmeto.base.DWLControllableCommon#compareCurrentWithBeforeImage()
     */
    public boolean compareCurrentWithBeforeImage() throws DWLBaseException {
        // The base comparison runs first; any change it reports returns at once without looking at
        // the dependent lists.
        boolean bObjHasChanges = super.compareCurrentWithBeforeImage();

        if (bObjHasChanges) {
            return bObjHasChanges;
        }

        Vector vecAttributes = this.getItemsDWLInstanceAttributeBObj();
        Vector vecBeforeImageAttributes = ((DWLFederatedInstanceBObj) this.beforeImage).getItemsDWLInstanceAttributeBObj();

        // Dependents are compared as unordered collections. Lists of different length always count
        // as changed; otherwise each current entry must find some before-image entry with the same
        // name and an equal value. Matching is not one to one, so current [a, a] against before
        // [a, b] counts as unchanged.
        if (vecAttributes.size() != vecBeforeImageAttributes.size()) {
            return true;
        }

        for (int i = 0; i < vecAttributes.size(); i++) {
            bObjHasChanges = true;

            DWLInstanceAttributeBObj attriBObj = (DWLInstanceAttributeBObj) vecAttributes.elementAt(i);
            for (int j = 0; j < vecBeforeImageAttributes.size(); j++) {
                DWLInstanceAttributeBObj beforeImageAttriBObj = (DWLInstanceAttributeBObj) vecBeforeImageAttributes.elementAt(j);
                if (attriBObj.getName().equals(beforeImageAttriBObj.getName())) {
                    if (attriBObj.getValue().equals(beforeImageAttriBObj.getValue())) {
                        bObjHasChanges = false;
                        break;
                    }
                }
            }
            if (bObjHasChanges) {
                return bObjHasChanges;
            }
        }

        Vector vecUserProfiles = this.getItemsDWLUserProfileBObj();
        Vector vecBeforeImageUserProfiles = ((DWLFederatedInstanceBObj) this.beforeImage).getItemsDWLUserProfileBObj();

        // Adding or removing a user profile is caught by the size check alone.
        if (vecUserProfiles.size() != vecBeforeImageUserProfiles.size()) {
            return true;
        }

        for (int i = 0; i < vecUserProfiles.size(); i++) {
            bObjHasChanges = true;

            DWLUserProfileBObj userProfileBObj = (DWLUserProfileBObj) vecUserProfiles.elementAt(i);
            for (int j = 0; j < vecBeforeImageUserProfiles.size(); j++) {
                DWLUserProfileBObj beforeImageUserProfileBObj = (DWLUserProfileBObj) vecBeforeImageUserProfiles.elementAt(j);
                // User profiles are matched by user ID only; other fields of a profile are not
                // compared.
                if (userProfileBObj.getUserId().equals(beforeImageUserProfileBObj.getUserId())) {
                    bObjHasChanges = false;
                    break;
                }
            }
            if (bObjHasChanges) {
                return bObjHasChanges;
            }
        }

        Vector vecGroupProfiles = this.getItemsDWLGroupProfileBObj();
        Vector vecBeforeImageGroupProfiles = ((DWLFederatedInstanceBObj) this.beforeImage).getItemsDWLGroupProfileBObj();

        if (vecGroupProfiles.size() != vecBeforeImageGroupProfiles.size()) {
            return true;
        }

        for (int i = 0; i < vecGroupProfiles.size(); i++) {
            bObjHasChanges = true;

            DWLGroupProfileBObj GroupProfileBObj = (DWLGroupProfileBObj) vecGroupProfiles.elementAt(i);
            for (int j = 0; j < vecBeforeImageGroupProfiles.size(); j++) {
                DWLGroupProfileBObj beforeImageGroupProfileBObj = (DWLGroupProfileBObj) vecBeforeImageGroupProfiles.elementAt(j);
                // Group profiles are matched by group profile ID, which validation fills in from
                // the stored profile.
                if (GroupProfileBObj.getGroupProfileId().equals(beforeImageGroupProfileBObj.getGroupProfileId())) {
                    bObjHasChanges = false;
                    break;
                }
            }
            if (bObjHasChanges) {
                return bObjHasChanges;
            }
        }
        // Reached only when no difference was found, so this is false; with all three lists empty
        // on both sides it is false as well.
        return bObjHasChanges;
    }

}
