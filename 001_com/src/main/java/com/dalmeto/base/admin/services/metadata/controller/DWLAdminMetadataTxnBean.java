package com.dalmeto.base.admin.services.metadata.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.component.DWLGroupTableBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementAttributeBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.InqLevelQueryBObj;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataTxn;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;

import java.util.Vector;

/**
 * This class is mapped as a controller for all transactions that deal with setting up the metadata for the DWL Admin tool.
 */

public class DWLAdminMetadataTxnBean extends DWLAdminCommonComponent implements
		IDWLAdminMetadataTxn {

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
			"(c) Copyright Sample Vendor 2007, 2014\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminMetadataTxnBean.class);

	/**
	 * Add the <code>DWLVGroupBObj</code> specified by the <code>aDWLVGroupBObj</code> parameter.
	 * 
	 * @param aDWLVGroupBObj
	 *            The <code>DWLVGroupBObj</code> to be added.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>aDWLVGroupBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLCreateException
	 */
	@Override
	public DWLResponse addMetaGroup(DWLVGroupBObj aDWLVGroupBObj)
			throws DWLCreateException {
		// A missing status is created and attached to the object. The object, the pre/post object
		// and both error handlers then share one non-null DWLStatus.
		DWLStatus status = aDWLVGroupBObj.getStatus();
		if (status == null) {
			aDWLVGroupBObj.setStatus(status = new DWLStatus());
		}
		
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the aDWLVGroupBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = aDWLVGroupBObj.getControl();

		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// Failures inside this try go to DWLExceptionUtils together with the response. The caller
		// reads the outcome from the response status.
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupBObj);
			// Each method gives its pre/post processing its own transaction name ending in
			// _CONTROLLER. Handlers tell the transactions apart by this name together with the
			// action category.
			theDWLPrePostObject.setCurrentTransactionName("addVGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			// Every transaction in this class runs controller-level pre/post processing with
			// validation switched on.
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// The component is looked up by name on each call and cast to
			// IDWLAdminMetadataComponent. A lookup or cast failure reaches the generic catch,
			// which reports code 10213.
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			aDWLVGroupBObj = dwlAdminMatadataComponent
					.addMetaGroup(aDWLVGroupBObj);
			
			// The component may return a different object than it was given. The pre/post object
			// is pointed at the returned one so post handlers and the response see the result, not
			// the input.
			theDWLPrePostObject.setCurrentObject(aDWLVGroupBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"INSERR",
							"10213",
							control, logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Update the <code>DWLVGroupBObj</code> specified by the <code>aDWLVGroupBObj</code> parameter.
	 * 
	 * @param aDWLVGroupBObj
	 *            The <code>DWLVGroupBObj</code> to be updated.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>aDWLVGroupBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLUpdateException
	 */
	@Override
	public DWLResponse updateMetaGroup(DWLVGroupBObj aDWLVGroupBObj)
			throws DWLUpdateException {
		DWLStatus status = aDWLVGroupBObj.getStatus();
		if (status == null) {
			aDWLVGroupBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		//The 'control' variable is the aDWLVGroupBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = aDWLVGroupBObj.getControl();

		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {			
			// The component is needed here, before pre-processing, because the stored record must
			// be read first to build the before image.
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			
			// The stored group is read before any pre-processing. This way the new object already
			// carries its before image, and the nested ones, when the pre handlers run.
			DWLVGroupBObj oldDWLVGroupBObj = dwlAdminMatadataComponent.getMetaGroup(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj
					.getGroupName(), "ALL", "3", aDWLVGroupBObj.getControl());
			
			// Put the DWLControl in the before image.
			if (oldDWLVGroupBObj != null) {
				// The stored copy takes the incoming control, so the before image travels with the
				// same control as the data being updated.
				oldDWLVGroupBObj.setControl(control);
				aDWLVGroupBObj.setBeforeImage(oldDWLVGroupBObj);
				Vector vecVElementBObj = aDWLVGroupBObj.getItemsDWLVElementBObj();
				Vector vecOldVElementBObj = oldDWLVGroupBObj.getItemsDWLVElementBObj();
				
				// Set DWLVElementBObj Before Image 
				if (vecVElementBObj != null && vecVElementBObj.size() > 0 && vecOldVElementBObj != null && vecOldVElementBObj.size() > 0) {
					for (int k = 0; k < vecVElementBObj.size(); k++) {
						DWLVElementBObj aDWLVElementBObj = (DWLVElementBObj) vecVElementBObj.elementAt(k);
						Vector vecVElementAttrBObj = aDWLVElementBObj.getItemsDWLVElementAttrBObj();
						String application = aDWLVElementBObj.getApplication();
						String group = aDWLVElementBObj.getGroupName();
						String element = aDWLVElementBObj.getElementName();
						
						for (int l = 0; l < vecOldVElementBObj.size(); l++) {
							DWLVElementBObj aOldVElementBObj = (DWLVElementBObj) vecOldVElementBObj.elementAt(l);
							Vector vecOldVElementAttrBObj = aOldVElementBObj.getItemsDWLVElementAttrBObj();
							
							// Set DWLVElementAttributeBObj Before Image
							if (vecVElementAttrBObj != null && vecVElementAttrBObj.size() > 0 && vecOldVElementAttrBObj != null && vecOldVElementAttrBObj.size() > 0) {
								for (int m = 0; m < vecVElementAttrBObj.size(); m++) {
									DWLVElementAttributeBObj aDWLVElementAttrBObj = (DWLVElementAttributeBObj) vecVElementAttrBObj.elementAt(m);
									// Attributes with a blank id are skipped and get no before
									// image. The check also keeps the equals call below from
									// running on a null id.
									if (StringUtils.isNonBlank(aDWLVElementAttrBObj.getVElementAttrId())) {
										for (int n = 0; n < vecOldVElementAttrBObj.size(); n++) {
											DWLVElementAttributeBObj aOldVElementAttrBObj = (DWLVElementAttributeBObj) vecOldVElementAttrBObj.elementAt(n);
											// A stored attribute with a null id simply fails this
											// comparison. The break ends the search at the first
											// stored attribute with the same id.
											if (aDWLVElementAttrBObj.getVElementAttrId().equals(aOldVElementAttrBObj.getVElementAttrId())) {
												aOldVElementAttrBObj.setControl(aDWLVElementAttrBObj.getControl());
												aDWLVElementAttrBObj.setBeforeImage(aOldVElementAttrBObj);
												break;
											}
										}
									}
								}								
							}
							// An element matches only when application, group name and element
							// name are all non-null and equal to the stored values. The first
							// stored match wins, and any later stored entry with the same keys is
							// never used.
							if ((application != null && application.equals(aOldVElementBObj.getApplication())) && (group != null && group.equals(aOldVElementBObj.getGroupName())) && (element != null && element.equals(aOldVElementBObj.getElementName()))) {
								aOldVElementBObj.setControl(aDWLVElementBObj.getControl());
								aDWLVElementBObj.setBeforeImage(aOldVElementBObj);
								break;
							}
						}						
					}
				}				
				// The group-table and inquiry-level before images are set only after the element
				// loop, and only in the branch where a stored group exists. Both helpers read the
				// old group's lists and expect it to be non-null.
				setBeforeImageForGroupTable(aDWLVGroupBObj, oldDWLVGroupBObj);
				setBeforeImageForInqLevel(aDWLVGroupBObj, oldDWLVGroupBObj);
			} else {
				// Every update in this class reports code 10201 when the stored record is not
				// found. If this raises a DWLBaseException, the catch below records it in the
				// response, and pre-processing, the update and post-processing are all skipped.
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLBaseException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
								"UPDERR",
								"10201",
								control, new String[0], "", errHandler);
			}
			// The pre/post object is filled only after the before images are attached. Pre
			// handlers therefore see both the new data and the stored data.
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateVGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			
			// The returned group replaces the local reference. It is this object, not the one
			// passed in, that post-processing and the response receive.
			aDWLVGroupBObj = dwlAdminMatadataComponent
					.updateMetaGroup(aDWLVGroupBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVGroupBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"UPDERR",
							"10224",
							control, logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * This method set the before image for InqLevel and InqLevelGroup.
	 * 
	 * @param aDWLVGroupBObj the new group
	 * @param oldDWLVGroupBObj the old group
	 */
	private void setBeforeImageForInqLevel(DWLVGroupBObj aDWLVGroupBObj, DWLVGroupBObj oldDWLVGroupBObj) {
		// Nothing is matched unless both the new and the stored inquiry-level lists are non-empty.
		// Levels are matched by inquiry level id and their groups by inquiry level group id.
		// Entries without a match keep no before image.
		Vector vecInqLevelBObj = aDWLVGroupBObj.getItemsDWLInqLevelBObj();
		Vector vecOldInqLevelBObj = oldDWLVGroupBObj.getItemsDWLInqLevelBObj();
		
		if (vecInqLevelBObj != null && vecInqLevelBObj.size() > 0 && vecOldInqLevelBObj != null && vecOldInqLevelBObj.size() > 0) {
			for (int k = 0; k < vecInqLevelBObj.size(); k++) {
				DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj) vecInqLevelBObj.elementAt(k);
				Vector vecInqLevelGroupBObj = aDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj();
				String inqLevelId = aDWLInqLevelBObj.getInquiryLevelId();
				for (int l = 0; l < vecOldInqLevelBObj.size(); l++) {
					DWLInqLevelBObj aOldInqLevelBObj = (DWLInqLevelBObj) vecOldInqLevelBObj.elementAt(l);
					Vector vecOldInqLevelGroupBObj = aOldInqLevelBObj.getItemsDWLInqLevelGroupBObj();
					if (vecInqLevelGroupBObj != null && vecInqLevelGroupBObj.size() > 0 && vecOldInqLevelGroupBObj != null && vecOldInqLevelGroupBObj.size() > 0) {
						for (int m = 0; m < vecInqLevelGroupBObj.size(); m++) {
							DWLInqLevelGroupBObj aDWLInqLevelGroupBObj = (DWLInqLevelGroupBObj) vecInqLevelGroupBObj.elementAt(m);
							// Inquiry level groups with a blank id are skipped. The check also
							// keeps the equals call below off a null id.
							if (StringUtils.isNonBlank(aDWLInqLevelGroupBObj.getInquiryLevelGroupId())) {
								for (int n = 0; n < vecOldInqLevelGroupBObj.size(); n++) {
									DWLInqLevelGroupBObj aOldInqLevelGroupBObj = (DWLInqLevelGroupBObj) vecOldInqLevelGroupBObj.elementAt(n);
									if (aDWLInqLevelGroupBObj.getInquiryLevelGroupId().equals(aOldInqLevelGroupBObj.getInquiryLevelGroupId())) {
										aOldInqLevelGroupBObj.setControl(aDWLInqLevelGroupBObj.getControl());
										aDWLInqLevelGroupBObj.setBeforeImage(aOldInqLevelGroupBObj);
										break;
									}
								}
							}
						}
					}							
					// A level with a null id never matches. The first stored level with the same
					// id becomes the before image, and the break ends the search there.
					if (inqLevelId != null && inqLevelId.equals(aOldInqLevelBObj.getInquiryLevelId())) {
						aOldInqLevelBObj.setControl(aDWLInqLevelBObj.getControl());
						aDWLInqLevelBObj.setBeforeImage(aOldInqLevelBObj);
						break;
					}
				}						
			}
		}
	}
	
	/**
	 * This method set the before image for GroupTable.
	 * 
	 * @param aDWLVGroupBObj the new group
	 * @param oldDWLVGroupBObj the old group
	 */
	private void setBeforeImageForGroupTable(DWLVGroupBObj aDWLVGroupBObj, DWLVGroupBObj oldDWLVGroupBObj) {
		// Group tables are matched only by group table id, and only when both lists hold entries.
		// A null id never matches, and the first stored match wins.
		Vector vecGroupTableBObj = aDWLVGroupBObj.getItemsDWLGroupTableBObj();
		Vector vecOldGroupTableBObj = oldDWLVGroupBObj.getItemsDWLGroupTableBObj();		
		if (vecGroupTableBObj != null && vecGroupTableBObj.size() > 0 && vecOldGroupTableBObj != null && vecOldGroupTableBObj.size() > 0) {
			for (int k = 0; k < vecGroupTableBObj.size(); k++) {
				DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj) vecGroupTableBObj.elementAt(k);
				String groupTableId = aDWLGroupTableBObj.getGroupTableId();
				for (int l = 0; l < vecOldGroupTableBObj.size(); l++) {
					DWLGroupTableBObj aOldGroupTableBObj = (DWLGroupTableBObj) vecOldGroupTableBObj.elementAt(l);
					// The stored table takes the incoming table's control before it is set as the
					// before image, as with the other nested objects.
					if (groupTableId != null && groupTableId.equals(aOldGroupTableBObj.getGroupTableId())) {
						aOldGroupTableBObj.setControl(aDWLGroupTableBObj.getControl());
						aDWLGroupTableBObj.setBeforeImage(aOldGroupTableBObj);
						break;
					}
				}						
			}
		}
	}

	/**
	 * Add the <code>DWLVElementBObj</code> specified by the <code>aDWLVElementBObj</code> parameter.
	 * 
	 * @param aDWLVElementBObj
	 *            The <code>DWLVElementBObj</code> to be added.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>aDWLVElementBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLCreateException
	 */
	@Override
	public DWLResponse addMetaElement(DWLVElementBObj aDWLVElementBObj)
			throws DWLCreateException {
		// As in addMetaGroup, a missing status is created and attached so every later step shares
		// one non-null status.
		DWLStatus status = aDWLVElementBObj.getStatus();
		if (status == null) {
			aDWLVElementBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the aDWLVElementBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = aDWLVElementBObj.getControl();

		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVElementBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addVElement_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// The component is fetched after pre-processing. Pre handlers have therefore already
			// run when a lookup failure is reported with code 10214.
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			aDWLVElementBObj = dwlAdminMatadataComponent
					.addMetaElement(aDWLVElementBObj);
			// The pre/post object is repointed at the returned element before post-processing, so
			// the response carries the component's result.
			theDWLPrePostObject.setCurrentObject(aDWLVElementBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"INSERR",
							"10214",
							aDWLVElementBObj.getControl(), logger, 200,
							errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Update the <code>DWLVElementBObj</code> specified by the <code>aDWLVElementBObj</code> parameter.
	 * 
	 * @param aDWLVElementBObj
	 *            The <code>DWLVElementBObj</code> to be updated.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>aDWLVElementBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLUpdateException
	 */
	@Override
	public DWLResponse updateMetaElement(DWLVElementBObj aDWLVElementBObj)
			throws DWLUpdateException {
		DWLStatus status = aDWLVElementBObj.getStatus();
		if (status == null) {
			aDWLVElementBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the aDWLVElementBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = aDWLVElementBObj.getControl();
		
		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			// The stored element is read by application, group name and element name before
			// pre-processing, so its attributes can serve as before images.
			DWLVElementBObj oldDWLVElementBObj = dwlAdminMatadataComponent.getMetaElement(aDWLVElementBObj.getApplication(), aDWLVElementBObj
					.getGroupName(), aDWLVElementBObj.getElementName(), "ALL", "1", aDWLVElementBObj.getControl());
			
			// Put the DWLControl in the before image.
			if (oldDWLVElementBObj != null) {
				// The stored element takes the incoming control, so the before image carries the
				// same control as the element being updated.
				oldDWLVElementBObj.setControl(aDWLVElementBObj.getControl());
				aDWLVElementBObj.setBeforeImage(oldDWLVElementBObj);
				Vector vecVElementAttrBObj = aDWLVElementBObj.getItemsDWLVElementAttrBObj();
				Vector vecOldVElementAttrBObj = oldDWLVElementBObj.getItemsDWLVElementAttrBObj();
			
				// Set DWLVElementAttributeBObj Before Image
				if (vecVElementAttrBObj != null && vecVElementAttrBObj.size() > 0 && vecOldVElementAttrBObj != null && vecOldVElementAttrBObj.size() > 0) {
					for (int m = 0; m < vecVElementAttrBObj.size(); m++) {
						DWLVElementAttributeBObj aDWLVElementAttrBObj = (DWLVElementAttributeBObj) vecVElementAttrBObj.elementAt(m);
						// New attributes without an id are skipped and get no before image. The
						// first stored attribute with the same id is used.
						if (StringUtils.isNonBlank(aDWLVElementAttrBObj.getVElementAttrId())) {
							for (int n = 0; n < vecOldVElementAttrBObj.size(); n++) {
								DWLVElementAttributeBObj aOldVElementAttrBObj = (DWLVElementAttributeBObj) vecOldVElementAttrBObj.elementAt(n);
								if (aDWLVElementAttrBObj.getVElementAttrId().equals(aOldVElementAttrBObj.getVElementAttrId())) {
									aOldVElementAttrBObj.setControl(aDWLVElementAttrBObj.getControl());
									aDWLVElementAttrBObj.setBeforeImage(aOldVElementAttrBObj);
									break;
								}
							}
						}
					}								
				}								
			} else {
				// A missing stored element stops the update with code 10201, before any
				// pre-processing runs.
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLBaseException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
								"UPDERR",
								"10201",
								control, new String[0], "", errHandler);
			}
			
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVElementBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateVElement_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			
			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// The updated element returned by the component is what post-processing and the
			// response receive.
			aDWLVElementBObj = dwlAdminMatadataComponent
					.updateMetaElement(aDWLVElementBObj);			
			theDWLPrePostObject.setCurrentObject(aDWLVElementBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"UPDERR",
							"10225",
							aDWLVElementBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Add the <code>DWLVElementAttributeBObj</code> specified by the <code>aDWLVElementAttributeBObj</code> parameter.
	 * 
	 * @param aDWLVElementAttributeBObj
	 *            The <code>DWLVElementAttributeBObj</code> to be added.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>aDWLVElementAttributeBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLCreateException
	 */
	@Override
	public DWLResponse addMetaElementAttribute(
			DWLVElementAttributeBObj aDWLVElementAttributeBObj)
			throws DWLCreateException {
		// As in the other methods, a missing status is created and attached so the error handlers
		// never get a null status.
		DWLStatus status = aDWLVElementAttributeBObj.getStatus();
		if (status == null) {
			aDWLVElementAttributeBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the aDWLVElementAttributeBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = aDWLVElementAttributeBObj.getControl();

		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addVElementAttribute_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// The component is looked up after pre-processing, so a lookup failure is reported
			// with code 13701 once the pre handlers have run.
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			aDWLVElementAttributeBObj = dwlAdminMatadataComponent
					.addMetaElementAttribute(aDWLVElementAttributeBObj);
			theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"INSERR",
							"13701",
							aDWLVElementAttributeBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Update the <code>DWLVElementAttributeBObj</code> specified by the <code>aDWLVElementAttributeBObj</code> parameter.
	 * 
	 * @param aDWLVElementAttributeBObj
	 *            The <code>DWLVElementAttributeBObj</code> to be updated.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>aDWLVElementAttributeBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLUpdateException
	 */
	@Override
	public DWLResponse updateMetaElementAttribute(
			DWLVElementAttributeBObj aDWLVElementAttributeBObj)
			throws DWLUpdateException {
		DWLStatus status = aDWLVElementAttributeBObj.getStatus();
		if (status == null) {
			aDWLVElementAttributeBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		//The 'control' variable is the aDWLVElementAttributeBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = aDWLVElementAttributeBObj.getControl();

		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_metadata_component");
			// The stored attribute is looked up by its id alone. When the lookup returns null, the
			// update stops with code 10201 and no handlers run.
			DWLVElementAttributeBObj oldDWLVElementAttrBObj = dwlAdminMatadataComponent.getMetaElementAttribute(aDWLVElementAttributeBObj.getVElementAttrId(), "ALL", aDWLVElementAttributeBObj.getControl());
			if (oldDWLVElementAttrBObj != null) {
				// The stored attribute takes the incoming control before it becomes the before
				// image.
				oldDWLVElementAttrBObj.setControl(aDWLVElementAttributeBObj.getControl());
				aDWLVElementAttributeBObj.setBeforeImage(oldDWLVElementAttrBObj);
			} else {
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLBaseException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
								"UPDERR",
								"10201",
								control, new String[0], "", errHandler);
			}
			
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateVElementAttribute_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// Post-processing and the response see the object returned by the component, not the
			// one passed in.
			aDWLVElementAttributeBObj = dwlAdminMatadataComponent
					.updateMetaElementAttribute(aDWLVElementAttributeBObj);
			theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"UPDERR",
							"13703",
							aDWLVElementAttributeBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Add the <code>DWLInqLevelBObj</code> specified by the <code>theDWLInqLevelBObj</code> parameter.
	 * 
	 * @param theDWLInqLevelBObj
	 *            The <code>DWLInqLevelBObj</code> to be added.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>theDWLInqLevelBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLCreateException
	 */
	@Override
	public DWLResponse addInqLevel(DWLInqLevelBObj theDWLInqLevelBObj)
			throws DWLCreateException {
		// A missing status is created and attached so the object, the pre/post object and the
		// handlers share it.
		DWLStatus status = theDWLInqLevelBObj.getStatus();
		if (status == null) {
			theDWLInqLevelBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the theDWLInqLevelBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = theDWLInqLevelBObj.getControl();

		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addInqLevel_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// The component is looked up after pre-processing, so a failure here is reported with
			// code 49380 once the pre handlers have run.
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			theDWLInqLevelBObj = dwlAdminMatadataComponent
					.addInqLevel(theDWLInqLevelBObj);
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"INSERR",
							"49380",
							theDWLInqLevelBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Update the <code>DWLInqLevelBObj</code> specified by the <code>theDWLInqLevelBObj</code> parameter.
	 * 
	 * @param theDWLInqLevelBObj
	 *            The <code>DWLInqLevelBObj</code> to be updated.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>theDWLInqLevelBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLUpdateException
	 */
	@Override
	public DWLResponse updateInqLevel(DWLInqLevelBObj theDWLInqLevelBObj)
			throws DWLUpdateException {
		DWLStatus status = theDWLInqLevelBObj.getStatus();
		if (status == null) {
			theDWLInqLevelBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the theDWLInqLevelBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = theDWLInqLevelBObj.getControl();
		
		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_metadata_component");
			// The stored inquiry level is read by its id before pre-processing, so the level and
			// its groups carry before images when the pre handlers run.
			DWLInqLevelBObj oldDWLInqLevelBObj = dwlAdminMatadataComponent.getInqLevel(theDWLInqLevelBObj.getInquiryLevelId(), theDWLInqLevelBObj.getControl());
			
			// Put the DWLControl in the before image.
			if (oldDWLInqLevelBObj != null) {
				oldDWLInqLevelBObj.setControl(theDWLInqLevelBObj.getControl());
				theDWLInqLevelBObj.setBeforeImage(oldDWLInqLevelBObj);
				Vector vecInqLevelGroupBObj = theDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj();
				Vector vecOldInqLevelGroupBObj = oldDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj();
				// Group before images are set only when both the incoming and stored group lists
				// hold entries. Otherwise only the level itself gets a before image.
				if (vecInqLevelGroupBObj != null && vecInqLevelGroupBObj.size() > 0 && vecOldInqLevelGroupBObj != null && vecOldInqLevelGroupBObj.size() > 0) {
					for (int m = 0; m < vecInqLevelGroupBObj.size(); m++) {
						DWLInqLevelGroupBObj aDWLInqLevelGroupBObj = (DWLInqLevelGroupBObj) vecInqLevelGroupBObj.elementAt(m);
						// Groups with a blank id are skipped. The first stored group with the same
						// id becomes the before image.
						if (StringUtils.isNonBlank(aDWLInqLevelGroupBObj.getInquiryLevelGroupId())) {
							for (int n = 0; n < vecOldInqLevelGroupBObj.size(); n++) {
								DWLInqLevelGroupBObj aOldInqLevelGroupBObj = (DWLInqLevelGroupBObj) vecOldInqLevelGroupBObj.elementAt(n);
								if (aDWLInqLevelGroupBObj.getInquiryLevelGroupId().equals(aOldInqLevelGroupBObj.getInquiryLevelGroupId())) {
									aOldInqLevelGroupBObj.setControl(aDWLInqLevelGroupBObj.getControl());
									aDWLInqLevelGroupBObj.setBeforeImage(aOldInqLevelGroupBObj);
									break;
								}
							}
						}
					}
				}					
			} else {
				// A missing stored inquiry level stops the update with code 10201, before any
				// pre-processing.
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLBaseException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
								"UPDERR",
								"10201",
								control, new String[0], "", errHandler);
			}
			
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateInqLevel_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// The returned level replaces the local reference, and post-processing and the
			// response use it.
			theDWLInqLevelBObj = dwlAdminMatadataComponent
					.updateInqLevel(theDWLInqLevelBObj);
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"UPDERR",
							"49381",
							theDWLInqLevelBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Add the <code>DWLInqLevelGroupBObj</code> specified by the <code>theDWLInqLevelGroupBObj</code> parameter.
	 * 
	 * @param theDWLInqLevelGroupBObj
	 *            The <code>DWLInqLevelGroupBObj</code> to be added.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>theDWLInqLevelGroupBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLCreateException
	 */
	@Override
	public DWLResponse addInqLevelGroup(DWLInqLevelGroupBObj theDWLInqLevelGroupBObj)
			throws DWLCreateException {
		// A missing status is created and attached so every later step shares one non-null status.
		DWLStatus status = theDWLInqLevelGroupBObj.getStatus();
		if (status == null) {
			theDWLInqLevelGroupBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the theDWLInqLevelGroupBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = theDWLInqLevelGroupBObj.getControl();

		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelGroupBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addInqLevelGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// The component is fetched after pre-processing. A failure here is reported with code
			// 77770 after the pre handlers have run.
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			theDWLInqLevelGroupBObj = dwlAdminMatadataComponent
					.addInqLevelGroup(theDWLInqLevelGroupBObj);
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelGroupBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"INSERR",
							"77770",
							theDWLInqLevelGroupBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Update the <code>DWLInqLevelGroupBObj</code> specified by the <code>theDWLInqLevelGroupBObj</code> parameter.
	 * 
	 * @param theDWLInqLevelGroupBObj
	 *            The <code>DWLInqLevelGroupBObj</code> to be updated.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>theDWLInqLevelGroupBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLUpdateException
	 */
	@Override
	public DWLResponse updateInqLevelGroup(DWLInqLevelGroupBObj theDWLInqLevelGroupBObj)
			throws DWLUpdateException {
		DWLStatus status = theDWLInqLevelGroupBObj.getStatus();
		if (status == null) {
			theDWLInqLevelGroupBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the theDWLInqLevelGroupBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = theDWLInqLevelGroupBObj.getControl();
		
		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_metadata_component");
			// The stored inquiry level group is read by its id before pre-processing, so it is in
			// place as the before image.
			DWLInqLevelGroupBObj oldDWLInqLevelGroupBObj = dwlAdminMatadataComponent.getInqLevelGroup(theDWLInqLevelGroupBObj.getInquiryLevelGroupId(), theDWLInqLevelGroupBObj.getControl());
			
			// Put the current DWLControl in the before image.
			if (oldDWLInqLevelGroupBObj != null) {
				// The stored group takes the incoming control before it becomes the before image.
				oldDWLInqLevelGroupBObj.setControl(theDWLInqLevelGroupBObj.getControl());
				theDWLInqLevelGroupBObj.setBeforeImage(oldDWLInqLevelGroupBObj);
			} else {
				// A missing stored group stops the update with code 10201, before any
				// pre-processing.
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLBaseException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
								"UPDERR",
								"10201",
								control, new String[0], "", errHandler);
			}
			
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelGroupBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateInqLevelGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// Post-processing and the response use the group returned by the component.
			theDWLInqLevelGroupBObj = dwlAdminMatadataComponent
					.updateInqLevelGroup(theDWLInqLevelGroupBObj);
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelGroupBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"UPDERR",
							"77771",
							theDWLInqLevelGroupBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}
		
	/**
	 * Add the <code>InqLevelQueryBObj</code> specified by the <code>theInqLevelQueryBObj</code> parameter.
	 * 
	 * @param theInqLevelQueryBObj
	 *            The <code>InqLevelQueryBObj</code> to be added.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>theInqLevelQueryBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLCreateException
	 */
	@Override
	public DWLResponse addInqLevelQuery(InqLevelQueryBObj theInqLevelQueryBObj)
			throws DWLCreateException {
		// A missing status is created and attached so the pre/post object and the handlers share
		// it.
		DWLStatus status = theInqLevelQueryBObj.getStatus();
		if (status == null) {
			theInqLevelQueryBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the theInqLevelQueryBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = theInqLevelQueryBObj.getControl();

		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theInqLevelQueryBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addInqLevelQuery_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// The component is fetched after pre-processing, so a failure here is reported with
			// code 17106 once the pre handlers have run.
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_metadata_component");
			theInqLevelQueryBObj = dwlAdminMatadataComponent
					.addInqLevelQuery(theInqLevelQueryBObj);
			theDWLPrePostObject.setCurrentObject(theInqLevelQueryBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"INSERR",
							"17106",
							theInqLevelQueryBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}

	/**
	 * Update the <code>InqLevelQueryBObj</code> specified by the <code>theInqLevelQueryBObj</code> parameter.
	 * 
	 * @param theInqLevelQueryBObj
	 *            The <code>InqLevelQueryBObj</code> to be updated.
	 * @return The result of the operation:
	 * <ul>
	 * <li>The data of the corresponding response is the same as that of the <code>theInqLevelQueryBObj</code> parameter.</li>
	 * <li>The status value of the corresponding response indicates the result of the operation.</li>
	 * </ul>
	 * @throws DWLUpdateException
	 */
	@Override
	public DWLResponse updateInqLevelQuery(InqLevelQueryBObj theInqLevelQueryBObj)
			throws DWLUpdateException {
		DWLStatus status = theInqLevelQueryBObj.getStatus();
		if (status == null) {
			theInqLevelQueryBObj.setStatus(status = new DWLStatus());
		}
		//The 'response' variable represents the response that will be returned.
		DWLResponse response = new DWLResponse();
		
		//The 'control' variable is the theInqLevelQueryBObj's DWLControl, 
		//in case we need to add error messages to it.
		DWLControl control = theInqLevelQueryBObj.getControl();
		
		// The 'theDWLPrePostObejct' object is used to provide a generic mechanism
		// for pre and post processing of the current DTO
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
			.getDWLAdminComponent("admin_metadata_component");
			// The stored query is read by its id before pre-processing so it can be attached as
			// the before image.
			InqLevelQueryBObj oldInqLevelQueryBObj = dwlAdminMatadataComponent.getInqLevelQuery(theInqLevelQueryBObj.getInqLevelQueryId(),
					theInqLevelQueryBObj.getControl());
			if (oldInqLevelQueryBObj != null) {
				// The stored query takes the incoming control before it becomes the before image.
				oldInqLevelQueryBObj.setControl(theInqLevelQueryBObj.getControl());
				theInqLevelQueryBObj.setBeforeImage(oldInqLevelQueryBObj);
			} else {
				// A missing stored query stops the update with code 10201, before any
				// pre-processing.
				DWLExceptionUtils
						.throwDWLBaseException(
								null,
								new DWLBaseException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
								"UPDERR",
								"10201",
								control, new String[0], "", errHandler);
			}
			
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theInqLevelQueryBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateInqLevelQuery_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// Execute the pre processing business objects
			preExecute(theDWLPrePostObject);
			// Post-processing and the response use the query returned by the component, not the
			// one passed in.
			theInqLevelQueryBObj = dwlAdminMatadataComponent
					.updateInqLevelQuery(theInqLevelQueryBObj);
			theDWLPrePostObject.setCurrentObject(theInqLevelQueryBObj);

			// Execute the post processing business objects
			postExecute(theDWLPrePostObject);

			// Set the status of response with the status of the Event
			response.setStatus(theDWLPrePostObject.getStatus());

			// Set the data objects of response with that of the result DTO
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Adds the error message to the response
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			//No exception-specific behavior.
			DWLExceptionUtils
					.handleException(
							ex,
							status,
							response,
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"UPDERR",
							"49381",
							theInqLevelQueryBObj.getControl(), logger,
							200, errHandler);
		}

		// Return the response
		return response;
	}
}
