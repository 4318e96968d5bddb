package com.ibm.mdm.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A properties file read as named settings, with an extension file whose values win.
 */
public interface PropertyFileObject {

    public String findProperty(String key) throws Exception;

    public String findOptionalProperty(String key);

    public Map findPropertyGroup(String groupName, String separator);

    public HashMap getMap();

    public HashMap getExtMap();

    public HashMap getExtendedExtMap();

    public String getName();
}
