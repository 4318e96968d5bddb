/*
 * Code-type administration component that serves reads, adds and updates of code types. Each
 * public operation packs its arguments into a transaction named after itself and passes it to the
 * inherited executeTx: reads use DWLTransactionInquiry with a parameter vector, and writes use
 * DWLTransactionPersistent with the business object. The matching handle* methods delegate to a
 * single helper created in the constructor and wrap its result in a DWLResponse. Read handlers
 * return a new status set to 0, while add and update return the status already on the business
 * object, creating one if it is missing.
 */
package com.ibm.mdm.admin.codetype.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponent;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponentHelper;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBaseBObj;

import java.util.List;
import java.util.Vector;

@Component(errorComponentID = "4")
public class CodeTypeAdminComponentImpl extends DWLAdminCommonComponent implements CodeTypeAdminComponent {

    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private CodeTypeAdminComponentHelper codeTypeCompHelper;

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(CodeTypeAdminComponentImpl.class);

    public CodeTypeAdminComponentImpl() {
        // errHandler is not declared in this class, so this sets the inherited field; the by-code
        // and by-value lookups below pass it when they raise a read exception.
        errHandler = DWLClassFactory.getErrorHandler();
        // Every handler delegates its data access to this one helper instance, so replacing it
        // changes the behaviour of all operations here.
        codeTypeCompHelper = DWLAdminClassFactory.getCodeTypeAdminComponentHelper();
    }

    /**
     * @param category
     * @param inquiryLevel
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "402"	)
    public DWLResponse getAllCodeTypeMetadata(String category, String inquiryLevel, DWLControl control)
                    throws DWLBaseException {
        // The parameters are added in the same order as the parameters of
        // handleGetAllCodeTypeMetadata: category, then inquiryLevel.
        Vector<String> params = new Vector<String>();
        params.add(category);
        params.add(inquiryLevel);
        DWLTransaction txObj = new DWLTransactionInquiry("getAllCodeTypeMetadata", params, control);
        return executeTx(txObj);
    }

    /**
     * @param category
     * @param inquiryLevel
     * @param control
     * @return DWLResponse
     * @throws Exception
     */
    public DWLResponse handleGetAllCodeTypeMetadata(String category, String inquiryLevel, DWLControl control)
                    throws Exception {
        // The status is set to 0 before the helper call, so if the helper throws, no response is
        // built and this status is never returned.
        DWLStatus status = new DWLStatus();
        status.setStatus(0L);
        List<CodeTypeMetadataBObj> resVec = codeTypeCompHelper.getAllCodeTypeMetadata(category, inquiryLevel, control);
        DWLResponse response = createDWLResponse();
        response.setData(resVec);
        response.setStatus(status);
        return response;
    }

    /**
     * This overload uses the transaction name "getAllCodeTypes", as does the three-argument
     * overload below; the only difference is the number of parameters, two here and three there.
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "990"	)
    public DWLResponse getAllCodeTypes(String codeTypeName, String filter, DWLControl control)
                    throws DWLBaseException {
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        params.add(filter);
        DWLTransaction txObj = new DWLTransactionInquiry("getAllCodeTypes", params, control);
        return executeTx(txObj);
    }

    public DWLResponse handleGetAllCodeTypes(String codeTypeName, String filter, DWLControl control)
                    throws Exception {
        DWLStatus status = new DWLStatus();
        status.setStatus(0L);
        List<CodeTypeBObj> resVec = null;
        DWLResponse response = createDWLResponse();
        response.setStatus(status);
        // A null or empty list is placed in the response as it is; this handler adds no error for
        // it, and the finder's callers check for emptiness.
        resVec = codeTypeCompHelper.getAllCodeTypes(codeTypeName, filter, control);
        response.setData(resVec);
        response.setStatus(status);
        return response;
    }

    /**
     * Three-argument variant that adds languageCode between the name and the filter, matching the
     * order of the parameters of the three-argument handleGetAllCodeTypes.
     */
    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "990"	)
    public DWLResponse getAllCodeTypes(String codeTypeName, String languageCode, String filter, DWLControl control)
                    throws DWLBaseException {
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        params.add(languageCode);
        params.add(filter);
        DWLTransaction txObj = new DWLTransactionInquiry("getAllCodeTypes", params, control);
        return executeTx(txObj);
    }

    public DWLResponse handleGetAllCodeTypes(String codeTypeName, String languageCode, String filter,
                    DWLControl control) throws Exception {
        DWLStatus status = new DWLStatus();
        status.setStatus(0L);
        List<CodeTypeBObj> resVec = null;
        DWLResponse response = createDWLResponse();
        response.setStatus(status);
        resVec = codeTypeCompHelper.getAllCodeTypes(codeTypeName, languageCode, filter, control);
        response.setData(resVec);
        response.setStatus(status);
        return response;
    }

    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "406"	)
    public DWLResponse getCodeTypeByCode(String codeTypeName, String languageCode, String code, DWLControl control)
                    throws DWLBaseException {
        // The order is name, language, code, matching handleGetCodeTypeByCode.
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        params.add(languageCode);
        params.add(code);
        DWLTransaction txObj = new DWLTransactionInquiry("getCodeTypeByCode", params, control);
        return executeTx(txObj);
    }

    public DWLResponse handleGetCodeTypeByCode(String codeTypeName, String languageCode, String code,
                    DWLControl control) throws Exception {
        DWLStatus status = new DWLStatus();
        status.setStatus(0L);
        DWLResponse response = createDWLResponse();
        response.setStatus(status);
        CodeTypeBObj result = null;
        result = codeTypeCompHelper.getCodeTypeByCode(codeTypeName, languageCode, code, control);
        // When no code type matches, a read exception is thrown with codeTypeName as the only
        // message argument, so a null result is never placed in the response data.
        if (result == null) {
            DWLExceptionUtils.throwDWLBaseException(	null, new DWLReadException(), new DWLStatus(),
                    9L, "4",
                    "FVERR", "2", control, new String[0], codeTypeName,
                    errHandler	);
        }
        response.setData(result);
        response.setStatus(status);
        return response;
    }

    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "407"	)
    public DWLResponse getCodeTypeByValue(String codeTypeName, String languageCode, String value, DWLControl control)
                    throws DWLBaseException {
        // The order is name, language, value, matching handleGetCodeTypeByValue.
        Vector<String> params = new Vector<String>();
        params.add(codeTypeName);
        params.add(languageCode);
        params.add(value);
        DWLTransaction txObj = new DWLTransactionInquiry("getCodeTypeByValue", params, control);
        return executeTx(txObj);
    }

    public DWLResponse handleGetCodeTypeByValue(String codeTypeName, String languageCode, String value,
                    DWLControl control) throws Exception {
        DWLStatus status = new DWLStatus();
        status.setStatus(0L);
        // The lookup runs before any response is created, so on a null result the exception below
        // is thrown and no response object is built.
        CodeTypeBObj result = codeTypeCompHelper.getCodeTypeByValue(codeTypeName, languageCode, value, control);
        if (result == null) {
            DWLExceptionUtils.throwDWLBaseException(	null, new DWLReadException(), new DWLStatus(),
                    9L, "4",
                    "FVERR", "2", control, new String[0], codeTypeName,
                    errHandler	);
        }
        DWLResponse response = createDWLResponse();
        response.setData(result);
        response.setStatus(status);
        return response;
    }

    @Override
    @TxMetadata(	actionCategory = "add",
                    txErrorCode = "INSERR",
                    txErrorReasonCode = "998"	)
    public DWLResponse addCodeType(CodeTypeAdminBObj theBObj) throws DWLBaseException {
        // The control comes from the business object itself, so theBObj must not be null and must
        // carry its own control.
        DWLTransaction txObj = new DWLTransactionPersistent("addCodeType", theBObj, theBObj.getControl());
        return executeTx(txObj);
    }

    public DWLResponse handleAddCodeType(CodeTypeAdminBObj theBObj) throws Exception {
        DWLResponse response = null;
        // The object's existing status is reused, so the status returned is the one on the
        // business object, including anything already recorded on it.
        DWLStatus status = theBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            theBObj.setStatus(status);
        }

        String strPluggableID = getSuppliedIdPKFromBObj(theBObj);

        // The supplied ID is ignored when it is null, empty or only whitespace. For example, "  "
        // trims to "" and leaves tp_cd as it was on the object.
        if (strPluggableID != null && !"".equals(strPluggableID.trim())) {
            // A supplied ID is used as the primary key of the code type
            theBObj.settp_cd(strPluggableID);
        }

        // The helper works on theBObj in place, and that same instance becomes the response data,
        // so whatever the helper sets on it during the add is returned to the caller.
        codeTypeCompHelper.addCodeType(theBObj);
        response = createDWLResponse();
        response.setData(theBObj);
        response.setStatus(status);
        return response;
    }

    @Override
    @TxMetadata(	actionCategory = "update",
                    txErrorCode = "UPDERR",
                    txErrorReasonCode = "999"	)
    public DWLResponse updateCodeType(CodeTypeAdminBObj theBObj) throws DWLBaseException {
        // As with add, the control is taken from the business object being updated.
        DWLTransaction txObj = new DWLTransactionPersistent("updateCodeType", theBObj, theBObj.getControl());
        return executeTx(txObj);
    }

    public DWLResponse handleUpdateCodeType(CodeTypeAdminBObj theBObj) throws Exception {
        DWLStatus status = theBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
            theBObj.setStatus(status);
        }

        // Unlike add, no supplied ID is applied here; the object is passed to the helper as
        // received.
        codeTypeCompHelper.updateCodeType(theBObj);

        DWLResponse response = createDWLResponse();
        response.setData(theBObj);
        response.setStatus(status);
        return response;
    }

    @Override
    @TxMetadata(	actionCategory = "view",
                    txErrorCode = "READERR",
                    txErrorReasonCode = "401"	)
    public DWLResponse getCodeTypeMetadata(String codeTypeName, DWLControl control) throws DWLBaseException {
        // The only parameter is the code type name, matching handleGetCodeTypeMetadata.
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
        DWLStatus status = new DWLStatus();
        status.setStatus(0L);
        DWLResponse response = createDWLResponse();
        response.setStatus(status);
        CodeTypeMetadataBaseBObj result = null;
        // The helper's result is set directly without a null check; a null here is turned into a
        // READERR by the finder's handleGetCodeTypeMetadata.
        response.setData(codeTypeCompHelper.getCodeTypeMetadata(codeTypeName, control));
        response.setStatus(status);
        return response;
    }

}
