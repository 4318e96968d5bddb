package com.dalmeto.base.admin.xml;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class serves as a container for the transaction information to be executed
 * for the default composite business proxy.
 * This class essentially holds the string parameters needed for the transaction
 * to execute.
 */
public class DWLAdminTransactionInquiry extends DWLTransactionInquiry {

    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

/**
 * Used by the handler when the parsed request carries arguments. DWLAdminTxnBP passes each one as
 * a String, followed by the control.
 */
public DWLAdminTransactionInquiry() {
    super();
}

public DWLAdminTransactionInquiry(String aTxnType, Vector aStringParameters, DWLControl aTxnControl) {
    super(aTxnType, aStringParameters, aTxnControl);
}

/**
 * Used when there are no arguments. The object's runtime class selects the controller method
 * overload.
 */
public DWLAdminTransactionInquiry(String aTxnType, Serializable aTxnTopLevelObject, DWLControl aTxnControl) {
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
