/*
 * Builds indented XML text from any object by reflection over its public no-argument getters.
 * getXml optionally wraps the output in a top-level element, and getXmlHelper does the walk.
 * Strings, wrappers and Vectors go through handleSimpleTypes; any other object becomes an element
 * holding one child element per simple getter value, followed by the XML of its nested objects.
 * Nested objects are written by child XMLifiers that share the prefix, indentation, new line and
 * alias adapter. Settings must be made before getXml is called, because they are read during the
 * walk.
 */
package com.dalmeto.unifi.services.xml;

import com.dalmeto.base.commonImpl.DWLAliasAdapter;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Vector;

/**
 * Writes an object as XML through its public getters: the object becomes an element named after
 * its class, each simple getter value an element named after the getter without "get", and
 * Vectors and other objects nested elements. Names pass through the method map and the alias
 * adapter when they are set.
 */
public class XMLifier {

    private Object object;

    private String topLevel = null;

    private String prefix = null;

    private String indentStep = "\t";

    private String newLine = "\n";

    private boolean metaData = false;

    private boolean declared = false;

    private Map methodMap = null;

    private boolean useMethodMapOnly = false;

    private DWLAliasAdapter theAliasAdapter = null;

    public XMLifier(Object obj) {
        object = obj;
    }

    public Object getObject() {
        return object;
    }

    public String getTopLevel() {
        return topLevel;
    }

    public void setTopLevel(String topLevel) {
        this.topLevel = topLevel;
    }

    public String getPrefix() {
        return prefix;
    }

    /** Written in front of every tag name, e.g. "dwl:". */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getIndentStep() {
        return indentStep;
    }

    public void setIndentStep(String indentStep) {
        this.indentStep = indentStep;
    }

    public String getNewLine() {
        return newLine;
    }

    public void setNewLine(String newLine) {
        this.newLine = newLine;
    }

    public boolean isMetaData() {
        return metaData;
    }

    public void setMetaData(boolean metaData) {
        this.metaData = metaData;
    }

    /** When set, only the getters the object's own class declares are written. */
    public boolean isDeclared() {
        return declared;
    }

    public void setDeclared(boolean declared) {
        this.declared = declared;
    }

    public void setAliasAdapter(DWLAliasAdapter anAliasAdapter) {
        theAliasAdapter = anAliasAdapter;
    }

    /**
     * Renames properties: the map takes a getter name without "get" to an element name; with
     * useMapOnly, properties the map does not name are left out.
     */
    public void setMethodToXmlMap(Map methodToXmlMap, boolean useMapOnly) {
        methodMap = methodToXmlMap;
        useMethodMapOnly = useMapOnly;
    }

    /**
     * Takes the text after the last dot, so "a.b.PartyBObj" gives "PartyBObj". A class with no
     * package gives its whole name, since lastIndexOf returns -1.
     */
    public String getShortClassName(Class theClass) {
        String name = theClass.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * A null prefix writes the bare name; the name itself is not escaped.
     */
    public void openTag(String name, StringBuffer sb) {
        sb.append('<').append(prefix == null ? "" : prefix).append(name).append('>');
    }

    public void closeTag(String name, StringBuffer sb) {
        sb.append("</").append(prefix == null ? "" : prefix).append(name).append('>');
    }

    /** Appends indent, the element holding the value, and a new line. */
    public void tag(String indent, String name, String value, StringBuffer sb) {
        sb.append(indent);
        openTag(name, sb);
        sb.append(value);
        closeTag(name, sb);
        sb.append(newLine);
    }

    /**
     * With topLevel "Resp", indent "" and the default settings, the output is "<Resp>\n", then the
     * body indented by one tab, then "</Resp>\n". Without topLevel, only the body is written.
     */
    public String getXml(String indent) throws Exception {
        StringBuffer xml = new StringBuffer(500);
        if (topLevel != null) {
            xml.append(indent);
            openTag(topLevel, xml);
            xml.append(newLine);
            xml.append(getXmlHelper(indent + indentStep));
            xml.append(indent);
            closeTag(topLevel, xml);
            xml.append(newLine);
        } else {
            xml.append(getXmlHelper(indent));
        }
        return xml.toString();
    }

    /**
     * A non-empty mapped name wins, and an empty mapping counts as no mapping. With map
     * {"PartyId":"Id"}, "PartyId" gives "Id". "Name" gives "Name", or null when useMethodMapOnly
     * is set, which makes the caller skip the property.
     */
    protected String getXmlElementName(String methodName) {
        if (methodMap != null) {
            String name = (String) methodMap.get(methodName);
            if (name != null && name.length() > 0) {
                return name;
            }
            return useMethodMapOnly ? null : methodName;
        }
        return methodName;
    }

    /**
     * Falls back to the given name when no adapter is set or it has no non-empty alias.
     */
    private String alias(String name) {
        if (theAliasAdapter != null) {
            String aliasName = theAliasAdapter.getAliasName(name);
            if (aliasName != null && aliasName.length() > 0) {
                return aliasName;
            }
        }
        return name;
    }

    /**
     * The child gets no method map, declared flag or top level, so a nested object writes every
     * qualifying getter under its own name.
     */
    private XMLifier child(Object obj) {
        XMLifier child = new XMLifier(obj);
        child.setPrefix(prefix);
        child.setIndentStep(indentStep);
        child.setNewLine(newLine);
        child.setMetaData(metaData);
        child.setAliasAdapter(theAliasAdapter);
        return child;
    }

    /**
     * Simple values come back as their text, a Vector as its elements' XML, any other object as
     * an element holding its getter values; null as "".
     */
    public String getXmlHelper(String indent) throws Exception {
        if (object == null) {
            return "";
        }
        String simple = handleSimpleTypes(indent);
        if (simple != null) {
            return simple;
        }
        Class objClass = object.getClass();
        // The element of a non-simple object is named after its class, not after the getter that
        // returned it.
        String cName = alias(getShortClassName(objClass));
        String newIndent = indent + indentStep;
        StringBuffer result = new StringBuffer(500);
        // Nested XML is gathered apart so it follows all simple elements of this object, whatever
        // order the reflection returns the methods in.
        StringBuffer nested = new StringBuffer(500);
        result.append(indent);
        openTag(cName, result);
        result.append(newLine);
        // getDeclaredMethods leaves out inherited getters.
        Method[] methods = declared ? objClass.getDeclaredMethods() : objClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            String mName = methods[i].getName();
            // The modifiers must equal exactly PUBLIC, so public getters that are also static,
            // final or synchronized are skipped as well.
            if (!mName.startsWith("get") || mName.equals("get") || mName.equals("getClass")
                    || mName.equals("getStatus") || mName.equals("getControl")
                    || mName.equals("getMetaDataMap") || mName.equals("getPrimaryKeyBObj")
                    || mName.startsWith("getEObj") || methods[i].getParameterTypes().length != 0
                    || methods[i].getModifiers() != Modifier.PUBLIC) {
                continue;
            }
            // "getPartyId" gives the property name "PartyId".
            String name = getXmlElementName(mName.substring(3));
            if (name == null) {
                continue;
            }
            try {
                Object value = methods[i].invoke(object, (Object[]) null);
                // A null value writes no element at all.
                if (value == null) {
                    continue;
                }
                // The branch depends on the declared return type, so a getter declared to return
                // Object has a type name under "java." and goes to the text branch unless its
                // value is a Vector.
                Class type = methods[i].getReturnType();
                if (type.isArray()) {
                    // each entry its own element under the same name; empty entries left out
                    for (int j = 0; j < Array.getLength(value); j++) {
                        Object entry = Array.get(value, j);
                        if (entry != null && entry.toString().length() > 0) {
                            tag(newIndent, alias(name), escape(entry.toString()), result);
                        }
                    }
                } else if (value instanceof Vector || !(type.isPrimitive() || type.getName().startsWith("java."))) {
                    nested.append(child(value).getXmlHelper(newIndent));
                } else if (!(value instanceof Character && ((Character) value).charValue() == 0)) {
                    tag(newIndent, alias(name), escape(value.toString()), result);
                }
            } catch (Exception e) {
                DWLExceptionUtils.log(e);
                result.append("<!--***** ERROR: ").append(e.toString()).append("-->").append(newLine);
            }
        }
        result.append(nested);
        result.append(indent);
        closeTag(cName, result);
        result.append(newLine);
        return result.toString();
    }

    /** The text of a String or wrapper, the XML of a Vector's elements, null for other objects. */
    public String handleSimpleTypes(String indent) throws Exception {
        // Simple values come back as escaped text with no tag, indent or new line, so the caller
        // supplies the enclosing element.
        if (object instanceof String || object instanceof Number || object instanceof Boolean
                || object instanceof Character) {
            return escape(object.toString());
        }
        // Each element is written at the same indent with no wrapping element; an empty Vector
        // gives "".
        if (object instanceof Vector) {
            StringBuffer sb = new StringBuffer(500);
            Vector v = (Vector) object;
            for (int i = 0; i < v.size(); i++) {
                sb.append(child(v.elementAt(i)).getXmlHelper(indent));
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Replaces the five XML special characters with entities, so "a<b & c" becomes "a&lt;b &amp;
     * c".
     */
    private static String escape(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
