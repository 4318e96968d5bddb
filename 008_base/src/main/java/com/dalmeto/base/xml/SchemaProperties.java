package com.dalmeto.base.xml;

import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

/**
 * This class caches the properties that provide information on schema names
 * 
 */
public class SchemaProperties {
	public static final String copyright = "Licensed Materials -- Property of Acme Systems\n(c) Copyright Acme Systems 2005, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

	private static final String EXCEPTION_SCHEMA_NAME_NOT_NULL = "Exception_SchemaProperties_SchemaNameCannotBeNull";

	protected static final String RESPONSE_ROOT_SCHEMA = "ResponseRootSchema"; //$NON-NLS-1$

	protected static final String RESPONSE_ROOT_ELEMENT = "ResponseRootElement"; //$NON-NLS-1$

	protected static final String DATA_OWNER = "DataOwner"; //$NON-NLS-1$

	protected static final String DELIMITER = "."; //$NON-NLS-1$

	/**
	 * Single shared instance, created on the first call to getInstance and kept for the life of
	 * the class.
	 */
	private static SchemaProperties schemaP = null;

	/**
	 * Returns an instance of this class
	 * 
	 * @return the shared instance
	 */
	public static synchronized SchemaProperties getInstance() {
		// The method is synchronized on the class, so callers are serialized and only one instance
		// is ever built.
		if (schemaP == null) {
			synchronized (SchemaProperties.class) {
				if (schemaP == null) {
					schemaP = new SchemaProperties();
				}
			}
		}

		return schemaP;
	}

	/**
	 * This method returns the name of the response xml schema that is linked to
	 * the schema name that is passed into this method.
	 * 
	 * @param requestSchema
	 *            the name of the request schema
	 * @return the name of the response schema
	 * @throws Exception
	 *             error getting the property value
	 */
	public String getResponseSchema(String requestSchema) throws Exception {

		StringBuffer strBuf = new StringBuffer();
		strBuf.append(RESPONSE_ROOT_SCHEMA).append(DELIMITER).append(
				requestSchema);
		// The key keeps the full request schema name, extension included; e.g. "dwl.xsd" looks up
		// "ResponseRootSchema.dwl.xsd".
		return DWLCommonProperties.getProperty(strBuf.toString());
	}

	/**
	 * This method returns the name of the root XML element taken for the given
	 * schema from the properties. The lookup key is built from the schema
	 * name without its extension.
	 * 
	 * @param schema
	 *            the name of the schema for which to obtain the root XML
	 *            element, for an example "3C10service.dtd"
	 * @return the name of the root XML element
	 * @exception Exception
	 *                error getting the property value
	 */
	public String getRootXMLElementInSchema(String schema) throws Exception {
		StringBuffer strBuf = new StringBuffer();
		// The key uses the text before the first "."; e.g. "3C10service.dtd" gives
		// "ResponseRootElement.3C10service". A name with no "." makes substring throw
		// StringIndexOutOfBoundsException, and null throws NullPointerException.
		strBuf.append(RESPONSE_ROOT_ELEMENT).append(DELIMITER).append(
				schema.substring(0, schema.indexOf(DELIMITER)));

		return DWLCommonProperties.getProperty(strBuf.toString());
	}

	/**
	 * Returns the data owner alias configured for the given schema, or an
	 * empty string if it cannot be determined.
	 * 
	 * @param schema
	 *            the name of the schema
	 * @return the data owner alias
	 */
	public String getAliasDataOwner(String schema) {
		String aliasDataOwner = "";

		// A name with no "." or a null name makes substring throw, and so does a failing lookup;
		// all of these return the empty string instead of propagating.
		try {
			StringBuffer strBuf = new StringBuffer();
			strBuf.append(DATA_OWNER).append(DELIMITER).append(
					schema.substring(0, schema.indexOf(DELIMITER)));

			aliasDataOwner = DWLCommonProperties.getProperty(strBuf.toString());

		} catch (Exception ex) {
		}
		return aliasDataOwner;
	}

	/**
	 * This method returns a XML header that contains the specified XML
	 * Schema/DTD definition information
	 * 
	 * @param schema
	 *            the name of the schema for which to obtain the root XML
	 *            element, for an example "3C10service.dtd"
	 * @return the xml header containing the specified schema name and the root
	 *         xml element name
	 * @exception Exception
	 *                error getting the property value
	 */
	public String getXMLHeader(String schema) throws Exception {
		String strRootElementName = getRootXMLElementInSchema(schema);
		// A case-insensitive ".xsd" anywhere after the first character selects the schema-location
		// form; any other name gets a DOCTYPE.
		boolean isXSD = schema.toLowerCase().indexOf(".xsd") > 0;

		StringBuffer strBuf = new StringBuffer();
		if (isXSD) {
			// Only the opening tag of the root is produced; e.g. root "DWL" and "dwl.xsd" give
			// <DWL xmlns:xsi="..." xsi:noNamespaceSchemaLocation="dwl.xsd">.
			strBuf.append("<").append(strRootElementName).append(
					" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"")
					.append(schema).append("\">");
		} else {
			// For example, root "TCRMService" and "3C10service.dtd" give <!DOCTYPE TCRMService
			// SYSTEM  "3C10service.dtd">.
			strBuf.append("<!DOCTYPE ").append(strRootElementName).append(
					" SYSTEM  \"").append(schema).append("\">");
		}

		return strBuf.toString();
	}

	/**
	 * This method extracts the name of the DTD or XML Schema file referenced
	 * in the given XML.
	 * 
	 * @param xml
	 *            the XML text
	 * @return the schema file name without any path
	 * @exception Exception
	 *                if no schema name could be found
	 */
	public String getSchemaNameFromXML(String xml) throws Exception {
		String schemaName = null;

		// Get the earliest location where ".dtd" or ".xsd" first occurs. We may
		// have both
		// but we want to get the correct one that corresponds the XML.
		int posDtd = firstOccursAt(xml, ".dtd");
		int posXsd = firstOccursAt(xml, ".xsd");

		// One index cannot start both ".dtd" and ".xsd", so the positions are equal only when both
		// are -1, meaning no reference exists.
		if (posDtd != posXsd) {
			// Takes the earlier match. If one position is -1, min returns -1, so max then picks
			// the one that was found.
			int pos = Math.min(posDtd, posXsd);
			if (pos == -1) {
				pos = Math.max(posDtd, posXsd);
			}

			// Get the start and the first ends double quotation marks (") before
			// and after ".dtd" or ".xsd".
			int posStart = xml.lastIndexOf("\"", pos);
			int posEnd = xml.indexOf("\"", pos);

			if (posStart != -1 && posEnd != -1) {
				// Extract the string between "[double quotation marks]dwl.xsd"
				String systemId = xml.substring(posStart + 1, posEnd);

				// Extract the file name only; in case systemId is a URI of an
				// http request
				int fileNameStartIndex = systemId.lastIndexOf("/");
				// A backslash is considered only when there is no "/"; e.g. "schemas/dwl.xsd"
				// becomes "dwl.xsd".
				if (fileNameStartIndex < 0)
					fileNameStartIndex = systemId.lastIndexOf("\\");

				if (fileNameStartIndex >= 0) {
					schemaName = systemId.substring(fileNameStartIndex + 1);
				} else {
					schemaName = systemId;
				}
			}
		}

		// Also reached when a match has no enclosing quotes, or every match lies inside an XML
		// comment.
		if (schemaName == null) {
			throw new Exception(ResourceBundleHelper.resolve(
					"com.dalmeto.base.nl.CommonServicesStrings",
					EXCEPTION_SCHEMA_NAME_NOT_NULL));
		}

		return schemaName;
	}

	// Returns the first position of searchText that is not inside an XML comment, or -1
	private int firstOccursAt(String xml, String searchText) {
		// The loop stops at the first match whose nearest preceding "<!--" is not after the
		// nearest preceding "-->". When neither marker exists, both sides are -1 and the match is
		// accepted.
		int pos1;
		int pos0 = -1;
		while ((pos1 = xml.indexOf(searchText, pos0 + 1)) > -1) {
			if (xml.lastIndexOf("<!--", pos1) <= xml.lastIndexOf("-->", pos1)) {
				break;  // Found correct value
			}
			pos0 = pos1;
		}
		// If the loop ends without break, pos1 holds the -1 from indexOf.
		return pos1;
	}

}
