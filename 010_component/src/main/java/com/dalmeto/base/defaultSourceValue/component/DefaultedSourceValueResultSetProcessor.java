/*
 * Provides two parameterized SQL queries for the defaulted source value rows of one entity
 * instance, one for current rows and one for history rows as of a point in time, and turns a JDBC
 * result set into a Vector of business objects. For each row, a business object is created through
 * the class factory, its entity object is filled column by column, and the entity object is then
 * passed through the history helper. The caller binds the parameters and runs the query; this
 * class only reads the cursor.
 */
package com.dalmeto.base.defaultSourceValue.component;

import com.dalmeto.base.DWLHistoryInquiryCommon;
import com.dalmeto.base.defaultSourceValue.entityObject.EObjDefaultSourceValue;
import com.dalmeto.base.util.DWLClassFactory;

import java.sql.ResultSet;
import java.util.Vector;

public class DefaultedSourceValueResultSetProcessor  {
	public final static String GET_ALL_DEFAULTED_SOURCE_VALUE_BY_ENTITYNAME_INSTANCEPK = 
	    	"Select default_src_val_id, entity_name, instance_pk, column_name, source_value, default_value,"+
 	    	" description, last_update_dt, last_update_user, last_update_tx_id," +
	    	"source_ident_tp_cd, source_identifier from DefaultSourceVal where entity_name=? and instance_pk=?";
	
	/**
	 * Takes four parameters: entity name, instance key, then the same timestamp twice. A row
	 * matches if that time falls between its last update and its end date, or if its end date is
	 * null and the time is at or after its last update. For example, a query time of noon matches
	 * a still-open row updated at nine.
	 */
	public final static String GET_ALL_DEFAULTED_SOURCE_VALUE_HISTORY_BY_ENTITYNAME_INSTANCEPK = 
    	"Select A.H_DEFAULT_SRC_VAL_ AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, " +
    	"A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," +
    	"default_src_val_id, entity_name, instance_pk, column_name, source_value, default_value,"+
	 	" description, last_update_dt, last_update_user, last_update_tx_id," +
    	"source_ident_tp_cd, source_identifier from H_DefaultSourceVal A where entity_name=? and instance_pk=? " +
    	"AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
		
	/**
	 * Returns rows in cursor order, so an empty result gives an empty Vector. Any SQLException
	 * from the cursor is thrown to the caller.
	 */
	public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
		Vector vecRet = new Vector();
		DWLDefaultedSourceValueBObj bObj = null;
		EObjDefaultSourceValue eObj = null;
		String s = null;
			
		while(rs.next()) {
			
			bObj = (DWLDefaultedSourceValueBObj) DWLClassFactory
					.createBObj(DWLDefaultedSourceValueBObj.class);
				
			eObj = bObj.getEObjDefaultSourceValue();
			
			// getLong returns 0 for SQL NULL, so the wasNull check is what keeps a missing key as
			// null rather than 0L.
			long lTemp = rs.getLong("default_src_val_id");
			if (rs.wasNull()) {
				eObj.setDefaultSrcValId(null);
			} else {
				eObj.setDefaultSrcValId(new Long(lTemp));
			}
			s = rs.getString("entity_name");
			if (rs.wasNull()) {
				eObj.setEntityName(null);
			} else {
				eObj.setEntityName(s);
			}
			lTemp = rs.getLong("instance_pk");
			if (rs.wasNull()) {
				eObj.setInstancePK(null);
			} else {
				eObj.setInstancePK(new Long(lTemp));
			}
			s = rs.getString("column_name");
			if (rs.wasNull()) {
				eObj.setColumnName(null);
			} else {
				eObj.setColumnName(s);
			}
			s = rs.getString("source_value");
			if (rs.wasNull()) {
				eObj.setSourceValue(null);
			} else {
				eObj.setSourceValue(s);
			}
			s = rs.getString("default_value");
			if (rs.wasNull()) {
				eObj.setDefaultValue(null);
			} else {
				eObj.setDefaultValue(s);
			}
			s = rs.getString("description");
			if (rs.wasNull()) {
				eObj.setDescription(null);
			} else {
				eObj.setDescription(s);
			}
			// No wasNull check is needed here because getTimestamp already returns null for SQL
			// NULL.
			eObj.setLastUpdateDt(rs.getTimestamp("last_update_dt"));
			s = rs.getString("last_update_user");
			if (rs.wasNull()) {
				eObj.setLastUpdateUser(null);
			} else {
				eObj.setLastUpdateUser(s);
			}
			lTemp = rs.getLong("last_update_tx_id");
			if (rs.wasNull()) {
				eObj.setLastUpdateTxId(null);
			} else {
				eObj.setLastUpdateTxId(new Long(lTemp));
			}
			lTemp = rs.getLong("source_ident_tp_cd");
			if (rs.wasNull()) {
				eObj.setSourceIdentTpCd(null);
			} else {
				eObj.setSourceIdentTpCd(new Long(lTemp));
			}			
			s = rs.getString("source_identifier");
			if (rs.wasNull()) {
				eObj.setSourceIdentifier(null);
			} else {
				eObj.setSourceIdentifier(s);
			}	
			
			//HISTORY 
			eObj = (EObjDefaultSourceValue) DWLHistoryInquiryCommon.getHistoryData(eObj, rs);
			
			bObj.setEObjDefaultSourceValue(eObj);
			vecRet.addElement(bObj);
				
		}
				
		return vecRet;
	}
}
