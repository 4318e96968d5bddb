package com.dalmeto.base.admin.services.extrule.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Holds one external rule's descriptive fields. No setter validates or trims, so null and empty
 * strings are stored unchanged.
 */
public class DWLAdminEObjExternalRule extends DWLAdminEObjCommon  {

	/**
	 * This is a compile-time constant, so classes that read it get the text inlined and must be
	 * recompiled if it changes.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected String ruleId;

	protected String ruleDescription;

	protected String inputParameterDescription;

	protected String outputParameterDescription;

	protected String componentObjectDescription;

	/**
	 * The Timestamp is assigned and returned by reference with no copy, so mutating a returned or
	 * passed-in Timestamp changes this object's value.
	 */
	protected Timestamp createdDate;
	
	/**
	 * The explicit null is also the default for a Long field. Null means no usage type is set, so
	 * callers must check before unboxing.
	 */
	protected Long rule_usage_tp_cd = null;

	/**
	 * @return Returns the componentObjectDescription.
	 */
	public String getComponentObjectDescription() {
		return componentObjectDescription;
	}

	/**
	 * @return Returns the createdDate.
	 */
	public Timestamp getCreatedDate() {
		return createdDate;
	}

	/**
	 * @return Returns the inputParameterDescription.
	 */
	public String getInputParameterDescription() {
		return inputParameterDescription;
	}

	/**
	 * @return Returns the outputParameterDescription.
	 */
	public String getOutputParameterDescription() {
		return outputParameterDescription;
	}

	/**
	 * @return Returns the ruleDescription.
	 */
	public String getRuleDescription() {
		return ruleDescription;
	}

	/**
	 * @return Returns the ruleId.
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * @param componentObjectDescription
	 *            The componentObjectDescription to set.
	 */
	public void setComponentObjectDescription(
			String componentObjectDescription) {
		this.componentObjectDescription = componentObjectDescription;
	}

	/**
	 * @param createdDate
	 *            The createdDate to set.
	 */
	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * @param inputParameterDescription
	 *            The inputParameterDescription to set.
	 */
	public void setInputParameterDescription(
			String inputParameterDescription) {
		this.inputParameterDescription = inputParameterDescription;
	}

	/**
	 * @param outputParameterDescription
	 *            The outputParameterDescription to set.
	 */
	public void setOutputParameterDescription(
			String outputParameterDescription) {
		this.outputParameterDescription = outputParameterDescription;
	}

	/**
	 * @param ruleDescription
	 *            The ruleDescription to set.
	 */
	public void setRuleDescription(String ruleDescription) {
		this.ruleDescription = ruleDescription;
	}

	/**
	 * @param ruleId
	 *            The ruleId to set.
	 */
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}
	
	

	/**
	 * @return Returns the rule_usage_tp_cd.
	 */
	public Long getRule_usage_tp_cd() {
		return rule_usage_tp_cd;
	}
	/**
	 * @param rule_usage_tp_cd
	 *            The rule_usage_tp_cd to set.
	 */
	public void setRule_usage_tp_cd(Long rule_usage_tp_cd) {
		this.rule_usage_tp_cd = rule_usage_tp_cd;
	}

}
