package com.ibm.mdm.batch.management.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * A batch management business object whose elements are held in its metadata map, with the reads
 * and writes of its records.
 */
public abstract class BatchCommonBObj extends DWLCommon {

	/** The error component of batch jobs, under which their validation errors are reported. */
	public static final String BATCH_JOB_COMPONENT = "1000241";

	/** The error component of batch daemons. */
	public static final String BATCH_DAEMON_COMPONENT = "2000003";

	/** Pairs of element name and the column it is read from (null in objects no table holds). */
	private final String[] columns;

	protected BatchCommonBObj(String[] elementColumnPairs) {
		columns = elementColumnPairs;
		for (int i = 0; i < columns.length; i += 2) {
			metaDataMap.put(columns[i], null);
		}
	}

	protected String value(String element) {
		Object v = metaDataMap.get(element);
		return v == null ? null : v.toString();
	}

	/** A blank value is stored as null, so the element counts as left out. */
	protected void put(String element, String v) {
		metaDataMap.put(element, StringUtils.isNonBlank(v) ? v.trim() : null);
	}

	/** Adds a field validation error of the given component, with its text, to the status. */
	protected void addError(DWLStatus status, String componentId, String reasonCode) {
		DWLExceptionUtils.addErrorToStatus(status, 9L, componentId, "FVERR", reasonCode, getControl(),
				DWLClassFactory.getErrorHandler());
	}

	/** The objects of the given class made from the rows the query returns. */
	public static Vector read(Class type, String sql, Object[] params, DWLControl control) throws Exception {
		Vector result = new Vector();
		QueryConnection conn = DataManager.getInstance().getQueryConnection();
		try {
			ResultSet rs = conn.queryResults(sql, params);
			while (rs.next()) {
				BatchCommonBObj bObj = (BatchCommonBObj) type.newInstance();
				for (int i = 0; i < bObj.columns.length; i += 2) {
					bObj.metaDataMap.put(bObj.columns[i], rs.getString(bObj.columns[i + 1]));
				}
				bObj.setControl(control);
				result.add(bObj);
			}
		} finally {
			conn.close();
		}
		return result;
	}

	/** The first object the query returns, or null. */
	public static Object readOne(Class type, String sql, Object[] params, DWLControl control) throws Exception {
		Vector v = read(type, sql, params, control);
		return v.isEmpty() ? null : v.firstElement();
	}

	/** Runs an insert, update or delete; returns the number of rows changed. */
	public static int write(String sql, Object[] params) throws Exception {
		QueryConnection conn = DataManager.getInstance().getQueryConnection();
		try {
			return conn.update(sql, params);
		} finally {
			conn.close();
		}
	}
}
