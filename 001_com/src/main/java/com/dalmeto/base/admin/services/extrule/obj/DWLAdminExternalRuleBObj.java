package com.dalmeto.base.admin.services.extrule.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.extrule.entityObject.DWLAdminEObjExternalRule;
import com.dalmeto.base.admin.services.extrule.interfaces.IDWLAdminExtRuleComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.RuleUsageTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Component definition of External Rule Business Object . The business object
 * represent an outer shell to the underlying entity object.
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 2068L, UpdateValidation = 2438L)
public class DWLAdminExternalRuleBObj extends DWLAdminCommon {

    /**
     * The copyright statement.
     */

    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp.\nRestricted Rights - Use, duplication or disclosure restricted by contract with Example Corp.";

    protected String usageValue;

    /**
     * Starts false and only the String setCreatedDate sets it to true, so a created date must have
     * been supplied as a valid string before level-1 validation passes.
     */
    private boolean isValidCreatedDate = false;

    private boolean isValidLastUpdateDate = true;

    protected DWLAdminEObjExternalRule eObjExternalRule = null;

    protected Vector vecExternalJavaRuleBObj;

    protected Vector vecExternalRuleEngineBObj;

    /**
     * Initializes objects
     */
    public DWLAdminExternalRuleBObj() {

        /*
         * This method initializes the objects and sets the values to
         * null/blank.
         */

        eObjExternalRule = new DWLAdminEObjExternalRule();
        // Both child lists are created here, so their getters never return null from a fresh
        // object and the set methods can append straight away.
        vecExternalJavaRuleBObj = new Vector();
        vecExternalRuleEngineBObj = new Vector();
        init();
    }


    /**
     * This method is used to initialize the metaDataMap<br>
     * 
     */
    private void init() {

        // initialize the columns which are required by db access module
        metaDataMap.put("RuleIdPK", null);
        metaDataMap.put("RuleDescription", null);
        metaDataMap.put("InputParamDescription", null);
        metaDataMap.put("OutputParamDescription", null);
        metaDataMap.put("ComponentObjectDescription", null);
        metaDataMap.put("CreatedDate", null);
        metaDataMap.put("RuleUsageType", null);
        metaDataMap.put("RuleUsageValue", null);
        metaDataMap.put("ExternalRuleLastUpdateDate", null);
        metaDataMap.put("ExternalRuleLastUpdateUser", null);
        metaDataMap.put("ExternalRuleHistActionCode", null);
        metaDataMap.put("ExternalRuleHistCreateDate", null);
        metaDataMap.put("ExternalRuleHistCreatedBy", null);
        metaDataMap.put("ExternalRuleHistEndDate", null);
        metaDataMap.put("ExternalRuleHistoryIdPK", null);
    }

    /**
     * Refreshes the metaDataMap from the current values when a refresh is
     * pending.
     */
    @Override
    public void refreshMap() {

        // The map is rebuilt from the entity and usageValue only while marked stale. The flag is
        // then cleared, so any later change to the entity needs the flag set again.
        if (bRequireMapRefresh) {

            // refresh metaDataMap
            metaDataMap.put("RuleIdPK", getRuleIdPK());
            metaDataMap.put("RuleDescription", getRuleDescription());
            metaDataMap.put("InputParamDescription", getInputParamDescription());
            metaDataMap.put("OutputParamDescription", getOutputParamDescription());
            metaDataMap.put("ComponentObjectDescription", getComponentObjectDescription());
            metaDataMap.put("CreatedDate", getCreatedDate());
            metaDataMap.put("RuleUsageType", getRuleUsageType());
            metaDataMap.put("RuleUsageValue", getRuleUsageValue());
            metaDataMap.put("ExternalRuleLastUpdateDate", getExternalRuleLastUpdateDate());
            metaDataMap.put("ExternalRuleLastUpdateUser", getExternalRuleLastUpdateUser());
            metaDataMap.put("ExternalRuleHistActionCode", getExternalRuleHistActionCode());
            metaDataMap.put("ExternalRuleHistCreateDate", getExternalRuleHistCreateDate());
            metaDataMap.put("ExternalRuleHistCreatedBy", getExternalRuleHistCreatedBy());
            metaDataMap.put("ExternalRuleHistEndDate", getExternalRuleHistEndDate());
            metaDataMap.put("ExternalRuleHistoryIdPK", getExternalRuleHistoryIdPK());

            bRequireMapRefresh = false;
        }
    }

    /**
     * Gets the ruleIdPK from the business object
     * 
     * @return String, the ruleIdPK
     */
    public String getRuleIdPK() {
        return eObjExternalRule.getRuleId();

    }

    /**
     * Gets the ruleDescription from the business object
     * 
     * @return String the ruleDescription
     */
    public String getRuleDescription() {
        return eObjExternalRule.getRuleDescription();

    }

    /**
     * Gets the inputParamDescription from the business object
     * 
     * @return String, the inputParamDescription
     */
    public String getInputParamDescription() {
        return eObjExternalRule.getInputParameterDescription();

    }

    /**
     * Gets the outputParamDescription from the business object
     * 
     * @return String, the outputParamDescription
     */
    public String getOutputParamDescription() {
        return eObjExternalRule.getOutputParameterDescription();

    }

    /**
     * Gets the componentObjectDescription from the business object
     * 
     * @return String the componentObjectDescription
     */
    public String getComponentObjectDescription() {
        return eObjExternalRule.getComponentObjectDescription();

    }

    public String getRuleUsageValue() {
        return usageValue;
    }

    public void setRuleUsageValue(String usageValue) {
        this.usageValue = usageValue;
        metaDataMap.put("RuleUsageValue", usageValue);
        // The map keeps the raw argument, including an empty string. The field is set to null when
        // the argument is null or empty, so after this setter getRuleUsageValue returns null
        // rather than "".
        if ((usageValue == null) || (usageValue.equals("")))
            usageValue = null;

        this.usageValue = usageValue;
    }

    /**
     * Gets the ruleUsageType from the business object
     * 
     * @return String the ruleUsageType
     */
    public String getRuleUsageType() {
        // Returns null when no usage code is set, which is what the null checks in setUsageValues
        // and validateUsageType depend on.
        if (eObjExternalRule.getRule_usage_tp_cd() != null) {
            return DWLFunctionUtils.getStringFromLong(eObjExternalRule.getRule_usage_tp_cd());

        } else {
            return null;
        }

    }

    /**
     * Sets the ruleUsageType to the business object
     * 
     * @param ruleUsageType
     */
    public void setRuleUsageType(String ruleUsageType) {
        metaDataMap.put("RuleUsageType", ruleUsageType);
        // A blank or null argument clears the code on the entity. Anything else is converted to a
        // Long, so getRuleUsageType returns its string form.
        if (StringUtils.isNonBlank(ruleUsageType)) {
            eObjExternalRule.setRule_usage_tp_cd(DWLFunctionUtils.getLongFromString(ruleUsageType));
        } else {
            eObjExternalRule.setRule_usage_tp_cd(null);
        }

    }

    /**
     * Gets the createdDate from the business object
     * 
     * @return String, the createdDate
     */
    public String getCreatedDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExternalRule.getCreatedDate());

    }

    /**
     * Gets the lastUpdateDate from the business object
     * 
     * @return String
     */
    public String getExternalRuleLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExternalRule.getLastUpdateDt());

    }

    /**
     * Gets the lastUpdateUser from the business object
     * 
     * @return String
     */
    public String getExternalRuleLastUpdateUser() {
        return eObjExternalRule.getLastUpdateUser();

    }

    /**
     * Gets the histActionCode from the business object
     * 
     * @return String
     */
    public String getExternalRuleHistActionCode() {
        return eObjExternalRule.getHistActionCode();

    }

    /**
     * Gets the histCreateDate from the business object
     * 
     * @return String
     */
    public String getExternalRuleHistCreateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExternalRule.getHistCreateDt());

    }

    /**
     * Gets the histCreatedBy from the business object
     * 
     * @return String
     */
    public String getExternalRuleHistCreatedBy() {
        return eObjExternalRule.getHistCreatedBy();

    }

    /**
     * Gets the histEndDate from the business object
     * 
     * @return String
     */
    public String getExternalRuleHistEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjExternalRule.getHistEndDt());

    }

    /**
     * Gets the historyIdPK from the business object
     * 
     * @return String
     */
    public String getExternalRuleHistoryIdPK() {
        return DWLFunctionUtils.getStringFromLong(eObjExternalRule.getHistoryIdPK());

    }

    /**
     * Gets dwlExternalJavaRule from the business object
     * 
     * @return dwlExternalJavaRule
     */
    public Vector getItemsDWLAdminExternalJavaRuleBObj() {
        return vecExternalJavaRuleBObj;
    }

    /**
     * Gets dwlExternalRuleEngine from the business object
     * 
     * @return dwlExternalRuleEngine
     */
    public Vector getItemsDWLAdminExternalRuleEngineBObj() {
        return vecExternalRuleEngineBObj;
    }

    /**
     * Adds dwlExternalRuleEngine to the business object
     * 
     * @param newDWLAdminExternalRuleEngineBObj
     */
    public void setDWLAdminExternalRuleEngineBObj(DWLAdminExternalRuleEngineBObj newDWLAdminExternalRuleEngineBObj) {
        // Each call appends; calling it repeatedly adds several engine children, and none is ever
        // replaced.
        this.vecExternalRuleEngineBObj.addElement(newDWLAdminExternalRuleEngineBObj);
    }

    /**
     * Adds dwlExternalJavaRule to the business object
     * 
     * @param newDWLAdminExternalJavaRuleBObj
     */
    public void setDWLAdminExternalJavaRuleBObj(DWLAdminExternalJavaRuleBObj newDWLAdminExternalJavaRuleBObj) {
        // Each call appends another Java rule child rather than replacing an earlier one.
        this.vecExternalJavaRuleBObj.addElement(newDWLAdminExternalJavaRuleBObj);

    }

    /**
     * Sets the componentObjectDescription to the business object
     * 
     * @param compObjDesc
     */
    public void setComponentObjectDescription(String compObjDesc) {
        metaDataMap.put("ComponentObjectDescription", compObjDesc);
        // Blank input is stored on the entity as null, while the map keeps the argument as it was
        // given.
        if (!StringUtils.isNonBlank(compObjDesc))
            compObjDesc = null;
        eObjExternalRule.setComponentObjectDescription(compObjDesc);
    }

    /**
     * Sets the createdDate to the business object
     * 
     * @param createDt
     * @throws Exception
     */
    public void setCreatedDate(String createDt) throws Exception {
        // Blank or invalid input records "" in the map and leaves the entity's created date and
        // the validity flag unchanged. Only a date that validates reaches the entity, already
        // formatted.
        if (!StringUtils.isNonBlank(createDt)) {
            metaDataMap.put("CreatedDate", "");
        } else if (DWLDateValidator.validates(createDt)) {
            eObjExternalRule.setCreatedDate(super.setFormattedExpiryOrEndDate(createDt));
            metaDataMap.put("CreatedDate", DWLFunctionUtils.getStringFromTimestamp(super.setFormattedExpiryOrEndDate(createDt)));

            isValidCreatedDate = true;
        } else {
            metaDataMap.put("CreatedDate", "");

        }
    }

    /**
     * Sets the createdDate to the business object
     * 
     * @param createDt
     * @throws Exception
     */
    public void setCreatedDate(Timestamp createDt) throws Exception {
        // This overload leaves isValidCreatedDate as it is.
        metaDataMap.put("CreatedDate", createDt);
        eObjExternalRule.setCreatedDate(createDt);
    }

    /**
     * Sets the externalRuleLastUpdateDate to the business object
     * 
     * @param lastUpdateDt
     */
    public void setExternalRuleLastUpdateDate(String lastUpdateDt) throws Exception {
        metaDataMap.put("ExternalRuleLastUpdateDate", lastUpdateDt);
        // The map keeps the raw string. The entity gets a timestamp parsed from it, or a timestamp
        // built from null when the string is blank.
        if (!StringUtils.isNonBlank(lastUpdateDt)) {
            lastUpdateDt = null;
        }
        eObjExternalRule.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDt));
    }

    /**
     * Sets the externalRuleLastUpdateDate to the business object
     * 
     * @param lastUpdateDt
     */
    public void setExternalRuleLastUpdateDate(Timestamp lastUpdateDt) throws Exception {
        metaDataMap.put("ExternalRuleLastUpdateDate", lastUpdateDt);

        eObjExternalRule.setLastUpdateDt(lastUpdateDt);
    }

    /**
     * Sets the externalRuleLastUpdateUser to the business object
     * 
     * @param lastUpdateUsr
     */
    public void setExternalRuleLastUpdateUser(String lastUpdateUsr) {

        metaDataMap.put("ExternalRuleLastUpdateUser", lastUpdateUsr);
        if (!StringUtils.isNonBlank(lastUpdateUsr))
            lastUpdateUsr = null;
        eObjExternalRule.setLastUpdateUser(lastUpdateUsr);
    }

    /**
     * Sets the inputParamDescription to the business object
     * 
     * @param inParamDesc
     */
    public void setInputParamDescription(String inParamDesc) {
        metaDataMap.put("InputParamDescription", inParamDesc);
        if (!StringUtils.isNonBlank(inParamDesc))
            inParamDesc = null;
        eObjExternalRule.setInputParameterDescription(inParamDesc);
    }

    /**
     * Sets the outputParamDescription to the business object
     * 
     * @param outParamDesc
     */
    public void setOutputParamDescription(String outParamDesc) {
        metaDataMap.put("OutputParamDescription", outParamDesc);
        if (!StringUtils.isNonBlank(outParamDesc))
            outParamDesc = null;
        eObjExternalRule.setOutputParameterDescription(outParamDesc);
    }

    /**
     * Sets the ruleDescription to the business object
     * 
     * @param ruleDesc
     */
    public void setRuleDescription(String ruleDesc) {
        metaDataMap.put("RuleDescription", ruleDesc);
        if (!StringUtils.isNonBlank(ruleDesc))
            ruleDesc = null;
        eObjExternalRule.setRuleDescription(ruleDesc);
    }

    /**
     * Sets the ruleIdPK to the business object
     * 
     * @param ruleId
     */
    public void setRuleIdPK(String ruleId) {
        metaDataMap.put("RuleIdPK", ruleId);
        // A blank rule id is stored as null, which getValidationStatus and validateUpdate then
        // treat as missing.
        if (!StringUtils.isNonBlank(ruleId))
            ruleId = null;
        eObjExternalRule.setRuleId(ruleId);
    }

    public void setExternalRuleHistActionCode(String histActionCode) {
        metaDataMap.put("ExternalRuleHistActionCode", histActionCode);
        if (!StringUtils.isNonBlank(histActionCode))
            histActionCode = null;
        eObjExternalRule.setHistActionCode(histActionCode);
    }

    public void setExternalRuleHistCreateDate(String histCreateDate) throws Exception {
        metaDataMap.put("ExternalRuleHistCreateDate", histCreateDate);
        if (!StringUtils.isNonBlank(histCreateDate))
            histCreateDate = null;
        eObjExternalRule.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
    }

    public void setExternalRuleHistCreatedBy(String histCreatedBy) {
        metaDataMap.put("ExternalRuleHistCreatedBy", histCreatedBy);
        if (!StringUtils.isNonBlank(histCreatedBy))
            histCreatedBy = null;
        eObjExternalRule.setHistCreatedBy(histCreatedBy);
    }

    public void setExternalRuleHistEndDate(String histEndDate) throws Exception {
        metaDataMap.put("ExternalRuleHistEndDate", histEndDate);
        if (!StringUtils.isNonBlank(histEndDate))
            histEndDate = null;
        eObjExternalRule.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
    }

    public void setExternalRuleHistoryIdPK(String historyId) {

        metaDataMap.put("ExternalRuleHistoryIdPK", historyId);

        // Blank input is stored as null before it is converted to the Long history id.
        if (!StringUtils.isNonBlank(historyId))
            historyId = null;
        eObjExternalRule.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
    }

    /**
     * This method is used to get a valid RuleUsageType Code or RuleUsageType
     * value
     * 
     */
    private void setUsageValues() throws DWLBaseException {
        // Completes whichever half of the usage pair is missing by looking it up in CdRuleUsageTp
        // for the control's langId. When both halves are set, or the lookup is not an active
        // entry, nothing changes.
        if ((getRuleUsageType() == null) && (getRuleUsageValue() == null)) {
            return;
        } else if ((StringUtils.isNonBlank(getRuleUsageType())) && (!StringUtils.isNonBlank(getRuleUsageValue()))) {
            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            String langId = (String) getControl().get("langId");
            boolean isValidCode = codeTypeCompHelper.isCodeValid("CdRuleUsageTp", langId, getRuleUsageType(), "ACTIVE", getControl());
            // An unknown or inactive code leaves the usage value unset; validateUsageType is where
            // that case is reported.
            if (isValidCode) {
                RuleUsageTypeBObj ruleUsageTypeBObj = (RuleUsageTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdRuleUsageTp", langId.trim(),
                    getRuleUsageType(), getControl());
                setRuleUsageValue(ruleUsageTypeBObj.getname());

            }

        } else if ((!StringUtils.isNonBlank(getRuleUsageType())) && (StringUtils.isNonBlank(getRuleUsageValue()))) {

            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            String langId = (String) getControl().get("langId");
            boolean isValidCode = codeTypeCompHelper.isValueValid("CdRuleUsageTp", langId, new String[] { getRuleUsageValue() },
                "ACTIVE", getControl());
            RuleUsageTypeBObj ruleUsageTypeBObj = (RuleUsageTypeBObj) codeTypeCompHelper.getCodeTypeByValue("CdRuleUsageTp",
                langId.trim(), getRuleUsageValue(), getControl());
            // The value lookup above runs whatever the result, but its result is used only when
            // the value is an active entry.
            if (isValidCode) {
                setRuleUsageType(ruleUsageTypeBObj.getrule_usage_tp_cd());
            }

        }
    }

    /**
     * This method checks for valid RuleUsageType Code and RuleUsageType value.
     * 
     * @param DWLStatus
     *            status
     */
    private void validateUsageType(DWLStatus status) throws DWLBaseException {

        // Only a fully absent pair is accepted without checks. Otherwise exactly one branch
        // applies: code only checks the code, value only checks the value, and both checks that
        // they form an active pair. A bad code or a bad pair gives 14339; a bad value alone gives
        // 14338.
        if ((getRuleUsageType() == null) && (getRuleUsageValue() == null)) {
            return;
        } else if ((StringUtils.isNonBlank(getRuleUsageType())) && (!StringUtils.isNonBlank(getRuleUsageValue()))) {

            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            String langId = (String) getControl().get("langId");
            boolean isValidCode = codeTypeCompHelper.isCodeValid("CdRuleUsageTp", langId, getRuleUsageType(), "ACTIVE", getControl());
            if (!isValidCode) {

                DWLError error = new DWLError();
                error.setComponentType(new Long("1095"));
                error.setReasonCode(new Long("14339"));
                error.setErrorType("FVERR");
                status.addError(error);
            } //end if

        } else if ((!StringUtils.isNonBlank(getRuleUsageType())) && (StringUtils.isNonBlank(getRuleUsageValue()))) {
            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            String langId = (String) getControl().get("langId");
            boolean isValidCode = codeTypeCompHelper.isValueValid("CdRuleUsageTp", langId, new String[] { getRuleUsageValue() },
                "ACTIVE", getControl());

            RuleUsageTypeBObj codeTypeByValue = (RuleUsageTypeBObj) codeTypeCompHelper.getCodeTypeByValue("CdRuleUsageTp",
                langId.trim(), getRuleUsageValue(), getControl());
            if (!isValidCode) {
                DWLError error = new DWLError();
                error.setComponentType(new Long("1095"));
                error.setReasonCode(new Long("14338"));
                error.setErrorType("FVERR");
                status.addError(error);
            } //end if
        }  else if (( StringUtils.isNonBlank(getRuleUsageType())) && (  StringUtils.isNonBlank(getRuleUsageValue()))) {
            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            String langId = (String) getControl().get("langId");
            boolean isvalid=codeTypeCompHelper.isCodeValuePairValid("CdRuleUsageTp", langId.trim(), getRuleUsageType(), new String[] { getRuleUsageValue() }, "ACTIVE", getControl());
            if(!isvalid){
                DWLError error = new DWLError();
                error.setComponentType(new Long("1095"));
                error.setReasonCode(new Long("14339"));
                error.setErrorType("FVERR");
                status.addError(error);

            }
        }
        

    }

    /**
     * This method is used to validate adding an external rule.
     * 
     * @param level
     * @param DWLStatus
     *            status
     * @throws java.lang.Exception
     * @return DWLStatus
     */
    @Override
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {

        // If the level is "1" common validation of the object
        // We need to validate before validating business keys as invalid data
        // will cause exceptions to be thrown during business key validation
        if (level == 1) {
            // Level 1 runs the common checks first and the field checks last. Children are
            // validated as additions into the same status, so their errors are collected alongside
            // the parent's.
            status = super.validateAdd(level, status);
            // check the rule usage type and rule usage value
            validateUsageType(status);
            if (level == 1) {
                Vector vecAdminRuleEngineBObj = getItemsDWLAdminExternalRuleEngineBObj();
                if (vecAdminRuleEngineBObj != null && vecAdminRuleEngineBObj.size() > 0) {
                    for (int idx = 0; idx < vecAdminRuleEngineBObj.size(); idx++) {
                        DWLAdminExternalRuleEngineBObj childExtRuleEngineBObj = (DWLAdminExternalRuleEngineBObj) vecAdminRuleEngineBObj
                            .elementAt(idx);
                        childExtRuleEngineBObj.validateAdd(level, status);
                    }
                }// end if

                Vector vecAdminJavaRuleBObj = getItemsDWLAdminExternalJavaRuleBObj();
                if (vecAdminJavaRuleBObj != null && vecAdminJavaRuleBObj.size() > 0) {
                    for (int idx = 0; idx < vecAdminJavaRuleBObj.size(); idx++) {
                        DWLAdminExternalJavaRuleBObj childExtJavaRuleBObj = (DWLAdminExternalJavaRuleBObj) vecAdminJavaRuleBObj
                            .elementAt(idx);
                        childExtJavaRuleBObj.validateAdd(level, status);
                    }
                }// end if
            }

            status = getValidationStatus(level, status);

        }

        // Level 2 runs independently of level 1 and is reached only when the caller asks for level
        // 2.
        if (level == 2) {
            status = super.validateAdd(level, status);
            // fill in the missing rule usage type code or value
            setUsageValues();
            status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
            status = getValidationStatus(level, status);
        }

        return status;
    }


    /**
     * This method is used to validate Updating an external rule.
     * 
     * @param level
     * @param DWLStatus
     *            status
     * @throws java.lang.Exception
     * @return DWLStatus
     */
    @Override
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {

        status = super.validateUpdate(level, status);

        // Level-1 update validation also reports a blank rule id (14320) and a blank last update
        // date (20). Neither is checked on add.
        if (level == 1) {

            // check the rule usage type and rule usage value
            validateUsageType(status);

            Vector vecAdminRuleEngineBObj = getItemsDWLAdminExternalRuleEngineBObj();
            if (vecAdminRuleEngineBObj != null && vecAdminRuleEngineBObj.size() > 0) {
                for (int idx = 0; idx < vecAdminRuleEngineBObj.size(); idx++) {

                    DWLAdminExternalRuleEngineBObj childExtRuleEngineBObj = (DWLAdminExternalRuleEngineBObj) vecAdminRuleEngineBObj
                        .elementAt(idx);
                    // checking if the rule is a newly added rule
                    if (StringUtils.isNonBlank(childExtRuleEngineBObj.getExtRuleImplIdPK())) {
                        // child's ruleId & parents ruleId should be same
                        if(StringUtils.isNonBlank(childExtRuleEngineBObj.getRuleId())){
                        // The comparison ignores case. A child with a blank rule id skips this
                        // check entirely and is still validated below. The engine children report
                        // 777773 here and the Java children report 777774.
                        if (!(childExtRuleEngineBObj.getRuleId().equalsIgnoreCase(this.getRuleIdPK()))) {
                            DWLError error_3 = new DWLError();
                            error_3.setComponentType(new Long("1095"));
                            error_3.setReasonCode(new Long("777773"));
                            error_3.setErrorType("FVERR");
                            status.addError(error_3);

                        }
                        }
                        childExtRuleEngineBObj.validateUpdate(level, status);
                    } else {

                        childExtRuleEngineBObj.validateAdd(level, status);

                    }

                }
            }// end if

            Vector vecAdminJavaRuleBObj = getItemsDWLAdminExternalJavaRuleBObj();
            if (vecAdminJavaRuleBObj != null && vecAdminJavaRuleBObj.size() > 0) {
                for (int idx = 0; idx < vecAdminJavaRuleBObj.size(); idx++) {
                    // checking if the rule is a newly added rule
                    DWLAdminExternalJavaRuleBObj childExtJavaRuleBObj = (DWLAdminExternalJavaRuleBObj) vecAdminJavaRuleBObj
                        .elementAt(idx);
                    if (StringUtils.isNonBlank(childExtJavaRuleBObj.getExtRuleImplIdPK())) {
                        // child's ruleId & parents ruleId should be same
                        if(StringUtils.isNonBlank(childExtJavaRuleBObj.getRuleId())){
                        if (!(childExtJavaRuleBObj.getRuleId().equalsIgnoreCase(this.getRuleIdPK()))) {

                            DWLError error_3 = new DWLError();
                            error_3.setComponentType(new Long("1095"));
                            error_3.setReasonCode(new Long("777774"));
                            error_3.setErrorType("FVERR");
                            status.addError(error_3);

                        }
                        }
                        childExtJavaRuleBObj.validateUpdate(level, status);

                    } else {

                        childExtJavaRuleBObj.validateAdd(level, status);
                    }

                }
            }// end if

            // Validating 14320:ruleIdPK
            if (this.getRuleIdPK() == null || (this.getRuleIdPK().trim().equals(""))) {
                DWLError error_3 = new DWLError();
                error_3.setComponentType(new Long("1095"));
                error_3.setReasonCode(new Long("14320"));
                error_3.setErrorType("FVERR");
                status.addError(error_3);
            }

            // Validating 20:lastUpdateDt
            if (!StringUtils.isNonBlank(this.getExternalRuleLastUpdateDate())) {
                DWLError error_7 = new DWLError();
                error_7.setComponentType(new Long("1095"));
                error_7.setReasonCode(new Long("20"));
                error_7.setErrorType("FVERR");
                status.addError(error_7);

            }

            status = getValidationStatus(level, status);
        }// end if
        if (level == 2) {
            // pass the status object and code table helper object to the
            // business key
            // validator
            status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE));
            // On update the business key is validated before the missing usage code or value is
            // filled in. This is the reverse of validateAdd, so the key check sees only what the
            // caller supplied.
            setUsageValues();

            status = getValidationStatus(level, status);
        }

        return status;
    }

    /**
     * This method validates the created date, last update date, rule
     * description and the format of the rule id.
     * 
     * @param level
     * @param DWLStatus
     *            status
     * @throws java.lang.Exception
     * @return DWLStatus
     */
    private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {

        if (level == 1) {
            // Validating 14326:createDate
            if (!isValidCreatedDate) {
                DWLError error_5 = new DWLError();
                error_5.setComponentType(new Long("1095"));
                error_5.setReasonCode(new Long("14326"));
                error_5.setErrorType("FVERR");
                status.addError(error_5);

            }

            // Validating 14322:lastUpdateDt
            if (!isValidLastUpdateDate) {
                DWLError error_6 = new DWLError();
                error_6.setComponentType(new Long("1095"));
                error_6.setReasonCode(new Long("14322"));
                error_6.setErrorType("FVERR");
                status.addError(error_6);

            }

            // Validating 14321:ruleDescription
            if (this.getRuleDescription() == null || (this.getRuleDescription().trim().equals(""))) {
                DWLError error_4 = new DWLError();
                error_4.setComponentType(new Long("1095"));
                error_4.setReasonCode(new Long("14321"));
                error_4.setErrorType("FVERR");
                status.addError(error_4);

            }
        }

        if (level == 2) {

           // the rule id must consist of digits only
           String ruleId=this.getRuleIdPK() ;
           if(StringUtils.isNonBlank(ruleId)){
            for (int i = 0; i < ruleId.length(); i++) {
                if (!Character.isDigit(ruleId.charAt(i))) {
                    DWLError error_8 = new DWLError();
                    error_8.setComponentType(new Long("1095"));
                    error_8.setReasonCode(new Long("14333"));
                    error_8.setErrorType("FVERR");
                    status.addError(error_8);
                    break;

                }
            }
           }

        }

        return status;
    }

    /**
     * This method is used to return the EObjExternalRule type
     * 
     * @return DWLAdminEObjExternalRule
     */
    public DWLAdminEObjExternalRule getEObjExternalRule() {
        // The caller receives the same entity instance this object uses and may change it
        // directly, so the map is marked stale for the next refreshMap.
        bRequireMapRefresh = true;
        return eObjExternalRule;
    }

    public void setEObjExternalRule(DWLAdminEObjExternalRule rule) {
        // Replacing the entity changes every mapped value, so the map must be rebuilt on the next
        // refreshMap.
        bRequireMapRefresh = true;
        this.eObjExternalRule = rule;
    }

    public void populateBeforeImage() throws DWLBaseException {
        IDWLAdminExtRuleComponent comp = null;
        try{
            // A failure to look up the component is raised as a DWLBaseException with the status,
            // control and reason code 14314 given here. The before image is loaded only after a
            // component has been obtained.
            comp = (IDWLAdminExtRuleComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
        }catch (Exception e ){
            DWLExceptionUtils.throwDWLBaseException(e,new DWLUpdateException(e.getMessage()), getStatus(),
                    9L, DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,"UPDERR","14314", getControl() );
        }
        comp.loadBeforeImage(this);
    }
}
