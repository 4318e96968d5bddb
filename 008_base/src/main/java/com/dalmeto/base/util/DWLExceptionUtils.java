package com.dalmeto.base.util;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;

/**
 * Reports failures the framework's way: an error built by the error handler from component type,
 * error type and reason code (with message parameters and detail) is added to a DWLStatus whose
 * value becomes the given severity; that status then goes onto a thrown exception or a response.
 */
public class DWLExceptionUtils {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLExceptionUtils.class);

    /** Retries doDuplicatedKeyRetry grants for one control before it gives up. */
    private static final int MAX_DUPLICATE_KEY_RETRIES = 3;

    /** The control of the last retry on this thread and the retries granted for it. */
    private static final ThreadLocal duplicateKeyRetries = new ThreadLocal();

    /**
     * Logs the exception with its stack trace, and for a DWLBaseException the errors of its status.
     */
    public static void log(Throwable t) {
        if (!logger.isErrorEnabled()) {
            return;
        }
        logger.error(t);
        if (t instanceof DWLBaseException && ((DWLBaseException) t).getStatus() != null) {
            DWLStatus status = ((DWLBaseException) t).getStatus();
            for (int i = 0; i < status.getDwlErrorGroup().size(); i++) {
                logger.error(status.getDwlErrorGroup().elementAt(i));
            }
        }
    }

    /**
     * Whether an add that hit a duplicate key should run again with a newly generated key: never when
     * the caller supplied the key, and at most MAX_DUPLICATE_KEY_RETRIES times for one control.
     */
    public static boolean doDuplicatedKeyRetry(String suppliedId, DWLControl control) {
        if (suppliedId != null && suppliedId.trim().length() > 0) {
            return false;
        }
        Object[] last = (Object[]) duplicateKeyRetries.get();
        int count = (last != null && last[0] == control) ? ((Integer) last[1]).intValue() : 0;
        if (count >= MAX_DUPLICATE_KEY_RETRIES) {
            duplicateKeyRetries.remove();
            return false;
        }
        duplicateKeyRetries.set(new Object[] {control, Integer.valueOf(count + 1)});
        return true;
    }

    public static void throwDWLBaseException(DWLBaseException ex, DWLStatus status, long severity,
            String componentType, String errorType, String reasonCode, DWLControl control,
            IDWLErrorMessage errHandler) throws DWLBaseException {
        throwDWLBaseException(null, ex, status, severity, componentType, errorType, reasonCode, control,
                null, null, errHandler);
    }

    /**
     * Without an error handler from the caller, the one of DWLClassFactory is used.
     */
    public static void throwDWLBaseException(Throwable cause, DWLBaseException ex, DWLStatus status,
            long severity, String componentType, String errorType, String reasonCode, DWLControl control)
            throws DWLBaseException {
        throwDWLBaseException(cause, ex, status, severity, componentType, errorType, reasonCode, control,
                null, null, DWLClassFactory.getErrorHandler());
    }

    public static void throwDWLBaseException(Throwable cause, DWLBaseException ex, DWLStatus status,
            long severity, String componentType, String errorType, String reasonCode, DWLControl control,
            IDWLErrorMessage errHandler) throws DWLBaseException {
        throwDWLBaseException(cause, ex, status, severity, componentType, errorType, reasonCode, control,
                null, null, errHandler);
    }

    public static void throwDWLBaseException(Throwable cause, DWLBaseException ex, DWLStatus status,
            long severity, String componentType, String errorType, String reasonCode, DWLControl control,
            String[] params, IDWLErrorMessage errHandler) throws DWLBaseException {
        throwDWLBaseException(cause, ex, status, severity, componentType, errorType, reasonCode, control,
                params, null, errHandler);
    }

    /**
     * Adds the error to the status (a new one when null), puts the status on ex and throws ex.
     */
    public static void throwDWLBaseException(Throwable cause, DWLBaseException ex, DWLStatus status,
            long severity, String componentType, String errorType, String reasonCode, DWLControl control,
            String[] params, String detail, IDWLErrorMessage errHandler) throws DWLBaseException {
        if (status == null) {
            status = new DWLStatus();
        }
        addErrorToStatus(cause, status, severity, componentType, errorType, reasonCode, control, params,
                detail, errHandler);
        if (cause != null && ex.getCause() == null) {
            ex.initCause(cause);
        }
        ex.setStatus(status);
        throw ex;
    }

    public static void throwDWLDuplicateKeyException(DWLDuplicateKeyException ex, DWLStatus status,
            long severity, String componentType, String errorType, String reasonCode, DWLControl control,
            IDWLErrorMessage errHandler) throws DWLDuplicateKeyException {
        if (status == null) {
            status = new DWLStatus();
        }
        addErrorToStatus(null, status, severity, componentType, errorType, reasonCode, control, null,
                null, errHandler);
        ex.setStatus(status);
        throw ex;
    }

    public static void addErrorToStatus(DWLStatus status, long severity, String componentType,
            String errorType, String reasonCode, DWLControl control, IDWLErrorMessage errHandler) {
        addErrorToStatus(null, status, severity, componentType, errorType, reasonCode, control, null, null,
                errHandler);
    }

    public static void addErrorToStatus(DWLStatus status, long severity, String componentType,
            String errorType, String reasonCode, DWLControl control, String[] params,
            IDWLErrorMessage errHandler) {
        addErrorToStatus(null, status, severity, componentType, errorType, reasonCode, control, params,
                null, errHandler);
    }

    public static void addErrorToStatus(DWLStatus status, long severity, String componentType,
            String errorType, String reasonCode, DWLControl control, String detail,
            IDWLErrorMessage errHandler) {
        addErrorToStatus(null, status, severity, componentType, errorType, reasonCode, control, null,
                detail, errHandler);
    }

    public static void addErrorToStatus(DWLStatus status, long severity, String componentType,
            String errorType, String reasonCode, DWLControl control, String[] params, String detail,
            IDWLErrorMessage errHandler) {
        addErrorToStatus(null, status, severity, componentType, errorType, reasonCode, control, params,
                detail, errHandler);
    }

    public static void addErrorToStatus(Throwable cause, DWLStatus status, long severity,
            String componentType, String errorType, String reasonCode, DWLControl control,
            IDWLErrorMessage errHandler) {
        addErrorToStatus(cause, status, severity, componentType, errorType, reasonCode, control, null,
                null, errHandler);
    }

    /**
     * The error handler supplies the error with its text; without a handler, or when it gives none,
     * the error keeps the codes alone. The status value becomes severity.
     */
    public static void addErrorToStatus(Throwable cause, DWLStatus status, long severity,
            String componentType, String errorType, String reasonCode, DWLControl control,
            String[] params, String detail, IDWLErrorMessage errHandler) {
        DWLError error = null;
        if (errHandler != null) {
            error = errHandler.getErrorMessage(componentType, errorType, reasonCode, control,
                    params == null ? new String[0] : params);
        }
        if (error == null) {
            error = new DWLError();
            error.setComponentType(toLong(componentType));
            error.setErrorType(errorType);
            error.setReasonCode(toLong(reasonCode));
        }
        if (cause != null) {
            error.setThrowable(cause);
        }
        if (detail != null && detail.length() > 0) {
            error.setDetail(detail);
        }
        status.addError(error);
        status.setStatus(severity);
    }

    /**
     * Puts the exception's status on the response and logs the exception with the caller's logger.
     * An exception thrown without a status gets one of severity 9 holding its message.
     */
    public static void handleDWLBaseException(DWLBaseException baseEx, DWLResponse response,
            IDWLLogger callerLogger) {
        DWLStatus status = baseEx.getStatus();
        if (status == null) {
            status = new DWLStatus();
            DWLError error = new DWLError();
            error.setErrorMessage(baseEx.getLocalizedMessage());
            error.setThrowable(baseEx);
            status.addError(error);
            status.setStatus(9L);
            baseEx.setStatus(status);
        }
        response.setStatus(status);
        logWith(callerLogger, baseEx);
    }

    /**
     * Adds the error for an unexpected exception to status, puts status on the response and logs the
     * exception with the caller's logger. No caller shows a use for the int argument (always 200).
     */
    public static void handleException(Exception ex, DWLStatus status, DWLResponse response,
            long severity, String componentType, String errorType, String reasonCode, DWLControl control,
            IDWLLogger callerLogger, int logLevel, IDWLErrorMessage errHandler) {
        if (status == null) {
            status = new DWLStatus();
        }
        addErrorToStatus(ex, status, severity, componentType, errorType, reasonCode, control, null,
                ex.getLocalizedMessage(), errHandler);
        response.setStatus(status);
        logWith(callerLogger, ex);
    }

    private static void logWith(IDWLLogger callerLogger, Throwable t) {
        if (callerLogger != null && callerLogger.isErrorEnabled()) {
            callerLogger.error(t);
        } else if (callerLogger == null) {
            log(t);
        }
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
