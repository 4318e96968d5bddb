package com.dalmeto.base;

import com.dalmeto.base.error.DWLStatus;

import java.io.Serializable;

/**
 * Carries one step of a transaction (its name, action category, process level, object, control
 * and status) through the pre- and post-execution of a controller or component, and brings back
 * whether the step is to be skipped or is a redundant update.
 */
public class DWLPrePostObject implements Serializable {

	private String actionCategoryString;
	private String currentTransactionName;
	private String processLevel;
	private Object currentObject;
	private DWLControl dwlControl;
	private DWLStatus status;
	private boolean validationFlag;
	private boolean skipExecutionFlag;
	private boolean redundantObject;
	private String[] inquiryParams;

	/** "add", "update" or "view". */
	public String getActionCategoryString() {
		return actionCategoryString;
	}

	public void setActionCategoryString(String newActionCategoryString) {
		actionCategoryString = newActionCategoryString;
	}

	public String getCurrentTransactionName() {
		return currentTransactionName;
	}

	public void setCurrentTransactionName(String newCurrentTransactionName) {
		currentTransactionName = newCurrentTransactionName;
	}

	/** "Controller" or "Component". */
	public String getProcessLevel() {
		return processLevel;
	}

	public void setProcessLevel(String newProcessLevel) {
		processLevel = newProcessLevel;
	}

	/** The business object, or Vector of them, the step works on or returned. */
	public Object getCurrentObject() {
		return currentObject;
	}

	public void setCurrentObject(Object newCurrentObject) {
		currentObject = newCurrentObject;
	}

	public DWLControl getDWLControl() {
		return dwlControl;
	}

	public void setDWLControl(DWLControl newDWLControl) {
		dwlControl = newDWLControl;
	}

	public DWLStatus getStatus() {
		return status;
	}

	public void setStatus(DWLStatus newStatus) {
		status = newStatus;
	}

	/** Whether the pre-execution validates the current object. */
	public boolean isValidationFlag() {
		return validationFlag;
	}

	public void setValidationFlag(boolean newValidationFlag) {
		validationFlag = newValidationFlag;
	}

	/** Set by the pre-execution when the step is not to be carried out. */
	public boolean isSkipExecutionFlag() {
		return skipExecutionFlag;
	}

	public void setSkipExecutionFlag(boolean newSkipExecutionFlag) {
		skipExecutionFlag = newSkipExecutionFlag;
	}

	/** Set by the pre-execution when an update would change nothing. */
	public boolean isRedundantObject() {
		return redundantObject;
	}

	public void setRedundantObject(boolean newRedundantObject) {
		redundantObject = newRedundantObject;
	}

	/** The parameters of an inquiry step. */
	public String[] getInquiryParams() {
		return inquiryParams;
	}

	public void setInquiryParams(String[] newInquiryParams) {
		inquiryParams = newInquiryParams;
	}
}
