package com.dalmeto.base.hierarchy.entityObject;

import com.dalmeto.base.DWLEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object for a row of HIERARCHYREL: a parent node and a child node of one hierarchy.
 */
public class EObjHierarchyRelationship extends DWLEObjCommon {

	private Long hierarchyRelIdPK;
	private Long parentNodeId;
	private Long childNodeId;
	private String description;
	private Timestamp startDt;
	private Timestamp endDt;

	public Long getHierarchyRelIdPK() {
		return hierarchyRelIdPK;
	}

	/** Sets the key, keeping the inherited id in step. */
	public void setHierarchyRelIdPK(Long hierarchyRelIdPK) {
		this.hierarchyRelIdPK = hierarchyRelIdPK;
		super.setIdPK(hierarchyRelIdPK);
	}

	public Long getParentNodeId() {
		return parentNodeId;
	}

	public void setParentNodeId(Long parentNodeId) {
		this.parentNodeId = parentNodeId;
	}

	public Long getChildNodeId() {
		return childNodeId;
	}

	public void setChildNodeId(Long childNodeId) {
		this.childNodeId = childNodeId;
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
