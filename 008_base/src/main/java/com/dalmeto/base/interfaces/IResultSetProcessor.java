package com.dalmeto.base.interfaces;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Turns the rows of a result set into business objects.
 */
public interface IResultSetProcessor {

    /**
     * @return one object per row, in row order; empty if there are no rows
     */
    public Vector getObjectFromResultSet(ResultSet rs) throws Exception;
}
