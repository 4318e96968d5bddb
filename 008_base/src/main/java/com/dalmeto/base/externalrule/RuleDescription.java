package com.dalmeto.base.externalrule;

import java.util.HashMap;
import java.util.Map;

/**
 * This is an Object to hold information about a specific business rule
 */

public class RuleDescription {

	protected String ruleID = "";

	protected String ruleDesc = "";

	protected String inputParamDesc = "";

	protected String outputParamDesc = "";

	protected String compObjDesc = "";

	/**
	 * The keys are Integers 1..n, giving the run order. After ExternalRuleComponent initializes,
	 * enforced engine entries hold Hashtable specs instead of RuleEngineImpl objects.
	 */
	protected Map implementation = new HashMap();

	/**
	 * Get compObjDesc.
	 * 
	 * @return String.
	 */
	public String getCompObjDesc() {
		return compObjDesc;
	}

	/**
	 * Get implementation.
	 * 
	 * @return Map.
	 */
	public Map getImplementation() {
		// This returns the live map, not a copy. ExternalRuleComponent replaces entries in it in
		// place.
		return implementation;
	}

	/**
	 * Get inputParamDesc.
	 * 
	 * @return String.
	 */
	public String getInputParamDesc() {
		return inputParamDesc;
	}

	/**
	 * Get outputParamDesc.
	 * 
	 * @return String.
	 */
	public String getOutputParamDesc() {
		return outputParamDesc;
	}

	/**
	 * Get ruleDesc.
	 * 
	 * @return String
	 */
	public String getRuleDesc() {
		return ruleDesc;
	}

	/**
	 * Get ruleID.
	 * 
	 * @return String
	 */
	public String getRuleID() {
		return ruleID;
	}

	/**
	 * Set compObjDesc.
	 * 
	 * @param newCompObjDesc The compObjDesc to set
	 */
	public void setCompObjDesc(String newCompObjDesc) {
		compObjDesc = newCompObjDesc;
	}

	/**
	 * Set implementation.
	 * 
	 * @param newImplementation The implementation to set
	 */
	public void setImplementation(HashMap newImplementation) {
		// This accepts only a HashMap, although the getter returns a plain Map.
		implementation = newImplementation;
	}

	/**
	 * Set inputParamDesc.
	 * 
	 * @param newInputParamDesc The inputParamDesc to set
	 */
	public void setInputParamDesc(String newInputParamDesc) {
		inputParamDesc = newInputParamDesc;
	}

	/**
	 * Set outputParamDesc.
	 * 
	 * @param newOutputParamDesc The outputParamDesc to set
	 */
	public void setOutputParamDesc(String newOutputParamDesc) {
		outputParamDesc = newOutputParamDesc;
	}

	/**
	 * Set ruleDesc.
	 * 
	 * @param newRuleDesc The ruleDesc to set
	 */
	public void setRuleDesc(String newRuleDesc) {
		ruleDesc = newRuleDesc;
	}

	/**
	 * Set ruleID.
	 * 
	 * @param newRuleID The ruleID to set
	 */
	public void setRuleID(String newRuleID) {
		ruleID = newRuleID;
	}

}
