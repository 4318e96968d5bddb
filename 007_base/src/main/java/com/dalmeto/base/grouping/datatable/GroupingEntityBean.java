package com.dalmeto.base.grouping.datatable;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.db.SQLQuery;
import com.dalmeto.base.interfaces.IResultSetProcessor;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.ObjectNotFoundException;

/**
 * Base of the grouping entity beans (bean-managed persistence): each row is inserted, read,
 * updated (only when its last update date is the one read) and deleted with parameterised SQL.
 */
public abstract class GroupingEntityBean implements EntityBean {

	protected EntityContext entityContext;
	protected DWLEObjCommon eObj;

	protected abstract String getTableName();

	protected abstract String getKeyColumn();

	protected abstract Long getKeyValue(Object primaryKey);

	protected abstract Object newKey(Long id);

	/** Insert of the row, all its columns given as parameters. */
	protected abstract String getInsertSQL();

	protected abstract List getInsertParams(DWLEObjCommon eObj);

	/** Update of the row's values where its key and last update date are the given ones. */
	protected abstract String getUpdateSQL();

	protected abstract List getUpdateParams(DWLEObjCommon eObj, Timestamp lastUpdateDtRead);

	/** Maps the rows of the table to business objects holding their entity object. */
	protected abstract IResultSetProcessor getResultSetProcessor();

	protected abstract DWLEObjCommon getEObjFromBObj(Object bObj);

	/** A new key, from the ID factory of the table or the default one. */
	protected Long generateKey() {
		return (Long) DWLClassFactory.getIDFactory("id_factory_" + getTableName().toLowerCase()).generateID(new Object());
	}

	/** Inserts the row; a key already in use gives a DuplicateKeyException. */
	protected Object createEntity(DWLEObjCommon newEObj, Long id) throws CreateException {
		setAuditFields(newEObj);
		SQLQuery query = new SQLQuery();
		try {
			query.executeUpdate(getInsertSQL(), getInsertParams(newEObj));
		} catch (SQLException ex) {
			// SQL state 23505: unique constraint violation, a key already in use
			if ("23505".equals(ex.getSQLState())) {
				throw new DuplicateKeyException(ex.getMessage());
			}
			throw new EJBException(ex);
		} catch (Exception ex) {
			throw new EJBException(ex);
		} finally {
			close(query);
		}
		eObj = newEObj;
		return newKey(id);
	}

	public Object getEObj() {
		return eObj;
	}

	/**
	 * Writes the values when the row still has the last update date the caller read; otherwise an
	 * exception the component reports as its update error. Returns the new last update date.
	 */
	protected Timestamp updateEntity(DWLEObjCommon newEObj) throws Exception {
		Timestamp read = newEObj.getLastUpdateDt();
		setAuditFields(newEObj);
		SQLQuery query = new SQLQuery();
		try {
			if (query.executeUpdate(getUpdateSQL(), getUpdateParams(newEObj, read)) == 0) {
				throw new Exception(newEObj.getClass().getName() + " | " + newEObj.getIdPK()
						+ " LASTUPDATEDTNONMATCH ");
			}
		} finally {
			close(query);
		}
		eObj = newEObj;
		return newEObj.getLastUpdateDt();
	}

	/** The transaction's time (unless sync_subtrans_time is false), user and transaction id. */
	private void setAuditFields(DWLEObjCommon anEObj) {
		Timestamp ts = null;
		if (!"false".equalsIgnoreCase(DWLCommonProperties.getOptionalProperty("sync_subtrans_time"))
				&& anEObj.getControl() != null) {
			ts = (Timestamp) anEObj.getControl().get("transaction_sync_time");
		}
		if (ts == null) {
			ts = new Timestamp(System.currentTimeMillis());
		}
		if ("true".equalsIgnoreCase(DWLCommonProperties.getOptionalProperty("precision_ind"))) {
			ts.setNanos(0);
		}
		anEObj.setLastUpdateDt(ts);
		if (anEObj.getControl() != null) {
			anEObj.setLastUpdateUser(anEObj.getControl().getRequesterName());
			if (anEObj.getControl().getTxnId() != null) {
				anEObj.setLastUpdateTxId(new Long(anEObj.getControl().getTxnId()));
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
			con = DataManager.getInstance().getDataSource().getConnection();
			PreparedStatement ps = con.prepareStatement("SELECT * FROM " + getTableName() + " WHERE "
					+ getKeyColumn() + " = ?");
			try {
				ps.setObject(1, id, Types.BIGINT);
				Vector rows = getResultSetProcessor().getObjectFromResultSet(ps.executeQuery());
				return rows.isEmpty() ? null : getEObjFromBObj(rows.elementAt(0));
			} finally {
				ps.close();
			}
		} catch (Exception ex) {
			throw new EJBException(ex);
		} finally {
			try {
				if (con != null) con.close();
			} catch (SQLException e) {
			}
		}
	}

	public void ejbLoad() {
		eObj = readRow(getKeyValue(entityContext.getPrimaryKey()));
		if (eObj == null) {
			throw new EJBException(new ObjectNotFoundException(getTableName()));
		}
	}

	public void ejbRemove() {
		List params = new ArrayList();
		params.add(new SQLParam(getKeyValue(entityContext.getPrimaryKey()), Types.BIGINT));
		SQLQuery query = new SQLQuery();
		try {
			query.executeUpdate("DELETE FROM " + getTableName() + " WHERE " + getKeyColumn() + " = ?", params);
		} catch (Exception ex) {
			throw new EJBException(ex);
		} finally {
			close(query);
		}
	}

	private static void close(SQLQuery query) {
		try {
			query.close();
		} catch (SQLException e) {
		}
	}

	public void ejbStore() {
		// the row is written by create and update themselves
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
