package com.ibm.mdm.common.specuse.component;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.common.spec.component.SpecCommonBObj;
import com.ibm.mdm.common.spec.interfaces.SpecComponent;

import java.util.Vector;

/**
 * The use of a spec by an entity instance (ENTITYSPECUSE): the entity's name, the instance's key
 * and the spec, from the start date until the end date.
 */
public class EntitySpecUseBObj extends SpecCommonBObj {

	public EntitySpecUseBObj() {
		super(new String[] { "EntitySpecUseId", "ENTITY_SPEC_USE_ID", "EntityName", "ENTITY_NAME", "InstancePK",
				"INSTANCE_PK", "SpecId", "SPEC_ID", "StartDate", "START_DT", "EndDate", "END_DT",
				"EntitySpecUseLastUpdateDate", "LAST_UPDATE_DT" });
	}

	public String getEntitySpecUseId() { return value("EntitySpecUseId"); }
	public void setEntitySpecUseId(String v) { put("EntitySpecUseId", v); }
	public String getEntityName() { return value("EntityName"); }
	public void setEntityName(String v) { put("EntityName", v); }
	public String getInstancePK() { return value("InstancePK"); }
	public void setInstancePK(String v) { put("InstancePK", v); }
	public String getSpecId() { return value("SpecId"); }
	public void setSpecId(String v) { put("SpecId", v); }
	public String getStartDate() { return value("StartDate"); }
	public void setStartDate(String v) { put("StartDate", v); }
	public String getEndDate() { return value("EndDate"); }
	public void setEndDate(String v) { put("EndDate", v); }
	public String getEntitySpecUseLastUpdateDate() { return value("EntitySpecUseLastUpdateDate"); }
	public void setEntitySpecUseLastUpdateDate(String v) { put("EntitySpecUseLastUpdateDate", v); }

	/**
	 * Level 1: the entity, instance, spec and readable dates in order; level 2: the spec exists and
	 * the instance does not already use it now.
	 */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		if (level == 1) {
			validateFields(status);
		} else if (level == 2) {
			SpecComponent specs = (SpecComponent) DWLClassFactory.getDWLComponent("spec_component");
			if (specs.getSpecById(getSpecId(), "0", "ALL", "ALL", getControl()).getData() == null) {
				addError(status, SPEC_USE_COMPONENT, "42911");
			} else if (!((Vector) component().getAllEntitySpecUsesByEntityId(getEntityName(), getInstancePK(), getSpecId(),
					SpecUseComponent.ACTIVE, getControl()).getData()).isEmpty()) {
				addError(status, SPEC_USE_COMPONENT, "42913");
			}
		}
		return status;
	}

	/** Level 1: the id, a stored use to update, and the fields an add needs. */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		if (level == 1) {
			if (getEntitySpecUseId() == null) {
				addError(status, SPEC_USE_COMPONENT, "42914");
			} else if (BeforeImage() == null) {
				addError(status, SPEC_USE_COMPONENT, "42915");
			}
			validateFields(status);
		}
		return status;
	}

	private void validateFields(DWLStatus status) {
		if (getEntityName() == null || getInstancePK() == null) {
			addError(status, SPEC_USE_COMPONENT, "42910");
		}
		if (getSpecId() == null) {
			addError(status, SPEC_USE_COMPONENT, "42911");
		}
		if (areDatesInvalid(getStartDate(), getEndDate())) {
			addError(status, SPEC_USE_COMPONENT, "42912");
		}
	}

	/** The stored use of this id, when there is one. */
	public void populateBeforeImage() throws DWLBaseException {
		if (getEntitySpecUseId() == null) {
			return;
		}
		try {
			setBeforeImage((EntitySpecUseBObj) component().getEntitySpecUse(getEntitySpecUseId(), getControl()).getData());
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			throw new DWLBaseException(e.getMessage());
		}
	}

	private static SpecUseComponent component() throws Exception {
		return (SpecUseComponent) DWLClassFactory.getDWLComponent("specuse_component");
	}
}
