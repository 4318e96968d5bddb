/*
 * Holds a transaction that validations can apply to, keeping its elements in a DWLEObjVTransaction
 * entity and mirroring them as text in metaDataMap. Each setter first records the given text in
 * the map and then stores the entity value, with blank text turned to null and dates parsed to
 * timestamps. refreshMap copies the entity back into the map, but only after the entity was handed
 * out or replaced. Add and update share one level-1 rule set, and populateBeforeImage fetches the
 * stored copy through the validation component.
 */
package com.dalmeto.base.admin.services.ev.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.entityObject.DWLEObjVTransaction;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import java.sql.Timestamp;

/**
 * Business object for a transaction validations apply to (V_TRANSACTION).
 */
public class DWLVTransactionBObj extends DWLAdminCommon {

    private DWLEObjVTransaction eObjVTransaction = new DWLEObjVTransaction();

    public DWLVTransactionBObj() {
        super();
        init();
    }

    // every element starts unset, so an update takes the stored value of those it leaves out
    private void init() {
        metaDataMap.put("Application", null);
        metaDataMap.put("TransactionType", null);
        metaDataMap.put("TransactionDesc", null);
        metaDataMap.put("ExpiryDate", null);
        metaDataMap.put("LastUpdateDate", null);
    }

    /**
     * Copies each element from the entity into the map only while bRequireMapRefresh is set, then
     * clears the flag, so repeated calls do nothing until the entity is handed out or replaced
     * again; dates come back as text through getStringFromTimestamp.
     */
    public void refreshMap() {
        if (bRequireMapRefresh) {
            metaDataMap.put("Application", getApplication());
            metaDataMap.put("TransactionType", getTransactionType());
            metaDataMap.put("TransactionDesc", getTransactionDesc());
            metaDataMap.put("ExpiryDate", getExpiryDate());
            metaDataMap.put("LastUpdateDate", getLastUpdateDate());
            bRequireMapRefresh = false;
        }
    }

    /**
     * Sets the refresh flag because the caller gets the live entity and may change it without
     * going through the setters, which would leave the map out of step.
     */
    public DWLEObjVTransaction getEObjVTransaction() {
        bRequireMapRefresh = true;
        return eObjVTransaction;
    }

    public void setEObjVTransaction(DWLEObjVTransaction eObjVTransaction) {
        bRequireMapRefresh = true;
        this.eObjVTransaction = eObjVTransaction;
    }

    public String getApplication() {
        return eObjVTransaction.getApplication();
    }

    /**
     * The map keeps the text exactly as given, so for "  " it holds "  " while the entity, which
     * the getters read, gets null.
     */
    public void setApplication(String aApplication) {
        metaDataMap.put("Application", aApplication);
        if (!StringUtils.isNonBlank(aApplication)) {
            aApplication = null;
        }
        eObjVTransaction.setApplication(aApplication);
    }

    public String getTransactionType() {
        return eObjVTransaction.getTransactionType();
    }

    public void setTransactionType(String aTransactionType) {
        metaDataMap.put("TransactionType", aTransactionType);
        if (!StringUtils.isNonBlank(aTransactionType)) {
            aTransactionType = null;
        }
        eObjVTransaction.setTransactionType(aTransactionType);
    }

    public String getTransactionDesc() {
        return eObjVTransaction.getTransactionDesc();
    }

    public void setTransactionDesc(String aTransactionDesc) {
        metaDataMap.put("TransactionDesc", aTransactionDesc);
        if (!StringUtils.isNonBlank(aTransactionDesc)) {
            aTransactionDesc = null;
        }
        eObjVTransaction.setTransactionDesc(aTransactionDesc);
    }

    public String getExpiryDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjVTransaction.getExpiryDate());
    }

    /**
     * Blank text becomes null before parsing, so it clears the date instead of reaching the
     * parser; text the parser rejects throws after the map has already been updated.
     */
    public void setExpiryDate(String aExpiryDate) throws Exception {
        metaDataMap.put("ExpiryDate", aExpiryDate);
        if (!StringUtils.isNonBlank(aExpiryDate)) {
            aExpiryDate = null;
        }
        eObjVTransaction.setExpiryDate(DWLFunctionUtils.getTimestampFromTimestampString(aExpiryDate));
    }

    public String getLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjVTransaction.getLastUpdateDt());
    }

    public void setLastUpdateDate(String aLastUpdateDate) throws Exception {
        metaDataMap.put("LastUpdateDate", aLastUpdateDate);
        if (!StringUtils.isNonBlank(aLastUpdateDate)) {
            aLastUpdateDate = null;
        }
        eObjVTransaction.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(aLastUpdateDate));
    }

    /**
     * Takes a timestamp directly, so nothing is parsed or thrown; the map still gets the text
     * form, so both overloads leave text in the map.
     */
    public void setLastUpdateDate(Timestamp aLastUpdateDate) {
        metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(aLastUpdateDate));
        eObjVTransaction.setLastUpdateDt(aLastUpdateDate);
    }

    /**
     * Level 1: the elements an add needs must be given (FVERR, component 116).
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        // The superclass check runs first, and the errors below are added to the status it
        // returns.
        status = super.validateAdd(level, status);
        if (level == 1) {
            // The checks read the entity, so an element given as blank text fails even though the
            // map holds that text; each failure adds its own error, so both can be reported
            // together.
            if (!StringUtils.isNonBlank(getApplication())) {
                addError(status, "41601");
            }
            if (!StringUtils.isNonBlank(getTransactionType())) {
                addError(status, "41604");
            }
        }
        return status;
    }

    /**
     * Level 1: the elements an update needs must be given (FVERR, component 116).
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        // Application and transaction type are the two values populateBeforeImage looks the stored
        // copy up by, so an update without them fails at level 1 just as an add does.
        status = super.validateUpdate(level, status);
        if (level == 1) {
            if (!StringUtils.isNonBlank(getApplication())) {
                addError(status, "41601");
            }
            if (!StringUtils.isNonBlank(getTransactionType())) {
                addError(status, "41604");
            }
        }
        return status;
    }

    private void addError(DWLStatus status, String reasonCode) {
        DWLError error = new DWLError();
        // Every error from this object is an FVERR of component 116 whose reason code is parsed
        // from the given text.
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
        if (!StringUtils.isNonBlank(getTransactionType())) {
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
        // What getVTransaction returns becomes the before image as it is, looked up with the fixed
        // "ALL" argument and this object's control.
        setBeforeImage(comp.getVTransaction(getApplication(), getTransactionType(), "ALL", getControl()));
    }
}
