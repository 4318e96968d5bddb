/*
 * Runs SQL for the admin layer over one JDBC connection held per instance. The connection is
 * opened lazily on the first execute call, from either a named data source or a shared default
 * one. The instance keeps only its latest statement and result set: each execute call closes the
 * previous ones first, so a ResultSet from executeQuery stays usable only until the next execute
 * call or closeConnection on the same accessor. closeConnection releases all three, and a later
 * execute call opens a new connection. The instance fields are not guarded by any lock.
 */
package com.dalmeto.base.admin.common;

import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.exception.ServiceLocatorException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import javax.sql.DataSource;

/**
 * Provides the interface to database functions such as database connection, executing
 * a query and executing a database update statement. The database
 * connection is handled through a Connection instance.
 * 
 */
public class DWLAdminDBAccessor {

    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Reused by every execute call until closeConnection clears it; code in the same package can
     * also set it through setConnection.
     */
    private Connection connection;
    private PreparedStatement pstmt;
    private ResultSet rset;
    private String dataSourceRef;
	/**
	 * Default data source, looked up once and shared by all instances; it is not used when a
	 * reference name was given.
	 */
	private static DataSource dataSource;

	private static final String DEFAULT_DATASOURCE_NAME="jdbc/DWLCustomer";
	
    /**
     * Default Constructor
     */
    public DWLAdminDBAccessor() {

    }

    /**
     * Constructor to provide a DataSource Reference name
     * 
     * @param dataSourceRef
     *              
     */
    public DWLAdminDBAccessor(String dataSourceRef) {

        // Rejecting null or empty means that, whenever dataSourceRef is set, getConnection has a
        // name to look up.
        if (dataSourceRef == null || dataSourceRef.length() == 0) {
            throw new IllegalArgumentException ("Null or empty DataSource Reference name not allowed");
        }
        this.dataSourceRef = dataSourceRef;
    }

    private Connection getConnection()
		throws
			ClassNotFoundException,
			SQLException,
			ServiceLocatorException {
        // A named data source is looked up again each time a new connection is needed, while the
        // default one comes from the static cache.
        if (connection == null) {
            if (dataSourceRef != null) {
                connection = getDataSource(dataSourceRef).getConnection();
            } else {
                connection = getDataSource().getConnection();
            }
        }
        return connection;
    }

    /**
     * Closes the JDBC connection.
     */
    public void closeConnection() {
		// Each close is tried on its own and SQLExceptions are ignored, so a failure closing the
		// result set does not stop the statement or the connection from being closed.
		try {
			if (rset != null) {
				rset.close();
			}
		} catch (SQLException e) {
		} finally {
			rset = null;
		}
		try {
			if (pstmt != null) {
				pstmt.close();
			}
		} catch (SQLException e) {
		} finally {
			pstmt = null;
		}
        try {
            if (connection != null) {
                connection.close();
                // Cleared only after a successful close; if close throws, the same connection
                // object stays set and the next execute call reuses it.
                connection = null;
            }
        } catch (SQLException e) {
        }
    }

    public ResultSet executeQuery(String sql) throws Exception {

        return executeQuery(sql, null);
    }

    public ResultSet executeQuery(String sql, DWLAdminSQLInput[] input) throws Exception {

        int i;
        // Closing the previous result set and statement first keeps at most one of each open per
        // accessor; unlike in closeConnection, an SQLException here propagates to the caller.
        if (rset != null) {
			rset.close();
			rset = null;
		}
        if (pstmt != null) {
			pstmt.close();
			pstmt = null;
		}

        pstmt = getConnection().prepareStatement(sql);

        // Sequence is the JDBC parameter index, starting at 1. A null value is bound through
        // setNull with the entry's java.sql.Types code, and a null input array binds nothing.
        if (input != null) {
            for (i = 0; i < input.length; i++) {
                if (input[i].getValue() == null)
                    pstmt.setNull(input[i].getSequence(), input[i].getDataType());
                else
                    pstmt.setObject(input[i].getSequence(), input[i].getValue());
            }
        }
        rset = pstmt.executeQuery();
        return rset;
    }

    public int executeUpdate(String sql) throws Exception {

        if (rset != null) {
			rset.close();
			rset = null;
		}
        if (pstmt != null) {
			pstmt.close();
			pstmt = null;
		}
        pstmt = getConnection().prepareStatement(sql);
        // Runs the statement with no bound parameters and returns the driver's update count.
        return pstmt.executeUpdate();
    }

    public int executeUpdate(String sql, DWLAdminSQLInput[] input) throws Exception {

        if (rset != null) {
			rset.close();
			rset = null;
		}
        if (pstmt != null) {
			pstmt.close();
			pstmt = null;
		}

        pstmt = getConnection().prepareStatement(sql);
        // Unlike executeQuery, this requires a non-null input array; an empty array runs the
        // statement with no parameters bound.
        int inputLength = input.length;
        for (int i = 0; i < inputLength; i++) {
            if (input[i].getValue() == null)
                pstmt.setNull(input[i].getSequence(), input[i].getDataType());
            else if(input[i].getDataType() == Types.TIMESTAMP) {
            	// For TIMESTAMP entries, a String value is parsed by Timestamp.valueOf, which
            	// expects yyyy-[m]m-[d]d hh:mm:ss[.f...] and otherwise throws
            	// IllegalArgumentException; any other value is bound as given.
            	if(input[i].getValue() instanceof String){
            		pstmt.setObject(input[i].getSequence(), Timestamp.valueOf((String)input[i].getValue()));
            	}else{
            		pstmt.setObject(input[i].getSequence(), input[i].getValue());
            	}
            } else{
            	pstmt.setObject(input[i].getSequence(), input[i].getValue());
            }
        }
        return pstmt.executeUpdate();
    }
	private DataSource getDataSource()
			throws
				ServiceLocatorException {
		// Double-checked under the class lock, so concurrent first calls perform a single lookup
		// and then share its result.
		if (dataSource == null) {
			synchronized (DWLAdminDBAccessor.class) {
				if (dataSource == null) {
					dataSource = DataManager.getInstance().getDataSource();
				}
			}
		}
		return dataSource;
		
	}
	
	
	private DataSource getDataSource(String dataSourceRef)
		throws
			ServiceLocatorException {
		// Not cached; each call asks DataManager for the named source.
		return DataManager.getInstance().getDataSource(dataSourceRef);
		
	}
	
	/**
	 * Lets code in the same package supply a connection. getConnection then returns it instead of
	 * using a data source, and closeConnection closes it.
	 */
	void setConnection(Connection aConnection) {
		connection = aConnection;
	}

}
