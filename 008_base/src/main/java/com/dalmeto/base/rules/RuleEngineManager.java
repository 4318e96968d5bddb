package com.dalmeto.base.rules;

import java.util.Hashtable;

/**
 * Gives the rule engine a rules specification names.
 */
public interface RuleEngineManager {

    public RuleEngine getEngine(Hashtable spec) throws RuleEngineException;
}
