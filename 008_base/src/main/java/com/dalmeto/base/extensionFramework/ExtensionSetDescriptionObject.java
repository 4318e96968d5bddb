package com.dalmeto.base.extensionFramework;

/**
 * One active extension set as the factory loads it: what to run (Java class or rule set), its
 * priority, and the number of condition pairs an input must meet (its param score).
 */
public class ExtensionSetDescriptionObject {

	private Long extensionSetIdPK;
	private String extensionSetName;
	private String javaName;
	private String ruleSetName;
	private Long assertRuleTpCd;
	private int priority;
	private int extSetParamScore;

	public Long getExtensionSetIdPK() {
		return extensionSetIdPK;
	}

	public void setExtensionSetIdPK(Long extensionSetIdPK) {
		this.extensionSetIdPK = extensionSetIdPK;
	}

	public String getExtensionSetName() {
		return extensionSetName;
	}

	public void setExtensionSetName(String extensionSetName) {
		this.extensionSetName = extensionSetName;
	}

	public String getJavaName() {
		return javaName;
	}

	public void setJavaName(String javaName) {
		this.javaName = javaName;
	}

	public String getRuleSetName() {
		return ruleSetName;
	}

	public void setRuleSetName(String ruleSetName) {
		this.ruleSetName = ruleSetName;
	}

	public Long getAssertRuleTpCd() {
		return assertRuleTpCd;
	}

	public void setAssertRuleTpCd(Long assertRuleTpCd) {
		this.assertRuleTpCd = assertRuleTpCd;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getExtSetParamScore() {
		return extSetParamScore;
	}

	public void setExtSetParamScore(int extSetParamScore) {
		this.extSetParamScore = extSetParamScore;
	}
}
