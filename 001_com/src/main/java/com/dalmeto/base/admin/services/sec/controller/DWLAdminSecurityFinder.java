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
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurityFinder;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

/**
 * This class serves as the controller class for all the security related finder methods in administration services
 *
 */

public class DWLAdminSecurityFinder extends DWLAdminCommonComponent
		implements
			IDWLAdminSecurityFinder {

	
    /**
     * The following constant holds the value of the copyright statement
     */
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n"
			+ "(c) Copyright Sample Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" + " Schedule Contract with Sample Vendor.";

	/**
	 * Error message handler assigned once in the constructor and passed to every addErrorToStatus
	 * and handleException call in this class, so all READERR entries here are built through the
	 * same handler instance.
	 */
	private IDWLErrorMessage errHandler = null;

	/**
	 * One logger for the class, shared by all instances; it is never written to directly here and
	 * is only handed to DWLExceptionUtils inside the catch blocks.
	 */
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminSecurityFinder.class);


	/**
	 * The constructor of the class. This sets the error handler.
	 */
	public DWLAdminSecurityFinder() {
		// Assigned at construction, so every finder method on this instance uses whatever handler
		// the factory returned at that moment rather than fetching one per call.
		errHandler = DWLClassFactory.getErrorHandler();
	}

	/**
	 * This method is a controller for getAllGroupProfiles method. This method 
	 * retrieves all Group Profiles available in the system. 
	 *
	 * @param reason the inquiry filter
	 * @param theInquiryLevel the inquiry level
	 * @param theControl
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	public DWLResponse getAllGroupProfiles(String reason, String theInquiryLevel, DWLControl theControl)
			throws DWLBaseException {
		// The status is created before the try so that the success path, the not-found path and
		// the generic Exception catch all write into this one object; the DWLBaseException catch
		// is not given it.
		DWLStatus dwlStatus = new DWLStatus();
		DWLResponse dwlResponse = new DWLResponse();
		
		// A new pre/post object per call carries the transaction context to the hooks, so nothing
		// from one inquiry leaks into the next through this object.
		DWLPrePostObject theAdminPrePostObject =new DWLPrePostObject();
		try {

			// The action category, transaction name and process level describe this call to the
			// inherited preExecute and postExecute hooks; changing any of these strings changes
			// what the hooks see for this lookup.
			theAdminPrePostObject.setActionCategoryString("view");
			theAdminPrePostObject.setCurrentTransactionName("getAllGroupProfiles_CONTROLLER");
			theAdminPrePostObject.setDWLControl(theControl);
			
			theAdminPrePostObject.setProcessLevel("Controller");
			// Validation is turned off for this inquiry, and the current object stays unset until
			// after the component call, so preExecute sees only the control, status and inquiry
			// params.
			theAdminPrePostObject.setValidationFlag(false);
			// The status is attached before preExecute so the hook works on the same object; on
			// the skip path the response takes its status back from the pre/post object rather
			// than from dwlStatus directly.
			theAdminPrePostObject.setStatus(dwlStatus);
			// Inquiry params are the raw arguments in call order, here reason then inquiry level;
			// a null argument is placed in the array as it is.
			theAdminPrePostObject.setInquiryParams(new String[]{reason,theInquiryLevel});
			// preExecute runs before the component is looked up, so a hook that sets the skip flag
			// avoids the component call altogether.
			preExecute(theAdminPrePostObject);
			
			// Skip path: postExecute still runs, so preExecute is matched by postExecute here too,
			// and the status is not set to 0 by this method on this path; whatever the hooks left
			// is returned.
			if (theAdminPrePostObject.isSkipExecutionFlag()) {

				
				postExecute(theAdminPrePostObject);
				dwlResponse.setStatus(theAdminPrePostObject.getStatus());
				// Data on the skip path comes from the hooks, so it can be null or any object
				// type, not necessarily a Vector.
				dwlResponse.setData(theAdminPrePostObject.getCurrentObject());
				return dwlResponse;
				
			}
			//Provide the component key for the admin services
			IDWLAdminSecurity dwlAdminComponentSC = (IDWLAdminSecurity) DWLAdminClassFactory
			.getDWLAdminComponent("admin_component_sec");
			
			// The security component is resolved by key on each call and cast to
			// IDWLAdminSecurity; a failure in the factory or the cast falls into the generic
			// Exception catch and is reported with code 12101.
			Vector vecDWLVTransactionBObj = dwlAdminComponentSC.getAllGroupProfiles(reason, theInquiryLevel, theControl);
			// Both null and an empty Vector count as not found, so on the component path a caller
			// never gets status 0 with an empty list; the error is added with an empty params
			// array.
			if (vecDWLVTransactionBObj == null || vecDWLVTransactionBObj.isEmpty()) {
				String[] params = new String[] {};
				DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
						"10201", theControl, params, errHandler);
			} else {
				// The found Vector becomes the current object before postExecute, and the response
				// data is read back from the pre/post object afterward, so a hook that replaces
				// the current object changes what the caller receives.
				theAdminPrePostObject.setCurrentObject(vecDWLVTransactionBObj);
				postExecute(theAdminPrePostObject);
				
				// Status 0 is set only after postExecute returns; if postExecute throws, control
				// jumps to a catch block and the response gets no data.
				dwlStatus.setStatus(0L);
				dwlResponse.setData(theAdminPrePostObject.getCurrentObject());
			}
			// Reached on both the found and not-found branches, so a not-found response carries
			// the error-filled status and no data.
			dwlResponse.setStatus(dwlStatus);

		} catch (DWLBaseException dwlBaseException) {
			// Framework exceptions are handed over with only the response and the logger, unlike
			// the generic catch below, which also receives dwlStatus, the READERR key and a code.
			DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
		} catch (Exception ex) {
			// Any other exception is converted using the local status, the READERR key and code
			// 12101; getGroupProfile and getGroupProfileByName pass the same code, so the code
			// alone does not tell these three lookups apart.
			DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse,  9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
					"12101", theControl, logger, 200,
					errHandler);
		}
		// Returned after both catches, so callers read failures from the response status rather
		// than from a thrown exception, unless a DWLExceptionUtils helper throws.
		return dwlResponse;
	}

	/**
	 * This method uses the Group Profile Id to retrieve group profile
	 * information from the system.
	 *
	 * @param theGroupProfileId the theGroupProfileId
	 * @param theReason the inquiry filter
	 * @param theInquiryLevel the inquiry level
	 * @param theControl
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	public DWLResponse getGroupProfile(String theGroupProfileId, String theReason, String theInquiryLevel,
			DWLControl theControl) throws DWLBaseException {

		DWLStatus dwlStatus = new DWLStatus();
		DWLResponse dwlResponse = new DWLResponse();
		
		DWLPrePostObject theAdminPrePostObject = new DWLPrePostObject();
		try {

			theAdminPrePostObject.setActionCategoryString("view");
			// The transaction name is longer than the method name (it ends in
			// ByGroupProfileId_CONTROLLER), so hooks see this call under that name, not under
			// getGroupProfile.
			theAdminPrePostObject.setCurrentTransactionName("getGroupProfileByGroupProfileId_CONTROLLER");
			theAdminPrePostObject.setDWLControl(theControl);
			
			theAdminPrePostObject.setProcessLevel("Controller");
			theAdminPrePostObject.setValidationFlag(false);
			theAdminPrePostObject.setStatus(dwlStatus);			
			// Three inquiry params in call order: group profile id, reason, inquiry level.
			theAdminPrePostObject.setInquiryParams(new String[]{theGroupProfileId,theReason,theInquiryLevel});
			preExecute(theAdminPrePostObject);
			
			// Same skip handling as getAllGroupProfiles: the hooks' status and object go into the
			// response unchanged and the component is never called.
			if (theAdminPrePostObject.isSkipExecutionFlag()) {

				
				postExecute(theAdminPrePostObject);
				dwlResponse.setStatus(theAdminPrePostObject.getStatus());
				dwlResponse.setData(theAdminPrePostObject.getCurrentObject());				
				return dwlResponse;
			}

			//Provide the component key for the admin services
			IDWLAdminSecurity dwlAdminComponentSC = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");

			// Single-object lookup, so only null is treated as not found; there is no
			// empty-collection case to check.
			DWLGroupProfileBObj dwlGroupProfileBObj = dwlAdminComponentSC.getGroupProfile(theGroupProfileId, theReason,
					theInquiryLevel, theControl);
			if (dwlGroupProfileBObj == null) {
				// Unlike getAllGroupProfiles, the not-found error carries all three arguments as
				// message params, for example id "1001", reason "ACTIVE" and level "0" become
				// {"1001","ACTIVE","0"}.
				String[] params = new String[] { theGroupProfileId, theReason, theInquiryLevel };
				DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
						"10201", theControl, params, errHandler);
			} else {

				// The found profile is the current object for postExecute; the response data is
				// whatever object the pre/post object holds after that hook returns.
				theAdminPrePostObject.setCurrentObject(dwlGroupProfileBObj);
				postExecute(theAdminPrePostObject);
				
				dwlStatus.setStatus(0L);
				dwlResponse.setData(theAdminPrePostObject.getCurrentObject());
			}
			dwlResponse.setStatus(dwlStatus);

		} catch (DWLBaseException dwlBaseException) {
			DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
		} catch (Exception ex) {
			// Generic failures reuse code 12101, the same code as getAllGroupProfiles and
			// getGroupProfileByName.
			DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse,  9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
					"12101", theControl, logger, 200,
					errHandler);
		}
		return dwlResponse;
	}

	/**
     * This method is a controller for getGroupProfileByName method. This method
     * uses the group name to retrieve group profile information from the
     * system.
     *
     * @param theGroupName the Name of the Group
     * @param theReason the inquiry filter
     * @param theInquiryLevel the inquiry level
     * @param theControl
     * @return DWLResponse
     * @throws DWLBaseException
     */
	@Override
	public DWLResponse getGroupProfileByName(String theGroupName, String theReason, String theInquiryLevel,
			DWLControl theControl) throws DWLBaseException {

		DWLStatus dwlStatus = new DWLStatus();
		DWLResponse dwlResponse = new DWLResponse();
		
		DWLPrePostObject theAdminPrePostObject = new DWLPrePostObject();
		try {

			theAdminPrePostObject.setActionCategoryString("view");
			// The transaction name matches the method name here, so hooks can tell a by-name
			// lookup from the by-id lookup above.
			theAdminPrePostObject.setCurrentTransactionName("getGroupProfileByName_CONTROLLER");
			theAdminPrePostObject.setDWLControl(theControl);
			
			theAdminPrePostObject.setProcessLevel("Controller");
			theAdminPrePostObject.setValidationFlag(false);
			theAdminPrePostObject.setStatus(dwlStatus);
			// Three inquiry params in call order: group name, reason, inquiry level.
			theAdminPrePostObject.setInquiryParams(new String[]{theGroupName,theReason,theInquiryLevel});
			preExecute(theAdminPrePostObject);
			
			if (theAdminPrePostObject.isSkipExecutionFlag()) {

				
				postExecute(theAdminPrePostObject);
				dwlResponse.setStatus(theAdminPrePostObject.getStatus());
				dwlResponse.setData(theAdminPrePostObject.getCurrentObject());
				return dwlResponse;
				
			}

			//Provide the component key for the admin services
			IDWLAdminSecurity dwlAdminComponentSC = (IDWLAdminSecurity) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_sec");
			// The name is passed to the component as received; this method does no trimming or
			// case change before the lookup.
			DWLGroupProfileBObj dwlVTransactionBObj =
				dwlAdminComponentSC.getGroupProfileByName(theGroupName,theReason,theInquiryLevel,theControl);

			if (dwlVTransactionBObj == null) {
				// The not-found error is raised with an empty params array, so the group name is
				// not among the message params, unlike the id-based getGroupProfile.
				String[] params = new String[] {};
				DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
						"10201", theControl, params, errHandler);
			} else {
				theAdminPrePostObject.setCurrentObject(dwlVTransactionBObj);
				postExecute(theAdminPrePostObject);
				// As in the other finders, status 0 is set only after postExecute has returned
				// normally.
				dwlStatus.setStatus(0L);
				dwlResponse.setData(theAdminPrePostObject.getCurrentObject());
			}
			dwlResponse.setStatus(dwlStatus);

		} catch (DWLBaseException dwlBaseException) {
			DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
		} catch (Exception ex) {
			// Shares code 12101 with the other two group profile lookups.
			DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse,  9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
					"12101", theControl, logger, 200,
					errHandler);
		}
		return dwlResponse;
	}
	
	/**
	  * This method is a controller for getAllUserGroupProfilesByUserProfileId method. This method 
	  * retrieves the user group profiles for the supplied user profile Id.
	  *
	  * @param userProfileId the User Profile Id
	  * @param reason the inquiry filter
	  * @param theControl
	  * @return DWLResponse
	  * @throws DWLBaseException
	  */
	 @Override
	 public DWLResponse getAllUserGroupProfilesByUserProfileId(String userProfileId, String reason, DWLControl theControl)
	        throws DWLBaseException {
	        DWLStatus dwlStatus = new DWLStatus();
	        DWLResponse dwlResponse = new DWLResponse();
	        // Same pipeline as the group profile finders; only the local variable naming differs.
	        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
	        
	        try {
	            theDWLPrePostObject.setActionCategoryString("view");
	            theDWLPrePostObject
	                    .setCurrentTransactionName("getAllUserGroupProfilesByUserProfileId_CONTROLLER");
	            theDWLPrePostObject.setDWLControl(theControl);
	            theDWLPrePostObject.setProcessLevel("Controller");
	            theDWLPrePostObject.setValidationFlag(false);
	            theDWLPrePostObject.setStatus(dwlStatus);
	            // Two inquiry params, user profile id then reason; this lookup takes no inquiry
	            // level.
	            theDWLPrePostObject.setInquiryParams(new String[] { userProfileId, reason });
	            preExecute(theDWLPrePostObject);
	            if (theDWLPrePostObject.isSkipExecutionFlag()) {
	                postExecute(theDWLPrePostObject);
	                dwlResponse.setStatus(theDWLPrePostObject.getStatus());
	                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
	                return dwlResponse;
	            }
	            // Same component key as every other finder, so all lookups in this class go
	            // through one security component.
	            IDWLAdminSecurity dwlAdminComponentUserGroupProfile = (IDWLAdminSecurity) DWLAdminClassFactory
	                    .getDWLAdminComponent("admin_component_sec");
	            Vector vecDWLUserGroupProfileBObj = dwlAdminComponentUserGroupProfile
	                    .getAllUserGroupProfilesByUserProfileId(userProfileId, reason, theControl);
	            // Only null is an error here: an empty Vector goes to the success branch, so a
	            // caller can get status 0 with an empty list, unlike getAllGroupProfiles and the
	            // access-list finders, which treat empty as not found.
	            if (vecDWLUserGroupProfileBObj == null) {
	                // The message params hold only the user profile id; the reason is left out.
	                String[] params = new String[]{userProfileId};
	                DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
	                        DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
	                        "10201", theControl,params, errHandler);
	            } else {
	                theDWLPrePostObject.setCurrentObject(vecDWLUserGroupProfileBObj);
	                postExecute(theDWLPrePostObject);
	                dwlStatus.setStatus(0L);
	                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
	            }
	            dwlResponse.setStatus(dwlStatus);
	        }catch (DWLBaseException dwlBaseException) {
	            DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
	        }
	        catch (Exception ex) {
	            // Generic failures use code 12122, which getUserGroupProfile also uses.
	            DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
	                    DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
	                    "12122", theControl, logger,
	                    200, errHandler);
	        }
	        return dwlResponse;
	    }
	 
	 /**
	   * This method is a controller for getUserProfile method. This method 
	   * retrieves the user profile for the supplied userProfileId.
	   *
	   * @param userProfileId is the user profile Id
	   * @param theControl
	   * @return DWLResponse
	   * @throws DWLBaseException
	   */
	    @Override
	    public DWLResponse getUserProfile(String userProfileId, DWLControl theControl) throws DWLBaseException {
	        DWLStatus dwlStatus = new DWLStatus();
	        DWLResponse dwlResponse = new DWLResponse();
	        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
	        try {
	            theDWLPrePostObject.setActionCategoryString("view");
	            theDWLPrePostObject.setCurrentTransactionName("getUserProfile_CONTROLLER");
	            theDWLPrePostObject.setDWLControl(theControl);
	            theDWLPrePostObject.setProcessLevel("Controller");
	            theDWLPrePostObject.setValidationFlag(false);
	            theDWLPrePostObject.setStatus(dwlStatus);
	            // A single inquiry param; this lookup takes no reason or inquiry level.
	            theDWLPrePostObject.setInquiryParams(new String[] { userProfileId });
	            preExecute(theDWLPrePostObject);
	            if (theDWLPrePostObject.isSkipExecutionFlag()) {
	                postExecute(theDWLPrePostObject);
	                dwlResponse.setStatus(theDWLPrePostObject.getStatus());
	                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
	                return dwlResponse;
	            }
	            IDWLAdminSecurity dwlAdminComponentUserGroupProfile = (IDWLAdminSecurity) DWLAdminClassFactory
	                    .getDWLAdminComponent("admin_component_sec");
	            // Looked up by user profile id; getUserProfileByUserId returns the same business
	            // object type looked up by user id.
	            DWLUserProfileBObj aDWLUserProfileBObj = dwlAdminComponentUserGroupProfile.getUserProfile(userProfileId,
	                    theControl);
	            // Null means not found, and the profile id is the only message param.
	            if (aDWLUserProfileBObj == null) {
	                String[] params = new String[] { userProfileId };
	                DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
	                        DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
	                        "10201", theControl, params, errHandler);
	            } else {
	                theDWLPrePostObject.setCurrentObject(aDWLUserProfileBObj);
	                postExecute(theDWLPrePostObject);
	                
	                dwlStatus.setStatus(0L);
	                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
	            }
	            dwlResponse.setStatus(dwlStatus);
	        } catch (DWLBaseException dwlBaseException) {
	            DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
	        } catch (Exception ex) {
	            // Code 12123, shared with getUserProfileByUserId.
	            DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
	                    DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", 
	                    "12123", theControl, logger,
	                    200, errHandler);
	        }
	        return dwlResponse;
	    }
	    
	 /**
		 * This method is a controller for getUserProfileByUserId method. This method 
		 * retrieves the user profile for the supplied userId.
		 *
		 * @param userId is the user Id
		 * @param theControl
		 * @return DWLResponse
		 * @throws DWLBaseException
		 */
	 @Override
	 public DWLResponse getUserProfileByUserId(String userId, DWLControl theControl) throws DWLBaseException {
	        DWLStatus dwlStatus = new DWLStatus();
	        DWLResponse dwlResponse = new DWLResponse();
	        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
	        try {
	            theDWLPrePostObject.setActionCategoryString("view");
	            // A different transaction name from getUserProfile, so hooks can tell the two
	            // profile lookups apart even though both return a DWLUserProfileBObj.
	            theDWLPrePostObject.setCurrentTransactionName("getUserProfileByUserId_CONTROLLER");
	            theDWLPrePostObject.setDWLControl(theControl);
	            theDWLPrePostObject.setProcessLevel("Controller");
	            theDWLPrePostObject.setValidationFlag(false);
	            theDWLPrePostObject.setStatus(dwlStatus);
	            // The inquiry param is the user id, not a profile id, so a hook reading params[0]
	            // sees a different kind of key than in getUserProfile.
	            theDWLPrePostObject.setInquiryParams(new String[] { userId });
	            preExecute(theDWLPrePostObject);
	            if (theDWLPrePostObject.isSkipExecutionFlag()) {
	                postExecute(theDWLPrePostObject);
	                dwlResponse.setStatus(theDWLPrePostObject.getStatus());
	                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
	                return dwlResponse;
	            }
	            IDWLAdminSecurity dwlAdminComponentUserGroupProfile = (IDWLAdminSecurity) DWLAdminClassFactory
	                    .getDWLAdminComponent("admin_component_sec");
	            DWLUserProfileBObj aDWLUserProfileBObj = dwlAdminComponentUserGroupProfile.getUserProfileByUserId(userId,
	                    theControl);
	            // Only null is not found; the user id alone becomes the message param.
	            if (aDWLUserProfileBObj == null) {
	                String[] params = new String[] { userId };
	                DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
	                        DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
	                        "10201", theControl, params, errHandler);
	            } else {
	                theDWLPrePostObject.setCurrentObject(aDWLUserProfileBObj);
	                postExecute(theDWLPrePostObject);
	                
	                dwlStatus.setStatus(0L);
	                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
	            }
	            dwlResponse.setStatus(dwlStatus);
	        } catch (DWLBaseException dwlBaseException) {
	            DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
	        } catch (Exception ex) {
	            // Reuses code 12123 from getUserProfile, so both profile lookups report generic
	            // failures with the same code.
	            DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
	                    DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", 
	                    "12123", theControl, logger,
	                    200, errHandler);
	        }
	        return dwlResponse;
	 }
	
	 /**
	   * This method is a controller for getUserGroupProfile method. This method 
	   * retrieves the user group profile for the supplied user group profile Id. 
	   *
	   * @param userGroupProfileId is the user group Profile Id
	   * @param theControl
	   * @return DWLResponse
	   * @throws DWLBaseException
	   */
	    @Override
	    public DWLResponse getUserGroupProfile(String userGroupProfileId, DWLControl theControl)
	        throws DWLBaseException {
	        DWLStatus dwlStatus = new DWLStatus();
	        DWLResponse dwlResponse = new DWLResponse();
	        DWLPrePostObject theDWLPrePostObject =new DWLPrePostObject();
	        try {
	            theDWLPrePostObject.setActionCategoryString("view");
	            theDWLPrePostObject.setCurrentTransactionName("getUserGroupProfile_CONTROLLER");
	            theDWLPrePostObject.setDWLControl(theControl);
	            theDWLPrePostObject.setProcessLevel("Controller");
	            theDWLPrePostObject.setValidationFlag(false);
	            theDWLPrePostObject.setStatus(dwlStatus);
	            // The single inquiry param is the user group profile id.
	            theDWLPrePostObject.setInquiryParams(new String[] { userGroupProfileId });
	            preExecute(theDWLPrePostObject);
	            if (theDWLPrePostObject.isSkipExecutionFlag()) {
	                postExecute(theDWLPrePostObject);
	                dwlResponse.setStatus(theDWLPrePostObject.getStatus());
	                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
	                return dwlResponse;
	            }
	            IDWLAdminSecurity dwlAdminComponentUserGroupProfile = (IDWLAdminSecurity) DWLAdminClassFactory
	                .getDWLAdminComponent("admin_component_sec");
	            DWLUserGroupProfileBObj aDWLUserGroupProfileBObj = dwlAdminComponentUserGroupProfile.getUserGroupProfile(
	                    userGroupProfileId, theControl);
	            // Null means not found; there is no empty case because the component returns one
	            // object.
	            if (aDWLUserGroupProfileBObj == null) {
	                String[] params = new String[]{userGroupProfileId};
	                DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
	                        DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
	                        "10201", theControl,params, errHandler);
	            }
	            else {
	                theDWLPrePostObject.setCurrentObject(aDWLUserGroupProfileBObj);
	                postExecute(theDWLPrePostObject);
	                
	                dwlStatus.setStatus(0L);
	                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
	            }
	            dwlResponse.setStatus(dwlStatus);
	        } catch (DWLBaseException dwlBaseException) {
	            DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
	        } catch (Exception ex) {
	            // Code 12122, shared with getAllUserGroupProfilesByUserProfileId.
	            DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
	                DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", 
	                "12122", theControl, logger,
	                200, errHandler);
	        }
	        return dwlResponse;
	    }
	    
	    /**
	 	  * This method is a controller for getAllUserAccessesByUserProfileId method. This method 
	 	  * retrieves the user accesses for the supplied userProfileId. 
	 	  *
	 	  * @param userProfileId is the user Profile Id
	 	  * @param reason the inquiry filter
	 	  * @param theControl
	 	  * @return DWLResponse
	 	  * @throws DWLBaseException
	 	  */
	    @Override
		public DWLResponse getAllUserAccessesByUserProfileId(String userProfileId, String reason,
				DWLControl theControl) throws DWLBaseException {

			DWLStatus dwlStatus = new DWLStatus();
			DWLResponse dwlResponse = new DWLResponse();
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
			try {

				theDWLPrePostObject.setActionCategoryString("view");
				theDWLPrePostObject.setCurrentTransactionName("getAllUserAccessesByUserProfileId_CONTROLLER");
				theDWLPrePostObject.setDWLControl(theControl);
				theDWLPrePostObject.setProcessLevel("Controller");
				theDWLPrePostObject.setValidationFlag(false);
				theDWLPrePostObject.setStatus(dwlStatus);
				// Two inquiry params, user profile id then reason, in that order.
				theDWLPrePostObject.setInquiryParams(new String[] { userProfileId, reason });
				preExecute(theDWLPrePostObject);
				if (theDWLPrePostObject.isSkipExecutionFlag()) {
					postExecute(theDWLPrePostObject);
					dwlResponse.setStatus(theDWLPrePostObject.getStatus());
					dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
					return dwlResponse;
				}

				IDWLAdminSecurity dwlAdminSecurityComponent =
						(IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
						// Returns a raw Vector; this method does not inspect the element types
						// before handing it to postExecute.
						Vector vecDWLUserAccessesBObj =
						dwlAdminSecurityComponent.getAllUserAccessesByUserProfileId(userProfileId, reason, theControl);
				// size() == 0 makes an empty Vector a not-found result, the same rule as
				// getAllGroupProfiles's isEmpty check and unlike the user group profile list
				// lookup.
				if (vecDWLUserAccessesBObj == null || vecDWLUserAccessesBObj.size() == 0) {
					// Both the user profile id and the reason become message params.
					String[] params = new String[] { userProfileId, reason };
					DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
							DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
							"10201", theControl, params, errHandler);
				} else {
					theDWLPrePostObject.setCurrentObject(vecDWLUserAccessesBObj);
					postExecute(theDWLPrePostObject);
					
					dwlStatus.setStatus(0L);
					dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
				}
				dwlResponse.setStatus(dwlStatus);

			} catch (DWLBaseException dwlBaseException) {
				DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
			} catch (Exception ex) {
				// Generic failures for this lookup are reported with code 12109.
				DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", "12109",theControl, logger,
						200, errHandler);
			}
			return dwlResponse;
		}
		
	/**
	 * Fetches one user access record by its id through the same view pipeline, with the id as the
	 * only inquiry param; only a null component result is treated as not found.
	 */
	@Override
	public DWLResponse getUserAccess(String userAccessId, DWLControl theControl) throws DWLBaseException {

		DWLStatus dwlStatus = new DWLStatus();
		DWLResponse dwlResponse = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getUserAccess_CONTROLLER");
			theDWLPrePostObject.setDWLControl(theControl);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(dwlStatus);
			theDWLPrePostObject.setInquiryParams(new String[] { userAccessId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				postExecute(theDWLPrePostObject);

				dwlResponse.setStatus(theDWLPrePostObject.getStatus());
				dwlResponse.setData(theDWLPrePostObject.getCurrentObject());

				return dwlResponse;
			}

			IDWLAdminSecurity dwlAdminSecurityComponent =
					(IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");

			// Single-object lookup against the same security component used by the list lookups.
			DWLUserAccessBObj theDWLUserAccessBObj = dwlAdminSecurityComponent.getUserAccess(userAccessId, theControl);

			if (theDWLUserAccessBObj == null) {
				// The access id is the only message param of the not-found error.
				String[] params = new String[] { userAccessId };
				DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
						"10201", theControl, params, errHandler);
			} else {

				theDWLPrePostObject.setCurrentObject(theDWLUserAccessBObj);
				postExecute(theDWLPrePostObject);
				dwlStatus.setStatus(0L);
				dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
			}

			dwlResponse.setStatus(dwlStatus);

		} catch (DWLBaseException dwlBaseException) {
			DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
		} catch (Exception ex) {
			// Generic failures here use code 12111.
			DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", 
					"12111", theControl, logger,
					200, errHandler);
		}
		return dwlResponse;
	}
	
	/**
	 * Lists user accesses for the given businessTxTpCd and reason; a null or empty Vector is
	 * reported as a READERR 10201 error, and a non-empty one goes through postExecute before
	 * becoming the response data.
	 */
	@Override
    public DWLResponse getAllUserAccessesByBusinessTxTpCd(String businessTxTpCd, String reason, DWLControl theControl)
            throws DWLBaseException {

        DWLStatus dwlStatus = new DWLStatus();
        DWLResponse dwlResponse = new DWLResponse();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {

            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllUserAccessesByBusinessTxTpCd_CONTROLLER");
            theDWLPrePostObject.setDWLControl(theControl);
            
            
            theDWLPrePostObject.setProcessLevel("Controller");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(dwlStatus);
            // Inquiry params are businessTxTpCd then reason, the same order the component call
            // uses.
            theDWLPrePostObject.setInquiryParams(new String[]{businessTxTpCd, reason});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {


                
                postExecute(theDWLPrePostObject);
                dwlResponse.setStatus(theDWLPrePostObject.getStatus());
                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
                return dwlResponse;
            }
            
            IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
                    .getDWLAdminComponent("admin_component_sec");
            Vector vecDWLUserAccessesBObj = dwlAdminSecurityComponent.getAllUserAccessesByBusinessTxTpCd(
                    businessTxTpCd, reason, theControl);
            // An empty Vector is handled like null, so status 0 is only set when at least one
            // access comes back.
            if (vecDWLUserAccessesBObj == null || vecDWLUserAccessesBObj.size() == 0) {
                // Both arguments become message params, in the same order as the inquiry params.
                String[] params = new String[] {businessTxTpCd, reason};
                DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
                        DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
                        "10201", theControl, params, errHandler);
            } else {


                theDWLPrePostObject.setCurrentObject(vecDWLUserAccessesBObj);
                postExecute(theDWLPrePostObject);
                dwlStatus.setStatus(0L);
                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());

            }
            dwlResponse.setStatus(dwlStatus);

        } catch (DWLBaseException dwlBaseException) {
            DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
        } catch (Exception ex) {
            // Generic failures use code 12108.
            DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
                    DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", 
                    "12108", theControl , logger,
                    200, errHandler);
        }
        return dwlResponse;
    }
	/**
	 * Group counterpart of getAllUserAccessesByBusinessTxTpCd: same inquiry params, the same
	 * empty-is-not-found rule and its own transaction name, returning group accesses instead of
	 * user accesses.
	 */
	@Override
    public DWLResponse getAllGroupAccessesByBusinessTxTpCd(String businessTxTpCd, String reason, DWLControl theControl)
            throws DWLBaseException {

        DWLStatus dwlStatus = new DWLStatus();
        DWLResponse dwlResponse = new DWLResponse();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {

            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllGroupAccessesByBusinessTxTpCd_CONTROLLER");
            theDWLPrePostObject.setDWLControl(theControl);
            theDWLPrePostObject.setProcessLevel("Controller");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(dwlStatus);
            theDWLPrePostObject.setInquiryParams(new String[]{businessTxTpCd, reason});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {


                postExecute(theDWLPrePostObject);
                dwlResponse.setStatus(theDWLPrePostObject.getStatus());
                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
                return dwlResponse;
            }
            
            IDWLAdminSecurity dwlAdminSecurityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
                    .getDWLAdminComponent("admin_component_sec");
            // The component returns group accesses for this code; the Vector is passed to
            // postExecute as the current object.
            Vector vecDWLGroupAccessesBObj = dwlAdminSecurityComponent.getAllGroupAccessesByBusinessTxTpCd(
                    businessTxTpCd, reason, theControl);
            // Null or empty gives a READERR 10201 error with both arguments as message params.
            if (vecDWLGroupAccessesBObj == null || vecDWLGroupAccessesBObj.size() == 0) {
                String[] params = new String[] {businessTxTpCd, reason};
                DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
                        DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
                        "10201", theControl, params, errHandler);
            } else {


                theDWLPrePostObject.setCurrentObject(vecDWLGroupAccessesBObj);
                postExecute(theDWLPrePostObject);
                dwlStatus.setStatus(0L);
                dwlResponse.setData(theDWLPrePostObject.getCurrentObject());

            }
            dwlResponse.setStatus(dwlStatus);

        } catch (DWLBaseException dwlBaseException) {
            DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
        } catch (Exception ex) {
            // Generic failures use code 12106.
            DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
                    DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", 
                    "12106", theControl , logger,
                    200, errHandler);
        }
        return dwlResponse;
    }
	/**
	 * Lists group accesses for one group profile id and reason; an empty result counts as not
	 * found, as in the other access-list finders.
	 */
	@Override
	public DWLResponse getAllGroupAccessesByGroupProfileId(String groupProfileId, String reason, DWLControl theControl)
			throws DWLBaseException {

		DWLStatus dwlStatus = new DWLStatus();
		DWLResponse dwlResponse = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllGroupAccessesByGroupProfileId_CONTROLLER");
			theDWLPrePostObject.setDWLControl(theControl);
			
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(dwlStatus);
			// Two inquiry params, group profile id then reason.
			theDWLPrePostObject.setInquiryParams(new String[] { groupProfileId, reason });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				
				postExecute(theDWLPrePostObject);
				dwlResponse.setStatus(theDWLPrePostObject.getStatus());
				dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
				return dwlResponse;
			}
			IDWLAdminSecurity dwlAdminSecurityComponent =
					(IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");
			Vector vecDWLGroupAccessesBObj =
					dwlAdminSecurityComponent.getAllGroupAccessesByGroupProfileId(groupProfileId, reason, theControl);
			// Null or empty Vector both lead to the not-found error, so a profile with an empty
			// result gets no data and an error status.
			if (vecDWLGroupAccessesBObj == null || vecDWLGroupAccessesBObj.size() == 0) {
				String[] params = new String[] { groupProfileId, reason };
				DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
						"10201", theControl, params, errHandler);
			} else {
				theDWLPrePostObject.setCurrentObject(vecDWLGroupAccessesBObj);
				postExecute(theDWLPrePostObject);
				
				dwlStatus.setStatus(0L);
				dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
			}
			dwlResponse.setStatus(dwlStatus);

		} catch (DWLBaseException dwlBaseException) {
			DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
		} catch (Exception ex) {
			// Generic failures use code 12107.
			DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
					"12107", theControl, logger,
					200, errHandler);
		}
		return dwlResponse;
	}
	
	/**
	 * Fetches one group access by its id, the single-object counterpart of the group access list
	 * finders; only a null result is not found.
	 */
	@Override
	public DWLResponse getGroupAccess(String groupAccessId, DWLControl theControl) throws DWLBaseException {

		DWLStatus dwlStatus = new DWLStatus();
		DWLResponse dwlResponse = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getGroupAccess_CONTROLLER");
			theDWLPrePostObject.setDWLControl(theControl);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(dwlStatus);
			theDWLPrePostObject.setInquiryParams(new String[] { groupAccessId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {


				postExecute(theDWLPrePostObject);
				dwlResponse.setStatus(theDWLPrePostObject.getStatus());
				dwlResponse.setData(theDWLPrePostObject.getCurrentObject());

				return dwlResponse;
			}

			IDWLAdminSecurity dwlAdminSecurityComponent =
					(IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent("admin_component_sec");

			// The group access id is passed straight to the component without any check here.
			DWLGroupAccessBObj theDWLGroupAccessBObj = dwlAdminSecurityComponent.getGroupAccess(groupAccessId, theControl);

			// On null, the id is the only message param; postExecute does not run on this branch.
			if (theDWLGroupAccessBObj == null) {
				String[] params = new String[] { groupAccessId };
				DWLExceptionUtils.addErrorToStatus(dwlStatus, 9L,
						DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR",
						"10201", theControl, params, errHandler);
			} else {
				theDWLPrePostObject.setCurrentObject(theDWLGroupAccessBObj);
				postExecute(theDWLPrePostObject);
				
				dwlStatus.setStatus(0L);
				dwlResponse.setData(theDWLPrePostObject.getCurrentObject());
			}
			dwlResponse.setStatus(dwlStatus);

		} catch (DWLBaseException dwlBaseException) {
			DWLExceptionUtils.handleDWLBaseException(dwlBaseException, dwlResponse, logger);
		} catch (Exception ex) {
			// Generic failures use code 12110.
			DWLExceptionUtils.handleException(ex, dwlStatus, dwlResponse, 9L,
					DWLAdminComponentID.ADMIN_SEC_COMPONENT, "READERR", 
					"12110", theControl, logger,
					200, errHandler);
		}
		// As in every finder here, the response is returned on every normal or caught path, and
		// its status tells success from failure.
		return dwlResponse;
	}	
}
