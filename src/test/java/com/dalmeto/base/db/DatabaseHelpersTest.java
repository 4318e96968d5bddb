/*
 * Checks the database helpers against seeded ERRREASON rows. A SQLJ context is opened on a
 * connection from DataManager's DataSource, and a second context built from the first shares that
 * connection. Query caps the rows it returns, and the static conversions of SQLConvertManager are
 * compared with literal SQL.
 */
package com.dalmeto.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.dalmeto.base.webservices.Main;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

/**
 * An SQLJ context opened on the program's DataSource (SQLJ runtime stand-in) reads the
 * seeded rows; Query limits rows through SQLConvertManager for the configured database type.
 */
public class DatabaseHelpersTest {

    /**
     * Two seeded codes in ascending order, so a one-row limit keeps 5112.
     */
    private static final String SQL = "SELECT ERR_REASON_TP_CD FROM ERRREASON WHERE ERR_REASON_TP_CD IN (5112, 13505) ORDER BY 1";

    @Test
    public void sqljContextRunsStatementsOnTheDataSource() throws Exception {
        Main.prepareDatabase();
        SQLJContext ctx = new SQLJContext(DataManager.getInstance().getDataSource().getConnection());
        try {
            // Built from the first context; the assertSame shows it hands back the same Connection
            // object.
            SQLJContext shared = new SQLJContext(ctx);
            assertSame(ctx.getConnection(), shared.getConnection());
            ResultSet rs = shared.getConnection().createStatement().executeQuery(SQL);
            rs.next();
            assertEquals(5112, rs.getLong(1));
            rs.next();
            assertEquals(13505, rs.getLong(1));
            assertNull(ctx.getTypeMap());
        } finally {
            // Only ctx is closed; shared wraps the same connection.
            ctx.close();
        }
        try {
            // A null connection must raise SQLException; reaching fail ends the test.
            new SQLJContext((Connection) null);
            fail("a context without a connection");
        } catch (SQLException expected) {
        }
        // outside a stored procedure the runtime has no default connection
        assertNull(SQLJContext.getDefaultContext());
    }

    @Test
    public void rowsAreLimitedByTheDatabaseType() throws Exception {
        Main.prepareDatabase();
        Query query = new Query();
        try {
            // The second argument limits the result to one row, so the second next() returns
            // false.
            ResultSet rs = query.executeQuery(SQL, 1);
            rs.next();
            assertEquals(5112, rs.getLong(1));
            assertEquals(false, rs.next());
        } finally {
            query.close();
        }
        // With a positive limit a FETCH FIRST clause is appended, trailing space included; a limit
        // of 0 returns the SQL unchanged.
        assertEquals(SQL + " FETCH FIRST 3 ROWS ONLY ", SQLConvertManager.convertRowNum(SQL, 3));
        assertEquals(SQL, SQLConvertManager.convertRowNum(SQL, 0));
        // The SELECT is wrapped exactly as given, leading space kept, and filtered by rownum; the
        // UPDATE below comes back untouched.
        assertEquals("select * from ( select a from t) where rownum <= 10",
            SQLConvertManager.convertToOracleStmt(" select a from t", 10));
        assertEquals("UPDATE t SET a = 1", SQLConvertManager.convertToOracleStmt("UPDATE t SET a = 1", 10));
    }
}
