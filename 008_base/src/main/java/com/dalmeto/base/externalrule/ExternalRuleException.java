/*
 * Plain checked exception, outside the DWLBaseException family, so it carries no DWLStatus.
 */
package com.dalmeto.base.externalrule;

/**
 * An external rule failed.
 */
public class ExternalRuleException extends Exception {

    public ExternalRuleException() {
        super();
    }

    public ExternalRuleException(String message) {
        super(message);
    }
}
