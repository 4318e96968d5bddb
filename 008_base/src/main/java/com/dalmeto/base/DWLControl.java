package com.dalmeto.base;

import com.dalmeto.base.accessToken.AccessTokenCollection;
import com.dalmeto.base.performance.PerformanceMonitor;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.LocaleHelper;
import com.dalmeto.management.ManagementException;
import com.dalmeto.management.config.client.ConfigContext;
import com.dalmeto.management.config.client.Configuration;

import java.util.Hashtable;
import java.util.Stack;
import java.util.TimeZone;

/**
 * The control of a request. Its settings are entries of this table under the keys the code
 * reads ("userName", "langId", "request_id", "request_name", "inquire_as_of_date", ...); the
 * getters and setters below read and write those entries. Setting null removes an entry.
 */
public class DWLControl extends Hashtable {

    private AccessTokenCollection accessTokenCollection = null;

    private boolean accessTokenEnforced = false;

    /** Monitors started for this request, the innermost on top. */
    private Stack monitorStack = new Stack();

    private transient ConfigContext configContext = null;

    public DWLControl() {
        super();
    }

    private void setEntry(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            put(key, value);
        }
    }

    public String getRequesterName() {
        return (String) get("userName");
    }

    public void setRequesterName(String requesterName) {
        setEntry("userName", requesterName);
    }

    /** The language id of the requester, e.g. "100". */
    public String getRequesterLanguage() {
        return (String) get("langId");
    }

    public void setRequesterLanguage(String requesterLanguage) {
        setEntry("langId", requesterLanguage);
    }

    public String getRequesterLocale() {
        return (String) get("requesterLocale");
    }

    public void setRequesterLocale(String requesterLocale) {
        setEntry("requesterLocale", requesterLocale);
    }

    public Long getRequestID() {
        return (Long) get("request_id");
    }

    public void setRequestID(Long requestID) {
        setEntry("request_id", requestID);
    }

    public String getRequestName() {
        return (String) get("request_name");
    }

    public void setRequestName(String requestName) {
        setEntry("request_name", requestName);
    }

    public String getApplicationName() {
        return (String) get("applicationName");
    }

    public void setApplicationName(String applicationName) {
        setEntry("applicationName", applicationName);
    }

    /** The category of the transaction, e.g. "add", "update" or "view". */
    public String getTransactionCategory() {
        return (String) get("transactionCategory");
    }

    public void setTransactionCategory(String transactionCategory) {
        setEntry("transactionCategory", transactionCategory);
    }

    /** A non-blank as-of date makes inquiries read history. */
    public void setInquireAsOfDate(String inquireAsOfDate) {
        setEntry("inquire_as_of_date", inquireAsOfDate);
    }

    public String getInquireFromDate() {
        return (String) get("inquire_from_date");
    }

    public String getInquireToDate() {
        return (String) get("inquire_to_date");
    }

    /**
     * The id of the transaction, written as LAST_UPDATE_TX_ID. It is generated on first use, so
     * every record the request writes carries the same id; null when no id can be generated.
     */
    public String getTxnId() {
        String txnId = (String) get("txnId");
        if (txnId == null) {
            try {
                Object id = DWLClassFactory.getIDFactory().generateID(this);
                if (id != null) {
                    txnId = id.toString();
                    put("txnId", txnId);
                }
            } catch (Exception e) {
                txnId = null;
            }
        }
        return txnId;
    }

    /** The time zone id the requester's dates are given in; the server's when none is given. */
    public String getDefaultTimeZone() {
        String timeZone = (String) get("requesterTimeZone");
        if (timeZone == null || timeZone.trim().length() == 0) {
            timeZone = TimeZone.getDefault().getID();
        }
        return timeZone;
    }

    public void enforceAccessToken(boolean enforce) {
        accessTokenEnforced = enforce;
    }

    public AccessTokenCollection getAccessTokenCollection() {
        return accessTokenCollection;
    }

    public void setAccessTokenCollection(AccessTokenCollection accessTokenCollection) {
        this.accessTokenCollection = accessTokenCollection;
    }

    /** @return the innermost running monitor, or null */
    public PerformanceMonitor getCurrentMonitor() {
        return monitorStack.isEmpty() ? null : (PerformanceMonitor) monitorStack.peek();
    }

    public void pushMonitorToStack(PerformanceMonitor monitor) {
        monitorStack.push(monitor);
    }

    /** @return the innermost running monitor, taken off the stack, or null when none is left */
    public PerformanceMonitor popMonitorFromStack() {
        return monitorStack.isEmpty() ? null : (PerformanceMonitor) monitorStack.pop();
    }

    /**
     * The configuration as it stood when this control first asked for it, so one request reads
     * consistent settings. Null when the configuration cannot be read.
     */
    public ConfigContext retrieveConfigContext() {
        if (configContext == null) {
            try {
                configContext = Configuration.getConfiguration().createContext();
            } catch (ManagementException e) {
                configContext = null;
            }
        }
        return configContext;
    }

    /**
     * Fills in the requester language from the requester locale (the server's locale when none
     * is given) when the request names no language.
     */
    public void resolve() throws Exception {
        String langId = getRequesterLanguage();
        if (langId != null && langId.trim().length() > 0) {
            return;
        }
        String locale = getRequesterLocale();
        if (locale == null || locale.trim().length() == 0) {
            locale = LocaleHelper.getServerLocale();
        }
        setRequesterLanguage(LocaleHelper.getLanguage(LocaleHelper.resolveLocale(locale)).toString());
    }
}
