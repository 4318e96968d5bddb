package com.dalmeto.base.externalrule;

/**
 * This class is to provide the data needed to send to the rules engine so rule
 * can be executed.
 */

public class RuleEngineImpl extends RuleImplementation {
	
	/**
	 * Enforced implementations with equal locations share one engine spec. The spec keeps the
	 * engine type of the first one found.
	 */
	protected String ruleLocation = "";

	protected String ruleSetName = "";
	
	/**
	 * This value is stored under the "RuleEngine" key of the spec built by ExternalRuleComponent.
	 */
	protected String ruleEngineType = "";
	
	protected String sRuleLocation = "";

	/**
	 * Get ruleEngineType.
	 * 
	 * @return String.
	 */
	public String getRuleEngineType() {
		return ruleEngineType;
	}

	/**
	 * Get ruleLocation.
	 * 
	 * @return String.
	 */
	public String getRuleLocation() {
		return ruleLocation;
	}

	/**
	 * Get ruleSetName.
	 * 
	 * @return String.
	 */
	public String getRuleSetName() {
		return ruleSetName;
	}

	/**
	 * Get sRuleLocation.
	 * 
	 * @return String.
	 */
	public String getSRuleLocation() {
		return sRuleLocation;
	}

	/**
	 * Set ruleEngineType.
	 * 
	 * @param newRuleEngineType The ruleEngineType to set
	 */
	public void setRuleEngineType(String newRuleEngineType) {
		ruleEngineType = newRuleEngineType;
	}

	/**
	 * Set ruleLocation.
	 * 
	 * @param newRuleLocation The ruleLocation to set.
	 */
	public void setRuleLocation(String newRuleLocation) {
		ruleLocation = newRuleLocation;
	}

	/**
	 * Set ruleSetName.
	 * 
	 * @param newRuleSetName The ruleSetName to set.
	 */
	public void setRuleSetName(String newRuleSetName) {
		ruleSetName = newRuleSetName;
	}

	/**
	 * Set sRuleLocation.
	 * 
	 * @param newSRuleLocation The sRuleLocation to set.
	 */
	public void setSRuleLocation(String newSRuleLocation) {
		sRuleLocation = newSRuleLocation;
	}

}
