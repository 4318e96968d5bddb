package com.dalmeto.base.rules;

/**
 * A rule engine: facts are asserted into its working memory, its rules fired, and the memory
 * cleared.
 */
public interface RuleEngine {

    public void assertFact(Object theFact) throws RuleEngineException;

    public void fireRules() throws RuleEngineException;

    public void clearFacts() throws RuleEngineException;

    public void loadRules() throws RuleEngineException;
}
