package com.dalmeto.base.hierarchy.entityObject;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLEObjHistCommon;

import java.sql.Timestamp;

/**
 * Entity object for a hierarchy. Its key is held twice, in hierarchyIdPK and in the inherited id,
 * and only setHierarchyIdPK updates both.
 */
public class EObjHierarchy extends DWLEObjCommon {
	/**
	 * Public, so it can be assigned directly; doing that leaves the inherited id out of step with
	 * this one.
	 */
	public Long hierarchyIdPK;
	public String name;
	public Timestamp startDt;
	public Timestamp endDt;
	public String description;
	public Long hierarchyTpCd;

	// historical eObjCommon for hierarchy
	public DWLEObjHistCommon histEObjCommon;

	/**
	 * Returns the description.
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the endDt.
	 * 
	 * @return Timestamp
	 */
	public Timestamp getEndDt() {
		return endDt;
	}

	/**
	 * Returns the hierarchyIdPK.
	 * 
	 * @return Long
	 */
	public Long getHierarchyIdPK() {
		return hierarchyIdPK;
	}

	/**
	 * Returns the name.
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the startDt.
	 * 
	 * @return Timestamp
	 */
	public Timestamp getStartDt() {
		return startDt;
	}

	/**
	 * Returns the hierarchyTpCd.
	 * 
	 * @return Long
	 */
	public Long getHierarchyTpCd() {
		return hierarchyTpCd;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            The description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the endDt.
	 * 
	 * @param endDt
	 *            The endDt to set
	 */
	public void setEndDt(Timestamp endDt) {
		this.endDt = endDt;
	}

	/**
	 * Sets the hierarchyIdPK.
	 * 
	 * @param hierarchyIdPK
	 *            The hierarchyIdPK to set
	 */
	public void setHierarchyIdPK(Long hierarchyIdPK) {
		// Both assignments must stay together so the field and the inherited id always hold the
		// same key, including null.
		this.hierarchyIdPK = hierarchyIdPK;
		// Need to set to super class's particular sub class ID
		super.setIdPK(hierarchyIdPK);
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            The name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the startDt.
	 * 
	 * @param startDt
	 *            The startDt to set
	 */
	public void setStartDt(Timestamp startDt) {
		this.startDt = startDt;
	}

	/**
	 * Sets the hierarchyTpCd.
	 * 
	 * @param hierarchyTpCd
	 *            The hierarchyTpCd to set
	 */
	public void setHierarchyTpCd(Long hierarchyTpCd) {
		this.hierarchyTpCd = hierarchyTpCd;
	}

}
