/*
 * Gives the spec, spec format and spec use components one way to key new records, to answer and to
 * refuse a request. A component calls newId before it inserts, reject when a guarded update
 * changes no row, and response to wrap what it returns. The static helpers read the current time
 * and turn the string values of business objects into the Long and Timestamp values that the SQL
 * parameters take.
 */
package com.ibm.mdm.common.spec.component;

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

import java.sql.Timestamp;

/**
 * What the spec, spec format and spec use components share: keys, responses and rejections.
 */
public abstract class SpecCommonComponent extends DWLCommonComponent {

	/** The key the request supplies, or a new one. */
	protected String newId(DWLCommon bObj) {
		// A key given in the request wins. Otherwise the ID factory makes one under the object's
		// control, and it is kept as a string like every other element.
		String id = getSuppliedIdPKFromBObj(bObj);
		return id != null ? id : DWLClassFactory.getIDFactory().generateID(bObj.getControl()).toString();
	}

	/** Throws the error of the given type and reason under the given component. */
	protected void reject(String componentId, String errorType, String reasonCode, DWLControl control)
			throws DWLBaseException {
		// Each call builds a fresh exception and status, so nothing is carried over from an
		// earlier error. errHandler is the handler the base component holds.
		DWLExceptionUtils.throwDWLBaseException(null, new DWLBaseException(), new DWLStatus(), 9L, componentId,
				errorType, reasonCode, control, errHandler);
	}

	protected DWLResponse response(Object data) {
		// The status is set to 0 whether or not there is data, so "not found" is told only by null
		// data. validateAdd and populateBeforeImage test exactly that.
		DWLResponse response = createDWLResponse();
		response.setData(data);
		DWLStatus status = new DWLStatus();
		status.setStatus(0L);
		response.setStatus(status);
		return response;
	}

	protected static Timestamp now() {
		// Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.f] form, so the system time
		// string must come in that form.
		return Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
	}

	protected static Long toLong(String value) {
		return DWLFunctionUtils.getLongFromString(value);
	}

	protected static Timestamp toTimestamp(String value) {
		return DWLDateFormatter.getTimestamp(value);
	}

	/**
	 * End dates go through the end-date reader here, the same reader areDatesInvalid and
	 * isInEffect use, so a stored end date and a checked one are read the same way.
	 */
	protected static Timestamp toEndTimestamp(String value) {
		return DWLDateFormatter.getEndDateTimestamp(value);
	}
}
