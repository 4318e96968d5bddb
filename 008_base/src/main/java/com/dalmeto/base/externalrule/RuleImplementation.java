package com.dalmeto.base.externalrule;

/**
 * One implementation of a business rule, Java or rule engine, and whether it is in force.
 */
public abstract class RuleImplementation {

    protected boolean inforced = false;

    public boolean isInforced() {
        return inforced;
    }

    public void setInforced(boolean newInforced) {
        inforced = newInforced;
    }
}
