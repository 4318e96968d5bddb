/*
 * Represents one element validation rule as strings over a DWLEObjVElementValidation entity, and
 * also carries its element parameters, an optional function and an optional transaction. The
 * setters and getters use the same raw-text-in-map, null-for-blank, converted-in-entity scheme as
 * the parameter object. Replacing or handing out the entity makes refreshMap rebuild the twelve
 * map entries. Validation runs this object's own checks, then pushes its control down to each
 * parameter and validates that parameter into the same status. populateBeforeImage hands the whole
 * object to the ev admin component rather than setting a lookup result itself.
 */
package com.dalmeto.base.admin.services.ev.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVElementValidation;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Business object for an element validation (V_ELEMENT_VAL) with its element parameters, function and transaction.
 */
public class DWLVElementValidationBObj extends DWLAdminCommon {

    private DWLEObjVElementValidation eObjVElementValidation = new DWLEObjVElementValidation();
    /**
     * Has no map entry and no entity column, so refreshMap and the setters leave it alone; only
     * setErrorMsg changes it.
     */
    private String errorMsg;
    /**
     * Starts empty rather than null, so the validation loops can run even when no parameter was
     * ever added.
     */
    private Vector vecDWLVElementParameterBObj = new Vector();
    /**
     * The function and transaction objects stay null until their setters are called, and no
     * validation method here reads them.
     */
    private DWLVFunctionBObj aDWLVFunctionBObj;
    private DWLVTransactionBObj aDWLVTransactionBObj;

    public DWLVElementValidationBObj() {
        super();
        init();
    }

    // every element starts unset, so an update takes the stored value of those it leaves out
    private void init() {
        metaDataMap.put("ValidationCode", null);
        metaDataMap.put("Application", null);
        metaDataMap.put("TransactionType", null);
        metaDataMap.put("GroupName", null);
        metaDataMap.put("ElementName", null);
        metaDataMap.put("FunctionName", null);
        metaDataMap.put("Priority", null);
        metaDataMap.put("ErrorCode", null);
        metaDataMap.put("EffectiveDate", null);
        metaDataMap.put("ExpiryDate", null);
        metaDataMap.put("LastUpdateDate", null);
        metaDataMap.put("RuleId", null);
    }

    /**
     * Runs only after the entity was handed out or replaced. It then overwrites all twelve entries
     * with getter output, so numbers and dates appear in their converted string forms.
     */
    public void refreshMap() {
        if (bRequireMapRefresh) {
            metaDataMap.put("ValidationCode", getValidationCode());
            metaDataMap.put("Application", getApplication());
            metaDataMap.put("TransactionType", getTransactionType());
            metaDataMap.put("GroupName", getGroupName());
            metaDataMap.put("ElementName", getElementName());
            metaDataMap.put("FunctionName", getFunctionName());
            metaDataMap.put("Priority", getPriority());
            metaDataMap.put("ErrorCode", getErrorCode());
            metaDataMap.put("EffectiveDate", getEffectiveDate());
            metaDataMap.put("ExpiryDate", getExpiryDate());
            metaDataMap.put("LastUpdateDate", getLastUpdateDate());
            metaDataMap.put("RuleId", getRuleId());
            bRequireMapRefresh = false;
        }
    }

    /**
     * Sets the refresh flag because the caller receives the live entity and may change it without
     * going through the setters.
     */
    public DWLEObjVElementValidation getEObjVElementValidation() {
        bRequireMapRefresh = true;
        return eObjVElementValidation;
    }

    public void setEObjVElementValidation(DWLEObjVElementValidation eObjVElementValidation) {
        bRequireMapRefresh = true;
        this.eObjVElementValidation = eObjVElementValidation;
    }

    public String getValidationCode() {
        return DWLFunctionUtils.getStringFromLong(eObjVElementValidation.getValidationCode());
    }

    /**
     * The raw text goes to the map, while the entity gets a Long parsed from it, or null when
     * isNonBlank rejects it. A blank code is therefore visible in the map but missing from the
     * entity.
     */
    public void setValidationCode(String aValidationCode) {
        metaDataMap.put("ValidationCode", aValidationCode);
        if (!StringUtils.isNonBlank(aValidationCode)) {
            aValidationCode = null;
        }
        eObjVElementValidation.setValidationCode(DWLFunctionUtils.getLongFromString(aValidationCode));
    }

    public String getApplication() {
        return eObjVElementValidation.getApplication();
    }

    public void setApplication(String aApplication) {
        metaDataMap.put("Application", aApplication);
        if (!StringUtils.isNonBlank(aApplication)) {
            aApplication = null;
        }
        eObjVElementValidation.setApplication(aApplication);
    }

    public String getTransactionType() {
        return eObjVElementValidation.getTransactionType();
    }

    public void setTransactionType(String aTransactionType) {
        metaDataMap.put("TransactionType", aTransactionType);
        if (!StringUtils.isNonBlank(aTransactionType)) {
            aTransactionType = null;
        }
        eObjVElementValidation.setTransactionType(aTransactionType);
    }

    public String getGroupName() {
        return eObjVElementValidation.getGroupName();
    }

    public void setGroupName(String aGroupName) {
        metaDataMap.put("GroupName", aGroupName);
        if (!StringUtils.isNonBlank(aGroupName)) {
            aGroupName = null;
        }
        eObjVElementValidation.setGroupName(aGroupName);
    }

    public String getElementName() {
        return eObjVElementValidation.getElementName();
    }

    public void setElementName(String aElementName) {
        metaDataMap.put("ElementName", aElementName);
        if (!StringUtils.isNonBlank(aElementName)) {
            aElementName = null;
        }
        eObjVElementValidation.setElementName(aElementName);
    }

    public String getFunctionName() {
        return eObjVElementValidation.getFunctionName();
    }

    public void setFunctionName(String aFunctionName) {
        metaDataMap.put("FunctionName", aFunctionName);
        if (!StringUtils.isNonBlank(aFunctionName)) {
            aFunctionName = null;
        }
        eObjVElementValidation.setFunctionName(aFunctionName);
    }

    public String getPriority() {
        return DWLFunctionUtils.getStringFromLong(eObjVElementValidation.getPriority());
    }

    /**
     * As with the code, the map keeps the priority text and the entity keeps the parsed Long, or
     * null when blank.
     */
    public void setPriority(String aPriority) {
        metaDataMap.put("Priority", aPriority);
        if (!StringUtils.isNonBlank(aPriority)) {
            aPriority = null;
        }
        eObjVElementValidation.setPriority(DWLFunctionUtils.getLongFromString(aPriority));
    }

    public String getErrorCode() {
        return eObjVElementValidation.getErrorCode();
    }

    public void setErrorCode(String aErrorCode) {
        metaDataMap.put("ErrorCode", aErrorCode);
        if (!StringUtils.isNonBlank(aErrorCode)) {
            aErrorCode = null;
        }
        eObjVElementValidation.setErrorCode(aErrorCode);
    }

    public String getEffectiveDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjVElementValidation.getEffectiveDate());
    }

    /**
     * The map is updated before parsing. If getTimestampFromTimestampString throws, the map shows
     * the new effective date while the entity still holds the old one.
     */
    public void setEffectiveDate(String aEffectiveDate) throws Exception {
        metaDataMap.put("EffectiveDate", aEffectiveDate);
        if (!StringUtils.isNonBlank(aEffectiveDate)) {
            aEffectiveDate = null;
        }
        eObjVElementValidation.setEffectiveDate(DWLFunctionUtils.getTimestampFromTimestampString(aEffectiveDate));
    }

    public String getExpiryDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjVElementValidation.getExpiryDate());
    }

    public void setExpiryDate(String aExpiryDate) throws Exception {
        metaDataMap.put("ExpiryDate", aExpiryDate);
        if (!StringUtils.isNonBlank(aExpiryDate)) {
            aExpiryDate = null;
        }
        eObjVElementValidation.setExpiryDate(DWLFunctionUtils.getTimestampFromTimestampString(aExpiryDate));
    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjVElementValidation.getLastUpdateDt());
    }

    public void setLastUpdateDate(String aLastUpdateDate) throws Exception {
        metaDataMap.put("LastUpdateDate", aLastUpdateDate);
        if (!StringUtils.isNonBlank(aLastUpdateDate)) {
            aLastUpdateDate = null;
        }
        eObjVElementValidation.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(aLastUpdateDate));
    }

    /**
     * Skips string parsing, so it needs no throws clause, and it stores the timestamp's string
     * form in the map.
     */
    public void setLastUpdateDate(Timestamp aLastUpdateDate) {
        metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(aLastUpdateDate));
        eObjVElementValidation.setLastUpdateDt(aLastUpdateDate);
    }

    public String getRuleId() {
        return eObjVElementValidation.getRuleId();
    }

    public void setRuleId(String aRuleId) {
        metaDataMap.put("RuleId", aRuleId);
        if (!StringUtils.isNonBlank(aRuleId)) {
            aRuleId = null;
        }
        eObjVElementValidation.setRuleId(aRuleId);
    }

    // the text of the error code, resolved by the component; not stored
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String aErrorMsg) {
        this.errorMsg = aErrorMsg;
    }

    /**
     * Returns the object's own Vector, not a copy, so elements the caller adds or removes are seen
     * by later validation.
     */
    public Vector getItemsDWLVElementParameterBObj() {
        return vecDWLVElementParameterBObj;
    }

    /**
     * Appends rather than replaces despite the name. Calling it twice with the same object lists
     * that parameter twice, and it is then validated twice.
     */
    public void setDWLVElementParameterBObj(DWLVElementParameterBObj aBObj) {
        vecDWLVElementParameterBObj.addElement(aBObj);
    }

    public DWLVFunctionBObj getDWLVFunctionBObj() {
        return aDWLVFunctionBObj;
    }

    /**
     * Overwrites any earlier function object; no check is made on its content here.
     */
    public void setDWLVFunctionBObj(DWLVFunctionBObj aBObj) {
        this.aDWLVFunctionBObj = aBObj;
    }

    public DWLVTransactionBObj getDWLVTransactionBObj() {
        return aDWLVTransactionBObj;
    }

    public void setDWLVTransactionBObj(DWLVTransactionBObj aBObj) {
        this.aDWLVTransactionBObj = aBObj;
    }

    /**
     * Level 1: the elements an add needs must be given (FVERR, component 116); the parameters are checked too.
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        // At level 1, each of the five required elements gets its own reason code, from 41601 for
        // application to 41605 for function name. A rule missing both group and element name
        // collects 41602 and 41603 together.
        status = super.validateAdd(level, status);
        if (level == 1) {
            if (!StringUtils.isNonBlank(getApplication())) {
                addError(status, "41601");
            }
            if (!StringUtils.isNonBlank(getGroupName())) {
                addError(status, "41602");
            }
            if (!StringUtils.isNonBlank(getElementName())) {
                addError(status, "41603");
            }
            if (!StringUtils.isNonBlank(getTransactionType())) {
                addError(status, "41604");
            }
            if (!StringUtils.isNonBlank(getFunctionName())) {
                addError(status, "41605");
            }
            // Each parameter gets this object's control before its checks run, and its errors go
            // into the same status. For example, a rule with a blank element name and a parameter
            // without a value reports 41603 and 41608 in one status.
            for (int i = 0; i < vecDWLVElementParameterBObj.size(); i++) {
                DWLVElementParameterBObj aBObj = (DWLVElementParameterBObj) vecDWLVElementParameterBObj.elementAt(i);
                aBObj.setControl(getControl());
                aBObj.validateAdd(level, status);
            }
        }
        return status;
    }

    /**
     * Level 1: the elements an update needs must be given (FVERR, component 116); the parameters are checked too.
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        // Only the validation code is required on update; the five elements an add demands are not
        // rechecked here.
        status = super.validateUpdate(level, status);
        if (level == 1) {
            if (!StringUtils.isNonBlank(getValidationCode())) {
                addError(status, "41606");
            }
            for (int i = 0; i < vecDWLVElementParameterBObj.size(); i++) {
                DWLVElementParameterBObj aBObj = (DWLVElementParameterBObj) vecDWLVElementParameterBObj.elementAt(i);
                // The control is copied before BeforeImage is consulted, so the parameter's own
                // checks use the same control as this rule.
                aBObj.setControl(getControl());
                // a parameter without a stored copy is added by the update
                if (aBObj.BeforeImage() == null) {
                    // Treated as an add, the parameter must supply type and value but is not asked
                    // for a validation code.
                    aBObj.validateAdd(level, status);
                } else {
                    aBObj.validateUpdate(level, status);
                }
            }
        }
        return status;
    }

    /**
     * Builds one FVERR error under component 116 per call; the reason code must be a numeric
     * string because it is parsed into a Long.
     */
    private void addError(DWLStatus status, String reasonCode) {
        DWLError error = new DWLError();
        error.setComponentType(new Long("116"));
        error.setReasonCode(new Long(reasonCode));
        error.setErrorType("FVERR");
        status.addError(error);
    }

    /**
     * Loads the stored copy through the validation component; without its key there is nothing to
     * load and validateUpdate reports the missing key.
     */
    public void populateBeforeImage() throws DWLBaseException {
        if (!StringUtils.isNonBlank(getValidationCode())) {
            return;
        }
        IDWLAdminEVComponent comp = null;
        try {
            // A factory failure surfaces as a DWLBaseException holding only the original
            // exception's message.
            comp = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
        } catch (Exception e) {
            throw new DWLBaseException(e.getMessage());
        }
        // The component receives this object itself and is responsible for setting its before
        // image. This method does not touch the parameter list.
        comp.loadBeforeImage(this);
    }
}
