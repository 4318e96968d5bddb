/*
 * Answers read-only admin metadata inquiries for groups, elements, element attributes, inquiry
 * levels, inquiry level groups, inquiry level queries and errors by group. Each public method
 * records its arguments and a transaction name on a new DWLPrePostObject, runs preExecute, fetches
 * the metadata component under the key "admin_metadata_component" and delegates the read to it. A
 * found result goes through postExecute and is returned as response data with status 0. A null
 * single result, or a null or empty list, instead adds read error 10201 to the status and leaves
 * the data unset. Exceptions are caught and handed to DWLExceptionUtils with the response, and the
 * only fields the methods read are the error handler and the logger.
 */
package com.dalmeto.base.admin.services.metadata.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementAttributeBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.InqLevelQueryBObj;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataFinder;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

/**
 * Calls preExecute and postExecute, which are inherited. All methods repeat one fixed sequence, so
 * a change to that sequence has to be copied into each method to keep the inquiries consistent.
 */
public class DWLAdminMetadataFinder extends DWLAdminCommonComponent implements IDWLAdminMetadataFinder {
	public static final String copyright =
	"Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corp. 2007, 2014\n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Example Corp.";
	
	/**
	 * Set once per instance by the constructor and passed to each addErrorToStatus and
	 * handleException call. The DWLBaseException path does not receive it.
	 */
	private IDWLErrorMessage errHandler = null;	
	/**
	 * Static, so one logger serves all instances. It is used only in the catch blocks.
	 */
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminMetadataFinder.class);
	
	/**
	 * Obtains the error handler before any inquiry runs, so the not-found and exception paths have
	 * it available.
	 */
	public DWLAdminMetadataFinder() {
		this.errHandler = DWLClassFactory.getErrorHandler();
	}
	
	/**
	 * Looks up one metadata group by application and group name, passing filter and inquiryLevel
	 * through to the component. On success the response data is the group object; when the
	 * component returns null, the status carries read error 10201 instead.
	 */
	public DWLResponse getMetaGroup(String application, String groupName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException{
		
		// Status and response are declared before the try so both catch blocks can fill in the
		// same objects that are returned at the end.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			// The hooks receive the "view" category, this method's own _CONTROLLER transaction
			// name and the "Controller" process level. Each method in the class sets a different
			// transaction name.
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			// The same status object is later given to response.setStatus, so the hooks and the
			// caller share one status. Passing a separate instance here would split them.
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// Inquiry parameters are recorded in argument order: application, groupName, filter,
			// inquiryLevel.
			theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, filter, inquiryLevel});
			// Runs before the component lookup. An exception thrown here skips the read and is
			// reported through the catch blocks.
			preExecute(theDWLPrePostObject);
		
			// Looked up by key on each call, then cast to the metadata interface. A
			// ClassCastException from the cast, or a NullPointerException if the lookup yields
			// null, lands in the generic catch with reason 10235.
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			DWLVGroupBObj aDWLVGroupBObj = dwlAdminMatadataComponent.getMetaGroup(application, groupName, filter, inquiryLevel, control);
			// Null means not found. The error is added to status, postExecute is not run and no
			// data is set, so the caller gets an error status with empty data.
			if (aDWLVGroupBObj == null)
			{
				String[] params = {application, groupName, filter, inquiryLevel};
				// Not-found uses component ADMIN_METADATA_COMPONENT, type READERR and reason
				// 10201, the same reason used by every inquiry in this class. The four inquiry
				// arguments are passed as params.
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// The found object becomes the pre/post object's current object so that
				// postExecute receives it.
				theDWLPrePostObject.setCurrentObject(aDWLVGroupBObj);
		        postExecute(theDWLPrePostObject);
		        // Status 0 is set only on the found path, and only after postExecute returns
		        // without throwing.
		        status.setStatus(0L);
		        // Data is read back from the pre/post object rather than taken from
		        // aDWLVGroupBObj, so an object replaced during postExecute is what the caller
		        // receives.
		        response.setData(theDWLPrePostObject.getCurrentObject());
			}
			// Reached on both the found and not-found paths. After an exception it is skipped and
			// the response is left to the handlers.
			response.setStatus(status);
		}
		catch (DWLBaseException baseEx) 
		{
			// Handled before the generic catch, and without the local status, the error handler or
			// a reason code.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		}
		catch (Exception ex)
		{
			// Any other exception, whether from preExecute, the lookup, the component or
			// postExecute, is reported against the local status with this method's reason 10235.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10235", control, logger, 200, errHandler);
		}
				
		// Not-found does not throw, so callers must inspect the status to tell a missing group
		// from a found one.
		return response;		
	}
	
	/**
	 * Lists all groups for an application. An empty vector from the component is reported as not
	 * found rather than returned as an empty list.
	 */
	public DWLResponse getAllMetaGroups(String application, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllVGroups_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// Only three inquiry parameters, because this inquiry has no group name.
			theDWLPrePostObject.setInquiryParams(new String[] {application, filter, inquiryLevel});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			Vector vecDWLVGroupBObj = dwlAdminMatadataComponent.getAllMetaGroups(application, filter, inquiryLevel, control);
			// Null and empty results both take the not-found branch. For example, a vector of size
			// 0 yields error 10201 with params application, filter and inquiryLevel.
			if (vecDWLVGroupBObj == null || vecDWLVGroupBObj.isEmpty() || vecDWLVGroupBObj.size() == 0)
			{
				String[] params = {application, filter, inquiryLevel};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// The whole vector, not each element, becomes the current object, so postExecute
				// receives the list as one object.
				theDWLPrePostObject.setCurrentObject(vecDWLVGroupBObj);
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
			// Reason 10246 separates a failure here from the single-group lookup's 10235.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10246", control, logger, 200, errHandler);
		}
				
		return response;		
	}
	
	/**
	 * Looks up one element by application, group and element name. It follows the same flow as
	 * getMetaGroup, with reason 10236 for unexpected exceptions.
	 */
	public DWLResponse getMetaElement(String application, String groupName, String elementName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElement_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// Five inquiry parameters. The same five, in the same order, are passed as not-found
			// params.
			theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, elementName,  filter, inquiryLevel});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			DWLVElementBObj aDWLVElementBObj = dwlAdminMatadataComponent.getMetaElement(application, groupName, elementName, filter, inquiryLevel, control);
			if (aDWLVElementBObj == null)
			{
				String[] params = {application, groupName, elementName,  filter, inquiryLevel};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// Only a non-null element reaches postExecute and gets status 0.
				theDWLPrePostObject.setCurrentObject(aDWLVElementBObj);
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
			// Reason 10236 is specific to the single-element lookup.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10236", control, logger, 200, errHandler);
		}
				
		return response;	
	}
	
	/**
	 * Lists the elements of one group. A null or empty vector is reported as not found, and
	 * unexpected exceptions use reason 10247.
	 */
	public DWLResponse getAllMetaElements(String application, String groupName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllVElements_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// Recorded in argument order: application, groupName, filter, inquiryLevel.
			theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, filter, inquiryLevel});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			Vector vecDWLVElementBObj = dwlAdminMatadataComponent.getAllMetaElements(application, groupName, filter, inquiryLevel, control);
			// An empty vector is treated exactly like null, so a group with no elements yields
			// error 10201, not an empty success.
			if (vecDWLVElementBObj == null || vecDWLVElementBObj.isEmpty() || vecDWLVElementBObj.size() == 0)
			{
				String[] params = {application, groupName, filter, inquiryLevel};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// The vector is handed to postExecute as a single current object.
				theDWLPrePostObject.setCurrentObject(vecDWLVElementBObj);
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
			// Reason 10247 is the list counterpart of getMetaElement's 10236.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10247", control, logger, 200, errHandler);
		}
				
		return response;	
	}
	
	/**
	 * Fetches one element attribute by its id. The id goes to the component, but it is not among
	 * the inquiry parameters or the not-found params, which carry only the filter.
	 */
	public DWLResponse getMetaElementAttribute(String elementAttributeId, String filter, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElementAttribute_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// A one-element array, holding only the filter.
			theDWLPrePostObject.setInquiryParams(new String[] {filter});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			DWLVElementAttributeBObj aDWLVElementAttributeBObj = dwlAdminMatadataComponent.getMetaElementAttribute(elementAttributeId, filter, control);
			if (aDWLVElementAttributeBObj == null)
			{
				// The params array holds only the filter, so the error entry does not carry the id
				// that was looked up.
				String[] params = {filter};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);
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
			// Reason 13706 is used only by this single-attribute lookup.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "13706", control, logger, 200, errHandler);
		}
				
		return response;	
	}
	
	/**
	 * Lists the attributes of one element, named by application, group and element. A null or
	 * empty vector is reported as not found.
	 */
	public DWLResponse getAllMetaElementAttributes(String application, String groupName, String elementName, String filter, DWLControl control) throws DWLBaseException {
        DWLStatus status = new DWLStatus();
        DWLResponse response = new DWLResponse();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try
        {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllVElementAttribute_CONTROLLER");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Controller");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // Recorded in argument order: application, groupName, elementName, filter.
            theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, elementName, filter});
            preExecute(theDWLPrePostObject);
        
            IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
            Vector vecDWLVElementAttributeBObj = 
                    dwlAdminMatadataComponent.getAllMetaElementAttributes(application, groupName, elementName, filter, control);
            if (vecDWLVElementAttributeBObj == null || vecDWLVElementAttributeBObj.isEmpty() || vecDWLVElementAttributeBObj.size() == 0)
            {
                // The not-found params carry application, groupName and filter, not elementName,
                // unlike the inquiry parameters above.
                String[] params = {application, groupName, filter};
                DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
            }
            else
            {
                
                // The vector goes through postExecute as one object, and the response data is read
                // back afterwards.
                theDWLPrePostObject.setCurrentObject(vecDWLVElementAttributeBObj);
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
            // Reason 13702 is also used by getAllMetaElementAttributesByAttributeType, so this
            // code alone does not show which of the two failed.
            DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "13702", control, logger, 200, errHandler);
        }
                
        return response;    
    }
    /**
     * This method queries for all metadata ElementAttributes for the specified group
     * and attribute type.
     * 
     * @param application The application name
     * @param groupName The group name
     * @param attributeType The attribute type
     * @param filter The filter
     * @param control The control object
     * @return The DWLResponse object consisting of the vector of ElementAttributes
     * @exception DWLBaseException
     */
    public DWLResponse getAllMetaElementAttributesByAttributeType(String application, String groupName, String attributeType, String filter, DWLControl control) throws DWLBaseException {
        // Same flow as getAllMetaElementAttributes, but it selects by attribute type within a
        // group instead of by element name.
        DWLStatus status = new DWLStatus();
        DWLResponse response = new DWLResponse();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try
        {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllVElementAttributesByAttributeType_CONTROLLER");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Controller");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // Recorded in argument order: application, groupName, attributeType, filter.
            theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, attributeType, filter});
            preExecute(theDWLPrePostObject);
        
            IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
            Vector vecDWLVElementAttributeBObj = 
                    dwlAdminMatadataComponent.getAllMetaElementAttributesByAttributeType(application, groupName, attributeType, filter, control);
            // An empty vector, for example a type with no attributes in the group, yields error
            // 10201 rather than an empty list.
            if (vecDWLVElementAttributeBObj == null || vecDWLVElementAttributeBObj.isEmpty() || vecDWLVElementAttributeBObj.size() == 0)
            {
                // Unlike the element-name variant, all four inquiry arguments are passed as
                // not-found params.
                String[] params = {application, groupName, attributeType, filter};
                DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
            }
            else
            {
                
                theDWLPrePostObject.setCurrentObject(vecDWLVElementAttributeBObj);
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
            // Shares reason 13702 with getAllMetaElementAttributes.
            DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "13702", control, logger, 200, errHandler);
        }
                
        return response;    
    }
	
	/**
	 * Lists the inquiry levels for an application and group. A null or empty vector is reported as
	 * not found.
	 */
	public DWLResponse getAllInqLevels(String application, String groupName, String filter, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevels_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// Recorded in argument order: application, groupName, filter.
			theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, filter});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			Vector vecDWLInqLevelBObj = dwlAdminMatadataComponent.getAllInqLevels(application, groupName, filter, control);
			if (vecDWLInqLevelBObj == null || vecDWLInqLevelBObj.isEmpty() || vecDWLInqLevelBObj.size() == 0)
			{
				// The not-found params carry only application and groupName, without the filter.
				String[] params = {application, groupName};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				theDWLPrePostObject.setCurrentObject(vecDWLInqLevelBObj);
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
			// Reason 77777 marks unexpected exceptions from this list inquiry.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "77777", control, logger, 200, errHandler);
		}
		
		return response;		
	}

	/**
	 * Lists inquiry level groups for an application, group and inquiry level, passing the filter
	 * through. A null or empty vector is reported as not found.
	 */
	public DWLResponse getAllInqLevelGroups(String application, String groupName, String inqLevel, String filter, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevelGroups_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// Recorded in argument order: application, groupName, inqLevel, filter. The same four
			// are the not-found params.
			theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, inqLevel, filter});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			Vector vecDWLInqLevelGroupBObj = dwlAdminMatadataComponent.getAllInqLevelGroups(application, groupName, inqLevel, filter, control);
			if (vecDWLInqLevelGroupBObj == null || vecDWLInqLevelGroupBObj.isEmpty() || vecDWLInqLevelGroupBObj.size() == 0)
			{
				String[] params = {application, groupName, inqLevel, filter};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// The vector becomes the current object for postExecute.
				theDWLPrePostObject.setCurrentObject(vecDWLInqLevelGroupBObj);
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
			// Reason 77773 marks unexpected exceptions from this list inquiry.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "77773", control, logger, 200, errHandler);
		}
		
		return response;		
	}
	
	/**
	 * Fetches one inquiry level group by its key. The control argument is named theControl here
	 * and is passed to the hooks, the component and both error paths.
	 */
	public DWLResponse getInqLevelGroup(String InqLevelGroupIdPK, DWLControl theControl) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(theControl);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// The key is the only inquiry parameter.
			theDWLPrePostObject.setInquiryParams(new String[] {InqLevelGroupIdPK});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			DWLInqLevelGroupBObj aDWLInqLevelGroupBObj = dwlAdminMatadataComponent.getInqLevelGroup(InqLevelGroupIdPK, theControl);
			// A null result means no group exists for the key. It is reported with the key as the
			// single param.
			if (aDWLInqLevelGroupBObj == null)
			{
				String[] params = {InqLevelGroupIdPK};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", theControl, params, errHandler);
			}
			else
			{
				
				theDWLPrePostObject.setCurrentObject(aDWLInqLevelGroupBObj);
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
			// Reason 77772 marks unexpected exceptions from this single lookup.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "77772", theControl, logger, 200, errHandler);
		}
				
		return response;		
	}
	
	/**
	 * Fetches one inquiry level by its key, with the same flow as getInqLevelGroup.
	 */
	public DWLResponse getInqLevel(String InqLevelIdPK, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevel_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// The key is the only inquiry parameter and also the only not-found param.
			theDWLPrePostObject.setInquiryParams(new String[] {InqLevelIdPK});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			DWLInqLevelBObj aDWLInqLevelBObj = dwlAdminMatadataComponent.getInqLevel(InqLevelIdPK, control);
			if (aDWLInqLevelBObj == null)
			{
				String[] params = {InqLevelIdPK};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// Only a found inquiry level is passed to postExecute.
				theDWLPrePostObject.setCurrentObject(aDWLInqLevelBObj);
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
			// Reason 49382 is also used by getInqLevelQuery and getInqLevelQueryByInqLevel.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "49382", control, logger, 200, errHandler);
		}
				
		return response;		
	}
	
	/**
	 * Lists the errors defined for an application and group. A null or empty vector is reported as
	 * not found with both names as params.
	 */
	public DWLResponse getAllErrorsByGroup(String application, String groupName, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllErrorsByGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			theDWLPrePostObject.setInquiryParams(new String[] {application, groupName});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			// The vector is passed on untyped, so the response data holds whatever element type
			// the component returns.
			Vector vecDWLErrorReasonBObj = dwlAdminMatadataComponent.getAllErrorsByGroup(application, groupName, control);
			if (vecDWLErrorReasonBObj == null || vecDWLErrorReasonBObj.isEmpty() || vecDWLErrorReasonBObj.size() == 0)
			{
				String[] params = {application, groupName};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// The vector becomes the current object for postExecute.
				theDWLPrePostObject.setCurrentObject(vecDWLErrorReasonBObj);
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
			// Reason 17101 marks unexpected exceptions from this inquiry.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "17101", control, logger, 200, errHandler);
		}
		
		return response;		
	}
	
	/**
	 * Fetches one inquiry level query by its id, with the same flow as the other single lookups.
	 */
	public DWLResponse getInqLevelQuery(String theInqLevelQueryId, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelQuery_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// The id is the only inquiry parameter and the only not-found param.
			theDWLPrePostObject.setInquiryParams(new String[] {theInqLevelQueryId});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			InqLevelQueryBObj aInqLevelQueryBObj = dwlAdminMatadataComponent.getInqLevelQuery(theInqLevelQueryId, control);
			if (aInqLevelQueryBObj == null)
			{
				String[] params = {theInqLevelQueryId};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// Only a found query is passed to postExecute.
				theDWLPrePostObject.setCurrentObject(aInqLevelQueryBObj);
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
			// Shares reason 49382 with getInqLevel and getInqLevelQueryByInqLevel.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "49382", control, logger, 200, errHandler);
		}
				
		return response;		
	}
	
	/**
	 * Finds the query attached to an inquiry level, narrowed by application, group name and
	 * inquiry level type. It returns a single object, so only null counts as not found.
	 */
	public DWLResponse getInqLevelQueryByInqLevel(String inqLevel, String application, String groupName, String inqLevelType, DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelQueryByInqLevel_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status); //has to be the same instance of status
			// Recorded in this method's own argument order, with inqLevel first.
			theDWLPrePostObject.setInquiryParams(new String[] {inqLevel, application, groupName, inqLevelType});
			preExecute(theDWLPrePostObject);
		
			IDWLAdminMetadataComponent dwlAdminMatadataComponent= (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
			InqLevelQueryBObj aDWLInqLevelQueryBObj = dwlAdminMatadataComponent.getInqLevelQueryByInqLevel(inqLevel, application, groupName, inqLevelType, control);
			if (aDWLInqLevelQueryBObj == null)
			{
				// The not-found params carry only inqLevel, not the application, group or type
				// used for the lookup.
				String[] params = {inqLevel};
				DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10201", control, params, errHandler);
			}
			else
			{
				
				// Only a found query is passed to postExecute.
				theDWLPrePostObject.setCurrentObject(aDWLInqLevelQueryBObj);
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
			// Shares reason 49382 with getInqLevel and getInqLevelQuery.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "49382", control, logger, 200, errHandler);
		}
				
		return response;		
	}
}
