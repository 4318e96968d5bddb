/*
 * Holds one process control row as nullable fields with plain get and set pairs. Its key
 * processControlId is a Long, while instancePK is kept as a String, matching the String instancePK
 * that the IAdminEMComponent lookups take.
 */
package com.dalmeto.base.admin.services.em.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of a row of the PROCESSCONTROL table.
 */
public class EObjProcessControl extends DWLAdminEObjCommon {

	private Long processControlId;
	/**
	 * Stored exactly as given; no trimming or blank check happens here.
	 */
	private String instancePK;
	private Long prodEntityId;
	private Timestamp nextProcessDate;

	public Long getProcessControlId() {
		return processControlId;
	}

	public void setProcessControlId(Long newProcessControlId) {
		processControlId = newProcessControlId;
	}

	public String getInstancePK() {
		return instancePK;
	}

	public void setInstancePK(String newInstancePK) {
		instancePK = newInstancePK;
	}

	public Long getProdEntityId() {
		return prodEntityId;
	}

	public void setProdEntityId(Long newProdEntityId) {
		prodEntityId = newProdEntityId;
	}

	public Timestamp getNextProcessDate() {
		return nextProcessDate;
	}

	public void setNextProcessDate(Timestamp newNextProcessDate) {
		nextProcessDate = newNextProcessDate;
	}
}
