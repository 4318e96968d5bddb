package com.ibm.mdm.common.codetype.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.LocaleHelper;
import com.dalmeto.base.util.StringUtils;

/**
 * Checks of the arguments of the code type inquiries. The status forms add their errors to the
 * status; the transaction forms throw them. All errors are of the code type component (4).
 */
public class CodeTypeValidation {

    private static final String COMPONENT = "4";
    private static final String UNKNOWN_CODE_TYPE = "430";
    private static final String BLANK_LOCALE = "431";
    private static final String UNKNOWN_LOCALE = "41537";
    private static final String UNKNOWN_LANGUAGE = "13610";
    private static final String BLANK_CODE = "13609";
    private static final String INVALID_FILTER = "10202";
    private static final String INVALID_INQUIRY_LEVEL = "403";

    /** Adds an error when the code type name is blank or no known code type. */
    public static void validateCodeTypeName(String codeTypeName, DWLStatus status, DWLControl control,
            IDWLErrorMessage errHandler) {
        if (CodeTypeFactory.instantiateCodeTypeMetadata(codeTypeName == null ? null : codeTypeName.trim()) == null) {
            DWLExceptionUtils.addErrorToStatus(status, 9L, COMPONENT, "FVERR", UNKNOWN_CODE_TYPE, control,
                    new String[] {codeTypeName}, errHandler);
        }
    }

    /** @return the language given, else the requester's language, else English */
    public static String populateDefaultLanguage(String languageCode, DWLControl control) {
        if (StringUtils.isNonBlank(languageCode)) {
            return languageCode.trim();
        }
        if (control != null && StringUtils.isNonBlank(control.getRequesterLanguage())) {
            return control.getRequesterLanguage().trim();
        }
        return String.valueOf(LocaleHelper.getEnglishLangID());
    }

    /** Adds an error when the language is not an active code of the language code table. */
    public static void validateLanguageCode(String languageCode, DWLStatus status, DWLControl control,
            IDWLErrorMessage errHandler) throws DWLBaseException {
        if (!StringUtils.isNonBlank(languageCode)
                || !DWLClassFactory.getCodeTypeComponentHelper().isCodeValid("CdLangTp", null, languageCode.trim(),
                        "ACTIVE", control)) {
            DWLExceptionUtils.addErrorToStatus(status, 9L, COMPONENT, "FVERR", UNKNOWN_LANGUAGE, control,
                    new String[] {languageCode}, errHandler);
        }
    }

    /** Adds an error when the code is blank. */
    public static void validateTypeCode(String code, DWLStatus status, DWLControl control, IDWLErrorMessage errHandler) {
        if (!StringUtils.isNonBlank(code)) {
            DWLExceptionUtils.addErrorToStatus(status, 9L, COMPONENT, "FVERR", BLANK_CODE, control, errHandler);
        }
    }

    /** Adds an error when the filter is given and is not ACTIVE, INACTIVE or ALL. */
    public static void dwlValidateFilter(String filter, DWLStatus status, DWLControl control, String[] params,
            IDWLErrorMessage errHandler) {
        if (StringUtils.isNonBlank(filter) && !"ACTIVE".equalsIgnoreCase(filter.trim())
                && !"INACTIVE".equalsIgnoreCase(filter.trim()) && !"ALL".equalsIgnoreCase(filter.trim())) {
            DWLExceptionUtils.addErrorToStatus(status, 9L, COMPONENT, "FVERR", INVALID_FILTER, control,
                    params != null ? params : new String[] {filter}, errHandler);
        }
    }

    /** @return true when the locale is one of the known locales */
    public static boolean isLocaleExist(String locale) {
        try {
            LocaleHelper.getLanguage(locale);
            return true;
        } catch (DWLDataInvalidException e) {
            return false;
        }
    }

    public static void validateCodeType(DWLTransaction transaction, String codeTypeName, IDWLErrorMessage errHandler)
            throws DWLBaseException {
        DWLStatus status = new DWLStatus();
        validateCodeTypeName(codeTypeName, status, transaction.getTxnControl(), errHandler);
        throwIfErrors(status);
    }

    public static void validateLanguage(DWLTransaction transaction, String languageCode, IDWLErrorMessage errHandler)
            throws DWLBaseException {
        DWLStatus status = new DWLStatus();
        validateLanguageCode(languageCode, status, transaction.getTxnControl(), errHandler);
        throwIfErrors(status);
    }

    public static void validateCode(DWLTransaction transaction, String code, IDWLErrorMessage errHandler)
            throws DWLBaseException {
        DWLStatus status = new DWLStatus();
        validateTypeCode(code, status, transaction.getTxnControl(), errHandler);
        throwIfErrors(status);
    }

    /** Throws when the locale is blank or unknown. */
    public static void validateLocale(DWLTransaction transaction, String locale, IDWLErrorMessage errHandler)
            throws DWLBaseException {
        DWLStatus status = new DWLStatus();
        if (!StringUtils.isNonBlank(locale)) {
            DWLExceptionUtils.addErrorToStatus(status, 9L, COMPONENT, "READERR", BLANK_LOCALE,
                    transaction.getTxnControl(), errHandler);
        } else if (!isLocaleExist(locale)) {
            DWLExceptionUtils.addErrorToStatus(status, 9L, COMPONENT, "READERR", UNKNOWN_LOCALE,
                    transaction.getTxnControl(), new String[] {locale}, errHandler);
        }
        throwIfErrors(status);
    }

    /** Throws when the inquiry level is given and is not 0 or 1. */
    public static void validateInquiryLevel(DWLTransaction transaction, String inquiryLevel,
            IDWLErrorMessage errHandler) throws DWLBaseException {
        DWLStatus status = new DWLStatus();
        if (StringUtils.isNonBlank(inquiryLevel) && !"0".equals(inquiryLevel.trim()) && !"1".equals(inquiryLevel.trim())) {
            DWLExceptionUtils.addErrorToStatus(status, 9L, COMPONENT, "FVERR", INVALID_INQUIRY_LEVEL,
                    transaction.getTxnControl(), new String[] {inquiryLevel}, errHandler);
        }
        throwIfErrors(status);
    }

    private static void throwIfErrors(DWLStatus status) throws DWLBaseException {
        if (status.getDwlErrorGroup().size() > 0) {
            DWLBaseException ex = new DWLDataInvalidException();
            ex.setStatus(status);
            throw ex;
        }
    }
}
