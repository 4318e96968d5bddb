package com.dalmeto.base.hierarchy.entityObject;

import com.dalmeto.base.DWLEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object for a row of HIERARCHYULTPAR: a node marked as an ultimate parent (a root) of its hierarchy.
 */
public class EObjHierarchyUltimateParent extends DWLEObjCommon {

	private Long hierarchyUltimateParentIdPK;
	private Long hierarchyNodeId;
	private String description;
	private Timestamp startDt;
	private Timestamp endDt;

	public Long getHierarchyUltimateParentIdPK() {
		return hierarchyUltimateParentIdPK;
	}

	/** Sets the key, keeping the inherited id in step. */
	public void setHierarchyUltimateParentIdPK(Long hierarchyUltimateParentIdPK) {
		this.hierarchyUltimateParentIdPK = hierarchyUltimateParentIdPK;
		super.setIdPK(hierarchyUltimateParentIdPK);
	}

	public Long getHierarchyNodeId() {
		return hierarchyNodeId;
	}

	public void setHierarchyNodeId(Long hierarchyNodeId) {
		this.hierarchyNodeId = hierarchyNodeId;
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

}
