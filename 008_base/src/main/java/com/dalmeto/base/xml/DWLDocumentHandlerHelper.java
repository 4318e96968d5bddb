/*
 * Builds the parts of a request while a SAX parser walks its XML: the transaction type, the
 * parameter values and a tree of business objects. startDocument must run first, since it creates
 * the buffers and stacks that the other callbacks use. Inside the object section, a tag whose
 * alias names a class creates an instance and pushes it onto a stack. A leaf tag sets an attribute
 * of the innermost instance, and the closing tag of an instance hands it to its parent. Outside
 * that section, leaf tags go to the control, and the getters give the results after parsing.
 */
package com.dalmeto.base.xml;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.commonImpl.DWLAliasAdapter;
import com.dalmeto.base.composite.SubstituteItem;
import com.dalmeto.base.composite.Substitutions;
import com.dalmeto.base.composite.impl.SubstituteUnit;
import com.dalmeto.base.composite.objects.GlobalFields;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.ObjectSetter;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.lang.reflect.Method;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX work shared by the request document handlers: collects the transaction type, the method
 * parameters and the business object tree of a request. Subclasses name the tags.
 */
public abstract class DWLDocumentHandlerHelper {

    private static final String EXCEPTION_NO_CLASS = "Exception_DWLDocumentHandlerHelper_NoClass";

    private static final String EXCEPTION_NO_PARENT_METHOD = "Exception_DWLDocumentHandlerHelper_NoParentMethod";

    protected DWLAliasAdapter theAliasAdapter;

    protected DWLControl theDWLControl;

    /** When set, only the transaction part is read and control elements are left alone. */
    protected boolean dynamicPartOnly = false;

    private String txType;

    /**
     * Parameter values in document order; a value's index is the name its substitution is kept
     * under.
     */
    private Vector arguments;

    private Object targetObject;

    /** The business objects being built, innermost last, with the tags that opened them. */
    private Vector objectStack;

    private Vector objectTagStack;

    /**
     * Holds the text since the last start or end tag. Both reset it, so a tag with child elements
     * does not collect its own text.
     */
    private StringBuffer text;

    private boolean inObject;

    /**
     * Set by every start tag and cleared by every end tag. For example, in <A><b>x</b></A>, b ends
     * with this true and A ends with it false, because b's end cleared it.
     */
    private boolean leaf;

    private DWLStatus status;

    private Substitutions substitutions;

    private boolean compositeFlag;

    private GlobalFields globalFields;

    public DWLDocumentHandlerHelper(DWLAliasAdapter anAliasAdapter, DWLControl aDWLControl, boolean dynamicPartOnly) {
        this.theAliasAdapter = anAliasAdapter;
        this.theDWLControl = aDWLControl;
        this.dynamicPartOnly = dynamicPartOnly;
    }

    public DWLDocumentHandlerHelper(DWLAliasAdapter anAliasAdapter, DWLControl aDWLControl) {
        this(anAliasAdapter, aDWLControl, false);
    }

    public DWLDocumentHandlerHelper(DWLAliasAdapter anAliasAdapter) {
        this(anAliasAdapter, null, false);
    }

    public DWLDocumentHandlerHelper(DWLControl aDWLControl) {
        this(null, aDWLControl, false);
    }

    protected abstract boolean isTagClosureObject(String tagName);

    protected abstract boolean isTagParam(String tagName);

    protected abstract boolean isTagTxType(String tagName);

    protected abstract boolean isTagTxObject(String tagName);

    protected boolean isTagExtension(String tagName) {
        return "DWLExtension".equals(tagName);
    }

    /** Turns the class name found for a tag into a loadable class name. */
    protected abstract String getFullClassName(String className) throws Exception;

    protected abstract ObjectSetter getObjectSetter();

    public void setControl(DWLControl aDWLControl) {
        theDWLControl = aDWLControl;
    }

    /**
     * Clears everything one document built, so the helper can parse another. The control, the
     * composite flag and the alias adapter stay as they are.
     */
    public void startDocument() throws SAXException {
        txType = null;
        arguments = new Vector();
        targetObject = null;
        objectStack = new Vector();
        objectTagStack = new Vector();
        text = new StringBuffer();
        inObject = false;
        leaf = false;
        status = new DWLStatus();
        substitutions = new Substitutions();
    }

    public void characters(char ch[], int start, int length) {
        text.append(ch, start, length);
    }

    public void startElement(String namespaceURI, String name, String rawName, Attributes attrs) throws SAXException {
        String tag = tagName(name, rawName);
        text.setLength(0);
        leaf = true;
        if (isTagClosureObject(tag)) {
            inObject = true;
            return;
        }
        // No object is created outside the object section, for an extension tag, or without an
        // alias adapter; such tags are handled, if at all, at their end.
        if (!inObject || isTagExtension(tag) || theAliasAdapter == null) {
            return;
        }
        String className = theAliasAdapter.getClassName(tag);
        if (className == null) {
            // not a business object: an attribute of the innermost object
            return;
        }
        try {
            // The class is loaded through the thread's context class loader and built with its
            // no-argument constructor. Any failure becomes a SAXException naming the tag and the
            // class.
            Object obj = Class.forName(getFullClassName(className), true,
                    Thread.currentThread().getContextClassLoader()).newInstance();
            // every business object of the request, children included, carries the request's control
            if (obj instanceof DWLCommon && theDWLControl != null) {
                ((DWLCommon) obj).setControl(theDWLControl);
            }
            objectStack.addElement(obj);
            objectTagStack.addElement(tag);
        } catch (Exception e) {
            throw new SAXException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings",
                    EXCEPTION_NO_CLASS, new Object[] {tag, className}), e);
        }
    }

    public void endElement(String namespaceURI, String name, String rawName) throws SAXException {
        String tag = tagName(name, rawName);
        String value = text.toString().trim();
        text.setLength(0);
        // Taken before clearing, since this end tag is handled by whether it had child elements.
        boolean wasLeaf = leaf;
        leaf = false;
        try {
            // The checks run in this order, so a parameter or transaction type tag is handled as
            // such even inside the object section.
            if (isTagClosureObject(tag)) {
                inObject = false;
            } else if (isTagTxType(tag)) {
                txType = value;
            } else if (isTagTxObject(tag)) {
                // the object itself is named by its own tag inside the object element
            } else if (isTagParam(tag)) {
                arguments.addElement(value);
                // The parameter's position is its name, so the third parameter is kept as 2.
                substitution(arguments, String.valueOf(arguments.size() - 1), value);
            } else if (inObject) {
                if (!objectTagStack.isEmpty() && tag.equals(objectTagStack.lastElement())) {
                    endObject(tag);
                } else if (wasLeaf && !objectStack.isEmpty()) {
                    String attribute = attributeName(tag);
                    if (!substitution(objectStack.lastElement(), attribute, value)) {
                        getObjectSetter().setValue(objectStack.lastElement(), attribute, value);
                    }
                }
            } else if (wasLeaf && !dynamicPartOnly && theDWLControl != null) {
                getObjectSetter().setControlValue(tag, value);
            }
        } catch (SAXException e) {
            throw e;
        } catch (Exception e) {
            throw new SAXException(e);
        }
    }

    /**
     * Closes the innermost object: the outermost becomes the target object, an inner one is handed
     * to its parent through set<Name> or add<Name>, Name being the attribute name of its tag or the
     * short name of its class.
     */
    private void endObject(String tag) throws Exception {
        Object obj = objectStack.lastElement();
        objectStack.removeElementAt(objectStack.size() - 1);
        objectTagStack.removeElementAt(objectTagStack.size() - 1);
        // When the stack empties, the closed object becomes the target. If several top-level
        // objects occur, the last one closed is kept.
        if (objectStack.isEmpty()) {
            targetObject = obj;
            return;
        }
        Object parent = objectStack.lastElement();
        String attribute = attributeName(tag);
        String className = obj.getClass().getName();
        String shortName = className.substring(className.lastIndexOf('.') + 1);
        // These are the public methods, inherited ones included, in an unspecified order, so if
        // several qualify, whichever comes first in the array is used. For example, tag alias
        // Address on a PartyAddress object tries setAddress, addAddress, setPartyAddress and
        // addPartyAddress.
        Method[] methods = parent.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            String mName = methods[i].getName();
            if ((mName.equals("set" + attribute) || mName.equals("add" + attribute)
                    || mName.equals("set" + shortName) || mName.equals("add" + shortName))
                    && methods[i].getParameterTypes().length == 1
                    && methods[i].getParameterTypes()[0].isAssignableFrom(obj.getClass())) {
                methods[i].invoke(parent, new Object[] {obj});
                return;
            }
        }
        throw new SAXException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings",
                EXCEPTION_NO_PARENT_METHOD, new Object[] {tag, parent.getClass().getName()}));
    }

    /**
     * In a composite request, a value written as a substitution is kept, to be set into the target
     * (by name: attribute, or index of a parameter) when the transaction runs; true when it was.
     */
    private boolean substitution(Object target, String name, String value) throws Exception {
        // Outside a composite request, or for a value SubstituteUnit does not accept, nothing is
        // kept and the caller sets the value itself.
        if (!compositeFlag || !SubstituteUnit.check(value)) {
            return false;
        }
        SubstituteItem item = new SubstituteItem(target, value, name);
        item.createSubstituable();
        substitutions.addElement(item);
        return true;
    }

    private String attributeName(String tag) {
        String attribute = theAliasAdapter == null ? null : theAliasAdapter.getAttributeName(tag);
        // Without an alias adapter, or without an alias for the tag, the tag itself is the
        // attribute name.
        return attribute != null ? attribute : tag;
    }

    private static String tagName(String name, String rawName) {
        // The qualified name is used when the parser supplies one, otherwise the local name.
        return (rawName != null && rawName.length() > 0) ? rawName : name;
    }

    public String getTxType() {
        return txType;
    }

    public Vector getArguments() {
        return arguments;
    }

    public Object getTargetObject() {
        return targetObject;
    }

    public Substitutions getSubstitutions() {
        return substitutions;
    }

    public DWLStatus getStatus() {
        return status;
    }

    public void setCompositeFlag(boolean composite) {
        compositeFlag = composite;
    }

    public void setGlobalFields(GlobalFields fields) {
        globalFields = fields;
    }
}
