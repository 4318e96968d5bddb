package com.dalmeto.base.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.xml.sax.SAXException;

/**
 * Picks one shared handler per definition kind, based on the file extension, and returns child
 * element names in their defined order.
 */
public class XMLOrderFactory {

	private static DTDOrderHandler myDTDHandler = null;

	private static XSDOrderHandler myXSDHandler = null;

	/**
	 * The suffix test ignores case, so "A.DTD" counts as a DTD. A null name throws
	 * NullPointerException.
	 */
	public static boolean isDTD(String dtdFileName){
	    return dtdFileName.toLowerCase().endsWith(".dtd");
	}

	public static boolean isXSD(String xsdFileName){
	    return xsdFileName.toLowerCase().endsWith(".xsd");
	}
	/**
	 * Each handler is created on first use and then reused, so its cache of loaded definitions is
	 * shared by all callers. Any other extension yields null.
	 */
	private static synchronized IXMLOrderHandler getOrderHandler(String dtdXSDFileName) {
	    if (isDTD(dtdXSDFileName)) {
			if (myDTDHandler == null) {
			    myDTDHandler = new DTDOrderHandler();
			}
			return myDTDHandler;
		} else if (isXSD(dtdXSDFileName)) {
		    if (myXSDHandler == null) {
		        myXSDHandler = new XSDOrderHandler();
		    }
		    return myXSDHandler;
		} else {
			return null;
		}
	}

    /**
     * Synchronized on the class, the same lock as getAllChildElements, so loading and reading
     * through this class never interleave.
     */
    public synchronized static void loadDefinition(String dtdXSDFileName) throws SAXException, IOException {
        IXMLOrderHandler orderHandler = getOrderHandler(dtdXSDFileName);
        // Determine order only if the requested definition has not been loaded yet
        if (orderHandler != null && !orderHandler.getLoadedDefinitions().containsKey(dtdXSDFileName)) {
        	orderHandler.loadDefinition(dtdXSDFileName);
        }
    }
	/**
	 * This method returns the child element names of an XML element in a list.
	 *
	 * @param dtdXSDFileName the name of the dtd or xsds that defines the XML. For an example "3C10service.dtd" or "dwl.xsd".
	 * @param sElementName  name of the element to obtain children elements from (and in the same order)
	 * @param bCloneContent  if true then it means that the objects contained in the list will
	 *                       be new java.lang.String objects whereas if set to false the objects contained
	 *                       in the list will be the same as held in the internal hashtable.
	 * @exception SAXException, IOException  error parsing or retrieving the data.
	 */
	public synchronized static List getAllChildElements(String dtdXSDFileName,
					String sElementName, boolean bCloneContent)
					throws SAXException, IOException {
		ArrayList arySubElements = null;
		Hashtable hashAllElements = null;

		// The definition must be loaded before the element table is read.
		loadDefinition(dtdXSDFileName);

		IXMLOrderHandler orderHandler = getOrderHandler(dtdXSDFileName);

		if (orderHandler != null) {
			hashAllElements = (Hashtable) orderHandler.getAllDefinedElements(dtdXSDFileName);
			Vector vecSubElements = (Vector) hashAllElements.get(sElementName);

			if (vecSubElements != null) {
				// Either way the caller gets a new list. With cloning the strings are new objects;
				// without it they are the ones held in the handler's table.
				if (bCloneContent) {
					arySubElements = new ArrayList();

					for (int idx = 0; idx < vecSubElements.size(); idx++) {
						arySubElements.add(new String((String) vecSubElements
										.elementAt(idx)));
					}
				} else
					arySubElements = new ArrayList(vecSubElements);
			} else
				// Create array with no items - return an empty array
				arySubElements = new ArrayList(0);

			return arySubElements;
		}

		// Null only for names ending in neither ".dtd" nor ".xsd".
		return null;

	}
}
