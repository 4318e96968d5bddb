/*
 * Holds one associated attribute record as typed fields and mirrors each value, as a string, in
 * the inherited metaDataMap. Ids and dates have both a typed setter and a string setter. The
 * string date setters parse their input and, instead of throwing on a bad value, record a format
 * flag that validation reports later. validateAdd and validateUpdate share getValidationStatus,
 * which acts only at level 1 and checks the application, group and element against metadata and
 * the associated object against the database. populateBeforeImage loads the stored record through
 * the data component so an update can be compared with it.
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
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.Timestamp;
import java.sql.Types;

/**
 * Business object for an associated attribute record (ASSOCIATEDATTRIB): one element of the
 * associated object's group, with the instance value it applies to. Each setter also writes the
 * string form of its value into metaDataMap.
 */
public class DWLAssociatedAttributeBObj extends DWLAdminCommon {

	/**
	 * Primary key; validateUpdate binds it directly as a BIGINT when it checks that the record
	 * exists.
	 */
	protected Long associatedAttributeId;

	/**
	 * Parent associated object; it is optional, but when given it must exist (12079).
	 */
	protected Long associatedObjectId;

	protected String instanceValue;

	protected String application;

	protected String groupName;

	protected String elementName;

	protected String lastUpdateUser;

	protected Timestamp lastUpdateDate;

	/**
	 * Must not lie after the current system time; an expiry in the past or present is accepted.
	 */
	protected Timestamp expiryDate;

	/**
	 * The string date setters set these to false when the input is not a date, and reset them to
	 * true on each call, so a later good value clears an earlier failure.
	 */
	private boolean isExpireDateFormatValid = true;
	private boolean isLastUpdateDateFormatValid = true;

	/**
	 * History columns, filled only through their own setters; none of them takes part in
	 * validation.
	 */
	private String associatedAttributeHistActionCode;
	private String associatedAttributeHistCreatedBy;
	private Timestamp associatedAttributeHistCreateDate;
	private Timestamp associatedAttributeHistEndDate;
	private Long associatedAttributeHistoryIdPK;

	/**
	 * Registers every key with a null value, so the map lists all elements even before any setter
	 * runs.
	 */
	public DWLAssociatedAttributeBObj() {
		super();
		metaDataMap.put("AssociatedAttributeId", null);
		metaDataMap.put("AssociatedObjectId", null);
		metaDataMap.put("InstanceValue", null);
		metaDataMap.put("Application", null);
		metaDataMap.put("GroupName", null);
		metaDataMap.put("ElementName", null);
		metaDataMap.put("LastUpdateUser", null);
		metaDataMap.put("LastUpdateDate", null);
		metaDataMap.put("ExpiryDate", null);
		metaDataMap.put("AssociatedAttributeHistActionCode", null);
		metaDataMap.put("AssociatedAttributeHistCreateDate", null);
		metaDataMap.put("AssociatedAttributeHistCreatedBy", null);
		metaDataMap.put("AssociatedAttributeHistEndDate", null);
		metaDataMap.put("AssociatedAttributeHistoryIdPK", null);
	}

	public void setAssociatedAttributeId(Long associatedAttributeId) {
		metaDataMap.put("AssociatedAttributeId", DWLFunctionUtils.getStringFromLong(associatedAttributeId));
		this.associatedAttributeId = associatedAttributeId;
	}

	/**
	 * The map keeps the raw string while the field holds the parsed Long; a non-numeric value is
	 * declared to raise NumberFormatException.
	 */
	public void setAssociatedAttributeId(String associatedAttributeId) throws NumberFormatException {
		metaDataMap.put("AssociatedAttributeId", associatedAttributeId);
		this.associatedAttributeId = DWLFunctionUtils.getLongFromString(associatedAttributeId);
	}

	/**
	 * Returns the Long as a string, which is what the isEmpty checks in validation test.
	 */
	public String getAssociatedAttributeId() {
		return DWLFunctionUtils.getStringFromLong(associatedAttributeId);
	}

	public void setAssociatedObjectId(Long associatedObjectId) {
		metaDataMap.put("AssociatedObjectId", DWLFunctionUtils.getStringFromLong(associatedObjectId));
		this.associatedObjectId = associatedObjectId;
	}

	public void setAssociatedObjectId(String associatedObjectId) throws NumberFormatException {
		metaDataMap.put("AssociatedObjectId", associatedObjectId);
		this.associatedObjectId = DWLFunctionUtils.getLongFromString(associatedObjectId);
	}

	public String getAssociatedObjectId() {
		return DWLFunctionUtils.getStringFromLong(associatedObjectId);
	}

	public void setInstanceValue(String instanceValue) {
		metaDataMap.put("InstanceValue", instanceValue);
		this.instanceValue = instanceValue;
	}

	public String getInstanceValue() {
		return instanceValue;
	}

	public void setApplication(String application) {
		metaDataMap.put("Application", application);
		this.application = application;
	}

	public String getApplication() {
		return application;
	}

	public void setGroupName(String groupName) {
		metaDataMap.put("GroupName", groupName);
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setElementName(String elementName) {
		metaDataMap.put("ElementName", elementName);
		this.elementName = elementName;
	}

	public String getElementName() {
		return elementName;
	}

	public void setLastUpdateUser(String lastUpdateUser) {
		metaDataMap.put("LastUpdateUser", lastUpdateUser);
		this.lastUpdateUser = lastUpdateUser;
	}

	public String getLastUpdateUser() {
		return lastUpdateUser;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * A value that is not a date leaves the field null and is reported by validation as 12074.
	 */
	public void setLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("LastUpdateDate", lastUpdateDate);
		isLastUpdateDateFormatValid = true;
		// Null or blank input clears the date without marking it invalid.
		if (isEmpty(lastUpdateDate)) {
			this.lastUpdateDate = null;
		} else if (DWLDateValidator.validates(lastUpdateDate)) {
			this.lastUpdateDate = DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate);
			// Replaces the raw input in the map with the string form of the parsed timestamp, so
			// the map and the getter agree.
			metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(this.lastUpdateDate));
		} else {
			isLastUpdateDateFormatValid = false;
			this.lastUpdateDate = null;
			// The map keeps an empty value rather than the rejected text.
			metaDataMap.put("LastUpdateDate", "");
		}
	}

	public String getLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate);
	}

	public void setExpiryDate(Timestamp expiryDate) {
		metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
		this.expiryDate = expiryDate;
	}

	/**
	 * A value that is not a date leaves the field null and is reported by validation as 12075.
	 */
	public void setExpiryDate(String expiryDate) throws Exception {
		metaDataMap.put("ExpiryDate", expiryDate);
		isExpireDateFormatValid = true;
		if (isEmpty(expiryDate)) {
			this.expiryDate = null;
		} else if (DWLDateValidator.validates(expiryDate)) {
			// The superclass helper turns the text into the stored expiry timestamp, and the map
			// then takes its string form, as it does for the last update date.
			this.expiryDate = super.setFormattedExpiryOrEndDate(expiryDate);
			metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(this.expiryDate));
		} else {
			isExpireDateFormatValid = false;
			this.expiryDate = null;
			metaDataMap.put("ExpiryDate", "");
		}
	}

	public String getExpiryDate() {
		return DWLFunctionUtils.getStringFromTimestamp(expiryDate);
	}

	public String getAssociatedAttributeHistActionCode() {
		return associatedAttributeHistActionCode;
	}

	public void setAssociatedAttributeHistActionCode(String associatedAttributeHistActionCode) {
		metaDataMap.put("AssociatedAttributeHistActionCode", associatedAttributeHistActionCode);
		this.associatedAttributeHistActionCode = associatedAttributeHistActionCode;
	}

	public String getAssociatedAttributeHistCreatedBy() {
		return associatedAttributeHistCreatedBy;
	}

	public void setAssociatedAttributeHistCreatedBy(String associatedAttributeHistCreatedBy) {
		metaDataMap.put("AssociatedAttributeHistCreatedBy", associatedAttributeHistCreatedBy);
		this.associatedAttributeHistCreatedBy = associatedAttributeHistCreatedBy;
	}

	public String getAssociatedAttributeHistCreateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(associatedAttributeHistCreateDate);
	}

	public void setAssociatedAttributeHistCreateDate(Timestamp associatedAttributeHistCreateDate) {
		metaDataMap.put("AssociatedAttributeHistCreateDate",
				DWLFunctionUtils.getStringFromTimestamp(associatedAttributeHistCreateDate));
		this.associatedAttributeHistCreateDate = associatedAttributeHistCreateDate;
	}

	public String getAssociatedAttributeHistEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(associatedAttributeHistEndDate);
	}

	public void setAssociatedAttributeHistEndDate(Timestamp associatedAttributeHistEndDate) {
		metaDataMap.put("AssociatedAttributeHistEndDate",
				DWLFunctionUtils.getStringFromTimestamp(associatedAttributeHistEndDate));
		this.associatedAttributeHistEndDate = associatedAttributeHistEndDate;
	}

	public String getAssociatedAttributeHistoryIdPK() {
		return DWLFunctionUtils.getStringFromLong(associatedAttributeHistoryIdPK);
	}

	public void setAssociatedAttributeHistoryIdPK(Long associatedAttributeHistoryIdPK) {
		metaDataMap.put("AssociatedAttributeHistoryIdPK",
				DWLFunctionUtils.getStringFromLong(associatedAttributeHistoryIdPK));
		this.associatedAttributeHistoryIdPK = associatedAttributeHistoryIdPK;
	}

	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// Resets the status to 0 only when no errors have been collected yet, so errors from
		// earlier steps keep their status.
		if (status.getDwlErrorGroup().size() == 0) {
			status.setStatus(0L);
		}
		// The superclass checks run before the local ones, and both add to the same status.
		status = super.validateAdd(level, status);
		return getValidationStatus(level, status);
	}

	/**
	 * An update names a stored attribute (12072 when missing, 12071 when not found) and carries
	 * its last update date (12073).
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		if (status.getDwlErrorGroup().size() == 0) {
			status.setStatus(0L);
		}
		// Only level 1 checks the id and the date; other levels go straight to the shared checks,
		// which then return at once.
		if (level == 1) {
			// A blank id skips the query, so a missing id yields 12072 alone and not 12071 as
			// well.
			if (isEmpty(getAssociatedAttributeId())) {
				addError(status, "12072");
			} else {
				DWLAdminSQLInput[] input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, associatedAttributeId, Types.BIGINT);
				// Looks the id up in ASSOCIATEDATTRIB with one bound parameter; when no row is
				// found, 12071 is added.
				if (!DWLAdminValidatorROV.isRecordExist(status,
						"select assoc_attrib_id from associatedattrib where assoc_attrib_id=?", input, getControl())) {
					addError(status, "12071");
				}
			}
			// Checked apart from the id, so an update that lacks both gets 12072 and 12073
			// together.
			if (isEmpty(getLastUpdateDate())) {
				addError(status, "12073");
			}
		}
		return getValidationStatus(level, status);
	}

	/**
	 * Checks shared by add and update: application, group and element are given (12070) and name
	 * a metadata element (12069); a given associated object exists (12079); the dates are well
	 * formed (12075, 12074) and the expiry date is not in the future (12093).
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		// Levels other than 1 run no checks here.
		if (level != 1) {
			return status;
		}
		// Any blank part gives 12070 and skips the metadata lookup; only a complete triple is
		// tested, and it gives 12069 when it names no element.
		if (isEmpty(getApplication()) || isEmpty(getGroupName()) || isEmpty(getElementName())) {
			addError(status, "12070");
		} else if (!DWLAdminValidatorROV.isValidGroup(getApplication(), getGroupName(), getElementName(), status,
				getControl())) {
			addError(status, "12069");
		}
		// The associated object is optional on the record: without an id there is no lookup.
		if (!isEmpty(getAssociatedObjectId())) {
			DWLAdminSQLInput[] input = new DWLAdminSQLInput[1];
			input[0] = new DWLAdminSQLInput(1, associatedObjectId, Types.BIGINT);
			if (!DWLAdminValidatorROV.isRecordExist(status,
					"select assoc_obj_id from associatedobject where assoc_obj_id=?", input, getControl())) {
				addError(status, "12079");
			}
		}
		// A bad format leaves expiryDate null, so the future check below cannot fire, and 12075
		// and 12093 never appear together.
		if (!isExpireDateFormatValid) {
			addError(status, "12075");
		} else if (expiryDate != null
				&& expiryDate.after(Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()))) {
			// Reached when the expiry lies after the current system time: an expiry one day ahead
			// gives 12093, while one a day back passes.
			addError(status, "12093");
		}
		// Here the last update date is checked only for format; its presence on update is checked
		// in validateUpdate.
		if (!isLastUpdateDateFormatValid) {
			addError(status, "12074");
		}
		return status;
	}

	/**
	 * Every error is typed FVERR under component 113. The status is set to 9 on each call and the
	 * errors accumulate, so one validation can return several reason codes.
	 */
	private void addError(DWLStatus status, String reasonCode) {
		DWLError err = new DWLError();
		err.setComponentType(new Long("113"));
		err.setReasonCode(new Long(reasonCode));
		err.setErrorType("FVERR");
		status.addError(err);
		status.setStatus(9L);
	}

	/**
	 * Strings made only of whitespace count as empty.
	 */
	private boolean isEmpty(String str) {
		return str == null || str.trim().equals("");
	}

	/**
	 * Loads the stored attribute as the before image; a missing one is left to validateUpdate,
	 * which reports it as 12071.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		IDWLAdminComponentROVData comp = null;
		try {
			// A failure to obtain the component becomes a DWLUpdateException with reason 9999 and
			// status 9.
			comp = (IDWLAdminComponentROVData) DWLClassFactory.getDWLComponent("admin_component_rov_data");
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), getStatus(), 9L,
					"113", "UPDERR", "9999", getControl());
		}
		// Without an id there is nothing to read; the component lookup above still runs first.
		if (isEmpty(getAssociatedAttributeId())) {
			return;
		}
		// Reads with filter ALL and inquiry level 0, and keeps whatever comes back as the before
		// image.
		DWLAssociatedAttributeBObj stored = comp.getAssociatedAttribute(getAssociatedAttributeId(), "ALL", "0",
				getControl());
		setBeforeImage(stored);
	}
}
