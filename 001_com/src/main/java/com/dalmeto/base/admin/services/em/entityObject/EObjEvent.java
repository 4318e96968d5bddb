/*
 * Holds one event row as nullable fields with plain get and set pairs and no checks of their own.
 * EventBObj wraps an instance and converts its string input into these Long and Timestamp values,
 * turning blank strings into null first. The last update date and user are not declared here; they
 * come from DWLAdminEObjCommon, and EventBObj reads and writes them there.
 */
package com.dalmeto.base.admin.services.em.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of a row of the EVENT table.
 */
public class EObjEvent extends DWLAdminEObjCommon {

	/**
	 * Every field starts as null until it is set, so an unset value and a stored null look the
	 * same to callers.
	 */
	private Long eventId;
	private Long processActionId;
	private Long eventDefTpCd;
	private String description;
	private Timestamp notifEffectDt;
	private String eventTrigger;
	private Timestamp createdDt;
	private Timestamp endDt;

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long newEventId) {
		eventId = newEventId;
	}

	public Long getProcessActionId() {
		return processActionId;
	}

	public void setProcessActionId(Long newProcessActionId) {
		processActionId = newProcessActionId;
	}

	public Long getEventDefTpCd() {
		return eventDefTpCd;
	}

	public void setEventDefTpCd(Long newEventDefTpCd) {
		eventDefTpCd = newEventDefTpCd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		description = newDescription;
	}

	public Timestamp getNotifEffectDt() {
		return notifEffectDt;
	}

	public void setNotifEffectDt(Timestamp newNotifEffectDt) {
		notifEffectDt = newNotifEffectDt;
	}

	public String getEventTrigger() {
		return eventTrigger;
	}

	public void setEventTrigger(String newEventTrigger) {
		eventTrigger = newEventTrigger;
	}

	public Timestamp getCreatedDt() {
		return createdDt;
	}

	public void setCreatedDt(Timestamp newCreatedDt) {
		createdDt = newCreatedDt;
	}

	public Timestamp getEndDt() {
		return endDt;
	}

	public void setEndDt(Timestamp newEndDt) {
		endDt = newEndDt;
	}
}
