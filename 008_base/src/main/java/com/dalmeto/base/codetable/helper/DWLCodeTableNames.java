package com.dalmeto.base.codetable.helper;

/**
 * Constants of the code table lookups.
 */
public class DWLCodeTableNames {

    /** The language code tables are read in when the caller has none of its own: English. */
    public static final Long LangId = Long.valueOf(100L);
}
