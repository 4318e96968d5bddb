package com.dalmeto.base.rules;

import java.util.Hashtable;

/**
 * Tells whether the rules a specification names have changed since last asked.
 */
public interface RuleMonitor {

    public boolean hasChanged(Hashtable spec);
}
