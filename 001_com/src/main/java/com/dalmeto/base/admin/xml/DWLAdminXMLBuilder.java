package com.dalmeto.base.admin.xml;

import com.dalmeto.base.xml.DWLXMLBuilder;

/**
 * XML builder that resolves the alias data owner through the admin schema properties.
 */
public class DWLAdminXMLBuilder extends DWLXMLBuilder {

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
   
    protected String getAliasDataOwner(String schema) throws Exception {
        // Uses the shared admin schema properties, so DataOwner.<schema prefix> entries apply
        // before the base lookup.
        return DWLAdminSchemaProperties.getInstance().getAliasDataOwner(schema);
    }
}
