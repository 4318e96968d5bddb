package com.dalmeto.base.externalrule;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;

/**
 * This class is the object passed to rules engine to be worked on
 */

public class ExternalRuleFact {

    public static final String copyright = "Licensed Materials -- Property of Sample Corp\n(c) Copyright Sample Corp. 2002, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * These fields default to the empty string, not null, so the getters return "" until a setter
     * is called.
     */
    protected Object input = "";

    protected Object output = "";

    protected String ruleId = "";

    protected Object componentObject = "";

    // logging
    private static final IDWLLogger logger = DWLLoggerManager
            .getLogger(ExternalRuleFact.ruleFactClass == null ? (ExternalRuleFact.ruleFactClass = loadClass("com.dalmeto.base.externalrule.ExternalRuleFact")) : ExternalRuleFact.ruleFactClass);

    /**
     * When set by a rule, this exception is thrown by ExternalRuleComponent after firing. Null
     * means no failure.
     */
    protected Exception exception = null;

    /**
     * Get componentObject.
     * 
     * @return componentObject.
     */
    public Object getComponentObject() {
        return componentObject;
    }

    /**
     * Get input.
     * 
     * @return input.
     */
    public Object getInput() {
        return input;
    }

    /**
     * Get output.
     * 
     * @return output.
     */
    public Object getOutput() {
        return output;
    }

    /**
     * Get ruleId.
     * 
     * @return ruleId.
     */
    public String getRuleId() {
        return ruleId;
    }

    /**
     * Set componentObject.
     * 
     * @param newComponentObject The componentObject to set.
     */
    public void setComponentObject(Object newComponentObject) {
        componentObject = newComponentObject;
    }

    /**
     * Set input.
     * 
     * @param newInput The input to set.
     */
    public void setInput(Object newInput) {
        input = newInput;
    }

    /**
     * Set output.
     * 
     * @param newOutput The output to set.
     */
    public void setOutput(Object newOutput) {
        output = newOutput;
        if (logger.isFineEnabled()) {
            logger.fine("Output object successfully set to ExternalRuleFact");
        }
    }

    /**
     * Set ruleId.
     * 
     * @param newRuleId The ruleId to set.
     */
    public void setRuleId(String newRuleId) {
        ruleId = newRuleId;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public static IDWLLogger getLogger() {
        return logger;
    }

    /**
     * This logger is kept under the nested class name, so rule logging can be set apart from the
     * fact's own logging.
     */
    public static class RuleLog {
        private static final IDWLLogger ruleLogger =
            DWLLoggerManager.getLogger(ruleLogClass == null ? (ruleLogClass = loadClass("com.dalmeto.base.externalrule.ExternalRuleFact$RuleLog")) : ruleLogClass);
        public static IDWLLogger getLogger () {
            return ruleLogger;
        }
    }

    /**
     * These fields have no initializer. A value that an earlier static initializer, such as the
     * logger, stored through loadClass is therefore not reset here.
     */
    static Class ruleFactClass, ruleLogClass;

    /**
     * The checked ClassNotFoundException is turned into a NoClassDefFoundError, with the original
     * as cause, so this can run inside static initializers.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
