package com.dalmeto.base.admin.services.extrule.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleImplementationBObj;
import com.dalmeto.base.exception.DWLBaseException;

import javax.ejb.EJBLocalObject;

/**
 * Local EJB view of the external rule transactions. Its four operations have the same signatures
 * as those in DWLAdminExtRuleTxnBean.
 */
public interface DWLAdminExtRuleTxnLocal extends EJBLocalObject{
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Creates the DWLAdminExternalRuleBObj object. The outcome and the stored object come back in
	 * the response rather than through the argument.
	 */
	public DWLResponse addExternalRule(DWLAdminExternalRuleBObj aExtRuleBObj)
										throws DWLBaseException;
	/**
	 * Creates the DWLAdminExternalRuleImplementationBObj object.
	 * @param aExtRuleImplemBObj of type DWLAdminExternalRuleImplementationBObj
	 * @throws DWLBaseException
	 */
	public DWLResponse addExternalRuleImplementation(
									DWLAdminExternalRuleImplementationBObj aExtRuleImplemBObj)
								throws DWLBaseException;

    /**
     * Updates the DWLAdminExternalRuleBObj object. 
     * @param aExtRuleBObj of type  DWLAdminExternalRuleBObj
     * @return response holding the updated object
     * @throws DWLBaseException
     */
    public DWLResponse updateExternalRule(DWLAdminExternalRuleBObj aExtRuleBObj)
							throws DWLBaseException;
	
    /**
     * Updates the DWLAdminExternalRuleImplementationBObj object. 
     * @param aExtRuleImplBObj of type  DWLAdminExternalRuleImplementationBObj
     * @return response holding the updated object
     * @throws DWLBaseException
     */
    public DWLResponse updateExternalRuleImplementation(
								DWLAdminExternalRuleImplementationBObj aExtRuleImplBObj)
							throws DWLBaseException; 


}
