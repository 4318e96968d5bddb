package com.dalmeto.base.xml;

import com.dalmeto.base.commonImpl.DWLAliasAdapter;
import com.dalmeto.unifi.services.xml.XMLifier;

import java.io.Serializable;
import java.util.Map;

/**
 * Builds the XML of a business object for a response, naming its elements through the aliases of
 * the application and of the data owner of the schema.
 */
public class DWLXMLBuilder implements Serializable {

    public void buildXML(StringBuffer sb, Object obj, String appName, String dtdName,
            int iIndentionCount, Map newMethodToXmlMap, boolean bUseMap) throws Exception {
        sb.append(getXml(obj, appName, dtdName, iIndentionCount, newMethodToXmlMap, bUseMap));
    }

    public void buildXML(StringBuilder sb, Object obj, String appName, String dtdName,
            int iIndentionCount, Map newMethodToXmlMap, boolean bUseMap) throws Exception {
        sb.append(getXml(obj, appName, dtdName, iIndentionCount, newMethodToXmlMap, bUseMap));
    }

    private String getXml(Object obj, String appName, String dtdName, int iIndentionCount,
            Map newMethodToXmlMap, boolean bUseMap) throws Exception {
        XMLifier xmlifier = new XMLifier(obj);
        xmlifier.setAliasAdapter(new DWLAliasAdapter(appName, getAliasDataOwner(dtdName)));
        xmlifier.setMethodToXmlMap(newMethodToXmlMap, bUseMap);
        StringBuffer indent = new StringBuffer();
        for (int i = 0; i < iIndentionCount; i++) {
            indent.append(xmlifier.getIndentStep());
        }
        return xmlifier.getXml(indent.toString());
    }

    /** The data owner whose aliases apply to the given schema. */
    protected String getAliasDataOwner(String schema) throws Exception {
        return SchemaProperties.getInstance().getAliasDataOwner(schema);
    }
}
