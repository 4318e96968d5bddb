package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.entityrole.component.DWLEntityRoleBObj;

/**
 * The role an entity plays at a hierarchy node: an entity role whose context is the node.
 */
public class DWLEntityHierarchyRoleBObj extends DWLCommon {

	private DWLEntityRoleBObj entityRoleBObj;

	public DWLEntityHierarchyRoleBObj() {
		this(new DWLEntityRoleBObj());
	}

	public DWLEntityHierarchyRoleBObj(DWLEntityRoleBObj role) {
		super();
		entityRoleBObj = role;
	}

	/** The entity role this hierarchy role stands for, carrying this object's control. */
	public DWLEntityRoleBObj retrieveDWLEntityRoleBObj() {
		if (entityRoleBObj.getControl() == null) {
			entityRoleBObj.setControl(getControl());
		}
		return entityRoleBObj;
	}

	public void setDWLEntityRoleBObj(DWLEntityRoleBObj role) {
		entityRoleBObj = role;
	}

	public void setControl(DWLControl control) {
		super.setControl(control);
		entityRoleBObj.setControl(control);
	}

	public void setEntityHierarchyRoleIdPK(String id) {
		entityRoleBObj.setEntityRoleIdPK(id);
	}

	public void setEntityRoleLastUpdateTxId(String txId) {
		entityRoleBObj.setEntityRoleLastUpdateTxId(txId);
	}
}
