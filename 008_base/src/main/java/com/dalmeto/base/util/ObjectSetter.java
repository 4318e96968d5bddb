package com.dalmeto.base.util;

import com.dalmeto.base.DWLControl;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Sets the values of XML leaf tags: on a business object through its set<Attribute>(String)
 * method, or on the control under the control element name the tag maps to.
 */
public class ObjectSetter {

    private static final String DWLCONTROL_EXTENSION_ELEMENT_MAP = "dwlControlExtMap";
    private static final String REQUEST_ID = "request_id";

    private DWLControl theControl;
    private Map controlElements;
    private boolean extensionElements;

    /**
     * @param aControl the control the control tags go to
     * @param aControlElements tag name to control element name; may be null
     * @param useExtensionElements whether the map nested under "dwlControlExtMap" is also searched
     */
    public ObjectSetter(DWLControl aControl, Map aControlElements, boolean useExtensionElements) {
        theControl = aControl;
        controlElements = aControlElements;
        extensionElements = useExtensionElements;
    }

    /**
     * Calls obj.set<Attribute>(value), else obj.set<attribute>(value).
     *
     * @throws NoSuchMethodException if the object has no such setter taking a String
     */
    public void setValue(Object obj, String attribute, String value) throws Exception {
        String name = "set" + Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
        Method setter;
        try {
            setter = obj.getClass().getMethod(name, new Class[] {String.class});
        } catch (NoSuchMethodException e) {
            // attributes named in lower case (tp_cd) have setters of that case (settp_cd)
            setter = obj.getClass().getMethod("set" + attribute, new Class[] {String.class});
        }
        setter.invoke(obj, new Object[] {value});
    }

    /**
     * Puts the value into the control under the element name the tag maps to, or under the tag
     * itself when it maps to none; the request id as a number.
     */
    public void setControlValue(String tag, String value) {
        String key = null;
        if (controlElements != null) {
            Object mapped = controlElements.get(tag);
            if (mapped == null && extensionElements
                    && controlElements.get(DWLCONTROL_EXTENSION_ELEMENT_MAP) instanceof Map) {
                mapped = ((Map) controlElements.get(DWLCONTROL_EXTENSION_ELEMENT_MAP)).get(tag);
            }
            if (mapped instanceof String && ((String) mapped).trim().length() > 0) {
                key = ((String) mapped).trim();
            }
        }
        key = (key == null) ? tag : key;
        // the request id is read as a Long (DWLControl.getRequestID)
        theControl.put(key, REQUEST_ID.equals(key) ? (Object) Long.valueOf(value.trim()) : value);
    }
}
