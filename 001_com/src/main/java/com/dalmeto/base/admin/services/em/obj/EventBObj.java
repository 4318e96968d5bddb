/*
 * Exposes an EObjEvent row as strings: each getter converts the wrapped Long or Timestamp to text,
 * and each setter converts text back after blankToNull has turned blank input into null. Getters
 * read the wrapped object on every call, so they reflect the current eObjEvent, including one
 * swapped in by setEObjEvent. The event definition value is the only data held outside the row.
 */
package com.dalmeto.base.admin.services.em.obj;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.em.entityObject.EObjEvent;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;

/**
 * Business object of an event of a process action, read back with its process control.
 */
public class EventBObj extends DWLAdminCommon {

	/**
	 * Created eagerly, so setters work on a new object before any row is attached.
	 */
	protected EObjEvent eObjEvent = new EObjEvent();
	// the event definition name in the requester's language, looked up by the component
	private String eventDefinitionValue;

	public String getEventId() {
		return DWLFunctionUtils.getStringFromLong(eObjEvent.getEventId());
	}

	/**
	 * Blank input becomes null before conversion, so a blank id clears the stored id instead of
	 * being parsed.
	 */
	public void setEventId(String eventId) {
		eObjEvent.setEventId(DWLFunctionUtils.getLongFromString(blankToNull(eventId)));
	}

	public String getProcessActionId() {
		return DWLFunctionUtils.getStringFromLong(eObjEvent.getProcessActionId());
	}

	public void setProcessActionId(String processActionId) {
		eObjEvent.setProcessActionId(DWLFunctionUtils.getLongFromString(blankToNull(processActionId)));
	}

	public String getEventDefinitionType() {
		return DWLFunctionUtils.getStringFromLong(eObjEvent.getEventDefTpCd());
	}

	/**
	 * The type is stored as the row's Long eventDefTpCd and is shown as a string only here.
	 */
	public void setEventDefinitionType(String eventDefinitionType) {
		eObjEvent.setEventDefTpCd(DWLFunctionUtils.getLongFromString(blankToNull(eventDefinitionType)));
	}

	public String getEventDefinitionValue() {
		return eventDefinitionValue;
	}

	public void setEventDefinitionValue(String newEventDefinitionValue) {
		eventDefinitionValue = newEventDefinitionValue;
	}

	public String getDescription() {
		return eObjEvent.getDescription();
	}

	public void setDescription(String description) {
		eObjEvent.setDescription(blankToNull(description));
	}

	public String getNotificationEffectiveDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjEvent.getNotifEffectDt());
	}

	/**
	 * Declares Exception because of the date parse; blank text is turned into null first, so
	 * clearing a date passes null to DWLDateFormatter instead of blank text.
	 */
	public void setNotificationEffectiveDate(String notificationEffectiveDate) throws Exception {
		eObjEvent.setNotifEffectDt(DWLDateFormatter.getTimestamp(blankToNull(notificationEffectiveDate)));
	}

	public String getEventTrigger() {
		return eObjEvent.getEventTrigger();
	}

	public void setEventTrigger(String eventTrigger) {
		eObjEvent.setEventTrigger(blankToNull(eventTrigger));
	}

	public String getCreatedDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjEvent.getCreatedDt());
	}

	public void setCreatedDate(String createdDate) throws Exception {
		eObjEvent.setCreatedDt(DWLDateFormatter.getTimestamp(blankToNull(createdDate)));
	}

	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjEvent.getEndDt());
	}

	public void setEndDate(String endDate) throws Exception {
		eObjEvent.setEndDt(DWLDateFormatter.getTimestamp(blankToNull(endDate)));
	}

	/**
	 * Reads the last update date that EObjEvent inherits from DWLAdminEObjCommon.
	 */
	public String getEventLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjEvent.getLastUpdateDt());
	}

	public void setEventLastUpdateDate(String eventLastUpdateDate) throws Exception {
		eObjEvent.setLastUpdateDt(DWLDateFormatter.getTimestamp(blankToNull(eventLastUpdateDate)));
	}

	public String getEventLastUpdateUser() {
		return eObjEvent.getLastUpdateUser();
	}

	public void setEventLastUpdateUser(String eventLastUpdateUser) {
		eObjEvent.setLastUpdateUser(blankToNull(eventLastUpdateUser));
	}

	/**
	 * Returns the wrapped row itself, so changes made through it show up in this object's getters.
	 */
	public EObjEvent getEObjEvent() {
		return eObjEvent;
	}

	/**
	 * Replaces the whole row, so values set earlier through this object's setters are dropped
	 * while eventDefinitionValue is kept; the refresh flag is raised on every call.
	 */
	public void setEObjEvent(EObjEvent objEvent) {
		bRequireMapRefresh = true;
		eObjEvent = objEvent;
	}

	private static String blankToNull(String value) {
		return StringUtils.isNonBlank(value) ? value : null;
	}
}
