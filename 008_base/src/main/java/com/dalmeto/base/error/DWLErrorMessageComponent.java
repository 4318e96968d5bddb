package com.dalmeto.base.error;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Builds a DWLError for a reason code and reads its message text from the error tables: ERRREASON
 * names the reason's message type, CDERRMESSAGETP holds the text of each message type per
 * language. An error whose text cannot be read keeps its codes, no text.
 */
public class DWLErrorMessageComponent implements IDWLErrorMessage {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLErrorMessageComponent.class);

    //Message keys of the com.dalmeto.base.nl.CommonServicesStrings resource bundle:
    private static final String WARN_READ_FAILED = "Warn_DWLErrorMessageComponent_ReadFailed";

    /** Language used when the control names none. */
    private static final long DEFAULT_LANGUAGE = 100L;

    /** Severity of an error whose reason is not in the error tables. */
    private static final long SEVERITY_UNKNOWN_ERROR = 9L;

    private static final String SQL_ERROR_MESSAGE =
            "SELECT M.NAME FROM ERRREASON R, CDERRMESSAGETP M "
            + "WHERE R.ERR_REASON_TP_CD = ? AND M.ERR_MESSAGE_TP_CD = R.ERR_MESSAGE_TP_CD AND M.LANG_TP_CD = ?";

    /** Data source name from setDBProperties; null reads the default data source. */
    private String dataSourceName;

    public void setDBProperties(DBProperties dbProperties) {
        dataSourceName = (dbProperties == null) ? null : dbProperties.getDataSourceName();
    }

    public DWLError getErrorMessage(String componentId, String errorType, String reasonCode,
            DWLControl control, String[] params) {
        return getErrorMessage(componentId, errorType, reasonCode, (Hashtable) control, params);
    }

    public DWLError getErrorMessage(String componentId, String errorType, String reasonCode,
            DWLControl control) {
        return getErrorMessage(componentId, errorType, reasonCode, (Hashtable) control, new String[0]);
    }

    /**
     * The language is the control's "langId" entry; the message's {0}, {1}... take the params.
     */
    public DWLError getErrorMessage(String componentId, String errorType, String reasonCode,
            Hashtable control, String[] params) {
        long langId = DEFAULT_LANGUAGE;
        Object lang = (control == null) ? null : control.get("langId");
        if (lang != null && lang.toString().trim().length() > 0) {
            langId = toLong(lang.toString());
        }
        DWLError error = getErrorMessage(toLong(reasonCode), langId);
        error.setComponentType(toLong(componentId));
        error.setErrorType(errorType);
        if (error.getErrorMessage() != null && params != null && params.length > 0) {
            error.setErrorMessage(MessageFormat.format(error.getErrorMessage(), (Object[]) params));
        }
        return error;
    }

    /**
     * An unknown reason gives an error with severity 9 and no text (the error message inquiry
     * reads severity 9 as unknown), a known one its text, whatever its severity code.
     */
    public DWLError getErrorMessage(long errorId, long langId) {
        DWLError error = new DWLError();
        error.setReasonCode(errorId);
        error.setSeverity(SEVERITY_UNKNOWN_ERROR);
        QueryConnection conn = null;
        try {
            conn = (dataSourceName == null) ? DataManager.getInstance().getQueryConnection()
                    : DataManager.getInstance().getQueryConnection(dataSourceName);
            ResultSet rs = conn.queryResults(SQL_ERROR_MESSAGE, new Object[] {Long.valueOf(errorId), Long.valueOf(langId)});
            if (rs.next()) {
                error.setErrorMessage(rs.getString(1));
                error.setSeverity(0L);
            }
        } catch (Exception e) {
            if (logger.isWarnEnabled()) {
                logger.warn(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings",
                        WARN_READ_FAILED, new Object[] {String.valueOf(errorId), e.toString()}));
            }
        } finally {
            try {
                if (conn != null) conn.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return error;
    }

    /** Codes are numeric strings; anything else counts as 0. */
    private static long toLong(String code) {
        try {
            return Long.parseLong(code.trim());
        } catch (Exception e) {
            return 0L;
        }
    }
}
