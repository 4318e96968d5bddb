/*
 * Holds one batch daemon's elements in the metadata map, which the base class fills from the
 * element and column pairs given to its constructor, and checks them before an add or update.
 * Level 1 validation adds field errors to the status rather than throwing. The update check
 * depends on the before image that populateBeforeImage loads through the batch daemon component.
 */
package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.batch.management.interfaces.BatchDaemon;

/**
 * A batch daemon (BATCHDAEMON): the process on a host that runs batch jobs, STARTED or STOPPED.
 */
public class BatchDaemonBObj extends BatchCommonBObj {

	public static final String STARTED = "STARTED";
	public static final String STOPPED = "STOPPED";

	/**
	 * Each element name is followed at once by the BATCHDAEMON column it is read from, since read
	 * takes the column at i + 1 for the element at i.
	 */
	public BatchDaemonBObj() {
		super(new String[] { "BatchDaemonId", "DAEMON_ID", "DaemonName", "DAEMON_NAME", "HostName", "HOST_NAME",
				"DaemonStatus", "DAEMON_STATUS", "BatchDaemonLastUpdateDate", "LAST_UPDATE_DT" });
	}

	public String getBatchDaemonId() { return value("BatchDaemonId"); }
	public void setBatchDaemonId(String v) { put("BatchDaemonId", v); }
	public String getDaemonName() { return value("DaemonName"); }
	public void setDaemonName(String v) { put("DaemonName", v); }
	public String getHostName() { return value("HostName"); }
	public void setHostName(String v) { put("HostName", v); }
	public String getDaemonStatus() { return value("DaemonStatus"); }
	/**
	 * Uppercases before put trims and blanks out: " started " becomes "STARTED" and "" becomes
	 * null, so validation compares against the exact constants.
	 */
	public void setDaemonStatus(String v) { put("DaemonStatus", v == null ? null : v.toUpperCase()); }
	public String getBatchDaemonLastUpdateDate() { return value("BatchDaemonLastUpdateDate"); }
	public void setBatchDaemonLastUpdateDate(String v) { put("BatchDaemonLastUpdateDate", v); }

	/** Level 1: a daemon needs its name; its status, when given, is STARTED or STOPPED. */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		if (level == 1) {
			validateFields(status);
		}
		return status;
	}

	/** Level 1: the id, a stored daemon to update, and the fields an add needs. */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		if (level == 1) {
			// A missing id gives 2000033 and skips the stored daemon check; an id with no before
			// image gives 2000034. validateFields runs in both cases, so one call can report
			// several errors.
			if (getBatchDaemonId() == null) {
				addError(status, BATCH_DAEMON_COMPONENT, "2000033");
			} else if (BeforeImage() == null) {
				addError(status, BATCH_DAEMON_COMPONENT, "2000034");
			}
			validateFields(status);
		}
		return status;
	}

	private void validateFields(DWLStatus status) {
		if (getDaemonName() == null) {
			addError(status, BATCH_DAEMON_COMPONENT, "2000031");
		}
		if (getDaemonStatus() != null && !STARTED.equals(getDaemonStatus()) && !STOPPED.equals(getDaemonStatus())) {
			addError(status, BATCH_DAEMON_COMPONENT, "2000032");
		}
	}

	/** The stored daemon of this id, when there is one. */
	public void populateBeforeImage() throws DWLBaseException {
		// Without an id there is nothing to look up, and the before image is left as it was.
		if (getBatchDaemonId() == null) {
			return;
		}
		try {
			BatchDaemon comp = (BatchDaemon) DWLClassFactory.getDWLComponent("batchdaemon_component");
			// A daemon that is not found gives null data, so the before image is null and
			// validateUpdate reports 2000034.
			setBeforeImage((BatchDaemonBObj) comp.getBatchDaemon(getBatchDaemonId(), getControl()).getData());
		} catch (DWLBaseException e) {
			throw e;
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			throw new DWLBaseException(e.getMessage());
		}
	}
}
