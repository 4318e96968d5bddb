/*
 * Maps an integer query ID to the SQL text for reading rows of the h_miscvalue history table as
 * they stood at a given moment. The caller asks getSQL for one of the three ID constants and binds
 * the positional parameters in the order each query expects. All three queries return the same
 * column list and share the same point-in-time filter, so one row-reading routine can serve all of
 * them.
 */
package com.dalmeto.base.values.sql;

import com.dalmeto.base.interfaces.IDWLSQL;

public class DWLHistoryValueSQL implements IDWLSQL {
	
	/**
	 * The query IDs run consecutively from 5500, and each maps to the private builder with the
	 * matching numeric suffix.
	 */
	public static final int GET_HISTORY_VALUES_BY_ENTITY = 5500;
	public static final int GET_HISTORY_VALUES_BY_CATEGORY = 5501;
	public static final int GET_HISTORY_VALUE_BY_IDPK = 5502;
	

	/* (non-Javadoc)
	 * @see com.dalmeto.base.interfaces.IDWLSQL#getSQL(int)
	 */
	public String getSQL(int sqlID) {
		
		// The switch branches on the constant values, so a constant can only be renumbered
		// together with its case label here.
		switch (sqlID) {
			case GET_HISTORY_VALUES_BY_ENTITY: 
				return getSQL_5500();
			case GET_HISTORY_VALUES_BY_CATEGORY:
				return getSQL_5501();
			case GET_HISTORY_VALUE_BY_IDPK:
				return getSQL_5502();
			default:
				break;
		}
		// Any ID outside 5500 to 5502 falls through to here, and callers get null rather than an
		// exception.
		return null;
	}

   private String getSQL_5500() {
      // Parameters are entity_name, instance_pk, then the as-of timestamp twice. A row counts if
      // the timestamp lies between last_update_dt and h_end_dt, or if h_end_dt is null (the row is
      // still open) and the timestamp is not earlier than last_update_dt.
      return "select a.h_miscvalue_id hist_id_pk, a.h_action_code h_action_code, a.h_created_by h_created_by, "
      + "a.h_create_dt h_create_dt, a.h_end_dt h_end_dt, a.miscvalue_id, a.instance_pk, a.entity_name, "
      + "a.miscvalue_tp_cd, a.value_string, a.priority_tp_cd, a.source_ident_tp_cd, "
      + "a.description, a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id, "
      + "a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, a.valueattr_tp_cd_4, "
      + "a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, "
      + "a.attr0_value, a.attr1_value, a.attr2_value, a.attr3_value, a.attr4_value, "
      + "a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value "
      + "from h_miscvalue a " + "where a.entity_name=? and a.instance_pk=? "
      + "and " + " (( ? between a.last_update_dt "
      + "and a.h_end_dt ) OR ( ? >= a.last_update_dt " + "and a.h_end_dt IS NULL ))";

   }
   
   private String getSQL_5501() {
	      // Parameters are instance_pk, entity_name, category code, then the timestamp twice, so
	      // the first two are bound in the reverse of query 5500's order. The joins keep only
	      // values whose type code belongs to the given category.
	      return "Select a.h_miscvalue_id hist_id_pk, a.h_action_code h_action_code, a.h_created_by h_created_by, "
	    	  + "a.h_create_dt h_create_dt, a.h_end_dt h_end_dt, a.miscvalue_id, a.instance_pk, a.entity_name, "
	    	  + "a.miscvalue_tp_cd, a.value_string, a.priority_tp_cd, a.source_ident_tp_cd, a.description, "
	    	  + "a.start_dt, a.end_dt, a.last_update_dt, a.last_update_user, a.last_update_tx_id, "
	    	  + "a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, a.valueattr_tp_cd_4, "
	    	  + "a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, "
	    	  + "a.attr0_value, a.attr1_value, a.attr2_value, a.attr3_value, "
	    	  + "a.attr4_value, a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value "
	    	  + "from h_miscvalue a, cdmiscvaluetp b, cdmiscvaluecat c "
		      + "where a.instance_pk =? and a.entity_name = ? and a.miscvalue_tp_cd = b.miscvalue_tp_cd "
		      + "and b.miscvalue_cat_cd=c.miscvalue_cat_cd and c.miscvalue_cat_cd=? and "
		      + " (( ? between a.last_update_dt and a.h_end_dt ) OR "
		      + "( ? >= a.last_update_dt and a.h_end_dt IS NULL ))";

   }

   private String getSQL_5502() {
	      // Parameters are miscvalue_id, then the timestamp twice, under the same validity window
	      // as the other two queries.
	      return "Select a.h_miscvalue_id hist_id_pk, a.h_action_code h_action_code, a.h_created_by h_created_by, "
           + "a.h_create_dt h_create_dt, a.h_end_dt h_end_dt, a.miscvalue_id, a.instance_pk, a.entity_name, "
           + "a.miscvalue_tp_cd, a.value_string,  a.priority_tp_cd, a.source_ident_tp_cd, a.description, a.start_dt, a.end_dt, "
           + "a.last_update_dt, a.last_update_user, a.last_update_tx_id, "
           + "a.valueattr_tp_cd_0, a.valueattr_tp_cd_1, a.valueattr_tp_cd_2, a.valueattr_tp_cd_3, a.valueattr_tp_cd_4, "
           + "a.valueattr_tp_cd_5, a.valueattr_tp_cd_6, a.valueattr_tp_cd_7, a.valueattr_tp_cd_8, a.valueattr_tp_cd_9, "
           + "a.attr0_value, a.attr1_value, a.attr2_value, a.attr3_value, a.attr4_value, "
           + "a.attr5_value, a.attr6_value, a.attr7_value, a.attr8_value, a.attr9_value "
           + "from h_miscvalue a where a.miscvalue_id=? and (( ? between a.last_update_dt "
           + "and a.h_end_dt ) OR ( ? >= a.last_update_dt and a.h_end_dt IS NULL ))";

   }

}
