package com.dalmeto.base;

import com.dalmeto.base.interfaces.IResultSetProcessor;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Base of the result set processors, which turn the rows of a query into business objects.
 */
public abstract class DWLResultSetProcessor implements IDWLResultSetProcessor, IResultSetProcessor {

	/**
	 * @return one business object per row, in row order
	 */
	public abstract Vector getObjectFromResultSet(ResultSet rs) throws Exception;

	/**
	 * Creates an empty business object of the given class.
	 */
	protected Object createBObj(Class bObjClass) throws Exception {
		return bObjClass.newInstance();
	}
}
