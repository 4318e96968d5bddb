/*
 * Holds the JDBC connection that a SQLJ context runs on. Every constructor ends in the first one,
 * which rejects a null connection; the URL constructors open the connection through DriverManager
 * and then set auto-commit.
 */
package sqlj.runtime.ref;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import sqlj.runtime.ConnectionContext;

/**
 * Stand-in for the SQLJ runtime's base connection context: holds the JDBC connection given, or
 * opened from a URL, together with the profile group of the context class.
 */
public abstract class ConnectionContextImpl implements ConnectionContext {

    private ProfileGroup profiles;
    private Connection connection;

    protected ConnectionContextImpl(ProfileGroup profiles, Connection conn) throws SQLException {
        if (conn == null) {
            throw new SQLException("No connection for the connection context");
        }
        this.profiles = profiles;
        this.connection = conn;
    }

    protected ConnectionContextImpl(ProfileGroup profiles, String url, String user, String password,
            boolean autoCommit) throws SQLException {
        this(profiles, DriverManager.getConnection(url, user, password));
        connection.setAutoCommit(autoCommit);
    }

    protected ConnectionContextImpl(ProfileGroup profiles, String url, Properties info, boolean autoCommit)
            throws SQLException {
        this(profiles, DriverManager.getConnection(url, info));
        connection.setAutoCommit(autoCommit);
    }

    protected ConnectionContextImpl(ProfileGroup profiles, String url, boolean autoCommit) throws SQLException {
        this(profiles, DriverManager.getConnection(url));
        connection.setAutoCommit(autoCommit);
    }

    protected ConnectionContextImpl(ProfileGroup profiles, ConnectionContext other) throws SQLException {
        this(profiles, other.getConnection());
    }

    public Connection getConnection() {
        return connection;
    }

    public void close() throws SQLException {
        connection.close();
    }
}
