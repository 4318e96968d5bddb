/*
 * Admin variant of DWLDocumentHandlerHelper that supplies the admin request's tag names and
 * control-element mapping to the shared parsing logic. Each tag predicate matches one literal tag
 * name, and the extension predicate also accepts the tags the base class accepts. Class names from
 * the request are used as given, with no prefix added. Every object setter is built over one
 * static map of control elements that is loaded from admin service properties when the class
 * initializes.
 */
package com.dalmeto.base.admin.xml;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.DWLAdminServiceProperties;
import com.dalmeto.base.commonImpl.DWLAliasAdapter;
import com.dalmeto.base.util.ObjectSetter;
import com.dalmeto.base.xml.DWLDocumentHandlerHelper;

import java.util.Map;

public class DWLAdminDocumentHandlerHelper extends DWLDocumentHandlerHelper {

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String EXCEPTION_NO_PROPERTIES = "Exception_DWLAdminDocumentHandlerHelper_NotFoundProperties";
    private static final String DWLCONTROL_ELEMENT = "dwlControlElement";

    private static final String DWLCONTROL_EXTENSION_ELEMENT = "dwlControlExtElement";
   private static final String DWLCONTROL_EXTENSION_ELEMENT_MAP = "dwlControlExtMap";
    /**
     * Constructor taking three params
     * @param anAliasAdapter
     * @param aDWLControl
     * @param dynamicPartOnly
     */
    public DWLAdminDocumentHandlerHelper(DWLAliasAdapter anAliasAdapter, DWLControl aDWLControl, boolean dynamicPartOnly ) {
        // The constructors only forward to the base class; the handler uses the
        // adapter-and-control, adapter-only and control-only forms.
        super(anAliasAdapter, aDWLControl, dynamicPartOnly);
    }

    /**
     * Constructor taking two params
     * @param anAliasAdapter
     * @param aDWLControl
     */
    public DWLAdminDocumentHandlerHelper(DWLAliasAdapter anAliasAdapter, DWLControl aDWLControl) {
        super(anAliasAdapter, aDWLControl);
    }

    /**
     * Constructor taking one param
     * @param anAliasAdapter
     */
    public DWLAdminDocumentHandlerHelper(DWLAliasAdapter anAliasAdapter) {
        super(anAliasAdapter);
    }

    /**
     * Constructor taking one param
     * @param aDWlControl
     */
    public DWLAdminDocumentHandlerHelper(DWLControl aDWlControl) {
        super(aDWlControl);
    }

    protected boolean isTagClosureObject(String tagName) {
        // The match is exact and case-sensitive, so "dwlobject" is not treated as this tag; the
        // other tag predicates behave the same way.
        return "DWLObject".equals(tagName);
    }

    protected boolean isTagParam(String tagName) {
        return "methodParam".equals(tagName);
    }

    protected boolean isTagTxType(String tagName) {
        return "DWLTxType".equals(tagName);
    }

    protected boolean isTagTxObject(String tagName) {
        return "DWLTxObject".equals(tagName);
    }

    @Override
    protected boolean isTagExtension(String tagName) {
        // Adds DWLAdminExtension to whatever extension tags the base helper already recognizes.
        if (("DWLAdminExtension".equals(tagName)) || super.isTagExtension(tagName)) {
            return true;
        }
        return false;
    }

    /**
    * Returns the className passed in unchanged
    *
   * @return java.lang.String
    * @param className java.lang.String
    */
   protected String getFullClassName(String className) throws Exception {

           return className;

   }

    protected ObjectSetter getObjectSetter() {
        // A new ObjectSetter is created on each call, so it uses the control this helper holds at
        // that moment together with the shared static element map.
        return new ObjectSetter(theDWLControl,theDWLControlElements,true);
    }

    /**
     * Static, so it is loaded once when the class initializes and is then shared by every helper
     * instance.
     */
    private static Map theDWLControlElements = getDWLControlElements();

    private static Map getDWLControlElements() {
        Map controlMap = DWLAdminServiceProperties.getPropertyGroup(DWLCONTROL_ELEMENT);
        Map controlExtMap = DWLAdminServiceProperties.getPropertyGroup(DWLCONTROL_EXTENSION_ELEMENT);
        // The extension group is nested under the key dwlControlExtMap, so ObjectSetter receives
        // both groups in one map; the put adds the entry to the map object that getPropertyGroup
        // returned.
        controlMap.put(DWLCONTROL_EXTENSION_ELEMENT_MAP, controlExtMap);
        return controlMap;
    }
}
