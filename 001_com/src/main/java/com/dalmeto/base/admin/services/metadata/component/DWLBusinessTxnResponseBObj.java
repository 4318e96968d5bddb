/*
 * Business object of a business transaction response. It wraps one request/response entity with
 * the indicator fixed to O, plus a business transaction value held in a field of its own. Every
 * element setter records the raw value in the inherited metaDataMap and a normalised value, null
 * when blank, in the entity; refreshMap copies the entity back into the map after the entity is
 * replaced or handed out. Updates load the stored response in populateBeforeImage and merge it in
 * validateUpdate. Level 2 validation resolves the business transaction type code and value against
 * each other and checks the metadata group.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjBusinessTxReqRes;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.BusinessTransactionTypeBObj;

import java.sql.Timestamp;

/**
 * A response of a business transaction: a BUSINESSTXREQRESP row with REQ_RESP_IND 'O', naming the
 * metadata group (application and group name) the transaction answers with.
 */
public class DWLBusinessTxnResponseBObj extends DWLAdminCommon {

	/** The DWLEObjBusinessTxReqRes. */
	protected DWLEObjBusinessTxReqRes eObjBusinessTxReqRes = new DWLEObjBusinessTxReqRes();

	/** The DWLVGroupBObj vGroupBObj. */
	private DWLVGroupBObj vGroupBObj;

	/** The businessTxValue. */
	private String businessTxValue;

	public DWLBusinessTxnResponseBObj() {
		// Set before init and never changed by a setter of this class, so every entity built here
		// carries O; setEObjBusinessTxReqRes can still replace the entity with another one.
		eObjBusinessTxReqRes.setRequestResponseIndicator("O");
		init();
	}

	public void setApplication(String application) {
		metaDataMap.put("Application", application);
		// Blank input becomes null in the entity while the map keeps what was sent; the other
		// element setters follow the same pattern.
		if (!StringUtils.isNonBlank(application)) {
			application = null;
		}
		eObjBusinessTxReqRes.setApplication(application);
	}

	public String getApplication() {
		return eObjBusinessTxReqRes.getApplication();
	}

	public void setGroupName(String groupName) {
		metaDataMap.put("GroupName", groupName);
		if (!StringUtils.isNonBlank(groupName)) {
			groupName = null;
		}
		eObjBusinessTxReqRes.setGroupName(groupName);
	}

	public String getGroupName() {
		return eObjBusinessTxReqRes.getGroupName();
	}

	public void setBusinessTxRespIdPK(String businessTxRespIdPK) {
		metaDataMap.put("BusinessTxRespIdPK", businessTxRespIdPK);
		if (!StringUtils.isNonBlank(businessTxRespIdPK)) {
			businessTxRespIdPK = null;
		}
		eObjBusinessTxReqRes.setTxnReqResId(DWLFunctionUtils.getLongFromString(businessTxRespIdPK));
	}

	public String getBusinessTxRespIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjBusinessTxReqRes.getTxnReqResId());
	}

	public void setBusinessTxType(String businessTxType) {
		metaDataMap.put("BusinessTxType", businessTxType);
		if (!StringUtils.isNonBlank(businessTxType)) {
			businessTxType = null;
		}
		eObjBusinessTxReqRes.setBusinessTxType(DWLFunctionUtils.getLongFromString(businessTxType));
	}

	public String getBusinessTxType() {
		return DWLFunctionUtils.getStringFromLong(eObjBusinessTxReqRes.getBusinessTxType());
	}

	public void setBusinessTxValue(String businessTxValue) {
		metaDataMap.put("BusinessTxValue", businessTxValue);
		if (!StringUtils.isNonBlank(businessTxValue)) {
			businessTxValue = null;
		}
		// Kept in a field, not in the entity, so replacing the entity does not change it;
		// getValidationStatus can fill it from the type code.
		this.businessTxValue = businessTxValue;
	}

	public String getBusinessTxValue() {
		return businessTxValue;
	}

	/** Whether the transaction answers with a collection of the group ("Y") or one ("N"). */
	public void setCollectionIndicator(String collectionIndicator) {
		metaDataMap.put("CollectionIndicator", collectionIndicator);
		if (!StringUtils.isNonBlank(collectionIndicator)) {
			collectionIndicator = null;
		}
		eObjBusinessTxReqRes.setCollectionIndicator(collectionIndicator);
	}

	public String getCollectionIndicator() {
		return eObjBusinessTxReqRes.getCollectionIndicator();
	}

	public void setBusinessResponseLastUpdateDate(Timestamp lastUpdateDate) {
		// This overload stores the string form of the Timestamp in the map, which is the same form
		// that the string overload and refreshMap put there.
		metaDataMap.put("BusinessResponseLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjBusinessTxReqRes.setLastUpdateDt(lastUpdateDate);
	}

	public void setBusinessResponseLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("BusinessResponseLastUpdateDate", lastUpdateDate);
		if (!StringUtils.isNonBlank(lastUpdateDate)) {
			lastUpdateDate = null;
		}
		// Blank text is turned into null first, which clears the date rather than being parsed.
		eObjBusinessTxReqRes.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public String getBusinessResponseLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxReqRes.getLastUpdateDt());
	}

	public void setBusinessResponseLastUpdateUser(String lastUpdateUser) {
		metaDataMap.put("BusinessResponseLastUpdateUser", lastUpdateUser);
		if (!StringUtils.isNonBlank(lastUpdateUser)) {
			lastUpdateUser = null;
		}
		eObjBusinessTxReqRes.setLastUpdateUser(lastUpdateUser);
	}

	public String getBusinessResponseLastUpdateUser() {
		return eObjBusinessTxReqRes.getLastUpdateUser();
	}

	/** Not an element of the object; "O" for every response. */
	public String retrieveRequestResponseIndicator() {
		return eObjBusinessTxReqRes.getRequestResponseIndicator();
	}

	public void setEObjBusinessTxReqRes(DWLEObjBusinessTxReqRes eObj) {
		// The map is reloaded from the new entity on the next refreshMap; businessTxValue and the
		// group object are left unchanged.
		this.bRequireMapRefresh = true;
		eObjBusinessTxReqRes = eObj;
	}

	public DWLEObjBusinessTxReqRes getEObjBusinessTxReqRes() {
		// Raised because the caller may change the returned entity directly.
		bRequireMapRefresh = true;
		return this.eObjBusinessTxReqRes;
	}

	public void setVGroupBObj(DWLVGroupBObj groupBObj) {
		// The group object has no map key and is not refreshed with the other elements.
		this.vGroupBObj = groupBObj;
	}

	public DWLVGroupBObj getVGroupBObj() {
		return this.vGroupBObj;
	}

	public String getBusinessTxnResponseHistActionCode() {
		return eObjBusinessTxReqRes.getHistActionCode();
	}

	public void setBusinessTxnResponseHistActionCode(String histActionCode) {
		metaDataMap.put("BusinessTxnResponseHistActionCode", histActionCode);
		eObjBusinessTxReqRes.setHistActionCode(StringUtils.isNonBlank(histActionCode) ? histActionCode : null);
	}

	public String getBusinessTxnResponseHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxReqRes.getHistCreateDt());
	}

	public void setBusinessTxnResponseHistCreateDate(String histCreateDate) throws Exception {
		metaDataMap.put("BusinessTxnResponseHistCreateDate", histCreateDate);
		eObjBusinessTxReqRes.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(
				StringUtils.isNonBlank(histCreateDate) ? histCreateDate : null));
	}

	public String getBusinessTxnResponseHistCreatedBy() {
		return eObjBusinessTxReqRes.getHistCreatedBy();
	}

	public void setBusinessTxnResponseHistCreatedBy(String histCreatedBy) {
		metaDataMap.put("BusinessTxnResponseHistCreatedBy", histCreatedBy);
		eObjBusinessTxReqRes.setHistCreatedBy(StringUtils.isNonBlank(histCreatedBy) ? histCreatedBy : null);
	}

	public String getBusinessTxnResponseHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjBusinessTxReqRes.getHistEndDt());
	}

	public void setBusinessTxnResponseHistEndDate(String histEndDate) throws Exception {
		metaDataMap.put("BusinessTxnResponseHistEndDate", histEndDate);
		eObjBusinessTxReqRes.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(
				StringUtils.isNonBlank(histEndDate) ? histEndDate : null));
	}

	public String getBusinessTxnResponseHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjBusinessTxReqRes.getHistoryIdPK());
	}

	public void setBusinessTxnResponseHistoryIdPK(String historyId) {
		metaDataMap.put("BusinessTxnResponseHistoryIdPK", historyId);
		// Blank text becomes null before conversion, so a blank history id clears it.
		eObjBusinessTxReqRes.setHistoryIdPK(DWLFunctionUtils.getLongFromString(
				StringUtils.isNonBlank(historyId) ? historyId : null));
	}

	/**
	 * Loads the stored response of this id as the before image; an update of a response that does
	 * not exist fails with reason 10201.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		IDWLTransactionMetadataComponent comp = null;
		// A lookup failure is logged and kept here instead of thrown at once, so one exception
		// path below covers both a failed lookup and a missing response.
		Exception ex = null;
		try {
			comp = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		if (ex == null) {
			// Queried only when the component was obtained; the stored response found under this
			// object's id becomes the before image, or null when there is none.
			setBeforeImage(comp.getBusinessTxnResponse(this.getBusinessTxRespIdPK(), "0", this.getControl()));
		}
		if (ex != null || this.BeforeImage() == null) {
			// The update exception carries the lookup's message when the lookup failed and no
			// message when the response is simply missing; both cases are raised with reason
			// 10201.
			DWLUpdateException dwlEx = ex != null ? new DWLUpdateException(ex.getMessage()) : new DWLUpdateException();
			DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "10201",
					this.getControl());
		}
	}

	public void refreshMap() {
		// Runs only after the entity was replaced or handed out. Each key then takes the value the
		// getters derive from the entity, such as dates in string form, and the flag is cleared.
		if (bRequireMapRefresh) {
			metaDataMap.put("BusinessTxRespIdPK", getBusinessTxRespIdPK());
			metaDataMap.put("BusinessTxType", getBusinessTxType());
			metaDataMap.put("BusinessTxValue", getBusinessTxValue());
			metaDataMap.put("Application", getApplication());
			metaDataMap.put("GroupName", getGroupName());
			metaDataMap.put("CollectionIndicator", getCollectionIndicator());
			metaDataMap.put("BusinessResponseLastUpdateDate", getBusinessResponseLastUpdateDate());
			metaDataMap.put("BusinessResponseLastUpdateUser", getBusinessResponseLastUpdateUser());
			metaDataMap.put("BusinessTxnResponseHistActionCode", getBusinessTxnResponseHistActionCode());
			metaDataMap.put("BusinessTxnResponseHistCreateDate", getBusinessTxnResponseHistCreateDate());
			metaDataMap.put("BusinessTxnResponseHistCreatedBy", getBusinessTxnResponseHistCreatedBy());
			metaDataMap.put("BusinessTxnResponseHistEndDate", getBusinessTxnResponseHistEndDate());
			metaDataMap.put("BusinessTxnResponseHistoryIdPK", getBusinessTxnResponseHistoryIdPK());
			bRequireMapRefresh = false;
		}
	}

	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		// validateAdd and validateUpdate share getValidationStatus, which acts only at level 2.
		return getValidationStatus(level, status);
	}

	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		// The superclass update checks run first, before any stored values are merged in.
		status = super.validateUpdate(level, status);
		// the elements the request leaves out keep their stored values
		assignBeforeImageValues(metaDataMap);
		if (level == 1) {
			// an update names the stored response and the last update date it was read with
			if (eObjBusinessTxReqRes.getTxnReqResId() == null) {
				addError(status, "19001");
			}
			if (!StringUtils.isNonBlank(getBusinessResponseLastUpdateDate())) {
				addError(status, "20");
			}
		}
		return getValidationStatus(level, status);
	}

	/**
	 * Level 2: the business transaction type is required and must match its value; application
	 * and group name go together and, both given, must name an existing group.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		if (level != 2) {
			return status;
		}
		CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
		// There are four cases, depending on which of the type code and the value are given. With
		// neither, the error is 18101. With the code only, it must be an active CdBusinessTxTp
		// code, else 606, and the value is filled from its name. With the value only, the code is
		// looked up by value and filled in, else 606. With both, the pair must be valid and
		// active, else 606.
		if (eObjBusinessTxReqRes.getBusinessTxType() == null && !StringUtils.isNonBlank(getBusinessTxValue())) {
			addError(status, "18101");
		} else if (eObjBusinessTxReqRes.getBusinessTxType() != null && !StringUtils.isNonBlank(getBusinessTxValue())) {
			if (!codeTypeCompHelper.isCodeValid("CdBusinessTxTp", null, getBusinessTxType(), "ACTIVE", getControl())) {
				addError(status, "606");
			} else {
				BusinessTransactionTypeBObj type = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode(
						"CdBusinessTxTp", null, getBusinessTxType(), getControl());
				if (type != null) {
					// The value goes through setBusinessTxValue, so the map also receives the
					// derived value. For example, a valid type code 5 given without a value gives
					// a value equal to the name of code 5, in both the field and the map.
					setBusinessTxValue(type.getname());
				}
			}
		} else if (eObjBusinessTxReqRes.getBusinessTxType() == null) {
			BusinessTransactionTypeBObj type = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByValue(
					"CdBusinessTxTp", null, getBusinessTxValue(), getControl());
			if (type != null) {
				// Likewise, the derived code is written to both the entity and the map through
				// setBusinessTxType.
				setBusinessTxType(type.gettp_cd());
			} else {
				addError(status, "606");
			}
		} else if (!codeTypeCompHelper.isCodeValuePairValid("CdBusinessTxTp", null, getBusinessTxType(),
				new String[] { getBusinessTxValue() }, "ACTIVE", getControl())) {
			addError(status, "606");
		}

		// The group checks run only when at least one of application or group name is given; with
		// neither, nothing is reported.
		if (StringUtils.isNonBlank(getApplication()) || StringUtils.isNonBlank(getGroupName())) {
			if (!StringUtils.isNonBlank(getApplication())) {
				addError(status, "13807");
			}
			if (!StringUtils.isNonBlank(getGroupName())) {
				addError(status, "13805");
			}
			// For example, an application with a blank group name gives 13805 and no lookup; both
			// given with no matching group gives 13806.
			if (StringUtils.isNonBlank(getApplication()) && StringUtils.isNonBlank(getGroupName())) {
				IDWLAdminMetadataComponent metadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
						.getDWLAdminComponent("admin_metadata_component");
				if (metadataComponent.getMetaGroup(getApplication(), getGroupName(), "ALL", "0", getControl()) == null) {
					addError(status, "13806");
				}
			}
		}
		return status;
	}

	private void addError(DWLStatus status, String reasonCode) {
		DWLError error = new DWLError();
		// Every error of this object carries component type 4012 and error type FVERR. Reason
		// codes are parsed with new Long, so they must be numeric strings.
		error.setComponentType(new Long("4012"));
		error.setReasonCode(new Long(reasonCode));
		error.setErrorType("FVERR");
		status.addError(error);
	}

	private void init() {
		// Puts each element key with null, so the map lists every element before any setter runs.
		metaDataMap.put("BusinessTxRespIdPK", null);
		metaDataMap.put("BusinessTxType", null);
		metaDataMap.put("BusinessTxValue", null);
		metaDataMap.put("Application", null);
		metaDataMap.put("GroupName", null);
		metaDataMap.put("CollectionIndicator", null);
		metaDataMap.put("BusinessResponseLastUpdateDate", null);
		metaDataMap.put("BusinessResponseLastUpdateUser", null);
		metaDataMap.put("BusinessTxnResponseHistActionCode", null);
		metaDataMap.put("BusinessTxnResponseHistCreateDate", null);
		metaDataMap.put("BusinessTxnResponseHistCreatedBy", null);
		metaDataMap.put("BusinessTxnResponseHistEndDate", null);
		metaDataMap.put("BusinessTxnResponseHistoryIdPK", null);
	}
}
