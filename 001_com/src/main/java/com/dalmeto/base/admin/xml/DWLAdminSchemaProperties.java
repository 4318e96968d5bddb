/*
 * Admin-specific schema lookups backed by admin service properties, each falling back to a broader
 * default when a lookup throws. The response schema is keyed by the full request schema name,
 * while the root element and data owner are keyed by the part of the schema name before its first
 * dot. The inherited SchemaProperties behaviour is the last resort for the root element and the
 * data owner. Instances come from a shared singleton that is created on first use.
 */
package com.dalmeto.base.admin.xml;

import com.dalmeto.base.admin.common.DWLAdminServiceProperties;
import com.dalmeto.base.xml.SchemaProperties;
import com.dalmeto.management.config.client.Configuration;

public class DWLAdminSchemaProperties extends SchemaProperties {

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static SchemaProperties schemaP = null;

    /**
     * Returns the singleton instance
     * @return
     */
    public static synchronized SchemaProperties getInstance() {
        // The method is synchronized, so only the first caller creates the instance and every
        // later call returns that same object.
        if (schemaP == null) {
            synchronized (DWLAdminSchemaProperties.class) {
                if (schemaP == null) {
                    schemaP = new DWLAdminSchemaProperties();
                }
            }
        }
        return schemaP;
    }

    /**
     * Get the appropriate response schema from schemaProperties for the request time schema
     * @param requestSchema
     * @return
     * @throws Exception
     */
    public String getResponseSchema(String requestSchema) throws Exception {
    	String resSchema = null;
    	try {
    		// The key uses the full request schema name, e.g. "X.xsd" gives
    		// "ResponseRootSchema.X.xsd"; the fallbacks run only when this lookup throws.
    		resSchema = DWLAdminServiceProperties.getProperty("ResponseRootSchema." + requestSchema);
    	}catch(Exception e) {
    		// Get the default admin response schema
    		try {
    			resSchema = Configuration.getConfiguration().getConfigItem("/IBM/DWLAdminServices/Response/xsd").getValue();
    		}catch(Exception e1) {
    			// Final default, used when the configuration lookup also throws.
    			resSchema = "DWLAdminResponse.xsd";
    		}
    	}

        return resSchema;
    }

    /**
     * Returns the root XML element.
     * @param schema String
     * @return String
     * @throws Exception
     */
    @Override
    public String getRootXMLElementInSchema(String schema) throws Exception {
        String rootElement;
        try {
            // For example, "DWLAdminResponse.xsd" gives the key
            // "ResponseRootElement.DWLAdminResponse"; a name with no dot makes substring(0, -1)
            // throw, which leads to the fallback.
            rootElement = DWLAdminServiceProperties.getProperty("ResponseRootElement." + schema.substring(0, schema.indexOf(".")));
        } catch (Exception e) {
            try {
            	// Second try with the general admin key; if that also throws, the superclass
            	// decides.
            	rootElement = DWLAdminServiceProperties.getProperty("ResponseRootElement.DWLAdminService");
            } catch (Exception e1) {
            	rootElement = super.getRootXMLElementInSchema(schema);
            }
        }
        return rootElement;
    }

    @Override
    public String getAliasDataOwner(String schema) {
        String dataOwner;
        try {
        	// Uses the same prefix rule as the root element; any exception, including a name
        	// without a dot, falls back to the superclass.
        	dataOwner = DWLAdminServiceProperties.getProperty("DataOwner." + schema.substring(0, schema.indexOf(".")));
		} catch (Exception e) {
			dataOwner = super.getAliasDataOwner(schema);
		}
		return dataOwner;
    }
}
