package com.dalmeto.base;

/**
 * Generates unique ids for new records and requests.
 */
public interface IDWLIDFactory {

    /**
     * @param obj the object the id is for (a control, a business object, or null)
     * @return the new id, a Long
     */
    public Object generateID(Object obj);
}
