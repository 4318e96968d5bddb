package com.ibm.mdm.admin.codetype.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponentHelper;
import com.ibm.mdm.common.codetype.component.CodeTypeComponentHelperImpl2;
import com.ibm.mdm.common.codetype.component.CodeTypeFactory;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeEObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBaseBObj;
import com.ibm.mdm.common.codetype.obj.NLSCodeTypeAdminBObj;

import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

/**
 * Admin helper for code tables. It reads through the code type accessor with the cache turned off,
 * and it clears cache entries after each add or update.
 */
public class CodeTypeAdminComponentHelperImpl extends CodeTypeComponentHelperImpl2 implements CodeTypeAdminComponentHelper {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	"(c) Copyright IBM Corp. 2007, 2014\n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";

    private static final String SET_PREFIX = "set";

    /**
     * Creates this instance.
     *
     */
    public CodeTypeAdminComponentHelperImpl() {
        super(false); // should not use cache
    }

    /**
     * Get the CodeType object by its code and primary key from the cache.
     *
     * @param codeTypeName The name of the code table.
     * @param languageCode The search language code for the NLS table.
     * @param code The search code.
     * @param control The DWLControl object used to obtain the user session.
     * @return One instance of attributes on the codetype table. The qualifier is a pair
     *         of field name and value.
     * @exception DWLBaseException Thrown if an unexpected error occurs.
     */
    protected CodeTypeBObj getCodeTypeByCodeFromCache(String codeTypeName, String languageCode, String code, DWLControl control)
        throws DWLBaseException {
        // Uses the superclass five-argument lookup with "ALL" rather than the accessor query in
        // this class.
        return super.getCodeTypeByCode(codeTypeName, languageCode, code, "ALL", control);
    }

    /**
     * Find the CodeType object by its codetype name and its primary key.
     *
     * @param codeTypeName The name of the code table.
     * @param languageCode The search language code for the NLS table.
     * @param code The search code.
     * @param control The DWLControl object used to obtain the user session.
     * @return One instance of attributes on the codetype table. The qualifier is a pair
     *         of field name and value.
     * @exception DWLBaseException Thrown if an unexpected error occurs.
     */
    @Override
    public CodeTypeBObj getCodeTypeByCode(String codeTypeName, String languageCode, String code, DWLControl control)
        throws DWLBaseException {

        CodeTypeBObj result = null;

        // A null or blank code skips the query, so the result stays null and the read error below
        // is always raised.
        if (code != null && !"".equals(code.trim())) {

            // The language table itself is never filtered by language. The name check ignores
            // case, and codeTypeName must be non-null.
            if (codeTypeName.equalsIgnoreCase("cdlangtp")) {
                languageCode = null;
            }
            else {
                languageCode = resolveDefaultLanguageCode(languageCode, control);
            }

            CodeTypeEObj objectToQuery = provideCondition(codeTypeName, languageCode, code, null);
            result = getCodeTypeAccessor().getCodeTypeRecord(objectToQuery, control);
        }

        // A missing row raises READERR with the code type name as its only error parameter.
        if (result == null) {
            String[] errParams = { codeTypeName };
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), new DWLStatus(),
                9L, "4",
                "READERR", "2", control, errParams, errHandler);
        }
        else {
            // Foreign key values are filled in only for a found record.
            populateForeignKeyCodeTypeValues(result, control);
        }
        return result;
    }

    /**
     * Find the CodeType object from the database by its codetype name and its value.
     *
     * @param codeTypeName The name of the code table.
     * @param languageCode The search language code for the NLS table.
     * @param value The search value.
     * @param control The DWLControl object used to obtain the user session.
     * @return One instance of attributes on the codetype table. The qualifier is a pair
     *         of field name and value.
     * @exception DWLBaseException Thrown if an unexpected error occurs.
     */
    @Override
    public CodeTypeBObj getCodeTypeByValue(String codeTypeName, String languageCode, String value, DWLControl control)
        throws DWLBaseException {

        CodeTypeBObj result = null;

        // Same rules as getCodeTypeByCode. Here the error is FVERR, with no parameters, reported
        // through the factory's error handler instead of the errHandler field.
        if (value != null && !"".equals(value.trim())) {

            if (codeTypeName.equalsIgnoreCase("cdlangtp")) {
                languageCode = null;
            }
            else {
                languageCode = resolveDefaultLanguageCode(languageCode, control);
            }

            CodeTypeEObj objectToQuery = provideCondition(codeTypeName, languageCode, null, value);
            result = getCodeTypeAccessor().getCodeTypeRecord(objectToQuery, control);
        }

        if (result == null) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), new DWLStatus(),
                9L, "4",
                "FVERR", "2", control, DWLClassFactory.getErrorHandler());
        }
        else {
            populateForeignKeyCodeTypeValues(result, control);
        }
        return result;
    }


    /**
     * Get all the CodeTypes.
     *
     * @param codeTypeName The name of the code table.
     * @param languageCode The search language code for the NLS table.
     * @param filter The filter applied to the search.
     * @param control The DWLControl object used to obtain the user session.
     * @return List A list of all CodeType objects.
     * @exception DWLBaseException Thrown if an unexpected error occurs
     */
    @Override
    public List<CodeTypeBObj> getAllCodeTypes(String codeTypeName, String languageCode, String filter,
        DWLControl control) throws DWLBaseException {

        // codeTypeName must be non-null. The cdlangtp check ignores case.
        if (codeTypeName.equalsIgnoreCase("cdlangtp")) {
            languageCode = null;
        }
        else {
            languageCode = resolveDefaultLanguageCode(languageCode, control);
        }

        CodeTypeEObj objectToQuery = provideCondition(codeTypeName, languageCode, null, null);
        List<CodeTypeBObj> resVec = getCodeTypeAccessor().getCodeTypeRecords(objectToQuery, filter, control);


        // A null or empty list is returned as it is; no read error is raised when there are no
        // rows.
        if (resVec != null && resVec.size() > 0) {
        	populateForeignKeyCodeTypeValues(resVec, control);
        }

        return resVec;
    }
    
    /**
     * Get all the CodeTypes.
     *
     * @param codeTypeName The name of the code table.
     * @param filter The filter applied to the search.
     * @param control The DWLControl object used to obtain the user session.
     * @return List A list of all CodeType objects.
     * @exception DWLBaseException Thrown if an unexpected error occurs
     */
    @Override
    public List<CodeTypeBObj> getAllCodeTypes(String codeTypeName,String filter, DWLControl control) throws DWLBaseException {

        // No language is passed, so for NLS tables this returns rows in every language.
        CodeTypeEObj objectToQuery = provideCondition(codeTypeName,null, null, null);
        List<CodeTypeBObj> resVec = getCodeTypeAccessor().getCodeTypeRecords(objectToQuery,filter,control);

        if (resVec != null && resVec.size() > 0) {
        	populateForeignKeyCodeTypeValues(resVec, control);
        }

        return resVec;
    }
    /**
     * Add the CodeType bobj to database.
     * @param codeType The CodeType bobj to be added.
     * @return CodeType bobj
     * @exception DWLBaseException Thrown if an unexpected error occurs
     */
    @Override
    public CodeTypeAdminBObj addCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException {

        // The audit fields are set before the insert so the stored row carries them. The cache is
        // cleared only after the insert returns; if the accessor throws, the cache is left
        // untouched.
        setLastUpdateDate(codeType);
        setLastUpdateUser(codeType);
        getCodeTypeAccessor().addCodeType(codeType);

        populateForeignKeyCodeTypeValues(codeType, codeType.getControl());

        // Errors raised while clearing the cache are swallowed inside invalidateCache, so the add
        // still returns normally.
        invalidateCache(codeType);

        return codeType;
    }

    /**
     * Updates the CodeType bobj to database.
     * @param codeType The CodeType bobj to be updated.
     * @return CodeType bobj
     * @exception DWLBaseException Thrown if an unexpected error occurs
     */
    @Override
    public CodeTypeAdminBObj updateCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException {

        // Same order as addCodeType: audit fields, database write, foreign key values, then cache
        // invalidation.
        setLastUpdateDate(codeType);
        setLastUpdateUser(codeType);
        getCodeTypeAccessor().updateCodeType(codeType);
        populateForeignKeyCodeTypeValues(codeType, codeType.getControl());

        invalidateCache(codeType);

        return codeType;
    }

    /**
     * Get the last update user (if exists) and sets it to CodeTypeAdminBObj.
     *
     * @param codeType The CodeType object.
     * @throws DWLBaseException
     */
    private void setLastUpdateUser(CodeTypeAdminBObj codeType) throws DWLBaseException {

        CodeTypeMetadataBaseBObj metadata = codeType.getCodeTypeEObj().getCodeTypeMetadataBaseBObj();

        // 80 designates the last update user column
        if (metadata.getColumnNameByDesignation(80) != null) {
            String lastUpdateUser = codeType.getlast_update_user();
            // A value the caller has already supplied is kept; only a blank user is replaced by
            // the requester name from the control.
            if (!StringUtils.isNonBlank(lastUpdateUser)) {
                codeType.setlast_update_user(codeType.getControl().getRequesterName());
            }
        }
    }

    /**
     * Get the last update date (if exists) and sets it to CodeTypeAdminBObj.
     *
     * @param codeType The CodeType object.
     * @throws DWLBaseException
     */
    private void setLastUpdateDate(CodeTypeAdminBObj codeType) throws DWLBaseException {

        CodeTypeMetadataBaseBObj metadata = codeType.getCodeTypeEObj().getCodeTypeMetadataBaseBObj();
        String lastUptDateColumn = null;
        try {
            // 70 designates the last update date column
            lastUptDateColumn = metadata.getColumnNameByDesignation(70);
        }
        // this error occurs when the designation value does not exist in the metadata.
        catch (UnsupportedOperationException e) {
            // A missing designation is treated as no column, so the date is left unset.
            lastUptDateColumn = null;
        }

        try {
            if (lastUptDateColumn != null) {
                // Unlike the user, the date is always overwritten with the current system time.
                // Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss[.f...] form, or it throws
                // IllegalArgumentException; that exception is wrapped below as DWLBaseException.
                Timestamp ts = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				codeType.setlast_update_dt(ts.toString());
            }
        }
        catch (Exception e) {
            DWLExceptionUtils.log(e);
            throw new DWLBaseException(e);
        }
    }

    /**
     * Builds a query template for the named table. Only a non-blank code, a non-blank language on
     * NLS tables and a non-blank value become conditions. With all three null the query is
     * unfiltered. Any failure, including a factory object that is not a CodeTypeAdminBObj, is
     * rethrown as DWLBaseException.
     */
    private CodeTypeEObj provideCondition(String codeTypeName, String languageCode, String code, String value)
        throws DWLBaseException {

        try {

            CodeTypeEObj objectToQuery = null;
            CodeTypeMetadataBaseBObj metadata = null;

            CodeTypeAdminBObj bObj = (CodeTypeAdminBObj) CodeTypeFactory.instantiateCodeTypeBObj(codeTypeName);
            objectToQuery = bObj.getCodeTypeEObj();
            metadata = objectToQuery.getCodeTypeMetadataBaseBObj();

            if (code != null && !"".equals(code.trim())) {
                objectToQuery.setColumnValue(metadata.getCodeColumnName(), code);
            }

            // The language is ignored for non-NLS tables, even when one is given.
            if (metadata.isNLS() && StringUtils.isNonBlank(languageCode)) {
                objectToQuery.setColumnValue(metadata.getLanguageColumnName(), languageCode);
            }

            // assumes one column for description or value.
            if (value != null && !"".equals(value.trim()) && metadata.getValueColumnNames().length > 0) {
                // Only the first value column is matched; further value columns are never used as
                // conditions.
                objectToQuery.setColumnValue(metadata.getValueColumnNames()[0], value);
            }

            return objectToQuery;
        }
        catch (Exception e) {
            DWLExceptionUtils.log(e);
            throw new DWLBaseException(e);
        }
    }

  // invalidate cache after added or updated.
    protected void invalidateCache(CodeTypeAdminBObj codeType) {

        try {
            // The cache entry is keyed by the code type name read from the object's metadata.
            String codeTypeName = codeType.getCodeTypeEObj().getCodeTypeMetadataBaseBObj().getCodeTypeName();
            cacheManager.invalidateCache(getCodeTypeCacheKey(codeTypeName));
            // A change to the language table clears the whole cache, not only its own key. The
            // name comparison ignores case.
            if("CdLangTp".equalsIgnoreCase(codeTypeName)) {
        	cacheManager.invalidateAllCache();
            }
        }
        catch (Exception e) {
            // failures while invalidating the cache are ignored
        }
    }

    /**
     *
     * @param category
     *            The code category.
     * @param control
     *            The DWLControl object used to obtain the user session.
     * @return The a List of all the code type metadata.
     * @param inquiryLevel : '1' for Inquire Level Two and other value for Inquire Level One
     * @throws DWLBaseException if an unexpected error occurs
     *
     */
    @Override
    public List<CodeTypeMetadataBObj> getAllCodeTypeMetadata(String category,String inquiryLevel,DWLControl control)
            throws DWLBaseException {
        String[] codeTypeNames = getAllCodeTypeNames();
        // The results follow the order returned by getAllCodeTypeNames.
        List<CodeTypeMetadataBObj> resVec = new Vector<CodeTypeMetadataBObj>();

        CodeTypeMetadataBaseBObj metadata = null;
        for (int idx = 0; idx < codeTypeNames.length; idx++) {
            metadata = CodeTypeFactory.instantiateCodeTypeMetadata(codeTypeNames[idx]);

            // A null or blank category returns every code type. Otherwise the category must match
            // exactly, including case.
            if (!StringUtils.isNonBlank(category) || category.equals(metadata.getCategory())) {
                CodeTypeMetadataBObj cloneMetadata = new CodeTypeMetadataBObj(metadata);
                resVec.add(cloneMetadata);
                // Only an inquiry level of exactly "1" keeps the column metadata. Null or any
                // other value clears it from the returned object.
                if(!"1".equals(inquiryLevel))
                cloneMetadata.getItemsCodeTypeColumnMetadataBObj().clear(); // clear the column metadata
            }
        }
        return resVec;
    }

    /**
     * Returns the code type metadata of the given code type name.
     *
     * @param codeTypeName
     *            The code type name.
     * @param control
     *            The DWLControl object used to obtain the user session.
     * @return The code type metadata of the given code type name.
     * @exception Throw
     *                DWLBaseException if an unexpected error occurs
     */
    @Override
    public CodeTypeMetadataBObj getCodeTypeMetadata(String codeTypeName, DWLControl control)
            throws DWLBaseException {
        CodeTypeMetadataBaseBObj codeTypeMetaData = CodeTypeFactory.instantiateCodeTypeMetadata(codeTypeName);
        // An unknown code type name gives null metadata, which is reported as FVERR.
        if (codeTypeMetaData == null) {
            DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), new DWLStatus(),
                9L, "4",
                "FVERR", "430", control, errHandler);
        }

        return new CodeTypeMetadataBObj(codeTypeMetaData); // wrap to a client wrapper.
    }

    private String retrieveCatValue(CodeTypeBObj codeTypeAdminBObj,String languageCode, List<CodeTypeBObj> lstAllForeignKeyCodeTypes) {

        String returnedCatValue = null;
        boolean isSelectedCodeTypeNLS = true;
        boolean isCategoryNLS = true;

        for (CodeTypeBObj codeTypeBObj : lstAllForeignKeyCodeTypes) {
            if( codeTypeAdminBObj instanceof NLSCodeTypeAdminBObj) {
                isSelectedCodeTypeNLS = true;
            }else {
                isSelectedCodeTypeNLS = false;
            }
            if(codeTypeBObj instanceof NLSCodeTypeAdminBObj) {
                isCategoryNLS = true;
            }else {
                isCategoryNLS = false;
            }
            if(isSelectedCodeTypeNLS  ){
                if(isCategoryNLS){
                    /* If the Selected Code type is NLS and the category is also NLS then check with the Language Type*/
                    if(codeTypeBObj.gettp_cd().equals(codeTypeAdminBObj.getcategory_tp_cd()) && ((NLSCodeTypeAdminBObj) codeTypeAdminBObj).getlang_tp_cd().equals(
                            ((NLSCodeTypeAdminBObj)codeTypeBObj).getlang_tp_cd())) {
                        returnedCatValue = codeTypeBObj.getvalue();
                        break;
                    }
                }
                else if(codeTypeBObj.gettp_cd().equals(codeTypeAdminBObj.getcategory_tp_cd()) ){
                    returnedCatValue = codeTypeBObj.getvalue();
                    break;
                }
            }
            else {
                 // NonNLS
                if(isCategoryNLS){
                    /* If the Selected Code type is non NLS and the category is NLS then check with the passed language code*/
                    if(codeTypeBObj.gettp_cd().equals(codeTypeAdminBObj.getcategory_tp_cd()) && ((NLSCodeTypeAdminBObj)codeTypeBObj).getlang_tp_cd().equals(
                        languageCode)) {
                        returnedCatValue = codeTypeBObj.getvalue();
                        break;
                    }
                }
                else if(codeTypeBObj.gettp_cd().equals(codeTypeAdminBObj.getcategory_tp_cd())){
                    returnedCatValue = codeTypeBObj.getvalue();
                    break;
                }
            }
        }
        return returnedCatValue;
    }

	
}
