/*
 * Four write transactions for external rules and their implementations, all built the same way:
 * describe the action in a DWLPrePostObject, run preExecute, then either return what the hooks
 * left when they set the skip flag, or call the component registered as "admin_component_extrule"
 * and run postExecute on the object it returns. The business object's own status, created and
 * attached when absent, is the one instance shared by the object, the hooks, the response and the
 * generic exception handler. Exceptions raised inside each method's try are turned into the
 * returned DWLResponse by DWLExceptionUtils, each operation with its own error type and code.
 */
package com.dalmeto.base.admin.services.extrule.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.extrule.interfaces.IDWLAdminExtRuleComponent;
import com.dalmeto.base.admin.services.extrule.interfaces.IDWLAdminExtRuleTxn;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleImplementationBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

public class DWLAdminExtRuleTxnBean extends DWLAdminCommonComponent implements IDWLAdminExtRuleTxn{
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Created once per bean instance and handed to handleException so it can build the error
	 * entry.
	 */
	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	/**
	 * Shared by all instances; both exception handlers log through it.
	 */
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminExtRuleTxnBean.class);
	
	/**
	 * Creates the DWLAdminExternalRuleBObj object.
	 * @param aExtRuleBObj of type DWLAdminExternalRuleBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLResponse addExternalRule(DWLAdminExternalRuleBObj aExtRuleBObj)
										throws DWLBaseException{

		DWLResponse response = new DWLResponse();

		// Control and status are read from the argument before the try, so the argument must be
		// non-null and a failure here reaches the caller instead of becoming a response.
		DWLControl control = aExtRuleBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLStatus status = aExtRuleBObj.getStatus();
        // A status the caller already attached is reused; otherwise a new one is attached to the
        // object so the object, the hooks and the response all hold the same instance.
        if (status == null) {
			status = new DWLStatus();
			aExtRuleBObj.setStatus(status);
		}
        try{
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(aExtRuleBObj);
			theDWLPrePostObject.setCurrentTransactionName("addExternalRule_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);		
			theDWLPrePostObject.setProcessLevel("Controller");
			// Write operations tell the hooks that validation applies.
			theDWLPrePostObject.setValidationFlag(true);
		  	theDWLPrePostObject.setStatus(status);
			// preExecute may set the skip flag and may replace the current object or the status.
			preExecute(theDWLPrePostObject);
			// On skip the component is never called, but postExecute still runs and the response
			// carries whatever object and status the hooks left.
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			}
			else{	//Perform component operation
				
				IDWLAdminExtRuleComponent dwlAdminExtRuleComponent =
				(IDWLAdminExtRuleComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
				// The component's return value replaces the local reference, so postExecute and
				// the response see the returned object, not necessarily the one passed in.
				aExtRuleBObj = dwlAdminExtRuleComponent.addExternalRule(aExtRuleBObj);
			
				theDWLPrePostObject.setCurrentObject(aExtRuleBObj);
				postExecute(theDWLPrePostObject);	//Post processing
				
				// Status comes from the pre/post object rather than the local variable, so a
				// status swapped in by a hook is what the caller receives.
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			}

		}catch(DWLBaseException baseEx){
			// Base exceptions are folded into the response by the handler, with no error code from
			// this method.
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		}catch (Exception e) {
			// Any other exception is recorded in the shared status and response as INSERR with
			// code 14300 under the external rule component ID.
			DWLExceptionUtils.handleException(e,status,response,9L,DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
							"INSERR","14300",
							control,logger,
							200,errHandler);
		}
		// Reached on every path whose exception was caught, so callers inspect the response status
		// for failure.
		return response;
	}
	
    /**
     * Updates the DWLAdminExternalRuleBObj object. 
     * @param aExtRuleBObj of type  DWLAdminExternalRuleBObj
     * @return response holding the updated object
     * @throws DWLBaseException
     */
    @Override
    public DWLResponse updateExternalRule(DWLAdminExternalRuleBObj aExtRuleBObj)
    									throws DWLBaseException {
    	DWLResponse response = new DWLResponse();
   		DWLControl control = aExtRuleBObj.getControl();
    	DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = aExtRuleBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aExtRuleBObj.setStatus(status);
		}
		try{
			// Unlike the add methods, the component is looked up before the hooks run, so a lookup
			// failure lands in the UPDERR catch even when the hooks would have skipped execution.
			IDWLAdminExtRuleComponent dwlAdminExtRuleComponent =
			(IDWLAdminExtRuleComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
		
			aExtRuleBObj.getRuleIdPK();		
		
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aExtRuleBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateExternalRule_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);		
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
		  	theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			} else {
				// As with add, the component result replaces the reference before postExecute
				// runs.
				aExtRuleBObj = dwlAdminExtRuleComponent.updateExternalRule(aExtRuleBObj);
				theDWLPrePostObject.setCurrentObject(aExtRuleBObj);
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			}
		} catch(DWLBaseException baseEx){
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		} catch (Exception e) {
			// Non-base exceptions are reported as UPDERR with code 14301.
			DWLExceptionUtils.handleException(e,status,response,9L,DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
                            "UPDERR","14301",
                            control,logger,
                            200,errHandler);
		}
		return response; 				   	
    }
    	
	/**
	 * Creates the DWLAdminExternalRuleImplementationBObj object.
	 * @param aExtRuleImplemBObj of type DWLAdminExternalRuleImplementationBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLResponse addExternalRuleImplementation(
				DWLAdminExternalRuleImplementationBObj aExtRuleImplemBObj)
								throws DWLBaseException{
		DWLResponse response = new DWLResponse();
		DWLControl control = aExtRuleImplemBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        // Same status rule as for rules: reuse the attached one or attach a new one before the
        // try.
        DWLStatus status = aExtRuleImplemBObj.getStatus();
        if (status == null) {
			status = new DWLStatus();
			aExtRuleImplemBObj.setStatus(status);
		}
        try{
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(aExtRuleImplemBObj);
			theDWLPrePostObject.setCurrentTransactionName("addExternalRuleImplementation_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);		
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
		  	theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// Skip path mirrors addExternalRule: hooks decide the returned object and status.
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			} else {
				IDWLAdminExtRuleComponent dwlAdminExtRuleComponent =
				(IDWLAdminExtRuleComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
				// The implementation object returned by the component becomes the current object
				// for postExecute.
				aExtRuleImplemBObj = dwlAdminExtRuleComponent.addExternalRuleImplementation(aExtRuleImplemBObj);
			
				theDWLPrePostObject.setCurrentObject(aExtRuleImplemBObj);
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			}
		} catch(DWLBaseException baseEx){
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		} catch (Exception e) {
			// Non-base exceptions are reported as INSERR with code 14303.
			DWLExceptionUtils.handleException(e,status,response,9L,DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
                            "INSERR","14303",
                            control,logger,
                            200,errHandler);
		}
		
        return response;
					
	}

    /**
     * Updates the DWLAdminExternalRuleImplementationBObj object. 
     * @param aExtRuleImplBObj of type  DWLAdminExternalRuleImplementationBObj
     * @return response holding the updated object
     * @throws DWLBaseException
     */
    @Override
    public DWLResponse updateExternalRuleImplementation(
    			DWLAdminExternalRuleImplementationBObj aExtRuleImplBObj)
							throws DWLBaseException {
    	DWLResponse response = new DWLResponse();
    	DWLControl control = aExtRuleImplBObj.getControl();
    	DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = aExtRuleImplBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aExtRuleImplBObj.setStatus(status);
		}
		try{
			// Looked up before preExecute, as in updateExternalRule, so a failed lookup is
			// reported as an update error with code 14304.
			IDWLAdminExtRuleComponent dwlAdminExtRuleComponent =
			(IDWLAdminExtRuleComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
		
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aExtRuleImplBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateExternalRuleImplementation_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);		
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
		  	theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			} else {
				// The updated object returned by the component is what postExecute and the
				// response see.
				aExtRuleImplBObj = dwlAdminExtRuleComponent.updateExternalRuleImplementation(aExtRuleImplBObj);
				theDWLPrePostObject.setCurrentObject(aExtRuleImplBObj);
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			}
		} catch(DWLBaseException baseEx){
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		} catch (Exception e) {
			// Non-base exceptions are reported as UPDERR with code 14304.
			DWLExceptionUtils.handleException(e,status,response,9L,DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
                            "UPDERR","14304",
                            control,logger,
                            200,errHandler);
		}
		return response; 				   	
    }	

}
