package com.dalmeto.base;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Turns the rows of a result set into objects.
 */
public interface IDWLResultSetProcessor {

    /**
     * @return one object per row read
     */
    public Vector getObjectFromResultSet(ResultSet rs) throws Exception;
}
