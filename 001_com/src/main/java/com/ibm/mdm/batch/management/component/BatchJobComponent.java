/*
 * Writes and reads batch job definitions, their instances and each instance's parameters and
 * execution details, all through the static read and write helpers of BatchCommonBObj. Updates
 * match on LAST_UPDATE_DT, which every add and update sets to the current time and copies back
 * into the object. Reads nest by inquiry level: a level 1 definition gets its instances at level
 * 0, and a level 1 instance gets its parameters and details. Purges delete child rows before the
 * instance rows that name them, and errors go through reject under the batch job component.
 */
package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.batch.management.interfaces.BatchJob;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * The batch job component (key batchjob_component): reads and writes job definitions
 * (JOBDEFINITION), job instances (JOBINSTANCE), their parameters (JOBINSTANCEPARAM) and execution
 * details (JOBEXEDETAIL).
 */
@Component(errorComponentID = BatchCommonBObj.BATCH_JOB_COMPONENT)
public class BatchJobComponent extends DWLCommonComponent implements BatchJob {

	/**
	 * The reads complete these column lists by appending a WHERE clause, with its placeholders,
	 * and an ORDER BY.
	 */
	private static final String DEFINITIONS = "SELECT JOB_DEF_ID, JOB_NAME, JOB_CATEGORY, DESCRIPTION, LAST_UPDATE_DT FROM JOBDEFINITION";
	private static final String INSTANCES = "SELECT JOB_INST_ID, JOB_DEF_ID, JOB_STATUS, START_DT, END_DT, LAST_UPDATE_DT FROM JOBINSTANCE";
	private static final String PARAMS = "SELECT JOB_INST_PARAM_ID, JOB_INST_ID, PARAM_NAME, PARAM_VALUE FROM JOBINSTANCEPARAM";
	private static final String DETAILS = "SELECT JOB_EXE_DETAIL_ID, JOB_INST_ID, RECORD_KEY, RECORD_STATUS, DETAIL_MESSAGE FROM JOBEXEDETAIL";

	public DWLResponse addJobDefinition(JobDefinitionBObj theBObj) throws Exception {
		// The key is the one the request supplies or a generated one; see newId.
		theBObj.setJobDefinitionId(newId(theBObj));
		Timestamp now = now();
		BatchCommonBObj.write("INSERT INTO JOBDEFINITION (JOB_DEF_ID, JOB_NAME, JOB_CATEGORY, DESCRIPTION, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?)",
				new Object[] { toLong(theBObj.getJobDefinitionId()), theBObj.getJobName(), theBObj.getJobCategory(),
						theBObj.getDescription(), now });
		theBObj.setJobDefinitionLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/** The update holds only while the record still has the last update date the request gives. */
	public DWLResponse updateJobDefinition(JobDefinitionBObj theBObj) throws Exception {
		Timestamp now = now();
		// Same date check as updateBatchDaemon: a request whose last update date no longer matches
		// the row, or whose id is not stored, changes 0 rows and gets UPDERR 1000305.
		int rows = BatchCommonBObj.write("UPDATE JOBDEFINITION SET JOB_NAME = ?, JOB_CATEGORY = ?, DESCRIPTION = ?, LAST_UPDATE_DT = ? WHERE JOB_DEF_ID = ? AND LAST_UPDATE_DT = ?",
				new Object[] { theBObj.getJobName(), theBObj.getJobCategory(), theBObj.getDescription(), now,
						toLong(theBObj.getJobDefinitionId()), toTimestamp(theBObj.getJobDefinitionLastUpdateDate()) });
		if (rows == 0) {
			reject("UPDERR", "1000305", theBObj.getControl());
		}
		theBObj.setJobDefinitionLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/** A definition is purged with its instances, unless one of them is NEW or RUNNING. */
	public DWLResponse purgeJobDefinition(JobDefinitionRequestBObj theBObj) throws Exception {
		JobDefinitionBObj definition = (JobDefinitionBObj) getJobDefinition(theBObj).getData();
		if (definition == null) {
			reject("DELERR", "1000319", theBObj.getControl());
		}
		Object[] id = new Object[] { toLong(definition.getJobDefinitionId()) };
		// Refuses the purge while any instance of the definition is NEW or RUNNING; instances in
		// every other status are deleted with it.
		if (!BatchCommonBObj.read(JobInstanceBObj.class, INSTANCES + " WHERE JOB_DEF_ID = ? AND JOB_STATUS IN ('NEW', 'RUNNING')",
				id, theBObj.getControl()).isEmpty()) {
			reject("DELERR", "1000318", theBObj.getControl());
		}
		// With this subquery each delete reads IN (SELECT JOB_INST_ID FROM JOBINSTANCE WHERE
		// JOB_DEF_ID = ?), bound to the definition id.
		deleteInstances("SELECT JOB_INST_ID FROM JOBINSTANCE WHERE JOB_DEF_ID = ?", id);
		// The definition row goes last, after the instances that point to it.
		BatchCommonBObj.write("DELETE FROM JOBDEFINITION WHERE JOB_DEF_ID = ?", id);
		return response(definition);
	}

	/** A new instance is NEW; its parameters and execution details are added with it. */
	public DWLResponse addJobInstance(JobInstanceBObj theBObj) throws Exception {
		theBObj.setJobInstanceId(newId(theBObj));
		if (theBObj.getJobStatus() == null) {
			// An instance without a status starts as NEW; a given status is kept as it is.
			theBObj.setJobStatus(JobInstanceBObj.NEW);
		}
		Timestamp now = now();
		BatchCommonBObj.write("INSERT INTO JOBINSTANCE (JOB_INST_ID, JOB_DEF_ID, JOB_STATUS, START_DT, END_DT, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { toLong(theBObj.getJobInstanceId()), toLong(theBObj.getJobDefinitionId()), theBObj.getJobStatus(),
						toTimestamp(theBObj.getStartDate()), toTimestamp(theBObj.getEndDate()), now });
		theBObj.setJobInstanceLastUpdateDate(now.toString());
		// Children are saved after the instance row is written, each carrying this instance's id.
		saveChildren(theBObj);
		return response(theBObj);
	}

	/**
	 * A change of status stamps the instance: going to RUNNING sets a new start date and clears
	 * the end date, going to COMPLETED, FAILED or CANCELLED sets the end date. New parameters and
	 * details are added, those with an id updated.
	 */
	public DWLResponse updateJobInstance(JobInstanceBObj theBObj) throws Exception {
		Timestamp now = now();
		// Without a before image, stored is null and any non-null requested status counts as a
		// change.
		String stored = theBObj.BeforeImage() == null ? null : ((JobInstanceBObj) theBObj.BeforeImage()).getJobStatus();
		// Examples: NEW to RUNNING sets START_DT to now and clears END_DT; RUNNING to COMPLETED,
		// or to any status other than NEW and RUNNING, sets END_DT to now and keeps START_DT; a
		// request that repeats the stored status, or asks for NEW, stamps nothing.
		if (theBObj.getJobStatus() != null && !theBObj.getJobStatus().equals(stored)) {
			if (JobInstanceBObj.RUNNING.equals(theBObj.getJobStatus())) {
				theBObj.setStartDate(now.toString());
				theBObj.setEndDate(null);
			} else if (!JobInstanceBObj.NEW.equals(theBObj.getJobStatus())) {
				theBObj.setEndDate(now.toString());
			}
		}
		// The stamped status and dates are written under the same last update date check as
		// updateJobDefinition.
		int rows = BatchCommonBObj.write("UPDATE JOBINSTANCE SET JOB_STATUS = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ? WHERE JOB_INST_ID = ? AND LAST_UPDATE_DT = ?",
				new Object[] { theBObj.getJobStatus(), toTimestamp(theBObj.getStartDate()), toTimestamp(theBObj.getEndDate()), now,
						toLong(theBObj.getJobInstanceId()), toTimestamp(theBObj.getJobInstanceLastUpdateDate()) });
		if (rows == 0) {
			reject("UPDERR", "1000305", theBObj.getControl());
		}
		theBObj.setJobInstanceLastUpdateDate(now.toString());
		saveChildren(theBObj);
		return response(theBObj);
	}

	/** Only an instance that has stopped (COMPLETED, FAILED or CANCELLED) is purged. */
	public DWLResponse purgeJobInstance(JobInstanceRequestBObj theBObj) throws Exception {
		JobInstanceBObj instance = (JobInstanceBObj) getJobInstance(theBObj).getData();
		if (instance == null) {
			reject("DELERR", "1000319", theBObj.getControl());
		}
		String status = instance.getJobStatus();
		if (!JobInstanceBObj.isFinal(status) && !JobInstanceBObj.FAILED.equals(status)) {
			reject("DELERR", "1000317", theBObj.getControl());
		}
		// With "?" as the id text each delete reads IN (?), bound to this one instance id, so its
		// details and parameters go before the instance row.
		deleteInstances("?", new Object[] { toLong(instance.getJobInstanceId()) });
		return response(instance);
	}

	public DWLResponse getJobDefinition(JobDefinitionRequestBObj theRequestBObj) throws Exception {
		// first gives null data when no definition has the id.
		return response(first(definitions(" WHERE JOB_DEF_ID = ?", toLong(theRequestBObj.getJobDefinitionId()), theRequestBObj)));
	}

	public DWLResponse getAllJobDefinitionByJobCategory(JobDefinitionRequestBObj theRequestBObj) throws Exception {
		// list turns an empty category into null data rather than an empty Vector.
		return response(list(definitions(" WHERE JOB_CATEGORY = ? ORDER BY JOB_DEF_ID", theRequestBObj.getJobCategory(), theRequestBObj)));
	}

	public DWLResponse getJobInstance(JobInstanceRequestBObj theRequestBObj) throws Exception {
		return response(first(instances(" WHERE JOB_INST_ID = ?", toLong(theRequestBObj.getJobInstanceId()),
				theRequestBObj.getJobInstanceInquiryLevel(), theRequestBObj.getControl())));
	}

	public DWLResponse getAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj) throws Exception {
		return response(list(instances(" WHERE JOB_STATUS = ? ORDER BY JOB_INST_ID", theRequestBObj.getJobStatus(),
				theRequestBObj.getJobInstanceInquiryLevel(), theRequestBObj.getControl())));
	}

	public DWLResponse getAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception {
		return response(list(BatchCommonBObj.read(JobInstanceParamBObj.class, PARAMS + " WHERE JOB_INST_ID = ? ORDER BY JOB_INST_PARAM_ID",
				new Object[] { toLong(theRequestBObj.getJobInstanceId()) }, theRequestBObj.getControl())));
	}

	/** The counts of the instance's execution details by record status. */
	public DWLResponse getProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception {
		// The instance is read at the request's inquiry level, only for its id and status; an
		// unknown id gives a response with null data.
		JobInstanceBObj instance = (JobInstanceBObj) getJobInstance(theRequestBObj).getData();
		if (instance == null) {
			return response(null);
		}
		JobProgressReportBObj report = new JobProgressReportBObj();
		report.setJobInstanceId(instance.getJobInstanceId());
		report.setJobStatus(instance.getJobStatus());
		// Every detail is read, whatever its status, and handed to the report to count.
		report.count(details(instance.getJobInstanceId(), null, theRequestBObj.getControl()));
		return response(report);
	}

	public DWLResponse getAllJobExeDetailsByInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception {
		return response(list(details(theRequestBObj.getJobInstanceId(), null, theRequestBObj.getControl())));
	}

	/** The records that ended in error, to be run again when the instance restarts. */
	public DWLResponse getErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj) throws Exception {
		// The same read as getAllJobExeDetailsByInstanceId, limited to RECORD_STATUS equal to the
		// ERROR constant.
		return response(list(details(theRequestBObj.getJobInstanceId(), JobExeDetailBObj.ERROR, theRequestBObj.getControl())));
	}

	/** The records not processed yet, to be run when the instance restarts. */
	public DWLResponse getUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj) throws Exception {
		// Limited in the same way to the UNPROCESSED constant.
		return response(list(details(theRequestBObj.getJobInstanceId(), JobExeDetailBObj.UNPROCESSED, theRequestBObj.getControl())));
	}

	/** Definitions matching the condition; at inquiry level 1 each with its instances. */
	private Vector definitions(String where, Object param, JobDefinitionRequestBObj request) throws Exception {
		Vector result = BatchCommonBObj.read(JobDefinitionBObj.class, DEFINITIONS + where, new Object[] { param }, request.getControl());
		// Any level other than "1", null included, returns the definitions without their
		// instances.
		if ("1".equals(request.getJobDefinitionInquiryLevel())) {
			for (int i = 0; i < result.size(); i++) {
				JobDefinitionBObj definition = (JobDefinitionBObj) result.elementAt(i);
				// The nested instances are read at level "0", so they come without parameters and
				// details, costing one extra query per definition.
				definition.getItemsJobInstanceBObj().addAll(instances(" WHERE JOB_DEF_ID = ? ORDER BY JOB_INST_ID",
						toLong(definition.getJobDefinitionId()), "0", request.getControl()));
			}
		}
		return result;
	}

	/** Instances matching the condition; at inquiry level 1 each with its parameters and details. */
	private Vector instances(String where, Object param, String inquiryLevel, DWLControl control) throws Exception {
		Vector result = BatchCommonBObj.read(JobInstanceBObj.class, INSTANCES + where, new Object[] { param }, control);
		// At level "1" each instance costs two more queries, one for its parameters and one for
		// its details.
		if ("1".equals(inquiryLevel)) {
			for (int i = 0; i < result.size(); i++) {
				JobInstanceBObj instance = (JobInstanceBObj) result.elementAt(i);
				Object[] id = new Object[] { toLong(instance.getJobInstanceId()) };
				instance.getItemsJobInstanceParamBObj().addAll(BatchCommonBObj.read(JobInstanceParamBObj.class,
						PARAMS + " WHERE JOB_INST_ID = ? ORDER BY JOB_INST_PARAM_ID", id, control));
				instance.getItemsJobExeDetailBObj().addAll(details(instance.getJobInstanceId(), null, control));
			}
		}
		return result;
	}

	/** The execution details of an instance, all or those of one record status. */
	private Vector details(String instanceId, String recordStatus, DWLControl control) throws Exception {
		// A null record status reads every detail; otherwise only those with that status, both
		// ordered by JOB_EXE_DETAIL_ID.
		if (recordStatus == null) {
			return BatchCommonBObj.read(JobExeDetailBObj.class, DETAILS + " WHERE JOB_INST_ID = ? ORDER BY JOB_EXE_DETAIL_ID",
					new Object[] { toLong(instanceId) }, control);
		}
		return BatchCommonBObj.read(JobExeDetailBObj.class, DETAILS + " WHERE JOB_INST_ID = ? AND RECORD_STATUS = ? ORDER BY JOB_EXE_DETAIL_ID",
				new Object[] { toLong(instanceId), recordStatus }, control);
	}

	/** Adds the instance's parameters and details that have no id and updates the others. */
	private void saveChildren(JobInstanceBObj instance) throws Exception {
		// Converted once and bound in every child write below.
		Long instanceId = toLong(instance.getJobInstanceId());
		Vector params = instance.getItemsJobInstanceParamBObj();
		for (int i = 0; i < params.size(); i++) {
			JobInstanceParamBObj param = (JobInstanceParamBObj) params.elementAt(i);
			// Each child is set to this instance before it is written, whatever instance it named
			// before.
			param.setJobInstanceId(instance.getJobInstanceId());
			// A child without an id is inserted with a supplied or generated key; one with an id
			// is updated.
			if (param.getJobInstanceParamId() == null) {
				param.setJobInstanceParamId(newId(param));
				BatchCommonBObj.write("INSERT INTO JOBINSTANCEPARAM (JOB_INST_PARAM_ID, JOB_INST_ID, PARAM_NAME, PARAM_VALUE) VALUES (?, ?, ?, ?)",
						new Object[] { toLong(param.getJobInstanceParamId()), instanceId, param.getParamName(), param.getParamValue() });
			} else {
				// The update also matches JOB_INST_ID, so a parameter id that belongs to another
				// instance changes no row.
				BatchCommonBObj.write("UPDATE JOBINSTANCEPARAM SET PARAM_NAME = ?, PARAM_VALUE = ? WHERE JOB_INST_PARAM_ID = ? AND JOB_INST_ID = ?",
						new Object[] { param.getParamName(), param.getParamValue(), toLong(param.getJobInstanceParamId()), instanceId });
			}
		}
		Vector details = instance.getItemsJobExeDetailBObj();
		for (int i = 0; i < details.size(); i++) {
			JobExeDetailBObj detail = (JobExeDetailBObj) details.elementAt(i);
			detail.setJobInstanceId(instance.getJobInstanceId());
			if (detail.getJobExeDetailId() == null) {
				detail.setJobExeDetailId(newId(detail));
				BatchCommonBObj.write("INSERT INTO JOBEXEDETAIL (JOB_EXE_DETAIL_ID, JOB_INST_ID, RECORD_KEY, RECORD_STATUS, DETAIL_MESSAGE) VALUES (?, ?, ?, ?, ?)",
						new Object[] { toLong(detail.getJobExeDetailId()), instanceId, detail.getRecordKey(), detail.getRecordStatus(),
								detail.getDetailMessage() });
			} else {
				// Likewise a detail id of another instance changes no row, because JOB_INST_ID is
				// matched too.
				BatchCommonBObj.write("UPDATE JOBEXEDETAIL SET RECORD_KEY = ?, RECORD_STATUS = ?, DETAIL_MESSAGE = ? WHERE JOB_EXE_DETAIL_ID = ? AND JOB_INST_ID = ?",
						new Object[] { detail.getRecordKey(), detail.getRecordStatus(), detail.getDetailMessage(),
								toLong(detail.getJobExeDetailId()), instanceId });
			}
		}
	}

	/** Deletes the instances the id query names, with their details and parameters. */
	private void deleteInstances(String instanceIds, Object[] params) throws Exception {
		// Order matters when instanceIds is the JOBINSTANCE subquery: deleting JOBINSTANCE first
		// would leave that subquery empty for the two child deletes, and their rows would stay.
		BatchCommonBObj.write("DELETE FROM JOBEXEDETAIL WHERE JOB_INST_ID IN (" + instanceIds + ")", params);
		BatchCommonBObj.write("DELETE FROM JOBINSTANCEPARAM WHERE JOB_INST_ID IN (" + instanceIds + ")", params);
		BatchCommonBObj.write("DELETE FROM JOBINSTANCE WHERE JOB_INST_ID IN (" + instanceIds + ")", params);
	}

	/** The key the request supplies, or a new one. */
	private String newId(DWLCommon bObj) {
		String id = getSuppliedIdPKFromBObj(bObj);
		// A supplied key wins; otherwise the ID factory generates one from the object's control.
		return id != null ? id : DWLClassFactory.getIDFactory().generateID(bObj.getControl()).toString();
	}

	private void reject(String errorType, String reasonCode, DWLControl control) throws DWLBaseException {
		DWLExceptionUtils.throwDWLBaseException(null, new DWLBaseException(), new DWLStatus(), 9L,
				BatchCommonBObj.BATCH_JOB_COMPONENT, errorType, reasonCode, control, errHandler);
	}

	private static Object first(Vector v) {
		return v.isEmpty() ? null : v.firstElement();
	}

	/** An empty list is given as no data, which the finder reports as not found. */
	private static Object list(Vector v) {
		// Reads that end in list return either null or a non-empty Vector, never an empty one.
		return v.isEmpty() ? null : v;
	}

	private DWLResponse response(Object data) {
		DWLResponse response = createDWLResponse();
		response.setData(data);
		DWLStatus status = new DWLStatus();
		status.setStatus(0L);
		response.setStatus(status);
		return response;
	}

	/**
	 * Builds the Timestamp used for LAST_UPDATE_DT and for the START_DT and END_DT stamps from the
	 * current system time; BatchDaemonComponent uses it too.
	 */
	static Timestamp now() {
		return Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
	}

	static Long toLong(String value) {
		// Converts the string keys to the Long bound in SQL, here and in BatchDaemonComponent.
		return DWLFunctionUtils.getLongFromString(value);
	}

	static Timestamp toTimestamp(String value) {
		// Converts the date strings the objects hold, including the last update date compared in
		// updates, to the Timestamp bound in SQL.
		return DWLDateFormatter.getTimestamp(value);
	}
}
