package com.dalmeto.base.values.database;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.util.DWLClassFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.ObjectNotFoundException;

/**
 * Base of the bean-managed entity beans of misc values, entity roles and access date values: each
 * keeps one row of its table (by a Long key); the database's history trigger keeps the row's images
 * in the table's H_ history table.
 */
public abstract class DWLHistoryEntityBean implements EntityBean {

	protected EntityContext entityContext;
	protected DWLEObjCommon eObj;

	/** The table, its key column and its other columns, less the three LAST_UPDATE columns. */
	protected abstract String getTableName();

	protected abstract String getKeyColumn();

	protected abstract String[] getColumns();

	/** The values of getColumns() in the entity object, in the same order. */
	protected abstract Object[] getValues(DWLEObjCommon eObj);

	/** The entity objects of the rows (SELECT * of the table). */
	protected abstract Vector readEObjs(ResultSet rs) throws Exception;

	protected abstract Object newKey(Long id);

	protected abstract Long getKeyValue(Object primaryKey);

	protected Object createRow(DWLEObjCommon newEObj) throws CreateException {
		if (newEObj.getIdPK() == null) {
			setKey(newEObj, (Long) DWLClassFactory.getIDFactory().generateID(newEObj));
		}
		stamp(newEObj);
		String[] columns = getColumns();
		StringBuffer names = new StringBuffer(getKeyColumn());
		StringBuffer marks = new StringBuffer("?");
		for (int i = 0; i < columns.length; i++) {
			names.append(", ").append(columns[i]);
			marks.append(", ?");
		}
		Object[] values = getValues(newEObj);
		Object[] params = new Object[values.length + 4];
		params[0] = newEObj.getIdPK();
		System.arraycopy(values, 0, params, 1, values.length);
		params[values.length + 1] = newEObj.getLastUpdateDt();
		params[values.length + 2] = newEObj.getLastUpdateUser();
		params[values.length + 3] = newEObj.getLastUpdateTxId();
		Connection con = null;
		try {
			con = getConnection();
			execute(con, "INSERT INTO " + getTableName() + " (" + names
					+ ", LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID) VALUES (" + marks + ", ?, ?, ?)", params);
		} catch (SQLException ex) {
			// SQL state 23505: unique constraint violation, a key already in use
			if ("23505".equals(ex.getSQLState())) {
				throw new DuplicateKeyException(ex.getMessage());
			}
			throw new EJBException(ex);
		} finally {
			close(con);
		}
		eObj = newEObj;
		return newKey((Long) newEObj.getIdPK());
	}

	/** Sets the key of a new row on the entity object (its own setter keeps the id in step). */
	protected abstract void setKey(DWLEObjCommon newEObj, Long id);

	public Object getEObj() {
		return eObj;
	}

	/**
	 * Writes the entity object's values to the row, provided the row's last update date is still
	 * the one the entity object carries; returns the new last update date.
	 */
	public Timestamp update(DWLEObjCommon newEObj) throws Exception {
		Timestamp before = newEObj.getLastUpdateDt();
		stamp(newEObj);
		String[] columns = getColumns();
		StringBuffer sets = new StringBuffer();
		for (int i = 0; i < columns.length; i++) {
			sets.append(columns[i]).append(" = ?, ");
		}
		Object[] values = getValues(newEObj);
		Object[] params = new Object[values.length + 5];
		System.arraycopy(values, 0, params, 0, values.length);
		params[values.length] = newEObj.getLastUpdateDt();
		params[values.length + 1] = newEObj.getLastUpdateUser();
		params[values.length + 2] = newEObj.getLastUpdateTxId();
		params[values.length + 3] = getKeyValue(entityContext.getPrimaryKey());
		params[values.length + 4] = before;
		Connection con = null;
		try {
			con = getConnection();
			int count = execute(con, "UPDATE " + getTableName() + " SET " + sets
					+ "LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ?, LAST_UPDATE_TX_ID = ? WHERE " + getKeyColumn()
					+ " = ? AND LAST_UPDATE_DT = ?", params);
			if (count == 0) {
				newEObj.setLastUpdateDt(before);
				throw new Exception("The " + getTableName() + " record " + params[values.length + 3]
						+ " was changed or removed by another transaction (last update date " + before + ")");
			}
		} finally {
			close(con);
		}
		eObj = newEObj;
		return newEObj.getLastUpdateDt();
	}

	/** Last update date (the transaction's time), user and transaction of a write. */
	private void stamp(DWLEObjCommon newEObj) {
		Timestamp now = null;
		if (newEObj.getControl() != null) {
			now = (Timestamp) newEObj.getControl().get("transaction_sync_time");
		}
		if (now == null || now.equals(newEObj.getLastUpdateDt())) {
			now = new Timestamp(System.currentTimeMillis());
		}
		newEObj.setLastUpdateDt(now);
		if (newEObj.getControl() != null) {
			newEObj.setLastUpdateUser(newEObj.getControl().getRequesterName());
			if (newEObj.getControl().getTxnId() != null) {
				newEObj.setLastUpdateTxId(Long.valueOf(newEObj.getControl().getTxnId()));
			}
		}
	}

	protected Object findByKey(Object key) throws ObjectNotFoundException {
		if (readRow(getKeyValue(key)) == null) {
			throw new ObjectNotFoundException(getTableName() + " " + getKeyValue(key));
		}
		return key;
	}

	private DWLEObjCommon readRow(Long id) {
		Connection con = null;
		try {
			con = getConnection();
			PreparedStatement ps = con.prepareStatement("SELECT * FROM " + getTableName() + " WHERE " + getKeyColumn()
					+ " = ?");
			try {
				ps.setObject(1, id);
				Vector rows = readEObjs(ps.executeQuery());
				return rows.isEmpty() ? null : (DWLEObjCommon) rows.elementAt(0);
			} finally {
				ps.close();
			}
		} catch (Exception ex) {
			throw new EJBException(ex);
		} finally {
			close(con);
		}
	}

	public void ejbLoad() {
		eObj = readRow(getKeyValue(entityContext.getPrimaryKey()));
		if (eObj == null) {
			throw new EJBException(new ObjectNotFoundException(getTableName()));
		}
	}

	/** Deletes the row. */
	public void ejbRemove() {
		Long id = getKeyValue(entityContext.getPrimaryKey());
		Connection con = null;
		try {
			con = getConnection();
			execute(con, "DELETE FROM " + getTableName() + " WHERE " + getKeyColumn() + " = ?", new Object[] { id });
		} catch (SQLException ex) {
			throw new EJBException(ex);
		} finally {
			close(con);
		}
	}

	private static int execute(Connection con, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private static Connection getConnection() throws SQLException {
		try {
			return DataManager.getInstance().getDataSource().getConnection();
		} catch (SQLException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new EJBException(ex);
		}
	}

	private static void close(Connection con) {
		try {
			if (con != null) con.close();
		} catch (SQLException e) {
		}
	}

	public void ejbStore() {
		// create, update and remove write the row themselves
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
		eObj = null;
	}

	public void setEntityContext(EntityContext ctx) {
		entityContext = ctx;
	}

	public void unsetEntityContext() {
		entityContext = null;
	}
}
