/*
 * Business object for an external rule implementation. It holds one entity object and mirrors its
 * fields in the inherited metaDataMap under element names. Setters store the raw request value in
 * the map and a normalised value, null when blank, in the entity; getters read the entity, and
 * refreshMap copies entity values back into the map when bRequireMapRefresh is set. validateUpdate
 * ends by running validateAdd, so the add rules also cover updates, and populateBeforeImage loads
 * the stored implementation as the before image. Subclasses add their own entity, map keys and
 * checks on top.
 */
package com.dalmeto.base.admin.services.extrule.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.extrule.entityObject.DWLAdminEObjExternalRuleImplementation;
import com.dalmeto.base.admin.services.extrule.interfaces.IDWLAdminExtRuleComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.Timestamp;

/**
 * An implementation of an external rule (EXTRULEIMPLEM row): its type (J java, R rule engine),
 * whether it is in force and its order among the rule's implementations.
 */
public class DWLAdminExternalRuleImplementationBObj extends DWLAdminCommon {

    protected DWLAdminEObjExternalRuleImplementation eObjExtRuleImplem = new DWLAdminEObjExternalRuleImplementation();

    public DWLAdminExternalRuleImplementationBObj() {
        // Every element key is put with null up front, so the map lists each element even before
        // any setter runs.
        metaDataMap.put("ExtRuleImplIdPK", null);
        metaDataMap.put("RuleId", null);
        metaDataMap.put("ExtRuleTypeCode", null);
        metaDataMap.put("RuleInForceIndicator", null);
        metaDataMap.put("ImplementationOrder", null);
        metaDataMap.put("LastUpdateDate", null);
        metaDataMap.put("LastUpdateUser", null);
    }

    public void refreshMap() {
        if (bRequireMapRefresh) {
            metaDataMap.put("ExtRuleImplIdPK", getExtRuleImplIdPK());
            metaDataMap.put("RuleId", getRuleId());
            metaDataMap.put("ExtRuleTypeCode", getExtRuleTypeCode());
            metaDataMap.put("RuleInForceIndicator", getRuleInForceIndicator());
            metaDataMap.put("ImplementationOrder", getImplementationOrder());
            metaDataMap.put("LastUpdateDate", getLastUpdateDate());
            metaDataMap.put("LastUpdateUser", getLastUpdateUser());
            // The flag is cleared only here, after the keys of this class are written; subclasses
            // refresh their own keys before calling this method.
            bRequireMapRefresh = false;
        }
    }

    public DWLAdminEObjExternalRuleImplementation getEObjExtRuleImplem() {
        // Raised because the caller may change the returned entity directly.
        bRequireMapRefresh = true;
        return eObjExtRuleImplem;
    }

    public void setEObjExtRuleImplem(DWLAdminEObjExternalRuleImplementation eObj) {
        bRequireMapRefresh = true;
        eObjExtRuleImplem = eObj;
    }

    public String getExtRuleImplIdPK() {
        return DWLFunctionUtils.getStringFromLong(eObjExtRuleImplem.getExtRuleImplId());
    }

    public void setExtRuleImplIdPK(String id) {
        metaDataMap.put("ExtRuleImplIdPK", id);
        // The id is trimmed before parsing, and a blank or null id gives a null id.
        eObjExtRuleImplem.setExtRuleImplId(StringUtils.isNonBlank(id) ? DWLFunctionUtils.getLongFromString(id.trim()) : null);
    }

    public String getRuleId() {
        return eObjExtRuleImplem.getRuleId();
    }

    public void setRuleId(String ruleId) {
        metaDataMap.put("RuleId", ruleId);
        eObjExtRuleImplem.setRuleId(StringUtils.isNonBlank(ruleId) ? ruleId : null);
    }

    public String getExtRuleTypeCode() {
        return eObjExtRuleImplem.getExtRuleTypeCode();
    }

    public void setExtRuleTypeCode(String code) {
        metaDataMap.put("ExtRuleTypeCode", code);
        // The code is stored as given, with no trimming or case change; validateAdd compares it
        // ignoring case.
        eObjExtRuleImplem.setExtRuleTypeCode(StringUtils.isNonBlank(code) ? code : null);
    }

    public String getRuleInForceIndicator() {
        return eObjExtRuleImplem.getRuleInForceInd();
    }

    public void setRuleInForceIndicator(String ind) {
        metaDataMap.put("RuleInForceIndicator", ind);
        // The indicator is stored as given; validateAdd compares it case-sensitively against the
        // two YesOrNoIndValues entries.
        eObjExtRuleImplem.setRuleInForceInd(StringUtils.isNonBlank(ind) ? ind : null);
    }

    public String getImplementationOrder() {
        return DWLFunctionUtils.getStringFromInteger(eObjExtRuleImplem.getImplOrder());
    }

    /** A value that is not a whole number is kept in the map only and reported by validateAdd. */
    public void setImplementationOrder(String order) {
        metaDataMap.put("ImplementationOrder", order);
        Integer value = null;
        if (StringUtils.isNonBlank(order)) {
            try {
                // The text is trimmed first, so " 7 " gives 7. "9999999999" does not fit an int
                // and, like any other unparsable text, gives a null order.
                value = Integer.valueOf(order.trim());
            } catch (NumberFormatException e) {
                value = null;
            }
        }
        eObjExtRuleImplem.setImplOrder(value);
    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExtRuleImplem.getLastUpdateDt());
    }

    public void setLastUpdateDate(String lastUpdateDt) throws Exception {
        metaDataMap.put("LastUpdateDate", lastUpdateDt);
        // Blank text becomes null before parsing, which clears the date.
        eObjExtRuleImplem.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(
                StringUtils.isNonBlank(lastUpdateDt) ? lastUpdateDt : null));
    }

    public void setLastUpdateDate(Timestamp lastUpdateDt) {
        metaDataMap.put("LastUpdateDate", lastUpdateDt);
        eObjExtRuleImplem.setLastUpdateDt(lastUpdateDt);
    }

    public String getLastUpdateUser() {
        return eObjExtRuleImplem.getLastUpdateUser();
    }

    public void setLastUpdateUser(String user) {
        metaDataMap.put("LastUpdateUser", user);
        eObjExtRuleImplem.setLastUpdateUser(StringUtils.isNonBlank(user) ? user : null);
    }

    /**
     * Level 1: the type code must be J or R, the in-force indicator Y or N and the order, when
     * given, a whole number.
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);
        if (level == 1) {
            String type = getExtRuleTypeCode();
            // A missing code or any code other than J or R gives 14313; lower-case j and r pass,
            // because the comparison ignores case.
            if (type == null || !(type.equalsIgnoreCase("J") || type.equalsIgnoreCase("R"))) {
                addError(status, "14313");
            }
            String ind = getRuleInForceIndicator();
            // Unlike the type code, the indicator must match one of the two inherited values
            // exactly, and null fails.
            if (ind == null || !(ind.equals(YesOrNoIndValues[0]) || ind.equals(YesOrNoIndValues[1]))) {
                addError(status, "14323");
            }
            // Read from the map rather than the entity, because the entity cannot tell an
            // unparsable order from one that was not given, but the raw text can. Map "x" with a
            // null entity value gives 14324; a null or blank map value gives no error.
            Object order = metaDataMap.get("ImplementationOrder");
            if (order != null && StringUtils.isNonBlank(order.toString()) && eObjExtRuleImplem.getImplOrder() == null) {
                addError(status, "14324");
            }
        }
        return status;
    }

    /**
     * Level 1 needs the implementation id and its last update date; elements the request left out
     * then take the stored values before the add checks run.
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        // These two checks see the request values, since they run before the before image is
        // merged in.
        if (level == 1) {
            if (!StringUtils.isNonBlank(getExtRuleImplIdPK())) {
                addError(status, "14325");
            }
            if (eObjExtRuleImplem.getLastUpdateDt() == null) {
                addError(status, "20");
            }
            assignBeforeImageValues(metaDataMap);
        }
        // validateAdd calls the superclass validateAdd; this method does not call the superclass
        // validateUpdate.
        return validateAdd(level, status);
    }

    protected void addError(DWLStatus status, String reasonCode) {
        DWLError error = new DWLError();
        // Every error of this object, including those added by the Java and engine subclasses,
        // carries component type 1095 and error type FVERR. Reason codes must be numeric strings,
        // because they are parsed with new Long.
        error.setComponentType(new Long("1095"));
        error.setReasonCode(new Long(reasonCode));
        error.setErrorType("FVERR");
        status.addError(error);
    }

    /** The stored implementation, whatever its in-force indicator, is the before image. */
    public void populateBeforeImage() throws DWLBaseException {
        IDWLAdminExtRuleComponent comp = null;
        try {
            // A failed lookup is rethrown through throwDWLBaseException as an update error with
            // reason 14314.
            comp = (IDWLAdminExtRuleComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
        } catch (Exception e) {
            DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), getStatus(),
                    9L, DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT, "UPDERR", "14314", getControl());
        }
        DWLAdminExternalRuleImplementationBObj before = comp.getExternalRuleImplementation(getExtRuleImplIdPK(), "ALL", getControl());
        // A missing stored implementation under this id also ends in reason 14314, so no before
        // image is set.
        if (before == null) {
            DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(), getStatus(), 9L, DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
                    "UPDERR", "14314", getControl(), DWLClassFactory.getErrorHandler());
        }
        setBeforeImage(before);
    }
}
