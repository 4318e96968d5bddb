/*
 * Parses an XML Schema file from the classpath with the XSOM parser and records, for each global
 * element declaration whose complex type has model-group content, the names of its child elements
 * in declaration order. Results are cached per file in a table of tables: the outer key is the
 * file name, the inner key a parent element name, and the value a Vector of child names.
 * loadDefinition must run for a file before getAllDefinedElements can return anything for it;
 * until then, or if parsing yields no schema set, that lookup returns null.
 */
package com.dalmeto.base.xml;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.sun.xml.xsom.XSComplexType;
import com.sun.xml.xsom.XSContentType;
import com.sun.xml.xsom.XSElementDecl;
import com.sun.xml.xsom.XSModelGroup;
import com.sun.xml.xsom.XSParticle;
import com.sun.xml.xsom.XSSchemaSet;
import com.sun.xml.xsom.XSTerm;
import com.sun.xml.xsom.XSType;
import com.sun.xml.xsom.impl.ElementDecl;
import com.sun.xml.xsom.parser.XSOMParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XSDOrderHandler implements IXMLOrderHandler {

    public static final String copyright = "Licensed Materials -- Property of Acme Systems\n(c) Copyright Acme Systems 2004, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

    private static final String WARN_NULL_ELEMENT = "Warn_XSDOrderHandler_NullElementDecl";

    /**
     * Keyed by schema file name; each value maps a parent element's local name to the Vector of
     * its child element names.
     */
    private Hashtable hashLoadedXSD = new Hashtable();

    private String sCurrentDTDName = null;

    private static final IDWLLogger logger = DWLLoggerManager
	    .getLogger(XSDOrderHandler.class);

    public Map getAllDefinedElements(String xsdFileName) {
	return (Hashtable) hashLoadedXSD.get(xsdFileName);
    }

    public Map getLoadedDefinitions() {
	return hashLoadedXSD;
    }

    //  Retrieves immediate subelements of an element in order. 
    //  Value of elements will contain their local name.
    
	private void retreiveXSDChildren(Vector vSubElements, XSParticle[] xsParticles, boolean bFirstLevel) {
	        
        XSParticle xsParticle = null;

        XSTerm xsTerm = null;

        XSModelGroup xsModelGroup = null;
        
        // Nested model groups are flattened into the one Vector in document order; for content
        // sequence(a, choice(b, c), d) the result is [a, b, c, d]. Terms that are neither groups
        // nor element declarations, such as wildcards, add nothing.
        for (int idx=0; idx<xsParticles.length; idx++){
            xsParticle = xsParticles[idx].asParticle();
            if (xsParticle != null) {
                xsTerm = xsParticle.getTerm();
                if (xsTerm != null) {
                    xsModelGroup = xsTerm.asModelGroup();
                    // terms that are not model groups are collected as elements
                    if (xsModelGroup == null && bFirstLevel ||   // only if bFirstLevel is true,
                        !xsTerm.isModelGroup() && !bFirstLevel   // ignore model group if bFirstLevel is false
                       ){ 
                        XSElementDecl xsElDec = xsTerm.asElementDecl();
                        if (xsElDec != null) {
                            String finalElementName = xsElDec.getName();
                            vSubElements.addElement(finalElementName);
                        }
                    } else {
                        // The term is a model group.
                        // Traverse all elements in the group recursively 
                        XSParticle[] xsParticlesIn = xsModelGroup.getChildren();
                        // Deeper levels pass false, so from here on a term is tested with
                        // isModelGroup rather than by a null asModelGroup result.
                        retreiveXSDChildren(vSubElements, xsParticlesIn, false);
                    }
                }
            }
         }
	}

	/**
     * @see com.dalmeto.base.xml.IXMLOrderHandler#loadDefinition(java.lang.String)
     */
    public void loadDefinition(String xsdFileName) throws SAXException, IOException {

   	    // Once a file has an entry, later calls do nothing, so cached child lists are never
   	    // rebuilt or replaced.
   	    if (!hashLoadedXSD.containsKey(xsdFileName)) {
   	       XSOMParser xsdReader = new XSOMParser();
   	       xsdReader.setEntityResolver(new DWLEntityResolver());            
           // The leading slash resolves the name from the classpath root rather than from this
           // class's package.
           InputStream xsdStream = this.getClass().getResourceAsStream("/" + xsdFileName);
           InputSource inpSrc = new InputSource(xsdStream);
           try {
   	           xsdReader.parse(inpSrc);
           } finally {
               // Closing in finally releases the stream even when parse throws a SAXException or
               // IOException.
               if (xsdStream != null) {
                   xsdStream.close();
               }
           }
   	       // When no schema set comes back, nothing is stored, so getAllDefinedElements keeps
   	       // returning null and the next loadDefinition call parses the file again.
   	       XSSchemaSet xss = xsdReader.getResult();

   		   if (xss == null) {
   		   		return;
   		   }

   		   // The inner table is stored before it is filled; entries are then added to it through
   		   // hashCurrentXSD.
   		   hashLoadedXSD.put(xsdFileName, new Hashtable());
   		   Hashtable hashCurrentXSD = (Hashtable)hashLoadedXSD.get(xsdFileName);
   		   Iterator itOfXSS = xss.iterateElementDecls();
   		   String parentElementName = null;
   		   ElementDecl elementDecl = null;
   		   XSType xsType = null;
   		   XSComplexType xsComplexType = null;
   		   XSContentType xsContentType = null;
   		   XSTerm xsTerm = null;
   		   XSParticle xsParticle = null;
   		   XSModelGroup xsModelGroup = null;
           XSElementDecl xsElDec = null;

           while (itOfXSS.hasNext()) {
   		      elementDecl = (ElementDecl)itOfXSS.next();
   		      if (elementDecl != null) {
   			      xsType = elementDecl.getType();
   			      // we only want complex types, so skip the rest
   			      if (xsType != null) {
   			          xsComplexType = xsType.asComplexType();
   			          // if not a complex type then does not matter
   			          if (xsComplexType != null && xsComplexType.isComplexType()) {
   					     parentElementName = elementDecl.getName();
                         xsContentType = xsComplexType.getContentType();
   				         if (xsContentType != null) {
                             xsParticle = xsContentType.asParticle();
                             if (xsParticle != null) {
                                  xsTerm = xsParticle.getTerm();
                                  if (xsTerm != null) {
                                      xsModelGroup = xsTerm.asModelGroup();
                                      if (xsModelGroup != null) {
                                          XSParticle[] xsParticles = xsModelGroup.getChildren();
                                          Vector vElements = new Vector();
                                          retreiveXSDChildren(vElements, xsParticles, true);
                                          // Keys are local names only, so a later declaration with
                                          // the same local name replaces the earlier Vector.
                                          hashCurrentXSD.put(parentElementName, vElements);
                                     }
                                  }
    					     }
   					     }
                      }
   				 }
              } else {
			      // A null declaration is logged with the file name and skipped; the remaining
			      // declarations are still processed.
			      logger.warn(ResourceBundleHelper.resolve(
	                    "com.dalmeto.base.nl.CommonServicesStrings", WARN_NULL_ELEMENT, new Object[] 
	                      { xsdFileName }));
   			  }
           }
        }
    }
}
