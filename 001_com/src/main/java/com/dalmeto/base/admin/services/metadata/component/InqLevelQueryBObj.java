package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.EObjInqLevelQuery;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.BusinessTransactionTypeBObj;
import com.ibm.mdm.common.codetype.obj.InqLevelQueryTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;

/**
 * This is the behavior functional object that represents the inquiry level
 * query business object.
 */

public class InqLevelQueryBObj extends DWLAdminCommon {
    
    public static final String copyright =
        "Licensed Materials -- Property of Example Vendor\n"
            +
            "(c) Copyright Example Vendor 2009, 2014\n"
            +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * referenced eObj
     */
    
    protected EObjInqLevelQuery eObjInqLevelQuery;

    /**
     * Indicator used to keep track of invalid start date
     */
    protected boolean isValidStartDate = true;

    /**
     * Indicator used to keep track of invalid end date
     */
    protected boolean isValidEndDate = true;

    /**
     * INQLVL QUERY Business Transaction Description
     */
    protected String businessTxValue;

    /**
     * INQLVL QUERY Type Description
     */
    protected String inqLevelQueryValue;

    /**
     * Boolean indicator for different error scenarios
     */
    protected boolean isNanInqlvlQueryType = false;

    protected boolean isNanBusinessTxType = false;

    protected boolean isNanInqLevelId = false;

    
    /**
     * Constructor.
     */
    
    public InqLevelQueryBObj() {
        super();
        init();
        eObjInqLevelQuery = new EObjInqLevelQuery();
        // Component id 1078 is the same id stamped on every validation error this class raises.
        setComponentID("1078");
    }

    /**
     * The meta data map is initialized with all the fields.
     */
    private void init() {
        // Seeds every key so the map lists all fields before any value is set; refreshMap later
        // overwrites these same keys.
        metaDataMap.put("InqLevelQueryId", null);
        metaDataMap.put("InquiryLevelId", null);
        metaDataMap.put("InqLevelQueryType", null);
        metaDataMap.put("InqLevelQueryValue", null);
        metaDataMap.put("BusinessTxType", null);
        metaDataMap.put("BusinessTxValue", null);
        metaDataMap.put("SqlStatement", null);
        metaDataMap.put("StartDate", null);
        metaDataMap.put("EndDate", null);
        metaDataMap.put("InqLevelQueryHistActionCode", null);
        metaDataMap.put("InqLevelQueryHistCreateDate", null);
        metaDataMap.put("InqLevelQueryHistCreatedBy", null);
        metaDataMap.put("InqLevelQueryHistEndDate", null);
        metaDataMap.put("InqLevelQueryHistoryIdPK", null);
        metaDataMap.put("InqLevelQueryLastUpdateDate", null);
        metaDataMap.put("InqLevelQueryLastUpdateUser", null);
    }

    

    /**
     * This method updates the maps containing metadata objects.
     */
    
    public void refreshMap() {
        // Rebuilds only when flagged. Direct setters write the map themselves, so a rebuild is
        // needed only after the eObj may have changed behind this object's back.
        if (bRequireMapRefresh) {
            super.refreshMap();
            metaDataMap.put("InqLevelQueryId", getInqLevelQueryId());
            metaDataMap.put("InquiryLevelId", getInquiryLevelId());
            metaDataMap.put("InqLevelQueryType", getInqLevelQueryType());
            metaDataMap.put("InqLevelQueryValue", getInqLevelQueryValue());
            metaDataMap.put("BusinessTxType", getBusinessTxType());
            metaDataMap.put("BusinessTxValue", getBusinessTxValue());
            metaDataMap.put("SqlStatement", getSqlStatement());
            metaDataMap.put("StartDate", getStartDate());
            metaDataMap.put("EndDate", getEndDate());
            metaDataMap.put("InqLevelQueryHistActionCode", getInqLevelQueryHistActionCode());
            metaDataMap.put("InqLevelQueryHistCreateDate", getInqLevelQueryHistCreateDate());
            metaDataMap.put("InqLevelQueryHistCreatedBy", getInqLevelQueryHistCreatedBy());
            metaDataMap.put("InqLevelQueryHistEndDate", getInqLevelQueryHistEndDate());
            metaDataMap.put("InqLevelQueryHistoryIdPK", getInqLevelQueryHistoryIdPK());
            metaDataMap.put("InqLevelQueryLastUpdateDate", getInqLevelQueryLastUpdateDate());
            metaDataMap.put("InqLevelQueryLastUpdateUser", getInqLevelQueryLastUpdateUser());
            bRequireMapRefresh = false;
        }
    }

    /**
     * This method sets up the control object.
     * 
     * @param newDWLControl the control object
     */

    public void setControl(DWLControl newDWLControl) {
        super.setControl(newDWLControl);
        // Keeps the eObj on the same control as this object. The null check covers a null passed
        // to setEObjInqLevelQuery.
        if (eObjInqLevelQuery != null) {
                        eObjInqLevelQuery.setControl(newDWLControl);
        }
    }

    

    
   
    /* ********************** Other Get Methods */
    
    //eObj
    /**
     * This method is used to access the data of the referenced eObj.
     * 
     * @return EObjInqLevelQuery the referenced eObj
     */
    public EObjInqLevelQuery getEObjInqLevelQuery() {
        // The caller gets the live eObj and may change it directly, so the map is marked stale and
        // rebuilt from the eObj on the next refreshMap.
        bRequireMapRefresh = true;
        return eObjInqLevelQuery;
    }

    /**
     * The method to set the eObj for this bObj.
     * 
     * param EobjInqLevelQuery the eObj to be set.
     */
    public void setEObjInqLevelQuery(EObjInqLevelQuery eObjInqLevelQuery) {
        bRequireMapRefresh = true;
        this.eObjInqLevelQuery = eObjInqLevelQuery;
    }

    /* ********************** Attribute Get and Set Methods */

    

    /**
     * This method gets the inquiry level query identifier.
     * 
     * @return String the inquiry level query identifier
     */
    public String getInqLevelQueryId() {
        return DWLFunctionUtils.getStringFromLong(eObjInqLevelQuery.getInqLevelQueryId());
    }

    /**
     * This method sets/updates the inquiry level query identifier.
     * 
     * @param newInqLevelQueryId the new inquiry level query identifier
     */
    public void setInqLevelQueryId(String newInqLevelQueryId) throws Exception {

        // The map keeps the raw input, empty string included; only the eObj receives the
        // normalized null.
        metaDataMap.put("InqLevelQueryId", newInqLevelQueryId);
        if (newInqLevelQueryId == null || newInqLevelQueryId.equals("")) {
            newInqLevelQueryId = null;
        }
        // Unlike the other numeric setters, a non-numeric id is logged and rethrown rather than
        // recorded in a flag.
        try {
            eObjInqLevelQuery.setInqLevelQueryId(DWLFunctionUtils.getLongFromString(newInqLevelQueryId));
        } catch (Exception ex) {
            DWLExceptionUtils.log(ex);
            throw ex;
        }
    }

    /**
     * This method gets the sql statement identifier.
     * 
     * @return String the sql statement
     */
    public String getSqlStatement() {

        return eObjInqLevelQuery.getSqlStatement();

    }

    /**
     * This method sets/updates the sql statement identifier.
     * 
     * @param newSqlStatement the new sql statement
     */
    public void setSqlStatement(String newSqlStatement) throws Exception {
        metaDataMap.put("SqlStatement", newSqlStatement);
        if (newSqlStatement == null || newSqlStatement.equals("")) {
            newSqlStatement = null;
        }
        eObjInqLevelQuery.setSqlStatement(newSqlStatement);
    }

    /**
     * This method gets the inquiry level identifier.
     * 
     * @return String the inquiry level
     */
    public String getInquiryLevelId() {
        return DWLFunctionUtils.getStringFromLong(eObjInqLevelQuery.getInquiryLevelId());

    }

    /**
     * This method sets/updates the sql inquiry level identifier.
     * 
     * @param newInquiryLevelId the new inquiry level identifier
     */
    public void setInquiryLevelId(String newInquiryLevelId) throws Exception {
        // Raw input goes to the map before normalization, so the map can hold text the eObj never
        // accepted.
        metaDataMap.put("InquiryLevelId", newInquiryLevelId);
        if (newInquiryLevelId == null || newInquiryLevelId.equals("")) {
            newInquiryLevelId = null;
        }
        if (newInquiryLevelId != null) {
            // A non-numeric id does not throw. It sets isNanInqLevelId and leaves the eObj's
            // previous value in place, which is null if none was set. Validation then reports
            // 19103 instead of the plain missing-value error 17104.
            try {
                eObjInqLevelQuery.setInquiryLevelId(DWLFunctionUtils.getLongFromString(newInquiryLevelId));
            } catch (Exception e) {
                isNanInqLevelId = true;
            }
        }
    }

    /**
     * This method gets the type of the inquiry level query identifier.
     * 
     * @return String the type of the inquiry level query type
     */
    public String getInqLevelQueryType() {
        return DWLFunctionUtils.getStringFromLong(eObjInqLevelQuery.getInqLevelQueryTpCd());

    }

    /**
     * This method sets/updates the inquiry level query type identifier.
     * 
     * @param newInqLevelQueryTpCd the inquiry level query type
     */
    public void setInqLevelQueryType(String newInqLevelQueryTpCd) throws Exception {
        metaDataMap.put("InqLevelQueryType", newInqLevelQueryTpCd);
        if (newInqLevelQueryTpCd == null || newInqLevelQueryTpCd.equals("")) {
            newInqLevelQueryTpCd = null;
        }
        // Empty or null input leaves the eObj code untouched rather than clearing it.
        if (newInqLevelQueryTpCd != null) {
            // Parse failure is recorded in isNanInqlvlQueryType. That flag also makes validateAdd
            // and validateUpdate skip business key validation.
            try {
                eObjInqLevelQuery.setInqLevelQueryTpCd(DWLFunctionUtils.getLongFromString(newInqLevelQueryTpCd));
            } catch (Exception e) {
                isNanInqlvlQueryType = true;
            }
        }
    }

    /**
     * This method gets the value corresponding to the inquiry level query type
     * identifier.
     * 
     * @return String the value corresponding to the inquiry level query type
     */
    public String getInqLevelQueryValue() {

        // Held only on this object, not in the eObj. Validation fills it from the code table when
        // only the type code is given.
        return inqLevelQueryValue;

    }

    /**
     * This method sets/updates the value corresponding to the inquiry level
     * query type identifier.
     * 
     * @param newInqLevelQueryValue the new value corresponding to the inquiry
     *        level
     */
    public void setInqLevelQueryValue(String newInqLevelQueryValue) {

        metaDataMap.put("InqLevelQueryValue", newInqLevelQueryValue);
        if (newInqLevelQueryValue == null || newInqLevelQueryValue.equals("")) {
            newInqLevelQueryValue = null;
        }

        inqLevelQueryValue = newInqLevelQueryValue;

    }

    /**
     * This method gets the type of the business transaction identifier.
     * 
     * @return String the business transaction type
     */
    public String getBusinessTxType() {
        return DWLFunctionUtils.getStringFromLong(eObjInqLevelQuery.getBusinessTxTpCd());

    }

    /**
     * This method sets/updates type of the business transaction identifier.
     * 
     * @param newBusinessTxTpCd the new business transaction type
     */
    public void setBusinessTxType(String newBusinessTxTpCd) throws Exception {
        metaDataMap.put("BusinessTxType", newBusinessTxTpCd);
        if (newBusinessTxTpCd == null || newBusinessTxTpCd.equals("")) {
            newBusinessTxTpCd = null;
        }
        // Same rule as the inquiry level query type: blank input leaves the eObj as is, and
        // non-numeric input sets isNanBusinessTxType instead of throwing.
        if (newBusinessTxTpCd != null) {
            try {
                eObjInqLevelQuery.setBusinessTxTpCd(DWLFunctionUtils.getLongFromString(newBusinessTxTpCd));
            } catch (Exception e) {
                isNanBusinessTxType = true;
            }
        }
    }

    /**
     * This method gets the value corresponding to the type of the business
     * transaction identifier.
     * 
     * @return String the value corresponding to the business transaction type
     */
    public String getBusinessTxValue() {

        // Held only on this object. Validation fills it from the code table when only the type
        // code is given.
        return businessTxValue;

    }

    /**
     * This method sets/updates the value corresponding to the type of the
     * business transaction identifier.
     * 
     * @param newBusinessTxValue the new value corresponding to the business
     *        transaction
     */
    public void setBusinessTxValue(String newBusinessTxValue) {

        metaDataMap.put("BusinessTxValue", newBusinessTxValue);
        if (newBusinessTxValue == null || newBusinessTxValue.equals("")) {
            newBusinessTxValue = null;
        }

        businessTxValue = newBusinessTxValue;

    }

    /**
     * This method gets the start date.
     * 
     * @return String the start date
     */
    public String getStartDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelQuery.getStartDate());
    }

    /**
     * This method sets/updates the start date.
     * 
     * @param newStartDate the start date
     */
    public void setStartDate(java.sql.Timestamp newStartDate) {
        metaDataMap.put("StartDate", DWLFunctionUtils.getStringFromTimestamp(newStartDate));
        eObjInqLevelQuery.setStartDate(newStartDate);

    }

    /**
     * This method sets/updates the start date, given a date in string format.
     * 
     * @param newStartDate the start date
     */

    public void setStartDate(String newStartDate) throws Exception {
        // The raw string is stored first and the validity flag is reset on every call, so only the
        // latest input decides isValidStartDate.
        metaDataMap.put("StartDate", newStartDate);
        isValidStartDate = true;
        if (newStartDate != null && !newStartDate.equals("")) {
            if (DWLDateValidator.validates(newStartDate)) {
                // A valid date is converted to a start-of-day timestamp, and the map is
                // overwritten with the formatted form of what the eObj now holds.
                eObjInqLevelQuery.setStartDate(DWLDateFormatter.getStartDateTimestamp(newStartDate));
                                metaDataMap.put("StartDate", getStartDate());
            } else if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled")
                    .getBooleanValue()) {
                // The entry was just set to the raw non-blank input, so it is replaced with an
                // empty string.
                if (metaDataMap.get("StartDate") != null) {
                    metaDataMap.put("StartDate", "");
                }
                isValidStartDate = false;
                eObjInqLevelQuery.setStartDate(null);
            }
        } else {
            newStartDate = null;
            eObjInqLevelQuery.setStartDate(null);
        }
    }

    /**
     * This method gets the end date.
     * 
     * @return String the end date
     */
    public String getEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelQuery.getEndDate());
    }

    /**
     * This method sets/updates the end date.
     * 
     * @param newEndDate the end date
     */
    public void setEndDate(java.sql.Timestamp newEndDate) {
        metaDataMap.put("EndDate", DWLFunctionUtils.getStringFromTimestamp(newEndDate));
        eObjInqLevelQuery.setEndDate(newEndDate);
    }

    /**
     * This method sets/updates the end date, given a date in string format.
     * 
     * @param newEndDate the end date
     */
    public void setEndDate(String newEndDate) throws Exception {
        // Same rules as setStartDate(String), except a valid date becomes an end-of-day timestamp.
        metaDataMap.put("EndDate", newEndDate);
        isValidEndDate = true;
        if (newEndDate != null && !newEndDate.equals("")) {
            if (DWLDateValidator.validates(newEndDate)) {
                eObjInqLevelQuery.setEndDate(DWLDateFormatter.getEndDateTimestamp(newEndDate));
                                metaDataMap.put("EndDate", getEndDate());
            } else if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled")
                    .getBooleanValue()) {
                if (metaDataMap.get("EndDate") != null) {
                    metaDataMap.put("EndDate", "");
                }
                isValidEndDate = false;
                eObjInqLevelQuery.setEndDate(null);
            }
        } else {
            newEndDate = null;
            eObjInqLevelQuery.setEndDate(null);
        }
    }
    
    
    /**
     * This method gets the key of the last transaction that updated this
     * record.
     *        
     * @return String the transaction id of the last update
     */
    public String getInqLevelQueryLastUpdateTxId() {
        return DWLFunctionUtils.getStringFromLong(eObjInqLevelQuery.getLastUpdateTxId());
    }

    /**
     * This method gets the id of the user who last updated this record.
     *  
     * @return String the user id of the last update
     */
    public String getInqLevelQueryLastUpdateUser() {
        return eObjInqLevelQuery.getLastUpdateUser();
    }

    /**
     * This method gets the last update date.
     *  
     * @return String the last update date
     */
    public String getInqLevelQueryLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelQuery.getLastUpdateDt());
    }

    /**
     * This method sets/updates the last transaction id that updated this
     * record.
     *  
     * @param newLastUpdateTxId the tx id of the last update
     */
    public void setInqLevelQueryLastUpdateTxId(String newLastUpdateTxId) {
        // This key is not among those seeded by init or rebuilt by refreshMap, so it holds only
        // what is passed here.
        metaDataMap.put("InqLevelQueryLastUpdateTxId", newLastUpdateTxId);
        if (newLastUpdateTxId == null || newLastUpdateTxId.equals("")) {
            newLastUpdateTxId = null;
        }
        eObjInqLevelQuery.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(newLastUpdateTxId));
    }

    /**
     * This method sets/updates the id of the user who last changed this
     * record.
     *    
     * @param newLastUpdateUser the user who last changed this record
     */
    public void setInqLevelQueryLastUpdateUser(String newLastUpdateUser) {
        metaDataMap.put("InqLevelQueryLastUpdateUser", newLastUpdateUser);
        if (newLastUpdateUser == null || newLastUpdateUser.equals("")) {
            newLastUpdateUser = null;
        }
        eObjInqLevelQuery.setLastUpdateUser(newLastUpdateUser);
    }

    /**
     * This method sets/updates the date when this record was last
     * updated/created.
     *        
     * @param lastUpdateDate the last update date to be set
     */
    public void setInqLevelQueryLastUpdateDate(Timestamp lastUpdateDate) throws Exception {
        metaDataMap.put("InqLevelQueryLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
        eObjInqLevelQuery.setLastUpdateDt(lastUpdateDate);
    }

   /**
     * This method sets/updates the date when this record was last
     * updated/created.
     *        
     * @param lastUpdateDate the last update date to be set
     */
    public void setInqLevelQueryLastUpdateDate(String lastUpdateDate) throws Exception {
        metaDataMap.put("InqLevelQueryLastUpdateDate", lastUpdateDate);
        // A whitespace-only string also becomes null here, while the other string setters null out
        // only the empty string.
        if (!StringUtils.isNonBlank(lastUpdateDate)) {
            lastUpdateDate = null;
        }
        eObjInqLevelQuery.setLastUpdateDt(DWLDateFormatter.getTimestamp(lastUpdateDate));
    }

    

    /**
     * This method gets the action code for the entity object.   
     *        
     * @return String the action code for the entity object.
     */
    public String getInqLevelQueryHistActionCode() {
        return eObjInqLevelQuery.getHistActionCode();
    }

    /**
     * This method sets/updates the action code for the entity object.
     *        
     * @param aInqLevelQueryHistActionCode the action code for the entity object.
     */
    public void setInqLevelQueryHistActionCode(String aInqLevelQueryHistActionCode) {
        metaDataMap.put("InqLevelQueryHistActionCode", aInqLevelQueryHistActionCode);
        if (aInqLevelQueryHistActionCode == null || aInqLevelQueryHistActionCode.equals("")) {
            aInqLevelQueryHistActionCode = null;
        }
        eObjInqLevelQuery.setHistActionCode(aInqLevelQueryHistActionCode);
    }

    /**
     * This method gets the date when the histEObj was created/updated.
     *        
     * @return String the date when the histEObj was created/updated.
     */
    public String getInqLevelQueryHistCreateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelQuery.getHistCreateDt());
    }

    /**
     * This method sets/updates the date when the histEObj was created/updated.
     *        
     * @param aInqLevelQueryHistCreateDate the date when the histEObj was created/updated.
     */
    public void setInqLevelQueryHistCreateDate(String aInqLevelQueryHistCreateDate)
                                                                               throws Exception {
        metaDataMap.put("InqLevelQueryHistCreateDate", aInqLevelQueryHistCreateDate);
        if (aInqLevelQueryHistCreateDate == null || aInqLevelQueryHistCreateDate.equals("")) {
            aInqLevelQueryHistCreateDate = null;
        }
        eObjInqLevelQuery.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(aInqLevelQueryHistCreateDate));
    }

    /**
     * This method gets the user id of the user who changed this record for historical purposes.
     *        
     * @return String the user id of the user who changed this record for historical purposes.
     */
    public String getInqLevelQueryHistCreatedBy() {
        return eObjInqLevelQuery.getHistCreatedBy();
    }

    /**
     * This method sets/updates the user id of the user who changed this record for historical purposes.
     *        
     * @param aInqLevelQueryHistCreatedBy the user id of the user who changed this record for historical purposes.
     */
    public void setInqLevelQueryHistCreatedBy(String aInqLevelQueryHistCreatedBy) {
        metaDataMap.put("InqLevelQueryHistCreatedBy", aInqLevelQueryHistCreatedBy);
        if (aInqLevelQueryHistCreatedBy == null || aInqLevelQueryHistCreatedBy.equals("")) {
            aInqLevelQueryHistCreatedBy = null;
        }
        eObjInqLevelQuery.setHistCreatedBy(aInqLevelQueryHistCreatedBy);
    }

    /**
     * This method gets the date when the histEObj was updated for history.
     *        
     * @return String the date when the histEObj was updated for history.
     */
    public String getInqLevelQueryHistEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjInqLevelQuery.getHistEndDt());
    }

    /**
     * This method sets/updates the date when the histEObj was updated for history.
     *        
     * @param aInqLevelQueryHistEndDate the date when the histEObj was updated for history.
     */
    public void setInqLevelQueryHistEndDate(String aInqLevelQueryHistEndDate) throws Exception {
        metaDataMap.put("InqLevelQueryHistEndDate", aInqLevelQueryHistEndDate);
        if (aInqLevelQueryHistEndDate == null || aInqLevelQueryHistEndDate.equals("")) {
            aInqLevelQueryHistEndDate = null;
        }
        eObjInqLevelQuery.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(aInqLevelQueryHistEndDate));
    }

    /**
     * This method gets the identifier for the history table.
     *        
     * @return String the identifier for the history table.
     */
    public String getInqLevelQueryHistoryIdPK() {
        return DWLFunctionUtils.getStringFromLong(eObjInqLevelQuery.getHistoryIdPK());
    }

    /**
     * This method sets/updates the identifier for the history table.
     *        
     * @param aInqLevelQueryHistoryIdPK the identifier for the history table.
     */
    public void setInqLevelQueryHistoryIdPK(String aInqLevelQueryHistoryIdPK) {
        metaDataMap.put("InqLevelQueryHistoryIdPK", aInqLevelQueryHistoryIdPK);
        if (aInqLevelQueryHistoryIdPK == null || aInqLevelQueryHistoryIdPK.equals("")) {
            aInqLevelQueryHistoryIdPK = null;
        }
        eObjInqLevelQuery.setHistoryIdPK(DWLFunctionUtils.getLongFromString(aInqLevelQueryHistoryIdPK));
    }

    
    
        
    /**
     * This method is used to validate all required add operation check
     * as defined by business.  This method takes a status object
     * as an argument.
     *
     * @param level    Level of validation. (0:Default 1:empty/null validation).
     *                 Additional levels can be defined in subclass
     * @param status    DWLStatus containing all the errors generated
     *               in this validation
     * @return DWLStatus    DWLStatus containing all the errors generated
     *               in this validation
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception{
        // Level 1 adds a duplicate check, and all levels then run the field checks and the
        // business key check.
        status = super.validateAdd(level, status);
        if( level == 1 )
        {	
        	InqLevelQueryBObj queryBObj = null;
        	// With no id there is nothing to look up; the check runs only when an id was supplied
        	// for the add.
        	if (StringUtils.isNonBlank(getInqLevelQueryId())){
                // Any failure in the lookup is swallowed and treated as not found, so the
                // duplicate error 17121 is raised only when a record is actually returned.
                try {
                    IDWLAdminMetadataComponent component = new DWLAdminMetadataComponent(); 
                    queryBObj = component.getInqLevelQuery(getInqLevelQueryId(), getControl());
                } catch (Exception e) {
                }
                if (queryBObj != null){
                    DWLError err = new DWLError();
                    err.setComponentType(new Long("1078").longValue());
                    err.setReasonCode(new Long("17121").longValue());
                    err.setErrorType("DRECERR");
                    status.addError(err);
                }
			}
        }
        //Level 1 ends here
                
        status = getValidationStatus(level, status);
        // Skipped when either type code failed to parse, since the eObj would carry a missing or
        // earlier code rather than the input.
        if (!isNanBusinessTxType && !isNanInqlvlQueryType)
        	status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
        
        return status;
    }
    
    /**
     * This method is used to validate all required update operation check
     * as defined by business.  This method takes a status object
     * as an argument.
     *
     * @param level    Level of validation. (0:Default 1:empty/null validation).
     *                 Additional levels can be defined in subclass
     * @param status    DWLStatus containing all the errors generated
     *               in this validation
     * @return DWLStatus object any errors gerated as a result of validation
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception{
        status = super.validateUpdate(level, status);
        if( level == 1 )
        {	
        	// An update needs the primary key; a missing key raises 17102.
        	if(eObjInqLevelQuery.getInqLevelQueryId() == null){
	          	DWLError err = new DWLError();
   		   		err.setComponentType(new Long("1078").longValue());
	          	err.setReasonCode(new Long("17102").longValue());
		  	  	err.setErrorType("FVERR");
		  	  	status.addError(err);		  	  		
		  }
		  //Begin UpdateOptLock
		  if (eObjInqLevelQuery.getLastUpdateDt() == null) {
		  	  DWLError err = new DWLError();
   		   	  err.setComponentType(new Long("1078").longValue());
	          err.setReasonCode(new Long("20").longValue());
		  	  err.setErrorType("FVERR");
		  	  status.addError(err);	
		  }
		  //End UpdateOptLock		    
        }
        //Begin PickList
        if( level == 2 ) {
		  assignBeforeImageValues(metaDataMap);
		}
		//End PickList
                
        status = getValidationStatus(level, status);
        // Same skip rule as validateAdd: the business key is checked only when both type codes
        // parsed.
        if (!isNanBusinessTxType && !isNanInqlvlQueryType)
        	status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE));
        
        return status;
    }    
    //Begin PickList
    /**
     * This method retrieves the Inquiry level query information for a given
     * Inquiry Level Query Id from Database and creates the beforeImage of the Inqlvl Query.   
     *
     */
    public void populateBeforeImage() throws DWLBaseException{
	  // The component is resolved by its registered name through the admin class factory, and any
	  // failure there becomes an update exception.
	  IDWLAdminMetadataComponent comp=null;
	  //Get the DWLAdminMetadataComponent Component 
	  try {
		comp=(IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
	  } catch(Exception e) {
		DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage())
			,getStatus(), 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
			   ,"UPDERR","44101", getControl());
	  }
      
      //beforeImage should be updated only once. So checking for beforeImage = null.
      if (BeforeImage() == null) {
          
          InqLevelQueryBObj beforeImage = null;
          try {
              // Read the data from the database for Inquiry level query Pick 
              beforeImage =comp.getInqLevelQuery(getInqLevelQueryId(), getControl());
          }
          catch(Exception e) {
        	  DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(
        			    e.getMessage())
        			  , getStatus(), 9L
        			  , DWLAdminComponentID.ADMIN_METADATA_COMPONENT
        			  , "UPDERR"
        			  , "44101", getControl());
          }
          //Throw an error if the to retrieve information from database fails
          if (beforeImage == null) { 
				DWLExceptionUtils.throwDWLBaseException(new DWLUpdateException(), getStatus()
					, 9L
					, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR"
					, "44101", getControl(), errHandler);
		  }
          // The before image is given this object's control so that later reads against it use the
          // same request context.
          beforeImage.setControl(getControl());
          setBeforeImage(beforeImage);
      }
    }
    //End PickList
    /**
     * This method is used to validate all fields of this BObj. This method takes a status object
     * as an argument.
     *
     *
     * @param level    Level of validation. (0:Default 1:empty/null validation).
     *                 Additional levels can be defined in subclass
     * @param status    DWLStatus containing all the errors generated
     *               in this validation
     * @return DWLStatus DWLStatus containing all the errors generated
     *               in this validation
     */

    private DWLStatus getValidationStatus(int level, DWLStatus status)
                                                                   throws Exception{
    	// The requester language from the control selects the code table entries. Validation
    	// therefore needs a control with a requester language set.
    	CodeTypeComponentHelper codeTypeCompHelper = (CodeTypeComponentHelper)DWLClassFactory.getCodeTypeComponentHelper();
    	String langId = this.getControl().getRequesterLanguage();
        
        // All field checks below run at level 1 only; other levels return the status unchanged.
        if( level == 1 )
        {	
        	eObjInqLevelQuery.getInqLevelQueryId();
           
           // SQL statement is mandatory; a missing one raises 17103.
           boolean isSqlStatementNull = eObjInqLevelQuery.getSqlStatement() == null;
           if (isSqlStatementNull)
           {
	       	  DWLError err = new DWLError();
	       	  err.setComponentType(new Long("1078").longValue());
	       	  err.setReasonCode(new Long("17103").longValue());
	       	  err.setErrorType("FVERR");
	       	  status.addError(err);
           }
           
           boolean isInquiryLevelIdNull = eObjInqLevelQuery.getInquiryLevelId() == null;
           if (isInquiryLevelIdNull)
           {
        	   // A non-numeric input and an absent input are reported separately: 19103 versus
        	   // 17104.
        	   if (isNanInqLevelId){
        		   DWLError err = new DWLError();
                   err.setComponentType(new Long("1078").longValue());
                   err.setReasonCode(new Long("19103").longValue());
                   err.setErrorType("FVERR");
                   status.addError(err);
        	   }else{
        		   DWLError err = new DWLError();
                   err.setComponentType(new Long("1078").longValue());
                   err.setReasonCode(new Long("17104").longValue());
                   err.setErrorType("FVERR");
                   status.addError(err);
               }
           }
           
           boolean isStartDateNull = !StringUtils.isNonBlank(getStartDate());
           // The start date defaults to the current system time only when there is no before image
           // and no invalid date was given. An invalid date is reported as 5232 and not replaced.
           if( beforeImage == null && isStartDateNull && isValidStartDate ) {
      		  Timestamp currentTimestamp =  java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
      		  setStartDate(currentTimestamp);
      	    }
           if(!isValidStartDate) {
      		  DWLError err = new DWLError();
      		  err.setComponentType(new Long("1078").longValue());
      		  err.setReasonCode(new Long("5232").longValue());
      		  err.setErrorType("DIERR");
      		  status.addError(err);
      	   }
           eObjInqLevelQuery.getEndDate();
           if(!isValidEndDate) {
      		  DWLError err = new DWLError();
      		  err.setComponentType(new Long("1078").longValue());
      		  err.setReasonCode(new Long("5233").longValue());
      		  err.setErrorType("DIERR");
      		  status.addError(err);
      	   }
           // An end date without a start date fails with 102. This check is skipped when the end
           // date itself was invalid, so only 5233 is reported for it.
           if( eObjInqLevelQuery.getStartDate() == null && eObjInqLevelQuery.getEndDate() != null && isValidEndDate ) {
          		  DWLError error  = new DWLError();
          		  error.setComponentType(new Long("1078").longValue());
          		  error.setReasonCode(new Long("102").longValue());
          		  error.setErrorType("FVERR");
          		  status.addError(error);
           }
           
          // Both dates must be present and valid before they are compared. After() is strict, so
          // equal start and end dates pass.
          if( eObjInqLevelQuery.getEndDate() != null && eObjInqLevelQuery.getStartDate() != null && isValidEndDate && isValidStartDate) {
              if( eObjInqLevelQuery.getStartDate().after( eObjInqLevelQuery.getEndDate() ) ) {
          		  DWLError error  = new DWLError();
          		  error.setComponentType(new Long("1078").longValue());
          		  error.setReasonCode(new Long("102").longValue());
          		  error.setErrorType("FVERR");
          		  status.addError(error);
          	   }
           }
           
           
          //#########################handle Business Tx Type validations#########################################
          boolean isValidBusinessTxType = true;
   	      String businessTxTypeEndDate = null;
   	      
   	      // Neither code nor value is present. If a code was supplied but failed to parse, the
   	      // error is 17122; otherwise the field is missing, 8802.
   	      if (!StringUtils.isNonBlank(getBusinessTxType()) && !StringUtils.isNonBlank(getBusinessTxValue())){
   	    	  
   	    	  if (isNanBusinessTxType){
   	    		  isValidBusinessTxType = false;
   	    		  DWLError error = new DWLError();
		          error.setComponentType(new Long("1078").longValue());
		          error.setReasonCode(new Long("17122").longValue());
		          error.setErrorType("FVERR");
		          status.addError(error);
   	    	  }else{
	    		  isValidBusinessTxType = false;
	    		  DWLError error = new DWLError();
	              error.setComponentType(new Long("1078").longValue());
	              error.setReasonCode(new Long("8802").longValue());
	              error.setErrorType("FVERR");
	              status.addError(error);
	    	  }
   	      }
   	      else {
       	      // Code only: the code must be active, and its name becomes the value.
       	      if ( StringUtils.isNonBlank(eObjInqLevelQuery.getBusinessTxTpCd())
       	    		  && !StringUtils.isNonBlank(getBusinessTxValue()) ){
       	    	  if (codeTypeCompHelper.isCodeValid("CdBusinessTxTp",
     			           langId,getBusinessTxType(), "ACTIVE", getControl())){
	    	   		  	  // Get the parent codetype
	    		          BusinessTransactionTypeBObj businessTxCdBObj = (BusinessTransactionTypeBObj)codeTypeCompHelper.getCodeTypeByCode("CDBUSINESSTXTP",
	    		        		  langId,getBusinessTxType(), getControl()); 
	    		          businessTxTypeEndDate = businessTxCdBObj.getexpiry_dt();
	    		          setBusinessTxValue(businessTxCdBObj.getname());
	    	  		  } else {
	    	  			  isValidBusinessTxType = false;
	    	  			  DWLError error_3 = new DWLError();
	    	  			  error_3.setComponentType(new Long("1078").longValue());
	      	      		  error_3.setReasonCode(new Long("17116").longValue());
	      	      		  error_3.setErrorType("FVERR");
	      	      		  status.addError(error_3);
	    	  		  }
       	    	  
       	      } else {
       	    	// Value only: a code that failed to parse still yields 17122. Otherwise the value
       	    	// is looked up, and its code is written back to the eObj so the business key check
       	    	// sees it.
       	    	if (!StringUtils.isNonBlank(eObjInqLevelQuery.getBusinessTxTpCd())
      	    		  && StringUtils.isNonBlank(getBusinessTxValue()) ){
       	    		if (isNanBusinessTxType){
       	    			isValidBusinessTxType = false;
       	    			DWLError error = new DWLError();
	            		error.setComponentType(new Long("1078").longValue());
	            		error.setReasonCode(new Long("17122").longValue());
	            		error.setErrorType("FVERR");
	            		status.addError(error);
	            	}else{
		       	    	BusinessTransactionTypeBObj businessTxCdBObj = (BusinessTransactionTypeBObj)codeTypeCompHelper.getCodeTypeByValue("CDBUSINESSTXTP",langId,
		       	    										getBusinessTxValue(), getControl());
	            		if (businessTxCdBObj != null){
	            			businessTxTypeEndDate = businessTxCdBObj.getexpiry_dt();
	            			setBusinessTxType(businessTxCdBObj.gettp_cd());
		               	} else {
			            	isValidBusinessTxType = false;
			            	DWLError error_3a = new DWLError();
			            	error_3a.setComponentType(new Long("1078").longValue());
			            	error_3a.setReasonCode(new Long("17116").longValue());
			            	error_3a.setErrorType("FVERR");
			            	status.addError(error_3a);
		            	}
		            }
               }else 
               	if (StringUtils.isNonBlank(eObjInqLevelQuery.getBusinessTxTpCd())
        	    		  && StringUtils.isNonBlank(getBusinessTxValue())){
        	    	
        	    	if(!(codeTypeCompHelper.isCodeValuePairValid("CdBusinessTxTp",
        			           langId,getBusinessTxType(),new String[]{getBusinessTxValue()},"ACTIVE", getControl()))) {
        	    			
               			isValidBusinessTxType = false;
               			DWLError error_3b = new DWLError();
            	      	error_3b.setComponentType(new Long("1078").longValue());
               			error_3b.setReasonCode(new Long("17116").longValue());
               			error_3b.setErrorType("FVERR");
               			status.addError(error_3b);
               		}else{
               			BusinessTransactionTypeBObj businessTxCdBObj = (BusinessTransactionTypeBObj)codeTypeCompHelper.getCodeTypeByCode("CDBUSINESSTXTP",langId,
                  								getBusinessTxType(), getControl());
               			businessTxTypeEndDate = businessTxCdBObj.getexpiry_dt();
               		}
               	}
      	   }
   	      
   	      }
	      // If the code type has an expiry, the record must end no later than it. For example, an
	      // expiry one day before the end date raises 17117, while an end date equal to the expiry
	      // passes because before() is strict. A missing end date also raises 17117, since the
	      // record would outlive the code.
	      if (isValidBusinessTxType && StringUtils.isNonBlank(businessTxTypeEndDate)){
	    	  if (eObjInqLevelQuery.getEndDate() != null){
		    	   Timestamp tBusinessTxTypExpiryDate = DWLDateFormatter.getTimestamp(businessTxTypeEndDate);
		           if (tBusinessTxTypExpiryDate.before(eObjInqLevelQuery.getEndDate())){
		        	   DWLError error  = new DWLError();
		        	   error.setComponentType(new Long("1078").longValue());
		        	   error.setReasonCode(new Long("17117").longValue());
		        	   error.setErrorType("FVERR");
		        	   status.addError(error);
		           }
	    	  }else{
	    		  DWLError error  = new DWLError();
	        	  error.setComponentType(new Long("1078").longValue());
	        	  error.setReasonCode(new Long("17117").longValue());
	        	  error.setErrorType("FVERR");
	        	  status.addError(error);
	    	  }
	      }
   	      
         //#########################hANDLE iNQ lVL Query Type#########################################
   	      boolean isValidInqLvlType = true;
   	      String inqLvlQueryEndDate = null;
   	      
   	      // Neither code nor value is present: 13753 if the code failed to parse, otherwise 17105.
   	      if (!StringUtils.isNonBlank(getInqLevelQueryType()) && !StringUtils.isNonBlank(getInqLevelQueryValue())){
   	    	  
   	    	  if (isNanInqlvlQueryType){
   	    		  isValidInqLvlType = false;
   	    		  DWLError error = new DWLError();
		          error.setComponentType(new Long("1078").longValue());
		          error.setReasonCode(new Long("13753").longValue());
		          error.setErrorType("FVERR");
		          status.addError(error);
   	    	  }else{
	    		  isValidInqLvlType = false;
	    		  DWLError error = new DWLError();
	              error.setComponentType(new Long("1078").longValue());
	              error.setReasonCode(new Long("17105").longValue());
	              error.setErrorType("FVERR");
	              status.addError(error);
	    	  }
   	      }
   	      else {
       	      // Code only: the code must be active, and its name becomes the value.
       	      if ( StringUtils.isNonBlank(eObjInqLevelQuery.getInqLevelQueryTpCd())
       	    		  && !StringUtils.isNonBlank(getInqLevelQueryValue()) ){
       	    	  if (codeTypeCompHelper.isCodeValid("CdInqLvlQueryTp",
     			           langId,getInqLevelQueryType(), "ACTIVE", getControl())){
	    	   		  	  // Get the parent codetype
	    		          InqLevelQueryTypeBObj inqLvlQueryCdBObj = (InqLevelQueryTypeBObj)codeTypeCompHelper.getCodeTypeByCode("CdInqLvlQueryTp",
	    		        		  langId,getInqLevelQueryType(), getControl()); 
	    		          inqLvlQueryEndDate = inqLvlQueryCdBObj.getexpiry_dt();
	    		          setInqLevelQueryValue(inqLvlQueryCdBObj.getname());
	    	  		  } else {
	    	  			  isValidInqLvlType = false;
	    	  			  DWLError error_3 = new DWLError();
	    	  			  error_3.setComponentType(new Long("1078").longValue());
	      	      		  error_3.setReasonCode(new Long("17115").longValue());
	      	      		  error_3.setErrorType("FVERR");
	      	      		  status.addError(error_3);
	    	  		  }
       	    	  
       	      } else {
       	    	// Value only: a code that failed to parse still yields 13753. Otherwise the code
       	    	// looked up from the value is written back to the eObj.
       	    	if (!StringUtils.isNonBlank(eObjInqLevelQuery.getInqLevelQueryTpCd())
      	    		  && StringUtils.isNonBlank(getInqLevelQueryValue()) ){
       	    		if (isNanInqlvlQueryType){
       	    			isValidInqLvlType = false;
       	    			DWLError error = new DWLError();
	            		error.setComponentType(new Long("1078").longValue());
	            		error.setReasonCode(new Long("13753").longValue());
	            		error.setErrorType("FVERR");
	            		status.addError(error);
	            	}else{
		       	    	InqLevelQueryTypeBObj inqLvlQueryCdBObj = (InqLevelQueryTypeBObj)codeTypeCompHelper.getCodeTypeByValue("CdInqLvlQueryTp",langId,
		       	    										getInqLevelQueryValue(), getControl());
	            		if (inqLvlQueryCdBObj != null){
	            			inqLvlQueryEndDate = inqLvlQueryCdBObj.getexpiry_dt();
	            			setInqLevelQueryType(inqLvlQueryCdBObj.gettp_cd());
		               	} else {
			            	isValidInqLvlType = false;
			            	DWLError error_3a = new DWLError();
			            	error_3a.setComponentType(new Long("1078").longValue());
			            	error_3a.setReasonCode(new Long("17115").longValue());
			            	error_3a.setErrorType("FVERR");
			            	status.addError(error_3a);
		            	}
		            }
               }else 
               	if (StringUtils.isNonBlank(eObjInqLevelQuery.getInqLevelQueryTpCd())
        	    		  && StringUtils.isNonBlank(getInqLevelQueryValue())){
        	    	
        	    	if(!(codeTypeCompHelper.isCodeValuePairValid("CdInqLvlQueryTp",
        			           langId,getInqLevelQueryType(),new String[]{getInqLevelQueryValue()},"ACTIVE", getControl()))) {
        	    			
               			isValidInqLvlType = false;
               			DWLError error_3b = new DWLError();
            	      	error_3b.setComponentType(new Long("1078").longValue());
               			error_3b.setReasonCode(new Long("17115").longValue());
               			error_3b.setErrorType("FVERR");
               			status.addError(error_3b);
               		}else{
               			InqLevelQueryTypeBObj inqLvlQueryCdBObj = (InqLevelQueryTypeBObj)codeTypeCompHelper.getCodeTypeByValue("CdInqLvlQueryTp",langId,
                  								getInqLevelQueryValue(), getControl());
               			inqLvlQueryEndDate = inqLvlQueryCdBObj.getexpiry_dt();
               		}
               	}
      	   }
   	      
   	      }
	      // The end date must not pass the query type's expiry, and a missing end date raises
	      // 17118 whenever an expiry exists.
	      if (isValidInqLvlType && StringUtils.isNonBlank(inqLvlQueryEndDate)){
	    	  if (eObjInqLevelQuery.getEndDate() != null){
		    	   Timestamp tInqLvlQueryExpiryDate = DWLDateFormatter.getTimestamp(inqLvlQueryEndDate);
		           if (tInqLvlQueryExpiryDate.before(eObjInqLevelQuery.getEndDate())){
		        	   DWLError error  = new DWLError();
		        	   error.setComponentType(new Long("1078").longValue());
		        	   error.setReasonCode(new Long("17118").longValue());
		        	   error.setErrorType("FVERR");
		        	   status.addError(error);
		           }
	    	  }else{
	    		  DWLError error  = new DWLError();
	        	  error.setComponentType(new Long("1078").longValue());
	        	  error.setReasonCode(new Long("17118").longValue());
	        	  error.setErrorType("FVERR");
	        	  status.addError(error);
	    	  }
	      }
    	

    }
        
    
        return status;
    }
    
    
}
