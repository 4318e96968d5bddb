package com.dalmeto.base.requestHandler.composite;

import java.util.Map;

import org.xml.sax.ErrorHandler;

/**
 * A parser of composite XML requests: the caller creates the handler for the request, sets it and
 * the error handler, parses, then reads the request business object from the handler.
 */
public interface XMLCompositeParser {

  public XMLCompositeParserHandler createHandler(Map context, Object request);

  public ErrorHandler createErrorHandler();

  public void setHandler(XMLCompositeParserHandler handler);

  public void setErrorHandler(ErrorHandler errHandler);

  public void parse(Object request) throws XMLCompositeParserException;
}
