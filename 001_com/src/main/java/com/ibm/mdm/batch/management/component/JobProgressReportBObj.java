package com.ibm.mdm.batch.management.component;

/**
 * The progress of a job instance, counted from its execution details: how many records it has,
 * how many were processed, ended in error or are still unprocessed, and the share done.
 */
public class JobProgressReportBObj extends BatchCommonBObj {

	public JobProgressReportBObj() {
		super(new String[] { "JobInstanceId", null, "JobStatus", null, "TotalRecords", null, "ProcessedRecords", null,
				"ErrorRecords", null, "UnprocessedRecords", null, "PercentComplete", null });
	}

	public String getJobInstanceId() { return value("JobInstanceId"); }
	public void setJobInstanceId(String v) { put("JobInstanceId", v); }
	public String getJobStatus() { return value("JobStatus"); }
	public void setJobStatus(String v) { put("JobStatus", v); }
	public String getTotalRecords() { return value("TotalRecords"); }
	public String getProcessedRecords() { return value("ProcessedRecords"); }
	public String getErrorRecords() { return value("ErrorRecords"); }
	public String getUnprocessedRecords() { return value("UnprocessedRecords"); }
	public String getPercentComplete() { return value("PercentComplete"); }

	/** Counts the record statuses of the details; processed and failed records count as done. */
	public void count(java.util.Vector exeDetails) {
		int processed = 0, errors = 0, unprocessed = 0;
		for (int i = 0; i < exeDetails.size(); i++) {
			String s = ((JobExeDetailBObj) exeDetails.elementAt(i)).getRecordStatus();
			if (JobExeDetailBObj.PROCESSED.equals(s)) {
				processed++;
			} else if (JobExeDetailBObj.ERROR.equals(s)) {
				errors++;
			} else {
				unprocessed++;
			}
		}
		int total = exeDetails.size();
		put("TotalRecords", String.valueOf(total));
		put("ProcessedRecords", String.valueOf(processed));
		put("ErrorRecords", String.valueOf(errors));
		put("UnprocessedRecords", String.valueOf(unprocessed));
		put("PercentComplete", String.valueOf(total == 0 ? 0 : (processed + errors) * 100 / total));
	}
}
