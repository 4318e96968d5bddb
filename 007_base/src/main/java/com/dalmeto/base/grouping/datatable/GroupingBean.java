/*
 * Supplies the GROUPING table specifics to GroupingEntityBean: key column GROUPING_ID, key class
 * GroupingKey, insert and optimistic update SQL with matching parameter lists, and
 * GroupingResultSetProcessor to read a row back for finds and loads. ejbCreate generates a key
 * when none is set. update returns the new last update date written by updateEntity.
 */
package com.dalmeto.base.grouping.datatable;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.grouping.component.DWLGroupingBObj;
import com.dalmeto.base.grouping.component.GroupingResultSetProcessor;
import com.dalmeto.base.grouping.entityObject.EObjGrouping;
import com.dalmeto.base.interfaces.IResultSetProcessor;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a grouping (table GROUPING).
 */
public class GroupingBean extends GroupingEntityBean {

	/**
	 * Ten placeholders: the key, then the nine values of addValues in order.
	 */
	private static final String INSERT_SQL = "INSERT INTO GROUPING (GROUPING_ID, NAME, GROUPING_TP_CD, ENTITY_NAME,"
			+ " DESCRIPTION, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID)"
			+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * The WHERE clause pairs the key with the last update date the caller read, so after a
	 * concurrent change no row is updated and updateEntity throws.
	 */
	private static final String UPDATE_SQL = "UPDATE GROUPING SET NAME = ?, GROUPING_TP_CD = ?, ENTITY_NAME = ?,"
			+ " DESCRIPTION = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ?,"
			+ " LAST_UPDATE_TX_ID = ? WHERE GROUPING_ID = ? AND LAST_UPDATE_DT = ?";

	public GroupingKey ejbCreate(EObjGrouping newEObj) throws CreateException {
		// Only a null key is generated, from the factory named id_factory_grouping; a given key is
		// inserted as is, and a key already in use gives DuplicateKeyException from createEntity.
		if (newEObj.getGroupingIdPK() == null) {
			newEObj.setGroupingIdPK(generateKey());
		}
		return (GroupingKey) createEntity(newEObj, newEObj.getGroupingIdPK());
	}

	public void ejbPostCreate(EObjGrouping newEObj) {
	}

	public GroupingKey ejbFindByPrimaryKey(GroupingKey key) throws ObjectNotFoundException {
		return (GroupingKey) findByKey(key);
	}

	/**
	 * The returned timestamp is the audit date just written; the next update has to carry it to
	 * match the row.
	 */
	public Timestamp update(EObjGrouping newEObj) throws Exception {
		return updateEntity(newEObj);
	}

	protected String getTableName() {
		return "GROUPING";
	}

	protected String getKeyColumn() {
		return "GROUPING_ID";
	}

	protected Long getKeyValue(Object primaryKey) {
		return ((GroupingKey) primaryKey).id;
	}

	protected Object newKey(Long id) {
		return new GroupingKey(id);
	}

	protected String getInsertSQL() {
		return INSERT_SQL;
	}

	protected List getInsertParams(DWLEObjCommon anEObj) {
		EObjGrouping e = (EObjGrouping) anEObj;
		List params = new ArrayList();
		params.add(new SQLParam(e.getGroupingIdPK(), Types.BIGINT));
		addValues(params, e);
		return params;
	}

	protected String getUpdateSQL() {
		return UPDATE_SQL;
	}

	protected List getUpdateParams(DWLEObjCommon anEObj, Timestamp lastUpdateDtRead) {
		EObjGrouping e = (EObjGrouping) anEObj;
		List params = new ArrayList();
		addValues(params, e);
		params.add(new SQLParam(e.getGroupingIdPK(), Types.BIGINT));
		// Bound last to fill the read-date condition; the LAST_UPDATE_DT bound earlier by
		// addValues is the new value set by setAuditFields.
		params.add(new SQLParam(lastUpdateDtRead, Types.TIMESTAMP));
		return params;
	}

	private static void addValues(List params, EObjGrouping e) {
		params.add(new SQLParam(e.getName(), Types.VARCHAR));
		params.add(new SQLParam(e.getGroupingTpCd(), Types.BIGINT));
		params.add(new SQLParam(e.getEntityName(), Types.VARCHAR));
		params.add(new SQLParam(e.getDescription(), Types.VARCHAR));
		params.add(new SQLParam(e.getStartDt(), Types.TIMESTAMP));
		params.add(new SQLParam(e.getEndDt(), Types.TIMESTAMP));
		params.add(new SQLParam(e.getLastUpdateDt(), Types.TIMESTAMP));
		params.add(new SQLParam(e.getLastUpdateUser(), Types.VARCHAR));
		params.add(new SQLParam(e.getLastUpdateTxId(), Types.BIGINT));
	}

	/**
	 * A new processor for each read; readRow uses only the first business object it maps.
	 */
	protected IResultSetProcessor getResultSetProcessor() {
		return new GroupingResultSetProcessor();
	}

	protected DWLEObjCommon getEObjFromBObj(Object bObj) {
		return ((DWLGroupingBObj) bObj).getEObjGrouping();
	}
}
