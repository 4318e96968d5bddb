package com.dalmeto.base.util;

import com.dalmeto.base.externalrule.ExternalRuleComponent;

/**
 * Gives the components the external rules run through.
 */
public class DWLExtRuleHelper {

    public static ExternalRuleComponent getExternalRuleComponent() throws Exception {
        return new ExternalRuleComponent();
    }
}
