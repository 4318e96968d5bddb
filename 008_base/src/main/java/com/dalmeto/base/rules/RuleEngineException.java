package com.dalmeto.base.rules;

/**
 * A rule engine could not be loaded or run.
 */
public class RuleEngineException extends Exception {

    public RuleEngineException(String message) {
        super(message);
    }
}
