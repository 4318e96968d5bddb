package com.dalmeto.base.xml;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Reads a DTD or XML schema and keeps, for each element it defines, its child element names in
 * their defined order.
 */
public interface IXMLOrderHandler {

    /** Element name to Vector of child element names, or null when the file is not loaded. */
    public Map getAllDefinedElements(String fileName);

    /** File name to its element table, for every loaded file. */
    public Map getLoadedDefinitions();

    public void loadDefinition(String fileName) throws SAXException, IOException;
}
