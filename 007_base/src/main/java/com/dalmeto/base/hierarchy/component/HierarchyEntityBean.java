package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLResultSetProcessor;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.db.SQLQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
 * Base of the hierarchy entity beans (bean-managed persistence): inserts and updates go to the
 * DAOs of the hierarchy persist factory, reads and deletes are done here by key.
 */
public abstract class HierarchyEntityBean implements EntityBean {

	protected EntityContext entityContext;
	protected DWLEObjCommon eObj;

	/** Table and key column of the rows of this bean. */
	protected abstract String getTableName();

	protected abstract String getKeyColumn();

	/** The row's key as a Long, and the bean's primary key class for it. */
	protected abstract Long getKeyValue(Object primaryKey);

	protected abstract Object newKey(Long id);

	/** Maps the rows of a query on the table to business objects holding their entity object. */
	protected abstract DWLResultSetProcessor getResultSetProcessor();

	protected abstract DWLEObjCommon getEObjFromBObj(Object bObj);

	/** Inserts or updates the entity object through the DAO of the persist factory. */
	protected abstract void create(IBObjPersist factory, DWLEObjCommon eObj) throws Exception;

	protected abstract void store(IBObjPersist factory, DWLEObjCommon eObj) throws Exception;

	protected Object createEntity(DWLEObjCommon newEObj) throws CreateException {
		try {
			create(AbstractHierarchyPersistFactory.getBObjPersistFactory(), newEObj);
		} catch (SQLException ex) {
			// SQL state 23505: unique constraint violation, a key already in use
			if ("23505".equals(ex.getSQLState())) {
				throw new DuplicateKeyException(ex.getMessage());
			}
			throw new EJBException(ex);
		} catch (Exception ex) {
			throw new EJBException(ex);
		}
		eObj = newEObj;
		return newKey((Long) newEObj.getIdPK());
	}

	public Object getEObj() {
		return eObj;
	}

	public Timestamp update(DWLEObjCommon newEObj) throws Exception {
		store(AbstractHierarchyPersistFactory.getBObjPersistFactory(), newEObj);
		eObj = newEObj;
		return newEObj.getLastUpdateDt();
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
				ResultSet rs = ps.executeQuery();
				Vector rows = getResultSetProcessor().getObjectFromResultSet(rs);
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
			try {
				query.close();
			} catch (SQLException e) {
			}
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
