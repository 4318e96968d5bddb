package com.dalmeto.base.db;

import com.dalmeto.base.exception.DWLPropertyNotFoundException;
import com.dalmeto.base.util.DWLCommonProperties;

public class SQLConvertManager {

	public static final String DBTYPE_DB2 = "DB2";
	public static final String DBTYPE_ORACLE = "ORACLE";
	public static final String DBTYPE_MSSQL = "MSSQL";
	
	/**
	 * Limits the number of rows returned by the query according to the configured
	 * database type. For DB2, FETCH FIRST n ROWS ONLY is appended to the query.
	 * For Oracle, the query is wrapped in a subquery restricted by rownum <= n.
	 * For other database types the query is returned unchanged.
	 * 
	 * Need to make sure that the columns in select clause have aliases if they are not unique.  
	 * Else with Oracle, this exception will be thrown
	 * "ORA-00918: Column ambiguously defined"
	 * 
	 * @param query
	 * @param maxRec
	 * @return the query limited to maxRec rows, or the original query if maxRec is not positive
	 */
	public static String convertRowNum(String query, int maxRec) 
		throws DWLPropertyNotFoundException {
		if (maxRec > 0) {
			// The database type is read on every limited call. MSSQL and other values leave the
			// query unchanged.
			String dbType = DWLCommonProperties.getProperty("database_type");
			if (dbType.equalsIgnoreCase(SQLConvertManager.DBTYPE_DB2)) {
				// For example, maxRec 5 gives "SELECT a FROM t FETCH FIRST 5 ROWS ONLY ".
				query = query + " FETCH FIRST " + maxRec + " ROWS ONLY ";
			} else if (dbType.equalsIgnoreCase(SQLConvertManager.DBTYPE_ORACLE)) {
				query = SQLConvertManager.convertToOracleStmt(query, maxRec);
			}
		}
		return query;
	}
	
	/**
	 * Only statements that start with SELECT, ignoring leading whitespace and case, are wrapped;
	 * all others are returned unchanged. For example, maxRec 10 turns "SELECT a FROM t" into
	 * "select * from (SELECT a FROM t) where rownum <= 10".
	 */
	protected static String convertToOracleStmt(String sql, int maxRec) {
		String strPrefixSQL = "select * from (";
		String strSuffixSQL = ") where rownum <= " + maxRec;

		String strSelect = "SELECT";

		if (sql.trim().toUpperCase().indexOf(strSelect) == 0) {
			StringBuffer retSQL = new StringBuffer();
			retSQL.append(strPrefixSQL).append(sql).append(strSuffixSQL);
			return retSQL.toString();
		}
		return sql;
	}
}
