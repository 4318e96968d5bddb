package com.dalmeto.base.db;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Database settings: read from a properties bundle (DBProperties by default) or set one by one.
 */
public class DBProperties {

    public static final String DEFAULT_BUNDLE = "DBProperties";
    public static final String DATASOURCE_NAME = "datasource_name";
    public static final String DATASOURCE_JNDI_PREFIXES = "datasource_jndi_prefixes";

    private String dataSourceName;
    private String[] dataSourceJndiPrefixes = new String[0];
    private String dataSourceHost;
    private String dbName;
    private String dbDriver;
    private String dbUser;
    private String dbPassword;
    private String contextFactory;
    private boolean dataSourceUsed;

    public DBProperties() {
        this(DEFAULT_BUNDLE);
    }

    /**
     * Reads the keys found in the named bundle; a key the bundle lacks leaves its setting unset.
     */
    public DBProperties(String bundleName) {
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        if (bundle.containsKey(DATASOURCE_NAME)) {
            dataSourceName = bundle.getString(DATASOURCE_NAME).trim();
        }
        if (bundle.containsKey(DATASOURCE_JNDI_PREFIXES)) {
            // Comma separated, tried in the order written.
            StringTokenizer st = new StringTokenizer(bundle.getString(DATASOURCE_JNDI_PREFIXES), ",");
            dataSourceJndiPrefixes = new String[st.countTokens()];
            for (int i = 0; i < dataSourceJndiPrefixes.length; i++) {
                dataSourceJndiPrefixes[i] = st.nextToken().trim();
            }
        }
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    /**
     * @return the JNDI prefixes put before a data source name when it is looked up
     */
    public String[] getDataSourceJndiPrefixes() {
        return dataSourceJndiPrefixes;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public void setDataSourceHost(String dataSourceHost) {
        this.dataSourceHost = dataSourceHost;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setDbDriver(String dbDriver) {
        this.dbDriver = dbDriver;
    }

    public void setDbUser(String dbUser) {
        this.dbUser = dbUser;
    }

    public void setDbPassword(String dbPassword) {
        this.dbPassword = dbPassword;
    }

    public void setContextFactory(String contextFactory) {
        this.contextFactory = contextFactory;
    }

    public void setDataSourceUsed(boolean dataSourceUsed) {
        this.dataSourceUsed = dataSourceUsed;
    }
}
