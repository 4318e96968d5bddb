/*
 * Holds one SPECFORMAT row as named elements and checks it before the format component adds or
 * updates it. Level 1 checks look only at the object's own fields. The level 2 add check asks the
 * spec component whether the spec exists. The update check relies on populateBeforeImage having
 * loaded the stored format through the format component, so that validateUpdate can tell a missing
 * row from a missing id.
 */
package com.ibm.mdm.common.spec.component;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.common.spec.interfaces.SpecComponent;
import com.ibm.mdm.common.spec.interfaces.SpecFormatComponent;

/**
 * A format of a spec (SPECFORMAT): one version of its structure, in effect from its start date
 * until its end date.
 */
public class SpecFormatBObj extends SpecCommonBObj {

	public SpecFormatBObj() {
		// Element name then column name, in pairs. SpecCommonBObj.read fills each element from its
		// column by name, so these column names must match the FORMATS query.
		super(new String[] { "SpecFormatId", "SPEC_FORMAT_ID", "SpecId", "SPEC_ID", "FormatVersion", "FORMAT_VERSION",
				"StartDate", "START_DT", "EndDate", "END_DT", "SpecFormatLastUpdateDate", "LAST_UPDATE_DT" });
	}

	public String getSpecFormatId() { return value("SpecFormatId"); }
	public void setSpecFormatId(String v) { put("SpecFormatId", v); }
	public String getSpecId() { return value("SpecId"); }
	public void setSpecId(String v) { put("SpecId", v); }
	public String getFormatVersion() { return value("FormatVersion"); }
	public void setFormatVersion(String v) { put("FormatVersion", v); }
	public String getStartDate() { return value("StartDate"); }
	public void setStartDate(String v) { put("StartDate", v); }
	public String getEndDate() { return value("EndDate"); }
	public void setEndDate(String v) { put("EndDate", v); }
	public String getSpecFormatLastUpdateDate() { return value("SpecFormatLastUpdateDate"); }
	public void setSpecFormatLastUpdateDate(String v) { put("SpecFormatLastUpdateDate", v); }

	/** Level 1: the spec id, the version and readable dates in order; level 2: the spec exists. */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// The base checks run first, and every error below is added to the status they return.
		status = super.validateAdd(level, status);
		if (level == 1) {
			validateFields(status);
		} else if (level == 2) {
			// Inquiry level "0" loads the spec without its formats. A response without data means
			// no such spec, which gets the same reason as a missing spec id.
			SpecComponent comp = (SpecComponent) DWLClassFactory.getDWLComponent("spec_component");
			if (comp.getSpecById(getSpecId(), "0", "ALL", "ALL", getControl()).getData() == null) {
				addError(status, SPEC_COMPONENT, "41410");
			}
		}
		return status;
	}

	/** Level 1: the id, a stored format to update, and the fields an add needs. */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		if (level == 1) {
			if (getSpecFormatId() == null) {
				addError(status, SPEC_COMPONENT, "41413");
			} else if (BeforeImage() == null) {
				addError(status, SPEC_COMPONENT, "41414");
			}
			// Runs even when the id check failed, so one call reports every field error.
			validateFields(status);
		}
		return status;
	}

	private void validateFields(DWLStatus status) {
		if (getSpecId() == null) {
			addError(status, SPEC_COMPONENT, "41410");
		}
		if (getFormatVersion() == null) {
			addError(status, SPEC_COMPONENT, "41411");
		}
		// A start that cannot be read, an end that cannot be read, or an end a day before the
		// start each give 41412. Two missing dates pass.
		if (areDatesInvalid(getStartDate(), getEndDate())) {
			addError(status, SPEC_COMPONENT, "41412");
		}
	}

	/** The stored format of this id, when there is one. */
	public void populateBeforeImage() throws DWLBaseException {
		// Without an id there is nothing to load. The before image stays unset, and validateUpdate
		// reports the missing id instead.
		if (getSpecFormatId() == null) {
			return;
		}
		try {
			SpecFormatComponent comp = (SpecFormatComponent) DWLClassFactory.getDWLComponent("specformat_component");
			// The two-argument getSpecFormat passes no status or filter, so a format is found
			// whatever its dates.
			setBeforeImage((SpecFormatBObj) comp.getSpecFormat(getSpecFormatId(), getControl()).getData());
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			// Only the message is passed on to the new exception.
			throw new DWLBaseException(e.getMessage());
		}
	}
}
