/*
 * Supplies the admin-specific pieces that AbstractXMLResponseConstructor works with: the admin
 * schema properties, the default response schema name, an alias adapter and the getter-to-element
 * map for each response class.
 */
package com.dalmeto.base.admin.xml;

import com.dalmeto.base.admin.common.DWLAdminServiceProperties;
import com.dalmeto.base.commonImpl.DWLAliasAdapter;
import com.dalmeto.base.xml.AbstractXMLResponseConstructor;
import com.dalmeto.management.config.client.Configuration;

import java.util.Map;

/**
 * The response constructor used by the Admin Component
 * 
 */
public class DWLAdminXMLResponseConstructor extends
        AbstractXMLResponseConstructor {

    public DWLAdminXMLResponseConstructor(){
	// schemaP is set once per instance from the admin schema singleton.
	schemaP = DWLAdminSchemaProperties.getInstance();
    }

    protected String getDefaultResponseSchema() throws Exception {
        String schema = "";
        // Any failure reading the configured item, including missing configuration, falls back to
        // the fixed file name below.
        try {
            schema = Configuration.getConfiguration().getConfigItem(
                    "/IBM/DWLAdminServices/Response/xsd").getValue();
        } catch (Exception e) {
            schema = "DWLAdminResponse.xsd";
        }
        return schema;
    }

    protected DWLAliasAdapter getAliasAdapter() {
        // A new adapter is built on every call from appName and docName as they stand at that
        // moment.
        return new DWLAliasAdapter(appName, docName);
    }

    protected Map getMethodToXMLMap(Class theClass) throws Exception {

        // The group is keyed by the fully qualified class name, so each response class can have
        // its own getter-to-element mapping.
        return DWLAdminServiceProperties
                .getPropertyGroup(theClass.getName());
    }

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
        + "(c) Copyright Example Vendor 2007, 2014\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
