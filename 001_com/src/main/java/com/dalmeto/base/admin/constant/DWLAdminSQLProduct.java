/*
 * Holds the SQL text for inserting, updating and reading product relationship rows in ProdTpRel
 * and its history table, plus a product-type history lookup. The select templates end in WHERE and
 * the filter fragments begin with AND, so callers append a key condition before adding a filter.
 */
package com.dalmeto.base.admin.constant;

public class DWLAdminSQLProduct {
	
	public static final String copyright =
		"Licensed Materials -- Property of Acme Vendor\n"
			+ "(c) Copyright Acme Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Vendor.";

						
	public static final String PRODUCT_RELATIONSHIP_TABLE_NAME = "ProdTpRel";
	
	public static final String SQL_INSERT_PRODUCT_RELATIONSHIP = "INSERT INTO ProdTpRel(Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id) Values (?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Last_Update_Dt appears both in SET and in WHERE, so this takes eleven parameters: nine new
	 * values, the id, then the date read earlier. If another update has changed that date, no row
	 * matches.
	 */
	public static final String SQL_UPDATE_PRODUCT_RELATIONSHIP = "UPDATE ProdTpRel SET From_Prod_Tp_Cd=?,To_Prod_Tp_Cd=?,ProdRel_Tp_Cd=?,Rel_Desc=?,Start_Dt=?,End_Dt=?,Last_Update_User=?,Last_Update_Dt=?,Last_Update_Txn_Id=? WHERE Prod_Tp_Rel_Id=? AND Last_Update_Dt=?";
	public static final String SQL_SELECT_PRODUCT_RELATIONSHIP_TEMPLATE = "SELECT Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id FROM ProdTpRel WHERE ";
	/**
	 * Unlike the plain template, this one has no space after WHERE, so appended text must supply
	 * its own leading space.
	 */
	public static final String SQL_SELECT_PRODUCT_RELATIONSHIP_HISTORY_TEMPLATE = "SELECT A.H_Prod_Tp_Rel_Id AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id FROM H_ProdTpRel A WHERE";
	public static final String SQL_SELECT_PRODUCT_RELATIONSHIP = "SELECT Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id FROM ProdTpRel WHERE Prod_Tp_Rel_Id=?";
	/**
	 * Both parameters take the same as-of date; a row with an earlier Start_Dt and a null End_Dt
	 * matches.
	 */
	public static final String SQL_FILTER_ALL_ACTIVE_PRODUCT_RELATIONSHIP = " AND Start_Dt<=? AND (End_Dt IS NULL OR End_Dt>=?)";
	/**
	 * A null End_Dt never satisfies End_Dt<?, so such a row counts as inactive only when its
	 * Start_Dt is later than the date.
	 */
	public static final String SQL_FILTER_ALL_INACTIVE_PRODUCT_RELATIONSHIP = " AND (Start_Dt>? OR End_Dt<?)";
	/**
	 * The parameters are language, product type, then the as-of date twice, selecting the history
	 * row whose period covers that date; a null H_END_DT leaves the period open.
	 */
	public static final String GET_PRODUCT_HISTORY = "SELECT H_PROD_TP_CD AS H_PROD_TP_CD,A.H_LANG_TP_CD AS H_LANG_TP_CD, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.LANG_TP_CD,A.PROD_TP_CD,A.NAME,A.DESCRIPTION,A.EXPIRY_DT,A.LAST_UPDATE_DT,A.PROD_SOURCE "
	+ "FROM H_CDPRODTP A WHERE A.LANG_TP_CD = ? AND PROD_TP_CD=? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
	/**
	 * This is the same as-of period test, written for appending to the relationship history
	 * template and bound with one date twice.
	 */
	public static final String SQL_HISTORY_PRODUCT_RELATIONSHIP = " AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

	
}
