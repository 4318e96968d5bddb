/*
 * Holds one access token as a business object that wraps an EObjAccessToken entity and mirrors
 * each field as text in the inherited metaDataMap. Setters parse incoming strings or timestamps,
 * store the typed value in the entity and record the result in the map. Getters read back from the
 * entity and turn ids and timestamps into strings. The date setters set the isValid flags that
 * validateAdd and validateUpdate read later, so the setters must run before validation. Validation
 * appends errors to the passed DWLStatus, and populateBeforeImage loads the stored token by id as
 * the before image.
 */
package com.dalmeto.base.admin.services.accessToken.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.accessToken.entityObject.EObjAccessToken;
import com.dalmeto.base.admin.services.accessToken.interfaces.IAdminAccessTokenComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;

/**
 * Attaches the reason codes that this annotation pairs with add and update business-key
 * validation.
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 4142, UpdateValidation = 4220)
public class AccessTokenBObj extends DWLAdminCommon {
    public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright IBM Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Becomes false only when an end date string fails DWLDateValidator while internal validation
     * is enabled; getValidationStatus then reports reason 5233.
     */
    protected boolean isValidEndDate = true;
    protected boolean isValidStartDate = true;
    /**
     * When true, the validate methods reset isValidEndDate to true before checking; setEndDate
     * clears it on empty input.
     */
    protected boolean useNullEndDateValidation = false;
    /**
     * Set true when setStartDate had to default an empty start date, so validation resets
     * isValidStartDate and reports no start-date error.
     */
    protected boolean useNullStartDateValidation = false;
    /**
     * Holds the typed values that every getter reads; setEObjAccessToken can replace it wholesale.
     */
    protected EObjAccessToken eObjAccessToken;

    public AccessTokenBObj() {
        super();
        // init only seeds metaDataMap, so the entity is created afterwards and the map keys exist
        // before any setter runs.
        init();
        eObjAccessToken = new EObjAccessToken();

    }

    /**
     * Puts every property key with a null value so refreshMap and the setters always find a full
     * key set.
     */
    private void init() {


        metaDataMap.put("AccessTokenId", null);
        metaDataMap.put("AccessTokenValue", null);
        metaDataMap.put("GlobalAccessTokenIndicator", null);
        metaDataMap.put("StartDate", null);
        metaDataMap.put("EndDate", null);
        metaDataMap.put("AccessTokenLastUpdateDate", null);
        metaDataMap.put("AccessTokenLastUpdateUser", null);

    }

    public String getAccessTokenId() {
        return DWLFunctionUtils.getStringFromLong(eObjAccessToken.getAccessTokenId());
    }

    /**
     * Routes the Long through the String overload so the map receives text and the entity a parsed
     * Long.
     */
    public void setAccessTokenId(Long aAccessTokenId) {
        setAccessTokenId(DWLFunctionUtils.getStringFromLong(aAccessTokenId));

    }

    /**
     * The map keeps the raw text even when empty, while the entity gets null for empty input and
     * the parsed Long otherwise.
     */
    public void setAccessTokenId(String aAccessTokenId) {
        metaDataMap.put("AccessTokenId", aAccessTokenId);
        if (DWLFunctionUtils.isEmpty(aAccessTokenId)) {
            aAccessTokenId = null;
        }
       eObjAccessToken.setAccessTokenId(DWLFunctionUtils.getLongFromString(aAccessTokenId));

    }

    /**
     * A null value falls back to the current id text, so with id 42 and a null argument the stored
     * value is "42"; any other object is stored by its toString.
     */
    public void setAccessTokenValue(Object aAccessTokenValue) {
        if ((aAccessTokenValue == null) && (getAccessTokenId() != null)) {
            aAccessTokenValue = (getAccessTokenId()).toString();
        }
        setAccessTokenValue(aAccessTokenValue == null ? null : aAccessTokenValue.toString());
    }

    public void setAccessTokenValue(String aAccessTokenValue) {
        metaDataMap.put("AccessTokenValue", aAccessTokenValue);
        eObjAccessToken.setAccessTokenValue(aAccessTokenValue);
    }

    public Object getAccessTokenValue() {
        return eObjAccessToken.getAccessTokenValue();

    }

    /**
     * No check happens here; getValidationStatus enforces a non-blank Y or N ignoring case.
     */
    public void setGlobalAccessTokenIndicator(String aGlobalAccessTokenIndicator) {
        metaDataMap.put("GlobalAccessTokenIndicator", aGlobalAccessTokenIndicator);
       eObjAccessToken.setGlobalInd(aGlobalAccessTokenIndicator);

    }

    public String getGlobalAccessTokenIndicator() {
        return eObjAccessToken.getGlobalInd();
    }

    /**
     * Converting to a string sends timestamps through the same parsing and validation path as text
     * input.
     */
    public void setStartDate(java.sql.Timestamp aStartDate) throws Exception {
        setStartDate(DWLFunctionUtils.getStringFromTimestamp(aStartDate));
    }

    public void setStartDate(String aStartDate) throws Exception {

        // Three outcomes: a valid string is stored, an invalid one may be rejected, and null or
        // empty input gets a default start date.
        if ((aStartDate != null) && (!aStartDate.equals(""))) {
            if (DWLDateValidator.validates(aStartDate)) {
                try {
                    // The full timestamp format is tried first; if parsing throws,
                    // DWLDateFormatter's start-date conversion handles the string instead.
                    eObjAccessToken.setStartDate(DWLFunctionUtils.getTimestampFromTimestampString(aStartDate));
                } catch (Exception e) {
                    eObjAccessToken.setStartDate(DWLDateFormatter.getStartDateTimestamp(aStartDate));
                }
            } else {
                Configuration configuration = Configuration.getConfiguration();
                // An invalid string is only marked and cleared when internal validation is enabled
                // in configuration; otherwise the entity keeps its previous start date and no flag
                // is set.
                if (configuration.getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue() == true) {
                    isValidStartDate = false;
                    metaDataMap.put("StartDate", null);
                    eObjAccessToken.setStartDate(null);
                }
            }
        } else {
            // The default comes from the superclass; the flag records that the start date was not
            // given so validation does not count it as invalid.
            setStartDate(java.sql.Timestamp.valueOf(super.setInitilizeStartDate()));
            useNullStartDateValidation = true;
        }

        // Ends with the map holding the string form of whatever the entity now stores, overriding
        // the null put above.
        metaDataMap.put("StartDate", getStartDate());
    }

    public String getStartDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjAccessToken.getStartDate());
    }

    public void setEndDate(java.sql.Timestamp aEndDate) throws Exception {
        // This raw timestamp in the map is overwritten by the string form once the String overload
        // finishes.
        metaDataMap.put("EndDate", aEndDate);
        setEndDate(DWLFunctionUtils.getStringFromTimestamp(aEndDate));
    }

    public void setEndDate(String aEndDate) throws Exception {
        // Parses like setStartDate, except empty input clears the end date and marks it valid,
        // leaving the token without an end date.
        if ((aEndDate != null) && (!aEndDate.equals(""))) {
            if (DWLDateValidator.validates(aEndDate)) {
                try {
                    eObjAccessToken.setEndDate(DWLFunctionUtils.getTimestampFromTimestampString(aEndDate));
                } catch (Exception e) {
                    // If the full timestamp format fails to parse, the superclass end-date
                    // formatting converts the string.
                    eObjAccessToken.setEndDate(super.setFormattedExpiryOrEndDate(aEndDate));
                }
            } else {
                Configuration configuration = Configuration.getConfiguration();
                if (configuration.getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue() == true) {
                    isValidEndDate = false;
                    metaDataMap.put("EndDate", null);
                    eObjAccessToken.setEndDate(null);
                }
            }
        } else {
            eObjAccessToken.setEndDate(null);
            isValidEndDate = true;
            useNullEndDateValidation = false;
        }
        metaDataMap.put("EndDate", getEndDate());
    }

    public String getEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjAccessToken.getEndDate());
    }

    public void setAccessTokenLastUpdateDate(java.sql.Timestamp lastUpdateDate) throws Exception {
        metaDataMap.put("AccessTokenLastUpdateDate", lastUpdateDate);
        setAccessTokenLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
    }

    public void setAccessTokenLastUpdateDate(String lastUpdateDate) throws Exception {
        metaDataMap.put("AccessTokenLastUpdateDate", lastUpdateDate);
        // Unlike the start and end dates, the map keeps the raw input here, and a non-empty string
        // that fails the validator leaves the entity date unchanged with no flag or error.
        if ((lastUpdateDate != null) && (!lastUpdateDate.equals(""))) {
            if (DWLDateValidator.validates(lastUpdateDate)) {
                try {
                    eObjAccessToken.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
                } catch (Exception e) {
                    eObjAccessToken.setLastUpdateDt(DWLDateFormatter.getTimestamp(lastUpdateDate));
                }
            }
        } else {
            eObjAccessToken.setLastUpdateDt(null);
        }
    }

    public String getAccessTokenLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjAccessToken.getLastUpdateDt());
    }

    public String getAccessTokenLastUpdateUser() {
        return eObjAccessToken.getLastUpdateUser();
    }

    public void setAccessTokenLastUpdateUser(String lastUpUser) {
        metaDataMap.put("AccessTokenLastUpdateUser", lastUpUser);
        eObjAccessToken.setLastUpdateUser(lastUpUser);
    }

    public void refreshMap() {
        // Rebuilds the map from the entity only after setEObjAccessToken marked it stale, then
        // clears the flag so later calls skip the rebuild.
        if (bRequireMapRefresh) {

            metaDataMap.put("AccessTokenId", getAccessTokenId());
            metaDataMap.put("AccessTokenValue", getAccessTokenValue());
            metaDataMap.put("GlobalAccessTokenIndicator", getGlobalAccessTokenIndicator());
            metaDataMap.put("StartDate", getStartDate());
            metaDataMap.put("EndDate", getEndDate());
            metaDataMap.put("AccessTokenLastUpdateDate", getAccessTokenLastUpdateDate());
            metaDataMap.put("AccessTokenLastUpdateUser", getAccessTokenLastUpdateUser());

            bRequireMapRefresh = false;
        }
    }

    /**
     * Level-1 checks shared by validateAdd and validateUpdate, run after their own checks; errors
     * are appended to status and nothing is thrown, and at other levels status is returned
     * unchanged.
     */
    private DWLStatus getValidationStatus(final int level, DWLStatus status) throws Exception {
        if (level == 1) {

            if (!isValidStartDate) {
                DWLError error2 = new DWLError();
                error2.setComponentType(new Long("4037"));
                error2.setReasonCode(new Long("5232"));
                error2.setErrorType("DIERR");
                status.addError(error2);
            }
            if (!isValidEndDate) {
                DWLError error8 = new DWLError();
                error8.setComponentType(new Long("4037"));
                error8.setReasonCode(new Long("5233"));
                error8.setErrorType("DIERR");
                status.addError(error8);
            } 
            // The indicator must be non-blank and Y or N ignoring case: "y" passes, a blank value
            // gives 36003 and "X" gives 35909.
            if (!StringUtils.isNonBlank(getGlobalAccessTokenIndicator())) {
                DWLError error2 = new DWLError();
                error2.setComponentType(new Long("4037"));
                error2.setReasonCode(new Long("36003"));
                error2.setErrorType("FVERR");
                status.addError(error2);
            } else {
                if (!getGlobalAccessTokenIndicator().equalsIgnoreCase("Y") && !getGlobalAccessTokenIndicator().equalsIgnoreCase("N")){
                DWLError error2 = new DWLError();
                error2.setComponentType(new Long("4037"));
                error2.setReasonCode(new Long("35909"));
                error2.setErrorType("FVERR");
                status.addError(error2);
	            }
            }
        }

        return (status);

    }

    public DWLStatus validateAdd(final int level, DWLStatus status) throws Exception {
        // Superclass validation runs first, then the checks here, and getValidationStatus last,
        // all adding to the same status.
        status = super.validateAdd(level, status);

        if (level == 1) {
            // Resetting here means a defaulted start date never produces reason 5232.
            if (useNullEndDateValidation) {
                isValidEndDate = true;
            }
            if (useNullStartDateValidation) {
                isValidStartDate = true;
            }

                // With no start date the end date must not be before the current system time;
                // otherwise it must not be before the start. An end one hour before the start
                // makes before() true and adds reason 102, while equal timestamps pass because
                // before() is strict.
                if ((getEndDate() != null) && (isValidEndDate)) {
                    if (getStartDate() == null) {
                        Timestamp current = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                        if ((DWLFunctionUtils.getTimestampFromTimestampString(getEndDate())).before(current)) {
                            DWLError error = new DWLError();
                            error.setComponentType(new Long("4037"));
                            error.setReasonCode(new Long("102"));
                            error.setErrorType("FVERR");
                            status.addError(error);
                        }
                    } else if ((isValidStartDate) && ((DWLFunctionUtils.getTimestampFromTimestampString(getEndDate())).before(DWLFunctionUtils.getTimestampFromTimestampString(getStartDate())))) {
                        DWLError error = new DWLError();
                        error.setComponentType(new Long("4037"));
                        error.setReasonCode(new Long("102"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }

                }
                
        }
        if (level == 2) {
            if (useNullEndDateValidation) {
                isValidEndDate = true;
            }
            if (useNullStartDateValidation) {
                isValidStartDate = true;
            }
             // At level 2 the add path checks the business key with this object and the
             // accumulated status.
             status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
        }
        status = getValidationStatus(level, status);
        return status;
    }

    /**
     * Update also requires an id, adding reason 35903 when it is missing, and runs business key
     * validation at level 1 instead of level 2.
     */
    public DWLStatus validateUpdate(final int level, DWLStatus status) throws Exception {
        status = super.validateUpdate(level, status);
        if (level == 1) {
            if (useNullEndDateValidation) {
                isValidEndDate = true;
            }
            if (useNullStartDateValidation) {
                isValidStartDate = true;
            }
            if (getAccessTokenId() == null) {
                DWLError error = new DWLError();
                error.setComponentType(new Long("4037"));
                error.setReasonCode(new Long("35903"));
                error.setErrorType("FVERR");
                status.addError(error);
            }
                // Same date-order rule as validateAdd: the end date is compared with the current
                // time when there is no start date, and with the start date otherwise.
                if ((getEndDate() != null) && (isValidEndDate)) {
                    if (getStartDate() == null) {
                        Timestamp current = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                        if ((DWLFunctionUtils.getTimestampFromTimestampString(getEndDate())).before(current)) {
                            DWLError error = new DWLError();
                            error.setComponentType(new Long("4037"));
                            error.setReasonCode(new Long("102"));
                            error.setErrorType("FVERR");
                            status.addError(error);
                        }
                    } else if ((isValidStartDate) && ((DWLFunctionUtils.getTimestampFromTimestampString(getEndDate())).before(DWLFunctionUtils.getTimestampFromTimestampString(getStartDate())))) {
                        DWLError error = new DWLError();
                        error.setComponentType(new Long("4037"));
                        error.setReasonCode(new Long("102"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }
                }

            status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE, true));
        }
        // Level 2 only resets the validity flags, and getValidationStatus adds nothing at this
        // level.
        if (level == 2) {
            if (useNullEndDateValidation) {
                isValidEndDate = true;
            }
            if (useNullStartDateValidation) {
                isValidStartDate = true;
            }
        }
        status = getValidationStatus(level, status);
        return status;
    }

    public void populateBeforeImage() throws DWLBaseException {
        // A failed component lookup is logged and kept in ex rather than rethrown, so both failure
        // paths share the single throw below.
        IAdminAccessTokenComponent adminAccPolicyComponent = null;
        Exception ex = null;
        try {
	            adminAccPolicyComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_accessToken_component");
        } catch (Exception e) {
            DWLExceptionUtils.log(e);
            ex = e;
        }

        if (ex == null) {
            // Loads the stored token by this object's id and control and stores it as the before
            // image.
            setBeforeImage(adminAccPolicyComponent.getAccessToken(getAccessTokenId(), getControl()));
        }
         
        // A failed lookup and a missing stored record both end here: a DWLUpdateException carrying
        // the lookup message, if any, is passed with the status, READERR type and reason 10201 to
        // DWLExceptionUtils.throwDWLBaseException.
        if (ex != null || this.BeforeImage() == null) {
            DWLUpdateException dwlEx = null;
            if (ex != null) {
                dwlEx = new DWLUpdateException(ex.getMessage());
            } else {
                dwlEx = new DWLUpdateException();
            }
            DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR", "10201", getControl());
        }
    }

    public void setEObjAccessToken(EObjAccessToken aEObjAccessToken) {
        // Marks the map stale because its values no longer match the new entity until refreshMap
        // runs.
        bRequireMapRefresh = true;
        eObjAccessToken = aEObjAccessToken;
    }

    /**
     * Returns the wrapped entity itself, typed as the common admin entity base class.
     */
    public DWLAdminEObjCommon retrieveEObj() {
        return eObjAccessToken;
    }

	private boolean isActiveRecord(java.sql.Timestamp endDate)
			 {
		Timestamp current = java.sql.Timestamp.valueOf(DWLDateTimeUtilities
				.getCurrentSystemTime());
		boolean isActive = true;

		isActive = (endDate == null || (endDate.after(current) ? true : false));
		return isActive;
	}
}
