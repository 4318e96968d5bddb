/*
 * Runs the create and update requests for generic, user and group access tokens as
 * controller-level transactions. Every method follows one sequence: fill a DWLPrePostObject, call
 * preExecute, hand the business object to the component registered as
 * "admin_accessToken_component", then call postExecute and wrap the result in a DWLResponse. If
 * preExecute sets the skip flag, the component is never called and postExecute runs on the
 * unchanged object. Exceptions are caught and turned into a status inside the returned response,
 * so a failure does not reach the caller as a thrown exception.
 */
package com.dalmeto.base.admin.services.accessToken.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.accessToken.interfaces.IAdminAccessTokenComponent;
import com.dalmeto.base.admin.services.accessToken.interfaces.IAdminAccessTokenTxn;
import com.dalmeto.base.admin.services.accessToken.obj.AccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.GroupAccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.UserAccessTokenBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.annotations.Controller;

/**
 * Wraps other components in a transaction and applies services specific to
 * controller based components.
 */
@Controller(errorComponentID = "4035")
public class AdminAccessTokenTxnBean
	extends DWLAdminCommonComponent
	implements IAdminAccessTokenTxn {
	/**
	 * Passed to the DWLExceptionUtils handlers in every catch block so that failures are logged
	 * under this class.
	 */
	private final static IDWLLogger logger = DWLLoggerManager.getLogger(AdminAccessTokenTxnBean.class);

    /**
     * Adds a generic access token; the user and group add methods below repeat this sequence step
     * for step.
     */
    @Override
    public DWLResponse addAccessToken(AccessTokenBObj accessTokenBObj) throws DWLCreateException {
		// This status object is handed to the pre/post object and also attached to the response on
		// success, so any hook that changes it in place changes the returned status.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		// The control is read outside the try block, so a null argument throws here and is not
		// converted into an error response.
		DWLControl control = accessTokenBObj.getControl();

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			// These settings tell the pre/post hooks that this is an add at controller level, name
			// the transaction and ask for validation to run.
			theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(accessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("addAccessToken_CONTROLLER");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Controller");
		    theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// The hooks can replace the current object or the status, or set the skip flag that is
			// checked next.
			preExecute(theDWLPrePostObject);

			// On skip, postExecute still runs so paired hooks see both phases, and the response
			// carries the hook's status and object rather than the local ones.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
        	// The component is resolved by registry key on each call, not cached in a field, so
        	// whatever the factory maps to that key is what runs.
        	IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_accessToken_component");

			// The component's return value replaces the argument, because the stored object, not
			// the input, must flow into postExecute and the response.
			accessTokenBObj
				= adminAccPolicyComponent.addAccessToken(accessTokenBObj);
			
			// The stored object must be set before postExecute so the post hooks act on it, and
			// the response takes the object back from the pre/post object in case a hook replaced
			// it.
			theDWLPrePostObject.setCurrentObject(accessTokenBObj);
			postExecute(theDWLPrePostObject);

			// Setting 0 here overwrites whatever value the hooks left on this status object; the
			// update methods do not do this.
			status.setStatus(0L);
			response.setStatus(status);
			response.setData(theDWLPrePostObject.getCurrentObject());
			
		}
		catch (DWLBaseException baseEx) {
			// A DWLBaseException already carries its own status, so only the response and logger
			// are passed along.
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		}
		catch (Exception ex) {
		    // Other exceptions get a status built from the local status, the control and an error
		    // reason code; each method passes a different code so the failing operation can be
		    // told apart.
		    DWLExceptionUtils.handleException(ex,status,response, 9L,
		            DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,"INSERR","35812",control,logger,
		            200, errHandler);
		}
		return response;
	}

    /**
     * Adds a user access token, following the same steps as addAccessToken and calling the
     * component's addUserAccessToken.
     */
    @Override
    public DWLResponse addUserAccessToken(UserAccessTokenBObj userAccessTokenBObj) throws DWLCreateException {
        DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = userAccessTokenBObj.getControl();

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(userAccessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("addUserAccessToken_CONTROLLER");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Controller");
		    theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
        	IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_accessToken_component");

			userAccessTokenBObj
				= adminAccPolicyComponent.addUserAccessToken(userAccessTokenBObj);
			
			theDWLPrePostObject.setCurrentObject(userAccessTokenBObj);
			postExecute(theDWLPrePostObject);

			status.setStatus(0L);
			response.setStatus(status);
			response.setData(theDWLPrePostObject.getCurrentObject());
			
		}
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		}
		catch (Exception ex) {
		    // The only difference from the generic add path is this reason code.
		    DWLExceptionUtils.handleException(ex,status,response, 9L,
		            DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,"INSERR","35803",control,logger,
		            200, errHandler);
		}
		return response;
    }

    /**
     * Adds a group access token, following the same steps as addAccessToken and calling the
     * component's addGroupAccessToken.
     */
    @Override
    public DWLResponse addGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj) throws DWLCreateException {
        DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = groupAccessTokenBObj.getControl();

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(groupAccessTokenBObj);
            theDWLPrePostObject.setCurrentTransactionName("addGroupAccessToken_CONTROLLER");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Controller");
		    theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
        	IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_accessToken_component");

			groupAccessTokenBObj
				= adminAccPolicyComponent.addGroupAccessToken(groupAccessTokenBObj);
			
			theDWLPrePostObject.setCurrentObject(groupAccessTokenBObj);
			postExecute(theDWLPrePostObject);

			status.setStatus(0L);
			response.setStatus(status);
			response.setData(theDWLPrePostObject.getCurrentObject());
			
		}
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
		}
		catch (Exception ex) {
		    // Uses its own reason code, so that a failed group add can be told apart from the
		    // other operations.
		    DWLExceptionUtils.handleException(ex,status,response, 9L,
		            DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,"INSERR","35804",control,logger,
		            200, errHandler);
		}
		return response;
    }

    /**
     * Updates a generic access token; the user and group update methods repeat this sequence step
     * for step.
     */
    @Override
    public DWLResponse updateAccessToken(AccessTokenBObj accessTokenBObj) throws DWLCreateException {
        DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = accessTokenBObj.getControl();
        
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
        	// Unlike the add methods, the component is looked up before preExecute, so a lookup
        	// failure is reported before any hook runs.
        	IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_accessToken_component");

			// "update" as the action category lets the hooks tell this path apart from the add
			// methods.
			theDWLPrePostObject.setActionCategoryString("update");
	        theDWLPrePostObject.setCurrentObject(accessTokenBObj);
	        theDWLPrePostObject.setCurrentTransactionName("updateAccessToken_CONTROLLER");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Controller");
	        theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				postExecute(theDWLPrePostObject);

				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;

			}
			// Reached only when no hook asked to skip; the returned object replaces the argument,
			// as in the add path.
			accessTokenBObj
					= adminAccPolicyComponent.updateAccessToken(accessTokenBObj);

			theDWLPrePostObject.setCurrentObject(accessTokenBObj);
			postExecute(theDWLPrePostObject);

			// The response takes its status from the pre/post object and does not force it to 0,
			// so a status set or replaced by a hook is what the caller receives.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		}
		catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
        }
        catch (Exception ex) {
            // Other exceptions are reported with the "UPDERR" type and this method's own reason
            // code.
            DWLExceptionUtils.handleException(ex,status,response, 9L,
                    DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,"UPDERR","35813",control,logger,
                    200, errHandler);
        }
		return response;
    }

    /**
     * Updates a user access token, following the same steps as updateAccessToken and calling the
     * component's updateUserAccessToken.
     */
    @Override
    public DWLResponse updateUserAccessToken(UserAccessTokenBObj userAccessTokenBObj) throws DWLCreateException {
        DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = userAccessTokenBObj.getControl();
        
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
        	IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_accessToken_component");

			theDWLPrePostObject.setActionCategoryString("update");
	        theDWLPrePostObject.setCurrentObject(userAccessTokenBObj);
	        theDWLPrePostObject.setCurrentTransactionName("updateUserAccessToken_CONTROLLER");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Controller");
	        theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				postExecute(theDWLPrePostObject);

				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;

			}
			userAccessTokenBObj
					= adminAccPolicyComponent.updateUserAccessToken(userAccessTokenBObj);

			theDWLPrePostObject.setCurrentObject(userAccessTokenBObj);
			postExecute(theDWLPrePostObject);

			// As in updateAccessToken, the status comes from the pre/post object rather than being
			// set to success here.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		}
		catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
        }
        catch (Exception ex) {
            DWLExceptionUtils.handleException(ex,status,response, 9L,
                    DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,"UPDERR","35814",control,logger,
                    200, errHandler);
        }
		return response;
    }

    /**
     * Updates a group access token, following the same steps as updateAccessToken and calling the
     * component's updateGroupAccessToken.
     */
    @Override
    public DWLResponse updateGroupAccessToken(GroupAccessTokenBObj groupAccessTokenBObj) throws DWLCreateException {
        DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = groupAccessTokenBObj.getControl();
        
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
        	IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_accessToken_component");

			theDWLPrePostObject.setActionCategoryString("update");
	        theDWLPrePostObject.setCurrentObject(groupAccessTokenBObj);
	        theDWLPrePostObject.setCurrentTransactionName("updateGroupAccessToken_CONTROLLER");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Controller");
	        theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				postExecute(theDWLPrePostObject);

				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;

			}
			groupAccessTokenBObj
					= adminAccPolicyComponent.updateGroupAccessToken(groupAccessTokenBObj);

			theDWLPrePostObject.setCurrentObject(groupAccessTokenBObj);
			postExecute(theDWLPrePostObject);

			// As in the other update methods, any status left by the hooks is returned unchanged.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		}
		catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx,response,logger);
        }
        catch (Exception ex) {
            // This reason code marks a failed group update in the error response.
            DWLExceptionUtils.handleException(ex,status,response, 9L,
                    DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,"UPDERR","35815",control,logger,
                    200, errHandler);
        }
		return response;
    }
}
