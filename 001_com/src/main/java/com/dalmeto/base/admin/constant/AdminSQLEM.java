/*
 * Holds the SQL text that inserts, reads, updates and deletes PROCESSCONTROL, PROCESSACTION and
 * EVENT rows, and looks up the PRODENTITY, ENTITYEVENTCAT and code-table rows they refer to. Every
 * statement uses positional ? markers, so callers bind values in the order they appear in the
 * text. A process control is found by its instance key plus an entity name, and a process action
 * through its control and an event category code.
 */
package com.dalmeto.base.admin.constant;

public class AdminSQLEM {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
											"(c) Copyright Example Vendor Inc. 2006, 2014\n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
											"Contract with Example Vendor Inc.";
				
	public static final String ADD_PROCESSCONTROL 
							= "INSERT INTO PROCESSCONTROL (PROCESSCON_ID, PROCESSCON_INST_PK, PRODENTITY_ID, "
							+ "NEXT_PROCESS_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?, ?, ?)";
	
	/**
	 * Compares UPPER(b.NAME) with the bound value, so the entity name must be upper-cased before
	 * binding: binding "Party" finds no row, while "PARTY" does. The instance key is bound first
	 * and the name second.
	 */
	public static final String GET_PROCESSCONTROL
							= "SELECT a.PROCESSCON_ID, a.PROCESSCON_INST_PK, a.PRODENTITY_ID, "
							+ "a.NEXT_PROCESS_DT, a.LAST_UPDATE_DT, a.LAST_UPDATE_USER "
							+ "FROM PROCESSCONTROL a, PRODENTITY b "
							+ "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID "
							+ "AND a.PROCESSCON_INST_PK = ? "
							+ "AND UPPER(b.NAME) = ?";	
	
	/**
	 * Matching on UPPER(NAME) means two entities whose names differ only in case both come back
	 * here.
	 */
	public static final String GET_PRODENTITY_ID_BY_ENTITYNAME
							= "SELECT PRODENTITY_ID FROM PRODENTITY WHERE UPPER(NAME) = ?";
	
	public static final String GET_PROCESSCONTROL_BY_INSTANCEPK_ENTITYNAME
							= "SELECT a.PROCESSCON_ID "
							+ "FROM PROCESSCONTROL a, PRODENTITY b "
							+ "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID "
							+ "AND a.PROCESSCON_INST_PK = ? "
							+ "AND UPPER(b.NAME) = ? ";					
	
	public static final String GET_PROCESSCONTROL_BY_INSTANCEPK
							= "SELECT PROCESSCON_ID FROM PROCESSCONTROL WHERE PROCESSCON_INST_PK = ?";
	
	public static final String DELTE_PROCESSCONTROL
							= "DELETE FROM PROCESSCONTROL WHERE PROCESSCON_ID = ?";
	
	public static final String DELTE_PROCESSACTION
							= "DELETE FROM PROCESSACTION WHERE PROCESSACTION_ID = ?";
	
	/**
	 * Matches on PROCESSACTION_ID rather than an event id, so one call deletes every event row of
	 * that action.
	 */
	public static final String DELTE_EVENT
							= "DELETE FROM EVENT WHERE PROCESSACTION_ID = ?";
	
	public static final String GET_ENTITYEVENTCATID_BY_EVENTCATCD_AND_PRODENTITY_ID
							= "SELECT a.ENTITYEVENTCAT_ID FROM ENTITYEVENTCAT a, PRODENTITY b "
							+ "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID "
							+ "and a.EVENT_CAT_CD = ? and a.PRODENTITY_ID = ?";
	
	public static final String GET_BY_EVENTCATCD
							= "SELECT LANG_TP_CD FROM CDEVENTCAT WHERE EVENT_CAT_CD = ?";
	
	public static final String GET_ENTITYEVENTCATID_BY_ENTITYNAME_EVENTCATCD
							= "SELECT a.ENTITYEVENTCAT_ID "
							+ "FROM ENTITYEVENTCAT a, PRODENTITY b "
							+ "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID "
							+ "AND a.EVENT_CAT_CD = ? AND UPPER(b.NAME) = ?";	
		
	/**
	 * Parameter order differs from the other lookups: event category code first, then instance
	 * key, then the upper-cased entity name.
	 */
	public static final String GET_PROCESSACTION_BY_INSTANCEPK_ENTITYNAME_EVENTCATCD
							= "SELECT a.PROCESSACTION_ID "
							+ "FROM PROCESSACTION a, ENTITYEVENTCAT b, PROCESSCONTROL c, PRODENTITY d "
							+ "WHERE a.ENTITYEVENTCAT_ID = b.ENTITYEVENTCAT_ID "
							+ "AND a.PROCESSCON_ID = c.PROCESSCON_ID "
							+ "AND c.PRODENTITY_ID = d.PRODENTITY_ID "
							+ "AND b.EVENT_CAT_CD = ? "
							+ "AND c.PROCESSCON_INST_PK = ? "
							+ "AND UPPER(d.NAME) = ?";	
	
	/**
	 * Applies no date test itself; it only returns EXPIRY_DT for the code and language, leaving
	 * any comparison to the code that reads the row.
	 */
	public static final String GET_VALID_EVENTCATEGORY 
							= "SELECT a.EXPIRY_DT FROM CDEVENTCAT a WHERE a.EVENT_CAT_CD = ? AND LANG_TP_CD = ?";
	
	public static final String ADD_PROCESSACTION 
							= "INSERT INTO PROCESSACTION (PROCESSACTION_ID, PROCESSCON_ID, ENTITYEVENTCAT_ID,"
							+ " NEXT_PROCESS_DT, EVENT_STATUS, LAST_UPDATE_DT, LAST_UPDATE_USER) "
							+ "VALUES (?, ?, ?, ?, ?, ?, ?)";
	
	/**
	 * The trailing LAST_UPDATE_DT = ? makes the update conditional. The row changes only if its
	 * stored timestamp still equals the one the caller read. If another update has changed it in
	 * between, zero rows are updated. Bind the new timestamp as the third value and the old one as
	 * the sixth.
	 */
	public static final String UPDATE_PROCESSACTION 
							= "UPDATE PROCESSACTION SET NEXT_PROCESS_DT = ?, EVENT_STATUS = ?, "
							+ "LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? "
							+ "WHERE PROCESSACTION_ID = ? AND LAST_UPDATE_DT = ?";
	
	public static final String GET_PROCESSACTION			
							= "SELECT a.PROCESSACTION_ID, a.PROCESSCON_ID, a.ENTITYEVENTCAT_ID, "
							+ "b.EVENT_CAT_CD, a.NEXT_PROCESS_DT, a.EVENT_STATUS, a.LAST_UPDATE_DT, "
							+ "a.LAST_UPDATE_USER "
							+ "FROM PROCESSACTION a, ENTITYEVENTCAT b "
							+ "WHERE a.ENTITYEVENTCAT_ID = b.ENTITYEVENTCAT_ID "
							+ "AND a.PROCESSACTION_ID = ?";
	
	/**
	 * Returns the same eight columns in the same order as GET_PROCESSACTION, for every action
	 * under the control chosen by instance key and upper-cased entity name.
	 */
	public static final String GET_ALL_PROCESSACTIONS			
							= "SELECT a.PROCESSACTION_ID, a.PROCESSCON_ID, a.ENTITYEVENTCAT_ID, "
							+ "d.EVENT_CAT_CD, a.NEXT_PROCESS_DT, a.EVENT_STATUS, a.LAST_UPDATE_DT, "
							+ "a.LAST_UPDATE_USER "
							+ "FROM PROCESSACTION a, PROCESSCONTROL b, PRODENTITY c, ENTITYEVENTCAT d "
							+ "WHERE a.PROCESSCON_ID = b.PROCESSCON_ID "
							+ "AND b.PRODENTITY_ID = c.PRODENTITY_ID "
							+ "AND a.ENTITYEVENTCAT_ID = d.ENTITYEVENTCAT_ID "
							+ "AND b.PROCESSCON_INST_PK = ? "
							+ "AND UPPER(c.NAME) = ?";
	
	public static final String GET_PROCESSCON_ID_BY_ENTITYNAME
							= "SELECT PROCESSCON_ID "
							+ "FROM PROCESSCONTROL a, PRODENTITY b "
							+ "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID "
							+ "AND UPPER(b.NAME) = ? ";
	
	public static final String GET_PROCESSACTION_BY_ID			
							= "SELECT EVENT_STATUS FROM PROCESSACTION WHERE PROCESSACTION_ID = ?";
	
	public static final String GET_ALL_EVENT_BY_PROCESSACTIONID		
							= "SELECT EVENT_ID, PROCESSACTION_ID, EVENTDEF_TP_CD, DESCRIPTION, "
							+ "NOTIF_EFFECT_DT, EVENT_TRIGGER, CREATED_DT, END_DT, LAST_UPDATE_DT, "
							+ "LAST_UPDATE_USER FROM EVENT WHERE PROCESSACTION_ID = ?";
	
	public static final String GET_EVENTDEF_TYPE_VALUE
							= "SELECT EVENT_NAME FROM CDEVENTDEFTP WHERE LANG_TP_CD = ? AND EVENTDEF_TP_CD = ?";
	
	/**
	 * Reverse lookup from a control id. NAME comes back as stored, not upper-cased, so it must be
	 * upper-cased before it is bound to the UPPER(NAME) queries above.
	 */
	public static final String GET_INSTANCEPK_ENTITYNAME_BY_PROCESSCONTROLID
							= "SELECT a.PROCESSCON_INST_PK, b.NAME FROM PROCESSCONTROL a, "
							+ "PRODENTITY b WHERE a.PRODENTITY_ID = b.PRODENTITY_ID AND a.PROCESSCON_ID = ?";
	
	public static final String GET_EVENT_CAT_CODE_BY_ID 		
							= "SELECT EVENT_CAT_CD FROM ENTITYEVENTCAT WHERE ENTITYEVENTCAT_ID=?";
	
}
