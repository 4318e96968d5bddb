package com.dalmeto.base.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * One database connection running parameterized statements. Result sets stay readable until
 * close(), which closes every statement and then the connection.
 */
public class QueryConnection {

    private Connection connection;
    private Vector statements = new Vector();

    public QueryConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * @param params values of the ? markers in order; null for none
     */
    public ResultSet queryResults(String sql, Object[] params) throws SQLException {
        return prepare(sql, params).executeQuery();
    }

    /**
     * @return the number of rows changed
     */
    public int update(String sql, Object[] params) throws SQLException {
        return prepare(sql, params).executeUpdate();
    }

    public void close() throws SQLException {
        try {
            for (int i = 0; i < statements.size(); i++) {
                ((PreparedStatement) statements.get(i)).close();
            }
            statements.clear();
        } finally {
            connection.close();
        }
    }

    private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        PreparedStatement ps = connection.prepareStatement(sql);
        statements.add(ps);
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (params[i] == null)
                    ps.setNull(i + 1, Types.NULL);
                else
                    ps.setObject(i + 1, params[i]);
            }
        }
        return ps;
    }
}
