package com.dalmeto.base.codetable.helper;

import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * Reads rows of code tables by code or name in a language. Where the row is not found in langId,
 * it is looked for in requestLangId (when given).
 */
public interface IDWLCodeTableHelper {

    /** @return the row of the code, or null */
    public DWLEObjCodeTableCommon getCodeTableRecord(Long code, String codeTableName, Long langId, Long requestLangId)
        throws DWLBaseException;

    /** @return the row with the name, or null */
    public DWLEObjCodeTableCommon getCodeTableRecord(String name, String codeTableName, Long langId,
        Long requestLangId) throws DWLBaseException;

    /** @return the rows of the code table in the language (else the request language) */
    public Vector getAllCodeTableRecords(String codeTableName, Long langId, Long requestLangId)
        throws DWLBaseException;

    /** @return true when the code is in the code table in the language and has not expired */
    public boolean isValidCode(Long code, String codeTableName, Long langId) throws DWLBaseException;

    /** @return true when the row of the code has the name */
    public boolean isMatchingCodeIDandName(Long code, String name, String codeTableName, Long langId,
        Long requestLangId) throws DWLBaseException;
}
