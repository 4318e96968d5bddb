package com.dalmeto.base.admin.common;

import com.dalmeto.base.IDWLController;

/**
 *
 * Controller interface for the Admin components.
 */

public interface IDWLAdminController extends IDWLController {

    /**
     * Adds no methods beyond IDWLController and only marks controllers of the Admin components.
     */
    public static final String copyright="Licensed Materials -- Property of IBM\n"+
	"(c) Copyright IBM Corp. 2007, 2014\n"+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
