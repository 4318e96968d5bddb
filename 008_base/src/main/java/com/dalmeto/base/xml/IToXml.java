package com.dalmeto.base.xml;

import java.util.Map;

/**
 * An object that writes itself as XML.
 */
public interface IToXml {

    public String toXML() throws Exception;

    public String toXML(String appName, String dtdName, int iIndentionCount,
            Map newMethodToXmlMap, boolean bUseMap) throws Exception;

    public Map metaDataMap();

    public void refreshMap();
}
