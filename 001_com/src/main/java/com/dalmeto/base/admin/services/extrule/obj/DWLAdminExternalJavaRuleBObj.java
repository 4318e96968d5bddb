/*
 * Extends the implementation business object with the entity of the Java implementation row, whose
 * fields get their own map keys and accessors. The constructor fixes the type code to J, and
 * setExtRuleImplIdPK keeps both entities on the same id. validateAdd adds Java-specific checks
 * after the inherited ones.
 */
package com.dalmeto.base.admin.services.extrule.obj;

import com.dalmeto.base.admin.services.extrule.entityObject.DWLAdminEObjExternalJavaRule;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.Timestamp;

/**
 * A Java implementation of an external rule: the implementation row and its JAVAIMPL row naming
 * the rule class.
 */
public class DWLAdminExternalJavaRuleBObj extends DWLAdminExternalRuleImplementationBObj {

    protected DWLAdminEObjExternalJavaRule eObjExternalJavaRule = new DWLAdminEObjExternalJavaRule();

    public DWLAdminExternalJavaRuleBObj() {
        super();
        // The superclass constructor has already put a null ExtRuleTypeCode in the map, so both
        // the entity and the map are overwritten with J here.
        eObjExtRuleImplem.setExtRuleTypeCode("J");
        metaDataMap.put("ExtRuleTypeCode", "J");
        metaDataMap.put("JavaClassName", null);
        metaDataMap.put("JavaRuleLastUpdateDate", null);
        metaDataMap.put("JavaRuleLastUpdateUser", null);
    }

    /**
     * The subclass keys are refreshed while the flag is still set. super.refreshMap clears the
     * flag, so calling it first would leave these keys stale.
     */
    public void refreshMap() {
        if (bRequireMapRefresh) {
            metaDataMap.put("JavaClassName", getJavaClassName());
            metaDataMap.put("JavaRuleLastUpdateDate", getJavaRuleLastUpdateDate());
            metaDataMap.put("JavaRuleLastUpdateUser", getJavaRuleLastUpdateUser());
        }
        super.refreshMap();
    }

    public DWLAdminEObjExternalJavaRule getEObjExternalJavaRule() {
        // The flag is raised because the caller may change the returned entity directly, so the
        // next refreshMap reloads the map from it.
        bRequireMapRefresh = true;
        return eObjExternalJavaRule;
    }

    public void setEObjExternalJavaRule(DWLAdminEObjExternalJavaRule eObj) {
        bRequireMapRefresh = true;
        eObjExternalJavaRule = eObj;
    }

    /** The JAVAIMPL row shares the implementation id. */
    public void setExtRuleImplIdPK(String id) {
        super.setExtRuleImplIdPK(id);
        // Runs after the superclass has parsed the string, so the Java row receives the parsed
        // Long, or null for a blank id.
        eObjExternalJavaRule.setExtRuleImplId(eObjExtRuleImplem.getExtRuleImplId());
    }

    public String getJavaClassName() {
        return eObjExternalJavaRule.getJavaClassName();
    }

    public void setJavaClassName(String className) {
        metaDataMap.put("JavaClassName", className);
        // The map keeps the raw text, while the entity gets it trimmed, or null when blank: " Abc
        // " is stored as "Abc".
        eObjExternalJavaRule.setJavaClassName(StringUtils.isNonBlank(className) ? className.trim() : null);
    }

    public String getJavaRuleLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExternalJavaRule.getLastUpdateDt());
    }

    public void setJavaRuleLastUpdateDate(String lastUpdateDt) throws Exception {
        metaDataMap.put("JavaRuleLastUpdateDate", lastUpdateDt);
        eObjExternalJavaRule.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(
                StringUtils.isNonBlank(lastUpdateDt) ? lastUpdateDt : null));
    }

    public void setJavaRuleLastUpdateDate(Timestamp lastUpdateDt) {
        metaDataMap.put("JavaRuleLastUpdateDate", lastUpdateDt);
        eObjExternalJavaRule.setLastUpdateDt(lastUpdateDt);
    }

    public String getJavaRuleLastUpdateUser() {
        return eObjExternalJavaRule.getLastUpdateUser();
    }

    public void setJavaRuleLastUpdateUser(String user) {
        metaDataMap.put("JavaRuleLastUpdateUser", user);
        eObjExternalJavaRule.setLastUpdateUser(StringUtils.isNonBlank(user) ? user : null);
    }

    /** Level 1 also needs the class name and the type code J. */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);
        if (level == 1) {
            // A null code is left to the inherited check. A code such as R passes that check but
            // fails this one, since the comparison here accepts only J in either case.
            if (getExtRuleTypeCode() != null && !getExtRuleTypeCode().equalsIgnoreCase("J")) {
                addError(status, "14313");
            }
            if (getJavaClassName() == null) {
                addError(status, "14327");
            }
        }
        return status;
    }
}
