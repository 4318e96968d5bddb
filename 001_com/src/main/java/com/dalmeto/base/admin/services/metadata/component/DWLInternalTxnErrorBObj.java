/*
 * Wraps an internal transaction error entity and mirrors its fields into the inherited metaDataMap
 * as strings. Each setter first writes the caller's raw value into the map under a fixed key, then
 * stores a converted value (Timestamp or Long) on the entity. Each getter reads from the entity
 * and formats timestamps and longs as strings. Handing out or replacing the entity raises the
 * inherited bRequireMapRefresh flag, and refreshMap then rebuilds the main keys from the getters
 * and clears the flag.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjInternalTxnError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.Timestamp;

public class DWLInternalTxnErrorBObj extends DWLAdminCommon {

    public static final String copyright = "Licensed Materials -- Property of IBM\n"
            + "(c) Copyright IBM Corp. 2007, 2014\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Every accessor delegates to this entity, so it must be non-null before any getter or setter
     * runs; the constructor creates one.
     */
    protected DWLEObjInternalTxnError eObInternalTxnError;
    private boolean isValidExpiryDate = true;
    private boolean useNullExpiryDateValidation = false;

    /**
     * The entity is created before any accessor can run, and init seeds the map with a null for
     * each key that refreshMap writes, plus Description.
     */
    public DWLInternalTxnErrorBObj() {
        eObInternalTxnError = new DWLEObjInternalTxnError();
        init();
    }

    public DWLEObjInternalTxnError getEObjInternalTxnError() {
        // A caller holding the entity can change it without going through the setters that update
        // the map, so the map is marked stale.
        bRequireMapRefresh = true;
        return eObInternalTxnError;
    }

    public void setEObjInternalTxnError(DWLEObjInternalTxnError eObj) {
        // After a replacement the map keeps the old entity's values until refreshMap runs.
        bRequireMapRefresh = true;
        eObInternalTxnError = eObj;
    }

    public String getErrReasonType() {
        return eObInternalTxnError.getErrReasonType();
    }

    public void setErrReasonType(String errReasonType) {
        metaDataMap.put("ErrReasonType",
                errReasonType);
        eObInternalTxnError.setErrReasonType(errReasonType);
    }

    /**
     * The Timestamp is formatted through DWLFunctionUtils, and refreshMap puts this same string
     * form into the map.
     */
    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObInternalTxnError
                .getLastUpdateDate());
    }

    public void setLastUpdateDate(Timestamp lastUpdateDate) {
        // The map stores the string form of the timestamp, so it matches what getLastUpdateDate
        // returns.
        metaDataMap
                .put("LastUpdateDate", DWLFunctionUtils
                        .getStringFromTimestamp(lastUpdateDate));
        eObInternalTxnError.setLastUpdateDate(lastUpdateDate);
    }

    public void setLastUpdateDate(String lastUpdateDate) throws Exception {
        // The raw string goes into the map before it is normalised, so for blank input the map
        // holds the original text while the entity holds null.
        metaDataMap.put("LastUpdateDate", lastUpdateDate);

        // Blank input clears the timestamp.
        if (!StringUtils.isNonBlank(lastUpdateDate)) {
            lastUpdateDate = null;
        }

        eObInternalTxnError.setLastUpdateDate(DWLFunctionUtils
                .getTimestampFromTimestampString(lastUpdateDate));
    }

    public String getLastUpdateUser() {
        return eObInternalTxnError.getLastUpdateUser();
    }

    public void setLastUpdateUser(String lastupdateUser) {
        metaDataMap.put("LastUpdateUser", lastupdateUser);
        eObInternalTxnError.setLastUpdateUser(lastupdateUser);
    }

    private void init() {
        metaDataMap.put("InternalTxErrIdPK", null);
        metaDataMap.put("InternalTxType", null);
        metaDataMap.put("InternalTxValue", null);
        metaDataMap.put("ErrReasonType", null);
        metaDataMap.put("Description", null);
        metaDataMap.put("LastUpdateUser", null);
        metaDataMap.put("LastUpdateDate", null);
    }

    @Override
    public void refreshMap() {
        // Rebuilds only when the flag is set, because setter calls have already written their own
        // keys. Description and the history keys are not rewritten here and keep whatever was last
        // put.
        if (bRequireMapRefresh) {
            metaDataMap.put("InternalTxErrIdPK",
                    getInternalTxErrorId());
            metaDataMap.put("InternalTxType",
                    getInternalBusTxType());
            metaDataMap.put("InternalTxValue",
                    getInternalBusTxValue());
            metaDataMap.put("ErrReasonType",
                    getErrReasonType());
            metaDataMap.put("LastUpdateUser",
                    getLastUpdateUser());
            metaDataMap.put("LastUpdateDate",
                    getLastUpdateDate());
            // Clearing the flag makes later calls do nothing until the entity is handed out or
            // replaced again.
            bRequireMapRefresh = false;
        }
    }

    private DWLStatus getValidationStatus(int level, DWLStatus status)
            throws Exception {
        return null;
    }

    @Override
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        return null;
    }

    @Override
    public DWLStatus validateUpdate(int level, DWLStatus status)
            throws Exception {
        return null;
    }

    public String getInternalBusTxType() {
        return eObInternalTxnError.getInternalBusTxType();
    }

    public void setInternalBusTxType(String internalBusTxType) {
        metaDataMap.put("InternalTxType",
                internalBusTxType);
        eObInternalTxnError.setInternalBusTxType(internalBusTxType);
    }

    public String getInternalBusTxValue() {
        return eObInternalTxnError.getInternalBusTxValue();
    }

    public void setInternalBusTxValue(String internalBusTxValue) {
        metaDataMap.put("InternalTxValue",
                internalBusTxValue);
        eObInternalTxnError.setInternalBusTxValue(internalBusTxValue);
    }

    public String getInternalTxErrorId() {
        return eObInternalTxnError.getInternalTxErrorId();
    }

    public void setInternalTxErrorId(String internalTxErrorId) {
        metaDataMap.put("InternalTxErrIdPK",
                internalTxErrorId);
        eObInternalTxnError.setInternalTxErrorId(internalTxErrorId);
    }

    public String getInternalTxnErrorHistActionCode() {
        return eObInternalTxnError.getHistActionCode();
    }

    public String getInternalTxnErrorHistCreateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObInternalTxnError
                .getHistCreateDt());
    }

    public String getInternalTxnErrorHistCreatedBy() {
        return eObInternalTxnError.getHistCreatedBy();
    }

    public String getInternalTxnErrorHistEndDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObInternalTxnError
                .getHistEndDt());
    }

    /**
     * The entity holds the history id as a Long, and getStringFromLong turns it into the string
     * returned here.
     */
    public String getInternalTxnErrorHistoryIdPK() {
        return DWLFunctionUtils.getStringFromLong(eObInternalTxnError
                .getHistoryIdPK());
    }

    /**
     * The history keys are not seeded by init, so they appear in the map only after these setters
     * run.
     */
    public void setInternalTxnErrorHistActionCode(String histActionCode) {
        metaDataMap.put(
                "InternalTxnErrorHistActionCode",
                histActionCode);
        // Only the entity side is normalised: an empty input stays "" in the map but is stored as
        // null on the entity.
        if (histActionCode == null || histActionCode.equals("")) {
            histActionCode = null;
        }
        eObInternalTxnError.setHistActionCode(histActionCode);
    }

    public void setInternalTxnErrorHistCreateDate(String histCreateDate) {
        metaDataMap.put(
                "InternalTxnErrorHistCreateDate",
                histCreateDate);
        // Empty input is turned into null before parsing, so the conversion is handed null rather
        // than an empty string.
        if (histCreateDate == null || histCreateDate.equals("")) {
            histCreateDate = null;
        }
        eObInternalTxnError.setHistCreateDt(DWLFunctionUtils
                .getTimestampFromTimestampString(histCreateDate));
    }

    public void setInternalTxnErrorHistCreatedBy(String histCreatedBy) {
        metaDataMap.put(
                "InternalTxnErrorHistCreatedBy",
                histCreatedBy);
        if (histCreatedBy == null || histCreatedBy.equals("")) {
            histCreatedBy = null;
        }
        eObInternalTxnError.setHistCreatedBy(histCreatedBy);
    }

    public void setInternalTxnErrorHistEndDate(String histEndDate) {
        metaDataMap.put(
                "InternalTxnErrorHistEndDate",
                histEndDate);
        if (histEndDate == null || histEndDate.equals("")) {
            histEndDate = null;
        }
        eObInternalTxnError.setHistEndDt(DWLFunctionUtils
                .getTimestampFromTimestampString(histEndDate));
    }

    public void setInternalTxnErrorHistoryIdPK(String historyId) {
        metaDataMap.put(
                "InternalTxnErrorHistoryIdPK",
                historyId);
        if (historyId == null || historyId.equals("")) {
            historyId = null;
        }
        // The id is parsed with getLongFromString, so the entity keeps a Long while the map keeps
        // the caller's string.
        eObInternalTxnError.setHistoryIdPK(DWLFunctionUtils
                .getLongFromString(historyId));
    }

}
