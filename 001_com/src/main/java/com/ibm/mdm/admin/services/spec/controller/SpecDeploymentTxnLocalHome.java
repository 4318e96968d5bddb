/*
 * Local home interface that creates SpecDeploymentTxnLocal instances and holds the names used to
 * look it up.
 */
package com.ibm.mdm.admin.services.spec.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local Home interface for spec deployment
 *
 */
public interface SpecDeploymentTxnLocalHome extends EJBLocalHome {

    public static final String copyright = "Licensed Materials -- Property of Acme Ltd\n(c) Copyright Acme Ltd 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * COMP_NAME carries the java:comp/env prefix, while JNDI_NAME is the bare name.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/SpecDeploymentTxnLocal";

    public static final String JNDI_NAME = "SpecDeploymentTxnLocal";

    /**
     * Creation failures surface as CreateException.
     */
    public SpecDeploymentTxnLocal create() throws CreateException;
}
