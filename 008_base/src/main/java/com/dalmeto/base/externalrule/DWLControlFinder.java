package com.dalmeto.base.externalrule;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * This class returns the first DWLControl object it finds in the fact objects
 * input parameter.
 */

public class DWLControlFinder {

    public static final String copyright = "Licensed Materials -- Property of Sample Corp\n(c) Copyright Sample Corp. 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * This method is responsible for finding a DWLControl object in the passed
     * in ExternalRuleFact object. It does not search the full object graph of
     * the input to ExternalRuleFact; it returns the control of the first
     * DWLCommon, Collection or Map found when iterating through the input. If
     * null is returned then most likely a DWLCommon object was not used, and
     * no DWLControl object can be constructed out of the input.
     * 
     * @param fact
     * @return DWLControl
     */
    public DWLControl findInFact(ExternalRuleFact fact) {
        if (fact == null) {
            return null;
        }
        
        DWLControl control = null;
        
        // Any other input type, including the default empty string of ExternalRuleFact, yields
        // null.
        if (fact.getInput() != null) {
            if (fact.getInput() instanceof DWLCommon) {                
                control = findInDWLCommon((DWLCommon)fact.getInput());
                
            } else if (fact.getInput() instanceof Collection) {
                control = findInCollection((Collection)fact.getInput());
                
            } else if (fact.getInput() instanceof Map) {
                control = findInMap((Map)fact.getInput());
                
            }
        }
        
        return control;
    }
    
    /**
     * Only the map's values are searched. Keys are never checked, even when a key is a DWLCommon.
     */
    private DWLControl findInMap(Map map) {
        if (map == null) {
            return null;
        }
        return findInCollection(map.values());
    }
    
    private DWLControl findInDWLCommon(DWLCommon comp) {
        if (comp == null) {
            return null;
        }
        return comp.getControl();
    }
    
    /**
     * The first non-null element that is a DWLCommon, Collection or Map decides the result, even
     * when that result is null. Later elements are not tried. Nested collections and maps are
     * searched depth-first. Other element types are skipped, and an empty collection gives null.
     */
    private DWLControl findInCollection(Collection coll) {
        if (coll == null) {
            return null;
        }

        Iterator iter = coll.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj == null) {
                continue;
            }
            if (obj instanceof DWLCommon) {
                return findInDWLCommon((DWLCommon)obj);
                
            } else if (obj instanceof Collection) {
                return findInCollection((Collection)obj);
                
            } else if (obj instanceof Map) {
                return findInMap((Map)obj);
            }
        }
        return null;
    }
}
