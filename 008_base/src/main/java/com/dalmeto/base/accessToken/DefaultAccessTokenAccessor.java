package com.dalmeto.base.accessToken;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.Timestamp;

/**
 * Access token accessor reading the tables the access token administration writes: the tokens
 * linked to the requester's user profile (USERACCESSTOKEN) and to the groups the user is an
 * active member of (GROUPACCESSTOKEN through USERGROUPPROFILE). Only tokens and links that have
 * started and not ended count. User ids are stored in upper case by the security service.
 */
public class DefaultAccessTokenAccessor implements AccessTokenAccessor {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(DefaultAccessTokenAccessor.class);

    private static final String BUNDLE = "com.dalmeto.base.nl.CommonServicesStrings";
    private static final String EXCEPTION_NO_REQUESTER = "Exception_AccessTokenAccessor_NoRequester";
    private static final String EXCEPTION_READ = "Exception_AccessTokenAccessor_ReadFailed";

    private static final String ACTIVE_TOKEN = " AND (T.START_DT IS NULL OR T.START_DT <= ?) AND (T.END_DT IS NULL OR T.END_DT > ?)"
            + " AND (L.START_DT IS NULL OR L.START_DT <= ?) AND (L.END_DT IS NULL OR L.END_DT > ?)";

    private static final String USER_TOKENS = "SELECT T.ACCESS_TOKEN_VALUE, T.GLOBAL_IND, L.DEFAULT_IND"
            + " FROM USERACCESSTOKEN L, ACCESSTOKEN T, USERPROFILE P"
            + " WHERE L.ACCESS_TOKEN_ID = T.ACCESS_TOKEN_ID AND L.USER_PROFILE_ID = P.USER_PROFILE_ID"
            + " AND P.USER_ID = ?" + ACTIVE_TOKEN + " ORDER BY L.USER_ACC_TOKEN_ID";

    private static final String GROUP_TOKENS = "SELECT T.ACCESS_TOKEN_VALUE, T.GLOBAL_IND, L.DEFAULT_IND"
            + " FROM GROUPACCESSTOKEN L, ACCESSTOKEN T, USERGROUPPROFILE UG, USERPROFILE P"
            + " WHERE L.ACCESS_TOKEN_ID = T.ACCESS_TOKEN_ID AND L.GROUP_PROFILE_ID = UG.GROUP_PROFILE_ID"
            + " AND UG.USER_PROFILE_ID = P.USER_PROFILE_ID AND UG.ACTIVE_IND = 'Y'"
            + " AND P.USER_ID = ?" + ACTIVE_TOKEN + " ORDER BY L.GROUP_ACC_TOKEN_ID";

    /**
     * @return the collection of the requester's user and group tokens, empty when the requester
     *         holds none
     * @throws DWLBaseException when the control names no requester or the tables cannot be read
     */
    public AccessTokenCollection getAccessTokens(DWLControl control) throws DWLBaseException {
        String userId = control.getRequesterName();
        if (userId == null || userId.trim().length() == 0) {
            throw new DWLBaseException(ResourceBundleHelper.resolve(BUNDLE, EXCEPTION_NO_REQUESTER));
        }
        AccessTokenCollection collection = new AccessTokenCollection(false);
        Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
        Object[] params = new Object[] {userId.toUpperCase(), now, now, now, now};
        QueryConnection conn = null;
        try {
            conn = DataManager.getInstance().getQueryConnection();
            addTokens(collection, conn.queryResults(USER_TOKENS, params), false);
            addTokens(collection, conn.queryResults(GROUP_TOKENS, params), true);
        } catch (Exception e) {
            logger.error(e.getLocalizedMessage());
            throw new DWLBaseException(ResourceBundleHelper.resolve(BUNDLE, EXCEPTION_READ,
                    new Object[] {userId, e.getLocalizedMessage()}));
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
            }
        }
        return collection;
    }

    private void addTokens(AccessTokenCollection collection, ResultSet rs, boolean group) throws Exception {
        while (rs.next()) {
            collection.addAccessToken(new StoredAccessToken(rs.getString(1), group,
                    "Y".equalsIgnoreCase(rs.getString(3)), "Y".equalsIgnoreCase(rs.getString(2))));
        }
    }

    /** One stored token as the collection sees it. */
    private static class StoredAccessToken implements AccessToken, Serializable {
        private String value;
        private boolean group;
        private boolean defaultToken;
        private boolean global;

        StoredAccessToken(String value, boolean group, boolean defaultToken, boolean global) {
            this.value = value;
            this.group = group;
            this.defaultToken = defaultToken;
            this.global = global;
        }

        public String getAccessTokenValue() {
            return value;
        }

        public boolean isGroupAccessToken() {
            return group;
        }

        public boolean isDefault() {
            return defaultToken;
        }

        public boolean isGlobal() {
            return global;
        }
    }
}
