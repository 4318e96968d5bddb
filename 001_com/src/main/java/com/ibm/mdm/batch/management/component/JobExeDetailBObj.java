package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.error.DWLStatus;

/**
 * The execution detail of one record a job instance handles (JOBEXEDETAIL): the record's key and
 * whether it was PROCESSED, ended in ERROR or is still UNPROCESSED.
 */
public class JobExeDetailBObj extends BatchCommonBObj {

	public static final String PROCESSED = "PROCESSED";
	public static final String ERROR = "ERROR";
	public static final String UNPROCESSED = "UNPROCESSED";

	public JobExeDetailBObj() {
		super(new String[] { "JobExeDetailId", "JOB_EXE_DETAIL_ID", "JobInstanceId", "JOB_INST_ID",
				"RecordKey", "RECORD_KEY", "RecordStatus", "RECORD_STATUS", "DetailMessage", "DETAIL_MESSAGE" });
	}

	public String getJobExeDetailId() { return value("JobExeDetailId"); }
	public void setJobExeDetailId(String v) { put("JobExeDetailId", v); }
	public String getJobInstanceId() { return value("JobInstanceId"); }
	public void setJobInstanceId(String v) { put("JobInstanceId", v); }
	public String getRecordKey() { return value("RecordKey"); }
	public void setRecordKey(String v) { put("RecordKey", v); }
	public String getRecordStatus() { return value("RecordStatus"); }
	public void setRecordStatus(String v) { put("RecordStatus", v == null ? null : v.toUpperCase()); }
	public String getDetailMessage() { return value("DetailMessage"); }
	public void setDetailMessage(String v) { put("DetailMessage", v); }

	/** A detail names its record and has one of the three record statuses. */
	void validateFields(DWLStatus status) {
		String s = getRecordStatus();
		if (getRecordKey() == null || !(PROCESSED.equals(s) || ERROR.equals(s) || UNPROCESSED.equals(s))) {
			addError(status, BATCH_JOB_COMPONENT, "1000316");
		}
	}
}
