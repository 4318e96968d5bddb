package com.dalmeto.base.admin.xml.composite;

import com.dalmeto.base.admin.xml.DWLAdminXMLErrorHandler;
import com.dalmeto.base.requestHandler.composite.DefaultXMLCompositeParser;
import com.dalmeto.base.requestHandler.composite.XMLCompositeParserHandler;
import com.dalmeto.base.requestHandler.exception.RequestParserException;
import com.dalmeto.tcrm.coreParty.composite.impl.XMLCompositeHandlerImpl;

import java.util.Map;

import org.xml.sax.ErrorHandler;

/**
 * 
 * This class implements the DefaultXMLCompositeParser. Also provides
 * access to the createHandler method which creates a XMLCompositeHandlerImpl which
 * implements XMLCompositeParserHandler.
 * 
 */
public class DWLAdminXMLCompositeParserImpl extends DefaultXMLCompositeParser 
{
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	"(c) Copyright IBM Corp. 2007, 2014\n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";
	
	/**
	 * Creates this object.
	 * @exception RequestParserException
	 */
	public DWLAdminXMLCompositeParserImpl() 
	throws RequestParserException 
	{
		// The superclass constructor can throw RequestParserException, and it is passed on to
		// whoever builds this parser.
		super();
	}
	
	/**
	 * Creates the XMLCompositeHandlerImpl Handler which also sets the adapter.
	 * @param context   - A map of key value pairs containing arguments used to pass data into 
	 *                    the creation of this parser.
	 * @param request   - A java Object which represents the request to be parsed.
	 * 
	 * @return XMLCompositeParserHandler: An XMLCompositeParserHandler Handler.
	 */
	public XMLCompositeParserHandler createHandler(Map context, Object request) 
	{
	    XMLCompositeParserHandler handler = null;
    	DWLAdminXMLRequestParserAdapter adapter = null;
    	try	
    	{    		
            /* Sets information about the request and response types */ 
            adapter = new DWLAdminXMLRequestParserAdapter(context, request);
    	}
    	catch(RequestParserException rpe){
    		// without the adapter every section would be skipped: the request fails with the reason
    		throw new IllegalArgumentException(rpe.getLocalizedMessage(), rpe);
    	}

        // The handler class comes from the core party composite package; this parser reuses it and
        // supplies only the admin request adapter.
        handler = new XMLCompositeHandlerImpl();
            
        if(handler != null)
        {            
            handler.setAdapter(adapter);
        }               
		
		return handler;
	}
	
	/**
	 * Creates the error handler.
	 * 
	 * @return ErrorHandler: The error handler for this parser.
	 */
	public ErrorHandler createErrorHandler()
	{
      // Each call returns a new DWLAdminXMLErrorHandler instance rather than one shared across
      // parses.
      return new DWLAdminXMLErrorHandler();
	}
}
