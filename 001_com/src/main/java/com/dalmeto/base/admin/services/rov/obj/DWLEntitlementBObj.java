/*
 * Holds one entitlement rule (id, rule name and description, start, end and last-update dates,
 * history fields) with its child constraint and data objects, and validates it for add and update.
 * The scalar setters store the typed value and also a string form in the inherited metaDataMap;
 * the date string setters normalise that string when it parses. Those setters also record empty
 * input in the useNull* flags and unparseable input in the isValid* flags. validateAdd and
 * validateUpdate read the flags, validate the children at level 1 and run business-key checks,
 * then call the superclass and getValidationStatus, which turns the flags into errors, so all
 * setters must run before validation.
 */
package com.dalmeto.base.admin.services.rov.obj;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.rov.component.DWLAdminValidatorROV;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVRule;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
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

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * The annotation supplies reason codes 1613 and 3165 for business-key validation on add and update
 * respectively.
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 1613L, UpdateValidation = 3165L)
public class DWLEntitlementBObj extends DWLAdminCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2003, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * init must run after super() so that metaDataMap, which the superclass provides, already
	 * exists when the field keys are registered; errHandler is used only by the read-error paths
	 * of the rule-name query helpers.
	 */
	public DWLEntitlementBObj() {
		super();
		init();
		errHandler = DWLClassFactory.getErrorHandler();
	}

	protected Long entitlementId=null;
	protected String ruleName=null;
	protected String ruleDescription=null;
	protected Timestamp startDate=null;
	protected Timestamp endDate=null;
	protected String lastUpdateUser=null;
	protected Timestamp lastUpdateDate=null;
	protected Vector vecDWLEntitlementConstraintBObj = null;
	protected Vector vecDWLEntitlementDataBObj = null;
	/**
	 * The useNull* flags mark that an empty end date or last-update date was supplied, while the
	 * isValid* flags start true and only the string date setters set them false, and only when the
	 * value fails DWLDateValidator and internal validation is switched on in configuration.
	 */
	protected boolean useNullStartDateValidation = false;
	protected boolean useNullEndDateValidation = false;
	protected boolean useNullLastUpdateDateValidation = false;
	protected boolean isValidStartDate = true;
	protected boolean isValidEndDate = true;
	protected boolean isValidLastUpdateDate = true;
	/**
	 * History values are only stored and exposed here; no validation step below reads them.
	 */
	private String entitlementHistActionCode;
	private String entitlementHistCreatedBy;
	private Timestamp entitlementHistCreateDate;
	private Timestamp entitlementHistEndDate;
	private Long entitlementHistoryIdPK;

	/**
	 * This interface use to get an error message.
	 */
	IDWLErrorMessage errHandler;

	/**
	 * Registers every field name with a null value so the map lists all twelve keys even for
	 * fields that are never set.
	 */
	private void init() {
		metaDataMap.put("EntitlementId", null);
		metaDataMap.put("RuleName", null);
		metaDataMap.put("RuleDescription", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("LastUpdateUser", null);
		metaDataMap.put("LastUpdateDate", null);
		metaDataMap.put("EntitlementHistActionCode", null);
		metaDataMap.put("EntitlementHistCreateDate", null);
		metaDataMap.put("EntitlementHistCreatedBy", null);
		metaDataMap.put("EntitlementHistEndDate", null);
		metaDataMap.put("EntitlementHistoryIdPK", null);
	}

	/**
	 * This is the set method for table ENTITLEMENT
	 * @param entitlementId
	 */
	public void setEntitlementId (Long entitlementId) {
		// The string form goes into metaDataMap so that the map and the Long field always describe
		// the same id.
		metaDataMap.put("EntitlementId", DWLFunctionUtils.getStringFromLong(entitlementId));
		this.entitlementId = entitlementId;
	}

	/**
	 * The map keeps the caller's raw text while the field holds the parsed Long; text that cannot
	 * be parsed surfaces as the declared NumberFormatException.
	 */
	public void setEntitlementId(String entitlementId) throws NumberFormatException {
		metaDataMap.put("EntitlementId", entitlementId);
		this.entitlementId = DWLFunctionUtils.getLongFromString(entitlementId);
	}

	/**
	 * This is the get method for table ENTITLEMENT
	 * @return String
	 */
	public String getEntitlementId () {
		// Converts back from the Long on each call, so the result reflects the typed field rather
		// than the raw text in metaDataMap.
		return DWLFunctionUtils.getStringFromLong(entitlementId);
	}

	/**
	 * This is the set method for table ENTITLEMENT
	 * @param ruleName
	 */
	public void setRuleName (String ruleName) {
		metaDataMap.put("RuleName", ruleName);
		this.ruleName = ruleName;
	}

	/**
	 * This is the get method for table ENTITLEMENT
	 * @return String
	 */
	public String getRuleName () {
		return ruleName;
	}

	/**
	 * This is the set method for table ENTITLEMENT
	 * @param ruleDescription
	 */
	public void setRuleDescription (String ruleDescription) {
		metaDataMap.put("RuleDescription", ruleDescription);
		this.ruleDescription = ruleDescription;
	}

	/**
	 * This is the get method for table ENTITLEMENT
	 * @return String
	 */
	public String getRuleDescription () {
		return ruleDescription;
	}

	/**
	 * This is the set method for table ENTITLEMENT
	 * @param aStartDate
	 */
	public void setStartDate (Timestamp aStartDate) {
		// Resets isValidStartDate so that a good Timestamp clears a failure recorded earlier by
		// the string overload.
		metaDataMap.put("StartDate", DWLFunctionUtils.getStringFromTimestamp(aStartDate));
		startDate = aStartDate;
		isValidStartDate = true;
	}

	/**
	 * Blank text changes only the map entry: startDate and isValidStartDate keep their previous
	 * values, and a null startDate is later defaulted to the current time by validateAdd.
	 */
	public void setStartDate(String aStartDate) throws Exception {
		metaDataMap.put("StartDate", aStartDate);
		if (StringUtils.isNonBlank(aStartDate)) {
			// A valid string is turned into a timestamp by getStartDateTimestamp and the map entry
			// is overwritten with that normalised form. An invalid string is recorded as an error
			// only when internal validation is enabled; otherwise the old startDate stays and the
			// map keeps the raw text.
			if (DWLDateValidator.validates(aStartDate)) {
				startDate = DWLDateFormatter.getStartDateTimestamp(aStartDate);
				metaDataMap.put("StartDate", DWLFunctionUtils.getStringFromTimestamp(startDate));
				isValidStartDate = true;
			} else if ((Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue())){
				isValidStartDate = false;
				startDate = null;
				metaDataMap.put("StartDate", "");
			}
		}
	}

	/**
	 * This is the get method for table ENTITLEMENT
	 * @return String
	 */
	public String getStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(startDate);
	}

	/**
	 * This is the set method for table ENTITLEMENT
	 * @param endDate
	 */
	public void setEndDate (Timestamp endDate) {
		// A null Timestamp is accepted as "no end date": useNullEndDateValidation then makes
		// validateAdd and validateUpdate force isValidEndDate back to true.
		metaDataMap.put("EndDate", DWLFunctionUtils.getStringFromTimestamp(endDate));
		if (endDate != null && !endDate.equals("")){
			this.endDate = endDate;
		} else {
			this.endDate = null;
			useNullEndDateValidation = true;
		}
	}

	/**
	 * Same three-way split as setStartDate(String), except that the timestamp comes from the
	 * superclass's setFormattedExpiryOrEndDate, and null or empty text sets the null-end flag
	 * instead of being ignored.
	 */
	public void setEndDate(String endDate) throws Exception {
		metaDataMap.put("EndDate", endDate);
		if (endDate != null && !endDate.equals("")){
		    if (DWLDateValidator.validates(endDate)) {
		    	this.endDate = super.setFormattedExpiryOrEndDate(endDate);
		    	metaDataMap.put("EndDate", DWLFunctionUtils.getStringFromTimestamp(this.endDate));
		    } else if ((Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue())){
				isValidEndDate = false;
				this.endDate = null;
				metaDataMap.put("EndDate", "");
			}
		} else {
			this.endDate = null;
			useNullEndDateValidation = true;
		}
	}

	/**
	 * This is the get method for table ENTITLEMENT
	 * @return String
	 */
	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(endDate);
	}

	/**
	 * This is the set method for the user who last updated the record.
	 * @param lastUpdateUser
	 */
	public void setLastUpdateUser (String lastUpdateUser) {
		metaDataMap.put("LastUpdateUser", lastUpdateUser);
		this.lastUpdateUser = lastUpdateUser;
	}

	/**
	 * This is the get method for the user who last updated the record.
	 * @return String
	 */
	public String getLastUpdateUser () {
		return lastUpdateUser;
	}

	/**
	 * This is the set method for table ENTITLEMENT
	 * @param lastUpdateDate
	 */
	public void setLastUpdateDate (Timestamp lastUpdateDate) {
		metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * Parses with getTimestampFromTimestampString rather than the start or end date formatters.
	 * Empty text sets useNullLastUpdateDateValidation, which validateUpdate reports as an error
	 * and validateAdd does not check.
	 */
	public void setLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("LastUpdateDate", lastUpdateDate);
		if (lastUpdateDate != null && !lastUpdateDate.equals("")) {
		    if (DWLDateValidator.validates(lastUpdateDate)) {
		    	this.lastUpdateDate = DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate);
		    	metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(this.lastUpdateDate));
		    } else if ((Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue())){
				isValidLastUpdateDate = false;
				this.lastUpdateDate = null;
				metaDataMap.put("LastUpdateDate", "");
			}
		} else {
			this.lastUpdateDate = null;
			useNullLastUpdateDateValidation = true;
		}
	}

	/**
	 * This is the get method for table ENTITLEMENT
	 * @return String
	 */
	public String getLastUpdateDate () {
		return DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate);
	}

	/**
	 * This method adds a new DWLEntitlementConstraintBObj bObj to the collection
	 * @param newDWLEntitlementConstraintBObj of type DWLEntitlementConstraintBObj
	 */
	public void setDWLEntitlementConstraintBObj(DWLEntitlementConstraintBObj newDWLEntitlementConstraintBObj) {
		// The list is created on first use; duplicates and null elements are appended as given,
		// and validation skips null elements.
		if (vecDWLEntitlementConstraintBObj == null){
			vecDWLEntitlementConstraintBObj = new Vector<>();
		}
		vecDWLEntitlementConstraintBObj.addElement(newDWLEntitlementConstraintBObj);
	}

	/**
	 * This method sets the collection of DWLEntitlementConstraintBObj objects which
	 * are children of this object
	 * @param newVec of type DWLEntitlementConstraintBObj
	 */
	public void setItemsDWLEntitlementConstraintBObj(Vector newVec) {
		// Stores the caller's Vector reference itself, so later changes the caller makes to it are
		// seen by validation here.
		vecDWLEntitlementConstraintBObj = newVec;
	}

	/**
	 * This method returns a vector of DWLEntitlementConstraintBObj
	 * @return Vector This is a vector type
	 */
	public Vector getItemsDWLEntitlementConstraintBObj() {
		return vecDWLEntitlementConstraintBObj;
	}

	/**
	 * Same lazy creation and append rules as the constraint list.
	 */
	public void setDWLEntitlementDataBObj(DWLEntitlementDataBObj newDWLEntitlementDataBObj) {
		if (vecDWLEntitlementDataBObj == null){
			vecDWLEntitlementDataBObj = new Vector<>();
		}
		vecDWLEntitlementDataBObj.addElement(newDWLEntitlementDataBObj);
	}

	/**
	 * Keeps the caller's Vector reference, as for constraints.
	 */
	public void setItemsDWLEntitlementDataBObj(Vector newVec) {
		vecDWLEntitlementDataBObj = newVec;
	}

	public Vector getItemsDWLEntitlementDataBObj() {
		return vecDWLEntitlementDataBObj;
	}

	/**
	 * Order matters: the flag adjustments and the start-date default must happen before
	 * getValidationStatus reads them at the end.
	 */
	@Override
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {

		//setting isValidEndDate = true since EndDate can be null
		if (useNullEndDateValidation){
			isValidEndDate = true;
		}

		// A start date that was never supplied defaults to the current system time through the
		// Timestamp setter, which also updates metaDataMap. A start date rejected as invalid stays
		// null here, so getValidationStatus still reports it.
		if (isValidStartDate && startDate == null){
			setStartDate(Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()));
		}
		// Only level 1 validates children and the rule name. Each non-null child is validated as
		// an add and then marked "validated" in its own control, with errors collected in the
		// shared status.
		if (level == 1) {
			if(vecDWLEntitlementConstraintBObj != null){
				for (int i = 0; i < vecDWLEntitlementConstraintBObj.size(); i++) {
					DWLEntitlementConstraintBObj entitlConstranit = (DWLEntitlementConstraintBObj) vecDWLEntitlementConstraintBObj.elementAt(i);
					if (entitlConstranit != null) {
						status = entitlConstranit.validateAdd(level, status);
						entitlConstranit.getControl().put("validated", "true");
					}
				}
			}

			if(vecDWLEntitlementDataBObj != null){
				for (int i = 0; i < vecDWLEntitlementDataBObj.size(); i++) {
					DWLEntitlementDataBObj entitleData = (DWLEntitlementDataBObj) vecDWLEntitlementDataBObj.elementAt(i);
					if (entitleData != null) {
						status = entitleData.validateAdd(level, status);
						entitleData.getControl().put("validated", "true");
					}
				}
			}

			// The business-key check runs only when a rule name is present; a null or empty name
			// adds error 12055 instead.
			if (getRuleName() != null && !getRuleName().equals("")) {
				status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.ADD, true, true));// check Business Key existence then validation
			} else {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12055"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
		}

		// Superclass validation runs before the flag-based checks in getValidationStatus, and both
		// add to the same status.
		status = super.validateAdd(level, status);
		status = getValidationStatus(level, status);

		return status;
	}

	/**
	 * Unlike validateAdd, a missing start date is not defaulted here but treated as an error.
	 */
	@Override
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {

		//setting isValidEndDate = true since EndDate can be null
		if (useNullEndDateValidation){
			isValidEndDate = true;
		}

		//setting isValidStartDate = false since StartDate can not be null
		if (startDate == null) {
			isValidStartDate = false;
		}

		//LastUpdateDate can not be null on update
		if (useNullLastUpdateDateValidation){
			DWLError error = new DWLError();
			error.setComponentType(new Long("112"));
			error.setReasonCode(new Long("12073"));
			error.setErrorType("FVERR");
			status.addError(error);
		}

		if (level == 1) {
			// An empty id gives error 12002. Otherwise DWLAdminValidatorROV looks up the id in the
			// ENTITLEMENT table, and if it does not find it the code adds error 12009.
			if (getEntitlementId() == null || getEntitlementId().equals("")) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12002"));
				error.setErrorType("FVERR");
				status.addError(error);
			} else {
				if (!DWLAdminValidatorROV.isValid(getEntitlementId(), "SELECT ENTITLEMENT_ID FROM ENTITLEMENT WHERE ENTITLEMENT_ID = ?","entitlement_id", status,getControl())) {
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12009"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
			}

			// A child with a non-blank id is validated as an update, one without an id as an add,
			// so one update request can both change existing children and attach new ones.
			if(vecDWLEntitlementConstraintBObj != null){
				for (int i = 0; i < vecDWLEntitlementConstraintBObj.size(); i++) {
					DWLEntitlementConstraintBObj entitlConstranit = (DWLEntitlementConstraintBObj) vecDWLEntitlementConstraintBObj.elementAt(i);
					if (entitlConstranit != null) {
						if (StringUtils.isNonBlank(entitlConstranit.getConstraintId())){
							status = entitlConstranit.validateUpdate(level, status);
						} else {
							status = entitlConstranit.validateAdd(level, status);
						}
						entitlConstranit.getControl().put("validated", "true");
					}
				}
			}

			// Same update-or-add choice for data children, keyed on getEntitlementDataId.
			if(vecDWLEntitlementDataBObj != null){
				for (int i = 0; i < vecDWLEntitlementDataBObj.size(); i++) {
					DWLEntitlementDataBObj entitleData = (DWLEntitlementDataBObj) vecDWLEntitlementDataBObj.elementAt(i);
					if (entitleData != null) {
						if (StringUtils.isNonBlank(entitleData.getEntitlementDataId())){
							status = entitleData.validateUpdate(level, status);
						} else {
							status = entitleData.validateAdd(level, status);
						}
						entitleData.getControl().put("validated", "true");
					}
				}
			}

			// Uses the UPDATE business-key type, in contrast to ADD in validateAdd.
			if (getRuleName() != null && !getRuleName().equals("")) {
				status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.UPDATE, true, true));// check Business Key existence then validation
			} else {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12055"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
		}

		status = super.validateUpdate(level, status);
		status = getValidationStatus(level, status);
		return status;
	}

	/**
	 * Turns the date flags into errors and finishes with a general business-key check; every check
	 * sits behind level 1, so at any other level the status comes back unchanged.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {

		if (level == 1) {

			DWLClassFactory.getCodeTypeComponentHelper();
			// fails on a missing or non-numeric language id in the control
			new Long((String) getControl().get("langId"));

			// By this point startDate is non-null whenever isValidStartDate is true: validateAdd
			// defaults a null start date, and validateUpdate marks a null start date as invalid.
			if (!isValidStartDate) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12053"));
				error.setErrorType("FVERR");
				status.addError(error);
			}

			// The ordering check runs only when the end date is valid, present and the start date
			// is valid. For example, an end one day before the start makes
			// endDate.before(startDate) true and adds error 5234, while equal timestamps pass.
			if (!isValidEndDate) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12054"));
				error.setErrorType("FVERR");
				status.addError(error);
			}else if (getEndDate() != null && isValidStartDate && endDate.before(startDate)) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("5234"));
				error.setErrorType("FVERR");
				status.addError(error);
			}

			// Set only by setLastUpdateDate(String) on unparseable input with internal validation
			// enabled.
			if (!isValidLastUpdateDate) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12012"));
				error.setErrorType("FVERR");
				status.addError(error);
			}
			status = validateBusinessKey(new BusinessKeyValidationContext(this, status, BusinessKeyValidationType.GENERAL));

		}
		return status;
	}


	/**
	 * This method uses to validate for found duplicated Entitlement.
	 * @param ruleName String
	 * @param status DWLStatus
	 * @return DWLStatus
	 */
	@Deprecated
	private DWLStatus foundDuplicatedEntitlement(String ruleName, DWLStatus status) throws DWLBaseException {
		DWLAdminDBAccessor dbAccessor = null;
		DWLControl control = getControl();
		try {
			DWLAdminSQLInput[] input = new DWLAdminSQLInput[1];
			input[0] = new DWLAdminSQLInput(1, ruleName, Types.VARCHAR);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			String sql = "SELECT ENTITLEMENT_ID, ENTITLE_RULE_NAME, ENTITLE_RULE_DESC, START_DT, END_DT, LAST_UPDATE_USER, LAST_UPDATE_DT FROM ENTITLEMENT WHERE ENTITLE_RULE_NAME = ?";
			ResultSet rs = dbAccessor.executeQuery(sql, input);
			if (rs.next()) {
				DWLError error = new DWLError();
				error.setComponentType(new Long("112"));
				error.setReasonCode(new Long("12086"));
				error.setErrorType("FVERR");
				status.addError(error);
			}

		} catch(Exception ex) {
			DWLExceptionUtils.log(ex);
			status = new DWLStatus();
			DWLReadException readEx = new DWLReadException(ex.getMessage());
			DWLError error = errHandler.getErrorMessage("112", "READERR", "12010", control, new String[0]);
			error.setThrowable(ex);
			status.addError(error);
			status.setStatus(9L);
			readEx.setStatus(status);
			throw readEx;
		}
		return status;
	}

	/**
	 * This method uses to validate that the particular Entitlement can be updated
	 * @param id String
	 * @param ruleName String
	 * @param status DWLStatus
	 * @return DWLStatus
	 */
	@Deprecated
	private DWLStatus canUpdateEntitlement(String id, String ruleName, DWLStatus status) throws DWLBaseException {
		DWLAdminDBAccessor dbAccessor = null;
		DWLControl control = getControl();
		try {
			DWLAdminSQLInput[] input = new DWLAdminSQLInput[1];
			input[0] = new DWLAdminSQLInput(1, ruleName, Types.VARCHAR);
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			String sql = "SELECT ENTITLEMENT_ID, ENTITLE_RULE_NAME, ENTITLE_RULE_DESC, START_DT, END_DT, LAST_UPDATE_USER, LAST_UPDATE_DT FROM ENTITLEMENT WHERE ENTITLE_RULE_NAME = ?";
			ResultSet rs = dbAccessor.executeQuery(sql, input);
			// A rule name passes only if every row using it belongs to the given id. For example,
			// with id "5" and rows whose ids are 5 and 7, the row with id 7 adds error 12090 and
			// the method returns at once. Query failures are handled as in
			// foundDuplicatedEntitlement.
			while (rs.next()) {
				if (!DWLFunctionUtils.getStringFromLong(new Long(rs.getLong("entitlement_id"))).equals(id)) {
					DWLError error = new DWLError();
					error.setComponentType(new Long("112"));
					error.setReasonCode(new Long("12090"));
					error.setErrorType("FVERR");
					status.addError(error);
					return status;
				}
			}

		} catch(Exception ex) {
			DWLExceptionUtils.log(ex);
			status = new DWLStatus();
			DWLReadException readEx = new DWLReadException(ex.getMessage());
			DWLError error = errHandler.getErrorMessage("112", "READERR", "12010", control, new String[0]);
			error.setThrowable(ex);
			status.addError(error);
			status.setStatus(9L);
			readEx.setStatus(status);
			throw readEx;
		}
		return status;
	}

	/**
	 * Looks up the component registered under "admin_component_rov_rule" and asks it to load the
	 * stored state of this entitlement into this object. A failed lookup is passed to
	 * throwDWLBaseException as a DWLUpdateException with status 9 and reason 9999.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		IDWLAdminComponentROVRule comp = null;
		try {
			comp = (IDWLAdminComponentROVRule) DWLClassFactory.getDWLComponent("admin_component_rov_rule");
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), getStatus(), 9L,
					"112",
					"UPDERR",
					"9999", getControl());
		}

		comp.loadBeforeImage(this);
	}

	public String getEntitlementHistActionCode() {
		return entitlementHistActionCode;
	}

	public void setEntitlementHistActionCode(String entitlementHistActionCode) {
		metaDataMap.put("EntitlementHistActionCode", entitlementHistActionCode);
		this.entitlementHistActionCode = entitlementHistActionCode;
	}

	public String getEntitlementHistCreatedBy() {
		return entitlementHistCreatedBy;
	}

	public void setEntitlementHistCreatedBy(String entitlementHistCreatedBy) {
		metaDataMap.put("EntitlementHistCreatedBy", entitlementHistCreatedBy);
		this.entitlementHistCreatedBy = entitlementHistCreatedBy;
	}

	public String getEntitlementHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(entitlementHistCreateDate);
	}

	public void setEntitlementHistCreateDate(Timestamp entitlementHistCreateDt) {
		metaDataMap.put("EntitlementHistCreateDate", DWLFunctionUtils.getStringFromTimestamp(entitlementHistCreateDt));
		this.entitlementHistCreateDate = entitlementHistCreateDt;
	}

	/**
	 * Blank text is ignored and leaves the previous value. Non-blank text must be in the
	 * Timestamp.valueOf form yyyy-mm-dd hh:mm:ss[.fffffffff], otherwise IllegalArgumentException
	 * propagates to the caller.
	 */
	public void setEntitlementHistCreateDate(String entitlementHistCreateDt) {
		if(StringUtils.isNonBlank(entitlementHistCreateDt)){
			setEntitlementHistCreateDate(Timestamp.valueOf(entitlementHistCreateDt));
		}
	}

	public String getEntitlementHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(entitlementHistEndDate);
	}

	public void setEntitlementHistEndDate(Timestamp entitlementHistEndDt) {
		metaDataMap.put("EntitlementHistEndDate", DWLFunctionUtils.getStringFromTimestamp(entitlementHistEndDt));
		this.entitlementHistEndDate = entitlementHistEndDt;
	}

	/**
	 * Same blank-skip and Timestamp.valueOf parsing rules as setEntitlementHistCreateDate(String).
	 */
	public void setEntitlementHistEndDate(String entitlementHistEndDt) {
		if(StringUtils.isNonBlank(entitlementHistEndDt)){
			setEntitlementHistEndDate(Timestamp.valueOf(entitlementHistEndDt));
		}
	}

	public String getEntitlementHistoryIdPK() {

		return DWLFunctionUtils.getStringFromLong(entitlementHistoryIdPK);
	}

	public void setEntitlementHistoryIdPK(Long entitlementHistoryIdPK) {
		// The map keeps the string form of the Long so that it matches what
		// getEntitlementHistoryIdPK returns.
		metaDataMap.put("EntitlementHistoryIdPK", DWLFunctionUtils.getStringFromLong(entitlementHistoryIdPK));
		this.entitlementHistoryIdPK = entitlementHistoryIdPK;
	}
}
