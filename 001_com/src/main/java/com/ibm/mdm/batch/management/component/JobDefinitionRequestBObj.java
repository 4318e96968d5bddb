package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.error.DWLStatus;

/**
 * The request of a job definition inquiry or purge: the job definition id or the job category,
 * and the inquiry level (0: the definitions alone, 1: with their job instances).
 */
public class JobDefinitionRequestBObj extends BatchCommonBObj {

	public JobDefinitionRequestBObj() {
		super(new String[] { "JobDefinitionId", null, "JobCategory", null, "JobDefinitionInquiryLevel", null });
	}

	public String getJobDefinitionId() { return value("JobDefinitionId"); }
	public void setJobDefinitionId(String v) { put("JobDefinitionId", v); }
	public String getJobCategory() { return value("JobCategory"); }
	public void setJobCategory(String v) { put("JobCategory", v); }
	public String getJobDefinitionInquiryLevel() { return value("JobDefinitionInquiryLevel"); }
	public void setJobDefinitionInquiryLevel(String v) { put("JobDefinitionInquiryLevel", v); }

	/** The inquiry level, when given, is 0 or 1. */
	public DWLStatus validateView(int level, DWLStatus status) throws Exception {
		status = super.validateView(level, status);
		String inquiryLevel = getJobDefinitionInquiryLevel();
		if (level == 1 && inquiryLevel != null && !"0".equals(inquiryLevel) && !"1".equals(inquiryLevel)) {
			addError(status, BATCH_JOB_COMPONENT, "1000321");
		}
		return status;
	}
}
