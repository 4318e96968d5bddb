package com.dalmeto.base.extensionFramework;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;

import java.util.Map;

/**
 * What a request hands to the extension handler: the condition values it is matched on (either a
 * map of condition type name to value, or the named fields), the object being worked on, its
 * control, and the status the extension sets report into.
 */
public class ExtensionParameters {

	private Map parameters;
	private String actionCategoryType;
	private String actionType;
	private String transactionType;
	private String transactionCategoryType;
	private String triggerCategoryType;
	private String geographicalRegion;
	private String lineOfBusiness;
	private String company;
	private Object workingObjectHierarchy;
	private DWLControl control;
	private DWLStatus extensionSetStatus;

	/**
	 * @return condition type name to value; when null the handler builds the map from the fields
	 */
	public Map getParameters() {
		return parameters;
	}

	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

	public String getActionCategoryType() {
		return actionCategoryType;
	}

	public void setActionCategoryType(String actionCategoryType) {
		this.actionCategoryType = actionCategoryType;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionCategoryType() {
		return transactionCategoryType;
	}

	public void setTransactionCategoryType(String transactionCategoryType) {
		this.transactionCategoryType = transactionCategoryType;
	}

	public String getTriggerCategoryType() {
		return triggerCategoryType;
	}

	public void setTriggerCategoryType(String triggerCategoryType) {
		this.triggerCategoryType = triggerCategoryType;
	}

	public String getGeographicalRegion() {
		return geographicalRegion;
	}

	public void setGeographicalRegion(String geographicalRegion) {
		this.geographicalRegion = geographicalRegion;
	}

	public String getLineOfBusiness() {
		return lineOfBusiness;
	}

	public void setLineOfBusiness(String lineOfBusiness) {
		this.lineOfBusiness = lineOfBusiness;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * @return the business object (or Vector of them) the transaction works on
	 */
	public Object getWorkingObjectHierarchy() {
		return workingObjectHierarchy;
	}

	public void setWorkingObjectHierarchy(Object workingObjectHierarchy) {
		this.workingObjectHierarchy = workingObjectHierarchy;
	}

	public DWLControl getControl() {
		return control;
	}

	public void setControl(DWLControl control) {
		this.control = control;
	}

	public DWLStatus getExtensionSetStatus() {
		return extensionSetStatus;
	}

	public void setExtensionSetStatus(DWLStatus extensionSetStatus) {
		this.extensionSetStatus = extensionSetStatus;
	}
}
