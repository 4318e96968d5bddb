/*
 * Holds a validation bound to a target, with its elements kept in an EObjValidation entity and
 * mirrored as text in metaDataMap, plus a list of ValParameterBObj and single function and
 * transaction objects. Setters store the given text in the map and the entity value, with blanks
 * made null, codes, target id and priority converted to Long and dates parsed. At level 1
 * validation checks this object's required elements and then runs every parameter through the same
 * level and status with this object's control. For updates, parameters without a stored copy get
 * add checks. populateBeforeImage hands this object to the validation component so it loads the
 * stored copy.
 */
package com.dalmeto.base.admin.services.ev.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.entityObject.EObjValidation;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Business object for a validation bound to a target (V_VAL) with its parameters, function and transaction.
 */
public class ValidationBObj extends DWLAdminCommon {

    private EObjValidation eObjValidation = new EObjValidation();
    private String errorMsg;
    /**
     * Parameters in the order they were added; getItemsValParameterBObj returns this live Vector,
     * so changes made through it reach validation.
     */
    private Vector vecValParameterBObj = new Vector();
    /**
     * Stays null until its setter is called; neither validate method here reads this or the
     * transaction object below.
     */
    private DWLVFunctionBObj aDWLVFunctionBObj;
    private DWLVTransactionBObj aDWLVTransactionBObj;

    public ValidationBObj() {
        super();
        init();
    }

    // every element starts unset, so an update takes the stored value of those it leaves out
    private void init() {
        metaDataMap.put("ValidationCode", null);
        metaDataMap.put("TargetId", null);
        metaDataMap.put("Application", null);
        metaDataMap.put("TransactionType", null);
        metaDataMap.put("FunctionName", null);
        metaDataMap.put("Priority", null);
        metaDataMap.put("ErrorCode", null);
        metaDataMap.put("EffectiveDate", null);
        metaDataMap.put("ExpiryDate", null);
        metaDataMap.put("LastUpdateDate", null);
        metaDataMap.put("RuleId", null);
    }

    /**
     * Rebuilds all eleven entity elements while the flag is set, then clears it; errorMsg and the
     * child objects are not part of the map.
     */
    public void refreshMap() {
        if (bRequireMapRefresh) {
            metaDataMap.put("ValidationCode", getValidationCode());
            metaDataMap.put("TargetId", getTargetId());
            metaDataMap.put("Application", getApplication());
            metaDataMap.put("TransactionType", getTransactionType());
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
     * Flags a refresh because the caller gets the live entity and may change it without going
     * through the setters.
     */
    public EObjValidation getEObjValidation() {
        bRequireMapRefresh = true;
        return eObjValidation;
    }

    public void setEObjValidation(EObjValidation eObjValidation) {
        bRequireMapRefresh = true;
        this.eObjValidation = eObjValidation;
    }

    public String getValidationCode() {
        return DWLFunctionUtils.getStringFromLong(eObjValidation.getValidationCode());
    }

    /**
     * The code is kept as a Long, so the getter returns the converted text while the map holds the
     * text as given; blank text becomes a null Long.
     */
    public void setValidationCode(String aValidationCode) {
        metaDataMap.put("ValidationCode", aValidationCode);
        if (!StringUtils.isNonBlank(aValidationCode)) {
            aValidationCode = null;
        }
        eObjValidation.setValidationCode(DWLFunctionUtils.getLongFromString(aValidationCode));
    }

    public String getTargetId() {
        return DWLFunctionUtils.getStringFromLong(eObjValidation.getTargetId());
    }

    public void setTargetId(String aTargetId) {
        metaDataMap.put("TargetId", aTargetId);
        if (!StringUtils.isNonBlank(aTargetId)) {
            aTargetId = null;
        }
        eObjValidation.setTargetId(DWLFunctionUtils.getLongFromString(aTargetId));
    }

    public String getApplication() {
        return eObjValidation.getApplication();
    }

    public void setApplication(String aApplication) {
        metaDataMap.put("Application", aApplication);
        if (!StringUtils.isNonBlank(aApplication)) {
            aApplication = null;
        }
        eObjValidation.setApplication(aApplication);
    }

    public String getTransactionType() {
        return eObjValidation.getTransactionType();
    }

    public void setTransactionType(String aTransactionType) {
        metaDataMap.put("TransactionType", aTransactionType);
        if (!StringUtils.isNonBlank(aTransactionType)) {
            aTransactionType = null;
        }
        eObjValidation.setTransactionType(aTransactionType);
    }

    public String getFunctionName() {
        return eObjValidation.getFunctionName();
    }

    public void setFunctionName(String aFunctionName) {
        metaDataMap.put("FunctionName", aFunctionName);
        if (!StringUtils.isNonBlank(aFunctionName)) {
            aFunctionName = null;
        }
        eObjValidation.setFunctionName(aFunctionName);
    }

    public String getPriority() {
        return DWLFunctionUtils.getStringFromLong(eObjValidation.getPriority());
    }

    /**
     * Priority goes through the same text-to-Long conversion as the codes, with blank text stored
     * as null.
     */
    public void setPriority(String aPriority) {
        metaDataMap.put("Priority", aPriority);
        if (!StringUtils.isNonBlank(aPriority)) {
            aPriority = null;
        }
        eObjValidation.setPriority(DWLFunctionUtils.getLongFromString(aPriority));
    }

    public String getErrorCode() {
        return eObjValidation.getErrorCode();
    }

    public void setErrorCode(String aErrorCode) {
        metaDataMap.put("ErrorCode", aErrorCode);
        if (!StringUtils.isNonBlank(aErrorCode)) {
            aErrorCode = null;
        }
        eObjValidation.setErrorCode(aErrorCode);
    }

    public String getEffectiveDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjValidation.getEffectiveDate());
    }

    /**
     * Blank text clears the date without parsing; other text the parser rejects throws after the
     * map entry is already written.
     */
    public void setEffectiveDate(String aEffectiveDate) throws Exception {
        metaDataMap.put("EffectiveDate", aEffectiveDate);
        if (!StringUtils.isNonBlank(aEffectiveDate)) {
            aEffectiveDate = null;
        }
        eObjValidation.setEffectiveDate(DWLFunctionUtils.getTimestampFromTimestampString(aEffectiveDate));
    }

    public String getExpiryDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjValidation.getExpiryDate());
    }

    public void setExpiryDate(String aExpiryDate) throws Exception {
        metaDataMap.put("ExpiryDate", aExpiryDate);
        if (!StringUtils.isNonBlank(aExpiryDate)) {
            aExpiryDate = null;
        }
        eObjValidation.setExpiryDate(DWLFunctionUtils.getTimestampFromTimestampString(aExpiryDate));
    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjValidation.getLastUpdateDt());
    }

    public void setLastUpdateDate(String aLastUpdateDate) throws Exception {
        metaDataMap.put("LastUpdateDate", aLastUpdateDate);
        if (!StringUtils.isNonBlank(aLastUpdateDate)) {
            aLastUpdateDate = null;
        }
        eObjValidation.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(aLastUpdateDate));
    }

    /**
     * Stores the timestamp as it is, so nothing is parsed or thrown, and writes its text form to
     * the map.
     */
    public void setLastUpdateDate(Timestamp aLastUpdateDate) {
        metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(aLastUpdateDate));
        eObjValidation.setLastUpdateDt(aLastUpdateDate);
    }

    public String getRuleId() {
        return eObjValidation.getRuleId();
    }

    public void setRuleId(String aRuleId) {
        metaDataMap.put("RuleId", aRuleId);
        if (!StringUtils.isNonBlank(aRuleId)) {
            aRuleId = null;
        }
        eObjValidation.setRuleId(aRuleId);
    }

    // the text of the error code, resolved by the component; not stored
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String aErrorMsg) {
        this.errorMsg = aErrorMsg;
    }

    public Vector getItemsValParameterBObj() {
        return vecValParameterBObj;
    }

    /**
     * Appends rather than replaces, so each call adds one more parameter, a repeated object
     * included.
     */
    public void setValParameterBObj(ValParameterBObj aBObj) {
        vecValParameterBObj.addElement(aBObj);
    }

    public DWLVFunctionBObj getDWLVFunctionBObj() {
        return aDWLVFunctionBObj;
    }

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
        // The superclass check runs first, and the errors below are added to the status it
        // returns.
        status = super.validateAdd(level, status);
        if (level == 1) {
            if (!StringUtils.isNonBlank(getApplication())) {
                addError(status, "41601");
            }
            // The target id is tested on this object itself, so a wrapper has to set it before
            // this runs, as ValidationsWrapperBObj does when it has a target id of its own.
            if (!StringUtils.isNonBlank(getTargetId())) {
                addError(status, "41609");
            }
            if (!StringUtils.isNonBlank(getTransactionType())) {
                addError(status, "41604");
            }
            if (!StringUtils.isNonBlank(getFunctionName())) {
                addError(status, "41605");
            }
            // Each parameter is given this object's control before it validates at the same level
            // with the same status.
            for (int i = 0; i < vecValParameterBObj.size(); i++) {
                ValParameterBObj aBObj = (ValParameterBObj) vecValParameterBObj.elementAt(i);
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
        status = super.validateUpdate(level, status);
        if (level == 1) {
            // At level 1 an update requires only the validation code; the other elements an add
            // must have are not checked here.
            if (!StringUtils.isNonBlank(getValidationCode())) {
                addError(status, "41606");
            }
            // The choice between add and update checks rests on each parameter's BeforeImage(), so
            // if no stored copy was set on a parameter before this runs, that parameter is checked
            // as an add.
            for (int i = 0; i < vecValParameterBObj.size(); i++) {
                ValParameterBObj aBObj = (ValParameterBObj) vecValParameterBObj.elementAt(i);
                aBObj.setControl(getControl());
                // a parameter without a stored copy is added by the update
                if (aBObj.BeforeImage() == null) {
                    aBObj.validateAdd(level, status);
                } else {
                    aBObj.validateUpdate(level, status);
                }
            }
        }
        return status;
    }

    private void addError(DWLStatus status, String reasonCode) {
        DWLError error = new DWLError();
        // Each error is an FVERR of component 116 with the reason code parsed from the text passed
        // in.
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
        // Returns before reaching the component, so with a blank code neither this object nor its
        // parameters get a before image from here.
        if (!StringUtils.isNonBlank(getValidationCode())) {
            return;
        }
        IDWLAdminEVComponent comp = null;
        try {
            comp = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
        } catch (Exception e) {
            // A failure to obtain the component reaches the caller as DWLBaseException carrying
            // only the original message.
            throw new DWLBaseException(e.getMessage());
        }
        // Unlike the transaction and parameter objects, nothing is returned to set here; the
        // component receives this object and loads the stored copy into it.
        comp.loadBeforeImage(this);
    }
}
