package sqlj.runtime;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the SQLJ runtime context: its default connection is the one the JDBC drivers give
 * for jdbc:default:connection (the caller's connection inside a stored procedure), or null.
 */
public class RuntimeContext {

    private static final RuntimeContext runtime = new RuntimeContext();

    public static RuntimeContext getRuntime() {
        return runtime;
    }

    public Connection getDefaultConnection() {
        try {
            return DriverManager.getConnection("jdbc:default:connection");
        } catch (SQLException e) {
            return null;
        }
    }
}
