/*
 * Holds one extension set as an entity object plus a metaDataMap of string values, together with
 * the condition value objects that belong to it. Setters update the map and the entity together,
 * and refreshMap rebuilds the map after the entity was replaced or handed out. Level 1 validation
 * checks the set's own fields, resolves the assert rule type's name from a code table and
 * validates the condition values that have no key yet into the same status; an update first takes
 * stored values for what the request omitted.
 */
package com.dalmeto.base.admin.services.ef.obj;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ef.entityObject.DWLEObjExtensionSet;
import com.dalmeto.base.admin.services.ef.interfaces.IDWLAdminEFComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.AssertRuleTypeBObj;

import java.util.Vector;

/**
 * An extension set: what runs (a Java class or a rule set), when (its condition values), its
 * priority and whether it is active, with the condition values it holds.
 */
public class DWLExtensionSetBObj extends DWLAdminCommon {

    /**
     * Starts as an empty entity, so setters work on a new object before any entity is assigned.
     */
    private DWLEObjExtensionSet eObjExtensionSet = new DWLEObjExtensionSet();

    /** Names of the code types, kept in the object only. */
    protected String dwlProductValue = null;
    /**
     * Filled by level 1 validation with the code table name once the assert rule type is found.
     */
    protected String assertRuleValue = null;

    /**
     * Condition values in insertion order; an empty Vector means none, never null at construction.
     */
    private Vector vecDWLExtSetCondValBObj = new Vector();

    public DWLExtensionSetBObj() {
        super();
        init();
    }

    private void init() {
        // All nineteen keys are registered with null, so the map lists every element from the
        // start.
        metaDataMap.put("ExtensionSetId", null);
        metaDataMap.put("ExtensionSetName", null);
        metaDataMap.put("ExtensionSetDescription", null);
        metaDataMap.put("JavaClassName", null);
        metaDataMap.put("RuleSetName", null);
        metaDataMap.put("DWLProductType", null);
        metaDataMap.put("DWLProductValue", null);
        metaDataMap.put("DWLExtensionIndicator", null);
        metaDataMap.put("AssertRuleType", null);
        metaDataMap.put("AssertRuleValue", null);
        metaDataMap.put("InactiveIndicator", null);
        metaDataMap.put("Priority", null);
        metaDataMap.put("LastUpdateDate", null);
        metaDataMap.put("LastUpdateUser", null);
        metaDataMap.put("ExtensionSetHistActionCode", null);
        metaDataMap.put("ExtensionSetHistCreateDate", null);
        metaDataMap.put("ExtensionSetHistCreatedBy", null);
        metaDataMap.put("ExtensionSetHistEndDate", null);
        metaDataMap.put("ExtensionSetHistoryIdPK", null);
    }

    public void setEObjExtensionSet(DWLEObjExtensionSet eObj) {
        bRequireMapRefresh = true;
        eObjExtensionSet = eObj;
    }

    /**
     * Handing out the entity marks the map stale, since the caller may change the entity behind
     * the map.
     */
    public DWLEObjExtensionSet getEObjExtensionSet() {
        bRequireMapRefresh = true;
        return eObjExtensionSet;
    }

    public String getExtensionSetId() {
        return DWLFunctionUtils.getStringFromLong(eObjExtensionSet.getExtensionSetId());
    }

    public void setExtensionSetId(String extensionSetId) {
        metaDataMap.put("ExtensionSetId", extensionSetId);
        // There is no blank-to-null step here: the text goes straight to getLongFromString.
        eObjExtensionSet.setExtensionSetId(DWLFunctionUtils.getLongFromString(extensionSetId));
    }

    public String getExtensionSetName() {
        return eObjExtensionSet.getExtensionSetName();
    }

    public void setExtensionSetName(String extensionSetName) {
        metaDataMap.put("ExtensionSetName", extensionSetName);
        eObjExtensionSet.setExtensionSetName(extensionSetName);
    }

    public String getExtensionSetDescription() {
        return eObjExtensionSet.getExtensionSetDescription();
    }

    public void setExtensionSetDescription(String extensionSetDescription) {
        metaDataMap.put("ExtensionSetDescription", extensionSetDescription);
        eObjExtensionSet.setExtensionSetDescription(extensionSetDescription);
    }

    public String getJavaClassName() {
        return eObjExtensionSet.getJavaClassName();
    }

    public void setJavaClassName(String javaClassName) {
        metaDataMap.put("JavaClassName", javaClassName);
        eObjExtensionSet.setJavaClassName(javaClassName);
    }

    public String getRuleSetName() {
        return eObjExtensionSet.getRuleSetName();
    }

    public void setRuleSetName(String ruleSetName) {
        metaDataMap.put("RuleSetName", ruleSetName);
        eObjExtensionSet.setRuleSetName(ruleSetName);
    }

    public String getDWLProductType() {
        return DWLFunctionUtils.getStringFromLong(eObjExtensionSet.getDwlProductType());
    }

    public void setDWLProductType(String dwlProductType) {
        metaDataMap.put("DWLProductType", dwlProductType);
        eObjExtensionSet.setDwlProductType(DWLFunctionUtils.getLongFromString(dwlProductType));
    }

    public String getDWLProductValue() {
        return dwlProductValue;
    }

    public void setDWLProductValue(String dwlProductValue) {
        metaDataMap.put("DWLProductValue", dwlProductValue);
        this.dwlProductValue = dwlProductValue;
    }

    public String getDWLExtensionIndicator() {
        return eObjExtensionSet.getDwlExtensionIndicator();
    }

    public void setDWLExtensionIndicator(String dwlExtensionIndicator) {
        metaDataMap.put("DWLExtensionIndicator", dwlExtensionIndicator);
        eObjExtensionSet.setDwlExtensionIndicator(dwlExtensionIndicator);
    }

    public String getAssertRuleType() {
        return DWLFunctionUtils.getStringFromLong(eObjExtensionSet.getAssertRuleType());
    }

    public void setAssertRuleType(String assertRuleType) {
        metaDataMap.put("AssertRuleType", assertRuleType);
        eObjExtensionSet.setAssertRuleType(DWLFunctionUtils.getLongFromString(assertRuleType));
    }

    public String getAssertRuleValue() {
        return assertRuleValue;
    }

    public void setAssertRuleValue(String assertRuleValue) {
        metaDataMap.put("AssertRuleValue", assertRuleValue);
        this.assertRuleValue = assertRuleValue;
    }

    public String getInactiveIndicator() {
        return eObjExtensionSet.getInactiveIndicator();
    }

    public void setInactiveIndicator(String inactiveIndicator) {
        metaDataMap.put("InactiveIndicator", inactiveIndicator);
        eObjExtensionSet.setInactiveIndicator(inactiveIndicator);
    }

    public String getPriority() {
        return DWLFunctionUtils.getStringFromLong(eObjExtensionSet.getPriority());
    }

    public void setPriority(String priority) {
        metaDataMap.put("Priority", priority);
        eObjExtensionSet.setPriority(DWLFunctionUtils.getLongFromString(priority));
    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExtensionSet.getLastUpdateDt());
    }

    public void setLastUpdateDate(String lastUpdateDate) throws Exception {
        metaDataMap.put("LastUpdateDate", lastUpdateDate);
        // The text is parsed with getTimestampFromTimestampString alone; no second format is
        // tried.
        eObjExtensionSet.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
    }

    public String getLastUpdateUser() {
        return eObjExtensionSet.getLastUpdateUser();
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        metaDataMap.put("LastUpdateUser", lastUpdateUser);
        eObjExtensionSet.setLastUpdateUser(lastUpdateUser);
    }

    public String getExtensionSetHistActionCode() {
        return eObjExtensionSet.getHistActionCode();
    }

    public void setExtensionSetHistActionCode(String histActionCode) {
        metaDataMap.put("ExtensionSetHistActionCode", histActionCode);
        eObjExtensionSet.setHistActionCode(histActionCode);
    }

    public String getExtensionSetHistCreateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExtensionSet.getHistCreateDt());
    }

    public void setExtensionSetHistCreateDate(String histCreateDate) {
        metaDataMap.put("ExtensionSetHistCreateDate", histCreateDate);
        eObjExtensionSet.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
    }

    public String getExtensionSetHistCreatedBy() {
        return eObjExtensionSet.getHistCreatedBy();
    }

    public void setExtensionSetHistCreatedBy(String histCreatedBy) {
        metaDataMap.put("ExtensionSetHistCreatedBy", histCreatedBy);
        eObjExtensionSet.setHistCreatedBy(histCreatedBy);
    }

    public String getExtensionSetHistEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExtensionSet.getHistEndDt());
    }

    public void setExtensionSetHistEndDate(String histEndDate) {
        metaDataMap.put("ExtensionSetHistEndDate", histEndDate);
        eObjExtensionSet.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
    }

    public String getExtensionSetHistoryIdPK() {
        return DWLFunctionUtils.getStringFromLong(eObjExtensionSet.getHistoryIdPK());
    }

    public void setExtensionSetHistoryIdPK(String historyId) {
        metaDataMap.put("ExtensionSetHistoryIdPK", historyId);
        eObjExtensionSet.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
    }

    /**
     * @return the condition values of this extension set
     */
    public Vector getItemsDWLExtSetCondValBObj() {
        // Returns the held Vector itself, so adding to it changes this set's condition values.
        return vecDWLExtSetCondValBObj;
    }

    /**
     * Adds one condition value to this extension set.
     */
    public void setDWLExtSetCondValBObj(DWLExtSetCondValBObj condValBObj) {
        // Appends; calling it twice with the same object lists that object twice.
        vecDWLExtSetCondValBObj.addElement(condValBObj);
    }

    public void setVecDWLExtSetCondValBObj(Vector vecDWLExtSetCondValBObj) {
        // Holds the caller's Vector itself, so later changes the caller makes to it show here too.
        this.vecDWLExtSetCondValBObj = vecDWLExtSetCondValBObj;
    }

    public void refreshMap() {
        // Runs only when the map is stale, then rewrites all nineteen keys from the entity and the
        // two name fields.
        if (bRequireMapRefresh) {
            metaDataMap.put("ExtensionSetId", getExtensionSetId());
            metaDataMap.put("ExtensionSetName", getExtensionSetName());
            metaDataMap.put("ExtensionSetDescription", getExtensionSetDescription());
            metaDataMap.put("JavaClassName", getJavaClassName());
            metaDataMap.put("RuleSetName", getRuleSetName());
            metaDataMap.put("DWLProductType", getDWLProductType());
            metaDataMap.put("DWLProductValue", getDWLProductValue());
            metaDataMap.put("DWLExtensionIndicator", getDWLExtensionIndicator());
            metaDataMap.put("AssertRuleType", getAssertRuleType());
            metaDataMap.put("AssertRuleValue", getAssertRuleValue());
            metaDataMap.put("InactiveIndicator", getInactiveIndicator());
            metaDataMap.put("Priority", getPriority());
            metaDataMap.put("LastUpdateDate", getLastUpdateDate());
            metaDataMap.put("LastUpdateUser", getLastUpdateUser());
            metaDataMap.put("ExtensionSetHistActionCode", getExtensionSetHistActionCode());
            metaDataMap.put("ExtensionSetHistCreateDate", getExtensionSetHistCreateDate());
            metaDataMap.put("ExtensionSetHistCreatedBy", getExtensionSetHistCreatedBy());
            metaDataMap.put("ExtensionSetHistEndDate", getExtensionSetHistEndDate());
            metaDataMap.put("ExtensionSetHistoryIdPK", getExtensionSetHistoryIdPK());
            bRequireMapRefresh = false;
        }
    }

    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);
        // Add and update share one set of checks; levels other than 1 return the inherited status
        // unchanged.
        return getValidationStatus(level, status);
    }

    /**
     * The elements the request left out take the stored values before the checks.
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        status = super.validateUpdate(level, status);
        // Must run before the checks: with only changed fields sent, the name or class name would
        // otherwise look blank and fail with 13900 or 13912.
        assignBeforeImageValues(metaDataMap);
        return getValidationStatus(level, status);
    }

    /**
     * Level 1: a name (13900); an assert rule type given (13901) and known in "CdAssertRuleTp"
     * (13903); an inactive indicator of Y or N (13905); a Java class name or a rule set name to run
     * (13912); and level 1 of each condition value to be added (one without a key).
     */
    private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
        // For example a level 2 call returns the status exactly as the inherited validation left
        // it.
        if (level != 1) {
            return status;
        }
        // All checks run and add their errors, rather than stopping at the first failure.
        if (isBlank(getExtensionSetName())) {
            addError(status, "13900", "FVERR");
        }
        // The code table is consulted only when a type was given, and the lookup uses the
        // requester language from the control.
        if (eObjExtensionSet.getAssertRuleType() == null) {
            addError(status, "13901", "FVERR");
        } else {
            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            AssertRuleTypeBObj codeObj = (AssertRuleTypeBObj) codeTypeCompHelper.getCodeTypeByCode(
                    "CdAssertRuleTp", getControl().getRequesterLanguage(), getAssertRuleType(), getControl());
            if (codeObj == null) {
                addError(status, "13903", "DIERR");
            } else {
                // The resolved name becomes the assert rule value, so a successful lookup changes
                // both the object and its map.
                setAssertRuleValue(codeObj.getname());
            }
        }
        String inactive = getInactiveIndicator();
        // The comparison is exact and case-sensitive against the two inherited YesOrNoIndValues
        // entries; null fails as well.
        if (inactive == null || !(inactive.equals(YesOrNoIndValues[0]) || inactive.equals(YesOrNoIndValues[1]))) {
            addError(status, "13905", "FVERR");
        }
        // Either name is enough; text made only of whitespace counts as missing.
        if (isBlank(getJavaClassName()) && isBlank(getRuleSetName())) {
            addError(status, "13912", "FVERR");
        }
        for (int i = 0; i < vecDWLExtSetCondValBObj.size(); i++) {
            DWLExtSetCondValBObj condVal = (DWLExtSetCondValBObj) vecDWLExtSetCondValBObj.elementAt(i);
            if (!isBlank(condVal.getExtSetCondValIdPK())) {
                continue;
            }
            // A condition value without a control takes this set's control, and one that already
            // has a control keeps it.
            if (condVal.getControl() == null) {
                condVal.setControl(getControl());
            }
            // Its errors go into the same status, so the caller sees set and condition value
            // errors together.
            condVal.validateAdd(1, status);
        }
        return status;
    }

    private void addError(DWLStatus status, String reasonCode, String errorType) {
        DWLError error = new DWLError();
        // Every error raised by this class carries component type 1086.
        error.setComponentType(new Long("1086"));
        error.setReasonCode(new Long(reasonCode));
        error.setErrorType(errorType);
        status.addError(error);
    }

    private static boolean isBlank(String value) {
        // Null, empty and whitespace-only text all count as blank.
        return value == null || value.trim().length() == 0;
    }

    /**
     * Loads the stored extension set, and the stored condition values the request updates, as
     * before images.
     */
    public void populateBeforeImage() throws DWLBaseException {
        IDWLAdminEFComponent comp = null;
        try {
            comp = (IDWLAdminEFComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ef");
        } catch (Exception e) {
            // A failed component lookup becomes a DWLBaseException with the lookup's message and
            // this object's status.
            DWLBaseException ex = new DWLBaseException(e.getMessage());
            ex.setStatus(getStatus());
            throw ex;
        }
        comp.loadBeforeImage(this);
    }

    public void setControl(DWLControl newDWLControl) {
        super.setControl(newDWLControl);
        // Keeps the entity on the same control; skipped when no entity is held, as after
        // setEObjExtensionSet(null).
        if (eObjExtensionSet != null) {
            eObjExtensionSet.setControl(newDWLControl);
        }
    }
}
