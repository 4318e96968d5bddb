/*
 * Holds one parameter of a validation, with its validation code, type, value and description kept
 * in an EObjValParameter entity and mirrored as text in metaDataMap. Setters record the given text
 * in the map and store the entity value, with blank text made null, the validation code converted
 * to a Long and dates parsed to timestamps. Add checks are split by level, type and value at level
 * 1 and the validation code at level 2, while an update needs all three at level 1.
 * populateBeforeImage looks the stored copy up by code, type and value.
 */
package com.dalmeto.base.admin.services.ev.obj;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.entityObject.EObjValParameter;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import java.sql.Timestamp;

/**
 * Business object for a parameter of a validation (V_PARAM).
 */
public class ValParameterBObj extends DWLAdminCommon {

    private EObjValParameter eObjValParameter = new EObjValParameter();

    public ValParameterBObj() {
        super();
        init();
    }

    // every element starts unset, so an update takes the stored value of those it leaves out
    private void init() {
        metaDataMap.put("ValidationCode", null);
        metaDataMap.put("ParameterType", null);
        metaDataMap.put("ParameterValue", null);
        metaDataMap.put("Description", null);
        metaDataMap.put("ExpiryDate", null);
        metaDataMap.put("LastUpdateDate", null);
    }

    /**
     * Rebuilds the six elements from the entity only while the refresh flag is set and then clears
     * it, so the validation code reaches the map as the text getValidationCode gives back.
     */
    public void refreshMap() {
        if (bRequireMapRefresh) {
            metaDataMap.put("ValidationCode", getValidationCode());
            metaDataMap.put("ParameterType", getParameterType());
            metaDataMap.put("ParameterValue", getParameterValue());
            metaDataMap.put("Description", getDescription());
            metaDataMap.put("ExpiryDate", getExpiryDate());
            metaDataMap.put("LastUpdateDate", getLastUpdateDate());
            bRequireMapRefresh = false;
        }
    }

    /**
     * Flags a refresh because the caller receives the live entity and may change it without going
     * through the setters.
     */
    public EObjValParameter getEObjValParameter() {
        bRequireMapRefresh = true;
        return eObjValParameter;
    }

    public void setEObjValParameter(EObjValParameter eObjValParameter) {
        bRequireMapRefresh = true;
        this.eObjValParameter = eObjValParameter;
    }

    public String getValidationCode() {
        return DWLFunctionUtils.getStringFromLong(eObjValParameter.getValidationCode());
    }

    /**
     * The code is held as a Long in the entity and turned back into text by getValidationCode, so
     * the map keeps the text given here while the getter returns the converted value; blank text
     * becomes a null Long.
     */
    public void setValidationCode(String aValidationCode) {
        metaDataMap.put("ValidationCode", aValidationCode);
        if (!StringUtils.isNonBlank(aValidationCode)) {
            aValidationCode = null;
        }
        eObjValParameter.setValidationCode(DWLFunctionUtils.getLongFromString(aValidationCode));
    }

    public String getParameterType() {
        return eObjValParameter.getParameterType();
    }

    public void setParameterType(String aParameterType) {
        metaDataMap.put("ParameterType", aParameterType);
        if (!StringUtils.isNonBlank(aParameterType)) {
            aParameterType = null;
        }
        eObjValParameter.setParameterType(aParameterType);
    }

    public String getParameterValue() {
        return eObjValParameter.getParameterValue();
    }

    public void setParameterValue(String aParameterValue) {
        metaDataMap.put("ParameterValue", aParameterValue);
        if (!StringUtils.isNonBlank(aParameterValue)) {
            aParameterValue = null;
        }
        eObjValParameter.setParameterValue(aParameterValue);
    }

    public String getDescription() {
        return eObjValParameter.getDescription();
    }

    public void setDescription(String aDescription) {
        metaDataMap.put("Description", aDescription);
        if (!StringUtils.isNonBlank(aDescription)) {
            aDescription = null;
        }
        eObjValParameter.setDescription(aDescription);
    }

    public String getExpiryDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjValParameter.getExpiryDate());
    }

    /**
     * Blank text clears the date rather than being parsed; other text the parser rejects throws
     * after the map has already been updated.
     */
    public void setExpiryDate(String aExpiryDate) throws Exception {
        metaDataMap.put("ExpiryDate", aExpiryDate);
        if (!StringUtils.isNonBlank(aExpiryDate)) {
            aExpiryDate = null;
        }
        eObjValParameter.setExpiryDate(DWLFunctionUtils.getTimestampFromTimestampString(aExpiryDate));
    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjValParameter.getLastUpdateDt());
    }

    public void setLastUpdateDate(String aLastUpdateDate) throws Exception {
        metaDataMap.put("LastUpdateDate", aLastUpdateDate);
        if (!StringUtils.isNonBlank(aLastUpdateDate)) {
            aLastUpdateDate = null;
        }
        eObjValParameter.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(aLastUpdateDate));
    }

    /**
     * Stores the timestamp without parsing, so this overload never throws, and puts its text form
     * in the map.
     */
    public void setLastUpdateDate(Timestamp aLastUpdateDate) {
        metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(aLastUpdateDate));
        eObjValParameter.setLastUpdateDt(aLastUpdateDate);
    }

    /**
     * Level 1: the type and value an add needs must be given; level 2: the validation code, which a
     * parameter added with its validation only gets when the validation is stored (FVERR, component 116).
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);
        // At level 1 a parameter sent along with a new validation has no code yet, so checking the
        // code there would fail every such add; level 2 is where it is required.
        if (level == 2 && !StringUtils.isNonBlank(getValidationCode())) {
            addError(status, "41606");
        }
        if (level == 1) {
            if (!StringUtils.isNonBlank(getParameterType())) {
                addError(status, "41607");
            }
            if (!StringUtils.isNonBlank(getParameterValue())) {
                addError(status, "41608");
            }
        }
        return status;
    }

    /**
     * Level 1: the elements an update needs must be given (FVERR, component 116).
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        // An update needs code, type and value together because populateBeforeImage finds the
        // stored copy by exactly these three.
        status = super.validateUpdate(level, status);
        if (level == 1) {
            if (!StringUtils.isNonBlank(getValidationCode())) {
                addError(status, "41606");
            }
            if (!StringUtils.isNonBlank(getParameterType())) {
                addError(status, "41607");
            }
            if (!StringUtils.isNonBlank(getParameterValue())) {
                addError(status, "41608");
            }
        }
        return status;
    }

    /**
     * Each error is an FVERR of component 116 with the reason code parsed from the text passed in.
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
        // Only the code is tested before the lookup; type and value are passed on as the getters
        // return them.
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
        // getValParameter returns a result whose getData holds the found record, which is cast to
        // DWLCommon to become the before image.
        setBeforeImage((DWLCommon) comp.getValParameter(getValidationCode(), getParameterType(), getParameterValue(), getControl()).getData());
    }
}
