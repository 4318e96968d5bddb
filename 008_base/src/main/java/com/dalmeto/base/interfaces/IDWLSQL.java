package com.dalmeto.base.interfaces;

/**
 * Supplies SQL statements by numeric ID.
 */
public interface IDWLSQL {

    /**
     * @return the SQL of the given ID, or null if the ID is unknown
     */
    public String getSQL(int sqlID);
}
