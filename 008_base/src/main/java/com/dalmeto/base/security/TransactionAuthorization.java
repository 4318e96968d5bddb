package com.dalmeto.base.security;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.SQLInput;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.performance.PerformanceMonitor;
import com.dalmeto.base.performance.PerformanceMonitorConfig;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.management.config.client.Configuration;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * The security service of the request path. When /DWLCommonServices/Security/enabled is true, the
 * requester of each transaction must be authorized for it before it runs: the user id is the
 * control's requester name, the roles are the names of the groups its active user-group links
 * point to, and the provider is the class that
 * /DWLCommonServices/Security/TransactionAuthorizationProvider/className names, an
 * AuthorizationProvider or an ISecurityProvider (user access first, then group access).
 */
public class TransactionAuthorization {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(TransactionAuthorization.class);

    private static final String SECURITY_ENABLED = "/DWLCommonServices/Security/enabled";

    private static final String PROVIDER_CLASS_NAME =
        "/DWLCommonServices/Security/TransactionAuthorizationProvider/className";

    /** The error of a transaction the requester may not run (component type, error type, reason). */
    private static final String COMPONENT = "108";
    private static final String ERROR_TYPE = "READERR";
    private static final String NOT_AUTHORIZED = "4933";

    private static final String SQL_USER_GROUPS =
        "SELECT GP.GROUP_NAME FROM USERPROFILE UP, USERGROUPPROFILE UG, GROUPPROFILE GP"
        + " WHERE UP.USER_ID = ? AND UG.USER_PROFILE_ID = UP.USER_PROFILE_ID AND UG.ACTIVE_IND = 'Y'"
        + " AND GP.GROUP_PROFILE_ID = UG.GROUP_PROFILE_ID";

    /**
     * Returns when security is off or the requester is authorized. A refusal, or a provider that
     * fails (then with its message), raises a DWLBaseException whose status is FATAL.
     */
    public static void authorize(DWLTransaction txn) throws DWLBaseException {
        if (!isEnabled()) {
            return;
        }
        DWLControl control = txn.getTxnControl();
        String transactionName = txn.getTxnType();
        PerformanceMonitor monitor = PerformanceMonitorConfig.getInstance().getPerformanceMonitorFactory()
            .newSecurityAuthorizationMonitor();
        monitor.start(control, transactionName, TransactionAuthorization.class);
        boolean authorized = false;
        Exception failure = null;
        try {
            AuthenticationData authData = new AuthenticationData();
            authData.setUserId((control == null) ? null : control.getRequesterName());
            authData.setUserRoles(readGroupNames(authData.getUserId()));
            Object provider = Class.forName(Configuration.getConfiguration().getConfigItem(PROVIDER_CLASS_NAME)
                .getValue()).newInstance();
            if (provider instanceof AuthorizationProvider) {
                authorized = ((AuthorizationProvider) provider).authorize(authData, transactionName);
            } else {
                ISecurityProvider securityProvider = (ISecurityProvider) provider;
                authorized = securityProvider.authorizeUser(authData.getUserId(), transactionName, null)
                    || securityProvider.authorizeGroup((Vector) authData.getUserRoles(), transactionName, null);
            }
        } catch (Exception e) {
            failure = e;
        } finally {
            monitor.stop(authorized);
        }
        if (!authorized) {
            DWLStatus status = new DWLStatus();
            DWLExceptionUtils.addErrorToStatus(failure, status, 9L, COMPONENT, ERROR_TYPE, NOT_AUTHORIZED, control,
                new String[] {transactionName}, null, DWLClassFactory.getErrorHandler());
            DWLError error = (DWLError) status.getDwlErrorGroup().firstElement();
            if (failure != null) {
                error.setErrorMessage(failure.getLocalizedMessage());
            }
            DWLBaseException ex = new DWLBaseException(error.getErrorMessage());
            ex.setStatus(status);
            throw ex;
        }
    }

    /** The names of the groups the user's active user-group links point to. */
    private static Vector readGroupNames(String userId) throws Exception {
        Vector names = new Vector();
        Query query = new Query();
        try {
            ResultSet rs = query.executeQuery(SQL_USER_GROUPS, new SQLInput[] {new SQLInput(1, userId)});
            while (rs.next()) {
                names.addElement(rs.getString(1));
            }
        } finally {
            query.close();
        }
        return names;
    }

    private static boolean isEnabled() {
        try {
            return Configuration.getConfiguration().getConfigItem(SECURITY_ENABLED).getBooleanValue();
        } catch (Exception e) {
            if (logger.isFineEnabled())
                logger.fine("Configuration item " + SECURITY_ENABLED + " not read, taken as false: " + e);
            return false;
        }
    }
}
