package com.dalmeto.base.admin.services.extrule.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.extrule.interfaces.IDWLAdminExtRuleComponent;
import com.dalmeto.base.admin.services.extrule.interfaces.IDWLAdminExtRuleFinder;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleImplementationBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

/**
 * Read-only controller for external rules and their implementations. Each lookup runs the
 * controller pre/post hooks around a component call and reports failures in the returned
 * DWLResponse status instead of throwing them.
 */
public class DWLAdminExtRuleFinder extends DWLAdminCommonComponent implements IDWLAdminExtRuleFinder{
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private IDWLErrorMessage errHandler = null;
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminExtRuleFinder.class);
	
	public DWLAdminExtRuleFinder(){
		// The error handler is fetched once per instance and is used to resolve every error added
		// to a status here.
		errHandler = DWLClassFactory.getErrorHandler();
	}

	/**
	 * Returns top level Object Builder Business Object for a Rule Id 
	 * based on the inquiryLevel input parameter.
	 * @param ruleId of type String
	 * @param filter  filter to store several Inquiry Levels
	 * @param inquiryLevel specifying number of levels below Rule Id of type
	 * DWLAdminExternalRuleBObj
	 * @return response holding the Object Builder Business Object for a Rule Id
	 * @throws DWLBaseException
	 */
	@Override
	public DWLResponse getExternalRule(String ruleId,String filter, String inquiryLevel,DWLControl control) throws DWLBaseException 
	{
    	DWLStatus status = new DWLStatus();
    	DWLResponse response = new DWLResponse();
    	DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
  		try{
		    theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getExternalRule_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);		
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
		  	theDWLPrePostObject.setStatus(status);
		  	theDWLPrePostObject.setInquiryParams(new String[] {ruleId, filter, inquiryLevel});
		    // preExecute may set the skip flag. When it does, the component is never called and
		    // the response carries whatever status and current object the hooks left.
		    preExecute(theDWLPrePostObject);			
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
					response.setStatus(theDWLPrePostObject.getStatus());
					response.setData(theDWLPrePostObject.getCurrentObject());
					return response;
			} else {
				IDWLAdminExtRuleComponent dwlAdminComponentExtRule  =
					(IDWLAdminExtRuleComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
				DWLAdminExternalRuleBObj aDWLVExtRuleBObj =
					dwlAdminComponentExtRule.getExternalRule(ruleId, filter, inquiryLevel, control);
			
				// A null rule counts as not found. Read error 10201 is added to the status with
				// the inputs as parameters, postExecute is not run, and no data is set.
				if (aDWLVExtRuleBObj == null){	
                    String[] params =  { ruleId, filter, inquiryLevel };
                    DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
                    			"READERR", "10201",
                    			control, params, errHandler);
                    
				} else {
					// The found rule must be the current object before postExecute so that post
					// hooks see it and can replace it.
					theDWLPrePostObject.setCurrentObject(aDWLVExtRuleBObj);
					postExecute(theDWLPrePostObject);
					// The code is set after postExecute on the local status, which is the one
					// returned, so this path always reports 0.
					status.setStatus(0L);
					// The data comes from the pre/post object, not the local variable, so any
					// object substituted by a post hook is what the caller gets.
					response.setData(theDWLPrePostObject.getCurrentObject());
				}
				// This runs for both found and not-found results, so an empty read still returns a
				// status.
				response.setStatus(status);
			}
		}catch(DWLBaseException baseEx){
			// A DWLBaseException is handed over with the response only. Anything already added to
			// the local status is not passed along.
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		}catch (Exception e) {
			// Any other exception becomes a read error with reason 14302, which is specific to
			// this lookup.
			DWLExceptionUtils.handleException(e,status,response,9L,DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
							"READERR","14302",
							control,logger,
							200,errHandler);
		}
		return response;				
	}

	/**
	 * Returns vector of Object Builder Business Objects for 
	 * all Rule Id which are filtered out with respect rule usage 
	 * based on the inquiryLevel input parameter.
	 * @param usageType of type String
	 * @param filter  filter to store several Inquiry Levels
	 * @param inquiryLevel specifying number of levels below Rule Id of type
	 * DWLAdminExternalRuleBObj
	 * @return response holding the Object Builder Business Objects for all rules which are filtered out
	 * @throws DWLBaseException
	 */
	@Override
	public DWLResponse getAllExternalRulesByUsageType(String usageType,String filter,
			String inquiryLevel,DWLControl control)
						throws DWLBaseException {
        DWLStatus status = new DWLStatus();
        DWLResponse response = new DWLResponse();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try{
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllExternalRulesByUsageType_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);		
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
		  	theDWLPrePostObject.setStatus(status);
		  	// The hooks receive usageType, filter and inquiryLevel, the same values used as the
		  	// error params below.
		  	theDWLPrePostObject.setInquiryParams(new String[] {usageType, filter, inquiryLevel});
		    preExecute(theDWLPrePostObject);

			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
			}
			else //perform operation
			{
				IDWLAdminExtRuleComponent dwlAdminComponentExtRule  =
					(IDWLAdminExtRuleComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
				Vector vecDWLExtRuleObj = dwlAdminComponentExtRule.getAllExternalRulesByUsageType(usageType, filter, inquiryLevel, control);

					// A null vector and an empty vector are both reported as read error 10201. No
					// match is never returned as an empty successful list.
					if((vecDWLExtRuleObj == null) || (vecDWLExtRuleObj.isEmpty())){
						
						String[] params =  { usageType, filter, inquiryLevel };
						DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
								"READERR", "10201",
								control, params, errHandler);
						} else {
							theDWLPrePostObject.setCurrentObject(vecDWLExtRuleObj);
							postExecute(theDWLPrePostObject);
							status.setStatus(0L);
							response.setData(theDWLPrePostObject.getCurrentObject());
						}
						response.setStatus(status);
				}
		} catch(DWLBaseException baseEx){
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		} catch (Exception e) {
			// Reason 14312 is shared with getAllExternalRules, so this code alone does not show
			// which list call failed.
			DWLExceptionUtils.handleException(e,status,response,9L,DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
							"READERR","14312",
							control,logger,
							200,errHandler);
		}
		return response;			
	}


	/**
	 * Returns all Rule Id according to the inquiryLevel 
	 * based on the inquiryLevel input parameter.
	 * @param filter  filter to store several Inquiry Levels
	 * @param inquiryLevel specifying number of levels below Rule Id of type
	 * DWLAdminExternalRuleBObj
	 * @return response holding the Object Builder Business Objects for all Rule Id
	 * @throws DWLBaseException
	 */
	@Override
	public DWLResponse getAllExternalRules(String filter, String inquiryLevel,DWLControl control)
									throws DWLBaseException {
        DWLStatus status = new DWLStatus();
        DWLResponse response = new DWLResponse();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try{
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllExternalRules_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);		
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
		  	theDWLPrePostObject.setStatus(status);
		    theDWLPrePostObject.setInquiryParams(new String[] {filter, inquiryLevel});
		    preExecute(theDWLPrePostObject);

			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);				
					response.setStatus(theDWLPrePostObject.getStatus());
					response.setData(theDWLPrePostObject.getCurrentObject());
			}
			else //perform operation
			{
				IDWLAdminExtRuleComponent dwlAdminComponentExtRule  =
					(IDWLAdminExtRuleComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
				Vector vecDWLExtRuleObj = dwlAdminComponentExtRule.getAllExternalRules(filter, inquiryLevel, control);

					// An empty vector is treated as an error here too, so a system with no rules
					// at all gets a not-found status.
					if((vecDWLExtRuleObj == null) || (vecDWLExtRuleObj.isEmpty())){
						
						String[] params =  { filter, inquiryLevel };
						DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
								"READERR", "10201",
								control, params, errHandler);
						} else {
							theDWLPrePostObject.setCurrentObject(vecDWLExtRuleObj);
							postExecute(theDWLPrePostObject);
							status.setStatus(0L);
							response.setData(theDWLPrePostObject.getCurrentObject());
						}
						response.setStatus(status);
				}
		} catch(DWLBaseException baseEx){
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		} catch (Exception e) {
			DWLExceptionUtils.handleException(e,status,response,9L,DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
							"READERR","14312",
							control,logger,
							200,errHandler);
		}
		return response;			
	}

	/**
	 * Returns top level Object Builder Business Object for a  Rule Implementation Id.
	 * @param extRuleImplementationId of type String
	 * @param filter  filter to store several Inquiry Levels
	 * @return response holding the Object Builder Business Object for a  Rule Implementation Id
	 * @throws DWLBaseException
	 */
	@Override
	public DWLResponse getExternalRuleImplementation(String extRuleImplementationId,String filter,
			DWLControl control) throws DWLBaseException {
    	DWLStatus status = new DWLStatus();
    	DWLResponse response = new DWLResponse();
    	DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
  		try{
		    theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getExternalRuleImplementation_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);		
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
		  	theDWLPrePostObject.setStatus(status);
		  	// There is no inquiry level here, so the hooks and the error params carry just the id
		  	// and the filter.
		  	theDWLPrePostObject.setInquiryParams(new String[] {extRuleImplementationId, filter});
		    preExecute(theDWLPrePostObject);			
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
					response.setStatus(theDWLPrePostObject.getStatus());
					response.setData(theDWLPrePostObject.getCurrentObject());
			}
			else //perform operation
			{
				IDWLAdminExtRuleComponent dwlAdminComponentExtRule  =
					(IDWLAdminExtRuleComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_extrule");
				DWLAdminExternalRuleImplementationBObj aDWLVExtRuleImplBObj =
					dwlAdminComponentExtRule.getExternalRuleImplementation(extRuleImplementationId, filter, control);
			
					// A null implementation is reported with the same read error 10201 as a
					// missing rule. Only the parameters differ.
					if (aDWLVExtRuleImplBObj == null){	
						String[] params =  { extRuleImplementationId, filter };
						DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
								"READERR", "10201",
								control, params, errHandler);
						
					} else {
						theDWLPrePostObject.setCurrentObject(aDWLVExtRuleImplBObj);
						postExecute(theDWLPrePostObject);
						status.setStatus(0L);
						response.setData(theDWLPrePostObject.getCurrentObject());
					}
					response.setStatus(status);
				}
			 
	
		}catch(DWLBaseException baseEx){
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		} catch (Exception e) {
			// Unexpected failures get reason 14305, distinct from the other lookups.
			DWLExceptionUtils.handleException(e,status,response,9L,DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
							"READERR","14305",
							control,logger,
							200,errHandler);
		}
		return response;				
	}
}
