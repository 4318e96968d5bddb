/*
 * Controller-level read service for access tokens, user access tokens and group access tokens,
 * singly by id or as lists filtered by user or group. Every method follows the same sequence: fill
 * a fresh DWLPrePostObject, run preExecute, stop early if the skip flag is set, look up the
 * "admin_accessToken_component" through DWLAdminClassFactory, call its matching method, then
 * either record a not-found error or run postExecute and return the result. Failures are turned
 * into response status through DWLExceptionUtils instead of being passed on directly. No state is
 * kept between calls apart from the static logger and the inherited errHandler.
 */
package com.dalmeto.base.admin.services.accessToken.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.accessToken.interfaces.IAdminAccessTokenComponent;
import com.dalmeto.base.admin.services.accessToken.interfaces.IAdminAccessTokenFinder;
import com.dalmeto.base.admin.services.accessToken.obj.AccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.GroupAccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.UserAccessTokenBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.annotations.Component;

import java.util.Vector;

@Component(errorComponentID = "4035")
public class AdminAccessTokenFinder extends DWLAdminCommonComponent implements
		IAdminAccessTokenFinder {

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright IBM Corp. 2004, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Shared by all methods; it is only passed to DWLExceptionUtils when an exception is handled.
	 */
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(AdminAccessTokenFinder.class);
	
	/**
	 * Returns a response whose data is the AccessTokenBObj for the given id, or whose status
	 * carries the 10201 read error when the component finds nothing.
	 */
	@Override
	public DWLResponse getAccessToken(String accessTokenId, DWLControl control)throws DWLBaseException  {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try {
			
		// The category, transaction name, process level and inquiry params describe this call to
		// preExecute and postExecute. Status is shared with the pre/post object, so errors added
		// there show up in the final response.
		theDWLPrePostObject.setActionCategoryString("view");
		theDWLPrePostObject.setCurrentTransactionName("getAccessorToken_CONTROLLER");
		theDWLPrePostObject.setDWLControl(control);
		theDWLPrePostObject.setProcessLevel("Controller");
		theDWLPrePostObject.setValidationFlag(false);
		theDWLPrePostObject.setStatus(status);
		theDWLPrePostObject.setInquiryParams(new String[]{accessTokenId});
		
		// preExecute may set the skip flag. In that case the component lookup is bypassed,
		// postExecute still runs, and the response takes its status and data from the pre/post
		// object as they stand after postExecute.
		preExecute(theDWLPrePostObject);
		if (theDWLPrePostObject.isSkipExecutionFlag()) {
			postExecute(theDWLPrePostObject);
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
			return response;
		}
			
		// The component is fetched by name on every call rather than held in a field.
		IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) 
                 DWLAdminClassFactory.getDWLAdminComponent("admin_accessToken_component");
	                     
		AccessTokenBObj anAccessorTokenBObj = adminAccPolicyComponent.getAccessToken(accessTokenId, control);
		// When nothing is found, postExecute is not run and no data is set, so the response
		// carries only the error status built here.
		if (anAccessorTokenBObj == null) {
			String[] params = { accessTokenId };
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR",
					"10201", control,
					params, errHandler);
		} 
		else {
			// The found object becomes the current object before postExecute, and the data is read
			// back afterwards, so any replacement made in postExecute is what the caller receives.
			theDWLPrePostObject.setCurrentObject(anAccessorTokenBObj);
			postExecute(theDWLPrePostObject);
			status.setStatus(0L);
			response.setData(theDWLPrePostObject.getCurrentObject());
		}
		
		// Reached on both the found and not-found paths, so the response always gets the local
		// status object unless an exception skipped this line.
		response.setStatus(status);
				
		} catch (DWLBaseException baseEx) {
			// Base exceptions are passed to the helper with only the response and logger, so the
			// local status is not updated here.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Any other exception is recorded under READERR with this method's own error code. The
			// other methods use the same pattern with codes 35802, 35805, 35806 and 35807.
			DWLExceptionUtils.handleException(ex, status, response,
					9L,
					DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
					"READERR",
					"35801",
					control, logger,
                    200,
                    errHandler);
		}

		return response;
		
	} // getAccessToken

	/**
	 * Same flow as getAccessToken, but for one user access token by id. The transaction name and
	 * result type change, and the exception code is 35802.
	 */
	@Override
	public DWLResponse getUserAccessToken(String userAccessTokenId, DWLControl control)throws DWLBaseException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try 
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getUserAccessToken_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{userAccessTokenId});

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
			
			IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) 
			                 DWLAdminClassFactory.getDWLAdminComponent("admin_accessToken_component");
				                     
			UserAccessTokenBObj aUserAccessorTokenBObj = adminAccPolicyComponent.getUserAccessToken(userAccessTokenId, control);
			// A null result records error 10201 with the requested id as its only parameter.
			if (aUserAccessorTokenBObj == null)
			{
				String[] params = { userAccessTokenId };
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR",
						"10201", control,
						params, errHandler);
			} 
			else 
			{
				// postExecute sees the user token first and may replace it before it is copied
				// into the response.
				theDWLPrePostObject.setCurrentObject(aUserAccessorTokenBObj);
				postExecute(theDWLPrePostObject);
				status.setStatus(0L);
				response.setData(theDWLPrePostObject.getCurrentObject());
			}
			
			response.setStatus(status);
					
		} 
		catch (DWLBaseException baseEx) 
		{
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} 
		catch (Exception ex) 
		{
			DWLExceptionUtils.handleException(ex, status, response,
					9L,
					DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
					"READERR",
					"35802",
					control, logger,
	                200,
	                errHandler);
		}
	
		return response;
		
	} // getUserAccessToken

	/**
	 * Same flow again for a single group access token, looked up by its id, with exception code
	 * 35805.
	 */
	@Override
	public DWLResponse getGroupAccessToken(String groupAccessTokenId, DWLControl control)throws DWLBaseException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try 
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getGroupAccessToken_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{groupAccessTokenId});

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
			
			IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) 
			                 DWLAdminClassFactory.getDWLAdminComponent("admin_accessToken_component");
				                     
			// The result is typed as GroupAccessTokenBObj. A null result takes the same 10201
			// error path as the other single lookups.
			GroupAccessTokenBObj aGroupAccessorTokenBObj = adminAccPolicyComponent.getGroupAccessToken(groupAccessTokenId, control);
			if (aGroupAccessorTokenBObj == null)
			{
				String[] params = { groupAccessTokenId };
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR",
						"10201", control,
						params, errHandler);
			} 
			else 
			{
				theDWLPrePostObject.setCurrentObject(aGroupAccessorTokenBObj);
				postExecute(theDWLPrePostObject);
				status.setStatus(0L);
				response.setData(theDWLPrePostObject.getCurrentObject());
			}
			
			response.setStatus(status);
				
		}
		catch (DWLBaseException baseEx)
		{
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} 
		catch (Exception ex) 
		{
			DWLExceptionUtils.handleException(ex, status, response,
					9L,
					DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
					"READERR",
					"35805",
					control, logger,
	                200,
	                errHandler);
		}

		return response;
		
	} // getGroupAccessToken

	/**
	 * Lists the user access tokens for a user id, narrowed by filter. The result data is the
	 * Vector returned by the component rather than a single object.
	 */
	@Override
	public DWLResponse getAllUserAccessTokens(String userId,String filter, DWLControl control)throws DWLBaseException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theAdminPrePostObject = new DWLPrePostObject();
		
		try 
		{
			theAdminPrePostObject.setActionCategoryString("view");
			theAdminPrePostObject.setCurrentTransactionName("getAllUserAccessToken_CONTROLLER");
			theAdminPrePostObject.setDWLControl(control);
			theAdminPrePostObject.setProcessLevel("Controller");
			theAdminPrePostObject.setValidationFlag(false);
			theAdminPrePostObject.setStatus(status);
			// Both arguments go into the inquiry params, in the order user id then filter, for the
			// pre and post hooks.
			theAdminPrePostObject.setInquiryParams(new String[]{userId,filter});

			preExecute(theAdminPrePostObject);
			if (theAdminPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theAdminPrePostObject);
				response.setStatus(theAdminPrePostObject.getStatus());
				response.setData(theAdminPrePostObject.getCurrentObject());
				return response;
			}
			
			IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) 
			                 DWLAdminClassFactory.getDWLAdminComponent("admin_accessToken_component");
				                     
			Vector vecUserAccessorTokenBObj = adminAccPolicyComponent.getAllUserAccessTokens(userId, filter,control);
			// An empty Vector counts as not found just like null. The error then carries an empty
			// parameter array, so no id appears in it. For example, a user with no tokens gets
			// status error 10201 and no data.
			if (vecUserAccessorTokenBObj == null || vecUserAccessorTokenBObj.isEmpty())
			{
				String[] params = { };
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR",
						"10201", control,
						params, errHandler);
			} 
			else 
			{
				// The whole Vector is set as the current object, so postExecute works on the list,
				// not on each element.
				theAdminPrePostObject.setCurrentObject(vecUserAccessorTokenBObj);
				postExecute(theAdminPrePostObject);
				status.setStatus(0L);
				response.setData(theAdminPrePostObject.getCurrentObject());
			}
			
			response.setStatus(status);
				
		} 
		catch (DWLBaseException baseEx) 
		{
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} 
		catch (Exception ex) 
		{
			DWLExceptionUtils.handleException(ex, status, response,
					9L,
					DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
					"READERR",
					"35806",
					control, logger,
	                200,
	                errHandler);
		}

		return response;
		
	} // getAllUserAccessTokens

	/**
	 * Lists the group access tokens for a group name and filter, mirroring getAllUserAccessTokens
	 * with exception code 35807.
	 */
	@Override
	public DWLResponse getAllGroupAccessTokens(String groupName, String filter, DWLControl control)throws DWLBaseException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theAdminPrePostObject = new DWLPrePostObject();
		
		try 
		{
			theAdminPrePostObject.setActionCategoryString("view");
			theAdminPrePostObject.setCurrentTransactionName("getAllGroupAccessToken_CONTROLLER");
			theAdminPrePostObject.setDWLControl(control);
			theAdminPrePostObject.setProcessLevel("Controller");
			theAdminPrePostObject.setValidationFlag(false);
			theAdminPrePostObject.setStatus(status);
			theAdminPrePostObject.setInquiryParams(new String[]{groupName,filter});

			preExecute(theAdminPrePostObject);
			if (theAdminPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theAdminPrePostObject);
				response.setStatus(theAdminPrePostObject.getStatus());
				response.setData(theAdminPrePostObject.getCurrentObject());
				return response;
			}
			
			IAdminAccessTokenComponent adminAccPolicyComponent = (IAdminAccessTokenComponent) 
			                 DWLAdminClassFactory.getDWLAdminComponent("admin_accessToken_component");
				                     
			Vector vecGroupAccessorTokenBObj = adminAccPolicyComponent.getAllGroupAccessTokens(groupName,filter,control);
			// As with users, a null or empty list records 10201 without parameters and skips
			// postExecute.
			if (vecGroupAccessorTokenBObj == null || vecGroupAccessorTokenBObj.isEmpty())
			{
				String[] params = { };
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR",
						"10201", control,
						params, errHandler);
			} 
			else 
			{
				// When the list is non-empty, it passes through postExecute and becomes the
				// response data, with status set to 0.
				theAdminPrePostObject.setCurrentObject(vecGroupAccessorTokenBObj);
				postExecute(theAdminPrePostObject);
				status.setStatus(0L);
				response.setData(theAdminPrePostObject.getCurrentObject());
			}
			
			response.setStatus(status);
				
		}
		catch (DWLBaseException baseEx) 
		{
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} 
		catch (Exception ex) 
		{
			DWLExceptionUtils.handleException(ex, status, response,
					9L,
					DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT,
					"READERR",
					"35807",
					control, logger,
	                200,
	                errHandler);
		}

		return response;
		
	} // getAllGroupAccessTokens

} // AdminAccessTokenFinder
