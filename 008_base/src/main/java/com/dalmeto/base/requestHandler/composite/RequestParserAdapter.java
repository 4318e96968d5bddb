package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.base.requestHandler.DWLTransaction;

import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Lets a composite request hand the section under its adapted tag to a parser's document handler.
 */
public interface RequestParserAdapter {

	public DefaultHandler getTargetHandler();

	public DefaultHandler createTargetHandler(Map context, Object request);

	public String getAdaptedTag();

	public DWLTransaction getDWLTransaction();
}
