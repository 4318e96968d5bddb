package com.dalmeto.base.admin.xml;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;

import java.io.Serializable;

/**
 *
 *	This class serves as a container for the transaction information to be executed
 * 	for the default composite business proxy.
 */

public class DWLAdminTransactionPersistent extends DWLTransactionPersistent {

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

public DWLAdminTransactionPersistent() {
		super();
}

/**
 * The top level object becomes the only argument of the controller method. A null object ends in
 * BusinessProxyException.
 */
public DWLAdminTransactionPersistent(String aTxnType, Serializable aTxnTopLevelObject, DWLControl aTxnControl) {
		    super(aTxnType, aTxnTopLevelObject, aTxnControl);
} 



/**
 * @return java.lang.Object
 */
@Override
public Object clone() throws CloneNotSupportedException {
	/* This method is a shallow copy. */
    return super.clone();
}
	
}
