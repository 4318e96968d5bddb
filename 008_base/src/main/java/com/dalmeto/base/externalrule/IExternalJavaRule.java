package com.dalmeto.base.externalrule;

/**
 * A business rule written in Java: it takes the fact's input and component object and returns
 * the fact's output.
 */
public interface IExternalJavaRule {

    public Object execute(Object inputObject, Object componentObject) throws Exception;
}
