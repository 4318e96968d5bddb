package com.dalmeto.base.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Runs statements with SQLParam lists on one connection of the DataManager's data source, opened
 * on first use and held until close().
 */
public class SQLQuery {

    private Connection connection;
    private PreparedStatement statement;

    /**
     * @param params SQLParam values of the ? markers, in order
     * @return the number of rows changed
     */
    public int executeUpdate(String sql, List params) throws Exception {
        closeStatement();
        if (connection == null) {
            connection = DataManager.getInstance().getDataSource().getConnection();
        }
        statement = connection.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            SQLParam param = (SQLParam) params.get(i);
            if (param.getValue() == null)
                statement.setNull(i + 1, param.getType());
            else
                statement.setObject(i + 1, param.getValue(), param.getType());
        }
        return statement.executeUpdate();
    }

    public void close() throws SQLException {
        try {
            closeStatement();
        } finally {
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }
    }

    private void closeStatement() throws SQLException {
        if (statement != null) {
            statement.close();
            statement = null;
        }
    }
}
