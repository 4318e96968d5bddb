/*
 * Builds a Resource for a business transaction name from the access rows of its groups or of its
 * users. Each public method creates the Resource with that name and SUCCESS status, runs one query
 * bound to the name, and turns each row into a GroupAccess or UserAccess entry that it appends to
 * the Resource's list. The same row also refreshes the Resource's transaction type code,
 * description and expiry. The Query is closed on every path, and when no row matches, the Resource
 * comes back with no entries added.
 */
package com.dalmeto.base.security.provider;

import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.SQLInput;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads the group and user access rows the security admin services write (GROUPACCESS,
 * USERACCESS) for a business transaction named in CDBUSINESSTXTP; only active rows (Y) of a
 * transaction type that has not expired count.
 */
public class SecurityDataAccess implements ISecurityDataAccess {

    /**
     * Shared tail of both queries: its one ? is the transaction name, only rows with ACTIVE_IND
     * 'Y' count, and a null EXPIRY_DT means the type never expires.
     */
    private static final String TX_TYPE_ACTIVE =
        " AND BT.NAME = ? AND ACC.ACTIVE_IND = 'Y' AND (BT.EXPIRY_DT IS NULL OR BT.EXPIRY_DT > CURRENT_TIMESTAMP)";

    /**
     * Rows are read by position, so columns 3, 9 and 10 must stay the type code, description and
     * expiry that fillResource reads.
     */
    private static final String SQL_GROUP_ACCESS =
        "SELECT ACC.GROUP_ACCESS_ID, ACC.GROUP_PROFILE_ID, ACC.BUSINESS_TX_TP_CD, ACC.ACTIVE_IND, ACC.LAST_UPDATE_DT,"
        + " ACC.LAST_UPDATE_USER, GP.GROUP_NAME, BT.NAME, BT.DESCRIPTION, BT.EXPIRY_DT"
        + " FROM GROUPACCESS ACC, GROUPPROFILE GP, CDBUSINESSTXTP BT"
        + " WHERE ACC.GROUP_PROFILE_ID = GP.GROUP_PROFILE_ID AND ACC.BUSINESS_TX_TP_CD = BT.BUSINESS_TX_TP_CD"
        + TX_TYPE_ACTIVE;

    /**
     * Same column layout as the group query, except that position 7 is the user id, so
     * fillResource works for both.
     */
    private static final String SQL_USER_ACCESS =
        "SELECT ACC.USER_ACCESS_ID, ACC.USER_PROFILE_ID, ACC.BUSINESS_TX_TP_CD, ACC.ACTIVE_IND, ACC.LAST_UPDATE_DT,"
        + " ACC.LAST_UPDATE_USER, UP.USER_ID, BT.NAME, BT.DESCRIPTION, BT.EXPIRY_DT"
        + " FROM USERACCESS ACC, USERPROFILE UP, CDBUSINESSTXTP BT"
        + " WHERE ACC.USER_PROFILE_ID = UP.USER_PROFILE_ID AND ACC.BUSINESS_TX_TP_CD = BT.BUSINESS_TX_TP_CD"
        + TX_TYPE_ACTIVE;

    public Resource getAllActiveGroupAccessByResourceName(String resourceName) throws Exception {
        Resource resource = newResource(resourceName);
        Query query = new Query();
        try {
            ResultSet rs = query.executeQuery(SQL_GROUP_ACCESS, new SQLInput[] {new SQLInput(1, resourceName)});
            Vector list = resource.getGroupAccessList();
            while (rs.next()) {
                GroupAccess ga = new GroupAccess();
                ga.setGroupAccessId(rs.getString(1));
                ga.setGroupProfileId(rs.getString(2));
                ga.setBusinessTxTpCd(rs.getString(3));
                ga.setActiveInd(rs.getString(4));
                ga.setLastUpdateDt(rs.getString(5));
                ga.setLastUpdateUser(rs.getString(6));
                ga.setGroupName(rs.getString(7));
                ga.setResourceName(rs.getString(8));
                ga.setStatus(SecurityCommon.SUCCESS);
                // Runs for every row, so the Resource ends up holding the values of the last row
                // read.
                fillResource(resource, rs);
                list.addElement(ga);
            }
        } finally {
            // In finally so the query is released even when next or getString throws.
            query.close();
        }
        return resource;
    }

    public Resource getAllActiveUserAccessByResourceName(String resourceName) throws Exception {
        Resource resource = newResource(resourceName);
        Query query = new Query();
        try {
            ResultSet rs = query.executeQuery(SQL_USER_ACCESS, new SQLInput[] {new SQLInput(1, resourceName)});
            Vector list = resource.getUserAccessList();
            while (rs.next()) {
                UserAccess ua = new UserAccess();
                ua.setUserAccessId(rs.getString(1));
                ua.setUserProfileId(rs.getString(2));
                ua.setBusinessTxTpCd(rs.getString(3));
                ua.setActiveInd(rs.getString(4));
                ua.setLastUpdateDt(rs.getString(5));
                ua.setLastUpdateUser(rs.getString(6));
                ua.setUserId(rs.getString(7));
                ua.setResourceName(rs.getString(8));
                ua.setStatus(SecurityCommon.SUCCESS);
                fillResource(resource, rs);
                list.addElement(ua);
            }
        } finally {
            query.close();
        }
        return resource;
    }

    /**
     * A name with no matching rows still gets this Resource back with SUCCESS status.
     */
    private Resource newResource(String resourceName) {
        Resource resource = new Resource();
        resource.setResourceName(resourceName);
        resource.setStatus(SecurityCommon.SUCCESS);
        return resource;
    }

    private void fillResource(Resource resource, ResultSet rs) throws Exception {
        resource.setBusinessTxTpCd(rs.getString(3));
        resource.setDescription(rs.getString(9));
        resource.setExpiryDt(rs.getString(10));
    }
}
