/*
 * Answers code table lookups by asking the code type component helper and turning each returned
 * row into a DWLEObjCodeTableCommon or its per-table subclass. Each lookup tries the given
 * language first. When nothing is found and a different request language is given, it repeats the
 * query in that language. toEObj builds the object by class name and copies the standard columns,
 * then hands the remaining columns to setColumn, which finds setters by name and converts values
 * to Long or Timestamp as needed.
 */
package com.dalmeto.base.codetable.helper;

import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeEObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBaseBObj;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

/**
 * Code table lookups of the business services, as DWLEObjCd* rows. Reads through the code type
 * helper (and so its cache); the row class is com.dalmeto.base.codetable.DWLEObj followed by the
 * code type name, or DWLEObjCodeTableCommon where there is none.
 */
public class DWLCodeTableHelper implements IDWLCodeTableHelper {

    /**
     * Prefix joined to the code type name to find the row class; for example, CdRoleTp gives
     * com.dalmeto.base.codetable.DWLEObjCdRoleTp.
     */
    private static final String EOBJ_PREFIX = "com.dalmeto.base.codetable.DWLEObj";

    private CodeTypeComponentHelper codeTypeHelper = DWLClassFactory.getCodeTypeComponentHelper();

    public DWLEObjCodeTableCommon getCodeTableRecord(Long code, String codeTableName, Long langId, Long requestLangId)
            throws DWLBaseException {
        if (code == null) {
            return null;
        }
        // The ALL filter takes the row whatever its status. With code 5, langId 200 and
        // requestLangId 100, a miss in 200 leads to a second query in 100; when both ids are
        // equal, no second query is made.
        CodeTypeBObj row = codeTypeHelper.getCodeTypeByCode(codeTableName, toString(langId), code.toString(), "ALL", null);
        if (row == null && requestLangId != null && !requestLangId.equals(langId)) {
            row = codeTypeHelper.getCodeTypeByCode(codeTableName, requestLangId.toString(), code.toString(), "ALL", null);
        }
        return toEObj(row);
    }

    public DWLEObjCodeTableCommon getCodeTableRecord(String name, String codeTableName, Long langId,
            Long requestLangId) throws DWLBaseException {
        CodeTypeBObj row = codeTypeHelper.getCodeTypeByValue(codeTableName, toString(langId), name, null);
        if (row == null && requestLangId != null && !requestLangId.equals(langId)) {
            row = codeTypeHelper.getCodeTypeByValue(codeTableName, requestLangId.toString(), name, null);
        }
        return toEObj(row);
    }

    public Vector getAllCodeTableRecords(String codeTableName, Long langId, Long requestLangId)
            throws DWLBaseException {
        List<CodeTypeBObj> rows = codeTypeHelper.getAllCodeTypes(codeTableName, toString(langId), "ALL", null);
        // Fallback happens only when the first language yields no rows at all, never row by row,
        // so a partly translated table returns only langId's rows.
        if (rows.isEmpty() && requestLangId != null && !requestLangId.equals(langId)) {
            rows = codeTypeHelper.getAllCodeTypes(codeTableName, requestLangId.toString(), "ALL", null);
        }
        Vector result = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            result.add(toEObj(rows.get(i)));
        }
        return result;
    }

    public boolean isValidCode(Long code, String codeTableName, Long langId) throws DWLBaseException {
        // A null code is invalid without any query; otherwise only rows the helper accepts under
        // the ACTIVE filter count, and no fallback language is tried.
        return code != null && codeTypeHelper.isCodeValid(codeTableName, toString(langId), code.toString(), "ACTIVE", null);
    }

    public boolean isMatchingCodeIDandName(Long code, String name, String codeTableName, Long langId,
            Long requestLangId) throws DWLBaseException {
        DWLEObjCodeTableCommon row = getCodeTableRecord(code, codeTableName, langId, requestLangId);
        return row != null && row.getname() != null && row.getname().equals(name);
    }

    private static String toString(Long langId) {
        return langId == null ? null : langId.toString();
    }

    /**
     * Copies the row into a new DWLEObjCd* object: the designated columns into the common fields,
     * any other column into the setter named after it (set + lower case column name).
     */
    private DWLEObjCodeTableCommon toEObj(CodeTypeBObj row) throws DWLBaseException {
        if (row == null) {
            return null;
        }
        CodeTypeEObj values = row.getCodeTypeEObj();
        CodeTypeMetadataBaseBObj metadata = values.getCodeTypeMetadataBaseBObj();
        try {
            DWLEObjCodeTableCommon eObj;
            try {
                // Reflection picks the per-table subclass by name; when no such class exists, the
                // plain common class is used, so tables without their own class still load.
                eObj = (DWLEObjCodeTableCommon) Class.forName(EOBJ_PREFIX + metadata.getCodeTypeName())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                eObj = new DWLEObjCodeTableCommon();
            }
            eObj.setCodeTableName(metadata.getCodeTypeName());
            eObj.settp_cd(toLong(row.gettp_cd()));
            eObj.setname(row.getvalue());
            eObj.setdescription(row.getdescription());
            eObj.setexpiry_dt(toTimestamp(row.getexpiry_dt()));
            eObj.setlast_update_dt(toTimestamp(row.getlast_update_dt()));
            if (metadata.isNLS()) {
                eObj.setlang_tp_cd(toLong(values.getColumnValue(metadata.getLanguageColumnName())));
            }
            String[] columns = metadata.getColumnNames();
            for (int i = 0; i < columns.length; i++) {
                // Only columns designated OTHER go through setColumn, since the standard ones were
                // set above. For example, a column ROLE_CAT_CD so designated becomes role_cat_cd
                // and reaches setrole_cat_cd.
                if (metadata.getDesignation(columns[i]) == CodeTypeMetadataBaseBObj.DESIGNATION_OTHER) {
                    setColumn(eObj, columns[i].toLowerCase(), values.getColumnValue(columns[i]));
                }
            }
            return eObj;
        } catch (Exception e) {
            DWLExceptionUtils.log(e);
            throw new DWLBaseException(e);
        }
    }

    private static void setColumn(Object eObj, String field, String value) throws Exception {
        // Every public one-parameter method named set plus the field is invoked, so overloads all
        // receive the value, and a column with no such setter is skipped. Long and Timestamp
        // parameters get converted values; any other type gets the string as it is.
        Method[] methods = eObj.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals("set" + field) && methods[i].getParameterTypes().length == 1) {
                Class type = methods[i].getParameterTypes()[0];
                Object converted = value == null ? null
                        : Long.class.equals(type) ? (Object) toLong(value)
                        : Timestamp.class.equals(type) ? (Object) toTimestamp(value) : value;
                methods[i].invoke(eObj, new Object[] {converted});
            }
        }
    }

    private static Long toLong(String value) {
        // Trims before parsing, so " 12 " yields 12; text that is not a number throws
        // NumberFormatException.
        return value == null ? null : Long.valueOf(value.trim());
    }

    private static Timestamp toTimestamp(String value) {
        // Timestamp.valueOf needs the JDBC form yyyy-mm-dd hh:mm:ss[.f...], the same form
        // Timestamp.toString produces when the manager writes the row.
        return value == null ? null : Timestamp.valueOf(value);
    }
}
