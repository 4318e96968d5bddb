package com.dalmeto.base.admin.services.sec.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.sec.component.DWLGroupAccessBObj;
import com.dalmeto.base.admin.services.sec.component.DWLGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserAccessBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserProfileBObj;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurityTxn;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Controller-level transaction bean for security administration data. Every method runs the same
 * sequence: build a pre/post object, call preExecute, honour the skip flag, call the security
 * component, call postExecute, then fill the response. Failures come back as a status inside the
 * DWLResponse and are not thrown.
 */
public class DWLAdminSecurityTxnBean extends DWLAdminCommonComponent
		implements
			IDWLAdminSecurityTxn {
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(DWLAdminSecurityTxnBean.class);

	private IDWLErrorMessage errHandler = null;

	/*
	 * DWLAdminSecurityTxnBean default constructor
	 */
	public DWLAdminSecurityTxnBean() {
		// Resolved once per bean instance and passed to the generic exception mapping in every
		// method.
		errHandler = DWLClassFactory.getErrorHandler();
	}

	/**
	 * The purpose of this method is to add the Group Profile.
	 * 
	 * @param theDWLGroupProfileBObj
	 *            An instance of DWLGroupProfileBObj.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLGroupProfileBObj.
	 * @exception DWLCreateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse addGroupProfile(DWLGroupProfileBObj theDWLGroupProfileBObj)
			throws DWLCreateException {

		// Like the other methods, this one starts from a new DWLStatus. It is also set on the
		// business object when that object has no status yet. This instance is then shared with
		// the pre/post object, so hooks write into the status that is returned.
		DWLStatus status = new DWLStatus();
		if (theDWLGroupProfileBObj.getStatus() == null) {
			theDWLGroupProfileBObj.setStatus(status);
		}
		DWLResponse response = new DWLResponse();
		// getControl runs before the try block, so a null argument raises a NullPointerException
		// out of the method instead of being turned into an error response.
		DWLControl control = theDWLGroupProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// The action category, transaction name and process level identify this call to
			// preExecute and postExecute. Validation is requested on every call.
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLGroupProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addGroupProfile_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			// A hook may ask to skip the component call. postExecute still runs, and the response
			// takes the status and object the hooks left behind, with no forced success code.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			// The lookup comes after the skip check, so a skipped call never reaches the security
			// component. The component is fetched on every call and is not kept in a field.
			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLGroupProfileBObj = dwlAdminSecurityComponent
					.addGroupProfile(theDWLGroupProfileBObj);

			// The component may return a different instance. It is put back on the pre/post object
			// so that postExecute and the response see the stored result rather than the input.
			theDWLPrePostObject.setCurrentObject(theDWLGroupProfileBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// This is set after postExecute, so the success code 0 overwrites any code the hooks
			// left on this status object. If a hook replaced the status on the pre/post object,
			// that replacement is not returned; the response always carries the local status.
			status.setStatus(0L);
			response.setStatus(status);
			// The data is read from the pre/post object rather than the local variable, so an
			// object replaced by postExecute is what the caller receives.
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			// Framework exceptions keep the status they already carry. Only the response is passed
			// here, and the local status is not used.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Any other exception becomes an error status on the response, with an insert error
			// type and a reason code. Each method in this class uses a different reason code, so a
			// failure can be traced back to the operation.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"INSERR", "12114", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * 
	 * The purpose of this method is to add the User Profile.
	 * 
	 * @param theDWLUserProfileBObj
	 *            An instance of DWLUserProfileBObj.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLUserProfileBObj.
	 * @exception DWLCreateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse addUserProfile(DWLUserProfileBObj theDWLUserProfileBObj)
			throws DWLCreateException {
		// A new status is created here. A status already set on the business object is not reused.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLUserProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLUserProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addUserProfile_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLUserProfileBObj = dwlAdminSecurityComponent
					.addUserProfile(theDWLUserProfileBObj);

			theDWLPrePostObject.setCurrentObject(theDWLUserProfileBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// As in addGroupProfile, success always reports 0 on the local status, whatever the
			// hooks set.
			status.setStatus(0L);
			response.setStatus(status);
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"INSERR", "12115", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * The purpose of this method is to add the User Group Profile.
	 * 
	 * @param theDWLUserGroupProfileBObj
	 *            An instance of DWLUserGroupProfileBObj.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLUserGroupProfileBObj.
	 * @exception DWLCreateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse addUserGroupProfile(
			DWLUserGroupProfileBObj theDWLUserGroupProfileBObj)
			throws DWLCreateException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLUserGroupProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLUserGroupProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addUserGroupProfile_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLUserGroupProfileBObj = dwlAdminSecurityComponent
					.addUserGroupProfile(theDWLUserGroupProfileBObj);

			theDWLPrePostObject.setCurrentObject(theDWLUserGroupProfileBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// As in addGroupProfile, success always reports 0 on the local status, whatever the
			// hooks set.
			status.setStatus(0L);
			response.setStatus(status);
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"INSERR", "12116", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * The purpose of this method is to add the Group Access Table.
	 * 
	 * @param theDWLGroupAccessBObj
	 *            An instance of DWLGroupAccessBObj which represents the Group
	 *            Access Table object that is to be created.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLGroupAccessBObj.
	 * @exception DWLCreateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse addGroupAccess(DWLGroupAccessBObj theDWLGroupAccessBObj)
			throws DWLCreateException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLGroupAccessBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLGroupAccessBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addGroupAccess_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLGroupAccessBObj = dwlAdminSecurityComponent
					.addGroupAccess(theDWLGroupAccessBObj);

			theDWLPrePostObject.setCurrentObject(theDWLGroupAccessBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// As in addGroupProfile, success always reports 0 on the local status, whatever the
			// hooks set.
			status.setStatus(0L);
			response.setStatus(status);
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"INSERR", "12104", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * The purpose of this method is to add the User Access Table.
	 * 
	 * @param theDWLUserAccessBObj
	 *            An instance of DWLUserAccessBObj which represents the User Access
	 *            Table object that is to be created.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLUserAccessBObj.
	 * @exception DWLCreateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse addUserAccess(DWLUserAccessBObj theDWLUserAccessBObj)
			throws DWLCreateException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLUserAccessBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLUserAccessBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addUserAccess_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLUserAccessBObj = dwlAdminSecurityComponent
					.addUserAccess(theDWLUserAccessBObj);

			theDWLPrePostObject.setCurrentObject(theDWLUserAccessBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// As in addGroupProfile, success always reports 0 on the local status, whatever the
			// hooks set.
			status.setStatus(0L);
			response.setStatus(status);
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"INSERR", "12103", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * The purpose of this method is to update the Group Profile
	 * 
	 * @param theDWLGroupProfileBObj
	 *            An instance of DWLGroupProfileBObj containing the Group Profile
	 *            information that is to be updated.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLGroupProfileBObj.
	 * @exception DWLUpdateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse updateGroupProfile(
			DWLGroupProfileBObj theDWLGroupProfileBObj)
			throws DWLUpdateException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLGroupProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			// In the update methods the component is looked up before preExecute. A lookup failure
			// is therefore reported even when a hook would have skipped execution. In the add
			// methods the lookup comes after the skip check.
			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLGroupProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateGroupProfile_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			theDWLGroupProfileBObj = dwlAdminSecurityComponent
					.updateGroupProfile(theDWLGroupProfileBObj);
			theDWLPrePostObject.setCurrentObject(theDWLGroupProfileBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// Unlike the add methods, the update methods do not force status 0 on success. The
			// response carries whatever status the pre/post object holds after postExecute, which
			// may be one a hook replaced.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// This uses the same mapping as the add methods, but with the update error type and
			// this method's own reason code.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"UPDERR", "12117", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * The purpose of this method is to update the User Profile
	 * 
	 * @param theDWLUserProfileBObj
	 *            An instance of DWLUserProfileBObj containing the User Profile
	 *            information that is to be updated.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLUserProfileBObj.
	 * @exception DWLUpdateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse updateUserProfile(
			DWLUserProfileBObj theDWLUserProfileBObj)
			throws DWLUpdateException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLUserProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLUserProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateUserProfile_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			theDWLUserProfileBObj = dwlAdminSecurityComponent
					.updateUserProfile(theDWLUserProfileBObj);
			theDWLPrePostObject.setCurrentObject(theDWLUserProfileBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// As in updateGroupProfile, no success code is forced; the status comes from the
			// pre/post object.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"UPDERR", "12118", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * The purpose of this method is to update the User Group Profile
	 * 
	 * @param theDWLUserGroupProfileBObj
	 *            An instance of DWLUserGroupProfileBObj containing the User Group
	 *            Profile information that is to be updated.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLUserGroupProfileBObj.
	 * @exception DWLUpdateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse updateUserGroupProfile(
			DWLUserGroupProfileBObj theDWLUserGroupProfileBObj)
			throws DWLUpdateException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLUserGroupProfileBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLUserGroupProfileBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateUserGroupProfile_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			theDWLUserGroupProfileBObj = dwlAdminSecurityComponent
					.updateUserGroupProfile(theDWLUserGroupProfileBObj);
			theDWLPrePostObject.setCurrentObject(theDWLUserGroupProfileBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// As in updateGroupProfile, no success code is forced; the status comes from the
			// pre/post object.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"UPDERR", "12119", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * The purpose of this method is to update the Group Access Table
	 * 
	 * @param theDWLGroupAccessBObj
	 *            An instance of DWLGroupAccessBObj containing the Group Access
	 *            Table information that is to be updated.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLGroupAccessBObj.
	 * @exception DWLUpdateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse updateGroupAccess(
			DWLGroupAccessBObj theDWLGroupAccessBObj)
			throws DWLUpdateException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLGroupAccessBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLGroupAccessBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateGroupAccess_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			theDWLGroupAccessBObj = dwlAdminSecurityComponent
					.updateGroupAccess(theDWLGroupAccessBObj);
			theDWLPrePostObject.setCurrentObject(theDWLGroupAccessBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// As in updateGroupProfile, no success code is forced; the status comes from the
			// pre/post object.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"UPDERR", "12112", control, logger,
					200, errHandler);
		}
		return response;
	}

	/**
	 * The purpose of this method is to update the User Access Table
	 * 
	 * @param theDWLUserAccessBObj
	 *            An instance of DWLUserAccessBObj containing the User Access
	 *            Table information that is to be updated.
	 * @return DWLResponse An instance of the DWLResponse containing an instance of
	 *         the DWLUserAccessBObj.
	 * @exception DWLUpdateException
	 *                Not thrown; failures are reported in the returned response.
	 * 
	 */
	@Override
	public DWLResponse updateUserAccess(
			DWLUserAccessBObj theDWLUserAccessBObj)
			throws DWLUpdateException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLUserAccessBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLUserAccessBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateUserAccess_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			theDWLUserAccessBObj = dwlAdminSecurityComponent
					.updateUserAccess(theDWLUserAccessBObj);
			theDWLPrePostObject.setCurrentObject(theDWLUserAccessBObj);

			// postExecute
			postExecute(theDWLPrePostObject);

			// As in updateGroupProfile, no success code is forced; the status comes from the
			// pre/post object.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_SEC_COMPONENT,
					"UPDERR", "12113", control, logger,
					200, errHandler);
		}
		return response;
	}
}
