/*
 * Holds one business transaction's metadata as a business object. Typed values live in a
 * DWLEObjBusinessTxn, while metaDataMap keeps the string form of each field, and four Vectors hold
 * the internal-transaction, request, response and error child objects. String setters first record
 * the raw input in metaDataMap and then hand null to the entity for blank input. refreshMap
 * rebuilds the map from the entity after the entity has been replaced or handed out. validateAdd
 * and validateUpdate pass level-1 validation down to the children and run business-key checks at
 * level 2; both end in getValidationStatus, which checks required fields, code values, the product
 * type and value pair, and the parent-type hierarchy.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjBusinessTxn;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.BusinessTransactionTypeBObj;
import com.ibm.mdm.common.codetype.obj.DWLProductTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * This class is used to maintain the details of business transactions <br>
 * 
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 2757L,  UpdateValidation = 2759L)
public class DWLBusinessTxnBObj extends DWLAdminCommon {
    public static final String copyright = "Licensed Materials -- Property of IBM\n"
        + "(c) Copyright IBM Corp. 2007, 2014\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Backing entity for every persisted field; the getters read from it, so replacing it through
     * setEObjBusinessTxn changes what every getter returns.
     */
    protected DWLEObjBusinessTxn eObjBusinessTxn;
    /**
     * Child collections are appended to by the set... methods and returned as the live Vector by
     * the getItems... methods, so callers that change the returned Vector change this object's
     * children.
     */
    protected Vector vecDWLBusinessTxnErrorBObj;
    protected Vector vecDWLBusinessTxnRequestBObj;
    protected Vector vecDWLBusinessTxnResponseBObj;
    protected Vector vecDWLInternalTxnBObj;
    /**
     * Kept only on this object and not on the entity, so refreshMap and the product checks read it
     * from this field.
     */
    private String dWLProductValue;

    /**
     * Constructor of DWLBusinessTxnBObj
     */
    public DWLBusinessTxnBObj() {
        // The entity and the Vectors are created before init so that no getter or add method meets
        // a null collection.
        eObjBusinessTxn = new DWLEObjBusinessTxn();

        vecDWLBusinessTxnErrorBObj = new Vector();

        vecDWLBusinessTxnRequestBObj = new Vector();

        vecDWLBusinessTxnResponseBObj = new Vector();

        vecDWLInternalTxnBObj = new Vector();

        // Seeds every metaDataMap key this class uses with null, so each key is present even
        // before its setter is called.
        init();

    }

    /** Setter method for business transaction type */
    public void setBusinessTxType(String businessTxType) {
        // The raw input, including an empty or whitespace-only string, is stored in the map before
        // the blank check, so the map can hold "" while the entity holds null.
        metaDataMap.put("BusinessTxType", businessTxType);
        if (!StringUtils.isNonBlank(businessTxType)) {
            businessTxType = null;
        }

        // Blank input becomes null before the conversion, so the entity's type stays null rather
        // than receiving a parse of an empty string.
        eObjBusinessTxn
            .setBusinessTxType(DWLFunctionUtils.getLongFromString(businessTxType));
    }

    /** Getter method for business transaction type */
    public String getBusinessTxType() {
        return (DWLFunctionUtils.getStringFromLong(eObjBusinessTxn
            .getBusinessTxType()));
    }

    /** Setter method for business transaction value */
    public void setBusinessTxValue(String businessTxValue) {
        metaDataMap.put("BusinessTxValue", businessTxValue);
        if (!StringUtils.isNonBlank(businessTxValue)) {
            businessTxValue = null;
        }

        eObjBusinessTxn.setName(businessTxValue);
    }

    /** Getter method for business transaction value */
    public String getBusinessTxValue() {
        return (eObjBusinessTxn.getName());
    }

    /** Setter method for Business Transaction last update date */
    public void setBusinessTxnLastUpdateDate(Timestamp lastUpdateDate) {
        // The map receives the formatted string of the same timestamp that the entity receives, so
        // the two stay in step without a refresh.
        metaDataMap.put("BusinessTxnLastUpdateDate", DWLFunctionUtils
            .getStringFromTimestamp(lastUpdateDate));
        eObjBusinessTxn.setLastUpdateDt(lastUpdateDate);
    }

    /** Setter method for Business Transaction last update date */
    public void setBusinessTxnLastUpdateDate(String lastUpdateDate)
        throws Exception {
        // Unlike the Timestamp overload, this one stores the caller's original text in the map,
        // and a blank value clears the entity's date to null.
        metaDataMap.put("BusinessTxnLastUpdateDate", lastUpdateDate);
        if (!StringUtils.isNonBlank(lastUpdateDate)) {
            lastUpdateDate = null;
        }

        eObjBusinessTxn.setLastUpdateDt(DWLFunctionUtils
            .getTimestampFromTimestampString(lastUpdateDate));
    }

    /** Getter method for Business Transaction last update date */
    public String getBusinessTxnLastUpdateDate() {
        return (DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxn
            .getLastUpdateDt()));
    }

    /** Setter method for DWLBusinessTxnErrorBObj collection */
    public void setDWLBusinessTxnErrorBObj(DWLBusinessTxnErrorBObj aBObj) {
        vecDWLBusinessTxnErrorBObj.addElement(aBObj);
    }

    /** Setter method for DWLBusinessTxnRequestBObj collection */
    public void setDWLBusinessTxnRequestBObj(DWLBusinessTxnRequestBObj aBObj) {
        vecDWLBusinessTxnRequestBObj.addElement(aBObj);
    }

    /** Setter method for DWLBusinessTxnResponseBObj collection */
    public void setDWLBusinessTxnResponseBObj(DWLBusinessTxnResponseBObj aBObj) {
        vecDWLBusinessTxnResponseBObj.addElement(aBObj);
    }

    /** Setter method for DWLInternalTxnBObj collection */
    public void setDWLInternalTxnBObj(DWLInternalTxnBObj aBObj) {
        vecDWLInternalTxnBObj.addElement(aBObj);
    }

    /** Setter method for Product code */
    public void setDWLProductType(String productType) {
        // Product type is held on the entity as a Long; getValidationStatus may call this setter
        // later to fill the type from a value looked up by product value.
        metaDataMap.put("DWLProductType", productType);
        if (!StringUtils.isNonBlank(productType)) {
            productType = null;
        }

        eObjBusinessTxn.setDWLProductType(DWLFunctionUtils
            .getLongFromString(productType));
    }

    /** Getter method for Product code */
    public String getDWLProductType() {
        return (DWLFunctionUtils.getStringFromLong(eObjBusinessTxn
            .getDWLProductType()));
    }

    /** Setter method for Product code value */
    public void setDWLProductValue(String productValue) {
        // Same blank-to-null rule as the entity setters, but the result stays in dWLProductValue;
        // getValidationStatus may also call this setter to fill the value from the code table.
        metaDataMap.put("DWLProductValue", productValue);
        if (!StringUtils.isNonBlank(productValue)) {
            productValue = null;
        }

        dWLProductValue = productValue;
    }

    /** Getter method for Product code value */
    public String getDWLProductValue() {
        return dWLProductValue;
    }

    /** Setter method for parent business txn type */
    public void setParentBusinessTxType(String parentBusinessTxTp) {
        // The parent type is compared with this object's own type and checked against the ancestor
        // chain by parentErrorReasonCode during level-1 validation.
        metaDataMap.put("ParentBusinessTxType", parentBusinessTxTp);
        if (!StringUtils.isNonBlank(parentBusinessTxTp)) {
            parentBusinessTxTp = null;
        }

        eObjBusinessTxn.setParentBusinessTxType(DWLFunctionUtils
            .getLongFromString(parentBusinessTxTp));
    }

    /** Getter method for parent business txn type */
    public String getParentBusinessTxType() {
        return (DWLFunctionUtils.getStringFromLong(eObjBusinessTxn
            .getParentBusinessTxType()));
    }

    /** Setter method for the field deprecated since */
    public void setDeprecatedSince(String deprecatedSince) {
        metaDataMap.put("DeprecatedSince", deprecatedSince);
        if (!StringUtils.isNonBlank(deprecatedSince)) {
            deprecatedSince = null;
        }

        eObjBusinessTxn.setDeprecatedSince(deprecatedSince);
    }

    /** Getter method for the field deprecated since */
    public String getDeprecatedSince() {
        return (eObjBusinessTxn.getDeprecatedSince());
    }

    /** Setter method for the description column */
    public void setDescription(String description) {
        metaDataMap.put("Description", description);
        if (!StringUtils.isNonBlank(description)) {
            description = null;
        }

        eObjBusinessTxn.setDescription(description);
    }

    /** Getter method for the description column */
    public String getDescription() {
        return (eObjBusinessTxn.getDescription());
    }

    /** Setter method for DWLEObjBusinessTxn */
    public void setEObjBusinessTxn(DWLEObjBusinessTxn eObj) {
        // Replacing the entity makes metaDataMap stale, so the flag makes the next refreshMap
        // rebuild every key from the new entity.
        bRequireMapRefresh = true;
        eObjBusinessTxn = eObj;
    }

    /** Getter method for DWLEObjBusinessTxn */
    public DWLEObjBusinessTxn getEObjBusinessTxn() {
        // The flag is set on read as well, because the caller receives the live entity and may
        // change it directly without going through the setters.
        bRequireMapRefresh = true;
        return (eObjBusinessTxn);
    }

    /** Setter method for the expiry date */
    public void setExpiryDate(Timestamp expiryDate) {
        metaDataMap.put("ExpiryDate", DWLFunctionUtils
            .getStringFromTimestamp(expiryDate));

        eObjBusinessTxn.setExpiryDate(expiryDate);
    }

    /**
     * Cleared by the String expiry-date setter when the date fails validation and internal
     * validation is enabled; getValidationStatus then adds reason 12011 at level 1. Nothing shown
     * sets it back to true.
     */
    private boolean isValidExpiryDate = true;
    private boolean useNullExpiryDateValidation = false;
    /** Setter method for the expiry date */
    public void setExpiryDate(String expiryDate) throws Exception {
        metaDataMap.put("ExpiryDate", expiryDate);
        // A null or exactly empty string takes the else branch and clears the date; any other
        // text, whitespace included, goes to the date validator.
        if (!(expiryDate == null || expiryDate.equals(""))) {
           if(DWLDateValidator.validates(expiryDate)){
               // A valid date is normalized by the superclass, and the map is overwritten with the
               // formatted result, so the map shows the stored form instead of the caller's text.
               eObjBusinessTxn.setExpiryDate(super.setFormattedExpiryOrEndDate(expiryDate));
               metaDataMap.put("ExpiryDate", getExpiryDate());
           }else{
               // The invalid-date handling runs only when the InternalValidation configuration
               // item is true; otherwise the map keeps the caller's invalid text and the entity's
               // previous expiry date is left unchanged.
               if (Configuration.getConfiguration()
                       .getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()){
                   isValidExpiryDate = false;
                   // The key was just written with the non-empty input, so it is replaced with ""
                   // to avoid echoing the rejected text.
                   if(metaDataMap.get("ExpiryDate") != null)
                       metaDataMap.put("ExpiryDate", "");
                   eObjBusinessTxn.setExpiryDate(null);
               }
           }
        }else {
            // A missing date clears the entity's expiry date and sets the null-expiry flag.
            expiryDate = null;
            eObjBusinessTxn.setExpiryDate(null);
            useNullExpiryDateValidation = true;
        }
    }

    /** Getter method for the expiry date */
    public String getExpiryDate() {
        return (DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxn
            .getExpiryDate()));
    }

    /** Getter method for DWLBusinessTxnErrorBObj collection */
    public Vector getItemsDWLBusinessTxnErrorBObj() {
        return (vecDWLBusinessTxnErrorBObj);
    }

    /** Getter method for DWLBusinessTxnRequestBObj collection */
    public Vector getItemsDWLBusinessTxnRequestBObj() {
        return (vecDWLBusinessTxnRequestBObj);
    }

    /** Getter method for DWLBusinessTxnResponseBObj collection */
    public Vector getItemsDWLBusinessTxnResponseBObj() {
        return (vecDWLBusinessTxnResponseBObj);
    }

    /** Getter method for DWLInternalTxnBObj collection */
    public Vector getItemsDWLInternalTxnBObj() {
        return (vecDWLInternalTxnBObj);
    }

    /** Setter method for TAIL Log indicator */
    public void setTxnLogIndicator(String txnLogIndicator) {
        // Upper-casing happens before the map write, so both the map and the entity hold the
        // upper-case form; null is passed through untouched to avoid calling toUpperCase on it.
        txnLogIndicator = txnLogIndicator == null ? txnLogIndicator :txnLogIndicator.toUpperCase();
        metaDataMap.put("TxnLogIndicator", txnLogIndicator);
        if (!StringUtils.isNonBlank(txnLogIndicator)) {
            txnLogIndicator = null;
        }

        eObjBusinessTxn.setTxnLogIndicator(txnLogIndicator);
    }

    /** Getter method for TAIL Log indicator */
    public String getTxnLogIndicator() {
        return (eObjBusinessTxn.getTxnLogIndicator());
    }

    /** Allowed values of the Txn object type */
    public static final String[] TxnObjectTypeValues = {"P", "S", "I"};

    /** Setter method for Txn object type */
    public void setTxnObjectType(String txnObjectType) {
        // Upper-cased here so that an input such as "p" is stored as "P"; isTxnObjectTpValid also
        // compares ignoring case.
        txnObjectType = txnObjectType == null ? txnObjectType : txnObjectType.toUpperCase();
        metaDataMap.put("TxnObjectType", txnObjectType);
        if (!StringUtils.isNonBlank(txnObjectType)) {
            txnObjectType = null;
        }

        eObjBusinessTxn.setTxnObjectType(txnObjectType);
    }

    /** Getter method for Txn object type */
    public String getTxnObjectType() {
        return (eObjBusinessTxn.getTxnObjectType());
    }

    /* (non-Javadoc)
     * @see com.dalmeto.base.DWLCommon#refreshMap()
     */
    public void refreshMap() {
        // Rebuilds only after the entity was replaced or handed out; otherwise the map is already
        // current, because each setter writes its own key.
        if (bRequireMapRefresh) {
            metaDataMap.put("BusinessTxType", getBusinessTxType());
            metaDataMap.put("BusinessTxValue", getBusinessTxValue());
            metaDataMap.put("TxnLogIndicator", getTxnLogIndicator());
            metaDataMap.put("ExpiryDate", getExpiryDate());
            metaDataMap.put("TxnObjectType", getTxnObjectType());
            metaDataMap.put("DeprecatedSince", getDeprecatedSince());
            metaDataMap.put("Description", getDescription());
            metaDataMap.put("DWLProductType", getDWLProductType());
            metaDataMap.put("DWLProductValue", getDWLProductValue());
            metaDataMap.put("ParentBusinessTxType", getParentBusinessTxType());
            metaDataMap.put("BusinessTxnLastUpdateDate",
                getBusinessTxnLastUpdateDate());
            metaDataMap.put("BusinessTxnHistActionCode",
                getBusinessTxnHistActionCode());
            metaDataMap.put("BusinessTxnHistCreateDate",
                getBusinessTxnHistCreateDate());
            metaDataMap.put("BusinessTxnHistCreatedBy",
                getBusinessTxnHistCreatedBy());
            metaDataMap.put("BusinessTxnHistEndDate",
                getBusinessTxnHistEndDate());
            metaDataMap
                .put("BusinessTxnHistoryIdPK", getBusinessTxnHistoryIdPK());

            // The flag is reset last, so a later call does nothing until the entity is exposed or
            // replaced again.
            bRequireMapRefresh = false;
        }

    }

    /* (non-Javadoc)
     * @see com.dalmeto.base.DWLCommon#validateAdd(int, com.dalmeto.base.error.DWLStatus)
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        // At level 1 the superclass checks run first, then each internal-transaction, request and
        // response child in that order, all adding to the same status object.
        if (level == 1) {
            status = super.validateAdd(level, status);
            // The size is re-read on each pass from the live Vector; these children are always
            // validated as additions here, whatever their keys.
            for(int i = 0; i < getItemsDWLInternalTxnBObj().size(); i++){
                DWLInternalTxnBObj internalTxn = (DWLInternalTxnBObj)getItemsDWLInternalTxnBObj().elementAt(i);
                status = internalTxn.validateAdd(level, status);
            }
            for(int i = 0; i < getItemsDWLBusinessTxnRequestBObj().size(); i++){
                DWLBusinessTxnRequestBObj businessTxnRequest = (DWLBusinessTxnRequestBObj)getItemsDWLBusinessTxnRequestBObj().elementAt(i);
                status = businessTxnRequest.validateAdd(level, status);
            }
            for(int i = 0; i < getItemsDWLBusinessTxnResponseBObj().size(); i++){
                DWLBusinessTxnResponseBObj businessTxnResponse = (DWLBusinessTxnResponseBObj)getItemsDWLBusinessTxnResponseBObj().elementAt(i);
                status = businessTxnResponse.validateAdd(level, status);
            }
        }
        // Level 2 runs the superclass checks and then the business-key validation with the ADD
        // type, which is where a duplicate business transaction is detected.
        if (level == 2) {
            status = super.validateAdd(level, status);
            status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
        }
        // Called at every level but acts only at level 1, so this object's own field errors are
        // appended after any errors from its children.
        status = getValidationStatus(level, status);
        return status;

    }

    /* (non-Javadoc)
     * @see com.dalmeto.base.DWLCommon#validateUpdate(int, com.dalmeto.base.error.DWLStatus)
     */
    public DWLStatus validateUpdate(int level, DWLStatus status)
        throws Exception {
        // The superclass update checks and the before-image assignment run at every level, before
        // the level-specific checks below.
        status = super.validateUpdate(level, status);
        assignBeforeImageValues(metaDataMap);

        if (level == 1) {

            //Validate the required fields
            if (eObjBusinessTxn.getBusinessTxType() == null) {
                // For an update the type must be present, because the type is the key used to load
                // the stored record; its absence adds reason 18101.
                DWLError error = new DWLError();
                error.setComponentType(new Long("4010"));
                error.setReasonCode(new Long("18101"));
                error.setErrorType("FVERR");
                status.addError(error);
            }

            // Checked through the getter's string form, so the error is added whenever the stored
            // timestamp renders as blank, including when it was never set.
            if (!StringUtils.isNonBlank(getBusinessTxnLastUpdateDate())) {
                DWLError error = new DWLError();
                error.setComponentType(new Long("4010"));
                error.setReasonCode(new Long("20"));
                error.setErrorType("FVERR");
                status.addError(error);
            }

            // Each child with an empty key is validated as a new addition and each child with a
            // key as an update; for example, a child whose internal id is "12" goes to
            // validateUpdate.
            DWLInternalTxnBObj internalTxnBObj = null;
            for(int i = 0; i < getItemsDWLInternalTxnBObj().size(); i++){
                internalTxnBObj = (DWLInternalTxnBObj)getItemsDWLInternalTxnBObj().elementAt(i);
                if(DWLFunctionUtils.isEmpty(internalTxnBObj.getBusInternalTxnId())){
                    // call business object's validate method to add the business object
                    status = internalTxnBObj.validateAdd(level, status);
                }else{
                    // call business object's validate method to update the business object
                    status = internalTxnBObj.validateUpdate(level, status);
                }
            }

            DWLBusinessTxnRequestBObj businessTxnRequestBObj = null;
            for(int i = 0; i < getItemsDWLBusinessTxnRequestBObj().size(); i++){
                businessTxnRequestBObj = (DWLBusinessTxnRequestBObj)getItemsDWLBusinessTxnRequestBObj().elementAt(i);
                if(DWLFunctionUtils.isEmpty(businessTxnRequestBObj.getBusinessTxReqIdPK())){
                    // call business object's validate method to add the business object
                    status = businessTxnRequestBObj.validateAdd(level, status);
                }else{
                    // call business object's validate method to update the business object
                    status = businessTxnRequestBObj.validateUpdate(level, status);
                }
            }

            DWLBusinessTxnResponseBObj businessTxnResponseBObj = null;
            for(int i = 0; i < getItemsDWLBusinessTxnResponseBObj().size(); i++){
                businessTxnResponseBObj = (DWLBusinessTxnResponseBObj)getItemsDWLBusinessTxnResponseBObj().elementAt(i);
                if(DWLFunctionUtils.isEmpty(businessTxnResponseBObj.getBusinessTxRespIdPK())){
                    // call business object's validate method to add the business object
                    status = businessTxnResponseBObj.validateAdd(level, status);
                }else{
                    // call business object's validate method to update the business object
                    status = businessTxnResponseBObj.validateUpdate(level, status);
                }
            }

        }
        // Level 2 uses the UPDATE validation type, which reaches preUpdateBusinessKeyValidation in
        // validateBusinessKey when the context carries the CustomValidation property.
        if(level == 2){
        	status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE));
        }
        // The shared field checks run after the children, as in validateAdd.
        return getValidationStatus(level, status);

    }

    /**
     * Called only after getValidationStatus has confirmed the indicator is non-empty, so
     * codeTypeInd is not null here; the allowed values come from YesOrNoIndValues in the
     * superclass.
     */
    private boolean isTAILLogIndValid() {
        String codeTypeInd = getTxnLogIndicator();
        // Linear, case-insensitive scan that returns on the first match.
        for (int i = 0; i < YesOrNoIndValues.length; i++) {
            if (codeTypeInd.equalsIgnoreCase(YesOrNoIndValues[i])) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Reached only from the else branch in getValidationStatus, after the object type was found
     * non-empty, so the value is never null; "s" matches "S".
     */
    private boolean isTxnObjectTpValid() {
        String codeTypeInd = getTxnObjectType();
        for (int i = 0; i < TxnObjectTypeValues.length; i++) {
            if (codeTypeInd.equalsIgnoreCase(TxnObjectTypeValues[i])) {
                return true;
            }
        }
        return false;
    }

    /*
     * Returns the reason code of the parent type error, or null if the
     * parent type is not set or is valid.
     */
    private String parentErrorReasonCode() throws Exception
    {
    	// A blank parent returns null, meaning no parent error; the hierarchy is only checked when
    	// a parent is given.
    	String errorReasonCode = null;
    	
    	if(!StringUtils.isNonBlank(getParentBusinessTxType()))
    		return errorReasonCode;
    	
    	String type = getBusinessTxType();
    	String parentType = getParentBusinessTxType();
    	
    	//a transaction type cannot be its own parent
    	if(parentType.equalsIgnoreCase(type))
    	{
    		// Reason 49112 covers both a parent equal to the type itself, for example type "5"
    		// with parent "5", and a parent code missing from the CDBUSINESSTXTP code table.
    		errorReasonCode = "49112";
    		return errorReasonCode;
    	}
    	
    	//check if parent type exists
    	CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
    	// The parent is looked up by its code; the returned object's name is what the ancestor
    	// query starts from.
    	BusinessTransactionTypeBObj eObjBusinessTxnTp = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CDBUSINESSTXTP",
    			null, parentType, getControl());
    	if(eObjBusinessTxnTp == null)
    	{
    		errorReasonCode = "49112";
    		return errorReasonCode;
    	}
    	
    	//check if the type is already an ancestor of the parent type
    	Object[] input = new Object[1];
    	// The name is trimmed because the query matches NAME exactly.
    	input[0] = eObjBusinessTxnTp.getname().trim();
    	// The default stays in force when the configuration lookup throws, so a missing setting
    	// selects the WITH query branch.
    	String dbType = "db2";
    	try {
    		dbType = Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/DataBase/type").getValue();
    	} catch (Exception e) {
    		// keep the default database type
    	}
    	String sql;
    	// The two branches express the same walk in two dialects; each starts at the parent's row
    	// and follows PARENT_BUSINESS_TX_TP_CD upward, returning one row per non-null ancestor
    	// code.
    	if (dbType.equalsIgnoreCase("db2")) {
    		// Recursive common table expression: the seed row yields the parent's own parent code
    		// at level 1, and each further step joins the previous ancestor code to
    		// BUSINESS_TX_TP_CD to climb one more level.
    		sql = "WITH ENTITYSUPERTYPE(ANCESTOR_TXN_TP_CD, ANCESTOR_TXN_NAME, ALEVEL) AS (SELECT PARENT_BUSINESS_TX_TP_CD, NAME, 1 FROM CDBUSINESSTXTP WHERE NAME = ? UNION ALL SELECT PARENT_BUSINESS_TX_TP_CD, NAME, ENTITYSUPERTYPE.ALEVEL+1 FROM CDBUSINESSTXTP, ENTITYSUPERTYPE WHERE ENTITYSUPERTYPE.ANCESTOR_TXN_TP_CD = CDBUSINESSTXTP.BUSINESS_TX_TP_CD) SELECT * FROM ENTITYSUPERTYPE WHERE ANCESTOR_TXN_TP_CD IS NOT NULL";
    	} else {
    		// Hierarchical CONNECT BY form of the same walk, stopping where
    		// PARENT_BUSINESS_TX_TP_CD is null.
    		sql = "SELECT PARENT_BUSINESS_TX_TP_CD ANCESTOR_TXN_TP_CD, NAME ANCESTOR_TXN_NAME, LEVEL ALEVEL FROM CDBUSINESSTXTP START WITH NAME = ? CONNECT BY PRIOR PARENT_BUSINESS_TX_TP_CD = BUSINESS_TX_TP_CD AND PARENT_BUSINESS_TX_TP_CD IS NOT NULL";
    	}
    	QueryConnection connection = DataManager.getInstance().getQueryConnection();
    	// The connection, and with it the result set, is closed on every exit: the early return
    	// when a cycle is found, the normal end of the loop, and any failure while reading.
    	try {
    		// The name is passed as a bound parameter in the single-element input array.
    		ResultSet rs = connection.queryResults(sql, input);
    		while (rs.next())
    		{
    			String ancestor_txn_tp_cd = rs.getString("ANCESTOR_TXN_TP_CD");
    			// A cycle would form if this type already sits above the new parent. For example,
    			// with type "5", parent "7" and stored row 7 having parent 5, the first ancestor
    			// row is "5", so reason 49114 is returned.
    			if (type != null && type.equals(ancestor_txn_tp_cd))
    			{
    				errorReasonCode = "49114";
    				return errorReasonCode;
    			}
    		}
    	} finally {
    		connection.close();
    	}
    	// Null when the walk finishes without meeting this object's type.
    	return errorReasonCode;
    }

    /*
    *
    * This is a generic method that is used for field level validation.
    *
    */
    private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception{
        // The helper is fetched at every level, but all checks below run only at level 1.
        CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
        if (level == 1) {

            // Validate the required fields
            if (eObjBusinessTxn.getName() == null) {
                // A missing name adds reason 18201; the name is the entity field that
                // setBusinessTxValue fills.
                DWLError error = new DWLError();
                error.setComponentType(new Long("4010"));
                error.setReasonCode(new Long("18201"));
                error.setErrorType("FVERR");
                status.addError(error);
            }
            // The log indicator is optional; only a non-empty value is checked, adding reason
            // 18501 when it is not one of the yes-or-no values.
            if (!DWLFunctionUtils.isEmpty(eObjBusinessTxn.getTxnLogIndicator()))
                if (!isTAILLogIndValid()) {
                    DWLError error = new DWLError();
                    error.setComponentType(new Long("4010"));
                    error.setReasonCode(new Long("18501"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
            if (DWLFunctionUtils.isEmpty(eObjBusinessTxn.getTxnObjectType())) {
                DWLError error = new DWLError();
                error.setComponentType(new Long("4010"));
                error.setReasonCode(new Long("18301"));
                error.setErrorType("FVERR");
                status.addError(error);
            } else if (!isTxnObjectTpValid()) {
                DWLError error = new DWLError();
                error.setComponentType(new Long("4010"));
                error.setReasonCode(new Long("18601"));
                error.setErrorType("FVERR");
                status.addError(error);
            }

            // Reports the failure recorded earlier by the String expiry-date setter; the date
            // itself is already null on the entity by then.
            if(!isValidExpiryDate) {
               DWLError error = new DWLError();
               error.setComponentType(new Long("4010"));
               error.setReasonCode(new Long("12011"));
               error.setErrorType("FVERR");
               status.addError(error);
           }

            // Four branches cover every combination of product type present or absent and product
            // value blank or not; only the case where both are missing adds reason 18001.
            if (eObjBusinessTxn.getDWLProductType() == null
                && !StringUtils.isNonBlank(getDWLProductValue())) {
                    DWLError error = new DWLError();
                    error.setComponentType(new Long("4010"));
                    error.setReasonCode(new Long("18001"));
                    error.setErrorType("FVERR");
                    status.addError(error);
            } else if (eObjBusinessTxn.getDWLProductType() != null
                && !StringUtils.isNonBlank(getDWLProductValue())) {
                    // With only a type, the type must be an ACTIVE code, otherwise 13617 is added;
                    // when it is valid, the value is filled from the code table so that both are
                    // set afterwards.
                    if (!codeTypeCompHelper.isCodeValid("CdDWLProductTp",
                        null, getDWLProductType(),
                        "ACTIVE", getControl())) {
                        DWLError error = new DWLError();
                        error.setComponentType(new Long("4010"));
                        error.setReasonCode(new Long("13617"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }else {
                        // The setter also updates the map key for the value, so the map reflects
                        // the value looked up here.
                        DWLProductTypeBObj cdDWLProductTypeEObj = (DWLProductTypeBObj)codeTypeCompHelper.getCodeTypeByCode("CdDWLProductTp",
                        null, getDWLProductType(),getControl());
                        if (cdDWLProductTypeEObj != null)
                            this.setDWLProductValue(cdDWLProductTypeEObj.getvalue());
                    }
            } else if (eObjBusinessTxn.getDWLProductType() == null
                && StringUtils.isNonBlank(getDWLProductValue())) {
                    // With only a value, the type is resolved from the value; no match adds 13617,
                    // while a match fills the type through its setter, which also updates the map.
                    DWLProductTypeBObj cdDWLProductTypeEObj = (DWLProductTypeBObj)codeTypeCompHelper.getCodeTypeByValue("CdDWLProductTp",
                        null, getDWLProductValue(),getControl());
                    if (cdDWLProductTypeEObj != null)
                        this.setDWLProductType(cdDWLProductTypeEObj.gettp_cd());
                    else {
                        DWLError error = new DWLError();
                        error.setComponentType(new Long("4010"));
                        error.setReasonCode(new Long("13617"));
                        error.setErrorType("FVERR");
                        status.addError(error);
                    }

            } else if (eObjBusinessTxn.getDWLProductType() != null
                && StringUtils.isNonBlank(getDWLProductValue())) {
                // With both supplied, the pair must match an ACTIVE code entry, otherwise 13617 is
                // added; neither field is changed here.
                if (!codeTypeCompHelper.isCodeValuePairValid("CdDWLProductTp", null, getDWLProductType(),new String[] {getDWLProductValue()}, "ACTIVE", getControl())) {
                    DWLError error = new DWLError();
                    error.setComponentType(new Long("4010"));
                    error.setReasonCode(new Long("13617"));
                    error.setErrorType("FVERR");
                    status.addError(error);
                }
            }

            // The hierarchy check runs last and may query the database; its reason code string is
            // turned into a Long for the error.
            String errorReasonCode = parentErrorReasonCode();
            if (errorReasonCode!= null) {
                DWLError error = new DWLError();
                error.setComponentType(new Long("4010"));
                error.setReasonCode(new Long(errorReasonCode));
                error.setErrorType("FVERR");
                status.addError(error);
            }
        }

        return status;
    }

    /** Method used for initializing metadataMap */
    private void init() {
        // The keys here match those that refreshMap writes, so both leave the same key set in the
        // map.
        metaDataMap.put("BusinessTxType", null);

        metaDataMap.put("BusinessTxValue", null);

        metaDataMap.put("TxnLogIndicator", null);

        metaDataMap.put("TxnObjectType", null);

        metaDataMap.put("DeprecatedSince", null);

        metaDataMap.put("Description", null);

        metaDataMap.put("ExpiryDate", null);

        metaDataMap.put("DWLProductType", null);

        metaDataMap.put("DWLProductValue", null);

        metaDataMap.put("BusinessTxnLastUpdateDate", null);

        metaDataMap.put("ParentBusinessTxType", null);

        metaDataMap.put("BusinessTxnHistActionCode", null);

        metaDataMap.put("BusinessTxnHistCreateDate", null);

        metaDataMap.put("BusinessTxnHistCreatedBy", null);

        metaDataMap.put("BusinessTxnHistEndDate", null);

        metaDataMap.put("BusinessTxnHistoryIdPK", null);

    }

    public void populateBeforeImage() throws DWLBaseException {
        // Failure to obtain the component is logged and kept in ex rather than thrown at once, so
        // one error path at the end handles both a failed lookup and a missing stored record.
        IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = null;

        Exception ex = null;
        try {
            dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
                    .getDWLAdminComponent("transaction_metadata_component");
        } catch (Exception e) {
            DWLExceptionUtils.log(e);
            ex = e;
        }
        if (ex == null) {
            // The stored record is fetched by this object's type using the control of the current
            // request.
            DWLBusinessTxnBObj oldDWLBusinessTxnBObj = dwlTransactionMetadataComponent
                    .getBusinessTransaction(getBusinessTxType(), "2", getControl());

            // When nothing is stored, no before image is set here, and the check at the end throws
            // unless one was already present.
            if (oldDWLBusinessTxnBObj != null) {
                // The stored copy is given the current control before it becomes the before image.
                oldDWLBusinessTxnBObj.setControl(getControl());
                this.setBeforeImage(oldDWLBusinessTxnBObj);
                //Set the child before image objects
                Vector vecInternalTxnBObj = this.getItemsDWLInternalTxnBObj();
                Vector vecOldInternalTxnBObj = oldDWLBusinessTxnBObj.getItemsDWLInternalTxnBObj();
                // Children are paired only when both the new and the stored collections are
                // non-empty.
                if (vecInternalTxnBObj != null && vecInternalTxnBObj.size() > 0 &&
                        vecOldInternalTxnBObj != null && vecOldInternalTxnBObj.size()>0) {
                    for (int m=0; m< vecInternalTxnBObj.size(); m++) {
                        DWLInternalTxnBObj aDWLInternalTxnBObj = (DWLInternalTxnBObj)vecInternalTxnBObj.elementAt(m);
                        // Children without a key are new and have no stored counterpart, so they
                        // are skipped.
                        if (StringUtils.isNonBlank(aDWLInternalTxnBObj.getBusInternalTxnId())) {
                            for (int n=0; n<vecOldInternalTxnBObj.size(); n++) {
                                DWLInternalTxnBObj aOldInternalTxnBObj = (DWLInternalTxnBObj)vecOldInternalTxnBObj.elementAt(n);
                                // Nested search by key; the first stored child with an equal key
                                // becomes the before image, and the break keeps any later
                                // duplicate from replacing it.
                                if (aDWLInternalTxnBObj.getBusInternalTxnId().equals(aOldInternalTxnBObj.getBusInternalTxnId())) {
                                    aOldInternalTxnBObj.setControl(aDWLInternalTxnBObj.getControl());
                                    aDWLInternalTxnBObj.setBeforeImage(aOldInternalTxnBObj);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Request children are paired the same way, using the request key.
                Vector vecBusinessTxnRequestBObj = this.getItemsDWLBusinessTxnRequestBObj();
                Vector vecOldBusinessTxnRequestBObj = oldDWLBusinessTxnBObj.getItemsDWLBusinessTxnRequestBObj();
                if (vecBusinessTxnRequestBObj != null && vecBusinessTxnRequestBObj.size() > 0 && 
                        vecOldBusinessTxnRequestBObj != null && vecOldBusinessTxnRequestBObj.size()>0) {
                    for (int m=0; m< vecBusinessTxnRequestBObj.size(); m++) {
                        DWLBusinessTxnRequestBObj aDWLBusinessTxnRequestBObj = (DWLBusinessTxnRequestBObj)vecBusinessTxnRequestBObj.elementAt(m);
                        if (StringUtils.isNonBlank(aDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK())) {
                            for (int n=0; n<vecOldBusinessTxnRequestBObj.size(); n++) {
                                DWLBusinessTxnRequestBObj aOldBusinessTxnRequestBObj = (DWLBusinessTxnRequestBObj)vecOldBusinessTxnRequestBObj.elementAt(n);
                                if (aDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK().equals(aOldBusinessTxnRequestBObj.getBusinessTxReqIdPK())) {
                                    aOldBusinessTxnRequestBObj.setControl(aDWLBusinessTxnRequestBObj.getControl());
                                    aDWLBusinessTxnRequestBObj.setBeforeImage(aOldBusinessTxnRequestBObj);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Response children are paired the same way, using the response key.
                Vector vecBusinessTxnResponseBObj = this.getItemsDWLBusinessTxnResponseBObj();
                Vector vecOldBusinessTxnResponseBObj = oldDWLBusinessTxnBObj.getItemsDWLBusinessTxnResponseBObj();
                if (vecBusinessTxnResponseBObj != null && vecBusinessTxnResponseBObj.size() > 0 && 
                        vecOldBusinessTxnResponseBObj != null && vecOldBusinessTxnResponseBObj.size()>0) {
                    for (int m=0; m< vecBusinessTxnResponseBObj.size(); m++) {
                        DWLBusinessTxnResponseBObj aDWLBusinessTxnResponseBObj = (DWLBusinessTxnResponseBObj)vecBusinessTxnResponseBObj.elementAt(m);
                        if (StringUtils.isNonBlank(aDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK())) {
                            for (int n=0; n<vecOldBusinessTxnResponseBObj.size(); n++) {
                                DWLBusinessTxnResponseBObj aOldBusinessTxnResponseBObj = (DWLBusinessTxnResponseBObj)vecOldBusinessTxnResponseBObj.elementAt(n);
                                if (aDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK().equals(aOldBusinessTxnResponseBObj.getBusinessTxRespIdPK())) {
                                    aOldBusinessTxnResponseBObj.setControl(aDWLBusinessTxnResponseBObj.getControl());
                                    aDWLBusinessTxnResponseBObj.setBeforeImage(aOldBusinessTxnResponseBObj);
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }
        // Throws when the component lookup failed or when no before image is present after the
        // lookup, carrying the original message when one exists.
        if (ex != null || BeforeImage() == null) {
            DWLUpdateException dwlEx = null;
            if (ex != null)
                dwlEx = new DWLUpdateException(ex.getMessage());
            else
                dwlEx = new DWLUpdateException();

            // The exception is built with the UPDERR type and reason 10201 against the transaction
            // metadata component, using this object's status and control.
            DWLExceptionUtils.throwDWLBaseException(ex, dwlEx,
                    getStatus(), 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "UPDERR", "10201", getControl());
        }

    }

    /*
    * Accessors for the history fields.
    */
    public String getBusinessTxnHistActionCode() {
        // History values are read straight from the entity and converted to strings, like the
        // other getters.
        return (eObjBusinessTxn.getHistActionCode());
    }

    public String getBusinessTxnHistCreateDate() {
        return (DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxn
            .getHistCreateDt()));
    }

    public String getBusinessTxnHistCreatedBy() {
        return (eObjBusinessTxn.getHistCreatedBy());
    }

    public String getBusinessTxnHistEndDate() {
        return (DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxn
            .getHistEndDt()));
    }

    public String getBusinessTxnHistoryIdPK() {
        return (DWLFunctionUtils.getStringFromLong(eObjBusinessTxn
            .getHistoryIdPK()));
    }

    public void setBusinessTxnHistActionCode(String histActionCode) {
        metaDataMap.put("BusinessTxnHistActionCode", histActionCode);
        // The history setters treat only null or exactly "" as empty, so whitespace-only text
        // reaches the conversion, unlike the setters that use isNonBlank.
        if (histActionCode == null || histActionCode.equals("")) {
            histActionCode = null;
        }

        eObjBusinessTxn.setHistActionCode(histActionCode);
    }

    public void setBusinessTxnHistCreateDate(String histCreateDate) {
        metaDataMap.put("BusinessTxnHistCreateDate", histCreateDate);
        if (histCreateDate == null || histCreateDate.equals("")) {
            histCreateDate = null;
        }

        eObjBusinessTxn.setHistCreateDt(DWLFunctionUtils
            .getTimestampFromTimestampString(histCreateDate));
    }

    public void setBusinessTxnHistCreatedBy(String histCreatedBy) {
        metaDataMap.put("BusinessTxnHistCreatedBy", histCreatedBy);
        if (histCreatedBy == null || histCreatedBy.equals("")) {
            histCreatedBy = null;
        }

        eObjBusinessTxn.setHistCreatedBy(histCreatedBy);
    }

    public void setBusinessTxnHistEndDate(String histEndDate) {
        metaDataMap.put("BusinessTxnHistEndDate", histEndDate);
        if (histEndDate == null || histEndDate.equals("")) {
            histEndDate = null;
        }

        eObjBusinessTxn.setHistEndDt(DWLFunctionUtils
            .getTimestampFromTimestampString(histEndDate));
    }

    public void setBusinessTxnHistoryIdPK(String historyId) {
        metaDataMap.put("BusinessTxnHistoryIdPK", historyId);
        if (historyId == null || historyId.equals("")) {
            historyId = null;
        }

        eObjBusinessTxn.setHistoryIdPK(DWLFunctionUtils
            .getLongFromString(historyId));
    }

    public DWLStatus validateBusinessKey(BusinessKeyValidationContext validationContext) throws DWLBaseException,
    Exception {
		// The superclass check always runs first; the duplicate checks below run only when the
		// context carries the CustomValidation property.
		DWLStatus status = super.validateBusinessKey(validationContext);
		
		if(validationContext.getProperty("CustomValidation") != null) {
			// The switch is on the validation type from the context: ADD looks for an existing
			// duplicate, UPDATE delegates to the shared pre-update check, and the other types add
			// nothing.
			switch(validationContext.getValidationType()){  
				case ADD :			
					IDWLTransactionMetadataComponent dwlAdminMetadataComponent = 
						(IDWLTransactionMetadataComponent) DWLAdminClassFactory.getDWLAdminComponent(
								"transaction_metadata_component");
					// Fetches every ACTIVE business transaction for this object's product value; a
					// null result skips the comparison.
					Vector vecBusinessTxn = dwlAdminMetadataComponent.getAllBusinessTransactions(
							getDWLProductValue(),"ACTIVE", "0", getControl());
					if(vecBusinessTxn != null) {
						for(int i = 0; i < vecBusinessTxn.size(); i++) {
							// Each stored transaction is compared by business key, and the first
							// match adds reason 101.
							if (isBusinessKeySame((DWLBusinessTxnBObj) vecBusinessTxn.elementAt(i))) {
								DWLError error = new DWLError();
		                        error.setComponentType(new Long("4010"));
		                        error.setReasonCode(new Long("101"));
		                        error.setErrorType("FVERR");
		                        status.addError(error);
		                        // One duplicate error is enough, so the scan stops at the first
		                        // match.
		                        break;
							}
						}
					}
					return validationContext.getStatus();
					
				case UPDATE :
					// The update check receives this object together with fixed codes and the
					// status from the superclass call.
					preUpdateBusinessKeyValidation(this, "72", "4010", "11908", status);
					return validationContext.getStatus();
				case GENERAL :
					return validationContext.getStatus();
				default:
					// Do nothing
					return validationContext.getStatus();
			}
		}
		return validationContext.getStatus();    
	}
}
