package com.dalmeto.bobj.query;

import java.util.List;

/**
 * A named query that reads business objects: set its parameters, then read the results.
 */
public interface BObjQuery {

	/**
	 * Sets the value of the SQL parameter at the given position (0 for the first ?).
	 */
	void setParameter(int index, Object value) throws BObjQueryException;

	/**
	 * Sets a named parameter, which the query may use to shape its SQL.
	 */
	void setParameter(String name, Object value) throws BObjQueryException;

	/**
	 * @return the business objects the query finds, in row order (a Vector)
	 */
	List getResults() throws BObjQueryException;

	/**
	 * @return the first business object the query finds, or null when it finds none
	 */
	Object getSingleResult() throws BObjQueryException;
}
