package com.ibm.mdm.common.spec.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A spec or spec use business object whose elements are held in its metadata map, with the reads
 * and writes of its records.
 */
public abstract class SpecCommonBObj extends DWLCommon {

	/** The error component of specs, spec formats and their translations. */
	public static final String SPEC_COMPONENT = "4098";

	/** The error component of entity spec uses. */
	public static final String SPEC_USE_COMPONENT = "4125";

	/** Pairs of element name and the column it is read from (null in objects no table holds). */
	private final String[] columns;

	protected SpecCommonBObj(String[] elementColumnPairs) {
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

	/** True when a date given cannot be read or the end comes before the start. */
	public static boolean areDatesInvalid(String startDate, String endDate) {
		Timestamp start = DWLDateFormatter.getTimestamp(startDate);
		Timestamp end = DWLDateFormatter.getEndDateTimestamp(endDate);
		return (startDate != null && start == null) || (endDate != null && end == null)
				|| (start != null && end != null && end.before(start));
	}

	/** True when the period has begun (or has no start) and has not ended at the given time. */
	public static boolean isInEffect(String startDate, String endDate, Timestamp time) {
		Timestamp start = DWLDateFormatter.getTimestamp(startDate);
		Timestamp end = DWLDateFormatter.getEndDateTimestamp(endDate);
		return (start == null || !start.after(time)) && (end == null || end.after(time));
	}

	/**
	 * True when the period passes the status (ACTIVE: in effect at the given time, another value:
	 * not) and the filter (ACTIVE: not ended at the given time, another value: ended); ALL, a blank
	 * or no value passes every period.
	 */
	public static boolean isSelected(String startDate, String endDate, String status, String filter, Timestamp time) {
		Timestamp end = DWLDateFormatter.getEndDateTimestamp(endDate);
		return (isAll(status) || "ACTIVE".equalsIgnoreCase(status.trim()) == isInEffect(startDate, endDate, time))
				&& (isAll(filter) || "ACTIVE".equalsIgnoreCase(filter.trim()) == (end == null || end.after(time)));
	}

	/** True for ALL in any case, a blank or no value. */
	public static boolean isAll(String value) {
		return !StringUtils.isNonBlank(value) || "ALL".equalsIgnoreCase(value.trim());
	}

	/** The objects of the given class made from the rows the query returns. */
	public static Vector read(Class type, String sql, Object[] params, DWLControl control) throws Exception {
		Vector result = new Vector();
		QueryConnection conn = DataManager.getInstance().getQueryConnection();
		try {
			ResultSet rs = conn.queryResults(sql, params);
			while (rs.next()) {
				SpecCommonBObj bObj = (SpecCommonBObj) type.newInstance();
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
