package com.dalmeto.base;

import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.error.DWLError;

import java.util.Hashtable;

/**
 * Looks up the error for a component, error type and reason code, with its message in the
 * requester's language, the message parameters filled in from params.
 */
public interface IDWLErrorMessage {

    public DWLError getErrorMessage(String componentId, String errorType, String reasonCode,
            DWLControl control, String[] params);

    public DWLError getErrorMessage(String componentId, String errorType, String reasonCode,
            DWLControl control);

    /**
     * @param control a table holding the language id under "langId"
     */
    public DWLError getErrorMessage(String componentId, String errorType, String reasonCode,
            Hashtable control, String[] params);

    /**
     * Looks an error up by its id, with its message in the given language.
     */
    public DWLError getErrorMessage(long errorId, long langId);

    /**
     * Sets the database the error tables are read from.
     */
    public void setDBProperties(DBProperties dbProperties);
}
