/*
 * Holds one SPECFORMATTRANSLATION row as named elements and checks it before the format component
 * adds or updates it. Level 1 checks look only at the object's own fields. The level 2 add check
 * asks the format component whether the format exists. The update check relies on
 * populateBeforeImage having loaded the stored translation by its id through the same component.
 */
package com.ibm.mdm.common.spec.component;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.common.spec.interfaces.SpecFormatComponent;

/**
 * The text of a spec format in one language (SPECFORMATTRANSLATION).
 */
public class SpecFormatTranslationBObj extends SpecCommonBObj {

	public SpecFormatTranslationBObj() {
		// Element name then column name, in pairs. read fills each element from its column by
		// name, so these column names must match the TRANSLATIONS query.
		super(new String[] { "SpecFormatTranslationId", "SPEC_FORMAT_TRANS_ID", "SpecFormatId", "SPEC_FORMAT_ID",
				"LanguageType", "LANG_TP_CD", "Translation", "TRANSLATION", "SpecFormatTranslationLastUpdateDate",
				"LAST_UPDATE_DT" });
	}

	public String getSpecFormatTranslationId() { return value("SpecFormatTranslationId"); }
	public void setSpecFormatTranslationId(String v) { put("SpecFormatTranslationId", v); }
	public String getSpecFormatId() { return value("SpecFormatId"); }
	public void setSpecFormatId(String v) { put("SpecFormatId", v); }
	public String getLanguageType() { return value("LanguageType"); }
	public void setLanguageType(String v) { put("LanguageType", v); }
	public String getTranslation() { return value("Translation"); }
	public void setTranslation(String v) { put("Translation", v); }
	public String getSpecFormatTranslationLastUpdateDate() { return value("SpecFormatTranslationLastUpdateDate"); }
	public void setSpecFormatTranslationLastUpdateDate(String v) { put("SpecFormatTranslationLastUpdateDate", v); }

	/** Level 1: the format id, the language and the text; level 2: the format exists. */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// The base checks run first, and every error below is added to the status they return.
		status = super.validateAdd(level, status);
		if (level == 1) {
			validateFields(status);
		} else if (level == 2) {
			// The two-argument getSpecFormat ignores dates, so a format that has ended still
			// counts as existing. A missing format gets the same reason as a missing format id.
			SpecFormatComponent comp = (SpecFormatComponent) DWLClassFactory.getDWLComponent("specformat_component");
			if (comp.getSpecFormat(getSpecFormatId(), getControl()).getData() == null) {
				addError(status, SPEC_COMPONENT, "41420");
			}
		}
		return status;
	}

	/** Level 1: the id, a stored translation to update, and the fields an add needs. */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		if (level == 1) {
			if (getSpecFormatTranslationId() == null) {
				// No translation id to update.
				addError(status, SPEC_COMPONENT, "41422");
			} else if (BeforeImage() == null) {
				// populateBeforeImage found no stored translation for this id.
				addError(status, SPEC_COMPONENT, "41423");
			}
			// Runs even when the id check failed, so one call reports every field error.
			validateFields(status);
		}
		return status;
	}

	private void validateFields(DWLStatus status) {
		if (getSpecFormatId() == null) {
			addError(status, SPEC_COMPONENT, "41420");
		}
		// A missing language and a missing text share one reason, so if both are missing only one
		// error is added.
		if (getLanguageType() == null || getTranslation() == null) {
			addError(status, SPEC_COMPONENT, "41421");
		}
	}

	/** The stored translation of this id, when there is one. */
	public void populateBeforeImage() throws DWLBaseException {
		// Without an id there is nothing to load. The before image stays unset, and validateUpdate
		// reports the missing id instead.
		if (getSpecFormatTranslationId() == null) {
			return;
		}
		try {
			SpecFormatComponent comp = (SpecFormatComponent) DWLClassFactory.getDWLComponent("specformat_component");
			// A response without data leaves the before image null, which validateUpdate reports
			// as 41423.
			setBeforeImage((SpecFormatTranslationBObj) comp.getSpecFormatTranslation(getSpecFormatTranslationId(), getControl()).getData());
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			// Only the message is passed on to the new exception.
			throw new DWLBaseException(e.getMessage());
		}
	}
}
