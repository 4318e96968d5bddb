package com.dalmeto.base.xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

/**
 * Reads a DTD from the classpath and records, for each declared element, the names in its content
 * model in the order written.
 */
public class DTDOrderHandler implements IXMLOrderHandler {

    /** File name to a Hashtable of element name to Vector of child element names. */
    private Hashtable hashLoadedDTD = new Hashtable();

    public Map getAllDefinedElements(String dtdFileName) {
        return (Hashtable) hashLoadedDTD.get(dtdFileName);
    }

    public Map getLoadedDefinitions() {
        return hashLoadedDTD;
    }

    public void loadDefinition(String dtdFileName) throws SAXException, IOException {
        if (hashLoadedDTD.containsKey(dtdFileName)) {
            return;
        }
        final Hashtable elements = new Hashtable();
        // A one-element document that names the DTD makes the parser report its declarations.
        String doc = "<!DOCTYPE dtdOrderRoot SYSTEM \"" + dtdFileName + "\"><dtdOrderRoot/>";
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            XMLReader reader = factory.newSAXParser().getXMLReader();
            DefaultHandler2 handler = new DefaultHandler2() {
                public void elementDecl(String name, String model) {
                    Vector children = new Vector();
                    StringTokenizer st = new StringTokenizer(model, "(),|?*+ \t\r\n");
                    while (st.hasMoreTokens()) {
                        String token = st.nextToken();
                        if (!token.equals("#PCDATA") && !token.equals("EMPTY") && !token.equals("ANY")) {
                            children.addElement(token);
                        }
                    }
                    elements.put(name, children);
                }
            };
            reader.setProperty("http://xml.org/sax/properties/declaration-handler", handler);
            reader.setEntityResolver(new DWLEntityResolver());
            reader.parse(new InputSource(new StringReader(doc)));
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new SAXException(e);
        }
        hashLoadedDTD.put(dtdFileName, elements);
    }
}
