/*
 * Local EJB interface through which callers in the same JVM run the six add and update
 * transactions for specs, spec formats and format translations. Its signatures match the public
 * methods of SpecDeploymentTxnBean. Each returns a DWLResponse and reports failure as
 * DWLBaseException.
 */
package com.ibm.mdm.admin.services.spec.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.spec.component.SpecBObj;
import com.ibm.mdm.common.spec.component.SpecFormatBObj;
import com.ibm.mdm.common.spec.component.SpecFormatTranslationBObj;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for spec deployment
 *
 */
public interface SpecDeploymentTxnLocal extends EJBLocalObject {

    public static final String copyright = "Licensed Materials -- Property of Acme Ltd\n(c) Copyright Acme Ltd 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Instances come from SpecDeploymentTxnLocalHome.create.
     */
    public DWLResponse addSpec(SpecBObj theBObj)
            throws DWLBaseException;

    public DWLResponse updateSpec(SpecBObj theBObj)
            throws DWLBaseException;

    public DWLResponse addSpecFormat(SpecFormatBObj theBObj)
            throws DWLBaseException;

    public DWLResponse updateSpecFormat(SpecFormatBObj theBObj)
            throws DWLBaseException;

    public DWLResponse addSpecFormatTranslation(SpecFormatTranslationBObj theBObj)
            throws DWLBaseException;

    public DWLResponse updateSpecFormatTranslation(SpecFormatTranslationBObj theBObj)
            throws DWLBaseException;
}
