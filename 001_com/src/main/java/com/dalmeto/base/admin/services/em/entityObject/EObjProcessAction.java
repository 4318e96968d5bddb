/*
 * Holds one process action row as nullable fields with plain get and set pairs and no checks, so
 * any value, null included, is stored as given. Like EObjEvent and EObjProcessControl, it extends
 * DWLAdminEObjCommon and gets the shared last update fields from there.
 */
package com.dalmeto.base.admin.services.em.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of a row of the PROCESSACTION table.
 */
public class EObjProcessAction extends DWLAdminEObjCommon {

	private Long processActionId;
	private Long processControlId;
	private Long entityEventCatId;
	/**
	 * Has the same name as nextProcessDate on EObjProcessControl, but the two are set separately;
	 * nothing here copies one to the other.
	 */
	private Timestamp nextProcessDate;
	private Long eventStatus;

	public Long getProcessActionId() {
		return processActionId;
	}

	public void setProcessActionId(Long newProcessActionId) {
		processActionId = newProcessActionId;
	}

	public Long getProcessControlId() {
		return processControlId;
	}

	public void setProcessControlId(Long newProcessControlId) {
		processControlId = newProcessControlId;
	}

	public Long getEntityEventCatId() {
		return entityEventCatId;
	}

	public void setEntityEventCatId(Long newEntityEventCatId) {
		entityEventCatId = newEntityEventCatId;
	}

	public Timestamp getNextProcessDate() {
		return nextProcessDate;
	}

	public void setNextProcessDate(Timestamp newNextProcessDate) {
		nextProcessDate = newNextProcessDate;
	}

	public Long getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(Long newEventStatus) {
		eventStatus = newEventStatus;
	}
}
