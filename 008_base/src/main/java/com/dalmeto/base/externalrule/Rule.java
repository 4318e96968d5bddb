package com.dalmeto.base.externalrule;

/**
 * This class defines basic functions to be implemented by Java code in order
 * for external rule component to execute the Java rule.
 */

public abstract class Rule implements IExternalJavaRule {

    /**
     * ExternalRuleComponent sets this on each new instance just before execute runs, so it is null
     * until then.
     */
    private String ruleId;

    /**
     * Executes the rule.
     * 
     * @param inputObject
     * @param componentObject
     * @return Object
     */
    public abstract Object execute(Object inputObject, Object componentObject) throws Exception;

    /**
     * Get ruleId.
     * 
     * @return String
     */
    public String getRuleId() {
        return ruleId;
    }

    /**
     * Set ruleId.
     * 
     * @param tmpRuleId The ruleId to set
     */
    public void setRuleId(String tmpRuleId) {
        ruleId = tmpRuleId;
    }

}
