package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.requestHandler.exception.RequestParserException;
import com.dalmeto.base.requestHandler.interfaces.IRequestParser;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.xml.DWLEntityResolver;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

/**
 * Base of the XML request parsers: holds the SAX parser and the error handler, and checks the
 * request before and the transaction after the parse.
 */
public abstract class RequestParser implements IRequestParser {

	private static final String EXCEPTION_EMPTY_REQUEST = "Exception_RequestParser_EmptyRequest";
	private static final String EXCEPTION_NO_TRANSACTION = "Exception_RequestParser_NoTransaction";

	protected XMLReader theParser;

	protected IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

	public RequestParser() throws RequestParserException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			theParser = factory.newSAXParser().getXMLReader();
		} catch (Exception ex) {
			throw new RequestParserException(ex.getLocalizedMessage());
		}
	}

	/**
	 * A null or blank request is refused before the parser is set up.
	 */
	protected void preParse(Object request, DWLControl control) throws Exception {
		if (request == null || request.toString().trim().length() == 0) {
			throw new Exception(ResourceBundleHelper.resolve(
				"com.dalmeto.base.nl.CommonServicesRequestHandlerStrings", EXCEPTION_EMPTY_REQUEST));
		}
	}

	/**
	 * Lets the parser read the grammar the request names (a DTD or schema file) from the
	 * classpath instead of the place the request points to.
	 */
	protected void setParserGrammarPool(String schemaName, XMLReader parser) throws Exception {
		parser.setEntityResolver(new DWLEntityResolver());
	}

	/**
	 * A parse that produced no transaction fails here.
	 */
	protected void postParse(HashMap context, Object request, DWLTransaction tran) throws Exception {
		if (tran == null) {
			throw new Exception(ResourceBundleHelper.resolve(
				"com.dalmeto.base.nl.CommonServicesRequestHandlerStrings", EXCEPTION_NO_TRANSACTION));
		}
	}
}
