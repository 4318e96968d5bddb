/*
 * Wraps a DWLEObjGroupAccess entity, which holds the stored columns, and exposes its values as
 * strings while mirroring them into metaDataMap; the business transaction type value is the one
 * element kept on this object alone. Validation runs in layers: the superclass checks come first,
 * then, for updates, a merge of stored values and the id and date checks. Shared level 1 checks
 * follow for the active indicator, the transaction type and the group profile, and they may fill
 * in the missing half of the type code and value. Level 2 supplies the last update user from the
 * control. populateBeforeImage reads the stored access through the security component and fails
 * when none exists.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjGroupAccess;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;

import java.sql.Timestamp;

/**
 * Business object of a group access (GROUPACCESS): a group profile's access to one business
 * transaction type.
 */
public class DWLGroupAccessBObj extends DWLCommon {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The name of the code table that every business transaction type lookup below is made
	 * against.
	 */
	private static final String CDBUSINESSTXTP = "CdBusinessTxTp";

	/**
	 * The only two active indicator values that checkActiveInd accepts, compared without regard to
	 * case.
	 */
	private static final String ACTIVE_Y = "Y";

	private static final String ACTIVE_N = "N";

	/**
	 * Every persisted value is read from and written to this entity, so replacing it changes what
	 * all getters return.
	 */
	private DWLEObjGroupAccess eObjGroupAccess = null;

	/**
	 * The name of the business transaction type, not stored with the access.
	 */
	private String businessTpValue = null;

	public DWLGroupAccessBObj() {
		super();
		// Each new object gets its own empty entity, so the setters can write into it at once.
		eObjGroupAccess = new DWLEObjGroupAccess();
		init();
	}

	/**
	 * Puts every element key into the map up front with a null value.
	 */
	private void init() {
		metaDataMap.put("GroupAccessId", null);
		metaDataMap.put("GroupProfileId", null);
		metaDataMap.put("BusinessTxTpCode", null);
		metaDataMap.put("BusinessTxTpValue", null);
		metaDataMap.put("GroupAccessActiveIndicator", null);
		metaDataMap.put("GroupAccessLastUpdateDate", null);
		metaDataMap.put("GroupAccessLastUpdateUser", null);
		metaDataMap.put("GroupAccessHistActionCode", null);
		metaDataMap.put("GroupAccessHistCreateDate", null);
		metaDataMap.put("GroupAccessHistCreatedBy", null);
		metaDataMap.put("GroupAccessHistEndDate", null);
		metaDataMap.put("GroupAccessHistoryIdPK", null);
	}

	public DWLEObjGroupAccess getEObjGroupAccess() {
		// Handing out the entity lets the caller change it without the map seeing the change, so
		// the flag makes the next refreshMap rebuild the map.
		bRequireMapRefresh = true;
		return eObjGroupAccess;
	}

	public void setEObjGroupAccess(DWLEObjGroupAccess eObj) {
		bRequireMapRefresh = true;
		eObjGroupAccess = eObj;
	}

	/**
	 * Converts the stored Long to a string, both for the caller and for the blank checks in
	 * validation.
	 */
	public String getGroupAccessId() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupAccess.getGroupAccessId());
	}

	public void setGroupAccessId(String groupAccessId) {
		metaDataMap.put("GroupAccessId", groupAccessId);
		eObjGroupAccess.setGroupAccessId(DWLFunctionUtils.getLongFromString(groupAccessId));
	}

	public String getGroupProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupAccess.getGroupProfileId());
	}

	public void setGroupProfileId(String groupProfileId) {
		metaDataMap.put("GroupProfileId", groupProfileId);
		eObjGroupAccess.setGroupProfileId(DWLFunctionUtils.getLongFromString(groupProfileId));
	}

	public String getBusinessTxTpCode() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupAccess.getBusinessTxTpCd());
	}

	/**
	 * Setting the code does not touch the value; checkBusinessTpAndValue fills in whichever half
	 * is blank.
	 */
	public void setBusinessTxTpCode(String businessTxTpCode) {
		metaDataMap.put("BusinessTxTpCode", businessTxTpCode);
		eObjGroupAccess.setBusinessTxTpCd(DWLFunctionUtils.getLongFromString(businessTxTpCode));
	}

	public String getBusinessTxTpValue() {
		return businessTpValue;
	}

	public void setBusinessTxTpValue(String businessTxTpValue) {
		metaDataMap.put("BusinessTxTpValue", businessTxTpValue);
		this.businessTpValue = businessTxTpValue;
	}

	public String getGroupAccessActiveIndicator() {
		return eObjGroupAccess.getActiveInd();
	}

	/**
	 * The value is stored upper-cased, as the ACTIVE and INACTIVE filters compare with Y and N.
	 */
	public void setGroupAccessActiveIndicator(String activeIndicator) {
		String value = (activeIndicator == null) ? null : activeIndicator.toUpperCase();
		metaDataMap.put("GroupAccessActiveIndicator", value);
		eObjGroupAccess.setActiveInd(value);
	}

	public String getGroupAccessLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupAccess.getLastUpdateDt());
	}

	/**
	 * The text is parsed into a Timestamp on the entity, while the map keeps the text as given.
	 */
	public void setGroupAccessLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("GroupAccessLastUpdateDate", lastUpdateDate);
		eObjGroupAccess.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
	}

	public void setGroupAccessLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("GroupAccessLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjGroupAccess.setLastUpdateDt(lastUpdateDate);
	}

	public String getGroupAccessLastUpdateUser() {
		return eObjGroupAccess.getLastUpdateUser();
	}

	public void setGroupAccessLastUpdateUser(String lastUpdateUser) {
		metaDataMap.put("GroupAccessLastUpdateUser", lastUpdateUser);
		eObjGroupAccess.setLastUpdateUser(lastUpdateUser);
	}

	public String getGroupAccessHistActionCode() {
		return eObjGroupAccess.getHistActionCode();
	}

	public void setGroupAccessHistActionCode(String histActionCode) {
		metaDataMap.put("GroupAccessHistActionCode", histActionCode);
		eObjGroupAccess.setHistActionCode(histActionCode);
	}

	public String getGroupAccessHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupAccess.getHistCreateDt());
	}

	public void setGroupAccessHistCreateDate(String histCreateDate) {
		metaDataMap.put("GroupAccessHistCreateDate", histCreateDate);
		eObjGroupAccess.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
	}

	public String getGroupAccessHistCreatedBy() {
		return eObjGroupAccess.getHistCreatedBy();
	}

	public void setGroupAccessHistCreatedBy(String histCreatedBy) {
		metaDataMap.put("GroupAccessHistCreatedBy", histCreatedBy);
		eObjGroupAccess.setHistCreatedBy(histCreatedBy);
	}

	public String getGroupAccessHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupAccess.getHistEndDt());
	}

	public void setGroupAccessHistEndDate(String histEndDate) {
		metaDataMap.put("GroupAccessHistEndDate", histEndDate);
		eObjGroupAccess.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
	}

	public String getGroupAccessHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupAccess.getHistoryIdPK());
	}

	public void setGroupAccessHistoryIdPK(String historyId) {
		metaDataMap.put("GroupAccessHistoryIdPK", historyId);
		eObjGroupAccess.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
	}

	/**
	 * Rebuilds every key from the entity and the type value only when the entity may have changed,
	 * then clears the flag so repeated calls cost nothing.
	 */
	public void refreshMap() {
		if (bRequireMapRefresh) {
			metaDataMap.put("GroupAccessId", getGroupAccessId());
			metaDataMap.put("GroupProfileId", getGroupProfileId());
			metaDataMap.put("BusinessTxTpCode", getBusinessTxTpCode());
			metaDataMap.put("BusinessTxTpValue", businessTpValue);
			metaDataMap.put("GroupAccessActiveIndicator", getGroupAccessActiveIndicator());
			metaDataMap.put("GroupAccessLastUpdateDate", getGroupAccessLastUpdateDate());
			metaDataMap.put("GroupAccessLastUpdateUser", getGroupAccessLastUpdateUser());
			metaDataMap.put("GroupAccessHistActionCode", getGroupAccessHistActionCode());
			metaDataMap.put("GroupAccessHistCreateDate", getGroupAccessHistCreateDate());
			metaDataMap.put("GroupAccessHistCreatedBy", getGroupAccessHistCreatedBy());
			metaDataMap.put("GroupAccessHistEndDate", getGroupAccessHistEndDate());
			metaDataMap.put("GroupAccessHistoryIdPK", getGroupAccessHistoryIdPK());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: active indicator Y or N, a known business transaction type (code, value or a
	 * matching pair) and an existing group profile. Level 2: a blank last update user is taken
	 * from the control.
	 */
	public DWLStatus validateAdd(int vLevel, DWLStatus status) throws Exception {
		// The superclass runs its checks first on the same status, and the shared checks by level
		// follow.
		status = super.validateAdd(vLevel, status);
		return getValidationStatus(vLevel, status);
	}

	/**
	 * Level 1 adds the access id and the last update date to the add checks.
	 */
	public DWLStatus validateUpdate(int vLevel, DWLStatus status) throws Exception {
		status = super.validateUpdate(vLevel, status);
		// Elements the request left out take the stored values. The type value is derived from
		// the code, so a new code given alone does not keep the old value.
		boolean newCodeAlone = metaDataMap.get("BusinessTxTpCode") != null && businessTpValue == null;
		assignBeforeImageValues(metaDataMap);
		// Example: the stored record has code 3 with value A, and the request gives code 5 alone.
		// The merge sets value A, so it is cleared here, and level 1 then looks up the value for
		// code 5 instead of rejecting 5 and A as a pair.
		if (newCodeAlone) {
			setBusinessTxTpValue(null);
		}
		if (vLevel == 1) {
			// An update must name its access (14208) and carry its last update date (20); both
			// errors can be reported together.
			if (!StringUtils.isNonBlank(getGroupAccessId())) {
				makeDWLErrStatus("1089", "14208", "FVERR", status);
			}
			if (!StringUtils.isNonBlank(getGroupAccessLastUpdateDate())) {
				makeDWLErrStatus("1089", "20", "FVERR", status);
			}
		}
		return getValidationStatus(vLevel, status);
	}

	private DWLStatus getValidationStatus(int vLevel, DWLStatus status) throws Exception {
		// Level 1 runs all three checks even after one fails, so a request can collect several
		// errors.
		if (vLevel == 1) {
			checkActiveInd(status);
			checkBusinessTpAndValue(status);
			checkGroupProfileId(status);
		} else if (vLevel == 2) {
			// Level 2 only fills a blank last update user from the control's userName entry, and
			// only when a control is attached; it adds no errors.
			if (!StringUtils.isNonBlank(eObjGroupAccess.getLastUpdateUser()) && aDWLControl != null) {
				setGroupAccessLastUpdateUser((String) aDWLControl.get("userName"));
			}
		}
		return status;
	}

	private void checkGroupProfileId(DWLStatus status) throws Exception {
		String groupProfileId = getGroupProfileId();
		// A blank profile id gives 14203; otherwise the security component is asked for the
		// profile, and a null answer gives 10201.
		if (!StringUtils.isNonBlank(groupProfileId)) {
			makeDWLErrStatus("1089", "14203", "FVERR", status);
		} else {
			IDWLAdminSecurity comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
			if (comp.getGroupProfile(groupProfileId, "ALL", "0", aDWLControl) == null) {
				makeDWLErrStatus("1089", "10201", "FVERR", status);
			}
		}
	}

	private void checkBusinessTpAndValue(DWLStatus status) throws Exception {
		String businessTp = getBusinessTxTpCode();
		String businessTpV = getBusinessTxTpValue();
		// With neither code nor value there is nothing to look up, so 14112 ends the check.
		if (!StringUtils.isNonBlank(businessTp) && !StringUtils.isNonBlank(businessTpV)) {
			makeDWLErrStatus("1089", "14112", "FVERR", status);
			return;
		}
		CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
		// Code only: the value is looked up in CdBusinessTxTp and written back, so the object
		// carries both; an unknown code gives 606.
		if (StringUtils.isNonBlank(businessTp) && !StringUtils.isNonBlank(businessTpV)) {
			CodeTypeAdminBObj codeType = (CodeTypeAdminBObj) codeTypeCompHelper.getCodeTypeByCode(CDBUSINESSTXTP, null, businessTp, aDWLControl);
			if (codeType == null) {
				makeDWLErrStatus("1089", "606", "FVERR", status);
			} else {
				setBusinessTxTpValue(codeType.getvalue());
			}
		} else if (!StringUtils.isNonBlank(businessTp)) {
			CodeTypeAdminBObj codeType = (CodeTypeAdminBObj) codeTypeCompHelper.getCodeTypeByValue(CDBUSINESSTXTP, null, businessTpV, aDWLControl);
			if (codeType == null) {
				makeDWLErrStatus("1089", "606", "FVERR", status);
			} else {
				setBusinessTxTpCode(codeType.gettp_cd());
			}
		} else if (!codeTypeCompHelper.isCodeValuePairValid(CDBUSINESSTXTP, null, businessTp, new String[] { businessTpV }, "ACTIVE", aDWLControl)) {
			makeDWLErrStatus("1089", "606", "FVERR", status);
		}
	}

	/**
	 * A blank value gives 14113, and anything but Y or N in any case gives 14100; the setter has
	 * already upper-cased the value.
	 */
	private void checkActiveInd(DWLStatus status) {
		String activeInd = getGroupAccessActiveIndicator();
		if (!StringUtils.isNonBlank(activeInd)) {
			makeDWLErrStatus("1089", "14113", "FVERR", status);
		} else if (!activeInd.equalsIgnoreCase(ACTIVE_Y) && !activeInd.equalsIgnoreCase(ACTIVE_N)) {
			makeDWLErrStatus("1089", "14100", "FVERR", status);
		}
	}

	/**
	 * Adds the error, with its text from the error tables, and marks the status 9.
	 */
	private DWLStatus makeDWLErrStatus(String componentId, String reasonCode, String errCode, DWLStatus status) {
		// Looks up the error text through the error handler for this component, reason and error
		// type, with no message parameters.
		DWLError error = DWLClassFactory.getErrorHandler().getErrorMessage(componentId, errCode, reasonCode, aDWLControl, new String[0]);
		status.addError(error);
		status.setStatus(9L);
		return status;
	}

	/**
	 * Loads the stored access as before image; READERR 10201 when there is none. Without an id
	 * nothing is loaded, and the update's validation reports the missing id.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		// Returns before the component lookup as well, so a blank id never causes a read.
		if (!StringUtils.isNonBlank(getGroupAccessId())) {
			return;
		}
		IDWLAdminSecurity comp = null;
		Exception ex = null;
		try {
			comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
		} catch (Exception e) {
			// A lookup failure is logged and kept instead of thrown, so a single place below
			// raises both kinds of failure.
			DWLExceptionUtils.log(e);
			ex = e;
		}
		// The read is tried only when the component was obtained.
		if (ex == null) {
			setBeforeImage(comp.getGroupAccess(getGroupAccessId(), getControl()));
		}
		if ((ex != null) || (BeforeImage() == null)) {
			// The exception carries the lookup failure's message when there was one; a missing
			// record gets an exception with no message.
			DWLUpdateException dwlEx = (ex != null) ? new DWLUpdateException(ex.getMessage()) : new DWLUpdateException();
			DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, this.getStatus(), 9L, "1089", "READERR", "10201",
					this.getControl());
		}
	}
}
