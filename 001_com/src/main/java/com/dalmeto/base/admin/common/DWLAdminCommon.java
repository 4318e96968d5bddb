package com.dalmeto.base.admin.common;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.admin.xml.DWLAdminXMLBuilder;

import java.util.Map;

/**
 * Represents a common business object which associates request or response information with a business
 * transaction object.
 * 
 */
public class DWLAdminCommon extends DWLCommon {

	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n"
		+ "(c) Copyright Example Corp. 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public final static String[] YesOrNoIndValues = { "Y", "N" };
	/**
	 * Generate XML from the common BO. Calls toXML("DWLADMINSERVICE", "DWLAdminResponse.xsd", 0, null, false).
	 * 
	 * @return An XML String representation.
	 */
	public String toXML() throws Exception {
		// Uses the DWLADMINSERVICE application name, the DWLAdminResponse.xsd schema, indent 0 and
		// no tag-name map.
		return toXML("DWLADMINSERVICE", "DWLAdminResponse.xsd", 0, null, false);
	}

	/**
	 * Generate XML from the common BO.
	 * 
	 * @param appName
	 *            XML element to name the application
	 * @param iIndentionCount
	 *            number of indention to indent for better reading
	 * @param newMethodToXmlMap
	 *            Map for new method to XML tag name.
	 * @param bUseMap
	 *            whether the given map is used by the XML builder
	 * @return An XML String representation.
	 */
	public String toXML(String appName, String dtdName, int iIndentionCount,
			Map newMethodToXmlMap, boolean bUseMap) throws Exception {
		//lets build the XML
		if (xmlBuilder == null)
			xmlBuilder = new DWLAdminXMLBuilder();
		StringBuffer sXML = new StringBuffer(500);
		xmlBuilder
				.buildXML(sXML, this, appName, dtdName, iIndentionCount, newMethodToXmlMap, bUseMap);
		return sXML.toString();
	}

	/**
	 * Appends to the caller's builder instead of returning a new string. The XML builder is
	 * created on first use and kept on this object.
	 */
	public void buildXML(StringBuilder builder, String appName, String dtdName, int iIndentionCount,
			Map newMethodToXmlMap, boolean bUseMap) throws Exception {
		// let's build the XML
		if (xmlBuilder == null)
			xmlBuilder = new DWLAdminXMLBuilder();
		// Only DWLAdminXMLBuilder writes straight into a StringBuilder. Any other builder writes
		// to a StringBuffer that is then appended, which costs one extra copy.
		if (xmlBuilder instanceof DWLAdminXMLBuilder) {
			((DWLAdminXMLBuilder) xmlBuilder).buildXML(builder, this, appName, dtdName, iIndentionCount,
					newMethodToXmlMap, bUseMap);
		}
		else {
			StringBuffer buffer = new StringBuffer(10000);
			xmlBuilder.buildXML(buffer, this, appName, dtdName, iIndentionCount, newMethodToXmlMap, bUseMap);
			builder.append(buffer);
		}
	}
}
