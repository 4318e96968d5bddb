/*
 * Holds the SQL text for reading and writing federated instances and federated profiles, as
 * constants with ? bind markers. It also covers instance attributes, the user, group and profile
 * links, and point-in-time reads from the H_ history tables. Callers bind parameters by position,
 * so the marker order in each string is the contract with whatever code binds them. The history
 * queries take the same timestamp twice to select the row version in effect at that moment.
 */
package com.ibm.mdm.admin.services.federator.constant;

public class DWLAdminFederationSQL {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Returns only the id and name; GET_FED_INSTANCE below looks up by the same NAME but returns
	 * every column, audit columns included.
	 */
	public static final String GET_FED_INSTANCE_BY_NAME = "select FED_INSTANCE_ID, NAME from FEDERATEDINSTANCE "
			+ "where NAME = ?";
	/**
	 * A protocol code counts as valid when its row exists and either has no expiry or expires
	 * after the second marker. For a reference value of 5, a row expiring at exactly 5 is rejected
	 * because the comparison is strict.
	 */
	public static final String IS_PROTOCOL_VALID = "SELECT PROTOCOL_TP_CD FROM CDPROTOCOLTP where PROTOCOL_TP_CD = ? AND "
			+ "( (EXPIRY_DT > ?) OR (EXPIRY_DT IS NULL))";
	/**
	 * Binds the IS_LOCAL flag value; any returned row means an instance already carries that flag.
	 */
	public static final String IS_LOCAL_EXISTS = "select FED_INSTANCE_ID from FEDERATEDINSTANCE "
			+ "where IS_LOCAL = ?";
	public static final String GET_PROTOCOL_VALUE = "SELECT NAME, ADAPTER_CLASS FROM CDPROTOCOLTP "
			+ "where PROTOCOL_TP_CD = ?";
	/**
	 * Eight markers in column order: id, name, protocol, local flag and description, then the
	 * three audit values.
	 */
	public static final String CREATE_FED_INSTANCE = "INSERT INTO FEDERATEDINSTANCE(FED_INSTANCE_ID, NAME, "
			+ "PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT,"
			+ " LAST_UPDATE_USER, LAST_UPDATE_TX_ID) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * The key goes last: the seven SET values come first and FED_INSTANCE_ID is the eighth marker.
	 * Binding in the insert's order would put the id in the wrong place.
	 */
	public static final String UPDATE_FED_INSTANCE = "UPDATE FEDERATEDINSTANCE set "
			+ "NAME = ? , PROTOCOL_TYPE= ?, IS_LOCAL = ?, DESCRIPTION =  ? , "
			+ "LAST_UPDATE_DT = ? , LAST_UPDATE_USER = ?, "
			+ "LAST_UPDATE_TX_ID = ? where FED_INSTANCE_ID = ?";
	/**
	 * The three link inserts fill only LAST_UPDATE_USER among the audit columns; LAST_UPDATE_DT is
	 * not listed.
	 */
	public static final String ADD_USER_FED_INSTANCE = "INSERT INTO USERFEDINSTANCE(USER_PROF_INST_ID, "
			+ "USER_PROFILE_ID, FED_INSTANCE_ID, LAST_UPDATE_USER) VALUES(?,?,?,?)";
	public static final String ADD_GROUP_FED_INSTANCE = "INSERT INTO GROUPFEDINSTANCE(GROUP_PROF_INST_ID, "
			+ "GROUP_PROFILE_ID, FED_INSTANCE_ID, LAST_UPDATE_USER) VALUES(?,?,?,?)";
	public static final String ADD_INSTANCE_ATTRIBUTE = "INSERT INTO INSTANCEATTRIBUTE(INSTANCE_ATTR_ID, "
			+ "FED_INSTANCE_ID, NAME, VALUE, LAST_UPDATE_USER) VALUES(?,?,?,?,?)";
	
	/**
	 * These three deletes remove every attribute, user link and group link row for one instance,
	 * each through a single FED_INSTANCE_ID marker.
	 */
	public static final String DELETE_INSTANCE_ATTRIBUTE_BY_FEDINSTANCEID = "DELETE FROM INSTANCEATTRIBUTE "
			+ "WHERE FED_INSTANCE_ID=?";
	public static final String DELETE_USER_FED_INSTANCE_BY_FEDINSTANCEID = "DELETE FROM USERFEDINSTANCE "
			+ "WHERE FED_INSTANCE_ID=?";
	public static final String DELETE_GROUP_FED_INSTANCE_BY_FEDINSTANCEID = "DELETE FROM GROUPFEDINSTANCE "
			+ "WHERE FED_INSTANCE_ID=?";
	
	public static final String GET_FED_INSTANCE = "SELECT FED_INSTANCE_ID, NAME, PROTOCOL_TYPE, "
			+ "IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID "
			+ "FROM FEDERATEDINSTANCE WHERE NAME = ?";
	public static final String GET_INSTANCE_ATTRIBUTE = "SELECT INSTANCE_ATTR_ID, NAME, VALUE,"
			+ " LAST_UPDATE_DT, LAST_UPDATE_USER FROM INSTANCEATTRIBUTE WHERE FED_INSTANCE_ID = ?";
	/**
	 * Markers are the name, then the same as-of timestamp twice. A version matches when the
	 * timestamp lies between its LAST_UPDATE_DT and H_END_DT inclusive, or when it is the open
	 * version (H_END_DT null) that began at or before it. For example, with versions 3..7 and
	 * 8..null, timestamp 5 picks the first and 9 picks the second.
	 */
	public static final String GET_FED_INSTANCE_HISTORY = "SELECT H_FED_INSTANCE_ID, H_ACTION_CODE, "
			+ "H_CREATED_BY, H_CREATE_DT, H_END_DT, FED_INSTANCE_ID, NAME, "
			+ "PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT, "
			+ "LAST_UPDATE_USER, LAST_UPDATE_TX_ID FROM H_FEDERATEDINSTANC WHERE NAME =? "
			+ "AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR "
			+ "( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
	/**
	 * Same as-of rule keyed by FED_INSTANCE_ID, so it returns every attribute version in effect at
	 * the timestamp.
	 */
	public static final String GET_INSTANCE_ATTRIBUTE_HISTORY = "SELECT H_INSTANCE_ATTR_ID, H_ACTION_CODE, "
			+ "H_CREATED_BY, H_CREATE_DT, H_END_DT, INSTANCE_ATTR_ID, FED_INSTANCE_ID, "
			+ "NAME, VALUE, LAST_UPDATE_DT, LAST_UPDATE_USER FROM H_INSTANCEATTRIBUT "
			+ "WHERE FED_INSTANCE_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) "
			+ "OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
	/**
	 * These four lookups resolve links in two steps: first the profile ids linked to an instance,
	 * then the user id or group name for each profile id.
	 */
	public static final String GET_USER_PROFILE_ID = "SELECT USER_PROFILE_ID FROM USERFEDINSTANCE "
			+ "WHERE FED_INSTANCE_ID = ?";
	public static final String GET_USER_ID = "SELECT USER_ID FROM USERPROFILE WHERE "
			+ "USER_PROFILE_ID = ?";
	public static final String GET_GROUP_PROFILE_ID = "SELECT GROUP_PROFILE_ID FROM GROUPFEDINSTANCE "
			+ "WHERE FED_INSTANCE_ID = ?";
	public static final String GET_GROUP_NAME = "SELECT GROUP_NAME FROM GROUPPROFILE WHERE GROUP_PROFILE_ID = ?";
	public static final String GET_FED_PROFILE = "SELECT FED_PROFILE_ID, NAME, DESCRIPTION,"
			+ " LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID FROM FEDERATEDPROFILE "
			+ "WHERE NAME = ?";
	public static final String GET_FED_PROF_INST = "SELECT FED_INSTANCE_ID FROM FEDERATEDPROFINST "
			+ "WHERE FED_PROFILE_ID = ?";
	public static final String GET_FED_PROFILE_HISTORY = "SELECT H_FED_PROFILE_ID, H_ACTION_CODE, "
			+ "H_CREATED_BY, H_CREATE_DT, H_END_DT, FED_PROFILE_ID, NAME, DESCRIPTION, "
			+ "LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID FROM H_FEDERATEDPROFILE "
			+ "WHERE NAME =? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) "
			+ "OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
	/**
	 * Keyed by FED_PROFILE_ID, giving the instance links a profile had at the timestamp under the
	 * same as-of rule.
	 */
	public static final String GET_FED_PROF_INST_HISTORY = "SELECT H_FED_PROFIL_INST_, H_ACTION_CODE, "
			+ "H_CREATED_BY, H_CREATE_DT, H_END_DT, FED_PROFIL_INST_ID, FED_PROFILE_ID,"
			+ " FED_INSTANCE_ID, LAST_UPDATE_DT, LAST_UPDATE_USER FROM H_FEDERATEDPROFINS "
			+ "WHERE FED_PROFILE_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT )"
			+ " OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
	public static final String GET_INSTANCE_DETAILS_HISTORY = "SELECT H_FED_INSTANCE_ID,"
			+ " H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, H_END_DT, FED_INSTANCE_ID,"
			+ " NAME, PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT, "
			+ "LAST_UPDATE_USER, LAST_UPDATE_TX_ID FROM H_FEDERATEDINSTANC "
			+ "WHERE FED_INSTANCE_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT )"
			+ " OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
	/**
	 * Unlike CREATE_FED_INSTANCE, LAST_UPDATE_DT is the last of six markers here, after the user
	 * and transaction id.
	 */
	public static final String CREATE_FED_PROFILE = "INSERT INTO FEDERATEDPROFILE(FED_PROFILE_ID, "
			+ "NAME, DESCRIPTION, LAST_UPDATE_USER, LAST_UPDATE_TX_ID, LAST_UPDATE_DT) "
			+ "VALUES(?,?,?,?,?,?)";
	public static final String ADD_FED_PROFILE_INSTANCE = "INSERT INTO FEDERATEDPROFINST(FED_PROFIL_INST_ID,"
			+ " FED_PROFILE_ID, FED_INSTANCE_ID, LAST_UPDATE_USER) VALUES(?,?,?,?)";
	/**
	 * Six markers, with FED_PROFILE_ID last.
	 */
	public static final String UPDATE_FED_PROFILE = "UPDATE FEDERATEDPROFILE SET NAME = ? , "
			+ "DESCRIPTION =  ? , LAST_UPDATE_DT = ? , LAST_UPDATE_USER = ?, "
			+ "LAST_UPDATE_TX_ID = ? WHERE FED_PROFILE_ID = ?";
	/**
	 * Clears all instance links of one profile by profile id, unlike the per-instance deletes
	 * above.
	 */
	public static final String DELETE_FED_PROFILE_INSTANCE = "DELETE FROM FEDERATEDPROFINST "
			+ "WHERE FED_PROFILE_ID = ?";
	/**
	 * Same columns as GET_FED_INSTANCE, keyed by id instead of name.
	 */
	public static final String GET_INSTANCE_DETAILS = "SELECT FED_INSTANCE_ID, NAME, PROTOCOL_TYPE, "
			+ "IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID "
			+ "FROM FEDERATEDINSTANCE WHERE FED_INSTANCE_ID = ?";
	
}
