package sqlj.runtime;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * Stand-in for the SQLJ runtime's connection context: a JDBC connection that SQLJ statements run on.
 */
public interface ConnectionContext {

    public Connection getConnection();

    public Map getTypeMap();

    public void close() throws SQLException;
}
