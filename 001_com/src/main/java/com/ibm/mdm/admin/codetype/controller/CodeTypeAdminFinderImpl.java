/*
 * Read-only finder for code types and their metadata, built on the code-type admin component. Each
 * public method builds a DWLTransactionInquiry named after itself and runs it through the
 * inherited executeTx. Most handle* methods validate their arguments into a fresh DWLStatus,
 * collecting errors instead of throwing them. Only when no error was recorded do they fetch
 * "codetype_admin_component" from DWLAdminClassFactory and call its matching operation, then add a
 * READERR to the returned status when the data is null or empty. The validate* methods read the
 * transaction's inquiry arguments by position; validateCodeTypeMetadata is named as a
 * beforePreExecuteMethod in the TxMetadata of getAllCodeTypeMetadata.
 */
package com.ibm.mdm.admin.codetype.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.LocaleHelper;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponent;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminFinder;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.common.codetype.component.CodeTypeValidation;

import java.util.List;
import java.util.Vector;

/**
 * 
 * Finder component for code type administration
 * 
 */
@Controller(errorComponentID = "4")
public class CodeTypeAdminFinderImpl extends DWLAdminCommonComponent implements CodeTypeAdminFinder {

    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This class's own error handler, set in the constructor and passed to every validation and
     * error-adding call below.
     */
    private IDWLErrorMessage errHandler;

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(CodeTypeAdminFinderImpl.class);

    /**
     * Constructor
     */
    public CodeTypeAdminFinderImpl() {
        errHandler = DWLClassFactory.getErrorHandler();
    }

    /**
     * Responsible for invoking handler method to get the metadata of a code type.
     * 
     * @param codeTypeName
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "401"	)
    public DWLResponse getCodeTypeMetadata(String codeTypeName, DWLControl control) throws DWLBaseException {

        // The code type name is the only parameter, matching handleGetCodeTypeMetadata.
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        DWLTransaction txObj = new DWLTransactionInquiry("getCodeTypeMetadata", params, control);
        return executeTx(txObj);
    }

    /**
     * @param codeTypeName
     * @param control
     * @return DWLResponse
     */
    public DWLResponse handleGetCodeTypeMetadata(String codeTypeName, DWLControl control) throws Exception {

        // The response is created before validation, so if validation records an error, this
        // response and its error-bearing status are returned without the component being called.
        DWLResponse response = createDWLResponse();
        DWLStatus status = new DWLStatus();

        response.setStatus(status);
        CodeTypeValidation.validateCodeTypeName(codeTypeName, status, control, errHandler);

        // An empty error group means every check passed; any recorded validation error skips the
        // lookup entirely.
        if (status.getDwlErrorGroup().size() == 0) {
            CodeTypeAdminComponent codeTypeAdminComp =
                            (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");
            // The local response is replaced by the component's response, so from here on the
            // local status is discarded and the not-found error goes onto the component response's
            // status.
            response = codeTypeAdminComp.getCodeTypeMetadata(codeTypeName, control);
            if (response.getData() == null) {
                DWLExceptionUtils.addErrorToStatus(	response.getStatus(), 9L,
                        "4", "READERR",
                        "403", control, errHandler	);
            }
        }
        return response;
    }

    /**
     * This method is responsible for invoking the handler call for getting all
     * code type metadata objects
     * 
     * @param category
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException
     */
    public DWLResponse getAllCodeTypeMetadata(String category, DWLControl control) throws DWLBaseException {
        // Convenience overload that fixes the inquiry level to "0".
        return getAllCodeTypeMetadata(category, "0", control);
    }

    /**
     * This method is responsible for invoking the handler method to get all the
     * code type metadata objects
     * 
     * @param category
     * @param inquiryLevel
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "402",
                    beforePreExecuteMethod = "validateCodeTypeMetadata"	)
    public DWLResponse getAllCodeTypeMetadata(String category, String inquiryLevel, DWLControl control)
                    throws DWLBaseException {

        // The annotation's validateCodeTypeMetadata reads args[1] as the inquiry level, so
        // category must stay first and inquiryLevel second in this vector.
        Vector<String> params = new Vector<String>();
        params.add(category);
        params.add(inquiryLevel);

        DWLTransaction txObj = new DWLTransactionInquiry("getAllCodeTypeMetadata", params, control);

        return executeTx(txObj);
    }

    /**
     * This method is responsible for invoking the CodeTypeAdminComponent
     * interface method to get all the list of code type metadata
     * 
     * @param category
     * @param inquiryLevel
     * @param control
     * @return DWLResponse
     * @throws Exception
     */
    public DWLResponse handleGetAllCodeTypeMetadata(String category, String inquiryLevel, DWLControl control)
    throws Exception {

        // The component is looked up by name on every call rather than being held in a field.
        CodeTypeAdminComponent codeTypeAdminComp =
                        (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");

        DWLResponse response = codeTypeAdminComp.getAllCodeTypeMetadata(category, inquiryLevel, control);

        // A null or empty list adds READERR/403 to the component's status, and the response is
        // still returned with its data.
        List resultList = (List) response.getData();
        if (resultList == null || resultList.size() == 0) {
            DWLExceptionUtils.addErrorToStatus(	response.getStatus(), 9L,
                    "4", "READERR",
                    "403", control, errHandler	);
        }

        return response;
    }

    /**
     * This method is responsible for validating transaction argument data.
     * 
     * @param transaction
     * @throws DWLBaseException
     */
    public void validateCodeTypeMetadata(DWLTransaction transaction) throws DWLBaseException {

        // The transaction's inquiry arguments are read by position; with fewer than two arguments,
        // nothing is validated.
        Object args[] = (Object[]) getInquiryArgumentType((DWLTransactionInquiry) transaction);

        if (args != null && args.length >= 2) {
            String inquiryLevel = (String) args[1];

            CodeTypeValidation.validateInquiryLevel(transaction, inquiryLevel, errHandler);
        }
    }

    /**
     * @param transaction
     * @throws DWLBaseException
     */
    public void validateCodeType(DWLTransaction transaction) throws DWLBaseException {
        // args[0] is taken as the code type name; with no arguments, this validation is skipped.
        Object args[] = (Object[]) getInquiryArgumentType((DWLTransactionInquiry) transaction);

        if (args != null && args.length >= 1) {
            String codeTypeName = (String) args[0];

            CodeTypeValidation.validateCodeType(transaction, codeTypeName, errHandler);
        }
    }

    /**
     * @param transaction
     * @throws DWLBaseException
     */
    public void validateCodeTypeAndLanguage(DWLTransaction transaction) throws DWLBaseException {
        Object args[] = (Object[]) getInquiryArgumentType((DWLTransactionInquiry) transaction);
        // Both checks run only when at least two arguments exist, so a call with one argument
        // validates neither the code type nor the language.
        if (args != null && args.length >= 2) {
            String codeTypeName = (String) args[0];
            CodeTypeValidation.validateCodeType(transaction, codeTypeName, errHandler);
            String languageCode = (String) args[1];
            // A blank language code is not validated, so blank is accepted here while a non-blank
            // value must pass validateLanguage.
            if (StringUtils.isNonBlank(languageCode)) {
                CodeTypeValidation.validateLanguage(transaction, languageCode, errHandler);
            }
        }
    }

    /**
     * @param transaction
     * @throws DWLBaseException
     */
    public void validateCodeTypeAndLocale(DWLTransaction transaction) throws DWLBaseException {
        Object args[] = (Object[]) getInquiryArgumentType((DWLTransactionInquiry) transaction);
        if (args != null && args.length >= 2) {
            String codeTypeName = (String) args[0];
            CodeTypeValidation.validateCodeType(transaction, codeTypeName, errHandler);
            String locale = (String) args[1];
            // Unlike the language variant, the locale is validated even when it is blank.
            CodeTypeValidation.validateLocale(transaction, locale, errHandler);
        }
    }

    /**
     * @param transaction
     * @throws DWLBaseException
     */
    public void validateCodeTypeLanguageAndCode(DWLTransaction transaction) throws DWLBaseException {
        // The code type and language checks run first; the arguments are then read again to
        // validate args[2] as the code, which is skipped when fewer than three arguments exist.
        validateCodeTypeAndLanguage(transaction);
        Object args[] = (Object[]) getInquiryArgumentType((DWLTransactionInquiry) transaction);
        if (args != null && args.length >= 3) {
            String code = (String) args[2];
            CodeTypeValidation.validateCode(transaction, code, errHandler);
        }
    }

    /**
     * @param codeTypeName
     * @param code
     * @param languageCode
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "406"	)
    public DWLResponse getAdminCodeType(String codeTypeName, String code, String languageCode, DWLControl control)
                    throws DWLBaseException {
        // The vector order is name, language, code, which follows handleGetAdminCodeType rather
        // than this method's own order of name, code, language.
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        params.add(languageCode);
        params.add(code);
        DWLTransaction txObj = new DWLTransactionInquiry("getAdminCodeType", params, control);
        return executeTx(txObj);
    }

    /**
     * @param codeTypeName
     * @param languageCode
     * @param code
     * @param control
     * @return DWLResponse
     */
    public DWLResponse handleGetAdminCodeType(String codeTypeName, String languageCode, String code,
                    DWLControl control) throws Exception {
        DWLResponse response = createDWLResponse();
        DWLStatus status = new DWLStatus();

        response.setStatus(status);
        CodeTypeValidation.validateCodeTypeName(codeTypeName, status, control, errHandler);
        // The language code is replaced by the value populateDefaultLanguage returns before it is
        // validated, so both the validation and the lookup use the replaced value.
        languageCode = CodeTypeValidation.populateDefaultLanguage(languageCode, control);
        CodeTypeValidation.validateLanguageCode(languageCode, status, control, errHandler);
        CodeTypeValidation.validateTypeCode(code, status, control, errHandler);

        if (status.getDwlErrorGroup().size() == 0) {
            CodeTypeAdminComponent codeTypeComp =
                            (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");
            // This calls the component's getCodeTypeByCode, whose handler throws when nothing
            // matches; the null check below covers a response that arrives with no data.
            response = codeTypeComp.getCodeTypeByCode(codeTypeName, languageCode, code, control);
            if (response.getData() == null) {
                // The not-found message receives all three lookup keys, in the order name,
                // language, code.
                String args[] = new String[] {codeTypeName, languageCode, code};
                DWLExceptionUtils.addErrorToStatus(	response.getStatus(), 9L,
                        "4", "READERR",
                        "2", control, args, errHandler	);
            }
        }
        return response;
    }

    /**
     * @param codeTypeName
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "990"	)
    public DWLResponse getAllAdminCodeTypes(String codeTypeName, String filter, DWLControl control)
                    throws DWLBaseException {
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        params.add(filter);
        DWLTransaction txObj = new DWLTransactionInquiry("getAllAdminCodeTypes", params, control);
        return executeTx(txObj);
    }

    /**
     * @param codeTypeName
     * @param filter
     * @param control
     * @return DWLResponse
     */
    public DWLResponse handleGetAllAdminCodeTypes(String codeTypeName, String filter, DWLControl control)
    throws Exception {

        DWLResponse response = new DWLResponse();
        DWLStatus status = new DWLStatus();

        response.setStatus(status);
        CodeTypeValidation.validateCodeTypeName(codeTypeName, status, control, errHandler);
        // The filter is validated with null as the fourth argument; its errors go into the same
        // status as the name check.
        CodeTypeValidation.dwlValidateFilter(filter, status, control, null, errHandler);

        if (status.getDwlErrorGroup().size() == 0) {
            CodeTypeAdminComponent codeTypeComp =
                            (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");
            // This calls the component's two-argument getAllCodeTypes, so no language is passed.
            response = codeTypeComp.getAllCodeTypes(codeTypeName, filter, control);
            List resultList = (List) response.getData();
            if (resultList == null || resultList.size() == 0) {
                // Only the code type name is supplied to the not-found message for this lookup.
                String args[] = new String[] {codeTypeName};
                DWLExceptionUtils.addErrorToStatus(	response.getStatus(), 9L,
                        "4", "READERR",
                        "2", control, args, errHandler	);
            }
        }
        return response;
    }

    /**
     * @param codeTypeName
     * @param languageCode
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "404"	)
    public DWLResponse getAllAdminCodeTypesByLangId(	String codeTypeName, String languageCode, String filter,
                    DWLControl control	) throws DWLBaseException {
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        params.add(languageCode);
        params.add(filter);
        DWLTransaction txObj = new DWLTransactionInquiry("getAllAdminCodeTypesByLangId", params, control);
        return executeTx(txObj);
    }

    /**
     * @param codeTypeName
     * @param languageCode
     * @param filter
     * @param control
     * @return DWLResponse
     */
    public DWLResponse handleGetAllAdminCodeTypesByLangId(	String codeTypeName, String languageCode, String filter,
            DWLControl control) throws Exception {
        DWLResponse response = new DWLResponse();
        DWLStatus status = new DWLStatus();

        response.setStatus(status);

        CodeTypeValidation.validateCodeTypeName(codeTypeName, status, control, errHandler);
        // The language code is validated as received; unlike handleGetAdminCodeType, no default
        // language is filled in first.
        CodeTypeValidation.validateLanguageCode(languageCode, status, control, errHandler);
        CodeTypeValidation.dwlValidateFilter(filter, status, control, null, errHandler);

        if (status.getDwlErrorGroup().size() == 0) {
            CodeTypeAdminComponent codeTypeComp =
                            (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");
            // This calls the three-argument overload so that results are restricted to the given
            // language code.
            response = codeTypeComp.getAllCodeTypes(codeTypeName, languageCode, filter, control);
            List resultList = (List) response.getData();
            if (resultList == null || resultList.size() == 0) {
                String args[] = new String[] {codeTypeName, languageCode};
                DWLExceptionUtils.addErrorToStatus(	response.getStatus(), 9L,
                        "4", "READERR",
                        "2", control, args, errHandler	);
            }
        }
        return response;
    }

    /**
     * @param codeTypeName
     * @param locale
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "405"	)
    public DWLResponse getAllAdminCodeTypesByLocale(	String codeTypeName, String locale, String filter,
            DWLControl control	) throws DWLBaseException {
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        params.add(locale);
        params.add(filter);
        DWLTransaction txObj = new DWLTransactionInquiry("getAllAdminCodeTypesByLocale", params, control);
        return executeTx(txObj);
    }

    /**
     * @param codeTypeName
     * @param locale
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws Exception
     */
    public DWLResponse handleGetAllAdminCodeTypesByLocale(	String codeTypeName, String locale, String filter,
            DWLControl control) throws Exception {
        DWLResponse response = new DWLResponse();
        DWLStatus status = new DWLStatus();
        response.setStatus(status);

        // The locale is checked first: a blank locale adds READERR/431, and a non-blank locale
        // that isLocaleExist rejects adds READERR/41537 with the name and locale as arguments. The
        // name and filter checks still run afterwards, so all errors are collected into one
        // status.
        if (StringUtils.isNonBlank(locale)) {
            if (!CodeTypeValidation.isLocaleExist(locale)) { // Invalid
                // Locale
                String args[] = new String[] {codeTypeName, locale};
                DWLExceptionUtils.addErrorToStatus(	response.getStatus(), 9L,
                        "4", "READERR",
                        "41537", control, args, errHandler	);
            }
        } else {
            DWLExceptionUtils.addErrorToStatus(	response.getStatus(), 9L,
                    "4", "READERR",
                    "431", control, errHandler	);
        }

        CodeTypeValidation.validateCodeTypeName(codeTypeName, status, control, errHandler);
        CodeTypeValidation.dwlValidateFilter(filter, status, control, null, errHandler);

        // Because a bad or blank locale has already added an error, this branch is reached only
        // with a non-blank locale that passed isLocaleExist.
        if (status.getDwlErrorGroup().size() == 0) {
            CodeTypeAdminComponent codeTypeComp =
                            (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");
            // The locale is converted to its language through LocaleHelper.getLanguage and passed
            // as a string to the three-argument getAllCodeTypes.
            response =
                            codeTypeComp.getAllCodeTypes(	codeTypeName, LocaleHelper.getLanguage(locale).toString(), filter,
                                            control	);
            List resultList = (List) response.getData();
            if (resultList == null || resultList.size() == 0) {
                // The not-found message uses the locale as the caller supplied it, not the
                // language derived from it.
                String args[] = new String[] {codeTypeName, locale};
                DWLExceptionUtils.addErrorToStatus(	response.getStatus(), 9L,
                        "4", "READERR",
                        "2", control, args, errHandler	);
            }
        }
        return response;
    }

}
