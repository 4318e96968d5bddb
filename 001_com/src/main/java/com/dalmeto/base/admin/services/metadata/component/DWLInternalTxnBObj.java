/*
 * Represents one link between a business transaction type and an internal transaction type, and
 * validates it. The link is backed by two objects: a code-type record for the internal transaction
 * type, and an entity row for the link itself. Each setter stores the raw text in metaDataMap,
 * turns blank text into null and writes the value into one of the two backing objects. refreshMap
 * rebuilds the map from those objects whenever a caller has touched them directly. Level-1
 * validation checks field formats, resolves internal type code/name pairs and checks the parent
 * hierarchy with a recursive SQL query. Level-2 validation resolves the business transaction type,
 * checks the component type and checks that the business key is unique.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjBusInternalTxn;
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
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.ComponentTypeBObj;
import com.ibm.mdm.common.codetype.obj.InternalTransactionTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * The annotation gives the reason codes reported when business key validation fails on add and on
 * update.
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 2767L, UpdateValidation = 2769L)
public class DWLInternalTxnBObj extends DWLAdminCommon {

	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright IBM Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Holds the internal transaction type fields: type code, name, description, expiry date,
	 * component type, parent type, last-update date and history fields, all kept as strings.
	 */
	protected InternalTransactionTypeBObj internalTransactionTypeBObj;
	/**
	 * Holds the link row fields as typed values: link id, business transaction type code, internal
	 * transaction type code, log indicator, last-update timestamp and history fields.
	 */
	protected DWLEObjBusInternalTxn eObjBusInternalTxn; 
	/**
	 * The business transaction value is kept only in this field, not in either backing object;
	 * level-2 validation fills it in from the code table when only the type code was supplied.
	 */
	private String businessTxValue;

	/**
	 * Only setExpiryDate(String) sets this to false, and only for unparseable text while internal
	 * validation is enabled. Level-1 validation then adds a reason 12011 error. Nothing sets it
	 * back to true, so the error repeats for every later validation of this object.
	 */
	private boolean isValidExpiryDate = true;
	@SuppressWarnings("unused")
	private boolean useNullExpiryDateValidation = false;
	
	/**
	 * Both backing objects must exist before init() runs and before any setter is called, because
	 * every setter writes straight into one of them.
	 */
	public DWLInternalTxnBObj() throws Exception {
		super();
		internalTransactionTypeBObj = new InternalTransactionTypeBObj();
		eObjBusInternalTxn = new DWLEObjBusInternalTxn();
		init();
	}

	/**
	 * Every String setter follows the same pattern: the map keeps the text exactly as given, while
	 * the backing object gets null for blank text. For example, "" leaves "" in the map and null
	 * in the entity.
	 */
	public void setBusInternalTxnId(String busInternalTxnId){
		metaDataMap.put("BusInternalTxnId", busInternalTxnId);
		if(!StringUtils.isNonBlank(busInternalTxnId))
		  busInternalTxnId = null;
		eObjBusInternalTxn.setBusInternalTxnId(DWLFunctionUtils.getLongFromString(busInternalTxnId));		
	}
	
	public String getBusInternalTxnId(){
		return DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getBusInternalTxnId());
	}
	
    /**
     * The Timestamp overload puts the string form of the timestamp in the map, so the map holds
     * text for both overloads.
     */
    public void setBusinessInternalTxLastUpdateDate(Timestamp lastUpdateDate) {

        metaDataMap.put("BusinessInternalTxLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
        eObjBusInternalTxn.setLastUpdateDt(lastUpdateDate);

    }
	
	/**
	 * Unlike the internal last-update date, this value is parsed into a Timestamp before it is
	 * stored in the link entity.
	 */
	public void setBusinessInternalTxLastUpdateDate(String lastUpdateDate) throws Exception{
		metaDataMap.put("BusinessInternalTxLastUpdateDate", lastUpdateDate);
		if(!StringUtils.isNonBlank(lastUpdateDate))
			lastUpdateDate = null;
		eObjBusInternalTxn.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}
	
	public String getBusinessInternalTxLastUpdateDate(){
		return DWLFunctionUtils.getStringFromTimestamp(eObjBusInternalTxn.getLastUpdateDt());
	}
	
	/**
	 * The indicator is upper-cased before it is stored, so "y" becomes "Y" in both the map and the
	 * entity; null passes through as null.
	 */
	public void setBusinessInternalTxLogIndicator(String businessInternalTxLogIndicator){
		businessInternalTxLogIndicator = businessInternalTxLogIndicator==null ? businessInternalTxLogIndicator : businessInternalTxLogIndicator.toUpperCase();
		metaDataMap.put("BusinessInternalTxLogIndicator", businessInternalTxLogIndicator);
		if(!StringUtils.isNonBlank(businessInternalTxLogIndicator))
			businessInternalTxLogIndicator = null;
		eObjBusInternalTxn.setInternalTxLogIndicator(businessInternalTxLogIndicator);
	}
	public String getBusinessInternalTxLogIndicator(){
		return eObjBusInternalTxn.getInternalTxLogIndicator();
	}
	
	/**
	 * The business transaction type code is stored as a Long in the entity, and the getter turns
	 * it back into a string.
	 */
	public void setBusinessTxType(String businessTxType){
		metaDataMap.put("BusinessTxType", businessTxType);
		if(!StringUtils.isNonBlank(businessTxType))
			businessTxType = null;
		eObjBusInternalTxn.setBusinessTxType(DWLFunctionUtils.getLongFromString(businessTxType));
	}
	
	public String getBusinessTxType(){
		return DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getBusinessTxType());
	}
	
	/**
	 * Blank text is stored as null here, so level-2 validation treats a blank value the same as a
	 * missing one.
	 */
	public void setBusinessTxValue(String businessTxValue){
		metaDataMap.put("BusinessTxValue", businessTxValue);
		if(!StringUtils.isNonBlank(businessTxValue))
			businessTxValue = null;
		this.businessTxValue = businessTxValue;
	}

	public String getBusinessTxValue(){
		return businessTxValue;
	}
	
	/**
	 * Replacing the entity makes the map stale, so the flag forces the next refreshMap to rebuild
	 * it.
	 */
	public void setEObjBusInternalTxn(DWLEObjBusInternalTxn eObj)
	  {
		bRequireMapRefresh = true;
		eObjBusInternalTxn = eObj;
	  }
	  
	/**
	 * The getter also sets the refresh flag, because the caller may change the returned entity
	 * without going through these setters.
	 */
	public DWLEObjBusInternalTxn getEObjBusInternalTxn()
	  {
		bRequireMapRefresh = true;
		return eObjBusInternalTxn;
	  }
	
	/**
	 * On first access the code-type object gets this object's control if it has none of its own,
	 * and the refresh flag is set because the caller may change it.
	 */
	public CodeTypeBObj getInternalTransactionTypeBObj() {
		bRequireMapRefresh = true;

		if(internalTransactionTypeBObj.getControl() == null){
			internalTransactionTypeBObj.setControl(getControl());
		}
		
		return internalTransactionTypeBObj;
	}

	/**
	 * The argument must be an InternalTransactionTypeBObj, or the cast throws ClassCastException.
	 */
	public void setInternalTransactionTypeBObj(CodeTypeBObj bobj) {
		bRequireMapRefresh = true;
		internalTransactionTypeBObj = (InternalTransactionTypeBObj)bobj;
	}
	
	/**
	 * A null Timestamp is passed through the string conversion and stored as the expiry value; no
	 * date check is made on this path.
	 */
	public void setExpiryDate(Timestamp expiryDate) throws Exception{
		metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
		internalTransactionTypeBObj.setexpiry_dt(DWLFunctionUtils.getStringFromTimestamp(expiryDate));
	}

	/**
	 * There are three outcomes. Blank or null text clears the expiry date. Text that passes
	 * DWLDateValidator is stored, and the map then holds the value read back from the code-type
	 * object. Invalid text with internal validation enabled clears the expiry date, puts "" in the
	 * map and marks the object invalid. With validation disabled, invalid text stays only in the
	 * map and the code-type object keeps its previous expiry.
	 */
	public void setExpiryDate(String expiryDate) throws Exception {		
		metaDataMap.put("ExpiryDate", expiryDate);
		if(expiryDate!=null && !expiryDate.equals("")) {
			if(DWLDateValidator.validates(expiryDate)) {			
				internalTransactionTypeBObj.setexpiry_dt(expiryDate);
				metaDataMap.put("ExpiryDate", getExpiryDate());
			}
			else {
				if(Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()){
					isValidExpiryDate = false;
					if(metaDataMap.get("ExpiryDate")!=null) {
						metaDataMap.put("ExpiryDate", "");
					}
					internalTransactionTypeBObj.setexpiry_dt(null);
				}
			}
		}
		else {
			expiryDate = null;
			internalTransactionTypeBObj.setexpiry_dt(null);
			useNullExpiryDateValidation = true;
		}
	}
	
	public String getExpiryDate(){
		return internalTransactionTypeBObj.getexpiry_dt();
	}
	
	/**
	 * The component type code is stored as text; level-2 validation checks it against the
	 * ComponentType code table only when it is non-blank.
	 */
	public void setComponentTypeId(String componentTypeId){
		metaDataMap.put("ComponentTypeId", componentTypeId);
		if(!StringUtils.isNonBlank(componentTypeId))
			componentTypeId = null;
		internalTransactionTypeBObj.setcomponent_tp_cd(componentTypeId);
	}
	
	public String getComponentTypeId(){
		return internalTransactionTypeBObj.getcomponent_tp_cd();
	}
	
	/**
	 * The parent type is optional; parentErrorReasonCode checks it only when it is non-blank.
	 */
	public void setParentInternalTxType(String parentInternalTxType){
		metaDataMap.put("ParentInternalTxType", parentInternalTxType);
		if(!StringUtils.isNonBlank(parentInternalTxType))
			parentInternalTxType = null;
		internalTransactionTypeBObj.setparent_internal_bus_tx_tp(parentInternalTxType);
	}
	
	public String getParentInternalTxType(){
		return internalTransactionTypeBObj.getparent_internal_bus_tx_tp();
	}

	public void setInternalTxDescription(String internalTxDescription){
		metaDataMap.put("InternalTxDescription", internalTxDescription);
		if(!StringUtils.isNonBlank(internalTxDescription))
			internalTxDescription = null;
		internalTransactionTypeBObj.setdescription(internalTxDescription);
	}

	public String getInternalTxDescription(){
		return internalTransactionTypeBObj.getdescription();
	}
	
	/**
	 * The internal last-update date is stored as text on the code-type object, with no parsing,
	 * unlike the business last-update date.
	 */
	public void setInternalTxLastUpdateDate(Timestamp lastUpdateDate) throws Exception{
		metaDataMap.put("InternalTxLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		internalTransactionTypeBObj.setlast_update_dt(DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
	}

	public void setInternalTxLastUpdateDate(String lastUpdateDate) throws Exception{
		metaDataMap.put("InternalTxLastUpdateDate", lastUpdateDate);
		if(!StringUtils.isNonBlank(lastUpdateDate))
			lastUpdateDate = null;
		internalTransactionTypeBObj.setlast_update_dt(lastUpdateDate);
	}

	public String getInternalTxLastUpdateDate(){
		return internalTransactionTypeBObj.getlast_update_dt();
	}
	
	/**
	 * This one value goes into both backing objects. The code-type object takes it as text and the
	 * link entity takes it as a Long. getInternalTxType reads the code-type side, while validation
	 * tests the entity side for null.
	 */
	public void setInternalTxType(String internalTxType){
		metaDataMap.put("InternalTxType", internalTxType);
		if(!StringUtils.isNonBlank(internalTxType))
			internalTxType = null;
		internalTransactionTypeBObj.settp_cd(internalTxType);
		eObjBusInternalTxn.setInternalBusTxType(DWLFunctionUtils.getLongFromString(internalTxType));
	}
	
	public String getInternalTxType(){
		return internalTransactionTypeBObj.gettp_cd();
	}
	
	/**
	 * The internal transaction value is the type's name; validation uses it to look up the type
	 * code, or compares it with the name stored for the code.
	 */
	public void setInternalTxValue(String internalTxValue){
		metaDataMap.put("InternalTxValue", internalTxValue);
		if(!StringUtils.isNonBlank(internalTxValue))
			internalTxValue = null;
		internalTransactionTypeBObj.setname(internalTxValue);
	}
	
	public String getInternalTxValue(){
		return internalTransactionTypeBObj.getname();
	}


	/**
	 * When the flag is set, every key is rebuilt from the getters. Raw text that setters put in
	 * the map is then replaced by the stored form; for example, a blank BusinessTxType that was
	 * kept as "" becomes null. The flag is then cleared, so later calls do nothing until something
	 * sets it again.
	 */
	@Override
	public void refreshMap() {		
		if(bRequireMapRefresh) {
	
			metaDataMap.put("InternalTxType", getInternalTxType());
			metaDataMap.put("InternalTxValue", getInternalTxValue());
			metaDataMap.put("InternalTxDescription", getInternalTxDescription());
			metaDataMap.put("BusinessTxType", getBusinessTxType());
			metaDataMap.put("BusinessTxValue", getBusinessTxValue());
			metaDataMap.put("BusInternalTxnId", getBusInternalTxnId());
			
			metaDataMap.put("ExpiryDate", getExpiryDate());
			metaDataMap.put("ComponentTypeId", getComponentTypeId());
			metaDataMap.put("ParentInternalTxType", getParentInternalTxType());
			metaDataMap.put("InternalTxLastUpdateDate", getInternalTxLastUpdateDate());
			metaDataMap.put("BusinessInternalTxLastUpdateDate", getBusinessInternalTxLastUpdateDate());
			metaDataMap.put("BusinessInternalTxLogIndicator", getBusinessInternalTxLogIndicator());
			metaDataMap.put("BusinessInternalTxnHistActionCode", getBusinessInternalTxnHistActionCode());
			metaDataMap.put("BusinessInternalTxnHistCreateDate", getBusinessInternalTxnHistCreateDate());
			metaDataMap.put("BusinessInternalTxnHistCreatedBy", getBusinessInternalTxnHistCreatedBy());
			metaDataMap.put("BusinessInternalTxnHistEndDate", getBusinessInternalTxnHistEndDate());
			metaDataMap.put("BusinessInternalTxnHistoryIdPK", getBusinessInternalTxnHistoryIdPK());
			metaDataMap.put("InternalTxnHistActionCode", getInternalTxnHistActionCode());
			metaDataMap.put("InternalTxnHistCreateDate", getInternalTxnHistCreateDate());
			metaDataMap.put("InternalTxnHistCreatedBy", getInternalTxnHistCreatedBy());
			metaDataMap.put("InternalTxnHistEndDate", getInternalTxnHistEndDate());
			metaDataMap.put("InternalTxnHistTypeCode", getInternalTxnHistTypeCode());
			bRequireMapRefresh = false;
		}
		
	}


	/**
	 * Levels other than 1 and 2 return the status unchanged. Level 2 checks the code tables before
	 * the business key, so the key search runs with any business type code already filled in from
	 * its value.
	 */
	@Override
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		
		if (level == 1) {
			status = super.validateAdd(level, status);
			status = getValidationStatus(level, status);
		}
		
		if (level == 2) {
			status = super.validateAdd(level, status);
			status = getValidationStatus(level, status);
			status = validateBusinessKey(new BusinessKeyValidationContext(this,status,BusinessKeyValidationType.ADD));
		}
		
		return status;
	}

	/**
	 * The parent check and assignBeforeImageValues run for every level before the level-specific
	 * checks. At level 2 the business key is checked before the code tables, which is the reverse
	 * of validateAdd.
	 */
	@Override
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		assignBeforeImageValues(metaDataMap);
		
		if (level == 1) {
			// An update must name an existing link by id; without one it gets reason 18701.
			if(eObjBusInternalTxn.getBusInternalTxnId() == null){
				DWLError error = new DWLError();
				error.setComponentType(Long.valueOf("4011"));
				error.setReasonCode(Long.valueOf("18701"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
			
			// Both last-update dates are required on update. Each missing one adds its own error
			// with reason 20, so missing both adds two errors.
			if(!StringUtils.isNonBlank(getBusinessInternalTxLastUpdateDate())){
				DWLError error = new DWLError();
				error.setComponentType(Long.valueOf("4011"));
				error.setReasonCode(Long.valueOf("20"));
				error.setErrorType("FVERR");
				status.addError(error);
			}

			if(!StringUtils.isNonBlank(getInternalTxLastUpdateDate())){
				DWLError error = new DWLError();
				error.setComponentType(Long.valueOf("4011"));
				error.setReasonCode(Long.valueOf("20"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
			
			status = getValidationStatus(level, status);
		}
		
		if (level == 2) {
			status = validateBusinessKey(new BusinessKeyValidationContext(this,status,BusinessKeyValidationType.UPDATE));
			status = getValidationStatus(level, status);
		}
		
		return status;
	}
	
	/**
	 * The custom checks run only when the context carries a CustomValidation property. The method
	 * returns the context's status, not the local status variable.
	 */
	@Override
	public DWLStatus validateBusinessKey(BusinessKeyValidationContext validationContext) throws DWLBaseException, Exception {
		
		DWLStatus status = super.validateBusinessKey(validationContext);
		
		if(validationContext.getProperty("CustomValidation") != null){
			
			switch(validationContext.getValidationType())
			{
				case ADD:
				{
					IDWLTransactionMetadataComponent dwlAdminMetadataComponent = (IDWLTransactionMetadataComponent)
							DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
					String StatusObjectActive = "ACTIVE";
					// This fetches every ACTIVE link for the same business transaction type and
					// compares business keys with each one. The loop stops at the first match, so
					// at most one duplicate error (reason 101) is added.
					Vector vecInternalBusinessTxn = dwlAdminMetadataComponent.getAllBusinessInternalTxns(getBusinessTxType(),
							StatusObjectActive, "0", getControl());
					if(vecInternalBusinessTxn!=null)
						for(int i = 0; i < vecInternalBusinessTxn.size();i++)
						{
							if(isBusinessKeySame((DWLInternalTxnBObj) vecInternalBusinessTxn.elementAt(i)))
							{
								DWLError error = new DWLError();
								error.setComponentType(Long.valueOf("4011"));
								error.setReasonCode(new Long("101"));
								error.setErrorType("FVERR");
								status.addError(error);
								break;
							}
						}
					break;
				}
				case UPDATE:
					// On update, the key check is handed to the inherited
					// preUpdateBusinessKeyValidation with these code and reason arguments.
					preUpdateBusinessKeyValidation(this,"73",
							"4011","11908",status);
					break;
				case GENERAL:
					break;
			}
		}
		
		return validationContext.getStatus();
	}

	/**
	 * View validation runs the same level-1 or level-2 field checks as add, with no business key
	 * or update checks.
	 */
	@Override
	public DWLStatus validateView(int level, DWLStatus status) throws Exception {

		status = super.validateView(level, status);
		status = getValidationStatus(level, status);
		
		return status;
	}
	
	/**
	 * The indicator is compared case-insensitively with each entry of the inherited
	 * YesOrNoIndValues. The caller calls this only when the indicator is non-empty, because a null
	 * indicator would throw on equalsIgnoreCase.
	 */
	private boolean isTAILLogIndValid() {
		
		String codeTypeInd = getBusinessInternalTxLogIndicator();
		for (int i = 0; i < YesOrNoIndValues.length; i++) {
			if (codeTypeInd.equalsIgnoreCase(YesOrNoIndValues[i])) {
				return true;				
			}
		}
		return false;
	}
	
	/**
	 * Returns null when no parent is given or no problem is found. It returns "49113" when the
	 * parent equals the type (ignoring case) or the parent code is not in CdInternalTxnType. It
	 * returns "49114" when the type shows up among the parent's ancestors, which would close a
	 * loop.
	 */
	private String parentErrorReasonCode() throws Exception{
		String errorReasonCode = null;
		String sql;
		
		if (!StringUtils.isNonBlank(getParentInternalTxType())) { //parent tx type is not a Mandatory field.
			return errorReasonCode;
		}
    	String type = getInternalTxType();
		String parentType = getParentInternalTxType();
		if (parentType.equalsIgnoreCase(type)) { 		//parent type value and type value are same.
			errorReasonCode = "49113";
			return errorReasonCode;
		}
		CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
		InternalTransactionTypeBObj eObjInternalTxnTp = (InternalTransactionTypeBObj) codeTypeCompHelper
		.getCodeTypeByCode("CdInternalTxnTp", null, parentType,
				getControl());
		if (eObjInternalTxnTp == null) {	//parent type value does not exist in database.
			errorReasonCode = "49113";
			return errorReasonCode;
		}
		QueryConnection connection = DataManager.getInstance()
		.getQueryConnection();
		Object input[] = new Object[1]; 	//recursive query over the parent hierarchy, using a common table expression
		// The recursive query starts from the parent's name, trimmed, rather than from its code,
		// so the code is resolved to a record first.
		input[0] = eObjInternalTxnTp.getname().trim();

		// The seed row is the parent's own record, with its parent code at level 1. Each recursive
		// step joins the row whose code equals the previous ancestor code, climbing one level up.
		// Rows whose ancestor code is null (the top of the chain) are left out of the result.
		sql = "WITH "
			+ "ENTITYSUPERTYPE(ANCESTOR_TXN_TP_CD, ANCESTOR_TXN_NAME, ALEVEL) AS ("
			+ "SELECT PARENT_INTERNAL_BUS_TX_TP, NAME, 1 FROM CDINTERNALTXNTP WHERE NAME = ? "
			+ "UNION ALL SELECT PARENT_INTERNAL_BUS_TX_TP, NAME, ENTITYSUPERTYPE.ALEVEL+1 FROM CDINTERNALTXNTP, ENTITYSUPERTYPE "
			+ "WHERE ENTITYSUPERTYPE.ANCESTOR_TXN_TP_CD = CDINTERNALTXNTP.INTERNAL_BUS_TX_TP) "
			+ "SELECT * FROM ENTITYSUPERTYPE WHERE ANCESTOR_TXN_TP_CD IS NOT NULL";
		// The finally block closes the connection even when a cycle is found and the method
		// returns from inside the loop.
		try {
			ResultSet rs = connection.queryResults(sql, input);
			String ancestor_txn_tp_cd;
			while (rs.next()) {
				ancestor_txn_tp_cd = rs.getString("ANCESTOR_TXN_TP_CD");
				// Example: the type is 5 and the parent is 7, whose own parent is 5. The first
				// result row carries ancestor code 5, which equals the type, so the method returns
				// "49114". The type can be null when only a value was given and its lookup failed,
				// so it is tested before the comparison.
				if (type != null && type.equals(ancestor_txn_tp_cd)) {
					errorReasonCode = "49114";
					return errorReasonCode;
				}
			}
		} finally {
			connection.close();
		}
		return errorReasonCode;
	}
	
	/**
	 * Validates the internal and business transaction types for the given level
	 * and adds any errors to the status.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception{
		// Each check appends its own error to the status and validation continues, so one call can
		// report several errors. The lookups may also fill in a missing type code or value on this
		// object.
		CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

		if (level == 1) {
			
			//verify that value in LogInd field is valid.
			if(!DWLFunctionUtils.isEmpty(eObjBusInternalTxn.getInternalTxLogIndicator()))
				if (!isTAILLogIndValid()){
					DWLError error = new DWLError();
					error.setComponentType(Long.valueOf("4011"));
					error.setReasonCode(Long.valueOf("18501"));
					error.setErrorType("FVERR");
					status.addError(error);
				}

			//ExpiryDate only allows proper date and empty string values
			if(!isValidExpiryDate) {
				DWLError error = new DWLError();
				error.setComponentType(Long.valueOf("4011"));
				error.setReasonCode(Long.valueOf("12011"));
				error.setErrorType("FVERR");
				status.addError(error);
			} 
			
			// There are four cases, based on whether the internal type code (in the entity) and
			// the value (the name) are present. With neither, reason 18801 is added. With only the
			// code, the code must be ACTIVE and its name is copied in. With only the value, the
			// matching code is copied into both backing objects. With both, the two must refer to
			// the same record.
			if(eObjBusInternalTxn.getInternalBusTxType() == null && !StringUtils.isNonBlank(getInternalTxValue())){
				DWLError error = new DWLError();
				error.setComponentType(Long.valueOf("4011"));
				error.setReasonCode(Long.valueOf("18801"));
				error.setErrorType("FVERR");
				status.addError(error);
			}else if(eObjBusInternalTxn.getInternalBusTxType() != null && !StringUtils.isNonBlank(getInternalTxValue())){
				//using id, search for the type and set the type value
				if(!codeTypeCompHelper.isCodeValid("CdInternalTxnTp", null, 
						DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getInternalBusTxType()), "ACTIVE", getControl())){
					DWLError error = new DWLError();
					error.setComponentType(Long.valueOf("4011"));
					error.setReasonCode(Long.valueOf("18901"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
				else{
					InternalTransactionTypeBObj cdInternalTxTypeEObj = (InternalTransactionTypeBObj)codeTypeCompHelper.getCodeTypeByCode("CdInternalTxnTp", null, 
							DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getInternalBusTxType()), getControl());
					if(cdInternalTxTypeEObj != null)
						setInternalTxValue(cdInternalTxTypeEObj.getname());
				}
			}else if(eObjBusInternalTxn.getInternalBusTxType() == null && StringUtils.isNonBlank(getInternalTxValue())){
					//using value, search for the type and set the type
					InternalTransactionTypeBObj cdInternalTxTypeEObj = (InternalTransactionTypeBObj)codeTypeCompHelper.getCodeTypeByValue("CdInternalTxnTp", null, 
							getInternalTxValue(), getControl());
					if(cdInternalTxTypeEObj != null)
						setInternalTxType(cdInternalTxTypeEObj.gettp_cd());
					else{
						DWLError error = new DWLError();
						error.setComponentType(Long.valueOf("4011"));
						error.setReasonCode(Long.valueOf("18901"));
						error.setErrorType("FVERR");
						status.addError(error);
					}
			}else if(eObjBusInternalTxn.getInternalBusTxType() != null && StringUtils.isNonBlank(getInternalTxValue())){
				//search corresponding codes using type and value
				//These codes must match
				InternalTransactionTypeBObj eObjInternalTxnTpByType = (InternalTransactionTypeBObj)codeTypeCompHelper
				.getCodeTypeByCode("CdInternalTxnTp", null, DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getInternalBusTxType()), getControl());
				InternalTransactionTypeBObj eObjInternalTxnTpByName = (InternalTransactionTypeBObj)codeTypeCompHelper
				.getCodeTypeByValue("CdInternalTxnTp", null, getInternalTxValue(), getControl());				
				// An error is added when only one of the two lookups finds a record. It is also
				// added when both find records but the given value differs from the name stored
				// for the code (case-sensitive) or the two codes differ. For example, code 3 with
				// value "X", where code 3 is named "Y", fails. When neither lookup finds a record,
				// no error is added here.
				if((eObjInternalTxnTpByType != null && eObjInternalTxnTpByName == null) ||
						(eObjInternalTxnTpByType == null && eObjInternalTxnTpByName != null) ||
						(eObjInternalTxnTpByType != null && eObjInternalTxnTpByName != null && 
								(!getInternalTxValue().equals(eObjInternalTxnTpByType.getname()) ||
									!eObjInternalTxnTpByType.gettp_cd().equals(eObjInternalTxnTpByName.gettp_cd())
								)) 
							){
					DWLError error = new DWLError();
					error.setComponentType(Long.valueOf("4011"));
					error.setReasonCode(Long.valueOf("18901"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
			}
			
			
			//If the parent type is specified, verify that it differs from the type, is a valid code
			//and does not create a circular hierarchy.
			String errorReasonCode = parentErrorReasonCode();
			// The reason code string from parentErrorReasonCode is turned into a Long for the
			// error.
			if(errorReasonCode != null){
				DWLError error = new DWLError();
				error.setComponentType(Long.valueOf("4011"));
				error.setReasonCode(new Long(errorReasonCode));
				error.setErrorType("FVERR");
				status.addError(error);
			}
		}
		
		if (level == 2) {
			
			// The business transaction type follows the same four cases under reason 606. With
			// only the code, it must be ACTIVE and its name is copied into businessTxValue. With
			// only the value, the code is looked up by name. With both, the pair must be a valid
			// ACTIVE code/value combination.
			if(eObjBusInternalTxn.getBusinessTxType() == null && !StringUtils.isNonBlank(getBusinessTxValue())){
				
				DWLError error = new DWLError();
				error.setComponentType(Long.valueOf("4011"));
				error.setReasonCode(Long.valueOf("18101"));
				error.setErrorType("FVERR");
				status.addError(error);
				
			}else if(eObjBusInternalTxn.getBusinessTxType() != null && !StringUtils.isNonBlank(getBusinessTxValue())){
				
				if(!codeTypeCompHelper.isCodeValid("CdBusinessTxTp", null, getBusinessTxType(), "ACTIVE", getControl())){
					DWLError error = new DWLError();
					error.setComponentType(Long.valueOf("4011"));
					error.setReasonCode(Long.valueOf("606"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
				else{
					
					BusinessTransactionTypeBObj cdBusinessTxTypeEObj = (BusinessTransactionTypeBObj)codeTypeCompHelper.getCodeTypeByCode("CdBusinessTxTp", null, 
							getBusinessTxType(), getControl());
					if(cdBusinessTxTypeEObj != null)
						setBusinessTxValue(cdBusinessTxTypeEObj.getname());
				}
				
			}else if(eObjBusInternalTxn.getBusinessTxType() == null && StringUtils.isNonBlank(getBusinessTxValue())){
				
					BusinessTransactionTypeBObj cdBusinessTxTypeEObj = (BusinessTransactionTypeBObj)codeTypeCompHelper.getCodeTypeByValue("CdBusinessTxTp", null, 
							getBusinessTxValue(), getControl());
					if(cdBusinessTxTypeEObj != null)
						setBusinessTxType(cdBusinessTxTypeEObj.gettp_cd());
					else{
						DWLError error = new DWLError();
						error.setComponentType(Long.valueOf("4011"));
						error.setReasonCode(Long.valueOf("606"));
						error.setErrorType("FVERR");
						status.addError(error);
					}
					
			}
			else if(eObjBusInternalTxn.getBusinessTxType() != null && StringUtils.isNonBlank(getBusinessTxValue())){
				
				if(!codeTypeCompHelper.isCodeValuePairValid("CdBusinessTxTp", null, getBusinessTxType(), new String[]{getBusinessTxValue()}, "ACTIVE", getControl())){
					DWLError error = new DWLError();
					error.setComponentType(Long.valueOf("4011"));
					error.setReasonCode(Long.valueOf("606"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
			}
			
				// The component type is optional. When it is given it must exist in the
				// ComponentType table; this lookup takes no status filter, unlike the ACTIVE
				// checks above.
				if(internalTransactionTypeBObj.getcomponent_tp_cd() != null && StringUtils.isNonBlank(internalTransactionTypeBObj.getcomponent_tp_cd()))
					{
					ComponentTypeBObj componentTypeEObj = (ComponentTypeBObj)codeTypeCompHelper.getCodeTypeByCode("ComponentType", null, getComponentTypeId(),getControl());
					if(componentTypeEObj == null){
						DWLError error = new DWLError();
						error.setComponentType(Long.valueOf("4011"));
						error.setReasonCode(Long.valueOf("18902"));
						error.setErrorType("FVERR");
						status.addError(error);
					}
				}
					
		}
		return status;
		
	}	
	

	/**
	 * Seeds the map with every key set to null, so the full key set exists before any setter runs.
	 * This key list must stay the same as the one in refreshMap.
	 */
	private void init(){
		  //map elements should be set up for add
		  metaDataMap.put("InternalTxType", null);
		  metaDataMap.put("InternalTxValue", null);
		  metaDataMap.put("InternalTxDescription", null);
		  metaDataMap.put("BusinessTxType", null);
		  metaDataMap.put("BusinessTxValue", null);
		  metaDataMap.put("BusInternalTxnId", null);
		  
		  metaDataMap.put("ExpiryDate", null);
		  metaDataMap.put("ComponentTypeId", null);
		  metaDataMap.put("ParentInternalTxType", null);
		  metaDataMap.put("InternalTxLastUpdateDate", null);
		  metaDataMap.put("BusinessInternalTxLastUpdateDate", null);
		  metaDataMap.put("BusinessInternalTxLogIndicator", null);
		  metaDataMap.put("BusinessInternalTxnHistActionCode", null);
		  metaDataMap.put("BusinessInternalTxnHistCreateDate", null);
		  metaDataMap.put("BusinessInternalTxnHistCreatedBy", null);
		  metaDataMap.put("BusinessInternalTxnHistEndDate", null);
		  metaDataMap.put("BusinessInternalTxnHistoryIdPK", null);
		  metaDataMap.put("InternalTxnHistActionCode", null);
		  metaDataMap.put("InternalTxnHistCreateDate", null);
		  metaDataMap.put("InternalTxnHistCreatedBy", null);
		  metaDataMap.put("InternalTxnHistEndDate", null);
		  metaDataMap.put("InternalTxnHistTypeCode", null);
		  
	}
	
	/**
	 * Loads the stored link with this object's id as the before image for an update. If the
	 * metadata component cannot be created, the error is logged and kept as the cause. If it
	 * cannot be created or no stored record is found, a DWLUpdateException is raised through
	 * DWLExceptionUtils with type UPDERR and reason 10201.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		IDWLTransactionMetadataComponent comp = null;
		Exception ex = null;
		try {
			comp = (IDWLTransactionMetadataComponent) DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		
		if (ex == null) {
			setBeforeImage(comp.getBusinessInternalTxn(getBusInternalTxnId(), getControl()));
		}
		
		if (ex != null || BeforeImage() == null) {			
			DWLUpdateException dwlEx = null;
			if (ex != null) {
				dwlEx = new DWLUpdateException(ex.getMessage());
			} else {
				dwlEx = new DWLUpdateException();
			}
			DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "10201", getControl());
		} 
	}
	
	/**
	 * The business history getters read the link entity and turn its timestamps and ids into
	 * strings.
	 */
	public String getBusinessInternalTxnHistActionCode(){
		return eObjBusInternalTxn.getHistActionCode();
	}
	
	public String getBusinessInternalTxnHistCreateDate(){
		return DWLFunctionUtils.getStringFromTimestamp(eObjBusInternalTxn.getHistCreateDt());
	}
	
	public String getBusinessInternalTxnHistCreatedBy(){
		return eObjBusInternalTxn.getHistCreatedBy();
	}
	
	public String getBusinessInternalTxnHistEndDate(){
		return DWLFunctionUtils.getStringFromTimestamp(eObjBusInternalTxn.getHistEndDt());
	}
	
	public String getBusinessInternalTxnHistoryIdPK(){
		return DWLFunctionUtils.getStringFromLong(eObjBusInternalTxn.getHistoryIdPK());
	}
	
	/**
	 * The history setters test only for null or "" rather than blank text, so whitespace-only
	 * input such as "  " reaches the backing object unchanged.
	 */
	public void setBusinessInternalTxnHistActionCode(String histActionCode){
		metaDataMap.put("BusinessInternalTxnHistActionCode", histActionCode);
		if(histActionCode==null||histActionCode.equals(""))
			histActionCode = null;
		eObjBusInternalTxn.setHistActionCode(histActionCode);
	}
	
	public void setBusinessInternalTxnHistCreateDate(String histCreateDate){
		metaDataMap.put("BusinessInternalTxnHistCreateDate", histCreateDate);
		if(histCreateDate==null||histCreateDate.equals(""))
			histCreateDate = null;
		eObjBusInternalTxn.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
	}
	
	public void setBusinessInternalTxnHistCreatedBy(String histCreatedBy){
		metaDataMap.put("BusinessInternalTxnHistCreatedBy", histCreatedBy);
		if(histCreatedBy==null||histCreatedBy.equals(""))
			histCreatedBy = null;
		eObjBusInternalTxn.setHistCreatedBy(histCreatedBy);
	}
	
	public void setBusinessInternalTxnHistEndDate(String histEndDate){
		metaDataMap.put("BusinessInternalTxnHistEndDate", histEndDate);
		if(histEndDate==null||histEndDate.equals(""))
			histEndDate = null;
		eObjBusInternalTxn.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
	}
	
	public void setBusinessInternalTxnHistoryIdPK(String historyId){
		metaDataMap.put("BusinessInternalTxnHistoryIdPK", historyId);
		if(historyId==null||historyId.equals(""))
			historyId = null;
		eObjBusInternalTxn.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
	}
	
	/**
	 * The internal history fields live on the code-type object as strings, so these getters return
	 * them as stored, with no conversion.
	 */
	public String getInternalTxnHistActionCode(){
		return internalTransactionTypeBObj.getHistActionCode();
	}
	
	public String getInternalTxnHistCreateDate(){
		return internalTransactionTypeBObj.getHistCreateDate();
	}
	
	public String getInternalTxnHistCreatedBy(){
		return internalTransactionTypeBObj.getHistCreatedBy();
	}
	
	public String getInternalTxnHistEndDate(){
		return internalTransactionTypeBObj.getHistEndDate();
	}
	
	public String getInternalTxnHistTypeCode(){
		return internalTransactionTypeBObj.getHistTypeCode();
	}
	
	public void setInternalTxnHistActionCode(String histActionCode){
		metaDataMap.put("InternalTxnHistActionCode", histActionCode);
		if(histActionCode==null||histActionCode.equals(""))
			histActionCode = null;
		internalTransactionTypeBObj.setHistActionCode(histActionCode);
	}
	
	public void setInternalTxnHistCreateDate(String histCreateDate){
		metaDataMap.put("InternalTxnHistCreateDate", histCreateDate);
		if(histCreateDate==null||histCreateDate.equals(""))
			histCreateDate = null;
		internalTransactionTypeBObj.setHistCreateDate(histCreateDate);
	}
	
	public void setInternalTxnHistCreatedBy(String histCreatedBy){
		metaDataMap.put("InternalTxnHistCreatedBy", histCreatedBy);
		if(histCreatedBy==null||histCreatedBy.equals(""))
			histCreatedBy = null;
		internalTransactionTypeBObj.setHistCreatedBy(histCreatedBy);
	}
	
	public void setInternalTxnHistEndDate(String histEndDate){
		metaDataMap.put("InternalTxnHistEndDate", histEndDate);
		if(histEndDate==null||histEndDate.equals(""))
			histEndDate = null;
		internalTransactionTypeBObj.setHistEndDate(histEndDate);
	}
	
	/**
	 * Despite the parameter name, the value is stored as the internal history type code, both in
	 * the map and on the code-type object.
	 */
	public void setInternalTxnHistTypeCode(String historyId){
		metaDataMap.put("InternalTxnHistTypeCode", historyId);
		if(historyId==null||historyId.equals(""))
			historyId = null;
		internalTransactionTypeBObj.setHistTypeCode(historyId);
	}
}
