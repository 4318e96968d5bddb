/*
 * Adds, updates, deletes and reads BATCHDAEMON rows through the static read and write helpers of
 * BatchCommonBObj, converting string ids and dates with BatchJobComponent's helpers. Each write
 * stamps LAST_UPDATE_DT with the current time and copies it back into the object, and an update
 * matches on the date the caller holds, so a stale copy changes no row. Errors go through reject
 * under the daemon error component; results come back in a response with status 0.
 */
package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.batch.management.interfaces.BatchDaemon;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * The batch daemon component (key batchdaemon_component): reads and writes BATCHDAEMON. A daemon
 * without a status is STOPPED; a STARTED daemon is not deleted.
 */
@Component(errorComponentID = BatchCommonBObj.BATCH_DAEMON_COMPONENT)
public class BatchDaemonComponent extends DWLCommonComponent implements BatchDaemon {

	/**
	 * Both reads append their WHERE or ORDER BY text to this column list, whose columns are the
	 * ones BatchDaemonBObj's constructor maps, so read fills every element.
	 */
	private static final String DAEMONS = "SELECT DAEMON_ID, DAEMON_NAME, HOST_NAME, DAEMON_STATUS, LAST_UPDATE_DT FROM BATCHDAEMON";

	public DWLResponse addBatchDaemon(BatchDaemonBObj theBObj) throws Exception {
		String id = getSuppliedIdPKFromBObj(theBObj);
		// A supplied key is kept; otherwise the ID factory generates one from the object's
		// control.
		theBObj.setBatchDaemonId(id != null ? id : DWLClassFactory.getIDFactory().generateID(theBObj.getControl()).toString());
		if (theBObj.getDaemonStatus() == null) {
			theBObj.setDaemonStatus(BatchDaemonBObj.STOPPED);
		}
		Timestamp now = BatchJobComponent.now();
		BatchCommonBObj.write("INSERT INTO BATCHDAEMON (DAEMON_ID, DAEMON_NAME, HOST_NAME, DAEMON_STATUS, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?)",
				new Object[] { BatchJobComponent.toLong(theBObj.getBatchDaemonId()), theBObj.getDaemonName(), theBObj.getHostName(),
						theBObj.getDaemonStatus(), now });
		// The stamp is given back so the caller can send it on a later update and match that
		// update's WHERE clause.
		theBObj.setBatchDaemonLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/** The update holds only while the daemon still has the last update date the request gives. */
	public DWLResponse updateBatchDaemon(BatchDaemonBObj theBObj) throws Exception {
		Timestamp now = BatchJobComponent.now();
		// Example: two callers read LAST_UPDATE_DT t1; the first update sets it to t2, so the
		// second's LAST_UPDATE_DT = t1 matches no row, rows is 0 and it gets UPDERR 2000036. An id
		// that is not stored also gives 0 rows.
		int rows = BatchCommonBObj.write("UPDATE BATCHDAEMON SET DAEMON_NAME = ?, HOST_NAME = ?, DAEMON_STATUS = ?, LAST_UPDATE_DT = ? WHERE DAEMON_ID = ? AND LAST_UPDATE_DT = ?",
				new Object[] { theBObj.getDaemonName(), theBObj.getHostName(), theBObj.getDaemonStatus(), now,
						BatchJobComponent.toLong(theBObj.getBatchDaemonId()),
						BatchJobComponent.toTimestamp(theBObj.getBatchDaemonLastUpdateDate()) });
		if (rows == 0) {
			reject("UPDERR", "2000036", theBObj.getControl());
		}
		theBObj.setBatchDaemonLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/** Deletes a stopped daemon; the response holds the daemon as it was stored. */
	public DWLResponse deleteBatchDaemon(BatchDaemonBObj theBObj) throws Exception {
		// The checks use the stored row, not the request, so a daemon stored as STARTED is refused
		// even if the request says STOPPED.
		BatchDaemonBObj stored = (BatchDaemonBObj) getBatchDaemon(theBObj.getBatchDaemonId(), theBObj.getControl()).getData();
		if (stored == null) {
			reject("DELERR", "2000034", theBObj.getControl());
		}
		if (BatchDaemonBObj.STARTED.equals(stored.getDaemonStatus())) {
			reject("DELERR", "2000035", theBObj.getControl());
		}
		BatchCommonBObj.write("DELETE FROM BATCHDAEMON WHERE DAEMON_ID = ?", new Object[] { BatchJobComponent.toLong(stored.getBatchDaemonId()) });
		return response(stored);
	}

	public DWLResponse getBatchDaemon(String theBatchDaemonpkId, DWLControl control) throws Exception {
		Vector v = BatchCommonBObj.read(BatchDaemonBObj.class, DAEMONS + " WHERE DAEMON_ID = ?",
				new Object[] { BatchJobComponent.toLong(theBatchDaemonpkId) }, control);
		// No row gives null data, which deleteBatchDaemon and populateBeforeImage treat as not
		// found.
		return response(v.isEmpty() ? null : v.firstElement());
	}

	/** All daemons; none gives an empty list. */
	public DWLResponse getAllBatchDaemons(DWLControl control) throws Exception {
		return response(BatchCommonBObj.read(BatchDaemonBObj.class, DAEMONS + " ORDER BY DAEMON_ID", null, control));
	}

	private void reject(String errorType, String reasonCode, DWLControl control) throws DWLBaseException {
		DWLExceptionUtils.throwDWLBaseException(null, new DWLBaseException(), new DWLStatus(), 9L,
				BatchCommonBObj.BATCH_DAEMON_COMPONENT, errorType, reasonCode, control, errHandler);
	}

	private DWLResponse response(Object data) {
		DWLResponse response = createDWLResponse();
		response.setData(data);
		DWLStatus status = new DWLStatus();
		status.setStatus(0L);
		response.setStatus(status);
		return response;
	}
}
