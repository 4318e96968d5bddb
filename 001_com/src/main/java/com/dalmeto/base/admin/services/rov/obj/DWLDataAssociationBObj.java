/*
 * Holds one data association record (id, name, description, last update and expiry timestamps,
 * history audit columns and a list of associated objects) and mirrors each value set through a
 * setter as a string into the inherited metaDataMap. Typed setters store values directly. The
 * string date setters parse their input and record whether the format was valid; validateAdd and
 * validateUpdate later turn those flags into errors through getValidationStatus. At level 1,
 * validation also cascades into each associated object, checks required fields and runs
 * business-key checks. Update validation additionally confirms through a SQL lookup that the row
 * exists. populateBeforeImage fetches a component from the class factory to load the stored state
 * into this object.
 */
package com.dalmeto.base.admin.services.rov.obj;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.rov.component.DWLAdminValidatorROV;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVData;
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
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Data Association object holds properties of Data Association transaction.
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 3375L, UpdateValidation = 1628L)
public class DWLDataAssociationBObj extends DWLAdminCommon {
    public static final String copyright = "Licensed Materials -- Property of Northwind" +
		"\n(c) Copyright Northwind Corp. 2003, 2014" +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

    /**
     * Data Association Data Bean attributes
     */
    protected Long dataAssociationId;

    protected String name;
    protected String description;

    protected Timestamp lastUpdateDate;
    protected Timestamp expiryDate;

    /**
     * Vector of Associated Objects
     */

    protected Vector vecDWLAssociatedObjectBObj;

    /**
     * Both flags start true, so dates set through the Timestamp setters, or never set, raise no
     * format error. Each string setter resets only its own flag before parsing.
     */
    private boolean isExpireDateFormatValid = true;
    private boolean isLastUpdateDateFormatValid = true;

    /**
     * History columns, each mirrored in metaDataMap under a key of the same name with a leading
     * capital.
     */
    private String dataAssociationHistActionCode;
    private String dataAssociationHistCreatedBy;
    private Timestamp dataAssociationHistCreateDate;
    private Timestamp dataAssociationHistEndDate;
    private Long dataAssociationHistoryIdPK;

    /**
     * Constructor for DWLDataAssociationBObj.
     */
    public DWLDataAssociationBObj() {
        super();
        this.init();
    }

    /**
     * Initializes the meta data
     */

    private void init() {
        // Every attribute key is registered with a null value, so the map holds each key even if
        // its setter is never called.
        metaDataMap.put("DataAssociationId", null);
        metaDataMap.put("Name", null);
        metaDataMap.put("Description", null);
        metaDataMap.put("LastUpdateDate", null);
        metaDataMap.put("ExpiryDate", null);
        metaDataMap.put("DataAssociationHistActionCode", null);
        metaDataMap.put("DataAssociationHistCreateDate", null);
        metaDataMap.put("DataAssociationHistCreatedBy", null);
        metaDataMap.put("DataAssociationHistEndDate", null);
        metaDataMap.put("DataAssociationHistoryIdPK", null);
    }

    /**
     * The setter/getter for dataAssociationId attribute
     */

    public void setDataAssociationId(Long DataAssociationId) {
        // Keeps the typed field and its string form in the map in step.
        metaDataMap.put("DataAssociationId", DWLFunctionUtils.getStringFromLong(DataAssociationId));
        this.dataAssociationId = DataAssociationId;
    }

    public void setDataAssociationId(String s) throws NumberFormatException {
        // The raw string goes into the map before conversion, so if the conversion throws, the map
        // entry has already changed while the field keeps its old value.
        metaDataMap.put("DataAssociationId", s);
        this.dataAssociationId = DWLFunctionUtils.getLongFromString(s);

    }

    public String getDataAssociationId() {
        return DWLFunctionUtils.getStringFromLong(this.dataAssociationId);
    }

    public void setName(String nameValue) {
        metaDataMap.put("Name", nameValue);
        this.name = nameValue;
    }

    public String getName() {
        return this.name;
    }

    public void setDescription(String descriptionValue) {
        metaDataMap.put("Description", descriptionValue);
        this.description = descriptionValue;
    }

    public String getDescription() {
        return this.description;
    }

    public void setLastUpdateDate(Timestamp lastUpdateTimestamp) {
        metaDataMap.put("LastUpdateDate",
                DWLFunctionUtils.getStringFromTimestamp(lastUpdateTimestamp));
        this.lastUpdateDate = lastUpdateTimestamp;
    }

    public void setLastUpdateDate(String lastUpdateValue) throws Exception {
        // The raw input is recorded first, so in the blank branch the map keeps exactly what was
        // passed in.
        metaDataMap.put("LastUpdateDate", lastUpdateValue);
        // Resetting the flag stops an earlier bad value from causing an error after a later valid
        // or blank one.
        isLastUpdateDateFormatValid = true;

        // Null or whitespace-only input clears the timestamp and is not a format error.
        if (isEmpty(lastUpdateValue)) {
            this.lastUpdateDate = null;
        }
        else if (DWLDateValidator.validates(lastUpdateValue)) {
            // On a valid value, the map entry is replaced by the string rebuilt from the parsed
            // timestamp, so the map and the field agree.
            this.lastUpdateDate = DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateValue);
            metaDataMap.put("LastUpdateDate",
                    DWLFunctionUtils.getStringFromTimestamp(this.lastUpdateDate));
        }
        else {
            // Bad input raises no exception here; it is only flagged, blanked in the map, and
            // reported as reason 12074 during level-1 validation.
            isLastUpdateDateFormatValid = false;
            this.lastUpdateDate = null;
            metaDataMap.put("LastUpdateDate", "");
        }
    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate);
    }

    public void setExpiryDate(Timestamp expiryTimestamp) {
        metaDataMap.put("ExpiryDate",
                DWLFunctionUtils.getStringFromTimestamp(expiryTimestamp));
        this.expiryDate = expiryTimestamp;
    }

    public void setExpiryDate(String expiryDateValue) throws Exception {
        metaDataMap.put("ExpiryDate", expiryDateValue);
        isExpireDateFormatValid = true;

        if (isEmpty(expiryDateValue)) {
            this.expiryDate = null;
        }
        else if (DWLDateValidator.validates(expiryDateValue)) {
            // Expiry values go through the superclass helper for expiry or end dates instead of
            // the plain timestamp parse used for the last update date.
            this.expiryDate = super.setFormattedExpiryOrEndDate(expiryDateValue);
            metaDataMap.put("ExpiryDate",
                    DWLFunctionUtils.getStringFromTimestamp(this.expiryDate));
        }
        else {
            isExpireDateFormatValid = false;
            this.expiryDate = null;
            metaDataMap.put("ExpiryDate", "");

        }
    }

    public String getExpiryDate() {
        return DWLFunctionUtils.getStringFromTimestamp(expiryDate);
    }

    public void setItemsDWLAssociatedObjectBObj(Vector newVecDWLAssociatedObjectBObj) {
        // Replaces the whole list reference; passing null clears it, and the next single add
        // creates a fresh Vector.
        this.vecDWLAssociatedObjectBObj = newVecDWLAssociatedObjectBObj;

    }

    /**
     * Adds an associated object
     */
    public void setDWLAssociatedObjectBObj(
            DWLAssociatedObjectBObj newDWLAssociatedObjectBObj) {
        // The list is created on first add, so getItemsDWLAssociatedObjectBObj returns null until
        // something is added or a list is assigned.
        if (vecDWLAssociatedObjectBObj == null) {
            vecDWLAssociatedObjectBObj = new Vector();
        }
        vecDWLAssociatedObjectBObj.addElement(newDWLAssociatedObjectBObj);
    }

    /**
     * Gets the associated objects
     */

    public Vector getItemsDWLAssociatedObjectBObj() {
        return vecDWLAssociatedObjectBObj;
    }

    /**
     * Validates the input parameters for add operation of DataAssociation transaction.
     * The parameters being validated are checked to make sure they contain valid data.
     */
    @Override
    public DWLStatus validateAdd(int level, DWLStatus vStatus) throws Exception {
        // The status is reset to 0 only when no errors are already collected, so an earlier
        // failure status carried in vStatus is kept.
        if (vStatus.getDwlErrorGroup().size() == 0) {
            vStatus.setStatus(0L);
        }
        // Superclass checks run at every level; the checks below run only at level 1.
        vStatus = super.validateAdd(level, vStatus);
        if (level == 1) {
            Vector v = getItemsDWLAssociatedObjectBObj();
            if (v != null) {
                DWLAssociatedObjectBObj assocObj = null;
                for (int i = 0; i < v.size(); i++) {
                    assocObj = (DWLAssociatedObjectBObj)v.elementAt(i);
                    // Each associated object validates into the same status object, so its errors
                    // accumulate in list order alongside this object's errors.
                    vStatus = assocObj.validateAdd(level, vStatus);

                }

            }

            // Name is required (reason 12067); the business-key check runs only when a name is
            // present.
            if (isEmpty(getName())) {
                addError(vStatus, "113", "12067", "FVERR");
            } else {
                vStatus = validateBusinessKey(new BusinessKeyValidationContext(this,
                        vStatus, BusinessKeyValidationType.ADD));
            }

        }

        // Date-format errors are appended last, after all other checks.
        vStatus = getValidationStatus(level, vStatus);
        return vStatus;

    }

    /**
     * Validates the input parameters for update operation of DataAssociation
     * transaction.
     */
    @Override
    public DWLStatus validateUpdate(int level, DWLStatus vStatus) throws Exception {
        if (vStatus.getDwlErrorGroup().size() == 0) {
            vStatus.setStatus(0L);
        }
        if (level == 1) {
            // The id is required (reason 12068); the existence query runs only when an id is
            // present.
            if (isEmpty(getDataAssociationId())) {
                addError(vStatus,"113", "12068", "FVERR");
            }
            else {
               DWLAdminSQLInput input[] = new DWLAdminSQLInput[1];
                // The id comes back as a string from the Long field and is bound as parameter 1
                // with BIGINT type; an id of 42 binds as 42 against the placeholder.
                input[0] = new DWLAdminSQLInput(1, new Long(
                        getDataAssociationId()), java.sql.Types.BIGINT);

                // A missing row adds reason 12077, but validation continues and later errors are
                // still collected.
                if (!DWLAdminValidatorROV.isRecordExist(vStatus,
                        "select data_assoc_id " + "from dataassociation "
                                + "where data_assoc_id=?", input, getControl())) {
                    addError(vStatus,"113", "12077", "FVERR");
                }

            }
            //Make lastupdateDate Mandatory
            if (isEmpty(getLastUpdateDate())) {
                // An update needs the last update date, and a missing one adds reason 12073.
                addError(vStatus, "113", "12073", "FVERR");
            }
            Vector v = getItemsDWLAssociatedObjectBObj();
            if (v != null) {
                DWLAssociatedObjectBObj assocObj = null;
                for (int i = 0; i < v.size(); i++) {
                    assocObj = (DWLAssociatedObjectBObj)v.elementAt(i);
                    vStatus = assocObj.validateUpdate(level, vStatus);

                }

            }
            if (isEmpty(getName())) {
                addError(vStatus, "113", "12067", "FVERR");
            } else {
            	
            	// Before-image values are assigned from metaDataMap before both business-key
            	// checks below, which receive this object in their context.
            	assignBeforeImageValues(metaDataMap);

                // The general check runs first, then the update check with two extra flags set to
                // true; both write into the same status.
                vStatus = validateBusinessKey(new BusinessKeyValidationContext(this,
                        vStatus, BusinessKeyValidationType.GENERAL));
                
                vStatus = validateBusinessKey(new BusinessKeyValidationContext(this,
                        vStatus,
                        BusinessKeyValidationType.UPDATE, true, true));
            }

        }

        vStatus = getValidationStatus(level, vStatus);
        return vStatus;

    }

    /**
     * Adds errors for date values that failed format validation.
     */
    private DWLStatus getValidationStatus(int level, DWLStatus vStatus)
            throws Exception {

        // Format flags are reported only at level 1, as reason 12075 for expiry and 12074 for last
        // update.
        if (level == 1) {
            if (!isExpireDateFormatValid) {
                addError(vStatus, "113", "12075", "FVERR");
            }
            if (!isLastUpdateDateFormatValid) {
                addError(vStatus, "113", "12074", "FVERR");
            }

        }
        return vStatus;
    }

    /**
     * Each call appends one error and forces the status to 9, whatever it was before. The code
     * strings are parsed into Longs, so "12067" becomes reason code 12067.
     */
    private void addError(DWLStatus status, String compType, String reasonCode,
            String errorType) {
        DWLError err = new DWLError();
        err.setComponentType(new Long(compType));
        err.setReasonCode(new Long(reasonCode));
        err.setErrorType(errorType);
        status.addError(err);
        status.setStatus(9L);
    }

    private boolean isEmpty(String value) {
        // Whitespace counts as empty: "  " returns true, while null, "" and " " also return true.
        if ((value == null) || (value.trim().equals(""))) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Loads a before image for the object
     * 
     * @exception DWLBaseException
     */
    public void populateBeforeImage() throws DWLBaseException {

        IDWLAdminComponentROVData comp = null;

        try {
            // The data component is looked up by name. A lookup failure is wrapped in an update
            // exception with status 9, component 113, error type UPDERR and reason 9999.
            comp = (IDWLAdminComponentROVData)DWLClassFactory
                    .getDWLComponent("admin_component_rov_data");

        }
        catch (Exception e) {

            DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e
                    .getMessage()), getStatus(), 9L,
                    "113", "UPDERR",
                    "9999", getControl());
        }

        // The component fills this object's before-image state.
        comp.loadBeforeImage(this);

    }

    /**
     * @return Returns the dataAssociationHistActionCode.
     */
    public String getDataAssociationHistActionCode() {
        return dataAssociationHistActionCode;
    }

    /**
     * @param dataAssociationHistActionCode
     *            The dataAssociationHistActionCode to set.
     */
    public void setDataAssociationHistActionCode(
            String dataAssociationHistActionCode) {
        // Like the other history setters, this mirrors the value into metaDataMap before storing
        // it.
        metaDataMap.put("DataAssociationHistActionCode", dataAssociationHistActionCode);
        this.dataAssociationHistActionCode = dataAssociationHistActionCode;
    }

    /**
     * @return Returns the dataAssociationHistCreatedBy.
     */
    public String getDataAssociationHistCreatedBy() {
        return dataAssociationHistCreatedBy;
    }

    /**
     * @param dataAssociationHistCreatedBy
     *            The dataAssociationHistCreatedBy to set.
     */
    public void setDataAssociationHistCreatedBy(
            String dataAssociationHistCreatedBy) {
        metaDataMap.put("DataAssociationHistCreatedBy", dataAssociationHistCreatedBy);
        this.dataAssociationHistCreatedBy = dataAssociationHistCreatedBy;
    }

    /**
     * @return Returns the dataAssociationHistCreateDate.
     */
    public String getDataAssociationHistCreateDate() {
        // Returns the stored timestamp converted to its string form.
        return DWLFunctionUtils.getStringFromTimestamp(dataAssociationHistCreateDate);
    }

    /**
     * @param dataAssociationHistCreateDt
     *            The dataAssociationHistCreateDate to set.
     */
    public void setDataAssociationHistCreateDate(
            Timestamp dataAssociationHistCreateDt) {
        metaDataMap.put("DataAssociationHistCreateDate", DWLFunctionUtils.getStringFromTimestamp(dataAssociationHistCreateDt));
        this.dataAssociationHistCreateDate = dataAssociationHistCreateDt;
    }

    /**
     * Sets the data association hist create date to the Timestamp equivalent of
     * the data association hist create date parameter.
     * 
     * @param dataAssociationHistCreateDt
     *            The dataAssociationHistCreateDate to set.
     * @see #setDataAssociationHistCreateDate(Timestamp)
     */
    public void setDataAssociationHistCreateDate(
            String dataAssociationHistCreateDt) {
        // Blank input is ignored entirely, leaving the field and map entry unchanged. Non-blank
        // input must match the Timestamp.valueOf pattern yyyy-[m]m-[d]d hh:mm:ss[.f...]; otherwise
        // valueOf throws IllegalArgumentException.
        if (StringUtils.isNonBlank(dataAssociationHistCreateDt)) {
            // Delegates to the Timestamp overload, so the map receives the normalized string
            // rather than the raw input.
            setDataAssociationHistCreateDate(Timestamp
                    .valueOf(dataAssociationHistCreateDt));
        }
    }

    /**
     * @return Returns the dataAssociationHistEndDate.
     */
    public String getDataAssociationHistEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(dataAssociationHistEndDate);
    }

    /**
     * @param dataAssociationHistEndDt
     *            The dataAssociationHistEndDate to set.
     */
    public void setDataAssociationHistEndDate(
            Timestamp dataAssociationHistEndDt) {
        metaDataMap.put("DataAssociationHistEndDate", DWLFunctionUtils.getStringFromTimestamp(dataAssociationHistEndDt));
        this.dataAssociationHistEndDate = dataAssociationHistEndDt;
    }

    /**
     * Sets the data association hist end date to the Timestamp equivalent of the
     * data association hist end date parameter.
     * 
     * @param dataAssociationHistEndDt
     *            The dataAssociationHistEndDate to set.
     * @see #setDataAssociationHistEndDate(Timestamp)
     */
    public void setDataAssociationHistEndDate(String dataAssociationHistEndDt) {
        // Blank input is skipped and non-blank input must match the Timestamp.valueOf pattern, as
        // for the create-date overload.
        if (StringUtils.isNonBlank(dataAssociationHistEndDt)) {
            setDataAssociationHistEndDate(Timestamp
                    .valueOf(dataAssociationHistEndDt));
        }
    }

    /**
     * @return Returns the dataAssociationHistoryIdPK.
     */
    public String getDataAssociationHistoryIdPK() {
        return DWLFunctionUtils.getStringFromLong(dataAssociationHistoryIdPK);
    }

    /**
     * @param dataAssociationHistoryIdPK
     *            The dataAssociationHistoryIdPK to set.
     */
    public void setDataAssociationHistoryIdPK(Long dataAssociationHistoryIdPK) {
        // Stores the id's string form in the map alongside the typed field.
        metaDataMap.put("DataAssociationHistoryIdPK", DWLFunctionUtils.getStringFromLong(dataAssociationHistoryIdPK));
        this.dataAssociationHistoryIdPK = dataAssociationHistoryIdPK;
    }

}
