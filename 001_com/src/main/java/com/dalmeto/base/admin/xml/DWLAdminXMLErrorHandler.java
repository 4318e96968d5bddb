/*
 * Turns SAX parser problems into localized messages. Recoverable errors and fatal errors are both
 * raised as a SAXException, which stops the parse, while warnings are only logged. Every message
 * comes from the same admin strings bundle and key, with three arguments: the exception's text
 * with its angle brackets blanked, its line number and its column number.
 */
package com.dalmeto.base.admin.xml;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The XML parser error handler used when parsing the incoming XML request
 * 
 */
public class DWLAdminXMLErrorHandler implements ErrorHandler {

	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(DWLAdminXMLErrorHandler.class);
	/**
	 * One bundle key serves all three callbacks, so errors, fatal errors and warnings read alike
	 * and differ only in their arguments.
	 */
	private static final String EXCEPTION_ERROR = "Exception_DWLAdminXMLErrorHandler_Error";

	@Override
	public void error(SAXParseException exception) throws SAXException {
		// SAX treats error as recoverable, but throwing here makes it end the parse just as
		// fatalError does.
		String strArg = removeReservedTags(exception.toString());

		throw new SAXException(
				ResourceBundleHelper
						.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesStrings",
								EXCEPTION_ERROR,
								new Object[] {
										strArg,
										Integer
												.toString(exception
														.getLineNumber()),
										Integer.toString(exception
												.getColumnNumber()) }));
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		String strArg = removeReservedTags(exception.toString());
		throw new SAXException(
				ResourceBundleHelper
						.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesStrings",
								EXCEPTION_ERROR,
								new Object[] {
										strArg,
										Integer
												.toString(exception
														.getLineNumber()),
										Integer.toString(exception
												.getColumnNumber()) }));
	}

	/**
	 * Replaces each '<' and '>' with a space, so the length stays the same; for example "expected
	 * <a>" becomes "expected  a ". A null argument throws NullPointerException.
	 */
	public String removeReservedTags(String strArg) {
		strArg = strArg.replace('<', ' ');
		strArg = strArg.replace('>', ' ');
		return strArg;
	}

	@Override
	public void warning(SAXParseException exception) throws SAXException {
		String strArg = removeReservedTags(exception.toString());
		// Nothing is thrown, so parsing goes on after a warning; when warn logging is off the
		// warning is dropped entirely.
		if (logger.isWarnEnabled())
			logger
					.warn(ResourceBundleHelper
							.resolve(
									"com.dalmeto.base.admin.nl.AdminServicesStrings",
									EXCEPTION_ERROR,
									new Object[] {
											strArg,
											Integer.toString(exception
													.getLineNumber()),
											Integer.toString(exception
													.getColumnNumber()) }));
	}
	
    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
            "(c) Copyright Example Vendor 2003, 2014\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
