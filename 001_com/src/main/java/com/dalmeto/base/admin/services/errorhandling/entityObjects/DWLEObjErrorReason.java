/*
 * Holds one error reason row as nullable fields. DWLErrorHandlingResultSetProcessor fills them
 * from columns such as ERR_REASON_TP_CD and HELP_ID and stores null for SQL NULL in the numeric
 * ones. The message and severity codes are Long, while errTypeCd and helpId are Strings.
 */
package com.dalmeto.base.admin.services.errorhandling.entityObjects;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Entity object of a row of the ERRREASON table.
 */
public class DWLEObjErrorReason extends DWLAdminEObjCommon {

	private Long errorReasonTpCd;
	private Long componentTypeId;
	private String errTypeCd;
	private Long errMessageTpCd;
	private Long errSeverityTpCd;
	private String helpId;

	/**
	 * Returns the value stored by setErrorReasonTpCd; it is the only getter for errorReasonTpCd.
	 */
	public Long getErroReasonTpCd() {
		return errorReasonTpCd;
	}

	public void setErrorReasonTpCd(Long newErrorReasonTpCd) {
		errorReasonTpCd = newErrorReasonTpCd;
	}

	public Long getComponentTypeId() {
		return componentTypeId;
	}

	public void setComponentTypeId(Long newComponentTypeId) {
		componentTypeId = newComponentTypeId;
	}

	public String getErrTypeCd() {
		return errTypeCd;
	}

	public void setErrTypeCd(String newErrTypeCd) {
		errTypeCd = newErrTypeCd;
	}

	public Long getErrMessageTpCd() {
		return errMessageTpCd;
	}

	public void setErrMessageTpCd(Long newErrMessageTpCd) {
		errMessageTpCd = newErrMessageTpCd;
	}

	public Long getErrSeverityTpCd() {
		return errSeverityTpCd;
	}

	public void setErrSeverityTpCd(Long newErrSeverityTpCd) {
		errSeverityTpCd = newErrSeverityTpCd;
	}

	public String getHelpId() {
		return helpId;
	}

	public void setHelpId(String newHelpId) {
		helpId = newHelpId;
	}
}
