/*
 * Answers code type lookups by filling a template row from the code type's metadata and matching
 * it either in the database or in a cache holding the whole code type. find is the single path: it
 * sets the code, the resolved language and the values on the template. It then either passes the
 * template to the CodeTypeAccessor, or, on a cache miss, loads every row in every language with no
 * filter, stores it, and matches in memory. The public methods differ only in which parts of the
 * template they fill and how they reduce the rows to one row or a boolean.
 */
package com.ibm.mdm.common.codetype.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.LocaleHelper;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.codetype.cache.CacheClassFactory;
import com.ibm.mdm.common.codetype.cache.CacheManager;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeEObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBaseBObj;
import com.ibm.mdm.common.codetype.obj.NLSCodeTypeAdminBObj;

import java.util.List;
import java.util.Vector;

/**
 * The code type helper of the business objects. With the cache on, all rows of a code type are
 * read once and kept in the shared code type cache under the lower case code type name; with it
 * off, every lookup reads the database. Languages apply to code tables that have a language
 * column; a blank language is the requester's language, else English.
 */
public class CodeTypeComponentHelperImpl2 implements CodeTypeComponentHelper {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(CodeTypeComponentHelperImpl2.class);

    /**
     * This is the factory's single instance, so an entry put here serves every helper, and an
     * entry cleared elsewhere is reloaded on the next lookup.
     */
    protected CacheManager<CodeTypeCollection> cacheManager = CacheClassFactory.instantiateCodeTypeCacheManager();

    protected IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

    /**
     * When false, every lookup reads the database and the cache is neither read nor filled.
     */
    private boolean useCache;

    private CodeTypeAccessor codeTypeAccessor = new CodeTypeAccessor();

    public CodeTypeComponentHelperImpl2() {
        this(true);
    }

    public CodeTypeComponentHelperImpl2(boolean useCache) {
        this.useCache = useCache;
    }

    protected CodeTypeAccessor getCodeTypeAccessor() {
        return codeTypeAccessor;
    }

    /**
     * Lower-casing means names that differ only in case, such as CdLangTp and cdlangtp, share one
     * entry; anyone clearing an entry must build the key the same way.
     */
    protected String getCodeTypeCacheKey(String codeTypeName) {
        return codeTypeName.toLowerCase();
    }

    /** @return the names of all code types */
    protected String[] getAllCodeTypeNames() {
        return CodeTypeFactory.getCodeTypeNames();
    }

    /**
     * @return the language given, else the requester's language, else English
     */
    protected String resolveDefaultLanguageCode(String languageCode, DWLControl control) {
        // Example: " 200 " gives "200"; a blank language with requester language "100" gives
        // "100"; with neither, the result is English.
        if (StringUtils.isNonBlank(languageCode)) {
            return languageCode.trim();
        }
        if (control != null && StringUtils.isNonBlank(control.getRequesterLanguage())) {
            return control.getRequesterLanguage().trim();
        }
        return String.valueOf(LocaleHelper.getEnglishLangID());
    }

    public CodeTypeBObj getCodeTypeByCode(String codeTypeName, String languageCode, String code, DWLControl control)
            throws DWLBaseException {
        return getCodeTypeByCode(codeTypeName, languageCode, code, "ALL", control);
    }

    public CodeTypeBObj getCodeTypeByCode(String codeTypeName, String languageCode, String code, String filter,
            DWLControl control) throws DWLBaseException {
        // A blank code finds nothing, without touching the database or the cache.
        if (!StringUtils.isNonBlank(code)) {
            return null;
        }
        // The code is trimmed before matching, while the value in getCodeTypeByValue is matched as
        // given.
        List<CodeTypeBObj> rows = find(codeTypeName, languageCode, true, code.trim(), null, filter, control);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public CodeTypeBObj getCodeTypeByValue(String codeTypeName, String languageCode, String value, DWLControl control)
            throws DWLBaseException {
        if (!StringUtils.isNonBlank(value)) {
            return null;
        }
        // The value matches the first value column; when several rows match, the first returned
        // wins.
        List<CodeTypeBObj> rows = find(codeTypeName, languageCode, true, null, new String[] {value}, "ALL", control);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<CodeTypeBObj> getAllCodeTypes(String codeTypeName, String languageCode, String filter,
            DWLControl control) throws DWLBaseException {
        return find(codeTypeName, languageCode, true, null, null, filter, control);
    }

    public List<CodeTypeBObj> getAllCodeTypes(String codeTypeName, String filter, DWLControl control)
            throws DWLBaseException {
        // Without byLanguage no language condition is set, so tables with languages return rows in
        // every language.
        return find(codeTypeName, null, false, null, null, filter, control);
    }

    public boolean isCodeValid(String codeTypeName, String languageCode, String code, String filter,
            DWLControl control) throws DWLBaseException {
        return getCodeTypeByCode(codeTypeName, languageCode, code, filter, control) != null;
    }

    public boolean isValueValid(String codeTypeName, String languageCode, String[] values, String filter,
            DWLControl control) throws DWLBaseException {
        // Only the first value is checked for blank; the rest are matched as given, one per value
        // column.
        if (values == null || values.length == 0 || !StringUtils.isNonBlank(values[0])) {
            return false;
        }
        return !find(codeTypeName, languageCode, true, null, values, filter, control).isEmpty();
    }

    public boolean isCodeValuePairValid(String codeTypeName, String languageCode, String code, String[] values,
            String filter, DWLControl control) throws DWLBaseException {
        if (!StringUtils.isNonBlank(code) || values == null || values.length == 0) {
            return false;
        }
        return !find(codeTypeName, languageCode, true, code.trim(), values, filter, control).isEmpty();
    }

    /**
     * Fills the category value of each row whose code type names the code type of its categories,
     * in the language of the row, else the requester's.
     */
    protected void populateForeignKeyCodeTypeValues(List<CodeTypeBObj> bObjs, DWLControl control)
            throws DWLBaseException {
        for (int i = 0; i < bObjs.size(); i++) {
            populateForeignKeyCodeTypeValues(bObjs.get(i), control);
        }
    }

    protected void populateForeignKeyCodeTypeValues(CodeTypeBObj bObj, DWLControl control) throws DWLBaseException {
        // Only rows with a category code, in code types whose metadata names a category code type,
        // are looked up; other rows keep their category value.
        String categoryType = bObj.getCodeTypeEObj().getCodeTypeMetadataBaseBObj().getCategoryCodeTypeName();
        if (categoryType != null && StringUtils.isNonBlank(bObj.getcategory_tp_cd())) {
            // Only rows that carry a language are looked up in it; for the others, null falls back
            // to the requester's language, else English.
            String language = bObj instanceof NLSCodeTypeAdminBObj ? ((NLSCodeTypeAdminBObj) bObj).getlang_tp_cd() : null;
            // Expiry is ignored here, and a category that is not found sets the category value to
            // null.
            CodeTypeBObj category = getCodeTypeByCode(categoryType, language, bObj.getcategory_tp_cd(), "ALL", control);
            bObj.setcategory_value(category == null ? null : category.getvalue());
        }
    }

    /**
     * Finds the rows of the code type with the code and the values (either may be null), in the
     * language when byLanguage is set and the code table has languages, that pass the filter.
     */
    private List<CodeTypeBObj> find(String codeTypeName, String languageCode, boolean byLanguage, String code,
            String[] values, String filter, DWLControl control) throws DWLBaseException {
        CodeTypeEObj template = null;
        try {
            // An unknown code type name, or a class that cannot be created, ends as a read error.
            template = CodeTypeFactory.instantiateCodeTypeBObj(codeTypeName).getCodeTypeEObj();
        } catch (Exception e) {
            logger.error("Code type " + codeTypeName + " cannot be read: " + e);
            DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.getMessage()), new DWLStatus(), 9L,
                    "4", "READERR", "2", control, new String[] {codeTypeName}, errHandler);
        }
        CodeTypeMetadataBaseBObj metadata = template.getCodeTypeMetadataBaseBObj();
        template.setColumnValue(metadata.getCodeColumnName(), code);
        // The language code table is never narrowed by language, even when its metadata marks it
        // as having languages.
        if (byLanguage && metadata.isNLS() && !"cdlangtp".equalsIgnoreCase(codeTypeName)) {
            template.setColumnValue(metadata.getLanguageColumnName(), resolveDefaultLanguageCode(languageCode, control));
        }
        String[] valueColumns = metadata.getValueColumnNames();
        // Values fill the value columns by position. Example: with value columns NAME and DESC,
        // {"X"} sets NAME = "X", while three values make the lookup return an empty list at once.
        for (int i = 0; values != null && i < values.length; i++) {
            if (i >= valueColumns.length) {
                return new Vector<CodeTypeBObj>(); // more values than the code type has
            }
            template.setColumnValue(valueColumns[i], values[i]);
        }

        if (!useCache) {
            return codeTypeAccessor.getCodeTypeRecords(template, filter, control);
        }
        // The key comes from the metadata's name, not the caller's spelling, so every spelling
        // reaches one entry.
        String key = getCodeTypeCacheKey(metadata.getCodeTypeName());
        CodeTypeCollection collection = cacheManager.get(key);
        if (collection == null) {
            // A row with no column values makes the accessor read the whole table, and ALL keeps
            // expired rows, so the cached set serves any language, code, value and filter.
            CodeTypeEObj all = new CodeTypeEObj(metadata);
            // Two lookups that miss at the same time may both read the table; the later put
            // replaces the earlier one.
            collection = new CodeTypeCollection(new Vector(codeTypeAccessor.getCodeTypeRecords(all, "ALL", control)));
            cacheManager.put(key, collection);
        }
        // Matching and the expiry filter use the current time on each lookup, so rows that expire
        // after loading drop out of ACTIVE results without a reload.
        return collection.find(template, filter);
    }
}
