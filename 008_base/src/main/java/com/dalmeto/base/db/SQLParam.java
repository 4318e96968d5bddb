package com.dalmeto.base.db;

/**
 * A statement parameter: its value and its java.sql.Types code (used to bind a null value).
 */
public class SQLParam {

    private Object value;
    private int type;

    public SQLParam(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
