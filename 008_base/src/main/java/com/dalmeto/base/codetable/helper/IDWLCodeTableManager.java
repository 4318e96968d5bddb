package com.dalmeto.base.codetable.helper;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;

/**
 * Adds, updates and reads the rows of code tables; each response holds the row(s) or the errors.
 */
public interface IDWLCodeTableManager {

    public DWLResponse addCodeType(DWLEObjCodeTableCommon codeTableRecord);

    public DWLResponse updateCodeType(DWLEObjCodeTableCommon codeTableRecord);

    public DWLResponse getAllCodeTypes(String codeTableName, DWLControl control);

    public DWLResponse getAllCodeTypesByLangId(String codeTableName, String langId, DWLControl control);

    public DWLResponse getAllCodeTypesByLocale(String codeTableName, String locale, DWLControl control);

    public DWLResponse getCodeType(String codeTableName, String tp_cd, String lang_id, DWLControl control);

    /** Reads the code table again, not from the cache, and returns its rows. */
    public DWLResponse reloadAllCodeTypes(String codeTableName, DWLControl control);
}
