package com.ibm.mdm.admin.services.spec.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLController;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.spec.component.SpecBObj;
import com.ibm.mdm.common.spec.component.SpecFormatBObj;
import com.ibm.mdm.common.spec.component.SpecFormatTranslationBObj;

/**
 * This interface provide business API for Spec transactions.<br>
 * Initiative: Spec 
 * 
 *
 */
public interface SpecDeploymentTxn extends IDWLController {
    /**
     * Fields declared in an interface are implicitly public, static and final, so every
     * implementing class inherits this constant. This interface declares only add and update
     * operations for specs, formats and translations. Each takes a single business object and
     * returns a DWLResponse. There is no separate control argument, so the request context has to
     * travel with the object itself.
     */
    public static final String copyright = "Licensed Materials -- Property of Example Holdings\n" +
            "(c) Copyright Example Holdings 2007, 2014\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";    
    
    /**
     * This method used to add spec metadata
     * @param theBObj the spec to add
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse addSpec(SpecBObj theBObj) throws DWLBaseException;
    
    /**
     * This method used to update spec metadata
     * @param theBObj the spec to update
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse updateSpec(SpecBObj theBObj) throws DWLBaseException;

    /**
     * This method used to add spec Specification Format metadata
     * @param theBObj the specification format to add
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse addSpecFormat(SpecFormatBObj theBObj) throws DWLBaseException;
    
    /**
     * This method used to update spec Specification Format metadata
     * @param theBObj the specification format to update
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse updateSpecFormat(SpecFormatBObj theBObj) throws DWLBaseException;
    
    /**
     * This method used to add spec Specification Format Translation metadata
     * @param theBObj the specification format translation to add
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse addSpecFormatTranslation(SpecFormatTranslationBObj theBObj) throws DWLBaseException;
    
    /**
     * This method used to update spec Specification Format Translation metadata
     * @param translationBObj the specification format translation to update
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse updateSpecFormatTranslation(SpecFormatTranslationBObj translationBObj) throws DWLBaseException;  
  
}
