/*
 * Holds one job definition as named string properties and checks it before an add or update. The
 * superclass check runs first, then level 1 adds one error to the status for each missing field,
 * so one call can report several errors. An update also needs the stored record, which
 * populateBeforeImage loads through the batch job component; it must run before validateUpdate for
 * the stored-record check to pass.
 */
package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.batch.management.interfaces.BatchJob;

import java.util.Vector;

/**
 * A batch job definition (JOBDEFINITION): the job's name, category and description; at inquiry
 * level 1 it carries its job instances.
 */
public class JobDefinitionBObj extends BatchCommonBObj {

	/**
	 * Job instances attached at inquiry level 1. The getter returns this same Vector, and the
	 * setter appends, so repeated calls add entries and duplicates are kept.
	 */
	private Vector jobInstances = new Vector();

	public JobDefinitionBObj() {
		// Property names used by the accessors below, each followed by its column name.
		super(new String[] { "JobDefinitionId", "JOB_DEF_ID", "JobName", "JOB_NAME", "JobCategory", "JOB_CATEGORY",
				"Description", "DESCRIPTION", "JobDefinitionLastUpdateDate", "LAST_UPDATE_DT" });
	}

	public String getJobDefinitionId() { return value("JobDefinitionId"); }
	public void setJobDefinitionId(String v) { put("JobDefinitionId", v); }
	public String getJobName() { return value("JobName"); }
	public void setJobName(String v) { put("JobName", v); }
	public String getJobCategory() { return value("JobCategory"); }
	public void setJobCategory(String v) { put("JobCategory", v); }
	public String getDescription() { return value("Description"); }
	public void setDescription(String v) { put("Description", v); }
	public String getJobDefinitionLastUpdateDate() { return value("JobDefinitionLastUpdateDate"); }
	public void setJobDefinitionLastUpdateDate(String v) { put("JobDefinitionLastUpdateDate", v); }

	public Vector getItemsJobInstanceBObj() { return jobInstances; }
	public void setJobInstanceBObj(JobInstanceBObj bObj) { jobInstances.add(bObj); }

	/** Level 1: a job definition needs its name and category. */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		if (level == 1) {
			validateFields(status);
		}
		return status;
	}

	/** Level 1: the id, a stored record to update, and the fields an add needs. */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		if (level == 1) {
			// At most one of these two errors is raised. With no id there is nothing to look up,
			// so the stored-record check is skipped, while the field checks below run either way.
			if (getJobDefinitionId() == null) {
				addError(status, BATCH_JOB_COMPONENT, "1000303");
			} else if (BeforeImage() == null) {
				addError(status, BATCH_JOB_COMPONENT, "1000304");
			}
			validateFields(status);
		}
		return status;
	}

	private void validateFields(DWLStatus status) {
		if (getJobName() == null) {
			addError(status, BATCH_JOB_COMPONENT, "1000301");
		}
		if (getJobCategory() == null) {
			addError(status, BATCH_JOB_COMPONENT, "1000302");
		}
	}

	/** The stored job definition of this id, when there is one. */
	public void populateBeforeImage() throws DWLBaseException {
		// With no id there is no lookup, and the before image is left as it was.
		if (getJobDefinitionId() == null) {
			return;
		}
		try {
			JobDefinitionRequestBObj request = new JobDefinitionRequestBObj();
			request.setJobDefinitionId(getJobDefinitionId());
			request.setControl(getControl());
			BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
			// When no definition has the id, the response carries no data, so the before image
			// becomes null and validateUpdate later reports 1000304.
			setBeforeImage((JobDefinitionBObj) comp.getJobDefinition(request).getData());
		} catch (DWLBaseException e) {
			throw e;
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			throw new DWLBaseException(e.getMessage());
		}
	}
}
