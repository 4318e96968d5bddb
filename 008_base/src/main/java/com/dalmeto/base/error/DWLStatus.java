package com.dalmeto.base.error;

import java.io.Serializable;
import java.util.Vector;

/**
 * Outcome of a transaction or of one of its steps: a status value (0 when all went well, 9 when a
 * fatal error was found) and the errors gathered on the way.
 */
public class DWLStatus implements Serializable, Cloneable {

    private long status;

    private Vector dwlErrorGroup = new Vector();

    public long getStatus() {
        return status;
    }

    public void setStatus(long newStatus) {
        status = newStatus;
    }

    /**
     * The errors in the order they were added; the Vector itself, so callers may read and size it.
     */
    public Vector getDwlErrorGroup() {
        return dwlErrorGroup;
    }

    public void addError(DWLError error) {
        dwlErrorGroup.addElement(error);
    }

    /**
     * The copy has its own error list holding the same DWLError objects.
     */
    public Object clone() throws CloneNotSupportedException {
        DWLStatus copy = (DWLStatus) super.clone();
        copy.dwlErrorGroup = new Vector(dwlErrorGroup);
        return copy;
    }
}
