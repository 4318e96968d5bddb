/*
 * Serves add, update and read requests on code tables, always answering with a DWLResponse whose
 * status records any failure instead of throwing. A write copies the record into a code type admin
 * object and passes it to the code type accessor. It then invalidates that code type's cache, so
 * later reads through DWLCodeTableHelper see the change. Reads convert string ids to Long and
 * never pass a fallback language to the helper.
 */
package com.dalmeto.base.codetable.helper;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.LocaleHelper;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.codetype.cache.CacheClassFactory;
import com.ibm.mdm.common.codetype.component.CodeTypeAccessor;
import com.ibm.mdm.common.codetype.component.CodeTypeFactory;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeEObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBaseBObj;

import java.sql.Timestamp;

/**
 * The code table manager of the business code tables: writes rows through the code type accessor
 * (clearing the cached code type afterwards) and reads them through DWLCodeTableHelper. Errors
 * come back in the response status.
 */
public class DWLCodeTableManager implements IDWLCodeTableManager {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLCodeTableManager.class);

    private DWLCodeTableHelper helper = new DWLCodeTableHelper();

    public DWLResponse addCodeType(DWLEObjCodeTableCommon codeTableRecord) {
        return write(codeTableRecord, true);
    }

    public DWLResponse updateCodeType(DWLEObjCodeTableCommon codeTableRecord) {
        return write(codeTableRecord, false);
    }

    public DWLResponse getAllCodeTypes(String codeTableName, DWLControl control) {
        // A null control yields a null language id, so the helper gets no language at all.
        return getAllCodeTypesByLangId(codeTableName, control == null ? null : control.getRequesterLanguage(), control);
    }

    public DWLResponse getAllCodeTypesByLangId(String codeTableName, String langId, DWLControl control) {
        DWLResponse response = newResponse();
        try {
            response.setData(helper.getAllCodeTableRecords(codeTableName, toLong(langId), null));
        } catch (Exception e) {
            fail(e, response, "READERR", "2", control);
        }
        return response;
    }

    public DWLResponse getAllCodeTypesByLocale(String codeTableName, String locale, DWLControl control) {
        DWLResponse response = newResponse();
        try {
            response.setData(helper.getAllCodeTableRecords(codeTableName, LocaleHelper.getLanguage(locale), null));
        } catch (Exception e) {
            fail(e, response, "READERR", "2", control);
        }
        return response;
    }

    public DWLResponse getCodeType(String codeTableName, String tp_cd, String lang_id, DWLControl control) {
        DWLResponse response = newResponse();
        try {
            // A blank tp_cd becomes null and the helper returns null for it, so the response
            // carries neither data nor error; a tp_cd of abc fails in toLong and is reported as
            // READERR.
            response.setData(helper.getCodeTableRecord(toLong(tp_cd), codeTableName, toLong(lang_id), null));
        } catch (Exception e) {
            fail(e, response, "READERR", "2", control);
        }
        return response;
    }

    public DWLResponse reloadAllCodeTypes(String codeTableName, DWLControl control) {
        // The key is the lower-cased name, the same form of key that write invalidates.
        CacheClassFactory.instantiateCodeTypeCacheManager().invalidateCache(codeTableName.toLowerCase());
        return getAllCodeTypes(codeTableName, control);
    }

    /**
     * Copies the record into a row of its code table (stamped with the current time as its last
     * update) and inserts or updates it.
     */
    private DWLResponse write(DWLEObjCodeTableCommon record, boolean add) {
        DWLResponse response = newResponse();
        try {
            // The cast needs the instantiated code type object to be an admin object; a
            // ClassCastException falls into the generic catch.
            CodeTypeAdminBObj bObj = (CodeTypeAdminBObj) CodeTypeFactory.instantiateCodeTypeBObj(record.getCodeTableName());
            CodeTypeEObj eObj = bObj.getCodeTypeEObj();
            CodeTypeMetadataBaseBObj metadata = eObj.getCodeTypeMetadataBaseBObj();
            bObj.setControl(record.getControl());
            // This changes the caller's record, which is also the response data, so the caller
            // sees the stamped time.
            record.setlast_update_dt(new Timestamp(System.currentTimeMillis()));
            bObj.settp_cd(toString(record.gettp_cd()));
            bObj.setvalue(record.getname());
            bObj.setdescription(record.getdescription());
            // Timestamp.toString gives the form that Timestamp.valueOf in DWLCodeTableHelper
            // parses back.
            bObj.setexpiry_dt(toString(record.getexpiry_dt()));
            bObj.setlast_update_dt(toString(record.getlast_update_dt()));
            if (metadata.isNLS()) {
                eObj.setColumnValue(metadata.getLanguageColumnName(), toString(record.getlang_tp_cd()));
            }
            if (add) {
                new CodeTypeAccessor().addCodeType(bObj);
            } else {
                new CodeTypeAccessor().updateCodeType(bObj);
            }
            // Reached only after the accessor succeeds; a failed write leaves the cache untouched.
            CacheClassFactory.instantiateCodeTypeCacheManager().invalidateCache(metadata.getCodeTypeName().toLowerCase());
            response.setData(record);
        } catch (DWLBaseException e) {
            // A DWLBaseException is passed on with its own status; other exceptions become INSERR
            // or UPDERR with reason code 13600 or 13604.
            DWLExceptionUtils.handleDWLBaseException(e, response, logger);
        } catch (Exception e) {
            fail(e, response, add ? "INSERR" : "UPDERR", add ? "13600" : "13604", record.getControl());
        }
        return response;
    }

    private static DWLResponse newResponse() {
        DWLResponse response = new DWLResponse();
        response.setStatus(new DWLStatus());
        return response;
    }

    private static void fail(Exception e, DWLResponse response, String errorType, String reasonCode, DWLControl control) {
        // Every failure other than a DWLBaseException goes through this one call with the same
        // fixed arguments; only the error type, reason code and control differ.
        DWLExceptionUtils.handleException(e, response.getStatus(), response, 9L, "4", errorType, reasonCode, control,
                logger, 200, DWLClassFactory.getErrorHandler());
    }

    private static Long toLong(String value) {
        // Blank or null gives null rather than an error; "  7 " gives 7.
        return StringUtils.isNonBlank(value) ? Long.valueOf(value.trim()) : null;
    }

    private static String toString(Object value) {
        // Keeps null as null, so absent fields reach the code type row as null rather than the
        // text null.
        return value == null ? null : value.toString();
    }
}
