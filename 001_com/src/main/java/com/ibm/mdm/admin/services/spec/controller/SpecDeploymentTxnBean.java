/*
 * Runs the add and update transactions for specs, spec formats and spec format translations. Each
 * public method wraps its business object, with that object's control, in a
 * DWLTransactionPersistent named after the method, and passes it to the inherited executeTx. The
 * TxMetadata annotation attaches a transaction name, error code and reason code to each. The
 * handle methods, one per transaction name, look up spec_component or specformat_component through
 * DWLClassFactory and delegate the work. Adding a format also updates the active format of the
 * spec it names.
 */
package com.ibm.mdm.admin.services.spec.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.services.spec.interfaces.SpecDeploymentTxn;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.common.spec.component.SpecBObj;
import com.ibm.mdm.common.spec.component.SpecFormatBObj;
import com.ibm.mdm.common.spec.component.SpecFormatTranslationBObj;
import com.ibm.mdm.common.spec.interfaces.SpecComponent;
import com.ibm.mdm.common.spec.interfaces.SpecFormatComponent;

/**
 * Controller Bean for spec deployment
 * 
 */
@Controller(errorComponentID = "4098")
public class SpecDeploymentTxnBean extends DWLCommonComponent implements
        SpecDeploymentTxn {

    public static final String copyright = "Licensed Materials -- Property of Acme Ltd\n(c) Copyright Acme Ltd 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    @Override
    @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "41404", txName = "addSpec_CONTROLLER")
    public DWLResponse addSpec(SpecBObj theBObj) throws DWLBaseException {
        // The transaction name "addSpec" matches handleAddSpec, and the business object's own
        // control travels with it.
        DWLTransaction txObj = new DWLTransactionPersistent(
                "addSpec", theBObj, theBObj.getControl());
        DWLResponse retObj = null;
        retObj = executeTx(txObj);
        return retObj;
    }

    /**
     * Looks up the spec component by its registered name on every call and returns that
     * component's response unchanged.
     */
    public DWLResponse handleAddSpec(SpecBObj theBObj) throws Exception {

        DWLResponse response = new DWLResponse();
        SpecComponent aSpecComponent = (SpecComponent) DWLClassFactory
                .getDWLComponent("spec_component");
        response = aSpecComponent.addSpec(theBObj);
        return response;
    }

    @Override
    @TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "41406", txName = "updateSpec_CONTROLLER")
    public DWLResponse updateSpec(SpecBObj theBObj) throws DWLBaseException {
        DWLTransaction txObj = new DWLTransactionPersistent(
                "updateSpec", theBObj, theBObj.getControl());
        DWLResponse retObj = null;
        retObj = executeTx(txObj);
        return retObj;
    }

    /**
     * Delegates to the spec component's updateSpec and returns its response as is.
     */
    public DWLResponse handleUpdateSpec(SpecBObj theBObj) throws Exception {

        DWLResponse response = new DWLResponse();
        SpecComponent aSpecComponent = (SpecComponent) DWLClassFactory
                .getDWLComponent("spec_component");
        response = aSpecComponent.updateSpec(theBObj);
        return response;
    }

    @Override
    @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "41417", txName = "addSpecFormat_CONTROLLER")
    public DWLResponse addSpecFormat(SpecFormatBObj theBObj)
            throws DWLBaseException {
        DWLTransaction txObj = new DWLTransactionPersistent(
                "addSpecFormat", theBObj, theBObj.getControl());
        DWLResponse retObj = null;
        retObj = executeTx(txObj);
        return retObj;
    }

    /**
     * Adds the format first and only then touches the spec, so the new format already exists when
     * the spec's active format is updated.
     */
    public DWLResponse handleAddSpecFormat(SpecFormatBObj theBObj)
            throws Exception {

        DWLResponse response = new DWLResponse();
        SpecFormatComponent aSpecFormatComponent = (SpecFormatComponent) DWLClassFactory
                .getDWLComponent("specformat_component");
        response = aSpecFormatComponent.addSpecFormat(theBObj);
        SpecComponent aSpecComponent = (SpecComponent)DWLClassFactory.getDWLComponent("spec_component");
        // A null or blank spec id skips the spec step, and the caller still gets the response of
        // the format add.
        if (StringUtils.isNonBlank(theBObj.getSpecId())) {
            // Only the data of this lookup is used; its status does not reach the caller.
            DWLResponse specResponse = aSpecComponent.getSpecById(theBObj.getSpecId(),"0", "ALL","ALL",theBObj.getControl());
            SpecBObj specBObj = (SpecBObj)specResponse.getData();
            // If no spec comes back for the id, nothing more happens and the format add stands.
            if (specBObj != null) {
                aSpecComponent.updateSpecActiveFormat(specBObj);
            }
        }
        return response;
    }

    @Override
    @TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "41419", txName = "updateSpecFormat_CONTROLLER")
    public DWLResponse updateSpecFormat(SpecFormatBObj theBObj)
            throws DWLBaseException {
        DWLTransaction txObj = new DWLTransactionPersistent(
                "updateSpecFormat", theBObj, theBObj.getControl());
        DWLResponse retObj = null;
        retObj = executeTx(txObj);
        return retObj;
    }

    public DWLResponse handleUpdateSpecFormat(SpecFormatBObj theBObj)
            throws Exception {

        DWLResponse response = new DWLResponse();
        SpecFormatComponent aSpecFormatComponent = (SpecFormatComponent) DWLClassFactory
                .getDWLComponent("specformat_component");
        // Unlike the add, an update of a format does not touch the spec's active format.
        response = aSpecFormatComponent.updateSpecFormat(theBObj);
        return response;
    }

    @Override
    @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "41553", txName = "addSpecFormatTranslation_CONTROLLER")
    public DWLResponse addSpecFormatTranslation(SpecFormatTranslationBObj theBObj)
            throws DWLBaseException {
        DWLTransaction txObj = new DWLTransactionPersistent(
                "addSpecFormatTranslation", theBObj, theBObj.getControl());
        DWLResponse retObj = null;
        retObj = executeTx(txObj);
        return retObj;
    }

    public DWLResponse handleAddSpecFormatTranslation(SpecFormatTranslationBObj theBObj)
            throws Exception {

        DWLResponse response = new DWLResponse();
        // Translations go through the format component; no separate translation component is
        // looked up.
        SpecFormatComponent aSpecFormatTranslationComponent = (SpecFormatComponent) DWLClassFactory
                .getDWLComponent("specformat_component");
        response = aSpecFormatTranslationComponent.addSpecFormatTranslation(theBObj);
        return response;
    }
    
    /**
     * Handle method for the updateSpecFormatTranslation transaction below; it delegates to
     * specformat_component like the add.
     */
    public DWLResponse handleUpdateSpecFormatTranslation(SpecFormatTranslationBObj theBObj)
            throws Exception {

        DWLResponse response = new DWLResponse();
        SpecFormatComponent aSpecFormatTranslationComponent = (SpecFormatComponent) DWLClassFactory
                .getDWLComponent("specformat_component");
        response = aSpecFormatTranslationComponent.updateSpecFormatTranslation(theBObj);
        return response;
    }

    @Override
    @TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "41555", txName = "updateSpecFormatTranslation_CONTROLLER")
    public DWLResponse updateSpecFormatTranslation(SpecFormatTranslationBObj theBObj)
            throws DWLBaseException {
        DWLTransaction txObj = new DWLTransactionPersistent(
                "updateSpecFormatTranslation", theBObj, theBObj.getControl());
        DWLResponse retObj = null;
        retObj = executeTx(txObj);
        return retObj;
    }

}
