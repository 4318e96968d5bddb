package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.entityrole.component.DWLEntityRoleBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.pluggablePK.PrimaryKeyBObj;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;

/**
 * The role an entity plays at a hierarchy node: an entity role whose context is the node.
 */
public class DWLEntityHierarchyRoleBObj extends DWLCommon {

	private static final String HIERARCHY_NODE = "HIERARCHYNODE";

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

	public String getEntityHierarchyRoleIdPK() {
		return entityRoleBObj.getEntityRoleIdPK();
	}

	public void setEntityHierarchyRoleIdPK(String id) {
		entityRoleBObj.setEntityRoleIdPK(id);
	}

	public String getEntityName() {
		return entityRoleBObj.getEntityName();
	}

	public void setEntityName(String value) {
		entityRoleBObj.setEntityName(value);
	}

	public String getInstancePK() {
		return entityRoleBObj.getInstancePK();
	}

	public void setInstancePK(String value) {
		entityRoleBObj.setInstancePK(value);
	}

	public String getHierarchyNodeId() {
		return entityRoleBObj.getContextInstancePK();
	}

	/** The node is the role's context: a HIERARCHYNODE instance. */
	public void setHierarchyNodeId(String value) {
		entityRoleBObj.setContextEntityName(HIERARCHY_NODE);
		entityRoleBObj.setContextInstancePK(value);
	}

	public String getRoleType() {
		return entityRoleBObj.getRoleType();
	}

	public void setRoleType(String value) {
		entityRoleBObj.setRoleType(value);
	}

	public String getRoleValue() {
		return entityRoleBObj.getRoleValue();
	}

	public String getDescription() {
		return entityRoleBObj.getDescription();
	}

	public void setDescription(String value) {
		entityRoleBObj.setDescription(value);
	}

	public String getStartDate() {
		return entityRoleBObj.getStartDate();
	}

	public void setStartDate(String value) {
		entityRoleBObj.setStartDate(value);
	}

	public String getEndDate() {
		return entityRoleBObj.getEndDate();
	}

	public void setEndDate(String value) {
		entityRoleBObj.setEndDate(value);
	}

	public String getEntityRoleLastUpdateDate() {
		return entityRoleBObj.getEntityRoleLastUpdateDate();
	}

	public void setEntityRoleLastUpdateDate(String value) {
		entityRoleBObj.setEntityRoleLastUpdateDate(value);
	}

	public String getEntityRoleLastUpdateUser() {
		return entityRoleBObj.getEntityRoleLastUpdateUser();
	}

	public String getEntityRoleLastUpdateTxId() {
		return entityRoleBObj.getEntityRoleLastUpdateTxId();
	}

	public void setEntityRoleLastUpdateTxId(String txId) {
		entityRoleBObj.setEntityRoleLastUpdateTxId(txId);
	}

	/** The supplied key is the role's: the entity role component reads it from the role. */
	public void setPrimaryKeyBObj(PrimaryKeyBObj key) {
		super.setPrimaryKeyBObj(key);
		entityRoleBObj.setPrimaryKeyBObj(key);
	}

	/** The role's own checks, the supplied key's included. */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		return retrieveDWLEntityRoleBObj().validateAdd(level, status);
	}

	/**
	 * The key is required (11931); the elements the request left out take the stored role's
	 * values before the role's own checks are made.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		DWLEntityRoleBObj role = retrieveDWLEntityRoleBObj();
		if (level == 1) {
			if (DWLFunctionUtils.isEmpty(role.getEntityRoleIdPK())) {
				DWLExceptionUtils.addErrorToStatus(status, 9L, "1045", "DIERR", "11931", getControl(),
						DWLClassFactory.getErrorHandler());
				return status;
			}
			if (role.BeforeImage() == null) {
				role.populateBeforeImage();
			}
			role.assignBeforeImageValues(role.metaDataMap);
		}
		return role.validateUpdate(level, status);
	}
}
