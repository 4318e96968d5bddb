package com.dalmeto.base.externalrule;

import com.dalmeto.base.exception.DWLReadException;

import java.util.Vector;

/** Java rules for the tests (the code holds no Rule class): each marks the input Vector it is given. */
public class ExternalRuleTestRules {

    /** Adds "first" to the input and returns the input's size. */
    public static class First extends Rule {
        public Object execute(Object input, Object componentObject) {
            ((Vector) input).add("first");
            return new Integer(((Vector) input).size());
        }
    }

    /** Adds "second" to the input and returns the input's size. */
    public static class Second extends Rule {
        public Object execute(Object input, Object componentObject) {
            ((Vector) input).add("second");
            return new Integer(((Vector) input).size());
        }
    }

    /** Fails with a business exception. */
    public static class Failing extends Rule {
        public Object execute(Object input, Object componentObject) throws Exception {
            throw new DWLReadException("rule refused the input");
        }
    }
}
