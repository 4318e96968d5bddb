/*
 * Holds the values of one hierarchy node row as plain fields with getters and setters. Only the
 * key setter does more, copying the id into the inherited DWLEObjCommon id as well.
 */
package com.dalmeto.base.hierarchy.entityObject;

import com.dalmeto.base.DWLEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object for a row of HIERARCHYNODE: one entity instance placed in a hierarchy.
 */
public class EObjHierarchyNode extends DWLEObjCommon {

	/**
	 * Stays in step with the inherited id only through setHierarchyNodeIdPK, including when it is
	 * set to null.
	 */
	private Long hierarchyNodeIdPK;
	private Long hierarchyId;
	/**
	 * Together with instancePK, names the entity instance the node stands for; the component's
	 * getAllHierarchiesByEntityId takes the same pair.
	 */
	private String entityName;
	private Long instancePK;
	private String description;
	/**
	 * Nothing here ties startDt to endDt, and either may be null.
	 */
	private Timestamp startDt;
	private Timestamp endDt;
	private Long nodeDesignationType;
	/**
	 * Held apart from description; this class derives neither from the other.
	 */
	private String localeDescription;

	public Long getHierarchyNodeIdPK() {
		return hierarchyNodeIdPK;
	}

	/** Sets the key, keeping the inherited id in step. */
	public void setHierarchyNodeIdPK(Long hierarchyNodeIdPK) {
		this.hierarchyNodeIdPK = hierarchyNodeIdPK;
		super.setIdPK(hierarchyNodeIdPK);
	}

	public Long getHierarchyId() {
		return hierarchyId;
	}

	public void setHierarchyId(Long hierarchyId) {
		this.hierarchyId = hierarchyId;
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

	public Long getNodeDesignationType() {
		return nodeDesignationType;
	}

	public void setNodeDesignationType(Long nodeDesignationType) {
		this.nodeDesignationType = nodeDesignationType;
	}

	public String getLocaleDescription() {
		return localeDescription;
	}

	public void setLocaleDescription(String localeDescription) {
		this.localeDescription = localeDescription;
	}

}
