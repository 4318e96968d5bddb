/*
 * Gives one shared instance, built on the first getInstance call, which reads the data source name
 * from the default DBProperties bundle and keeps it for the instance's life. Data sources are
 * looked up through ServiceLocator, and each query connection wraps a new JDBC connection taken
 * from the data source it finds.
 */
package com.dalmeto.base.db;

import com.dalmeto.base.exception.ServiceLocatorException;
import com.dalmeto.base.util.ServiceLocator;

import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Hands out the data source named in DBProperties, and query connections on it.
 */
public class DataManager {

    private static DataManager instance;

    private String dataSourceName;

    private DataManager() {
        // Null when the bundle has no datasource_name key.
        dataSourceName = new DBProperties().getDataSourceName();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public DataSource getDataSource() throws ServiceLocatorException {
        return getDataSource(dataSourceName);
    }

    public DataSource getDataSource(String dataSourceRef) throws ServiceLocatorException {
        return ServiceLocator.getInstance().getDataSource(dataSourceRef);
    }

    /**
     * Opens a new connection; the caller must close the QueryConnection.
     */
    public QueryConnection getQueryConnection() throws ServiceLocatorException, SQLException {
        return new QueryConnection(getDataSource().getConnection());
    }

    public QueryConnection getQueryConnection(String dataSourceRef) throws ServiceLocatorException, SQLException {
        return new QueryConnection(getDataSource(dataSourceRef).getConnection());
    }
}
