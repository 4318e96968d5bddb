package com.dalmeto.base.admin.common;

import com.dalmeto.base.IDWLCommonComponent;

/**
 * Interface for the DWLAdmin objects used in common among the other components.
 * This interface extends the common IDWLCommonComponent and itself does not add any more methods. It is
 * only meant to differentiate the Administration components from the RealTime components.
 */

public interface IDWLAdminCommonComponent extends IDWLCommonComponent {

    /**
     * Interface fields are implicitly public, static and final, so every implementing class
     * inherits this constant.
     */
    public static final String copyright="Licensed Materials -- Property of IBM\n"+
	"(c) Copyright IBM Corp. 2007, 2014\n"+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
