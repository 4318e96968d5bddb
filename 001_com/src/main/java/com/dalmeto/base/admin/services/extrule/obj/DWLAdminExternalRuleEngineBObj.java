/*
 * Extends the implementation business object with the entity of the rule engine row: the rule set
 * name, location, engine type and the row's own update stamps. The constructor fixes the type code
 * to R, and setExtRuleImplIdPK keeps both entities on the same id. refreshMap fills its keys
 * before the superclass clears the refresh flag, and validateAdd adds engine-specific checks after
 * the inherited ones. Each setter keeps the raw value in the map and a normalised one, null when
 * blank, in the entity.
 */
package com.dalmeto.base.admin.services.extrule.obj;

import com.dalmeto.base.admin.services.extrule.entityObject.DWLAdminEObjExternalRuleEngine;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.Timestamp;

/**
 * A rule engine implementation of an external rule: the implementation row and its
 * RULEENGINEIMPL row naming the engine class, the rule set and its location.
 */
public class DWLAdminExternalRuleEngineBObj extends DWLAdminExternalRuleImplementationBObj {

    protected DWLAdminEObjExternalRuleEngine eObjRuleEngine = new DWLAdminEObjExternalRuleEngine();

    public DWLAdminExternalRuleEngineBObj() {
        super();
        // Overrides, in both the map and the entity, the null ExtRuleTypeCode that the superclass
        // constructor put in the map.
        eObjExtRuleImplem.setExtRuleTypeCode("R");
        metaDataMap.put("ExtRuleTypeCode", "R");
        metaDataMap.put("RuleSetName", null);
        metaDataMap.put("RuleLocation", null);
        metaDataMap.put("RuleEngineType", null);
        metaDataMap.put("RuleEngineLastUpdateDate", null);
        metaDataMap.put("RuleEngineLastUpdateUser", null);
    }

    public void refreshMap() {
        if (bRequireMapRefresh) {
            metaDataMap.put("RuleSetName", getRuleSetName());
            metaDataMap.put("RuleLocation", getRuleLocation());
            metaDataMap.put("RuleEngineType", getRuleEngineType());
            metaDataMap.put("RuleEngineLastUpdateDate", getRuleEngineLastUpdateDate());
            metaDataMap.put("RuleEngineLastUpdateUser", getRuleEngineLastUpdateUser());
        }
        super.refreshMap();
    }

    public DWLAdminEObjExternalRuleEngine getEObjRuleEngine() {
        // Raised because the caller may change the returned entity directly, so the next
        // refreshMap reloads the map from it.
        bRequireMapRefresh = true;
        return eObjRuleEngine;
    }

    public void setEObjRuleEngine(DWLAdminEObjExternalRuleEngine eObj) {
        bRequireMapRefresh = true;
        eObjRuleEngine = eObj;
    }

    /** The RULEENGINEIMPL row shares the implementation id. */
    public void setExtRuleImplIdPK(String id) {
        super.setExtRuleImplIdPK(id);
        // Must follow the superclass call, which parses the string into the Long that is copied
        // here.
        eObjRuleEngine.setExtRuleImplId(eObjExtRuleImplem.getExtRuleImplId());
    }

    public String getRuleSetName() {
        return eObjRuleEngine.getRuleSetName();
    }

    public void setRuleSetName(String name) {
        metaDataMap.put("RuleSetName", name);
        eObjRuleEngine.setRuleSetName(StringUtils.isNonBlank(name) ? name : null);
    }

    public String getRuleLocation() {
        return eObjRuleEngine.getRuleLocation();
    }

    /** The shortened location (S_RULE_LOCATION) is derived from the location given. */
    public void setRuleLocation(String location) {
        metaDataMap.put("RuleLocation", location);
        if (!StringUtils.isNonBlank(location)) {
            location = null;
        }
        eObjRuleEngine.setRuleLocation(location);
        // The location and S_RULE_LOCATION receive the same value, untrimmed; a blank location
        // sets both to null.
        eObjRuleEngine.setSRuleLocation(location);
    }

    public String getRuleEngineType() {
        return eObjRuleEngine.getRuleEngineType();
    }

    public void setRuleEngineType(String type) {
        metaDataMap.put("RuleEngineType", type);
        // Unlike the rule set name and location, the engine type is trimmed before it is stored.
        eObjRuleEngine.setRuleEngineType(StringUtils.isNonBlank(type) ? type.trim() : null);
    }

    public String getRuleEngineLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjRuleEngine.getLastUpdateDt());
    }

    public void setRuleEngineLastUpdateDate(String lastUpdateDt) throws Exception {
        metaDataMap.put("RuleEngineLastUpdateDate", lastUpdateDt);
        // A blank string is turned into null before parsing, so it clears the date instead of
        // being parsed.
        eObjRuleEngine.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(
                StringUtils.isNonBlank(lastUpdateDt) ? lastUpdateDt : null));
    }

    public void setRuleEngineLastUpdateDate(Timestamp lastUpdateDt) {
        // This overload puts the Timestamp object itself into the map, not its string form.
        metaDataMap.put("RuleEngineLastUpdateDate", lastUpdateDt);
        eObjRuleEngine.setLastUpdateDt(lastUpdateDt);
    }

    public String getRuleEngineLastUpdateUser() {
        return eObjRuleEngine.getLastUpdateUser();
    }

    public void setRuleEngineLastUpdateUser(String user) {
        metaDataMap.put("RuleEngineLastUpdateUser", user);
        eObjRuleEngine.setLastUpdateUser(StringUtils.isNonBlank(user) ? user : null);
    }

    /** Level 1 also needs the engine class, the rule location and the type code R. */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);
        if (level == 1) {
            // A null code is left to the inherited check, which reports it. J passes that check
            // but fails here, since this comparison accepts only R in either case.
            if (getExtRuleTypeCode() != null && !getExtRuleTypeCode().equalsIgnoreCase("R")) {
                addError(status, "14313");
            }
            if (getRuleEngineType() == null) {
                addError(status, "14328");
            }
            if (getRuleLocation() == null) {
                addError(status, "14329");
            }
        }
        return status;
    }
}
