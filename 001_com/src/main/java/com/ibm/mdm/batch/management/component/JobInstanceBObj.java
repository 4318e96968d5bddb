package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.batch.management.interfaces.BatchJob;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * A run of a job definition (JOBINSTANCE) with its status, its parameters and the execution
 * details of the records it handles. A new instance is NEW; it may then go to RUNNING or
 * CANCELLED, a running one to COMPLETED, FAILED or CANCELLED, and a failed one is restarted by
 * going back to RUNNING. COMPLETED and CANCELLED are final.
 */
public class JobInstanceBObj extends BatchCommonBObj {

	public static final String NEW = "NEW";
	public static final String RUNNING = "RUNNING";
	public static final String COMPLETED = "COMPLETED";
	public static final String FAILED = "FAILED";
	public static final String CANCELLED = "CANCELLED";

	private static final List STATUSES = Arrays.asList(new String[] { NEW, RUNNING, COMPLETED, FAILED, CANCELLED });

	private Vector params = new Vector();
	private Vector exeDetails = new Vector();

	public JobInstanceBObj() {
		super(new String[] { "JobInstanceId", "JOB_INST_ID", "JobDefinitionId", "JOB_DEF_ID", "JobStatus", "JOB_STATUS",
				"StartDate", "START_DT", "EndDate", "END_DT", "JobInstanceLastUpdateDate", "LAST_UPDATE_DT" });
	}

	public String getJobInstanceId() { return value("JobInstanceId"); }
	public void setJobInstanceId(String v) { put("JobInstanceId", v); }
	public String getJobDefinitionId() { return value("JobDefinitionId"); }
	public void setJobDefinitionId(String v) { put("JobDefinitionId", v); }
	public String getJobStatus() { return value("JobStatus"); }
	public void setJobStatus(String v) { put("JobStatus", v == null ? null : v.toUpperCase()); }
	public String getStartDate() { return value("StartDate"); }
	public void setStartDate(String v) { put("StartDate", v); }
	public String getEndDate() { return value("EndDate"); }
	public void setEndDate(String v) { put("EndDate", v); }
	public String getJobInstanceLastUpdateDate() { return value("JobInstanceLastUpdateDate"); }
	public void setJobInstanceLastUpdateDate(String v) { put("JobInstanceLastUpdateDate", v); }

	public Vector getItemsJobInstanceParamBObj() { return params; }
	public void setJobInstanceParamBObj(JobInstanceParamBObj bObj) { params.add(bObj); }
	public Vector getItemsJobExeDetailBObj() { return exeDetails; }
	public void setJobExeDetailBObj(JobExeDetailBObj bObj) { exeDetails.add(bObj); }

	/** True for a status no job instance leaves: COMPLETED or CANCELLED. */
	public static boolean isFinal(String status) {
		return COMPLETED.equals(status) || CANCELLED.equals(status);
	}

	/** True when an instance in the status from may be put in the status to. */
	public static boolean isAllowedTransition(String from, String to) {
		if (from == null || from.equals(to)) {
			return true;
		}
		if (NEW.equals(from)) {
			return RUNNING.equals(to) || CANCELLED.equals(to);
		}
		if (RUNNING.equals(from)) {
			return COMPLETED.equals(to) || FAILED.equals(to) || CANCELLED.equals(to);
		}
		if (FAILED.equals(from)) {
			return RUNNING.equals(to) || CANCELLED.equals(to);
		}
		return false;
	}

	/**
	 * Level 1: the job definition id, a status (NEW when given), dates that can be read and the
	 * children's fields; level 2: the job definition exists.
	 */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		if (level == 1) {
			if (getJobDefinitionId() == null) {
				addError(status, BATCH_JOB_COMPONENT, "1000310");
			}
			if (getJobStatus() != null && !NEW.equals(getJobStatus())) {
				addError(status, BATCH_JOB_COMPONENT, "1000312");
			}
			validateFields(status);
		} else if (level == 2) {
			JobDefinitionRequestBObj request = new JobDefinitionRequestBObj();
			request.setJobDefinitionId(getJobDefinitionId());
			request.setControl(getControl());
			if (component().getJobDefinition(request).getData() == null) {
				addError(status, BATCH_JOB_COMPONENT, "1000310");
			}
		}
		return status;
	}

	/**
	 * Level 1: the id, a stored record to update and the fields; level 2: the stored status may
	 * change to the given one.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		if (level == 1) {
			if (getJobInstanceId() == null) {
				addError(status, BATCH_JOB_COMPONENT, "1000314");
			} else if (BeforeImage() == null) {
				addError(status, BATCH_JOB_COMPONENT, "1000315");
			}
			validateFields(status);
		} else if (level == 2) {
			String stored = ((JobInstanceBObj) BeforeImage()).getJobStatus();
			if (!isAllowedTransition(stored, getJobStatus())) {
				addError(status, BATCH_JOB_COMPONENT, "1000313");
			}
		}
		return status;
	}

	private void validateFields(DWLStatus status) throws Exception {
		if (getJobStatus() != null && !STATUSES.contains(getJobStatus())) {
			addError(status, BATCH_JOB_COMPONENT, "1000311");
		}
		if ((getStartDate() != null && DWLDateFormatter.getTimestamp(getStartDate()) == null)
				|| (getEndDate() != null && DWLDateFormatter.getTimestamp(getEndDate()) == null)) {
			addError(status, BATCH_JOB_COMPONENT, "1000322");
		}
		for (int i = 0; i < params.size(); i++) {
			((JobInstanceParamBObj) params.elementAt(i)).validateFields(status);
		}
		for (int i = 0; i < exeDetails.size(); i++) {
			((JobExeDetailBObj) exeDetails.elementAt(i)).validateFields(status);
		}
	}

	/** The stored job instance of this id, when there is one. */
	public void populateBeforeImage() throws DWLBaseException {
		if (getJobInstanceId() == null) {
			return;
		}
		try {
			JobInstanceRequestBObj request = new JobInstanceRequestBObj();
			request.setJobInstanceId(getJobInstanceId());
			request.setControl(getControl());
			setBeforeImage((JobInstanceBObj) component().getJobInstance(request).getData());
		} catch (DWLBaseException e) {
			throw e;
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			throw new DWLBaseException(e.getMessage());
		}
	}

	private static BatchJob component() throws Exception {
		return (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
	}
}
