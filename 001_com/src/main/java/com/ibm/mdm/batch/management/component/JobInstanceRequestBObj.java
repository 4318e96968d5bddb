package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.error.DWLStatus;

/**
 * The request of a job instance inquiry or purge: the job instance id or the job status, and the
 * inquiry level (0: the instances alone, 1: with their parameters and execution details).
 */
public class JobInstanceRequestBObj extends BatchCommonBObj {

	public JobInstanceRequestBObj() {
		super(new String[] { "JobInstanceId", null, "JobStatus", null, "JobInstanceInquiryLevel", null });
	}

	public String getJobInstanceId() { return value("JobInstanceId"); }
	public void setJobInstanceId(String v) { put("JobInstanceId", v); }
	public String getJobStatus() { return value("JobStatus"); }
	public void setJobStatus(String v) { put("JobStatus", v == null ? null : v.toUpperCase()); }
	public String getJobInstanceInquiryLevel() { return value("JobInstanceInquiryLevel"); }
	public void setJobInstanceInquiryLevel(String v) { put("JobInstanceInquiryLevel", v); }

	/** The inquiry level, when given, is 0 or 1. */
	public DWLStatus validateView(int level, DWLStatus status) throws Exception {
		status = super.validateView(level, status);
		String inquiryLevel = getJobInstanceInquiryLevel();
		if (level == 1 && inquiryLevel != null && !"0".equals(inquiryLevel) && !"1".equals(inquiryLevel)) {
			addError(status, BATCH_JOB_COMPONENT, "1000321");
		}
		return status;
	}
}
