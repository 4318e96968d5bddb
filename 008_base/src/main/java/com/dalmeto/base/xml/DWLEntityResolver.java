package com.dalmeto.base.xml;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves a DTD or schema reference to the file of the same name at the classpath root, or
 * returns null so that the parser resolves it itself.
 */
public class DWLEntityResolver implements EntityResolver {

    public InputSource resolveEntity(String publicId, String systemId) {
        if (systemId == null) {
            return null;
        }
        // Only the file name counts; e.g. "http://host/schemas/dwl.xsd" is read as "/dwl.xsd".
        int pos = Math.max(systemId.lastIndexOf('/'), systemId.lastIndexOf('\\'));
        String fileName = systemId.substring(pos + 1);
        InputStream in = DWLEntityResolver.class.getResourceAsStream("/" + fileName);
        if (in == null) {
            return null;
        }
        InputSource is = new InputSource(in);
        is.setPublicId(publicId);
        is.setSystemId(systemId);
        return is;
    }
}
