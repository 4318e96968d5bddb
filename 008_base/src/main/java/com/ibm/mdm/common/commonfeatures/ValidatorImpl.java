package com.ibm.mdm.common.commonfeatures;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLClassFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Common validations. An entity is a table of the database keyed by a single column; an instance
 * of it is the row with the given key.
 */
public class ValidatorImpl {

	/**
	 * Adds READERR 10201 (no record found) to the status when the entity has no instance with the
	 * given key, or when the entity is not a table keyed by one column.
	 */
	public void checkEntityExistence(String entityName, String instancePK, DWLStatus status, DWLControl control)
			throws Exception {
		boolean exists = false;
		Connection connection = DataManager.getInstance().getDataSource().getConnection();
		try {
			Vector keys = new Vector();
			String table = null;
			ResultSet rs = connection.getMetaData().getPrimaryKeys(null, null, entityName.toUpperCase());
			while (rs.next()) {
				table = rs.getString("TABLE_NAME");
				keys.add(rs.getString("COLUMN_NAME"));
			}
			rs.close();
			if (keys.size() == 1 && instancePK != null) {
				// table and column names come from the database's own catalog; the key is a parameter
				PreparedStatement ps = connection.prepareStatement("SELECT 1 FROM " + table + " WHERE CAST("
						+ keys.elementAt(0) + " AS VARCHAR(255)) = ?");
				try {
					ps.setString(1, instancePK.trim());
					ResultSet found = ps.executeQuery();
					exists = found.next();
				} finally {
					ps.close();
				}
			}
		} finally {
			connection.close();
		}
		if (!exists) {
			DWLError error = DWLClassFactory.getErrorHandler().getErrorMessage("111", "READERR", "10201", control,
					new String[] { entityName, instancePK });
			status.addError(error);
			status.setStatus(9L);
		}
	}
}
