/*
 * Wraps one user access entity as a business object whose string getters and setters convert to
 * and from the entity's Long and Timestamp fields, and whose setters also write the string into
 * metaDataMap. The business transaction type value is the one field held only on this object.
 * validateAdd and validateUpdate run field checks at level 1: the active indicator, the code/value
 * pair resolved through the code type helper, and the user profile looked up through the admin
 * security component. At level 2 they run business key validation and default the last update
 * user. populateBeforeImage reloads the stored record by id. refreshMap rebuilds metaDataMap from
 * the entity when the entity was handed out or replaced.
 */
package com.dalmeto.base.admin.services.sec.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.sec.entityObject.DWLEObjUserAccess;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;

/**
 * Pairs business key validation on add with reason code 2208 and on update with reason code 2049.
 */
@BusinessKeyValidationErrorReasonCodes(
	AddValidation=2208L,
	UpdateValidation=2049L)
public class DWLUserAccessBObj extends DWLCommon {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constant string for business type
	 */
	private static final String CDBUSINESSTXTP = "CdBusinessTxTp";
	/**
	 * Constant string for User Profile
	 */
	private static final String USERPROFILE = "USERPROFILE";
	/**
	 * Constant string for Y
	 */
	private static final String ACTIVE_Y = "Y";
	/**
	 * Constant string for N
	 */
	private static final String ACTIVE_N = "N";

	/**
	 * Holds every persisted field; all getters read from it except getBusinessTxTpValue, and
	 * setEObjUserAccess replaces it wholesale.
	 */
	private DWLEObjUserAccess eObjUserAccess = null;

	/**
	 * Kept outside the entity, so it is set only by its setter or by checkBusinessTpAndValue when
	 * a code resolves to a value.
	 */
	private String businessTpValue = null;

	public DWLUserAccessBObj() {
		super();
		eObjUserAccess = new DWLEObjUserAccess();
		// init maps every key to null, so metaDataMap has its full key set before any setter or
		// refresh runs.
		init();
	}

	private void init() {
		metaDataMap.put("UserAccessId",null);
		metaDataMap.put("UserProfileId",null);
		metaDataMap.put("BusinessTxTpCode",null);
		metaDataMap.put("BusinessTxTpValue",null);
		metaDataMap.put("UserAccessActiveIndicator",null);
		metaDataMap.put("UserAccessLastUpdateDate",null);
		metaDataMap.put("UserAccessLastUpdateUser",null);
		metaDataMap.put("UserAccessHistActionCode",null);
		metaDataMap.put("UserAccessHistCreateDate",null);
		metaDataMap.put("UserAccessHistCreatedBy",null);
		metaDataMap.put("UserAccessHistEndDate",null);
		metaDataMap.put("UserAccessHistoryIdPK",null);
	}

	public DWLEObjUserAccess getEObjUserAccess() {
		// Handing out the live entity lets the caller change it behind the map's back, so the flag
		// makes the next refreshMap rebuild every key.
		bRequireMapRefresh = true;
		return eObjUserAccess;
	}

	public String getBusinessTxTpCode() {
		return DWLFunctionUtils.getStringFromLong(eObjUserAccess.getBusinessTxTpCd());
	}

	public String getBusinessTxTpValue() {
		return businessTpValue;
	}

	public String getUserAccessActiveIndicator() {
		return eObjUserAccess.getActiveInd();
	}

	public String getUserAccessHistActionCode() {
		return eObjUserAccess.getHistActionCode();
	}

	public String getUserAccessHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjUserAccess.getHistCreateDt());
	}

	public String getUserAccessHistCreatedBy() {
		return eObjUserAccess.getHistCreatedBy();
	}

	public String getUserAccessHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjUserAccess.getHistEndDt());
	}

	public String getUserAccessHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjUserAccess.getHistoryIdPK());
	}

	public String getUserAccessId() {
		return DWLFunctionUtils.getStringFromLong(eObjUserAccess.getUserAccessId());
	}

	public String getUserAccessLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjUserAccess.getLastUpdateDt());
	}

	public String getUserAccessLastUpdateUser() {
		return eObjUserAccess.getLastUpdateUser();
	}

	public String getUserProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjUserAccess.getUserProfileId());
	}

	public void setUserAccessActiveIndicator(String activeIndicator) {
		// Upper-cases before storing, so "y" becomes "Y" in both the map and the entity; a null
		// argument throws NullPointerException here.
		metaDataMap.put("UserAccessActiveIndicator", activeIndicator.toUpperCase());
		eObjUserAccess.setActiveInd(activeIndicator.toUpperCase());
	}

	public void setUserAccessHistActionCode(String histActionCode) {
		metaDataMap.put("UserAccessHistActionCode", histActionCode);
		eObjUserAccess.setHistActionCode(histActionCode);
	}

	public void setUserAccessHistCreateDate(String histCreateDate) {
		metaDataMap.put("UserAccessHistCreateDate", histCreateDate);
		eObjUserAccess.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
	}

	public void setUserAccessHistCreatedBy(String histCreatedBy) {
		metaDataMap.put("UserAccessHistCreatedBy", histCreatedBy);
		eObjUserAccess.setHistCreatedBy(histCreatedBy);
	}

	public void setUserAccessHistEndDate(String histEndDate) {
		metaDataMap.put("UserAccessHistEndDate", histEndDate);
		eObjUserAccess.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
	}

	public void setUserAccessHistoryIdPK(String historyId) {
		metaDataMap.put("UserAccessHistoryIdPK", historyId);
		eObjUserAccess.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
	}

	public void setBusinessTxTpCode(String businessTxTpCode) {
		metaDataMap.put("BusinessTxTpCode", businessTxTpCode);
		eObjUserAccess.setBusinessTxTpCd(DWLFunctionUtils.getLongFromString(businessTxTpCode));
	}

	/**
	 * Changes only the value; the matching code stays as it was until checkBusinessTpAndValue
	 * fills it in or checks the pair.
	 */
	public void setBusinessTxTpValue(String businessTxTpValue) {
		metaDataMap.put("BusinessTxTpValue", businessTxTpValue);
		this.businessTpValue = businessTxTpValue;
	}

	public void setUserAccessId(String userAccessId) {
		metaDataMap.put("UserAccessId", userAccessId);
		eObjUserAccess.setUserAccessId(DWLFunctionUtils.getLongFromString(userAccessId));
	}

	public void setUserAccessLastUpdateDate(String userAccessLastUpdateDate) throws Exception {
		metaDataMap.put("UserAccessLastUpdateDate", userAccessLastUpdateDate);
		eObjUserAccess.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(userAccessLastUpdateDate));
	}

	/**
	 * Stores the string form in the map and the Timestamp in the entity, so both views agree
	 * without parsing.
	 */
	public void setUserAccessLastUpdateDate(Timestamp userAccessLastUpdateDate) {
		metaDataMap.put("UserAccessLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(userAccessLastUpdateDate));
		eObjUserAccess.setLastUpdateDt(userAccessLastUpdateDate);
	}

	public void setUserAccessLastUpdateUser(String userAccessLastUpdateUser) {
		metaDataMap.put("UserAccessLastUpdateUser", userAccessLastUpdateUser);
		eObjUserAccess.setLastUpdateUser(userAccessLastUpdateUser);
	}

	public void setUserProfileId(String userProfileId) {
		metaDataMap.put("UserProfileId", userProfileId);
		eObjUserAccess.setUserProfileId(DWLFunctionUtils.getLongFromString(userProfileId));
	}

	/**
	 * This method sets entity object for user access
	 * 
	 * @param eObj
	 *            object of DWLEObjUserAccess.
	 */
	public void setEObjUserAccess(DWLEObjUserAccess eObj) {
		bRequireMapRefresh = true;
		eObjUserAccess = eObj;
	}

	public void refreshMap() {
	  
		// When the flag is clear the map is left as the setters wrote it. businessTpValue is
		// copied straight from the field because the entity has no such column.
		if (bRequireMapRefresh) {

			metaDataMap.put("UserAccessId",getUserAccessId());
			metaDataMap.put("UserProfileId",getUserProfileId());
			metaDataMap.put("BusinessTxTpCode",getBusinessTxTpCode());
			metaDataMap.put("BusinessTxTpValue",businessTpValue);
			metaDataMap.put("UserAccessActiveIndicator",getUserAccessActiveIndicator());
			metaDataMap.put("UserAccessLastUpdateDate",getUserAccessLastUpdateDate());
			metaDataMap.put("UserAccessLastUpdateUser",getUserAccessLastUpdateUser());
			metaDataMap.put("UserAccessHistActionCode",getUserAccessHistActionCode());
			metaDataMap.put("UserAccessHistCreateDate",getUserAccessHistCreateDate());
			metaDataMap.put("UserAccessHistCreatedBy",getUserAccessHistCreatedBy());
			metaDataMap.put("UserAccessHistEndDate",getUserAccessHistEndDate());
			metaDataMap.put("UserAccessHistoryIdPK",getUserAccessHistoryIdPK());
			bRequireMapRefresh = false;
		} 
		return;
	}

	/**
	 * This method performs validation for add actions to the business object. It validates the data fields and corresponding values. It also validates the business keys fields.
	 * 
	 * @param status
	 *            status of DWLStatus
	 * @param vLevel
	 *            the validation level
	 * @return The status record indicating the success or failure of the method along with any error information.
	 * @throws Exception
	 */

	public DWLStatus validateAdd(int vLevel, DWLStatus status) throws Exception {

		// Order matters at level 2: getValidationStatus defaults the last update user before
		// business key validation runs, unlike validateUpdate.
		status = super.validateAdd(vLevel, status);

		status = getValidationStatus(vLevel, status);

		if (vLevel == 2) {
			status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD));
		}
		return status;
	}

	/**
	 * This method performs validation for update actions to the business object. It validates the data fields and corresponding values. It also validates the business keys fields.
	 * 
	 * @param status
	 *            status of DWLStatus
	 * @param vLevel
	 *            the validation level
	 * @return The status record indicating the success or failure of the method along with any error information.
	 * @throws Exception
	 */

	public DWLStatus validateUpdate(int vLevel, DWLStatus status) throws Exception {

		status = super.validateUpdate(vLevel, status);

		// Update needs the record id (reason 14110) and the last update date (reason 20) to find
		// the row it changes; these are checked before the shared field checks.
		if (vLevel == 1) {
			String accessId = this.getUserAccessId();
			if (accessId == null || (accessId.trim()).equals("")) {
				status = makeDWLErrStatus("1090", "14110", "FVERR", status);
			}
			if (!(StringUtils.isNonBlank(this.getUserAccessLastUpdateDate()))) {
				status = makeDWLErrStatus("1090", "20", "FVERR", status);
			}

		}
		if (vLevel == 2) {
			status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE));
		}
		// Runs after business key validation here, so at level 2 the last update user is defaulted
		// only after the key check.
		status = getValidationStatus(vLevel, status);
		return status;
	}

	/**
	 * Levels other than 1 and 2 add nothing and return the status unchanged.
	 */
	private DWLStatus getValidationStatus(int vLevel, DWLStatus status) throws Exception {
		if (vLevel == 1) {

			checkActiveInd(status);
			checkBusinessTpAndValue(status);
			checkUserProfileId(status);

		} else if (vLevel == 2) {
			// A blank last update user is replaced with the control's "userName". Going through
			// getEObjUserAccess also sets the refresh flag, so the map picks this up.
			if (getEObjUserAccess().getLastUpdateUser() == null || (getEObjUserAccess().getLastUpdateUser()).trim().equals("")) {
				String strLastUpdateUser = (String) aDWLControl.get("userName");
				getEObjUserAccess().setLastUpdateUser(strLastUpdateUser);
			}
		}
		return status;
	}

	/**
	 * Each check here receives the caller's status; makeDWLErrStatus adds errors to that same
	 * object, so reassigning the local variable is harmless and the errors still reach the caller.
	 */
	private void checkUserProfileId(DWLStatus status) throws Exception {
		String userProfileId = getUserProfileId();

		if (userProfileId == null || userProfileId.trim().equals("")) {
			status = makeDWLErrStatus("1090", "14202", "FVERR", status);
		} else {
			// A non-blank id with no stored profile gives reason 10201; a blank id gives 14202
			// without any lookup.
			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
			DWLUserProfileBObj userProfile = dwlAdminSecurityComponent.getUserProfile(userProfileId, aDWLControl);
			if (userProfile == null) {
				status = makeDWLErrStatus("1090", "10201", "FVERR", status);
			}
		}
	}

	/**
	 * Four cases: code only looks up the value and stores it; value only looks up the code and
	 * sets it; both present checks the pair; neither present fails with 14112. Example: code "5"
	 * with a blank value calls getCodeTypeByCode and, if it is found, setBusinessTxTpValue with
	 * its value.
	 */
	private void checkBusinessTpAndValue(DWLStatus status) throws Exception {

		CodeTypeAdminBObj eObjBusinessTxTp = null;
		String businessTp = getBusinessTxTpCode();
		String businessTpV = getBusinessTxTpValue();
		CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

		if (StringUtils.isNonBlank(businessTp) || StringUtils.isNonBlank(businessTpV)) {
			if (StringUtils.isNonBlank(businessTp) && !StringUtils.isNonBlank(businessTpV)) {
				eObjBusinessTxTp = ((CodeTypeAdminBObj) codeTypeCompHelper.getCodeTypeByCode(CDBUSINESSTXTP, null, businessTp, aDWLControl));
				if (eObjBusinessTxTp == null) {
					status = makeDWLErrStatus("1090", "606", "FVERR", status);
				} else {
					setBusinessTxTpValue(eObjBusinessTxTp.getvalue());
				}
			} else if (!StringUtils.isNonBlank(businessTp) && StringUtils.isNonBlank(businessTpV)) {
				CodeTypeComponentHelper codeTypeCompHelper_1 = DWLClassFactory.getCodeTypeComponentHelper();
				eObjBusinessTxTp = ((CodeTypeAdminBObj) codeTypeCompHelper_1.getCodeTypeByValue(CDBUSINESSTXTP, null, businessTpV, aDWLControl));
				if (eObjBusinessTxTp == null) {
					status = makeDWLErrStatus("1090", "606", "FVERR", status);
				} else {
					setBusinessTxTpCode(eObjBusinessTxTp.gettp_cd());
				}
			} else {
				// With both present, the pair must match an entry passing the "ACTIVE" filter; a
				// mismatch gives 606, the same reason used when a single lookup finds nothing.
				boolean isMatch = codeTypeCompHelper.isCodeValuePairValid(CDBUSINESSTXTP, null, businessTp, new String[] { businessTpV }, "ACTIVE",
						aDWLControl);
				if (!isMatch) {
					status = makeDWLErrStatus("1090", "606", "FVERR", status);
				}
			}
		} else {
			status = makeDWLErrStatus("1090", "14112", "FVERR", status);
		}
	}

	/**
	 * A blank indicator gives 14113 and stops; otherwise only Y or N in any case passes, so "Yes"
	 * or " Y " (not trimmed) gives 14100.
	 */
	private void checkActiveInd(DWLStatus status) {
		String activeInd = getUserAccessActiveIndicator();
		if (activeInd == null || activeInd.trim().equals("")) {
			status = makeDWLErrStatus("1090", "14113", "FVERR", status);
			return;
		}
		if (!(activeInd.equalsIgnoreCase(ACTIVE_Y)) && !activeInd.equalsIgnoreCase(ACTIVE_N)) {
			status = makeDWLErrStatus("1090", "14100", "FVERR", status);
		}
	}

	/**
	 * Parses component and reason codes with new Long, which throws NumberFormatException for
	 * non-digits; every caller passes digit strings. Status 9 marks the record as failed, and the
	 * passed status itself is changed and returned.
	 */
	private DWLStatus makeDWLErrStatus(String componentId, String reasonCode, String errCode, DWLStatus status) {
		DWLError error = new DWLError();
		error.setComponentType(new Long(componentId));
		error.setReasonCode(new Long(reasonCode));
		error.setErrorType(errCode);
		status.addError(error);
		status.setStatus(9L);
		return status;
	}

	/**
	 * This method is used to populate the before-image of an object.
	 * 
	 * @throws DWLBaseException
	 */
	public void populateBeforeImage() throws DWLBaseException {
		// A failure to obtain the security component is logged and kept in ex, so the read is
		// skipped and the error is rethrown below.
		IDWLAdminSecurity comp = null;
		Exception ex = null;

		try {
			comp = (IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");

		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}

		if (ex == null) {
			setBeforeImage(comp.getUserAccess(getUserAccessId(), getControl()));
		}

		// Either a component failure or no stored record for this id raises READERR 10201; the new
		// exception carries the original message only when there was a cause.
		if ((ex != null) || (BeforeImage() == null)) {
			DWLUpdateException dwlEx = null;
			if (ex != null) {
				dwlEx = new DWLUpdateException(ex.getMessage());
			} else {
				dwlEx = new DWLUpdateException();
			}
			DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, this.getStatus(), 9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", "10201",
					this.getControl());
		}
	}

	/**
	 * Package-level access to the entity; unlike getEObjUserAccess it does not set the refresh
	 * flag.
	 */
	DWLAdminEObjCommon retrieveEObj() {
		return eObjUserAccess;
	}
}
