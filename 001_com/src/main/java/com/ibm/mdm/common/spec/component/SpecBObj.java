/*
 * Holds one spec as named string properties and checks it before an add or update. Level 1
 * validation runs after the superclass check and adds one error for each missing name or name
 * space. An update also needs the stored spec, loaded by populateBeforeImage through the spec
 * component, which must run first for the stored-record check to pass.
 */
package com.ibm.mdm.common.spec.component;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.common.spec.interfaces.SpecComponent;

import java.util.Vector;

/**
 * A spec (SPEC): a named structure in a name space, and the format of it in use now.
 */
public class SpecBObj extends SpecCommonBObj {

	/**
	 * Spec formats, appended once for each setter call. Nothing here ties ActiveSpecFormatId to an
	 * entry of this list.
	 */
	private Vector formats = new Vector();

	public SpecBObj() {
		super(new String[] { "SpecId", "SPEC_ID", "SpecName", "SPEC_NAME", "NameSpace", "NAMESPACE", "Description",
				"DESCRIPTION", "ActiveSpecFormatId", "ACTIVE_FORMAT_ID", "SpecLastUpdateDate", "LAST_UPDATE_DT" });
	}

	public String getSpecId() { return value("SpecId"); }
	public void setSpecId(String v) { put("SpecId", v); }
	public String getSpecName() { return value("SpecName"); }
	public void setSpecName(String v) { put("SpecName", v); }
	public String getNameSpace() { return value("NameSpace"); }
	public void setNameSpace(String v) { put("NameSpace", v); }
	public String getDescription() { return value("Description"); }
	public void setDescription(String v) { put("Description", v); }
	public String getActiveSpecFormatId() { return value("ActiveSpecFormatId"); }
	public void setActiveSpecFormatId(String v) { put("ActiveSpecFormatId", v); }
	public String getSpecLastUpdateDate() { return value("SpecLastUpdateDate"); }
	public void setSpecLastUpdateDate(String v) { put("SpecLastUpdateDate", v); }

	public Vector getItemsSpecFormatBObj() { return formats; }
	public void setSpecFormatBObj(SpecFormatBObj bObj) { formats.add(bObj); }

	/** Level 1: a spec needs its name and name space. */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		if (level == 1) {
			validateFields(status);
		}
		return status;
	}

	/** Level 1: the id, a stored spec to update, and the fields an add needs. */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		if (level == 1) {
			// With no id the stored-spec check is skipped, so 41403 is the only error raised for
			// the id. The field checks below run in every case.
			if (getSpecId() == null) {
				addError(status, SPEC_COMPONENT, "41403");
			} else if (BeforeImage() == null) {
				addError(status, SPEC_COMPONENT, "41405");
			}
			validateFields(status);
		}
		return status;
	}

	private void validateFields(DWLStatus status) {
		if (getSpecName() == null) {
			addError(status, SPEC_COMPONENT, "41401");
		}
		if (getNameSpace() == null) {
			addError(status, SPEC_COMPONENT, "41402");
		}
	}

	/** The stored spec of this id, when there is one. */
	public void populateBeforeImage() throws DWLBaseException {
		// No id means no lookup, which leaves the before image as it was.
		if (getSpecId() == null) {
			return;
		}
		try {
			SpecComponent comp = (SpecComponent) DWLClassFactory.getDWLComponent("spec_component");
			// The response data, cast to SpecBObj, becomes the before image. The id and control
			// come from this object.
			setBeforeImage((SpecBObj) comp.getSpecById(getSpecId(), "0", "ALL", "ALL", getControl()).getData());
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			throw new DWLBaseException(e.getMessage());
		}
	}
}
