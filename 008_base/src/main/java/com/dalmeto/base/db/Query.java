package com.dalmeto.base.db;

import com.dalmeto.base.exception.ServiceLocatorException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

public class Query {
    
    public static final String copyright = "Licensed Materials -- Property of Northwind Systems\n(c) Copyright Northwind Systems 2002, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
    
    //Message keys of the com.dalmeto.base.nl.CommonServicesStrings resource bundle:
    private static final String  WARN_CLEANUP_RESULTSET = "Warn_Query_CleanupResultsetError";
    private static final String  WARN_CLEANUP_STATEMENT = "Warn_Query_CleanupStatementError";
    private static final String  WARN_CLEANUP_CONNECTION = "Warn_Query_CleanupConnectionError";
    private static final String  ERROR_GET_CONNECTION = "Error_Query_GetConnectionError";

    private Connection connection;
    private PreparedStatement prepStatement;
    private static DataSource dataSource;
    private static final IDWLLogger  logger = DWLLoggerManager.getLogger(Query.class);
    private String dataSourceRef;

    private final static String DEFAULT_DATASOURCE_NAME = "jdbc/DWLCustomer";

    private final static int DB2_SQLERROR_DUPLICATE_ROW = -803;
    private final static int ORACLE_SQLERROR_DUPLICATE_ROW = 1;

    private java.sql.ResultSet rs;
    
    DBProperties dbProperties;

    /**
     * No dataSourceRef is set, so connections come from the default data source.
     */
    public Query(DBProperties dbProperties) {
        super();
        this.dbProperties = dbProperties;
    }

    /**
     * Null or empty names are rejected. A name given here replaces the default data source in
     * getConnection.
     */
    public Query(String dataSourceRef) {
        super();

        if (DWLFunctionUtils.isEmpty(dataSourceRef)) {
            throw new IllegalArgumentException("Null or empty DataSource Reference name not allowed");
        }

        this.dataSourceRef = dataSourceRef;
    }

    public Query() {
    }

    public void closeConnection() throws SQLException  {
    		close();
    }

    /**
     * The statement is closed before the connection. Each failure is only logged as a warning, so
     * close() never throws and the connection is still closed when closing the statement fails.
     */
    public void close()  {
    		try{
    	        cleanupStatement();      			
    		}
	      	catch(SQLException sqlEx){
	 			if (logger.isWarnEnabled()) {
					logger.warn(
						ResourceBundleHelper.resolve(
							"com.dalmeto.base.nl.CommonServicesStrings",
							WARN_CLEANUP_STATEMENT, new Object[] { sqlEx.getLocalizedMessage()}));
	      		}    	         		
          	}
    		try{
    	        cleanupConnection();      			
    		}
	      	catch(SQLException sqlEx){
	 			if (logger.isWarnEnabled()) {
					logger.warn(
						ResourceBundleHelper.resolve(
							"com.dalmeto.base.nl.CommonServicesStrings",
							WARN_CLEANUP_CONNECTION, new Object[] { sqlEx.getLocalizedMessage()}));
	      		}    	         		
          	}
    }    

    private void cleanupStatement() throws SQLException {
        if (prepStatement != null) {
          	prepStatement.close();
            prepStatement = null;
        }
    }

    private void cleanupConenction() throws SQLException {
        if (connection != null) {
          	connection.close();
            connection = null;
        }
    }

    public ResultSet executeQuery(String query) throws Exception {
    	return executeQuery(query, 0);  		
    }

    public ResultSet executeQuery(String query, int maxReturnRecords) throws Exception {
    	return executeQuery(query, null, maxReturnRecords);
    }

	public ResultSet executeQuery(String query, SQLInput[] input) throws Exception {
    	return executeQuery(query, input, 0);  
    }

    /**
     * Any statement and connection still held from an earlier call are closed first, so a
     * ResultSet returned earlier by this Query can no longer be read. The ResultSet returned here
     * stays open until the caller calls close().
     */
    public ResultSet executeQuery(String query, SQLInput[] input, int maxReturnRecords) throws Exception {
        ResultSet rs;
        try {
        		// The row limit is applied to the SQL text before it is prepared. A
        		// maxReturnRecords of 0 or less leaves the query unchanged.
        		query = SQLConvertManager.convertRowNum(query, maxReturnRecords);
            // closeConnection delegates to close(), which logs cleanup failures instead of
            // throwing them.
            if (connection != null) {
                // this will close the statement and connection
                closeConnection();
            }
            connection = getConnection();
            prepStatement = connection.prepareStatement(query);
            setPrepStatementParams(input);
            rs = prepStatement.executeQuery();
            return rs;
        } catch (Exception ex) {
            throw ex;
        }
    }

	/**
	 * Each SQLInput order is the 1-based JDBC parameter index. A null value is bound with setNull
	 * using the input's type, which is 0 (Types.NULL) if no type was given. A String for a
	 * TIMESTAMP column is converted to a Timestamp; every other value goes to setObject unchanged.
	 */
	private void setPrepStatementParams(SQLInput[] input) throws SQLException {
		if (input == null)
			return;
		for (int i = 0; i < input.length; i++) {
			if(input[i].getValue() == null)
				prepStatement.setNull(input[i].getOrder(), input[i].getType());
			else if(input[i].getType() == java.sql.Types.TIMESTAMP){
				if (input[i].getValue() instanceof String){
					prepStatement.setObject(input[i].getOrder(), 
						DWLFunctionUtils.getTimestampFromTimestampString((String)input[i].getValue()));
				}
				else prepStatement.setObject(input[i].getOrder(), input[i].getValue());
			}
			else
				prepStatement.setObject(input[i].getOrder(), input[i].getValue());
		}
	}

	private void setPrepStatementParamsForAccessTokenEnabledSQL(AccessTokenEnabledSQL accessTokenEnabledSQL, SQLInput[] input) throws SQLException {
		if (input == null)
			return;
		for (int i = 0; i < input.length; i++) {
			if(input[i].getValue() == null)
				prepStatement.setNull(input[i].getOrder(), input[i].getType());
			else if(input[i].getType() == java.sql.Types.TIMESTAMP){
				if (input[i].getValue() instanceof String){
					prepStatement.setObject(input[i].getOrder(), 
						DWLFunctionUtils.getTimestampFromTimestampString((String)input[i].getValue()));
				}
				else prepStatement.setObject(input[i].getOrder(), input[i].getValue());
			}
			else
				prepStatement.setObject(input[i].getOrder(), input[i].getValue());
		}
	}	

	public int executeUpdate(String sql) throws Exception {
		return executeUpdate(sql, null);
	}

	/**
	 * Unlike executeQuery, this keeps any open connection and only replaces the statement. The
	 * caller must call close() when done.
	 */
	public int executeUpdate(String sql, SQLInput[] input) throws Exception {
		int result;		
		prepStatement = getPrepStatement(sql);
        setPrepStatementParams(input);
        if(logger.isFineEnabled())
        	logger.fine("SQL Query before executeUpdate on the prepared statement.");
		result = prepStatement.executeUpdate();
        if(logger.isFineEnabled())
        	logger.fine("SQL Query after executeUpdate on the prepared statement.");
		return result;
	}
	
	/**
	 * Opens at most one connection per Query, lazily, and reuses it until close(). A non-null
	 * dataSourceRef selects that named data source; otherwise the shared default is used. A
	 * connection supplied through setConnection is returned as is.
	 */
	public Connection getConnection() throws Exception {
        if(this.connection == null)// don't create a new one if there's one open
		{
        		if (dataSourceRef != null) // A dataSourceRef reference name overrides the default data source
			{
        			this.connection = getDataSource(dataSourceRef).getConnection();
			}			
        		else            	
        			this.connection = getDataSource().getConnection();       			
        }
		return this.connection;
    }
	
	/**
	 * The default DataSource is looked up once and cached in a static field shared by every Query
	 * instance.
	 */
	private synchronized DataSource getDataSource() throws ServiceLocatorException {
		if (Query.dataSource == null) {
			ServiceLocator serviceLocator = ServiceLocator.getInstance();
			Query.dataSource = serviceLocator.getDataSource(DEFAULT_DATASOURCE_NAME);
		}	
		return dataSource;
	}
	
	/**
	 * Named data sources are looked up again on every call and are not cached.
	 */
	private DataSource getDataSource(String dataSourceRef) throws ServiceLocatorException {
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		return serviceLocator.getDataSource(dataSourceRef);
	}

	/**
	 * Only the previous statement is closed. The connection is reused, so successive updates on
	 * one Query run on the same connection.
	 */
	private PreparedStatement getPrepStatement(String sql) throws Exception{
		cleanupStatement();
                if(logger.isFineEnabled())
                    logger.fine("SQL Query submitted: " + sql);
        this.prepStatement = getConnection().prepareStatement(sql);
        return this.prepStatement;
	}

   /**
    * Recognition depends on the exception's toString text. DB2 exceptions match SQL code -803 and
    * Oracle exceptions match error code 1. Any other driver matches if the text contains
    * "duplicate", ignoring case, or the SQL state is 23505 (unique constraint violation).
    */
   public static boolean isDuplicateKeyException(SQLException e) {
        boolean bRet = false;
        String eStr = e.toString();
        int iErrorCode = e.getErrorCode();
        if (eStr.indexOf("DB2Exception") != -1) {
          bRet = (iErrorCode == DB2_SQLERROR_DUPLICATE_ROW);
        } else if (eStr.indexOf("OracleSQLException") != -1) {
          bRet = (iErrorCode == ORACLE_SQLERROR_DUPLICATE_ROW);
        } else {
          bRet = (eStr.toLowerCase().indexOf("duplicate") != -1) || "23505".equals(e.getSQLState());
	    }
        return bRet;
    }
    
	private void cleanupConnection() throws SQLException {
		if (connection != null) {
			connection.close();
			connection = null;
		}
	}
/**
 * @return Returns the prepStatement.
 */
public PreparedStatement getPrepStatement() {
	return prepStatement;
}
/**
 * @return Returns the rs.
 */
public ResultSet getRs() {
	return rs;
}
/**
 * @param newConnection The connection to set.
 */
public void setConnection(Connection newConnection) {
	// The previously held connection is not closed here. The new one is closed by close().
	connection = newConnection;
}
/**
 * @param newPrepStatement The prepStatement to set.
 */
public void setPrepStatement(PreparedStatement newPrepStatement) {
	prepStatement = newPrepStatement;
}
/**
 * @param newRs The rs to set.
 */
public void setRs(ResultSet newRs) {
	rs = newRs;
}

	
	/**
	 * Executes the given query (with access tokens replaced by ? ) and returns the result set in the java.sql.ResultSet
	 * format. The number of records returned is not limited.
	 * @param query
	 * @return ResultSet 
	 * @throws Exception
	 */
	public ResultSet executeQuery(AccessTokenEnabledSQL query) throws Exception {
	        return executeQuery(query, 0);
	}
	
	/**
	 * Executes the given query (with access tokens replaced by ? ) and returns the result set in the java.sql.ResultSet
	 * format.
	 * The maximum records returned by this query is indicated by the parameter maxReturnRecords.
	 * @param query
	 * @param maxReturnRecords
	 * @return ResultSet 
	 * @throws Exception
	 */
	public ResultSet executeQuery(AccessTokenEnabledSQL query, int maxReturnRecords) throws Exception {
	        return executeQuery(query, null, maxReturnRecords);
	}
	
	/**
	 * Executes the given query (with access tokens replaced by ? ) and returns the result set in the java.sql.ResultSet
	 * format.The replacement values for all ? are indicated in the SQLInput parameter.
	 * @param query
	 * @param input
	 * @return ResultSet 
	 * @throws Exception
	 */
	public ResultSet executeQuery(AccessTokenEnabledSQL query, SQLInput[] input) throws Exception {
	        return executeQuery(query, input, 0);
	}
	
	/**
	 * Executes the given query (with access tokens replaced by ? ) and returns the result set in the java.sql.ResultSet
	 * format.The replacement values for all the ? are indicated in the SQLInput parameter.
	 * The maximum records returned by this query is indicated by the parameter.
	 * @param query
	 * @param input
	 * @param maxReturnRecords
	 * @return ResultSet 
	 * @throws Exception
	 */
	public ResultSet executeQuery(AccessTokenEnabledSQL query, SQLInput[] input, int maxReturnRecords) throws Exception {
	        // Access tokens are replaced by ? placeholders and their values are added to the input
	        // before the row limit is applied. The limit therefore wraps the already parameterized
	        // SQL.
	        ResultSet rs;
	        String convertedSQL = query.parameterizeAccessTokenValues();
	        input = query.createAccessTokenInput(input);
	        try {
	                convertedSQL = SQLConvertManager.convertRowNum(convertedSQL, maxReturnRecords);
	            if (connection != null) {
	                // this will close the statement and connection
	                closeConnection();
	            }
	            connection = getConnection();
	            prepStatement = connection.prepareStatement(convertedSQL);
	            setPrepStatementParams(input);
	            rs = prepStatement.executeQuery();
	            return rs;
	        } catch (Exception ex) {
	            throw ex;
	        }
	    }
	
	/**
	 * Executes the sql query (with access tokens replaced by ? )
	 * @param sql
	 * @throws Exception
	 */
	public int executeUpdate(AccessTokenEnabledSQL sql) throws Exception {
		return executeUpdate(sql, null);
	}
	
	/**
	 * Executes the sql query (with access tokens replaced by ?)
	 * The replacement values for all the ? are indicated in the SQLInput parameter.
	 * @param sql
	 * @param input
	 * @throws Exception
	 */
	public int executeUpdate(AccessTokenEnabledSQL sql, SQLInput[] input) throws Exception {
		// Access-token values are turned into ? placeholders and appended to the input before the
		// statement is prepared.
		int result;		
		String convertedSQL = sql.parameterizeAccessTokenValues();
		input = sql.createAccessTokenInput(input);			
		prepStatement = getPrepStatement(convertedSQL);
        setPrepStatementParams(input);
        if(logger.isFineEnabled())
        	logger.fine("SQL Query before executeUpdate on the prepared statement.");
		result = prepStatement.executeUpdate();
        if(logger.isFineEnabled())
        	logger.fine("SQL Query after executeUpdate on the prepared statement.");
		return result;
	}
}
