package com.dalmeto.bobj.query;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.interfaces.IResultSetProcessor;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the SQL a subclass provides for its query name with the positional parameters set on it,
 * and turns the rows into business objects with the subclass's result set processor. Each
 * business object found gets the query's control.
 */
public abstract class AbstractBObjQuery implements BObjQuery {

	protected String queryName;
	protected DWLControl control;
	/** Position to value of the SQL parameters. */
	protected Map params = new HashMap();
	/** Name to SQLParam of the named parameters. */
	protected Map namedParams = new HashMap();

	public AbstractBObjQuery(String queryName, DWLControl control) {
		this.queryName = queryName;
		this.control = control;
	}

	/** The SQL of this query's name. */
	protected abstract String provideSQLStatement() throws BObjQueryException;

	/** The processor that turns the rows into business objects. */
	protected abstract IResultSetProcessor provideResultSetProcessor() throws BObjQueryException;

	/** The class of the business objects this query returns. */
	protected abstract Class provideBObjClass();

	public void setParameter(int index, Object value) throws BObjQueryException {
		if (index < 0) {
			throw new BObjQueryException("Invalid parameter position " + index + " for query " + queryName);
		}
		params.put(new Integer(index), value);
	}

	public void setParameter(String name, Object value) throws BObjQueryException {
		namedParams.put(name, new SQLParam(value, Types.JAVA_OBJECT));
	}

	public List getResults() throws BObjQueryException {
		String sql = provideSQLStatement();
		if (sql == null) {
			throw new BObjQueryException("No SQL statement for query " + queryName);
		}
		IResultSetProcessor processor = provideResultSetProcessor();
		Object[] values = new Object[params.isEmpty() ? 0 : maxIndex() + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = params.get(new Integer(i));
		}

		QueryConnection connection = null;
		try {
			connection = DataManager.getInstance().getQueryConnection();
			ResultSet rs = connection.queryResults(sql, values);
			Vector results = processor.getObjectFromResultSet(rs);
			if (results == null) {
				results = new Vector();
			}
			Class bObjClass = provideBObjClass();
			for (int i = 0; i < results.size(); i++) {
				Object bObj = results.elementAt(i);
				if (bObj instanceof DWLCommon && (bObjClass == null || bObjClass.isInstance(bObj))) {
					((DWLCommon) bObj).setControl(control);
				}
			}
			return results;
		} catch (BObjQueryException e) {
			throw e;
		} catch (Exception e) {
			throw new BObjQueryException(e);
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (Exception e) {
					// the results are already read
				}
			}
		}
	}

	public Object getSingleResult() throws BObjQueryException {
		List results = getResults();
		return results.isEmpty() ? null : results.get(0);
	}

	private int maxIndex() {
		int max = -1;
		Object[] keys = params.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			max = Math.max(max, ((Integer) keys[i]).intValue());
		}
		return max;
	}
}
