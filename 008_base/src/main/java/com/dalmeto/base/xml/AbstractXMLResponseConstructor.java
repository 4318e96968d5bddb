/*
 * Turns a DWLResponse into one response XML string, written in a fixed order: the declaration and
 * schema header, ResponseControl, TxResponse with its TxResult and errors, ResponseObject, and
 * then the closing root element. Each call to constructResponse first sets appName and docName,
 * which appendObject reads later in the same call. Subclasses supply the fallback response schema,
 * the alias adapter and the getter-to-element map for each class. Any exception on the way is
 * logged and rethrown as a ResponseConstructorException, with the original as its cause.
 */
package com.dalmeto.base.xml;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.TransactionContextManager;
import com.dalmeto.base.commonImpl.DWLAliasAdapter;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.requestHandler.ReqRespTypeHelper;
import com.dalmeto.base.requestHandler.exception.ResponseConstructorException;
import com.dalmeto.base.requestHandler.interfaces.IResponseConstructor;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.unifi.services.xml.XMLifier;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Writes a DWLResponse as response XML: the header of the response schema linked to the request
 * schema, the response control, the transaction result with its errors, and the response objects.
 * Subclasses name the default schema, the aliases and the tag maps.
 */
public abstract class AbstractXMLResponseConstructor implements IResponseConstructor {

    /**
     * Shared schema lookups for the header, the root element and the links from request schema to
     * response schema.
     */
    protected SchemaProperties schemaP = SchemaProperties.getInstance();

    /** Target application of the request, e.g. DWLAdminService. */
    protected String appName;

    /** Name of the response schema being written. */
    protected String docName;

    private static final String NL = "\n";

    private static final String TAB = "\t";

    /** The response schema used when none is linked to the request schema. */
    protected abstract String getDefaultResponseSchema() throws Exception;

    protected abstract DWLAliasAdapter getAliasAdapter();

    /** Getter name (without "get") to element name for objects of the class. */
    protected abstract Map getMethodToXMLMap(Class theClass) throws Exception;

    public Object constructResponse(HashMap context, Object request, Object response)
            throws ResponseConstructorException {
        try {
            // The target application read from the context, which is handed to objects that write
            // their own XML.
            appName = new ReqRespTypeHelper().getTargetApplication(context);
            docName = getResponseSchema(request);
            StringBuffer xml = new StringBuffer(2000);
            xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(NL);
            // The header and the closing root tag both come from the same docName, so they belong
            // to the same schema.
            xml.append(schemaP.getXMLHeader(docName)).append(NL);

            DWLResponse dwlResponse = (DWLResponse) response;
            DWLStatus status = dwlResponse == null ? null : dwlResponse.getStatus();
            // Only a status of 9 gives FATAL. A null response, a null status or any other value
            // gives SUCCESS, and the same code is written into both ResultCode elements.
            String resultCode = (status != null && status.getStatus() == 9L) ? "FATAL" : "SUCCESS";

            xml.append(TAB).append("<ResponseControl>").append(NL);
            xml.append(TAB).append(TAB).append("<ResultCode>").append(resultCode).append("</ResultCode>").append(NL);
            DWLControl control = TransactionContextManager.getControlFromContext(context);
            // The DWLControl element is written only when the control in the context carries a
            // request ID.
            if (control != null && control.getRequestID() != null) {
                xml.append(TAB).append(TAB).append("<DWLControl>").append(NL);
                xml.append(TAB).append(TAB).append(TAB).append("<requestID>").append(control.getRequestID())
                        .append("</requestID>").append(NL);
                xml.append(TAB).append(TAB).append("</DWLControl>").append(NL);
            }
            xml.append(TAB).append("</ResponseControl>").append(NL);

            xml.append(TAB).append("<TxResponse>").append(NL);
            xml.append(TAB).append(TAB).append("<TxResult>").append(NL);
            xml.append(TAB).append(TAB).append(TAB).append("<ResultCode>").append(resultCode).append("</ResultCode>").append(NL);
            if (status != null && status.getDwlErrorGroup() != null) {
                Vector errors = status.getDwlErrorGroup();
                for (int i = 0; i < errors.size(); i++) {
                    // Errors keep their order in the error group. The control goes along so that a
                    // message looked up from the error tables can use it.
                    appendError((DWLError) errors.elementAt(i), control, xml);
                }
            }
            xml.append(TAB).append(TAB).append("</TxResult>").append(NL);

            Object data = dwlResponse == null ? null : dwlResponse.getData();
            if (data != null) {
                xml.append(TAB).append(TAB).append("<ResponseObject>").append(NL);
                // A Vector is unpacked and each of its elements written in turn, so an empty
                // Vector yields an empty ResponseObject element.
                if (data instanceof Vector) {
                    Vector v = (Vector) data;
                    for (int i = 0; i < v.size(); i++) {
                        appendObject(v.elementAt(i), xml);
                    }
                } else {
                    appendObject(data, xml);
                }
                xml.append(TAB).append(TAB).append("</ResponseObject>").append(NL);
            }
            xml.append(TAB).append("</TxResponse>").append(NL);
            xml.append("</").append(schemaP.getRootXMLElementInSchema(docName)).append(">").append(NL);
            return xml.toString();
        } catch (Exception ex) {
            DWLExceptionUtils.log(ex);
            ResponseConstructorException constructorEx = new ResponseConstructorException(ex.getLocalizedMessage());
            constructorEx.initCause(ex);
            throw constructorEx;
        }
    }

    /** The response schema linked to the schema the request names, or the default one. */
    protected String getResponseSchema(Object request) throws Exception {
        String schema = null;
        try {
            // The request's text is parsed for its schema name. Any failure here, including a null
            // request, falls through to the default.
            schema = schemaP.getResponseSchema(schemaP.getSchemaNameFromXML(request.toString()));
        } catch (Exception e) {
            // no schema linked to the request: the default applies
        }
        // An empty schema name counts as no linked schema.
        if (schema == null || schema.length() == 0) {
            schema = getDefaultResponseSchema();
        }
        return schema;
    }

    private void appendError(DWLError error, DWLControl control, StringBuffer xml) {
        String indent = TAB + TAB + TAB;
        String message = error.getErrorMessage();
        if (message == null) {
            // an error a business object builds itself carries only its codes: its text is in the error tables
            message = DWLClassFactory.getErrorHandler().getErrorMessage(String.valueOf(error.getComponentType()),
                    error.getErrorType(), String.valueOf(error.getReasonCode()), control).getErrorMessage();
        }
        xml.append(indent).append("<DWLError>").append(NL);
        // Each value goes through appendValue, so a null value leaves its element out.
        appendValue(indent + TAB, "ComponentType", error.getComponentType(), xml);
        appendValue(indent + TAB, "ErrorType", error.getErrorType(), xml);
        appendValue(indent + TAB, "ReasonCode", error.getReasonCode(), xml);
        appendValue(indent + TAB, "ErrorMessage", message, xml);
        xml.append(indent).append("</DWLError>").append(NL);
    }

    private void appendValue(String indent, String tag, Object value, StringBuffer xml) {
        if (value == null) {
            return;
        }
        // The ampersand is replaced first, because otherwise the ampersands of the entities just
        // written would be escaped again. For example, a<b&c becomes a&lt;b&amp;c.
        String text = value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        xml.append(indent).append('<').append(tag).append('>').append(text)
                .append("</").append(tag).append('>').append(NL);
    }

    /** Objects that write themselves do so; any other is written by an XMLifier. */
    private void appendObject(Object obj, StringBuffer xml) throws Exception {
        if (obj == null) {
            return;
        }
        Map map = getMethodToXMLMap(obj.getClass());
        // An empty map is passed on as null, the same as for a class with no map.
        if (map != null && map.isEmpty()) {
            map = null;
        }
        if (obj instanceof IToXml) {
            // Objects implementing IToXml get this call's appName and docName. Any other object
            // gets the subclass's alias adapter and a three-tab indent.
            xml.append(((IToXml) obj).toXML(appName, docName, 3, map, false));
        } else {
            XMLifier xmlifier = new XMLifier(obj);
            xmlifier.setAliasAdapter(getAliasAdapter());
            xmlifier.setMethodToXmlMap(map, false);
            xml.append(xmlifier.getXml(TAB + TAB + TAB));
        }
    }
}
