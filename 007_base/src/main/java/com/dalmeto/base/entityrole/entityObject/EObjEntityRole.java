/*
 * Plain holder of one entity role's typed values, read and written by DWLEntityRoleBObj,
 * EntityRoleBean and DWLEntityRoleResultSetProcessor; its own setters store values as given, with
 * no checks.
 */
package com.dalmeto.base.entityrole.entityObject;

import com.dalmeto.base.DWLEObjCommon;

import java.sql.Timestamp;

/**
 * One row of the ENTITYROLE table: the role an entity instance (the role player) plays in the
 * context of another (e.g. a hierarchy node); the history fields come from DWLEObjHistCommon.
 */
public class EObjEntityRole extends DWLEObjCommon {

	/**
	 * Null stands for an unset value in each field; DWLEntityRoleBObj.validate checks the required
	 * fields for null.
	 */
	private Long entityRoleIdPK;
	private String entityName;
	private Long instancePK;
	private String contextEntityName;
	private Long contextInstancePK;
	private Long roleTpCd;
	private String description;
	/**
	 * Start and end are compared by validate, which requires the end to be not before the start
	 * when both are set.
	 */
	private Timestamp startDt;
	private Timestamp endDt;
	/**
	 * Written with the row, but not checked by validate.
	 */
	private Long endReasonTpCd;

	public Long getEntityRoleIdPK() {
		return entityRoleIdPK;
	}

	/**
	 * Also passes the id to the base class, so its generic id stays in step with this field; set
	 * the key only through this method.
	 */
	public void setEntityRoleIdPK(Long entityRoleIdPK) {
		this.entityRoleIdPK = entityRoleIdPK;
		super.setIdPK(entityRoleIdPK);
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Long getInstancePK() {
		return instancePK;
	}

	public void setInstancePK(Long instancePK) {
		this.instancePK = instancePK;
	}

	public String getContextEntityName() {
		return contextEntityName;
	}

	public void setContextEntityName(String contextEntityName) {
		this.contextEntityName = contextEntityName;
	}

	public Long getContextInstancePK() {
		return contextInstancePK;
	}

	public void setContextInstancePK(Long contextInstancePK) {
		this.contextInstancePK = contextInstancePK;
	}

	public Long getRoleTpCd() {
		return roleTpCd;
	}

	public void setRoleTpCd(Long roleTpCd) {
		this.roleTpCd = roleTpCd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Timestamp getStartDt() {
		return startDt;
	}

	public void setStartDt(Timestamp startDt) {
		this.startDt = startDt;
	}

	public Timestamp getEndDt() {
		return endDt;
	}

	public void setEndDt(Timestamp endDt) {
		this.endDt = endDt;
	}

	public Long getEndReasonTpCd() {
		return endReasonTpCd;
	}

	public void setEndReasonTpCd(Long endReasonTpCd) {
		this.endReasonTpCd = endReasonTpCd;
	}

}
