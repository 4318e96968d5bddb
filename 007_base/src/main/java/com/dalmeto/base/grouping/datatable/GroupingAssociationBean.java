/*
 * Supplies the GROUPINGASSOC specifics to GroupingEntityBean: the table and key column names, the
 * insert and optimistic update SQL with their parameter lists, the key class, and the result set
 * processor used to read a row back. Create assigns a key when none is given, then inserts through
 * the base class. Update writes through updateEntity, which fails when the stored last update date
 * differs from the one the caller read.
 */
package com.dalmeto.base.grouping.datatable;

import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.db.SQLParam;
import com.dalmeto.base.grouping.component.DWLGroupingAssociationBObj;
import com.dalmeto.base.grouping.component.GroupingAssociationResultSetProcessor;
import com.dalmeto.base.grouping.entityObject.EObjGroupingAssociation;
import com.dalmeto.base.interfaces.IResultSetProcessor;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a grouping association (table GROUPINGASSOC): an entity instance in a grouping.
 */
public class GroupingAssociationBean extends GroupingEntityBean {

	/**
	 * The nine placeholders match getInsertParams: the key first, then the eight values of
	 * addValues in the same order.
	 */
	private static final String INSERT_SQL = "INSERT INTO GROUPINGASSOC (GROUPING_ASSOC_ID, INSTANCE_PK, GROUPING_ID,"
			+ " DESCRIPTION, EFFECT_START_DT, EFFECT_END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID)"
			+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Parameters follow getUpdateParams: the eight values from addValues, then the key and the
	 * last update date the caller read. A row changed since then matches nothing, and the update
	 * fails.
	 */
	private static final String UPDATE_SQL = "UPDATE GROUPINGASSOC SET INSTANCE_PK = ?, GROUPING_ID = ?, DESCRIPTION = ?,"
			+ " EFFECT_START_DT = ?, EFFECT_END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ?, LAST_UPDATE_TX_ID = ?"
			+ " WHERE GROUPING_ASSOC_ID = ? AND LAST_UPDATE_DT = ?";

	public GroupingAssociationKey ejbCreate(EObjGroupingAssociation newEObj) throws CreateException {
		// A key supplied by the caller is kept; only a null key is generated, from the ID factory
		// named id_factory_groupingassoc.
		if (newEObj.getGroupingAssociationIdPK() == null) {
			newEObj.setGroupingAssociationIdPK(generateKey());
		}
		// createEntity sets the audit fields, inserts the row, and returns the
		// GroupingAssociationKey built by newKey.
		return (GroupingAssociationKey) createEntity(newEObj, newEObj.getGroupingAssociationIdPK());
	}

	public void ejbPostCreate(EObjGroupingAssociation newEObj) {
	}

	public GroupingAssociationKey ejbFindByPrimaryKey(GroupingAssociationKey key) throws ObjectNotFoundException {
		return (GroupingAssociationKey) findByKey(key);
	}

	public Timestamp update(EObjGroupingAssociation newEObj) throws Exception {
		return updateEntity(newEObj);
	}

	protected String getTableName() {
		return "GROUPINGASSOC";
	}

	protected String getKeyColumn() {
		return "GROUPING_ASSOC_ID";
	}

	protected Long getKeyValue(Object primaryKey) {
		return ((GroupingAssociationKey) primaryKey).id;
	}

	protected Object newKey(Long id) {
		return new GroupingAssociationKey(id);
	}

	protected String getInsertSQL() {
		return INSERT_SQL;
	}

	protected List getInsertParams(DWLEObjCommon anEObj) {
		EObjGroupingAssociation e = (EObjGroupingAssociation) anEObj;
		List params = new ArrayList();
		params.add(new SQLParam(e.getGroupingAssociationIdPK(), Types.BIGINT));
		addValues(params, e);
		return params;
	}

	protected String getUpdateSQL() {
		return UPDATE_SQL;
	}

	protected List getUpdateParams(DWLEObjCommon anEObj, Timestamp lastUpdateDtRead) {
		EObjGroupingAssociation e = (EObjGroupingAssociation) anEObj;
		List params = new ArrayList();
		addValues(params, e);
		// The key and the date read come last to fill the WHERE clause; putting them before
		// addValues would bind values to the wrong columns.
		params.add(new SQLParam(e.getGroupingAssociationIdPK(), Types.BIGINT));
		params.add(new SQLParam(lastUpdateDtRead, Types.TIMESTAMP));
		return params;
	}

	/**
	 * Both insert and update use this order, so changing it means changing both SQL strings.
	 */
	private static void addValues(List params, EObjGroupingAssociation e) {
		params.add(new SQLParam(e.getInstancePK(), Types.BIGINT));
		params.add(new SQLParam(e.getGroupingId(), Types.BIGINT));
		params.add(new SQLParam(e.getDescription(), Types.VARCHAR));
		params.add(new SQLParam(e.getEffectStartDt(), Types.TIMESTAMP));
		params.add(new SQLParam(e.getEffectEndDt(), Types.TIMESTAMP));
		params.add(new SQLParam(e.getLastUpdateDt(), Types.TIMESTAMP));
		params.add(new SQLParam(e.getLastUpdateUser(), Types.VARCHAR));
		params.add(new SQLParam(e.getLastUpdateTxId(), Types.BIGINT));
	}

	protected IResultSetProcessor getResultSetProcessor() {
		return new GroupingAssociationResultSetProcessor();
	}

	protected DWLEObjCommon getEObjFromBObj(Object bObj) {
		return ((DWLGroupingAssociationBObj) bObj).getEObjGroupingAssociation();
	}
}
