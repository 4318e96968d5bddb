/*
 * Holds one name and value parameter of a job instance. Its field check is run by the owning
 * JobInstanceBObj's validation for each parameter that instance holds.
 */
package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.error.DWLStatus;

/**
 * A named parameter of a job instance (JOBINSTANCEPARAM).
 */
public class JobInstanceParamBObj extends BatchCommonBObj {

	public JobInstanceParamBObj() {
		super(new String[] { "JobInstanceParamId", "JOB_INST_PARAM_ID", "JobInstanceId", "JOB_INST_ID",
				"ParamName", "PARAM_NAME", "ParamValue", "PARAM_VALUE" });
	}

	public String getJobInstanceParamId() { return value("JobInstanceParamId"); }
	public void setJobInstanceParamId(String v) { put("JobInstanceParamId", v); }
	public String getJobInstanceId() { return value("JobInstanceId"); }
	public void setJobInstanceId(String v) { put("JobInstanceId", v); }
	public String getParamName() { return value("ParamName"); }
	public void setParamName(String v) { put("ParamName", v); }
	public String getParamValue() { return value("ParamValue"); }
	public void setParamValue(String v) { put("ParamValue", v); }

	/** A parameter needs its name. */
	void validateFields(DWLStatus status) {
		// Only the name is required, and a null value is accepted. Each missing name adds its own
		// 1000320 error to the shared status.
		if (getParamName() == null) {
			addError(status, BATCH_JOB_COMPONENT, "1000320");
		}
	}
}
