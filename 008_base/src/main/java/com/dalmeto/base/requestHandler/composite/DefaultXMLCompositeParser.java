package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.RequestParser;
import com.dalmeto.base.requestHandler.exception.RequestParserException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Default XML Composite Parser
 *
 */
public abstract class DefaultXMLCompositeParser
    extends RequestParser
    implements XMLCompositeParser {
  
  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2004, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /** XML Composite Parser Handler Not Provided */
  private final static String EXCEPTION_HANDLER_NOT_EXIST =
      "Exception_DefaultXMLCompositeParser_HandlerNotExist";
  
  /** XML Composite Parser Handler needs to extend DefaultHandler */
  private final static String EXCEPTION_HANDLER_NEEDS_EXTENDED = 
      "Exception_DefaultXMLCompositeParser_HandlerNeedsExtended";
  
  /** Error Handler */
  private ErrorHandler errHandler;
  
  /** User Handler */
  private XMLCompositeParserHandler handler;
  
  /** dummy handler to clean up after parse */
  private static final DefaultHandler dummyHandler = new DefaultHandler();
  
/**
 * @throws RequestParserException
 */
  public DefaultXMLCompositeParser() throws RequestParserException {
    super();
  }

/**
 * Create Handler
 * 
 * @return XMLCompositeParserHandler
 */  
  public abstract XMLCompositeParserHandler
      createHandler(Map props, Object lList);

/**
 * Set Error Handler
 * 
 * @param errHandler the error handler to set
 */
  public void setErrorHandler(ErrorHandler errHandler) {
    this.errHandler = errHandler;
  }

  /**
   * Set XML Composite Parser Handler
   * 
   * @param handler the handler to set
   */
  public void setHandler(XMLCompositeParserHandler handler) {
    this.handler = handler;
  }

  /**
   * Parse
   * 
   * @param request  
   */
  public void parse(Object request)
      throws XMLCompositeParserException {

      // The handler must be set with setHandler before every use; without one the parse fails with
      // a localized message before the reader is touched.
      if (handler == null) {
        throw new XMLCompositeParserException(
            ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesRequestHandlerStrings", EXCEPTION_HANDLER_NOT_EXIST));
      }
      try {
      	// call parse
        XMLReader r = theParser;
        // With no error handler set, the reader keeps whatever error handler it already had.
        if (errHandler != null) 
          r.setErrorHandler(errHandler);    
        // The request is parsed from its toString() form; a null request fails here and is wrapped
        // below.
        InputSource is = new InputSource(new StringReader(request.toString()));
        // The handler is installed as the SAX content handler, so it must also be a
        // DefaultHandler.
        if (false == (handler instanceof DefaultHandler))
          throw new XMLCompositeParserException(
              ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesRequestHandlerStrings", EXCEPTION_HANDLER_NEEDS_EXTENDED, new Object[] {handler.getClass().getName()}));

        DefaultHandler h = (DefaultHandler)handler;
        r.setContentHandler(h);
        r.parse(is);
        // need to revert the parser handler back or subsequent
        // parser calls will be off
        r.setContentHandler(dummyHandler);
  	  // Both handlers are put back to the shared no-op handler only when parse returns normally.
  	  r.setErrorHandler(dummyHandler);
        // The transaction is read from the handler's request object, so the handler must have
        // built it during the parse.
        DWLTransaction tran =
            handler.getRequestBObj().getDefaultTransaction();
        postParse(null,request,tran);			
      } catch (SAXException e) {
          throw new XMLCompositeParserException(e);
      } catch (Exception e) {
          // Every other failure, including the exception thrown above, is wrapped the same way.
          throw new XMLCompositeParserException(e);
      }

  }  

/**
 * Create Error Handler
 * 
 * @return ErrorHandler
 */  
  public abstract ErrorHandler createErrorHandler();

    /**
     * Not supported by this parser; always returns null.
     */
    public DWLTransaction parseRequest(HashMap context, Object request)
        throws RequestParserException {
        return null;
    }

}
