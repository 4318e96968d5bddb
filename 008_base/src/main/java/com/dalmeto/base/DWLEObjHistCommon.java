package com.dalmeto.base;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The history fields of an entity object read from a history table: the history row id, its
 * action code, who created it and when, and when it ended.
 */
public class DWLEObjHistCommon implements Serializable {

	protected Long historyIdPK;
	protected String histActionCode;
	protected String histCreatedBy;
	protected Timestamp histCreateDt;
	protected Timestamp histEndDt;

	public Long getHistoryIdPK() {
		return historyIdPK;
	}

	public void setHistoryIdPK(Long newHistoryIdPK) {
		historyIdPK = newHistoryIdPK;
	}

	public String getHistActionCode() {
		return histActionCode;
	}

	public void setHistActionCode(String newHistActionCode) {
		histActionCode = newHistActionCode;
	}

	public String getHistCreatedBy() {
		return histCreatedBy;
	}

	public void setHistCreatedBy(String newHistCreatedBy) {
		histCreatedBy = newHistCreatedBy;
	}

	public Timestamp getHistCreateDt() {
		return histCreateDt;
	}

	public void setHistCreateDt(Timestamp newHistCreateDt) {
		histCreateDt = newHistCreateDt;
	}

	public Timestamp getHistEndDt() {
		return histEndDt;
	}

	public void setHistEndDt(Timestamp newHistEndDt) {
		histEndDt = newHistEndDt;
	}
}
