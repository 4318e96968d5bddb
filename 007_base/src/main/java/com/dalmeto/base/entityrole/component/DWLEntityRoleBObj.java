package com.dalmeto.base.entityrole.component;

import com.dalmeto.base.DWLCommon;

/**
 * An entity role: the members the hierarchy component uses (its key and last update transaction).
 */
public class DWLEntityRoleBObj extends DWLCommon {

	private String entityRoleIdPK;
	private String entityRoleLastUpdateTxId;

	public DWLEntityRoleBObj() {
		super();
		metaDataMap.put("EntityRoleIdPK", null);
		metaDataMap.put("EntityRoleLastUpdateTxId", null);
	}

	public String getEntityRoleIdPK() {
		return entityRoleIdPK;
	}

	public void setEntityRoleIdPK(String newEntityRoleIdPK) {
		metaDataMap.put("EntityRoleIdPK", newEntityRoleIdPK);
		entityRoleIdPK = newEntityRoleIdPK;
	}

	public String getEntityRoleLastUpdateTxId() {
		return entityRoleLastUpdateTxId;
	}

	public void setEntityRoleLastUpdateTxId(String newEntityRoleLastUpdateTxId) {
		metaDataMap.put("EntityRoleLastUpdateTxId", newEntityRoleLastUpdateTxId);
		entityRoleLastUpdateTxId = newEntityRoleLastUpdateTxId;
	}
}
