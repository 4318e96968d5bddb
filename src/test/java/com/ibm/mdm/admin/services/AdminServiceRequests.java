/*
 * Builds admin service request documents, writes each to a temporary UTF-8 file and passes its
 * path to Main.handle, returning the response text. Every request gets the same RequestControl
 * header with requester "test" and language 100. The value and values helpers pull element text
 * out of a response with a regex, for the batch and spec tests.
 */
package com.ibm.mdm.admin.services;

import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Admin service requests for the batch and spec tests, sent through the start, and their answers. */
public class AdminServiceRequests {

    /** A persistent transaction on the business object with the given elements. */
    public static String tx(String type, String object, String elements) throws Exception {
        // The object name becomes both DWLTxObject and the wrapping element, and the elements are
        // inserted as given, without escaping.
        return send("<DWLAdminTx><DWLTxType>" + type + "</DWLTxType><DWLTxObject>" + object + "</DWLTxObject><DWLObject><"
                + object + ">" + elements + "</" + object + "></DWLObject></DWLAdminTx>");
    }

    /** An inquiry on the request object with the given elements. */
    public static String inquiry(String type, String object, String elements) throws Exception {
        return send("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType><DWLTxObject>" + object + "</DWLTxObject><DWLObject><"
                + object + ">" + elements + "</" + object + "></DWLObject></DWLAdminTxInquiry>");
    }

    /** An inquiry with method parameters. */
    public static String params(String type, String... params) throws Exception {
        // Each parameter gets its own methodParam element, in argument order. No DWLTxObject or
        // DWLObject is sent.
        StringBuffer body = new StringBuffer("<DWLAdminTxInquiry><DWLTxType>" + type + "</DWLTxType>");
        for (int i = 0; i < params.length; i++) {
            body.append("<methodParam>").append(params[i]).append("</methodParam>");
        }
        return send(body.append("</DWLAdminTxInquiry>").toString());
    }

    /** The primary key element of an add. */
    public static String key(String name, String value) {
        return "<PrimaryKeyBObj><KeyBObj><KeyName>" + name + "</KeyName><KeyValue>" + value + "</KeyValue></KeyBObj></PrimaryKeyBObj>";
    }

    private static String send(String body) throws Exception {
        // The file is removed only when the JVM exits, so one file per request accumulates during
        // a run.
        File file = File.createTempFile("adminrequest", ".xml");
        file.deleteOnExit();
        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>9</requestID><DWLControl>"
                + "<requesterName>test</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
                + body + "</DWLAdminService>";
        // The bytes are written as UTF-8 to match the encoding the XML declaration states.
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        return Main.handle(file.getPath());
    }

    public static String value(String response, String tag) {
        List found = values(response, tag);
        // Takes the first match, or null when the tag never occurs.
        return found.isEmpty() ? null : (String) found.get(0);
    }

    public static List values(String response, String tag) {
        List found = new ArrayList();
        // [^<]* matches only plain text, so an element with child elements is skipped and an empty
        // one yields "". All matches are kept in document order.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }
}
