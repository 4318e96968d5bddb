package com.dalmeto.base;

import java.util.HashMap;

/**
 * Hands out the control of the request being processed. The request context (the HashMap the
 * service controller passes to parser and constructor) carries it under CONTROL_CONTEXT.
 */
public class TransactionContextManager {

    public static final String CONTROL_CONTEXT = "DWLControl";

    public static DWLControl createControl() {
        return new DWLControl();
    }

    /**
     * Returns the control the context carries; when it carries none, a new control is made and
     * put into the context, so every later step of the request sees the same one.
     */
    public static DWLControl getControlFromContext(HashMap context) {
        DWLControl control = (DWLControl) context.get(CONTROL_CONTEXT);
        if (control == null) {
            control = createControl();
            context.put(CONTROL_CONTEXT, control);
        }
        return control;
    }
}
