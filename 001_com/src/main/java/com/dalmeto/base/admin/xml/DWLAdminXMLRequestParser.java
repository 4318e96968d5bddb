/*
 * Parses an XML admin request string into a DWLTransaction with SAX. parseRequest takes the
 * control object from the context and sets its target application. It then picks the grammar pool
 * from the schema named in the request and hands parsing to a DWLAdminDocumentHandler that
 * receives this parser. The transaction held in theDWLTransaction when parse returns is the
 * result. Per-request state sits in instance fields that postParse clears, so calls on one
 * instance must not overlap; any failure surfaces as a RequestParserException carrying the
 * control.
 */
package com.dalmeto.base.admin.xml;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.TransactionContextManager;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.ReqRespTypeHelper;
import com.dalmeto.base.requestHandler.RequestParser;
import com.dalmeto.base.requestHandler.exception.RequestParserException;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.xml.SchemaProperties;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.StringReader;
import java.util.HashMap;

import org.xml.sax.InputSource;

public class DWLAdminXMLRequestParser extends RequestParser {
    private static final IDWLLogger logger = DWLLoggerManager
            .getLogger(DWLAdminXMLRequestParser.class);
    private static final String INFO_PARSEREQUEST_TIME = "Info_DWLAdminXMLRequestParser_XMLParseRequestTime";

    public DWLAdminXMLRequestParser() throws RequestParserException {
    }

    public DWLTransaction parseRequest(HashMap context, Object request)
            throws RequestParserException {
        // Start timer
        long beginTime = System.currentTimeMillis();
        // A local copy is needed because postParse nulls the field before this method returns.
        DWLTransaction theDWLTransactionLocal = null;
        try {
            theDWLControl = TransactionContextManager.getControlFromContext(context);

            ReqRespTypeHelper theHelper = new ReqRespTypeHelper();
            theDWLControl.setApplicationName(theHelper.getTargetApplication(context));

            // Cleared so that a transaction left by an earlier request cannot be returned if this
            // parse never stores one.
            theDWLTransaction = null;
            SchemaProperties schemaProp = DWLAdminSchemaProperties.getInstance();
            // The schema name is read from the raw request text before parsing; it chooses both
            // the grammar pool and the data-owner alias below.
            String requestSchema = schemaProp.getSchemaNameFromXML(request.toString());

            super.preParse(request, theDWLControl);
            super.setParserGrammarPool(requestSchema, theParser);

            String dataOwner = schemaProp.getAliasDataOwner(requestSchema);
            // The handler is given this parser, and setDWLTransaction is the public way for a
            // built transaction to reach theDWLTransaction.
            DWLAdminDocumentHandler dwlAdminDocumentHandler = new DWLAdminDocumentHandler(
                    dataOwner, theDWLControl, this);

            theParser.setContentHandler(dwlAdminDocumentHandler);

            // A fresh error handler per request turns any SAX error or fatal error into a
            // SAXException out of parse, which the catch below wraps.
            theParser.setErrorHandler(new DWLAdminXMLErrorHandler());
            InputSource is = new InputSource(new StringReader(request.toString()));
            theParser.parse(is);


            // Captured before postParse, which resets theDWLTransaction to null.
            theDWLTransactionLocal = theDWLTransaction;

            postParse(context, request, theDWLTransactionLocal);

        } catch (Exception ex) {
            DWLExceptionUtils.log(ex);
            // A RequestParserException keeps its own status and only gains the control. Any other
            // exception, including the SAXException from the error handler, is wrapped in a new
            // one.
            if (ex instanceof RequestParserException) {
                RequestParserException parserEx = (RequestParserException) ex;
                parserEx.setDWLControl(theDWLControl);
                throw parserEx;
            } else {

                DWLStatus status = new DWLStatus();
                RequestParserException parserEx = new RequestParserException(ex
                        .getMessage());
                // Builds the status from the error handler's catalog entry and links the wrapping
                // exception to that error, so callers see both a status and the original message.
                DWLError error = errHandler.getErrorMessage("106", "READERR",
                        "4928", theDWLControl, new String[]{});
                error.setThrowable(parserEx);
                status.addError(error);
                status.setStatus(9L);
                parserEx.setStatus(status);
                parserEx.setDWLControl(theDWLControl);
                throw parserEx;
            }
        } finally {
            // Runs on success and on failure, so failed parses are timed too; the logged value is
            // elapsed milliseconds.
            if (logger.isInfoEnabled()) {
                // Log process time
                long endTime = System.currentTimeMillis();
                logger
                        .info(ResourceBundleHelper
                                .resolve(
                                        "com.dalmeto.base.admin.nl.AdminServicesStrings",
                                        INFO_PARSEREQUEST_TIME,
                                        new Object[]{Long.valueOf(endTime - beginTime)}));
            }
        }

        return theDWLTransactionLocal;
    }

    /**
     * Stores the transaction that parseRequest returns once parse completes.
     */
    public void setDWLTransaction(DWLTransaction aDWLTransaction) {
        theDWLTransaction = aDWLTransaction;
    }

    @Override
    protected void postParse(HashMap context, Object request,
                             DWLTransaction tran) throws Exception {
        super.postParse(context, request, tran);
        // Clearing the per-request fields and the content handler drops this request's control,
        // transaction and handler before the parser is used again.
        theDWLControl = null;
        theDWLTransaction = null;
        theParser.setContentHandler(null);
    }

    private DWLControl theDWLControl;
    protected DWLTransaction theDWLTransaction;

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
        + "(c) Copyright Example Vendor 2007, 2014\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
