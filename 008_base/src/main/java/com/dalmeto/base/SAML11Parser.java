package com.dalmeto.base;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.security.AuthenticationData;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.base.xml.DWLEntityResolver;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.management.ManagementException;
import com.dalmeto.management.config.client.ConfigContext;
import com.dalmeto.management.config.client.Configuration;
import com.dalmeto.management.config.repository.ConfigurationRepositoryException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * SAML parser
 */
public class SAML11Parser extends DefaultHandler implements ISecurityDataParser {
    public static final String copyright = "Licensed Materials -- Property of Acme Software\n"
            + "(c) Copyright Acme Software Corp. 2004, 2006\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";
    
    /**
     * Configuration item paths read by parse. The two role items name the SAML Attribute whose
     * AttributeValue text is collected as user roles.
     */
    private static final String 
          SAML_VALIDATION_ENABLED = 
              "/DWLCommonServices/Security/SAML/SAML_XML_Validation/enabled",
    		AttributeName_UserRoles        =
    	     "/DWLCommonServices/Security/SAML/SAML_userRoles_Attribute_AttributeName",
    	    AttributeNameSpace_UserRoles   = 
    	  	 "/DWLCommonServices/Security/SAML/SAML_userRoles_Attribute_AttributeNamespace";
    
    /**
     * Text gathered since the last end tag, trimmed by endElement before use. endElement resets it
     * to null, so each end tag sees only the text that came after the previous end tag.
     */
    private StringBuffer currentCharacterData;
    private Map assertionMap = new HashMap();
    private static final IDWLLogger logger = DWLLoggerManager
            .getLogger(SAML11Parser.class);
    private AuthenticationData authData;
    /**
     * The same list is handed to authData every time a matching Attribute closes. Values from
     * several matching Attribute elements therefore accumulate in it.
     */
    private ArrayList  userRoles = new ArrayList();
    /**
     * Both flags must be true before AttributeValue text counts as a role. They are cleared when
     * an Attribute element starts and when a matching Attribute element ends.
     */
    boolean           findUserRoleAttributeName = false;
    boolean           findUserRoleAttributeNameSpace = false;
     private String     userRoleAttributeName = null;
     private String     userRoleAttributeNameSpace = null;
     private transient ConfigContext configContext = null;
  	 private final static String WARN_ENTITY_NOT_FOUND = "Warn_Entity_Not_Found";
     private DWLEntityResolver entityResolver = new DWLEntityResolver();
     
    /**
     * Set by parse. resolveEntity also reads it to decide whether a missing entity is worth a
     * warning.
     */
    boolean bXMLValidationenabled = false;
    /**
     * Retrieves a config context from the configuration repository.
     * 
     * @return com.dalmeto.management.config.client.ConfigContext
     */
    protected ConfigContext retrieveConfigContext() {
        // The context is created lazily and cached. On failure it stays null, so the next call
        // tries again, and getItem receives a null context.
        if (configContext == null) {
            try {
                configContext = Configuration.getConfiguration()
                        .createContext();
            } catch (ConfigurationRepositoryException e) {
                configContext = null;
            } catch (ManagementException e) {
                configContext = null;
            }
        }
        return configContext;
    }

    /**
     * Configuration is reread on every call. Results reach authData only through the SAX callbacks
     * below. If no matching Attribute closes, setUserRoles is never called.
     */
    public void parse(AuthenticationData authData) throws Exception {
        this.authData = authData;
        String request = authData.getRawData();
        userRoleAttributeName    = Configuration.getConfiguration().getItem(AttributeName_UserRoles,
               retrieveConfigContext()).getValue();
        userRoleAttributeNameSpace = Configuration.getConfiguration().getItem(AttributeNameSpace_UserRoles,
                        retrieveConfigContext()).getValue();
        Reader xmlInputStream = new StringReader(request);
        // Xerces is named explicitly because the schema feature and the security-manager property
        // set below are Xerces-specific. Another parser may reject them with a SAX exception.
        final String PARSER_NAME = "org.apache.xerces.parsers.SAXParser";
        XMLReader parser = null;
        DefaultHandler handler = this;

        parser = XMLReaderFactory.createXMLReader(PARSER_NAME);
        bXMLValidationenabled = Configuration.getConfiguration()
                .getItem(SAML_VALIDATION_ENABLED).getBooleanValue();
        parser.setFeature("http://xml.org/sax/features/validation",
                bXMLValidationenabled);
        parser.setFeature(
                "http://apache.org/xml/features/validation/schema",
                bXMLValidationenabled);
        // Do not expand external entities from the incoming assertion
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Limit entity expansion while still accepting a DOCTYPE
        parser.setProperty("http://apache.org/xml/properties/security-manager",
                new org.apache.xerces.util.SecurityManager());
        // This instance serves as entity resolver, content handler and error handler. Its fields
        // hold the state of one document, so an instance must not parse two documents at the same
        // time.
        parser.setEntityResolver(handler);
        parser.setContentHandler(handler);
        parser.setErrorHandler(handler);
        parser.parse(new InputSource(xmlInputStream));
    }
   
    /**
     * Elements are matched by local name only, so any namespace passes. Every attribute value of
     * an Attribute element is compared with both configured values. For example,
     * AttributeName="roles" sets the name flag when the configured name is "roles". The flags are
     * cleared when an Attribute starts and then only turned on here.
     */
    public void startElement(String nameSpaceURL,
			  				String name,
			  				String rawName,
			  				Attributes attrs)
    throws SAXException
    {
        String keyAttributename          = null;
        String valueAttributename        = null;
        if (name.equals("Attribute")) {
            findUserRoleAttributeName = false;
            findUserRoleAttributeNameSpace = false;
            for (int i = 0; i < attrs.getLength(); i++) {
            	keyAttributename = attrs.getQName(i);
            	valueAttributename = attrs.getValue(keyAttributename);
                // A null configured value never equals a parsed value, so an item missing from
                // configuration leaves its flag false.
                if (valueAttributename.equals(userRoleAttributeName))
          	         findUserRoleAttributeName = true;
        		if (valueAttributename.equals(userRoleAttributeNameSpace))
     			     findUserRoleAttributeNameSpace = true;
            }
        }
      }
   
    public void endElement(String nameSpaceURL,
			  				String name,
			  				String rawName)
    throws SAXException
    {
    	if (currentCharacterData != null) {
    		String text = currentCharacterData.toString().trim();
    		currentCharacterData = text.length() > 0 ? new StringBuffer(text) : null;
    	}
    	// When a NameIdentifier has no non-blank text, the user id becomes null. If there are
    	// several NameIdentifier elements, the last one wins.
    	if (name.equals("NameIdentifier")) {
	    	if (currentCharacterData == null)
	     		authData.setUserId(null);
 	    	else 
	    		authData.setUserId(currentCharacterData.toString());
	    	}
    	// Blank values are skipped and are never added as roles.
    	if (name.equals("AttributeValue") &&  findUserRoleAttributeName && findUserRoleAttributeNameSpace) {
		     if (currentCharacterData != null && StringUtils.isNonBlank(currentCharacterData.toString())) 
		    	 userRoles.add(currentCharacterData.toString());  
                }
    	// Roles are assigned when the Attribute closes. Resetting both flags means the next
    	// Attribute must match again before its values count.
    	if (name.equals("Attribute") &&  findUserRoleAttributeName && findUserRoleAttributeNameSpace) {
    		 authData.setUserRoles(userRoles);
    		 findUserRoleAttributeName = false;
      		 findUserRoleAttributeNameSpace = false;
           	}
    
    	// This runs after every end tag, inner ones included, so text never carries over into the
    	// next element.
    	currentCharacterData = null;
    }  
    
     public void characters(char []ch, int start, int length)
    throws SAXException
  	{
   		// SAX may split an element's text across several calls. Chunks are appended untrimmed,
   		// so the chunks "role " and "A" produce "role A"; endElement trims the whole text.
   		String dataString = new String(ch, start, length);
   		if(dataString != null && dataString.length() > 0)
   		{
   				if(currentCharacterData == null)
     				currentCharacterData = new StringBuffer();
     			currentCharacterData.append(dataString);
     	}
  	}
        
    /**
     * @see org.xml.sax.ErrorHandler#warning(SAXParseException)
     */
    public void warning(SAXParseException ex) {
        // Warnings are only logged, and parsing continues.
        logger.warn(ex.getLocalizedMessage());
       
    }
    /**
     * @see org.xml.sax.ErrorHandler#error(SAXParseException)
     */
    public void error(SAXParseException ex) throws SAXException {
        // Recoverable errors are rethrown as well, including validation errors when validation is
        // on. Any error therefore aborts parsing and leaves parse as an exception.
        logger.error(ex.getLocalizedMessage());
        throw ex;
    }

    /**
     * @see org.xml.sax.ErrorHandler#fatalError(SAXParseException)
     */
    public void fatalError(SAXParseException ex) throws SAXException {
        logger.error(ex.getLocalizedMessage());
        throw ex;
    }


    /**
     * @see org.xml.sax.EntityResolver#resolveEntity(String, String)
     */
    public InputSource resolveEntity(String publicId, String systemId)
            throws IOException, SAXException {
        // The local resolver is tried first. The fallback is DefaultHandler's resolveEntity, which
        // returns null, so the parser then applies its own default resolution. The warning is
        // logged only when validation is on.
        InputSource is = entityResolver.resolveEntity(publicId, systemId);
        if (is == null) {
            if(bXMLValidationenabled){
                if(logger.isWarnEnabled())
                    logger.warn(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", WARN_ENTITY_NOT_FOUND, new Object[] {publicId, systemId}));
            }    
        	is = super.resolveEntity(publicId, systemId);
        }
           
        return is;
    }
}
