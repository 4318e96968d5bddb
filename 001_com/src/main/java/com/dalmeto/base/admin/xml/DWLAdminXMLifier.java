/*
 * Writes an object graph as XML by reflection. getXmlHelper opens an element named after the
 * object's short class name, which may be aliased. It writes one tag per qualifying getter with a
 * simple or java.* return type and one tag per array element. Nested objects and Vector elements
 * follow, written by child instances that share the indent, newline and prefix settings. An
 * IDWLExtension object is written as its superclass, then an extension block in which a flagged
 * child writes only the getters declared on the object's own class. handleSimpleTypes and
 * replaceSpecialChar supply the leaf text.
 */
package com.dalmeto.base.admin.xml;

import com.dalmeto.base.IDWLExtension;
import com.dalmeto.base.commonImpl.DWLAliasAdapter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.unifi.services.xml.XMLifier;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Vector;

public class DWLAdminXMLifier extends XMLifier {
    /**
     * When true, the extension split is skipped; it is set on the child that writes the extension
     * block so that the same object is not split twice.
     */
    public boolean flagExtension = false;

    public String dtdName = new String();

    private static final String applicationName = "DWLAdminService";

    /**
     * Maps getter names without their "get" prefix to element names. It is null in the
     * two-argument constructor, which is the one every child created by this class uses, so
     * children take plain getter suffixes as names.
     */
    private final Map methodToXmlMap;

    /**
     * Only matters when a map is present: true drops getters without a non-empty map entry instead
     * of falling back to their own names.
     */
    private final boolean useMapOnly;

    /**
     * Resolves alias names under the fixed application name and this DTD name; used for the
     * element's class name and for tag names.
     */
    DWLAliasAdapter aliasAdapter;

    /**
     * Constructor for XMLifier.
     * 
     * @param obj
     */
    public DWLAdminXMLifier(Object obj, String dtdName) {
        // Without a map, every getter suffix is used as its element name.
        super(obj);
        methodToXmlMap = null;
        useMapOnly = false;
        this.dtdName = dtdName;
        aliasAdapter = new DWLAliasAdapter(applicationName, dtdName);
    }

    public DWLAdminXMLifier(Object obj, Map methodToXmlMap, String dtdName) {
        super(obj);
        this.methodToXmlMap = methodToXmlMap;
        useMapOnly = false;
        this.dtdName = dtdName;
        aliasAdapter = new DWLAliasAdapter(applicationName, dtdName);
    }

    public DWLAdminXMLifier(Object obj, Map methodToXmlMap, boolean useMapOnly,
            String dtdName) {
        super(obj);
        this.methodToXmlMap = methodToXmlMap;
        // useMapOnly has an effect only when methodToXmlMap is non-null.
        this.useMapOnly = useMapOnly;
        this.dtdName = dtdName;
        aliasAdapter = new DWLAliasAdapter(applicationName, dtdName);
    }

    public String getDtdName() {
        return dtdName;
    }

    /**
     * Each call overrides any indent step and newline set earlier with a tab and "\n". With a
     * top-level name, the object's XML is wrapped in that element one tab in, and the indent
     * argument is not used. Without one, the object is written at the given indent.
     */
    public String getXml(String indent) throws Exception {
        setIndentStep("\t");
        setNewLine("\n");
        StringBuffer xml = new StringBuffer(500);            
        if (getTopLevel() != null) {   
            openTag(getTopLevel(), xml);
            xml.append(getNewLine());
            xml.append(getXmlHelper(getIndentStep())); 
            closeTag(getTopLevel(), xml);
            xml.append(getNewLine());
        } else{
            xml.append(getXmlHelper(indent));
        }
        return xml.toString();
    }

    protected String getXmlElementName(String methodName) {

        // For getName the suffix "Name" comes in. With map {"Name": "PartyName"} the result is
        // "PartyName". A missing or empty entry gives null when useMapOnly is set, which makes
        // getXmlHelper skip that getter, and "Name" otherwise.
        if (methodToXmlMap != null) {
            String xmlElementName = (String) methodToXmlMap.get(methodName);
            if (xmlElementName != null && xmlElementName.length() > 0) {
                return xmlElementName;
            }
            return useMapOnly ? null : methodName;
        } else {
            return methodName;
        }
    }

    /**
     * Returns "" for a null object. Simple values come back as their escaped text, and a Vector as
     * the joined XML of its elements. Anything else becomes an element that holds its getter
     * values.
     */
    public String getXmlHelper(String indent) throws Exception {
        Class objClass;
        String cName;
        String methodName;
        Method[] methods;
        Object obj = getObject();
        String newLine = getNewLine();
        // Declared mode lists only the methods declared on the class itself, not inherited ones;
        // the extension child relies on this.
        boolean declared = isDeclared();
        String indentStep = getIndentStep();
        String tcrmExtension = "DWLAdminExtension";
        String extensionObjectName = null;

        if (obj == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(500);
        // Nested objects and Vector elements collect here and are appended after all the simple
        // tags, so child elements always follow the leaf tags whatever order the getters come in.
        StringBuffer nestedObjectString = new StringBuffer(500);

        objClass = obj.getClass();
        boolean writeExtensionBlock = false;
        // Extension split: the main element and its getters come from the superclass, while the
        // real class's short name is kept for the ExtendedObject tag.
        if (obj instanceof IDWLExtension && !flagExtension) {
            extensionObjectName = getShortClassName(objClass);
            objClass = objClass.getSuperclass();
            writeExtensionBlock = true;
        }

        cName = getShortClassName(objClass);
        // The alias is resolved before the simple-type check, but simple values and Vectors return
        // without using cName.
        String aliasClassName = aliasAdapter.getAliasName(cName);
        if (aliasClassName != null && aliasClassName.length() > 0) {
            cName = aliasClassName;
        }

        // handleSimpleTypes returns null for complex objects; that null is the signal to build an
        // element instead. An empty Vector yields "" and so writes nothing.
        String simpleValue = handleSimpleTypes(indent);
        if (simpleValue != null) {
            // A String or wrapper comes back bare, with no tag, indent or newline around it, so
            // any markup must come from the caller.
            return simpleValue;
        } else {
            result = new StringBuffer(500);
            result.append(indent);
            openTag(cName, result);
            result.append(newLine);
        }

        if (declared) {
            methods = objClass.getDeclaredMethods();
        } else {
            // getMethods includes inherited public methods, and reflection fixes no order, so the
            // order of the leaf tags follows whatever order the JVM returns.
            methods = objClass.getMethods();
        }
        String newIndent = indent + indentStep;
        String anyMethodName;
        for (int i = 0; i < methods.length; i++) {
            anyMethodName = methods[i].getName();
            // Only parameterless getters whose modifiers are exactly public qualify, so public
            // static, final or synchronized getters are skipped. get, getClass, getStatus,
            // getControl, getRecord and any name starting with getEObj are excluded as well.
            if ((anyMethodName.startsWith("get"))
                    && (!anyMethodName.equals("get"))
                    && (!anyMethodName.equals("getClass"))
                    && (!anyMethodName.equals("getStatus"))
                    && (!anyMethodName.equals("getControl"))
                    && (!anyMethodName.startsWith("getEObj"))
                    && (!anyMethodName.equals("getRecord"))
                    && methods[i].getModifiers() == Modifier.PUBLIC
                    && methods[i].getParameterTypes().length == 0) {
                // Strips the "get" prefix before mapping, e.g. getPartyId gives "PartyId".
                methodName = getXmlElementName(methods[i].getName().substring(
                        3, methods[i].getName().length()));
                if (methodName == null) {
                    continue;
                }
                Class returnClass = methods[i].getReturnType();
                Object[] args = null;
                try {
                    // Matching is on the exact declared return type: a getter declared as List or
                    // another collection falls into the java.* branch below and is written through
                    // toString.
                    if (returnClass.getName().equals("java.util.Vector")) {
                        Vector vector = (Vector) methods[i].invoke(obj, args);
                        if (vector != null) {
                            // Each element becomes its own output one indent deeper, with no
                            // wrapping tag for the property; String and wrapper elements come back
                            // as bare escaped text, joined with nothing between them.
                            for (int j = 0; j < vector.size(); j++) {
                                // Nested Vector handeling
                                DWLAdminXMLifier child = new DWLAdminXMLifier(
                                        vector.elementAt(j), getDtdName());
                                child.setPrefix(getPrefix());
                                child.setIndentStep(getIndentStep());
                                child.setNewLine(getNewLine());
                                child.setMetaData(isMetaData());
                                nestedObjectString.append(child
                                        .getXmlHelper(newIndent));
                            }// End for loop.
                        }
                    } else if (returnClass.getName().equals("char")
                            || returnClass.getName()
                                    .equals("java.lang.Character")) {

                        String value = (String) methods[i].invoke(obj, args)
                                .toString();

                        // A char getter returning the NUL character, the default value of an unset
                        // char field, writes no tag.
                        if (!value.equals("\0")) {
                            value = replaceSpecialChar(value);
                            String aliasMethodName = aliasAdapter
                                    .getAliasName(methodName);
                            if (aliasMethodName != null
                                    && aliasMethodName.length() > 0) {
                                methodName = aliasMethodName;
                            }

                            tag(newIndent, methodName, value, result);
                        }
                    } else if (returnClass.getName().equals("java.lang.String")
                            || returnClass.getName().equals("int")
                            || returnClass.getName().equals("java.lang.Integer")
                            || returnClass.getName().equals("long")
                            || returnClass.getName().equals("java.lang.Long")
                            || returnClass.getName().equals("byte")
                            || returnClass.getName().equals("java.lang.Byte")
                            || returnClass.getName().equals("boolean")
                            || returnClass.getName().equals("java.lang.Boolean")
                            || returnClass.getName().equals("double")
                            || returnClass.getName()
                                    .equals("java.lang.Double")
                            || returnClass.getName().equals("short")
                            || returnClass.getName().equals("java.lang.Short")
                            || returnClass.getName().equals("float")
                            || returnClass.getName().equals("java.lang.Float")
                            || returnClass.getName().startsWith("java.")) {
                        // Besides primitives and their wrappers, any class in a java.* package,
                        // such as a date or BigDecimal, is written through its toString; a null
                        // result writes no tag.
                        if (methods[i].invoke(obj, args) != null) {
                            String value = methods[i].invoke(obj, args)
                                    .toString();
                            if (value != null) {
                                value = replaceSpecialChar(value);
                                String aliasMethodName = aliasAdapter
                                        .getAliasName(methodName);
                                if (aliasMethodName != null
                                        && aliasMethodName.length() > 0) {
                                    methodName = aliasMethodName;
                                }

                                tag(newIndent, methodName, value, result);
                            }
                        }
                    } else if (returnClass.isArray()) {
                        // Arrays write one tag per element, all under the same name; null elements
                        // and elements whose text is empty are skipped.
                        Object arrayValue = methods[i].invoke(obj, args);
                        if (arrayValue != null) {
                            int len = Array.getLength(arrayValue);
                            for (int j = 0; j < len; j++) {
                                Object val = Array.get(arrayValue, j);
                                if (val != null && val.toString() != null
                                        && val.toString().length() > 0) {
                                    String aliasMethodName = aliasAdapter
                                            .getAliasName(methodName);
                                    if (aliasMethodName != null
                                            && aliasMethodName.length() > 0) {
                                        methodName = aliasMethodName;
                                    }

                                    tag(newIndent, methodName,
                                            replaceSpecialChar(val.toString()),
                                            result);
                                }

                            }
                        }
                    } else {
                        // Any other return type is treated as a nested bean and written one indent
                        // deeper by a child; a null result writes nothing.
                        Object nestedObject = methods[i].invoke(obj, args);
                        if (nestedObject != null) {
                            DWLAdminXMLifier child = new DWLAdminXMLifier(
                                    nestedObject, getDtdName());
                            child.setIndentStep(getIndentStep());
                            child.setNewLine(getNewLine());
                            child.setPrefix(getPrefix());
                            nestedObjectString.append(child
                                    .getXmlHelper(newIndent));
                        }
                    }
                } catch (Exception e) {
                    // A failing getter is logged and leaves an XML comment with the exception text
                    // in place of its tag, and the loop moves on to the next getter.
                    DWLExceptionUtils.log(e);
                    result.append("<!--***** ERROR: ").append(e.toString())
                            .append("-->").append(newLine);

                } // End catch.
            }
        } // End for loop
        result.append(nestedObjectString.toString());
        // The block sits at the same depth as the main element's tags: a DWLAdminExtension
        // element, an ExtendedObject tag holding the real class's short name, then the same object
        // written again by the child below, one step deeper.
        if (writeExtensionBlock) {
            result.append(newIndent);
            openTag(tcrmExtension, result);
            result.append(newLine);
            result
                    .append(
                            newIndent
                                    + indentStep
                                    + "<ExtendedObject>"
                                    + extensionObjectName
                                    + "</ExtendedObject>").append(newLine);

            DWLAdminXMLifier child = new DWLAdminXMLifier(obj, this.getDtdName());
            child.setIndentStep(getIndentStep());
            child.setNewLine(getNewLine());
            child.setPrefix(getPrefix());
            // Declared mode and the set flag make the child use the object's own class and only
            // the methods it declares, so the inherited getters already written above are not
            // repeated.
            child.setDeclared(true);
            child.setFlagExtension(true);
            result.append(child.getXmlHelper(newIndent + indentStep));
            result.append(newIndent);
            closeTag(tcrmExtension, result);
            result.append(newLine);
        }
        // The closing tag uses the same indent as the opening tag.
        result.append(indent);
        closeTag(cName, result);
        result.append(newLine);

        return result.toString();

    }

    /**
     * The object must be non-null. Returning null here means "not simple", which getXmlHelper
     * relies on. Wrappers and Strings return their escaped toString, a Vector its elements'
     * XML at the given indent.
     */
    public String handleSimpleTypes(String indent) throws Exception {
        StringBuffer temp = new StringBuffer(500);
        Object obj = getObject();
        // Matching is on exact class names, so a subclass of Vector is not handled as a Vector
        // here and is written as a bean instead.
        if (obj.getClass().getName().equals("java.lang.Character")
                || obj.getClass().getName().equals("java.lang.Boolean")
                || obj.getClass().getName().equals("java.lang.Byte")
                || obj.getClass().getName().equals("java.lang.Short")
                || obj.getClass().getName().equals("java.lang.Integer")
                || obj.getClass().getName().equals("java.lang.Long")
                || obj.getClass().getName().equals("java.lang.Float")
                || obj.getClass().getName().equals("java.lang.Double")
                || obj.getClass().getName().equals("java.lang.String")) {
            return replaceSpecialChar(obj.toString());
        } else if (obj.getClass().getName().equals("java.util.Vector")) {
            for (int i = 0; i < ((Vector) obj).size(); i++) {
                // Nested Vector handeling
                DWLAdminXMLifier child = new DWLAdminXMLifier(((Vector) obj)
                        .elementAt(i), this.getDtdName());
                child.setIndentStep(getIndentStep());
                child.setNewLine(getNewLine());
                child.setPrefix(getPrefix());
                child.setMetaData(isMetaData());
                // Elements are written at the indent the Vector itself was given, not one step
                // deeper.
                temp.append(child.getXmlHelper(indent));
            }// End for loop.
            return temp.toString();
        }
        return null;
    }

    public boolean isFlagExtension() {
        return flagExtension;
    }

    /**
     * Escapes the five XML special characters. '&' must go first because every entity added later
     * contains '&'. E.g. a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private String replaceSpecialChar(String strInput) {
        String strAmp = "&";
        String strLt = "<";
        String strGt = ">";
        String strApos = "'";
        String strQuot = "\"";

        String strAmpEntity = "&amp;";
        String strLtEntity = "&lt;";
        String strGtEntity = "&gt;";
        String strAposEntity = "&apos;";
        String strQuotEntity = "&quot;";

        // Trace for "a&&b": j=2 gives "a&&amp;b", the next search from index 1 gives
        // "a&amp;&amp;b", and the search from index 0 finds nothing.
        int j = strInput.lastIndexOf(strAmp);
        while (j != -1) {
            strInput = strInput.substring(0, j) + strAmpEntity
                    + strInput.substring(j + 1);
            // search only before the replaced position, the entity itself contains '&'
            j = strInput.lastIndexOf(strAmp, j - 1);
        }
        // The remaining loops can rescan from the end because none of the entities they insert
        // contains the character being replaced, so each loop ends.
        j = strInput.lastIndexOf(strGt);
        while (j != -1) {
            strInput = strInput.substring(0, j) + strGtEntity
                    + strInput.substring(j + 1);
            j = strInput.lastIndexOf(strGt);
        }
        j = strInput.lastIndexOf(strLt);
        while (j != -1) {
            strInput = strInput.substring(0, j) + strLtEntity
                    + strInput.substring(j + 1);
            j = strInput.lastIndexOf(strLt);
        }
        j = strInput.lastIndexOf(strApos);
        while (j != -1) {
            strInput = strInput.substring(0, j) + strAposEntity
                    + strInput.substring(j + 1);
            j = strInput.lastIndexOf(strApos);
        }
        j = strInput.lastIndexOf(strQuot);
        while (j != -1) {
            strInput = strInput.substring(0, j) + strQuotEntity
                    + strInput.substring(j + 1);
            j = strInput.lastIndexOf(strQuot);
        }
        return strInput;
    }

    public void setFlagExtension(boolean newFlagExtension) {
        this.flagExtension = newFlagExtension;
    }

    /**
     * Joins indent and value as given, with no tag and no escaping.
     */
    public String vector_tag(String indent, String value) {
        return indent + value;
    }

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
        + "(c) Copyright Example Vendor 2007, 2014\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
