package com.dalmeto.base.admin.services.ef.obj;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.ef.entityObject.DWLEObjExtSetCondVal;
import com.dalmeto.base.admin.services.ef.interfaces.IDWLAdminEFComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.ConditionValueTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

/**
 * Read by the business key validation that validateAdd and validateUpdate run at level 2.
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 2547, UpdateValidation = 6430)
public class DWLExtSetCondValBObj
    extends
        DWLAdminCommon {

    public static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright IBM Corp. 2007, 2014\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Transient, so it is not serialized. It is fetched again on every level 1 validation before
     * use.
     */
    private transient CodeTypeComponentHelper codeTypeCompHelper = null;

    /**
     * Internal instance of EObj
     */
    private DWLEObjExtSetCondVal eObjExtSetCondVal = new DWLEObjExtSetCondVal();

    /**
     * The condition value is kept only in this field, not in the EObj. setEObjExtSetCondVal
     * therefore leaves it unchanged, and refreshMap reads it from here.
     */
    protected String conditionValValue = null;

    public DWLExtSetCondValBObj() {
        super();
        init();
    }

    /**
     * Seeds every metadata key with null. The keys must match those written by the setters and by
     * refreshMap.
     */
    private void init() {
        // Initialize packaged fields
        metaDataMap.put("ExtSetCondValIdPK", null);
        metaDataMap.put("ExtensionSetId", null);
        metaDataMap.put("ConditionValType", null);
        metaDataMap.put("ConditionValValue", null);
        metaDataMap.put("LastUpdateDate", null);
        metaDataMap.put("LastUpdateUser", null);

        // To support history
        metaDataMap.put("ExtSetCondValHistActionCode", null);
        metaDataMap.put("ExtSetCondValHistCreateDate", null);
        metaDataMap.put("ExtSetCondValHistCreatedBy", null);
        metaDataMap.put("ExtSetCondValHistEndDate", null);
        metaDataMap.put("ExtSetCondValHistoryIdPK", null);
    }

    /**
     * Setter method for internal instance of EObj
     * 
     * @param eObj
     */
    public void setEObjExtSetCondVal(DWLEObjExtSetCondVal eObj) {
        // A replaced EObj makes the map stale, so the next refreshMap rebuilds it from the new
        // EObj.
        bRequireMapRefresh = true;
        eObjExtSetCondVal = eObj;
    }

    /**
     * Getter method for internal instance of EObj
     * 
     * @return eObj
     */
    public DWLEObjExtSetCondVal getEObjExtSetCondVal() {
        // Callers can change the returned EObj directly, so handing it out also marks the map
        // stale.
        bRequireMapRefresh = true;
        return eObjExtSetCondVal;
    }

    /**
     * Method used to set the unique identifier of the Extension Set Condition Value Object.
     * 
     * @param extSetCondValIdPK String field
     */
    public void setExtSetCondValIdPK(String extSetCondValIdPK) {
        metaDataMap.put("ExtSetCondValIdPK", extSetCondValIdPK);
        // The map keeps the string exactly as passed, while the getter reads the converted Long
        // back from the EObj. The two can differ until refreshMap runs.
        eObjExtSetCondVal.setExtSetCondValIdPK(DWLFunctionUtils.getLongFromString(extSetCondValIdPK));
    }

    /**
     * Method used to retrieve the unique identifier of the Extension Set Condition Value Object.
     */
    public String getExtSetCondValIdPK() {
        return (DWLFunctionUtils.getStringFromLong(eObjExtSetCondVal.getExtSetCondValIdPK()));
    }

    /**
     * Method to set the internal id of the Extension Set corresponding to which the condition value is being stored.
     * 
     * @param extensionSetId String field
     */
    public void setExtensionSetId(String extensionSetId) {
        metaDataMap.put("ExtensionSetId", extensionSetId);
        eObjExtSetCondVal.setExtensionSetId(DWLFunctionUtils.getLongFromString(extensionSetId));
    }

    /**
     * Method to retrieve the internal id of the Extension Set corresponding to which the condition value is being stored.
     */
    public String getExtensionSetId() {
        return (DWLFunctionUtils.getStringFromLong(eObjExtSetCondVal.getExtensionSetId()));
    }

    /**
     * Method to set the condition value type.
     * 
     * @param conditionValType String field
     */
    public void setConditionValType(String conditionValType) {
        metaDataMap.put("ConditionValType", conditionValType);
        eObjExtSetCondVal.setConditionValType(DWLFunctionUtils.getLongFromString(conditionValType));
    }

    /**
     * Method to retrieve the condition value type.
     */
    public String getConditionValType() {
        return (DWLFunctionUtils.getStringFromLong(eObjExtSetCondVal.getConditionValType()));
    }

    /**
     * Method to set the condition value.
     * 
     * @param conditionValValue String field
     */
    public void setConditionValValue(String conditionValValue) {
        metaDataMap.put("ConditionValValue", conditionValValue);
        // Stored without conversion.
        this.conditionValValue = conditionValValue;
    }

    /**
     * Method to retrieve the condition value.
     */
    public String getConditionValValue() {
        return conditionValValue;
    }

    /**
     * Method to set the date on which the condition value is created or last updated.
     * 
     * @param lastUpdateDate String field
     */
    public void setLastUpdateDate(String lastUpdateDate) throws Exception {
        metaDataMap.put("LastUpdateDate", lastUpdateDate);
        // The map is updated before parsing. If parsing throws, the map holds the new string while
        // the EObj keeps the old date.
        eObjExtSetCondVal.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
    }

    /**
     * Method to retrieve the date on which the condition value is created or last updated.
     */
    public String getLastUpdateDate() {
        return (DWLFunctionUtils.getStringFromTimestamp(eObjExtSetCondVal.getLastUpdateDt()));
    }

    /**
     * Method to set the user which created or last updated the condition object.
     * 
     * @param lastUpdateUser String field
     */
    public void setLastUpdateUser(String lastUpdateUser) {
        metaDataMap.put("LastUpdateUser", lastUpdateUser);
        eObjExtSetCondVal.setLastUpdateUser(lastUpdateUser);
    }

    /**
     * Method to retrieve the user which created or last updated the condition object.
     */
    public String getLastUpdateUser() {
        return (eObjExtSetCondVal.getLastUpdateUser());
    }

    /**
     * This method refreshes the metadata map with the latest field values
     */
    @Override
    public void refreshMap() {
        // Setters keep the map and the EObj in step themselves, so a rebuild is needed only after
        // the EObj was replaced or handed out.
        if (bRequireMapRefresh) {

            metaDataMap.put("ExtSetCondValIdPK", getExtSetCondValIdPK());
            metaDataMap.put("ExtensionSetId", getExtensionSetId());
            metaDataMap.put("ConditionValType", getConditionValType());
            metaDataMap.put("ConditionValValue", getConditionValValue());
            metaDataMap.put("LastUpdateUser", getLastUpdateUser());
            metaDataMap.put("LastUpdateDate", getLastUpdateDate());

            // To support history
            metaDataMap.put("ExtSetCondValHistActionCode", getExtSetCondValHistActionCode());
            metaDataMap.put("ExtSetCondValHistCreateDate", getExtSetCondValHistCreateDate());
            metaDataMap.put("ExtSetCondValHistCreatedBy", getExtSetCondValHistCreatedBy());
            metaDataMap.put("ExtSetCondValHistEndDate", getExtSetCondValHistEndDate());
            metaDataMap.put("ExtSetCondValHistoryIdPK", getExtSetCondValHistoryIdPK());

            // Cleared only after every key has been rewritten.
            bRequireMapRefresh = false;
        }
    }

    /**
     * This validate add method validates each field of the object for an add.
     * 
     * @param level int field
     * @param status DWLStatus field
     */
    @Override
    public DWLStatus validateAdd(int level, DWLStatus status)
            throws Exception {

        // Field checks for this level always run. Business key validation runs only at level 2.
        status = getValidationStatus(level, status);
        if (level == 2) {
            status = (DWLStatus) validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
        }
        return status;
    }

    /**
     * This validate update method validates each field of the object for an update and reports an error when the ExtensionSetId or
     * ConditionValType differs from the before image.
     * 
     * @param level int field
     * @param status DWLStatus field
     */
    @Override
    public DWLStatus validateUpdate(int level, DWLStatus status)
            throws Exception {
        // Same field checks as for an add. Level 2 also enforces the fields that must not change.
        status = getValidationStatus(level, status);
        if (level == 2) {
            // The comparisons below run only if populateBeforeImage (or another caller) has set a
            // before image. Without one they are skipped.
            assignBeforeImageValues(metaDataMap);
            if (beforeImage != null) {
                // The extension set of an existing condition value cannot change. The string ids
                // are compared ignoring case.
                if (!((DWLExtSetCondValBObj) beforeImage).getExtensionSetId().equalsIgnoreCase(this.getExtensionSetId())) {
                    DWLError error = new DWLError();
                    error.setComponentType(new Long("1086"));
                    error.setReasonCode(new Long("13914"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }

                // The condition value type cannot change on update either.
                if (!((DWLExtSetCondValBObj) beforeImage).getConditionValType().equalsIgnoreCase(this.getConditionValType())) {
                    DWLError error = new DWLError();
                    error.setComponentType(new Long("1086"));
                    error.setReasonCode(new Long("13915"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
            }
            // Update uses the GENERAL key validation type, not ADD.
            status = (DWLStatus) validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.GENERAL));
        }
        return status;
    }

    /**
     * This method validates each field of the object.
     * 
     * @param level int field
     * @param status DWLStatus field
     */
    private DWLStatus getValidationStatus(int level, DWLStatus status)
            throws Exception {

        // Level 1 resolves the type code and the value against the "CdConditionValTp" code table.
        // If both are empty, it reports 13906. With a type given, the value must equal the code's
        // name ignoring case (13907), or it is filled from the name when empty; an unknown code
        // reports 13908. With only a value given, the type is looked up by value and filled in, or
        // 13909 is reported.
        if (level == 1) {
            DWLError error;
            codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            String langId = this.getControl().getRequesterLanguage();

            // The type is tested on the EObj, so only a value that reached the EObj as a Long
            // counts as given. A whitespace-only value counts as empty.
            if (eObjExtSetCondVal.getConditionValType() == null && (this.getConditionValValue() == null || this.getConditionValValue().trim().equals(""))) {
                error = new DWLError();
                error.setComponentType(new Long("1086"));
                error.setReasonCode(new Long("13906"));
                error.setErrorType("FVERR");
                status.addError(error);
            } else if (eObjExtSetCondVal.getConditionValType() != null) {
                DWLFunctionUtils.getLongFromString(((DWLExtSetCondValBObj) this).getConditionValType());
                ConditionValueTypeBObj objCondValType = (ConditionValueTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdConditionValTp",
                        langId, this.getConditionValType(), this.getControl());
                if (objCondValType != null) {
                    if (this.getConditionValValue() != null && !this.getConditionValValue().trim().equals("")) {
                        // Condition value value doesn't match with the value of the type code
                        if (!(this.getConditionValValue()).equalsIgnoreCase(objCondValType.getname())) {
                            error = new DWLError();
                            error.setComponentType(new Long("1086"));
                            error.setReasonCode(new Long("13907"));
                            error.setErrorType("DIERR");
                            status.addError(error);
                        }
                    } // If condition value value is empty
                    else {
                        // Goes through the setter so the metadata map gets the filled-in value as
                        // well.
                        this.setConditionValValue(objCondValType.getname());
                    }
                } else {
                    error = new DWLError();
                    error.setComponentType(new Long("1086"));
                    error.setReasonCode(new Long("13908"));
                    error.setErrorType("DIERR");
                    status.addError(error);
                }

            } // Conditionvalvalue is present with out ConditionvalType
            else if (eObjExtSetCondVal.getConditionValType() == null && this.getConditionValValue() != null && !this.getConditionValValue().trim().equals("")) {
                ConditionValueTypeBObj objCondValType = (ConditionValueTypeBObj) codeTypeCompHelper.getCodeTypeByValue("CdConditionValTp",
                        langId, this.getConditionValValue(), this.getControl());
                if (objCondValType != null) {
                    // Goes through the setter so the map gets the string type code and the EObj
                    // gets the converted Long.
                    this.setConditionValType(objCondValType.gettp_cd());
                } else {
                    error = new DWLError();
                    error.setComponentType(new Long("1086"));
                    error.setReasonCode(new Long("13909"));
                    error.setErrorType("DIERR");
                    status.addError(error);
                }
            }
        }
        // Not an else branch. Each call runs only the checks for its own level. Level 2 requires
        // an ExtensionSetId (13910) that resolves to an existing extension set (13911).
        if (level == 2) {
            DWLError error;
            IDWLAdminEFComponent dwlAdminComponentEF = (IDWLAdminEFComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ef");
            if (this.getExtensionSetId() == null || this.getExtensionSetId().trim().equals("")) {
                // ExtensionSetId is not specified
                error = new DWLError();
                error.setComponentType(new Long("1086"));
                error.setReasonCode(new Long("13910"));
                error.setErrorType("DIERR");
                status.addError(error);
            } else {
                // A null result means the extension set does not exist.
                DWLExtensionSetBObj extSetBObj = dwlAdminComponentEF.getExtensionSet(this.getExtensionSetId(), "0", this.getControl());
                if (extSetBObj == null) {
                    error = new DWLError();
                    error.setComponentType(new Long("1086"));
                    error.setReasonCode(new Long("13911"));
                    error.setErrorType("DIERR");
                    status.addError(error);
                }
            }
        }
        return status;
    }

    /**
     * Retrieves the before image for an update operation prior to updating the data.
     * 
     * @return void.
     * @exception DWLBaseException
     */
    public void populateBeforeImage()
            throws DWLBaseException {
        // A failure to obtain the component is logged and kept, then reported below as a
        // DWLUpdateException carrying its message. A DWLBaseException thrown by the lookup itself
        // is outside the try and propagates unchanged.
        IDWLAdminEFComponent comp = null;
        Exception ex = null;
        try {
            comp = (IDWLAdminEFComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ef");
        } catch (Exception e) {
            DWLExceptionUtils.log(e);
            ex = e;
        }

        if (ex == null) {
            setBeforeImage(comp.getExtensionSetConditionValue(this.getExtSetCondValIdPK(), getControl()));
        }

        // Fails both when the component could not be obtained and when no condition value exists
        // for this id.
        if (ex != null || this.BeforeImage() == null) {
            DWLUpdateException dwlEx = null;
            if (ex != null) {
                dwlEx = new DWLUpdateException(ex.getMessage());
            } else {
                dwlEx = new DWLUpdateException();
            }
            // ex is null when the lookup returned nothing, so only dwlEx describes the failure
            // then.
            DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L, DWLAdminComponentID.ADMIN_EF_COMPONENT, "UPDERR", "13707", getControl());
        }

    }

    /**
     * Returns the history action code.
     */
    public String getExtSetCondValHistActionCode() {
        return (eObjExtSetCondVal.getHistActionCode());
    }

    public String getExtSetCondValHistCreateDate() {
        return (DWLFunctionUtils.getStringFromTimestamp(eObjExtSetCondVal.getHistCreateDt()));
    }

    public String getExtSetCondValHistCreatedBy() {
        return (eObjExtSetCondVal.getHistCreatedBy());
    }

    public String getExtSetCondValHistEndDate() {
        return (DWLFunctionUtils.getStringFromTimestamp(eObjExtSetCondVal.getHistEndDt()));
    }

    public String getExtSetCondValHistoryIdPK() {
        return (DWLFunctionUtils.getStringFromLong(eObjExtSetCondVal.getHistoryIdPK()));
    }

    /**
     * Sets the history action code; an empty value is stored as null.
     */
    public void setExtSetCondValHistActionCode(String histActionCode) {
        metaDataMap.put("ExtSetCondValHistActionCode", histActionCode);

        // The map keeps the value as passed, including "". Only the EObj gets null for an empty
        // value.
        if (histActionCode == null || histActionCode.equals("")) {
            histActionCode = null;
        }

        eObjExtSetCondVal.setHistActionCode(histActionCode);
    }

    public void setExtSetCondValHistCreateDate(String histCreateDate) {
        metaDataMap.put("ExtSetCondValHistCreateDate", histCreateDate);

        // Empty is turned into null before parsing, so "" never reaches the timestamp parser.
        if (histCreateDate == null || histCreateDate.equals("")) {
            histCreateDate = null;
        }

        eObjExtSetCondVal.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
    }

    public void setExtSetCondValHistCreatedBy(String histCreatedBy) {
        metaDataMap.put("ExtSetCondValHistCreatedBy", histCreatedBy);

        if (histCreatedBy == null || histCreatedBy.equals("")) {
            histCreatedBy = null;
        }

        eObjExtSetCondVal.setHistCreatedBy(histCreatedBy);

    }

    public void setExtSetCondValHistEndDate(String histEndDate) {
        metaDataMap.put("ExtSetCondValHistEndDate", histEndDate);

        if (histEndDate == null || histEndDate.equals("")) {
            histEndDate = null;
        }

        eObjExtSetCondVal.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
    }

    public void setExtSetCondValHistoryIdPK(String historyId) {
        metaDataMap.put("ExtSetCondValHistoryIdPK", historyId);

        // Empty is turned into null before conversion to Long.
        if (historyId == null || historyId.equals("")) {
            historyId = null;
        }

        eObjExtSetCondVal.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
    }

    /**
     * Sets the control on this object and on its internal EObj.
     * 
     * @param newDWLControl
     */
    @Override
    public void setControl(DWLControl newDWLControl) {
        // The EObj keeps its own control, so both must be set. The null check covers an EObj
        // cleared through setEObjExtSetCondVal.
        super.setControl(newDWLControl);
        if (eObjExtSetCondVal != null) {
            eObjExtSetCondVal.setControl(newDWLControl);
        }
    }

}
