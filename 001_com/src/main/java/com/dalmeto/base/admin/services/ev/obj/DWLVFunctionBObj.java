/*
 * Holds one validation function record as a wrapped entity object and keeps a metaDataMap of
 * element values beside it. Each String setter records the raw input in the map first, then stores
 * null in the entity when the input is blank, so text set through these setters never reaches the
 * entity as blank. Dates cross between String and Timestamp through DWLFunctionUtils. At level 1,
 * both add and update require the function name, and populateBeforeImage fetches the stored record
 * by that same name through the component got from DWLAdminClassFactory.
 */
package com.dalmeto.base.admin.services.ev.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVFunction;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import java.sql.Timestamp;

/**
 * Business object for a validation function (V_FUNCTION): the class, rule or script that runs a validation.
 */
public class DWLVFunctionBObj extends DWLAdminCommon {

    /**
     * The record that every getter reads and every setter writes; setEObjVFunction replaces it as
     * a whole rather than copying values into it.
     */
    private DWLEObjVFunction eObjVFunction = new DWLEObjVFunction();

    public DWLVFunctionBObj() {
        super();
        init();
    }

    // every element starts unset, so an update takes the stored value of those it leaves out
    private void init() {
        metaDataMap.put("FunctionName", null);
        metaDataMap.put("JavaClass", null);
        metaDataMap.put("RuleFunction", null);
        metaDataMap.put("JsFunction", null);
        metaDataMap.put("XlsFunction", null);
        metaDataMap.put("DbFunction", null);
        metaDataMap.put("ExpiryDate", null);
        metaDataMap.put("LastUpdateDate", null);
    }

    /**
     * Rebuilds every map entry from the entity's current values only while bRequireMapRefresh is
     * set, then clears the flag, so repeated calls do nothing until the entity is handed out or
     * replaced again. Call it after changing the entity directly, since such changes bypass the
     * setters that keep the map in step.
     */
    public void refreshMap() {
        if (bRequireMapRefresh) {
            metaDataMap.put("FunctionName", getFunctionName());
            metaDataMap.put("JavaClass", getJavaClass());
            metaDataMap.put("RuleFunction", getRuleFunction());
            metaDataMap.put("JsFunction", getJsFunction());
            metaDataMap.put("XlsFunction", getXlsFunction());
            metaDataMap.put("DbFunction", getDbFunction());
            metaDataMap.put("ExpiryDate", getExpiryDate());
            metaDataMap.put("LastUpdateDate", getLastUpdateDate());
            bRequireMapRefresh = false;
        }
    }

    /**
     * Sets the refresh flag before handing out the entity, because the caller may change it
     * directly and leave the map stale until refreshMap runs.
     */
    public DWLEObjVFunction getEObjVFunction() {
        bRequireMapRefresh = true;
        return eObjVFunction;
    }

    public void setEObjVFunction(DWLEObjVFunction eObjVFunction) {
        bRequireMapRefresh = true;
        this.eObjVFunction = eObjVFunction;
    }

    public String getFunctionName() {
        return eObjVFunction.getFunctionName();
    }

    /**
     * The map gets the name exactly as passed, blank or not, before the blank check; the entity
     * gets null for a blank name, so getFunctionName then returns null and the level 1 check
     * reports 41605.
     */
    public void setFunctionName(String aFunctionName) {
        metaDataMap.put("FunctionName", aFunctionName);
        if (!StringUtils.isNonBlank(aFunctionName)) {
            aFunctionName = null;
        }
        eObjVFunction.setFunctionName(aFunctionName);
    }

    public String getJavaClass() {
        return eObjVFunction.getJavaClass();
    }

    public void setJavaClass(String aJavaClass) {
        metaDataMap.put("JavaClass", aJavaClass);
        if (!StringUtils.isNonBlank(aJavaClass)) {
            aJavaClass = null;
        }
        eObjVFunction.setJavaClass(aJavaClass);
    }

    public String getRuleFunction() {
        return eObjVFunction.getRuleFunction();
    }

    public void setRuleFunction(String aRuleFunction) {
        metaDataMap.put("RuleFunction", aRuleFunction);
        if (!StringUtils.isNonBlank(aRuleFunction)) {
            aRuleFunction = null;
        }
        eObjVFunction.setRuleFunction(aRuleFunction);
    }

    public String getJsFunction() {
        return eObjVFunction.getJsFunction();
    }

    public void setJsFunction(String aJsFunction) {
        metaDataMap.put("JsFunction", aJsFunction);
        if (!StringUtils.isNonBlank(aJsFunction)) {
            aJsFunction = null;
        }
        eObjVFunction.setJsFunction(aJsFunction);
    }

    public String getXlsFunction() {
        return eObjVFunction.getXlsFunction();
    }

    public void setXlsFunction(String aXlsFunction) {
        metaDataMap.put("XlsFunction", aXlsFunction);
        if (!StringUtils.isNonBlank(aXlsFunction)) {
            aXlsFunction = null;
        }
        eObjVFunction.setXlsFunction(aXlsFunction);
    }

    public String getDbFunction() {
        return eObjVFunction.getDbFunction();
    }

    public void setDbFunction(String aDbFunction) {
        metaDataMap.put("DbFunction", aDbFunction);
        if (!StringUtils.isNonBlank(aDbFunction)) {
            aDbFunction = null;
        }
        eObjVFunction.setDbFunction(aDbFunction);
    }

    public String getExpiryDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjVFunction.getExpiryDate());
    }

    /**
     * Blank input becomes null before conversion, so a blank expiry date clears the entity's date.
     * The map is written before the conversion, so it keeps the raw text even if the conversion
     * throws.
     */
    public void setExpiryDate(String aExpiryDate) throws Exception {
        metaDataMap.put("ExpiryDate", aExpiryDate);
        if (!StringUtils.isNonBlank(aExpiryDate)) {
            aExpiryDate = null;
        }
        eObjVFunction.setExpiryDate(DWLFunctionUtils.getTimestampFromTimestampString(aExpiryDate));
    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjVFunction.getLastUpdateDt());
    }

    public void setLastUpdateDate(String aLastUpdateDate) throws Exception {
        metaDataMap.put("LastUpdateDate", aLastUpdateDate);
        if (!StringUtils.isNonBlank(aLastUpdateDate)) {
            aLastUpdateDate = null;
        }
        eObjVFunction.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(aLastUpdateDate));
    }

    /**
     * Overload for a value that is already a Timestamp: the map gets the formatted string rather
     * than the input object, and there is no blank check because no text is involved.
     */
    public void setLastUpdateDate(Timestamp aLastUpdateDate) {
        metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(aLastUpdateDate));
        eObjVFunction.setLastUpdateDt(aLastUpdateDate);
    }

    /**
     * Level 1: the elements an add needs must be given (FVERR, component 116).
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        // The base class's checks run first and may hand back a different status; the local check
        // then adds to whatever status it returned.
        status = super.validateAdd(level, status);
        if (level == 1) {
            if (!StringUtils.isNonBlank(getFunctionName())) {
                addError(status, "41605");
            }
        }
        return status;
    }

    /**
     * Level 1: the elements an update needs must be given (FVERR, component 116).
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        // An update is checked exactly like an add, with the same reason code, because the
        // function name is also the key that populateBeforeImage loads by.
        status = super.validateUpdate(level, status);
        if (level == 1) {
            if (!StringUtils.isNonBlank(getFunctionName())) {
                addError(status, "41605");
            }
        }
        return status;
    }

    /**
     * Each call appends one error whose reason code is parsed into a Long; the component type and
     * error type are the same for every error this class raises.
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
        if (!StringUtils.isNonBlank(getFunctionName())) {
            return;
        }
        IDWLAdminEVComponent comp = null;
        try {
            comp = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
        } catch (Exception e) {
            // Any failure to get the component becomes a DWLBaseException that carries only the
            // original message, not the original exception.
            throw new DWLBaseException(e.getMessage());
        }
        // The name and control are passed to getVFunction together with the literal "ALL" as it
        // stands, and the returned object becomes this object's before image.
        setBeforeImage(comp.getVFunction(getFunctionName(), "ALL", getControl()));
    }
}
