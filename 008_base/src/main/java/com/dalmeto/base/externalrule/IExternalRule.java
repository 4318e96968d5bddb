package com.dalmeto.base.externalrule;

/**
 * Runs the external business rule a fact names on the fact.
 */
public interface IExternalRule {

    public void executeRule(ExternalRuleFact fact) throws Exception;
}
