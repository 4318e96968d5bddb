package com.ibm.mdm.common.specuse.component;

import com.dalmeto.base.error.DWLStatus;
import com.ibm.mdm.common.spec.component.SpecCommonBObj;

/**
 * The request of an entity spec use inquiry: an entity instance (entity name and instance key), a
 * spec, or both, and the filter ACTIVE, INACTIVE or ALL (the default).
 */
public class EntitySpecUseInquiryBObj extends SpecCommonBObj {

	public EntitySpecUseInquiryBObj() {
		super(new String[] { "EntityName", null, "InstancePK", null, "SpecId", null, "Filter", null });
	}

	public String getEntityName() { return value("EntityName"); }
	public void setEntityName(String v) { put("EntityName", v); }
	public String getInstancePK() { return value("InstancePK"); }
	public void setInstancePK(String v) { put("InstancePK", v); }
	public String getSpecId() { return value("SpecId"); }
	public void setSpecId(String v) { put("SpecId", v); }
	public String getFilter() { return value("Filter"); }
	public void setFilter(String v) { put("Filter", v); }

	/** Level 1: an entity instance or a spec to look for, and a known filter. */
	public DWLStatus validateView(int level, DWLStatus status) throws Exception {
		status = super.validateView(level, status);
		if (level == 1) {
			if ((getEntityName() == null || getInstancePK() == null) && getSpecId() == null) {
				addError(status, SPEC_USE_COMPONENT, "42917");
			}
			if (!SpecUseComponent.isKnownFilter(getFilter())) {
				addError(status, SPEC_USE_COMPONENT, "42916");
			}
		}
		return status;
	}
}
