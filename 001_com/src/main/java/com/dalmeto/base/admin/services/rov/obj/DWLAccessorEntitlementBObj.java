/*
 * Holds one accessor entitlement record and validates it before it is added or updated. The record
 * links an accessor type/value pair and an accessor key type/value pair to an entitlement id, with
 * an expiry date, last-update data and history audit fields. Every setter writes both the typed
 * field and a string copy into the inherited metaDataMap under a matching key, so the map and the
 * fields stay in step. The String date setters parse and normalize their input, but bad input only
 * clears a flag, and getValidationStatus turns that flag into an error later. validateAdd and
 * validateUpdate run level-specific checks and then getValidationStatus, which at level 1 resolves
 * the code-table pairs and may fill in a missing half by calling setters.
 */
package com.dalmeto.base.admin.services.rov.obj;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.rov.component.DWLAdminValidatorROV;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVUser;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.AccessorKeyTypeBObj;
import com.ibm.mdm.common.codetype.obj.AccessorTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;

/**
 * metaDataMap, the control, the status, the before-image accessors and the expiry-date formatter
 * are all inherited, since this class only calls them.
 */
public class DWLAccessorEntitlementBObj extends DWLAdminCommon {
    public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright IBM Corp. 2003, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Primary key of the record. validateUpdate requires it and checks that it exists in
     * ACCESSORENTITLE, and populateBeforeImage loads the stored row by it.
     */
    protected Long accessorEntitlementId;
    /**
     * Code paired with accessorValue, the code-table name. During level-1 validation either one
     * may be derived from the other.
     */
    protected Long accessorType;
    protected String accessorValue;
    protected Long entitlementId;
    /**
     * Code paired with accessorKeyValue, resolved against the accessor key type table in the same
     * way as accessorType.
     */
    protected Long accessorKeyType;
    protected String accessorKeyValue;
    protected String accessorKey;
    protected String accessorDescription;
    protected String lastUpdateUser;
    protected Timestamp lastUpdateDate;
    protected Timestamp expiryDate;
    /**
     * Set true only when the String expiry setter gets null or empty text. validateAdd and
     * validateUpdate then reset isValidExpiryDate to true, so an earlier bad expiry string
     * followed by a blank one is not reported.
     */
    protected boolean useNullExpiryDateValidation = false;
    /**
     * Cleared when the String expiry setter gets text that fails date validation while internal
     * validation is enabled. getValidationStatus then adds reason 12011 at any level.
     */
    protected boolean isValidExpiryDate = true;
    /**
     * Cleared by the String last-update setter on bad text while internal validation is enabled,
     * and reported as 12012. Nothing in this class sets it back to true.
     */
    protected boolean isValidLastUpdateDate = true;
    /**
     * History audit fields. They are only stored and exposed here; no validation step reads them.
     */
    private String accessorEntitleHistActionCode;
    private String accessorEntitleHistCreatedBy;
    private Timestamp accessorEntitleHistCreateDate;
    private Timestamp accessorEntitleHistEndDate;
    private Long accessorEntitleHistoryIdPK;

    public DWLAccessorEntitlementBObj() {
        this.init();
    }

    /**
     * Registers every property key in metaDataMap with a null value, so the map lists all fields
     * before any setter runs.
     */
    private void init() {
        this.metaDataMap.put("AccessorEntitlementId", null);
        this.metaDataMap.put("AccessorType", null);
        this.metaDataMap.put("AccessorValue", null);
        this.metaDataMap.put("EntitlementId", null);
        this.metaDataMap.put("AccessorKeyType", null);
        this.metaDataMap.put("AccessorKey", null);
        this.metaDataMap.put("AccessorKeyValue", null);
        this.metaDataMap.put("AccessorDescription", null);
        this.metaDataMap.put("ExpiryDate", null);
        this.metaDataMap.put("LastUpdateUser", null);
        this.metaDataMap.put("LastUpdateDate", null);
        this.metaDataMap.put("AccessorEntitleHistActionCode", null);
        this.metaDataMap.put("AccessorEntitleHistCreateDate", null);
        this.metaDataMap.put("AccessorEntitleHistCreatedBy", null);
        this.metaDataMap.put("AccessorEntitleHistEndDate", null);
        this.metaDataMap.put("AccessorEntitleHistoryIdPK", null);
    }

    /**
     * Each Long setter stores the string form in metaDataMap and the number in the field.
     */
    public void setAccessorEntitlementId(Long accessorEntitlementId) {
        this.metaDataMap.put("AccessorEntitlementId", DWLFunctionUtils.getStringFromLong(accessorEntitlementId));
        this.accessorEntitlementId = accessorEntitlementId;
    }

    /**
     * Stores the raw text in metaDataMap before parsing. If parsing throws NumberFormatException,
     * the map keeps the bad text while the field keeps its previous value.
     */
    public void setAccessorEntitlementId(String accessorEntitlementId) throws NumberFormatException {
        this.metaDataMap.put("AccessorEntitlementId", accessorEntitlementId);
        this.accessorEntitlementId = DWLFunctionUtils.getLongFromString(accessorEntitlementId);
    }

    /**
     * Returns the id as text. validateUpdate compares the result with null and empty to decide
     * whether an id was supplied.
     */
    public String getAccessorEntitlementId() {
        return DWLFunctionUtils.getStringFromLong(this.accessorEntitlementId);
    }

    public void setAccessorType(Long accessorType) {
        this.metaDataMap.put("AccessorType", DWLFunctionUtils.getStringFromLong(accessorType));
        this.accessorType = accessorType;
    }

    /**
     * Same order as the other String id setters: map first, then parse.
     */
    public void setAccessorType(String accessorType) throws NumberFormatException {
        this.metaDataMap.put("AccessorType", accessorType);
        this.accessorType = DWLFunctionUtils.getLongFromString(accessorType);
    }

    public String getAccessorType() {
        return DWLFunctionUtils.getStringFromLong(this.accessorType);
    }

    /**
     * getValidationStatus also calls this to fill in the code-table name when only the type code
     * was supplied.
     */
    public void setAccessorValue(String accessorValue) {
        this.metaDataMap.put("AccessorValue", accessorValue);
        this.accessorValue = accessorValue;
    }

    public String getAccessorValue() {
        return this.accessorValue;
    }

    public void setEntitlementId(Long entitlementId) {
        this.metaDataMap.put("EntitlementId", DWLFunctionUtils.getStringFromLong(entitlementId));
        this.entitlementId = entitlementId;
    }

    /**
     * Same order of steps; the parsed id is checked against ENTITLEMENT only during level-1
     * validation.
     */
    public void setEntitlementId(String entitlementId) throws NumberFormatException {
        this.metaDataMap.put("EntitlementId", entitlementId);
        this.entitlementId = DWLFunctionUtils.getLongFromString(entitlementId);
    }

    public String getEntitlementId() {
        return DWLFunctionUtils.getStringFromLong(this.entitlementId);
    }

    public void setAccessorKeyType(Long accessorKeyType) {
        this.metaDataMap.put("AccessorKeyType", DWLFunctionUtils.getStringFromLong(accessorKeyType));
        this.accessorKeyType = accessorKeyType;
    }

    /**
     * getValidationStatus calls the Long overload of this setter when it derives the code from a
     * key value.
     */
    public void setAccessorKeyType(String accessorKeyType) throws NumberFormatException {
        this.metaDataMap.put("AccessorKeyType", accessorKeyType);
        this.accessorKeyType = DWLFunctionUtils.getLongFromString(accessorKeyType);
    }

    public String getAccessorKeyType() {
        return DWLFunctionUtils.getStringFromLong(this.accessorKeyType);
    }

    public void setAccessorKeyValue(String accessorKeyValue) {
        this.metaDataMap.put("AccessorKeyValue", accessorKeyValue);
        this.accessorKeyValue = accessorKeyValue;
    }

    public String getAccessorKeyValue() {
        return this.accessorKeyValue;
    }

    /**
     * Stored and returned as given; no validation here reads it.
     */
    public void setAccessorKey(String accessorKey) {
        this.metaDataMap.put("AccessorKey", accessorKey);
        this.accessorKey = accessorKey;
    }

    public String getAccessorKey() {
        return this.accessorKey;
    }

    public void setAccessorDescription(String accessorDescription) {
        this.metaDataMap.put("AccessorDescription", accessorDescription);
        this.accessorDescription = accessorDescription;
    }

    public String getAccessorDescription() {
        return this.accessorDescription;
    }

    /**
     * A null Timestamp leaves expiryDate null and clears useNullExpiryDateValidation, unlike the
     * String overload. So a null Timestamp does not cancel an earlier isValidExpiryDate failure
     * during validation.
     */
    public void setExpiryDate(Timestamp expiryDate) {
        this.metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
        if (expiryDate != null && !expiryDate.equals("")) {
            this.expiryDate = expiryDate;
        } else {
            this.expiryDate = null;
            this.useNullExpiryDateValidation = false;
        }

    }

    /**
     * Valid text is converted by the superclass expiry formatter, and the map entry is replaced by
     * that timestamp's string form, so the map shows the normalized value rather than the input.
     * Invalid text is acted on only when the configuration item is enabled: the flag is cleared,
     * the field is nulled and the map entry is set to empty. When the item is disabled, the field
     * keeps its previous value and the map keeps the raw text.
     */
    public void setExpiryDate(String expiryDate) throws Exception {
        this.metaDataMap.put("ExpiryDate", expiryDate);
        if (expiryDate != null && !expiryDate.equals("")) {
            if (DWLDateValidator.validates(expiryDate)) {
                this.expiryDate = super.setFormattedExpiryOrEndDate(expiryDate);
                this.metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(this.expiryDate));
            } else {
                // The configuration flag is looked up on every invalid input.
                Configuration config = Configuration.getConfiguration();
                if (config.getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()) {
                    this.isValidExpiryDate = false;
                    this.expiryDate = null;
                    this.metaDataMap.put("ExpiryDate", "");
                }
            }
        } else {
            // Blank input marks the date as deliberately empty. For example, setExpiryDate("bad")
            // with validation enabled followed by setExpiryDate("") leaves no 12011 error after
            // validateAdd.
            this.expiryDate = null;
            this.useNullExpiryDateValidation = true;
        }

    }

    /**
     * Formats through DWLDateFormatter, whereas getLastUpdateDate uses
     * DWLFunctionUtils.getStringFromTimestamp, so the two dates may be rendered differently.
     */
    public String getExpiryDate() {
        return DWLDateFormatter.getDateString(this.expiryDate);
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.metaDataMap.put("LastUpdateUser", lastUpdateUser);
        this.lastUpdateUser = lastUpdateUser;
    }

    public String getLastUpdateUser() {
        return this.lastUpdateUser;
    }

    public void setLastUpdateDate(Timestamp lastUpdateDate) {
        this.metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Same three outcomes as the String expiry setter, but valid text goes through a plain
     * timestamp conversion. Blank input only nulls the field and sets no flag, so it does not undo
     * an earlier isValidLastUpdateDate failure.
     */
    public void setLastUpdateDate(String lastUpdateDate) throws Exception {
        this.metaDataMap.put("LastUpdateDate", lastUpdateDate);
        if (lastUpdateDate != null && !lastUpdateDate.equals("")) {
            if (DWLDateValidator.validates(lastUpdateDate)) {
                this.lastUpdateDate = DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate);
                this.metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(this.lastUpdateDate));
            } else {
                Configuration config = Configuration.getConfiguration();
                if (config.getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()) {
                    this.isValidLastUpdateDate = false;
                    this.lastUpdateDate = null;
                    this.metaDataMap.put("LastUpdateDate", "");
                }
            }
        } else {
            this.lastUpdateDate = null;
        }

    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(this.lastUpdateDate);
    }

    /**
     * The expiry-flag reset must come before getValidationStatus, which reports 12011. The
     * superclass checks run next, then the business-key check at level 2, then the shared field
     * checks, with the same status passed through and returned at each step.
     */
    @Override
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        if (this.useNullExpiryDateValidation) {
            this.isValidExpiryDate = true;
        }

        status = super.validateAdd(level, status);
        // Only level 2 checks the business key, here in ADD mode.
        if (level == 2) {
            status = this.validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
        }

        status = this.getValidationStatus(level, status);
        return status;
    }

    /**
     * Level 1 adds update-only checks before the shared ones. The record id must be present (12056
     * if missing) and found in ACCESSORENTITLE (12057 if not), and getLastUpdateDate must not
     * yield null (12073).
     */
    @Override
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        if (this.useNullExpiryDateValidation) {
            this.isValidExpiryDate = true;
        }

        DWLError error;
        if (level == 1) {
            if (this.getAccessorEntitlementId() != null && !this.getAccessorEntitlementId().equals("")) {
                // DWLAdminValidatorROV runs the query with the id bound to the placeholder; a
                // false result means no matching row, or an error recorded on status.
                if (!DWLAdminValidatorROV.isValid(this.getAccessorEntitlementId(), "SELECT ACCESSOR_ENT_ID FROM ACCESSORENTITLE WHERE ACCESSOR_ENT_ID = ?", "accessor_ent_id", status, this.getControl())) {
                    error = new DWLError();
                    error.setComponentType(new Long("112"));
                    error.setReasonCode(new Long("12057"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
            } else {
                error = new DWLError();
                error.setComponentType(new Long("112"));
                error.setReasonCode(new Long("12056"));
                error.setErrorType("FVERR");
                status.addError(error);
            }

            if (this.getLastUpdateDate() == null) {
                error = new DWLError();
                error.setComponentType(new Long("112"));
                error.setReasonCode(new Long("12073"));
                error.setErrorType("FVERR");
                status.addError(error);
            }
        }

        // Level 2 checks the business key in UPDATE mode, before the superclass checks.
        if (level == 2) {
            status = this.validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE));
        }

        status = super.validateAdd(level, status);
        status = this.getValidationStatus(level, status);
        return status;
    }

    /**
     * Used by both add and update. Level 1 checks the accessor type pair, the accessor key type
     * pair and the entitlement id, each with its own reason codes. The two date-validity flags are
     * checked at every level, and errors are appended to the status that was passed in.
     */
    private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
        DWLError error;
        if (level == 1) {
            CodeTypeComponentHelper ctHelper = DWLClassFactory.getCodeTypeComponentHelper();
            // Fails early when the control carries no numeric language id
            new Long((String)this.getControl().get("langId"));
            AccessorTypeBObj cdAccessorTpEObj;
            // Four cases for the type pair, where a blank value counts as absent. Neither given
            // gives 12000. Code only fills the value from the table's name, or gives 12006. Value
            // only fills the code from the matching tp_cd, or gives 12007. Both given must form an
            // ACTIVE pair, or gives 12008.
            if (this.getAccessorType() == null && (this.getAccessorValue() == null || this.getAccessorValue().trim().equals(""))) {
                error = new DWLError();
                error.setComponentType(new Long("112"));
                error.setReasonCode(new Long("12000"));
                error.setErrorType("FVERR");
                status.addError(error);
            } else {
                AccessorTypeBObj cdAccessorEObj;
                // Filling in through setAccessorValue also updates metaDataMap. So a type code
                // with a blank value leaves validation holding that code's name as the value.
                if (this.getAccessorType() != null && (this.getAccessorValue() == null || this.getAccessorValue().trim().equals(""))) {
                    cdAccessorEObj = (AccessorTypeBObj)ctHelper.getCodeTypeByCode("CdAccessorTp", null, this.getAccessorType(), this.getControl());
                    if (cdAccessorEObj != null) {
                        this.setAccessorValue(cdAccessorEObj.getname());
                    } else {
                        error = new DWLError();
                        error.setComponentType(new Long("112"));
                        error.setReasonCode(new Long("12006"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }
                } else if (this.getAccessorType() == null && this.getAccessorValue() != null) {
                    // This branch is reached only with a non-blank value, since the case where
                    // both are absent was caught above; the lookup goes by name.
                    cdAccessorTpEObj = (AccessorTypeBObj)ctHelper.getCodeTypeByValue("CdAccessorTp", null, this.getAccessorValue(), this.getControl());
                    if (cdAccessorTpEObj != null) {
                        this.setAccessorType(cdAccessorTpEObj.gettp_cd());
                    } else {
                        error = new DWLError();
                        error.setComponentType(new Long("112"));
                        error.setReasonCode(new Long("12007"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }
                } else if (this.getAccessorType() != null && this.getAccessorValue() != null && this.getAccessorValue().trim().length() > 0 && !ctHelper.isCodeValuePairValid("CdAccessorTp", null, this.getAccessorType(), new String[]{this.getAccessorValue()}, "ACTIVE", this.getControl())) {
                    error = new DWLError();
                    error.setComponentType(new Long("112"));
                    error.setReasonCode(new Long("12008"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
            }

            // Same four-case logic for the key type pair, with reasons 12001, 12003, 12004 and
            // 12005.
            AccessorKeyTypeBObj cdAccessorKeyTpEObj;
            if (this.getAccessorKeyType() == null && (this.getAccessorKeyValue() == null || this.getAccessorKeyValue().trim().equals(""))) {
                error = new DWLError();
                error.setComponentType(new Long("112"));
                error.setReasonCode(new Long("12001"));
                error.setErrorType("FVERR");
                status.addError(error);
            } else {
                if (this.getAccessorKeyType() != null && (this.getAccessorKeyValue() == null || this.getAccessorKeyValue().trim().equals(""))) {
                    cdAccessorKeyTpEObj = (AccessorKeyTypeBObj)ctHelper.getCodeTypeByCode("CdAccessorKeyTp", null, this.getAccessorKeyType(), this.getControl());
                    if (cdAccessorKeyTpEObj != null) {
                        this.setAccessorKeyValue(cdAccessorKeyTpEObj.getname());
                    } else {
                        error = new DWLError();
                        error.setComponentType(new Long("112"));
                        error.setReasonCode(new Long("12003"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }
                } else if (this.getAccessorKeyType() == null && this.getAccessorKeyValue() != null) {
                    cdAccessorKeyTpEObj = (AccessorKeyTypeBObj)ctHelper.getCodeTypeByValue("CdAccessorKeyTp", null, this.getAccessorKeyValue(), this.getControl());
                    if (cdAccessorKeyTpEObj != null) {
                        this.setAccessorKeyType(cdAccessorKeyTpEObj.gettp_cd());
                    } else {
                        error = new DWLError();
                        error.setComponentType(new Long("112"));
                        error.setReasonCode(new Long("12004"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }
                } else if (this.getAccessorKeyType() != null && this.getAccessorKeyValue() != null && this.getAccessorKeyValue().trim().length() > 0 && !ctHelper.isCodeValuePairValid("CdAccessorKeyTp", null, this.getAccessorKeyType(), new String[]{this.getAccessorKeyValue()}, "ACTIVE", this.getControl())) {
                    error = new DWLError();
                    error.setComponentType(new Long("112"));
                    error.setReasonCode(new Long("12005"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
            }

            // A missing entitlement id gives 12002. A present one must exist in ENTITLEMENT, or
            // the check gives 12009.
            if (this.getEntitlementId() != null && !this.getEntitlementId().equals("")) {
                if (this.getEntitlementId() != null && this.getEntitlementId().length() > 0) {
                    if (!DWLAdminValidatorROV.isValid(this.getEntitlementId(), "SELECT ENTITLEMENT_ID FROM ENTITLEMENT WHERE ENTITLEMENT_ID = ?", "entitlement_id", status, this.getControl())) {
                        error = new DWLError();
                        error.setComponentType(new Long("112"));
                        error.setReasonCode(new Long("12009"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }
                }
            } else {
                error = new DWLError();
                error.setComponentType(new Long("112"));
                error.setReasonCode(new Long("12002"));
                error.setErrorType("FVERR");
                status.addError(error);
            }
        }

        // Checked at every level, so if both levels are validated into the same status, a bad date
        // string adds this error once per call.
        if (!this.isValidExpiryDate) {
            error = new DWLError();
            error.setComponentType(new Long("112"));
            error.setReasonCode(new Long("12011"));
            error.setErrorType("FVERR");
            status.addError(error);
        }

        if (!this.isValidLastUpdateDate) {
            error = new DWLError();
            error.setComponentType(new Long("112"));
            error.setReasonCode(new Long("12012"));
            error.setErrorType("FVERR");
            status.addError(error);
        }

        return status;
    }

    /**
     * Loads the stored record for the current id through the admin component and keeps it as the
     * before image for an update, so the id must be set first. If getting the component throws,
     * the exception is logged and rethrown as a DWLUpdateException carrying its message. A null
     * result throws a DWLUpdateException without a message. Both cases use reason 12057, the same
     * reason validateUpdate uses for an unknown id.
     */
    public void populateBeforeImage() throws DWLBaseException {
        IDWLAdminComponentROVUser comp = null;
        Exception ex = null;

        try {
            comp = (IDWLAdminComponentROVUser)DWLClassFactory.getDWLComponent("admin_component_rov_user");
        } catch (Exception e) {
            DWLExceptionUtils.log(e);
            ex = e;
        }

        if (ex == null) {
            this.setBeforeImage(comp.getAccessorEntitlement(this.getAccessorEntitlementId(), "ALL", "0", this.getControl()));
        }

        if (ex != null || this.BeforeImage() == null) {
            DWLUpdateException dwlEx = null;
            if (ex != null) {
                dwlEx = new DWLUpdateException(ex.getMessage());
            } else {
                dwlEx = new DWLUpdateException();
            }

            // Passes the original exception, which is null in the not-found case, together with
            // the wrapper and the current status.
            DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, this.getStatus(), 9L, "114", "FVERR", "12057", this.getControl());
        }

    }

    public String getAccessorEntitleHistActionCode() {
        return this.accessorEntitleHistActionCode;
    }

    public void setAccessorEntitleHistActionCode(String accessorEntitleHistActionCode) {
        this.metaDataMap.put("AccessorEntitleHistActionCode", accessorEntitleHistActionCode);
        this.accessorEntitleHistActionCode = accessorEntitleHistActionCode;
    }

    public String getAccessorEntitleHistCreatedBy() {
        return this.accessorEntitleHistCreatedBy;
    }

    public void setAccessorEntitleHistCreatedBy(String accessorEntitleHistCreatedBy) {
        this.metaDataMap.put("AccessorEntitleHistCreatedBy", accessorEntitleHistCreatedBy);
        this.accessorEntitleHistCreatedBy = accessorEntitleHistCreatedBy;
    }

    /**
     * History dates are stored as Timestamp and returned as strings. Unlike the main dates, they
     * have no String setter and no validation.
     */
    public String getAccessorEntitleHistCreateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(this.accessorEntitleHistCreateDate);
    }

    public void setAccessorEntitleHistCreateDate(Timestamp accessorEntitleHistCreateDt) {
        this.metaDataMap.put("AccessorEntitleHistCreateDate", DWLFunctionUtils.getStringFromTimestamp(accessorEntitleHistCreateDt));
        this.accessorEntitleHistCreateDate = accessorEntitleHistCreateDt;
    }

    public String getAccessorEntitleHistEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(this.accessorEntitleHistEndDate);
    }

    public void setAccessorEntitleHistEndDate(Timestamp accessorEntitleHistEndDt) {
        this.metaDataMap.put("AccessorEntitleHistEndDate", DWLFunctionUtils.getStringFromTimestamp(accessorEntitleHistEndDt));
        this.accessorEntitleHistEndDate = accessorEntitleHistEndDt;
    }

    /**
     * There is no String setter for the history key, so it can only be set from a Long.
     */
    public String getAccessorEntitleHistoryIdPK() {
        return DWLFunctionUtils.getStringFromLong(this.accessorEntitleHistoryIdPK);
    }

    public void setAccessorEntitleHistoryIdPK(Long accessorEntitleHistoryIdPK) {
        this.metaDataMap.put("AccessorEntitleHistoryIdPK", DWLFunctionUtils.getStringFromLong(accessorEntitleHistoryIdPK));
        this.accessorEntitleHistoryIdPK = accessorEntitleHistoryIdPK;
    }
}
