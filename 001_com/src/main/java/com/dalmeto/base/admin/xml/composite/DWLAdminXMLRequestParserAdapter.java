package com.dalmeto.base.admin.xml.composite;

import com.dalmeto.base.admin.xml.DWLAdminDocumentHandler;
import com.dalmeto.base.admin.xml.DWLAdminSchemaProperties;
import com.dalmeto.base.admin.xml.DWLAdminXMLRequestParser;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.ReqRespTypeHelper;
import com.dalmeto.base.requestHandler.composite.RequestParserAdapter;
import com.dalmeto.base.requestHandler.exception.RequestParserException;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.xml.SchemaProperties;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Adapter that lets a composite request hand its admin section to a DWLAdminDocumentHandler. It
 * passes itself to that handler as the request parser.
 */
public class DWLAdminXMLRequestParserAdapter extends DWLAdminXMLRequestParser implements RequestParserAdapter 
{
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	"(c) Copyright IBM Corp. 2007, 2014\n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";
	
	private DefaultHandler handler;
	/**
	 * This default start tag is replaced only when the context's "Parser" entry is longer than one
	 * character.
	 */
	private String adaptedTag = "DWLAdminService";

	/**
	 * Creates this object.
	 * 
	 * @param context
	 * @param request
	 */
	public DWLAdminXMLRequestParserAdapter(Map context, Object request) 
	throws RequestParserException
	{
        ReqRespTypeHelper theHelper = new ReqRespTypeHelper();
        // The context is cast to HashMap, so any other Map implementation fails here with
        // ClassCastException.
        String appName = theHelper.getTargetApplication((HashMap)context);
        String dataOwner = null;
        try{
        // The schema name is read from the request's string form and mapped to a data owner alias.
        // Any failure is logged and rethrown as RequestParserException, so no handler is built.
        dataOwner = DWLAdminSchemaProperties.getInstance().getAliasDataOwner(SchemaProperties.getInstance().getSchemaNameFromXML(request.toString()));
        }
        catch(Exception e){
        	DWLExceptionUtils.log(e);
        	throw new RequestParserException(e);
        }
        DWLAdminDocumentHandler h = new DWLAdminDocumentHandler(appName, dataOwner, this);
        // Marks the handler as working inside a composite request.
        h.setCompositeFlag(true);
		handler = h;

		String tag = theHelper.getFromContext("Parser", context);
		
		// An empty or one-character entry keeps the default tag.
		if(tag.length() > 1)
		    adaptedTag = tag;
	}

	/**
	 * Returns the document handler for this adapter.
	 * 
	 * @return DefaultHandler. The document handler.
	 */
	public DefaultHandler getTargetHandler()
	{
		return handler;
	} 
	
	// RequestParserAdapter Interface 
	
	/**
	 * Creates the target document handler which will be used to parse the request
	 * 
	 * @param context. The context which contains information needed to identify the target parser.
	 * @param request. The request object in some known form that the DWLDataParser instance can work with.
	 */
	public DefaultHandler createTargetHandler(Map context, Object request)
	{
		return null;
	}
	
	/**
	 * Returns the name of the start tag for the section of the composite request which the DWLDataParser 
	 * instance associated with this adapter can handle.
	 * 
	 * @return String
	 */
	public String getAdaptedTag()
	{
	    return adaptedTag;
	}
	/**
	 * Returns a reference to this DWLTransaction object.
	 * @return DWLTransaction: The DWLTransaction object associated with this object.
	 */
  public DWLTransaction getDWLTransaction()
  {
      // theDWLTransaction is inherited from DWLAdminXMLRequestParser.
      return theDWLTransaction;
  }

}
