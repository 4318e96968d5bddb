package com.dalmeto.base;

import java.sql.Timestamp;

/**
 * Base of the entity objects: the primary key, the last update date, user and transaction id,
 * the history fields and the control of the request that uses the object.
 */
public class DWLEObjCommon extends DWLEObjHistCommon {

	protected Object idPK;
	protected Timestamp lastUpdateDt;
	protected String lastUpdateUser;
	protected Long lastUpdateTxId;
	protected transient DWLControl control;

	public Object getIdPK() {
		return idPK;
	}

	public void setIdPK(Object newIdPK) {
		idPK = newIdPK;
	}

	public Timestamp getLastUpdateDt() {
		return lastUpdateDt;
	}

	public void setLastUpdateDt(Timestamp newLastUpdateDt) {
		lastUpdateDt = newLastUpdateDt;
	}

	public String getLastUpdateUser() {
		return lastUpdateUser;
	}

	public void setLastUpdateUser(String newLastUpdateUser) {
		lastUpdateUser = newLastUpdateUser;
	}

	public Long getLastUpdateTxId() {
		return lastUpdateTxId;
	}

	public void setLastUpdateTxId(Long newLastUpdateTxId) {
		lastUpdateTxId = newLastUpdateTxId;
	}

	public DWLControl getControl() {
		return control;
	}

	public void setControl(DWLControl newControl) {
		control = newControl;
	}
}
