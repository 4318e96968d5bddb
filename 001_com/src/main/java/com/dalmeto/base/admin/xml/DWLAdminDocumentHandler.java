/*
 * SAX handler that turns an admin XML request into a transaction object. Element and character
 * events go straight to a DWLAdminDocumentHandlerHelper, which gathers the transaction type,
 * target object, method arguments, substitutions and status. At endDocument the handler asks
 * TransactionTypeHelper for the type's object kind and builds a persistent, inquiry or search
 * transaction from what was gathered. The result goes to the parser when one was given, otherwise
 * to the TransformationResponse. The constructor chosen decides where the DWLControl comes from:
 * it is either passed in, or created at each startDocument from an application name.
 */
package com.dalmeto.base.admin.xml;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.commonImpl.DWLAliasAdapter;
import com.dalmeto.base.composite.objects.GlobalFields;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionSearch;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.TransactionTypeHelper;
import com.dalmeto.base.xml.DWLDocumentHandlerHelper;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.common.asi.TransformationResponse;

import java.io.Serializable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A Document Handler (SAX2 Parser) to parse the XML request.
 */
public class DWLAdminDocumentHandler extends DefaultHandler {

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2003, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Null when the handler is built with the TransformationResponse constructor, which makes
     * endDocument deliver the result there instead.
     */
    private DWLAdminXMLRequestParser theParser;

    private DWLDocumentHandlerHelper handlerHelper;

    /**
     * Set by the first and third constructors; with the application-name constructor it stays null
     * until startDocument creates one.
     */
    private DWLControl theDWLControl;
    
    private String _appName;

    private static final String EXCEPTION_NOT_REGTRANSACTION    = "Exception_DWLAdminDocumentHandler_NotRegTran";

    private static final String EXCEPTION_INVALID_VALUE     = "Exception_DWLAdminDocumentHandler_InValidValue";

    private TransformationResponse transformationResponse = null;
    
    public DWLAdminDocumentHandler(String dtdName,DWLControl newDWLControl,DWLAdminXMLRequestParser aParser) {
        theParser = aParser;
        theDWLControl = newDWLControl;
        DWLAliasAdapter theAliasAdapter = new DWLAliasAdapter("DWLAdminService",dtdName);
        // The helper is the only holder of parse state; every SAX callback and both setters below
        // delegate to it.
        handlerHelper = new DWLAdminDocumentHandlerHelper(theAliasAdapter,theDWLControl);
    }
    
    public DWLAdminDocumentHandler(String appName, String dtdName,DWLAdminXMLRequestParser aParser) {
        theParser = aParser;
        _appName = appName;
        DWLAliasAdapter theAliasAdapter = new DWLAliasAdapter("DWLAdminService",dtdName);
        // The helper starts without a control here; startDocument supplies one through setControl
        // before parsing begins.
        handlerHelper = new DWLAdminDocumentHandlerHelper(theAliasAdapter);
  }
    
    public DWLAdminDocumentHandler(DWLControl newDWLControl, TransformationResponse transformationResponse) {
        theParser = null;
        this.transformationResponse = transformationResponse;                
        theDWLControl = newDWLControl;
        // Unlike the other constructors, no alias adapter is created, so the helper gets only the
        // control.
        handlerHelper = new DWLAdminDocumentHandlerHelper(theDWLControl);
    }

    @Override
    public void characters(char ch[], int start, int length) {
        handlerHelper.characters(ch, start, length);
    }

    @Override
    public void startDocument() throws SAXException {
    	// _appName is non-null only with the second constructor, and then each parsed document
    	// gets its own new DWLControl carrying that application name.
    	if (_appName != null) {
    		theDWLControl = new DWLControl();
    		theDWLControl.setApplicationName(_appName);
    		handlerHelper.setControl(theDWLControl);
    	}
    	// The control must be handed to the helper before the helper's own startDocument runs.
    	handlerHelper.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {

        // Reads what the helper collected during parsing; SAX calls endDocument after every
        // element event, so the values are complete.
        String strTxType = handlerHelper.getTxType();
        Vector vectorArguments = handlerHelper.getArguments();
        Object targetObj = handlerHelper.getTargetObject();
        // This cast runs before the try block, so a ClassCastException here is neither logged nor
        // wrapped in a SAXException.
        Serializable targetObject = (Serializable) targetObj;
        Object o = null;
        try {
            // Create the appropriate instance of transaction depending
            // on the type of the transaction
            String txnObjectType = getTxnObjectTypeFromTxnType(strTxType);
            if (txnObjectType.equalsIgnoreCase("P")) {
                o = new DWLAdminTransactionPersistent(strTxType, targetObject, theDWLControl);
            } else if (txnObjectType.equalsIgnoreCase("I")) {
                // An inquiry uses the argument vector when it has entries and the target object
                // otherwise; for example, one methodParam gives a vector of size 1 and selects the
                // vector constructor.
                if (vectorArguments == null || vectorArguments.size() == 0) {
                    o = new DWLAdminTransactionInquiry(strTxType, targetObject, theDWLControl);
                } else {
                    o = new DWLAdminTransactionInquiry(strTxType, vectorArguments, theDWLControl);
                }
            } else if (txnObjectType.equalsIgnoreCase("S")) {
                // A search transaction needs the target object to be a DWLCommon; any other type
                // fails the cast and is wrapped below.
                o = new DWLTransactionSearch(strTxType, (DWLCommon) targetObject, theDWLControl);
            }
            ((DWLTransaction)o).setSubstitutions(handlerHelper.getSubstitutions());
            ((DWLTransaction)o).setStatus(handlerHelper.getStatus());
            // The parser takes precedence; if both the parser and the response are null, the built
            // transaction is not delivered anywhere.
            if(theParser != null) {
            	theParser.setDWLTransaction((DWLTransaction)o);
            }
            else if(transformationResponse != null) {
            	transformationResponse.setTransformedObject(o);
            }
        } catch (Exception ex) {
            // If an exception is thrown by the constructor of the
            // transaction, wrap it inside SAXException and throw it

            DWLExceptionUtils.log(ex);
            // The original exception is kept as the cause, and throwing ends the parse with that
            // failure.
            throw new SAXException(ex);
        }
    }

    @Override
    public void endElement(String namespaceURI, String name, String rawName) throws SAXException {
        handlerHelper.endElement(namespaceURI, name, rawName);
    }

    @Override
    public void startElement(String namespaceURI, String name, String rawName, Attributes attrs) throws SAXException {
        handlerHelper.startElement(namespaceURI, name, rawName, attrs);
    }

    /**
     * Gets the transaction object type associated with that transaction type.
     *
     * @return   the transaction object type ("I", "P" or "S")
     * @param   txnType  the transaction type
     *
     */
    private String getTxnObjectTypeFromTxnType(String txnType) throws Exception {
        String txnObjectType = null;
        try {


            TransactionTypeHelper txnTypeHelper = new TransactionTypeHelper();
            txnObjectType = txnTypeHelper.getTxnObjectType(txnType);
            // A null result means the type is not registered; the message carries the transaction
            // type.
            if (txnObjectType == null) {
               throw new SAXException(ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", EXCEPTION_NOT_REGTRANSACTION, new Object[] {txnType}));
            }
            // The check ignores case, so "p" passes, and endDocument compares with
            // equalsIgnoreCase for the same reason.
            if (!(txnObjectType.equalsIgnoreCase("I")) && !(txnObjectType.equalsIgnoreCase("P")) && !(txnObjectType.equalsIgnoreCase("S"))) {
               throw new SAXException(ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesStrings", EXCEPTION_INVALID_VALUE,new Object[] {txnObjectType}));
            }
            return txnObjectType;
        } catch (Exception ex) {

            DWLExceptionUtils.log(ex);
            // SAXExceptions raised above are logged and rethrown unchanged; any other exception
            // becomes a SAXException holding only its message, so its cause is dropped.
            if (ex instanceof SAXException) {
                throw ex;
            } else {
                throw new SAXException(ex.getMessage());
            }
        }
    }

    /**
     * These setters only forward to the helper; the handler itself keeps no composite or
     * global-field state.
     */
    public void setCompositeFlag(boolean composite) {
        handlerHelper.setCompositeFlag(composite);
    }

    public void setGlobalFields(GlobalFields fields) {
        handlerHelper.setGlobalFields(fields);
    }
}
